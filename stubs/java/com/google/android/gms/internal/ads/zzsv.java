package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for a record of Play services' internal ads logger (not served at a version that fits
 * the gass files): zzbr stamps its code, zzdn hands it to the log.
 */
public final class zzsv {
    private final byte[] bytes;
    private int code;

    zzsv(byte[] bytes) {
        this.bytes = bytes;
    }

    public void zzbr(int code) {
        this.code = code;
    }

    public void zzdn() {
        Log.i("zzsv", "record code " + code + ": " + Arrays.toString(bytes));
    }
}
