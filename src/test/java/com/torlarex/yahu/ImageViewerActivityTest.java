/*
 * Checks that ImageViewerActivity loads the photo named by its Url extra into photoViewer.
 */
package com.torlarex.yahu;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ImageViewerActivityTest extends HostCase {
    @Test
    public void loadsTheUrlIntoThePhotoView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putExtra("Url", server.url() + "photos/2.png");
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ImageView photo = activity.findViewById(R.id.photoViewer);
        // Passes once a drawable appears; otherwise it times out after 15 seconds.
        await(() -> photo.getDrawable() != null);
    }
}
