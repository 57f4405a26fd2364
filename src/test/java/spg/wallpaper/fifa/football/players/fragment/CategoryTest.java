/*
 * Tests the home fragment inside the main drawer screen: toolbar search filtering the player list,
 * a player tap opening that player's wallpapers, and which banner and native ad row appear for
 * each ad setting. The ad type is set through Constatnt.setSharedadType before startApp, because
 * the fragment reads it while the activity starts. A reward window in the FIFA Football Player
 * preferences turns both kinds of ad off.
 */
package spg.wallpaper.fifa.football.players.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spg.wallpaper.fifa.football.players.Host;
import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.activity.MainDrawerActivity;
import spg.wallpaper.fifa.football.players.activity.WallpaperActivity;
import spg.wallpaper.fifa.football.players.constant.Constatnt;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends Host {

    private static RecyclerView homeList(MainDrawerActivity activity) {
        return activity.findViewById(R.id.category_list);
    }

    @Test
    public void searchFiltersTheHomeList() {
        MainDrawerActivity activity = startApp();
        // The search view is the action view of the toolbar's search item.
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        View noResults = activity.findViewById(R.id.no_results);

        // "bru" matches exactly one player.
        search.setQuery("bru", false);
        // The short idle lets the filtered list lay out before its first child is read.
        idle(100);
        assertEquals(1, homeList(activity).getAdapter().getItemCount());
        assertEquals("Bruno Castellan", ((TextView) homeList(activity).getChildAt(0).findViewById(R.id.player_name)).getText().toString());
        // "zzz" matches no player and shows the no-results view.
        search.setQuery("zzz", false);
        assertEquals(0, homeList(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noResults.getVisibility());
        // An empty query restores all 12 players and hides the no-results view again.
        search.setQuery("", false);
        assertEquals(12, homeList(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, noResults.getVisibility());
    }

    @Test
    public void tapOnAPlayerOpensItsWallpapers() {
        MainDrawerActivity activity = startApp();

        // The image in the second row carries the click. The started intent carries that player's
        // path as Url and display name as Name.
        homeList(activity).getChildAt(1).findViewById(R.id.img_player).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("intentCetogory", intent.getStringExtra("intentType"));
        assertEquals("bruno-castellan", intent.getStringExtra("Url"));
        assertEquals("Bruno Castellan", intent.getStringExtra("Name"));
    }

    @Test
    public void audienceNetworkBannerAndNativeRowWhileAdsAreOn() {
        Constatnt.setSharedadType(RuntimeEnvironment.getApplication(), "facebook");
        MainDrawerActivity activity = startApp();
        RecyclerView home = homeList(activity);

        LinearLayout banner = activity.findViewById(R.id.llAdContainer);
        // With the audience network type, the banner fills llAdContainer and the admob container
        // stays gone.
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
        // One native row is added: 12 players plus 1 makes 13.
        assertEquals(13, home.getAdapter().getItemCount());
        // The native row sits at position 11. Scrolling there first makes its view holder exist.
        home.scrollToPosition(11);
        idle(100);
        View adRow = home.findViewHolderForAdapterPosition(11).itemView;
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.adContentLayout).getVisibility());
    }

    @Test
    public void failedAudienceNetworkBannerFallsBackToAdmob() {
        Constatnt.setSharedadType(RuntimeEnvironment.getApplication(), "facebook");
        // Forcing the banner load to fail makes the fragment place a single admob view in
        // ad_view_container instead, and no native row is added, leaving 12 items.
        AdError.failLoads = true;
        MainDrawerActivity activity = startApp();

        FrameLayout admob = activity.findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertEquals(1, admob.getChildCount());
        assertEquals(12, homeList(activity).getAdapter().getItemCount());
    }

    @Test
    public void noBannerOrNativeRowWhileAdFreeMinutesRemain() {
        Context context = RuntimeEnvironment.getApplication();
        Constatnt.setSharedadType(context, "facebook");
        // A window started now with 5 minutes hides both banners and the native row, even with the
        // audience network type set.
        context.getSharedPreferences("FIFA Football Player", Context.MODE_PRIVATE).edit()
                .putLong("rewardmin", System.currentTimeMillis()).putInt("rewardremainingmin", 5).commit();
        MainDrawerActivity activity = startApp();
        idle(100);

        assertEquals(View.GONE, ((LinearLayout) activity.findViewById(R.id.llAdContainer)).getChildAt(0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
        assertEquals(12, homeList(activity).getAdapter().getItemCount());
    }
}
