package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's reward of a watched video; the app reads nothing from it.
 */
public interface RewardItem {
}
