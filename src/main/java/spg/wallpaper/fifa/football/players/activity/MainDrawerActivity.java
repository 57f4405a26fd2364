/*
 * Hosts the main screen: a navigation drawer whose eight entries either swap a fragment into the
 * frame container, launch another activity or intent, or open a rewarded-video dialog. onCreate
 * applies the saved language before inflating the layout and builds the drawer. When a network is
 * available it also fetches a remote JSON config that can raise an update notification and store
 * ad and update-hour settings. displayView performs every drawer action and records the selected
 * position and currentFragment, which the drawer title, search box and query callbacks read later.
 * A finished rewarded video adds ad-free minutes to shared preferences, and a per-minute timer
 * turns them into a label, while a language dialog stores a chosen code and restarts the activity
 * when it changed.
 */
package spg.wallpaper.fifa.football.players.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.drakeet.support.toast.ToastCompat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.adapter.NavigationDrawerListAdapter;
import spg.wallpaper.fifa.football.players.constant.Constatnt;
import spg.wallpaper.fifa.football.players.fragment.Category;
import spg.wallpaper.fifa.football.players.fragment.OurAppFragment;
import spg.wallpaper.fifa.football.players.fragment.PrivacyPolicy;
import spg.wallpaper.fifa.football.players.model.NavigationDrawerItem;
import spg.wallpaper.fifa.football.players.retro.ApiClient;
import spg.wallpaper.fifa.football.players.retro.ApiInterface;

/**
 * Receives search box text as the query listener and passes it on only while the current fragment
 * is a Category.
 */
