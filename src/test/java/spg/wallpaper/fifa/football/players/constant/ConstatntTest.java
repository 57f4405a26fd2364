/*
 * Checks three Constatnt helpers against the application's own preferences and a served host. It
 * tests whether ads are on for a given stored reward window, that a favourites list survives a
 * write and a read, and that a relative path passed to the wallpaper API client resolves under its
 * base URL.
 */
package spg.wallpaper.fifa.football.players.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import spg.wallpaper.fifa.football.players.model.Model;
import spg.wallpaper.fifa.football.players.retro.ApiClient;
import spg.wallpaper.fifa.football.players.retro.ApiInterface;
import stubs.ContentHosts;

@RunWith(RobolectricTestRunner.class)
public class ConstatntTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Stores a window that began minutesAgo minutes plus one second back. The extra second keeps
     * whole-minute elapsed time equal to minutesAgo.
     */
    private void storeRewardWindow(long minutesAgo, int remainingMinutes) {
        context.getSharedPreferences("FIFA Football Player", Context.MODE_PRIVATE).edit()
                .putLong("rewardmin", System.currentTimeMillis() - minutesAgo * 60000 - 1000)
                .putInt("rewardremainingmin", remainingMinutes).commit();
    }

    @Test
    public void adsAreOnUnlessAdFreeMinutesRemain() {
        assertTrue("nothing stored", Constatnt.CountRemainingMin(context));
        // With 5 minutes stored: 2 gone leaves 3, so ads are off; 5 gone leaves exactly 0, which
        // already counts as ads on; 7 gone is past the window.
        storeRewardWindow(2, 5);
        assertFalse("3 minutes left", Constatnt.CountRemainingMin(context));
        storeRewardWindow(5, 5);
        assertTrue("exactly 0 left", Constatnt.CountRemainingMin(context));
        storeRewardWindow(7, 5);
        assertTrue("window passed", Constatnt.CountRemainingMin(context));
    }

    @Test
    public void favouritesAreKeptWholeAndReadBack() {
        assertEquals(0, Constatnt.getFavModel(context).size());
        ArrayList<Model> favourites = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            Model model = new Model();
            model.setName(name);
            model.setThumb("t/" + name);
            favourites.add(model);
        }
        Constatnt.addFavorite(context, favourites);

        ArrayList<Model> read = Constatnt.getFavModel(context);
        assertEquals(2, read.size());
        // Order and both fields come back: the second entry keeps its name and its thumb.
        assertEquals("b.png", read.get(1).getName());
        assertEquals("t/b.png", read.get(1).getThumb());
    }

    @Test
    public void relativeUrlReachesTheContentHost() throws Exception {
        try (ContentHosts hosts = new ContentHosts()) {
            ApiInterface api = ApiClient.getWallpaperClient("http://content.example/wallpaper/").create(ApiInterface.class);
            // The path, query included, is resolved against the base URL. The reply body must
            // equal the content file character for character.
            String body = api.getcategoryWiseWallpaper("bruno-castellan/data.json?" + System.currentTimeMillis()).execute().body().string();
            assertEquals(new String(Files.readAllBytes(Paths.get("stubs/hosts/content.example/wallpaper/bruno-castellan/data.json")), "UTF-8"), body);
        }
    }
}
