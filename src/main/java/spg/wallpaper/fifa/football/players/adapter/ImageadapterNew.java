/*
 * RecyclerView adapter over a mixed list. NativeAd entries become Facebook native ad rows, and
 * every other entry is cast to Model and shown as a wallpaper thumbnail. getItemViewType picks the
 * row type from the element's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Thumbnails load through Glide, and a listener hides the spinner on
 * success or failure. Taps on a thumbnail or its favourite icon go to WallpaperActivity with the
 * row's current adapter position, after a bounds check against the list.
 */
package spg.wallpaper.fifa.football.players.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.activity.WallpaperActivity;
import spg.wallpaper.fifa.football.players.model.Model;

public class ImageadapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor replaces this with the caller's own list, so later edits by the caller show
     * here once the adapter is notified.
     */
    ArrayList<Object> namelist = new ArrayList<Object>();
    WallpaperActivity wallpaperActivity;
    /**
     * Values returned by getItemViewType: 1 for a NativeAd element, 0 for anything else.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private ProgressBar adloading;
    private TextView adalert;
    private NativeAd nativeAd;
    private Context context;

    public ImageadapterNew(Context context, WallpaperActivity wallpaperActivity, ArrayList<Object> namelist) {
        this.namelist = namelist;
        this.context = context;
        this.wallpaperActivity = wallpaperActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown type falls back to the thumbnail row, which matches getItemViewType only ever
        // returning 0 or 1.
        switch (viewType) {
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                View nativeExpressLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.native_fb_ad_list, parent, false);
                return new NativeAdViewHolder(nativeExpressLayoutView);
            case MENU_ITEM_VIEW_TYPE:
                // Fall through.
            default:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.grid_row_d, parent, false);
                return new ViewHolder(this, menuItemLayoutView);
        }


    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Both the row type and the item are looked up by the holder's current adapter position.
        int viewType = getItemViewType(holder.getAdapterPosition());
        Object recyclerViewItem = namelist.get(holder.getAdapterPosition());
        switch (viewType) {
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                if (recyclerViewItem instanceof NativeAd) {
                    try {
                        NativeAd nativeAd = (NativeAd) namelist.get(position);
                        // The spinner stays visible until populateNativeAdview hides it; if
                        // anything throws, the error view replaces the ad container.
                        adHolder.itemprogress.setVisibility(View.VISIBLE);
                        populateNativeAdview(adHolder, nativeAd);
                    } catch (Exception e) {
                        adHolder.itemprogress.setVisibility(View.GONE);
                        adHolder.adContainer.setVisibility(View.GONE);
                        adHolder.adErrorView.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:
                ViewHolder menuItemHolder = (ViewHolder) holder;
                // Every non-ad element must be a Model, because this cast sits outside any try and
                // another type would throw ClassCastException.
                final Model item = (Model) namelist.get(menuItemHolder.getAdapterPosition());
                // The spinner is shown before each load, and ThumbnailLoadListener hides it in
                // both outcomes.
                menuItemHolder.itemprogress.setVisibility(View.VISIBLE);
                if (item.isNewFlag()) {
                    menuItemHolder.showNew.setVisibility(View.VISIBLE);
                } else {
                    menuItemHolder.showNew.setVisibility(View.GONE);
                }
                // The favourite icon reflects the item's flag each time the row is bound, so a
                // recycled holder never keeps the old state.
                if (item.isfavFlag()) {
                    menuItemHolder.fav.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_favorite));
                } else {
                    menuItemHolder.fav.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_unfavorite));
                }
                try {
                    // If the load fails, Glide shows this placeholder, because the listener
                    // returns false and leaves Glide to apply it.
                    RequestOptions options = new RequestOptions().error(R.drawable.icn_placeholder_new);
                    Glide.with(context)
                            .load(item.getThumb())

                            .listener(new ThumbnailLoadListener(this, menuItemHolder))
                            .apply(options)
                            .into(menuItemHolder.imageview);
                } catch (Exception e) {
                }
                // New listeners are attached on each bind so they capture this row's item, since a
                // recycled holder moves between positions.
                menuItemHolder.imageview.setOnClickListener(new ThumbnailClickListener(this, menuItemHolder, item));

                menuItemHolder.fav.setOnClickListener(new FavouriteClickListener(this, menuItemHolder, item));
                break;
        }
    }

    /**
     * Detaches the ad from earlier views, rebuilds the AdChoices badge, fills the text fields, and
     * registers the row with only the call-to-action as a clickable view. On success it hides the
     * spinner and error view and shows the container; any exception shows the error view instead.
     */
    private void populateNativeAdview(NativeAdViewHolder holder, NativeAd nativead) {
        try {
            // Unregistering first keeps a NativeAd from staying attached to a row it was bound to
            // earlier.
            nativead.unregisterView();
            AdIconView adIconView = holder.adIconView;
            TextView advertiserName = holder.advertiserName;
            TextView bodyText = holder.bodyText;
            TextView callToAction = holder.callToAction;
            LinearLayout adChoicesContainer = holder.adChoicesContainer;
            MediaView mediaView = holder.mediaView;
            TextView sponsoredLabel = holder.sponsoredLabel;
            // Clearing the container first means a rebound holder holds one AdChoicesView, not a
            // growing stack of them.
            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(context, nativead, true);
            adChoicesContainer.addView(adChoicesView);
            advertiserName.setText(nativead.getAdvertiserName());
            bodyText.setText(nativead.getAdBodyText());
            callToAction.setText(nativead.getAdCallToAction());
            sponsoredLabel.setText(nativead.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(callToAction);
            // holder.view is the whole row; mediaView and adIconView receive the ad's media and
            // icon.
            nativead.registerViewForInteraction(holder.view, mediaView, adIconView, clickableViews);
            holder.itemprogress.setVisibility(View.GONE);
            holder.adErrorView.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            holder.itemprogress.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.GONE);
            holder.adErrorView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return namelist.size();

    }


    @Override
    public int getItemViewType(int position) {
        // There is no bounds check, so position must be between 0 and namelist.size() - 1.
        Object recyclerViewItem = namelist.get(position);
        if (recyclerViewItem instanceof NativeAd) {
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Caches the thumbnail, spinner, new badge and favourite icon from grid_row_d so binding skips
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageadapterNew adapter;
        ImageView imageview;
        public ProgressBar itemprogress;
        ImageView showNew;
        ImageView fav;

        public ViewHolder(final ImageadapterNew adapter, final View view) {
            super(view);
            this.adapter = adapter;
            this.imageview = view.findViewById(R.id.image_view);
            this.itemprogress = view.findViewById(R.id.item_progress);
            this.showNew = view.findViewById(R.id.showNew);
            this.fav = view.findViewById(R.id.fav);
        }
    }

    /**
     * Caches the ad views from native_fb_ad_list, plus the whole row as view, which is used when
     * registering the ad.
     */
    static class NativeAdViewHolder extends RecyclerView.ViewHolder {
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

        NativeAdViewHolder(final View view) {
            super(view);
            this.view = view;
            this.adIconView = view.findViewById(R.id.adIconView);
            this.advertiserName = view.findViewById(R.id.advertiserName);
            this.bodyText = view.findViewById(R.id.bodyText);
            this.callToAction = view.findViewById(R.id.callToAction);
            this.adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
            this.mediaView = view.findViewById(R.id.mediaView);
            this.sponsoredLabel = view.findViewById(R.id.sponsoredLabel);
            this.itemprogress = view.findViewById(R.id.item_progress);
            this.adContainer = view.findViewById(R.id.adContainer);
            this.adErrorView = view.findViewById(R.id.adErrorView);
        }
    }

    /**
     * Glide listener for one thumbnail that only hides the holder's spinner. Both callbacks return
     * false, so Glide still puts the loaded image or the error drawable into the target.
     */
    static class ThumbnailLoadListener implements RequestListener<Drawable> {
        final ImageadapterNew adapter;
        final ViewHolder holder;

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // findViewById returns null when the layout lacks the id, so the null check keeps the
            // callback from throwing.
            if (this.holder.itemprogress != null)
                this.holder.itemprogress.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (this.holder.itemprogress != null)
                this.holder.itemprogress.setVisibility(View.GONE);
            return false;
        }

        ThumbnailLoadListener(final ImageadapterNew adapter, final ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }
    }

    static class ThumbnailClickListener implements View.OnClickListener {
        final ImageadapterNew adapter;
        final ViewHolder holder;
        final Model item;

        @Override
        public void onClick(View view) {
            try {
                // The position check drops taps on a holder that is no longer in the adapter
                // (NO_POSITION is -1) or past the end of a shrunken list. Any exception is
                // swallowed, so a tap cannot crash the list.
                if (adapter.wallpaperActivity != null && (adapter.wallpaperActivity instanceof WallpaperActivity)
                        && holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < adapter.namelist.size()) {
                    adapter.wallpaperActivity.loadAdd(item.getName(), item.isfavFlag(), holder.getAdapterPosition(), item.getThumb(), item);
                }
            } catch (Exception exception) {
            }
        }

        ThumbnailClickListener(final ImageadapterNew adapter, final ViewHolder holder, final Model item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }
    }

    /**
     * Uses the same guards as ThumbnailClickListener but calls Favourite without the flag; the
     * icon is left unchanged and is redrawn only on the next bind.
     */
    static class FavouriteClickListener implements View.OnClickListener {
        final ImageadapterNew adapter;
        final ViewHolder holder;
        final Model item;

        @Override
        public void onClick(View view) {
            try {
                if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < adapter.namelist.size() && adapter.wallpaperActivity != null && (adapter.wallpaperActivity instanceof WallpaperActivity))
                    adapter.wallpaperActivity.Favourite(item.getName(), holder.getAdapterPosition(), item.getThumb(), item);
            } catch (Exception exception) {
            }
        }

        FavouriteClickListener(final ImageadapterNew adapter, final ViewHolder holder, final Model item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }
    }
}
