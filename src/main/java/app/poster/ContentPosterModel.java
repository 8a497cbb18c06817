/*
 * Renders one content card in a rail as an Epoxy model and reports taps on it. The caller fills
 * the public fields first. bind copies the Card's display data and markers into the views cached
 * by ContentPosterHolder, sets the item width and loads the images with Glide. When the card is
 * tapped, onCardClick fills the EventPayload and AnalyticsHelper singletons from the same card,
 * railName, position and itemIndex fields, sends three tracker events and then calls itemListener.
 * Those fields are read at tap time, so they must stay set while the view is bound.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import app.callbacks.CardCallbacks;

/**
 * bind reads card.getDisplay() with no null check before it uses the card, so card and its display
 * must be set before Epoxy binds this model.
 */
public abstract class ContentPosterModel extends EpoxyModelWithHolder<ContentPosterModel.ContentPosterHolder> {
    /**
     * Recorded as the view id in the click payload.
     */
    public int position;

    public Card card;

    /**
     * Becomes the app identifier in the click payload and is passed to buildAttributes; a null or
     * blank value is recorded as an empty string.
     */
    public String railName;

    /**
     * Compared case-insensitively with PosterType.CONTENT_POSTER's value to decide whether
     * subtitle1 may be shown instead of the parent name.
     */
    public String posterType;

    /**
     * Only AppUtils.POSTER_TYPE_NONE allows the wide "big" width; it is also handed to the holder
     * for its first width.
     */
    public int sizeType;

    /**
     * Receives both record-marker taps and card taps, so it must be non-null before the user can
     * click.
     */
    public CardCallbacks itemListener;

    /**
     * Passed to both itemListener callbacks and recorded as the item position in the click
     * payload.
     */
    public int itemIndex;

    @Override
    protected int getDefaultLayout() {
        return R.layout.content_poster;
    }

