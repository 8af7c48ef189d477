package app.news;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torlarex.yahu.DetailsActivity;

public final class DetailsAdShowCallback extends InterstitialAdLoadCallback {

    public final DetailsActivity activity;

    /**
     * Called when an interstitial ad request failed.
     *
     * @param adError [LoadAdError] object that describes the error that occurred.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

    }

    /**
     * Called when an interstitial ad load succeeded.
     */
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.show(activity);
    }

    public DetailsAdShowCallback(DetailsActivity activity) {
        super();

        this.activity = activity;
    }
}
