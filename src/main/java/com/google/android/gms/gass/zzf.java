/*
 * Builds a zzddn message from the app's package name, the BLOCKED_IMPRESSION type and a zzddh that
 * holds the given string with BLOCKED_REASON_BACKGROUND. It then passes the message, with the
 * stored Context and Looper, to a new zzh and calls zzaqm on it.
 */
package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzddn;

@ShowFirstParty
public final class zzf {
  private final Context zzup;
  private final Looper zzgse;
  
  public zzf(@NonNull Context context, @NonNull Looper looper) {
    this.zzup = context;
    this.zzgse = looper;
  }
  
  public final void zzgq(@NonNull String value) {
    zzddn request = (zzddn) zzddn.zzaqn().zzgt(this.zzup.getPackageName()).zzb(zzddn.zza.BLOCKED_IMPRESSION).zza(zzddh.zzaqk().zzgs(value)
        .zzb(zzddh.zza.BLOCKED_REASON_BACKGROUND))
      .zzbaf();
    // Each call creates its own zzh, so calls share no state other than the Context and Looper.
    new zzh(this.zzup, this.zzgse, request).zzaqm();
  }
}
