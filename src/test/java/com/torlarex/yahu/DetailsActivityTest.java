/*
 * Drives DetailsActivity with one news item from the test server. It checks the text, the photo,
 * the tap-through to the image viewer and the home button. It also checks the reading reward paid
 * after fifteen seconds, the reward failing for a user the server lacks, and News surviving a
 * parcel round trip.
 */
package com.torlarex.yahu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import com.torlarex.yahu.models.News;
import com.torlarex.yahu.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import app.news.Utils;
import app.session.SessionManager;

public class DetailsActivityTest extends HostCase {
    /**
     * Builds the fixture fresh on each call; the photo URL points at the server started for the
     * current test, so it is valid only inside a test.
     */
    private News news() {
        return new News(3, "Local school wins science fair", server.url() + "photos/3.png",
                "Students from the local school won first place at the regional science fair with a project on solar water heating.",
                1715328000000L);
    }

    private DetailsActivity open(News news) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        // setup runs the activity through create, start and resume, so the views are filled on
        // return.
        return Robolectric.buildActivity(DetailsActivity.class, intent.putExtra("SelectedNews", news)).setup().get();
    }

    @Test
    public void showsTheNewsAndOpensItsPhoto() {
        News news = news();
        DetailsActivity activity = open(news);
        assertEquals(news.getTitle(), text(activity, R.id.detailsNewsTitle));
        assertEquals(Utils.formatDate(news.getPostDate()), text(activity, R.id.detailsNewsDate));
        assertEquals(news.getNews(), text(activity, R.id.detailsNewsContent));
        ImageView photo = activity.findViewById(R.id.detailsImageViewer);
        // The photo loads over the network, so the test runs the looper until a drawable is set.
        await(() -> photo.getDrawable() != null);

        photo.performClick();
        Intent viewer = nextStarted(activity);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(news.getPhotoUrl(), viewer.getStringExtra("Url"));

        // The toolbar home item must finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /**
     * Signs in with balance 10; the reward adds 4, so the server and the saved session both expect
     * 14.
     */
    @Test
    public void signedInReaderGetsFourPointsAfterFifteenSeconds() {
        signIn("u1", 10);
        DetailsActivity activity = open(news());
        View bar = activity.findViewById(R.id.detailsProgressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Advancing the main looper 14 seconds must not pay the reward yet, so the bar stays
        // shown; one more second reaches 15 and triggers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitToast("Points Rewarded Successfully");
        assertEquals(14, balanceOn(server, "u1"));
        assertEquals(14, SessionManager.getCurrentUser().getBalance());
    }

    @Test
    public void refusedRewardKeepsTheSavedBalance() {
        // The user is saved locally but never put on the server, so the points call is refused.
        SessionManager.saveUser(new User("ghost", "Ghost", "ghost@example.com", 10));
        open(news());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        awaitToast("Failed To Reward Points");
        // On failure the saved balance stays at 10.
        assertEquals(10, SessionManager.getCurrentUser().getBalance());
    }

    @Test
    public void newsSurvivesAParcel() {
        News news = news();
        Parcel parcel = Parcel.obtain();
        news.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads what was just written.
        parcel.setDataPosition(0);
        News back = News.CREATOR.createFromParcel(parcel);
        assertEquals(news, back);
        parcel.recycle();
    }
}
