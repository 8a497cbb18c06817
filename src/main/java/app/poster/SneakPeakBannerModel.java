/*
 * Shows a row of cards as a horizontally looping ViewPager2 banner that auto-advances and, for
 * eligible cards, plays a short video preview over the current poster after a delay. Cards from
 * setCards are wrapped by buildCardList and fed to a PosterAdapter2. Each page selection updates
 * the indicator dots, currentCard and the click listeners, then restarts the preview logic.
 * refreshPreviewState finds a preview URL and hands it to schedulePreview, which after 1.5 s calls
 * startPreviewPlayback to build an ExoPlayer, and player states switch auto-sliding off and back
 * on. The static OTTApplication preview flags are shared with every other banner, and bindPager
 * must run before the visibility and broadcast callbacks because it creates the adapter, runnables
 * and receiver they rely on.
 */
package app.poster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.BannerListener;
import app.callbacks.CardCallbacks;

import adapters.PosterAdapter2;

import analytics2.EventPayload;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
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
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.GenericExoplayerContainerView;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the EpoxyHolder and the raw Object overloads of the Epoxy callbacks are overridden, and
 * each casts its argument to BannerHolder, so any holder passed in must be the one made by
 * createNewHolder.
 */
public class SneakPeakBannerModel extends EpoxyModelWithHolder {

