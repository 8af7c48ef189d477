/*
 * Shows one image full screen. It reads the address from the "Url" intent extra and loads it with
 * Coil's shared ImageLoader into a PhotoView. The load is enqueued, so the image appears after
 * onCreate returns.
 */
package com.torlarex.yahu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.appcompat.app.AppCompatActivity;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.HashMap;

public final class ImageViewerActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        Intent intent = getIntent();
        String url = intent.getStringExtra("Url");

        // The view is found through the caching lookup, which keeps the view returned for each id.
        ImageView photoViewer = (PhotoView) findViewCache(R.id.photoViewer);
        Context context = photoViewer.getContext();

        ImageLoader imageLoader = Coil.imageLoader(context);
        Context viewContext = photoViewer.getContext();
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(viewContext);
        requestBuilder.data(url);
        requestBuilder.target(photoViewer);

        // enqueue runs the request off the caller's thread and writes the result into the
        // PhotoView target.
        imageLoader.enqueue(requestBuilder.build());
    }

    public HashMap viewCache;

    /**
     * Repeated lookups of the same id skip findViewById. If an id is not found, null is stored,
     * and the next call looks it up again.
     */
    public View findViewCache(int viewId) {
        if (null == viewCache) {
            viewCache = new HashMap();
        }
        View viewCurrent = (View) viewCache.get(viewId);
        if (null == viewCurrent) {
            viewCurrent = this.findViewById(viewId);
            viewCache.put(viewId, viewCurrent);
        }
        return viewCurrent;
    }

}
