/*
 * Shows one news item, fetched by the id passed in the intent, and controls how back leaves the
 * screen. onCreate reads the id and, when one is present, shows the HUD and hands the
 * getSingleNews response to SingleNewsLoadCallback. The static getters give outside callbacks the
 * HUD and the interstitial ad. The ad fields and timer are not assigned in this class, so the back
 * and destroy logic acts on whatever other code stores in them.
 */
package com.torlarex.yahu;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import app.news.Utils;
import app.news.SingleNewsLoadCallback;
import app.news.api.ApiService;
import androidx.appcompat.app.AppCompatActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public final class SingleNewsViewer extends AppCompatActivity {
    public ApiService api;

    public KProgressHUD progressDialog;
    /**
     * This is read from the intent only when an id is present; otherwise it stays false and back
     * behaves normally.
     */
    public boolean fromNotification = false;
    public com.google.android.gms.ads.interstitial.InterstitialAd rewardAd;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public NativeAd nativeAd;
    public CountDownTimer timer;

    public static final void showToast(SingleNewsViewer viewer, String str) {
        Toast.makeText(viewer, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // While rewardAd is set, back only calls rewardAd.show(this). Neither the notification path
        // nor super.onBackPressed() runs.
        if (this.rewardAd != null) {
            com.google.android.gms.ads.interstitial.InterstitialAd ad = this.rewardAd;
            if (ad != null) {
                ad.show(this);
                return;
            }
            return;
        }
        // Opened from a notification, back replaces the same-affinity activities with
        // StartingActivity instead of calling super.onBackPressed().
        if (fromNotification) {
            finishAffinity();
            startActivity(new Intent(this, StartingActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_news_viewer);

        KProgressHUD hud = new KProgressHUD(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please wait");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5F);
        progressDialog = hud;


        api = Utils.retrofit().create(ApiService.class);
        // With no id extra, nothing is fetched and the HUD never appears.
        String stringExtra = getIntent().getStringExtra("id");

        if (stringExtra != null) {
            fromNotification = getIntent().getBooleanExtra("fromNotification",false) ;
            progressDialog.show();

            Toast.makeText(this,"Id: " +stringExtra, Toast.LENGTH_SHORT ).show();

            // A non-numeric id such as "12a" makes Long.parseLong throw NumberFormatException
            // here, before any request is enqueued.
            Utils.retrofit().create(ApiService.class).getSingleNews(Long.parseLong(stringExtra)).enqueue(new SingleNewsLoadCallback(this));
        }

    }

    /**
     * These static accessors let callbacks outside this class reach the HUD and the interstitial
     * ad.
     */
    public static final KProgressHUD getDialog(SingleNewsViewer viewer) {
        return viewer.progressDialog;
    }

    public static final InterstitialAd getInterstitialAd(SingleNewsViewer viewer) {
        return viewer.interstitialAd;
    }


    public HashMap _$_findViewCache;

    @SuppressWarnings("unused")
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled only if one was stored, so it cannot fire after the activity is
        // gone.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
