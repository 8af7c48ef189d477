// Stand-in for the Audience Network SDK (not the real SDK): any ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
