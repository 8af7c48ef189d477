/*
 * Per-test harness. Before each test, a news server starts from the sample files and its URL is
 * published as the yahu.api.url property, which retrofit() reads. After each test it stops the
 * server and clears both ad fill flags. Helpers wait on the main looper, sign a user in on both
 * the server and the session, and read views and started intents.
 */
package com.torlarex.yahu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;
import com.torlarex.yahu.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.session.SessionManager;
import stubs.device.DeviceRunner;
import stubs.server.NewsServer;

/** Every test runs the app (App started by Robolectric) against the stub news server with the sample data. */
@RunWith(DeviceRunner.class)
public abstract class HostCase {
    protected NewsServer server;

    @Before
    public void startServer() throws IOException {
        // A new server for each test means users added by one test are gone in the next.
        server = NewsServer.start(Paths.get("stubs/data/news.json"), Paths.get("stubs/data/photos"));
        // Must be set before any activity is built, since retrofit() reads the property when it
        // creates a client.
        System.setProperty("yahu.api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // These static flags outlive a test, so resetting them keeps one test's ad fill from
        // reaching the next.
        AudienceNetworkAds.fill = false;
        AdRequest.fill = false;
    }

    /** Runs the main looper until the condition holds: server answers arrive from OkHttp's threads. */
    protected static void await(BooleanSupplier done) {
        // Gives up after 15 seconds with an AssertionError rather than hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The sleep lets network threads finish; idling then runs the callbacks they posted to
            // the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user known to the server and saved as the signed-in user. */
    protected User signIn(String id, int balance) {
        User user = new User(id, "Ann Lee", "ann@example.com", balance);
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", user.getName());
        json.addProperty("email", user.getEmail());
        json.addProperty("balance", balance);
        // The server's record and the saved session carry the same id and balance, so reward and
        // balance checks start in step.
        server.users.put(id, json);
        SessionManager.saveUser(user);
        return user;
    }

    protected static int balanceOn(NewsServer server, String id) {
        // Reads the balance as the server holds it now, after any calls the app made.
        return server.users.get(id).get("balance").getAsInt();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
