// Stand-in for the Audience Network SDK (not the real SDK): renders a loaded native ad as a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class NativeAdView {
    public static View render(Context context, NativeAd ad) {
        TextView view = new TextView(context);
        view.setText("Sponsored " + ad.getPlacementId());
        return view;
    }
}
