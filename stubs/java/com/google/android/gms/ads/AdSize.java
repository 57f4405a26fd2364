package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's AdSize: a banner's width and height in dp. The adaptive banner is as wide
 * as asked and 50 dp high.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
