/*
 * Robolectric tests for DeatilActivity, opened with the extras WallpaperActivity passes. They run
 * under Host, whose content hosts serve the image URLs and whose idle and until drive the main
 * looper while Glide loads in the background.
 */
package spg.wallpaper.fifa.football.players.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import spg.wallpaper.fifa.football.players.Host;
import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.constant.Constatnt;

@RunWith(RobolectricTestRunner.class)
public class DeatilActivityTest extends Host {
    private static final String IMAGE = "http://content.example/wallpaper/bruno-castellan/org/3.png";

    /**
     * The detail screen as WallpaperActivity.getIntentWall opens it, for a wallpaper that is not a
     * favourite (isfav true, by the lists' inverted rule).
     */
    private static DeatilActivity openDetail() {
        Intent intent = new Intent().putExtra("image", IMAGE).putExtra("isfav", true)
                .putExtra("thumb", "http://content.example/wallpaper/bruno-castellan/tmb/3.png");
        return Robolectric.buildActivity(DeatilActivity.class, intent).setup().get();
    }

    @Test
    public void favouriteToggleIsStoredAndHandedBackOnLeaving() {
        DeatilActivity activity = openDetail();

        // One click from isfav true appends this image to the stored favourites.
        activity.findViewById(R.id.detail_fav).performClick();
        assertEquals(IMAGE, Constatnt.getFavModel(activity).get(0).getName());
        // Leaving returns the result that the last showFavourite set, which now holds false.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("result_flag", true));

        // The favourites stored above remain. The first click adds a second entry with the same
        // name, and the second click removes both, giving a size of 0.
        activity = openDetail();
        activity.findViewById(R.id.detail_fav).performClick();
        activity.findViewById(R.id.detail_fav).performClick();
        assertEquals(0, Constatnt.getFavModel(activity).size());
        activity.onSupportNavigateUp();
        // After two toggles the flag is back to true.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result_flag", false));
    }

    @Test
    public void buttonSetsTheImageAsTheWallpaper() {
        final DeatilActivity activity = openDetail();

        activity.findViewById(R.id.set_wallpaper).performClick();
        // until polls for up to 20 seconds because the bitmap is decoded off the main thread.
        until(() -> shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // The bitmap reaches WallpaperManager at its loaded size, 180 pixels wide for this file.
        assertEquals(180, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
