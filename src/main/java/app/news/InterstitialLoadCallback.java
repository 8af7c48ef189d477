/*
 * Receives the result of an AdMob interstitial load for the news viewer. A loaded ad is stored on
 * the viewer as rewardAd and gets an AdDismissCallback, so dismissing it finishes the viewer.
 */
package app.news;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torlarex.yahu.SingleNewsViewer;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final SingleNewsViewer viewer;

    public InterstitialLoadCallback(SingleNewsViewer viewer) {
        super();

        this.viewer = viewer;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        viewer.rewardAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Clearing the field means the viewer keeps no earlier ad after a failed load.
        viewer.rewardAd = null;
    }
}
