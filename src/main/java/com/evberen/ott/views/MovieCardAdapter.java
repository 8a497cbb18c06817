/*
 * Binds a list of Card objects into recycler rows. It inflates a movie item layout for each row
 * and loads the card's image through Glide, using a path resolved by the SDK media manager. It
 * shows or hides the badge, title and partner-logo views according to the card's display markers,
 * and forwards taps to a CardCallbacks listener. Items arrive through setItems; until then
 * getItemCount reports zero. The constructor's context is cast to MainActivity during binding, and
 * that activity also supplies the click-debounce state.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

class MovieCardAdapter extends RecyclerView.Adapter {

    /**
     * Cast to MainActivity in bindCard, so any other Context type fails there with a
     * ClassCastException.
     */
    private Context context;

    /**
     * Raw list whose elements are cast to Card; it stays null until setItems is called.
     */
    private List items;
    private String title;
    private CardCallbacks listener;
    /**
     * Overwritten in bindCard with the card at the position being bound, so after several binds it
     * holds the last one bound.
     */
    private Card selectedCard;
    private int columns;
    private String category;

    /**
     * The constructor does not set items, so the adapter shows nothing until setItems supplies a
     * list.
     */
    public MovieCardAdapter(int columns, String category, String title, CardCallbacks listener,
            Context context) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.columns = columns;
        this.category = category;

    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_movie_recycler, parent, false);
        return new MovieViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates MovieViewHolder instances.
        MovieViewHolder viewHolder = (MovieViewHolder) holder;
        bindCard(viewHolder, position);
    }

    /**
     * Fills one row in three steps: the image load, the marker-driven visibility rules, then the
     * click listener capturing this position.
     */
    public void bindCard(final MovieViewHolder holder, final int position) {
        if (items != null && items.size() > 0) {
            selectedCard = (Card) items.get(position);
        }
        // Recycled holders keep visibility from their previous card, so these badges start hidden
        // and only a matching marker turns one back on.
        holder.premiumBadgeIcon.setVisibility(View.GONE);
        holder.markerBadge.setVisibility(View.GONE);
        holder.freeBadgeIcon.setVisibility(View.GONE);
        holder.freeEpisodeBadgeIcon.setVisibility(View.GONE);
        MainActivity mainActivity = (MainActivity) context;
        // The image loads only when the SDK and its media manager exist; otherwise the thumbnail
        // is left untouched.
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getMediaManager() != null) {
            RequestManager glideRequests = Glide.with(holder.thumbnail.getContext());

            // The card's relative image URL becomes an absolute path, and the default banner
            // drawable is shown if the load fails.
            RequestBuilder resourceRequests = (RequestBuilder) glideRequests.load(OttSDK.getInstance().getMediaManager().
                            getImageAbsolutePath(((Card) items.get(position)).getDisplay().getImageUrl()))
                    .error(com.ott.vodafoneplay.R.drawable.ic_banner_default);
            resourceRequests.transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.thumbnail);
        }

        if (selectedCard != null) {
            // Each marker is checked in list order, so when several badge markers are present, the
            // last free or premium one decides which icon stays visible.
            if (selectedCard.getDisplay().getMarkers() != null && selectedCard.getDisplay().getMarkers().size() > 0) {
                for (int i = 0; i < selectedCard.getDisplay().getMarkers().size(); i++) {
                    String markerType = ((Card) items.get(position)).getDisplay().getMarkers().get(i).getMarkerType();
                    String markerValue = ((Card) items.get(position)).getDisplay().getMarkers().get(i).getValue();
                    if (markerType.equalsIgnoreCase("livebadge")) {
                        holder.liveBadge.setVisibility(View.VISIBLE);
                    }
                    // For a badge marker, free and premium are mutually exclusive icons, and any
                    // other value is styled onto the text badge. For example, "free_episode" takes
                    // the else branch and styles the text badge, then also shows the free-episode
                    // icon below.
                    if (selectedCard.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                        if (markerValue.equalsIgnoreCase("free")) {
                            holder.freeBadgeIcon.setVisibility(View.VISIBLE);
                            holder.premiumBadgeIcon.setVisibility(View.GONE);
                        } else if (markerValue.equalsIgnoreCase("premium")) {
                            holder.premiumBadgeIcon.setVisibility(View.VISIBLE);
                            holder.freeBadgeIcon.setVisibility(View.GONE);
                        } else { // other badge values are styled from the marker itself
                            holder.markerBadge.setVisibility(View.VISIBLE);
                            DownloadUtils.styleMarkerView(selectedCard.getDisplay().getMarkers().get(i),
                                    holder.markerBadge, holder.posterRoot.getContext());
                        }

                        if (markerValue.equalsIgnoreCase("free_episode")) {
                            holder.freeEpisodeBadgeIcon.setVisibility(View.VISIBLE);
                        }

                    }
                    //Setting up the text title below card based on markertype ="showtitle"
                    if (markerType.equalsIgnoreCase("showtitle") && markerValue.equalsIgnoreCase("true")) {
                        // The title counts only if it has non-whitespace text; a title of "  "
                        // trims to length 0 and hides the view.
                        if (selectedCard.getDisplay().getTitle() != null && selectedCard.getDisplay().getTitle().trim().length() > 0) {
                            holder.titleView.setText(((Card) items.get(position)).getDisplay().getTitle());
                            holder.titleView.setVisibility(View.VISIBLE);
                        } else {
                            holder.titleView.setVisibility(View.GONE);
                        }
                    }

                    //Setting up the partner logo
                    if (selectedCard != null && selectedCard.getDisplay() != null && !TextUtils.isEmpty(selectedCard.getDisplay().getPartnerIcon())) {
                        // Because this check sits inside the marker loop, the logo is handled only
                        // for cards with at least one marker, and it is resolved and loaded once
                        // per marker.
                        String partnerUrl = SdkProvider.accessor.resolveImagePath(holder.partnerLogo.getContext(), selectedCard.getDisplay().getPartnerIcon());
                        holder.partnerLogo.setVisibility(View.VISIBLE);
                        RequestBuilder resourceRequests = (RequestBuilder) Glide.with(holder.partnerLogo.getContext()).load(partnerUrl).error(com.ott.vodafoneplay.R.drawable.default_poster);
                        resourceRequests.transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.partnerLogo);

                    } else {
                        // A card without a partner icon hides the logo so a recycled row does not
                        // show the previous card's logo.
                        holder.partnerLogo.setVisibility(View.GONE);
                    }

                }
            }
        }


        // Forward the click to the listener, debounced by the activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's current adapter
                // position.
                Card card = ((Card) items.get(position));
                // Acts only when the activity reports no click in progress, then schedules the
                // activity's isClickedRunnable on its clickHandler 1000 ms later.
                if (mainActivity != null && !mainActivity.isClicked()) {
                    mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);
                    MainActivity activity = (MainActivity) v.getContext();
                    activity.getCurrentFragment();

                    if (card != null) {
                        // Both branches forward the card and its captured position to
                        // onCardClicked, so the template value does not change the outcome.
                        String cardClicked = card.getTemplate();
                        if (cardClicked != null && !cardClicked.equalsIgnoreCase("")) {
                            listener.onCardClicked(card, position);
                        } else {
                            listener.onCardClicked(card, position);
                        }
                    }
                }

            }
        });

    }

    /**
     * Stores the given list reference without issuing any change notification, so the RecyclerView
     * reflects it only after a notify call or rebind.
     */
    public void setItems(List i) {
        items = i;
    }

    /**
     * Looks up every child view once per inflated row, so bindCard can reuse these fields without
     * repeated findViewById calls.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public RoundedCornerImageView thumbnail;
        View posterRoot;
        ImageView liveBadge, premiumBadgeIcon, freeBadgeIcon, freeEpisodeBadgeIcon;
        TextView markerBadge;
        ShapeableImageView partnerLogo;
        TextView titleView;

        public MovieViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in the listitem_movie_recycler layout; a missing id leaves its
            // field null, and bindCard then fails on that field.
            thumbnail = itemView.findViewById(com.ott.vodafoneplay.R.id.thumbnail_movie);
            posterRoot = itemView.findViewById(com.ott.vodafoneplay.R.id.poster_root);
            liveBadge = itemView.findViewById(com.ott.vodafoneplay.R.id.live_badge);
            premiumBadgeIcon = itemView.findViewById(com.ott.vodafoneplay.R.id.premium_badge_icon);
            freeBadgeIcon = itemView.findViewById(com.ott.vodafoneplay.R.id.free_badge_icon);
            markerBadge = itemView.findViewById(com.ott.vodafoneplay.R.id.marker_badge);
            freeEpisodeBadgeIcon = itemView.findViewById(com.ott.vodafoneplay.R.id.free_episode_badge_icon);
            partnerLogo = itemView.findViewById(com.ott.vodafoneplay.R.id.iv_partener_logo_right);
            titleView = itemView.findViewById(com.ott.vodafoneplay.R.id.textview_movies_title);
        }
    }
}
