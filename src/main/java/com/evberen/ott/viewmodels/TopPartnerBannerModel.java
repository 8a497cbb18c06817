/*
 * Renders a swipeable banner carousel inside an Epoxy list and can play a preview video on the
 * selected page. bind wraps the cards in a padded list (last card, every card, first card) so the
 * ViewPager2 can loop. Its page callback jumps across the padded ends, moves the indicator dots,
 * rewires the selected page's buttons and restarts playVideoAndScroll. That method either queues
 * an ExoPlayer preview or schedules an auto-scroll. The player's listener swaps the poster for
 * video on READY and back on ENDED or error. Attach, detach, visibility changes and local
 * pause/resume broadcasts drive the same cycle, and click handlers record analytics in
 * MyRecoManager before calling callBacks.
 */
package com.evberen.ott.viewmodels;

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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.TopPartnerBannerPagerAdapter;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.TopBannerBroadCastInterface;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.OTTAnalytics;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@EpoxyModelClass(layout = R.layout.top_partner_banner_row_item)
public class TopPartnerBannerModel extends EpoxyModelWithHolder<TopPartnerBannerModel.TopPartnerBannerHolder> {
    /**
     * Set to the bound pager on each bind, so it refers to the view this model was last bound to.
     */
    public ViewPager2 gViewPager2 = null;
    private TopPartnerBannerPagerAdapter topPartnerBannerPagerAdapter = null;
    /**
     * Index into the padded list from getInfiniteFakeCardList, not into rawData: with cards A, B,
     * C the padded list is C, A, B, C, A, so index 1 is the real first card. bind seeds it from
     * the pager, onPageSelected updates it, and playVideoAndScroll reads it to find the current
     * card.
     */
    int currentItemPosition = 0;
    private Context pagerContext = null;
    public ExoPlayer videoPlayer;
    /**
     * Preview URL most recently handed to playVideo, which parses it into the media source.
     */
    String mUrl = "";
    private Runnable autoScrollRunnable;
    private Runnable autoPlayVideoRunnable;
    /**
     * Card of the last selected page, taken from the padded list in onPageSelected. It stays null
     * until the first selection, and the indicator, header, click, analytics and preview checks
     * all read it, so code that runs before any selection sees null or the card from an earlier
     * binding of this model.
     */
    public Card data = null;
    /**
     * Delay in milliseconds before an auto-scroll fires. bind reads it from the app config, using
     * 3000 when the config value is null; it stays 0 when the SDK or configs are null, and a
     * non-numeric config value makes Integer.parseInt throw NumberFormatException.
     */
    private int AUTO_PLAY_WAIT_TIME;
    /**
     * Views of the page that last started playback, copied from its holder in playVideo so that
     * addVideoView and resetVideoView can swap poster and video without a holder reference. They
     * are null until playVideo has run once.
     */
    private ImageView mImageView, free_badge, premium_badge, free_badge2, premium_badge2, partnerIcon, partner_Icon;
    public OTTAnalytics mOttAnalytics;

    private ProgressBar progressBar;

    private ImageView mMuteButton;
    private TopPartnerBannerHolder topPartnerBannerHolder;
    private StyledPlayerView videoSurfaceView;
    private BroadcastReceiver localBroadCastReceiver;
    /**
     * Set by onVisibilityChanged when enough of the row is on screen; playVideo refuses to start
     * while it is false, and it starts false until Epoxy reports visibility.
     */
    private boolean isPosterVisible = false;
    @EpoxyAttribute(hash = false)
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Holder of the selected page, handed back by the adapter through topBannerBroadCastInterface.
     * playVideo and the click handlers work on it, and the queued preview runnable reads this
     * field when it runs, not when it is posted.
     */
    private TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder topPartnerBannerPagerAdapterHolder;
    /**
     * Item position forwarded to callBacks.onItemClicked and stored as the content position in
     * MyRecoManager.
     */
    @EpoxyAttribute
    @ColorInt
    int position;
    @EpoxyAttribute
    int numItemsExpectedOnDisplay;
    private TopBannerBroadCastInterface topBannerBroadCastInterface;
    /**
     * Button state for the selected page: otherBind sets isWatchNowVisible and
     * isMyBingeListVisible from the card's hover elements, and resetVideoView reads them to bring
     * the buttons back after a preview stops. The badge and partner-icon states that
     * resetVideoView restores come from the adapter's own flags instead.
     */
    boolean isPremiumBadgeVisible = false, isWatchNowVisible = false, isMyBingeListVisible = false, isFreeBadgeVisible = false, isPartnerIconVisible = false , isPartner_IconVisible = false, isPremiumBadge2Visible = false, isFreeBadge2Visible = false;
    /**
     * Counts restarts after a BehindLiveWindowException; onPlayerError stops retrying once it
     * reaches 3. This class never resets it, so the three retries are shared by every preview this
     * model plays.
     */
    private int behindLiveWindowAutoRetryCount = 0;
    /**
     * Counts restarts after HTTP 403 failures; the post-increment test lets retries happen while
     * it is 0, 1 and 2, three in total, and like the counter above it is never reset in this
     * class.
     */
    private int forbiddenAutoRetryCount = 0;
    /**
     * Analytics sink for player events; every call on it is guarded by a null check.
     */
    YuppPlayerExoAnalyticsInterface mYuppExoAnalyticsInterface;
    private int displayWidth;
    String metaDataId = "";
    String navigationFrom = "";
    String isAutoPlay = "false";
    String customData = "-1";
    String isSubscribed = "-1";
    @EpoxyAttribute
    List models;
    @EpoxyAttribute
    List rawData;
    public AppCompatButton watch_btntxt, my_list;
    /**
     * Favourite state parsed from hover elements in otherBind. show_fav and show_text must both be
     * true for the list button to appear, and is_fav picks add or remove in updateFavourites,
     * whose success callbacks flip it.
     */
    private boolean is_fav, show_fav, show_text;
    @EpoxyAttribute
    HeaderItemWithControls headerItem;
    @EpoxyAttribute
    int itemType;
    @EpoxyAttribute
    public String carouselTitle;
    public Fragment currentFragment;
    @EpoxyAttribute
    public String tab;
    @EpoxyAttribute
    public int tabPosition;
    @EpoxyAttribute
    public int carouselPosition;
    @EpoxyAttribute
    public String trackingId;
    @EpoxyAttribute
    public int subTabPosition;
    @EpoxyAttribute
    public int selectedPosition;
    @EpoxyAttribute
    public AdapterCallbacks callBacks;
    private int previousValue;
    /**
     * Label substituted for the word favourites in the sign-in toast shown by the list button.
     */
    private String myBingeList = "My BingeList";
    /**
     * Shared click gate: the image click clears it and the Watch button acts only while it is
     * true. isBannerClickedRunnable sets it back after 1000 ms, so a Watch click within a second
     * of an image or Watch click is ignored.
     */
    private boolean isBannerClicked = true;
    private String fav_text = "";
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs this model.
     */
    private Handler bannerHandler = new Handler();
    /**
     * Time of the last accepted Watch click on SystemClock.elapsedRealtime. Being static, it is
     * shared by every instance of this model, so a Watch click on any banner row blocks Watch
     * clicks on all rows for 1000 ms.
     */
    private static long watchNowBtn;

