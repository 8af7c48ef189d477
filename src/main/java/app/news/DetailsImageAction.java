/*
 * Opens the image viewer for the news item currently held by a details activity, when invoked as a
 * no-argument function returning Unit.
 */
package app.news;

import android.content.Intent;

import com.torlarex.yahu.DetailsActivity;
import com.torlarex.yahu.ImageViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailsImageAction extends Lambda<Unit> implements Function0<Unit> {

    public final DetailsActivity activity;

    @Override
    public Unit invoke() {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        // The photo address travels as an Intent extra under the key "Url", and reading it back
        // needs that exact key.
        intent.putExtra("Url", activity.news.getPhotoUrl());
        activity.startActivity(intent);

        return Unit.INSTANCE;
    }

    public DetailsImageAction(DetailsActivity activity) {
        // Arity 0 matches Function0, since the action takes no arguments.
        super(0);

        this.activity = activity;
    }
}
