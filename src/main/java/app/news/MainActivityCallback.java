/*
 * Bridges the retry callback to the main screen: each onRetry reloads news through loadNews(true),
 * where a swipe refresh passes false.
 */
package app.news;

import app.callback.RetryCallback;
import com.torlarex.yahu.MainActivity;

public final class MainActivityCallback implements RetryCallback {

    public final MainActivity activity;

    @Override
    public void onRetry() {
        MainActivity mainActivity = this.activity;
        mainActivity.loadNews(true);
    }

    public MainActivityCallback(MainActivity activity) {
        super();

        this.activity = activity;
    }
}
