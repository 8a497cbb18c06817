/*
 * Binds a Card into a poster tile. Binding first hides every marker view, then walks the card's
 * display markers to show tag, badge, seek, record and left-over-time markers. It then loads the
 * image and chooses grid-style or list-style titles based on layoutType, and shows a selection
 * checkbox when sourcePath names favourites. A click fills the EventPayload and AnalyticsHelper
 * singletons from the card's target page attributes, logs three analytics events, and then
 * forwards the card to actionHandler. The static sourceClickedCard, shared by all instances, lets
 * a card whose target path equals sourcePath be clicked automatically once.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import app.callbacks.CardCallbacks;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Declared abstract so that Epoxy's annotation processor can generate the concrete model class
 * with setters for each attribute.
 */
@EpoxyModelClass(layout = R.layout.search_poster_list)
public abstract class PosterCardModel extends EpoxyModelWithHolder<PosterCardModel.PosterHolder> {

    @EpoxyAttribute
    public int layoutType;
    @EpoxyAttribute
    public Card card;
    @EpoxyAttribute
    public int cardPosition;
    @EpoxyAttribute
    public int sectionIndex;
    /**
     * sourcePath has two uses in bindPosterView: a card whose target path equals it is clicked
     * automatically, and a value that contains "favourites" shows the selection checkbox.
     */
    @EpoxyAttribute
    public String sourcePath;
    @EpoxyAttribute
    public CardCallbacks actionHandler;
    @EpoxyAttribute
    public String railTitle;

    /**
     * The card whose source-path click was last performed. Rebinds, and models rebuilt for the
     * same card, do not perform it again.
     */
    private static Card sourceClickedCard;

