/*
 * Start screen that requests a native ad and opens the news feed from a button. onCreate starts
 * the ad load with NativeAdListener attached through the load config. It then finds the see-news
 * button through a lazily created id-to-view cache and binds StartMainOnClick to it. onDestroy
 * destroys the ad created here.
 */
package com.torlarex.yahu;

import android.os.Bundle;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.google.android.material.button.MaterialButton;

import app.news.NativeAdListener;
import app.news.StartMainOnClick;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class StartingActivity extends AppCompatActivity {
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        nativeAd = new NativeAd(this, getString(R.string.fb_native_ad));
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build()
        );

        // The lookup follows the same pattern as findCachedView on the other screens, written
        // inline: the map is created on first use, and the code falls back to findViewById when
        // the id is not cached.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(R.id.startingSeeNewsBtn));
        if (view == null) {
            view = findViewById(R.id.startingSeeNewsBtn);
            _$_findViewCache.put(Integer.valueOf(R.id.startingSeeNewsBtn), view);
        }
        ((MaterialButton) view).setOnClickListener(new StartMainOnClick(this));
    }


    @Override
    public void onDestroy() {
        // The native ad's listener holds this activity, so the ad is released with it.
        nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Maps view ids to views and is used only by the button lookup in onCreate.
     */
    public HashMap _$_findViewCache;

}
