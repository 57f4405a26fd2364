package spg.wallpaper.fifa.football.players;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import spg.wallpaper.fifa.football.players.activity.MainDrawerActivity;

/**
 * The tests' side of the host: the content hosts' stand-in serves each test, the app starts as the
 * launcher starts it, and the paused main looper runs while the app's background threads (OkHttp,
 * Glide, AsyncTask, Timer) get real time.
 */
public abstract class Host {
    protected stubs.ContentHosts hosts;

    @Before
    public void serveContent() throws Exception {
        hosts = new stubs.ContentHosts();
    }

    /**
     * Robolectric runs every test in one process, where a device starts a new one: Glide's static
     * state goes, so that the next App.onCreate may set its tag id again, and so do the ad
     * stand-ins' failure switches.
     */
    @After
    public void endProcess() throws Exception {
        hosts.close();
        MobileAds.failLoads = false;
        AdError.failLoads = false;
        Glide.tearDown();
        Field tagUsed = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        tagUsed.setAccessible(true);
        tagUsed.setBoolean(null, false);
    }

    /**
     * MainDrawerActivity started, resumed and past its 600 ms fragment swap.
     */
    public static MainDrawerActivity startApp() {
        MainDrawerActivity activity = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        idle(700);
        return activity;
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(50);
        }
    }

    /**
     * Advances the main looper's clock by the given time, letting background threads run too.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
