/*
 * Exercises the wallpaper grid screen in two modes: a player's wallpapers, opened with intentType
 * intentCetogory plus the player's Url and Name, and the favourites list, opened with intentFav. A
 * player load fetches the served data.json and keeps the reply in wallpaper.txt. It fills namelist
 * with Model entries, mixed with native ad rows unless ad-free minutes remain. The wallpapers
 * helper filters the Model entries back out, so assertions can ignore the ad rows. The tests share
 * state with the screen through preferences: a per-player file holds the last update time and
 * shown count, the FIFA Football Player file holds the reward window, and favourites and the tap
 * counter are read through Constatnt.
 */
package spg.wallpaper.fifa.football.players.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import spg.wallpaper.fifa.football.players.Host;
import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.constant.Constatnt;
import spg.wallpaper.fifa.football.players.model.Model;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest extends Host {
    /**
     * The application context opens the same preference files the activity reads, so values stored
     * here are seen at startup.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The screen as a home row's tap opens it, loaded.
     */
    private static WallpaperActivity openPlayer(String path, String name) {
        Intent intent = new Intent().putExtra("intentType", "intentCetogory").putExtra("Url", path).putExtra("Name", name);
        final WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        // The load is asynchronous and the adapter is set only once the reply has been handled.
        // The short idle after it lets the grid lay out.
        until(() -> activity.adapter != null);
        idle(100);
        return activity;
    }

    private static WallpaperActivity openFavourites() {
        return Robolectric.buildActivity(WallpaperActivity.class, new Intent().putExtra("intentType", "intentFav")).setup().get();
    }

    private static List<Model> wallpapers(WallpaperActivity activity) {
        List<Model> wallpapers = new ArrayList<>();
        // namelist mixes Model rows with native ad objects; only the Models are returned, in
        // display order.
        for (Object item : activity.namelist) {
            if (item instanceof Model) {
                wallpapers.add((Model) item);
            }
        }
        return wallpapers;
    }

    private static View cell(WallpaperActivity activity, int position, int id) {
        RecyclerView grid = activity.findViewById(R.id.gallery);
        // The grid binds only rows near the screen, so scrolling first makes a view holder exist
        // for the position. The idle lets layout run.
        grid.scrollToPosition(position);
        idle(100);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void startAdFreeTime() {
        // A 5-minute window starting now keeps ads off for the whole test.
        context.getSharedPreferences("FIFA Football Player", Context.MODE_PRIVATE).edit()
                .putLong("rewardmin", System.currentTimeMillis()).putInt("rewardremainingmin", 5).commit();
    }

    @Test
    public void playerLoadKeepsTheReplyAndShowsTheFirst70NewestFirstWithAds() throws Exception {
        WallpaperActivity activity = openPlayer("aldo-ferrant", "Aldo Ferrant");

        List<Model> wallpapers = wallpapers(activity);
        // Without stored state, the first 70 are shown newest first: 70.png at the top and the
        // thumb of 1.png last.
        assertEquals(70, wallpapers.size());
        assertEquals("http://content.example/wallpaper/aldo-ferrant/org/70.png", wallpapers.get(0).getName());
        assertEquals("http://content.example/wallpaper/aldo-ferrant/tmb/1.png", wallpapers.get(69).getThumb());
        // On a first load, nothing is tagged new.
        assertFalse(wallpapers.get(0).isNewFlag());
        byte[] reply = Files.readAllBytes(Paths.get("stubs/hosts/content.example/wallpaper/aldo-ferrant/data.json"));
        try (FileInputStream kept = activity.openFileInput("wallpaper.txt")) {
            assertEquals(new String(reply, "UTF-8"), new String(kept.readAllBytes(), "UTF-8"));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
        // The 76 entries are 70 wallpapers plus 6 native ad rows, the first of them at index 11.
        assertEquals(76, activity.namelist.size());
        assertTrue(activity.namelist.get(11) instanceof NativeAd);
        assertEquals(View.VISIBLE, cell(activity, 11, R.id.adContainer).getVisibility());
    }

    @Test
    public void tenMoreTaggedNewOnceUpdateHoursHavePassed() {
        // Last update 25 hours ago, which is past the default 24 update hours, with 70 shown.
        context.getSharedPreferences("Aldo Ferrant", Context.MODE_PRIVATE).edit()
                .putLong("time", System.currentTimeMillis() - 25 * 3600 * 1000L).putInt("SharedEnd", 70).commit();
        WallpaperActivity activity = openPlayer("aldo-ferrant", "Aldo Ferrant");

        List<Model> wallpapers = wallpapers(activity);
        // Ten more are added, making 80 newest first. The ten new ones, at indexes 0 to 9, carry
        // the new flag.
        assertEquals(80, wallpapers.size());
        assertEquals("http://content.example/wallpaper/aldo-ferrant/org/80.png", wallpapers.get(0).getName());
        assertTrue(wallpapers.get(9).isNewFlag());
        assertFalse(wallpapers.get(10).isNewFlag());
        // The new count is stored, so the next update grows from 80.
        assertEquals(80, activity.sharedPreferences.getInt("SharedEnd", 0));
    }

    @Test
    public void withoutNetworkRetryLoadsOnceItIsBack() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows the no-internet dialog instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent().putExtra("intentType", "intentCetogory").putExtra("Url", "bruno-castellan").putExtra("Name", "Bruno Castellan");
        final WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();

        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_internet), shadowOf(offline).getMessage().toString());
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Retrying while still offline shows a fresh dialog rather than reusing the first one.
        assertTrue(again != offline && again.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Retrying once connected runs the load; this player's data holds 12 wallpapers.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> activity.adapter != null);
        assertEquals(12, wallpapers(activity).size());
    }

    @Test
    public void heartTogglesFavouritesAndTheFavouritesScreenListsThem() {
        // With nothing saved, the favourites screen shows its empty notice.
        assertEquals(View.VISIBLE, openFavourites().findViewById(R.id.fav_alert).getVisibility());
        WallpaperActivity player = openPlayer("bruno-castellan", "Bruno Castellan");
        String first = wallpapers(player).get(0).getName();

        // After the heart tap, the model's isfavFlag reads false and the stored favourites begin
        // with that wallpaper.
        cell(player, 0, R.id.fav).performClick();
        assertFalse(wallpapers(player).get(0).isfavFlag());
        assertEquals(first, Constatnt.getFavModel(context).get(0).getName());

        WallpaperActivity favourites = openFavourites();
        assertEquals(1, favourites.namelist.size());
        assertEquals(first, wallpapers(favourites).get(0).getName());
        assertEquals(View.GONE, favourites.findViewById(R.id.fav_alert).getVisibility());
        // The heart in favourites removes the entry from both the list and the store, which brings
        // the empty notice back.
        cell(favourites, 0, R.id.fav).performClick();
        assertEquals(0, favourites.namelist.size());
        assertEquals(0, Constatnt.getFavModel(context).size());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.fav_alert).getVisibility());
    }

    @Test
    public void everyThirdTapShowsTheInterstitialBeforeTheDetail() {
        WallpaperActivity activity = openPlayer("bruno-castellan", "Bruno Castellan");
        View wallpaper = cell(activity, 0, R.id.image_view);

        // Two taps raise the shared counter to 2, and each starts the detail directly. The first
        // started intent is discarded and the second is checked.
        wallpaper.performClick();
        wallpaper.performClick();
        assertEquals(2, Constatnt.getSharedads(context));
        shadowOf(activity).getNextStartedActivity();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(wallpapers(activity).get(0).getName(), detail.getStringExtra("image"));
        assertTrue(detail.getBooleanExtra("isfav", false));

        // The third tap resets the counter to 0 and shows the interstitial. The detail starts only
        // once the ad closes, after a short idle.
        wallpaper.performClick();
        assertEquals(0, Constatnt.getSharedads(context));
        assertNull("waits for the ad to close", shadowOf(activity).getNextStartedActivity());
        idle(10);
        assertEquals(DeatilActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adFreeTimeShowsNoAdsAndTheDetailResultMarksTheTappedWallpaper() {
        startAdFreeTime();
        WallpaperActivity activity = openPlayer("bruno-castellan", "Bruno Castellan");
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
        // With ad-free time there is no banner, and all 12 entries are wallpapers with no native
        // rows.
        assertEquals(12, activity.namelist.size());

        cell(activity, 3, R.id.image_view).performClick();
        // Taps are not counted while ads are off.
        assertEquals(0, Constatnt.getSharedads(context));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // A result with result_flag false sets isfavFlag false on the tapped wallpaper at position
        // 3 only; position 0 keeps true.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("result_flag", false));
        assertFalse(wallpapers(activity).get(3).isfavFlag());
        assertEquals(detail.getStringExtra("image"), wallpapers(activity).get(3).getName());
        assertTrue(wallpapers(activity).get(0).isfavFlag());
    }
}
