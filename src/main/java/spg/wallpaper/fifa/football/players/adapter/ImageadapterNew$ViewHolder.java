package spg.wallpaper.fifa.football.players.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the image, spinner, new badge and favourite icon of a wallpaper row so each rebind skips
 * the view lookups.
 */
public class ImageadapterNew$ViewHolder extends RecyclerView.ViewHolder {
	final ImageadapterNew adapter;
	ImageView imageview;
	public ProgressBar itemprogress;
	ImageView showNew;
	ImageView fav;

	public ImageadapterNew$ViewHolder(final ImageadapterNew adapter, final View view) {
		super(view);
		this.adapter = adapter;
		this.imageview = (ImageView)view.findViewById(/*R.id.image_view*/2131296382);
		this.itemprogress = (ProgressBar)view.findViewById(/*R.id.item_progress*/2131296432);
		this.showNew = (ImageView)view.findViewById(/*R.id.showNew*/2131296478);
		this.fav = (ImageView)view.findViewById(/*R.id.fav*/2131296361);
	}
}
