/*
 * Drives the main drawer screen under Robolectric. Each test builds the activity, waits through
 * the inherited idle and until helpers, then reads back what the activity produced: the toolbar
 * title, drawer rows, started intents, notifications, toasts and stored preferences. Drawer rows
 * go through clickDrawerRow, which opens the drawer, renders frames so the slide completes, clicks
 * the row's view, and renders again so the close and the resulting screen change settle. The
 * settings tests swap the served content folder before building the activity, so the reply fetched
 * at startup is the JSON the test wrote. Preference values written by one step are read by the
 * next, so step order within a test matters.
 */
package spg.wallpaper.fifa.football.players.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import spg.wallpaper.fifa.football.players.Host;
import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.constant.Constatnt;
import spg.wallpaper.fifa.football.players.fragment.Category;
import spg.wallpaper.fifa.football.players.fragment.OurAppFragment;
import spg.wallpaper.fifa.football.players.fragment.PrivacyPolicy;
import stubs.ContentHosts;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerActivityTest extends Host {
    /**
     * Holds the settings reply files written by startWithSettingsReply. JUnit deletes the folder
     * after each test, so one test's reply is never served in the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The drawer slides as it is drawn, and Robolectric draws no frames by itself: 700 ms of them.
     */
    private static void drawFrames(MainDrawerActivity activity) {
        // Drawing needs a target. A 320 by 470 ARGB bitmap gives the decor view a canvas, so every
        // pass runs its full draw code, including the drawer's animation step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // 44 passes of 16 ms come to 704 ms, just over the 700 ms the slide needs.
        for (int i = 0; i < 44; i++) {
            idle(16);
            // Drawing after each time step is what moves the slide forward. Idling alone would
            // leave the drawer part way open.
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void openDrawer(MainDrawerActivity activity) {
        // Opening only starts the slide; the frames that follow carry it to fully open, so rows
        // can then be clicked.
        activity.mDrawerLayout.openDrawer(GravityCompat.START);
        drawFrames(activity);
    }

    /**
     * Row indexes follow the drawer order: 0 home, 1 favourites, 2 other apps, 3 rate, 4 share, 5
     * feedback, 6 privacy policy, 7 ad-free time.
     */
    private static void clickDrawerRow(MainDrawerActivity activity, int row) {
        openDrawer(activity);
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        // The row view is built from the adapter rather than found on screen, so the click reaches
        // whatever listener the adapter sets on that view.
        drawer.getAdapter().getView(row, null, drawer).performClick();
        // Frames after the click let the drawer close and the chosen screen or intent take effect
        // before the caller asserts.
        drawFrames(activity);
    }

    private static CharSequence title(MainDrawerActivity activity) {
        // Reads the toolbar's title, which the drawer rows and the language change both update.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    @Test
    public void startShowsToolbarDrawerAndHomeList() {
        MainDrawerActivity activity = startApp();

        assertEquals("Home", title(activity));
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        // Eight rows, indexes 0 to 7, with ad-free time as the last.
        assertEquals(8, drawer.getAdapter().getCount());
        TextView lastRow = drawer.getAdapter().getView(7, null, drawer).findViewById(R.id.drawer_title);
        assertEquals("Ad-free Time", lastRow.getText().toString());
        RecyclerView home = activity.findViewById(R.id.category_list);
        // The home list's first child is the first player from the served category data.
        assertEquals("Aldo Ferrant", ((TextView) home.getChildAt(0).findViewById(R.id.player_name)).getText().toString());
        // Startup also logs the Crashlytics start under the Fabric tag; only the first entry for
        // that tag is checked.
        assertEquals("started Crashlytics for spg.wallpaper.fifa.football.players", ShadowLog.getLogsForTag("Fabric").get(0).msg);
    }

    /**
     * Closes the default host server and opens one rooted at the temporary folder, so the only
     * settings reply served is the given JSON. The file path is the host followed by the request
     * path, the same layout the other content files use.
     */
    private MainDrawerActivity startWithSettingsReply(String json) throws Exception {
        hosts.close();
        File reply = new File(folder.getRoot(), "wallpapers.example/android/version/spg.wallpaper.fifa.football.players.json");
        reply.getParentFile().mkdirs();
        Files.write(reply.toPath(), json.getBytes(StandardCharsets.UTF_8));
        hosts = new ContentHosts(folder.getRoot());
        // setup runs the lifecycle through resume, so the request made at startup already reaches
        // the new host.
        return Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
    }

    @Test
    public void settingsReplyPostsNotificationAndStoresAdTypeAndHours() throws Exception {
        // With vCode present, the reply both posts a notification and stores adform and updateHrs.
        MainDrawerActivity activity = startWithSettingsReply("{\"vCode\": \"16\", \"adform\": \"facebook\", \"updateHrs\": \"6\"}");
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // The reply arrives asynchronously, so the test polls until exactly one notification
        // exists.
        until(() -> shadowOf(notifications).size() == 1);
        assertEquals(activity.getString(R.string.wofwltsfwus), shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        assertEquals("facebook", Constatnt.getSharedadType(activity));
        assertEquals(6, Constatnt.getUpdatedHours(activity));
    }

    @Test
    public void settingsReplyWithoutVCodeOrWithAnotherAdformChangesNothingOfThat() throws Exception {
        MainDrawerActivity activity = startWithSettingsReply("{\"adform\": \"facebook\", \"updateHrs\": \"6\"}");
        // 40 waits of 50 ms give the reply 2 s to be handled. Without vCode, the defaults, admob
        // and 24 hours, still hold afterwards.
        for (int i = 0; i < 40; i++) {
            idle(50);
        }
        assertEquals("admob", Constatnt.getSharedadType(activity));
        assertEquals(24, Constatnt.getUpdatedHours(activity));

        // vCode 15 with an unknown adform stores the hours, but leaves the ad type at admob and
        // posts no notification.
        activity = startWithSettingsReply("{\"vCode\": \"15\", \"adform\": \"other\", \"updateHrs\": \"6\"}");
        final Context context = activity;
        // Waiting for the hours to change shows the reply was handled. Without this wait, the
        // negative checks below could pass only because nothing had run yet.
        until(() -> Constatnt.getUpdatedHours(context) == 6);
        assertEquals("admob", Constatnt.getSharedadType(activity));
        assertEquals(0, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void drawerFragmentRowsShowTheirScreensAndTitles() {
        MainDrawerActivity activity = startApp();

        clickDrawerRow(activity, 2);
        assertTrue(activity.currentFragment instanceof OurAppFragment);
        assertEquals("Other Apps", title(activity));
        ListView apps = activity.findViewById(R.id.our_apps_list);
        assertEquals(2, apps.getAdapter().getCount());
        // Clicking the second of the two rows starts a view intent whose data is the OUR_APPS
        // link.
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        assertEquals(Uri.parse(Constatnt.Url.OUR_APPS), shadowOf(activity).getNextStartedActivity().getData());

        clickDrawerRow(activity, 6);
        assertTrue(activity.currentFragment instanceof PrivacyPolicy);
        assertEquals("Privacy Policy", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_text).getVisibility());

        // Row 0 brings back the home fragment and its title, so switching works in both
        // directions.
        clickDrawerRow(activity, 0);
        assertTrue(activity.currentFragment instanceof Category);
        assertEquals("Home", title(activity));
    }

    @Test
    public void drawerIntentRowsFavouritesRateShareAndFeedback() {
        MainDrawerActivity activity = startApp();

        // Favourites is not a fragment: the row starts WallpaperActivity with intentType
        // intentFav.
        clickDrawerRow(activity, 1);
        Intent favourites = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), favourites.getComponent().getClassName());
        assertEquals("intentFav", favourites.getStringExtra("intentType"));
        clickDrawerRow(activity, 3);
        // Rate tries the market link first; the next test covers the web fallback.
        assertEquals("market://details?id=spg.wallpaper.fifa.football.players", shadowOf(activity).getNextStartedActivity().getDataString());
        clickDrawerRow(activity, 4);
        // Share is wrapped in a chooser, so the shared text sits in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Football Players Wallpapers"));
        clickDrawerRow(activity, 5);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@wallpapers.example", feedback.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebWhenNoAppTakesMarketLinks() {
        MainDrawerActivity activity = startApp();
        String web = "http://play.google.com/store/apps/details?id=spg.wallpaper.fifa.football.players";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser is registered, and only for the web link. With checkActivities on,
        // starting the market link finds no handler and throws, which sends the activity to its
        // web fallback.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);

        clickDrawerRow(activity, 3);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void secondBackWithinTwoSecondsClosesTheDrawerElseLeaves() {
        MainDrawerActivity activity = startApp();
        String again = activity.getString(R.string.clickbackagaintoexit);

        // The first back press only shows the toast and opens a two-second window.
        activity.onBackPressed();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        // 2100 ms lets that window lapse, so the next press counts as a first press again.
        idle(2100);
        openDrawer(activity);
        // This press only reopens the window. The second press falls inside it and closes the open
        // drawer instead of leaving the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        drawFrames(activity);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer now closed, another press inside the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageSetRestartsTheAppInIt() {
        MainDrawerActivity activity = startApp();
        shadowOf(activity).clickMenuItem(R.id.chlangid);
        TextView english = activity.dialog.findViewById(R.id.en);
        TextView french = activity.dialog.findViewById(R.id.fr);
        // The dialog marks the current language, English by default, in white and the other
        // languages in light gray.
        assertEquals(activity.getResources().getColor(R.color.white), ((ColorDrawable) english.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.lightgray), ((ColorDrawable) french.getBackground()).getColor());

        // Tapping French moves the white highlight to it.
        french.performClick();
        assertEquals(activity.getResources().getColor(R.color.white), ((ColorDrawable) french.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.lightgray), ((ColorDrawable) english.getBackground()).getColor());
        activity.dialog.findViewById(R.id.set).performClick();

        // Set with a different language stores it and finishes the activity, handing over a
        // restart intent.
        assertTrue(activity.isFinishing());
        assertEquals("fr", Constatnt.getLanguage(activity));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // Building the activity from the captured intent plays out the restart. After 700 ms the
        // toolbar shows the French home title.
        MainDrawerActivity restarted = Robolectric.buildActivity(MainDrawerActivity.class, restart).setup().get();
        idle(700);
        assertEquals("Accueil", title(restarted));

        shadowOf(restarted).clickMenuItem(R.id.chlangid);
        restarted.dialog.findViewById(R.id.set).performClick();
        // Pressing Set with French still selected leaves the activity running.
        assertFalse("the same language does not restart", restarted.isFinishing());
    }

    @Test
    public void watchedVideosAddFiveMinutesEachAndHideTheHomeBanner() {
        // Counts the timer threads before the app starts, so the end check compares against this
        // baseline rather than zero.
        long timersBefore = timerThreads();
        ActivityController<MainDrawerActivity> app = Robolectric.buildActivity(MainDrawerActivity.class).setup();
        idle(700);
        MainDrawerActivity activity = app.get();
        clickDrawerRow(activity, 7);
        final TextView remaining = activity.rewardDialog.findViewById(R.id.remaintext);
        View watch = activity.rewardDialog.findViewById(R.id.btnwadid);

        watch.performClick();
        // The spinner is shown while the video loads.
        assertEquals(View.VISIBLE, activity.rewardDialog.findViewById(R.id.spinner_reward).getVisibility());
        // Each watched video adds 5 minutes. The label refreshes on a timer, hence the polling.
        until(() -> remaining.getText().toString().equals("You have 5 minutes of ad-free time left"));
        // CountRemainingMin returns false while ad-free minutes remain, and in that state the home
        // banner container is hidden.
        assertFalse(Constatnt.CountRemainingMin(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.llAdContainer).getVisibility());

        watch.performClick();
        // A second video adds another 5 minutes, for 10 in total.
        until(() -> remaining.getText().toString().equals("You have 10 minutes of ad-free time left"));

        app.pause().stop().destroy();
        // Destroying the activity must stop the label's refresh timers; the count falling back to
        // the baseline shows none were left running.
        until(() -> timerThreads() <= timersBefore);
    }

    /** The label's refresh timers, a thread each while they run. */
    private static long timerThreads() {
        // java.util.Timer names its threads Timer- followed by a number unless it is given a name,
        // so this counts every such timer still alive.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void failedVideoLoadHidesTheSpinnerAndSaysSo() {
        // With failLoads set, the video load fails. The failure handler must hide the spinner and
        // show the generic error toast.
        MobileAds.failLoads = true;
        MainDrawerActivity activity = startApp();
        clickDrawerRow(activity, 7);

        activity.rewardDialog.findViewById(R.id.btnwadid).performClick();
        idle(100);
        assertEquals(View.GONE, activity.rewardDialog.findViewById(R.id.spinner_reward).getVisibility());
        assertEquals(activity.getString(R.string.somewentwrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoExtendsTheStoredWindowByFiveMinutes() {
        MainDrawerActivity activity = startApp();
        clickDrawerRow(activity, 7);
        SharedPreferences reward = activity.getSharedPreferences("FIFA Football Player", Context.MODE_PRIVATE);
        // {minutes since the window was stored, minutes it had, minutes after the video}; -1: none stored
        int[][] cases = {{-1, -1, 5}, {10, 7, 5}, {0, 7, 12}, {3, 7, 9}};
        // Each case holds minutes since the window was stored, the minutes it had, and the
        // expected result. When time is left, the result is the leftover plus 5: {3, 7} leaves 4,
        // giving 9, and {0, 7} gives 12. When the window is over or nothing is stored, the result
        // is 5: {10, 7} gives 5.
        for (int[] c : cases) {
            if (c[0] == -1) {
                reward.edit().clear().commit();
            } else {
                // Backdating by whole minutes plus one extra second keeps the elapsed time just
                // over c[0] minutes, so whole-minute arithmetic counts exactly c[0].
                reward.edit().putLong("rewardmin", System.currentTimeMillis() - c[0] * 60000L - 1000)
                        .putInt("rewardremainingmin", c[1]).commit();
            }
            // Each case loads a fresh video and shows it; showing credits the reward, which
            // rewrites rewardremainingmin.
            activity.loadRewardedVideo();
            idle(10);
            activity.mRewardedVideoAd.show();
            idle(10);
            assertEquals(c[2], reward.getInt("rewardremainingmin", -1));
        }
    }
}
