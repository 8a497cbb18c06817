/*
 * Renders one card of a rail as a poster cell in an Epoxy list and reports taps on it to analytics
 * before passing them to the card callbacks. Both bind overloads lead to bindPoster. It first
 * hides every optional view, then sizes the cell by card type when the rail type is
 * POSTER_TYPE_NONE, walks the card's display markers to turn individual badges, tags and labels
 * back on, and finally loads the poster and optional partner icon with Glide. Taps on the poster
 * image and the info area run sendAnalytics, which fills the shared EventPayload and
 * AnalyticsHelper singletons from the card before the tracking calls. The nested holder looks up
 * the views once for each inflated layout.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import app.callbacks.CardCallbacks;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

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
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import java.util.HashMap;

/**
 * Epoxy generates a concrete subclass of this abstract model and treats the annotated fields as
 * its attributes. The layout named in the annotation is the same one getDefaultLayout returns.
 */
@EpoxyModelClass(layout = R.layout.event_content_poster)
public abstract class EventContentPosterModel extends EpoxyModelWithHolder<EventContentPosterModel.EventContentPosterHolder> {

    /**
     * Card whose display data and markers drive the whole bind and whose target page attributes
     * feed analytics; it must be set before the model is bound or tapped.
     */
    @EpoxyAttribute
    public Card card;

    /**
     * Only compared with AppUtils.POSTER_TYPE_NONE, to decide whether width and corner radius come
     * from the card type; it is also handed to each new holder as its viewType.
     */
    @EpoxyAttribute
    public int railType;

    /**
     * Receives card taps and the remove action, so it must be set before the user can interact
     * with the cell.
     */
    @EpoxyAttribute
    public CardCallbacks listener;

    /**
     * Passed back to the listener, sent as the analytics item position and appended to the image's
     * transition name, e.g. position 3 gives "transition3", so the names differ between cells.
     */
    @EpoxyAttribute
    public int position;

    @EpoxyAttribute
    public boolean selected;

    /**
     * Sent as the app identifier when it is not blank, otherwise as an empty string; it is also
     * passed to buildCardAttributes.
     */
    @EpoxyAttribute
    public String source;

    /**
     * Recorded as the view id in the event payload.
     */
    @EpoxyAttribute
    public int index;


    /**
     * Runs the same sequence as the poster and info-area handlers: analytics first, then the
     * listener callback.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyClick(EventContentPosterModel.this);
            listener.onCardClicked(card, position);
        }
    };

    /**
     * Static entry point that lets the anonymous click handlers reach the private analytics step
     * of the enclosing model.
     */
    static void notifyClick(EventContentPosterModel model) {
        model.sendAnalytics();
    }

