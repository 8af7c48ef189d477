/*
 * Exercises MainActivity's news feed and navigation drawer against the test server's sample data.
 * That data gives a first page of 10 items and a second page of 2. The tests cover the featured
 * first row and dated rows, paging on scroll and on pull-to-refresh, and the server-down toast.
 * They also cover the drawer for signed-out and signed-in users, its refresh on resume, its menu
 * actions including logout, and how the toolbar and back button open and close it.
 */
package com.torlarex.yahu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.torlarex.yahu.models.News;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import app.news.NewsAdapter;
import app.news.SharedPrefsHolder;
import app.news.Utils;
import app.session.SessionManager;

public class MainActivityTest extends HostCase {
    /**
     * setup runs create, start and resume, which starts the first page load.
     */
    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Measures and lays out the whole window at 1080 by 1920 so the RecyclerView binds rows;
     * without a layout pass it has no view holders to look up.
     */
    private static RecyclerView laidOut(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.homeRecyclerView);
    }

    @Test
    public void feedShowsFirstPageWithFeaturedItemAndDates() {
        MainActivity activity = open();
        // The first page holds 10 items once the server answers.
        await(() -> activity.newsList.size() == 10);
        RecyclerView list = laidOut(activity);
        // Position 0 is bound as the featured row, and later positions as plain rows.
        NewsAdapter.FeaturedViewHolder featured = (NewsAdapter.FeaturedViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(activity.newsList.get(0).getTitle(), featured.titleView.getText().toString());
        News second = activity.newsList.get(1);
        NewsAdapter.NewsViewHolder item = (NewsAdapter.NewsViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(second.getTitle(), item.titleView.getText().toString());
        // Plain rows put "Date: " before the formatted date.
        assertEquals("Date: " + Utils.formatDate(second.getPostDate()), item.dateView.getText().toString());
        ImageView photo = featured.imageView;
        await(() -> photo.getDrawable() != null);

        // Tapping a row opens DetailsActivity with that row's News as the SelectedNews extra.
        item.rootView.performClick();
        Intent details = nextStarted(activity);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(second, details.getParcelableExtra("SelectedNews"));
    }

    @Test
    public void endOfListLoadsNextPageAndPageAdvancesOnlyAfterNonEmptyPage() throws Exception {
        MainActivity activity = open();
        await(() -> activity.newsList.size() == 10);
        // page holds the next page to fetch, so after page 1 it is 2.
        assertEquals(2, activity.page);
        RecyclerView list = laidOut(activity);
        // Scrolling to the last row and laying out again brings the list to its end, which loads
        // page 2; its 2 items make 12 in total and move page to 3.
        list.scrollToPosition(9);
        laidOut(activity);
        await(() -> activity.newsList.size() == 12);
        assertEquals(3, activity.page);
        assertEquals(12, list.getAdapter().getItemCount());

        activity.loadNews(false);       // page 3 is empty: nothing appended, page stays
        // An empty page changes nothing, so there is no condition to wait for; the looper is run
        // for 1.5 seconds instead.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, activity.newsList.size());
        assertEquals(3, activity.page);

        SwipeRefreshLayout refresh = activity.findViewById(R.id.homeSrl);
        // The refresh listener is read from the private field so the test can trigger a refresh
        // directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Refresh clears the list and reloads from page 1: 10 items, next page 2, first id 1.
        await(() -> activity.newsList.size() == 10);
        assertEquals(2, activity.page);
        assertEquals(1L, activity.newsList.get(0).getId());
    }

    @Test
    public void serverDownToastsFailedToGetNews() {
        // With the server down before the first load, the feed stays empty and the error toast
        // shows.
        server.stop();
        MainActivity activity = open();
        awaitToast("Failed To Get News");
        assertTrue(activity.newsList.isEmpty());
    }

    @Test
    public void signedOutDrawerOffersLoginOnly() {
        MainActivity activity = open();
        NavigationView nav = activity.findViewById(R.id.navView);
        View header = nav.getHeaderView(0);
        // When signed out, the header shows the login area and the menu hides Logout.
        assertEquals(View.VISIBLE, header.findViewById(R.id.drawerHeaderLoginContainer).getVisibility());
        assertFalse(nav.getMenu().findItem(R.id.miLogout).isVisible());
        header.findViewById(R.id.drawerHeaderLoginBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The login button opens LoginActivity and finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerFollowsSignInAndOutOnResume() {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NavigationView nav = controller.get().findViewById(R.id.navView);
        View header = nav.getHeaderView(0);
        // A sign-in made after creation shows up only once onResume refreshes the drawer.
        signIn("u-resume", 7);
        controller.pause().resume();
        assertEquals(View.GONE, header.findViewById(R.id.drawerHeaderLoginContainer).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.drawerHeaderInfoContainer).getVisibility());
        assertTrue(nav.getMenu().findItem(R.id.miLogout).isVisible());
        // Removing the session key directly signs the user out; the next resume must switch the
        // header back.
        SharedPrefsHolder.pref.edit().remove("CurrentUser").commit();
        controller.pause().resume();
        assertEquals(View.GONE, header.findViewById(R.id.drawerHeaderInfoContainer).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.drawerHeaderLoginContainer).getVisibility());
        assertFalse(nav.getMenu().findItem(R.id.miLogout).isVisible());
    }

    @Test
    public void signedInDrawerShowsUserAndItsItemsAct() {
        // Signed in before creation, so the drawer shows the user's details straight away.
        signIn("u-drawer", 40);
        MainActivity activity = open();
        View header = ((NavigationView) activity.findViewById(R.id.navView)).getHeaderView(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.drawerHeaderInfoContainer).getVisibility());
        // The header shows the saved balance as text.
        assertEquals("40", text(activity, R.id.drawerHeaderPointsTxt));
        assertEquals("Ann Lee", text(activity, R.id.drawerHeaderUserName));
        assertEquals("ann@example.com", text(activity, R.id.drawerHeaderEmailAddress));
        header.findViewById(R.id.drawerHeaderProfileBtn).performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        NavigationView nav = activity.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.miPrivacy, 0);
        Intent privacy = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Privacy opens a VIEW intent for a URL ending in privacy-policy.
        assertTrue(privacy.getDataString().endsWith("privacy-policy"));
        nav.getMenu().performIdentifierAction(R.id.miShare, 0);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());
        // Makes startActivity fail when no activity can handle the intent, so Rate falls back to
        // the "App Not Found" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        nav.getMenu().performIdentifierAction(R.id.miRate, 0);
        assertEquals("App Not Found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        nav.getMenu().performIdentifierAction(R.id.miLogout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming logout in the dialog must clear the saved session, leave auth.f null and open
        // StartingActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so any posted logout work runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SessionManager.getCurrentUser());
        assertNull(activity.auth.f);
        assertEquals(StartingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** The drawer slides in draw passes, which Robolectric does not run by itself. */
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms advance the looper one second in all, and each step is followed by
        // computeScroll to move the drawer.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void menusToggleDrawerAndGoHome() {
        MainActivity activity = open();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // The toolbar home button opens the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Back with the drawer open closes it instead of finishing the activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        // The Home menu item starts StartingActivity and finishes this one.
        shadowOf(activity).clickMenuItem(R.id.miItemHome);
        Intent home = nextStarted(activity);
        assertNotNull(home);
        assertEquals(StartingActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
