package com.torlarex.yahu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import h.b.c.i_2;

import i.g_2;
import i.s.h_2;

import java.util.HashMap;

public final class ImageViewerActivity extends i_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        Intent intent = getIntent();
        // May be null when the extra is absent. It is passed to the request as-is.
        String url = intent.getStringExtra("Url");

        // The layout view with this id must be a PhotoView, or the cast throws.
        ImageView photoViewer = (PhotoView) findViewCache(R.id.photoViewer);
        Context context = photoViewer.getContext();

        g_2 imageLoader = i.a.a(context);
        Context viewContext = photoViewer.getContext();
        h_2.a requestBuilder = new h_2.a(viewContext);
        requestBuilder.c_3 = url;
        requestBuilder.b(photoViewer);

        imageLoader.a(requestBuilder.a());
    }

    public HashMap viewCache;

    /**
     * Caches findViewById results by id. A null lookup is also stored, but get returns null for
     * it, so that id is searched again on every call.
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
