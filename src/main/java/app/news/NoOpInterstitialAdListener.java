/*
 * Implements the six Facebook interstitial listener callbacks as empty methods, so display,
 * dismissal, errors, loading, clicks and impressions of the attached ad are all ignored.
 */
package app.news;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * A Facebook [InterstitialAdListener] implementation that does nothing.
 */
public final class NoOpInterstitialAdListener implements InterstitialAdListener {

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
