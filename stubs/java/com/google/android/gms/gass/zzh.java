package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.ads.zzddn;

/**
 * Stand-in for the connection to Play services' service that takes the gass requests (Play
 * services is not here): zzaqm hands the request to the log.
 */
final class zzh {
    private final zzddn request;

    zzh(Context context, Looper looper, zzddn request) {
        this.request = request;
    }

    final void zzaqm() {
        Log.i("zzh", "request " + request);
    }
}
