package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for Audience Network's banner view (the ad service is not rebuilt here). It starts
 * hidden, for the app shows it once loaded. A load answers on the main looper, after the
 * caller's next line: a blank test ad, a plain grey view of the banner's height, or onError while
 * AdError.failLoads is set.
 */
public class AdView extends LinearLayout implements Ad {
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setVisibility(GONE);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdError.failLoads) {
                    listener.onError(AdView.this, new AdError());
                    return;
                }
                View testAd = new View(getContext());
                testAd.setBackgroundColor(Color.LTGRAY);
                removeAllViews();
                addView(testAd, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * getResources().getDisplayMetrics().density)));
                listener.onAdLoaded(AdView.this);
            }
        });
    }
}
