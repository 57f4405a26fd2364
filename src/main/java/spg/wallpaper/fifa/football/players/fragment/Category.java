/*
 * Builds the home list of players: the asset players.json is parsed with Gson into CategoryModel
 * rows and shown through categoryAdapter in a RecyclerView. While ads are on, Audience Network
 * native ads are inserted between the rows of the same list as they load. A single banner is tried
 * through Audience Network or AdMob according to the stored ad type. categoryAdapter is given the
 * fragment itself, and the public methods below handle search, the no-results text, hiding the
 * banner and opening a player's wallpapers in WallpaperActivity.
 */
package spg.wallpaper.fifa.football.players.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.activity.WallpaperActivity;
import spg.wallpaper.fifa.football.players.adapter.categoryAdapter;
import spg.wallpaper.fifa.football.players.constant.Constatnt;
import spg.wallpaper.fifa.football.players.helper.Common;
import spg.wallpaper.fifa.football.players.model.CategoryModel;

/**
 * The home list of players, read from the shipped asset, with its search and the home banner.
 */
public class Category extends Fragment {

    private static final String PLAYERS = "players.json";

    /**
     * Set in onCreateView from the host activity, so it is null before the view exists.
     */
    private Context context;
    /**
     * Holds both CategoryModel rows and loaded Ad objects, which is why the element type is
     * Object.
     */
    private ArrayList<Object> categoryList;
    private categoryAdapter adapter;
    private TextView noResults;
    private LinearLayout adContainer;
    private FrameLayout adContainerView;
    /**
     * Kept as a field so that an AdMob banner that loads after a fallback can hide it.
     */
    private com.facebook.ads.AdView mAdViewFacebook;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        context = getActivity();
        noResults = view.findViewById(R.id.no_results);
        adContainer = view.findViewById(R.id.llAdContainer);
        adContainerView = view.findViewById(R.id.ad_view_container);

        categoryList = new ArrayList<>();
        try {
            categoryList.addAll(Arrays.asList(new Gson().fromJson(Common.readAsset(context, PLAYERS), CategoryModel[].class)));
        } catch (IOException e) {
            // If the asset cannot be read, the list stays empty and the screen shows no rows.
            Log.e("Category", "could not read " + PLAYERS, e);
        }
        RecyclerView recyclerView = view.findViewById(R.id.category_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new categoryAdapter(context, this, categoryList);
        recyclerView.setAdapter(adapter);

        loadBanner();
        // a native ad every NUMBER_OF_ADS rows, none at position 0, only while ads are on
        if (Constatnt.CountRemainingMin(context)) {
            // Positions are computed from the size before any insert. If NUMBER_OF_ADS were 4 with
            // 10 rows, requests would go out for 4 and 8. Loads finish in any order, so an ad's
            // final index also shifts with earlier inserts.
            for (int i = WallpaperActivity.NUMBER_OF_ADS; i < categoryList.size(); i += WallpaperActivity.NUMBER_OF_ADS) {
                loadNativeAd(i);
            }
        }
        return view;
    }

    /**
     * As in WallpaperActivity: the Audience Network banner first when that is the stored ad type,
     * AdMob otherwise or when it fails; shown only while ads are on.
     */
    private void loadBanner() {
        // Any stored value other than "facebook" goes straight to AdMob.
        if (!Constatnt.getSharedadType(context).equals("facebook")) {
            loadAdmobBanner();
            return;
        }
        // The view is added to the container before it loads, and only onAdLoaded makes it
        // visible.
        mAdViewFacebook = new com.facebook.ads.AdView(context, getString(R.string.Wallpaer_Banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(mAdViewFacebook);
        mAdViewFacebook.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On error AdMob is tried. The Audience Network view stays in adContainer and is
                // hidden once AdMob loads.
                loadAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Checked again at load time because the ad-free window can start or end while the
                // request is pending.
                if (Constatnt.CountRemainingMin(context)) {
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
        mAdViewFacebook.loadAd();
    }

    private void loadAdmobBanner() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AdView adView = new AdView(context);
        adView.setAdUnitId(getString(R.string.Wallpaper_Banner));
        // The adaptive width is in dp: 1080 pixels at density 3 gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density)));
        adContainerView.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // After a fallback both banners exist, so the Audience Network one is hidden to
                // leave one showing.
                if (mAdViewFacebook != null) {
                    mAdViewFacebook.setVisibility(View.GONE);
                }
                if (Constatnt.CountRemainingMin(context)) {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd(final int position) {
        NativeAd nativeAd = new NativeAd(context, getString(R.string.Wallpaper_Native));
        nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A search may have shortened the list meanwhile.
                categoryList.add(Math.min(position, categoryList.size()), ad);
                // A full refresh, because the insert may land at a clamped index that the caller
                // did not ask for.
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

    public void serchText(String text) {
        // adapter is null until onCreateView has run, and a search before that does nothing.
        if (adapter != null) {
            adapter.filter(text);
        }
    }

    public void searchsizeAlaert() {
        noResults.setVisibility(View.VISIBLE);
    }

    public void GonesearchsizeAlaert() {
        noResults.setVisibility(View.GONE);
    }

    public void LoadIntent(String path, String name) {
        Intent intent = new Intent(context, WallpaperActivity.class);
        // WallpaperActivity reads these extras: intentType marks a category entry, Url carries the
        // player's folder path and Name the title.
        intent.putExtra("intentType", "intentCetogory");
        intent.putExtra("Url", path);
        intent.putExtra("Name", name);
        startActivity(intent);
    }

    public void hideAdview() {
        // Checking adContainer covers calls made before onCreateView. adContainerView is assigned
        // at the same moment, so it is set whenever adContainer is.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
        }
    }
}
