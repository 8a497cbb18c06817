/*
 * Runs a paged banner carousel inside an Epoxy list row: bind wraps the card list with a copy of
 * the last card in front and the first card at the end, hands it to a ViewPager2 adapter, and
 * jumps between the copies and the real cards so paging wraps around. Each page selection stops
 * any preview and calls startPlayback, which either posts a delayed preview through
 * schedulePreview and playPreview or posts the next auto-scroll step. The player, currentIndex,
 * currentCard and the adapter-reported currentHolder are shared by the pager callbacks, the player
 * listener, the broadcast receiver and the click listeners. Taps fill the EventPayload singleton
 * and analytics before calling clickListener.onCardClicked, and unbind undoes what bind
 * registered.
 */
package app.poster;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.CardCallbacks;
import app.callbacks.PartnerBannerListener;

import adapters.PartnerBannerAdapter;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import analytics2.EventPayload;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one carousel's state between bind and unbind. position, title and items are read during
 * bind, so they take effect only when set before it.
 */
public class TopPartnerBannerRow extends EpoxyModelWithHolder<TopPartnerBannerRow.BannerHolder> {

    /**
     * Static, so one timestamp is shared by every instance of this model: a watch-button tap on
     * any carousel row blocks watch taps on all of them for the next second.
     */
    private static long lastClickTime = 0;
    public int pageIndex;
    public String title;
    public CardCallbacks clickListener;
    /**
     * Chooses the analytics labels: 0 gives the "Top Banners" and "Carousel" pair, and any other
     * value gives the content-banner pair. In bind, a value of 2 or more adds 50 pixels of top
     * padding to the pager.
     */
    public int position;
    /**
     * viewPagerTab is compared with the activity's current view-pager tab, and tabPosition with
     * its current bottom tab, in isPageVisible. The view-pager tab only matters when the activity
     * reports a view-pager screen.
     */
    public int viewPagerTab;
    public int tabPosition;
    public Fragment contentFragment;
    /**
     * The card on the selected pager page, taken from the looped list in onPageSelected. It stays
     * null until the first selection, and hasPreviewUrl and sendCardAnalytics dereference it, so
     * they need a page to have been selected first.
     */
    public Card currentCard = null;
    /**
     * URL most recently handed to playPreview.
     */
    String previewId = "";
    /**
     * These view fields are copied from the page holder in playPreview, so stopPlayback and
     * resetPlayerViews act on the page that started the preview even after currentHolder has moved
     * to another page.
     */
    private ImageView thumbnail;
    private ProgressBar progressBar;
    private ImageView muteIcon;
    private ImageView freeBadge;
    private ImageView premiumBadge;
    private ImageView freeBadge2;
    private ImageView premiumBadge2;
    private ImageView partnerIcon;
    private ImageView partnerIconAlt;
    private StyledPlayerView playerView;
    /**
     * Non-null only from playPreview until stopPlayback releases it; stopPlayback uses the null
     * check as its sign that a preview is running.
     */
    public ExoPlayer player;
    public AppCompatButton favouriteButton;
    public AppCompatButton actionButton;
    public String pendingTitle;
    public String bannerTag;
    String contentTypeLabel = "";
    String contentIdLabel = "";
    String lastStatus = "false";
    String lastSeasonId = "-1";
    String lastEpisodeId = "-1";
    /**
     * Passed as the item position in the payload and as the second argument of onCardClicked.
     */
    int rowIndex;
    /**
     * Raw card list from setItems. buildLoopItems derives the pager list from it, so pager
     * positions are offset by one from the indexes here.
     */
    List items;
    /**
     * Replaced on every bind. stopPlayback reads its partner-icon and badge flags to decide which
     * overlays to restore.
     */
    private PartnerBannerAdapter adapter = null;
    /**
     * Index into the looped pager list, not into items: with three cards, 1 is the first real
     * card, and 0 and 4 are the copies.
     */
    int currentIndex = 0;
    /**
     * Set only when the pager's context is a MainActivity; isPageVisible reports false while it is
     * null.
     */
    private Context activityContext = null;
    /**
     * Set by onVisibilityChanged; playPreview refuses to start while it is false.
     */
    private boolean inViewport = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs
     * this model. schedulePreview and playPreview clear it before posting, which keeps at most one
     * preview pending.
     */
    private Handler previewHandler = new Handler();
    public ViewPager2 pager = null;
    /**
     * Receiver from the latest registerReceiver call; unbind unregisters whatever this field holds
     * at that time.
     */
    private BroadcastReceiver screenReceiver;
    private BannerHolder holder;
    /**
     * Page holder reported by the adapter through holderListener. The runnable posted by
     * schedulePreview reads it when it runs, not when it is posted.
     */
    private PartnerBannerAdapter.PartnerBannerViewHolder currentHolder;
    private PartnerBannerListener holderListener;
    boolean loaded = false;
    /**
     * hasButtonText and favouriteVisible are reset for each card in applyCardHover. stopPlayback
     * reads them to decide whether the watch and list buttons come back after a preview.
     */
    boolean hasButtonText = false;
    boolean favouriteVisible = false;
    boolean isPreviewing = false;
    boolean isSeeking = false;
    boolean pagerInitialized = false;
    boolean playerReady = false;
    boolean hasPreviewPlayed = false;
    /**
     * Counts restarts caused by a behind-live-window error; the player listener allows another one
     * only while the count is below three.
     */
    private int retryCount = 0;
    /**
     * Counts restarts after a 403 response. onPlayerError compares it with a post-increment, so
     * the counts 0, 1 and 2 pass and a fourth such error does not restart.
     */
    private int forbiddenRetryCount = 0;

    /**
     * Created lazily in bind or onFavouriteClick from the application's current context.
     */
    private OttSDK ottSdk;

