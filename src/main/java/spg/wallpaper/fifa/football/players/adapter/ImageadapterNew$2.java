package spg.wallpaper.fifa.football.players.adapter;

import android.view.View;

import spg.wallpaper.fifa.football.players.activity.WallpaperActivity;
import spg.wallpaper.fifa.football.players.model.Model;

/**
 * Forwards a tap on a wallpaper thumbnail to loadAdd.
 */
class ImageadapterNew$2 implements View.OnClickListener {
    final ImageadapterNew adapter;
    final ImageadapterNew$ViewHolder holder;
    final Model item;

    @Override
    public void onClick(View view) {
        try
        {
            // The position is read again at click time and checked against the list size, since
            // the row may have moved or been removed since binding.
            if (adapter.wallpaperActivity != null && (adapter.wallpaperActivity instanceof WallpaperActivity)
                    && holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < adapter.namelist.size()) {
                adapter.wallpaperActivity.loadAdd(item.getName(), item.isfavFlag(), holder.getAdapterPosition(), item.getThumb(), item);
            }
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    ImageadapterNew$2(final ImageadapterNew adapter, final ImageadapterNew$ViewHolder holder, final Model item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
