/*
 * Shows one wallpaper from the image and thumb URLs in its starting intent, lets the user toggle
 * it in the stored favourites list, and sets it as the system wallpaper. The state lives in isfav.
 * Each toggle rewrites the list through Constatnt, flips the flag and calls showFavourite, which
 * redraws the icon and replaces the activity result, so the caller receives whatever the last
 * toggle left. Setting the wallpaper loads the full image as a bitmap through Glide and passes it
 * to WallpaperManager inside the load callback.
 */
package spg.wallpaper.fifa.football.players.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.ArrayList;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.constant.Constatnt;
import spg.wallpaper.fifa.football.players.model.Model;

/**
 * One wallpaper in full: its favourite toggle and setting it as the device's wallpaper. isfav
 * follows the lists' inverted rule (false marks a favourite) and goes back as result_flag.
 */
public class DeatilActivity extends AppCompatActivity {

    /**
     * image is both the URL loaded here and the key matched against Model.getName in the
     * favourites list.
     */
    private String image, thumb;
    private boolean isfav;
    private ImageView favView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        image = getIntent().getStringExtra("image");
        thumb = getIntent().getStringExtra("thumb");
        // A missing extra defaults to true, which the inverted rule reads as not a favourite.
        isfav = getIntent().getBooleanExtra("isfav", true);

        // The thumbnail request fills the view while the full image is still loading.
        Glide.with(this).load(image).thumbnail(Glide.with(this).load(thumb))
                .into((ImageView) findViewById(R.id.detail_image));

        favView = findViewById(R.id.detail_fav);
        // Called before any click, so leaving without toggling still hands back result_flag equal
        // to the incoming flag.
        showFavourite();
        favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavourite();
            }
        });
        findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
            }
        });
    }

    /**
     * Shows the flag and makes it the result, so that leaving by back or up hands it back.
     */
    private void showFavourite() {
        favView.setImageResource(isfav ? R.drawable.icn_favorite : R.drawable.icn_unfavorite);
        // A later call replaces this result, so only the latest flag reaches the caller.
        setResult(RESULT_OK, new Intent().putExtra("result_flag", isfav));
    }

    private void toggleFavourite() {
        ArrayList<Model> favourites = Constatnt.getFavModel(this);
        // True means not yet a favourite, so an entry is appended without checking whether one
        // with the same name is already stored.
        if (isfav) {
            Model model = new Model();
            model.setName(image);
            model.setThumb(thumb);
            favourites.add(model);
        } else {
            // Walks from the end so each removal leaves the unvisited indices in place, and drops
            // every entry with this name, duplicates included.
            for (int i = favourites.size() - 1; i >= 0; i--) {
                if (favourites.get(i).getName().equals(image)) {
                    favourites.remove(i);
                }
            }
        }
        // Stores the whole list, replacing what was saved before.
        Constatnt.addFavorite(this, favourites);
        // The flip comes after storing, so showFavourite publishes the new state.
        isfav = !isfav;
        showFavourite();
    }

    private void setWallpaper() {
        // The no-argument CustomTarget asks Glide for the image at its original size.
        Glide.with(this).asBitmap().load(image).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                try {
                    // setBitmap can throw IOException, which shows the same message as a failed
                    // load.
                    WallpaperManager.getInstance(DeatilActivity.this).setBitmap(bitmap);
                    Toast.makeText(DeatilActivity.this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(DeatilActivity.this, R.string.somewentwrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(DeatilActivity.this, R.string.somewentwrong, Toast.LENGTH_SHORT).show();
            }

            // Nothing is kept from the bitmap after it is set, so there is nothing to release
            // here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // No result is set here because showFavourite has already set it.
        finish();
        return true;
    }
}
