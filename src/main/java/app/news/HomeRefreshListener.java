/*
 * On a pull-to-refresh gesture, resets the home screen to page 1, empties its news list and
 * reloads. It then hides the refresh spinner after a fixed 1.5 s on the main thread, whether or
 * not loading has finished.
 */
package app.news;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlarex.yahu.MainActivity;
import com.torlarex.yahu.R;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity activity;

    @Override
    public final void onRefresh() {
        // The page is reset before the reload so the fetch starts again from the first page into
        // the now-empty list.
        activity.page = 1;
        activity.newsList.clear();
        activity.loadNews(false);
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findCachedView(R.id.homeSrl);
                layout.setRefreshing(false);
            }
        }), 1500L);
    }

    public HomeRefreshListener(MainActivity activity) {
        super();

        this.activity = activity;
    }
}
