// Stand-in for the Audience Network SDK (not the real SDK): a native ad that fills only when AudienceNetworkAds.fill is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public LoadConfigBuilder buildLoadAdConfig() { return new LoadConfigBuilder(); }

    public void loadAd(LoadConfig config) {
        // Fill comes from the static flag alone, and a filled ad has no headline, body or media to
        // show, unlike the Audience Network SDK.
        boolean filled = AudienceNetworkAds.fill;
        main.post(() -> {
            if (config.listener == null) return;
            if (filled) config.listener.onAdLoaded(this); else config.listener.onError(this, AdError.NO_FILL);
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    public static final class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) { this.listener = listener; }
    }

    public static final class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() { return new LoadConfig(listener); }
    }
}
