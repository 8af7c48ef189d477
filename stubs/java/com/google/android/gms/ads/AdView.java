// Stand-in for Google Mobile Ads (not the real SDK): a layout banner that shows "Sponsored" when filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        boolean filled = AdRequest.fill;
        new Handler(Looper.getMainLooper()).post(() -> setText(filled ? "Sponsored" : ""));
    }
}
