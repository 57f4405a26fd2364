package spg.wallpaper.fifa.football.players.adapter;

import android.view.View;

import spg.wallpaper.fifa.football.players.activity.WallpaperActivity;
import spg.wallpaper.fifa.football.players.model.Model;

/**
 * Forwards a tap on the favourite icon to the activity's Favourite.
 */
class ImageadapterNew$3 implements View.OnClickListener {
    final ImageadapterNew adapter;
    final ImageadapterNew$ViewHolder holder;
    final Model item;

    @Override
    public void onClick(View view) {
        try {
            // The holder's current position must still lie inside namelist before it is passed on,
            // matching the check made on thumbnail clicks.
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < adapter.namelist.size() && adapter.wallpaperActivity != null && (adapter.wallpaperActivity instanceof WallpaperActivity))
                adapter.wallpaperActivity.Favourite(item.getName(), holder.getAdapterPosition(), item.getThumb(), item);
            return;
        } catch (Exception exception) {
        }
    }

    ImageadapterNew$3(final ImageadapterNew adapter, final ImageadapterNew$ViewHolder holder, final Model item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
