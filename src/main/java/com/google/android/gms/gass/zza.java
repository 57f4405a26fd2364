package com.google.android.gms.gass;

import com.google.android.gms.internal.ads.zzbm;
import com.google.android.gms.internal.ads.zzsr;
import com.google.android.gms.internal.ads.zzsv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Once the task succeeds, serializes the captured request into the result, stamps it with the
 * stored code and calls zzdn on the result.
 */
final class zza implements Continuation<zzsr, Boolean> {
  private final zzbm.zza.zza zzgry;

  private final int zzdtf;

  zza(zzbm.zza.zza request, int code) {
    this.zzgry = request;
    this.zzdtf = code;
  }
  
  @Override
  public final Boolean then(Task<zzsr> task) {
    zzbm.zza.zza request = this.zzgry;
    int code = this.zzdtf;
    // getResult is only read after success, because Task.getResult throws on a failed task; a
    // failure writes nothing and returns false.
    if (task.isSuccessful()) {
      zzsv record = ((zzsr)task.getResult()).zzf(((zzbm.zza)request.zzbaf()).toByteArray());
      record.zzbr(code);
      record.zzdn();
      return true;
    } else {
      return false;
    }
  }
}
