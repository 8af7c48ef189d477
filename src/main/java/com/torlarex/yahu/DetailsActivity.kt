/*
 * Shows one news item received through the intent extra "SelectedNews": its photo via Coil, title,
 * formatted date and body text. It also loads Facebook and AdMob banners, a Facebook native ad, a
 * Facebook interstitial and two AdMob interstitial requests. If a user is signed in, a progress
 * bar is shown and a DetailsRewardTimer starts. Back and the toolbar up arrow both show the AdMob
 * interstitial when one has been assigned. onDestroy cancels the timer and destroys the Facebook
 * ads.
 */
package com.torlarex.yahu

import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.news.DetailsAdLoadCallback
import app.news.DetailsAdShowCallback
import app.news.DetailsImageAction
import app.news.DetailsRewardTimer
import app.news.EmptyInterstitialAdListener
import app.news.NativeAdListener
import app.news.api.ApiService
import app.news.formatDate
import app.news.retrofit
import app.news.setOnClick
import app.session.SessionManager
import coil.Coil
import coil.request.ImageRequest
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd as AdMobInterstitialAd
import com.google.android.material.appbar.MaterialToolbar
import com.kaopiz.kprogresshud.KProgressHUD
import com.torlarex.yahu.models.News

class DetailsActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun getDialog(activity: DetailsActivity) = activity.dialog
        @JvmStatic
        fun getInterstitialAd(activity: DetailsActivity) = activity.interstitialAd
        @JvmStatic
        fun showToast(activity: DetailsActivity,message: String) =
            Toast.makeText(activity,message, Toast.LENGTH_LONG).show()
    }

    @JvmField
    var news: News? = null
    lateinit var adView: AdView
    lateinit var nativeAd: NativeAd
    lateinit var interstitialAd: InterstitialAd
    @JvmField
    var adMobInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Kept so onDestroy can cancel it. It stays null when no user is signed in.
     */
    var timer: CountDownTimer? = null
    lateinit var dialog: KProgressHUD
    lateinit var api: ApiService

    /**
     * When an ad is present, the press only shows it. super.onBackPressed is not called on that
     * path, so the screen is not closed here.
     */
    override fun onBackPressed() {
        if (adMobInterstitialAd != null) {
            adMobInterstitialAd!!.show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_details)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.detailsToolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            resources.getDrawable(R.drawable.icon_back, theme)
        )
        // The !! throws if the extra is missing. So once onCreate passes this line, news is
        // non-null and the let block below always runs.
        news = intent.getParcelableExtra("SelectedNews")!!

        // The dialog is only built here, not shown. setCancellable(false) stops the back key from
        // dismissing it.
        dialog = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel("Please Wait")
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)

        api = retrofit().create(ApiService::class.java)

        // The banner is added to its container before loadAd, so it is in place when the ad
        // arrives.
        adView =
            AdView(this, getString(R.string.fb_banner_ad), AdSize.BANNER_HEIGHT_50)

        findViewById<LinearLayout>(R.id.detailsBannerAd).addView(adView)
        adView.loadAd()

        findViewById<com.google.android.gms.ads.AdView>(R.id.detailsAdMobBannerAd).loadAd(
            AdRequest.Builder().build()
        )

        nativeAd =
            NativeAd(this, getString(R.string.fb_native_ad))

        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig().withAdListener(NativeAdListener(this)).build()
        )

        interstitialAd =
            InterstitialAd(this, getString(R.string.fb_interstitial_ad))

        // This load and the next use the same unit id and a fresh AdRequest. They differ only in
        // the callback that receives the result.
        AdMobInterstitialAd.load(
            this,
            getString(R.string.admob_interstitial_ad),
            AdRequest.Builder().build(),
            DetailsAdLoadCallback(this)
        )

        AdMobInterstitialAd.load(
            this,
            getString(R.string.admob_interstitial_ad),
            AdRequest.Builder().build(),
            DetailsAdShowCallback(this)
        )

        // The Facebook interstitial is loaded here and reached from outside through
        // getInterstitialAd.
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig().withAdListener(EmptyInterstitialAdListener())
                .build()
        )

        news?.let { news ->
            findViewById<ImageView>(R.id.detailsImageViewer).let {
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(news.photoUrl)
                        .target(it)
                        .build()
                )
            }
            findViewById<AppCompatTextView>(R.id.detailsNewsTitle).text = news.title
            findViewById<AppCompatTextView>(R.id.detailsNewsDate).text =
                formatDate(news.postDate)
            findViewById<AppCompatTextView>(R.id.detailsNewsContent).text = news.news

            // This is the same view that Coil loads into above, looked up again as
            // AppCompatImageView to attach the click action.
            findViewById<AppCompatImageView>(R.id.detailsImageViewer).setOnClick(DetailsImageAction(this))

            // Only a non-null current user starts the timer. For guests, the progress bar keeps
            // the visibility set in the layout.
            SessionManager.getCurrentUser()?.let { user ->
                findViewById<ProgressBar>(R.id.detailsProgressBar).visibility = View.VISIBLE
                // The timer is stored before start() so that onDestroy can cancel it if the screen
                // closes first.
                timer = DetailsRewardTimer(user, 15000, 1000, this)
                timer!!.start()
            }
        }
    }

    override fun onDestroy() {
        // The timer is cancelled first so it cannot tick against an activity that is being
        // destroyed.
        timer?.cancel()
        // The ads are released so they stop holding the activity.
        adView.destroy()
        nativeAd.destroy()
        interstitialAd.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, so it also shows the interstitial. The result
        // of super is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
