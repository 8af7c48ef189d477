// Stand-in for the Audience Network SDK (not the real SDK): start-up and the test-only fill switch.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /** Loads answer "no fill" unless a test sets this. */
    public static boolean fill;

    public static void initialize(Context context) {
    }
}
