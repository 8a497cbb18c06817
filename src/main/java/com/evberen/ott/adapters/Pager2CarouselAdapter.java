/*
 * Supplies ViewPager2 pages for a carousel of cards, each showing a poster, a partner icon and
 * free, premium or live badges. The list, context and pager are given through setters rather than
 * the constructor. getItemCount and onCreateViewHolder use cardList and context directly, so both
 * must be set before the pager asks for pages. Tapping a page opens the card at the pager's
 * current item through NavigationUtils.
 */
package com.evberen.ott.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.model.Card;

import java.util.List;

public class Pager2CarouselAdapter extends RecyclerView.Adapter<Pager2CarouselAdapter.Pager2CarouselHolder> {
    /**
     * A raw list; entries that are not Card are skipped during binding and ignore taps.
     */
    List cardList;
    Context context;
    ViewPager2 pagerCarousel;

    @Override
    public int getItemCount() {
        return  cardList.size();
    }

    public void setCardList(List cardList){
        this.cardList = cardList;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public void setPagerCarousel(ViewPager2 pagerCarousel){
        this.pagerCarousel = pagerCarousel;
    }

    @Override
    public void onBindViewHolder(@NonNull Pager2CarouselHolder holder, int position) {
        Card card = null;
        // Non-Card entries leave card null, so every later step of the binding is skipped.
        if(cardList != null && cardList.size() > 0 && cardList.get(position) instanceof Card){
            card = (Card) cardList.get(position);
        }
        if(card != null && card.getDisplay() != null && card.getDisplay().getMarkers() != null && card.getDisplay().getMarkers().size() > 0 ){
            for(int i=0; i< card.getDisplay().getMarkers().size() ; i++){
                String markerType = card.getDisplay().getMarkers().get(i).getMarkerType();
                String markerValue = card.getDisplay().getMarkers().get(i).getValue();
                // A badge marker with value free shows the free icon and hides premium, premium
                // does the reverse, and any other value changes neither. With several badge
                // markers, the last one wins: free then premium leaves premium shown.
                if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")){
                    if(markerValue.equalsIgnoreCase("free")){
                        holder.freeBadgeIcon.setVisibility(View.VISIBLE);
                        holder.premiumBadgeIcon.setVisibility(View.GONE);
                    }else if(markerValue.equalsIgnoreCase("premium")){
                        holder.premiumBadgeIcon.setVisibility(View.VISIBLE);
                        holder.freeBadgeIcon.setVisibility(View.GONE);
                    }
                }
                // livebadge is tested separately, so a card can show both a live marker and a free
                // or premium badge.
                if (markerType.equalsIgnoreCase("livebadge")){
                    holder.liveBadgeIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        if(card != null && card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getImageUrl())) {
            // Relative image URLs are made absolute first; the movie placeholder shows while
            // loading and default_poster shows on failure.
            Glide.with(OTTApplication.getContext()).load(ApiUtils.Companion.getAbsoluteImagePath(OTTApplication.getContext(),card.getDisplay().getImageUrl())).placeholder(R.drawable.default_movie_poster).error(R.drawable.default_poster).into(holder.posterImage);
        }
        if(card != null && card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getPartnerIcon())) {
            Glide.with(OTTApplication.getContext()).load(ApiUtils.Companion.getAbsoluteImagePath(OTTApplication.getContext(),card.getDisplay().getPartnerIcon())).placeholder(R.drawable.default_movie_poster).error(R.drawable.default_poster).into(holder.partnerIcon);
        }

        holder.posterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the pager's current item rather than the bound position, so the card opened
                // is the page on screen; if pagerCarousel is not set, the tap is ignored.
                if(cardList != null && cardList.size() > 0  && pagerCarousel != null && cardList.get(pagerCarousel.getCurrentItem()) instanceof Card){
                    Card card = (Card) cardList.get(pagerCarousel.getCurrentItem());
                    // context is cast to FragmentActivity here, so it must be one.
                    NavigationUtils.handleCardClick(null, (FragmentActivity) context, card, "", "", AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());
                }
            }
        });
    }

    @NonNull
    @Override
    public Pager2CarouselHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, so setContext must be called
        // first.
        View v = LayoutInflater.from(context).inflate(R.layout.pager_carousel_item, parent, false);
        return new Pager2CarouselHolder(v);
    }

    public class Pager2CarouselHolder extends RecyclerView.ViewHolder {
        ImageView posterImage, partnerIcon, premiumBadgeIcon, freeBadgeIcon, liveBadgeIcon;
        RelativeLayout posterRoot;
        public Pager2CarouselHolder(@NonNull View itemView)
        {
            super(itemView);
            posterImage = itemView.findViewById(R.id.poster_image);
            posterRoot = itemView.findViewById(R.id.poster_root);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            premiumBadgeIcon = itemView.findViewById(R.id.premium_badge_icon);
            freeBadgeIcon = itemView.findViewById(R.id.free_badge_icon);
            liveBadgeIcon = itemView.findViewById(R.id.live_marker_badge);
        }
    }
}
