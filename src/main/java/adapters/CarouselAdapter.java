/*
 * Binds carousel pages shown in a ViewPager2, where each page shows a card's poster, an optional
 * partner icon, a fallback title and badges driven by the card's markers. setup must run before
 * views are created, because onCreateViewHolder inflates with the stored context. setItems must
 * run before the pager counts items. A tap on any page reports the card at the pager's current
 * item to CardCallbacks, after first filling the EventPayload and AnalyticsHelper singletons with
 * analytics details.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics2.AnalyticsHelper;
import analytics2.EventPayload;
import app.callbacks.CardCallbacks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list; only elements that are Card instances are rendered, and any other element
     * leaves card null in bindCard.
     */
    List items;
    ViewPager2 viewPager;
    Context context;
    CardCallbacks listener;
    /**
     * Carousel index passed in through setup and sent as the analytics view id on clicks; it is
     * not a page position.
     */
    int position;

    /**
     * Resets the partner icon and title first because holders are reused across pages, then
     * applies markers, title, poster image and click handler in that order.
     */
    public void bindCard(final PosterViewHolder holder, final int position){

        holder.partnerIcon.setVisibility(View.GONE);
        holder.emptyTitle.setVisibility(View.GONE);

        Card card = null;
        // A non-Card element, or an empty list, leaves card null so the marker loop is skipped.
        if(items != null && items.size() > 0 && items.get(position) instanceof Card) card = (Card)items.get(position);
        if(card != null && card.getDisplay()!=null && card.getDisplay().getMarkers()!=null && card.getDisplay().getMarkers().size() > 0){
            for(int i=0;i<card.getDisplay().getMarkers().size();i++){
                String markerType = card.getDisplay().getMarkers().get(i).getMarkerType();
                String value = card.getDisplay().getMarkers().get(i).getValue();
                Card.PosterDisplay.Marker marker = card.getDisplay().getMarkers().get(i);
                // Marker types and values are compared ignoring case; a badge value of free shows
                // only the free icon, premium shows only the premium icon, and any other value
                // changes neither.
                if(markerType.equalsIgnoreCase("badge")){
                    if(value.equalsIgnoreCase("free")){
                        holder.freeBadge.setVisibility(View.VISIBLE);
                        holder.premiumBadge.setVisibility(View.GONE);
                    }
                    else if(value.equalsIgnoreCase("premium")){
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                        holder.freeBadge.setVisibility(View.GONE);
                    }

                }

                if(markerType.equalsIgnoreCase("coming_soon")){
                    if(holder.comingSoonBadge != null && !TextUtils.isEmpty(value)) {
                        holder.comingSoonBadge.setText(value);
                        // Colours arrive without a leading hash, so bgColor FF0000 becomes
                        // #FF0000; Color.parseColor throws IllegalArgumentException on a string it
                        // cannot parse.
                        holder.comingSoonBadge.setBackgroundColor(Color.parseColor("#" + marker.getBgColor()));
                        holder.comingSoonBadge.setTextColor(Color.parseColor("#" + marker.getTextColor()));
                        holder.comingSoonBadge.setVisibility(View.VISIBLE);
                    }

                }
                if(markerType.equalsIgnoreCase("livebadge")){
                    holder.liveBadge.setVisibility(View.VISIBLE);
                }
            }
        }

        // The title text appears only when AppConfig.showPosterTitle is set; onResourceReady hides
        // it again once the poster loads, so it stays visible only while the image is loading or
        // after the image fails.
        if (card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.showPosterTitle) {
            holder.emptyTitle.setText(card.getDisplay().getTitle());
            holder.emptyTitle.setVisibility(View.VISIBLE);
        }

        // The image path goes through the SDK accessor before Glide loads it, using the
        // application's current context rather than the adapter's; default_banner covers both the
        // loading and the failed state.
        Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_banner)
                .error(R.drawable.default_banner)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loaded poster replaces the fallback title; returning false still lets
                        // Glide put the drawable into the target.
                        holder.emptyTitle.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.posterImage);

        // The partner icon is shown only when the card names one, with separate placeholder and
        // error drawables.
        if(card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getPartnerIcon())){
            holder.partnerIcon.setVisibility(View.VISIBLE);
            Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), card.getDisplay().getPartnerIcon()))
                    .placeholder(R.drawable.default_movie_poster)
                    .error(R.drawable.default_poster)
                    .into(holder.partnerIcon);
        }

        holder.posterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is read from the pager's current item at tap time. For example, if the
                // holder was bound at position 2 while the pager shows page 3, page 3's card is
                // sent to the listener while 2 goes to setItemPosition.
                if(items != null && items.size() > 0 && viewPager != null && items.get(viewPager.getCurrentItem()) instanceof Card){
                    Card targetCard = (Card)items.get(viewPager.getCurrentItem());
                    // Payload fields are filled before onCardClicked runs; the network name is
                    // added only when the target carries page attributes.
                    EventPayload.getInstance().setItemPosition(position);
                    EventPayload.getInstance().setViewId(CarouselAdapter.this.position);
                    if (targetCard.getTarget() != null && targetCard.getTarget().getPageAttributes() != null)
                        EventPayload.getInstance().setExtra(targetCard.getTarget().getPageAttributes().getNetworkName());
                    listener.onCardClicked(targetCard, viewPager.getCurrentItem());
                    // The source tag is set only after the listener returns.
                    AnalyticsHelper.getInstance().setSource("carousel");
                }
            }
        });
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context comes from setup; if setup has not run, it is still null here.
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.pager_carousel_item, parent, false);

        return new PosterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((PosterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // items starts null, so this requires setItems to have been called.
        return items.size();
    }

    /**
     * Stores the list reference as given; callers notify the adapter themselves after changing it.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Non-static inner class that caches one page's views, with casts matching the
     * pager_carousel_item layout.
     */
    public class PosterViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage;
        RelativeLayout posterRoot;
        ImageView partnerIcon;
        ImageView premiumBadge;
        ImageView freeBadge;
        ImageView liveBadge;
        TextView comingSoonBadge;
        TextView emptyTitle;

        public PosterViewHolder(View v) {
            super(v);
            posterImage = (ImageView)v.findViewById(R.id.poster_image);
            posterRoot = (RelativeLayout)v.findViewById(R.id.poster_root);
            partnerIcon = (ImageView)v.findViewById(R.id.partnerIcon);
            premiumBadge = (ImageView)v.findViewById(R.id.premium_badge_icon);
            freeBadge =  (ImageView)v.findViewById(R.id.free_badge_icon);
            liveBadge = (ImageView)v.findViewById(R.id.live_marker_badge);
            comingSoonBadge = (TextView)v.findViewById(R.id.comingSoonBadge);
            emptyTitle = (TextView)v.findViewById(R.id.emptyImageTitle);
        }
    }

    /**
     * Must be called before any view is created; position is the carousel's own index, later used
     * as the analytics view id.
     */
    public void setup(Context context, CardCallbacks listener, int position){
        this.context  = context;
        this.listener = listener;
        this.position = position;
    }

    /**
     * Needed for clicks, because the click handler does nothing while viewPager is null.
     */
    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