    /**
     * Index into the wrapped list from buildCardList, not into cards; with a leading copy of the
     * last card, page 1 is the first real card.
     */
    int currentPage = 0;
    String fallbackTitle = "";
    private BroadcastReceiver receiver;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that built the model; removeCallbacksAndMessages(null) drops every pending auto-slide.
     */
    private Handler autoSlideHandler = new Handler();
    private Runnable autoSlideRunnable;
    /**
     * Set only by onScrolled; startPreviewPlayback returns early while it is false, so no preview
     * starts before the banner is visible enough.
     */
    private boolean visibleEnough = false;
    /**
     * Holds at most the one delayed preview start posted by schedulePreview; page changes, pauses
     * and hiding clear it.
     */
    private Handler previewHandler = new Handler();
    /**
     * Kept, together with loopingPageCallback, so onUnbind can unregister exactly the callbacks
     * this bind registered.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener;
    private ViewPager2.OnPageChangeCallback loopingPageCallback;
    private Runnable previewRunnable;
    String playedUrl = "";
    private GenericExoplayerContainerView playerContainer;
    private ProgressBar progressBar;
    private ImageView posterImage;
    private ImageView volumeButton;
    private ImageView freeEpisodeBadge;
    private ImageView freeBadge;
    private PlayerView playerView;
    private ExoPlayer player;
    private ImageView premiumBadge;
    private ImageView liveBadge;
    private TextView markerBadge;
    private ImageView partnerIconView;
    public String title;
    public AppCompatButton primaryButton;
    public AppCompatButton secondaryButton;
    /**
     * Updated on every page selection; the click listeners, the indicator dots and the trace
     * methods read it.
     */
    public Card currentCard = null;
    public int index;
    public int viewPagerTab;
    public int position;
    public int tabPosition;
    public Fragment parentFragment;
    private PosterAdapter2 adapter;
    private boolean autoAdvanceEnabled = true;
    /**
     * Assigned in bindPager so the model keeps the holder it last bound.
     */
    private BannerHolder holder;
    private BannerListener bannerListener;
    /**
     * Milliseconds between a toggleAutoSlide(true) call and the next page advance.
     */
    private int autoSlideDelay = 3000; // 3 seconds
    /**
     * Gates restoring primaryButton in stopPreview; when true, primaryButton must have been
     * assigned.
     */
    boolean hasPrimaryButton = false;
    boolean hasSecondaryButton = false;
    /**
     * Cleared by a poster click and set back by advanceRunnable one second later.
     */
    private boolean autoSlideEnabled = true;
    /**
     * Counts restarts after behind-live-window errors; onPlayerError stops retrying once it
     * reaches 3.
     */
    private int retryCount = 0; // Current retry count
    /**
     * Counts restarts after 403 responses; the post-increment check allows three of them.
     */
    private int forbiddenRetryCount = 0;
    /**
     * Set in bindPager only when the pager's context is a MainActivity; while null, isOnVisibleTab
     * returns false, which blocks both auto-advance and preview playback.
     */
    private Context context = null;
    /**
     * Lets traceCardDetails run once per playback; stopPreview resets it to false.
     */
    private boolean isPlayerReady = false;
    private int errorCode = 0;
    public CardCallbacks clickListener;
    public String pageId;
    /**
     * Raw list given to setCards; buildCardList uses it only when its first element is a Card.
     */
    List cards;
    /**
     * Rebuilt from cards on every buildCardList call, so callers always see a fresh wrapped copy.
     */
    private List cardList ;
    public String sectionId;
    /**
     * Set by bannerListener when the adapter dispatches the selected page; the click listeners and
     * the preview player are attached to this holder.
     */
    private PosterAdapter2.PosterHolder currentItemHolder;
    private Handler delayHandler = new Handler();
    /**
     * Posted one second after a poster click to re-enable auto-sliding.
     */
    private Runnable advanceRunnable = new Runnable() {
        @Override
        public void run() {
            autoSlideEnabled = true;
        }
    };
    String sourceName = "";
    public int cardPosition;
    String playbackFlag = "false";
    String lastPlayedId = "-1";
    String previousId="-1";
    /**
     * Called on each page selection once an item holder is known, so the listeners always act on
     * the holder of the visible page; setOnClickListener replaces any listener set for an earlier
     * page. Both listeners fill the EventPayload singleton with analytics fields and then forward
     * currentCard and cardPosition to clickListener.
     */
    private void setupButtonListeners(Context context, Card card) {

        currentItemHolder.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EventPayload.getInstance().setSearchKeyword(pageId);
                // The view's context is cast to MainActivity, so a different context would throw
                // ClassCastException here.
                Fragment fragment = ((MainActivity) view.getContext()).getCurrentFragment();
                if (fragment instanceof DetailsFragment) {
                    String sourceScreen = ((DetailsFragment) fragment).getSavedSourceDetails();
                    EventPayload.getInstance().setSourceScreen(sourceScreen);
                } else {
                    EventPayload.getInstance().setSourceScreen("");
                }

                EventPayload.getInstance().setItemPosition(cardPosition);
                EventPayload.getInstance().setViewId(position);
                Card clickedCard = currentCard;
                // Category, title, genre and action are written only when the whole target and
                // page-attributes chain is non-null; otherwise only source screen, position and
                // view id are set.
                if (clickedCard != null && clickedCard.getTarget() != null && clickedCard.getTarget().getPageAttributes()!=null)
                {
                    EventPayload.getInstance().setCategory(clickedCard.getTarget().getPageAttributes().getId());
                    EventPayload.getInstance().setErrorMessage(clickedCard.getTarget().getPageAttributes().getTvShowName());
                    EventPayload.getInstance().setScreenName(clickedCard.getTarget().getPageAttributes().getGenre());
                    // A null or blank pageId is reported as an empty string.
                    EventPayload.getInstance().setAppIdentifier(pageId!=null && pageId.trim().length()>0?pageId:"");

                    String mediaType=clickedCard.getTarget().getPageAttributes().getContentType();
                    // The four live-like content types, compared ignoring case, all report the
                    // single liveTypeLabel action; any other type reports the media content type
                    // instead.
                    if(mediaType!=null && (mediaType.equalsIgnoreCase(AppConstants.liveTypeLabel)|| mediaType.equalsIgnoreCase(AppConstants.liveTvLabel)||mediaType.equalsIgnoreCase(AppConstants.epgLabel)|| mediaType.equalsIgnoreCase(AppConstants.channelLabel)))
                    {
                        EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                    }else{
                        EventPayload.getInstance().setAction(clickedCard.getTarget().getPageAttributes().getMediaContentType());
                    }
                }

                // Auto-sliding is marked off during the click and advanceRunnable turns it back on
                // after 1000 ms.
                autoSlideEnabled = false;
                delayHandler.postDelayed(advanceRunnable, 1000); // 1 second

                // clickListener must be set before any click, or this call throws
                // NullPointerException.
                clickListener.onCardClicked(currentCard, cardPosition);
            }
        });

        // Unlike the poster listener, this one sets the app identifier even when the card
        // attributes are missing and does not set the search keyword.
        currentItemHolder.playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fragment = ((MainActivity) view.getContext()).getCurrentFragment();
                if (fragment instanceof DetailsFragment) {
                    String sourceScreen = ((DetailsFragment) fragment).getSavedSourceDetails();
                    EventPayload.getInstance().setSourceScreen(sourceScreen);
                } else {
                    EventPayload.getInstance().setSourceScreen("");
                }

                EventPayload.getInstance().setItemPosition(cardPosition);
                EventPayload.getInstance().setViewId(position);
                EventPayload.getInstance().setAppIdentifier(pageId!=null && pageId.trim().length()>0?pageId:"");

                Card clickedCard = currentCard;
                if (clickedCard != null && clickedCard.getTarget() != null && clickedCard.getTarget().getPageAttributes()!=null)
                {
                    EventPayload.getInstance().setCategory(clickedCard.getTarget().getPageAttributes().getId());
                    EventPayload.getInstance().setErrorMessage(clickedCard.getTarget().getPageAttributes().getTvShowName());
                    EventPayload.getInstance().setScreenName(clickedCard.getTarget().getPageAttributes().getGenre());

                    String mediaType=clickedCard.getTarget().getPageAttributes().getContentType();
                    if(mediaType!=null && (mediaType.equalsIgnoreCase(AppConstants.liveTypeLabel)|| mediaType.equalsIgnoreCase(AppConstants.liveTvLabel)||mediaType.equalsIgnoreCase(AppConstants.epgLabel)|| mediaType.equalsIgnoreCase(AppConstants.channelLabel)))
                    {
                        EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                    }else{
                        EventPayload.getInstance().setAction(clickedCard.getTarget().getPageAttributes().getMediaContentType());
                    }
                }

                // The preview is released before the click is forwarded, so the player does not
                // keep running behind whatever the click opens.
                stopPreview();

                clickListener.onCardClicked(currentCard, cardPosition);
            }
        });
    }

    /**
     * Enabling clears everything queued on the handler and posts a single advance after
     * autoSlideDelay, so repeated calls never stack. The runnable does not repost itself: an
     * advance selects a new page, onPageSelected calls refreshPreviewState, and that calls this
     * method again when no preview is scheduled, which keeps the cycle going.
     */
    private void toggleAutoSlide(boolean enabled) {
        if (enabled) {
            // Does nothing before bindPager creates autoSlideRunnable or after onUnbind sets it to
            // null.
            if(autoSlideHandler!=null && autoSlideRunnable!=null) {
                autoSlideHandler.removeCallbacksAndMessages(null);
                autoSlideHandler.postDelayed(autoSlideRunnable, autoSlideDelay);
            }
        } else {
            if(autoSlideHandler !=null)
                autoSlideHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Walks the whole cause chain, so a PlaybackException wrapping an IOException that wraps a
     * BehindLiveWindowException still returns true.
     */
    private boolean isBehindLiveWindow(PlaybackException error) {
        Throwable cause = error.getCause();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
    @Override
    public void unbind(Object o){
        BannerHolder holder = (BannerHolder) o;
        onUnbind(holder);
    }
    /**
     * Reattaching starts preview evaluation from scratch: any old player is released first, then
     * the current card is checked again.
     */
    public void onVisible(BannerHolder holder) {
        super.onViewAttachedToWindow(holder);
        stopPreview();
        refreshPreviewState(true);
    }

    /**
     * Hiding stops the player, cancels auto-slide and drops any pending preview start.
     */
    public void onHidden(BannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        refreshPreviewState(false);
    }

    @Override
    public void onViewAttachedToWindow(EpoxyHolder holder) {
        onVisible((BannerHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(EpoxyHolder holder) {
        onHidden((BannerHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(Object holder) {
        onVisible((BannerHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(Object holder) {
        onHidden((BannerHolder) holder);
    }

    /**
     * A height fraction at or above Constants.CAROUSEL_PERCENT marks the banner visible enough and
     * re-evaluates the preview; below it, only the player container is hidden and the player
     * itself is not stopped here.
     */
    public void onScrolled(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, BannerHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);

        if (percentVisibleHeight >= Constants.CAROUSEL_PERCENT) {
            visibleEnough = true;
            // The static flag is shared by all banners, so while any preview is on screen, further
            // visibility callbacks do not restart the preview.
            if(!OTTApplication.isPreviewShowing) {
                stopPreview();
                refreshPreviewState(true);
            }
        } else {
            visibleEnough = false;
            if(playerContainer!=null)
                playerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, EpoxyHolder holder) {
        onScrolled(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, (BannerHolder) holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, Object holder) {
        onScrolled(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, (BannerHolder) holder);

    }

    /**
     * Must be called with a non-null list before bind, because bindPager reads cards.size()
     * without a null check when it sets up looping.
     */
    public void setCards(List emulatedList) {
        this.cards = emulatedList;
    }

    /**
     * Cleans up in order: release the player, cancel both handlers, unregister the broadcast
     * receiver, then clear the dots, page callbacks and player view.
     */
    public void onUnbind(BannerHolder holder) {
        super.unbind(holder);
        stopPreview();
        autoSlideHandler.removeCallbacksAndMessages(null);
        previewHandler.removeCallbacksAndMessages(null);
        // Uses the same lock as the registering thread in registerPlaybackReceiver; once receiver
        // is null here, a registration still pending on that thread sees the mismatch and skips.
        synchronized (this) {
            if(receiver != null) {
                OTTApplication.getDataHelper(OTTApplication.getCurrentContext()).unregisterReceiver(receiver);
                receiver = null;
            }
        }
        autoSlideRunnable=null;
        // addIndicatorDots appends to this layout, so the dots are cleared here to avoid
        // duplicates on the next bind.
        holder.indicatorLayout.removeAllViews();
        holder.pager.unregisterOnPageChangeCallback(pageChangeListener);
        holder.pager.unregisterOnPageChangeCallback(loopingPageCallback);
        if (playerContainer != null) {
            playerContainer.removePlayerView();
        }
    }

    @Override
    public void unbind(EpoxyHolder holder) {
        onUnbind((BannerHolder) holder);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.sneak_peak_pager_banner_item;
    }


    /**
     * Builds a new adapter over the wrapped list, creates the auto-slide runnable and the
     * selection listener, adds the dots, jumps to the first real page and registers the page
     * callbacks and the broadcast receiver.
     */
    public void bindPager(BannerHolder holder) {
        super.bind(holder);
        adapter = new PosterAdapter2();
        adapter.setup(holder.pager.getContext(), clickListener,position);
        adapter.setItems(buildCardList());
        currentPage = holder.pager.getCurrentItem();
        this.holder = holder;
        ((RecyclerView) holder.pager.getChildAt(0)).clearOnChildAttachStateChangeListeners();
        holder.pager.setAdapter(adapter);
        // This cast already requires a MainActivity context, before the instanceof check on the
        // next line.
        parentFragment = ((MainActivity) holder.pager.getContext()).currentSelectedFragment;
        if(holder.pager.getContext() instanceof  MainActivity)
            context = holder.pager.getContext();

        // Advances one page, animated, only while this banner's tab is on screen; from the last
        // real card it moves onto the trailing copy, and loopingPageCallback then jumps back to
        // page 1.
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                if (isOnVisibleTab()) {
                    holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
                }
            }
        };

        bannerListener = new BannerListener() {
            @Override
            public void onPosterSelected(PosterAdapter2.PosterHolder itemHolder) {
                currentItemHolder = itemHolder;
            }
        };

        adapter.setSelectionListener(bannerListener);

        // Dots are shown only for two or more cards, one per real card, with the first selected.
        if (cards != null && cards.size() > 1) {
            holder.indicatorLayout.setVisibility(View.VISIBLE);
            addIndicatorDots(holder.pager.getContext(), holder.indicatorLayout, cards.size());
            updateIndicators(holder.indicatorLayout, 0);
        }

        if (cards != null && cards.size() > 0) {
            // Posted so it runs after the pager has laid out; item 1 is the first real card
            // because item 0 is the copy of the last one.
            holder.pager.post(new Runnable() {
                @Override
                public void run() {
                    holder.pager.setCurrentItem(0 + 1, false);
                }
            });
        }

        // Keeps two pages on each side alive.
        holder.pager.setOffscreenPageLimit(2);

        // Maps the wrapped position to a dot with position - 1. With cards A, B, C the pager holds
        // C, A, B, C, A: position 1 lights dot 0, while position 4 gives index 3, which matches no
        // dot, so all dots stay unselected until the looping jump to 1 lights dot 0.
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateIndicators(holder.indicatorLayout, position - 1);
                adapter.dispatchSelection(position, holder.pager, bannerListener);
                currentPage = position;
                // buildCardList is rebuilt here, and currentPage indexes the wrapped list, so the
                // leading and trailing copies resolve to real cards.
                currentCard = (Card) buildCardList().get(currentPage);
                // The listeners can only be attached once the adapter has dispatched a holder for
                // the page.
                if (currentItemHolder != null) {
                    setupButtonListeners(holder.pager.getContext(),currentCard);
                }
                if (previewHandler != null) {
                    previewHandler.removeCallbacksAndMessages(null);
                }
                stopPreview();
                refreshPreviewState(true);
            }
        };

        holder.pager.registerOnPageChangeCallback(pageChangeListener);
        // cards.size() + 2 equals the length of the wrapped list, which the looping callback needs
        // to find its edge pages.
        setupLoopingPager(cards.size() + 2, holder.pager);
        // pageId doubles as the header title; an empty or null pageId hides the whole header.
        if (!TextUtils.isEmpty(pageId)) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(pageId);
            holder.titleView.setVisibility(View.VISIBLE);

        }else{
            holder.headerLayout.setVisibility(View.GONE);
        }
        registerPlaybackReceiver(OTTApplication.appContext);
    }


    /**
     * A resume broadcast re-evaluates the preview; a pause broadcast releases the player, stops
     * auto-slide and cancels a pending preview through schedulePreview(false, "").
     */
    private void registerPlaybackReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.pauseBroadcastAction);
        filter.addAction(AppConstants.resumeBroadcastAction);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null)
                    return;
                if (intent.getAction().equalsIgnoreCase(AppConstants.resumeBroadcastAction)) {
                    refreshPreviewState(true);
                } else if (intent.getAction().equalsIgnoreCase(AppConstants.pauseBroadcastAction)) {
                    stopPreview();
                    toggleAutoSlide(false);
                    schedulePreview(false, "");
                }
            }
        };

        // The receiver is registered on a new thread; under the model's lock it is registered only
        // if it is still the current receiver, so a receiver already removed by onUnbind or
        // replaced by a later bind is not registered.
        final BroadcastReceiver pendingReceiver = receiver;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SneakPeakBannerModel.this) {
                    if (receiver == pendingReceiver) {
                        OTTApplication.getDataHelper(OTTApplication.getCurrentContext()).registerReceiver(pendingReceiver, filter);
                    }
                }
            }
        }).start();
    }

    @Override
    public void bind(Object obj) {
        BannerHolder holder = (BannerHolder) obj;
        bindPager(holder);
    }

    @Override
    protected BannerHolder createNewHolder(ViewParent parent) {
        return new BannerHolder();
    }

    // Wraps the cards with the last one in front and the first one at the end so the pager can loop.
    public List buildCardList() {
        // For cards A, B, C this returns C, A, B, C, A. A null or empty list, or one whose first
        // element is not a Card, gives an empty list, and every element is cast to Card, so a
        // later element of another type throws.
        cardList = new ArrayList();
        if (cards != null && cards.size() > 0 && cards.get(0) instanceof Card) {
            cardList.add((Card) cards.get(cards.size() - 1));
            for (Object card : cards) {
                cardList.add((Card) card);
            }
            cardList.add((Card) cards.get(0));
        }
        return cardList;
    }

    /**
     * The global scheduling block returns before anything else, including the cancel in the false
     * branch. When visible, any pending start is replaced by one delayed 1500 ms; otherwise the
     * pending start is only cancelled. The URL is captured now, but currentItemHolder is read only
     * when the runnable runs.
     */
    private void schedulePreview(boolean isVisible, String url) {
        if (OTTApplication.isPreviewSchedulingBlocked)
            return;
        previewRunnable = new Runnable() {
            @Override
            public void run() {
                startPreviewPlayback(url, currentItemHolder);
            }
        };

        if (isVisible) {
            if (previewHandler != null) {
                previewHandler.removeCallbacksAndMessages(null);
                previewHandler.postDelayed(previewRunnable, 1500);
            }
        } else {


            if (previewHandler != null) {
                previewHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Returns early, in order, when the tab is not on screen, playback is blocked globally, the
     * banner is not visible enough, another preview is already starting, or no item holder is
     * known.
     */
    private void startPreviewPlayback(String url,PosterAdapter2.PosterHolder itemHolder) {
        if(!isOnVisibleTab()) {
            return;
        }
        if (OTTApplication.isPreviewPlaybackBlocked || !visibleEnough) return;
        if(OTTApplication.isPreviewStarting){
            return;
        }
        previewHandler.removeCallbacksAndMessages(null);

        if (itemHolder == null) {
            return;
        }

        // The player view is attached and the poster hidden before the isPreviewShowing check, so
        // both happen even when that check returns.
        attachPlayerView(itemHolder);

        itemHolder.posterImage.setVisibility(View.GONE);
        if(OTTApplication.isPreviewShowing)
            return;
        playedUrl = url;
        // The item's views are cached on the model so that showPlayerUi and stopPreview can update
        // them later, after the page may have changed.
        posterImage = itemHolder.posterImage;
        progressBar = itemHolder.progressBar;
        volumeButton = itemHolder.muteButton;
        premiumBadge = itemHolder.premiumBadge;
        liveBadge = itemHolder.liveBadge;
        freeBadge = itemHolder.freeBadge;
        markerBadge = itemHolder.markerBadge;
        freeEpisodeBadge = itemHolder.freeEpisodeBadge;
        partnerIconView = itemHolder.partnerIconView;
        playerView = (PlayerView) itemHolder.playerView.getChildAt(0);

        // A new player is built for every preview and released in stopPreview.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(itemHolder.posterRoot.getContext(), trackSelectionFactory);
        int extensionRendererMode = OTTApplication.getInstance().useExtensionRenderers() ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON :
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(itemHolder.posterRoot.getContext())
                .setExtensionRendererMode(extensionRendererMode);

        player = new ExoPlayer.Builder(itemHolder.posterRoot.getContext(), renderersFactory)
                .setTrackSelector(trackSelector)
                .build();

        playerView.setUseController(false);

        if(volumeButton !=null)
            volumeButton.setOnClickListener(this::toggleMute);

        // The sound state is stored in a static flag, so a mute choice made on one banner carries
        // over to the next preview.
        if(volumeButton !=null) {
            if (OTTApplication.isPreviewSoundOn) {
                volumeButton.setImageResource(R.drawable.volume_icon);
                player.setVolume(1.0f);
            } else {
                volumeButton.setImageResource(R.drawable.mute_icon);
                player.setVolume(0f);
            }

        }

        // Stays true until stopPreview or a player error clears it; until then other
        // startPreviewPlayback calls return early.
        OTTApplication.isPreviewStarting=true;
        player.addListener(new Player.Listener() {
            private int lastState;
            private int lastReason;
            private boolean lastPlayWhenReady=false;
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    if (player != null) {
                        if (player.getVideoFormat() != null) {
                            int bitrateKbps = Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f);
                        }
                    }
                }
                Player.Listener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                lastReason = reason;
                lastPlayWhenReady = playWhenReady;
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                lastState = playbackState;

                switch (playbackState) {
                    case Player.STATE_IDLE:
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        break;
                    case Player.STATE_BUFFERING:
                        Logger2.debug("DEBUG", "onPlayerStateChanged: Video buffering.");
                        break;
                    // Hides the spinner, cancels the auto-slide timer so the page stays put while
                    // the preview plays, traces the card once per playback and swaps the poster
                    // for the video.
                    case Player.STATE_READY:
                        Logger2.error("DEBUG", "onPlayerStateChanged: Ready to play.");

                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        toggleAutoSlide(false);
                        if (!isPlayerReady){
                            traceCardDetails(itemHolder.posterRoot.getContext());
                        }
                        isPlayerReady = true;
                        showPlayerUi();
                        break;
                    // When the preview finishes, the poster comes back and auto-sliding resumes.
                    case Player.STATE_ENDED:
                        Logger2.debug("DEBUG", "onPlayerStateChanged: Video ended.");
                        stopPreview();

                        toggleAutoSlide(true);
                        break;
                    default:
                        break;
                }
                Player.Listener.super.onPlaybackStateChanged(playbackState);
            }
            @Override
            public void onPlayerError(PlaybackException error) {
                // Behind-live-window errors restart the preview up to three times through
                // refreshPreviewState, which schedules a new start 1500 ms later.
                if (isBehindLiveWindow(error) && retryCount < 3) {
                    retryCount = retryCount + 1;
                    stopPreview();
                    refreshPreviewState(true);
                } else {

                    stopPreview();

                    if(error!=null){
                        try{
                            if(error.getCause()!=null){
                                String errorMessage = error.getCause().getMessage();
                                // Only an HTTP InvalidResponseCodeException cause passes this
                                // cast; any other cause throws ClassCastException, the catch logs
                                // it, and no 403 retry happens.
                                int responseCode=((HttpDataSource.InvalidResponseCodeException)error.getCause()).responseCode;
                                Logger2.error("Player Error", errorMessage);
                                // A 403 response, or a 403 in the message, triggers a fresh
                                // preview attempt, at most three times. Other errors leave the
                                // poster shown.
                                if((responseCode==403 || errorMessage.contains("403")) && forbiddenRetryCount++ < 3) {
                                    refreshPreviewState(true);
                                }
                            }
                        }catch(Exception e){
                            Logger2.error("Player Error ", e.getLocalizedMessage());
                        }

                    }
                }

                // These are cleared after both branches; a retry scheduled above runs only after
                // its 1500 ms delay, by which time both flags are already false.
                OTTApplication.isPreviewShowing = false;
                OTTApplication.isPreviewStarting = false;

            }
        });

        playerView.setPlayer(player);

        Uri uri = Uri.parse(url);
        MediaSource mediaSource = buildMediaSource(uri);
        // The first flag resets the position and the second keeps the player state.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);

    }


    /**
     * Volume 0 goes to full and any other level goes to 0, and the choice is stored in the static
     * sound flag used by every later preview.
     */
    private void toggleMute(View view) {
        if (player != null) {
            if (player.getVolume() == 0f) {
                OTTApplication.isPreviewSoundOn = true;
                volumeButton.setImageResource(R.drawable.volume_icon);
                player.setVolume(1.0f);
            } else {
                OTTApplication.isPreviewSoundOn = false;
                volumeButton.setImageResource(R.drawable.mute_icon);
                player.setVolume(0f);
            }
        }
    }

    // Jumps from the wrap-around pages to their real counterparts once scrolling stops.
    private void setupLoopingPager(int totalItems, ViewPager2 pager) {
        loopingPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // With three cards the pager holds five items: settling on 4 jumps to 1 and
                    // settling on 0 jumps to 3, both without animation, and each jump fires
                    // onPageSelected again for the real page.
                    if (pager.getCurrentItem() == totalItems - 1) {
                        pager.setCurrentItem(1, false);
                    } else if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem(totalItems - 2, false);
                    }
                }
            }
        };
        pager.registerOnPageChangeCallback(loopingPageCallback);
    }

    /**
     * Relies on the views cached by startPreviewPlayback; it marks a preview as showing for all
     * banners.
     */
    private void showPlayerUi() {
        playerView.requestFocus();
        playerView.setVisibility(View.VISIBLE);
        volumeButton.setVisibility(View.VISIBLE);
        playerView.setAlpha(1f);
        posterImage.setVisibility(View.GONE);
        partnerIconView.setVisibility(View.GONE);
        premiumBadge.setVisibility(View.GONE);
        markerBadge.setVisibility(View.GONE);
        OTTApplication.isPreviewShowing = true;
    }

    /**
     * Both static flags are cleared even when no player exists; the player is released and the
     * poster views restored only when a player is present.
     */
    private void stopPreview() {
        OTTApplication.isPreviewShowing = false;
        OTTApplication.isPreviewStarting=false;

        if (player != null) {
            traceCardDetailsOnly(playerView.getContext());
            isPlayerReady = false;
            try{
                // Failures while seeking, clearing the surface or releasing are caught and
                // ignored.
                player.seekTo(0);
                player.clearVideoSurface();
                player.release();
                player = null;
            }catch (Exception ignored){

            }

            // INVISIBLE rather than GONE keeps the player's layout space while the poster shows
            // again.
            playerView.setVisibility(View.INVISIBLE);
            volumeButton.setVisibility(View.INVISIBLE);
            posterImage.setVisibility(View.VISIBLE);

            if(adapter.hasLiveBadge)
            liveBadge.setVisibility(View.VISIBLE);

            if(adapter.hasPartnerIcon)
            partnerIconView.setVisibility(View.VISIBLE);

            if(hasPrimaryButton)
            primaryButton.setVisibility(View.VISIBLE);
            if(hasSecondaryButton)
            secondaryButton.setVisibility(View.VISIBLE);

            // Only one badge is restored, in priority order premium, free, other; a card flagged
            // both premium and free gets only the premium badge.
            if(adapter.hasPremiumBadge)
                premiumBadge.setVisibility(View.VISIBLE);
            else if(adapter.hasFreeBadge)
            freeBadge.setVisibility(View.VISIBLE);
            else if(adapter.hasOtherBadge)
                markerBadge.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The visible branch always releases the current player first, then looks for a preview URL on
     * the current card; each path that ends without scheduling a preview re-arms auto-slide
     * instead.
     */
    private void refreshPreviewState(boolean isVisible) {
        if (!isVisible) {
            stopPreview();
            toggleAutoSlide(false);
            previewHandler.removeCallbacksAndMessages(null);
        } else {
            stopPreview();
            if (OTTApplication.isPreviewShowing)
                return;
            Card card = null;
            // currentPage indexes the wrapped list, so the size check is made against
            // buildCardList.
            if (buildCardList() != null && currentPage < buildCardList().size()) {
                card = (Card) buildCardList().get(currentPage);
            }
            if (card == null) {
                return;
            }

            SdkProvider.Companion sdkProvider = SdkProvider.Companion;
            // When the preference manager exists but nobody is logged in, previews are skipped and
            // only auto-slide runs.
            if (sdkProvider.initPreferenceManager(OTTApplication.getCurrentContext()) != null
                    && sdkProvider.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                toggleAutoSlide(true);
                return;
            }
            // Only SNEAK_PEAK_POSTER cards can preview. Each hover element is checked: one with
            // the key "previewurl", ignoring case, schedules a preview, and every other element
            // calls toggleAutoSlide(true), which clears and re-posts the timer. The slide timer
            // and a scheduled preview can both be pending; the READY state cancels the timer.
            if (!TextUtils.isEmpty(card.getCardType())
                    && PosterType.getPosterType(card.getCardType()) == PosterType.SNEAK_PEAK_POSTER) {
                if (card.getHover() != null && card.getHover().getElements() != null && card.getHover().getElements().size() > 0) {
                    String videoUrl = "";
                    for (int i = 0; i < card.getHover().getElements().size(); i++) {
                        if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("previewurl")) {
                            videoUrl = card.getHover().getElements().get(i).getValue();

                            // An empty URL or the global sneak-peek block falls back to
                            // auto-sliding.
                            if (!TextUtils.isEmpty(videoUrl) && !OTTApplication.isSneakPeekBlocked) {
                                previewHandler.removeCallbacksAndMessages(null);
                                schedulePreview(true, videoUrl);
                            } else {
                                toggleAutoSlide(true);
                            }
                        } else {
                            toggleAutoSlide(true);
                        }
                    }

                } else {
                    toggleAutoSlide(true);
                }
            } else {
                toggleAutoSlide(true);
            }
        }

    }

    /**
     * Inner class, so each holder is tied to the model that created it in createNewHolder;
     * bindView looks up the banner's views by id.
     */
    public class BannerHolder extends EpoxyHolder {

        ViewPager2 pager;
        LinearLayout indicatorLayout;
        RelativeLayout headerLayout;
        ImageView moreArrow;
        TextView titleView;
        ImageView channelLogo;

        @Override
        protected void bindView(View itemView) {
            pager = (ViewPager2) itemView.findViewById(R.id.sneak_peak_banner_pager);
            indicatorLayout = (LinearLayout) itemView.findViewById(R.id.sneak_peak_banner_indicator);
            headerLayout = (RelativeLayout)itemView.findViewById(R.id.header_layout);
            channelLogo = (ImageView) itemView.findViewById(R.id.channel_logo);
            titleView = (TextView) itemView.findViewById(R.id.text_title);
            moreArrow = (ImageView) itemView.findViewById(R.id.header_layout_more_arrow);

        }
    }


    /**
     * Appends count dots. Only a partner-banner currentCard sets the image here, so getCardType
     * must be non-null when currentCard is set; in bindPager, updateIndicators right after gives
     * every dot its image.
     */
    private void addIndicatorDots(Context context, LinearLayout layout, int count) {
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);

            if(currentCard!=null)
            {
                if(currentCard.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
                    dot.setImageResource(R.drawable.pager_indicator_unselected);
                }
            }
            // setPadding works in pixels, so the dot gap does not scale with screen density.
            dot.setPadding(6, 0, 6, 0);
            layout.addView(dot);
        }
    }

    /**
     * An index outside 0 to childCount - 1, such as -1 or cards.size(), leaves every dot
     * unselected.
     */
    private void updateIndicators(LinearLayout layout, int selectedIndex) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ImageView dot = (ImageView) layout.getChildAt(i);
            if(selectedIndex == i){
                dot.setImageResource(R.drawable.pager_indicator_selected);
            }else {
                dot.setImageResource(R.drawable.pager_indicator_unselected);
            }
        }
    }


    /**
     * The PlayerView is built with the model's MainActivity context and added into the current
     * item's container, which is kept in playerContainer so onScrolled and onUnbind can hide or
     * empty it.
     */
    private void attachPlayerView(PosterAdapter2.PosterHolder itemHolder) {
        PlayerView view = new PlayerView(context);
        playerContainer = itemHolder.playerView;
        playerContainer.addPlayerView(view);
        playerContainer.setVisibility(View.VISIBLE);
    }


    private void traceCardDetailsOnly(Context context) {
        if((pageId!=null && pageId.trim().length()>0)) {}
        if (currentCard != null && currentCard.getTarget() != null && currentCard.getTarget().getPageAttributes() != null) {
            if (currentCard.getDisplay().getTitle() != null && currentCard.getDisplay().getTitle().trim().length() > 0)
            {}
            if (currentCard.getTarget().getPageAttributes().getGenre() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getLanguage() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getNetworkName() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getId() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getTvShowName() != null)
            {}

            if (currentCard.getTarget() != null && currentCard.getTarget().getPageAttributes() != null) {
                String mediaType = currentCard.getTarget().getPageAttributes().getContentType();
                if (mediaType != null && (mediaType.equalsIgnoreCase(AppConstants.liveTypeLabel) || mediaType.equalsIgnoreCase(AppConstants.liveTvLabel) || mediaType.equalsIgnoreCase(AppConstants.epgLabel) || mediaType.equalsIgnoreCase(AppConstants.channelLabel))) {
                } else {
                    String action = currentCard.getTarget().getPageAttributes().getMediaContentType();
                }
            }
        }
    }


    private void traceCardDetails(Context context) {
        if((pageId!=null && pageId.trim().length()>0)) {}
        if (currentCard != null && currentCard.getTarget() != null && currentCard.getTarget().getPageAttributes() != null) {
            if (currentCard.getDisplay().getTitle() != null && currentCard.getDisplay().getTitle().trim().length() > 0)
            {}
            if (currentCard.getTarget().getPageAttributes().getGenre() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getLanguage() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getNetworkName() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getId() != null)
            {}
            if (currentCard.getTarget().getPageAttributes().getTvShowName() != null)
            {}

            if (currentCard.getTarget() != null && currentCard.getTarget().getPageAttributes() != null) {
                String mediaType = currentCard.getTarget().getPageAttributes().getContentType();
                if (mediaType != null && (mediaType.equalsIgnoreCase(AppConstants.liveTypeLabel) || mediaType.equalsIgnoreCase(AppConstants.liveTvLabel) || mediaType.equalsIgnoreCase(AppConstants.epgLabel) || mediaType.equalsIgnoreCase(AppConstants.channelLabel))) {
                } else {
                    String action = currentCard.getTarget().getPageAttributes().getMediaContentType();
                }
            }
        }
    }

    /**
     * True only when the context is set, tabPosition equals the activity's bottom tab, and either
     * the activity is not showing a view-pager fragment or viewPagerTab equals its current tab;
     * for example, tabPosition 2 on bottom tab 2 with no view-pager fragment returns true whatever
     * viewPagerTab holds.
     */
    private boolean isOnVisibleTab() {

        if (context != null  && tabPosition == ((MainActivity) context).getCurrentBottomTabPosition() &&
                (!((MainActivity) context).isViewPagerFragment || viewPagerTab == ((MainActivity) context).getViewPagerFragmentCurrentTab())) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * A bandwidth meter is built only when requested; otherwise null is passed to the
     * application's data source factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? new DefaultBandwidthMeter.Builder(OTTApplication.getAppContext()).build() : null;
        DataSource.Factory factory = OTTApplication.getInstance().createDefaultDataSourceFactory(bandwidthMeter);
        return factory;
    }

    /**
     * The stream type is inferred from the URI, for example a .m3u8 path as HLS and a .mpd path as
     * DASH. HLS and progressive sources get a bandwidth-metered data source, DASH and
     * SmoothStreaming do not, and any other type throws IllegalStateException, which
     * startPreviewPlayback does not catch.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, "");

        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                DataSource.Factory dataSourceFactoryDash = buildDataSourceFactory(false);
                DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(dataSourceFactoryDash);
                mediaSource = dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                DataSource.Factory dataSourceFactorySS = buildDataSourceFactory(false);
                SsMediaSource.Factory ssMediaSourceFactory = new SsMediaSource.Factory(dataSourceFactorySS);
                mediaSource = ssMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                DataSource.Factory dataSourceFactoryHLS = buildDataSourceFactory(true);
                HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactoryHLS);
                mediaSource = hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:

                DataSource.Factory dataSourceFactoryOTH = buildDataSourceFactory(true);
                ProgressiveMediaSource.Factory pMediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactoryOTH);
                mediaSource = pMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {
                throw new IllegalStateException("Unsupported type:" + type);
            }
        }
        return mediaSource;
    }


}
