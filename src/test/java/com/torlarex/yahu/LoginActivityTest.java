/*
 * Drives LoginActivity through Google sign-in against the test server. A first sign-in creates a
 * user with balance 0, a returning user is loaded with the balance the server holds, and both then
 * open StartingActivity. A cancelled sign-in, or an accepted one while the server is down, shows
 * "Failed To Login", saves no session and stays on the screen. Sign-in results are delivered
 * through Robolectric's receiveResult.
 */
package com.torlarex.yahu;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.torlarex.yahu.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.session.SessionManager;
import e.d.e.o.u;

public class LoginActivityTest extends HostCase {
    private static String token(String uid) {
        // Builds a three-part token whose middle part is the base64url encoding, without padding,
        // of claims giving sub as the uid plus a name and an email; the outer parts are fixed
        // text.
        String claims = "{\"sub\":\"" + uid + "\",\"name\":\"Bo Chen\",\"email\":\"bo@example.com\"}";
        return "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s";
    }

    /** Taps the login card and answers the sign-in Intent it started. */
    private static void signInAs(LoginActivity activity, int resultCode, Intent data) {
        activity.findViewById(R.id.loginLoginBtn).performClick();
        // The click must start the sign-in intent; reading it here also takes it off the
        // started-activity list.
        assertEquals(GoogleSignInClient.ACTION, nextStarted(activity).getAction());
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 2021 must be the one the activity checks, since receiveResult hands it back
        // with the result.
        assertEquals(2021, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    /**
     * Result data carrying a signed-in account for the uid, plus a status.
     */
    private static Intent account(String uid) {
        return new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(token(uid)))
                .putExtra("googleSignInStatus", Status.j);
    }

    @Test
    public void firstSignInCreatesUserWithZeroBalanceAndOpensStart() {
        // A nanoTime suffix keeps the uid unused on the server, so the app takes the create path.
        String uid = "new-" + System.nanoTime();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInAs(activity, RESULT_OK, account(uid));
        // Creating the user is asynchronous, so the test waits for the session to be saved.
        await(() -> SessionManager.getCurrentUser() != null);
        assertEquals(new User(uid, "Bo Chen", "bo@example.com", 0), SessionManager.getCurrentUser());
        assertEquals(0, balanceOn(server, uid));
        assertEquals("bo@example.com", server.users.get(uid).get("email").getAsString());
        assertEquals(StartingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void returningUserIsLoadedFromServerWithItsBalance() {
        String uid = "old-" + System.nanoTime();
        JsonObject stored = new JsonObject();
        stored.addProperty("id", uid);
        stored.addProperty("name", "Bo C.");
        stored.addProperty("email", "bo@example.com");
        stored.addProperty("balance", 40);
        // Preloads the server with a record whose balance of 40 differs from a new user's 0, so
        // loading can be told apart from creating.
        server.users.put(uid, stored);
        FirebaseAuth.getInstance().a(new u(token(uid), null));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInAs(activity, RESULT_OK, account(uid));
        await(() -> SessionManager.getCurrentUser() != null);
        // The saved session uses the server's name and balance, not the name in the token.
        assertEquals(new User(uid, "Bo C.", "bo@example.com", 40), SessionManager.getCurrentUser());
        assertEquals(40, balanceOn(server, uid));
        assertEquals(StartingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void cancelledSignInOrServerDownFailsToLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A cancelled result carries no account; the toast must show at once, with no server call
        // to wait for.
        signInAs(activity, RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertEquals("Failed To Login", ShadowToast.getTextOfLatestToast());

        // Cleared so the second check cannot be met by the first toast.
        ShadowToast.reset();
        // With the server stopped, the user request fails.
        server.stop();
        signInAs(activity, RESULT_OK, account("down-" + System.nanoTime()));
        awaitToast("Failed To Login");
        assertNull(SessionManager.getCurrentUser());
        // After a failed login nothing is started and the activity stays open.
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
    }
}
