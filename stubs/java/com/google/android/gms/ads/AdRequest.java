package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (the ad service is not rebuilt here): the request carries
 * nothing that the stand-in ads read.
 */
public final class AdRequest {

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
