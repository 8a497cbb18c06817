/*
 * Binds one content Card to a poster tile in an Epoxy list and turns taps on the tile into handler
 * calls and analytics events. Each bind first resets every optional widget, then sizes the tile by
 * card type and walks the card's markers to choose badges, tags, progress, record controls and
 * title visibility. Images load through Glide, with the media catalog manager turning stored paths
 * into absolute URLs. The ViewHolder finds its views once and keeps the footer's original
 * background so later binds can restore it. The cached activity's clicked flag is shared by the
 * root and close listeners to drop repeated taps.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;
import app.callbacks.CardCallbacks;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import java.util.HashMap;

/**
 * Epoxy generates a concrete subclass of this abstract model; the layout named here is the same
 * one getDefaultLayout returns.
 */
@EpoxyModelClass(layout = R.layout.sheet_poster)
public abstract class SheetPosterModel extends EpoxyModelWithHolder<SheetPosterModel.ViewHolder> {
    /**
     * Read on every bind and click; the card, its display, its marker list, its title and its
     * first subtitle must be non-null, because bind reads them directly.
     */
    @EpoxyAttribute
    public Card card;
    /**
     * Compared with AppUtils.POSTER_TYPE_NONE to decide whether bind and bindView resize the tile,
     * and handed to each new ViewHolder; in favourites rails the value 1 makes bind tick the
     * select box.
     */
    @EpoxyAttribute
    public int layoutType;
    /**
     * Sent with rail click analytics; a null or whitespace-only title becomes "" in EventPayload.
     */
    @EpoxyAttribute
    public String railTitle;
    /**
     * Stored as the view id in EventPayload when the tile is tapped.
     */
    @EpoxyAttribute
    public int railPosition;
    /**
     * Any key containing "favourites" makes bind show and wire the selection checkbox.
     */
    @EpoxyAttribute
    public String sourceKey;
    @EpoxyAttribute
    public boolean selected;
    /**
     * Passed with the card to every actionHandler call and stored in EventPayload on tap.
     */
    @EpoxyAttribute
    public int itemPosition;
    /**
     * Receives every tap and action code from this tile; it must be set whenever a listener can
     * fire or a favourites tile is bound.
     */
    @EpoxyAttribute
    public CardCallbacks actionHandler;
    /**
     * Filled lazily from the root view's context, and only when that context is a MainActivity;
     * while it is null the tap debounce checks are skipped.
     */
    MainActivity activity;

    /**
     * Ignores the previously bound model and always does a full rebind, so no diff-based partial
     * update happens.
     */
    @Override
    public void bind(@NonNull ViewHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        SheetPosterModel previousModel = (SheetPosterModel) previouslyBoundModel;
        bind(holder);
    }

