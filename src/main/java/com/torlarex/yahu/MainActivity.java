/*
 * Shows a paged news feed in a RecyclerView inside a navigation drawer, with a banner ad and a
 * drawer header that reflects the session user. onCreate builds the views and wires listener
 * objects for drawer items, pull-to-refresh and endless scrolling. It then calls loadNews(false)
 * for the first page. loadNews fetches the page number held in page, appends the results to
 * newsList, which the adapter was built with, and advances page only when a non-empty page
 * arrives. onResume rebuilds the drawer header from SessionManager every time the screen comes
 * back, and findCachedView caches view lookups by id for all of these.
 */
package com.torlarex.yahu;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.pramonow.endlessrecyclerview.EndlessRecyclerView;
import com.torlarex.yahu.models.News;
import com.torlarex.yahu.models.User;

import app.news.Utils;
import app.news.HomeRefreshListener;
import app.news.DrawerItemSelectedListener;
import app.news.OpenProfileAction;
import app.news.LoginRedirectListener;
import app.news.NewsAdapter;
import app.news.MainActivityCallback;
import app.news.api.ApiService;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainActivity extends AppCompatActivity {
    public FirebaseAuth auth;
    public KProgressHUD progressDialog;
    /**
     * This is the list handed to NewsAdapter in onCreate. This class only appends to it and then
     * tells the adapter to refresh.
     */
    public List<News> newsList = new ArrayList<>();
    /**
     * This is the next page to request. It starts at 1, and loadNews adds one after each non-empty
     * successful response, so a failed or empty fetch asks for the same page again next time.
     */
    public int page = 1;
    public AdView adView;



    @Override
    public void onBackPressed() {
        // Back closes an open start drawer first and only leaves the screen when the drawer is
        // already closed.
        if (((DrawerLayout) findCachedView(R.id.drawerLayout)).isDrawerOpen(Gravity.START)) {
            ((DrawerLayout) findCachedView(R.id.drawerLayout)).closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before views are looked up, since findCachedView reads them from
        // it.
        setContentView(R.layout.activity_main);

        // Setup Action Bar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setElevation(0.0F);
        }
        // The toggle ties the drawer to the action bar, but opening and closing on the home button
        // is done by onOptionsItemSelected.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                (DrawerLayout) findCachedView(R.id.drawerLayout),
                R.string.open,
                R.string.close
        );
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
        drawerLayout.addDrawerListener(toggle);
        // Sets the drawer arrow and its content description from the drawer's current state.
        toggle.syncState();
        ActionBar abt = getSupportActionBar();
        if (abt != null) {
            abt.setDisplayHomeAsUpEnabled(true);
        }

        getIntent().getIntExtra("Country", 1);

        // The HUD is not cancellable, so once shown it stays up until loadNews dismisses it in one
        // of its callbacks.
        KProgressHUD hud = new KProgressHUD(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Loading News");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5F);
        progressDialog = hud;
        auth = FirebaseAuth.getInstance();

        // Setup RecyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).setAdapter(new NewsAdapter(this, newsList));
        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).setLayoutManager(mLayoutManager);
        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).addItemDecoration(
                new DividerItemDecoration(
                        this,
                        mLayoutManager.getOrientation()
                )
        );

        ((NavigationView) findCachedView(R.id.navView)).setNavigationItemSelectedListener(
                new DrawerItemSelectedListener(this)
        );

        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).setEndlessScrollCallback(new MainActivityCallback(this));

        // Fb Banner Ad
        adView = new AdView(
                this,
                getString(R.string.fb_banner_ad),
                AdSize.BANNER_HEIGHT_50
        );
        ((LinearLayout) findCachedView(R.id.homeBannerAd)).addView(adView);
        // The AdView is assigned here, and onDestroy calls destroy on it, so onDestroy relies on
        // onCreate having reached this point.
        adView.loadAd();

        // Load News
        loadNews(false);
        ((SwipeRefreshLayout) findCachedView(R.id.homeSrl)).setOnRefreshListener(
                new HomeRefreshListener(this)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a login or logout done on another screen shows up in the
        // header and menu when the user returns.
        View headerView = ((NavigationView) findCachedView(R.id.navView)).getHeaderView(0);
        User user = SessionManager.getCurrentUser();
        // With a user, the code shows the info block with balance, name and email, binds the
        // profile button, hides the login block and shows the logout item. The early return skips
        // the signed-out branch.
        if (user != null) {
            headerView.findViewById(R.id.drawerHeaderInfoContainer).setVisibility(View.VISIBLE);
            View pointsText = headerView.findViewById(R.id.drawerHeaderPointsTxt);
            ((AppCompatTextView) pointsText).setText(String.valueOf(user.getBalance()));
            View userNameText = headerView.findViewById(R.id.drawerHeaderUserName);
            ((AppCompatTextView) userNameText).setText(user.getName());
            View emailText = headerView.findViewById(R.id.drawerHeaderEmailAddress);
            ((AppCompatTextView) emailText).setText(user.getEmail());
            View profileButton = headerView.findViewById(R.id.drawerHeaderProfileBtn);
            Utils.setOnClick(profileButton, new OpenProfileAction(this));
            headerView.findViewById(R.id.drawerHeaderLoginContainer).setVisibility(View.GONE);
            ((NavigationView) findCachedView(R.id.navView)).getMenu().findItem(R.id.miLogout).setVisible(true);
            return;
        }
        // When signed out, the code does the reverse: it hides the info block and the logout item
        // and shows the login block, whose button runs LoginRedirectListener.
        headerView.findViewById(R.id.drawerHeaderInfoContainer).setVisibility(View.GONE);
        NavigationView navView = (NavigationView) findCachedView(R.id.navView);
        MenuItem logoutItem = navView.getMenu().findItem(R.id.miLogout);
        logoutItem.setVisible(false);
        View loginContainer = headerView.findViewById(R.id.drawerHeaderLoginContainer);
        ((LinearLayout) loginContainer).setVisibility(View.VISIBLE);
        ((AppCompatImageView) headerView.findViewById(R.id.drawerHeaderLoginBtn)).setOnClickListener(new LoginRedirectListener(this));

    }


    /**
     * Maps view ids to views and is created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the view for an id, calling findViewById only when the id is not cached. A null
     * result is stored too, but get then returns null again, so the next call looks it up afresh.
     * A lookup made before setContentView therefore does not pin a null.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * When showLoading is true, progressDialog.show() runs here and dismiss() runs in both
     * callbacks. Keep these paired.
     */
    public final void loadNews(final boolean showLoading) {
        // With showLoading false, as in onCreate, no HUD appears and both callbacks skip dismiss.
        if (showLoading) {
            this.progressDialog.show();
        }
        // The request runs asynchronously and Retrofit delivers the callbacks on the Android main
        // thread, so they can update views directly after this method has returned.
        ApiService api = Utils.retrofit().create(ApiService.class);
        api.getNews(page).enqueue(new Callback<List<News>>() {

            @Override
            public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                if (showLoading) {
                    MainActivity.this.progressDialog.dismiss();
                }
                // There are three outcomes. A non-empty body is appended and page advances; for
                // example, with page 2 and 10 items, newsList grows by 10 and the next call asks
                // for page 3. An empty list returns silently with page unchanged. An unsuccessful
                // response or a null body falls through to the toast.
                if (response.isSuccessful()) {
                    List<News> body = response.body();
                    if (body != null) {
                        if (body.size() > 0) {
                            MainActivity.this.newsList.addAll(response.body());
                            RecyclerView.Adapter adapter = ((EndlessRecyclerView) MainActivity.this.findCachedView(R.id.homeRecyclerView)).getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            ((EndlessRecyclerView) MainActivity.this.findCachedView(R.id.homeRecyclerView)).invalidate();
                            MainActivity.this.page++;
                            return;
                        }
                        return;
                    }
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(MainActivity.this, "Failed To Get News", 0).show();
            }

            // Network or conversion errors end here, and page and newsList stay as they were.
            @Override
            public void onFailure(Call<List<News>> call, Throwable t) {
                if (showLoading) {
                    MainActivity.this.progressDialog.dismiss();
                }
                Toast.makeText(MainActivity.this, "Failed To Get News", 0).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The action bar home button toggles the start drawer rather than navigating up.
        if (itemId == android.R.id.home) {
            boolean drawerOpen = ((DrawerLayout) findCachedView(R.id.drawerLayout)).isDrawerOpen(Gravity.START);
            DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
            if (!drawerOpen) {
                drawerLayout.openDrawer(Gravity.START);
            } else {
                drawerLayout.closeDrawer(Gravity.START);
            }
            return true;
        } else if (itemId != R.id.miItemHome) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // The home menu item finishes this activity and those below it with the same affinity,
            // then opens StartingActivity as a fresh start screen.
            finishAffinity();
            startActivity(new Intent(this, StartingActivity.class));
            return true;
        }
    }

}
