package spg.wallpaper.fifa.football.players.retro;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Each call takes a file and its query relative to the client's base URL, as in "name.json?time".
 */
public interface ApiInterface {

    @GET
    Call<ResponseBody> getAdtype(@Url String fileAndQuery);

    @GET
    Call<ResponseBody> getcategoryWiseWallpaper(@Url String pathAndQuery);
}
