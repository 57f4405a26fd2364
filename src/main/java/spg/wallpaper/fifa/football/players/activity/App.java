/*
 * Application subclass that runs once at process start: it sets Glide's view tag id, installs
 * MultiDex, and starts Flurry with logging on. Any exception from the last two is swallowed, so
 * startup continues.
 */
package spg.wallpaper.fifa.football.players.activity;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.request.target.ViewTarget;
import com.flurry.android.FlurryAgent;

import spg.wallpaper.fifa.football.players.R;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // With this id, Glide keeps its request under a keyed tag, which leaves each view's plain
        // tag free for adapters to use.
        ViewTarget.setTagId(R.id.glide_tag_id);
        try {
            MultiDex.install(this);
        } catch (Exception ignored) {
        }
        try {

            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .build(this, "YOUR_FLURRY_API_KEY");
        } catch (Exception ignored) {
        }
    }
}
