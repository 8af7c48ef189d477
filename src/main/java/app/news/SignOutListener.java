/*
 * Signs the user out when the sign-out dialog's button is pressed. It removes the saved
 * CurrentUser preference, signs out of Firebase Auth, and restarts at StartingActivity with the
 * old activities finished.
 */
package app.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.torlarex.yahu.MainActivity;
import com.torlarex.yahu.StartingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for sign out dialog button
 */
public final class SignOutListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public SignOutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = SharedPrefsHolder.pref;

        // Both preference reads throw UninitializedPropertyAccessException if
        // SharedPrefsHolder.pref was never set, so the holder must be set up before this dialog is
        // used.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }

        if (prefs.contains("CurrentUser")) {
            SharedPreferences prefs1 = SharedPrefsHolder.pref;

            if (prefs1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
            }

            prefs1.edit()
                    .remove("CurrentUser")
                    .apply();
        }

        FirebaseAuth auth = this.activity.auth;

        // An unset auth on the activity throws the same way, before any sign-out or navigation
        // runs.
        if (auth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth");
        }

        auth.signOut();
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, StartingActivity.class));
    }
}
