/*
 * Continuation run after a Task that yields a zzsr finishes. On success it builds the stored
 * zzbm.zza.zza builder, serializes the result to bytes and passes them to zzf. It then calls zzbr
 * with the stored int and zzdn on the returned record. It returns whether the task succeeded.
 */
package com.google.android.gms.gass;

import com.google.android.gms.internal.ads.zzbm;
import com.google.android.gms.internal.ads.zzsr;
import com.google.android.gms.internal.ads.zzsv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class zza implements Continuation<zzsr, Boolean> {
  private final zzbm.zza.zza zzgry;

  private final int zzdtf;

  zza(zzbm.zza.zza request, int code) {
    this.zzgry = request;
    this.zzdtf = code;
  }
  
  @Override
  public final Boolean then(Task<zzsr> task) {
    // getResult is read only after success, because on a failed task it throws instead of
    // returning.
    if (task.isSuccessful()) {
      zzsv record = task.getResult().zzf(((zzbm.zza)this.zzgry.zzbaf()).toByteArray());
      record.zzbr(this.zzdtf);
      record.zzdn();
      return true;
    } else {
      return false;
    }
  }
}
