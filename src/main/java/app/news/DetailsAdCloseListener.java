package app.news;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class DetailsAdCloseListener extends FullScreenContentCallback {

    public final DetailsAdLoadCallback owner;

    /**
     * Called when fullscreen content failed to show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.finish();
    }

    /**
     * Called when fullscreen content is shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {

    }

    public DetailsAdCloseListener(DetailsAdLoadCallback owner) {
        super();

        this.owner = owner;
    }
}
