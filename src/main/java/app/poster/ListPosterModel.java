/*
 * Binds one Card into a recycled list-poster row of an Epoxy list. It first hides every marker
 * view, then turns the card's display markers into a seek bar, tag, badge, premium, expiry and
 * left-over-time views. It loads the poster and partner images with Glide, fills the title,
 * subtitle and description, and wires the click handlers. A poster click writes analytics into the
 * EventPayload and AnalyticsHelper singletons and then calls CardCallbacks.onCardClicked; the
 * download area and the favourites checkbox report through onCardAction. bind must run before any
 * click, since it sets the activity that the poster listener reads.
 */
package app.poster;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;
import app.callbacks.CardCallbacks;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import java.util.ArrayList;

/**
 * One Epoxy model per poster card. It holds the card plus the values the listeners pass back to
 * the callbacks, and shares the static pathClickedCard across all instances.
 */
public abstract class ListPosterModel extends EpoxyModelWithHolder<ListPosterModel.PosterHolder> {

    private static ArrayList<Card> sharedItems = new ArrayList<>();
    /**
     * The card whose current-path click was last performed. Rebinds, and models rebuilt for the
     * same card, do not perform it again.
     */
    private static Card pathClickedCard;
    public CardCallbacks cardCallbacks;
    public Card card;
    /**
     * Passed back to CardCallbacks with every click and action, and recorded as the item position
     * in EventPayload.
     */
    public int position;
    /**
     * Passed to AnalyticsHelper.buildCardEventData when the poster is clicked.
     */
    public String itemType;
    /**
     * Set to true by bind when the target's isDownloadable attribute is "true". bind never sets it
     * back to false, so a true value set earlier stays true.
     */
    public boolean downloadable = false;
    /**
     * Drives two behaviours: a path-match click replay in bind, and favourites mode whenever the
     * path contains "favourites".
     */
    public String currentPath;
    /**
     * The value 1 means the favourites checkbox is bound as checked. It is also handed to
     * createNewHolder.
     */
    public int favouriteState = 0;
    /**
     * Recorded as the view id in EventPayload on a poster click.
     */
    public int railPosition;
    /**
     * Set in bind only when the poster's context is a MainActivity; otherwise it keeps its earlier
     * value, which may be null. The poster click listener dereferences it without a null check.
     */
    MainActivity activity;
    public static String TAG = "ListPosterModel";
    private long lastClickTime = 0;
    /**
     * True for 1000 ms after a poster click. While it is true, clicks on the download area are
     * ignored, so one tap cannot trigger both paths.
     */
    public boolean clickDebounce = false;

    /**
     * The view ids looked up in PosterHolder.bindView must exist in this layout.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.list_poster;
    }

    /**
     * Holder views are reused across cards, so every marker view is hidden first. Only markers
     * present on the current card are then shown, which stops a previous card's markers from
     * lingering on screen.
     */
    @Override
    public void bind(@NonNull PosterHolder holder) {
        Log.e(TAG, "$$$ListPosetModel bind: ");
        if (holder.posterImage.getContext() instanceof MainActivity) {
            activity = (MainActivity) holder.posterImage.getContext();
        }
        if (holder.seekProgress != null) {
            holder.watchNowMarker.setVisibility(GONE);
        }
        holder.seekProgress.setVisibility(GONE);
        holder.tagMarker.setVisibility(GONE);
        holder.badgeMarker.setVisibility(GONE);
        holder.expiryInfoView.setVisibility(GONE);
        holder.expiryInfoLayout.setVisibility(GONE);
        holder.leftOverTimeView.setVisibility(GONE);
        holder.premiumBadge.setVisibility(GONE);
        holder.downloadProgress.setVisibility(GONE);
        // Only the value "true", compared without regard to case, turns on download mode. Any
        // other value, or a missing target or page attributes, leaves the field as it was.
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(card.getTarget().getPageAttributes().getIsDownloadable()) && card.getTarget().getPageAttributes().getIsDownloadable().equalsIgnoreCase("true")) {
            downloadable = true;
        }

