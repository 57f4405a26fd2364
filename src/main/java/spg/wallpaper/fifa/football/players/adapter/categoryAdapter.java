/*
 * Shows a mixed list of category entries and native ad objects in a RecyclerView, choosing one of
 * two row layouts by the runtime type of each item. Category rows load their image with Glide,
 * hide their progress bar once loading ends either way, and on tap pass the entry's path and name
 * to the owning Category fragment. Ad rows are filled from the NativeAd and registered for clicks
 * through the com.facebook.ads library. The adapter renders a working list and keeps a full copy
 * taken at construction. filter rebuilds the working list from that copy and tells the fragment
 * whether anything matched.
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
import java.util.Locale;

import spg.wallpaper.fifa.football.players.R;
import spg.wallpaper.fifa.football.players.fragment.Category;
import spg.wallpaper.fifa.football.players.model.CategoryModel;

public class categoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list that is rendered and counted. The constructor points this field at the caller's own
     * list object, so filter's clear and refill change that same list.
     */
    ArrayList<Object> categoryList = new ArrayList<>();
    /**
     * Snapshot of every item, ads included, taken once in the constructor. filter only reads it,
     * so items added to the caller's list afterwards are never restored by a search.
     */
    private ArrayList<Object> allItems = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType; only the ad code selects the ad layout in
     * onCreateViewHolder.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private Context context;
    /**
     * Owning fragment that receives tap navigation and the search result callbacks; every call to
     * it is guarded by a null check.
     */
    Category wallpaperHome;

    public categoryAdapter(Context context, Category wallpaperHome, ArrayList<Object> categoryList) {
        this.categoryList = categoryList;
        this.context = context;
        this.wallpaperHome = wallpaperHome;
        allItems.addAll(categoryList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the ad code inflates a category row.
        if (viewType != NATIVE_EXPRESS_AD_VIEW_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
            return new ViewHolder(this, itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_ad, parent, false);
            return new NativeAdViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Type and item are both read at getAdapterPosition from the same list, so the type always
        // matches the object being bound.
        final int viewType = getItemViewType(viewHolder.getAdapterPosition());
        final Object object = categoryList.get(viewHolder.getAdapterPosition());
        switch (viewType) {
            // default falls through into the category case, so an unknown type is treated as a
            // category row.
            default:
            case MENU_ITEM_VIEW_TYPE:
                final ViewHolder menuItemHolder = (ViewHolder) viewHolder;
                // This check guards the CategoryModel cast; an ad reaching this branch leaves the
                // row unbound.
                if (!(object instanceof NativeAd)) {
                    final CategoryModel model = (CategoryModel) categoryList.get(menuItemHolder.getAdapterPosition());
                    // The progress bar is shown again on every bind because a recycled holder may
                    // still have it hidden from an earlier load.
                    menuItemHolder.itemprogress.setVisibility(View.VISIBLE);
                    menuItemHolder.playername.setVisibility(View.VISIBLE);

                    menuItemHolder.playername.setText(model.getName());
                    try {
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.placee_image);
                        // Both listener callbacks return false, so Glide still places the image or
                        // the error drawable itself and the callbacks only hide the progress bar.
                        // An exception thrown while building the request is swallowed and leaves
                        // the bar visible.
                        Glide.with(context)
                                .load(model.getUrl())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        if (menuItemHolder.itemprogress != null)
                                            menuItemHolder.itemprogress.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        if (menuItemHolder.itemprogress != null)
                                            menuItemHolder.itemprogress.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .apply(options)
                                .into(menuItemHolder.imageview);
                    } catch (Exception e) {

                    }
                    // The listener captures the model of this bind. The position check only
                    // confirms the holder still sits inside the list (getAdapterPosition is -1
                    // when detached); it does not read the model again.
                    menuItemHolder.imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (wallpaperHome != null && wallpaperHome instanceof Category) {

                                if (menuItemHolder.getAdapterPosition() >= 0 && menuItemHolder.getAdapterPosition() < categoryList.size()) {
                                    wallpaperHome.LoadIntent(model.getPath(), model.getName());
                                }
                            }
                        }
                    });
                }
                break;

            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                final NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
                try {

                    // Re-reading the list at the holder's position yields the same item as object,
                    // now cast to NativeAd.
                    if (object instanceof NativeAd) {
                        final NativeAd ad = (NativeAd) categoryList.get(nativeAdViewHolder.getAdapterPosition());
                        nativeAdViewHolder.progressBar.setVisibility(View.VISIBLE);

                        populateNativeAdview(nativeAdViewHolder, ad);
                    }
                } catch (Exception e) {
                    nativeAdViewHolder.progressBar.setVisibility(View.GONE);
                    nativeAdViewHolder.adContentLayout.setVisibility(View.GONE);
                    nativeAdViewHolder.errorView.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Unregisters the ad from earlier views first, so a recycled row can be registered again. It
     * then rebuilds the AdChoices icon, fills the text fields and swaps the spinner for the
     * content. Registration is the last step. Only the call-to-action view is passed as clickable,
     * next to the root, media and icon views.
     */
    private void populateNativeAdview(NativeAdViewHolder viewHolder, NativeAd nativeAd) {
        try {

            // Unregister last ad
            nativeAd.unregisterView();

            // Add the AdChoices icon
            AdIconView adIconView = viewHolder.adIconView;
            TextView advertiserNameView = viewHolder.advertiserNameView;
            TextView bodyTextView = viewHolder.bodyTextView;
            TextView callToActionView = viewHolder.callToActionView;
            LinearLayout adChoicesContainer = viewHolder.adChoicesContainer;
            MediaView mediaView = viewHolder.mediaView;
            TextView sponsoredView = viewHolder.sponsoredView;
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            // Clearing first stops a recycled container from stacking one AdChoices icon per bind.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adChoicesView);

            advertiserNameView.setText(nativeAd.getAdvertiserName());
            bodyTextView.setText(nativeAd.getAdBodyText());
            callToActionView.setText(nativeAd.getAdCallToAction());
            sponsoredView.setText(nativeAd.getSponsoredTranslation());


            // The clickable list holds a single view, the call-to-action text.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(callToActionView);

            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.errorView.setVisibility(View.GONE);
            viewHolder.adContentLayout.setVisibility(View.VISIBLE);
            nativeAd.registerViewForInteraction(viewHolder.rootView, mediaView, adIconView, clickableViews);
        } catch (Exception e) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.adContentLayout.setVisibility(View.GONE);
            viewHolder.errorView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Matches by case-insensitive substring using the default locale. For example, query "Wing"
     * becomes "wing" and keeps a category named "Left Winger". An empty query restores every item,
     * ads included, while a non-empty query never keeps ads. A null query throws in toLowerCase
     * before the list is cleared, and the catch then leaves the list and the display unchanged.
     */
    public void filter(String charText) {
        String text = charText;
        try {
            text = text.toLowerCase(Locale.getDefault());
            // The working list is emptied before it is rebuilt from the snapshot, so earlier
            // results never carry over.
            if (categoryList != null) categoryList.clear();

            if (categoryList != null) {
                if (text.length() == 0) {
                    categoryList.addAll(allItems);
                } else {
                    for (int i = 0; i < allItems.size(); i++) {
                        if (!(allItems.get(i) instanceof NativeAd)) {
                            CategoryModel model = (CategoryModel) allItems.get(i);
                            if (model.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                                categoryList.add(model);
                            }
                        }
                    }
                }
                if (categoryList != null) {
                    // An empty result asks the fragment to show its no-result alert; any match
                    // asks it to hide that alert.
                    if (categoryList.size() == 0) {
                        if (context != null && wallpaperHome != null)
                            wallpaperHome.searchsizeAlaert();
                        // no data for search
                    } else {
                        if (context != null && wallpaperHome != null)
                            wallpaperHome.GonesearchsizeAlaert();
                        // search data found
                    }
                }
            }
            // The whole list may have changed, so every row is redrawn rather than reporting
            // single inserts or removals.
            notifyDataSetChanged();
        } catch (Exception s) {
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the working list, so it shrinks and grows with filter.
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided only by whether the item is a NativeAd; every other object is bound
        // as a category row.
        Object recyclerViewItem = categoryList.get(position);
        if (recyclerViewItem instanceof NativeAd) {
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;

    }

    /**
     * Holds the image, name and progress views of one category row, looked up once when the row is
     * inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        TextView playername;
        public ProgressBar itemprogress;
        final categoryAdapter adapter;

        private ImageView newimage;

        public ViewHolder(categoryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            imageview = itemView.findViewById(R.id.img_player);
            playername = itemView.findViewById(R.id.player_name);
            itemprogress = itemView.findViewById(R.id.progress_horizontal);
        }
    }

    /**
     * Holds the views of one ad row. rootView is the whole inflated row and is what the ad
     * registers for interaction.
     */
    static class NativeAdViewHolder extends RecyclerView.ViewHolder {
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

        NativeAdViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            adIconView = itemView.findViewById(R.id.ad_icon_view);
            advertiserNameView = itemView.findViewById(R.id.ad_advertiser);
            bodyTextView = itemView.findViewById(R.id.ad_body);
            callToActionView = itemView.findViewById(R.id.ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            adContainer = itemView.findViewById(R.id.ad_native);
            mediaView = itemView.findViewById(R.id.ad_media);
            sponsoredView = itemView.findViewById(R.id.publish_name);
            // The ad layout reuses the progress_horizontal id, so this spinner stays visible until
            // the ad is populated or the bind fails.
            progressBar = itemView.findViewById(R.id.progress_horizontal);
            adContentLayout = itemView.findViewById(R.id.adContentLayout);
            errorView = itemView.findViewById(R.id.adErrorTxt);
        }
    }
}
