package com.facebook.ads;

/**
 * Stand-in for Audience Network's interstitial: WallpaperActivity declares one and never uses it.
 */
public class InterstitialAd {
}
