/*
 * Drives one auto-playing banner in an Epoxy carousel. Binding draws the poster, badges and title
 * and wires the click analytics. When the banner becomes fully visible it asks the media catalog
 * for a stream URL and plays it in an ExoPlayer laid over the poster. Playback starts only after
 * several gates pass: an OverlayFragment is on screen, the matching ViewPager page is selected,
 * attach has set this card's path in sessionMap, and no player exists yet; when a gate blocks, a
 * delayed runnable on the shared main handler scrolls the carousel to the next banner instead.
 * Detach, pause broadcasts and finished videos release the player, while resume broadcasts and
 * recoverable errors fetch a fresh stream. The player, the cached views and the isReady and
 * forbiddenRetried flags are shared state that playContent sets and resetPlayer clears.
 */
package app.poster;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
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
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.OverlayFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class AutoPlayPosterModel extends EpoxyModelWithHolder {
    /**
     * Source of the poster image, markers, target path and analytics attributes. bind,
     * markAttached and markDetached dereference it without a null check, so it must be set before
     * the model is bound or attached.
     */
    public Card card;
    /**
     * Receives onCardClicked(card, position) from both click listeners, so it must be non-null
     * before any click.
     */
    public CardCallbacks carouselController;
    /**
     * Index of this banner in the carousel. The auto-scroll runnable moves to position + 1, and
     * the value also feeds the transition name and the click analytics.
     */
    public int position;
    /**
     * A blank or null sectionId is reported as an empty string in analytics. When viewPagerId is
     * non-null, playContent plays only while the ViewPager fragment tagged with this id is the
     * selected one.
     */
    public String sectionId, pageName, viewPagerId;
    String pageType = "";
    /**
     * Number of banners in the carousel. With itemCount 5, the banner at position 4 wraps back to
     * position 0.
     */
    public int itemCount;
    /**
     * Passed to the Holder by createNewHolder. bindView compares it with AppUtils.POSTER_TYPE_NONE
     * to decide whether to stretch the root view to the screen width.
     */
    public int layoutRes;
    /**
     * At most one player exists per model. playContent builds one only while this field is null,
     * resetPlayer releases it and nulls it, and the auto-scroll runnable does nothing while it is
     * non-null.
     */
    public ExoPlayer player;
    AnalyticsHelper analyticsPage;
    /**
     * Copied into the click analytics alongside position.
     */
    public int railPosition;
    /**
     * Last response from the stream request. dataKey, customData and packageFlag below are derived
     * from it.
     */
    StreamResponse streamResponse;
    String dataKey = "";
    /**
     * Kept as a string. It becomes "true" on STATE_ENDED and goes back to "false" on STATE_READY.
     */
    String videoEnded = "false";
    /**
     * Both default to "-1". A stream response sets customData to its non-blank custom data, or
     * "-1" when that is blank, and sets packageFlag to "1" or "0" from the package type.
     */
    String customData = "-1", packageFlag = "-1";
    /**
     * URL of the first stream in the latest stream response.
     */
    String streamUrl = "";
    /**
     * Holder from the latest bind. playContent returns early while it is null, and the auto-scroll
     * runnable reads its root to reach the activity.
     */
    private EpoxyHolder boundHolder;
    /**
     * These views are copied from the holder only when playContent starts a player. showVideo,
     * toggleMute and the state listener therefore depend on playContent having run first.
     */
    private PlayerView playerView;
    private ImageView posterImage;
    private ProgressBar progressBar;
    private ImageView volumeButton;
    private ImageView freeBadge;
    private ImageView premiumBadge;
    /**
     * Counts retries after behind-live-window errors. Only onPlayerError increments it, so at most
     * three such retries happen over the life of this model.
     */
    private int retryCount = 0;
    /**
     * Allows a single refetch after a 403 error. It is cleared again once playback reaches
     * STATE_READY.
     */
    private boolean forbiddenRetried = false;
    /**
     * Delay before the carousel auto-scrolls: the banner config value, or 3000 ms.
     */
    private int autoScrollMillis;
    
    /**
     * Handles pause and resume broadcasts. registerPlaybackReceiver replaces any earlier instance,
     * so at most one is registered per model.
     */
    private BroadcastReceiver playbackReceiver;
    
    /**
     * True once the current player has reached STATE_READY. It makes the card view count only once
     * per player, and resetPlayer clears it so the next player counts again.
     */
    private boolean isReady = false;
    private int scrollOffset = 0;
    /**
     * Cancels pending auto-scroll on any carousel scroll. bind removes the previous listener
     * before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    
    // Moves the carousel to the next banner, or back to the first one, while no video is playing.
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // While a player exists the banner stays put. Once resetPlayer nulls the player, a
            // pending run can scroll the carousel again.
            if (player != null) {
                return;
            }
            // Any failure in this block is swallowed by the catch below and the scroll is skipped.
            // Examples are boundHolder still being null or the context not being a MainActivity.
            try {
                MainActivity activity = (MainActivity) ((Holder) boundHolder).root.getContext();
                RecyclerView recyclerView = activity.getCarouselRecycelerView();
                
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                
                if (layoutManager == null) {
                    return; // Exit if layoutManager is null
                }
                
                // With itemCount 5, position 2 scrolls to 3 and position 4 wraps to 0. With
                // itemCount 1 or 0 the check fails and the carousel scrolls to 0.
                if (position < itemCount - 1) {
                    int nextPosition = position + 1;
                    layoutManager.smoothScrollToPosition(recyclerView, null, nextPosition);
                    
                } else {
                    layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                }
                
            } catch (Throwable e) {
            }
        
        }
    };
    
    /**
     * Swaps the poster and its badges for the video once the player is ready. It uses the views
     * cached by playContent and is reached only from the STATE_READY branch of the player
     * listener.
     */
    private void showVideo() {
        playerView.requestFocus();
        playerView.setVisibility(View.VISIBLE);
        volumeButton.setVisibility(View.VISIBLE);
        playerView.setAlpha(1.0f);
        posterImage.setVisibility(View.GONE);
        freeBadge.setVisibility(View.GONE);
        premiumBadge.setVisibility(View.GONE);
    }
    
    /**
     * Builds the application's default data source factory, with a fresh bandwidth meter when
     * asked. createMediaSource asks for a meter for HLS and progressive streams, but not for
     * SmoothStreaming or DASH.
     */
    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? new DefaultBandwidthMeter.Builder(OTTApplication.getAppContext()).build() : null;
        return OTTApplication.getInstance().createDefaultDataSourceFactory( bandwidthMeter );
    }
    
    /**
     * Picks the ExoPlayer media source class from the content type inferred from the URI. Each
     * branch wraps the same URI in a MediaItem.
     */
    private MediaSource createMediaSource(Uri uri) {

        int type = Util.inferContentType(uri, "");
        switch (type) {
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        createDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        createDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(
                        createDataSourceFactory(true))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(
                        createDataSourceFactory(true))
                        .createMediaSource(MediaItem.fromUri(uri));
            // An unrecognised type throws IllegalStateException. playContent does not catch it, so
            // it reaches playContent's caller.
            default: {
                throw new IllegalStateException("Unsupported type:" + type);
            }
        }
    }
    
    /**
     * Each attach and detach overload routes to markAttached or markDetached. The session flag and
     * the player reset happen whichever overload Epoxy calls.
     */
    @Override
    public void onViewAttachedToWindow(EpoxyHolder holder) {
        markAttached((Holder)holder);
    }
    
    @Override
    public void onViewDetachedFromWindow(EpoxyHolder holder) {
        markDetached((Holder)holder);
    }
    
    /**
     * Prepares a recycled holder for this card. It stores the holder for playContent and
     * auto-scroll, hooks the carousel scroll listener, loads the images, wires both click
     * listeners and sets the marker-driven visibility. It does not start playback; that waits for
     * onVisibilityChanged.
     */
    public void bind(Holder holder) {
        boundHolder = holder;
        MainActivity activity = (MainActivity) holder.root.getContext();
        RecyclerView recyclerView = activity.getCarouselRecycelerView();
        // getCarouselRecycelerView can return null. In that case no scroll listener is added and
        // auto-scroll is never cancelled by scrolling.
        if(recyclerView != null) {
            // Removing the old listener first keeps repeated binds from stacking listeners on the
            // shared RecyclerView.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener =
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Any scroll cancels the pending auto-scroll until the next
                            // scheduleAutoScroll call, including the smooth scroll started by the
                            // runnable itself.
                            if (OTTApplication.mainHandler != null) {
                                OTTApplication.mainHandler.removeCallbacks(autoScrollRunnable);
                            }
                        }
                    };
            recyclerView.addOnScrollListener(scrollListener);
        }
        
        // Resolves the card's image URL into a loadable path. Glide shows default_poster both
        // while loading and when loading fails.
        String posterImagePath = SdkProvider.accessor.resolveImagePath(holder.root.getContext(), this.card.getDisplay().getImageUrl());
        
        Glide.with(holder.root.getContext())
                .load(posterImagePath)
                .placeholder( R.drawable.default_poster)
                .error( R.drawable.default_poster)
                .transition( DrawableTransitionOptions.withCrossFade())
                .into( holder.holderPosterImage);
        
        // Unique per position, for example "transition3" for position 3, so a shared-element
        // transition can match this poster.
        holder.holderPosterImage.setTransitionName("transition" + position);
        
        // Poster click. It fills the shared AnalyticsHelper singleton with this card's attributes,
        // hands the click to carouselController, then logs the banner-click events. The setters
        // run first, so the singleton already holds this card's values when onCardClicked runs.
        holder.holderPosterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper epayload = AnalyticsHelper.getInstance();
                epayload.setSourceType("AutoPlay Banner");
                epayload.setSectionId(((sectionId != null && sectionId.trim().length() > 0) ? sectionId : ""));
                Fragment f = ((MainActivity) view.getContext()).getCurrentFragment();
                Fragment fn = ((MainActivity) view.getContext()).getCurrentDetailsFragment();
                // The page name goes to EventPayload when a HomeFragment is the current fragment
                // or the details fragment. Only the fallback branch clears the AnalyticsHelper
                // page name.
                if (f instanceof HomeFragment) {
                    String pName = ((HomeFragment) f).currentPage;
                    EventPayload.getInstance().setPageName(pName);
                } else if(fn != null && fn instanceof HomeFragment) {
                    String pName = ((HomeFragment) fn).currentPage;
                    EventPayload.getInstance().setPageName(pName);
                } else {
                    epayload.setPageName("");
                }
                epayload.setPosition(position);
                epayload.setRailPosition(railPosition);
                if(card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    epayload.setContentId(card.getTarget().getPageAttributes().getContentID());
                    epayload.setShowName(card.getTarget().getPageAttributes().getTvShowName());
                    epayload.setGenre(card.getTarget().getPageAttributes().getGenre());
                    epayload.setNetworkName(card.getTarget().getPageAttributes().getNetworkName());
                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    // Live, live TV, EPG and channel content types all collapse to the live label.
                    // Any other type reports the media content type instead.
                    if (contentType != null && (contentType.equalsIgnoreCase(AppConstants.liveTypeLabel) || contentType.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || contentType.equalsIgnoreCase(AppConstants.epgLabel) || contentType.equalsIgnoreCase(AppConstants.channelLabel)
                    )) {
                        epayload.setContentType(AppConstants.liveTypeLabel);
                    } else {
                        epayload.setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                    }
                    
                    String payTypeVal;
                    // Pay type "P" with isTransactional "true" maps to the TVOD label, "P" alone
                    // maps to SVOD, and any other or null pay type maps to AVOD. Both comparisons
                    // ignore case.
                    if (card.getTarget().getPageAttributes().getPayType() != null && (card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P")) {
                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            payTypeVal = AppConstants.tvodLabel;
                        } else {
                            payTypeVal = AppConstants.svodLabel;
                        }
                    } else {
                        payTypeVal = AppConstants.avodLabel;
                    }
                    epayload.setPayTypeLabel(payTypeVal);
                    String premiumTypeVal;
                    // premiumType is "paid" exactly when the pay type is "P", which matches the
                    // SVOD and TVOD cases above.
                    if (card.getTarget().getPageAttributes().getPayType() != null && (card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P")) {
                        premiumTypeVal = "paid";
                    } else {
                        premiumTypeVal = "free";
                    }
                    epayload.setPremiumType(premiumTypeVal);
                }

                // Missing values fall back to AppConfig.defaultValue. An exception here, such as
                // one from a null display, is swallowed, so the click still reaches onCardClicked.
                try {
                    if(card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                    }
                    if (card.getTarget() != null) {
                        if (card.getTarget().getPageAttributes() != null) {
                            AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                        } else {
                            AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setShowName(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);
                            AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                        }
                    }
                } catch (Exception e) {
                }
                if(card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null
                        && card.getTarget().getPageAttributes().getContentType() != null) {
                    // The rail name is set only when the content type does not contain "episode".
                    // The video click sets it unconditionally.
                    if (!card.getTarget().getPageAttributes().getContentType().contains("episode")) {
                        epayload.setRailName(((sectionId != null && sectionId.trim().length() > 0) ? sectionId : ""));
                    }
                }
                // Runs after the fields above and before the duration, producer, studios and
                // featuring setters below, so those four values are written after the handoff.
                carouselController.onCardClicked(card, position);
    
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            
                    // Writes the content duration a second time, with "-1" as the fallback instead
                    // of AppConfig.defaultValue.
                    AnalyticsHelper.getInstance().setContentDuration((card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : "-1"));
            
                    AnalyticsHelper.getInstance().setProducer((card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue));
                    AnalyticsHelper.getInstance().setStudios((card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.defaultValue));
                    AnalyticsHelper.getInstance().setFeaturing((card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue));
                }
        
                // buildBannerAttributes is called once per event. Each call reads the singleton as
                // it stands after all the setters above.
                AnalyticsTracker.getInstance().logEventToProviders( "rail_banner_clicked", AnalyticsHelper.getInstance().buildBannerAttributes(sectionId, card));
                AnalyticsTracker.getInstance().trackAppsFlyerEvent( AnalyticsHelper.playerPageName, AnalyticsHelper.getInstance().buildBannerAttributes(sectionId, card));
                AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getAllAttributes());
            }
        });
        
        // Video click. It releases the player first, so opening the content stops the banner
        // playback, then records the same analytics as the poster click and hands off to
        // carouselController.
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPlayer("playeronclick");
                AnalyticsHelper epayload = AnalyticsHelper.getInstance();
                epayload.setSourceType("AutoPlay Banner");
                epayload.setSectionId(((sectionId != null && sectionId.trim().length() > 0) ? sectionId : ""));
                Fragment f = ((MainActivity) view.getContext()).getCurrentFragment();
                Fragment fn = ((MainActivity) view.getContext()).getCurrentDetailsFragment();
                if (f instanceof HomeFragment) {
                    String pName = ((HomeFragment) f).currentPage;
                    EventPayload.getInstance().setPageName(pName);
                } else if(fn != null && fn instanceof HomeFragment) {
                    String pName = ((HomeFragment) fn).currentPage;
                    EventPayload.getInstance().setPageName(pName);
                } else {
                    epayload.setPageName("");
                }
                epayload.setPosition(position);
                epayload.setRailPosition(railPosition);
                epayload.setRailName(((sectionId != null && sectionId.trim().length() > 0) ? sectionId : ""));
                if(card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    epayload.setContentId(card.getTarget().getPageAttributes().getContentID());
                    epayload.setShowName(card.getTarget().getPageAttributes().getTvShowName());
                    epayload.setGenre(card.getTarget().getPageAttributes().getGenre());
                    epayload.setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                    epayload.setNetworkName(card.getTarget().getPageAttributes().getNetworkName());
                    // The live mapping below overwrites the content type that was just set from
                    // the media content type.
                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    if (contentType != null && (contentType.equalsIgnoreCase(AppConstants.liveTypeLabel) || contentType.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || contentType.equalsIgnoreCase(AppConstants.epgLabel) || contentType.equalsIgnoreCase(AppConstants.channelLabel)
                    )) {
                        epayload.setContentType(AppConstants.liveTypeLabel);
                    } else {
                        epayload.setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                    }
                    
                    String payTypeVal;
                    if (card.getTarget().getPageAttributes().getPayType() != null && (card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P")) {
                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            payTypeVal = AppConstants.tvodLabel;
                        } else {
                            payTypeVal = AppConstants.svodLabel;
                        }
                    } else {
                        payTypeVal = AppConstants.avodLabel;
                    }
                    
                    epayload.setPayTypeLabel(payTypeVal);
                    String premiumTypeVal;
                    if (card.getTarget().getPageAttributes().getPayType() != null && (card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P")) {
                        premiumTypeVal = "paid";
                    } else {
                        premiumTypeVal = "free";
                    }
                    epayload.setPremiumType(premiumTypeVal);
                }

                    // Uses the same defaults as the poster click. Producer, studios and featuring
                    // are set here, before onCardClicked rather than after it.
                    try {
                        if(card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                            AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                            
                            AnalyticsHelper.getInstance().setProducer((card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.defaultValue));
                            AnalyticsHelper.getInstance().setStudios((card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.defaultValue));
                            AnalyticsHelper.getInstance().setFeaturing((card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultValue));
                        }
                        if (card.getTarget() != null) {
                            if (card.getTarget().getPageAttributes() != null) {
                                AnalyticsHelper.getInstance().setEpisodeNumber(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setSeasonNumber(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
                            } else {
                                AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setShowName(AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);
                                AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
                            }
                        }
                    } catch (Exception e) {
                    }

                carouselController.onCardClicked(card, position);
                AnalyticsTracker.getInstance().logEventToProviders( "rail_banner_clicked", AnalyticsHelper.getInstance().buildBannerAttributes(sectionId, card));
                AnalyticsTracker.getInstance().trackAppsFlyerEvent( AnalyticsHelper.playerPageName, AnalyticsHelper.getInstance().buildBannerAttributes(sectionId, card));
                AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getAllAttributes());
            }
        });
        
        // Every marker-driven view is reset first because holders are recycled. Without this, a
        // badge, title or live marker from the previous card would stay visible.
        holder.liveBadge.setVisibility(View.GONE);
        holder.emptyView.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.GONE);
        holder.freeBadgeView.setVisibility(View.GONE);
        holder.premiumBadgeView.setVisibility(View.GONE);
        holder.partnerIconView.setVisibility(View.GONE);
        
        // Markers are applied in list order, so a later badge marker overrides an earlier one. A
        // free marker followed by a premium marker ends with only the premium badge shown.
        if (card.getDisplay().getMarkers() != null) {
            if (card.getDisplay().getMarkers().size() > 0) {
                for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                    String mType = card.getDisplay().getMarkers().get(i).getMarkerType();
                    String mVal = card.getDisplay().getMarkers().get(i).getValue();
                    // A showtitle marker with value "true" shows the title only when the title has
                    // non-blank text; otherwise the empty spacer stays visible.
                    if (mType.equalsIgnoreCase("showtitle") && mVal.equalsIgnoreCase("true")) {
                        if (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) {
                            holder.titleView.setText(card.getDisplay().getTitle());
                            holder.titleView.setVisibility(View.VISIBLE);
                            holder.emptyView.setVisibility(View.GONE);
                        } else {
                            holder.titleView.setVisibility(View.GONE);
                            holder.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (mType.equalsIgnoreCase("livebadge")) {
                        holder.liveBadge.setVisibility(View.VISIBLE);
                    }
                    // Badge values other than free or premium leave both badges as they are.
                    if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                        if (mVal.equalsIgnoreCase("free")) {
                            holder.freeBadgeView.setVisibility(View.VISIBLE);
                            holder.premiumBadgeView.setVisibility(View.GONE);
                        } else if (mVal.equalsIgnoreCase("premium")) {
                            holder.premiumBadgeView.setVisibility(View.VISIBLE);
                            holder.freeBadgeView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // The partner icon stays hidden unless the card has a non-empty icon path.
        if (card != null && card.getDisplay() != null && (card.getDisplay().getPartnerIcon() != null && (!card.getDisplay().getPartnerIcon().equalsIgnoreCase("")))) {
            holder.partnerIconView.setVisibility(View.VISIBLE);
            Glide.with(holder.root.getContext())
                    .load(SdkProvider.accessor.resolveImagePath(holder.root.getContext(),  card.getDisplay().getPartnerIcon()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(holder.partnerIconView);
        }
        
        // Seeds the analytics singleton with card-level values at bind time, using "-1" for
        // anything missing.
        if (card != null) {
            AnalyticsHelper.getInstance().setCardTitle(card.getDisplay() != null && card.getDisplay().getTitle() != null ? card.getDisplay().getTitle() : "-1");
            AnalyticsHelper.getInstance().setMediaContentType(card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getMediaContentType() != null ? card.getTarget().getPageAttributes().getMediaContentType() : "-1");
            AnalyticsHelper.getInstance().setPageName(EventPayload.getInstance().getPageName() != null ? EventPayload.getInstance().getPageName() : "-1");
            AnalyticsHelper.getInstance().setSourceType("AutoPlay Banner");
            AnalyticsHelper.getInstance().setPayType(card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getPayType() != null ? card.getTarget().getPageAttributes().getPayType() : "-1");
        }
    }
    
    /**
     * Entry point for visibility and broadcast triggers. A null URL makes playContent fetch a
     * fresh stream first; prev only labels the log line.
     */
    public void playLive(String prev) {
        playContent(null, prev + " : PLAY LIVE AUTOPLAY");
    }
    
    /**
     * Tears playback down and restores the poster. Nulling player lets playContent build a new one
     * and lets auto-scroll run again. With no player, it only clears keep-screen-on. Any exception
     * is swallowed.
     */
    public void resetPlayer(String callerFrom) {
        try {
            if (playerView != null) {
                Activity act = (Activity) playerView.getContext();
                // Undoes the FLAG_KEEP_SCREEN_ON that playContent adds when it starts playback.
                act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            if (player != null) {
                if (playerView != null)
                    trackCardReset(playerView.getContext());
                // Cleared before release so the next player's STATE_READY counts a new card view.
                isReady = false;
                
                player.seekTo(0);
                player.clearVideoSurface();
                player.release();
                // The released instance is unusable, so the field is nulled at once. The player
                // listener and the runnable check this field.
                player = null;
                Logger2.debug("autoplay_playback", " reset videoPlayer - null : " + callerFrom);
                playerView.setVisibility(View.INVISIBLE);
                volumeButton.setVisibility(View.INVISIBLE);
                posterImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Records this card's path as attached in sessionMap, which playContent requires to be true.
     * It also makes this model the activity's current autoplay poster.
     */
    public void markAttached(Holder holder) {
        String path = this.card.getTarget().getPath();
        MainActivity activity = (MainActivity) holder.root.getContext();
        activity.setAutoplayPosterModel(this);
        OTTApplication.sessionMap.put(path, true);
        super.onViewAttachedToWindow(holder);
    }
    
    /**
     * Marks the path as detached and releases the player, so a banner that leaves the window stops
     * playing and cannot restart until it is attached again.
     */
    public void markDetached(Holder holder) {
        super.onViewDetachedFromWindow(holder);
        String path = this.card.getTarget().getPath();
        OTTApplication.sessionMap.put(path, false);
        resetPlayer("onViewDetachedFromWindow");
    }
    
    /**
     * Switches between full volume and silence and stores the choice in
     * OTTApplication.isAnalyticsReady. playContent reads that flag to set the starting volume of
     * the next player, so the mute state carries over between banners. Needs a non-null player.
     */
    private void toggleMute(View view) {
        if (player.getVolume() == 0) {
            OTTApplication.isAnalyticsReady = true;
            volumeButton.setImageResource(R.drawable.volume_icon);
            player.setVolume(1.0f);
        } else {
            OTTApplication.isAnalyticsReady = false;
            volumeButton.setImageResource(R.drawable.mute_icon);
            player.setVolume(0f);
        }
    }
    
    /**
     * Starts playback only when the banner is fully visible horizontally. A width of 100.0
     * triggers it, while 99.9 does nothing.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder holder) {
        if (percentVisibleWidth == 100.0f) {
            playLive("autoplayposter Visib");
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }
    
    /**
     * Starts playback in two phases. Without a URL it requests one and returns, and the stream
     * callback calls back in with the URL. With a URL it checks the screen, page and session
     * gates, then builds and starts a player.
     */
    public void playContent(String url, String starter) {
        Holder holder = (Holder) boundHolder;
        if (holder == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            fetchStreamAndPlay(holder.root.getContext(), card);
            return;
        }
        // Plays only while the content frame holds an OverlayFragment. Any other screen returns
        // silently without arming auto-scroll.
        boolean stateCanPlayOnUI = (((MainActivity) holder.root.getContext()).getSupportFragmentManager().findFragmentById( R.id.contentframe) instanceof OverlayFragment);
        if (!stateCanPlayOnUI) {
            return;
        }
        // Inside a ViewPager the banner plays only when its page is the selected one; for
        // viewPagerId "7" the tag compared is "ViewPagerFragment7". On any other page it releases
        // the player instead of playing.
        if (viewPagerId != null) {
            boolean currentfragmentselected = false;
            Fragment frag = ((MainActivity) holder.root.getContext()).getSupportFragmentManager().findFragmentByTag("ViewPagerFragment" + viewPagerId);
            if (((MainActivity) holder.root.getContext()).currentSelectedFragment != null && frag != null) {
                String currentSelected = ((MainActivity) holder.root.getContext()).currentSelectedFragment.getTag();
                String fragTag = frag.getTag();
                currentfragmentselected = currentSelected != null && fragTag != null && (currentSelected.equalsIgnoreCase(fragTag));
            }
            if (!currentfragmentselected) {
                resetPlayer("tryplaycontent - not to play ; " + viewPagerId);
                return;
            }
        }
        String path = this.card.getTarget().getPath();
        // Continues only if the tagMap entry for deviceToken is TRUE, no player exists yet,
        // isNetworkReady is false, and sessionMap marks this path as attached. Otherwise it arms
        // auto-scroll and returns, so a blocked banner still advances the carousel.
        if (!Boolean.TRUE.equals(OTTApplication.tagMap.get(OTTApplication.deviceToken)) || player != null || OTTApplication.isNetworkReady || !Boolean.TRUE.equals(OTTApplication.sessionMap.get(path))) {
            scheduleAutoScroll(holder.root.getContext());
            return;
            
        }
        if (!TextUtils.isEmpty(url)) {
            
            // Auto-scroll is armed even when playback proceeds. STATE_READY cancels it, and if it
            // fires first the runnable sees a non-null player and does nothing.
            scheduleAutoScroll(holder.root.getContext());
            
            // Caches the holder's views for showVideo, toggleMute, resetPlayer and the state
            // listener, which all read these fields rather than the holder.
            posterImage = holder.holderPosterImage;
            progressBar = holder.loadingBar;
            volumeButton = holder.muteButton;
            freeBadge = holder.freeBadgeView;
            premiumBadge = holder.premiumBadgeView;
            playerView = holder.videoView;
            
            // Registered as a player is about to exist, replacing any receiver from an earlier
            // start.
            registerPlaybackReceiver(playerView.getContext());
            Logger2.debug("autoplay_playback", "play content - navigatedfrom : " + starter);
            Logger2.debug("autoplay_playback", "==================  : " + player);
            
            AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(holder.root.getContext(), factory);
            
            // Extension renderers are turned on or off from the application setting.
            int extensionMode = OTTApplication.getInstance().useExtensionRenderers() ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(holder.root.getContext()).setExtensionRendererMode(extensionMode);
            player = new ExoPlayer.Builder( holder.root.getContext(), renderersFactory ).setTrackSelector(trackSelector).build();

            // No on-screen controls. The banner's own click listener and mute button handle
            // interaction.
            playerView.setUseController(false);
            
            try {
                setupPlayer(playerView.getContext(), player, Boolean.FALSE);
            } catch (Exception ex) {
            }
            
            if (volumeButton != null) {
                volumeButton.setOnClickListener(view -> toggleMute(view));
            }
            
            // New players start with the volume last chosen through toggleMute.
            if (volumeButton != null) {
                if (OTTApplication.isAnalyticsReady) {
                    volumeButton.setImageResource(R.drawable.volume_icon);
                    player.setVolume(1.0f);
                } else {
                    volumeButton.setImageResource(R.drawable.mute_icon);
                    player.setVolume(0f);
                }
            }
            
            // The listener reads the model's fields rather than locals, so after resetPlayer it
            // sees player as null.
            player.addListener(new Player.Listener() {
                
                private boolean playWhenReady = false;
                private int playWhenReadyReason;
                private int playbackState;
                
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying && player != null && player.getVideoFormat() != null) {
                        int bitrateKbps = Math.round(player.getVideoFormat().bitrate / 1E06F * 1024.0F);
                    }
                }
                
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    
                    this.playWhenReadyReason = reason;
                    this.playWhenReady = playWhenReady;
                    
                }
                
                @Override
                public void onPlaybackStateChanged(int state) {
                    
                    // Stores the new state, then dispatches on it in onPlayerStateChange.
                    this.playbackState = state;
                    
                    Logger2.debug("VideoAnalytics", "onPlayerStateChanged playbackState " + state);
                    
                    onPlayerStateChange();
                }
                
                private void onPlayerStateChange() {
                    switch (this.playbackState) {
                        case Player.STATE_IDLE:
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            break;
                        case Player.STATE_BUFFERING:
                            Logger2.info("DEBUG", "onPlayerStateChanged: Video buffering.");
                            break;
                        // Playback is confirmed here. This branch clears the 403 retry flag so a
                        // later 403 can refetch again, cancels auto-scroll, counts the view once
                        // per player through isReady, and shows the video over the poster.
                        case Player.STATE_READY:
                            Logger2.debug("DEBUG", "onPlayerStateChanged: Ready to play.");
                            videoEnded = "false";
                            forbiddenRetried = false;
                            
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            
                            if (OTTApplication.mainHandler != null) {
                                OTTApplication.mainHandler.removeCallbacks(autoScrollRunnable);
                            }
                            
                            if (!isReady) {
                                trackCardView(holder.root.getContext());
                            }
                            isReady = true;
                            showVideo();
                            
                            break;
                        // A finished video releases the player and brings back the poster.
                        case Player.STATE_ENDED:
                            Logger2.info("DEBUG", "onPlayerStateChanged: Video ended.");
                            videoEnded = "true";
                            resetPlayer("STATE_ENDED");
                            break;
                    }
                }
                
                // Every error is logged first. A behind-live-window error releases the player and
                // fetches a fresh stream, up to three times over the model's life. Any other error
                // releases the player and may refetch once for a 403.
                @Override
                public void onPlayerError(PlaybackException error) {
                    AnalyticsTracker.getInstance().logEventToProviders("playback_errors", AnalyticsHelper.getInstance().buildErrorAttributes(error.getErrorCodeName(), error.getMessage()));
                    if (isBehindLiveWindow(error) && retryCount < 3) {
                        retryCount += 1;
                        resetPlayer("onPlayerError1");
                        playContent(null, "ERROR 1");
                    } else {
                        
                        resetPlayer("onPlayerError2");
                        
                        Throwable cause;
                        try {
                            cause = error.getCause();
                            if (cause != null) {
                                String msg = cause.getMessage();
                                // The cast throws for any cause other than an HTTP response-code
                                // error, and that lands in the catch. So the message check below
                                // only runs for a response code other than 403. A 403 refetches
                                // once, until playback becomes ready again, and does not touch
                                // retryCount.
                                int eCode = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
                                Logger2.debug("Player Error", msg);
                                if ((eCode == 403 || msg.contains("403")) && !forbiddenRetried) {
                                    forbiddenRetried = true;
                                    playContent(null, "ERROR 403");
                                }
                            }
                        } catch (Exception e) {
                            Logger2.debug("Player Error ", e.getLocalizedMessage());
                        }
                    }
                    
                }
                
            });
            
            // The view is attached to the player before prepare, so the first frame can render
            // into it.
            playerView.setPlayer(player);
            
            Uri videoUri = Uri.parse(url);
            MediaSource videoSource = createMediaSource(videoUri);
            // With resetPosition true and resetState false, prepare starts from the default
            // position, and playWhenReady starts playback as soon as the player is ready.
            player.prepare(videoSource, true, false);
            player.setPlayWhenReady(true);
            // Keeps the screen awake while the banner plays; resetPlayer clears the flag.
            Activity act = (Activity) playerView.getContext();
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
        } else {
            fetchStreamAndPlay(holder.root.getContext(), card);
        }
    }
    
    private void setupPlayer(Context context, ExoPlayer vPlayer, Boolean isMuted) {
    }
    
    /**
     * Walks the whole cause chain, so a BehindLiveWindowException wrapped at any depth counts. A
     * null cause ends the walk and returns false.
     */
    private boolean isBehindLiveWindow(PlaybackException error) {
        for (Throwable cause = error.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Reads the banner auto-scroll time from the stored configuration; a value of "5000" waits
     * five seconds. It falls back to 3000 ms when the config or its value is missing, or when
     * reading it throws. A non-numeric value makes parseInt throw NumberFormatException outside
     * the try.
     */
    private void scheduleAutoScroll(Context context) {
        Configs configs = null;
        try {
            if (SdkProvider.accessor.initPreferenceManager(context) != null) {
                configs = SdkProvider.accessor.initPreferenceManager(context).getConfigurationData().getConfigs();
            }
        } catch (Exception ex) {
        }
        autoScrollMillis = (configs != null && configs.getBannersautoscrolltime() != null)
                ? Integer.parseInt(configs.getBannersautoscrolltime())
                : 3000;
        
        // Removing before posting keeps a single pending run, so repeated calls restart the
        // countdown rather than queueing extra scrolls. Nothing is scheduled while the shared main
        // handler is null.
        if (OTTApplication.mainHandler != null) {
            OTTApplication.mainHandler.removeCallbacks(autoScrollRunnable);
            OTTApplication.mainHandler.postDelayed(autoScrollRunnable, autoScrollMillis);
        }
    }
    
    private void trackCardView(Context context) {
        String title = "";
        if (sectionId != null && sectionId.trim().length() > 0) {
        }
        if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            if (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) {
                title = card.getDisplay().getTitle();
            }
            String genre = (card.getTarget().getPageAttributes().getGenre());
            String network_name = (card.getTarget().getPageAttributes().getNetworkName());
            String contentID = card.getTarget().getPageAttributes().getContentID();
            String tvshowName = card.getTarget().getPageAttributes().getTvShowName();
            
            if (card.getTarget() != null) {
                if (card.getTarget().getPageAttributes() != null) {
                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    String payTypeVal = AppConstants.notRequired;
                    if (contentType != null && (contentType.equalsIgnoreCase(AppConstants.liveTypeLabel) || contentType.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || contentType.equalsIgnoreCase(AppConstants.epgLabel) || contentType.equalsIgnoreCase(AppConstants.channelLabel)
                    )) {
                        
                    } else {
                        String mCType = card.getTarget().getPageAttributes().getMediaContentType();
                    }
                    if (card.getTarget().getPageAttributes().getPayType() != null) {
                        if ((card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P")) {
                            if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                                payTypeVal = AppConstants.tvodLabel;
                            } else {
                                payTypeVal = AppConstants.svodLabel;
                                
                            }
                        } else {
                            payTypeVal = AppConstants.avodLabel;
                        }
                    }
                    
                    if (card.getTarget().getPageAttributes().getPayType() != null) {
                        boolean isPaid = (card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P");
                    }
                }
            }
        }
        if (context != null && TextUtils.isEmpty(viewPagerId)) {
            MainActivity activity = (MainActivity) context;
        }
    }
    
    private void trackCardReset(Context context) {
        String title = "";
        if (sectionId != null && sectionId.trim().length() > 0) {
        }
        if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
            if (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) {
                title = card.getDisplay().getTitle();
            }
            String genre = (card.getTarget().getPageAttributes().getGenre());
            String network_name = (card.getTarget().getPageAttributes().getNetworkName());
            String contentID = card.getTarget().getPageAttributes().getContentID();
            String tvshowName = card.getTarget().getPageAttributes().getTvShowName();
            
            if (card.getTarget() != null) {
                if (card.getTarget().getPageAttributes() != null) {
                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    String payTypeVal = AppConstants.notRequired;
                    if (contentType != null && (contentType.equalsIgnoreCase(AppConstants.liveTypeLabel) || contentType.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || contentType.equalsIgnoreCase(AppConstants.epgLabel) || contentType.equalsIgnoreCase(AppConstants.channelLabel)
                    )) {
                        
                    } else {
                        String mCType = card.getTarget().getPageAttributes().getMediaContentType();
                    }
                    if (card.getTarget().getPageAttributes().getPayType() != null) {
                        if ((card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P")) {
                            if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                                payTypeVal = AppConstants.tvodLabel;
                            } else {
                                payTypeVal = AppConstants.svodLabel;
                                
                            }
                        } else {
                            payTypeVal = AppConstants.avodLabel;
                        }
                    }
                    
                    if (card.getTarget().getPageAttributes().getPayType() != null) {
                        boolean isPaid = (card.getTarget().getPageAttributes().getPayType()).equalsIgnoreCase("P");
                    }
                }
            }
        }
        if (context != null && TextUtils.isEmpty(viewPagerId)) {
            MainActivity activity = (MainActivity) context;
        }
    }
    
    /**
     * Requests the stream for the card's target path as a live_player request. Success flows into
     * handleStreamResponse and from there back into playContent with the URL. Failure arms
     * auto-scroll and logs the error. A null card or target does nothing, not even auto-scroll.
     */
    private void fetchStreamAndPlay(Context context, Card card) {
        if (card != null) {
            if(card.getTarget() != null) {
                String staticChannelId = card.getTarget().getPath();
                MediaCatalogManager mediaCatalogManager = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext());
                
                mediaCatalogManager.getStreamContent(staticChannelId, "live_player", "", "", false, false, "", null, new MediaCatalogManager.MediaCatalogCallback < StreamResponse > () {
                    @Override
                    public void onSuccess(StreamResponse streamResponse) {
                        handleStreamResponse(streamResponse);
                    }
                    
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        scheduleAutoScroll(context);
                        AnalyticsTracker.getInstance().logEventToProviders("playback_errors", AnalyticsHelper.getInstance().buildErrorAttributes(error.getCode().toString(), error.getMessage()));
                        Logger2.debug("AUTOPLAY_POSTER_LOG", "onFailure Stream response");
                    }
                    
                    // Stores the response and derives dataKey, customData and packageFlag for
                    // analytics, then decides whether there is anything to play.
                    private void handleStreamResponse(StreamResponse streamResponse) {
                        Logger2.debug("AUTOPLAY_POSTER_LOG", "onSuccess Stream response");
                        AutoPlayPosterModel.this.streamResponse = streamResponse;
                        if (streamResponse != null && streamResponse.getAnalyticsInfo() != null && streamResponse.getAnalyticsInfo().getDataKey() != null) {
                            dataKey = streamResponse.getAnalyticsInfo().getDataKey();
                        }
                        if (streamResponse != null) {
                            AnalyticsInfo analyticsInfo = streamResponse.getAnalyticsInfo();
                            if (analyticsInfo != null) {
                                String customData = (analyticsInfo.getCustomData() != null && analyticsInfo.getCustomData().trim().length() > 0) ? analyticsInfo.getCustomData() : "-1";
                                AutoPlayPosterModel.this.customData = customData;
                                String pType = analyticsInfo.getPackageType() != null ? analyticsInfo.getPackageType() : "";
                                // packageFlag is "1" for a regular or promo package, ignoring
                                // case, and "0" otherwise, including when the package type is
                                // missing.
                                String packageFlag = (pType.equalsIgnoreCase("regular") || pType.equalsIgnoreCase("promo")) ? "1" : "0";
                                AutoPlayPosterModel.this.packageFlag = packageFlag;
                            }
                        }
                        // The last argument is the playback percentage, using integer division
                        // before rounding. 30000 ms into a 120000 ms item gives 25, and 29999 ms
                        // gives 24.
                        if (analyticsPage != null) {
                            AnalyticsTracker.getInstance().trackMixpanelEvent("Player_Page",
                                    analyticsPage.buildPlayerAttributes((analyticsPage.getContentId() != null ? analyticsPage.getContentId() : ""),
                                            (analyticsPage.getGenre() != null ? analyticsPage.getGenre() : ""),
                                            (analyticsPage.getTitle() != null ? analyticsPage.getTitle() : ""),
                                            (analyticsPage.getShowName() != null ? analyticsPage.getShowName() : ""),
                                            (analyticsPage.getPayType() != null ? analyticsPage.getPayType() : ""),
                                            (analyticsPage.getContentId() != null ? analyticsPage.getContentId() : ""),
                                            Math.round((player.getCurrentPosition() * 100) / player.getDuration())));
                        }
                        // Only the first stream's URL is used. Without a preference manager, the
                        // banner falls back to auto-scroll.
                        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
                            if (streamResponse == null || streamResponse.getStreams() == null || streamResponse.getStreams().size() <= 0 || TextUtils.isEmpty(streamResponse.getStreams().get(0).getUrl())) {
                                // No playable stream in the response; nothing to start.
                            } else {
                                // Stored in streamUrl and passed to playContent, which checks all
                                // its gates again before playing.
                                streamUrl = streamResponse.getStreams().get(0).getUrl();
                                playContent(streamUrl, "ON STREAM RESPONSE");
                            }
                        } else {
                            scheduleAutoScroll(context);
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Listens for the app's pause and resume actions. Pause releases the player. Resume fetches a
     * fresh stream, but only once playerView has been set by an earlier playContent.
     */
    private void registerPlaybackReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.pauseBroadcastAction);
        intentFilter.addAction(AppConstants.resumeBroadcastAction);
        // Unregistering the previous receiver first keeps this model registered at most once.
        if (playbackReceiver != null) {
            OTTApplication.getDataHelper(context).unregisterReceiver(playbackReceiver);
        }
        playbackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase(AppConstants.pauseBroadcastAction)) {
                        resetPlayer("PAUSE_BROADCAST");
                    } else if (playerView != null && intent.getAction().equalsIgnoreCase(AppConstants.resumeBroadcastAction)) {
                        playContent(null, "RESUME_BROADCAST");
                    }
                }
            }
        };
        
        OTTApplication.getDataHelper(context).registerReceiver(playbackReceiver, intentFilter);
    }
    
    /**
     * Uses the playerView context. playContent sets playerView before it registers a receiver, so
     * playerView is non-null whenever playbackReceiver is.
     */
    public void unregisterPlaybackReceiver(Holder holder) {
        if (playbackReceiver != null) {
            OTTApplication.getDataHelper(playerView.getContext()).unregisterReceiver(playbackReceiver);
            playbackReceiver = null;
        }
    }
    
    /**
     * Same routing as the EpoxyHolder overloads above, for Epoxy's untyped callbacks.
     */
    @Override
    public void onViewAttachedToWindow(Object holder) {
        markAttached((Holder)holder);
    }
    
    @Override
    public void onViewDetachedFromWindow(Object holder) {
        markDetached((Holder)holder);
    }
    
    /**
     * Passes layoutRes to the holder so bindView can apply the full-width rule.
     */
    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder(layoutRes);
    }
    
    /**
     * Epoxy's untyped bind forwards to the typed bind above.
     */
    @Override
    public void bind(Object holder) {
        bind((Holder) holder);
    }
    
    /**
     * Layout inflated for this model.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.autoplay_poster;
    }
    
    /**
     * Inner class, so bindView can register the owning model with the activity. It looks up every
     * view that bind and playContent use.
     */
    public class Holder extends EpoxyHolder {
        public View root;
        public PlayerView videoView;
        public ImageView holderPosterImage;
        public ImageView partnerIconView;
        public TextView titleView;
        public View emptyView;
        public ProgressBar loadingBar;
        public ImageView muteButton, liveBadge, freeBadgeView, premiumBadgeView;
        
        int holderLayoutRes;
        
        public Holder(int layoutRes) {
            this.holderLayoutRes = layoutRes;
        }
        
        /**
         * Runs once per inflated item view. titleView's maximum line count comes from
         * AppConstants.spanCount.
         */
        @Override
        protected void bindView(View itemView) {
            MainActivity activity = (MainActivity) itemView.getContext();
            activity.setAutoplayPosterModel(AutoPlayPosterModel.this);
            videoView = itemView.findViewById( R.id.item_video_exoplayer);
            holderPosterImage = itemView.findViewById( R.id.poster_image);
            emptyView =  itemView.findViewById( R.id.emptyView);
            loadingBar = itemView.findViewById( R.id.progressBar);
            muteButton = itemView.findViewById( R.id.muteButton);
            liveBadge = itemView.findViewById( R.id.live_badge);
            freeBadgeView = itemView.findViewById( R.id.iv_free_badge);
            premiumBadgeView = itemView.findViewById( R.id.iv_premium_badge);
            partnerIconView = itemView.findViewById( R.id.partnerIcon);
            root = itemView.findViewById( R.id.poster_root);
            titleView = itemView.findViewById( R.id.roller_poster_title);
            titleView.setMaxLines(AppConstants.spanCount);
            // For POSTER_TYPE_NONE the root is stretched to the full screen width, for example
            // 1080 px on a display 1080 pixels wide.
            if (holderLayoutRes == AppUtils.POSTER_TYPE_NONE) {
                Display display = ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                root.getLayoutParams().width = outMetrics.widthPixels;
            }
        }
    }
    
}
