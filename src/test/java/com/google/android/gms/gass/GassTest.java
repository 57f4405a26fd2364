/*
 * Robolectric tests that check, through ShadowLog, what classes in this package log when they are
 * driven directly.
 */
package com.google.android.gms.gass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.android.gms.internal.ads.zzbm;
import com.google.android.gms.internal.ads.zzsr;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GassTest {

    @Test
    public void blockedImpressionRequestReachesTheService() {
        new zzf(RuntimeEnvironment.getApplication(), Looper.getMainLooper()).zzgq("impression-42");

        // The first entry under tag "zzh" is the whole request text. The package name comes from
        // the test application.
        String logged = ShadowLog.getLogsForTag("zzh").get(0).msg;
        assertEquals("request {package=spg.wallpaper.fifa.football.players, type=BLOCKED_IMPRESSION,"
                + " signal={value=impression-42, reason=BLOCKED_REASON_BACKGROUND}}", logged);
    }

    @Test
    public void requestIsRecordedWithItsCodeOnlyAfterSuccess() {
        zza continuation = new zza(new zzbm.zza.zza("ab"), 7);

        // A failed task gives false and nothing is logged under "zzsv".
        assertFalse(continuation.then(Tasks.<zzsr>forException(new Exception("no service"))));
        assertTrue(ShadowLog.getLogsForTag("zzsv").isEmpty());

        assertTrue(continuation.then(Tasks.forResult(new zzsr())));
        // 97 and 98 are the character codes of "a" and "b", the input given on construction.
        assertEquals("record code 7: [97, 98]", ShadowLog.getLogsForTag("zzsv").get(0).msg);
    }
}
