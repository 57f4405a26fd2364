package spg.wallpaper.fifa.football.players.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import spg.wallpaper.fifa.football.players.R;

/**
 * Holds the views of R.layout.fb_ad. Every id looked up here must exist in that layout, or its
 * field stays null.
 */
class categoryAdapter$NativeAdViewHolder extends RecyclerView.ViewHolder {
    LinearLayout adContainer;
    TextView advertiserNameView;
    TextView bodyTextView;
    TextView sponsoredView;
    TextView callToActionView;
    AdIconView adIconView;
    LinearLayout adChoicesContainer;
    MediaView mediaView;
    TextView errorView;
    View rootView;
    ProgressBar progressBar;
    RelativeLayout adContentLayout;

    categoryAdapter$NativeAdViewHolder(View itemView) {
        super(itemView);
        // The whole item view is the view the ad is registered on for interaction.
        this.rootView = itemView;
        adIconView = itemView.findViewById(R.id.ad_icon_view);
        advertiserNameView = itemView.findViewById(R.id.ad_advertiser);
        bodyTextView = itemView.findViewById(R.id.ad_body);
        callToActionView = itemView.findViewById(R.id.ad_call_to_action);
        adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        adContainer = itemView.findViewById(R.id.ad_native);
        mediaView = itemView.findViewById(R.id.ad_media);
        // The publish_name view carries the ad's sponsored label.
        sponsoredView = itemView.findViewById(R.id.publish_name);
        progressBar = itemView.findViewById(R.id.progress_horizontal);
        adContentLayout = itemView.findViewById(R.id.adContentLayout);
        errorView = itemView.findViewById(R.id.adErrorTxt);
    }
}
