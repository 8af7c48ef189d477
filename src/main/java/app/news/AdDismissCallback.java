/*
 * Closes the news viewer once a loaded AdMob interstitial is dismissed. InterstitialLoadCallback
 * attaches one to each ad it loads, and the viewer is reached through that owner.
 */
package app.news;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback owner;

    public AdDismissCallback(InterstitialLoadCallback owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // finish activity when on ad dismiss
        owner.viewer.finish();
    }

    /**
     * A failure to show leaves the viewer open, because only dismissal finishes it.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
