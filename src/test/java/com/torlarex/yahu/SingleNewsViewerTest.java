/*
 * Opens SingleNewsViewer under Robolectric with a news id and a fromNotification flag as intent
 * extras, served from the HostCase server's news data. The tests cover showing a story and opening
 * its photo full screen, and the not-found message for an unknown id or a stopped server. They
 * also cover the timed point reward for a signed-in reader and where the back button leads.
 */
package com.torlarex.yahu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.news.Utils;
import app.session.SessionManager;

public class SingleNewsViewerTest extends HostCase {
    private static SingleNewsViewer open(String id, boolean fromNotification) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleNewsViewer.class)
                .putExtra("id", id).putExtra("fromNotification", fromNotification);
        return Robolectric.buildActivity(SingleNewsViewer.class, intent).setup().get();
    }

    private static SingleNewsViewer openLoaded(String id) {
        SingleNewsViewer viewer = open(id, false);
        // Content loads asynchronously, and an empty title means it has not arrived yet.
        await(() -> !text(viewer, R.id.snvNewsTitle).isEmpty());
        return viewer;
    }

    @Test
    public void showsTheNewsAndOpensItsPhoto() {
        SingleNewsViewer viewer = openLoaded("3");
        assertEquals("Local school wins science fair", text(viewer, R.id.snvNewsTitle));
        assertEquals(Utils.formatDate(1715328000000L), text(viewer, R.id.snvNewsDate));
        assertTrue(text(viewer, R.id.snvNewsContent).startsWith("Students from the local school won first place"));
        ImageView photo = viewer.findViewById(R.id.snvImageViewer);
        // The image arrives separately from the text, so the click waits until a drawable is set.
        await(() -> photo.getDrawable() != null);

        photo.performClick();
        Intent intent = nextStarted(viewer);
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer passes the photo's absolute address under the server's base URL as the "Url"
        // extra.
        assertEquals(server.url() + "photos/3.png", intent.getStringExtra("Url"));
    }

    @Test
    public void unknownIdOrServerDownSaysNoNewsFound() {
        SingleNewsViewer unknown = open("999", false);
        awaitToast("No News Found");
        // The failed lookup leaves the title empty.
        assertEquals("", text(unknown, R.id.snvNewsTitle));

        server.stop();
        open("3", false);
        awaitToast("No News Found");
    }

    @Test
    public void signedInReaderGetsFourPointsAfterFifteenSeconds() {
        signIn("u3", 5);
        openLoaded("3");
        // Advances the main looper's clock by 15 seconds so the delayed reward fires; the balance
        // goes from 5 to 5 + 4 = 9 on the server and in the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        awaitToast("Points Rewarded Successfully");
        assertEquals(9, balanceOn(server, "u3"));
        assertEquals(9, SessionManager.getCurrentUser().getBalance());
    }

    @Test
    public void backFromANotificationOpensTheStartScreen() {
        SingleNewsViewer fromNotification = open("3", true);
        fromNotification.onBackPressed();
        assertTrue(fromNotification.isFinishing());
        // Back from a notification both finishes the viewer and launches StartingActivity; a
        // normal open only finishes, starting nothing.
        assertEquals(StartingActivity.class.getName(), nextStarted(fromNotification).getComponent().getClassName());

        SingleNewsViewer plain = open("3", false);
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertNull(nextStarted(plain));
    }
}