    /**
     * Reopens the click gate; posted on bannerHandler 1000 ms after a click.
     */
    private Runnable isBannerClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isBannerClicked = true;
        }
    };

    /**
     * SDK handle, fetched lazily in bind and again in the list-button click if still null.
     */
    private OttSDK ottsdk;

    /**
     * autoScrollRunnable and playVideo each test this before acting, so it is the one switch for
     * both.
     */
    public boolean checkSameTabCondition() {
        // Always false, so auto-scroll and preview playback stay off
        return false;
    }

    /**
     * Holds the row's views, looked up once when Epoxy creates the holder and reused on every
     * bind.
     */
    public class TopPartnerBannerHolder extends EpoxyHolder {
        ViewPager2 topPartnerBannerPager;
        LinearLayout pagerTopBannerIndicator;
        RelativeLayout carouselHeader;
        TextView headerTitle;

        @Override
        protected void bindView(@NonNull View itemView) {
            topPartnerBannerPager = itemView.findViewById(R.id.top_partner_banner_pager);
            carouselHeader = itemView.findViewById(R.id.header_layout);
            pagerTopBannerIndicator = itemView.findViewById(R.id.pager_top_banner_indicator);
            headerTitle = itemView.findViewById(R.id.text_title);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.top_partner_banner_row_item;
    }

    @Override
    protected TopPartnerBannerHolder createNewHolder(@NonNull ViewParent parent) {
        return new TopPartnerBannerHolder();
    }

    /**
     * Runs each time Epoxy binds this model to a row view. It builds a fresh adapter and padded
     * card list, wires the page callback and indicators, posts a jump to padded index 1 and
     * registers the local broadcast receiver; unbind removes the callback, receiver and
     * indicators, so each bind must be paired with an unbind.
     */
    @Override
    public void bind(@NonNull TopPartnerBannerHolder holder) {
        super.bind(holder);
        // Rows at carousel position 2 or later get 50 px of top padding on the pager; the first
        // two rows get none.
        if (carouselPosition >= 2) {
            holder.topPartnerBannerPager.setPadding(0, 50, 0, 0);
        } else {
            holder.topPartnerBannerPager.setPadding(0, 0, 0, 0);
        }
        // Create the adapter object
        topPartnerBannerPagerAdapter = new TopPartnerBannerPagerAdapter();
        topPartnerBannerPagerAdapter.setContext(holder.topPartnerBannerPager.getContext());

        // The adapter gets the padded list, so its positions match currentItemPosition and the
        // wrap logic below.
        topPartnerBannerPagerAdapter.setCardList(getInfiniteFakeCardList());
        // Read before the new adapter is set, so this is the page the recycled pager view was
        // showing, or 0 for a new view.
        currentItemPosition = holder.topPartnerBannerPager.getCurrentItem();

        // The adapter is also handed the pager itself, alongside the holder callback set further
        // down.
        topPartnerBannerPagerAdapter.setViewpagerCarousel(holder.topPartnerBannerPager);

        gViewPager2 = holder.topPartnerBannerPager;
        // Kept so methods outside bind can reach the bound holder.
        topPartnerBannerHolder = holder;
        holder.topPartnerBannerPager.setAdapter(topPartnerBannerPagerAdapter);
        ((RecyclerView) holder.topPartnerBannerPager.getChildAt(0)).clearOnChildAttachStateChangeListeners();
        // Casts the pager's context to MainActivity without a check, so the row must be shown
        // inside MainActivity or this throws ClassCastException; the instanceof test below guards
        // only pagerContext.
        currentFragment = ((MainActivity)holder.topPartnerBannerPager.getContext()).getSupportFragmentManager().findFragmentById(R.id.contentframe);
        if (holder.topPartnerBannerPager.getContext() instanceof MainActivity) {
            pagerContext = (MainActivity)holder.topPartnerBannerPager.getContext();
        }

        // Advances one page with animation; the wrap at the padded ends is left to
        // onPageScrollStateChanged. It runs only when posted by isAutoScroll.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {

                if (checkSameTabCondition()) {
                    holder.topPartnerBannerPager.setCurrentItem(holder.topPartnerBannerPager.getCurrentItem() + 1, true);
                }
            }
        };

        // The adapter calls initViewHolder with a page's holder, and the model keeps it as the
        // target for playback and click wiring.
        topBannerBroadCastInterface = new TopBannerBroadCastInterface() {
            @Override
            public void initViewHolder(TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder topPartnerBannerHolder) {
                TopPartnerBannerModel.this.topPartnerBannerPagerAdapterHolder = topPartnerBannerHolder;
            }
        };

        topPartnerBannerPagerAdapter.setTopBannerCallback(topBannerBroadCastInterface);

        // Dots are made only for more than one card, one per real card, so the padded copies get
        // none of their own. Dot drawables depend on data; on a first bind data is still null, so
        // the dots stay blank until a page is selected.
        if (rawData != null && rawData.size() > 1) {
            holder.pagerTopBannerIndicator.setVisibility(View.VISIBLE);

            //Create Indicators
            createIndicator(holder.topPartnerBannerPager.getContext(), holder.pagerTopBannerIndicator, rawData.size());

            //Update Indicators
            updateIndicatorPosition(holder.pagerTopBannerIndicator, 0);
        }

        // The SDK and configs are read here only to set the auto-scroll delay.
        if (ottsdk == null) {
            ottsdk = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());
        }

        if (ottsdk != null) {
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (configs != null) {
                // Example: a config value of "5000" gives a 5000 ms delay, and a null value gives
                // 3000.
                AUTO_PLAY_WAIT_TIME = configs.getBannersautoscrolltime() != null ? Integer.parseInt(configs.getBannersautoscrolltime()) : 3000;
            }
        }

        // Keeps two pages on each side of the current one laid out, so the neighbouring copy is
        // ready when the callback jumps across the padded ends.
        holder.topPartnerBannerPager.setOffscreenPageLimit(2);

        // Stored in a field so unbind can unregister this exact instance.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Wrapping needs at least two entries; a single card leaves fakeCardList untouched
                // by getInfiniteFakeCardList, so on a new model it is null and this check skips
                // the wrap.
                if (fakeCardList != null && fakeCardList.size() > 1) {
                    // Jumps only once the swipe has settled. With cards A, B, C the padded list is
                    // C, A, B, C, A: resting on index 4, the copy of A, jumps without animation to
                    // index 1, the real A; resting on index 0, the copy of C, jumps to index 3,
                    // the real C.
                    if(state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (holder.topPartnerBannerPager.getCurrentItem() == fakeCardList.size() - 1) {
                            holder.topPartnerBannerPager.setCurrentItem(1, false);
                        } else if (holder.topPartnerBannerPager.getCurrentItem() == 0) {
                            holder.topPartnerBannerPager.setCurrentItem(fakeCardList.size() - 2, false);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                //Update current image indicator
                updateIndicatorPosition(holder.pagerTopBannerIndicator, position - 1);

                // The adapter is given the callback so it can report the selected page's holder;
                // otherBind below runs only once topPartnerBannerPagerAdapterHolder is non-null.
                topPartnerBannerPagerAdapter.getViewHolderForPosition(position, holder.topPartnerBannerPager, topBannerBroadCastInterface);
                topPartnerBannerPagerAdapter.setCurrentPosition(position);
                // Stored so playVideoAndScroll reads the same padded index.
                currentItemPosition = position;

                // Builds a fresh padded list and takes the card at the selected padded index; with
                // a single card the list is rawData itself.
                data = (Card) getInfiniteFakeCardList().get(currentItemPosition);
                Context context = holder.topPartnerBannerPager.getContext();
                if (topPartnerBannerPagerAdapterHolder != null) {
                    // Rewires the selected page's click listeners, buttons and aspect ratio for
                    // this card.
                    otherBind(context, data, topPartnerBannerPagerAdapterHolder);
                }

                // Cancels a preview still queued for the previous card before the player is
                // released and the cycle restarts; otherwise that delayed start could still fire
                // and play the old card's URL in whichever holder is current then.
                if(autoPlayVideoHandler != null){
                    autoPlayVideoHandler.removeCallbacksAndMessages(null);
                }
                resetVideoView();
                playVideoAndScroll(true);
            }

        };

        holder.topPartnerBannerPager.registerOnPageChangeCallback(pageChangeCallback);

        // Skipped for an empty list. The jump to index 1 is posted rather than made directly, so
        // it runs on a later pass of the view's message queue, after this bind has returned.
        if (rawData != null && rawData.size() > 0) {
            //Setting second pager page as initial page, first pager page(last image) is for loop to happen smoothly while moving to first page(last image) from last page(first image) afterwards.
            holder.topPartnerBannerPager.post(new Runnable() {

                @Override
                public void run()
                {
                    holder.topPartnerBannerPager.setCurrentItem(1, false);
                }
            });
        }

        // The header shows only for PARTNER_BANNER cards with a non-empty title. This uses the
        // card from the last page selection, or the first card before any page is selected.
        Card headerCard = data;
        if (headerCard == null && rawData != null && rawData.size() > 0 && rawData.get(0) instanceof Card) {
            headerCard = (Card) rawData.get(0);
        }
        // A non-partner card and an empty title both hide the header and title together.
        if (headerCard != null && PosterType.getPosterType(headerCard.getCardType()) == PosterType.PARTNER_BANNER) {
            if (!TextUtils.isEmpty(carouselTitle)) {
                holder.carouselHeader.setVisibility(View.VISIBLE);
                holder.headerTitle.setVisibility(View.VISIBLE);
                holder.headerTitle.setText(carouselTitle);
            } else {
                holder.carouselHeader.setVisibility(View.GONE);
                holder.headerTitle.setVisibility(View.GONE);
            }
        } else {
            holder.carouselHeader.setVisibility(View.GONE);
            holder.headerTitle.setVisibility(View.GONE);
        }

        // A new receiver is registered on every bind and stored in localBroadCastReceiver, which
        // unbind unregisters.
        registerBroadcastReceiver(holder.topPartnerBannerPager.getContext());
    }

    /**
     * Each attach releases any player and restarts the preview-or-scroll cycle for the current
     * page.
     */
    @Override
    public void onViewAttachedToWindow(TopPartnerBannerHolder holder) {
        super.onViewAttachedToWindow(holder);
        resetVideoView();
        playVideoAndScroll(true);
    }

    @Override
    public void onViewDetachedFromWindow(TopPartnerBannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Releases the player and cancels auto-scroll.
        playVideoAndScroll(false);
    }

    /**
     * Created in bind and unregistered in unbind.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Epoxy visibility callback. At or above Constants.CAROUSEL_PERCENT of the row's height the
     * poster counts as visible, and every such report releases any player and restarts the cycle;
     * below it only the flag drops, so a playing preview keeps running until something else stops
     * it.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull TopPartnerBannerHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
        if (percentVisibleHeight >= Constants.CAROUSEL_PERCENT) {
            isPosterVisible = true;
            resetVideoView();
            playVideoAndScroll(true);
        } else {
            isPosterVisible = false;
        }
    }

    /**
     * Called when Epoxy recycles the row. The player is released while its views still exist, then
     * the receiver and page callback are removed so later broadcasts and page events no longer
     * reach this model through the old view.
     */
    @Override
    public void unbind(@NonNull TopPartnerBannerHolder holder) {
        super.unbind(holder);
        resetVideoView();
        // Unregister broadcast receiver
        OTTApplication.getLocalBroadcastManager(holder.topPartnerBannerPager.getContext()).unregisterReceiver(localBroadCastReceiver);
        // Nulling the runnable makes isAutoScroll(true) post nothing until the next bind creates a
        // new one.
        autoScrollRunnable = null;
        // Cleared so the next bind's createIndicator starts from zero dots instead of appending a
        // second set.
        holder.pagerTopBannerIndicator.removeAllViews();

        //Unregister PageChangeCallback
        holder.topPartnerBannerPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // The page holders keep the screen on while they are shown; the next bind's holders set it
        // again.
        ((Activity) holder.topPartnerBannerPager.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Dedicated to auto-scroll posts, so removeCallbacksAndMessages(null) on it clears only
     * auto-scroll work.
     */
    private Handler autoScrollHandler = new Handler();
    /**
     * Dedicated to delayed preview starts, cleared the same way by isVideoPlay and playVideo.
     */
    private Handler autoPlayVideoHandler = new Handler();

    /**
     * With start true, any pending scroll is dropped before a new one is posted
     * AUTO_PLAY_WAIT_TIME ms later, so at most one is pending; nothing is posted while
     * autoScrollRunnable is null. With start false it only cancels.
     */
    public void isAutoScroll(boolean start) {
        if (start) {
            if (autoScrollHandler != null && autoScrollRunnable != null) {
                autoScrollHandler.removeCallbacksAndMessages(null);
                autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_PLAY_WAIT_TIME);
            }
        } else {
            if (autoScrollHandler != null) {
                autoScrollHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Builds a new runnable bound to url on every call, then with start true replaces any queued
     * start with one that fires after 1500 ms; with start false it only cancels and url is
     * ignored. The runnable reads topPartnerBannerPagerAdapterHolder when it fires, so the video
     * goes to whichever page holder is current 1500 ms later.
     */
    public void isVideoPlay(boolean start, String url) {
        autoPlayVideoRunnable = new Runnable() {
            @Override
            public void run() {
                playVideo(url, topPartnerBannerPagerAdapterHolder);
            }
        };
        if (start) {
            if (autoPlayVideoHandler != null && autoPlayVideoRunnable != null) {
                autoPlayVideoHandler.removeCallbacksAndMessages(null);
                autoPlayVideoHandler.postDelayed(autoPlayVideoRunnable, 1500);
            }
        } else {
            if (autoPlayVideoHandler != null) {
                autoPlayVideoHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Reports false while no player exists, which covers the time between resetVideoView and the
     * next playVideo.
     */
    public boolean isPlaying()
    {
        if (videoPlayer != null) {
            return videoPlayer.isPlaying();
        }

        return false;
    }

    private boolean MUTE_CONTENT_DEFAULT = true;
    /**
     * True once the current player has reached READY, so eventCTVideoStarted fires only on the
     * first READY of each player; resetVideoView clears it.
     */
    private boolean isContentPlayed = false;

    /**
     * Creates a new ExoPlayer for url inside the given page holder. It returns without doing
     * anything unless checkSameTabCondition is true, the row is visible and the holder is
     * non-null; otherwise it hides the poster, copies the holder's views into fields, wires mute
     * and state handling and starts playback.
     */
    private void playVideo(String url, final TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder topPartnerBannerPagerAdapterHolder) {

        if (!checkSameTabCondition()) {
            return;
        }

        // Checked before any player work, so a row below the visibility threshold never builds a
        // player.
        if (!isPosterVisible) {
            return;
        }

        // Drops any other queued start, which would otherwise call this method again and build a
        // second player for the page.
        autoPlayVideoHandler.removeCallbacksAndMessages(null);

        if (topPartnerBannerPagerAdapterHolder == null) {
            return;
        }
        // addVideoView shows the video surface only once READY arrives, so the poster is hidden
        // here ahead of it.
        topPartnerBannerPagerAdapterHolder.mImageView.setVisibility(View.GONE);
        // These fields are what addVideoView and resetVideoView act on, so they must point at this
        // holder before any player callback runs.
        mUrl = url;
        mImageView = topPartnerBannerPagerAdapterHolder.mImageView;
        progressBar = topPartnerBannerPagerAdapterHolder.progressBar;
        mMuteButton = topPartnerBannerPagerAdapterHolder.mMuteButton;
        free_badge = topPartnerBannerPagerAdapterHolder.free_badge;
        premium_badge = topPartnerBannerPagerAdapterHolder.premium_badge;
        free_badge2 = topPartnerBannerPagerAdapterHolder.free_badge2;
        premium_badge2 = topPartnerBannerPagerAdapterHolder.premium_badge2;
        partnerIcon = topPartnerBannerPagerAdapterHolder.partnerIcon;
        partner_Icon = topPartnerBannerPagerAdapterHolder.partner_Icon;
        my_list = topPartnerBannerPagerAdapterHolder.my_list;
        watch_btntxt = topPartnerBannerPagerAdapterHolder.watch_btntxt;
        videoSurfaceView = topPartnerBannerPagerAdapterHolder.item_video_exoplayer;

        AdaptiveTrackSelection.Factory adaptiveTrackSelFactory = new AdaptiveTrackSelection.Factory();
        // Adaptive track selection lets the player switch between renditions as bandwidth changes.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(topPartnerBannerPagerAdapterHolder.cardView.getContext(), adaptiveTrackSelFactory);
        // Extension renderers are used only when the application enables them.
        int extensionRendererMode = OTTApplication.getInstance().useExtensionRenderers() ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;

        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(topPartnerBannerPagerAdapterHolder.cardView.getContext())
                        .setExtensionRendererMode(extensionRendererMode);
        // A new player is built on every call and assigned over videoPlayer.
        videoPlayer = new ExoPlayer.Builder( topPartnerBannerPagerAdapterHolder.cardView.getContext(),
                        renderersFactory).
                        setTrackSelector(trackSelector).
                        build();

        // No playback controls are shown over the preview.
        videoSurfaceView.setUseController(false);
        //init Analytics
        try{
            // Any exception from analytics setup is swallowed so it cannot stop playback from
            // starting.
            initAnalytics(videoSurfaceView.getContext(), videoPlayer, false);
        }catch (Exception e){

        }

        // Tapping mute toggles volume between 0 and 1 and stores the choice in
        // OTTApplication.muteUnmutePartnerAutoPlayBannerContents, where true means audible, so the
        // next preview starts with the same setting.
        if(mMuteButton != null){
            mMuteButton.setOnClickListener(view -> {
                if (videoPlayer != null) {
                    if (videoPlayer.getVolume() == 0) {
                        OTTApplication.muteUnmutePartnerAutoPlayBannerContents = true;
                        mMuteButton.setImageResource(R.drawable.volume_icon);
                        videoPlayer.setVolume(1);
                    } else {
                        OTTApplication.muteUnmutePartnerAutoPlayBannerContents = false;
                        mMuteButton.setImageResource(R.drawable.mute_icon);
                        videoPlayer.setVolume(0);
                    }
                }
            });
        }

        // Applies the stored setting to the new player; since the toggle writes the same static
        // flag, all preview rows of this model share one mute state.
        if (mMuteButton != null) {
            if (OTTApplication.muteUnmutePartnerAutoPlayBannerContents) {
                mMuteButton.setImageResource(R.drawable.volume_icon);
                videoPlayer.setVolume(1);
            } else {
                mMuteButton.setImageResource(R.drawable.mute_icon);
                videoPlayer.setVolume(0);
            }
        }

        // Drives the poster/video swap, auto-scroll and analytics from player events.
        videoPlayer.addListener(new Player.Listener() {
            // Last playback state and play-when-ready reason, kept so later callbacks can pass
            // them to analytics; playBackState is 0 until the first onPlaybackStateChanged.
            private int playBackState;
            private int reason;
            private boolean isPlayerReady = false;

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // Only records the values and forwards them to analytics; the views are not
                // touched here.
                this.reason = reason;
                this.isPlayerReady = playWhenReady;

                if (mYuppExoAnalyticsInterface != null) {
                    mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(playWhenReady, playBackState);
                    mYuppExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    if(videoPlayer != null && videoPlayer.getVideoFormat() != null) {
                        // Format.bitrate is in bits per second; dividing as float by 1,000,000 and
                        // multiplying by 1024 gives the value passed on, so 2,500,000 gives 2.5 ×
                        // 1024 = 2560. A bitrate of Format.NO_VALUE (-1) rounds to 0.
                        int bitrate = Math.round((float) videoPlayer.getVideoFormat().bitrate / (1000 * 1000) * 1024);
                        if (mYuppExoAnalyticsInterface != null) {
                            mYuppExoAnalyticsInterface.updateBitrate(bitrate);
                        }
                    }
                }
                if (mYuppExoAnalyticsInterface != null) {
                    // isPlaying is passed in the play-when-ready slot, along with the last stored
                    // state.
                    mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(isPlaying, playBackState);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // Stored first so the branches below and later callbacks forward the current
                // state.
                playBackState = state;
                switch (state) {
                    // ExoPlayer also returns to IDLE after an error, so the spinner is hidden in
                    // that case too.
                    case Player.STATE_IDLE:
                        if(progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        break;
                    case Player.STATE_READY:
                        CustomLog.e("DEBUG", "onPlayerStateChanged: Ready to play.");
                        if(progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // While a preview plays the page must not move, so any pending auto-scroll
                        // is cancelled.
                        isAutoScroll(false);
                        if (!isContentPlayed) {
                            // The started event fires only for the first READY of this player, not
                            // after each rebuffer.
                            eventCTVideoStarted(topPartnerBannerPagerAdapterHolder.cardView.getContext());
                        }
                        if (mYuppExoAnalyticsInterface != null) {
                            mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(this.isPlayerReady, this.reason);
                            mYuppExoAnalyticsInterface.onPlaybackStateChanged(this.playBackState);
                        }
                        // Set after the started event so it fires once per player, then the video
                        // replaces the poster.
                        isContentPlayed = true;
                        addVideoView();
                        break;
                    case Player.STATE_BUFFERING:
                        CustomLog.d("DEBUG", "onPlayerStateChanged: Video buffering.");
                        break;
                    case Player.STATE_ENDED:
                        CustomLog.d("DEBUG", "onPlayerStateChanged: Video ended.");
                        if(videoPlayer != null) {
                            if (mYuppExoAnalyticsInterface != null) {
                                mYuppExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
                            }
                        }
                        // Releasing the player restores the poster and buttons, then the next page
                        // is scheduled.
                        resetVideoView();
                        isAutoScroll(true);
                        break;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // A live stream that fell behind its window is restarted from scratch, at most
                // three times for this model.
                if (isBehindLiveWindow(error) && behindLiveWindowAutoRetryCount < 3) {
                    behindLiveWindowAutoRetryCount++;
                    resetVideoView();
                    playVideoAndScroll(true);
                } else {
                    // Other errors release the player first; only an HTTP 403 may restart it.
                    resetVideoView();
                    try {
                        if (error != null && error.getCause() != null) {
                            String msg = error.getCause().getMessage();
                            // Any cause other than an HTTP response-code error fails this cast,
                            // and the catch below logs it. Only a 403, matched either by code or
                            // by the message text, restarts playback, at most three times.
                            int responseCode = ((HttpDataSource.InvalidResponseCodeException)error.getCause()).responseCode;
                            CustomLog.e("Player Error", msg);
                            if ((responseCode == 403 || msg.contains("403")) && forbiddenAutoRetryCount++ < 3) {
                                playVideoAndScroll(true);
                            }
                        }
                    } catch (Exception e) {
                        CustomLog.e("Player Error ", e.getLocalizedMessage());
                    }
                }
                // Every error reaches analytics, including ones that triggered a retry.
                if (mYuppExoAnalyticsInterface !=  null) {
                    mYuppExoAnalyticsInterface.onPlayerError(error);
                }
            }

            // This and the callbacks below have empty bodies, so those player events change
            // nothing here.
            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onCues(CueGroup cueGroup) {

            }

            @Override
            public void onCues(List<Cue> cues) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            public void onSeekProcessed() {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

        });

        // The surface is attached before prepare so the first decoded frames have a target.
        videoSurfaceView.setPlayer(videoPlayer);

        // buildMediaSource throws IllegalStateException for a content type it does not handle, and
        // this method does not catch it.
        MediaSource mediaSource = buildMediaSource(Uri.parse(mUrl));
        // The boolean arguments reset the position and keep the player's state;
        // setPlayWhenReady(true) then starts playback once enough is buffered, which leads to
        // READY.
        videoPlayer.prepare(mediaSource, true, false);
        videoPlayer.setPlayWhenReady(true);

    }

    private void eventCTVideoStarted(Context context) {
    }

    private void eventCTVideoStopped(Context context) {
    }

    private void initAnalytics(Context context, ExoPlayer player, Boolean isAutoPlay) {
    }

    /**
     * Swaps the poster overlay for the video surface. It dereferences the view fields copied in
     * playVideo, so it may only run after playVideo has set them, which holds for the READY branch
     * that calls it.
     */
    private void addVideoView() {
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        mMuteButton.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        mImageView.setVisibility(View.GONE);
        free_badge.setVisibility(View.GONE);
        free_badge2.setVisibility(View.GONE);
        premium_badge.setVisibility(View.GONE);
        premium_badge2.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        watch_btntxt.setVisibility(View.GONE);
        partnerIcon.setVisibility(View.GONE);
        partner_Icon.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless a player exists, so repeated calls do nothing after the first. Otherwise
     * it seeks to 0, detaches the surface, releases and drops the player, then hides the video and
     * mute views and restores the poster and the overlays recorded for the page.
     */
    public void resetVideoView() {
        if (videoPlayer != null) {
            eventCTVideoStopped(videoSurfaceView.getContext());
            isContentPlayed = false;
            videoPlayer.seekTo(0);
            videoPlayer.clearVideoSurface();
            videoPlayer.release();
            // Nulling the field is what makes later calls skip this block and isPlaying report
            // false.
            videoPlayer = null;
            videoSurfaceView.setVisibility(View.INVISIBLE);
            mMuteButton.setVisibility(View.INVISIBLE);
            mImageView.setVisibility(View.VISIBLE);
            // Partner icons and badges follow the adapter's flags, while the two buttons follow
            // this model's flags from otherBind.
            if (topPartnerBannerPagerAdapter.isPartnerIconVisible) {
                partnerIcon.setVisibility(View.VISIBLE);
            }
            if (topPartnerBannerPagerAdapter.isPartner_IconVisible) {
                partner_Icon.setVisibility(View.VISIBLE);
            }
            if (isWatchNowVisible) {
                watch_btntxt.setVisibility(View.VISIBLE);
            }
            if (isMyBingeListVisible) {
                my_list.setVisibility(View.VISIBLE);
            }
            // At most one badge comes back, checked in the order premium, free, second premium,
            // second free.
            if (topPartnerBannerPagerAdapter.isPremiumBadgeVisible) {
                premium_badge.setVisibility(View.VISIBLE);
            } else if(topPartnerBannerPagerAdapter.isFreeBadgeVisible) {
                free_badge.setVisibility(View.VISIBLE);
            } else if(topPartnerBannerPagerAdapter.isPremiumBadge2Visible) {
                premium_badge2.setVisibility(View.VISIBLE);
            } else if(topPartnerBannerPagerAdapter.isFreeBadge2Visible) {
                free_badge2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decides what the current page does next. false releases the player and stops auto-scroll.
     * true releases any player, then logged-out users get auto-scroll only, a PARTNER_BANNER2 card
     * is checked for a previewurl hover element to queue, and every other card gets auto-scroll.
     */
    public void playVideoAndScroll(boolean isPlay) {
        if (!isPlay) {
            resetVideoView();
            isAutoScroll(false);
            return;
        }
        resetVideoView();
        // This local shadows the field data; the field keeps the value onPageSelected gave it.
        Card data = null;
        if (getInfiniteFakeCardList() != null) {
            // currentItemPosition must be a valid index into the padded list.
            data = (Card) getInfiniteFakeCardList().get(currentItemPosition);
        }
        if (data == null) {
            return;
        }
       // Previews require a logged-in user; when the SDK instance or its preference manager is
       // null, this check is skipped and the card is examined anyway.
       if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null && OttSDK.getInstance().getPreferenceManager().getLoggedUser() == null) {
            isAutoScroll(true);
            return;
        }
        if (!TextUtils.isEmpty(data.getCardType()) && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                // Each element triggers an action: a previewurl key queues the video or falls back
                // to auto-scroll, and any other key schedules auto-scroll. With elements
                // buttontext then previewurl, both a scroll and a video start end up pending on
                // their separate handlers; READY later cancels the scroll.
                for (int k = 0; k < data.getHover().getElements().size(); k++) {
                    if (data.getHover().getElements().get(k).getKey() != null && data.getHover().getElements().get(k).getKey().equalsIgnoreCase("previewurl")) {
                        String previewUrl = data.getHover().getElements().get(k).getValue();
                        // An empty preview URL or a true OTTApplication.fav flag falls back to
                        // auto-scroll.
                        if (!TextUtils.isEmpty(previewUrl) && !OTTApplication.fav) {
                            isVideoPlay(true, previewUrl);
                        } else {
                            isAutoScroll(true);
                        }
                    } else {
                        isAutoScroll(true);
                    }
                }
            } else {
                isAutoScroll(true);
            }
        } else {
            isAutoScroll(true);
        }
    }

    /**
     * The bandwidth meter is built only on request; buildMediaSource asks for it for HLS and
     * progressive streams but not for DASH or SmoothStreaming.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? new DefaultBandwidthMeter.Builder(OTTApplication.getAppContext()).build() : null;
        return OTTApplication.getInstance().createDefaultDataSourceFactory(bandwidthMeter);
    }

    /**
     * Picks the source type from the URI, mainly its file extension, so a .mpd path gives DASH and
     * a .m3u8 path gives HLS. Paths with no recognised type fall to TYPE_OTHER and play as
     * progressive media; any other inferred type throws IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri) {

        @C.ContentType int type = Util.inferContentType(uri, "");
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(buildDataSourceFactory(true))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(buildDataSourceFactory(true))
                        .createMediaSource(MediaItem.fromUri(uri));
            default: {
                throw new IllegalStateException("Unsupported type:" + type);
            }
        }
    }

    //Build Indicator
    private void createIndicator(Context context, LinearLayout pagerIndicatorParent, int count) {

        // Adds one dot per card with 6 px side padding. The unselected drawable is set here only
        // when data is a PARTNER_BANNER card; otherwise the dot has no image until
        // updateIndicatorPosition sets one.
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(context);
            if (data != null && data.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
                indicator.setImageResource(R.drawable.pager_indicator_unselected);
            }
            indicator.setPadding(6,0,6,0);
            pagerIndicatorParent.addView(indicator);
        }
    }

    //update Indicator selected
    private void updateIndicatorPosition(LinearLayout indicatorparent, int position){
        // Marks dot position as selected and all others unselected, with a drawable pair chosen by
        // data's type: PARTNER_BANNER and PARTNER_BANNER2 each have their own pair, and any other
        // type or a null data leaves the dots unchanged. A position outside 0 to count-1 selects
        // nothing.
        for (int i = 0; i < indicatorparent.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicatorparent.getChildAt(i);

            if (data != null && data.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
                if (position == i) {
                    indicator.setImageResource(R.drawable.pager_indicator_selected);
                } else {
                    indicator.setImageResource(R.drawable.pager_indicator_unselected);
                }
            } else if(data != null && data.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())) {
                if (position == i) {
                    indicator.setImageResource(R.drawable.top_banner_indicator_selected);
                } else {
                    indicator.setImageResource(R.drawable.top_banner_indicator_unselected);
                }
            }
        }
    }

    /**
     * Padded list from the latest multi-card call of getInfiniteFakeCardList, read by the wrap
     * logic in the page callback.
     */
    private List<Card> fakeCardList;

    /**
     * Builds a new list on each call: the last card, every card in order, then the first card, so
     * cards A, B, C give C, A, B, C, A and the pager can swipe past either end onto a copy. Only
     * the first element's type is checked; a later element that is not a Card makes the cast throw
     * ClassCastException. A null or empty rawData, or a non-Card first element, gives an empty
     * list.
     */
    public List getInfiniteFakeCardList()
    {
        //A single item is returned as it is, without looping copies
        if (rawData != null && rawData.size() == 1) {
            return rawData;
        }

        // Replaced on each multi-card call, so the wrap logic sees the list built by the latest
        // one.
        fakeCardList = new ArrayList<>();

        if (rawData != null && rawData.size() > 0) {
            if (rawData.get(0) instanceof Card) {
                fakeCardList.add((Card) rawData.get(rawData.size() - 1));//Add last item to first fake position

                for (Object data : rawData) {
                    fakeCardList.add((Card) data);
                }

                fakeCardList.add((Card) rawData.get(0));//Add first item to last fake size
            }
        }

        return fakeCardList;
    }

    /**
     * Walks the whole cause chain, since the BehindLiveWindowException may sit more than one level
     * below the PlaybackException.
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
     * Builds a flat map of playback analytics tags, using "-1" wherever a value is null or empty,
     * and returns null for a null context. Two entries carry JSON: a2 describes where the banner
     * sits (carousel, position, tab), and a1 is the dasiAttributes JSON with some card fields
     * added.
     */
    private Map<String, String> createTags(Context context, String bannerName, String navigationFrom, String streamUrl, String dasiAttributes, String isSubscribed, String autoPlay) {
        if(context != null) {
            // Fetches the SDK again rather than using the ottsdk field, and dereferences its
            // preference manager without a null check.
            PreferenceManager preferenceManager = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPreferenceManager();
            String userId = "-1";
            String clientIp = "-1";
            String city = "-1";
            String state = "-1";
            String country = "-1";


            // Location and IP tags fall back to "-1" when the IP info or any single field of it is
            // null or empty.
            if(preferenceManager.getIpInfo() != null){
                if(preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().length() > 0)
                    clientIp = preferenceManager.getIpInfo().getTrueIP();

                if(preferenceManager.getIpInfo().getCountry() != null && preferenceManager.getIpInfo().getCountry().length() > 0)
                    country = preferenceManager.getIpInfo().getCountry();

                if(preferenceManager.getIpInfo().getCity() != null && preferenceManager.getIpInfo().getCity().length() > 0)
                    city = preferenceManager.getIpInfo().getCity();

                if(preferenceManager.getIpInfo().getRegion() != null && preferenceManager.getIpInfo().getRegion().length() > 0)
                    state = preferenceManager.getIpInfo().getRegion();
            }


            JSONObject a2Object = new JSONObject();
            try {
                a2Object.put("originMedium", "Carousel");
                a2Object.put("trackingId", !TextUtils.isEmpty(trackingId) ? trackingId : "-1");
                a2Object.put("contentPath", data != null && data.getTarget() != null && !TextUtils.isEmpty(data.getTarget().getPath()) ? data.getTarget().getPath() : "-1");
                a2Object.put("contentPosition", selectedPosition);
                a2Object.put("originSource", !TextUtils.isEmpty(MyRecoManager.getInstance().getOriginSource()) ? MyRecoManager.getInstance().getOriginSource() : "-1");
                a2Object.put("carouselPosition", carouselPosition);
                a2Object.put("originName", carouselTitle != null && !carouselTitle.trim().isEmpty() ? carouselTitle : "-1");
                a2Object.put("myRecoContentId", data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null  && !TextUtils.isEmpty(data.getTarget().getPageAttributes().getId()) ? data.getTarget().getPageAttributes().getId() : "-1");
                a2Object.put("myRecoContentType", data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(data.getTarget().getPageAttributes().getContentType()) ? data.getTarget().getPageAttributes().getContentType() : "-1");
                // The context must be a MainActivity; a failed cast here is not a JSONException,
                // so the catch below does not absorb it.
                a2Object.put("sourceTab", ((MainActivity)context).bottomTabSelected);
            } catch (JSONException e) {
            }

            Map<String, String> map = new HashMap<>();
            String dasiParams;

            try {
                // dasiAttributes must be valid JSON; a parse failure is rethrown as
                // RuntimeException rather than falling back to "-1" values.
                JSONObject a1Object = new JSONObject(dasiAttributes);
                // Absent keys become "-1"; the channelId and networkId source keys are stored
                // under channelID and partnerID.
                map.put("seasonNumber", a1Object.has("seasonNumber") ? a1Object.getString("seasonNumber") : "-1");
                map.put("subCategory", a1Object.has("subCategory") ? a1Object.getString("subCategory") : "-1");
                map.put("channelID", a1Object.has("channelId") ? a1Object.getString("channelId") : "-1");
                map.put("episodeNumber", a1Object.has("episodeNumber") ? a1Object.getString("episodeNumber") : "-1");
                map.put("partnerID", a1Object.has("networkId") ? a1Object.getString("networkId") : "-1");
                map.put("partnerName", Constants.VALUE_AHA.toString());
                map.put("contentType", Constants.CONTENT_TYPE_PREVIEW);
                map.put("programID", "-1");
                map.put("dataType", "-1");
                map.put("dataKey", "-1");
                map.put("channelName", Constants.VALUE_AHA.toString());

                // These additions go into the a1 JSON itself, while genre and times go into the
                // flat map, so a1 carries grouplistName though the map does not.
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    a1Object.put("grouplistName", !TextUtils.isEmpty(data.getTarget().getPageAttributes().getTvShowName()) ? data.getTarget().getPageAttributes().getTvShowName() : "-1");
                    a1Object.put("genreCode", "-1");
                    a1Object.put("languageCode", "-1");
                    if (!TextUtils.isEmpty(data.getTarget().getPageAttributes().getGenre())) {
                        map.put("genre", data.getTarget().getPageAttributes().getGenre());
                    } else {
                        map.put("genre", "-1");
                    }
                    if (!TextUtils.isEmpty(data.getTarget().getPageAttributes().getStartTime())) {
                        map.put("startTime", data.getTarget().getPageAttributes().getStartTime());
                    } else {
                        map.put("startTime", "-1");
                    }
                    if (!TextUtils.isEmpty(data.getTarget().getPageAttributes().getEndTime())) {
                        map.put("endTime", data.getTarget().getPageAttributes().getEndTime());
                    } else {
                        map.put("endTime", "-1");
                    }
                }

                if (data != null && data.getDisplay() != null) {
                    if (!TextUtils.isEmpty(data.getDisplay().getLanguage())) {
                        map.put("language", data.getDisplay().getLanguage());
                    } else {
                        map.put("language", "-1");
                    }
                    if (!TextUtils.isEmpty(data.getDisplay().getTitle())) {
                        map.put("programName", data.getDisplay().getTitle());
                    } else {
                        map.put("programName", "-1");
                    }
                }

                if (preferenceManager.getLoggedUser() != null) {
                    preferenceManager.getLoggedUser().getAttributes();
                }

                dasiParams = a1Object.toString();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            // Request-level tags come from fixed values, the method's arguments and the preference
            // manager.
            map.put("metaDataID", "-1");
            map.put("deviceID", Constants.DEVICE_ID.getValue());
            map.put("navigationFrom", navigationFrom);
            map.put("vendorID", preferenceManager.getTenantCode());
            map.put("isSubscribed", isSubscribed);

            if(dasiParams != null)
                map.put("a1", dasiParams);

            map.put("a2",a2Object.toString());
            map.put("boxID", preferenceManager.getDeviceUniqueId());
            // userID is the logged user's id as a string, or "-1" when nobody is logged in.
            if (preferenceManager.getLoggedUser() != null) {
                userId = "" + preferenceManager.getLoggedUser().getUserId();
                map.put("userID", userId);
            } else {
                map.put("userID", "-1");
            }

            CustomLog.d("tenantcode", " "+getPdnName(context, preferenceManager));
            map.put("deviceType" , "androidMobile");
            map.put("deviceClient", "Android Mobile");

            map.put("autoPlay", autoPlay);


            map.put("clientIP", clientIp);
            map.put("productName", getPdnName(context, preferenceManager));

            // Drop the query part of the stream url
            String url = streamUrl;
            // Pattern.quote is needed because split takes a regex and ? is a quantifier there. For
            // example a/b.m3u8?t=1 splits into a/b.m3u8 and t=1, and only the first part is kept;
            // a URL without ? stays as it is.
            final String quote = Pattern.quote("?");
            final String[] split = url.split(quote);
            if (split.length > 1) {
                url = split[0];
            }

            // An empty result, from an empty URL or one that starts with ?, is stored as "-1".
            if (TextUtils.isEmpty(url))
            {
                map.put("streamUrl", "-1");
            } else {
                map.put("streamUrl", url);
            }

            map.put("adType", "-1");
            map.put("country", country);
            map.put("city", city);
            map.put("state", state);
            return map;
        }

        return null;
    }

    /**
     * Returns the tenant code; context is not consulted.
     */
    private String getPdnName(Context context, PreferenceManager pm) {
        return pm.getTenantCode();
    }

    /**
     * Playback position in milliseconds, narrowed to int, or 0 with no player.
     */
    public int getCurrentPosition() {
        if(videoPlayer != null)
            return (int)videoPlayer.getCurrentPosition();

        return 0;
    }

    public int getCachedDuration() {
        return getDuration();
    }

    private int mDuration = 0;

    /**
     * Caches the first positive duration read from the player and returns it from then on; while
     * nothing is cached it returns -1.
     */
    public int getDuration() {
        if(mDuration <= 0 && videoPlayer != null)
            mDuration = (int)videoPlayer.getDuration();

        if(mDuration > 0)
            return mDuration;

        return -1;
    }

    /**
     * Listens on the app's local broadcast manager. RESUME restarts the cycle; PAUSE releases the
     * player and cancels both the auto-scroll and any queued preview start. Action names are
     * compared ignoring case.
     */
    private void registerBroadcastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.PAUSE_BROADCAST);
        intentFilter.addAction(Constants.RESUME_BROADCAST);
        // Each call replaces the field with a new receiver, so unbind can unregister only the
        // latest one; bind and unbind must alternate.
        localBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent != null && intent.getAction() != null) {
                    if(intent.getAction().equalsIgnoreCase(Constants.RESUME_BROADCAST)) {
                        playVideoAndScroll(true);
                    } else if(intent.getAction().equalsIgnoreCase(Constants.PAUSE_BROADCAST)) {
                        resetVideoView();
                        isAutoScroll(false);
                        isVideoPlay(false, "");
                    }
                }
            }
        };
        OTTApplication.getLocalBroadcastManager(context).registerReceiver(localBroadCastReceiver, intentFilter);
    }

    /**
     * Plain setter; the new list takes effect at the next bind or the next getInfiniteFakeCardList
     * call.
     */
    public void setRawData(List rawData){
        this.rawData = rawData;
    }

    /**
     * Attaches click handlers for the poster image, the Watch button and the video surface of the
     * selected page. They read the field data at click time, not the card parameter, and all three
     * record content details in MyRecoManager before calling callBacks.onItemClicked, so callBacks
     * must be set.
     */
    private void handleClickListeners(Context context, Card card) {
        topPartnerBannerPagerAdapterHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sub-source details come from a DetailsFragment when that is the current screen,
                // otherwise they are cleared.
                final Fragment currentFragment = ((MainActivity)v.getContext()).getCurrentFragment();
                if (currentFragment instanceof DetailsFragment) {
                    String savedSubSourceDetails = ((DetailsFragment)currentFragment).getSavedSubSourceDetails();
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(savedSubSourceDetails);
                } else {
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics("");
                }

                MyRecoManager.getInstance().setContentPosition(position);
                MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                // Content fields are copied only when the card has target page attributes; the
                // click is forwarded either way.
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    MyRecoManager.getInstance().setContentID(data.getTarget().getPageAttributes().getId());
                    MyRecoManager.getInstance().setContentTvShowName(data.getTarget().getPageAttributes().getTvShowName());
                    MyRecoManager.getInstance().setContentGenre(data.getTarget().getPageAttributes().getGenre());
                    String contentType = data.getTarget().getPageAttributes().getContentType();
                    // Live, live TV, EPG and channel types all collapse to CONTENT_TYPE_LIVE.
                    if (contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL))) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                    } else {
                        MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                    }
                    // A card with a preview URL is tagged as preview content with a fixed partner
                    // name; otherwise the media content type and network name are used.
                    if (isPreviewContent()) {
                        MyRecoManager.getInstance().setContentPartnerName(Constants.VALUE_AHA.toString());
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_PREVIEW);
                    } else {
                        MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                        MyRecoManager.getInstance().setContentPartnerName(data.getTarget().getPageAttributes().getNetworkName());
                    }
                    String payType = "";
                    // Pay type P with isTransactional true maps to TVOD, P otherwise to SVOD, and
                    // anything else, null included, to AVOD; the tag below uses the same P test
                    // for paid or free.
                    if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            payType = Constants.CONTENT_MODEL_TVOD;
                        } else {
                            payType = Constants.CONTENT_MODEL_SVOD;
                        }
                    } else {
                        payType = Constants.CONTENT_MODEL_AVOD;
                    }
                    MyRecoManager.getInstance().setContentModel(payType);
                    MyRecoManager.getInstance().setContentLanguage(data.getTarget().getPageAttributes().getLanguage());

                    String payTagType = "";
                    if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        payTagType = "paid";
                    } else {
                        payTagType = "free";
                    }
                    MyRecoManager.getInstance().setContentTag(payTagType);
                }
                // The image click itself is not gated, but it closes the gate for a second, which
                // blocks the Watch button in that time.
                isBannerClicked = false;
                bannerHandler.postDelayed(isBannerClickedRunnable, 1000);
                callBacks.onItemClicked(data, position);
            }
        });

        topPartnerBannerPagerAdapterHolder.watch_btntxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First debounce: a Watch click within 1000 ms of the last accepted one on any row
                // is dropped.
                if (SystemClock.elapsedRealtime() - watchNowBtn < 1000){
                    return;
                }
                watchNowBtn = SystemClock.elapsedRealtime();
                // Second gate, shared with the image click; it reopens after 1000 ms.
                if (isBannerClicked) {
                    isBannerClicked = false;
                    bannerHandler.postDelayed(isBannerClickedRunnable, 1000);
                    // Row 0 is reported as the top banners carousel, every other row as a static
                    // content banner.
                    if (carouselPosition == 0) {
                        MyRecoManager.getInstance().setSourceDetailsForAnalytics("Top Banners");
                        MyRecoManager.getInstance().setSourceForAnalytics("Carousel");
                    } else {
                        MyRecoManager.getInstance().setSourceForAnalytics("static banner");
                        MyRecoManager.getInstance().setSourceDetailsForAnalytics("content banner");
                    }
                    MyRecoManager.getInstance().setContentPosition(position);
                    MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                    MyRecoManager.getInstance().setCarouselTitle(carouselPosition == 0 ? "Top Banners" : "content banner");
                    if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                        // The title is read through data.getDisplay(), so a card with target
                        // attributes must also carry display info here.
                        MyRecoManager.getInstance().setContentTitle(data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0 ? data.getDisplay().getTitle() : "");
                        MyRecoManager.getInstance().setContentID(data.getTarget().getPageAttributes().getId());
                        MyRecoManager.getInstance().setContentTvShowName(data.getTarget().getPageAttributes().getTvShowName());
                        MyRecoManager.getInstance().setContentGenre(data.getTarget().getPageAttributes().getGenre());
                        String contentType = data.getTarget().getPageAttributes().getContentType();
                        if (contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL))) {
                            MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                        } else {
                            MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                        }
                        if (isPreviewContent()) {
                            MyRecoManager.getInstance().setContentPartnerName(Constants.VALUE_AHA.toString());
                            MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_PREVIEW);
                        } else {
                            MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                            MyRecoManager.getInstance().setContentPartnerName(data.getTarget().getPageAttributes().getNetworkName());
                        }
                        String payType = "";
                        if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                            if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                                payType = Constants.CONTENT_MODEL_TVOD;
                            } else {
                                payType = Constants.CONTENT_MODEL_SVOD;
                            }
                        } else {
                            payType = Constants.CONTENT_MODEL_AVOD;
                        }
                        MyRecoManager.getInstance().setContentModel(payType);
                        MyRecoManager.getInstance().setContentLanguage(data.getTarget().getPageAttributes().getLanguage());

                        String payTagType = "";
                        if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                            payTagType = "paid";
                        } else {
                            payTagType = "free";
                        }
                        MyRecoManager.getInstance().setContentTag(payTagType);
                    }

                    // trackEvent acts only on Banner instances.
                    trackEvent(data);
                    // Records the button label as shown, such as the buttontext value set in
                    // otherBind.
                    MyRecoManager.getInstance().setClickedButton(topPartnerBannerPagerAdapterHolder.watch_btntxt.getText().toString());
                    callBacks.onItemClicked(data, position);
                }
            }
        });

        topPartnerBannerPagerAdapterHolder.item_video_exoplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same source labels as the Watch button, but with no debounce or gate.
                if (carouselPosition == 0) {
                    MyRecoManager.getInstance().setSourceDetailsForAnalytics("Top Banners");
                    MyRecoManager.getInstance().setSourceForAnalytics("Carousel");
                } else {
                    MyRecoManager.getInstance().setSourceForAnalytics("static banner");
                    MyRecoManager.getInstance().setSourceDetailsForAnalytics("content banner");
                }
                final Fragment currentFragment = ((MainActivity)v.getContext()).getCurrentFragment();
                // From a details screen, its saved source details replace the ones just set only
                // when its sub-source details are non-empty.
                if (currentFragment instanceof DetailsFragment) {
                    String savedSubSourceDetails = ((DetailsFragment)currentFragment).getSavedSubSourceDetails();
                    if (!TextUtils.isEmpty(savedSubSourceDetails)) {
                        String savedSourceDetails = ((DetailsFragment)currentFragment).getSavedSourceDetails();
                        MyRecoManager.getInstance().setSourceDetailsForAnalytics(savedSourceDetails);
                    }
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(savedSubSourceDetails);
                } else {
                    MyRecoManager.getInstance().setSubSourceDetailsForAnalytics("");
                }
                MyRecoManager.getInstance().setContentPosition(position);
                MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                MyRecoManager.getInstance().setCarouselTitle(carouselPosition == 0 ? "Top Banners" : "content banner");
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    MyRecoManager.getInstance().setContentTitle(data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0 ? data.getDisplay().getTitle() : "");
                    MyRecoManager.getInstance().setContentID(data.getTarget().getPageAttributes().getId());
                    MyRecoManager.getInstance().setContentTvShowName(data.getTarget().getPageAttributes().getTvShowName());
                    MyRecoManager.getInstance().setContentGenre(data.getTarget().getPageAttributes().getGenre());
                    String contentType = data.getTarget().getPageAttributes().getContentType();
                    if (contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL))) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                    } else {
                        MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                    }
                    if (isPreviewContent()) {
                        MyRecoManager.getInstance().setContentPartnerName(Constants.VALUE_AHA.toString());
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_PREVIEW);
                    } else {
                        MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                        MyRecoManager.getInstance().setContentPartnerName(data.getTarget().getPageAttributes().getNetworkName());
                    }
                    String payType = "";
                    if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            payType = Constants.CONTENT_MODEL_TVOD;
                        } else {
                            payType = Constants.CONTENT_MODEL_SVOD;
                        }
                    } else {
                        payType = Constants.CONTENT_MODEL_AVOD;
                    }
                    MyRecoManager.getInstance().setContentModel(payType);
                    MyRecoManager.getInstance().setContentLanguage(data.getTarget().getPageAttributes().getLanguage());

                    String payTagType = "";
                    if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        payTagType = "paid";
                    } else {
                        payTagType = "free";
                    }
                    MyRecoManager.getInstance().setContentTag(payTagType);
                }
                // The player is released before the callback, so the preview stops before the
                // click is handled.
                resetVideoView();
                callBacks.onItemClicked(data, position);
            }
        });
    }

    /**
     * Opens the card's target through NavigationUtils; the context must be a FragmentActivity.
     */
    private void handleTopBannerClick(Context context, Card card) {
        NavigationUtils.handleCardClick(null, (FragmentActivity) context, card, "", "", AnalyticsManager.getInstance().getVIDEO_SCREEN_SOURCE());
    }

    /**
     * Prepares the selected page for card data: wires click handlers, sets the thumbnail aspect
     * ratio by card type, and for PARTNER_BANNER2 cards reads hover elements to show the Watch and
     * list buttons. The flags are reset first so nothing carries over from the previous card.
     */
    private void otherBind(final Context context, Card data, TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder holder) {
        handleClickListeners(context, data);
        show_fav = false;
        show_text = false;
        is_fav = false;
        isWatchNowVisible = false;
        isMyBingeListVisible = false;
        if (!TextUtils.isEmpty(data.getCardType()) && data.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER.getValue())) {
            // getFraction with base 1 and parent base 1 returns the resource's fraction as a plain
            // ratio.
            holder.thumbnailContainer.setmAspectRatio(holder.thumbnailContainer.getContext().getResources().getFraction(R.fraction.partner_autoplay_banner_aspect_ratio, 1, 1));
        } else if (!TextUtils.isEmpty(data.getCardType()) && data.getCardType().equalsIgnoreCase(PosterType.PARTNER_BANNER2.getValue())) {
            holder.thumbnailContainer.setmAspectRatio(holder.thumbnailContainer.getContext().getResources().getFraction(R.fraction.bigger_roller_poster_aspect_ratio, 1, 1));
        }
        if (!TextUtils.isEmpty(data.getCardType()) && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                // Keys are matched ignoring case, and a key that appears more than once ends with
                // its last value: isfavourite elements valued true then false leave is_fav false.
                for (int j = 0; j < data.getHover().getElements().size(); j++) {
                    if (data.getHover().getElements().get(j).getKey() != null && data.getHover().getElements().get(j).getKey().equalsIgnoreCase("showfavouritebutton")) {
                        if (data.getHover().getElements().get(j).getValue() != null && data.getHover().getElements().get(j).getValue().equalsIgnoreCase("true")) {
                            show_fav = true;
                        }
                    }
                    if (data.getHover().getElements().get(j).getKey() != null && data.getHover().getElements().get(j).getKey().equalsIgnoreCase("favonhovertext")) {
                        if (!TextUtils.isEmpty(data.getHover().getElements().get(j).getValue())) {
                            show_text = true;
                            fav_text = data.getHover().getElements().get(j).getValue();
                        }
                    }

                    if (data.getHover().getElements().get(j).getKey() != null && data.getHover().getElements().get(j).getKey().equalsIgnoreCase("isfavourite")) {
                        if (data.getHover().getElements().get(j).getValue() != null && !data.getHover().getElements().get(j).getValue().isEmpty() && data.getHover().getElements().get(j).getValue().equalsIgnoreCase("true")) {
                            is_fav = true;
                        } else {
                            is_fav = false;
                        }
                    }
                    // A non-empty buttontext sets the Watch label, shows the button and records
                    // that for resetVideoView.
                    if (data.getHover().getElements().get(j).getKey() != null && data.getHover().getElements().get(j).getKey().equalsIgnoreCase("buttontext")) {
                        if (data.getHover().getElements().get(j).getValue() != null && !data.getHover().getElements().get(j).getValue().isEmpty()) {
                            holder.watch_btntxt.setText(data.getHover().getElements().get(j).getValue());
                            holder.watch_btntxt.setVisibility(View.VISIBLE);
                            isWatchNowVisible = true;
                        }
                    }
                }
                if (!TextUtils.isEmpty(data.getCardType()) && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                    // The list button needs both showfavouritebutton true and a non-empty
                    // favonhovertext; its heart icon follows is_fav.
                    if (show_fav && show_text) {
                        holder.my_list.setVisibility(View.VISIBLE);
                        isMyBingeListVisible = true;
                        if (is_fav) {
                            holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_selected, 0, 0, 0);
                        } else {
                            holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart, 0, 0, 0);
                        }
                    }

                    // The listener is set whether or not the button was shown above.
                    holder.my_list.setOnClickListener(v -> {
                        if(ottsdk == null) {
                            ottsdk = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());
                        }
                        ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                        // Logged-out users get a sign-in toast, with favourites in the string
                        // replaced by myBingeList, and nothing is changed.
                        if (ottsdk.getPreferenceManager().getLoggedUser() == null) {
                            Activity activity = (MainActivity) context;
                            if (activity != null || !activity.isFinishing()) {
                                Toast.makeText(context, context.getResources().getString(R.string.favourites_signin_toadd).replace("favourites", myBingeList), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        // Otherwise the server-side toggle runs for this card.
                        updateFavourites(holder, data);
                    });
                }
            }
        }
    }

    /**
     * Toggles the card's favourite on the server through its target path: is_fav true removes it,
     * false adds it. On success the isfavourite hover element and is_fav flip together, the heart
     * icon is redrawn and the server's message is toasted; on failure only the error message is
     * toasted. Only PARTNER_BANNER2 cards with hover elements take part.
     */
    public void updateFavourites(final TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder holder, final Card data) {
        if (!TextUtils.isEmpty(data.getCardType()) && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                for (int i = 0; i < data.getHover().getElements().size(); i++) {
                    if (data.getHover().getElements().get(i).getKey() != null && data.getHover().getElements().get(i).getKey().equalsIgnoreCase("isfavourite")) {
                        // fav holds the element's key, already matched to isfavourite, so the
                        // checks in the callbacks compare against that key.
                        final String fav = data.getHover().getElements().get(i).getKey();
                        if(is_fav){
                           // The loop index is copied into a final local so the callbacks can
                           // reach the same element.
                           final int j = i;
                           OttSDK.getInstance().getUserManager().removeUserFavourite(data.getTarget().getPath(),new UserManager.UserCallback<String>() {
                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    if(((MainActivity) holder.my_list.getContext()) == null) {
                                        return;
                                    }
                                    Toast.makeText((MainActivity) holder.my_list.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onSuccess(String data1) {
                                    if(((MainActivity) holder.my_list.getContext()) == null) {
                                        return;
                                    }
                                    // Worked case: is_fav true and the removal succeeds, so the
                                    // element value becomes false, is_fav becomes false and the
                                    // icon switches to the plain heart.
                                    if(fav.equalsIgnoreCase("isfavourite")){
                                            if(is_fav){
                                                data.getHover().getElements().get(j).setValue("false");
                                                is_fav = false;
                                        } else {
                                                data.getHover().getElements().get(j).setValue("true");
                                                is_fav = true;
                                        }
                                            updateFavouritesIcon(holder, data, j);
                                            Toast.makeText((MainActivity) holder.my_list.getContext(), data1, Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }else {
                            final int j = i;
                            OttSDK.getInstance().getUserManager().addUserFavourite(data.getTarget().getPath(),new UserManager.UserCallback<String>() {
                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    if (OTTApplication.context == null) {
                                        return;
                                    }
                                    CustomLog.e("Content not available", error.getMessage());
                                    Toast.makeText((MainActivity) holder.my_list.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onSuccess(String datas) {
                                    if(((MainActivity) holder.my_list.getContext()) == null) {
                                        return;
                                    }
                                    // Worked case: is_fav false and the addition succeeds, so the
                                    // value becomes true, is_fav becomes true and heart_selected
                                    // is drawn.
                                    if(fav.equalsIgnoreCase("isfavourite")){
                                            if(is_fav){
                                                data.getHover().getElements().get(j).setValue("false");
                                                is_fav = false;
                                            }else {
                                                data.getHover().getElements().get(j).setValue("true");
                                                is_fav = true;
                                        }
                                        updateFavouritesIcon(holder,data, j);
                                        Toast.makeText((MainActivity) holder.my_list.getContext(), datas, Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the list button's heart from element i: heart_selected for a value of true in any case,
     * the plain heart otherwise. The log line dereferences the value, so element i must have a
     * non-null value.
     */
    public void updateFavouritesIcon(TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder holder , Card data, int i) {
        Log.d("check_icon", "title : " + data.getDisplay().getTitle() + ", i : " + i + " value :" + data.getHover().getElements().get(i).getValue().toString());
        if (data.getHover().getElements().get(i).getKey() != null && data.getHover().getElements().get(i).getKey().equalsIgnoreCase("isfavourite")) {
            if (!data.getHover().getElements().get(i).getValue().isEmpty() && data.getHover().getElements().get(i).getValue() != null && data.getHover().getElements().get(i).getValue().equalsIgnoreCase("true")) {
                holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_selected, 0, 0, 0);
            } else {
                holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart, 0, 0, 0);
            }
        }
    }

    /**
     * Sends the home banner event with the banner's title and id; only Banner instances are
     * tracked, and a NullPointerException while building the map or sending is swallowed.
     */
    private void trackEvent(Object data) {
        if(data instanceof Banner){
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put(AnalyticsV2.ATTRIBUTE_BANNERNAME, ((Banner)data).getTitle());
                map.put(AnalyticsV2.ATTRIBUTE_BANNERID, ""+((Banner)data).getId());
                AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_HOME_BANNER, map);
            }catch (NullPointerException ne){

            }
        }
    }

    /**
     * True when the field data is a PARTNER_BANNER2 card with a non-empty previewurl hover
     * element, the same test playVideoAndScroll uses apart from the OTTApplication.fav check. data
     * must be non-null when this runs.
     */
    private boolean isPreviewContent() {
        if (!TextUtils.isEmpty(data.getCardType()) && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                for (int i = 0; i < data.getHover().getElements().size(); i++) {
                    if (data.getHover().getElements().get(i).getKey() != null && data.getHover().getElements().get(i).getKey().equalsIgnoreCase("previewurl")) {
                        String previewUrl = data.getHover().getElements().get(i).getValue();
                        if (!TextUtils.isEmpty(previewUrl)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