        if (downloadable) {
            holder.downloadIcon.setVisibility(VISIBLE);
            holder.downloadIcon.setImageResource(R.drawable.download_icon);
            holder.offlineDownloadLayout.setVisibility(View.VISIBLE);
            // While a download runs, the progress bar shows the card's downloaded percentage.
            if (card != null && card.isDownloadInProgress()) {
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadProgress.setProgress(card.getDownloadedPercentage());
            }
            // A finished download swaps in the downloaded icon and hides the progress bar. This
            // happens only when activity is known, because the drawable is read through the
            // activity's resources.
            if (card != null && !TextUtils.isEmpty(card.getIsDownloaded()) && card.getIsDownloaded().equalsIgnoreCase("true")) {
                if (activity != null) {
                    holder.downloadProgress.setVisibility(View.GONE);
                    holder.downloadIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_downloded));
                }
            }
        } else {
            holder.offlineDownloadLayout.setVisibility(View.GONE);
        }
        // The markers list must not be null, and each marker's type must be non-null, because
        // equalsIgnoreCase is called on it. Markers are applied in list order, so a later marker
        // of the same kind overwrites an earlier one on the shared view.
        int size = card.getDisplay().getMarkers().size();
        for (int i = 0; i < size; i++) {
            String markerType = card.getDisplay().getMarkers().get(i).getMarkerType();
            if (markerType.equalsIgnoreCase("seek")) {
                if (holder.seekProgress != null && card.getDisplay().getMarkers().get(i).getValue() != null) {
                    // The marker value is a fraction scaled to a percentage. For example, "0.45"
                    // becomes 45 and shows the bar, while "0.004" becomes 0 and hides it. A value
                    // that is not numeric throws NumberFormatException.
                    int progress = (int) (Double.parseDouble(card.getDisplay().getMarkers().get(i).getValue()) * 100);
                    if (progress > 0) {
                        holder.seekProgress.setProgress(progress);
                        holder.seekProgress.setVisibility(VISIBLE);
                    } else {
                        holder.seekProgress.setVisibility(GONE);
                    }
                }
            } else if (markerType.equalsIgnoreCase("tag") || markerType.equalsIgnoreCase("available_soon") || markerType.equalsIgnoreCase("expiryDays") || markerType.equalsIgnoreCase("exipiryDays")) {
                holder.tagMarker.setVisibility(VISIBLE);
                DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.tagMarker, holder.posterRoot.getContext());
            } else if (markerType.equalsIgnoreCase("badge")) {
                // A badge marker's value must be non-null. The value "premium" shows the fixed
                // premium image; any other badge is styled into the text badge view.
                if (card.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("premium")) {
                    holder.premiumBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.badgeMarker.setVisibility(VISIBLE);
                    DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.badgeMarker, holder.posterRoot.getContext());
                }
            } else if (markerType.equalsIgnoreCase("expiryInfo")) {
                holder.expiryInfoView.setVisibility(VISIBLE);
                holder.expiryInfoLayout.setVisibility(VISIBLE);
                // The value is split on "@". For "Expires in@2 days", the first part is shown in
                // red and the second in white. Any other number of parts shows the whole value as
                // red text. A null value splits to a single empty part.
                String[] msg = (card.getDisplay().getMarkers().get(i).getValue() != null ? card.getDisplay().getMarkers().get(i).getValue() : "").split("@");
                if (msg.length == 2)
                    holder.expiryInfoView.setText(Html.fromHtml("<font color=red>" + msg[0] + "</font> <font color=white>" + msg[1] + "</font>"));
                else {
                    holder.expiryInfoView.setText(card.getDisplay().getMarkers().get(i).getValue());
                    holder.expiryInfoView.setTextColor(ContextCompat.getColor(holder.posterRoot.getContext(), R.color.red));
                }
            } else if ("now_playing".equalsIgnoreCase(card.getDisplay().getMarkers().get(i).getValue())) {
                holder.watchNowMarker.setVisibility(VISIBLE);
                if (card.getDisplay().getMarkers().get(i).getTextColor() != null) {
                    try {
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse. In that case the theme colour is used instead.
                        int color = Color.parseColor(card.getDisplay().getMarkers().get(i).getTextColor());
                        holder.watchNowMarker.setTextColor(color);
                    } catch (IllegalArgumentException e) {
                        holder.watchNowMarker.setTextColor(holder.watchNowMarker.getContext().getResources().getColor(R.color.rm_theme_color));
                    }
                }

            }else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                holder.leftOverTimeView.setVisibility(VISIBLE);
                // The label view is shown even when there is no value, but the surrounding expiry
                // layout is shown only when a value exists.
                if(card.getDisplay().getMarkers().get(i).getValue() != null) {
                    holder.leftOverTimeView.setText(card.getDisplay().getMarkers().get(i).getValue());
                    holder.expiryInfoLayout.setVisibility(VISIBLE);
                }

            }
        }
        // When the card's target path matches currentPath, a click is replayed through the
        // callback 10 ms later on the current thread's looper. This happens on the first bind of
        // that card only.
        if (currentPath != null && currentPath.length() > 0) {
            // The comparison is by object identity against the static field, so one replay is
            // shared across every ListPosterModel. The target and its path must be non-null here.
            if (card.getTarget().getPath().equalsIgnoreCase(currentPath) && card != pathClickedCard) {
                pathClickedCard = card;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The card and position are read when the runnable fires, 10 ms after
                        // bind.
                        cardCallbacks.onCardClicked(card, position);
                    }
                }, 10);

            }
        }


        Logger2.log("getImageUrl", SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()));
        RequestManager glide = Glide.with(holder.posterRoot.getContext());
        // Builds the Glide request in steps: the default poster shows while loading and again on
        // error, with a cross-fade on success. Glide.with ties the request to the lifecycle of the
        // view's context.
        RequestBuilder<Drawable> request0 = glide.load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl()));
        RequestBuilder<Drawable> requestold = request0.placeholder(R.drawable.default_poster);
        RequestBuilder<Drawable> requestnew = requestold.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        RequestBuilder<Drawable> requestnew2 = requestnew.error(R.drawable.default_poster);
        requestnew2.into(holder.posterImage);
        // The partner icon is loaded only for a non-empty value. Otherwise the view is hidden so
        // that a recycled row does not show the previous card's icon.
        if (card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().isEmpty()) {
            holder.channelImage.setVisibility(View.VISIBLE);
            RequestManager glide1 = Glide.with(holder.posterRoot.getContext());
            RequestBuilder<Drawable> request01 = glide1.load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getPartnerIcon()));
            RequestBuilder<Drawable> requestnew1 = request01.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            RequestBuilder<Drawable> requestnew21 = requestnew1.error(R.drawable.default_poster);
            requestnew21.into(holder.channelImage);
        }else {
            holder.channelImage.setVisibility(GONE);
        }

        // A single listener, created with the model, is shared by every bind of this model.
        holder.posterRoot.setOnClickListener(clickListener);
        holder.titleView.setVisibility(VISIBLE);
        holder.titleView.setText(card.getDisplay().getTitle());
        // getSubtitle1 must not be null here. An empty subtitle clears the view.
        if (!card.getDisplay().getSubtitle1().isEmpty()) {
            holder.subTitleView.setText(card.getDisplay().getSubtitle1().trim());
        } else {
            holder.subTitleView.setText("");
        }
        if (card.getMetadata() != null && card.getMetadata().getDescription() != null &&
                !TextUtils.isEmpty(card.getMetadata().getDescription().getValue())) {
            holder.descriptionView.setText(card.getMetadata().getDescription().getValue());
        } else {
            holder.descriptionView.setText("");
        }
        // Network content, unless the card type is network_poster, overrides the title and
        // subtitle with the metadata title and content count. When those metadata objects are
        // non-null, their values must be non-null too, since they are trimmed.
        if (!card.getCardType().equalsIgnoreCase("network_poster") && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getContentType() != null
                && card.getTarget().getPageAttributes().getContentType().trim().equalsIgnoreCase("network") && card.getMetadata() != null) {
            holder.titleView.setText(card.getMetadata().getTitle() != null ? card.getMetadata().getTitle().getValue().trim() : "");
            holder.subTitleView.setText(card.getMetadata().getContentCount() != null ? card.getMetadata().getContentCount().getValue().trim() : "");
        }


        // The checkbox and its listener are set up only in favourites mode.
        if (currentPath != null && currentPath.contains("favourites")) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            // 35: favourites checkbox action
            if (favouriteState == 1) {
                holder.selectCheckBox.setChecked(true);
                // Every bind with favouriteState 1 reports ACTION_FAVOURITE, not only user clicks.
                cardCallbacks.onCardAction(card, position, null, NavigationConstants.ACTION_FAVOURITE);

            } else {
                holder.selectCheckBox.setChecked(false);
            }
            holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardCallbacks.onCardAction(card, position, null, NavigationConstants.ACTION_FAVOURITE);
                }
            });
        }

            holder.offlineDownloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignore while the poster click debounce is active
                    if (clickDebounce) {
                        return;
                    }
                    if (activity != null) {
                        // The click proceeds unless the app is paused and the activity's clicked
                        // flag is already set. For example, if isPaused is false, the click
                        // proceeds whatever the flag says. Proceeding sets the flag and posts the
                        // activity's isClickedRunnable 1000 ms later.
                        if (!OTTApplication.isPaused || !activity.isClicked()) {
                            activity.setClicked(true);
                            activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
                        } else {
                            return;
                        }
                    }
                    // 78 while a download is in progress, 77 otherwise
                    int clickType;
                    // The progress bar's visibility, set in bind from the card's download state,
                    // decides which action is sent.
                    if (holder.downloadProgress.getVisibility() == View.VISIBLE) {
                        clickType = 78;
                    } else {
                        clickType = 77;
                    }
                    cardCallbacks.onCardAction(card, position, null, clickType);
                }
            });

    }

    // Poster click listener with click debounce
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity.isClicked())
                return;
            // This sets the flag that blocks the download area's listener, and a runnable clears
            // it 1000 ms later on the current thread's looper.
            clickDebounce = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickDebounce = false;
                }
            }, 1000);

            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(railPosition);
            // A title that is blank after trimming is recorded as an empty media id.
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ?
                    card.getDisplay().getTitle() : "");
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1");
            }
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
            }
            // Any exception while filling AnalyticsHelper is swallowed, so the event logging and
            // the click callback below still run.
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                }
                if (card.getTarget() != null) {
                    // When the target has no page attributes, every content field is reset to the
                    // default value. This keeps values from a previously clicked card from being
                    // reported.
                    if (card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                    } else {
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_ATTRIBUTE_VALUE);
                    }
                }
            } catch (Exception ignored) {
            }
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildCardEventData(itemType, card));
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.appsFlyerContentClickEvent, AnalyticsHelper.getInstance().buildCardEventData(itemType, card));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getContentEventData());

            // The callback comes last, after every analytics call has been made.
            cardCallbacks.onCardClicked(card, position);

        }
    };

    /**
     * Each holder starts empty; its view references are looked up once in bindView after the
     * layout is inflated.
     */
    @Override
    protected PosterHolder createNewHolder(@NonNull ViewParent parent) {
        Log.e(TAG, "$$$ListPosetModel createNewHolder: ");
        return new PosterHolder(favouriteState);
    }

    /**
     * Caches view lookups for one inflated row, so bind does not call findViewById on every
     * rebind.
     */
    public static class PosterHolder extends EpoxyHolder {
        View posterRoot;
        ImageView posterImage, channelImage, premiumBadge;
        TextView watchNowMarker;
        TextView titleView;
        TextView subTitleView;
        ProgressBar seekProgress;
        TextView tagMarker, badgeMarker, expiryInfoView, leftOverTimeView;
        RelativeLayout expiryInfoLayout;
        CheckBox selectCheckBox;
        int layoutRes;
        TextView descriptionView;
        LinearLayout offlineDownloadLayout;
        ImageView downloadIcon;
        ProgressBar downloadProgress;

        public PosterHolder(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        /**
         * findViewById returns null for an id missing from the layout. bind dereferences most of
         * these views without checks, so each id must exist in list_poster.
         */
        @Override
        protected void bindView(@NonNull View itemView) {
            posterRoot = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            channelImage = itemView.findViewById(R.id.channel_image);
            watchNowMarker = itemView.findViewById(R.id.watch_now_marker);
            titleView = itemView.findViewById(R.id.title);
            subTitleView = itemView.findViewById(R.id.subTitle);
            seekProgress = itemView.findViewById(R.id.marker_seek);
            tagMarker = itemView.findViewById(R.id.marker_tag);
            badgeMarker = itemView.findViewById(R.id.marker_badge);
            selectCheckBox = itemView.findViewById(R.id.select_radio_btn);
            expiryInfoView = itemView.findViewById(R.id.list_poster_expiryinfo);
            expiryInfoLayout = itemView.findViewById(R.id.list_poster_expiryinfo_layout);
            leftOverTimeView = itemView.findViewById(R.id.leftOverTime);
            descriptionView = itemView.findViewById(R.id.description);
            premiumBadge = itemView.findViewById(R.id.premium_badge);
            offlineDownloadLayout = itemView.findViewById(R.id.list_poster_offline_download_layout);
            downloadIcon = itemView.findViewById(R.id.list_poster_download_icon);
            downloadProgress = itemView.findViewById(R.id.list_poster_download_progress);
        }
    }
}
