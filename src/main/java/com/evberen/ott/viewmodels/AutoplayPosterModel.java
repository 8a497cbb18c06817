/*
 * Shows one autoplay banner in an Epoxy carousel. The banner starts as a poster image. Once the
 * card is fully visible, attached and inside the selected pager tab, the poster gives way to a
 * muted or unmuted ExoPlayer preview of the item's stream. Playback starts in two passes:
 * tryPlayVideoContent with no URL asks MediaCatalogManager for the stream, and the success
 * callback calls tryPlayVideoContent again with the first stream URL, which builds the player,
 * media source and listener. A delayed cyclingRunnable on the application's main handler scrolls
 * the carousel to the next banner unless playback reaches READY first, a scroll cancels it, or a
 * player exists when it runs. resetVideoView releases the player and brings the poster back; it
 * runs on detach, on a pause broadcast, on playback end, on errors and on a player click.
 */
package com.evberen.ott.viewmodels;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@EpoxyModelClass(layout = R.layout.autoplay_poster)
public class AutoplayPosterModel extends EpoxyModelWithHolder<AutoplayPosterModel.AutoplayPosterHolder> {

    /**
     * Read only in the stream success callback, where the player page event is sent only when this
     * is non-null.
     */
    AnalyticsManager analyticsManager;
    /**
     * Non-null exactly while a preview player exists. tryPlayVideoContent builds a new player only
     * when this is null. cyclingRunnable does nothing while it is set, and resetVideoView sets it
     * back to null after release.
     */
    public ExoPlayer videoPlayer;
    public ContentPage contentPageItem;
    /**
     * Filled from the stream response's analytics data key when that key is present; otherwise it
     * stays at its last value.
     */
    String metaDataId = "";
    String navigationFrom = "";
    /**
     * String flag set to "true" when a preview plays to its end and back to "false" when a player
     * becomes ready.
     */
    String isAutoPlay = "false";
    /**
     * customData and isSubscribed keep "-1" until a stream response carrying analytics info
     * arrives. After that, isSubscribed is "1" for regular or promo packages and "0" for any
     * other.
     */
    String customData = "-1";
    String isSubscribed = "-1";
    /**
     * Milliseconds before cyclingRunnable fires; recomputed from configuration on every
     * cycleToNextContent call.
     */
    private int AUTO_PLAY_WAIT_TIME;
    /**
     * These view fields are copied from the holder only when a player is built. They stay null
     * until the first playback attempt, which is how the resume broadcast tells whether this
     * banner has played before.
     */
    private PlayerView videoSurfaceView;
    private ImageView mImageView;
    private ProgressBar progressBar;
    private ImageView mMuteButton;
    /**
     * Last holder passed to bind. tryPlayVideoContent and cyclingRunnable read it to reach the
     * views and the hosting MainActivity.
     */
    private EpoxyHolder epoxyHolder;
    private ImageView free_badge;
    private ImageView premium_badge;
    /**
     * URL of the first stream in the latest successful stream response.
     */
    String mUrl = "";
    /**
     * Counts automatic restarts after a behind-live-window error, capped at three. Nothing in this
     * class resets it, so at most three such retries happen for this model instance.
     */
    private int behindLiveWindowAutoRetryCount = 0;
    /**
     * Allows a single stream refetch after an HTTP 403 error; cleared again when a player reaches
     * READY, so a later 403 can retry once more.
     */
    private boolean forbiddenRetried = false;
    /**
     * The one receiver this model holds for pause and resume broadcasts; registerBroadcastReceiver
     * replaces it and unbind unregisters it.
     */
    private BroadcastReceiver localBroadCastReceiver;