    /**
     * Every analytics setter runs before the three log calls, which then build their attribute
     * maps from AnalyticsHelper; actionHandler is called last.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventPayload.getInstance().setItemPosition(cardPosition);
            EventPayload.getInstance().setViewId(sectionIndex);
            // A null, empty or whitespace-only title is reported as "", so a title of "  " gives
            // "".
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "");
            EventPayload.getInstance().setAppIdentifier(railTitle != null && railTitle.trim().length() > 0 ? railTitle : "");
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                // The setContentDuration call inside the try block below overwrites this value
                // under the same condition. When the duration is null, the stored value therefore
                // ends as DEFAULT_VALUE rather than "-1".
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
            }
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
            }
            // Any exception from these setters is caught here, so the events below are still
            // logged and the click still reaches actionHandler.
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                }

                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);
                } else {
                    // With no target or no page attributes, these fields are reset to
                    // DEFAULT_VALUE so that values from an earlier click do not carry into this
                    // card's events.
                    AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                }
            } catch (Exception e){
            }
            // buildCardAttributes is called once for each event, so the first two events get
            // separate maps that are built from the same railTitle and card.
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked",AnalyticsHelper.getInstance().buildCardAttributes(railTitle,card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.CONTENT_CLICK_EVENT,AnalyticsHelper.getInstance().buildCardAttributes(railTitle,card));
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.CONTENT_DETAILS, AnalyticsHelper.getInstance().getContentAttributes());
            actionHandler.onCardClicked(card, cardPosition);

        }
    };

    @Override
    public void bind(@NonNull PosterHolder holder) {
        bindPosterView(holder);
    }

    /**
     * Holders are recycled, so each marker view is hidden and the footer background is cleared
     * first. Only the markers that this card carries are turned back on. If card or its display is
     * null, only these resets apply.
     */
    public void bindPosterView(@NonNull PosterHolder holder) {
        // setting view visibility gone
        holder.badgeMarker.setVisibility(View.GONE);
        holder.tagMarker.setVisibility(View.GONE);
        holder.gridBadge.setVisibility(View.GONE);
        holder.seekProgress.setVisibility(View.GONE);
        holder.leftOverTimeMarker.setVisibility(View.GONE);
        holder.footerTag.setBackground(null);
        if (card != null && card.getDisplay() != null ) {
            if (card.getDisplay().getMarkers()!=null) {
                // Marker types are matched without regard to case, and a marker of any other type
                // is skipped. When a card has two markers of the same type, the later one's
                // styling and text are the ones left.
                for (int i=0; i<card.getDisplay().getMarkers().size(); i++) {
                    // Footer Markers
                    if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                        holder.tagMarker.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.tagMarker, holder.root.getContext());
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                        // Grid layouts (POSTER_TYPE_NONE or POSTER_TYPE_ONE) show the badge in
                        // gridBadge, and all other layouts show it in badgeMarker.
                        if (layoutType == AppUtils.POSTER_TYPE_NONE || layoutType == AppUtils.POSTER_TYPE_ONE) {
                            holder.gridBadge.setVisibility(View.VISIBLE);
                            DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.gridBadge, holder.root.getContext());
                            // The background color comes from the marker after styleMarkerView
                            // runs, so it replaces any background that call set.
                            setMarkerBackground(holder.gridBadge, card.getDisplay().getMarkers().get(i).getBgColor());
                        } else {
                            holder.badgeMarker.setVisibility(View.VISIBLE);
                            DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.badgeMarker, holder.root.getContext());
                            setMarkerBackground(holder.badgeMarker, card.getDisplay().getMarkers().get(i).getBgColor());
                        }
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                        holder.seekProgress.setVisibility(View.VISIBLE);
                        // The seek value is a fraction scaled to percent: "0.42" gives 42.0 and
                        // then 42, and "0.999" truncates to 99. A value that is not numeric throws
                        // NumberFormatException out of the bind.
                        if (card.getDisplay().getMarkers().get(i).getValue() != null)
                            holder.seekProgress.setProgress((int) (Double.parseDouble(card.getDisplay().getMarkers().get(i).getValue()) * 100));
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                            // Both record and stoprecord markers are styled by DownloadUtils,
                            // which is also given the card's target path.
                            DownloadUtils.styleRecordMarker(card.getDisplay().getMarkers().get(i), holder.recordMarker,card.getTarget().getPath(), holder.root.getContext());
                    } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                        holder.leftOverTimeMarker.setVisibility(View.VISIBLE);
                        // The gradient background goes on only when there is left-over-time text;
                        // otherwise the footer keeps the null background set at the top.
                        if (card.getDisplay().getMarkers().get(i).getValue() != null) {
                            holder.leftOverTimeMarker.setText(card.getDisplay().getMarkers().get(i).getValue());
                            holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                        }
                    }
                }
            }

            // Trigger the click action for the card whose target path matches the source path
            if (sourcePath != null && sourcePath.length() > 0) {
                // The check compares references, so a different Card object with the same path
                // counts as a new card and is clicked again. Rebinding the same object does not
                // repeat the click, because sourceClickedCard is set first.
                if (card.getTarget().getPath().equalsIgnoreCase(sourcePath) && card != sourceClickedCard) {
                    sourceClickedCard = card;
                    // Deferred by 10 ms on the current thread's looper, so onItemClick runs after
                    // this bind returns rather than inside the list's bind pass. It fires on the
                    // first bind of the card whose target path matches sourcePath only.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionHandler.onCardClicked(card, cardPosition);
                        }
                    }, 10);
                }
            }

            // The listener is replaced on every bind so that it reports this model's card and
            // position; action code 1 is passed together with the view.
            holder.recordMarker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.onCardAction(card, cardPosition, holder.recordMarker, 1);
                }
            });

            // default_poster is shown while the image loads and when loading fails, and the loaded
            // image cross-fades in.
            Glide.with(holder.root.getContext())
                    .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.default_poster)
                    .into(holder.posterImage);

            holder.root.setOnClickListener(clickListener);
            holder.title.setText(card.getDisplay().getTitle());
            // Both subtitles start out invisible, and the layout branch below then sets each of
            // them to gone or visible.
            holder.gridSubtitle.setVisibility(View.INVISIBLE);
            holder.subtitle.setVisibility(View.INVISIBLE);

            if (sourcePath != null && sourcePath.contains("favourites")) {
                holder.selectRadio.setVisibility(View.VISIBLE);
                // A layoutType of 1 makes the checkbox checked and reports ACTION_FAVOURITE to
                // actionHandler on every such bind, before any user tap.
                if (layoutType == 1) {
                    holder.selectRadio.setChecked(true);
                    actionHandler.onCardAction(card, cardPosition, null, NavigationConstants.ACTION_FAVOURITE);
                } else {
                    holder.selectRadio.setChecked(false);
                }
                // A tap sends the same ACTION_FAVOURITE action, and the checkbox toggles its own
                // checked state.
                holder.selectRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionHandler.onCardAction(card, cardPosition, null, NavigationConstants.ACTION_FAVOURITE);
                    }
                });
            }

            // Grid layouts use gridTitle and gridSubtitle and hide the list title and subtitle.
            // Other layouts do the reverse. A subtitle is shown only when subtitle1 is non-empty;
            // otherwise gridSubtitle, or subtitle in list layouts, stays invisible and keeps its
            // space.
            if (layoutType == AppUtils.POSTER_TYPE_NONE || layoutType == AppUtils.POSTER_TYPE_ONE) {
                holder.title.setVisibility(View.GONE);
                holder.subtitle.setVisibility(View.GONE);
                holder.gridTitle.setVisibility(View.VISIBLE);
                holder.gridTitle.setText(card.getDisplay().getTitle());
                if (card.getDisplay().getSubtitle1() != null && card.getDisplay().getSubtitle1().length() > 0) {
                    holder.gridSubtitle.setVisibility(View.VISIBLE);
                    holder.gridSubtitle.setText(card.getDisplay().getSubtitle1());
                }
            } else {
                holder.gridSubtitle.setVisibility(View.GONE);
                holder.gridTitle.setVisibility(View.GONE);
                holder.title.setVisibility(View.VISIBLE);
                if (card.getDisplay().getSubtitle1() != null && card.getDisplay().getSubtitle1().length() > 0) {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText(card.getDisplay().getSubtitle1());
                }
            }
        }
    }

    @Override
    public void bind(@NonNull PosterHolder holder, @NonNull EpoxyModel<?> previousModel) {
        // The previous model is not compared; bindPosterView reapplies every marker, text and
        // listener.
        PosterCardModel past = (PosterCardModel) previousModel;
        bindWithModel(holder, past);
    }

    public void bindWithModel(@NonNull PosterHolder holder, @NonNull EpoxyModel<?> previousModel) {
        PosterCardModel past = (PosterCardModel) previousModel;
        bindPosterView(holder);
    }

    @NonNull
    @Override
    protected PosterHolder createNewHolder(@NonNull ViewParent parent) {
        // The width changes in PosterHolder.bindView use the layoutType of the model that creates
        // the holder, and bindPosterView never changes widths.
        return new PosterHolder(layoutType);
    }

    @Override
    public void unbind(@NonNull PosterHolder holder) {
        // Only the root listener is cleared here; the record-marker and checkbox listeners stay
        // until the next bind replaces them.
        holder.root.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.search_poster_list;
    }

    /**
     * The color is stored without '#', so "FF0000" becomes "#FF0000". A null color becomes
     * "#null". An unparsable value raises IllegalArgumentException, or its subclass
     * NumberFormatException, which is caught and leaves the background unchanged.
     */
    private static void setMarkerBackground(TextView view, String bgColor) {
        try {
            view.setBackgroundColor(Color.parseColor("#" + bgColor));
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Holds the view lookups for one inflated search_poster_list view, and the layoutType it was
     * created with.
     */
    public static class PosterHolder extends EpoxyHolder {
        View root;
        FixedAspectRatioRelativeLayout thumbnailContainer;
        ImageView posterImage;
        TextView title;
        RelativeLayout footerTag;
        TextView subtitle;
        int layoutType;
        TextView gridTitle;
        TextView gridSubtitle;
        TextView tagMarker;
        TextView gridBadge;
        TextView badgeMarker;
        TextView recordMarker;
        ProgressBar seekProgress;
        TextView leftOverTimeMarker;
        CheckBox selectRadio;

        public PosterHolder(int layoutType) {
            this.layoutType = layoutType;
        }

        @Override
        protected void bindView(@NonNull View view) {
            thumbnailContainer = view.findViewById(R.id.thumbnail_container);
            root = view.findViewById(R.id.poster_root);
            posterImage = view.findViewById(R.id.poster_image);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            gridTitle = view.findViewById(R.id.gridstyletitle);
            gridSubtitle = view.findViewById(R.id.gridstylesubtitle);
            tagMarker = view.findViewById(R.id.marker_tag);
            gridBadge = view.findViewById(R.id.grid_marker_badge);
            badgeMarker = view.findViewById(R.id.marker_badge);
            seekProgress = view.findViewById(R.id.marker_seek);
            recordMarker = view.findViewById(R.id.marker_record);
            leftOverTimeMarker = view.findViewById(R.id.leftOverTime);
            footerTag = (RelativeLayout) view.findViewById(R.id.footer_tag);
            selectRadio = (CheckBox) view.findViewById(R.id.select_radio_btn);


            // Titles use Poppins Regular, while the tag and grid badge markers use Poppins Italic.
            Typeface custom_font = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            title.setTypeface(custom_font, 0);

            Typeface podcastsfont =  ResourcesCompat.getFont(view.getContext(), R.font.poppins_italic);
            tagMarker.setTypeface(podcastsfont);
            gridBadge.setTypeface(podcastsfont);

            title.setTypeface(custom_font, 0);
            gridTitle.setTypeface(custom_font, 0);

            // Grid layouts fix the root width to pp_max_width, and POSTER_TYPE_TWO sets the
            // thumbnail container to that width instead. Other types keep the widths from the
            // layout.
            if (layoutType == AppUtils.POSTER_TYPE_NONE || layoutType == AppUtils.POSTER_TYPE_ONE) {
                root.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.pp_max_width);
            }

            if (layoutType == AppUtils.POSTER_TYPE_TWO) {
                thumbnailContainer.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.pp_max_width);
            }
        }
    }
}
