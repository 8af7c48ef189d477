/*
 * Checks what app startup leaves behind: the first-run preference, a keystore key, encrypted
 * preferences and the push handler. It also checks that a notification with an id opens
 * SingleNewsViewer, and that the session saves and reloads a user. Each test runs under HostCase,
 * so the app and the news server are already started.
 */
package com.torlarex.yahu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlarex.yahu.models.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;

import app.news.AppPrefsHolder;
import app.news.NotificationOpenHandler;
import app.news.SharedPrefsHolder;
import app.session.SessionManager;
import e.f.h2;

public class AppStartTest extends HostCase {
    @Test
    public void appStartSetsUpPreferencesKeystoreAndPush() throws Exception {
        // The first-run flag defaults to true when absent, so false shows that startup wrote it.
        assertFalse(SharedPrefsHolder.pref.getBoolean("IsFirstRun", true));
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Startup must have created the master key under this alias in the Android keystore.
        assertTrue(keyStore.containsAlias("_androidx_security_master_key_"));
        // The handler reached through h2.H.b must be a NotificationOpenHandler.
        assertTrue(h2.H.b instanceof NotificationOpenHandler);

        SharedPreferences encrypted = AppPrefsHolder.encryptedPref;
        // commit writes synchronously, so the reads and the raw-file check below see the values.
        encrypted.edit().putString("Token", "secret-value").putInt("Count", 7).commit();
        assertEquals("secret-value", encrypted.getString("Token", null));
        assertEquals(7, encrypted.getInt("Count", 0));
        // Reads the plain YahuDb preferences file as a map string; neither the key name nor the
        // value may appear in it.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("YahuDb", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored, stored.contains("Token") || stored.contains("secret-value"));
    }

    @Test
    public void openedNotificationStartsSingleNewsViewer() throws Exception {
        h2.openNotification(new JSONObject().put("id", "5"));
        // The activity may start only after a looper turn, so the test waits for it instead of
        // reading at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleNewsViewer.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("id"));
        assertTrue(intent.getBooleanExtra("fromNotification", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void sessionKeepsTheSavedUser() {
        // No user is saved before this test, so the session starts empty.
        assertNull(SessionManager.getCurrentUser());
        SessionManager.saveUser(new User("u1", "Ann", "ann@example.com", 12));
        User user = SessionManager.getCurrentUser();
        assertNotNull(user);
        // The reloaded instance must equal a freshly built one, so the JSON round trip keeps every
        // field that equals compares.
        assertEquals(new User("u1", "Ann", "ann@example.com", 12), user);
    }
}
