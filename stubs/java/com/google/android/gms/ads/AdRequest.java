// Stand-in for Google Mobile Ads (not the real SDK): an ad request and the test-only fill switch.
package com.google.android.gms.ads;

public class AdRequest {
    /** Loads answer "no fill" unless a test sets this. */
    public static boolean fill;

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
