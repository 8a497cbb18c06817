/*
 * Renders a row of content cards, each from one inflated layout that holds landscape, portrait and
 * trending variants, and shows only one variant per position. Which variant shows depends on the
 * isPortrait flag, the position and the viewType string. Binding first hides every badge and then
 * turns badges back on from the card's display markers. It also loads poster and partner images
 * through Glide and sets the click listeners. A click fills the shared EventPayload singleton with
 * analytics fields from the adapter's fields, then hands a card and position to the CardCallbacks
 * listener.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;
import app.callbacks.CardCallbacks;
import analytics2.EventPayload;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

/**
 * Raw-typed adapter: every element of items is cast to Card when read, so a non-Card element fails
 * with ClassCastException at bind or click time. onBindViewHolder casts the holder to
 * CardViewHolder, which holds because onCreateViewHolder only ever builds that type.
 */
class ExploreCardAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The adapter's own list, filled by addAll in the constructor. Adding or removing entries in
     * the caller's list later does not change getItemCount, but the Card objects themselves are
     * shared.
     */
    ArrayList items = new ArrayList();
    /**
     * Card for the whole row. The view-all path sends it to analytics and the callback;
     * openCardDetails declares a local of the same name that hides this field.
     */
    Card card;
    int rowIndex;
    /**
     * Sent as the view id in both click paths.
     */
    int colIndex;
    /**
     * Sent both as the search keyword and, when not blank, as the app identifier.
     */
    String sourceId;
    CardCallbacks cardClickListener;
    /**
     * Picks the portrait/landscape branch in binding when true, and the trending branch when
     * false.
     */
    boolean isPortrait;
    /**
     * Compared ignoring case with "grid" at the last position and with "custom_grid" at position
     * 0.
     */
    String viewType;
    String sectionTitle;

    /**
     * Stores every argument as given. cards must not be null, since ArrayList.addAll throws
     * NullPointerException for a null collection.
     */
    public ExploreCardAdapter(CardCallbacks cardClickListener, Context context, ArrayList cards, Card card,
                              int rowIndex, int colIndex, String sourceId, boolean isPortrait, String viewType, String sectionTitle) {
        this.context = context;
        this.card = card;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.sourceId = sourceId;
        this.cardClickListener = cardClickListener;
        this.isPortrait = isPortrait;
        this.viewType = viewType;
        this.sectionTitle = sectionTitle;

        // Copies the element references so the adapter keeps its own list.
        this.items.addAll(cards);
    }

    /**
     * Handler for the landscape card; it reaches the same openCardDetails path that the portrait
     * card's listener calls directly.
     */
    private void onPosterClick(int position, View view) {
        openCardDetails(view.getContext(), position);
    }

    /**
     * Handler for the view-all text, shown only at the last position in the portrait branch.
     */
    private void onViewAllClick(int position, View view) {
        openDefaultCardDetails(view.getContext(), position);
    }

    /**
     * Builds the analytics payload for the tapped item and then notifies the listener. The context
     * must be a MainActivity, or the cast below throws ClassCastException. Here the local card
     * hides the field, so every attribute read below comes from the item at position, not from the
     * row card.
     */
    private void openCardDetails(Context context, int position) {
        Card card = (Card) items.get(position);

        Fragment fragment = ((MainActivity) context).getCurrentFragment();
        // Stays empty unless the current fragment is a DetailsFragment, so any other screen
        // reports an empty source screen.
        String sourceScreenName = "";
        EventPayload.getInstance().setSearchKeyword(sourceId);
        if (fragment instanceof DetailsFragment) {
            DetailsFragment detailsFragment = (DetailsFragment) fragment;
            sourceScreenName = detailsFragment.getSavedSourceDetails();

            EventPayload.getInstance().setSourceScreen(sourceScreenName);

        } else {
            EventPayload.getInstance().setSourceScreen(sourceScreenName);
        }


        // Reports the adapter position as the item position, as the view-all path does.
        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(colIndex);
        // A blank or whitespace-only sourceId becomes the empty string: for example, "  " trims to
        // length 0 and "" is sent.
        EventPayload.getInstance().setAppIdentifier((sourceId != null && sourceId.trim().length() > 0) ? sourceId : "");

        // The category, show name, genre, network and action fields are set only when the target
        // and its page attributes are both present; otherwise these setters are not called here.
        if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getId());
            EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
            EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
            String mediaContentType = card.getTarget().getPageAttributes().getContentType();

            // Four content types matched ignoring case collapse into one action, liveTypeLabel.
            // Any other value, or null, falls through to the else branch.
            if (mediaContentType != null &&
                    (mediaContentType.equalsIgnoreCase(AppConstants.liveTypeLabel)
                            || mediaContentType.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || mediaContentType.equalsIgnoreCase(AppConstants.epgLabel)
                            || mediaContentType.equalsIgnoreCase(AppConstants.channelLabel))) {
                EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
            } else {
                // The check above reads getContentType, but this branch sends getMediaContentType,
                // a separate getter.
                EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
            }
        }

        // Called after all payload setters, so the listener sees the payload already filled for
        // this tap.
        cardClickListener.onCardClicked(card, position);
    }

    /**
     * Fills the same payload fields, in the same order, as openCardDetails. Here card is the row's
     * field, not an item, so the analytics attributes and the card passed to the callback describe
     * the whole row while position is still the tapped one. The same MainActivity cast
     * precondition holds.
     */
    private void openDefaultCardDetails(Context context, int position) {
        Fragment fragment = ((MainActivity) context).getCurrentFragment();
        String sourceScreenName = "";
        EventPayload.getInstance().setSearchKeyword(sourceId);
        if (fragment instanceof DetailsFragment) {
            DetailsFragment detailsFragment = (DetailsFragment) fragment;
            sourceScreenName = detailsFragment.getSavedSourceDetails();
            EventPayload.getInstance().setSourceScreen(sourceScreenName);

        } else {
            EventPayload.getInstance().setSourceScreen(sourceScreenName);
        }


        // Records the adapter position, which for view-all is always the last index.
        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(colIndex);
        EventPayload.getInstance().setAppIdentifier((sourceId != null && sourceId.trim().length() > 0) ? sourceId : "");

        if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getId());
            EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
            EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
            String mediaContentType = card.getTarget().getPageAttributes().getContentType();

            if (mediaContentType != null &&
                    (mediaContentType.equalsIgnoreCase(AppConstants.liveTypeLabel)
                            || mediaContentType.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || mediaContentType.equalsIgnoreCase(AppConstants.epgLabel)
                            || mediaContentType.equalsIgnoreCase(AppConstants.channelLabel))) {
                EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
            } else {
                EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
            }
        }

        // Passes the row card, which may be null when the constructor got null, with the tapped
        // position.
        cardClickListener.onCardClicked(card, position);
    }

    @Override
    public int getItemCount() {
        // Counts the copied list, so it includes the last position that may render as view-all.
        return items.size();
    }

    /**
     * Rebinds a holder fully for one position. Because holders are recycled, each visibility is
     * set again on every bind rather than relying on the layout defaults. An out-of-range position
     * returns at once, leaving the holder as it was last bound.
     */
    public void bindCardViewHolder(CardViewHolder cardViewHolder, int position) {
        if (position < 0 || items.isEmpty() || position >= items.size()) {
            return;
        }
        // After the guard above, items is non-empty, so item is the card at position and is null
        // only if the list holds a null element.
        Card item = items != null && !items.isEmpty() ? (Card) items.get(position) : null;

        // Both listeners capture the position passed to this bind, so a click reports that value
        // even if items later shift.
        cardViewHolder.portraitCardView.setOnClickListener((v) -> openCardDetails(v.getContext(), position));

        cardViewHolder.landscapeCardView.setOnClickListener((v) -> onPosterClick(position, v));
        if (item != null) {

            // Hides all eighteen badge, icon and progress views across the three variants first,
            // so a recycled holder shows no marker left over from an earlier card.
            cardViewHolder.landscapePartnerIcon.setVisibility(View.GONE);
            cardViewHolder.landscapeLiveBadge.setVisibility(View.GONE);
            cardViewHolder.landscapePremiumBadge.setVisibility(View.GONE);
            cardViewHolder.landscapeFreeBadge.setVisibility(View.GONE);
            cardViewHolder.landscapeFreeEpisodeBadge.setVisibility(View.GONE);
            cardViewHolder.landscapeSeekBar.setVisibility(View.GONE);

            cardViewHolder.portraitPartnerIcon.setVisibility(View.GONE);
            cardViewHolder.portraitLiveBadge.setVisibility(View.GONE);
            cardViewHolder.portraitPremiumBadge.setVisibility(View.GONE);
            cardViewHolder.portraitFreeBadge.setVisibility(View.GONE);
            cardViewHolder.portraitFreeEpisodeBadge.setVisibility(View.GONE);
            cardViewHolder.portraitSeekBar.setVisibility(View.GONE);

            cardViewHolder.trendingPartnerIcon.setVisibility(View.GONE);
            cardViewHolder.trendingLiveBadge.setVisibility(View.GONE);
            cardViewHolder.trendingPremiumBadge.setVisibility(View.GONE);
            cardViewHolder.trendingFreeBadge.setVisibility(View.GONE);
            cardViewHolder.trendingFreeEpisodeBadge.setVisibility(View.GONE);
            cardViewHolder.trendingSeekBar.setVisibility(View.GONE);

            if (item.getDisplay() != null) {
                if (item.getDisplay().getMarkers() != null && item.getDisplay().getMarkers().size() > 0) {
                    // Markers are applied in list order and later ones can override earlier ones:
                    // a "premium" badge followed by a "free" badge leaves only the free badge
                    // visible.
                    for (int i = 0; i < item.getDisplay().getMarkers().size(); i++) {
                        String markerType = item.getDisplay().getMarkers().get(i).getMarkerType();
                        String value = item.getDisplay().getMarkers().get(i).getValue();
                        // markerType is read per marker and compared ignoring case; a live badge
                        // turns on in all three variants at once.
                        if (markerType.equalsIgnoreCase("livebadge")) {
                            cardViewHolder.landscapeLiveBadge.setVisibility(View.VISIBLE);
                            cardViewHolder.portraitLiveBadge.setVisibility(View.VISIBLE);
                            cardViewHolder.trendingLiveBadge.setVisibility(View.VISIBLE);
                        }

                        // For "badge" markers, premium and free hide each other. Any other value
                        // instead shows the three marker text views and styles each one from this
                        // marker through DownloadUtils.
                        if (item.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                            if (value.equalsIgnoreCase("premium")) {
                                cardViewHolder.landscapePremiumBadge.setVisibility(View.VISIBLE);
                                cardViewHolder.portraitPremiumBadge.setVisibility(View.VISIBLE);
                                cardViewHolder.trendingPremiumBadge.setVisibility(View.VISIBLE);

                                cardViewHolder.landscapeFreeBadge.setVisibility(View.GONE);
                                cardViewHolder.portraitFreeBadge.setVisibility(View.GONE);
                                cardViewHolder.trendingFreeBadge.setVisibility(View.GONE);
                            } else if (value.equalsIgnoreCase("free")) {
                                cardViewHolder.landscapeFreeBadge.setVisibility(View.VISIBLE);
                                cardViewHolder.portraitFreeBadge.setVisibility(View.VISIBLE);
                                cardViewHolder.trendingFreeBadge.setVisibility(View.VISIBLE);

                                cardViewHolder.landscapePremiumBadge.setVisibility(View.GONE);
                                cardViewHolder.portraitPremiumBadge.setVisibility(View.GONE);
                                cardViewHolder.trendingPremiumBadge.setVisibility(View.GONE);
                            } else {
                                cardViewHolder.markerTextTop.setVisibility(View.VISIBLE);
                                cardViewHolder.markerTextMiddle.setVisibility(View.VISIBLE);
                                cardViewHolder.markerTextBottom.setVisibility(View.VISIBLE);
                                DownloadUtils.styleMarkerView(item.getDisplay().getMarkers().get(i), cardViewHolder.markerTextTop,cardViewHolder.landscapeCardView.getContext());
                                DownloadUtils.styleMarkerView(item.getDisplay().getMarkers().get(i), cardViewHolder.markerTextBottom,cardViewHolder.trendingCardView.getContext());
                                DownloadUtils.styleMarkerView(item.getDisplay().getMarkers().get(i), cardViewHolder.markerTextMiddle,cardViewHolder.portraitCardView.getContext());
                            }

                            // Checked separately from the chain above, so a "free_episode" value
                            // shows the free-episode badges and also goes through the else branch,
                            // which shows the styled marker texts.
                            if (value.equalsIgnoreCase(("free_episode"))) {
                                cardViewHolder.portraitFreeEpisodeBadge.setVisibility(View.VISIBLE);
                                cardViewHolder.landscapeFreeEpisodeBadge.setVisibility(View.VISIBLE);
                                cardViewHolder.trendingFreeEpisodeBadge.setVisibility(View.VISIBLE);
                            }
                        }


                        // A seek marker shows progress only when its value is non-empty and parses
                        // to more than 0; "0" leaves the bars hidden, and a non-numeric value
                        // throws NumberFormatException from parseFloat.
                        if (item.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek") &&

                                !TextUtils.isEmpty(item.getDisplay().getMarkers().get(i).getValue()) &&
                                Float.parseFloat(item.getDisplay().getMarkers().get(i).getValue()) > 0.0) {

                            cardViewHolder.landscapeSeekBar.setVisibility(View.VISIBLE);
                            cardViewHolder.portraitSeekBar.setVisibility(View.VISIBLE);
                            cardViewHolder.trendingSeekBar.setVisibility(View.VISIBLE);
                            // progress is only parsed from a non-empty value
                            if (TextUtils.isEmpty(item.getDisplay().getMarkers().get(i).getValue()) || item.getDisplay().getMarkers().get(i).getValue() == null) {
                                continue;
                            }
                            // The value is treated as a fraction and truncated to a percent: for
                            // example, "0.456" gives (int) 45.6 = 45.
                            cardViewHolder.landscapeSeekBar.setProgress((int) (100 * (Double.parseDouble(item.getDisplay().getMarkers().get(i).getValue()))));
                            cardViewHolder.portraitSeekBar.setProgress((int) (100 * (Double.parseDouble(item.getDisplay().getMarkers().get(i).getValue()))));
                            cardViewHolder.trendingSeekBar.setProgress((int) (100 * (Double.parseDouble(item.getDisplay().getMarkers().get(i).getValue()))));
                        }
                    }
                }


                // A non-empty partner icon path is resolved through the SDK accessor and loaded
                // into all three variant icons; a null or empty path leaves them hidden from the
                // reset above.
                String partnerIcon = item.getDisplay().getPartnerIcon();
                if (partnerIcon != null && !partnerIcon.equalsIgnoreCase("")) {
                    cardViewHolder.portraitPartnerIcon.setVisibility(View.VISIBLE);
                    Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(),partnerIcon)).into(cardViewHolder.portraitPartnerIcon);
                    cardViewHolder.trendingPartnerIcon.setVisibility(View.VISIBLE);
                    Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(),partnerIcon)).into(cardViewHolder.trendingPartnerIcon);
                    cardViewHolder.landscapePartnerIcon.setVisibility(View.VISIBLE);
                    Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(),partnerIcon)).into(cardViewHolder.landscapePartnerIcon);
                }
            }

            // The portrait branch fixes the portrait and landscape card widths to the _160sdp
            // dimension, then picks a container by position and viewType.
            if (this.isPortrait) {
                cardViewHolder.portraitCardView.getLayoutParams().width = cardViewHolder.portraitCardView.getResources().getDimensionPixelSize(R.dimen._160sdp);
                cardViewHolder.landscapeCardView.getLayoutParams().width = cardViewHolder.landscapeCardView.getResources().getDimensionPixelSize(R.dimen._160sdp);

                // Checked before the custom_grid case, so in a one-item list position 0 is also
                // the last position and takes this path.
                if (position == this.items.size() - 1) {
                    // last position shows the view-all entry unless the view type is a grid
                    if (!TextUtils.isEmpty(this.viewType) && !this.viewType.equalsIgnoreCase("grid")) {
                        cardViewHolder.landscapeThumbnailContainer.setVisibility(View.GONE);
                        cardViewHolder.portraitThumbnailContainer.setVisibility(View.GONE);
                        cardViewHolder.viewAllTextView.setVisibility(View.VISIBLE);

                        cardViewHolder.viewAllTextView.setOnClickListener((v) -> onViewAllClick(position, v));
                    }else{
                        // With a grid or empty viewType, the last position hides both thumbnails
                        // and the view-all text, so neither a poster nor view-all shows there.
                        cardViewHolder.landscapeThumbnailContainer.setVisibility(View.GONE);
                        cardViewHolder.portraitThumbnailContainer.setVisibility(View.GONE);
                        cardViewHolder.viewAllTextView.setVisibility(View.GONE);
                    }
                } else if (position == 0 && viewType.equalsIgnoreCase("custom_grid")) {
                    cardViewHolder.landscapeThumbnailContainer.setVisibility(View.GONE);
                    cardViewHolder.portraitThumbnailContainer.setVisibility(View.VISIBLE);
                    cardViewHolder.viewAllTextView.setVisibility(View.GONE);
                    // A missing display, an empty image URL, or an empty resolved path each fall
                    // back to the placeholder drawable instead of starting a Glide load.
                    if (item.getDisplay() != null && !TextUtils.isEmpty(item.getDisplay().getImageUrl())) {
                        String img = item.getDisplay().getImageUrl();
                        String imgResId = SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(),img);
                        if (!TextUtils.isEmpty(imgResId)) {
                            Glide.with(OTTApplication.getCurrentContext()).load(imgResId).placeholder(R.drawable.movie_thumbnail_placeholder).error(R.drawable.movie_thumbnail_placeholder).transition(DrawableTransitionOptions.withCrossFade()).into(cardViewHolder.portraitPoster);
                        } else {
                            cardViewHolder.portraitPoster.setImageResource(R.drawable.movie_thumbnail_placeholder);
                        }
                    } else {
                        cardViewHolder.portraitPoster.setImageResource(R.drawable.movie_thumbnail_placeholder);
                    }

                } else {
                    // Default case: the landscape thumbnail shows and the portrait and view-all
                    // views are hidden.
                    cardViewHolder.landscapeThumbnailContainer.setVisibility(View.VISIBLE);
                    cardViewHolder.portraitThumbnailContainer.setVisibility(View.GONE);
                    cardViewHolder.viewAllTextView.setVisibility(View.GONE);
                    if (item.getDisplay() != null && !TextUtils.isEmpty(item.getDisplay().getImageUrl())) {
                        String img = item.getDisplay().getImageUrl();
                        String imgResId = SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(),img);
                        if (!TextUtils.isEmpty(imgResId)) {
                            // The landscape load passes default_img to placeholder and error. The fallback
                            // branches below use movie_thumbnail_placeholder.
                            Glide.with(OTTApplication.getCurrentContext()).load(imgResId).placeholder(R.drawable.default_img).error(R.drawable.default_img).transition(DrawableTransitionOptions.withCrossFade()).into(cardViewHolder.landscapePoster);
                        } else {
                            cardViewHolder.landscapePoster.setImageResource(R.drawable.movie_thumbnail_placeholder);
                        }
                    } else {
                        cardViewHolder.landscapePoster.setImageResource(R.drawable.movie_thumbnail_placeholder);
                    }
                }
            } else {

                // The non-portrait branch uses the trending card, with a _130sdp width and the
                // aspect ratio from the fraction resource taken with base 1.
                cardViewHolder.trendingCardView.getLayoutParams().width = cardViewHolder.trendingCardView.getResources().getDimensionPixelSize(R.dimen._130sdp);
                // Aspect ratio taken from the fraction resource
                cardViewHolder.trendingContainer.setmAspectRatio(cardViewHolder.trendingContainer.getResources().getFraction(R.fraction.bigger_roller_poster_aspect_ratio, 1, 1));
                // The other two containers and view-all are hidden so only the trending card
                // shows.
                cardViewHolder.portraitThumbnailContainer.setVisibility(View.GONE);
                cardViewHolder.landscapeThumbnailContainer.setVisibility(View.GONE);
                cardViewHolder.trendingContainer.setVisibility(View.VISIBLE);
                cardViewHolder.viewAllTextView.setVisibility(View.GONE);

                // Same fallbacks as the portrait branches: a missing display, an empty URL or an
                // empty resolved path all show movie_thumbnail_placeholder.
                if (item.getDisplay() != null && !TextUtils.isEmpty(item.getDisplay().getImageUrl())) {
                    String imgResId = item.getDisplay().getImageUrl();
                    String imgPath = SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), imgResId);

                    if (!TextUtils.isEmpty(imgPath)) {
                        Glide.with(OTTApplication.getCurrentContext())
                                .load(imgPath)
                                .placeholder(R.drawable.movie_thumbnail_placeholder)
                                .error(R.drawable.movie_thumbnail_placeholder)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(cardViewHolder.trendingPoster);
                    } else {
                        cardViewHolder.trendingPoster.setImageResource(R.drawable.movie_thumbnail_placeholder);
                    }
                } else {
                    cardViewHolder.trendingPoster.setImageResource(R.drawable.movie_thumbnail_placeholder);
                }
            }
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument is ignored; every position inflates the same layout, and
        // bindCardViewHolder decides which variant is visible.
        View linksCardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.explore_card_item, viewGroup, false);
        return new CardViewHolder(linksCardView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from onCreateViewHolder, so the cast holds.
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        bindCardViewHolder(cardViewHolder, position);
    }

    /**
     * Holds references to every view of the three variants so binding can toggle them without
     * repeated lookups.
     */
    protected class CardViewHolder extends RecyclerView.ViewHolder {
        TextView viewAllTextView;
        ImageView portraitPoster, landscapePoster;
        ImageView portraitPartnerIcon, landscapePartnerIcon, trendingPartnerIcon;
        CardView portraitCardView, landscapeCardView, trendingCardView;

        FixedAspectRatioRelativeLayout landscapeThumbnailContainer, portraitThumbnailContainer, trendingContainer;
        ImageView landscapeLiveBadge, landscapePremiumBadge, landscapeFreeBadge, landscapeFreeEpisodeBadge, trendingLiveBadge, trendingPremiumBadge, trendingFreeBadge, trendingFreeEpisodeBadge;
        ProgressBar landscapeSeekBar, trendingSeekBar;
        ImageView portraitLiveBadge, portraitPremiumBadge, portraitFreeBadge, portraitFreeEpisodeBadge, trendingPoster;
        ProgressBar portraitSeekBar;
        TextView markerTextTop,markerTextMiddle,markerTextBottom;


        /**
         * Looks up each view once by id from the inflated explore_card_item layout; an id missing
         * from that layout leaves its field null.
         */
        public CardViewHolder(View itemView) {
            super(itemView);
            viewAllTextView = itemView.findViewById(R.id.viewAllTextView);
            portraitPoster = itemView.findViewById(R.id.portrait_poster_image);
            landscapePoster = itemView.findViewById(R.id.landscape_poster_image);
            portraitPartnerIcon = itemView.findViewById(R.id.portrait_partnerIcon);
            landscapePartnerIcon = itemView.findViewById(R.id.landscape_partnerIcon);
            portraitCardView = itemView.findViewById(R.id.portrait_card_view);
            landscapeCardView = itemView.findViewById(R.id.landscape_card_view);
            landscapeThumbnailContainer = itemView.findViewById(R.id.landscape_thumbnail_container);
            portraitThumbnailContainer = itemView.findViewById(R.id.portrait_thumbnail_container);

            // Landscape variant: live, premium, free and free-episode badges, plus the progress
            // bar that seek markers fill.
            landscapeLiveBadge = itemView.findViewById(R.id.landscape_live_marker_badge);
            landscapePremiumBadge = itemView.findViewById(R.id.iv_landscape_premium_badge);
            landscapeFreeBadge = itemView.findViewById(R.id.iv_landscape_free_badge);
            landscapeFreeEpisodeBadge = itemView.findViewById(R.id.iv_landscape_free_episode_badge);
            landscapeSeekBar = itemView.findViewById(R.id.marker_seek);

            // Portrait variant views, matching the landscape set one for one.
            portraitLiveBadge = itemView.findViewById(R.id.portrait_live_marker_badge);
            portraitPremiumBadge = itemView.findViewById(R.id.iv_portrait_premium_badge);
            portraitFreeBadge = itemView.findViewById(R.id.iv_portrait_free_badge);
            portraitFreeEpisodeBadge = itemView.findViewById(R.id.iv_portrait_free_episode_badge);
            portraitSeekBar = itemView.findViewById(R.id.portrait_marker_seek);
            // Trending variant views, shown only when isPortrait is false.
            trendingPoster = itemView.findViewById(R.id.portrait_trending_poster_image);
            trendingPartnerIcon = itemView.findViewById(R.id.portrait_trending_partnerIcon);
            trendingLiveBadge = itemView.findViewById(R.id.portrait_trending_live_marker_badge);
            trendingPremiumBadge = itemView.findViewById(R.id.iv_portrait_trending_premium_badge);
            trendingFreeBadge = itemView.findViewById(R.id.iv_portrait_trending_free_badge);
            trendingFreeEpisodeBadge = itemView.findViewById(R.id.iv_portrait_trending_free_episode_badge);
            trendingPartnerIcon = itemView.findViewById(R.id.portrait_trending_partnerIcon);
            trendingPartnerIcon = itemView.findViewById(R.id.portrait_trending_partnerIcon);
            trendingCardView = itemView.findViewById(R.id.portrait_trending_card_view);
            trendingContainer = itemView.findViewById(R.id.portrait_trending_container);
            trendingSeekBar = itemView.findViewById(R.id.portrait_trending_marker_seek);

        }
    }
}
