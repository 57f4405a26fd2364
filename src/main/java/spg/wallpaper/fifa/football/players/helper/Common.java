package spg.wallpaper.fifa.football.players.helper;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Common {

    /**
     * Keeps data in the app's private file of that name, replacing what it held. A failed write
     * is logged and leaves the caller's work going.
     */
    public static void writeToFile(Context context, String fileName, String data) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("Common", "could not write " + fileName, e);
        }
    }

    /**
     * The text of an asset the app ships.
     */
    public static String readAsset(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