    /**
     * Any scroll of the carousel, by the user or by cyclingRunnable's own smooth scroll, cancels a
     * pending auto-advance so the timer restarts only from the next cycleToNextContent.
     */
    private final RecyclerView.OnScrollListener carouselScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (OTTApplication.mainHandler != null)
                OTTApplication.mainHandler.removeCallbacks(cyclingRunnable);
        }
    };

    /**
     * Must be non-null with a display and a target. bind reads data.getDisplay() and the attach
     * and detach hooks read data.getTarget().getPath() without null checks.
     */
    @EpoxyAttribute
    public Card data;

    /**
     * modelsSize and position drive the wrap-around in cyclingRunnable: the last banner scrolls
     * back to index 0.
     */
    @EpoxyAttribute
    public int modelsSize;
    @EpoxyAttribute
    public int position;

    @EpoxyAttribute
    public String sourceForAnalytics;

    Object itemObject;
    /**
     * Passed to the holder so ROW_ITEM cards can be stretched to the screen width.
     */
    @EpoxyAttribute
    public int parentViewType;
    @EpoxyAttribute
    public String carouselTitle;
    @EpoxyAttribute
    public int carouselPosition;
    @EpoxyAttribute
    public String tab;
    StreamResponse streamResponseObject;
    /**
     * Receives both poster and player clicks, after the recommendation analytics have been filled;
     * must be set before a click happens.
     */
    @EpoxyAttribute
    public AdapterCallbacks callBacks;

    /**
     * Optional player analytics sink; every call on it in the player listener is guarded by a null
     * check.
     */
    YuppPlayerExoAnalyticsInterface mYuppExoAnalyticsInterface;

    /**
     * Gives the holder the parent view type at creation, because bindView runs before bind and
     * needs it to size the card.
     */
    @Override
    protected AutoplayPosterHolder createNewHolder(@NonNull ViewParent parent) {
        return new AutoplayPosterHolder(parentViewType);
    }

    /**
     * Inner, not static, so bindView can register the enclosing model with MainActivity.
     */
    public class AutoplayPosterHolder extends EpoxyHolder {
        public PlayerView item_video_exoplayer;
        public ImageView mImageView;
        public ImageView mMuteButton;
        public TextView movieTextView;
        public View emptyView;
        public View cardView;
        public ProgressBar progressBar;
        public ImageView live_badge, partnerIcon;
        public ImageView free_badge;
        public ImageView premium_badge;
        int parentViewType;


        public AutoplayPosterHolder(int parentViewType) {
            this.parentViewType = parentViewType;
        }


        /**
         * The item view's context must be a MainActivity, and for ROW_ITEM also an Activity for
         * display metrics, or the casts throw.
         */
        @Override
        protected void bindView(View itemView) {

            ((MainActivity) itemView.getContext()).setAutoplayPosterModel(AutoplayPosterModel.this);
            item_video_exoplayer = itemView.findViewById(R.id.item_video_exoplayer);
            mImageView = itemView.findViewById(R.id.poster_image);
            emptyView = itemView.findViewById(R.id.emptyView);
            progressBar = itemView.findViewById(R.id.progressBar);
            mMuteButton = itemView.findViewById(R.id.muteButton);
            live_badge = itemView.findViewById(R.id.live_badge);
            free_badge = itemView.findViewById(R.id.iv_free_badge);
            premium_badge = itemView.findViewById(R.id.iv_premium_badge);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            cardView = itemView.findViewById(R.id.poster_root);
            movieTextView = itemView.findViewById(R.id.roller_poster_title);
            movieTextView.setMaxLines(Constants.POSTER_MAX_LINES);

            // For rows, the card width is set to the full display width in pixels; for example, a
            // 1080-pixel-wide screen gives a 1080-pixel card.
            if (parentViewType == NavigationConstants.ROW_ITEM) {

                Display display = ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay();
                DisplayMetrics displaymetrics = new DisplayMetrics();
                display.getMetrics(displaymetrics);

                cardView.getLayoutParams().width = displaymetrics.widthPixels;
            }
        }

    }

    /**
     * Fills the poster, badges and click handlers, and writes this banner's details into
     * AnalyticsManager. It does not start playback; that waits for onVisibilityChanged or a resume
     * broadcast.
     */
    @Override
    public void bind(@NonNull AutoplayPosterHolder holder) {

        // Kept so later callbacks such as the stream response, the timer and broadcasts can reach
        // the current views.
        epoxyHolder = holder;

        // The listener is removed before it is added so that rebinding the same model never leaves
        // two copies attached to the carousel.
        RecyclerView carouselRecycelerView = ((MainActivity) holder.cardView.getContext()).getCarouselRecycelerView();
        if (carouselRecycelerView != null) {
            carouselRecycelerView.removeOnScrollListener(carouselScrollListener);
            carouselRecycelerView.addOnScrollListener(carouselScrollListener);
        }

        // The poster path is made absolute before loading; the default poster shows while loading
        // and when the load fails.
        Glide.with(holder.cardView.getContext())
                .load(ApiUtils.Companion.getAbsoluteImagePath(holder.cardView.getContext(), data.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_poster)
                .error(R.drawable.default_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mImageView);

        // A per-position transition name lets shared-element transitions find this poster; the API
        // exists only from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.mImageView.setTransitionName("transition" + position);
        }

        // Poster click: fills MyRecoManager with source, position and content details, then hands
        // the item to callBacks. The order matters because the receiver of onItemClicked reads
        // what was just set.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyRecoManager.getInstance().setSourceForAnalytics("AutoPlay Banner");
                MyRecoManager.getInstance().setSourceDetailsForAnalytics(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
                // Sub-source details come from a DetailsFragment when one is current; otherwise
                // they are cleared to an empty string so a previous screen's value does not leak.
                Fragment fragment = ((MainActivity) v.getContext()).getCurrentFragment();
                if (fragment instanceof DetailsFragment) {
                    DetailsFragment detailsFragment = (DetailsFragment) fragment;
                    String subSourceDetails = detailsFragment.getSavedSubSourceDetails();
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(subSourceDetails);
                } else {
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics("");
                }
                MyRecoManager.getInstance().setContentPosition(position);
                MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                if (data != null) {

                    if (data.getTarget() != null) {
                        if (data.getTarget().getPageAttributes() != null) {
                            MyRecoManager.getInstance().setContentID(data.getTarget().getPageAttributes().getId());
                            MyRecoManager.getInstance().setContentTvShowName(data.getTarget().getPageAttributes().getTvShowName());
                            MyRecoManager.getInstance().setContentGenre(data.getTarget().getPageAttributes().getGenre());
                            MyRecoManager.getInstance().setContentPartnerName(data.getTarget().getPageAttributes().getNetworkName());
                            String contentType = data.getTarget().getPageAttributes().getContentType();
                            // Live, live TV, EPG and channel content types all report as
                            // CONTENT_TYPE_LIVE, compared without regard to case. Any other type
                            // reports the media content type.
                            if (contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL))) {
                                MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                            } else {
                                MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                            }
                            String contentModel = "";
                            // Pay type "P", in any case, is paid: it is TVOD when isTransactional
                            // is "true" and SVOD otherwise. Every other pay type, including null,
                            // is AVOD. For example, "p" with "TRUE" gives TVOD and tag "paid",
                            // while null gives AVOD and "free".
                            if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                                if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true"))
                                    contentModel = Constants.CONTENT_MODEL_TVOD;
                                else
                                    contentModel = Constants.CONTENT_MODEL_SVOD;
                            } else {
                                contentModel = Constants.CONTENT_MODEL_AVOD;
                            }

                            MyRecoManager.getInstance().setContentModel(contentModel);

                            String contentTag = "";
                            if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P"))
                                contentTag = "paid";
                            else
                                contentTag = "free";

                            MyRecoManager.getInstance().setContentTag(contentTag);
                        }
                    }

                }
                // On a poster click the carousel title is stored only when the content type is
                // known and does not contain "episode"; the player click below always stores it.
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null && data.getTarget().getPageAttributes().getContentType() != null && !data.getTarget().getPageAttributes().getContentType().contains("episode")) {
                    MyRecoManager.getInstance().setCarouselTitle(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
                }

                callBacks.onItemClicked(data, position);
                AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked",
                        AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
            }
        });


        // Player click: stops and releases the preview first, so the banner is back to its poster
        // before the same analytics fill and navigation callback as a poster click.
        holder.item_video_exoplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After this call videoPlayer is null, so a later visibility change can start a
                // fresh preview.
                resetVideoView("playeronclick");
                MyRecoManager.getInstance().setSourceForAnalytics("AutoPlay Banner");
                MyRecoManager.getInstance().setSourceDetailsForAnalytics(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
                Fragment fragment = ((MainActivity) v.getContext()).getCurrentFragment();
                if (fragment instanceof DetailsFragment) {
                    DetailsFragment detailsFragment = (DetailsFragment) fragment;
                    String subSourceDetails = detailsFragment.getSavedSubSourceDetails();
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(subSourceDetails);
                } else {
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics("");
                }
                MyRecoManager.getInstance().setContentPosition(position);
                MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                MyRecoManager.getInstance().setCarouselTitle(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");

                if (data != null) {

                    if (data.getTarget() != null) {
                        if (data.getTarget().getPageAttributes() != null) {
                            MyRecoManager.getInstance().setContentID(data.getTarget().getPageAttributes().getId());
                            MyRecoManager.getInstance().setContentTvShowName(data.getTarget().getPageAttributes().getTvShowName());
                            MyRecoManager.getInstance().setContentGenre(data.getTarget().getPageAttributes().getGenre());
                            // This value is overwritten a few lines below by the live-aware
                            // content type, which is the one that remains.
                            MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                            MyRecoManager.getInstance().setContentPartnerName(data.getTarget().getPageAttributes().getNetworkName());
                            String contentType = data.getTarget().getPageAttributes().getContentType();
                            if (contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL))) {
                                MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                            } else {
                                MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                            }
                            String contentModel = "";
                            if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                                if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true"))
                                    contentModel = Constants.CONTENT_MODEL_TVOD;
                                else
                                    contentModel = Constants.CONTENT_MODEL_SVOD;
                            } else {
                                contentModel = Constants.CONTENT_MODEL_AVOD;
                            }

                            MyRecoManager.getInstance().setContentModel(contentModel);

                            String contentTag = "";
                            if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P"))
                                contentTag = "paid";
                            else
                                contentTag = "free";

                            MyRecoManager.getInstance().setContentTag(contentTag);
                        }
                    }

                }

                callBacks.onItemClicked(data, position);
                AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked",
                        AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
            }
        });


        // Title, badges and the empty spacer are reset to defaults first because holders are
        // recycled; only the markers below turn them back on.
        holder.movieTextView.setVisibility(View.GONE);
        holder.emptyView.setVisibility(View.VISIBLE);
        holder.live_badge.setVisibility(View.GONE);
        holder.free_badge.setVisibility(View.GONE);
        holder.premium_badge.setVisibility(View.GONE);

        // Markers are applied in list order, so a later marker overrides an earlier one. For
        // example, a "free" badge followed by a "premium" badge leaves only the premium badge
        // visible.
        if (data.getDisplay().getMarkers() != null && data.getDisplay().getMarkers().size() > 0) {
            for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                String markerType = data.getDisplay().getMarkers().get(i).getMarkerType();
                String value = data.getDisplay().getMarkers().get(i).getValue();
                // The title shows only for a "showtitle" marker whose value is "true" and a
                // non-blank title; a blank title keeps the empty spacer instead.
                if (markerType.equalsIgnoreCase("showtitle") && value.equalsIgnoreCase("true")) {
                    if (data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) {
                        holder.movieTextView.setText(data.getDisplay().getTitle());
                        holder.movieTextView.setVisibility(View.VISIBLE);
                        holder.emptyView.setVisibility(View.GONE);
                    } else {
                        holder.movieTextView.setVisibility(View.GONE);
                        holder.emptyView.setVisibility(View.VISIBLE);
                    }
                }

                if (markerType.equalsIgnoreCase("livebadge")) {
                    holder.live_badge.setVisibility(View.VISIBLE);
                }

                // Free and premium badges are mutually exclusive; a badge value that is neither
                // leaves both as they were.
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                    if (value.equalsIgnoreCase("free")) {
                        holder.free_badge.setVisibility(View.VISIBLE);
                        holder.premium_badge.setVisibility(View.GONE);

                    } else if (value.equalsIgnoreCase("premium")) {
                        holder.premium_badge.setVisibility(View.VISIBLE);
                        holder.free_badge.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The partner icon shows only for a non-empty icon path; otherwise it is hidden so a
        // recycled holder does not keep an old icon.
        if (data != null && data.getDisplay() != null && data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.cardView.getContext())
                    .load(ApiUtils.Companion.getAbsoluteImagePath(holder.cardView.getContext(), data.getDisplay().getPartnerIcon()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.partnerIcon);
        } else {
            holder.partnerIcon.setVisibility(View.GONE);
        }

        // These writes go to the AnalyticsManager singleton, so the most recently bound banner
        // overwrites them; "-1" stands in for any missing value. The section name comes from
        // whatever carousel title MyRecoManager last stored.
        if (data != null) {
            AnalyticsManager.getInstance().setAssetTitle(data.getDisplay() != null && data.getDisplay().getTitle() != null ? data.getDisplay().getTitle() : "-1");
            AnalyticsManager.getInstance().setMediaType(data.getTarget() != null && data.getTarget().getPageAttributes() != null && data.getTarget().getPageAttributes().getMediaContentType() != null ? data.getTarget().getPageAttributes().getMediaContentType() : "-1");
            AnalyticsManager.getInstance().setSectionName(MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
            AnalyticsManager.getInstance().setSource("AutoPlay Banner");
            AnalyticsManager.getInstance().setPayType(data.getTarget() != null && data.getTarget().getPageAttributes() != null && data.getTarget().getPageAttributes().getPayType() != null ? data.getTarget().getPageAttributes().getPayType() : "-1");
        }
    }

    /**
     * Same layout as the class annotation.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.autoplay_poster;
    }


    /**
     * Advances the carousel one banner, wrapping to the first. It returns at once while a preview
     * player exists, so a playing banner is never scrolled away by the timer.
     */
    Runnable cyclingRunnable = new Runnable() {
        @Override
        public void run() {

            if (videoPlayer != null) return;
            // Any exception ends the run without scrolling, including when epoxyHolder is still
            // null or the carousel view is unavailable.
            try {
                RecyclerView recyclerView = ((MainActivity) ((AutoplayPosterHolder) epoxyHolder).cardView.getContext()).getCarouselRecycelerView();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // With modelsSize 5, position 2 scrolls to 3 and position 4 scrolls back to 0.
                    if (position < modelsSize - 1) {
                        layoutManager.smoothScrollToPosition(recyclerView, null, position + 1);
                    } else {
                        layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                    }
                }
            } catch (Throwable throwable) {
            }

        }
    };

    // Broadcast
    private void registerBroadcastReceiver(Context context) {
        // Listens for the app's pause and resume broadcasts through the local broadcast manager.
        IntentFilter intentFilter = new IntentFilter();
        //Register local Broadcast Receiver
        intentFilter.addAction(Constants.PAUSE_BROADCAST);
        intentFilter.addAction(Constants.RESUME_BROADCAST);

        // Any receiver from an earlier playback is unregistered first, so this model never holds
        // more than one registration.
        if (localBroadCastReceiver != null)
            OTTApplication.getLocalBroadcastManager(context).unregisterReceiver(localBroadCastReceiver);
        localBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase(Constants.PAUSE_BROADCAST)) {
                        resetVideoView("PAUSE_BROADCAST");
                    } else if (videoSurfaceView != null && intent.getAction().equalsIgnoreCase(Constants.RESUME_BROADCAST)) {
                        tryPlayVideoContent(null, "RESUME_BROADCAST");
                    }
                }
            }
        };
        OTTApplication.getLocalBroadcastManager(context).registerReceiver(localBroadCastReceiver, intentFilter);
    }

    /**
     * A new bandwidth meter is built per call when one is requested; the application builds the
     * actual factory around it.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? new DefaultBandwidthMeter.Builder(OTTApplication.getAppContext()).build() : null;
        return OTTApplication.getInstance().createDefaultDataSourceFactory(bandwidthMeter);
    }

    /**
     * Picks the media source from the type ExoPlayer infers from the URI. DASH and SmoothStreaming
     * sources get no bandwidth meter, while HLS and progressive sources get one. Any other
     * inferred type throws IllegalStateException, which leaves tryPlayVideoContent without a
     * player being prepared.
     */
    private MediaSource buildMediaSource(Uri uri) {

        int type = Util.inferContentType(uri, "");

        BaseMediaSource mediaSource;

        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(buildDataSourceFactory(true)).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(buildDataSourceFactory(true)).createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {
                throw new IllegalStateException("Unsupported type:" + type);
            }
        }
        return mediaSource;
    }


    private Map<String, String> createTags(Context context, String metaDataId, String navigationFrom, String url, String analytics, String isSubscribed, String isAutoPlay) {
        Map<String, String> tag = new HashMap();
        String ip = "-1";
        String country = "-1";
        String city = "-1";
        String state = "-1";

        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager.getIpInfo() != null) {
            ip = preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().length() > 0 ? preferenceManager.getIpInfo().getTrueIP() : "-1";
            country = preferenceManager.getIpInfo().getCountry() != null && preferenceManager.getIpInfo().getCountry().length() > 0 ? preferenceManager.getIpInfo().getCountry() : "-1";
            city = preferenceManager.getIpInfo().getCity() != null && preferenceManager.getIpInfo().getCity().length() > 0 ? preferenceManager.getIpInfo().getCity() : "-1";
            state = preferenceManager.getIpInfo().getRegion() != null && preferenceManager.getIpInfo().getRegion().length() > 0 ? preferenceManager.getIpInfo().getRegion() : "-1";
        }
        try {
            JSONObject jsonObj = new JSONObject(analytics);

            tag.put("seasonNumber", jsonObj.has("seasonNumber") ? jsonObj.getString("seasonNumber") : "-1");

            tag.put("subCategory", jsonObj.has("subCategory") ? jsonObj.getString("subCategory") : "-1");

            tag.put("channelID", jsonObj.has("channelId") ? jsonObj.getString("channelId") : "-1");
            tag.put("episodeNumber", jsonObj.has("episodeNumber") ? jsonObj.getString("episodeNumber") : "-1");
            tag.put("partnerID", jsonObj.has("networkId") ? jsonObj.getString("networkId") : "-1");
            tag.put("partnerName", jsonObj.has("networkName") ? jsonObj.getString("networkName") : "-1");
            tag.put("contentType", !TextUtils.isEmpty(streamResponseObject.getPageAttributes().getContentType()) ? streamResponseObject.getPageAttributes().getContentType() : "-1");
            tag.put("programID", streamResponseObject.getAnalyticsInfo() != null ? streamResponseObject.getAnalyticsInfo().getId().toString() : "-1");
            tag.put("dataType", streamResponseObject.getAnalyticsInfo() != null ? streamResponseObject.getAnalyticsInfo().getDataType().toString() : "-1");
            tag.put("dataKey", streamResponseObject.getAnalyticsInfo() != null ? streamResponseObject.getAnalyticsInfo().getDataKey().toString() : "-1");
            tag.put("channelName", jsonObj.has("networkName") ? jsonObj.getString("networkName") : "-1");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        tag.put("metaDataID", metaDataId);
        tag.put("deviceID", Constants.DEVICE_ID.getValue());
        tag.put("navigationFrom", navigationFrom);
        tag.put("vendorID", preferenceManager.getTenantCode());
        tag.put("isSubscribed", isSubscribed);
        tag.put("a1", analytics);
        tag.put("boxID", preferenceManager.getDeviceUniqueId());
        if (preferenceManager.getLoggedUser() != null)
            tag.put("userID", preferenceManager.getLoggedUser().getUserId() + "");
        else
            tag.put("userID", "-1");
        CustomLog.d("tenantcode", " " + getPdnName(context, preferenceManager));
        tag.put("deviceType", "androidMobile");
        tag.put("deviceClient", "Android Mobile");
        tag.put("autoPlay", isAutoPlay);


        if (this.data != null && this.data.getDisplay() != null && this.data.getDisplay().getTitle() != null) {
            tag.put("programName", String.valueOf(this.data.getDisplay().getTitle()));
        }
        tag.put("clientIP", ip);
        tag.put("productName", getPdnName(context, preferenceManager));
        String[] pieces = url.split(Pattern.quote("?"));
        if (pieces.length > 1) {
            url = pieces[0];
        }
        if (url.equalsIgnoreCase("")) {
            tag.put("streamUrl", "-1");
        } else {
            tag.put("streamUrl", url);
        }
        tag.put("adType", "-1");
        tag.put("country", country);
        tag.put("city", city);
        tag.put("state", state);
        return tag;
    }

    private String getPdnName(Context context, PreferenceManager preferenceManager) {
        return preferenceManager.getTenantCode();
    }



    private void initAnalytics(Context context, ExoPlayer videoPlayer, Boolean autoPlay) {
    }


    /**
     * First pass of playback: asks the catalog for the item's stream by target path. Success feeds
     * the first stream URL back into tryPlayVideoContent, and failure schedules the carousel to
     * move on.
     */
    private void getStreamUrl(Context context, Card item) {

        // Nothing is requested, and no advance is scheduled, when the card has no target.
        if (item == null || item.getTarget() == null)
            return;

        MediaCatalogManager manager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
        manager.getStreamContent(item.getTarget().getPath(), "live_player", "", "", false, false, "", null, new MediaCatalogManager.MediaCatalogCallback<StreamResponse>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // A failed fetch schedules the auto-advance so the carousel does not stall on a
                // banner that cannot play, and reports the error code and message.
                cycleToNextContent(context);
                AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                CustomLog.e("AUTOPLAY_POSTER_LOG", "onFailure Stream response");
            }

            @Override
            public void onSuccess(StreamResponse response) {
                CustomLog.e("AUTOPLAY_POSTER_LOG", "onSuccess Stream response");
                // The whole response is kept, and metaDataId is taken from its data key only when
                // one is present.
                streamResponseObject = response;
                if (response != null && response.getAnalyticsInfo() != null && response.getAnalyticsInfo().getDataKey() != null)
                    metaDataId = streamResponseObject.getAnalyticsInfo().getDataKey();

                if (response != null) {
                    AnalyticsInfo info = response.getAnalyticsInfo();
                    if (info != null) {
                        // Blank or missing custom data becomes "-1"; the package type is compared
                        // without regard to case, and a missing package type counts as not
                        // subscribed.
                        customData = info.getCustomData() != null && info.getCustomData().trim().length() > 0 ? info.getCustomData() : "-1";
                        String packageType = "";
                        if (info.getPackageType() != null)
                            packageType = info.getPackageType();
                        if (packageType.equalsIgnoreCase("regular") || packageType.equalsIgnoreCase("promo"))
                            isSubscribed = "1";
                        else
                            isSubscribed = "0";
                    }
                }
                // The last argument is a percentage of position over duration in whole
                // milliseconds; for example, 30000 of 120000 ms gives 25.
                if (analyticsManager != null) {
                    AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Player_Page",
                            analyticsManager.generatePlayerEvent(analyticsManager.getAssetTitle() != null ? analyticsManager.getAssetTitle() : "",
                                    analyticsManager.getMediaType() != null ? analyticsManager.getMediaType() : "",
                                    analyticsManager.getSectionName() != null ? analyticsManager.getSectionName() : "",
                                    analyticsManager.getSource() != null ? analyticsManager.getSource() : "",
                                    analyticsManager.getPayType() != null ? analyticsManager.getPayType() : "",
                                    analyticsManager.getAssetTitle() != null ? analyticsManager.getAssetTitle() : "",
                                    Math.round(videoPlayer.getCurrentPosition() * 100 / videoPlayer.getDuration())));
                }

                // With no preference manager, the advance is scheduled instead of playback. When
                // the streams are empty or the first URL is empty, neither playback nor the
                // advance timer is started here.
                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null) {
                    if (response != null) {
                        if (response.getStreams() != null && response.getStreams().size() > 0) {
                            if (!TextUtils.isEmpty(response.getStreams().get(0).getUrl())) {
                                mUrl = response.getStreams().get(0).getUrl();
                                tryPlayVideoContent(mUrl, "ON STREAM RESPONSE");
                            }
                        }
                    }
                } else {
                    cycleToNextContent(context);
                }

            }
        });
    }


    private void cycleToNextContent(Context context) {
        Configs configs = null;
        try {
            if (ApiUtils.Companion.getUtilPreferenceManager(context) != null)
                configs = ApiUtils.Companion.getUtilPreferenceManager(context).getConfigurationData().getConfigs();
        } catch (Exception e) {
        }
        AUTO_PLAY_WAIT_TIME = configs != null && configs.getBannersautoscrolltime() != null ? Integer.parseInt(configs.getBannersautoscrolltime()) : 3000;

        if (OTTApplication.mainHandler != null) {
            OTTApplication.mainHandler.removeCallbacks(cyclingRunnable);
            // Calls Runnable after the AUTO_PLAY_WAIT_TIME milliseconds.
            OTTApplication.mainHandler.postDelayed(cyclingRunnable, AUTO_PLAY_WAIT_TIME);
        }
    }

    /**
     * Entry point for every playback attempt: visibility, resume, error retry and refetch all come
     * through here. An empty URL only triggers the stream fetch. A URL builds and starts a new
     * player, but only when this banner is in the visible pager tab, fully visible, attached and
     * has no player yet.
     */
    public void tryPlayVideoContent(String url, String navigatedFrom) {

        AutoplayPosterHolder holder = (AutoplayPosterHolder) epoxyHolder;

        // Before the first bind there are no views to play into, so the call is ignored.
        if (holder == null) return;


        // Null and empty URLs go through the catalog fetch, whose success callback calls back here
        // with a real URL.
        if (TextUtils.isEmpty(url)) {
            getStreamUrl(holder.cardView.getContext(), data);
            return;
        }
        // Playback is only for banners under a ViewPagerFragment in the content frame; otherwise
        // the call returns without resetting or scheduling anything.
        if (!(((MainActivity) holder.cardView.getContext()).getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ViewPagerFragment)) {
            return;
        }
        // At this point the content frame holds a ViewPagerFragment, so isVisible starts false. It
        // turns true when there is no tab, or when the fragment tagged "ViewPagerFragment" plus
        // the tab (for example "ViewPagerFragmenthome" for tab "home") has the same tag as the
        // activity's currently selected fragment.
        boolean isVisible = (((MainActivity) holder.cardView.getContext()).getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ViewPagerFragment) ? false : true;
        if (((MainActivity) holder.cardView.getContext()).getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ViewPagerFragment) {
            if (tab != null) {
                Fragment frag = ((MainActivity) holder.cardView.getContext()).getSupportFragmentManager().findFragmentByTag("ViewPagerFragment" + tab);
                if (((MainActivity) holder.cardView.getContext()).currentSelectedFragment != null && frag != null) {
                    String tag1 = ((MainActivity) holder.cardView.getContext()).currentSelectedFragment.getTag();
                    String tag2 = frag.getTag();
                    if (tag1 != null && tag2 != null && tag1.equalsIgnoreCase(tag2)) {
                        isVisible = true;
                    }
                }
            } else {
                isVisible = true;
            }
        }
        // A banner in a tab that is not selected is stopped and sent back to its poster.
        if (!isVisible) {
            resetVideoView("tryplaycontent - not to play ; " + tab);
            return;
        }

        String path = data.getTarget().getPath();
        // All four conditions are needed. The entry for visibleAutoplayBanner must be TRUE in the
        // visibility map, with a missing entry counting as false. No player may exist yet, the
        // player must not be minimized, and this path must be marked attached by
        // onViewAttachedToWindow.
        if (Boolean.TRUE.equals(OTTApplication.isViewVisibleCompletelyHashmap.get(OTTApplication.visibleAutoplayBanner))
                && videoPlayer == null && !OTTApplication.minimizePlayer
                && Boolean.TRUE.equals(OTTApplication.isAttachedToWindowHashmap.get(path))) {
            if (!TextUtils.isEmpty(url)) {
                // The advance timer is started before playback. If the player reaches READY in
                // time, the listener removes it; if not, the runnable still skips scrolling while
                // the player exists.
                cycleToNextContent(holder.cardView.getContext());

                // Views are copied into fields so the listener, addVideoView and resetVideoView
                // can reach them after the holder is recycled or rebound.
                mImageView = holder.mImageView;
                progressBar = holder.progressBar;
                mMuteButton = holder.mMuteButton;
                free_badge = holder.free_badge;
                premium_badge = holder.premium_badge;

                videoSurfaceView = holder.item_video_exoplayer;

                // Registered against the player view's context right after videoSurfaceView is
                // set, so a non-null receiver always comes with a non-null surface view for
                // unbind.
                registerBroadcastReceiver(videoSurfaceView.getContext());

                CustomLog.e("autoplay_playback", "play content - navigatedfrom : " + navigatedFrom);
                CustomLog.e("autoplay_playback", "==================  : " + videoPlayer);
                // Adaptive track selection lets the player switch video quality as the measured
                // bandwidth changes.
                AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(holder.cardView.getContext(), videoTrackSelectionFactory);

                // Extension decoders are turned on or off for the renderers factory as the
                // application prefers.
                boolean preferExtensionDecoders = OTTApplication.getInstance().useExtensionRenderers();
                @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                        preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(holder.cardView.getContext()).setExtensionRendererMode(extensionRendererMode);

                videoPlayer = new ExoPlayer.Builder(holder.cardView.getContext(), renderersFactory)
                        .setTrackSelector(trackSelector).build();


                // The preview shows no playback controls; taps go to the click listener set in
                // bind instead.
                videoSurfaceView.setUseController(false);

                try {
                    initAnalytics(videoSurfaceView.getContext(), videoPlayer, false);
                } catch (Exception e) {
                    //DO nothing
                }


                // The mute button toggles between volume 0 and 1 and stores the choice in the
                // shared OTTApplication flag, so every autoplay banner starts with the same mute
                // state.
                if (mMuteButton != null)
                    mMuteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoPlayer.getVolume() == 0) {
                                OTTApplication.muteUnmuteAutoPlayContents = true;
                                mMuteButton.setImageResource(R.drawable.volume_icon);
                                videoPlayer.setVolume(1);
                            } else {
                                OTTApplication.muteUnmuteAutoPlayContents = false;
                                mMuteButton.setImageResource(R.drawable.mute_icon);
                                videoPlayer.setVolume(0);
                            }
                        }
                    });

                // The new player starts at the shared mute state: volume 1 with the volume icon
                // when unmuted, and volume 0 with the mute icon otherwise.
                if (mMuteButton != null) {
                    if (OTTApplication.muteUnmuteAutoPlayContents) {
                        mMuteButton.setImageResource(R.drawable.volume_icon);
                        videoPlayer.setVolume(1);
                    } else {
                        mMuteButton.setImageResource(R.drawable.mute_icon);
                        videoPlayer.setVolume(0);
                    }
                }


                // The listener drives the banner's life cycle: READY swaps the poster for video
                // and stops the advance timer, ENDED resets the banner, and errors either retry or
                // reset it.
                videoPlayer.addListener(new Player.Listener() {
                    // These remember the latest playback state, play-when-ready flag and reason,
                    // so later events can report them together.
                    private int playBackState;
                    private boolean isPlayerReady = false;
                    private int reason;

                    @Override
                    public void onMetadata(Metadata metadata) {

                    }

                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                        // Bitrate goes out only while playing and when a video format is known.
                        // For example, 2,000,000 bits per second becomes round(2.0 × 1024) = 2048.
                        if (isPlaying) {
                            if (videoPlayer != null && videoPlayer.getVideoFormat() != null) {
                                // bitrate reported in kbps
                                int bitrate = Math.round(videoPlayer.getVideoFormat().bitrate / 1E06F * 1024.0F);
                                if (mYuppExoAnalyticsInterface != null)
                                    mYuppExoAnalyticsInterface.updateBitrate(bitrate);
                            }
                        }
                        if (mYuppExoAnalyticsInterface != null)
                            mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(isPlaying, playBackState);
                    }

                    @Override
                    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                        this.reason = reason;
                        isPlayerReady = playWhenReady;
                        if (mYuppExoAnalyticsInterface != null) {
                            mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(playWhenReady, playBackState);
                            mYuppExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
                        }
                    }

                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        // Stored before the switch so the play-when-ready callbacks report the
                        // current state.
                        playBackState = playbackState;
                        CustomLog.e("VideoAnalytics", "onPlayerStateChanged playbackState " + playbackState);

                        switch (playbackState) {
                            case Player.STATE_BUFFERING:
                                CustomLog.d("DEBUG", "onPlayerStateChanged: Video buffering.");
                                break;

                            case Player.STATE_ENDED:
                                CustomLog.d("DEBUG", "onPlayerStateChanged: Video ended.");
                                if (videoPlayer != null) {
                                    if (mYuppExoAnalyticsInterface != null)
                                        mYuppExoAnalyticsInterface.onPlaybackStateChanged(playbackState);
                                }
                                // A preview that runs to its end is released and marked as
                                // autoplay, so the poster returns until the next playback attempt.
                                isAutoPlay = "true";
                                resetVideoView("STATE_ENDED");
                                break;

                            // An idle player, for example after an error, hides the loading
                            // spinner.
                            case Player.STATE_IDLE:
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                                break;

                            case Player.STATE_READY:
                                CustomLog.e("DEBUG", "onPlayerStateChanged: Ready to play.");
                                if (mYuppExoAnalyticsInterface != null) {
                                    mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(isPlayerReady, reason);
                                    mYuppExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
                                }

                                // A successful start clears the autoplay flag and re-arms the
                                // one-time 403 refetch.
                                isAutoPlay = "false";
                                forbiddenRetried = false;
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);

                                // Once video is ready the pending auto-advance is cancelled, so
                                // the carousel stays on this banner while it plays.
                                if (OTTApplication.mainHandler != null)
                                    OTTApplication.mainHandler.removeCallbacks(cyclingRunnable);

                                // The start event fires only for the first READY after each reset;
                                // resetVideoView clears isContentPlayed again.
                                if (!isContentPlayed)
                                    eventCTVideoStarted(holder.cardView.getContext());
                                isContentPlayed = true;

                                // The poster stays on screen until this point, so a stream that
                                // never becomes ready never replaces it.
                                addVideoView();

                                break;

                            default:
                                break;
                        }
                    }


                    @Override
                    public void onPlayerError(PlaybackException error) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getErrorCodeName(), error.getMessage()));
                        // Behind-live-window errors, found anywhere in the cause chain, restart
                        // the player with a fresh stream fetch, at most three times for this
                        // model.
                        if (isBehindLiveWindow(error) && behindLiveWindowAutoRetryCount < 3) {
                            behindLiveWindowAutoRetryCount++;
                            // The reset must come first: it releases the player and sets
                            // videoPlayer to null, and tryPlayVideoContent builds a new one only
                            // when that field is null.
                            resetVideoView("onPlayerError1");
                            tryPlayVideoContent(null, "ERROR 1");

                        } else {
                            // Any other error sends the banner back to its poster first, so the
                            // one-time 403 refetch below starts from a null player.
                            resetVideoView("onPlayerError2");
                            try {

                                // Only a cause of type HttpDataSource.InvalidResponseCodeException
                                // passes the cast. Any other cause lands in the catch and is only
                                // logged. A 403 refetches the stream once and starts again with the
                                // new URL, until playback becomes ready again.
                                if (error.getCause() != null) {
                                    String errorString = error.getCause().getMessage();
                                    int httpErrorCode = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
                                    CustomLog.e("Player Error", errorString);
                                    if ((httpErrorCode == 403 || errorString.contains("403")) && !forbiddenRetried) {
                                        forbiddenRetried = true;
                                        tryPlayVideoContent(null, "ERROR 403");
                                    }
                                }
                            } catch (Exception e) {
                                CustomLog.e("Player Error ", e.getLocalizedMessage());
                            }
                        }
                        // The error is passed to the player analytics sink in both branches, after
                        // the retry or reset.
                        if (mYuppExoAnalyticsInterface != null)
                            mYuppExoAnalyticsInterface.onPlayerError(error);

                    }

                    @Override
                    public void onVideoSizeChanged(VideoSize videoSize) {

                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {

                    }


                });


                // The player is attached to the view before prepare so the first frames have a
                // surface to render into.
                videoSurfaceView.setPlayer(videoPlayer);
                MediaSource mediaSource = buildMediaSource(Uri.parse(url));
                // Prepared from the start position without resetting state. Play-when-ready is set
                // next, so playback begins as soon as the player reaches READY.
                videoPlayer.prepare(mediaSource, true, false);
                // The screen is kept on while a preview runs; resetVideoView clears the flag
                // again.
                videoPlayer.setPlayWhenReady(true);
                ((Activity) videoSurfaceView.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            } else {
                getStreamUrl(holder.cardView.getContext(), data);
            }

        } else {
            // A banner that may not play now, because it is not fully visible, already has a
            // player, is minimized or is not attached, only schedules the carousel to move on.
            cycleToNextContent(holder.cardView.getContext());

        }
    }

    /**
     * Called on READY; it needs the view fields that tryPlayVideoContent copied from the holder.
     * It shows the video and mute button, and hides the poster and both badges.
     */
    private void addVideoView() {

        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        mMuteButton.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        mImageView.setVisibility(View.GONE);
        free_badge.setVisibility(View.GONE);
        premium_badge.setVisibility(View.GONE);
    }

    /**
     * Stops and releases any preview, and returns the banner to its poster. Calling it with no
     * player only clears the keep-screen-on flag, and any exception is swallowed so callers can
     * run it at any time.
     */
    public void resetVideoView(String navigatedFrom) {

        try {

            // The flag is cleared even when no player exists, undoing the one set when playback
            // started.
            if (videoSurfaceView != null)
                ((Activity) videoSurfaceView.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (videoPlayer != null) {
                if (videoSurfaceView != null) {
                    try {
                        // The stop event is sent before the player is released, and an exception
                        // from it does not stop the teardown.
                        eventCTVideoStopped(videoSurfaceView.getContext());
                    } catch (Exception e) {
                    }
                }
                // Clearing this lets the next READY send a new start event.
                isContentPlayed = false;
                // The player is rewound, detached from its surface and released before the field
                // is cleared; from then on tryPlayVideoContent may build a new player.
                videoPlayer.seekTo(0);
                videoPlayer.clearVideoSurface();
                videoPlayer.release();
                videoPlayer = null;
                CustomLog.e("autoplay_playback", " reset videoPlayer - null : " + navigatedFrom);
                videoSurfaceView.setVisibility(View.INVISIBLE);
                mMuteButton.setVisibility(View.INVISIBLE);
                mImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks the whole cause chain, since the behind-live-window exception is usually wrapped
     * inside the playback error.
     */
    private boolean isBehindLiveWindow(PlaybackException e) {
        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Marks this banner's target path as attached, which tryPlayVideoContent requires before
     * playing. Banners with the same path share one entry in the map.
     */
    @Override
    public void onViewAttachedToWindow(AutoplayPosterHolder holder) {
        String path = data.getTarget().getPath();
        ((MainActivity) holder.cardView.getContext()).setAutoplayPosterModel(this);
        OTTApplication.isAttachedToWindowHashmap.put(path, true);
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(AutoplayPosterHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Marking the path detached blocks new playback for it, and the reset stops any preview
        // scrolled off screen.
        String path = data.getTarget().getPath();
        OTTApplication.isAttachedToWindowHashmap.put(path, false);
        resetVideoView("onViewDetachedFromWindow");
    }

    /**
     * Only full width visibility starts playback. The comparison is exact, so 99.5 percent does
     * nothing; tryPlayVideoContent then decides whether to fetch, play or schedule the advance.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull AutoplayPosterHolder holder) {
        if (percentVisibleWidth == 100) { // completely visible
            playLiveAutoplay("autoplayposter Visib");
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Removes the scroll listener and this model's broadcast receiver. videoSurfaceView is set
     * whenever the receiver exists, because both are set together in tryPlayVideoContent.
     */
    @Override
    public void unbind(AutoplayPosterHolder holder) {
        RecyclerView carouselRecycelerView = ((MainActivity) holder.cardView.getContext()).getCarouselRecycelerView();
        if (carouselRecycelerView != null)
            carouselRecycelerView.removeOnScrollListener(carouselScrollListener);
        if (localBroadCastReceiver != null) {
            OTTApplication.getLocalBroadcastManager(videoSurfaceView.getContext()).unregisterReceiver(localBroadCastReceiver);
        }
    }

    public EpoxyHolder getHolder() {
        return epoxyHolder;
    }

    /**
     * Playback position in milliseconds, or 0 when no player exists.
     */
    public int getCurrentPosition() {
        int currentPosition = 0;
        if (videoPlayer != null) {
            currentPosition = (int) videoPlayer.getCurrentPosition();
        }
        return currentPosition;
    }

    /**
     * Caches the first positive duration from the player and returns it; when none is known, for
     * example while the player has no duration yet, it returns -1. The cache is not reset in this
     * class, so later calls keep returning that first value even after the player is released.
     */
    public int getDuration() {
        if (mDuration <= 0) {
            if (videoPlayer != null)
                mDuration = (int) videoPlayer.getDuration();
        }
        if (mDuration > 0) {
            return mDuration;
        } else {
            return -1;
        }
    }

    /**
     * Same result as getDuration, including the cached value.
     */
    public int getCachedDuration()
    {
        return getDuration();
    }

    /**
     * False when no player exists; otherwise the player's own playing state.
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        if (videoPlayer != null) {
            isPlaying = videoPlayer.isPlaying();
        }
        return isPlaying;
    }


    /**
     * isContentPlayed is true between the first READY and the next reset; mDuration holds the
     * cached duration for getDuration.
     */
    private boolean isContentPlayed = false;
    private int mDuration = 0;

    /**
     * Starts playback with no URL, so the stream is always fetched again; the caller's tag is kept
     * only for logging.
     */
    public void playLiveAutoplay(String navigatedFrom) {
        tryPlayVideoContent(null, navigatedFrom + " : " + "PLAY LIVE AUTOPLAY");
    }

    private void eventCTVideoStarted(Context context) {
        String contentModel = Constants.EMPTY_VALUE;
        String contentTag = Constants.EMPTY_VALUE;
        String source = Constants.EMPTY_VALUE;
        String name = Constants.EMPTY_VALUE;
        String category = Constants.EMPTY_VALUE;
        String genre = Constants.EMPTY_VALUE;
        String showName = Constants.EMPTY_VALUE;
        String networkId = Constants.EMPTY_VALUE;
        String pageId = Constants.EMPTY_VALUE;


        if (this.carouselTitle != null) {
            if (this.carouselTitle.trim().length() > 0) {
                category = this.carouselTitle;
            }
        }

        if (this.data != null) {
            if (this.data.getDisplay().getTitle() != null) {
                if (this.data.getDisplay().getTitle().trim().length() > 0)
                    name = this.data.getDisplay().getTitle();
            }

            if (this.data.getTarget() != null && this.data.getTarget().getPageAttributes() != null) {
                genre = this.data.getTarget().getPageAttributes().getGenre();
                networkId = data.getTarget().getPageAttributes().getNetworkName();
                pageId = data.getTarget().getPageAttributes().getId();
                showName = data.getTarget().getPageAttributes().getTvShowName();
                String contentType = data.getTarget().getPageAttributes().getContentType();
                if (contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL)))
                    contentTag = Constants.CONTENT_TYPE_LIVE;
                else
                    contentTag = data.getTarget().getPageAttributes().getMediaContentType();


                if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                    if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true"))
                        contentModel = Constants.CONTENT_MODEL_TVOD;
                    else
                        contentModel = Constants.CONTENT_MODEL_SVOD;
                } else {
                    contentModel = Constants.CONTENT_MODEL_AVOD;
                }
                if (this.data.getTarget().getPageAttributes().getPayType() != null)
                    source = data.getTarget().getPageAttributes().getPayType();
                if (source != null && source.equalsIgnoreCase("P"))
                    source = "paid";
                else
                    source = "free";
            }
        }

        if (context != null) {

            if (TextUtils.isEmpty(tab)) {
                MainActivity mainActivity = (MainActivity) context;
            }
        }
    }

    private void eventCTVideoStopped(Context context) {
        String contentModel = Constants.EMPTY_VALUE;
        String contentTag = Constants.EMPTY_VALUE;
        String source = Constants.EMPTY_VALUE;
        String name = Constants.EMPTY_VALUE;
        String category = Constants.EMPTY_VALUE;
        String genre = Constants.EMPTY_VALUE;
        String showName = Constants.EMPTY_VALUE;
        String networkId = Constants.EMPTY_VALUE;
        String pageId = Constants.EMPTY_VALUE;

        if (this.carouselTitle != null) {
            if (this.carouselTitle.trim().length() > 0) {
                category = this.carouselTitle;
            }
        }

        if (this.data != null) {
            if (this.data.getDisplay().getTitle() != null) {
                if (this.data.getDisplay().getTitle().trim().length() > 0)
                    name = this.data.getDisplay().getTitle();
            }

            genre = this.data.getTarget().getPageAttributes().getGenre();
            networkId = data.getTarget().getPageAttributes().getNetworkName();
            pageId = data.getTarget().getPageAttributes().getId();
            showName = data.getTarget().getPageAttributes().getTvShowName();

            if (this.data.getTarget() != null && this.data.getTarget().getPageAttributes() != null) {
                String contentType = data.getTarget().getPageAttributes().getContentType();
                if (contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL)))
                    contentTag = Constants.CONTENT_TYPE_LIVE;
                else
                    contentTag = data.getTarget().getPageAttributes().getMediaContentType();


                if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                    if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true"))
                        contentModel = Constants.CONTENT_MODEL_TVOD;
                    else
                        contentModel = Constants.CONTENT_MODEL_SVOD;
                } else {
                    contentModel = Constants.CONTENT_MODEL_AVOD;
                }
                if (this.data.getTarget().getPageAttributes().getPayType() != null)
                    source = data.getTarget().getPageAttributes().getPayType();
                if (source != null && source.equalsIgnoreCase("P"))
                    source = "paid";
                else
                    source = "free";
            }
        }

        if (context != null) {

            if (TextUtils.isEmpty(tab)) {
                MainActivity mainActivity = (MainActivity) context;
            }
        }
    }
}
