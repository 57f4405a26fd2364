package spg.wallpaper.fifa.football.players.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Kept as each row's tag; getView fills in the fields after construction.
 */
class OurAppsAdapter$ViewHolder {
	final OurAppsAdapter adapter;

	public TextView txtTitle;
	public TextView txtDesc;
	public ImageView ivIcon;
	OurAppsAdapter$ViewHolder(final OurAppsAdapter adapter) {
		this.adapter = adapter;
	}
}