    /**
     * These flags are filled by applyCardHover from the current card's hover elements and are
     * reset at the start of each call. toggleFavourite reads isFavourite to choose between remove
     * and add.
     */
    private boolean showFavouriteButton;
    private boolean hasFavouriteHoverText;
    /**
     * Replaces the word "favourites" in the sign-in toast text.
     */
    private String favouriteListName = "My BingeList";
    private boolean isFavourite;
    private String favouriteHoverText = "";
    /**
     * Read only by the watch-button listener. A poster tap or an accepted watch tap clears it, and
     * resumeRunnable sets it again one second later, so watch taps during that second are ignored.
     * It does not gate the auto-scroll runnable.
     */
    private boolean autoScrollEnabled = true;
    /**
     * Holds at most one pending auto-scroll step, because scheduleAutoScroll clears it before
     * posting.
     */
    private Handler autoScrollHandler = new Handler();
    /**
     * Built in bind and nulled in unbind; a null value makes scheduleAutoScroll(true) do nothing.
     */
    private Runnable autoScrollRunnable;
    private Runnable previewRunnable;
    /**
     * Looped copy of items, rebuilt by every buildLoopItems call. The idle-scroll jump in bind
     * uses its size to find the copy pages.
     */
    private List expandedItems;
    private boolean pageChangeEnabled = true;
    private ViewPager2.OnPageChangeCallback pageChangeListener;
    /**
     * True from the first STATE_READY of a preview until stopPlayback, so prepareSurface runs once
     * per preview even if the player re-enters READY after buffering.
     */
    private boolean playbackStarted = false;
    private int scrollState = 0;
    private Handler resumeHandler = new Handler();
    /**
     * Posted one second after a poster or watch tap to re-enable watch taps.
     */
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            autoScrollEnabled = true;
        }
    };

    /**
     * Milliseconds between auto-scroll steps, taken from the configs in bind.
     */
    private int autoScrollDelay;

    private void prepareSurface(Context holderContext) {
    }

    private void releaseSurface(Context holderContext) {
    }

    /**
     * Sets listeners on the poster, watch button and player view of currentHolder as it is at call
     * time, so it must run after the adapter has reported a holder. The card argument is used only
     * for sendCardAnalytics; the payload fields read currentCard when the tap happens.
     */
    private void attachClickListeners(Context context, Card card) {
        currentHolder.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCardAnalytics(card);
                // The view's context is cast to MainActivity, so these listeners work only in that
                // activity; any other context throws ClassCastException.
                MainActivity activity = (MainActivity) view.getContext();
                Fragment currentFragment = activity.getCurrentFragment();
                // The source screen comes from the details fragment when one is showing and is
                // cleared otherwise, so a value from an earlier tap is not carried over.
                if (currentFragment instanceof DetailsFragment) {
                    DetailsFragment detailsFragment = (DetailsFragment) currentFragment;
                    String source = detailsFragment.getSavedSourceDetails();
                    EventPayload.getInstance().setSourceScreen(source);
                } else {
                    EventPayload.getInstance().setSourceScreen("");
                }
                EventPayload.getInstance().setItemPosition(rowIndex);
                EventPayload.getInstance().setViewId(position);
                // Shadows the card argument captured above with the card selected at tap time.
                Card card = currentCard;
                if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getContentID());
                    EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
                    EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
                    String type = card.getTarget().getPageAttributes().getContentType();
                    // Four live-style content types, compared ignoring case, collapse into the one
                    // live action label; other types use the media content type.
                    if (type != null && (type.equalsIgnoreCase(AppConstants.liveTypeLabel)
                            || type.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || type.equalsIgnoreCase(AppConstants.epgLabel)
                            || type.equalsIgnoreCase(AppConstants.channelLabel))) {
                        EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                    } else {
                        EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                    }
                    // This second branch overwrites the action just set. A card with a preview URL
                    // reports the preview label and the preview network name; any other card
                    // reports the media content type and its own network name. For a live card
                    // without a preview, the live label set above is therefore replaced by the
                    // media content type.
                    if (hasPreviewUrl()) {
                        EventPayload.getInstance().setExtra(AppConstants.previewNetworkName.toString());
                        EventPayload.getInstance().setAction(AppConstants.previewLabel);
                    } else {
                        EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                        EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
                    }
                    // The access type comes from the pay type and the transactional flag: "P" with
                    // "true" gives tvod, "P" with any other flag gives svod, and any other pay
                    // type, including null, gives avod.
                    String access = null;
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            access = AppConstants.tvodLabel;
                        } else {
                            access = AppConstants.svodLabel;
                        }
                    } else {
                        access = AppConstants.avodLabel;
                    }
                    EventPayload.getInstance().setValue(access);
                    EventPayload.getInstance().setSubcategory(card.getTarget().getPageAttributes().getLanguage());
                    // Uses the same pay-type test as the access value, so tvod and svod cards are
                    // labelled "paid" and avod cards "free".
                    String label = null;
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        label = "paid";
                    } else {
                        label = "free";
                    }
                    EventPayload.getInstance().setLabel(label);
                }
                // Blocks watch-button taps for one second after a poster tap, through
                // autoScrollEnabled and resumeRunnable.
                autoScrollEnabled = false;
                resumeHandler.postDelayed(resumeRunnable, 1000L);
                clickListener.onCardClicked(currentCard, rowIndex);
            }
        });

        currentHolder.watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card analytics are sent before the debounce check, so a tap rejected below still
                // records them.
                sendCardAnalytics(card);

                // Debounce against the shared static timestamp. After an accepted tap at 5000 ms
                // of elapsed time, a tap at 5600 ms returns here because 600 is below 1000, and a
                // tap at 6100 ms passes.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // A tap that passes the debounce still does nothing while a poster tap or an
                // earlier watch tap has cleared this flag within the last second.
                if (autoScrollEnabled) {

                    autoScrollEnabled = false;
                    resumeHandler.postDelayed(resumeRunnable, 1000L); // Resume after 1 second

                    if (position == 0) {
                        EventPayload.getInstance().setSearchKeyword("Top Banners");
                        EventPayload.getInstance().setReferrer("Carousel");
                    } else {
                        EventPayload.getInstance().setReferrer("static banner");
                        EventPayload.getInstance().setSearchKeyword("content banner");
                    }
                    EventPayload.getInstance().setItemPosition(rowIndex);
                    EventPayload.getInstance().setViewId(position);
                    String appIdentifier = position == 0 ? "Top Banners" : "content banner";
                    EventPayload.getInstance().setAppIdentifier(appIdentifier);
                    Card card = currentCard;
                    if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                        // The media id is the display title, or an empty string when the title is
                        // null or only whitespace.
                        String itemName = currentCard.getDisplay().getTitle() != null &&
                                currentCard.getDisplay().getTitle().trim().length() > 0 ? currentCard.getDisplay().getTitle() : "";
                        EventPayload.getInstance().setMediaId(itemName);
                        EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getContentID());
                        EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
                        EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
                        String type = card.getTarget().getPageAttributes().getContentType();
                        if (type != null && (type.equalsIgnoreCase(AppConstants.liveTypeLabel)
                                || type.equalsIgnoreCase(AppConstants.liveTvLabel)
                                || type.equalsIgnoreCase(AppConstants.epgLabel)
                                || type.equalsIgnoreCase(AppConstants.channelLabel))) {
                            EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                        } else {
                            EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                        }
                        if (hasPreviewUrl()) {
                            EventPayload.getInstance().setExtra(AppConstants.previewNetworkName.toString());
                            EventPayload.getInstance().setAction(AppConstants.previewLabel);
                        } else {
                            EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
                        }
                        String access = null;
                        if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                            if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                                access = AppConstants.tvodLabel;
                            } else {
                                access = AppConstants.svodLabel;
                            }
                        } else {
                            access = AppConstants.avodLabel;
                        }
                        EventPayload.getInstance().setValue(access);
                        EventPayload.getInstance().setSubcategory(card.getTarget().getPageAttributes().getLanguage());
                        String label = null;
                        if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                            label = "paid";
                        } else {
                            label = "free";
                        }
                        EventPayload.getInstance().setLabel(label);
                    }
                    // Sends only when currentCard is also a Banner instance, since
                    // sendBannerAnalytics ignores anything else.
                    sendBannerAnalytics(currentCard);
                    // The event-duration slot carries the watch button's visible text.
                    EventPayload.getInstance().setEventDuration(currentHolder.watchButton.getText().toString());
                    clickListener.onCardClicked(currentCard, rowIndex);
                }
            }
        });

        // Unlike the poster listener, this one also sets the section keyword and app identifier,
        // and it stops the preview before handing the card to the click listener.
        currentHolder.playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCardAnalytics(card);

                if (position == 0) {
                    EventPayload.getInstance().setSearchKeyword("Top Banners");
                    EventPayload.getInstance().setReferrer("Carousel");
                } else {
                    EventPayload.getInstance().setReferrer("static banner");
                    EventPayload.getInstance().setSearchKeyword("content banner");
                }

                MainActivity activity = (MainActivity) view.getContext();
                Fragment currentFragment = activity.getCurrentFragment();
                if (currentFragment instanceof DetailsFragment) {
                    DetailsFragment detailsFragment = (DetailsFragment) currentFragment;
                    String source = detailsFragment.getSavedSourceDetails();
                    // When the details screen has a saved source, its saved sub-source replaces
                    // the keyword chosen above.
                    if (!TextUtils.isEmpty(source)) {
                        String sourceSection = detailsFragment.getSavedSubSourceDetails();
                        EventPayload.getInstance().setSearchKeyword(sourceSection);
                    }
                    EventPayload.getInstance().setSourceScreen(source);
                } else {
                    EventPayload.getInstance().setSourceScreen("");
                }

                EventPayload.getInstance().setItemPosition(rowIndex);
                EventPayload.getInstance().setViewId(position);
                String appIdentifier = position == 0 ? "Top Banners" : "content banner";
                EventPayload.getInstance().setAppIdentifier(appIdentifier);
                Card card = currentCard;
                if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                    String itemName = currentCard.getDisplay().getTitle() != null &&
                            currentCard.getDisplay().getTitle().trim().length() > 0 ? currentCard.getDisplay().getTitle() : "";
                    EventPayload.getInstance().setMediaId(itemName);
                    EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getContentID());
                    EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
                    EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
                    String type = card.getTarget().getPageAttributes().getContentType();
                    if (type != null && (type.equalsIgnoreCase(AppConstants.liveTypeLabel)
                            || type.equalsIgnoreCase(AppConstants.liveTvLabel)
                            || type.equalsIgnoreCase(AppConstants.epgLabel)
                            || type.equalsIgnoreCase(AppConstants.channelLabel))) {
                        EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                    } else {
                        EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                    }
                    if (hasPreviewUrl()) {
                        EventPayload.getInstance().setExtra(AppConstants.previewNetworkName.toString());
                        EventPayload.getInstance().setAction(AppConstants.previewLabel);
                    } else {
                        EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                        EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
                    }
                    String access = null;
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            access = AppConstants.tvodLabel;
                        } else {
                            access = AppConstants.svodLabel;
                        }
                    } else {
                        access = AppConstants.avodLabel;
                    }
                    EventPayload.getInstance().setValue(access);
                    EventPayload.getInstance().setSubcategory(card.getTarget().getPageAttributes().getLanguage());
                    String label = null;
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        label = "paid";
                    } else {
                        label = "free";
                    }
                    EventPayload.getInstance().setLabel(label);
                }
                // Releases the player and restores the poster before navigation, so the preview
                // does not keep playing behind the next screen.
                stopPlayback();
                clickListener.onCardClicked(currentCard, rowIndex);
            }
        });
    }

    private void attachPlayer(Context holderContext, ExoPlayer player, Boolean muted) {
    }

    /**
     * Walks the whole cause chain, so a BehindLiveWindowException wrapped inside an IOException
     * inside the PlaybackException still returns true. An error with no cause returns false.
     */
    private boolean isBehindLiveWindow(PlaybackException e) {
        if (e.getCause() != null) {
            Throwable cause = e.getCause();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause(); // Move deeper into the cause chain
            }
        }
        return false;
    }

    /**
     * True only for PARTNER_BANNER2 cards whose hover elements include a "previewUrl" key, matched
     * ignoring case, with a non-empty value. It reads currentCard, so a page must be selected
     * first.
     */
    private boolean hasPreviewUrl() {
        if (!TextUtils.isEmpty(currentCard.getCardType()) && PosterType.getPosterType(currentCard.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (currentCard.getHover() != null && currentCard.getHover().getElements() != null && currentCard.getHover().getElements().size() > 0) {
                for (int i = 0; i < currentCard.getHover().getElements().size(); i++) {
                    if (currentCard.getHover().getElements().get(i).getKey() != null && currentCard.getHover().getElements().get(i).getKey().equalsIgnoreCase("previewUrl")) {
                        if (!TextUtils.isEmpty(currentCard.getHover().getElements().get(i).getValue())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Makes sure the SDK and configs are loaded, then shows a sign-in toast and stops when no user
     * is logged in. Otherwise the favourite state is toggled on the server through
     * toggleFavourite.
     */
    private void onFavouriteClick(Context context, final PartnerBannerAdapter.PartnerBannerViewHolder holder, final Card card, View v) {
        if (ottSdk == null) {
            ottSdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());
        }
        SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        if (ottSdk.getPreferenceManager().getLoggedUser() == null) {
            Activity activity = (MainActivity) context;
            if (activity != null || !activity.isFinishing()) {
                // The toast text is the sign-in string with the word "favourites" replaced by
                // favouriteListName.
                Toast.makeText(context, context.getResources().getString(R.string.favourites_signin_toadd).replace("favourites", favouriteListName), Toast.LENGTH_LONG).show();
                return;
            }
        }
        toggleFavourite(holder, card);
    }

    /**
     * Switches between silent and full volume and records the choice in the application-wide
     * isFirstRun flag. playPreview reads that flag to pick the starting volume and icon of the
     * next preview.
     */
    private void toggleMute(View v) {
        if (player != null) {
            if (player.getVolume() == 0f) {
                OTTApplication.isFirstRun = true; // Allow sound for future videos
                muteIcon.setImageResource(R.drawable.volume_icon);
                player.setVolume(1f);
            } else {
                OTTApplication.isFirstRun = false; // Keep muting for next video
                muteIcon.setImageResource(R.drawable.mute_icon);
                player.setVolume(0f);
            }
        }
    }

    /**
     * Pads the list for wrap-around paging: items [A, B, C] give [C, A, B, C, A]. A one-card list
     * is returned as is without touching expandedItems. A null or empty list, or one whose first
     * entry is not a Card, gives an empty list. Each call allocates a new list and replaces
     * expandedItems.
     */
    public List buildLoopItems() {
        if (items != null && items.size() == 1) {
            // Single item: no looping needed
            return items;
        }
        expandedItems = new ArrayList<>();
        if (items != null && items.size() > 0 && items.get(0) instanceof Card) {
            // Pad both ends so the pager can wrap around
            expandedItems.add((Card) items.get(items.size() - 1));
            for (Object item : items) {
                // Every entry is cast to Card, so a mixed list throws ClassCastException at the
                // first non-Card entry.
                expandedItems.add((Card) item);
            }
            expandedItems.add((Card) items.get(0));
        }
        return expandedItems;
    }

    /**
     * Rewires the tap listeners for the newly selected card, resets the favourite and button
     * flags, and sets the page's aspect ratio from the card type. For PARTNER_BANNER2 cards it
     * also reads the hover elements to set up the watch and list buttons. The flags it leaves feed
     * stopPlayback and toggleFavourite.
     */
    private void applyCardHover(Context context, Card card, PartnerBannerAdapter.PartnerBannerViewHolder holder) {
        attachClickListeners(context, card);
        showFavouriteButton = false;
        hasFavouriteHoverText = false;
        isFavourite = false;
        hasButtonText = false;
        favouriteVisible = false;
        // PARTNER_BANNER and PARTNER_BANNER2 each take their aspect ratio from a fraction
        // resource; other card types keep whatever ratio the container already has.
        if (!TextUtils.isEmpty(card.getCardType()) && card.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {

            FixedAspectRatioRelativeLayout container = holder.thumbnailContainer;
            float ratio = container.getContext().getResources().getFraction(
                    R.fraction.partner_autoplay_banner_aspect_ratio, 1, 1);
            container.setmAspectRatio(ratio);
        } else if (!TextUtils.isEmpty(card.getCardType()) && card.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())) {

            FixedAspectRatioRelativeLayout container = holder.thumbnailContainer;
            float ratio = container.getContext().getResources().getFraction(
                    R.fraction.bigger_roller_poster_aspect_ratio, 1, 1);
            container.setmAspectRatio(ratio);
        }
        if (!TextUtils.isEmpty(card.getCardType()) && PosterType.getPosterType(card.getCardType()) == PosterType.PARTNER_BANNER2) {
            // Every element is checked against all four keys. When a key repeats, the last
            // matching element decides isFavourite, and the last non-empty button text stays on
            // the button.
            if (card.getHover() != null && card.getHover().getElements() != null && card.getHover().getElements().size() > 0) {
                for (int i = 0; i < card.getHover().getElements().size(); i++) {
                    if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("showfavouritebutton")) {
                        if (card.getHover().getElements().get(i).getValue() != null && card.getHover().getElements().get(i).getValue().equalsIgnoreCase("true")) {
                            // These flags are reset above for each card.
                            showFavouriteButton = true;
                        }
                    }
                    if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("favonhovertext")) {
                        if (!TextUtils.isEmpty(card.getHover().getElements().get(i).getValue())) {
                            hasFavouriteHoverText = true;
                            favouriteHoverText = card.getHover().getElements().get(i).getValue();
                        }
                    }
                    if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("isfavourite")) {
                        if (!TextUtils.isEmpty(card.getHover().getElements().get(i).getValue()) && card.getHover().getElements().get(i).getValue().equalsIgnoreCase("true")) {
                            isFavourite = true;
                        } else
                            isFavourite = false;
                    }
                    // A non-empty button text shows the watch button; an empty or missing one
                    // leaves its visibility as the holder had it.
                    if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("buttontext")) {
                        if (card.getHover().getElements().get(i).getValue() != null && !card.getHover().getElements().get(i).getValue().isEmpty()) {
                            holder.watchButton.setText(card.getHover().getElements().get(i).getValue());
                            holder.watchButton.setVisibility(View.VISIBLE);
                            hasButtonText = true;
                        }
                    }
                }
                if (!TextUtils.isEmpty(card.getCardType()) && PosterType.getPosterType(card.getCardType()) == PosterType.PARTNER_BANNER2) {
                    // The list button appears only when showfavouritebutton is "true" and
                    // favonhovertext is non-empty. For example, showfavouritebutton=true,
                    // favonhovertext set and isfavourite=true shows it with the filled heart;
                    // without favonhovertext it stays as it was.
                    if (showFavouriteButton && hasFavouriteHoverText) {
                        holder.myListButton.setVisibility(View.VISIBLE);
                        favouriteVisible = true;
                        if (isFavourite) {
                            holder.myListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_selected, 0, 0, 0);

                        } else {
                            holder.myListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart, 0, 0, 0);
                        }
                    }
                    // The click listener is set for every PARTNER_BANNER2 card with hover
                    // elements, whether or not the button was made visible above.
                    holder.myListButton.setOnClickListener(view -> {
                        onFavouriteClick(context, holder, card, view);
                    });
                }
            }
        }
    }

    /**
     * Starts a preview of url in the given page holder. After the visibility and application-flag
     * checks it hides the poster, copies the holder's views into fields, builds a new player, sets
     * its volume, attaches the listener, and prepares and starts the media. It does not release an
     * existing player itself; startPlayback runs stopPlayback before scheduling it.
     */
    private void playPreview(final String url, PartnerBannerAdapter.PartnerBannerViewHolder currentHolder2) {
        boolean pagerVisible = isPageVisible();
        if (!pagerVisible)
            return;
        if (!inViewport) return;
        // If either of these application-wide flags is set, no preview starts.
        if (OTTApplication.isPushEnabled) return;
        if (OTTApplication.isNetworkReady) return;
        // Drops any other preview still queued, since this one is about to start.
        previewHandler.removeCallbacksAndMessages(null);
        if (currentHolder2 == null) return;
        // The poster is hidden as soon as the preview starts; the other overlays stay until the
        // player reaches READY and resetPlayerViews runs.
        currentHolder2.posterImage.setVisibility(View.GONE);
        previewId = url;
        thumbnail = currentHolder2.posterImage;
        progressBar = currentHolder2.progressBar;
        muteIcon = currentHolder2.muteButton;
        freeBadge = currentHolder2.freeBadge;
        premiumBadge = currentHolder2.premiumBadge;
        freeBadge2 = currentHolder2.freeBadge2;
        premiumBadge2 = currentHolder2.premiumBadge2;
        partnerIcon = currentHolder2.partnerIcon;
        partnerIconAlt = currentHolder2.partnerIconAlt;
        favouriteButton = currentHolder2.myListButton;
        actionButton = currentHolder2.watchButton;
        playerView = currentHolder2.playerView;
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(currentHolder2.posterRoot.getContext(), trackSelectionFactory);
        boolean logEnabled = OTTApplication.getInstance().isPlayerLoggingEnabled();
        // Extension renderers are turned on only when the application enables player logging;
        // otherwise only the built-in renderers are used.
        int extensionMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        if (logEnabled) {
            extensionMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        }
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(currentHolder2.posterRoot.getContext())
                .setExtensionRendererMode(extensionMode);
        player = new ExoPlayer.Builder(currentHolder2.posterRoot.getContext(), renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
        playerView.setUseController(false);
        try {
            attachPlayer(playerView.getContext(), player, Boolean.FALSE);
        } catch (Exception e) {
        }
        if (muteIcon != null) {
            muteIcon.setOnClickListener(v -> toggleMute(v));
        }
        // The starting volume follows isFirstRun: true gives full volume and the volume icon,
        // false gives silence and the mute icon. Without a mute icon the player keeps its default
        // volume.
        if (muteIcon != null) {
            if (OTTApplication.isFirstRun) {
                muteIcon.setImageResource(R.drawable.volume_icon);
                player.setVolume(1f);
            } else {
                muteIcon.setImageResource(R.drawable.mute_icon);
                player.setVolume(0f);
            }
        }
        player.addListener(new Player.Listener() {
            private int playWhenReadyReason;
            private int playbackState;
            private boolean playWhenReady = false;

            @Override
            public void onIsPlayingChanged(boolean isPlaying2) {
                if (isPlaying2) {
                    ExoPlayer exoPlayer = player;
                    if (exoPlayer != null && exoPlayer.getVideoFormat() != null) {
                        Math.round(player.getVideoFormat().bitrate / 1000000f * 1024f);
                    }
                }
                Player.Listener.super.onIsPlayingChanged(isPlaying2);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady2, int reason) {
                playWhenReadyReason = reason;
                playWhenReady = playWhenReady2;
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady2, reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            // Drives the row from the player state. IDLE hides the spinner. READY hides it,
            // cancels the pending auto-scroll and swaps in the player view. ENDED releases the
            // player and posts the next auto-scroll step.
            @Override
            public void onPlaybackStateChanged(int playbackState2) {
                playbackState = playbackState2;
                if (playbackState2 == Player.STATE_IDLE) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else if (playbackState2 == Player.STATE_BUFFERING) {
                    Logger2.logDebug("DEBUG", "onPlayerStateChanged: Video buffering.");
                } else if (playbackState2 == Player.STATE_READY) {
                    Logger2.logError("DEBUG", "onPlayerStateChanged: Ready to play.");
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Cancelling here matters because startPlayback may have posted an auto-scroll
                    // alongside the preview; without it the page could advance mid-preview, and
                    // onPageSelected would then stop the preview.
                    scheduleAutoScroll(false);
                    if (!playbackStarted) {
                        prepareSurface(currentHolder2.posterRoot.getContext());
                    }
                    playbackStarted = true;
                    resetPlayerViews();
                } else if (playbackState2 == Player.STATE_ENDED) {
                    Logger2.logDebug("DEBUG", "onPlayerStateChanged: Video ended.");
                    // After the preview ends, the poster returns and the carousel moves on after
                    // autoScrollDelay.
                    stopPlayback();
                    scheduleAutoScroll(true);
                }
                Player.Listener.super.onPlaybackStateChanged(playbackState2);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // A behind-live-window error restarts the whole cycle through startPlayback, which
                // schedules the preview again after its 1.5 second delay. At most three such
                // restarts are made.
                if (isBehindLiveWindow(error) && retryCount < 3) {
                    retryCount = retryCount + 1;
                    stopPlayback();
                    startPlayback(true);
                } else {
                    // Every other error releases the player first, so the poster and overlays are
                    // back on screen whether or not a retry follows.
                    stopPlayback();
                    if (error != null) {
                        try {
                            // The cast succeeds only when the cause is an HTTP
                            // invalid-response-code error. Any other cause throws here and is only
                            // logged by the catch. A 403 restarts the cycle through startPlayback,
                            // which schedules the preview again after the preview delay, at most
                            // three times.
                            if (error.getCause() != null) {
                                String errorString = error.getCause().getMessage();
                                int responseCode = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
                                Logger2.logError("Player Error", errorString);
                                if ((responseCode == 403 || errorString.contains("403")) && forbiddenRetryCount++ < 3) {
                                    startPlayback(true);
                                }
                            }
                        } catch (Exception ex) {
                            Logger2.logError("Player Error ", ex.getLocalizedMessage());
                        }
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onSeekProcessed() {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }
        });
        // prepare with resetPosition true and resetState false starts from the beginning, and
        // setPlayWhenReady starts playback as soon as enough is buffered.
        playerView.setPlayer(player);
        MediaSource source = createMediaSource(Uri.parse(url));
        player.prepare(source, true, false);
        player.setPlayWhenReady(true);
    }

    /**
     * Listens for the application's pause and resume actions through the data helper. Resume
     * restarts the play cycle for the current page; pause releases the player and cancels both the
     * pending auto-scroll and the pending preview.
     */
    private void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.pauseBroadcastAction);
        intentFilter.addAction(AppConstants.resumeBroadcastAction);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase(AppConstants.resumeBroadcastAction)) {
                        startPlayback(true);
                    } else if (intent.getAction().equalsIgnoreCase(AppConstants.pauseBroadcastAction)) {
                        stopPlayback();
                        scheduleAutoScroll(false);
                        // Passing false only cancels; the runnable built with the empty id is
                        // never posted.
                        schedulePreview(false, "");
                    }
                }
            }
        };
        OTTApplication.getDataHelper(context).registerReceiver(screenReceiver, intentFilter);
    }

    /**
     * Sends the home-banner event with the banner's title and id, and only for Banner instances. A
     * NullPointerException while building the attributes drops the event.
     */
    private void sendBannerAnalytics(Object object) {
        if (object != null && object instanceof Banner) {
            try {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put(AnalyticsTracker2.bannerNameKey, ((Banner) object).getTitle());
                attributes.put(AnalyticsTracker2.bannerIdKey, "" + ((Banner) object).getId());
                AnalyticsTracker2.getInstance().trackEventWithAttributes(AnalyticsTracker2.homeBannerEvent, attributes);
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Builds the content-view and content-click events. Title, network name and path come from the
     * card argument with defaults, the network falling back to "-1". The per-content helper fields
     * come from currentCard, and each missing page attribute is replaced by AppConfig.defaultText.
     */
    private void sendCardAnalytics(Card card) {
        String title = AppConfig.defaultText;
        String posterItemId = AppConfig.defaultText;
        String path = AppConfig.defaultText;
        if (card != null) {
            if (card.getDisplay() != null && card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) {
                title = card.getDisplay().getTitle();
            } else {
                title = AppConfig.defaultText;
            }
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getNetworkName() != null && card.getTarget().getPageAttributes().getNetworkName().trim().length() > 0) {
                posterItemId = card.getTarget().getPageAttributes().getNetworkName();
            } else {
                posterItemId = "-1";
            }
            if (card.getTarget() != null && card.getTarget().getPath() != null && card.getTarget().getPath().trim().length() > 0) {
                path = card.getTarget().getPath().trim();
            } else {
                path = AppConfig.defaultText;
            }
        }
        // The try covers only the first block of helper fields. The producer, studios and
        // featuring block below reads currentCard outside it, so currentCard must be non-null by
        // then.
        try {
            if (currentCard.getTarget() != null && currentCard.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setTitle(currentCard.getDisplay().getTitle());
            }
            if (currentCard.getTarget() != null) {
                if (currentCard.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setEpisodeNumber(currentCard.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? currentCard.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setSeasonNumber(currentCard.getTarget().getPageAttributes().getSeasonSeqNo() != null ? currentCard.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setGenre(currentCard.getTarget().getPageAttributes().getGenre() != null ? currentCard.getTarget().getPageAttributes().getGenre() : AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setDuration(currentCard.getTarget().getPageAttributes().getContentDuration() != null ? currentCard.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setTvShowName(currentCard.getTarget().getPageAttributes().getTvShowName() != null ? currentCard.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setContentId(currentCard.getTarget().getPageAttributes().getContentID() != null ? currentCard.getTarget().getPageAttributes().getContentID() : AppConfig.defaultText);
                } else {
                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setDuration(AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setTvShowName(AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setGenre(AppConfig.defaultText);
                    AnalyticsHelper.getInstance().setContentId(AppConfig.defaultText);
                }
            }
        } catch (Exception e) {
        }
        if (currentCard.getTarget() != null && currentCard.getTarget().getPageAttributes() != null) {
            AnalyticsHelper.getInstance().setProducer(currentCard.getTarget().getPageAttributes().getProducer() != null ? currentCard.getTarget().getPageAttributes().getProducer() : AppConfig.defaultText);
            AnalyticsHelper.getInstance().setStudios(currentCard.getTarget().getPageAttributes().getStudios() != null ? currentCard.getTarget().getPageAttributes().getStudios() : AppConfig.defaultText);
            AnalyticsHelper.getInstance().setFeaturing(currentCard.getTarget().getPageAttributes().getFeaturing() != null ? currentCard.getTarget().getPageAttributes().getFeaturing() : AppConfig.defaultText);
        }
        // Two events are sent: one with the content attributes built from the three values above,
        // and one with the helper's general attributes.
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.contentViewEvent, AnalyticsHelper.getInstance().buildContentAttributes(title, posterItemId, path));
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().buildAttributes());
    }

    /**
     * Only PARTNER_BANNER and PARTNER_BANNER2 cards change the drawables, each with its own
     * selected and unselected pair. For any other card type, or while currentCard is null, the
     * indicators keep their current images. A selectedPosition that matches no child leaves every
     * indicator unselected.
     */
    private void setIndicatorImages(LinearLayout indicatorLayout, int selectedPosition) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
            if (currentCard != null && currentCard.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
                if (selectedPosition == i) {
                    indicator.setImageResource(R.drawable.pager_indicator_selected);
                } else {
                    indicator.setImageResource(R.drawable.pager_indicator_unselected);
                }
            } else if (currentCard != null && currentCard.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())) {
                if (selectedPosition == i) {
                    indicator.setImageResource(R.drawable.top_banner_indicator_selected);
                } else {
                    indicator.setImageResource(R.drawable.top_banner_indicator_unselected);
                }
            }
        }
    }

    /**
     * Shows the player view and mute icon and hides the poster, badges, buttons and partner icons.
     * It relies on playPreview having filled all these view fields.
     */
    private void resetPlayerViews() {
        playerView.requestFocus();
        playerView.setVisibility(View.VISIBLE);
        muteIcon.setVisibility(View.VISIBLE);
        playerView.setAlpha(1);
        thumbnail.setVisibility(View.GONE);
        freeBadge.setVisibility(View.GONE);
        freeBadge2.setVisibility(View.GONE);
        premiumBadge.setVisibility(View.GONE);
        premiumBadge2.setVisibility(View.GONE);
        favouriteButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        partnerIcon.setVisibility(View.GONE);
        partnerIconAlt.setVisibility(View.GONE);
    }

    /**
     * A bandwidth meter is built only when requested: HLS and progressive sources ask for one,
     * DASH and SmoothStreaming do not.
     */
    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        return OTTApplication.getInstance().createDefaultDataSourceFactory(
                useBandwidthMeter ? new DefaultBandwidthMeter.Builder(OTTApplication.getAppContext()).build() : null);
    }

    private MediaSource createMediaSource(Uri uri) {
        // With an empty override extension, the type comes from the URI itself. A path ending in
        // .m3u8 becomes HLS, .mpd becomes DASH and .ism becomes SmoothStreaming, and an
        // unrecognised path falls to the progressive source.
        int type = Util.inferContentType(uri, "");
        switch (type) {
            case C.TYPE_DASH:
                DataSource.Factory dataSourceFactoryDash = createDataSourceFactory(false);
                return new DashMediaSource.Factory(dataSourceFactoryDash).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                DataSource.Factory dataSourceFactorySS = createDataSourceFactory(false);
                return new SsMediaSource.Factory(dataSourceFactorySS).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                DataSource.Factory dataSourceFactoryHLS = createDataSourceFactory(true);
                return new HlsMediaSource.Factory(dataSourceFactoryHLS).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                DataSource.Factory dataSourceFactoryOther = createDataSourceFactory(true);
                return new ProgressiveMediaSource.Factory(dataSourceFactoryOther).createMediaSource(MediaItem.fromUri(uri));
            default:
                // Any other inferred type throws. The exception leaves playPreview after the
                // player has been built and attached to the view.
                throw new IllegalStateException("Unsupported type:" + type);
        }
    }

    /**
     * Adds one indicator per real card with 6 pixels of side padding. Only PARTNER_BANNER gets an
     * image here; bind calls setIndicatorImages right after to set the images for both banner
     * types.
     */
    private void addIndicatorViews(Context context, LinearLayout indicatorLayout, int size) {
        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(context);
            if (currentCard != null && currentCard.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
                indicator.setImageResource(R.drawable.pager_indicator_unselected);
            }
            indicator.setPadding(6, 0, 6, 0);
            indicatorLayout.addView(indicator);
        }
    }

    @Override
    protected BannerHolder createNewHolder(ViewParent parent) {
        return new BannerHolder();
    }

    /**
     * removeCallbacksAndMessages(null) clears everything queued on this handler, so at most one
     * auto-scroll is pending. Enabling does nothing once autoScrollRunnable has been cleared in unbind.
     */
    public void scheduleAutoScroll(boolean enable) {
        if (enable) {
            if (autoScrollHandler != null && autoScrollRunnable != null) {
                autoScrollHandler.removeCallbacksAndMessages(null);
                // Posts after autoScrollDelay, which bind reads from the configs. Before any bind
                // sets it, the delay is 0 and the step runs on the next pass of the looper.
                autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelay);
            }
        } else {
            if (autoScrollHandler != null) {
                autoScrollHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Replaces previewRunnable on every call, even when disabling. The runnable looks up
     * currentHolder when it runs, 1500 ms after posting, so it uses the holder of whatever page is
     * current by then.
     */
    public void schedulePreview(boolean enable, String previewId) {
        previewRunnable = new Runnable() {
            @Override
            public void run() {
                playPreview(previewId, currentHolder);
            }
        };
        if (enable) {
            if (previewHandler != null) {
                previewHandler.removeCallbacksAndMessages(null);
                previewHandler.postDelayed(previewRunnable, 1500L);
            }
        } else {
            if (previewHandler != null) {
                previewHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Restarts the cycle whenever the row is attached, so scrolling back to the row schedules a
     * fresh preview or auto-scroll.
     */
    @Override
    public void onViewAttachedToWindow(BannerHolder holder) {
        super.onViewAttachedToWindow(holder);
        stopPlayback();
        startPlayback(true);
    }

    /**
     * Releases the player and cancels the pending auto-scroll step when the row leaves the window.
     */
    @Override
    public void onViewDetachedFromWindow(BannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        startPlayback(false);
    }

    @Override
    public void onVisibilityChanged(float percentVisibility, float pixelVisibility, int heightPx, int widthPx, BannerHolder holder) {
        super.onVisibilityChanged(percentVisibility, pixelVisibility, heightPx, widthPx, holder);
        // At 15% visibility or more the row counts as in the viewport, and the play cycle restarts
        // when the row enters it.
        // Dropping below only clears the flag: a preview already playing is not stopped, and the
        // flag only blocks starting a new one in playPreview.
        if (percentVisibility >= Constants.CAROUSEL_PERCENT) {
            if (!inViewport) {
                inViewport = true;
                stopPlayback();
                startPlayback(true);
            }
        } else {
            inViewport = false;
        }
    }

    /**
     * Looks up the card at currentIndex in the looped list and schedules either a preview or an
     * auto-scroll. Each hover element gets its own decision: for elements [previewUrl=x,
     * buttontext=Watch], the first schedules the preview at 1.5 seconds and the second posts an
     * auto-scroll. READY cancels the scroll and a page change cancels the preview, so whichever
     * fires first decides what happens. Cards of other types, or without hover elements, just
     * auto-scroll.
     */
    public void startPlayback(boolean enable) {
        if (!enable) {
            stopPlayback();
            scheduleAutoScroll(false);
            return;
        }
        // Any running preview is released before the next one is scheduled, because playPreview
        // builds a new player without releasing the old one.
        stopPlayback();
        Card card;
        // When currentIndex lies beyond the looped list, the card stays null and nothing is
        // scheduled.
        if (buildLoopItems() != null && buildLoopItems().size() > currentIndex) {
            card = (Card) buildLoopItems().get(currentIndex);
        } else {
            card = null;
        }
        if (card == null) {
            return;
        }
        if (!TextUtils.isEmpty(card.getCardType()) && (PosterType.getPosterType(card.getCardType()) == PosterType.PARTNER_BANNER
                || PosterType.getPosterType(card.getCardType()) == PosterType.PARTNER_BANNER2)) {
            if (card.getHover() != null && card.getHover().getElements() != null && card.getHover().getElements().size() > 0) {
                for (int i = 0; i < card.getHover().getElements().size(); i++) {
                    if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("previewUrl")) {
                        String value = card.getHover().getElements().get(i).getValue();
                        // The application-wide isPreviewBlocked flag turns a preview URL into a
                        // plain auto-scroll.
                        if (!TextUtils.isEmpty(value) && !OTTApplication.isPreviewBlocked) {
                            schedulePreview(true, value);
                        } else {
                            scheduleAutoScroll(true);
                        }
                    } else {
                        scheduleAutoScroll(true);
                    }
                }
            } else {
                scheduleAutoScroll(true);
            }
        } else {
            scheduleAutoScroll(true);
        }
    }

    /**
     * Does nothing unless a player exists. Otherwise it rewinds and releases the player, hides the
     * player view and mute icon, and restores the poster, partner icons and buttons from the flags
     * left by the adapter and applyCardHover.
     */
    public void stopPlayback() {
        if (player != null) {
            releaseSurface(playerView.getContext());
            playbackStarted = false;
            player.seekTo(0L);
            player.clearVideoSurface();
            player.release();
            player = null;
            playerView.setVisibility(View.INVISIBLE);
            muteIcon.setVisibility(View.INVISIBLE);
            thumbnail.setVisibility(View.VISIBLE);
            if (adapter.hasPartnerIconTop) {
                partnerIcon.setVisibility(View.VISIBLE);
            }
            if (adapter.hasPartnerIconBottom) {
                partnerIconAlt.setVisibility(View.VISIBLE);
            }
            if (hasButtonText) {
                actionButton.setVisibility(View.VISIBLE);
            }
            if (favouriteVisible) {
                favouriteButton.setVisibility(View.VISIBLE);
            }
            // At most one badge is restored, checked in the order premium, free, premium banner,
            // free banner.
            if (adapter.hasPremiumBadge) {
                premiumBadge.setVisibility(View.VISIBLE);
            } else if (adapter.hasFreeBadge) {
                freeBadge.setVisibility(View.VISIBLE);
            } else if (adapter.hasPremiumBadgeBanner) {
                premiumBadge2.setVisibility(View.VISIBLE);
            } else if (adapter.hasFreeBadgeBanner) {
                freeBadge2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a fresh adapter over the looped list and wires the auto-scroll step, the holder
     * listener, the indicators and the page callback. It also reads the auto-scroll delay, moves
     * to the first real card on the next frame, sets the header and registers the pause/resume
     * receiver. setItems must run first, since every list here comes from items.
     */
    @Override
    public void bind(BannerHolder holder){
        super.bind(holder);
        if (position >= 2)
            holder.pager.setPadding(0, 50, 0, 0);
        else
            holder.pager.setPadding(0, 0, 0, 0);
        adapter = new PartnerBannerAdapter();
        adapter.setContext(holder.pager.getContext());
        List loopItems = buildLoopItems();
        adapter.setItems(loopItems);
        // Read before the new adapter is attached, so it reflects the pager's earlier position;
        // the posted setCurrentItem below then moves it to 1 through onPageSelected.
        currentIndex = holder.pager.getCurrentItem();
        adapter.setPager(holder.pager);
        pager = holder.pager;
        this.holder = holder;
        // The new adapter replaces any earlier one. Right after, attach-state listeners on the
        // pager's first child, its internal RecyclerView, are cleared, which drops any left by an
        // earlier bind of the same view.
        pager.setAdapter(adapter);
        ((RecyclerView) holder.pager.getChildAt(0)).clearOnChildAttachStateChangeListeners();
        // This cast runs before the instanceof check below, so the pager's context has to be a
        // MainActivity for bind to complete.
        contentFragment = ((MainActivity) holder.pager.getContext()).getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (holder.pager.getContext() instanceof MainActivity) {
            activityContext = holder.pager.getContext();
        }
        // Moves one page forward with animation when the carousel is visible. When it is not,
        // nothing is re-posted, so auto-scroll waits for the next startPlayback.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (isPageVisible()) {
                    holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
                }
            }
        };
        holderListener = new PartnerBannerListener() {
            @Override
            public void onBannerReady(PartnerBannerAdapter.PartnerBannerViewHolder viewHolder) {
                currentHolder = viewHolder;
            }
        };
        adapter.setListener(holderListener);
        // Indicators are added only for two or more cards, one per real card, with the first one
        // selected.
        if (items != null && items.size() > 1) {
            holder.indicatorLayout.setVisibility(View.VISIBLE);
            addIndicatorViews(holder.pager.getContext(), holder.indicatorLayout, items.size());
            setIndicatorImages(holder.indicatorLayout, 0);
        }
        if (ottSdk == null) {
            ottSdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());
        }
        if (ottSdk != null) {
            Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
            if (configs != null) {
                // A non-null config value must parse as an integer, or bind throws
                // NumberFormatException. A missing value gives 3000 ms, and null configs or a null
                // SDK leave the previous delay.
                autoScrollDelay = configs.getBannersautoscrolltime() != null ? Integer.parseInt(configs.getBannersautoscrolltime()) : 3000;
            }
        }
        // Keeps two pages on each side alive, so neighbouring holders exist before they are
        // selected.
        holder.pager.setOffscreenPageLimit(2);
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Each transition into the dragging state sends a swipe analytics event.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.swipeEvent, AnalyticsHelper.getInstance().buildSwipeAttributes(true, false));
                }
                // Jump from the padded copies back to the real items
                if (expandedItems != null && expandedItems.size() > 1 && state == ViewPager2.SCROLL_STATE_IDLE) {
                    // With [C, A, B, C, A], coming to rest on page 4 jumps without animation to
                    // page 1, the real A, and coming to rest on page 0 jumps to page 3, the real
                    // C, so the carousel never stays on a copy. Each jump fires onPageSelected
                    // again for the real page.
                    if (holder.pager.getCurrentItem() == expandedItems.size() - 1) {
                        holder.pager.setCurrentItem(1, false);
                    } else if (holder.pager.getCurrentItem() == 0) {
                        holder.pager.setCurrentItem(expandedItems.size() - 2, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pager page 1 maps to indicator 0. The copy pages give -1 or items.size(), which
                // match no indicator.
                setIndicatorImages(holder.indicatorLayout, position - 1);
                // Passes holderListener so the adapter can report this page's holder, which
                // onBannerReady stores in currentHolder.
                adapter.notifyHolderReady(position, holder.pager, holderListener);
                adapter.setGridMode(position);
                currentIndex = position;
                // Uses a freshly built looped list, so the card matches the pager's list only
                // while items is unchanged since bind.
                currentCard = (Card) buildLoopItems().get(currentIndex);
                Context context = holder.pager.getContext();
                if (currentHolder != null)
                    applyCardHover(context, currentCard, currentHolder);
                // Cancels the previous page's queued preview and auto-scroll and releases its
                // player before starting the cycle for the new page.
                if (previewHandler != null) {
                    previewHandler.removeCallbacksAndMessages(null);
                }
                if (autoScrollHandler != null) {
                    autoScrollHandler.removeCallbacks(autoScrollRunnable);
                }
                stopPlayback();
                startPlayback(true);
            }
        };
        holder.pager.registerOnPageChangeCallback(pageChangeListener);
        if (items != null && items.size() > 0) {
            // Posted so it runs after the pager has laid out its adapter. Moving to page 1 without
            // animation selects the first real card and triggers onPageSelected.
            holder.pager.post(new Runnable() {
                @Override
                public void run() {
                    holder.pager.setCurrentItem(1, false);
                }
            });
        }

        // Title visibility for PARTNER_BANNER, from the selected card or the first card before any
        // page is selected.
        Card headerCard = currentCard;
        if (headerCard == null && items != null && items.size() > 0 && items.get(0) instanceof Card) {
            headerCard = (Card) items.get(0);
        }
        // Every case other than a PARTNER_BANNER card with a non-empty title hides both the header
        // and the title, so a recycled view does not keep an earlier row's title.
        if (headerCard != null && PosterType.getPosterType(headerCard.getCardType()) == PosterType.PARTNER_BANNER) {
            if (!TextUtils.isEmpty(title)) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(title);
            } else {
                holder.headerLayout.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.GONE);
            }
        } else {
            holder.headerLayout.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
        }
        // A new receiver is registered each time this runs. unbind unregisters the one held in
        // screenReceiver.
        registerReceiver(holder.pager.getContext());
    }

    /**
     * Stores the list by reference. bind and every buildLoopItems call read it, so it should be
     * set before bind.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Undoes the setup done in bind: stops the player, unregisters the receiver and page callback,
     * and clears the indicators. Nulling autoScrollRunnable turns later auto-scroll requests into
     * no-ops.
     */
    @Override
    public void unbind(BannerHolder holder) {
        super.unbind(holder);
        stopPlayback();
        // Unregisters through the same data helper that registerReceiver used.
        OTTApplication.getDataHelper(holder.pager.getContext()).unregisterReceiver(screenReceiver);
        autoScrollRunnable = null;
        holder.indicatorLayout.removeAllViews();
        holder.pager.unregisterOnPageChangeCallback(pageChangeListener);
        // The banner holders keep the screen on while they are shown; the next bind's holders set
        // it again.
        ((Activity) holder.pager.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * For PARTNER_BANNER2 cards, each "isfavourite" hover element triggers a server call on the
     * card's target path: remove when isFavourite is true, add otherwise. On success the element's
     * value and isFavourite are flipped, the heart icon is redrawn and the server's message is
     * shown. For example, with isFavourite true, a successful removal sets the element to "false"
     * and shows the empty heart.
     */
    public void toggleFavourite(final PartnerBannerAdapter.PartnerBannerViewHolder holder, final Card card) {
        if (!TextUtils.isEmpty(card.getCardType()) && PosterType.getPosterType(card.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (card.getHover() != null && card.getHover().getElements() != null && card.getHover().getElements().size() > 0) {
                for (int i = 0; i < card.getHover().getElements().size(); i++) {
                    if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("isfavourite")) {
                        final int index = i;
                        final String key = card.getHover().getElements().get(i).getKey();
                        if (isFavourite) {
                            OttSDK.getInstance().getUserManager().removeUserFavourite(card.getTarget().getPath(), new UserManager.UserCallback() {
                                public void onFavouriteUpdated(String message) {
                                    if ((MainActivity) holder.myListButton.getContext() == null) {
                                        return;
                                    }
                                    if (key.equalsIgnoreCase("isfavourite") && isFavourite) {
                                        card.getHover().getElements().get(index).setValue("false");
                                        isFavourite = false;
                                    } else {
                                        card.getHover().getElements().get(index).setValue("true");
                                        isFavourite = true;
                                    }
                                    updateFavouriteIcon(holder, card, index);
                                    Toast.makeText((MainActivity) holder.myListButton.getContext(), message, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    MainActivity mainActivity = (MainActivity) holder.myListButton.getContext();
                                    if (mainActivity == null) {
                                        return;
                                    }
                                    Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onSuccess(Object t) {
                                    // Treats the success payload as the message string; any other
                                    // type throws ClassCastException in the callback.
                                    onFavouriteUpdated((String) t);
                                }
                            });
                        } else {
                            OttSDK.getInstance().getUserManager().addUserFavourite(card.getTarget().getPath(), new UserManager.UserCallback() {
                                public void onFavouriteUpdated(String message) {
                                    if ((MainActivity) holder.myListButton.getContext() == null) {
                                        return;
                                    }
                                    if (key.equalsIgnoreCase("isfavourite") && isFavourite) {
                                        card.getHover().getElements().get(index).setValue("false");
                                        isFavourite = false;
                                    } else {
                                        card.getHover().getElements().get(index).setValue("true");
                                        isFavourite = true;
                                    }
                                    updateFavouriteIcon(holder, card, index);
                                    Toast.makeText((MainActivity) holder.myListButton.getContext(), message, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    if (OTTApplication.appContext == null) {
                                        return;
                                    }
                                    Logger2.logError("Content not available", error.getMessage());
                                    Toast.makeText((MainActivity) holder.myListButton.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onSuccess(Object t) {
                                    onFavouriteUpdated((String) t);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws the list button from element i: "true", ignoring case, gives the filled heart, and
     * any other value gives the empty one. An element with another key leaves the button as it is.
     * The value is logged first, so element i needs a non-null value.
     */
    public void updateFavouriteIcon(final PartnerBannerAdapter.PartnerBannerViewHolder holder, final Card card, int i) {
        Log.d("check_icon", "title : " + card.getDisplay().getTitle() + ", i : " + i + " value :" + card.getHover().getElements().get(i).getValue().toString());
        if (card.getHover().getElements().get(i).getKey() != null && card.getHover().getElements().get(i).getKey().equalsIgnoreCase("isfavourite")) {
            if (!card.getHover().getElements().get(i).getValue().isEmpty() && card.getHover().getElements().get(i).getValue() != null && card.getHover().getElements().get(i).getValue().equalsIgnoreCase("true")) {
                holder.myListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_selected, 0, 0, 0);
            } else {
                holder.myListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart, 0, 0, 0);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.top_partner_banner_row_item;
    }

    /**
     * Outside the details screen, the carousel counts as visible when tabPosition matches the
     * current bottom tab and, on a view-pager screen, viewPagerTab also matches the current tab.
     * For example, tab 2 on bottom tab 2 with no view pager is visible. On the details screen,
     * only a PARTNER_BANNER current card counts as visible.
     */
    public boolean isPageVisible() {
        boolean isVisible = false;
        if (activityContext != null) {
            boolean isBottomTabVisible = tabPosition == ((MainActivity) activityContext).getCurrentBottomTabPosition() && (!((MainActivity) activityContext).isViewPagerFragment || viewPagerTab == ((MainActivity) activityContext).getViewPagerFragmentCurrentTab());
            if (((MainActivity) activityContext).isDetailsFragment) {
                isVisible = (currentCard != null && currentCard.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue()));
            } else {
                isVisible = isBottomTabVisible;
            }
        }
        return isVisible;
    }

    /**
     * Looks up the pager, indicator row, header layout and title text once per inflated view; bind
     * and unbind use these references.
     */
    public class BannerHolder extends EpoxyHolder {
        ViewPager2 pager;
        LinearLayout indicatorLayout;
        RelativeLayout headerLayout;
        TextView titleText;

        @Override
        protected void bindView(View itemView) {
            this.pager = (ViewPager2) itemView.findViewById(R.id.top_partner_banner_pager);
            this.headerLayout = itemView.findViewById(R.id.header_layout);
            this.indicatorLayout = itemView.findViewById(R.id.pager_top_banner_indicator);
            this.titleText = itemView.findViewById(R.id.text_title);
        }
    }
}
