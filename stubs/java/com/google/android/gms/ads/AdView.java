package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view (the ad service is not rebuilt here). A load answers on the
 * main looper, after the caller's next line: a blank test ad, a plain grey view of the banner's
 * size, or error 3 (no fill) while MobileAds.failLoads is set.
 */
public class AdView extends FrameLayout {
    private AdListener listener = new AdListener() {
    };
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.failLoads) {
                    listener.onAdFailedToLoad(3);
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                View testAd = new View(getContext());
                testAd.setBackgroundColor(Color.LTGRAY);
                removeAllViews();
                addView(testAd, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
                listener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
