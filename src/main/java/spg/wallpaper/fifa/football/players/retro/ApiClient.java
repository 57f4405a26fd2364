package spg.wallpaper.fifa.football.players.retro;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public class ApiClient {

    public static Retrofit getAdtypeClient(String baseUrl) {
        return client(baseUrl);
    }

    public static Retrofit getWallpaperClient(String baseUrl) {
        return client(baseUrl);
    }

    /**
     * Callbacks run on the main thread, since they touch views. Retrofit picks that by itself only
     * on a Dalvik VM, so it is named here for every host.
     */
    private static Retrofit client(String baseUrl) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
    }
}
