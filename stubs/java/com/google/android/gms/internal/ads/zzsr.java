package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' internal ads logger (not served at a version that fits the gass
 * files): zzf starts a record of the given bytes.
 */
public final class zzsr {

    public zzsv zzf(byte[] bytes) {
        return new zzsv(bytes);
    }
}
