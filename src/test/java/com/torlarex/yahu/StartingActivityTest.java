/*
 * Checks that the launcher screen places one filled native ad in its container, and that the
 * see-news button starts MainActivity and finishes the screen.
 */
package com.torlarex.yahu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartingActivityTest extends HostCase {
    @Test
    public void launcherShowsNativeAdAndSeeNewsOpensTheFeed() {
        // Makes the ad stubs answer loads with a fill instead of no fill.
        AudienceNetworkAds.fill = true;
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        ViewGroup adPlace = activity.findViewById(R.id.nativeAdContainer);
        await(() -> adPlace.getChildCount() == 1);

        activity.findViewById(R.id.startingSeeNewsBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
