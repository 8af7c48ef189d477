/*
 * On click, finishes the starting screen together with the activities below it that share its task
 * affinity, then opens the main screen, so pressing back from main does not return to the start.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.torlarex.yahu.MainActivity;
import com.torlarex.yahu.StartingActivity;

public final class StartMainOnClick implements View.OnClickListener {

    public final StartingActivity activity;

    public StartMainOnClick(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishAffinity();
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
    }
}
