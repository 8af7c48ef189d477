// Stand-in for the EndlessRecyclerView library (not served by Maven Central): a RecyclerView calling back at the list's end, not the real library.
package com.pramonow.endlessrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.RetryCallback;

public class EndlessRecyclerView extends RecyclerView {
    private RetryCallback callback;
    private int endCount = -1;

    public EndlessRecyclerView(Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkEnd();
            }
        });
    }

    public void setEndlessScrollCallback(RetryCallback callback) {
        this.callback = callback;
    }

    private void checkEnd() {
        Adapter<?> adapter = getAdapter();
        if (callback == null || adapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = adapter.getItemCount();
        if (count < endCount) {
            endCount = -1;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && count != endCount && last == count - 1) {
            endCount = count;
            callback.onRetry();
        }
    }
}