    @Override
    public void bind(ContentPosterHolder holder) {
        // Holders are recycled, so every optional view is reset first; otherwise a marker shown
        // for an earlier card would stay visible. The seek bar is made INVISIBLE and keeps its
        // space, while the other views are set to GONE and collapse.
        holder.seekBar.setVisibility(View.INVISIBLE);
        holder.nowPlayingMarker.setVisibility(View.GONE);
        holder.subtitleView.setVisibility(View.GONE);
        holder.leftOverTimeView.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.badgeMarker.setVisibility(View.GONE);
        // Puts back the background captured in bindView, because a leftOverTime marker on an
        // earlier card may have swapped it for the gradient.
        holder.footerTag.setBackground(holder.footerBackground);
        // The title stays on unless a marker of type showtitle has the value "false"; later
        // markers can only switch it off. For example, markers [showtitle=true, showtitle=false]
        // hide it.
        boolean showTitle = true;
        if (!card.getDisplay().getMarkers().isEmpty()) {
            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                // now_playing is matched on the marker's value, not its type. Because of the
                // else-if chain, such a marker is not also tested as badge, seek_bar or
                // leftOverTime.
                if ("now_playing".equalsIgnoreCase(card.getDisplay().getMarkers().get(i).getValue())) {
                    holder.nowPlayingMarker.setVisibility(View.VISIBLE);
                    // With a null colour the text colour is left as it was. A string that
                    // Color.parseColor rejects throws IllegalArgumentException, and the colour
                    // falls back to white.
                    if (card.getDisplay().getMarkers().get(i).getTextColor() != null) {
                        try {
                            int lineColor = Color.parseColor(card.getDisplay().getMarkers().get(i).getTextColor());
                            holder.nowPlayingMarker.setTextColor(lineColor);
                        } catch (IllegalArgumentException e) {
                            holder.nowPlayingMarker.setTextColor(holder.nowPlayingMarker.getContext().getResources().getColor(R.color.white));
                        }
                    }
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.badgeMarker, holder.root.getContext());
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek_bar")) {
                    holder.seekBar.setVisibility(View.VISIBLE);
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    holder.leftOverTimeView.setVisibility(View.VISIBLE);
                    // The view is still made visible when the value is null, but then it keeps its
                    // previous text and the footer keeps its default background.
                    if (card.getDisplay().getMarkers().get(i).getValue() != null) {
                        holder.leftOverTimeView.setText(card.getDisplay().getMarkers().get(i).getValue());
                        holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                    }
                }
                // This check stands outside the chain above, so a marker of type record or
                // stoprecord is styled whatever matched earlier. Subtitle5 is passed along to the
                // styling helper.
                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                    DownloadUtils.styleRecordMarker(card.getDisplay().getMarkers().get(i), holder.recordMarker, card.getDisplay().getSubtitle5(), holder.root.getContext());

                }

                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle")) {
                    if ("false".equalsIgnoreCase(card.getDisplay().getMarkers().get(i).getValue())) {
                        showTitle = false;
                    }
                }

            }
        }

        /*
         * Big cards shown without a poster type get the wider width; all others use the default item width.
         * */
        if (sizeType == AppUtils.POSTER_TYPE_NONE && card != null && card.getMetadata() != null && card.getMetadata().getSize() != null && card.getMetadata().getSize().getValue().equalsIgnoreCase("big")) {
            // Example: sizeType equal to POSTER_TYPE_NONE and a size value of "BIG" (the match
            // ignores case) gives the wider dimension; any other combination gives item_width. The
            // width is set on every bind because a recycled view may still hold the other width.
            holder.root.getLayoutParams().width = holder.root.getResources().getDimensionPixelSize(R.dimen._241sdp);
        } else {
            holder.root.getLayoutParams().width = holder.root.getResources().getDimensionPixelSize(R.dimen.item_width);
        }

        // A new listener is made on each bind so that it captures this model's card and itemIndex;
        // the action code passed is 1.
        holder.recordMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onCardAction(card, itemIndex, holder.recordMarker, 1);
            }
        });

        // A shared field listener is used here so that unbind can clear this same click path.
        holder.root.setOnClickListener(onCardClick);

        // The image path is resolved to an absolute URL by the media catalog manager. default_img
        // is shown while loading and on failure, a 10%-size thumbnail appears first, and the full
        // image cross-fades in.
        RequestManager req = Glide.with(holder.root.getContext());
        req.load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                        .getImageAbsolutePath(card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_img).error(R.drawable.default_img).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.1f).into(holder.posterImage);

        // The parent icon is hidden when its path is empty, so an icon from a recycled card does
        // not linger.
        if (!card.getDisplay().getParentIcon().isEmpty()){
            Glide.with(holder.root.getContext()).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                            .getImageAbsolutePath(card.getDisplay().getParentIcon()))
                    .error(R.drawable.default_img).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.1f).into(holder.posterIcon);
            holder.posterIcon.setVisibility(View.VISIBLE);
        }else holder.posterIcon.setVisibility(View.GONE);

        if (showTitle) {
            if (!TextUtils.isEmpty(card.getDisplay().getTitle())) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(card.getDisplay().getTitle());
            } else {
                holder.titleView.setVisibility(View.GONE);
            }

            // Subtitle priority: subtitle1 only for content posters, otherwise the parent name,
            // otherwise hidden. Example: a different posterType with parentName "X" shows "X" even
            // when subtitle1 is set.
            if (posterType != null && posterType.equalsIgnoreCase(PosterType.CONTENT_POSTER.getValue()) && !TextUtils.isEmpty(card.getDisplay().getSubtitle1())) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(card.getDisplay().getSubtitle1());
            } else if (!TextUtils.isEmpty(card.getDisplay().getParentName())) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(card.getDisplay().getParentName());
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
        } else {
            holder.titleView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
        }

        //set partner icon
        if (card!=null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() !=null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            RequestManager reqpartnerIcon = Glide.with(holder.root.getContext());
            reqpartnerIcon.load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                    .getImageAbsolutePath(card.getDisplay().getPartnerIcon())).
                    error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.partnerIcon);
        }
    }

    @Override
    protected ContentPosterHolder createNewHolder(ViewParent parent) {
        // The size type is copied into the holder so that bindView can set a starting width before
        // the first bind.
        return new ContentPosterHolder(sizeType);
    }

    @Override
    public void bind(ContentPosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        ContentPosterModel model = (ContentPosterModel) previouslyBoundModel;
        // Always does a full rebind, whatever the previous model held.
        bind(holder);
    }

    @Override
    public void unbind(ContentPosterHolder holder) {
        // Removes the card click listener so that a recycled view cannot report taps for this
        // model.
        holder.root.setOnClickListener(null);
    }

    /**
     * Caches the view lookups once per inflated view so that each bind only sets values.
     */
    public class ContentPosterHolder extends EpoxyHolder {

        View root;
        ImageView posterImage;
        TextView titleView;
        TextView subtitleView;
        TextView badgeMarker;
        ImageView partnerIcon;
        TextView nowPlayingMarker;
        TextView recordMarker;
        SeekBar seekBar;
        TextView leftOverTimeView;
        LinearLayout footerTag;
        /**
         * The footer's original layout background, which bind restores on every pass.
         */
        Drawable footerBackground;
        int layoutSize;
        ImageView posterIcon;

        public ContentPosterHolder(int layoutSize) {
            this.layoutSize = layoutSize;
        }

        @Override
        protected void bindView(View itemView) {
            root = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            posterIcon = itemView.findViewById(R.id.poster_icon);
            titleView = itemView.findViewById(R.id.title);
            nowPlayingMarker = itemView.findViewById(R.id.now_playing_marker);
            subtitleView = itemView.findViewById(R.id.subtitle);
            badgeMarker = itemView.findViewById(R.id.marker_badge);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            recordMarker = itemView.findViewById(R.id.marker_record);
            seekBar = itemView.findViewById(R.id.seekBar);
            leftOverTimeView = itemView.findViewById(R.id.leftOverTime);
            footerTag = itemView.findViewById(R.id.footer_tag);
            // Captured before any bind can replace the footer background with the gradient.
            footerBackground = footerTag.getBackground();

            // Fonts are applied once per holder rather than on every bind.
            Typeface poppins_medium = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_medium);
            titleView.setTypeface(poppins_medium, Typeface.NORMAL);
            ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic);
            titleView.setTypeface(poppins_medium, Typeface.NORMAL);
            subtitleView.setTypeface(poppins_medium, Typeface.NORMAL);
            // A starting width only; bind sets the width again every time.
            if (layoutSize == AppUtils.POSTER_TYPE_NONE) {
                root.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.item_width);
            }
        }
    }

    View.OnClickListener onCardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
            // The payload singleton gets the item index, the position, the title as media id (a
            // blank title becomes "") and the rail name.
            EventPayload.getInstance().setItemPosition(itemIndex);
            EventPayload.getInstance().setViewId(position);
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle()!=null && card.getDisplay().getTitle().trim().length()>0?card.getDisplay().getTitle():"");
            EventPayload.getInstance().setAppIdentifier(railName!=null && railName.trim().length()>0?railName:"");

            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                // Sets the duration with "-1" as the fallback. The try block below sets it again
                // from the same source with AppConfig.DEFAULT_VALUE as the fallback, so when the
                // block reaches that line its value is the one kept.
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
            }

            // Any exception here is caught and ignored, so the producer fields, the tracker calls
            // and itemListener still run.
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                      AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                }

                // With no target, none of these setters is called.
                if (card.getTarget() != null) {
                    if (card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);
                    } else {
                        AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                    }
                }
            } catch (Exception exception) {
            }
            // These three fields are set outside the try, so an exception in them is not caught.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
            }

            // The first two events each build their own attribute set from railName and the card;
            // the third uses the common attributes only.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildAttributes(railName,card));
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.bannerEventName, AnalyticsHelper.getInstance().buildAttributes(railName,card));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getCommonAttributes());
            // Runs last, after all the analytics state for this card has been filled.
            itemListener.onCardClicked(card, itemIndex);
        }
    };
}
