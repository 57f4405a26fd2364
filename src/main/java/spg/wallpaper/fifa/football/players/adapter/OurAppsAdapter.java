/*
 * ListView adapter that shows each OurAppResponseNew as a row with its title and an icon that
 * Glide loads from the item's image URL. Rows are recycled by keeping a holder in the view's tag,
 * so the child views are looked up only once per inflated row.
 */
package spg.wallpaper.fifa.football.players.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.model.OurAppResponseNew;

public class OurAppsAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<OurAppResponseNew> apps;
	ViewHolder lastHolder = null;

	public OurAppsAdapter(Activity context,
	                      ArrayList<OurAppResponseNew> app) {
		activity = context;
		apps = app;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first equal element, so items that are equal share one id; for
		// distinct items the id equals position.
		return apps.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		// A new row stores its holder in the view tag, and a recycled row reads it back to skip
		// repeated findViewById calls.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.app_lst_item_new, null);
			holder = new ViewHolder(this);
			lastHolder = holder;

			holder.txtTitle = convertView.findViewById(R.id.title);
			holder.txtDesc = convertView.findViewById(R.id.desc);
			holder.ivIcon = convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			lastHolder = holder;
		}

		OurAppResponseNew inAppsItem = apps.get(position);

		holder.txtTitle.setText(inAppsItem.getTitle());
		// App sets Glide's tag id, so Glide does not use this plain tag, and setting it does not
		// break the load below.
		holder.ivIcon.setTag(inAppsItem.getTitle());
		try {
			// On failure Glide shows ph_spg; exceptions such as Glide.with rejecting a destroyed
			// activity are ignored, and the row keeps its title.
			RequestOptions options = new RequestOptions().error(R.drawable.ph_spg);
			Glide.with(activity).load(inAppsItem.getImgurl())
					.apply(options)
					.into(holder.ivIcon);
		} catch (Exception ignored) {
		}

		return convertView;
	}

	/**
	 * Holds a row's title, description and icon views; getView fills these when it first inflates
	 * the row.
	 */
	static class ViewHolder {
		final OurAppsAdapter adapter;

		public TextView txtTitle;
		public TextView txtDesc;
		public ImageView ivIcon;
		ViewHolder(final OurAppsAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
