package spg.wallpaper.fifa.football.players.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

/**
 * Caches the views of a native ad row so each rebind skips the lookups. The spinner uses the same
 * id as the spinner in the wallpaper row.
 */
class ImageadapterNew$NativeAdViewHolder extends RecyclerView.ViewHolder {
	View view;
	AdIconView adIconView;
	TextView advertiserName;
	TextView bodyText;
	TextView callToAction;
	LinearLayout adChoicesContainer;
	MediaView mediaView;
	TextView sponsoredLabel;
	public ProgressBar itemprogress;
	RelativeLayout adContainer;
	TextView adErrorView;

	ImageadapterNew$NativeAdViewHolder(final View view) {
		super(view);
		this.view = view;
		this.adIconView = (AdIconView)view.findViewById(2131296413);
		this.advertiserName = (TextView)view.findViewById(2131296416);
		this.bodyText = (TextView)view.findViewById(2131296411);
		this.callToAction = (TextView)view.findViewById(2131296412);
		this.adChoicesContainer = (LinearLayout)view.findViewById(2131296302);
		this.mediaView = (MediaView)view.findViewById(2131296414);
		this.sponsoredLabel = (TextView)view.findViewById(2131296415);
		this.itemprogress = (ProgressBar)view.findViewById(2131296432);
		this.adContainer = (RelativeLayout)view.findViewById(2131296398);
		this.adErrorView = (TextView)view.findViewById(2131296300);
	}
}
