/*
 * Shows a two-column grid of wallpaper thumbnails and opens a detail screen when a tile is tapped;
 * the tiles are either one player's wallpapers fetched as JSON from a remote folder or the user's
 * saved favorites. In player mode, onCreate calls getLiveWallpaper, and its response goes through
 * LoadImages into urlimagelist. A ConvertImage task then copies a window of that list into
 * namelist, which the adapter displays, and may chain a second task that adds ten more items once
 * a stored time is old enough. Native ads are later inserted into namelist at fixed spacing, and
 * favorites are read and saved through Constatnt.getFavModel and addFavorite. Banner and
 * interstitial ads are set up in onCreate, with Facebook banners falling back to AdMob on error,
 * and every tile tap passes through loadAdd before the detail screen opens.
 */
package spg.wallpaper.fifa.football.players.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.adapter.ImageadapterNew;
import spg.wallpaper.fifa.football.players.constant.Constatnt;
import spg.wallpaper.fifa.football.players.helper.Common;
import spg.wallpaper.fifa.football.players.model.Model;
import spg.wallpaper.fifa.football.players.retro.ApiClient;
import spg.wallpaper.fifa.football.players.retro.ApiInterface;

public class WallpaperActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    /**
     * Every entry parsed from the server JSON, in file order; ConvertImage reads windows of it by
     * index, and only LoadImages adds to it.
     */
    ArrayList<Model> urlimagelist = new ArrayList<>();
    /**
     * Holds what the grid displays: Model tiles plus Ad objects inserted by loadNativeAds, which
     * is why the element type is Object; Favourite and onActivityResult replace entries by index.
     */
    public ArrayList<Object> namelist = new ArrayList<>();
    private String thumb, image;
    ImageadapterNew adapter;
    private JSONArray array;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Initial window end; LoadImages overwrites it with the stored SharedEnd (70 when absent)
     * before the first task runs.
     */
    private int loadsize = 30;
    ProgressBar progressBar;
    private String playerUrl, playerName;
    /**
     * Set in onPostExecute from SharedEnd and used as the start of the chained ten-item task.
     */
    int startindex = 0;
    /**
     * currentDatetime is taken once in onCreate, so every comparison in one visit uses the same
     * instant; deftime is the stored "time" preference, 0 when never written.
     */
    Long currentDatetime, deftime;
    ConvertImage asyncTaskWallActTast;
    /**
     * Every ConvertImage started in this visit, kept so cancelWallActtask can cancel all of them,
     * not only the latest.
     */
    ArrayList<ConvertImage> asyncTaskArray = new ArrayList<>();
    ArrayList<Model> favoriteList = new ArrayList<>();
    /**
     * Index of the tapped tile in namelist, set by loadAdd and read by onActivityResult; Favourite
     * also reuses it for the index found in favoriteList.
     */
    private int position;
    private TextView favAlert;
    AdView mAdView;
    private String intentType, adType;
    /**
     * Hour threshold from Constatnt.getUpdatedHours, read once in onCreate; dateDiff and the
     * new-item check both use it.
     */
    int uHour;
    /**
     * Taps counted since the last shown interstitial, persisted through Constatnt.getSharedads and
     * setSharedads.
     */
    private int counter;
    private Model tappedModel;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    com.facebook.ads.AdView mAdViewFacebook;
    /**
     * Spacing between native-ad slots in namelist; see onPostExecute.
     */
    public static int NUMBER_OF_ADS = 11;
    private InterstitialAd interstitialAd;
    FrameLayout adContainerView;
    private LinearLayout adContainer;
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        try {
            // Analytics failures are swallowed so the screen still opens.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setCurrentScreen(WallpaperActivity.this, "WallpaperActivity", "Screen");

        } catch (Exception e) {
        }

        // "intentFav" selects favorites mode; any other type also needs a non-empty Url and Name,
        // otherwise intentType stays null and nothing is loaded further down.
        if (getIntent() != null && getIntent().getStringExtra("intentType") != null) {
            if (getIntent().getStringExtra("intentType").equals("intentFav")) {
                intentType = getIntent().getStringExtra("intentType");
                getSupportActionBar().setTitle(R.string.my_favorite);
            } else {
                if (getIntent().getStringExtra("Url") != null && !getIntent().getStringExtra("Url").isEmpty() && getIntent().getStringExtra("Name") != null && !getIntent().getStringExtra("Name").isEmpty()) {
                    intentType = getIntent().getStringExtra("intentType");
                    playerUrl = getIntent().getStringExtra("Url");
                    playerName = getIntent().getStringExtra("Name");
                    getSupportActionBar().setTitle(playerName + " Wallpaper");
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("PLAYER_NAME", playerName);
                        mFirebaseAnalytics.logEvent("Click", bundle);
                    } catch (Exception e) {

                    }
                    // The player name is logged both as its own event and as a parameter of a
                    // shared event, each guarded separately so one failure does not skip the
                    // other.
                    try {
                        FlurryAgent.logEvent(playerName);
                    } catch (Exception e) {

                    }
                    try {
                        Map<String, String> articleParams = new HashMap<String, String>();
                        articleParams.put("PLAYER_NAME", playerName);
                        FlurryAgent.logEvent("FIFAPlayer_Event", articleParams);
                    } catch (Exception e) {

                    }
                }
            }
        }

        recyclerView = findViewById(R.id.gallery);
        progressBar = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.llAdContainer);
        favAlert = findViewById(R.id.fav_alert);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        uHour = Constatnt.getUpdatedHours(WallpaperActivity.this);

        // One request object is reused for every interstitial load, including the reload after
        // each close in loadAdd.
        adRequest = new AdRequest.Builder().build();
        try {
            adType = Constatnt.getSharedadType(this);

            // The Facebook banner is tried first only when the stored ad type is "facebook"; any
            // other value goes straight to AdMob.
            if (adType.equals("facebook")) {
                try {
                    mAdViewFacebook = new com.facebook.ads.AdView(this, getResources().getString(R.string.Wallpaer_Banner), AdSize.BANNER_HEIGHT_50);
                    adContainer.addView(mAdViewFacebook);
                    mAdViewFacebook.loadAd();

                    mAdViewFacebook.setAdListener(new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Falls back to an AdMob banner in its own container when the Facebook
                            // banner fails.
                            LoadAdmobAds();


                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // mAdView is non-null only if the AdMob fallback already ran, so its
                            // container is hidden to leave a single banner on screen.
                            if (mAdView != null) {
                                adContainerView.setVisibility(View.GONE);
                            }

                            // The banner becomes visible only while Constatnt.CountRemainingMin
                            // allows ads.
                            if (Constatnt.CountRemainingMin(WallpaperActivity.this)) {
                                mAdViewFacebook.setVisibility(View.VISIBLE);

                            }


                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });

                } catch (Exception e) {
                }

            } else {
                LoadAdmobAds();


            }


            // googleInterstitialAd
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.Aditerstal_Add));

            // The interstitial is requested up front so it may be ready by the time loadAdd's tap
            // count reaches its threshold.
            mInterstitialAd.loadAd(adRequest);

        } catch (Exception e) {
        }

        try {

            // Timestamp in milliseconds shared by LoadImages and ConvertImage; see dateDiff.
            currentDatetime = new Date().getTime();

            // Preferences are named after the player, so the stored window end and time are
            // tracked separately for each player.
            sharedPreferences = this.getSharedPreferences(playerName, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();

        } catch (Exception e) {
        }
        try {

            if (intentType != null) {

                // Only "intentCetogory" fetches from the network; any other non-null type,
                // including "intentFav", shows favorites.
                if (intentType.equals("intentCetogory")) {
                    boolean isNetwork = Constatnt.isNetworkAvailable(this);

                    if (isNetwork) {
                        // Api
                        getLiveWallpaper();


                    } else {
                        // The dialog is skipped while the activity is finishing, since a dialog
                        // needs a live window.
                        if (!isFinishing()) {
                            networkError(this);
                        }


                    }
                } else {

                    LoadFavouriteList();
                }
            }

        } catch (Exception e) {
        }


    }

    /**
     * Builds an AdMob adaptive banner in ad_view_container; it is called either directly from
     * onCreate or from the Facebook banner's error callback.
     */
    void LoadAdmobAds() {
        try {
            adContainerView = findViewById(R.id.ad_view_container);
            // Step 1 - Create an AdView and set the ad unit ID on it.
            mAdView = new AdView(this);
            mAdView.setAdUnitId(getString(R.string.Wallpaper_Banner));
            adContainerView.addView(mAdView);
            loadBanner();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Mirrors the Facebook listener: whichever banner loads hides the other's
                    // view.
                    if (mAdViewFacebook != null) {
                        mAdViewFacebook.setVisibility(View.GONE);

                    }
                    if (Constatnt.CountRemainingMin(WallpaperActivity.this)) {
                        adContainerView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * Rebuilds namelist from stored favorites and marks each with favFlag false, the value this
     * class uses for an item that is a favorite; an empty or missing list shows the fav_alert
     * message instead.
     */
    private void LoadFavouriteList() {
        try {

            if (namelist != null && namelist.size() > 0) {
                namelist.clear();


            }
            favAlert.setVisibility(View.GONE);
            favoriteList = Constatnt.getFavModel(this);
            if (favoriteList != null && favoriteList.size() > 0) {
                // Load Favourite list
                for (int i = 0; i < favoriteList.size(); i++) {
                    Model model = new Model();
                    model.setfavFlag(false);
                    // Only thumb and name are copied into a fresh Model, so the stored favorite
                    // objects are not the ones placed in the grid.
                    model.setThumb(favoriteList.get(i).getThumb());
                    model.setName(favoriteList.get(i).getName());

                    namelist.add(model);
                }
                setadapter();

            } else {
                favAlert.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
        }
    }

    /**
     * Fetches the player's data.json from the folder named by playerUrl, saves the raw text to
     * wallpaper.txt and hands it to LoadImages; every failure path only hides the progress bar.
     */
    void getLiveWallpaper() {
        try {

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);

            }

            ApiInterface apiInterface = ApiClient.getWallpaperClient("http://content.example/wallpaper/").create(ApiInterface.class);
            // The current time as a query string gives each request a distinct URL, so a cached
            // copy is not reused.
            Call<ResponseBody> wallpaperCall = apiInterface.getcategoryWiseWallpaper(playerUrl + "/data.json?" + System.currentTimeMillis());
            wallpaperCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {

                            // Reading or parsing errors land in the catch, which hides the
                            // progress bar.
                            String jsonData = response.body().string();
                            Common.writeToFile(WallpaperActivity.this, "wallpaper.txt", jsonData);
                            LoadImages(jsonData);


                        } catch (Exception e) {
                            e.printStackTrace();
                            pbmGone();
                        }
                    } else {
                        pbmGone();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pbmGone();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows a no-internet dialog; Retry checks the network again and either fetches or shows this
     * dialog again, so it repeats until the network is back or the user cancels.
     */
    public void networkError(final Context context) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage(R.string.no_internet);
            builder1.setNeutralButton(context.getString(R.string.cancel),
                    new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.cancel();
                        }
                    });
            builder1.setPositiveButton(
                    R.string.retry,
                    new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (Constatnt.isNetworkAvailable(WallpaperActivity.this)) {
                                // Live
                                getLiveWallpaper();
                            } else {
                                networkError(WallpaperActivity.this);
                            }


                        }
                    });

            builder1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests one Facebook native ad and inserts the Ad object into namelist at the given index
     * when it arrives; errors are ignored, so a failed slot leaves the list unchanged.
     */
    void loadNativeAds(final int position) {
        NativeAd nativeAd = new NativeAd(WallpaperActivity.this, getResources().getString(R.string.Wallpaper_Native));

        nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Insertion raises the index of every later entry by one, whether it is a tile or
                // an ad inserted earlier.
                namelist.add(position, ad);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

        });


        nativeAd.loadAd();
    }


    /**
     * True when at least uHour hours separate the two millisecond times; e.g. uHour 24 gives 24 ×
     * 3,600,000 = 86,400,000 ms, so a stored time 25 hours old qualifies and one 23 hours old does
     * not.
     */
    boolean dateDiff(final Long currentTime,
                     final Long deftime) {

        return currentTime - deftime >= uHour * 60 * 1000 * 60;
    }

    /**
     * Cancels the latest task if it is running, then asks every recorded task to cancel with
     * interruption; cancelling a task that has already finished has no effect.
     */
    public void cancelWallActtask() {
        try {

            if (asyncTaskWallActTast != null && asyncTaskWallActTast.getStatus() == AsyncTask.Status.RUNNING) {
                asyncTaskWallActTast.cancel(true);
            }

            if (asyncTaskArray != null && asyncTaskArray.size() > 0) {
                for (int i = 0; i < asyncTaskArray.size(); i++) {
                    asyncTaskArray.get(i).cancel(true);

                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Parses a JSON array of objects, storing each "org" value as the Model name and each "tmb"
     * value as its thumb, then starts the first ConvertImage over the window from 0 to the stored
     * SharedEnd.
     */
    void LoadImages(String jsonData) {


        try {


            array = new JSONArray(jsonData);

            if (array != null && array.length() > 0) {

                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    // getString throws when a key is missing, so one bad object ends the parse
                    // through the catch below, leaving earlier objects in urlimagelist.
                    thumb = json.getString("tmb");
                    image = json.getString("org");

                    Model model = new Model();
                    model.setName(image);
                    model.setThumb(thumb);
                    urlimagelist.add(model);

                }

                if (urlimagelist != null && urlimagelist.size() > 0) {
                    // A new task starts only while namelist holds fewer entries than were parsed;
                    // otherwise the method returns early.
                    if (namelist.size() < urlimagelist.size()) {
                        // SharedEnd is the end index the last task stored, or 70 when this player
                        // has none, so a returning visit starts with as many items as the last one
                        // ended with, up to the list size.
                        loadsize = sharedPreferences.getInt("SharedEnd", 70);
                        // Defalt Time
                        deftime = sharedPreferences.getLong("time", 0L);
                        if (asyncTaskArray != null && asyncTaskArray.size() > 0) {
                            asyncTaskArray.clear();
                        }

                        // Example: a first visit with 100 parsed items runs ConvertImage(0, 70),
                        // which stores SharedEnd 70.
                        asyncTaskWallActTast = new ConvertImage(0, loadsize);
                        asyncTaskArray.add(asyncTaskWallActTast);
                        asyncTaskWallActTast.execute(new String[0]);


                        // The visit time is saved only when none was stored, so this first
                        // timestamp becomes the base that dateDiff later measures against.
                        if (deftime == 0L) {
                            editor.putLong("time", currentDatetime);
                        }
                        editor.apply();


                    } else {
                        return;
                    }

                } else {
                    pbmGone();
                }
            } else {
                pbmGone();
            }


        } catch (Exception e) {
            e.printStackTrace();
            pbmGone();
        }
    }

    /**
     * Toggles favorite state for the tile at pos. If name is already stored, it is removed and the
     * tile gets favFlag true; otherwise a new name and thumb entry is added and the tile gets
     * favFlag false. The list is then saved with Constatnt.addFavorite and the grid refreshed.
     */
    public void Favourite(String name, int pos, String thumb, Model model) {
        try {

            favoriteList = Constatnt.getFavModel(this);


            if (favoriteList != null && favoriteList.size() > 0) {
                //Search in favorite list
                boolean isinFav = false;
                for (int i = 0; i < favoriteList.size(); i++) {
                    // Matching is by name, which for fetched tiles is the full-image value; the
                    // first match wins.
                    if (favoriteList.get(i).getName().equals(name)) {
                        isinFav = true;
                        position = i;
                        break;

                    }
                }
                if (isinFav) {

                    model.setfavFlag(true);
                    namelist.set(pos, model);
                    if (favoriteList != null && favoriteList.size() > position) {
                        favoriteList.remove(position);
                    }
                } else {
                    model.setfavFlag(false);
                    namelist.set(pos, model);
                    Model model1 = new Model();
                    model1.setName(name);
                    model1.setThumb(thumb);
                    favoriteList.add(model1);
                }

            } else {
                // Fav list is empty
                if (favoriteList == null) {
                    favoriteList = new ArrayList<>();
                }

                if (favoriteList.size() > 0) {
                    favoriteList.clear();
                }
                position = pos;
                model.setfavFlag(false);
                namelist.set(pos, model);
                Model model1 = new Model();
                model1.setName(name);
                model1.setThumb(thumb);
                favoriteList.add(model1);
            }

            // Reset Favaorite List

            if (intentType.equals("intentFav")) {
                // In favorites mode namelist is rebuilt from favoriteList, so an unfavorited tile
                // disappears at once and the empty message shows when none are left.
                if (namelist != null && namelist.size() > 0) {
                    namelist.clear();
                }

                for (int k = 0; k < favoriteList.size(); k++) {
                    Model model1 = new Model();
                    model1.setfavFlag(false);
                    model1.setName(favoriteList.get(k).getName());
                    model1.setThumb(favoriteList.get(k).getThumb());
                    namelist.add(model1);
                }
                if (favoriteList != null && favoriteList.size() == 0) {
                    favAlert.setVisibility(View.VISIBLE);
                }
            }


            Constatnt.addFavorite(this, favoriteList);

            adapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }


    /**
     * Handles a tile tap by recording the tile and index for onActivityResult, then opening the
     * detail screen, with an interstitial first on every third counted tap. Example: with a stored
     * count of 0, the first tap makes it 1 and the second makes it 2, each opening the screen
     * directly. The third finds 2, shows the ad if loaded, resets to 0 and opens the screen when
     * the ad closes. If the ad is not loaded, the count stays 2 and the next tap tries again.
     */
    public void loadAdd(String name, boolean isFav, int pos, String thumb, Model tappedModel) {
        try {

            this.tappedModel = tappedModel;
            position = pos;
            if (Constatnt.CountRemainingMin(WallpaperActivity.this)) {


                counter = Constatnt.getSharedads(WallpaperActivity.this);


                if (counter >= 2) {
                    try {

                        // The listener is replaced on each eligible tap so onAdClosed opens the
                        // wallpaper tapped this time, then preloads the next ad.
                        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {

                                mInterstitialAd.loadAd(adRequest);
                                getIntentWall(name, isFav, thumb);
                            }
                        });
                        if (mInterstitialAd.isLoaded()) {
                            // 1 add = reset count
                            Constatnt.setSharedads(WallpaperActivity.this, 0);
                            mInterstitialAd.show();
                        } else {
                            // If Ads not present then directly show detailed activity
                            getIntentWall(name, isFav, thumb);
                        }

                    } catch (Exception e) {
                        // If Ads not present then directly show detailed activity
                        getIntentWall(name, isFav, thumb);
                    }
                } else {
                    counter = counter + 1;
                    Constatnt.setSharedads(WallpaperActivity.this, counter);

                    getIntentWall(name, isFav, thumb);
                }
            } else {
                // When ads are not allowed, the tap neither counts nor shows an ad.
                getIntentWall(name, isFav, thumb);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Starts the detail screen with request code 1, which onActivityResult matches; the image,
     * favorite flag and thumb travel as extras.
     */
    void getIntentWall(final String image, boolean isfav, String thumb) {
        try {
            Intent intent = new Intent(WallpaperActivity.this, DeatilActivity.class);
            intent.putExtra("image", image);
            intent.putExtra("isfav", isfav);
            intent.putExtra("thumb", thumb);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                try {
                    // result_flag defaults to true when the detail screen sent none, and it
                    // becomes the tapped tile's favFlag.
                    boolean resultFlag = data.getBooleanExtra("result_flag", true);

                    if (namelist != null && namelist.size() > 0 && tappedModel != null) {

                        tappedModel.setfavFlag(resultFlag);
                        namelist.set(position, tappedModel);

                        // Favourite Iten is removed than remove from the fav list
                        if (intentType.equals("intentFav")) {
                            // In favorites mode a true flag means the wallpaper is no longer a
                            // favorite, so its tile is removed and the empty message shown if none
                            // remain.
                            if (resultFlag) {
                                if (namelist != null && namelist.size() > position) {
                                    namelist.remove(position);

                                }
                                if (namelist.size() == 0) {
                                    favAlert.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Hides the progress bar; every fetch and parse failure path ends here.
     */
    void pbmGone() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Copies urlimagelist entries from startIndex up to endIndex into namelist with favorite and
     * new flags set. In onPostExecute it then either chains one more ten-item window or shows the
     * grid. LoadImages starts the first run, and a run's own onPostExecute starts the chained one.
     */
    class ConvertImage extends AsyncTask<String, Void, String> {
        int startIndex, endIndex;

        public ConvertImage(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @Override
        protected void onPreExecute() {
            if (!isFinishing()) {

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }


            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Favorites are reread from storage each run so the flags match what is saved now.
                if (favoriteList != null && favoriteList.size() > 0) {
                    favoriteList.clear();

                } else {
                    favoriteList = new ArrayList<>();
                }

                favoriteList = Constatnt.getFavModel(WallpaperActivity.this);
                if (favoriteList == null) {
                    favoriteList = new ArrayList<>();
                }
                // Clamps to the list size, so with 75 items a window from 70 to 80 becomes 70 to
                // 75 and SharedEnd is stored as 75.
                if (endIndex > urlimagelist.size()) {
                    endIndex = urlimagelist.size();
                }
                deftime = sharedPreferences.getLong("time", 0L);
                // SharedEnd is saved before the loop so onPostExecute and the next visit see the
                // clamped end.
                editor.putInt("SharedEnd", endIndex);
                editor.apply();
                for (int i = startIndex; i < endIndex; i++) {

                    if (i < urlimagelist.size()) {
                        Model model = new Model();
                        boolean isinFav = false;
                        if (favoriteList.size() > 0) {
                            for (int k = 0; k < favoriteList.size(); k++) {
                                if (favoriteList.get(k).getName().equals(urlimagelist.get(i).getName())) {
                                    isinFav = true;
                                    break;

                                }

                            }
                        }
                        // favFlag false marks an existing favorite, matching LoadFavouriteList and
                        // Favourite.
                        if (isinFav) {
                            model.setfavFlag(false);
                        } else {
                            model.setfavFlag(true);
                        }
                        model.setName(urlimagelist.get(i).getName());
                        model.setThumb(urlimagelist.get(i).getThumb());


                        // The new tag goes only on the last ten items of a window ending past 70,
                        // and only while deftime is less than uHour hours old. Example with uHour
                        // 24 and SharedEnd 80: items 70 to 79 stay tagged for a day after the
                        // chained load stored its time.
                        if (i >= 70 && i >= endIndex - 10 && i < endIndex && (deftime + (uHour * 60 * 1000 * 60) > currentDatetime)) {
                            // New Tag
                            model.setNewFlag(true);

                        } else {
                            model.setNewFlag(false);
                        }
                        // Inserting at index 0 reverses the order, so item endIndex−1 appears
                        // first and a chained window's items land above the earlier ones.
                        namelist.add(0, model);


                    }

                }
            } catch (Exception e) {
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                if (!isFinishing()) {
                    // Rereads the end this run stored; the 70 fallback applies only if nothing was
                    // stored.
                    startindex = sharedPreferences.getInt("SharedEnd", 70);
                    deftime = sharedPreferences.getLong("time", 0L);
                    // Once uHour hours have passed since the stored time, ten more items are
                    // loaded and the time is reset to now, so each period adds one window of ten.
                    // Example: SharedEnd 70 and a time 25 hours old with uHour 24 start
                    // ConvertImage(70, 80). That run's onPostExecute then reads the fresh time and
                    // shows the grid.
                    if (dateDiff(currentDatetime, deftime)) {
                        int loadEnd = startindex + 10;
                        editor.putLong("time", currentDatetime);
                        editor.commit();


                        asyncTaskWallActTast = new ConvertImage(startindex, loadEnd);
                        asyncTaskArray.add(asyncTaskWallActTast);
                        asyncTaskWallActTast.execute(new String[0]);
                    } else {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        setadapter();


                        // Example: 80 tiles give slots 11, 22, 33, 44, 55, 66 and 77, each
                        // requested separately; slot 0 is skipped, so the first tile is never an
                        // ad.
                        if (Constatnt.CountRemainingMin(WallpaperActivity.this)) {
                            // a native ad every NUMBER_OF_ADS items, none at position 0
                            for (int i = 0; i < namelist.size(); i += NUMBER_OF_ADS) {
                                if (i != 0) {

                                    loadNativeAds(i);
                                }


                            }

                        }


                    }

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates the adapter once over namelist, passing this activity twice; namelist is never
     * reassigned, so notifying is enough after later changes.
     */
    final void setadapter() {
        if (adapter == null) {
            adapter = new ImageadapterNew(this, this, namelist);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Tasks are cancelled before finishing, so a cancelled run does not reach onPostExecute
        // and chain another.
        cancelWallActtask();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelWallActtask();

    }

    /**
     * Pauses the AdMob banner with the activity, and onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Destroys the AdMob banner; System.gc only requests a collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }

        try {
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Loads the adaptive AdMob banner with its own request that registers a test device, separate
     * from the shared interstitial request.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; e.g. 1080 px at density
     * 2.75 gives 392.7, truncated to 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
