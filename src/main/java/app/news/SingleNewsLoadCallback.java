/*
 * Fills the single-news screen once the news request returns. On a successful response with a
 * body, it starts a Facebook banner, an AdMob banner, a Facebook native ad, a Facebook
 * interstitial and two AdMob interstitial loads. It also loads the photo with Coil and fills in
 * the title, date and text. For a signed-in user, it shows the progress bar and starts a
 * SingleNewsTimer. Every outcome first closes the loading dialog; an HTTP error, an empty body or
 * a network failure shows a toast instead. The ad callbacks it creates write back into fields of
 * the same viewer.
 */
package app.news;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.torlarex.yahu.R;
import com.torlarex.yahu.SingleNewsViewer;
import com.torlarex.yahu.models.News;
import com.torlarex.yahu.models.User;

import app.session.SessionManager;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for single news load
 */
public final class SingleNewsLoadCallback implements Callback<News> {

    public final SingleNewsViewer viewer;

    public SingleNewsLoadCallback(SingleNewsViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onResponse(Call<News> call, Response<News> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Because the dialog closes before the success check, it is gone even when the body turns
        // out empty.
        SingleNewsViewer.getDialog(viewer).dismiss();

        if (response.isSuccessful()) {
            Object o = response.body();

            if (o != null) {
                Intrinsics.checkNotNull(o);
                Intrinsics.checkNotNullExpressionValue(o, "response.body()!!");

                // loading advertisement
                News news = (News) o;

                SingleNewsViewer viewer = this.viewer;

                // The banner is stored on viewer.adView and added to the snvBannerAd layout; its
                // placement id comes from the fb_banner_ad string resource.
                AdView bannerAd = new AdView(viewer, viewer.getString(R.string.fb_banner_ad), AdSize.BANNER_HEIGHT_50);
                viewer.adView = bannerAd;

                ((LinearLayout) viewer.findCachedView(R.id.snvBannerAd)).addView(bannerAd);
                bannerAd.loadAd();

                // mobileads
                com.google.android.gms.ads.AdView adMobBannerAd = (com.google.android.gms.ads.AdView) viewer.findCachedView(R.id.snvAdMobBannerAd);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adMobBuilder = builder.build();
                // The AdMob banner view already exists in the layout, so only a default request is
                // built and loaded into it.
                adMobBannerAd.loadAd(adMobBuilder);

                SingleNewsViewer viewer2 = this.viewer;

                NativeAd nativeAd = new NativeAd(viewer2, viewer2.getString(R.string.fb_native_ad));
                viewer2.nativeAd = nativeAd;
                // The native ad is stored on viewer.nativeAd before loading, and NativeAdListener
                // receives its load events together with the same viewer.
                NativeAdListener callback = new NativeAdListener(viewer2);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(callback).build());

                // loading interstitial ad
                SingleNewsViewer viewer1 = this.viewer;

                viewer1.interstitialAd = new InterstitialAd(viewer1, viewer1.getString(R.string.fb_interstitial_ad));

                // mobileads
                String interstitialId = viewer1.getString(R.string.admob_interstitial_ad);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest request = requestBuilder.build();
                // This load goes to InterstitialLoadCallback, which stores the ad on
                // viewer.rewardAd and finishes the viewer once that ad is dismissed.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(viewer1, interstitialId, request, new InterstitialLoadCallback(viewer1));

                // mobileads
                String showId = viewer1.getString(R.string.admob_interstitial_ad);
                AdRequest.Builder requestBuilder2 = new AdRequest.Builder();
                AdRequest request2 = requestBuilder2.build();
                // A second load with the same unit id goes to InterstitialShowCallback, which
                // shows its ad straight away instead of storing it.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(viewer1, showId, request2, new InterstitialShowCallback(viewer1));

                InterstitialAd interstitialAd = viewer1.interstitialAd;

                if (interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                }

                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new NoOpInterstitialAdListener()).build());
                AppCompatImageView imageViewer = (AppCompatImageView) viewer1.findCachedView(R.id.snvImageViewer);
                Intrinsics.checkNotNullExpressionValue(imageViewer, "snvImageViewer");
                String photoUrl = news.getPhotoUrl();
                Context context = imageViewer.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Coil's loader for the view's context queues the request and sets the downloaded
                // photo into snvImageViewer when it completes; enqueue returns without waiting.
                ImageLoader loader = Coil.imageLoader(context);
                Context context2 = imageViewer.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                ImageRequest.Builder builder2 = new ImageRequest.Builder(context2);
                builder2.data(photoUrl);
                builder2.target(imageViewer);
                ImageRequest request3 = builder2.build();
                loader.enqueue(request3);

                AppCompatTextView newsTitle = (AppCompatTextView) viewer1.findCachedView(R.id.snvNewsTitle);
                Intrinsics.checkNotNullExpressionValue(newsTitle, "snvNewsTitle");
                newsTitle.setText(news.getTitle());

                AppCompatTextView newsDate = (AppCompatTextView) viewer1.findCachedView(R.id.snvNewsDate);
                Intrinsics.checkNotNullExpressionValue(newsDate, "snvNewsDate");
                newsDate.setText(Utils.formatDate(news.getPostDate()));

                AppCompatTextView newsContent = (AppCompatTextView) viewer1.findCachedView(R.id.snvNewsContent);
                Intrinsics.checkNotNullExpressionValue(newsContent, "snvNewsContent");
                newsContent.setText(news.getNews());

                AppCompatImageView imageViewer1 = (AppCompatImageView) viewer1.findCachedView(R.id.snvImageViewer);
                Intrinsics.checkNotNullExpressionValue(imageViewer1, "snvImageViewer");

                // Tapping the photo runs OpenImageViewerAction with this news item.
                Utils.setOnClick(imageViewer1, new OpenImageViewerAction(viewer1, news));
                // The timer starts only when SessionManager has a current user; without one, the
                // article shows and the progress bar is left as it was.
                User user = SessionManager.getCurrentUser();

                if (user != null) {
                    ProgressBar bar = (ProgressBar) viewer1.findCachedView(R.id.snvProgressBar);
                    Intrinsics.checkNotNullExpressionValue(bar, "snvProgressBar");
                    // 0 is View.VISIBLE. The SingleNewsTimer built next is kept in viewer.timer
                    // and started with the user, 15000 and 1000 as arguments.
                    bar.setVisibility(0);
                    (viewer1.timer = new SingleNewsTimer(user, 15000L, 1000L, viewer1)).start();
                }

                return;
            }
        }

        // Reached for an HTTP error or an empty body. The viewer stays open, unlike the profile
        // callbacks, which finish their activity.
        Toast.makeText(viewer, "No News Found", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<News> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        SingleNewsViewer.getDialog(viewer)
                .dismiss();

        Toast.makeText(viewer, "No News Found", Toast.LENGTH_SHORT)
                .show();
    }
}
