/*
 * Click handler for the main screen. finishAffinity finishes the main activity and those beneath
 * it with the same affinity, so Back cannot return to them, and then LoginActivity starts.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.torlarex.yahu.LoginActivity;
import com.torlarex.yahu.MainActivity;

/**
 * Clears the task and opens the login screen
 */
public final class LoginRedirectListener implements View.OnClickListener {

    public final MainActivity activity;

    public LoginRedirectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
