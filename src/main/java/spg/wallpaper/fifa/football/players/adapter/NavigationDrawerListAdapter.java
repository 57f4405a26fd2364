/*
 * ListView adapter for a navigation drawer. Each row shows an item's icon and title and an
 * optional counter, and its colours are swapped when the item's flag marks it as selected. Tapping
 * position 0, 2 or 6 moves the flag from the last remembered selected row to the tapped one and
 * refreshes the list. Every tap, at any position, then calls changeFragment on the hosting
 * MainDrawerActivity with that position.
 */
package spg.wallpaper.fifa.football.players.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.activity.MainDrawerActivity;
import spg.wallpaper.fifa.football.players.model.NavigationDrawerItem;

public class NavigationDrawerListAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<NavigationDrawerItem> navDrawerItems;
	private LayoutInflater mInflater;
	/**
	 * Set in getView when a flagged row is bound, so it matches the selection only after that row
	 * has been drawn; before that it keeps its default of 0.
	 */
	int mSelectedItem;

	public NavigationDrawerListAdapter(Context context,
	                                   ArrayList<NavigationDrawerItem> navDrawerItems) {
		this.navDrawerItems = navDrawerItems;
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {

		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The view is inflated without a parent, so root layout params are not applied;
			// recycled views skip this and are rebound below.
			convertView = mInflater.inflate(R.layout.drawer_list_item, null);
		}
		RelativeLayout row = convertView
				.findViewById(R.id.relative_layout);
		ImageView imgIcon = convertView
				.findViewById(R.id.drawer_icon);
		TextView txtTitle = convertView
				.findViewById(R.id.drawer_title);
		TextView txtcount = convertView
				.findViewById(R.id.counter);

		imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
		txtTitle.setText(navDrawerItems.get(position).getTitle());

		if (navDrawerItems.get(position).getCounterVisibility()) {
			txtcount.setText(navDrawerItems.get(position).getCount());
			txtcount.setVisibility(View.VISIBLE);
		} else {
			txtcount.setVisibility(View.GONE);
		}


		// A selected row gets a hightlight background with app_bg tint and text, and other rows
		// get the reverse; MULTIPLY tinting keeps the icon's transparent areas clear.
		if (navDrawerItems.get(position).isFlag()) {
			mSelectedItem = position;
			row.setBackgroundColor(mContext.getResources().getColor(R.color.hightlight));
			imgIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.app_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
			txtTitle.setTextColor(mContext.getResources().getColor(R.color.app_bg));
		} else {
			row.setBackgroundColor(mContext.getResources().getColor(R.color.app_bg));
			imgIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.hightlight), android.graphics.PorterDuff.Mode.MULTIPLY);
			txtTitle.setTextColor(mContext.getResources().getColor(R.color.hightlight));
		}

		// A new listener is attached on each bind so it captures this row's position, since
		// convertView is reused across rows.
		row.setOnClickListener(new RowClickListener(this, position));

		return convertView;

	}

	static class RowClickListener implements View.OnClickListener {
		final NavigationDrawerListAdapter adapter;
		final int position;

		@Override
		public void onClick(View view) {
			// Only these entries move the highlight to themselves
			if (this.position == 0 || this.position == 2 || this.position == 6) {
				// The flag is cleared at mSelectedItem, not by searching the list. For example, if
				// row 2 was drawn flagged and row 6 is tapped, row 2 is cleared, row 6 is set, and
				// the refresh redraws both.
				adapter.navDrawerItems.get(adapter.mSelectedItem).setFlag(false);
				adapter.navDrawerItems.get(this.position).setFlag(true);
				adapter.notifyDataSetChanged();
			}
			((MainDrawerActivity)adapter.mContext).changeFragment(this.position);
		}

		RowClickListener(final NavigationDrawerListAdapter adapter, final int position) {
			this.adapter = adapter;
			this.position = position;
		}
	}
}
