/*
 * Epoxy model that binds a Card to the horizontal poster layout. bind loads the image with Glide
 * and wires the play button. It then hides every optional view and shows them again according to
 * the card's display markers and its title and subtitle, with a partner icon taking precedence
 * over a badge. A play-button click first records analytics in onPosterClicked, which fills the
 * shared EventPayload and AnalyticsHelper singletons from the card and logs events, and then
 * forwards to callBacks.onCardClicked. Holder looks up its views once in bindView and resizes them
 * for two poster types.
 */
package app.poster;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.callbacks.CardCallbacks;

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
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

@EpoxyModelClass(layout = R.layout.horizontal_poster)
 public abstract class HorizontalPosterModel extends EpoxyModelWithHolder<HorizontalPosterModel.Holder> {

    /**
     * bind reads card.getDisplay() before any null check, so the card and its display must be
     * non-null when the model is bound.
     */
    @EpoxyAttribute
    public Card card;

    /**
     * Passed to the Holder when it is created, where it picks the fixed sizing. It is not read
     * during bind.
     */
    @EpoxyAttribute
    public int viewType;

    /**
     * Used as the analytics item position, as the argument to onCardClicked, and in the image
     * transition name.
     */
    @EpoxyAttribute
    public int position;

    /**
     * Sent to analytics as the view id when the poster is clicked.
     */
    @EpoxyAttribute
    public int carouselPosition;
    /**
     * Becomes the analytics app identifier when it is non-blank, and is also passed into the card
     * attributes for the logged events.
     */
    @EpoxyAttribute
    public String carouselTitle;

    /**
     * Dereferenced on every click without a null check, so it must be set before the poster can be
     * clicked.
     */
    @EpoxyAttribute
    public CardCallbacks callBacks;


    /**
     * Static entry point that lets the anonymous listeners reach the private analytics method on
     * this model instance.
     */
    static void dispatchClick(HorizontalPosterModel model) {
        model.onPosterClicked();
    }

    /**
     * Runs analytics first and then the callback. bind does not attach this listener; it attaches
     * only its own listener on the play button.
     */
    @EpoxyAttribute
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dispatchClick(HorizontalPosterModel.this);
            callBacks.onCardClicked(card, position);
        }
    };

    /**
     * Writes the click context into process-wide singletons and then logs three events, so the
     * setters must run before the events that read them. Each missing attribute falls back to
     * AppConfig.defaultValue.
     */
    private void onPosterClicked() {
        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(carouselPosition);
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            AnalyticsHelper.getHelper().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer(): AppConfig.defaultValue);
            AnalyticsHelper.getHelper().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios(): AppConfig.defaultValue);
            AnalyticsHelper.getHelper().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing(): AppConfig.defaultValue);
        } else {
            AnalyticsHelper.getHelper().setProducer(AppConfig.defaultValue);
            AnalyticsHelper.getHelper().setStudios(AppConfig.defaultValue);
            AnalyticsHelper.getHelper().setFeaturing(AppConfig.defaultValue);
        }

        // Any exception from the attribute reads is swallowed, so a malformed card leaves the
        // analytics partly filled instead of failing the click. When the card has no target, none
        // of these content fields are reset and the singleton keeps whatever an earlier click set.
        try {
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getHelper().setContentTitle(card.getDisplay().getTitle());
            }
            if (card.getTarget() != null) {
                if (card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getHelper().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                } else {
                    AnalyticsHelper.getHelper().setEpisodeSeqNo(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setSeasonSeqNo(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentDuration(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setTvShowName(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setGenre(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentId(AppConfig.defaultValue);
                    AnalyticsHelper.getHelper().setContentTitle(AppConfig.defaultValue);
                }
            }
        } catch (Exception ignored) {
        }
        // A null or blank title becomes the empty string. For example, "  " trims to length 0 and
        // sends "".
        EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay()
                .getTitle().trim()
                .length() > 0 ? card.getDisplay().getTitle()
                : "");
        EventPayload.getInstance()
                .setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0
                        ? carouselTitle
                        : "");
        // The same card attributes are built once for the provider log and again for AppsFlyer.
        // The Adjust event receives only the helper's default attributes.
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked",
                AnalyticsHelper.getHelper()
                        .buildCardAttributes(carouselTitle, card));

        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.bannerClickedEvent, AnalyticsHelper.getHelper().buildCardAttributes(carouselTitle, card));
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getHelper().getDefaultAttributes());

    }

    @Override
    public void bind(@NonNull Holder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        // The previous model is ignored, so every rebind redraws the poster completely.
        HorizontalPosterModel prevModel = (HorizontalPosterModel) previouslyBoundModel;
        bind(holder);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(@NonNull Holder holder) {
        // Holders are recycled, so the progress bar is hidden first and shown again only when a
        // seek marker exists.
        holder.seekBar.setVisibility(View.GONE);
        Glide
                .with(holder.posterRoot.getContext())
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.posterImage);
        // Gives each image a position-based transition name; for example, position 3 gives
        // "transition3".
        holder.posterImage.setTransitionName("transition" + position);

        // A new listener is attached on every bind, and unbind clears it again.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchClick(HorizontalPosterModel.this);
                callBacks.onCardClicked(card, position);
            }
        });

        // Resets every optional view so that a recycled holder shows nothing left over from a
        // previous card before the markers turn views back on.
        holder.titleView.setVisibility(View.GONE);
        holder.subtitleView.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);
        holder.leftOverTimeView.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.expiryInfoView.setVisibility(View.GONE);
        boolean markersToggle = true;
        boolean markerBadgePresent = false;
        if(card.getDisplay().getMarkers() != null && !card.getDisplay().getMarkers().isEmpty()) {
            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                String markerType = card.getDisplay().getMarkers().get(i).getMarkerType();

                // The expiry value is split on "@". "A@B" shows A in red and B in white through
                // HTML. Any other count of parts, such as "A@B@C", shows the raw value with the
                // whole text in red.
                if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("expiryInfo")) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.expiryInfoView.setVisibility(View.VISIBLE);
                    String[] datter = (card.getDisplay().getMarkers().get(i).getValue() != null ? card.getDisplay().getMarkers().get(i).getValue() : "").split("@");
                    if(datter.length == 2) {
                        holder.expiryInfoView.setText(Html.fromHtml("<font color=red>"+datter[0]+"</font> <font color=white>" + datter[1] + "</font>"));
                    }
                    else {
                        holder.expiryInfoView.setText(card.getDisplay().getMarkers().get(i).getValue());
                        holder.expiryInfoView.setTextColor(ContextCompat.getColor(holder.posterRoot.getContext(), R.color.red));
                    }
                }
                // A showtitle marker with the value "false" hides the title and subtitle after the
                // loop, no matter where it appears in the list.
                if(markerType.equalsIgnoreCase("showtitle") && card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false")) {
                    markersToggle = false;
                }

                if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                    holder.seekBar.setVisibility(View.VISIBLE);
                    if(card.getDisplay().getMarkers().get(i).getValue() != null) {
                        // The value is read as a fraction and scaled to percent; the cast
                        // truncates it. For example, "0.425" gives 42.5 and then 42.
                        holder.seekBar.setProgress((int) ((Double.parseDouble(card.getDisplay().getMarkers().get(i).getValue()) * 100)));
                    }
                }
                else if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                    holder.tagView.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.tagView, holder.posterRoot.getContext());
                }

                // Every marker that is not a badge hides the badge view again, but
                // markerBadgePresent stays true. The final visibility is therefore decided after
                // the loop by the partner-icon check.
                if(markerType.equalsIgnoreCase("badge")) {
                    markerBadgePresent = true;
                    holder.badgeView.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.badgeView, holder.posterRoot.getContext());
                } else {
                    holder.badgeView.setVisibility(View.GONE);
                }

                // The info layout is shown for left-over time only when the marker has a value; a
                // null value shows an empty text view.
                if(card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    holder.leftOverTimeView.setVisibility(View.VISIBLE);
                    if(card.getDisplay().getMarkers().get(i).getValue() != null) {
                        holder.leftOverTimeView.setText(card.getDisplay().getMarkers().get(i).getValue());
                        holder.infoLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // When markers exist, the title shows only if it is non-null and the subtitle only if
            // it is non-empty, unless showtitle turned both off.
            if(markersToggle) {
                if(card.getDisplay().getTitle() != null) {
                    holder.titleView.setText(card.getDisplay().getTitle());
                    holder.titleView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.titleView.setVisibility(View.GONE);
                }

                // Here a null or empty subtitle hides the view. In the branch with no markers,
                // only null hides it.
                if(card.getDisplay().getSubtitle1() != null && !card.getDisplay().getSubtitle1().isEmpty()) {
                    holder.subtitleView.setText(card.getDisplay().getSubtitle1());
                    holder.subtitleView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
            }
            else {
                holder.titleView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
            }
        } else {
            // With no markers, the info layout is always hidden. Only the title and subtitle
            // decide what is shown, and these checks are skipped when the display is null.
            if(card.getDisplay() != null) {
                if(card.getDisplay().getTitle() != null) {
                    holder.titleView.setText(card.getDisplay().getTitle());
                    holder.titleView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.titleView.setVisibility(View.GONE);
                }

                if(card.getDisplay().getSubtitle1() != null) {
                    holder.subtitleView.setText(card.getDisplay().getSubtitle1());
                    holder.subtitleView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
            }
            holder.infoLayout.setVisibility(View.GONE);
        }

        // A non-empty partner icon wins over a badge: the icon is loaded and the badge is hidden
        // even if a badge marker was present.
        if(card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.GONE);
            Glide
                    .with(holder.posterRoot.getContext())
                    .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.partnerIcon);
        } else if(markerBadgePresent) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        // Clears the play listener so that a recycled view cannot call back into this model.
        holder.playButton.setOnClickListener((View.OnClickListener) null);
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The holder is sized by the viewType of the model that creates it. That sizing is fixed
        // once, in bindView, and is not reapplied on later binds.
        return new Holder(this.viewType);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.horizontal_poster;
    }

    /**
     * Holds the poster's child views, which are looked up once when the view is inflated, and the
     * view type that controls their size.
     */
    public static class Holder extends EpoxyHolder {
        View posterRoot;
        FixedAspectRatioRelativeLayout thumbnailContainer;
        ImageView posterImage;
        ImageView partnerIcon;
        AppCompatButton playButton;
        TextView titleView;
        TextView subtitleView;
        TextView expiryInfoView;
        TextView badgeView;
        TextView leftOverTimeView;
        TextView tagView;
        RelativeLayout infoLayout;
        ProgressBar seekBar;
        int viewType;

        public Holder(int viewType) {
            this.viewType = viewType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            posterRoot = itemView.findViewById(R.id.poster_root);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            playButton = itemView.findViewById(R.id.play);
            posterImage = itemView.findViewById(R.id.poster_image);
            titleView = itemView.findViewById(R.id.roller_poster_title);
            subtitleView = itemView.findViewById(R.id.roller_poster_subtitle);
            seekBar = itemView.findViewById(R.id.marker_seek);
            tagView = itemView.findViewById(R.id.marker_tag);
            // The font is set once at lookup rather than on each bind.
            Typeface font = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
            titleView.setTypeface(font, Typeface.NORMAL);
            infoLayout = itemView.findViewById(R.id.roller_poster_info_layout);
            leftOverTimeView = itemView.findViewById(R.id.leftOverTime);
            expiryInfoView = itemView.findViewById(R.id.roller_poster_expiryinfo);
            badgeView = itemView.findViewById(R.id.marker_badge);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);

            // The title's line limit comes from the shared span count constant.
            titleView.setMaxLines(AppConstants.spanCount);

            // For these two poster types, the root gets the item width, and the image, its
            // container and the root's height all get the image width. This gives a square image
            // inside a wider card.
            if(viewType == AppUtils.POSTER_TYPE_NONE || viewType == AppUtils.POSTER_TYPE_FOUR){
                posterRoot.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_item_width);
                posterRoot.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);

                posterImage.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);
                thumbnailContainer.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);
                posterImage.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.game_card_image_item_width);
            }
        }
    }

}
