package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for AdMob's MobileAds (the ad service is not rebuilt here).
 */
public final class MobileAds {

    /**
     * Set by a test so that every AdMob stand-in's load fails, and the error paths run.
     */
    public static boolean failLoads;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
