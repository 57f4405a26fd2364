package spg.wallpaper.fifa.football.players.adapter;

import android.view.View;

import spg.wallpaper.fifa.football.players.activity.MainDrawerActivity;

/**
 * Assumes mContext is a MainDrawerActivity; the cast throws otherwise.
 */
class NavigationDrawerListAdapter$1 implements View.OnClickListener {
	final NavigationDrawerListAdapter adapter;
	final int position;

	@Override
	public void onClick(View view) {
		// Only these entries move the highlight to themselves
		if (this.position == 0 || this.position == 2 || this.position == 6) {
			// The old highlight is cleared through mSelectedItem, so only one item stays flagged.
			adapter.navDrawerItems.get(adapter.mSelectedItem).setFlag(false);
			adapter.navDrawerItems.get(this.position).setFlag(true);
			adapter.notifyDataSetChanged();
		}
		((MainDrawerActivity)adapter.mContext).changeFragment(this.position);
	}

	NavigationDrawerListAdapter$1(final NavigationDrawerListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
