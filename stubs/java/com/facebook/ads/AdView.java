// Stand-in for the Audience Network SDK (not the real SDK): a banner that shows "Sponsored" when filled.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public void loadAd() {
        boolean filled = AudienceNetworkAds.fill;
        main.post(() -> setText(filled ? "Sponsored " + placementId : ""));
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        setText("");
    }
}