public class MainDrawerActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Raw "vCode" string from the remote config, parsed as an integer when it arrives.
     */
    String vCode;
    /**
     * True from a first back press until the 2,000 ms reset in onBackPressed runs; a second press
     * inside that window leaves or closes the drawer.
     */
    boolean exitPending = false;
    ProgressBar rewardprogressBar;
    private MenuItem searchItem;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    private ActionBarDrawerToggle mDrawerToggle;
    private ListView mDrawerList;
    private TypedArray navigationMenuIcons;
    String[] navigationMenuTitles;
    private SearchView searchView;
    private ArrayList<NavigationDrawerItem> navigationDrawerItems;
    private NavigationDrawerListAdapter adapter;
    /**
     * Set when the user taps watch in the reward dialog, so a video that finishes loading is shown
     * at once; cleared by closing the dialog, pressing back, or the video closing or completing.
     */
    boolean isreardadClick = false;
    public DrawerLayout mDrawerLayout;
    /**
     * Last position passed to displayView, including positions that open no fragment, so it can
     * differ from the fragment actually shown.
     */
    int selectedNavigationItemPosition = 0;
    private Fragment homeFragment;
    private Fragment favoriteListFragment;
    private Fragment privacyFragment;
    private Fragment ourAppFragment;
    private Fragment allSectionFragment;
    /**
     * Last fragment chosen for the frame; positions 1, 3, 4, 5 and 7 leave it unchanged.
     */
    Fragment currentFragment = null;
    private Call<ResponseBody> call;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Language code taken from the tag of the highlighted view in the language dialog; the set
     * button saves it.
     */
    String selectedLang;
    /**
     * True between onResume and onStop; the language dialog is shown only while it is true.
     */
    private boolean visible = false;


    private TextView English, Croatian, CZech, Danish, Dutch, French, German,
            Irish, Italian, Japanese, Korean,
            Polish, Portuguese, Russian, Spanish, Swedish, Turkish;

    private Button set;
    /**
     * The 17 language views of the dialog, each matched to a language code by comparing its tag.
     */
    private TextView[] textViewArray;
    Dialog dialog, rewardDialog;
    // The label's refresh timer; a new one replaces it, and onDestroy cancels it.
    Timer timer;

    /**
     * Rewarded video instance shared by the dialog, the loader and the lifecycle callbacks, which
     * forward resume, pause and destroy to it.
     */
    RewardedVideoAd mRewardedVideoAd;
    /**
     * Label in the reward dialog that the timer task fills with the remaining ad-free minutes.
     */
    TextView remainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so that the layout and strings are resolved with the stored
        // language.
        setCurrLang();

        setContentView(R.layout.activity_homescreen_);

        // Analytics setup failures are swallowed so the screen still loads.
        try {
            FirebaseApp.initializeApp(this);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setCurrentScreen(this, "MainDrawerActivity", getClass().getSimpleName());

        } catch (Exception ignored) {

        }

        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            toolbar.setTitleTextColor(Color.WHITE);
        }

        // This preferences file holds the reward keys "rewardmin" and "rewardremainingmin"; one
        // editor is kept and reused for writes.
        sharedPreferences = getSharedPreferences("FIFA Football Player", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        try {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        } catch (Exception ignored) {

        }

        //navigation drawer start
        navigationMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navigationMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.list_slidermenu);

        navigationDrawerItems = new ArrayList<NavigationDrawerItem>();

        // Builds one drawer item for each index 0 to 7 from the parallel title and icon arrays;
        // only the first item passes true, and an index with no icon resource yields -1.
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[0], navigationMenuIcons.getResourceId(0, -1), true));
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[1], navigationMenuIcons.getResourceId(1, -1), false));
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[2], navigationMenuIcons.getResourceId(2, -1), false));
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[3], navigationMenuIcons.getResourceId(3, -1), false));
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[4], navigationMenuIcons.getResourceId(4, -1), false));
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[5], navigationMenuIcons.getResourceId(5, -1), false));
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[6], navigationMenuIcons.getResourceId(6, -1), false));
        navigationDrawerItems.add(new NavigationDrawerItem(navigationMenuTitles[7], navigationMenuIcons.getResourceId(7, -1), false));

        // The resource ids were already copied into the items as ints, so recycling the typed
        // array here does not affect them.
        navigationMenuIcons.recycle();

        adapter = new NavigationDrawerListAdapter(this, navigationDrawerItems);
        mDrawerList.setAdapter(adapter);


        // Both description strings are the app name; the toggle also draws the drawer indicator in
        // the toolbar.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name) {

            public void onDrawerOpened(View drawerView) {

                // Closes the soft keyboard of the focused view when the drawer opens.
                View view = MainDrawerActivity.this.getCurrentFocus();
                if (view != null) {  // if nothing is in focus, view will be null and cause force close
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Restores the title only for positions 0, 2 and 6, the ones that swap a fragment
                // into the frame.
                if (selectedNavigationItemPosition == 0 || selectedNavigationItemPosition == 2 || selectedNavigationItemPosition == 6)
                    getSupportActionBar().setTitle(navigationMenuTitles[selectedNavigationItemPosition]);

                super.onDrawerClosed(drawerView);
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        //navigation drawer end

        if (Constatnt.isNetworkAvailable(MainDrawerActivity.this)) {
            getAdTypeAndVersionCode();
        }

        //initially open home screen
        if (savedInstanceState == null) {
            displayView(0);
        }
        try {
            // Crash reporting starts last, and any failure there is ignored.
            Fabric.with(this, new Crashlytics());
        } catch (Exception ignored) {

        }
    }

    /**
     * Public entry point to displayView for callers outside this class.
     */
    public void changeFragment(int index) {
        displayView(index);
    }

    /**
     * Posts a notification whose tap opens this package's store details page.
     */
    public void notifyAboutEvent() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            PendingIntent contentIntent = PendingIntent.getActivity(MainDrawerActivity.this, 0,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())), 0);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel id "0" and notification id 0 are fixed, so a later call replaces the
            // earlier notification instead of adding another.
            String NOTIFICATION_CHANNEL_ID = String.valueOf(0);
            String CHANNEL_NAME = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, importance);

            Notification notification = new Notification.Builder(this)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.wofwltsfwus))
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Lights are set before the channel is registered, because a registered channel's
            // behaviour is fixed when it is created.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(0, notification);
            }
        } else {
            // Below API 26 there are no channels, so the notification is built with
            // NotificationCompat and posted directly.
            PendingIntent contentIntent = PendingIntent.getActivity(MainDrawerActivity.this, 0,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())), 0);
            Notification notification = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.wofwltsfwus))
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .build();


            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.notify(0, notification);
        }

    }

    private int getNotificationIcon() {
        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) ? R.mipmap.ic_launcher_round : R.mipmap.ic_launcher_round;
    }

    /**
     * Fetches the remote config asynchronously; results are only written to preferences and may
     * arrive after the user has moved on.
     */
    private void getAdTypeAndVersionCode() {
        try {
            if (this.getPackageName() != null) {
                // The path is the package name plus ".json?" and the current time in milliseconds,
                // so each request path differs.
                call = ApiClient.getAdtypeClient("http://wallpapers.example/android/version/").create(ApiInterface.class).getAdtype(this.getPackageName() + ".json?" + System.currentTimeMillis());
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // A null body or an empty string leaves every stored setting unchanged.
                        if (response.body() != null) {
                            try {
                                String result = response.body().string();
                                if (!result.isEmpty()) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getString throws when a key is absent, and the catch below
                                    // then skips every later step, so a missing "vCode" also skips
                                    // the ad type and update hours.
                                    vCode = jsonObject.getString("vCode");

                                    // Compares as an integer: "16" raises the notification, "15"
                                    // does not, and a non-numeric value throws into the catch.
                                    if (Integer.parseInt(vCode) > 15)
                                        notifyAboutEvent();

                                    // Only the two accepted ad form values are saved; any other
                                    // value keeps the previous setting.
                                    if (jsonObject.getString("adform").equals("facebook") || jsonObject.getString("adform").equals("admob")) {
                                        Constatnt.setSharedadType(MainDrawerActivity.this, jsonObject.getString("adform"));
                                    }

                                    // A non-empty "updateHrs" must parse as an integer or the
                                    // catch swallows it; an empty value keeps the stored hour.
                                    if (!jsonObject.getString("updateHrs").isEmpty()) {
                                        int UpdatedHour = Integer.valueOf(jsonObject.getString("updateHrs"));
                                        Constatnt.setUpdatedHour(MainDrawerActivity.this, UpdatedHour);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Network failures are ignored and the stored settings stay as they were.
                    public void onFailure(Call<ResponseBody> call, Throwable th) {
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Performs the action for a drawer position: 0, 2 and 6 choose a fragment, 1 opens favourites,
     * 3 to 5 send intents, and 7 opens the reward dialog.
     */
    public void displayView(int position) {
        // Sets the title from the position selected before this call; onDrawerClosed sets it again
        // once the new position is recorded.
        if (selectedNavigationItemPosition == 0 || selectedNavigationItemPosition == 2 || selectedNavigationItemPosition == 6)
            getSupportActionBar().setTitle(navigationMenuTitles[selectedNavigationItemPosition]);

        switch (position) {

            // Home always gets a new Category instance and collapses any open search view.
            case 0://home Screen
                if (searchView != null) {
                    searchView.onActionViewCollapsed();
                }
                homeFragment = new Category();
                currentFragment = homeFragment;
                break;

            // Favourites open WallpaperActivity with the "intentFav" extra, and the frame keeps
            // its fragment.
            case 1:
                Intent intent = new Intent(this, WallpaperActivity.class);
                intent.putExtra("intentType", "intentFav");
                startActivity(intent);

                break;


            // Other Apps and Privacy fragments are created on first use and reused afterwards.
            case 2: //Other Apps
                if (ourAppFragment == null) {
                    ourAppFragment = new OurAppFragment();
                }
                currentFragment = ourAppFragment;
                break;

            case 3://Rate Us
                mDrawerLayout.closeDrawer(mDrawerList);
                selectedNavigationItemPosition = position;
                rateUs();
                break;

            case 4://share

                mDrawerLayout.closeDrawer(mDrawerList);
                selectedNavigationItemPosition = position;
                try {

                    Intent Shareintent = new Intent();
                    Shareintent.setAction(Intent.ACTION_SEND);
                    // The shared text is the app name followed by a fixed link, offered through a
                    // chooser.
                    Shareintent.putExtra(Intent.EXTRA_TEXT, "Have a look at  '" + getResources().getString(R.string.app_name) + "' \n" + "https://goo.gl/7F7Ctv");
                    Shareintent.setType("text/plain");
                    startActivity(Intent.createChooser(Shareintent, getResources().getString(R.string.share_via)));
                } catch (Exception ignored) {

                }

                break;
            case 5://feedback
                mDrawerLayout.closeDrawer(mDrawerList);
                selectedNavigationItemPosition = position;
                // Sends a mail-to intent with a fixed recipient and a subject built from the app
                // name; without a mail app the exception is only printed.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
                feedbackIntent.setType("message/rfc822");
                feedbackIntent.putExtra(Intent.EXTRA_EMAIL, "feedback@wallpapers.example");
                feedbackIntent.setData(Uri.parse("mailto:" + "feedback@wallpapers.example")); // or just "mailto:" for blank
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getResources().getString(R.string.app_name));
                feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                feedbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(feedbackIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case 6://privacy
                if (privacyFragment == null) {
                    privacyFragment = new PrivacyPolicy();
                }
                currentFragment = privacyFragment;
                break;

            case 7:
                // Opens the rewarded-video dialog; the frame keeps its fragment.
                AdFreeDialog();
                break;


            default:
                break;

        }

        // Runs for every position: closes the drawer, records the position and checks that list
        // row.
        mDrawerLayout.closeDrawer(mDrawerList);
        selectedNavigationItemPosition = position;
        mDrawerList.setItemChecked(position, true);
        mDrawerList.setSelection(position);
        // The search item is null until onCreateOptionsMenu has run, so the call from onCreate
        // skips this; afterwards search is visible only while a Category is current.
        if (searchItem != null && currentFragment != null) {

            if (currentFragment instanceof Category) {
                searchItem.setVisible(true);
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchItem.setVisible(false);
                searchView.setVisibility(View.GONE);
            }
        }

        // Only the fragment positions commit a transaction, after a 600 ms delay.
        if (position == 0 || position == 2 || position == 6) {
            // show the chosen fragment after a short delay
            Handler h = new Handler();
            // Captured when posting, so a later displayView inside the 600 ms cannot change which
            // fragment this runnable commits; that later call posts its own replacement.
            final Fragment finalCurrentFragment = currentFragment;
            h.postDelayed(new Runnable() {
                public void run() {
                    // Skips the commit once the activity is finishing; commitAllowingStateLoss
                    // lets the delayed commit go ahead even if state was saved in the meantime.
                    if (!isFinishing()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        if (getIntent() != null) {
                            if (currentFragment instanceof Category) {
                                if (fragmentManager != null)
                                    fragmentManager.beginTransaction().replace(R.id.frame_container, finalCurrentFragment).commitAllowingStateLoss();

                            } else {
                                if (fragmentManager != null)
                                    fragmentManager.beginTransaction().replace(R.id.frame_container, finalCurrentFragment).commitAllowingStateLoss();
                            }
                        } else {
                            if (fragmentManager != null)
                                fragmentManager.beginTransaction().replace(R.id.frame_container, finalCurrentFragment).commitAllowingStateLoss();
                        }


                    }
                }
            }, 600);


        }

    }


    /**
     * Shows a full-screen dialog offering a rewarded video, starts the remaining-minutes label,
     * and installs the ad listener that grants the reward.
     */
    private void AdFreeDialog() {
        try {
            rewardDialog = new Dialog(this);
            rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rewardDialog.setContentView(R.layout.reward_popupdialouge);
            if (rewardDialog.getWindow() != null) {
                rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }

            // Copies the current window attributes, then sets width and height to the display size
            // in pixels.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = rewardDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            window.setGravity(Gravity.CENTER);
            // This makes the dialog take up the full screen size
            try {

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                lp.width = size.x;
                lp.height = size.y;

                window.setAttributes(lp);

            } catch (Exception ignored) {

            }


            ImageView btndlgclose = rewardDialog.findViewById(R.id.btndlgcancelid);
            TextView Watch = rewardDialog.findViewById(R.id.btnwadid);
            remainText = rewardDialog.findViewById(R.id.remaintext);
            rewardprogressBar = rewardDialog.findViewById(R.id.spinner_reward);
            rewardprogressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.btncolor), android.graphics.PorterDuff.Mode.MULTIPLY);
            rewardprogressBar.bringToFront();
            // Fetches the rewarded video instance again each time the dialog opens.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

            // The label timer starts only when this call actually shows the dialog.
            if (rewardDialog != null && !rewardDialog.isShowing()) {
                rewardDialog.show();
                setHandler();
            }

            btndlgclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing clears the watch flag so a load that finishes later does not show
                    // the video.
                    if (rewardprogressBar != null && rewardprogressBar.isShown()) {
                        rewardprogressBar.setVisibility(View.GONE);
                    }
                    rewardDialog.dismiss();
                    isreardadClick = false;
                }
            });

            Watch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If no video is ready: set the flag, show the spinner and load, after which
                    // onRewardedVideoAdLoaded shows it. If one is ready: show it now.
                    if (!mRewardedVideoAd.isLoaded()) {
                        isreardadClick = true;

                        rewardprogressBar.setVisibility(View.VISIBLE);

                        loadRewardedVideo();
                    } else {
                        mRewardedVideoAd.show();
                        isreardadClick = true;
                        rewardprogressBar.setVisibility(View.GONE);
                    }
                }
            });

            // Back clears the watch flag and dismisses the dialog; returning false leaves the key
            // event unconsumed.
            rewardDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    isreardadClick = false;
                    if (rewardDialog != null && rewardDialog.isShowing()) {
                        rewardDialog.dismiss();
                    }
                    return false;
                }
            });


        } catch (Exception ignored) {

        }

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        // The active listener: it shows a loaded video, reloads after close, and adds ad-free
        // minutes on completion.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the video only if the dialog is still open and the user tapped watch;
                // otherwise the loaded video waits for the next tap.
                if (rewardDialog.isShowing() && isreardadClick) {
                    rewardprogressBar.setVisibility(View.GONE);
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            // After a video closes, the next one starts loading so a later tap can show it at
            // once.
            @Override
            public void onRewardedVideoAdClosed() {
                isreardadClick = false;
                loadRewardedVideo();
            }


            @Override
            public void onRewarded(RewardItem reward) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            // A failed load hides the spinner and shows a generic error toast; the watch flag
            // stays set.
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

                if (rewardprogressBar != null && rewardprogressBar.isShown()) {
                    rewardprogressBar.setVisibility(View.GONE);
                }

                Toast.makeText(MainDrawerActivity.this, getResources().getString(R.string.somewentwrong), Toast.LENGTH_SHORT).show();

            }

            // Adds 5 ad-free minutes to whatever remains and stores the new total with the current
            // time.
            @Override
            public void onRewardedVideoCompleted() {
                isreardadClick = false;
                try {
                    if (rewardDialog != null && rewardDialog.isShowing()) {
                        // Restarts the label timer so the new total appears at once.
                        setHandler();
                    }
                    int Addmintime = 5;

                    // With no stored time, -1 becomes a date just before the epoch, pastmin is
                    // huge, and the stored -1 count resets to 5 minutes.
                    Long postTime = sharedPreferences.getLong("rewardmin", -1);
                    int minRemaingtime = sharedPreferences.getInt("rewardremainingmin", -1);
                    int pastmin = getDatDiff(new Date(postTime), new Date());

                    // With 5 minutes stored 2 minutes ago, pastmin 2 ≤ 5 gives 5 − 2 + 5 = 8;
                    // stored 0 minutes ago gives 10; stored 7 minutes ago gives 7 > 5 and resets
                    // to 5.
                    if (minRemaingtime == -1 || pastmin > minRemaingtime)
                        minRemaingtime = Addmintime;
                    else {
                        if (pastmin == 0)
                            minRemaingtime += Addmintime;
                        else {
                            minRemaingtime -= pastmin;
                            minRemaingtime += Addmintime;
                        }

                    }


                    // The count is measured from this timestamp, so later reads subtract the
                    // minutes elapsed since now.
                    editor.putLong("rewardmin", new Date().getTime());
                    editor.putInt("rewardremainingmin", minRemaingtime);
                    editor.apply();

                    // Tells a current Category fragment to hide its ad view once the reward is
                    // granted.
                    if (currentFragment != null && currentFragment instanceof Category)
                        ((Category) currentFragment).hideAdview();

                } catch (Exception ignored) {

                }

            }
        });
    }

    /**
     * Starts an asynchronous load of the rewarded video with the ad unit id from resources; the
     * result arrives through the listener.
     */
    final void loadRewardedVideo() {
        if (mRewardedVideoAd != null) {
            try {
                mRewardedVideoAd.loadAd(getResources().getString(R.string.admob_rewardid_video), new AdRequest.Builder().build());
            } catch (Exception e) {
                if (rewardprogressBar != null && rewardprogressBar.isShown()) {
                    rewardprogressBar.setVisibility(View.GONE);
                }
                Toast.makeText(this, getResources().getString(R.string.somewentwrong), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (rewardprogressBar != null && rewardprogressBar.isShown()) {
                rewardprogressBar.setVisibility(View.GONE);
            }
            Toast.makeText(this, getResources().getString(R.string.somewentwrong), Toast.LENGTH_SHORT).show();
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        }
    }

    /**
     * Refreshes the remaining-minutes label at once and then every 60,000 ms, in place of any
     * earlier refresh. The timer thread only reads preferences and elapsed time; the view update is
     * posted to the UI thread because views may only be touched there.
     */
    final void setHandler() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            TimerTask refreshTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            // Both values come from onRewardedVideoCompleted; the defaults of -1
                            // mean no video was ever completed.
                            Long postTime = sharedPreferences.getLong("rewardmin", -1);
                            int minRemaingtime = sharedPreferences.getInt("rewardremainingmin", -1);

                            int pastmin = getDatDiff(new Date(postTime), new Date());
                            // Shows the label while time remains; with 8 minutes stored 3 minutes
                            // ago it reads 5, and when the difference reaches 0 or pastmin exceeds
                            // the count, it hides.
                            if ((minRemaingtime != -1 && pastmin <= minRemaingtime) && minRemaingtime - pastmin != 0) {
                                remainText.setVisibility(View.VISIBLE);

                                remainText.setText(String.format(getResources().getString(R.string.youhaveremainforadfree), String.valueOf(minRemaingtime - pastmin)));
                            } else
                                remainText.setVisibility(View.GONE);


                        }
                    });
                }
            };

            timer.schedule(refreshTask, 0L, 1000 * 60);
        } catch (Exception ignored) {

        }

    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded video and stops the label timer so neither outlives the activity.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        System.gc();
    }


    /**
     * Opens the store app's page for this package, falling back to the store's web page when no
     * app handles the market scheme.
     */
    private void rateUs() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + this.getPackageName())));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Search views exist only after this runs, which is why displayView checks searchItem for
        // null.
        getMenuInflater().inflate(R.menu.menu_seacr_list, menu);

        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(this);

        // The hint is given a fixed grey colour through an HTML font tag.
        searchView.setQueryHint(Html.fromHtml("<font color = #c5c4c4>" + getResources().getString(R.string.searchhind) + "</font>"));
        try {

            // Reads the private hint icon field of the AppCompat SearchView and sets its bounds to
            // zero so it draws nothing; if the field is absent, the exception is printed and the
            // icon stays.
            Field searchField = SearchView.class.getDeclaredField("mSearchHintIcon");
            searchField.setAccessible(true);
            Drawable mSearchHintIcon = (Drawable) searchField.get(searchView);
            mSearchHintIcon.setBounds(0, 0, 0, 0);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {

        // Submit and every text change go to the same Category search method, so results follow
        // each keystroke.
        if (currentFragment instanceof Category) {
            ((Category) currentFragment).serchText(query);
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        if (currentFragment instanceof Category) {
            ((Category) currentFragment).serchText(newText);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        // The language item logs a "Click" analytics event and opens the dialog; the call falls
        // through to super in every case.
        if (id == R.id.chlangid) {

            Bundle bundle = new Bundle();
            bundle.putString("KEY_MENU", "langmenuclick");
            mFirebaseAnalytics.logEvent("Click", bundle);

            ShowLangDialogue();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the language dialog, highlights the saved language, and on set saves the choice,
     * restarting the activity if it changed.
     */
    private void ShowLangDialogue() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.langrage_viewdailoque);
        English = dialog.findViewById(R.id.en);
        Croatian = dialog.findViewById(R.id.hr);
        CZech = dialog.findViewById(R.id.cs);
        Danish = dialog.findViewById(R.id.da);
        Dutch = dialog.findViewById(R.id.nd);
        French = dialog.findViewById(R.id.fr);
        German = dialog.findViewById(R.id.gr);
        Irish = dialog.findViewById(R.id.iw);
        Italian = dialog.findViewById(R.id.it);
        Japanese = dialog.findViewById(R.id.ja);
        Korean = dialog.findViewById(R.id.ko);
        Polish = dialog.findViewById(R.id.pl);
        Portuguese = dialog.findViewById(R.id.pt);
        Russian = dialog.findViewById(R.id.ru);
        Spanish = dialog.findViewById(R.id.es);
        Swedish = dialog.findViewById(R.id.sv);
        Turkish = dialog.findViewById(R.id.tr);
        set = dialog.findViewById(R.id.set);

        // The order matches the field list; each view's tag holds the language code compared in
        // setBgLangTv and setBackTrasp.
        textViewArray = new TextView[]{English, Croatian, CZech, Danish, Dutch, French, German, Irish, Italian,
                Japanese, Korean,
                Polish, Portuguese, Russian, Spanish, Swedish, Turkish};

        // Highlights the saved language and preselects it, so pressing set without a click keeps
        // the language and does not restart.
        setBgLangTv(Constatnt.getLanguage(this));
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Restarts with the same intent only when the choice differs from the saved code;
                // equal codes just close the dialog.
                if (!Constatnt.getLanguage(MainDrawerActivity.this).equalsIgnoreCase(selectedLang)) {
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);

                }
                // Saved after startActivity, but the new instance's onCreate runs after this
                // handler returns, so setCurrLang there reads the new code.
                Constatnt.setLanguage(MainDrawerActivity.this, selectedLang);

            }
        });
        // The dialog is not shown while the activity is stopped.
        if (visible && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Highlights the clicked language view and selects its tag as the pending language.
     */
    public void OnLangClick(View view) {
        setBackTrasp(view);

    }


    /**
     * Builds a Locale from the saved code and applies it to the app resources; below API 17 the
     * configuration is rewritten without changing the locale.
     */
    private void setCurrLang() {

        String curr = Constatnt.getLanguage(this);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        if (Build.VERSION.SDK_INT >= 17)
            conf.setLocale(new Locale(curr)); // API 17+ only.
        res.updateConfiguration(conf, dm);
    }

    /**
     * Paints the view whose tag equals the clicked view's tag white and all others light grey;
     * selectedLang takes the trimmed tag and stays unchanged if no tag matches.
     */
    private void setBackTrasp(View v) {
        for (int i = 0; i < textViewArray.length; i++) {

            if (textViewArray[i].getTag().equals(v.getTag())) {
                textViewArray[i].setBackgroundColor(getResources().getColor(R.color.white));
                selectedLang = v.getTag().toString().trim();

            } else {
                textViewArray[i].setBackgroundColor(getResources().getColor(R.color.lightgray));
            }
        }
    }

    /**
     * Same highlighting driven by a code; if no tag matches, every view turns grey and
     * selectedLang keeps its earlier value.
     */
    private void setBgLangTv(String lang) {
        for (int i = 0; i < textViewArray.length; i++) {
            if (textViewArray[i].getTag().equals(lang)) {
                textViewArray[i].setBackgroundColor(getResources().getColor(R.color.white));
                selectedLang = lang;

            } else {
                textViewArray[i].setBackgroundColor(getResources().getColor(R.color.lightgray));
            }


        }

    }

    /**
     * Whole minutes between the two dates, truncated toward zero: 119,999 ms gives 1; a later
     * postTime gives a negative count.
     */
    final int getDatDiff(Date postTime, Date today) {
        long diff = today.getTime() - postTime.getTime();
        return (int) TimeUnit.MILLISECONDS.toMinutes(diff);
    }


    /**
     * Marks the activity as not visible so the language dialog will not be shown.
     */
    @Override
    protected void onStop() {
        visible = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Forwards the lifecycle to the rewarded video before marking the activity visible.
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.resume(this);

        visible = true;
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Pauses the rewarded video along with the activity.
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.pause(this);
        super.onPause();
    }

    /**
     * Every press clears the watch flag and dismisses the reward dialog.
     */
    @Override
    public void onBackPressed() {
        isreardadClick = false;
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        // A second press inside the window closes an open drawer or else performs the default
        // back, and the flag stays set.
        if (exitPending) {
            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
            return;
        } else
            exitPending = true;

        try {
            // On API 25 the toast goes through ToastCompat; other levels use the platform Toast,
            // and failures are logged to Crashlytics.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat.makeText(this, R.string.clickbackagaintoexit, Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, (R.string.clickbackagaintoexit), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }


        //Reset the exit flag after a certain time interval..
        final int interval = 2000; // 2 Second
        // Clears exitPending after 2,000 ms, so a press after that window starts over with the
        // toast.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                exitPending = false;
            }
        };
        handler.postDelayed(runnable, interval);
    }
}