    @Override
    public void bind(@NonNull final ViewHolder holder) {
        // showTitle starts true and only a showtitle marker with value false clears it; showBadge
        // is set by a non-premium badge or a duration marker and later decides markerBadge
        // visibility when no partner icon is shown.
        boolean showTitle = true;
        boolean showBadge = false;
        // Recycled holders still carry the last card's state, so every optional widget is reset
        // first; the tag and badge use INVISIBLE so they keep their layout space while the others
        // collapse.
        holder.premiumBadge.setVisibility(View.GONE);
        holder.nowPlayingMarker.setVisibility(View.GONE);
        holder.markerTag.setVisibility(View.INVISIBLE);
        holder.markerBadge.setVisibility(View.INVISIBLE);
        holder.closeRecord.setVisibility(View.GONE);
        holder.removeRecord.setVisibility(View.GONE);
        holder.markerRecord.setVisibility(View.GONE);
        holder.seekProgress.setVisibility(View.GONE);
        holder.leftOverTimeText.setVisibility(View.GONE);
        holder.emptyImageTitle.setVisibility(View.GONE);
        holder.titleText.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        // A leftOverTime marker swaps in a gradient, so the background captured in bindView is put
        // back before the markers are read.
        holder.footerTag.setBackground(holder.footerBackground);


            if (activity == null && holder.rootView.getContext() instanceof MainActivity) {
                activity = (MainActivity) holder.rootView.getContext();
            }
      // Card type is matched without regard to case. For example, a type equal to
      // SHEET_POSTER_BIG's value gives the root and title the margin_328 width and a margin_8
      // corner radius, and any unknown type falls to margin_170. This replaces the sp_card_width
      // that bindView set for the same layoutType.
      if(layoutType == AppUtils.POSTER_TYPE_NONE){
          if (card.getCardType().equalsIgnoreCase(PosterType.SHEET_POSTER_BIG.getValue())) {
              holder.rootView.getLayoutParams().width = holder.rootView.getResources().getDimensionPixelSize(R.dimen.margin_328);
              holder.titleText.getLayoutParams().width = holder.titleText.getResources().getDimensionPixelSize(R.dimen.margin_328);
              holder.cardView.setRadius(holder.rootView.getResources().getDimensionPixelSize(R.dimen.margin_8));
          } else if (card.getCardType().equalsIgnoreCase(PosterType.SHEET_POSTER.getValue())) {
              holder.rootView.getLayoutParams().width = holder.rootView.getResources().getDimensionPixelSize(R.dimen.margin_192);
              holder.titleText.getLayoutParams().width = holder.titleText.getResources().getDimensionPixelSize(R.dimen.margin_192);
              holder.cardView.setRadius(holder.rootView.getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
          }else{
              holder.rootView.getLayoutParams().width = holder.rootView.getResources().getDimensionPixelSize(R.dimen.margin_170);
              holder.titleText.getLayoutParams().width = holder.titleText.getResources().getDimensionPixelSize(R.dimen.margin_170);
              holder.cardView.setRadius(holder.rootView.getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
          }
      }

        // Each marker goes through three separate checks: the display chain below, then the
        // record/duration chain, then the showtitle test. A later marker can restyle a view that
        // an earlier marker already styled.
        if(!card.getDisplay().getMarkers().isEmpty()) {
            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                // This branch matches on the marker's value, not its type, so a marker whose value
                // is now_playing skips the other type checks in this first chain.
                if("now_playing".equalsIgnoreCase(card.getDisplay().getMarkers().get(i).getValue())){
                    holder.nowPlayingMarker.setVisibility(View.VISIBLE);

                    if (card.getDisplay().getMarkers().get(i).getTextColor() != null) {
                        try {
                            // An unparsable colour string throws IllegalArgumentException, and the
                            // catch falls back to white.
                            int textColor = Color.parseColor(card.getDisplay().getMarkers().get(i).getTextColor());
                            holder.nowPlayingMarker.setTextColor(textColor);
                        } catch (IllegalArgumentException e) {
                            holder.nowPlayingMarker.setTextColor(holder.nowPlayingMarker.getContext().getResources().getColor(R.color.white));
                        }
                    }
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                    // A premium badge shows the image badge instead of the styled text badge.
                    if (card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        showBadge = true;
                        holder.markerBadge.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.markerBadge, holder.rootView.getContext());
                    }
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                    holder.markerTag.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.markerTag, holder.rootView.getContext());
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                    // The value is a fraction that is scaled to a percentage and truncated; for
                    // example "0.456" gives 45.6, which becomes progress 45.
                    holder.seekProgress.setVisibility(View.VISIBLE);
                  if(card.getDisplay().getMarkers().get(i).getValue() != null){
                    holder.seekProgress.setProgress((int) (Double.parseDouble(card.getDisplay().getMarkers().get(i).getValue()) * 100));
                  }
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    // The gradient footer is applied only when the marker carries text, so the
                    // overlay has a background to sit on.
                    holder.leftOverTimeText.setVisibility(View.VISIBLE);
                    if(card.getDisplay().getMarkers().get(i).getValue() != null){
                        holder.leftOverTimeText.setText(card.getDisplay().getMarkers().get(i).getValue());
                        holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                    }
                } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("cancel")) {
                    // The close and remove controls appear only when the value equals "true",
                    // ignoring case; any other value leaves them hidden from the reset.
                    if(card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("true")) {
                        holder.closeRecord.setVisibility(View.VISIBLE);
                    }
                }else if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("remove")){
                    if(card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("true")) {
                        holder.removeRecord.setVisibility(View.VISIBLE);
                    }
                }
                // This chain sets no visibility itself for record or stoprecord markers; it only
                // styles markerRecord.
                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.markerRecord, holder.rootView.getContext());
                } else if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("duration")){
                    showBadge = true;
                    holder.markerBadge.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.markerBadge, holder.rootView.getContext());
                    if(card.getDisplay().getMarkers().get(i).getBgColor()!=null){
                        // The colour is stored without a leading hash, so for example "FF0000"
                        // becomes "#FF0000" before parsing.
                        holder.markerBadge.setBackgroundColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(i).getBgColor()));
                    }
                }

                // Once a "showtitle" marker hides the title it stays hidden
                if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle") && card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false")){
                    showTitle = false;
                }
            }
            // The title and first subtitle are each shown only when non-empty.
            if(showTitle){
                if (!card.getDisplay().getTitle().isEmpty()) {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.titleText.setText(card.getDisplay().getTitle());
                } else {
                    holder.titleText.setVisibility(View.GONE);
                }
                if (!card.getDisplay().getSubtitle1().isEmpty()) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(card.getDisplay().getSubtitle1());
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }
            }else{
                holder.titleText.setVisibility(View.GONE);
                holder.subtitleText.setVisibility(View.GONE);
            }
        }else{
            // With no markers, showTitle keeps its true value, and the title and subtitle follow
            // the same empty checks as above.
            if (!card.getDisplay().getTitle().isEmpty()) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(card.getDisplay().getTitle());
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
            if (!card.getDisplay().getSubtitle1().isEmpty()) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(card.getDisplay().getSubtitle1());
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
        }
        // A non-empty partner icon, when the catalog manager is available, replaces the marker
        // badge whatever showBadge says. Otherwise the badge visibility is decided by showBadge
        // alone.
        if (card!=null && card.getDisplay()!=null && (card.getDisplay().getPartnerIcon()!=null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) && SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext())!=null){
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.markerBadge.setVisibility(View.GONE);
            Glide.with(holder.rootView.getContext()).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getPartnerIcon())).error(R.drawable.default_poster).transition(Imaging.GlideOptions.defaultTransition()).into(holder.partnerIcon);
        }else {
            if (showBadge) {
                holder.markerBadge.setVisibility(View.VISIBLE);
            } else {
                holder.markerBadge.setVisibility(View.GONE);
            }
        }

        // Listeners are reassigned on every bind so they capture this model's card and
        // itemPosition. Only this one and the root click check the shared activity flag.
        holder.closeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(activity != null && activity.isClicked())
                    return;

                // Debounce repeated taps for one second
                if (activity != null) {
                    activity.setClicked(true);
                    // The activity's isClickedRunnable is scheduled to run 1000 ms after the flag
                    // is set.
                    activity.clickHandler.postDelayed(activity.isClickedRunnable,1000);
                }
                // The card, its position and the fixed code 44 go to the handler, which decides
                // what the code means.
                actionHandler.onCardAction(card,itemPosition,null,44);
            }
        });
        holder.removeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This control has no debounce; each tap sends code 45.
                actionHandler.onCardAction(card,itemPosition,null,45);
            }
        });

        holder.markerRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other actions, this one passes the record view itself along with code
                // 1.
                actionHandler.onCardAction(card,itemPosition,holder.markerRecord,1);
            }
        });

        // With a null image URL the default poster is set at once; the Glide load below still runs
        // with that null path and falls back to the same drawable.
        if(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext())!=null){
            if(card.getDisplay().getImageUrl()==null){
                holder.posterImage.setImageResource(R.drawable.default_poster);
            }
        }
        // The text fallback appears only when the title is hidden on the tile, the title is
        // non-empty and AppConfig.showEmptyImageTitle is on. A successful image load hides it
        // again in the listener below.
        if(!showTitle && card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.showEmptyImageTitle){
            holder.emptyImageTitle.setText(card.getDisplay().getTitle());
            holder.emptyImageTitle.setVisibility(View.VISIBLE);
        }
        // Placeholder and error both use default_poster. DiskCacheStrategy.ALL caches both the
        // source data and the decoded result.
        Glide.with(holder.rootView.getContext())
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_poster)
                .error(R.drawable.default_poster).transition(Imaging.GlideOptions.defaultTransition())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable; emptyImageTitle
                        // stays as bind left it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The fallback title is only needed while no image is shown
                        holder.emptyImageTitle.setVisibility(View.GONE);
                        // Returning false lets Glide still set the image on posterImage.
                        return false;
                    }
                })
                .into(holder.posterImage);

        // The shared clickListener field is attached here and detached in unbind.
        holder.rootView.setOnClickListener(clickListener);

        // In favourites rails, layoutType 1 ticks the box and sends code 35 during bind itself, so
        // each such bind notifies the handler once. A tap on the box sends the same code.
        if(sourceKey!=null && sourceKey.contains("favourites")){
            holder.selectRadio.setVisibility(View.VISIBLE);
            if(layoutType == 1){
                holder.selectRadio.setChecked(true);
                actionHandler.onCardAction(card, itemPosition, null, 35);
            }else {
                holder.selectRadio.setChecked(false);
            }
            holder.selectRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.onCardAction(card, itemPosition, null, 35);
                }
            });
        }
    }

    /**
     * Honours the activity's clicked flag but never sets it. Position, rail and title go into
     * EventPayload before onCardClicked, so code reading that singleton during the call sees this
     * card; the remaining analytics fields are filled afterwards.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(activity != null && activity.isClicked()) {
            return;
          }

            EventPayload.getInstance().setItemPosition(itemPosition);
            EventPayload.getInstance().setViewId(railPosition);
            // A null or whitespace-only title is stored as "".
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle()!=null && card.getDisplay().getTitle().trim().length()>0?card.getDisplay().getTitle():"");
            EventPayload.getInstance().setAppIdentifier(railTitle!=null && railTitle.trim().length()>0?railTitle:"");
            actionHandler.onCardClicked(card, itemPosition);
            if (card.getTarget() != null && card.getTarget().getPageAttributes()!=null) {
                // A null duration is first stored as "-1". When page attributes exist, the try
                // block below overwrites it with AppConfig.defaultAttributeValue.
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration()!=null?card.getTarget().getPageAttributes().getContentDuration():"-1");
                EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer()!=null?card.getTarget().getPageAttributes().getProducer():AppConfig.defaultAttributeValue);
                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios()!=null?card.getTarget().getPageAttributes().getStudios():AppConfig.defaultAttributeValue);
                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing()!=null?card.getTarget().getPageAttributes().getFeaturing():AppConfig.defaultAttributeValue);
                EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
            }
            // Any exception while copying attributes is swallowed, so the click events below are
            // still logged.
            try {
                if (card.getTarget() != null  && card.getTarget().getPageAttributes()!=null){
                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                }
                if (card.getTarget() != null) {
                    if (card.getTarget().getPageAttributes() != null) {
                            AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo()!=null?card.getTarget().getPageAttributes().getEpisodeSeqNo():AppConfig.defaultAttributeValue);
                            AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo()!=null?card.getTarget().getPageAttributes().getSeasonSeqNo():AppConfig.defaultAttributeValue);
                            AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre()!=null?card.getTarget().getPageAttributes().getGenre():AppConfig.defaultAttributeValue);
                            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration()!=null?card.getTarget().getPageAttributes().getContentDuration():AppConfig.defaultAttributeValue);
                            AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName()!=null?card.getTarget().getPageAttributes().getTvShowName():AppConfig.defaultAttributeValue);
                            AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID()!=null?card.getTarget().getPageAttributes().getContentID():AppConfig.defaultAttributeValue);
                    } else {
                        AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.defaultAttributeValue);
                        AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.defaultAttributeValue);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultAttributeValue);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.defaultAttributeValue);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.defaultAttributeValue);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.defaultAttributeValue);
                    }
                }
            } catch (Exception e){

            }

            // The first two events share the same rail params; the third uses the content params
            // gathered above. The click source is set only after logging, so it applies to later
            // events, not to these.
            HashMap<String, Object> params = AnalyticsHelper.getInstance().buildRailClickParams(railTitle,card);
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", params);
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.railClickEvent, params);
            AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getContentParams());
            AnalyticsHelper.getInstance().setClickSource("carousel");
        }
    };

    /**
     * The holder keeps the layoutType of the model that created it, and bindView sizes from that
     * value.
     */
    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder(layoutType);
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        // Only the root listener is cleared; the other listeners are replaced on the next bind.
        holder.rootView.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.sheet_poster;
    }

    /**
     * Views are looked up once in bindView and reused across binds; layoutType is fixed when the
     * holder is built.
     */
    public static class ViewHolder extends EpoxyHolder {
        View rootView;
        CardView cardView;
        ImageView posterImage;
        ImageView premiumBadge;
        TextView titleText, subtitleText;
        TextView markerTag,markerBadge, markerRecord;
        TextView nowPlayingMarker;
        TextView leftOverTimeText;
        ProgressBar seekProgress;
        LinearLayout footerTag;
        /**
         * The footer's background as inflated, kept so bind can undo the leftOverTime gradient.
         */
        Drawable footerBackground;
        CheckBox selectRadio;
        int layoutType;
        TextView emptyImageTitle;
        ImageView partnerIcon,closeRecord,removeRecord;

        public ViewHolder(int layoutType) {
            super();
            this.layoutType = layoutType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            rootView = itemView.findViewById(R.id.poster_root);
            cardView = itemView.findViewById(R.id.card_view);
            posterImage = itemView.findViewById(R.id.poster_image);
            premiumBadge = itemView.findViewById(R.id.premium_badge);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.sub_title);
            markerBadge = itemView.findViewById(R.id.marker_badge);
            markerTag = itemView.findViewById(R.id.marker_tag);
            markerRecord = itemView.findViewById(R.id.marker_record);
            seekProgress = itemView.findViewById(R.id.marker_seek);
            nowPlayingMarker = itemView.findViewById(R.id.now_playing_marker);
            leftOverTimeText = itemView.findViewById(R.id.leftOverTime);
            emptyImageTitle = itemView.findViewById(R.id.emptyImageTitle);
            footerTag = itemView.findViewById(R.id.footer_tag);
            footerBackground = footerTag.getBackground();
            selectRadio = itemView.findViewById(R.id.select_radio_btn);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            closeRecord = itemView.findViewById(R.id.close_record);
            removeRecord = itemView.findViewById(R.id.remove_record);
            // The font is loaded for each new holder. The title's maximum line count comes from
            // AppConstants.spanCount.
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            titleText.setTypeface(typeface, Typeface.NORMAL);
            titleText.setMaxLines(AppConstants.spanCount);

            // Sets a default width and left alignment for this layoutType. For the same
            // layoutType, bind later overrides both widths according to the card type.
            if(layoutType == AppUtils.POSTER_TYPE_NONE){
                rootView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.sp_card_width);
                titleText.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.sp_card_width);
                titleText.setGravity(Gravity.LEFT);
            }
        }
    }

}
