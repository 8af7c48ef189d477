/*
 * Ad-load listener bound to one Activity. A loaded ad is rendered into a view and added to that
 * Activity's container. Errors, clicks, impressions and media downloads are ignored.
 */
package app.news;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.torlarex.yahu.R;

/** Shows a loaded Facebook native ad in the screen's nativeAdContainer. */
public final class NativeAdListener implements com.facebook.ads.NativeAdListener {
    private final Activity activity;

    public NativeAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LinearLayout container = activity.findViewById(R.id.nativeAdContainer);
        // Assumes the loaded ad is a NativeAd; each load adds one more view without removing
        // earlier ones.
        container.addView(NativeAdView.render(activity, (NativeAd) ad));
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
