package spg.wallpaper.fifa.football.players.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that hides the row's spinner whether the thumbnail load succeeds or fails.
 */
class ImageadapterNew$1 implements RequestListener<Drawable> {
    final ImageadapterNew adapter;
    final ImageadapterNew$ViewHolder holder;

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (this.holder.itemprogress != null)
            this.holder.itemprogress.setVisibility(View.GONE);
        // Returning false lets Glide go on to apply the error drawable to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (this.holder.itemprogress != null)
            this.holder.itemprogress.setVisibility(View.GONE);
        // Returning false lets Glide set the loaded drawable on the image view itself.
        return false;
    }

    ImageadapterNew$1(final ImageadapterNew adapter, final ImageadapterNew$ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