    /**
     * Copies the card's title, target page attributes and tap context into the EventPayload and
     * AnalyticsHelper singletons, then sends the tap events. Every setter runs before the tracking
     * calls at the end, so those calls see this card's values.
     */
    private void sendAnalytics() {

        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(index);
        // A null or whitespace-only title is sent as an empty string; any other title is sent
        // untrimmed, e.g. " Dune" stays " Dune".
        EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "");
        EventPayload.getInstance().setAppIdentifier(source != null && source.trim().length() > 0 ? source : "");
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            // Falls back to "-1" when there is no duration. Inside the try block below, the
            // duration is set again with AppConfig.DEFAULT_EMPTY as the fallback, and that later
            // call is the last one made.
            AnalyticsHelper.getHelper().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
        }
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            // The media content type is sent as the payload's action.
            EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
        }
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            AnalyticsHelper.getHelper().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_EMPTY);
            AnalyticsHelper.getHelper().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_EMPTY);
            AnalyticsHelper.getHelper().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_EMPTY);
            // The network name is sent as the payload's extra value.
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
        }
        // Any exception while copying these fields is caught and dropped, so the events below are
        // still sent.
        try {
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null)
                AnalyticsHelper.getHelper().setContentTitle(card.getDisplay().getTitle());
            // If the target exists but has no page attributes, each of these fields is set to
            // DEFAULT_EMPTY rather than left as it was. If the target itself is null, none of them
            // is touched.
            if (card.getTarget() != null) {
                if (card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getHelper().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_EMPTY);
                } else {
                    AnalyticsHelper.getHelper().setEpisodeSeqNo(AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setSeasonSeqNo(AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setContentDuration(AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setTvShowName(AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setGenre(AppConfig.DEFAULT_EMPTY);
                    AnalyticsHelper.getHelper().setContentId(AppConfig.DEFAULT_EMPTY);
                }
            }
        } catch (Exception e) {
        }
        // One attribute map is shared by the two card-tap events below.
        HashMap<String, Object> attraOfFa = AnalyticsHelper.getHelper().buildCardAttributes(source, card);
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", attraOfFa);
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.railBannerEvent, attraOfFa);
        // This event takes the helper's accumulated attributes instead of the map built above.
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getHelper().getAttributes());
        // The source rail is changed only after all three events for this tap have been sent.
        AnalyticsHelper.getHelper().setSourceRail("carousel");
    }

    /**
     * Epoxy calls this overload when a holder is rebound with a previous model; it still redraws
     * the whole cell.
     */
    @Override
    public void bind(@NonNull EventContentPosterHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        rebindPoster(holder, previouslyBoundModel);
    }

    /**
     * Full bind for a holder with no previous model.
     */
    @Override
    public void bind(EventContentPosterHolder holder) {
        bindPoster(holder);
    }

    /**
     * Holders are recycled, so every optional view is first reset and then turned on only by this
     * card's markers and display data. Order matters: the partner-icon step at the end can
     * override badge and remainder visibility set inside the marker loop.
     */
    public void bindPoster(EventContentPosterHolder holder) {

        // Hidden here and shown again only by a "seek" marker.
        holder.seekBar.setVisibility(View.GONE);
        holder.posterImage.setTransitionName("transition" + position);
        // Reports removal as a card action with code 45 and no extra argument; the button itself
        // becomes visible only for a "remove" marker whose value is "true".
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardAction(card, position, null, 45);
            }
        });

        // The poster image and the info area both send analytics and then report the tap; no tap
        // handler is set on the root here.
        holder.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(EventContentPosterModel.this);
                listener.onCardClicked(card, position);
            }
        });
        holder.cardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(EventContentPosterModel.this);
                listener.onCardClicked(card, position);
            }
        });

        // Without this reset, a recycled holder would keep the badges, tags and labels of the card
        // it showed before.
        holder.titleView.setVisibility(View.GONE);
        holder.subtitleView.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);
        holder.subtitle2View.setVisibility(View.GONE);
        holder.remainderView.setVisibility(View.GONE);
        holder.leftOverTimeView.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.expiryView.setVisibility(View.GONE);
        holder.premiumBadge.setVisibility(View.GONE);
        holder.removeButton.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.emptyTitleView.setVisibility(View.GONE);

        // Only POSTER_TYPE_NONE rails size the cell from the card type: event content posters get
        // the 256 width and an 8 corner radius, sheet posters the 192 width, and any other type
        // the 170 width. Other rail types keep the layout's width. The title gets the same width
        // as the root so that it wraps inside the cell.
        if (railType == AppUtils.POSTER_TYPE_NONE) {
            if (card.getCardType().equalsIgnoreCase(PosterType.EVENT_CONTENT_POSTER.getValue())) {
                holder.root.getLayoutParams().width = holder.root.getResources().getDimensionPixelSize(R.dimen.margin_default_256);
                holder.titleView.getLayoutParams().width = holder.titleView.getResources().getDimensionPixelSize(R.dimen.margin_default_256);
                holder.cardView.setRadius(holder.root.getResources().getDimensionPixelSize(R.dimen.margin_8));
            } else if (card.getCardType().equalsIgnoreCase(PosterType.SHEET_POSTER.getValue())) {
                holder.root.getLayoutParams().width = holder.root.getResources().getDimensionPixelSize(R.dimen.margin_192);
                holder.titleView.getLayoutParams().width = holder.titleView.getResources().getDimensionPixelSize(R.dimen.margin_192);
                holder.cardView.setRadius(holder.root.getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
            } else {
                holder.root.getLayoutParams().width = holder.root.getResources().getDimensionPixelSize(R.dimen.margin_170);
                holder.titleView.getLayoutParams().width = holder.titleView.getResources().getDimensionPixelSize(R.dimen.margin_170);
                holder.cardView.setRadius(holder.root.getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
            }
        }

        // hasBadge becomes true when a badge, remainder or booked marker is styled and is read
        // after the loop. showTitle becomes false for a "showtitle" marker whose value is "false".
        boolean hasBadge = false;
        boolean showTitle = true;
        // Title and subtitle are set inside this branch only when the card has at least one
        // marker; with no markers, the else branch sets them and hides the info area.
        if (card.getDisplay().getMarkers() != null && !card.getDisplay().getMarkers().isEmpty()) {

            for (int markerCtr = 0; markerCtr < card.getDisplay().getMarkers().size(); markerCtr++) {
                Card.PosterDisplay.Marker marker = card.getDisplay().getMarkers().get(markerCtr);

                String markerType = marker.getMarkerType();
                // The value is split on "@". Exactly two parts are shown as red then white text,
                // e.g. "Expires@in 2 days" gives a red "Expires" and a white "in 2 days". Any
                // other split, including a value with no "@", is shown as plain red text.
                if (card.getDisplay().getMarkers().get(markerCtr).getMarkerType().equalsIgnoreCase("expiryInfo")) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.expiryView.setVisibility(View.VISIBLE);
                    String[] texts = (card.getDisplay().getMarkers().get(markerCtr).getValue() != null ? card.getDisplay().getMarkers().get(markerCtr).getValue() : "").split("@");
                    if (texts.length == 2) {
                        holder.expiryView.setText(Html.fromHtml("<font color=red>"+texts[0]+"</font> <font color=white>"+texts[1]+"</font>"));
                    } else {
                        holder.expiryView.setText(card.getDisplay().getMarkers().get(markerCtr).getValue());
                        holder.expiryView.setTextColor(ContextCompat.getColor(holder.root.getContext(), R.color.red));
                    }
                }
                if (markerType.equalsIgnoreCase("showtitle") && card.getDisplay().getMarkers().get(markerCtr).getValue().equalsIgnoreCase("false")) {
                    showTitle = false;
                }

                // Colors arrive as hex without "#", which is prefixed here, e.g. "FF0000" becomes
                // "#FF0000". Color.parseColor throws IllegalArgumentException on a value it cannot
                // parse.
                if (markerType.equalsIgnoreCase("comingsoon")
                        && holder.comingSoonView != null && !TextUtils.isEmpty(card.getDisplay().getMarkers().get(markerCtr).getValue())) {
                    holder.comingSoonView.setText(card.getDisplay().getMarkers().get(markerCtr).getValue());
                    holder.comingSoonView.setBackgroundColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(markerCtr).getBgColor()));
                    holder.comingSoonView.setTextColor(Color.parseColor("#" + card.getDisplay().getMarkers().get(markerCtr).getTextColor()));
                    holder.comingSoonView.setVisibility(View.VISIBLE);
                }

                // The value is a fraction multiplied by 100 and truncated by the int cast, e.g.
                // "0.42" gives progress 42 and "0.999" gives 99.
                if (card.getDisplay().getMarkers().get(markerCtr).getMarkerType().equalsIgnoreCase("seek")) {
                    holder.seekBar.setVisibility(View.VISIBLE);
                    if (card.getDisplay().getMarkers().get(markerCtr).getValue() != null) {
                        holder.seekBar.setProgress((int) (Double.parseDouble(card.getDisplay().getMarkers().get(markerCtr).getValue()) * 100));
                    }
                } else if (card.getDisplay().getMarkers().get(markerCtr).getMarkerType().equalsIgnoreCase("tag")) {
                    holder.tagView.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(markerCtr), holder.tagView, holder.root.getContext());
                } else if (card.getDisplay().getMarkers().get(markerCtr).getMarkerType().equalsIgnoreCase("remove") && card.getDisplay().getMarkers().get(markerCtr).getValue().equalsIgnoreCase("true")) {
                    holder.removeButton.setVisibility(View.VISIBLE);
                }

                // A "premium" value shows the premium badge instead of the styled badge and leaves
                // hasBadge unchanged; the remainder case below follows the same rule.
                if (markerType.equalsIgnoreCase("badge")) {
                    if (card.getDisplay().getMarkers().get(markerCtr).getValue().equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(markerCtr), holder.badgeView, holder.root.getContext());
                        hasBadge = true;
                    }
                }
                if (markerType.equalsIgnoreCase("remainder")) {
                    if (card.getDisplay().getMarkers().get(markerCtr).getValue().equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.remainderView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(markerCtr), holder.remainderView, holder.root.getContext());
                        hasBadge = true;
                    }
                }

                // This check runs once per marker, not once per card. A subtitle2 longer than one
                // character is put into the purchase view. Only when subtitle2 is empty can a
                // "booked" marker style the purchase view instead. A single-character subtitle2
                // matches neither branch.
                if (!card.getDisplay().getSubtitle2().isEmpty() && card.getDisplay().getSubtitle2().length() > 1) {
                    holder.purchaseView.setText(card.getDisplay().getSubtitle2());
                    holder.purchaseView.setVisibility(View.VISIBLE);
                } else if (card.getDisplay().getSubtitle2().isEmpty() && card.getDisplay().getSubtitle2().length() == 0 && markerType.equalsIgnoreCase("booked")) {
                    if (card.getDisplay().getMarkers().get(markerCtr).getValue().equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.purchaseView.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(markerCtr), holder.purchaseView, holder.root.getContext());
                        hasBadge = true;
                    }
                }

                // The view is shown even when the value is null; the info area is shown only when
                // there is text to put in it.
                if (card.getDisplay().getMarkers().get(markerCtr).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                    holder.leftOverTimeView.setVisibility(View.VISIBLE);
                    if (card.getDisplay().getMarkers().get(markerCtr).getValue() != null) {
                        holder.leftOverTimeView.setText(card.getDisplay().getMarkers().get(markerCtr).getValue());
                        holder.infoLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // A marker can suppress the title and subtitle even when both are present.
            if (showTitle) {
                if (card.getDisplay().getTitle() != null) {
                    holder.titleView.setText(card.getDisplay().getTitle());
                    holder.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }
                if (!card.getDisplay().getSubtitle1().isEmpty()) {
                    holder.subtitleView.setText(card.getDisplay().getSubtitle1());
                    holder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
            }
        } else {
            // With no markers, the display is null-checked before the title and subtitle are set,
            // and the info area is hidden.
            if (card.getDisplay() != null) {
                if (card.getDisplay().getTitle() != null) {
                    holder.titleView.setText(card.getDisplay().getTitle());
                    holder.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(card.getDisplay().getSubtitle1())) {
                    holder.subtitleView.setText(card.getDisplay().getSubtitle1());
                    holder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
            }
            holder.infoLayout.setVisibility(View.GONE);

        }
        // When a marker suppressed the title but a title exists and AppConfig.SHOW_POSTER_TITLE is
        // on, the title is shown over the image area instead. The image listener below hides it
        // once the poster loads, so it stays only when the load fails.
        if (!showTitle && card.getDisplay() != null && !TextUtils.isEmpty(card.getDisplay().getTitle()) && AppConfig.SHOW_POSTER_TITLE) {
            holder.emptyTitleView.setText(card.getDisplay().getTitle());
            holder.emptyTitleView.setVisibility(View.VISIBLE);
        }

        // The image URL is turned into an absolute path by the media catalog manager. The default
        // movie poster is shown while loading and on error, and all cache variants are kept on
        // disk.
        Glide.with(holder.root.getContext())
                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on to put the error drawable into the view.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // Returning false from here lets Glide still set the loaded drawable into the
                    // image view.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return hidePlaceholder(resource, model, target, dataSource, isFirstResource);
                    }

                    // Once the poster image is loaded, the fallback title over the empty image is hidden
                    public boolean hidePlaceholder(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.emptyTitleView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.posterImage);

        // A non-empty partner icon takes priority over badges: the badge and remainder views are
        // hidden even if markers turned them on. Otherwise hasBadge decides for both views at
        // once, so a card with only a badge marker also makes the remainder view visible.
        if (null != card
                && null != card.getDisplay()
                && null != card.getDisplay().getPartnerIcon()
                && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.GONE);
            holder.remainderView.setVisibility(View.GONE);

            // Only an error image is set for the partner icon; there is no placeholder while it
            // loads.
            Glide.with(holder.root.getContext())
                    .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.partnerIcon);
        } else if (hasBadge) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.remainderView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
            holder.remainderView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the whole cell whatever the previous model held.
     */
    public void rebindPoster(EventContentPosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        EventContentPosterModel previousModel = (EventContentPosterModel) previouslyBoundModel;
        bindPoster(holder);
    }

    /**
     * Clears the root's tap listener; bindPoster sets none on the root.
     */
    public void unbindPoster(EventContentPosterHolder holder) {
        holder.root.setOnClickListener(null);
    }

    /**
     * Returns the same layout as the class annotation.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.event_content_poster;
    }
    /**
     * The holder keeps the rail type that was current when it was created.
     */
    @Override
    protected EventContentPosterHolder createNewHolder(@NonNull ViewParent parent) {
        return new EventContentPosterHolder(railType);
    }

    /**
     * Holds view references found once when the layout is inflated, so binds do not repeat the
     * lookups.
     */
    public static class EventContentPosterHolder extends EpoxyHolder {

        View root;
        TextView titleView;
        TextView subtitleView;
        TextView expiryView;
        ProgressBar seekBar;
        TextView tagView;
        TextView badgeView;
        TextView remainderView;
        TextView purchaseView;
        ImageView posterImage;
        RelativeLayout infoLayout;
        TextView leftOverTimeView;
        TextView subtitle2View;
        ImageView partnerIcon;
        ImageView removeButton;
        TextView comingSoonView;
        TextView emptyTitleView;

        LinearLayout cardInfo;
        CardView cardView;
        ImageView premiumBadge;
        /**
         * Rail type captured when this holder was created.
         */
        int viewType;

        public EventContentPosterHolder(int viewType) {
            this.viewType = viewType;
        }

        /**
         * Epoxy calls this once for each inflated layout, before any bind, and every view field is
         * looked up here. bindPoster checks comingSoonView for null before using it.
         */
        @Override
        protected void bindView(@NonNull View view) {
            root = view.findViewById(R.id.poster_root);
            cardView = view.findViewById(R.id.card_view);
            posterImage = view.findViewById(R.id.poster_image);
            cardInfo = view.findViewById(R.id.card_info);
            premiumBadge = view.findViewById(R.id.premium_badge);
            titleView = view.findViewById(R.id.roller_poster_title);
            subtitleView = view.findViewById(R.id.roller_poster_subtitle);
            seekBar = view.findViewById(R.id.marker_seek);

            tagView = view.findViewById(R.id.marker_tag);
            infoLayout = view.findViewById(R.id.roller_poster_info_layout);
            leftOverTimeView = view.findViewById(R.id.leftOverTime);
            expiryView = view.findViewById(R.id.roller_poster_expiryinfo);
            badgeView = view.findViewById(R.id.marker_badge);
            subtitle2View = view.findViewById(R.id.marker_subtitle2);
            purchaseView = view.findViewById(R.id.marker_purchase_value);
            remainderView = view.findViewById(R.id.marker_remainder);
            partnerIcon = view.findViewById(R.id.partnerIcon);
            removeButton = view.findViewById(R.id.remove_record);
            comingSoonView = view.findViewById(R.id.comingSoonBadge);
            emptyTitleView = view.findViewById(R.id.emptyImageTitle);
        }
    }
}
