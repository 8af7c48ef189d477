// Stand-in for the Audience Network SDK (not the real SDK): banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    public final int height;

    AdSize(int height) { this.height = height; }
}
