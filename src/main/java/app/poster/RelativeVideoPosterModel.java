/*
 * Binds a card to a video poster item. The holder looks up the layout's views and fonts once per
 * view. On each bind the model resets the marker views, shows markers from the card's display
 * data, loads the poster image and picks normal or grid-style title and subtitle by
 * parentViewType. A click on the root fills the shared analytics singletons from the card's page
 * attributes, logs a rail click to the tracking providers and then hands the card and position to
 * the callbacks. The generic bind and unbind overloads cast the holder and lead into bindViews and
 * the typed unbind.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

/**
 * Corresponds to the {@link R.layout#relative_video_poster} layout and represents a poster.
 */
public class RelativeVideoPosterModel extends EpoxyModelWithHolder {

    /**
     * The listener reads data, position, carouselPosition, carouselTitle and callBacks when it
     * fires, not when it is created, so values assigned after construction are what later clicks
     * see.
     */
    public Card data;
    public int parentViewType;
    public int position;
    public int carouselPosition;
    public String carouselTitle;
    public CardCallbacks callBacks;
    View.OnClickListener clickListener;

    {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventPayload.getInstance().setItemPosition(position);
                EventPayload.getInstance().setViewId(carouselPosition);

                // Producer, studios and featuring are set only when page attributes exist. Unlike
                // the episode fields below, they are not reset otherwise, so the helper keeps
                // whatever an earlier click left there.
                if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setProducer(data.getTarget().getPageAttributes().getProducer() != null ? data.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setStudios(data.getTarget().getPageAttributes().getStudios() != null ? data.getTarget().getPageAttributes().getStudios() : AppConfig.defaultValue);
                    AnalyticsHelper.getInstance().setFeaturing(data.getTarget().getPageAttributes().getFeaturing() != null ? data.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue);
                }

                // Any exception thrown in this block is caught and dropped, and the click carries
                // on to the payload, event logging and callback steps.
                try {
                    if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());
                    }
                    // With no target none of these fields change; with a target but no page
                    // attributes, each one is reset to AppConfig.defaultValue.
                    if (data.getTarget() != null) {
                        if (data.getTarget().getPageAttributes() != null) {
                            AnalyticsHelper.getInstance().setEpisodeSeqNo(data.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? data.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setSeasonSeqNo(data.getTarget().getPageAttributes().getSeasonSeqNo() != null ? data.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setGenre(data.getTarget().getPageAttributes().getGenre() != null ? data.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration() != null ? data.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setTvShowName(data.getTarget().getPageAttributes().getTvShowName() != null ? data.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentId(data.getTarget().getPageAttributes().getContentID() != null ? data.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                        } else {
                            AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setTvShowName(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                        }
                    }
                } catch (Exception e) {

                }


                // Blank titles become an empty string: a title of "   " trims to length 0 and is
                // sent as "". The carousel title on the next line follows the same rule.
                EventPayload.getInstance().setMediaId((data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) ? data.getDisplay().getTitle() : "");
                EventPayload.getInstance().setAppIdentifier((carouselTitle != null && carouselTitle.trim().length() > 0) ? carouselTitle : "");

                // These calls come after all the setters above, so the values they store are in
                // place when the events are built. buildContentClickParams takes no arguments, so
                // helper state is all it can draw on.
                AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildCardEventParams(carouselTitle, data));
                AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.railClickEvent, AnalyticsHelper.getInstance().buildCardEventParams(carouselTitle, data));
                AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().buildContentClickParams());

                // The callback runs last, after every analytics step, with the same position
                // recorded above.
                callBacks.onCardClicked(data, position);
            }
        };

    }

    @Override
    public void unbind(Object holder) {
        // Both unbind overloads cast to the poster holder and reach the typed unbind below.
        unbind((RelativeVideoPosterHolder) holder);
    }

    @Override
    public void bind(EpoxyHolder holder, EpoxyModel previousModel) {
        // Binds that come with a previous model go through bindViewsWithPayloads, which ignores
        // that model.
        bindViewsWithPayloads((RelativeVideoPosterHolder) holder, previousModel);
    }

    @Override
    public void unbind(EpoxyHolder holder) {
        unbind((RelativeVideoPosterHolder) holder);
    }

    /**
     * The view type is fixed when the holder is created. createNewHolder passes parentViewType, so the
     * width changes in bindView() follow the parent type at creation time.
     */
    public static class RelativeVideoPosterHolder extends EpoxyHolder {
        /**
         * Set once by the constructor and read only in bindView to pick which width to override.
         */
        int viewType;

        public RelativeVideoPosterHolder(int viewType) {
            this.viewType = viewType;
        }

        View root;
        ImageView posterImage;
        TextView title, subtitle, markerTag, markerBadge, gridStyleTitle, gridStyleSubtitle, markerRecord, leftOverTime;
        RelativeLayout footerTag;

        ProgressBar markerSeek;
        FixedAspectRatioRelativeLayout thumbnailContainer;

        @Override
        protected void bindView(View itemView) {
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            root = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            gridStyleTitle = itemView.findViewById(R.id.gridstyletitle);
            gridStyleSubtitle = itemView.findViewById(R.id.gridstylesubtitle);
            markerTag = itemView.findViewById(R.id.marker_tag);
            markerBadge = itemView.findViewById(R.id.marker_badge);
            markerSeek = itemView.findViewById(R.id.marker_seek);
            markerRecord = itemView.findViewById(R.id.marker_record);
            leftOverTime = itemView.findViewById(R.id.leftOverTime);
            footerTag = itemView.findViewById(R.id.footer_tag);

            // Fonts are resolved when the holder binds its views, so later binds of the same
            // holder reuse them.
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            title.setTypeface(typeface, Typeface.NORMAL);

            Typeface typeface1 = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic);
            markerTag.setTypeface(typeface1);

            title.setTypeface(typeface, Typeface.NORMAL);
            gridStyleTitle.setTypeface(typeface, Typeface.NORMAL);

            // The width is written straight into the existing layout params. POSTER_TYPE_NONE
            // widens the whole root to pp_max_width, POSTER_TYPE_TWO sizes only the thumbnail
            // container to detail_poster_width, and any other type keeps the layout's widths.
            if (viewType == AppUtils.POSTER_TYPE_NONE) {
                root.getLayoutParams().width = (int) (itemView.getResources().getDimensionPixelSize(R.dimen.pp_max_width));
            }
            if (viewType == AppUtils.POSTER_TYPE_TWO) {
                thumbnailContainer.getLayoutParams().width = (int) (itemView.getResources().getDimensionPixelSize(R.dimen.detail_poster_width));
            }
        }
    }

    public void unbind(RelativeVideoPosterHolder holder) {
        // Only the root listener is cleared here, which drops the recycled view's reference to
        // this model's click listener.
        holder.root.setOnClickListener(null);
    }

    /**
     * The four markers are hidden first so a reused view does not show markers from a previous
     * card, and so are markerRecord and the footerTag background.
     */
    public void bindViews(RelativeVideoPosterHolder holder) {
        holder.footerTag.setBackground(null);
        holder.markerRecord.setVisibility(View.GONE);
        holder.markerBadge.setVisibility(View.GONE);
        holder.markerTag.setVisibility(View.GONE);
        holder.markerSeek.setVisibility(View.GONE);
        holder.leftOverTime.setVisibility(View.GONE);
        // With no card or no display data, only the resets above happen. The root gets no
        // listener, and the image and texts keep what the view showed before.
        if (data != null && data.getDisplay() != null) {
            if (data.getDisplay().getMarkers() != null) {
                // Markers are handled in list order, so when two markers share a type, the later
                // one's styling and value win. getMarkerType is called without a null check, so
                // each marker needs a type.
                for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                    if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                        holder.markerTag.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.markerTag, holder.root.getContext());
                    } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                        holder.markerBadge.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.markerBadge, holder.root.getContext());
                        // The colour string gets a leading "#", so bgColor must be hex digits
                        // without it: "FF5500" becomes "#FF5500". Color.parseColor throws
                        // IllegalArgumentException for anything it cannot parse.
                        holder.markerBadge.setBackgroundColor(Color.parseColor("#" + data.getDisplay().getMarkers().get(i).getBgColor()));
                    } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                        holder.markerSeek.setVisibility(View.VISIBLE);
                        // The value is read as a fraction and scaled by 100, with the fractional
                        // part cut off: "0.456" gives 45. A non-numeric value makes parseDouble
                        // throw NumberFormatException.
                        if (data.getDisplay().getMarkers().get(i).getValue() != null)
                            holder.markerSeek.setProgress((int) (Double.parseDouble(data.getDisplay().getMarkers().get(i).getValue()) * 100));
                    } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                        holder.leftOverTime.setVisibility(View.VISIBLE);
                        if (data.getDisplay().getMarkers().get(i).getValue() != null) {
                            holder.leftOverTime.setText(data.getDisplay().getMarkers().get(i).getValue());
                            // The gradient backs the footer only when a leftover-time text is set;
                            // otherwise the null background from the reset stays.
                            holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                        }
                    } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                        // Record markers do not change markerRecord's visibility here; styling is
                        // left to DownloadUtils. It is also given the target's path, so a record
                        // marker needs a non-null target.
                        DownloadUtils.styleRecordMarker(data.getDisplay().getMarkers().get(i), holder.markerRecord, data.getTarget().getPath(), holder.root.getContext());
                    }
                }
            }
            // Installed on every bind whether or not a record marker exists, sending action code 1
            // with the card and position.
            holder.markerRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBacks.onCardAction(data, position, holder.markerRecord, 1);
                }
            });
            // The default poster shows while the image loads and replaces it if loading fails.
            Glide.with(holder.root.getContext())
                    .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(data.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_poster)
                    .error(R.drawable.default_poster)
                    .into(holder.posterImage);
            holder.root.setOnClickListener(clickListener);

            holder.title.setText(data.getDisplay().getTitle());
            // Both subtitles start INVISIBLE, keeping their space, and are shown only when
            // subtitle1 is non-empty.
            holder.gridStyleSubtitle.setVisibility(View.INVISIBLE);
            holder.subtitle.setVisibility(View.INVISIBLE);
            // With POSTER_TYPE_NONE and subtitle1 "S1", gridStyleTitle and gridStyleSubtitle show
            // the title and "S1", while title and subtitle are GONE. Other types remove the
            // grid-style pair with GONE and show subtitle only when subtitle1 is non-empty.
            if (parentViewType == AppUtils.POSTER_TYPE_NONE) {
                holder.title.setVisibility(View.GONE);
                holder.subtitle.setVisibility(View.GONE);
                holder.gridStyleTitle.setVisibility(View.VISIBLE);
                holder.gridStyleTitle.setText(data.getDisplay().getTitle());

                if (data.getDisplay().getSubtitle1() != null && data.getDisplay().getSubtitle1().length() > 0) {
                    holder.gridStyleSubtitle.setVisibility(View.VISIBLE);
                    holder.gridStyleSubtitle.setText(data.getDisplay().getSubtitle1());
                }
            } else {
                holder.gridStyleSubtitle.setVisibility(View.GONE);
                holder.gridStyleTitle.setVisibility(View.GONE);

                if (data.getDisplay().getSubtitle1() != null && data.getDisplay().getSubtitle1().length() > 0) {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText(data.getDisplay().getSubtitle1());
                }
            }


        }
    }

    public void bindViewsWithPayloads(RelativeVideoPosterHolder holder, EpoxyModel previousModel) {
        // previousModel is not used, so every bind redraws the whole item.
        bindViews(holder);
    }

    @Override
    protected RelativeVideoPosterHolder createNewHolder(ViewParent parent) {
        return new RelativeVideoPosterHolder(parentViewType);
    }

    @Override
    public void bind(Object holder) {
        bindViews((RelativeVideoPosterHolder) holder);
    }

    @Override
    public void bind(Object holder, EpoxyModel previousModel) {
        bindViewsWithPayloads((RelativeVideoPosterHolder) holder, previousModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.relative_video_poster;
    }
}
