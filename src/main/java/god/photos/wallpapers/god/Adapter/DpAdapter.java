/*
 * Shows a shuffled list of Edges items as photo cells in a RecyclerView, placing a native ad cell
 * at every position divisible by 7. getItemViewType and getItemCount decide the layout, and
 * onCreateViewHolder builds a holder per type. onBindViewHolder turns a photo position into a list
 * index, loads the image with Glide and prints a randomly chosen time in the current month. It
 * also sets a tap that opens GodViewActivity with the image address. Each ad bind destroys the
 * holder's previous NativeAd and fills the container when the new one loads, and the list passed
 * in is shuffled and extended in place.
 */
package god.photos.wallpapers.god.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import god.photos.wallpapers.god.GodViewActivity;
import god.photos.wallpapers.god.Utils.Global;
import god.photos.wallpapers.god.LocalizedDateFormatter;
import god.photos.wallpapers.god.model.IModel.Edges;
import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@Keep
public class DpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int SET_GRID_ITEMS = 0;
    public final int SET_AD_POSITIONS = 1;
    private Context mContext;
    /**
     * Ads take positions 0, 7, 14 and so on, leaving 6 photos between them; the type test, the
     * count and the index formula all rely on this value.
     */
    public static final int spancount = 7;

    private List<Edges> dpList;

    /**
     * Reorders the caller's own list at random; later additions from add() are not shuffled.
     */
    public DpAdapter(Context mContext, List<Edges> dpList) {
        this.mContext = mContext;
        this.dpList = dpList;
        Collections.shuffle(dpList);
    }

    @Override
    public int getItemViewType(int position) {
        if (position % spancount == 0) {
            return SET_AD_POSITIONS;
        } else {
            return SET_GRID_ITEMS;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        //for ads view
        if (i != SET_GRID_ITEMS) {
            return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.god_ad_item, viewGroup, false));
        }

        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.god_item, null));

    }


    /**
     * Both ends are reachable because Math.round can round up to max - min; for (0, 59) the values
     * 0 and 59 each come up about half as often as any other.
     */
    protected int getRandomIntInRange(int min, int max) {
        return min + (int) (Math.round(Math.random() * (max - min)));
    }


    /**
     * Yields n + ceil(n / 6) cells for n items: 5 items give 6 cells, and 12 give 14 (ads at 0 and
     * 7). For n = 6k + r with r in 1..6 the last position is 7k + r, never a multiple of 7, so no
     * trailing ad appears; an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        // an ad cell leads each run of spancount - 1 items
        return dpList.size() + (dpList.size() + spancount - 2) / (spancount - 1);
    }

    //for update data
    public void add(final ArrayList<Edges> dpItems) {
        // Rebinding everything after the append makes every visible ad cell request a new ad.
        dpList.addAll(dpItems);
        this.notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Failures while binding are logged and swallowed, leaving the cell with its previous
        // content.
        try {

            switch (getItemViewType(position)) {

                case SET_GRID_ITEMS:

                    final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                    // Removes the ads up to this position, position / 7 + 1 of them: position 8
                    // maps to index 6, position 20 to 17.
                    final Edges result = dpList.get(position - position / spancount - 1);

                    final String imageUrl = result.getNode().getDisplay_url();
                    Glide.with(mContext)
                            .load(imageUrl)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.placeholder))
                            .into(photoViewHolder.photo);
                    // random time in the current month, only printed to the console

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());

                    // MONTH is zero-based, as the GregorianCalendar constructor below expects.
                    int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
                    int month_num = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH);
                    // Hour 9 to 22, minute and second 0 to 59, all inclusive.
                    int hh = getRandomIntInRange(9, 22);
                    int mm = getRandomIntInRange(0, 59);
                    int ss = getRandomIntInRange(0, 59);

                    // A calendar set to the 1st gives the month's length, so in a 30-day month the
                    // day falls from 1 to 30 and the date stays inside the month.
                    GregorianCalendar cal = new GregorianCalendar(year, month_num, 1);
                    int max_date = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                    int day = getRandomIntInRange(1, max_date);

                    cal.set(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), month_num, day, hh, mm, ss);

                    // The pattern's hh is the 12-hour field, so hour 15 prints as 03; this repeats
                    // with a new random time on each bind of a photo.
                    System.out.println(LocalizedDateFormatter.format(mContext, simpleDateFormat.format(cal.getTime())));

                    // Set on every bind so a recycled cell opens the item it shows now.
                    photoViewHolder.photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Log.d("detect", "onClick: "+imageUrl);
                            // The receiving activity reads the address from the "url" extra;
                            // Global.setAds is called after the activity has been started.
                            Intent intent = new Intent(mContext, GodViewActivity.class);
                            intent.putExtra("url", result.getNode().getDisplay_url());

                            mContext.startActivity(intent);

                            Global.setAds(mContext);
                        }
                    });
                    break;

                case SET_AD_POSITIONS:

                    final NativeAdViewHolder adHolder = (DpAdapter.NativeAdViewHolder) holder;
                    // Each bind ends the previous ad's life here before a new request, so a holder
                    // owns only one ad.
                    if (adHolder.nativeAd != null) {
                        adHolder.nativeAd.destroy();
                    }
                    // All ad cells use the placement ID from the native_placement string resource.
                    final NativeAd nativeAd = new NativeAd(mContext, mContext.getString(R.string.native_placement));
                    adHolder.nativeAd = nativeAd;

                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            // Ignore callbacks from an ad that is no longer this row's current one
                            if (adHolder.nativeAd != ad) {
                                return;
                            }
                            // Unregisters earlier views of this ad so it can be registered afresh
                            // below.
                            nativeAd.unregisterView();

                            // With no native_ad_container in the layout, a loaded ad is not shown.
                            if (adHolder.adContainer != null) {

                                adHolder.adContainer.removeAllViews();
                                adHolder.adContainer.removeAllViewsInLayout();

                                // Add the Ad view into the ad container.
                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                // Inflated against the container for layout params, then added by
                                // hand on the next line.
                                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.list_item_fbads, adHolder.adContainer, false);

                                adHolder.adContainer.addView(adView);

                                // Add the AdOptionsView
                                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                                AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, adHolder.adContainer);
                                adChoicesContainer.removeAllViews();
                                adChoicesContainer.addView(adOptionsView, 0);

                                // Create native UI using the ad metadata.
                                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                                // Set the Text.
                                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                                nativeAdBody.setText(nativeAd.getAdBodyText());
                                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                                // INVISIBLE keeps the button's space, so ads without a call to
                                // action do not shift the layout.
                                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                                // Register the Title and CTA button to listen for clicks.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                clickableViews.add(nativeAdCallToAction);
                                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                            }
                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
                        }

                        @Override
                        public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        }
                    });
                    // Loading is asynchronous; onAdLoaded may arrive after this holder has been
                    // rebound, which is why it compares ads first.
                    nativeAd.loadAd();
                    Log.d("postion2", position + "");
                    break;

                default:
            }


        } catch (Exception e) {

            Log.d("Exception", "onBindViewHolder ", e);
        }

    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.iv_photo);

        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        private NativeAdLayout adContainer;
        /**
         * The ad owned by this holder, destroyed and replaced on each bind.
         */
        private NativeAd nativeAd;
        private RelativeLayout rootLayout;

        NativeAdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.native_ad_container);
            this.rootLayout = view.findViewById(R.id.rl);

        }
    }

}
