/*
 * Receives the result of an AdMob interstitial load and shows the ad over the news viewer as soon
 * as it arrives. Nothing is stored, and a failed load is ignored.
 */
package app.news;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torlarex.yahu.SingleNewsViewer;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialShowCallback extends InterstitialAdLoadCallback {

    public final SingleNewsViewer viewer;

    public InterstitialShowCallback(SingleNewsViewer viewer) {
        super();

        this.viewer = viewer;
    }

    @Override
    public void onAdLoaded(InterstitialAd p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // showing interstitial ad
        p0.show(viewer);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
    }
}
