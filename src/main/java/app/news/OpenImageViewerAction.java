/*
 * Opens the image viewer for a given news item from the single-news screen when invoked, passing
 * that item's photo address as the "Url" extra. The News is handed in explicitly instead of being
 * read from the activity.
 */
package app.news;

import android.content.Intent;

import com.torlarex.yahu.ImageViewerActivity;
import com.torlarex.yahu.SingleNewsViewer;
import com.torlarex.yahu.models.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenImageViewerAction extends Lambda<Unit> implements Function0<Unit> {

    public final SingleNewsViewer viewer;
    public final News news;

    @Override
    public Unit invoke() {
        Intent intent = new Intent(viewer, ImageViewerActivity.class);
        intent.putExtra("Url", news.getPhotoUrl());
        viewer.startActivity(intent);

        return Unit.INSTANCE;
    }

    public OpenImageViewerAction(SingleNewsViewer viewer, News news) {
        // Arity 0 matches Function0, since the action takes no arguments.
        super(0);

        this.viewer = viewer;
        this.news = news;
    }
}
