/*
 * Static helpers over the app's private SharedPreferences file: the ad type, update interval,
 * language, ad counter and the favourites list stored as Gson JSON. There is also a network check
 * and the ad-free window test, which reads a separate preferences file. Setters use apply, so a
 * write reaches memory at once and disk in the background, and a get straight after a set sees the
 * new value. Nested holder classes carry fixed file names, a store address and response codes.
 */
package spg.wallpaper.fifa.football.players.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import spg.wallpaper.fifa.football.players.model.Model;

public class Constatnt {

    /**
     * This name is shared by every getter and setter here except CountRemainingMin, which reads
     * its own file.
     */
    private static final String SETTINGS = "wallpaper_settings";

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager or no active network the result is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getSharedadType(Context context) {
        // Defaults to "admob" when nothing is stored. Callers compare the value against
        // "facebook", so any other value means AdMob.
        return settings(context).getString("adType", "admob");
    }

    public static void setSharedadType(Context context, String adType) {
        settings(context).edit().putString("adType", adType).apply();
    }

    public static int getUpdatedHours(Context context) {
        // Defaults to 24 until setUpdatedHour stores a value.
        return settings(context).getInt("updateHrs", 24);
    }

    public static void setUpdatedHour(Context context, int hours) {
        settings(context).edit().putInt("updateHrs", hours).apply();
    }

    public static String getLanguage(Context context) {
        return settings(context).getString("language", "en");
    }

    public static void setLanguage(Context context, String language) {
        settings(context).edit().putString("language", language).apply();
    }

    public static int getSharedads(Context context) {
        // Defaults to 0 until setSharedads stores a value.
        return settings(context).getInt("adCounter", 0);
    }

    public static void setSharedads(Context context, int counter) {
        settings(context).edit().putInt("adCounter", counter).apply();
    }

    public static ArrayList<Model> getFavModel(Context context) {
        // An unset key parses "[]" to an empty list. Each call parses again, so edits to the
        // returned list persist only through addFavorite.
        ArrayList<Model> favourites = new Gson().fromJson(settings(context).getString("favourites", "[]"),
                new TypeToken<ArrayList<Model>>() {
                }.getType());
        // Gson returns null for empty JSON input, and the fresh list keeps callers from receiving
        // null.
        return favourites == null ? new ArrayList<Model>() : favourites;
    }

    public static void addFavorite(Context context, ArrayList<Model> favourites) {
        // Replaces the whole stored list, so callers must pass the full list and not only the
        // changed entries.
        settings(context).edit().putString("favourites", new Gson().toJson(favourites)).apply();
    }

    /**
     * True while ads are on: false exactly while MainDrawerActivity.setHandler would show ad-free
     * minutes left (a window is stored, it has not passed and not exactly 0 minutes remain).
     */
    public static boolean CountRemainingMin(Context context) {
        SharedPreferences reward = context.getSharedPreferences("FIFA Football Player", Context.MODE_PRIVATE);
        long postTime = reward.getLong("rewardmin", -1);
        int minRemaingtime = reward.getInt("rewardremainingmin", -1);
        // toMinutes truncates, so 29 minutes 59 seconds counts as 29.
        int pastmin = (int) TimeUnit.MILLISECONDS.toMinutes(new Date().getTime() - postTime);
        // Example: a window of 30 minutes stored 10 minutes ago gives pastmin 10, which is at most
        // 30, and 30 − 10 = 20 ≠ 0, so the result is false (ads off). At 30 minutes past, the
        // difference is 0 and the result is true. With nothing stored, minRemaingtime is −1 and
        // the result is true.
        return !(minRemaingtime != -1 && pastmin <= minRemaingtime && minRemaingtime - pastmin != 0);
    }

    public static class FileName {
        /**
         * File name for the "our apps" list, not a web address like Url.OUR_APPS.
         */
        public static final String OUR_APPS = "our_apps.txt";
        final Constatnt constant;

        public FileName(Constatnt constant) {
            this.constant = constant;
        }
    }

    public static class FileNameURL {
        /**
         * A bare file name despite the class name, with no scheme or host.
         */
        public static final String ONLINE_URL = "wallpaper.txt";
        final Constatnt constant;

        public FileNameURL(Constatnt constant) {
            this.constant = constant;
        }
    }

    public static class Url {
        /**
         * Shares its name with FileName.OUR_APPS, but this one is a full store address.
         */
        public static final String OUR_APPS = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
        final Constatnt constant;

        public Url(Constatnt constant) {
            this.constant = constant;
        }
    }

    public static class WsResponseCodes {
        /**
         * Result codes are distinct values 0 to 3. NETWORK_NOT_AVAILABLE is 0, so an unset int field
         * reads as no network.
         */
        public static final int INVALID_RESPONSE = 2;
        public static final int NETWORK_NOT_AVAILABLE = 0;
        public static final int SUCCESS = 1;
        public static final int UN_SUCCESS = 3;
        final Constatnt constant;

        public WsResponseCodes(Constatnt constant) {
            this.constant = constant;
        }
    }
}
