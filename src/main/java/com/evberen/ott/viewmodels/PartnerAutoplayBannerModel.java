/*
 * Binds one card of a horizontally scrolling partner carousel as an Epoxy model. bind fills in the
 * poster, badges, title, partner icon and call-to-action buttons from the Card, and routes clicks
 * into MyRecoManager analytics and the adapter callbacks. When the carousel reports the card fully
 * visible, tryPlayVideoContent may build an ExoPlayer for the card's preview URL. STATE_READY
 * swaps the poster for the video surface, while STATE_ENDED, errors, detach or a pause broadcast
 * call resetVideoView to release the player and restore the overlays. Whenever no preview starts,
 * cycleToNextContent posts cyclingRunnable on the shared main handler to advance the carousel
 * after a configured wait.
 */
package com.evberen.ott.viewmodels;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import app.poster.BaseRailModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.CenterSnapHelper;
import com.evberen.ott.views.Carousel;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.playerinterface.ott.YuppPlayerExoAnalyticsInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@EpoxyModelClass(layout = R.layout.partner_autoplay_banner)
public class PartnerAutoplayBannerModel extends BaseRailModel<PartnerAutoplayBannerModel.PartnerAutoplayBannerHolder> {
    /**
     * The card that supplies the display data, the target page attributes and the hover elements.
     * bind, onViewAttachedToWindow, onViewDetachedFromWindow and tryPlayVideoContent read it
     * without a null check, so it must be set before the model is bound or attached.
     */
    @EpoxyAttribute
    public Card data;
    /**
     * Set from the singleton at the start of bind. tryPlayVideoContent and updateFavourites read
     * it, so they depend on bind having run first.
     */
    private AnalyticsManager analyticsManager;
    /**
     * Filled in bind only when the activity's content frame currently holds a DetailsFragment;
     * otherwise it keeps its previous value.
     */
    public ContentPage contentPage;
    /**
     * Receives onItemClicked(data, position) from the poster click, the video surface click and
     * the watch button.
     */
    @EpoxyAttribute
    public AdapterCallbacks callBacks;
    /**
     * This card's index inside the carousel. It is used as an auto-scroll target, in the
     * shared-element transition name and in click analytics.
     */
    @EpoxyAttribute
    public int position;
    /**
     * Number of cards in the carousel. Index modelSize - 1 is the last card, where flings and
     * auto-scroll wrap around to 0.
     */
    @EpoxyAttribute
    public int modelSize;
    /**
     * Compared with NavigationConstants.ROW_ITEM to choose the aspect ratio, the fixed card width
     * and which of the two badge pairs is used.
     */
    @EpoxyAttribute
    public int parentViewType;
    @EpoxyAttribute
    public String tab;
    /**
     * Passed to generateRailBannerClickMap, so click events carry the carousel's title.
     */
    @EpoxyAttribute
    public String carouselTitle;
    /**
     * Reported to MyRecoManager on every click so analytics know which carousel was tapped.
     */
    @EpoxyAttribute
    public int carouselPosition;
    /**
     * Delay in milliseconds before cyclingRunnable advances the carousel. bind sets it from the
     * bannersautoscrolltime config, or to 3000 when that value is null. If the configs object
     * itself is unavailable during bind, the field keeps its previous value, which is 0 on a fresh
     * model, so the post happens without delay.
     */
    private int AUTO_PLAY_WAIT_TIME;
    /**
     * The holder from the most recent bind. tryPlayVideoContent returns early while it is null,
     * and setTouchListenerToTopBanner casts it back to the concrete holder type.
     */
    private EpoxyHolder epoxyHolder;
    private PartnerAutoplayBannerHolder myViewHolder;
    /**
     * Copies of the holder's views, assigned only when tryPlayVideoContent starts a preview.
     * addVideoView, resetVideoView and the mute listener use them, so they point at the holder
     * that was bound when the last preview began.
     */
    private ImageView mImageView, mMuteButton, premium_badge, free_badge, premium_badge2, free_badge2, partnerIcon, partner_Icon;
    /**
     * bind sets these as it shows each overlay. resetVideoView reads them to restore the same
     * overlays after addVideoView has hidden them for the video.
     */
    boolean isPremiumBadgeVisible = false, isWatchNowVisible = false, isMyBingeListVisible = false, isFreeBadgeVisible = false,
            isPartnerIconVisible = false, isPartner_IconVisible = false, isPremiumBadge2Visible = false, isFreeBadge2Visible = false;
    public AppCompatButton my_list;
    /**
     * Replaces the word "favourites" in the sign-in toast shown to a signed-out user who taps the
     * favourite button.
     */
    private String myBingeList = "My BingeList";
    /**
     * The partner carousel obtained from MainActivity. Fling handling and cyclingRunnable scroll
     * this RecyclerView through its layout manager.
     */
    private Carousel mRecyclerView;
    /**
     * Click gate for the watch button. A poster click or an accepted watch tap sets it to false,
     * and isBannerClickedRunnable sets it back to true 1000 ms later.
     */
    boolean isBannerClicked = true;
    public AppCompatButton watch_btntxt;
    /**
     * Last visible index found by cyclingRunnable. unbind resets it to 0.
     */
    int currentPosition = 0;
    private ProgressBar progressBar;
    int cardViewWidth = 0;
    private PlayerView videoSurfaceView;
    /**
     * Copied from OTTApplication.visiblePartnerAutoplayBanner when the view attaches. The
     * broadcast receiver uses it as the key in the visibility map.
     */
    public String bannerTitle = "";
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that creates the
     * model. That thread therefore needs a Looper, and the delayed gate reset runs on it.
     */
    private Handler bannerHandler = new Handler();
    private Runnable isBannerClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isBannerClicked = true;
        }
    };
    /**
     * Per-playback analytics values. customData becomes the card metadata as JSON in initAnalytics
     * or stays "-1". isAutoPlay switches to "true" once a preview has played to its end.
     */
    String metaDataId = "";
    String navigationFrom = "";
    String isAutoPlay = "false";
    String customData = "-1";
    YuppPlayerExoAnalyticsInterface mYuppExoAnalyticsInterface;
    String isSubscribed = "-1";
    /**
     * URL of the preview currently being played. tryPlayVideoContent sets it before calling
     * initAnalytics, which does nothing while it is empty.
     */
    String mUrl = "";
    /**
     * Auto-retry counters for the two error kinds handled in onPlayerError. They live as long as
     * the model, so the limit of three counts across every playback this model starts, not per
     * playback.
     */
    private int behindLiveWindowAutoRetryCount = 0;
    private int forbiddenAutoRetryCount = 0;

    /**
     * Replaces the previous analytics interface with a new one attached to the given player, and
     * serializes the card's metadata into customData on the way. When mUrl is empty it returns
     * before touching the old interface.
     */
    private void initAnalytics(Context context, ExoPlayer player, Boolean isLive) {

        String mSessionId = "";

        if (context != null) {
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSessionId() != null) {
                mSessionId = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSessionId();
            }
        }
        // TextUtils.isEmpty is true for both null and zero length, so a null mUrl also returns
        // here without creating an analytics interface.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        } else if (mUrl.length() == 0) {
            return;
        } else if (mUrl.equalsIgnoreCase("")) {
            return;
        } else {
            // The old interface is cleaned up before the field is overwritten, so it stops
            // observing the player it was attached to before.
            if (mYuppExoAnalyticsInterface != null) {
                mYuppExoAnalyticsInterface.cleanup();
            }
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSessionId() != null) {
                mSessionId = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSessionId();
            }
            Gson gson = new Gson();
            // Gson turns the metadata object into a JSON text. createTags later parses that text
            // with JSONObject to read episode, season and partner fields.
            customData = data.getMetadata() != null ? gson.toJson(data.getMetadata()) : "-1";
            mYuppExoAnalyticsInterface = new YuppPlayerExoAnalyticsInterface();
            mYuppExoAnalyticsInterface.attachPlayer(player);
        }
    }

    public EpoxyHolder getHolder() {
        return epoxyHolder;
    }

    private void releaseAnalytics() {
    }

    /**
     * Builds the flat string map of analytics tags for one playback. Every value that cannot be
     * found becomes "-1". IP, country, city and region come from the stored IP info. Episode,
     * season, sub-category, channel and network come from customData, and genre, times, language
     * and title come from the card.
     */
    private Map<String, String> createTags(Context context, String metaDataId, String navigationFrom, String mUrl, String customData, String isSubscribed, String isAutoPlay) {
        String trueIP = "-1";
        String city = "-1";
        String country = "-1";
        String region = "-1";
        Map<String, String> tags = new HashMap<>();
        // The preference manager is used without a null check in the rest of this method, so it
        // must be available whenever tags are built.
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        try {
            if (preferenceManager.getIpInfo() != null) {
                if (preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().length() > 0) {
                    trueIP = preferenceManager.getIpInfo().getTrueIP();
                }
                if (preferenceManager.getIpInfo().getCountry() != null && preferenceManager.getIpInfo().getCountry().length() > 0) {
                    country = preferenceManager.getIpInfo().getCountry();
                }
                if (preferenceManager.getIpInfo().getCity() != null && preferenceManager.getIpInfo().getCity().length() > 0) {
                    city = preferenceManager.getIpInfo().getCity();
                }
                if (preferenceManager.getIpInfo().getRegion() != null && preferenceManager.getIpInfo().getRegion().length() > 0) {
                    region = preferenceManager.getIpInfo().getRegion();
                }
            }
            JSONObject customJson = null;
            // customData must be the text of a JSON object. Any other text throws JSONException,
            // which the catch at the end turns into a RuntimeException.
            customJson = new JSONObject(customData);
            // Each key is copied only when present in the metadata. Two keys are renamed on the
            // way: channelId becomes channelID and networkId becomes partnerID.
            tags.put("episodeNumber",
                    customJson.has("episodeNumber") ? customJson.getString("episodeNumber") : "-1");
            tags.put("seasonNumber",
                    customJson.has("seasonNumber") ? customJson.getString("seasonNumber") : "-1");
            tags.put("subCategory",
                    customJson.has("subCategory") ? customJson.getString("subCategory") : "-1");
            tags.put("channelID",
                    customJson.has("channelId") ? customJson.getString("channelId") : "-1");
            tags.put("partnerID",
                    customJson.has("networkId") ? customJson.getString("networkId") : "-1");

            // These four tags are fixed for a preview: the content type is always the preview
            // constant and the program, data type and data key are always "-1".
            tags.put("contentType", Constants.CONTENT_TYPE_PREVIEW);
            tags.put("programID", "-1");
            tags.put("dataType", "-1");
            tags.put("dataKey", "-1");


            // grouplistName, genreCode and languageCode go into customJson rather than into tags,
            // so they reach the map only inside the "a1" JSON string added further down.
            if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                if (!TextUtils.isEmpty(data.getTarget().getPageAttributes().getTvShowName())) {
                    customJson.put("grouplistName",
                            data.getTarget().getPageAttributes().getTvShowName());
                } else {
                    customJson.put("grouplistName", "-1");
                }


                customJson.put("genreCode", "-1");
                customJson.put("languageCode", "-1");

                if (!TextUtils.isEmpty(data.getTarget().getPageAttributes().getGenre())) {
                    tags.put("genre",
                            data.getTarget().getPageAttributes().getGenre());
                } else {
                    tags.put("genre", "-1");
                }

                if (!TextUtils.isEmpty(data.getTarget().getPageAttributes().getStartTime())) {
                    tags.put("startTime",
                            data.getTarget().getPageAttributes().getStartTime());
                } else {
                    tags.put("startTime", "-1");
                }

                if (!TextUtils.isEmpty(data.getTarget().getPageAttributes().getEndTime())) {
                    tags.put("endTime",
                            data.getTarget().getPageAttributes().getEndTime());
                } else {
                    tags.put("endTime", "-1");
                }
            }

            // Language and programName are added only when the card has display data. Without it
            // these two keys are missing from the map rather than set to "-1".
            if (data != null && data.getDisplay() != null) {
                if (!TextUtils.isEmpty(data.getDisplay().getLanguage())) {
                    tags.put("language",
                            data.getDisplay().getLanguage());
                } else {
                    tags.put("language", "-1");
                }

                if (!TextUtils.isEmpty(data.getDisplay().getTitle())) {
                    tags.put("programName",
                            data.getDisplay().getTitle());
                } else {
                    tags.put("programName", "-1");
                }
            }


            String jsonString = null;
            if (preferenceManager.getLoggedUser() != null) {
                preferenceManager.getLoggedUser();
            }
            if (customJson != null) {
                jsonString = customJson.toString();
            }
            tags.put("metaDataID", "-1");
            tags.put("deviceID", Constants.DEVICE_ID.getValue());
            tags.put("navigationFrom", navigationFrom);
            tags.put("vendorID", preferenceManager.getTenantCode());
            tags.put("isSubscribed", isSubscribed);
            // "a1" carries the whole metadata JSON, including the three fields added above.
            if (jsonString != null) {
                tags.put("a1", jsonString);
            }
            tags.put("boxID", preferenceManager.getDeviceUniqueId());
            // userID is the logged user's id as text, or "-1" when nobody is signed in.
            if (preferenceManager.getLoggedUser() != null) {
                tags.put("userID", "" + preferenceManager.getLoggedUser().getUserId());
            } else {
                tags.put("userID", "-1");
            }
            CustomLog.d("tenantcode", " " + getPdnName(context, preferenceManager));
            tags.put("deviceType", "androidMobile");
            tags.put("deviceClient", "Android Mobile");
            tags.put("autoPlay", isAutoPlay);
            tags.put("clientIP", trueIP);
            tags.put("productName", getPdnName(context, preferenceManager));
            // split takes a regular expression, and a bare "?" is not a valid pattern, so
            // Pattern.quote makes it match a literal question mark. For example, "a/b.m3u8?t=1"
            // splits into "a/b.m3u8" and "t=1", and only the first part is kept. mUrl here is the
            // parameter, which shadows the field, so only the tag value changes.
            String[] baseUrlInfo = mUrl.split(Pattern.quote("?"));
            if (baseUrlInfo.length > 1) {
                mUrl = baseUrlInfo[0];
            }
            // A URL that is empty once the query is removed is reported as "-1".
            if (mUrl.equalsIgnoreCase("")) {
                tags.put("streamUrl", "-1");
            } else {
                tags.put("streamUrl", mUrl);
            }
            tags.put("adType", "-1");
            tags.put("country", country);
            tags.put("city", city);
            tags.put("state", region);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return tags;
    }

    private String getPdnName(Context context, PreferenceManager preferenceManager) {
        return "";
    }

    /**
     * Epoxy calls this when it needs a new view holder. The holder receives the current
     * parentViewType.
     */
    @Override
    protected PartnerAutoplayBannerHolder createNewHolder(@NonNull ViewParent parent) {
        return new PartnerAutoplayBannerHolder(parentViewType);
    }

    /**
     * Static, so one flag is shared by every instance of this banner. The touch listener clears it
     * on any action other than ACTION_UP, including ACTION_CANCEL, and cyclingRunnable does not
     * scroll while it is false.
     */
    private static boolean shouldAutoScroll = true;
    private RecyclerView.LayoutManager layoutManager;
    private GestureDetector gestureDetector;
    private View.OnTouchListener gestureListener;

    /**
     * Fetches the carousel and its layout manager from MainActivity and installs a touch listener
     * that feeds a GestureDetector. A View holds only one OnTouchListener, so each bind replaces
     * the previous one, and flings then use the position and modelSize of the model bound last. It
     * casts epoxyHolder, so bind must store the holder first.
     */
    private void setTouchListenerToTopBanner() {
        myViewHolder = (PartnerAutoplayBannerHolder) epoxyHolder;
        mRecyclerView = ((MainActivity) myViewHolder.cardView.getContext()).getPartnerCarouselRecycelerView();
        layoutManager = mRecyclerView.getLayoutManager();
        gestureDetector = new GestureDetector(myViewHolder.cardView.getContext(), new TopBannerGestureDetector());
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Auto scrolling resumes only once the finger is lifted
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    shouldAutoScroll = true;
                } else {
                    shouldAutoScroll = false;
                }
                // When the detector reports the event handled, the listener returns true and the
                // RecyclerView's own onTouchEvent is not called for that event.
                return gestureDetector.onTouchEvent(event);
            }
        };
        mRecyclerView.setOnTouchListener(gestureListener);
    }

    /**
     * Turns horizontal flings into single-card moves with wrap-around, in place of the
     * RecyclerView's own fling scrolling.
     */
    class TopBannerGestureDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true marks ACTION_DOWN as consumed, which keeps the rest of the gesture
         * arriving at this view so a fling can be detected.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * A negative velocityX, where the finger moves left, advances from the first visible card.
         * A positive one goes back from the last visible card. For example, with modelSize 5, a
         * left fling at first visible 2 smooth-scrolls to 3, at 4 it jumps to 0, and a right fling
         * at last visible 0 jumps to 4. A purely vertical fling returns false, and any exception,
         * such as a layout manager of another type, is swallowed and also returns false.
         */
        @Override
        public boolean onFling(MotionEvent e1,
                               MotionEvent e2,
                               float velocityX,
                               float velocityY) {
            try {
                if (velocityX < 0) {
                    int currentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    CustomLog.d("Bharat", "position: " + position + " modelSize: " + modelSize + " currentPosition: " + currentPosition);
                    if (layoutManager != null && currentPosition < modelSize - 1) {
                        layoutManager.smoothScrollToPosition(mRecyclerView, null, currentPosition + 1);
                    } else if (layoutManager != null && currentPosition == modelSize - 1) {
                        layoutManager.scrollToPosition(0);
                    }
                    return true;
                }

                if (velocityX > 0) {
                    int currentPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    CustomLog.d("Bharat", "position: " + position + " modelSize: " + modelSize + " currentPosition: " + currentPosition);
                    if (layoutManager != null && currentPosition > 0) {
                        layoutManager.smoothScrollToPosition(mRecyclerView, null, currentPosition - 1);
                    } else if (layoutManager != null && currentPosition == 0) {
                        layoutManager.scrollToPosition(modelSize - 1);
                    }

                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        }
    }

    /**
     * Advances the carousel by one card, unless a preview player exists or the user is touching
     * the carousel. If the last visible card is this model's own position, it scrolls to position
     * + 1, otherwise to the visible index + 1, and from the last index it jumps to 0. Example with
     * modelSize 4 and position 1: last visible 1 scrolls smoothly to 2, while last visible 3 jumps
     * to 0. Any Throwable is swallowed.
     */
    Runnable cyclingRunnable = new Runnable() {
        @Override
        public void run() {
            // STATE_ENDED posts this runnable before resetVideoView clears videoPlayer. Because
            // posted work runs only after the current message finishes, the player is already null
            // by the time this check runs.
            if (videoPlayer != null)
                return;
            try { // Visible position
                currentPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                CustomLog.d("", "run124: " + position + " " + currentPosition);

                CustomLog.d("Bharat", "shouldAutoScroll: " + shouldAutoScroll);
                if (shouldAutoScroll == false)
                    return;
                if (position == currentPosition) {
                    if (layoutManager != null && position < modelSize - 1) {
                        layoutManager.smoothScrollToPosition(mRecyclerView, null, position + 1);
                        CustomLog.d("check_s", "smooth scroll called");
                    } else {
                        layoutManager.scrollToPosition(0);
                    }
                } else {
                    if (layoutManager != null && currentPosition < modelSize - 1) {
                        layoutManager.smoothScrollToPosition(mRecyclerView, null, currentPosition + 1);
                        CustomLog.d("check_s", "smooth scroll called");
                    } else {
                        layoutManager.scrollToPosition(0);
                    }
                }
            } catch (Throwable e) {

            }
        }
    };

    /**
     * Removing before reposting keeps at most one pending copy of cyclingRunnable and restarts the
     * wait each time. For example, three calls 1000 ms apart with a 3000 ms wait give one scroll,
     * 3000 ms after the last call. Nothing is scheduled while the shared main handler is null.
     */
    private void cycleToNextContent() {
        if (OTTApplication.mainHandler != null) {
            OTTApplication.mainHandler.removeCallbacks(cyclingRunnable);
            OTTApplication.mainHandler.postDelayed(cyclingRunnable, AUTO_PLAY_WAIT_TIME);
        }
    }

    /**
     * True from STATE_READY until resetVideoView releases the player.
     */
    private boolean isContentPlayed = false;
    /**
     * Duration in milliseconds cached by getDuration once the player reports a positive value.
     */
    private int mDuration = 0;
    /**
     * The one receiver this model keeps registered. registerBroadcastReceiver and unbind
     * unregister it.
     */
    private BroadcastReceiver localBroadCastReceiver;
    /**
     * The one scroll listener this model keeps on the carousel. bind and unbind remove it so
     * listeners do not pile up.
     */
    private RecyclerView.OnScrollListener partnerScrollListener;

    /**
     * Epoxy calls this each time the model is shown in a holder. The steps run in this order:
     * store the holder, set up touch and scroll handling, size the card, load the poster, attach
     * click listeners, register the pause/resume receiver, reset and then re-show overlays from
     * the hover elements and markers, load the partner icon, and set the asset context on
     * AnalyticsManager.
     */
    @Override
    public void bind(@NonNull PartnerAutoplayBannerHolder holder) {
        this.epoxyHolder = holder;
        analyticsManager = AnalyticsManager.getInstance();
        // setTouchListenerToTopBanner reads epoxyHolder, so the assignment above must happen
        // first.
        setTouchListenerToTopBanner();

        if (ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()) != null) {
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            // Integer.parseInt throws NumberFormatException if the configured text is not a whole
            // number. "4000", for example, gives a wait of 4000 ms.
            AUTO_PLAY_WAIT_TIME = configs != null && configs.getBannersautoscrolltime() != null ? Integer.parseInt(configs.getBannersautoscrolltime()) : 3000;
        }
        // The keep-screen-on flag is added to the activity window here and cleared again in
        // unbind.
        PartnerAutoplayBannerHolder holder1 = (PartnerAutoplayBannerHolder) epoxyHolder;
        ((Activity) holder1.cardView.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // In a row, a PARTNER_BANNER2 card uses the partner aspect ratio and shows both gradients,
        // and any other card type uses the autoplay aspect ratio. getFraction with base 1 returns
        // the raw fraction from resources.
        if (parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType())
                && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            holder1.thumbnailContainer.setmAspectRatio(holder1.thumbnailContainer.getContext().getResources().getFraction(R.fraction.partner_banner_aspect_ratio, 1, 1));
            holder1.iV_Gradient_top.setVisibility(View.VISIBLE);
            holder.bottom_gradient.setVisibility(View.VISIBLE);
        } else if (parentViewType == NavigationConstants.ROW_ITEM) {
            holder1.thumbnailContainer.setmAspectRatio(holder1.thumbnailContainer.getContext().getResources().getFraction(R.fraction.autoplay_banner_aspect_ratio, 1, 1));
        }
        // Only PARTNER_BANNER hides the gradients. Other card types that are not PARTNER_BANNER2
        // keep whatever gradient visibility the recycled holder last had.
        if(parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType())) {
            if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER) {
                holder1.iV_Gradient_top.setVisibility(View.GONE);
                holder.bottom_gradient.setVisibility(View.GONE);

            }
        }
        // The first bind caches the screen width in a static field. Every later bind reuses that
        // cached width, even if the display width changes afterwards.
        if (parentViewType == NavigationConstants.ROW_ITEM) {
            Display display = ((Activity) holder1.cardView.getContext()).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthMain = outMetrics.widthPixels;
            if (OTTApplication.partnerAutoplayBannerWidthPortrait == 0)
                OTTApplication.partnerAutoplayBannerWidthPortrait = (int) widthMain;
            holder1.cardView.getLayoutParams().width = OTTApplication.partnerAutoplayBannerWidthPortrait;
        }

        // The same carousel that setTouchListenerToTopBanner received. Snapping and scroll
        // tracking are attached to it here.
        final RecyclerView mainRecyclerView = ((MainActivity) holder1.cardView.getContext()).getPartnerCarouselRecycelerView();
        if (mainRecyclerView != null) {
            // SnapHelper.attachToRecyclerView throws IllegalStateException when another
            // OnFlingListener is already set. Clearing it first lets the CenterSnapHelper be
            // attached on every bind of a PARTNER_BANNER2 card.
            if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                if (mainRecyclerView.getOnFlingListener() != null)
                    mainRecyclerView.setOnFlingListener(null);
                CenterSnapHelper snapHelper = new CenterSnapHelper();
                snapHelper.attachToRecyclerView(mainRecyclerView);
            }
            // Only this model's own earlier listener is removed before the new one is added, so
            // rebinding the same model never stacks listeners.
            if (partnerScrollListener != null)
                mainRecyclerView.removeOnScrollListener(partnerScrollListener);
            partnerScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Any scroll towards later cards cancels the pending auto-scroll, including
                    // one started by cyclingRunnable itself. The next step is scheduled again by a
                    // later cycleToNextContent call.
                    if (dx > 0) {
                        if (OTTApplication.mainHandler != null)
                            OTTApplication.mainHandler.removeCallbacks(cyclingRunnable);
                    }
                }
            };
            mainRecyclerView.addOnScrollListener(partnerScrollListener);
        }
        // The holder may be recycled, so the other banner layout is hidden and the image card is
        // shown on every bind.
        holder.torcaiBigDisplayBanner.setVisibility(View.GONE);
        holder.imageCradView.setVisibility(View.VISIBLE);
        // PARTNER_BANNER2 cards use the banner placeholder and other cards the poster placeholder.
        // Both use the application context, so the load is not tied to the activity's lifecycle.
        if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            Glide.with(holder.cardView.getContext().getApplicationContext())
                    .load(ApiUtils.Companion.getAbsoluteImagePath(holder.cardView.getContext(), data.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.ic_banner_default)
                    .error(R.drawable.ic_banner_default)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(
                    holder.mImageView);
        } else {
            Glide.with(holder.cardView.getContext().getApplicationContext())

                    .load(ApiUtils.Companion.getAbsoluteImagePath(holder.cardView.getContext(), data.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_poster)
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(
                    holder.mImageView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Including the position makes each card's transition name unique within the carousel.
            // Shared-element transitions need this, and setTransitionName exists only from
            // Lollipop on.
            holder.mImageView.setTransitionName("transition" + position);
        }
        // contentPage is refreshed only when a DetailsFragment is showing. On other screens it
        // keeps its previous value.
        Fragment mFragment = ((MainActivity) holder1.cardView.getContext())
                .getSupportFragmentManager()
                .findFragmentById(R.id.contentframe);
        if (mFragment != null && mFragment instanceof DetailsFragment) {
            contentPage = ((DetailsFragment) mFragment).getContentPageObject();
        }
        // Poster click: records the sub-source, the positions and the content descriptors in
        // MyRecoManager, closes the watch-button gate for 1000 ms, calls the adapter callback and
        // sends the rail click event. The descriptors are skipped when the card has no target page
        // attributes, but the click still goes through.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String source = "";
                Fragment currentFragment = ((MainActivity) view.getContext()).getCurrentFragment();
                if (currentFragment instanceof DetailsFragment)
                    source = ((DetailsFragment) currentFragment).getSavedSubSourceDetails();
                MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(source);

                MyRecoManager.getInstance().setContentPosition(position);
                MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    Card card = data;
                    MyRecoManager.getInstance().setContentID(card.getTarget().getPageAttributes().getId());
                    MyRecoManager.getInstance().setContentTvShowName(card.getTarget().getPageAttributes().getTvShowName());
                    MyRecoManager.getInstance().setContentGenre(card.getTarget().getPageAttributes().getGenre());
                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    // Live, live TV, EPG and channel content types all count as a channel, and the
                    // check ignores case. A null content type counts as not a channel.
                    boolean isChannel = contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL));

                    if (isChannel) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                    } else {

                        MyRecoManager.getInstance().setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                    }
                    // The content type is set again by whichever branch runs here, and the value
                    // set last is the one MyRecoManager keeps. Preview cards report the preview
                    // type and do not set a partner name.
                    if (isPreviewContent()) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_PREVIEW);
                    } else {
                        MyRecoManager.getInstance().setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                        MyRecoManager.getInstance().setContentPartnerName(card.getTarget().getPageAttributes().getNetworkName());
                    }

                    String contentModel, contentTag;
                    // Pay type "P" with isTransactional "true" gives TVOD, "P" with any other
                    // value gives SVOD, and any other pay type, null included, gives AVOD. For
                    // example, payType "p" and isTransactional "TRUE" give TVOD, because both
                    // comparisons ignore case.
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {

                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            contentModel = Constants.CONTENT_MODEL_TVOD;
                        } else {
                            contentModel = Constants.CONTENT_MODEL_SVOD;
                        }

                    } else {
                        contentModel = Constants.CONTENT_MODEL_AVOD;
                    }

                    MyRecoManager.getInstance().setContentModel(contentModel);
                    MyRecoManager.getInstance().setContentLanguage(card.getTarget().getPageAttributes().getLanguage());

                    // The tag uses the same pay-type test as the model: "P" in any case gives
                    // "paid", anything else gives "free".
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        contentTag = "paid";
                    } else {
                        contentTag = "free";
                    }

                    MyRecoManager.getInstance().setContentTag(contentTag);
                }
                {
                    // Closing the gate also blocks the watch button for one second, so a poster
                    // tap and a watch tap together trigger only one navigation.
                    isBannerClicked = false;
                    bannerHandler.postDelayed(isBannerClickedRunnable, 1000);
                    callBacks.onItemClicked(data, position);
                    AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked",
                            AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
                }
            }
        });
        // Video surface click: the same analytics as a poster click, but the preview is released
        // first through resetVideoView and the watch-button gate is left untouched.
        holder.item_video_exoplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String source = "";
                Fragment currentFragment = ((MainActivity) view.getContext()).getCurrentFragment();
                if (currentFragment instanceof DetailsFragment)
                    source = ((DetailsFragment) currentFragment).getSavedSubSourceDetails();
                MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(source);

                MyRecoManager.getInstance().setContentPosition(position);
                MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    Card card = data;
                    MyRecoManager.getInstance().setContentID(card.getTarget().getPageAttributes().getId());
                    MyRecoManager.getInstance().setContentTvShowName(card.getTarget().getPageAttributes().getTvShowName());
                    MyRecoManager.getInstance().setContentGenre(card.getTarget().getPageAttributes().getGenre());
                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    boolean isChannel = contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL));

                    if (isChannel) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                    } else {

                        MyRecoManager.getInstance().setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                    }
                    if (isPreviewContent()) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_PREVIEW);
                    } else {
                        MyRecoManager.getInstance().setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                        MyRecoManager.getInstance().setContentPartnerName(card.getTarget().getPageAttributes().getNetworkName());
                    }

                    String contentModel, contentTag;
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {

                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            contentModel = Constants.CONTENT_MODEL_TVOD;
                        } else {
                            contentModel = Constants.CONTENT_MODEL_SVOD;
                        }

                    } else {
                        contentModel = Constants.CONTENT_MODEL_AVOD;
                    }

                    MyRecoManager.getInstance().setContentModel(contentModel);
                    MyRecoManager.getInstance().setContentLanguage(card.getTarget().getPageAttributes().getLanguage());

                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        contentTag = "paid";
                    } else {
                        contentTag = "free";
                    }

                    MyRecoManager.getInstance().setContentTag(contentTag);
                }
                {
                    resetVideoView();
                    AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked",
                            AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
                    callBacks.onItemClicked(data, position);

                }
            }
        });
        // Called on every bind, so the receiver always resets or restarts this model's preview and
        // uses the latest bannerTitle.
        registerBroadcastReceiver((MainActivity) holder1.cardView.getContext());
        // Every overlay is hidden first because the holder may still show the previous card's
        // state. The hover elements and markers below switch back on only what this card needs.
        holder.movieTextView.setVisibility(View.GONE);
        holder.emptyView.setVisibility(View.VISIBLE);
        holder.live_badge.setVisibility(View.GONE);
        holder.free_badge.setVisibility(View.GONE);
        holder.free_badge2.setVisibility(View.GONE);
        holder.premium_badge.setVisibility(View.GONE);
        holder.premium_badge2.setVisibility(View.GONE);
        holder.watch_btntxt.setVisibility(View.GONE);
        holder.my_list.setVisibility(View.GONE);
        holder.partner_Icon.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        // Only PARTNER_BANNER2 cards read hover elements. Keys are compared ignoring case:
        // showfavouritebutton, favonhovertext, isfavourite and buttontext. The results land in
        // model fields, and bind sets show_fav and show_text only to true here, so the values from
        // an earlier bind of this model remain.
        if (!TextUtils.isEmpty(data.getCardType())) {
            if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                    for (int hover = 0; hover < data.getHover().getElements().size(); hover++) {
                        if (data.getHover().getElements().get(hover).getKey() != null && data.getHover().getElements().get(hover).getKey().equalsIgnoreCase("showfavouritebutton")) {
                            if (data.getHover().getElements().get(hover).getValue() != null && data.getHover().getElements().get(hover).getValue().equalsIgnoreCase("true")) {
                                show_fav = true;
                            }
                        }
                        if (data.getHover().getElements().get(hover).getKey() != null && data.getHover().getElements().get(hover).getKey().equalsIgnoreCase("favonhovertext")) {
                            if (!TextUtils.isEmpty(data.getHover().getElements().get(hover).getValue())) {
                                show_text = true;
                                fav_text = data.getHover().getElements().get(hover).getValue();
                            }
                        }
                        if (data.getHover().getElements().get(hover).getKey() != null && data.getHover().getElements().get(hover).getKey().equalsIgnoreCase("isfavourite")) {
                            if (data.getHover().getElements().get(hover).getValue() != null && data.getHover().getElements().get(hover).getValue().equalsIgnoreCase("true")) {
                                is_fav = true;
                            } else {
                                is_fav = false;
                            }

                        }
                        // A non-empty buttontext value becomes the watch button's label and makes
                        // the button visible.
                        if (data.getHover().getElements().get(hover).getKey() != null && data.getHover().getElements().get(hover).getKey().equalsIgnoreCase("buttontext") && (data.getHover().getElements().get(hover).getValue() != null)) {
                            if (!data.getHover().getElements().get(hover).getValue().isEmpty()) {
                                holder.watch_btntxt.setText(data.getHover().getElements().get(hover).getValue());
                                holder.watch_btntxt.setVisibility(View.VISIBLE);
                                isWatchNowVisible = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(data.getCardType())) {
                        if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                            // The favourite button appears only when both showfavouritebutton is
                            // "true" and favonhovertext is non-empty. For example, true, "Add" and
                            // isfavourite "false" show "Add" with the heart_selected icon. is_fav
                            // true shows heart and false shows heart_selected, the same mapping
                            // updateFavouritesIcon uses.
                            if (show_fav && show_text) {
                                holder.my_list.setText(fav_text);
                                holder.my_list.setVisibility(View.VISIBLE);
                                isMyBingeListVisible = true;
                                if (is_fav) {
                                    holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart, 0, 0, 0);
                                } else {
                                    holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_selected, 0, 0, 0);
                                }
                            }
                        }
                    }

                    // A signed-out user gets a toast whose text has "favourites" replaced by
                    // myBingeList. A signed-in user goes to updateFavourites, which sends the add
                    // or remove request.
                    holder.my_list.setOnClickListener(view -> {

                        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null && ((MainActivity) holder.my_list.getContext() != null || !((MainActivity) holder.my_list.getContext()).isFinishing())) {
                            Toast.makeText(holder.my_list.getContext(), holder.my_list.getContext().getResources().getString(R.string.favourites_signin_toadd).replace("favourites", myBingeList), Toast.LENGTH_LONG).show();
                        } else {
                            updateFavourites(holder, data);
                        }
                    });
                }
            }
        }
        // Each marker is checked in list order. showtitle with value "true" shows a non-blank
        // title and hides emptyView. livebadge shows the live badge. badge with value free or
        // premium shows one badge of the pair chosen by card type. A later badge marker overrides
        // an earlier one in the same pair. A marker whose type or value is null throws
        // NullPointerException here.
        if (data.getDisplay().getMarkers() != null && data.getDisplay().getMarkers().size() > 0) {
            for (int count = 0; count < data.getDisplay().getMarkers().size(); count++) {
                String topMarker = data.getDisplay().getMarkers().get(count).getMarkerType();
                String value = data.getDisplay().getMarkers().get(count).getValue();
                if (topMarker.equalsIgnoreCase("showtitle") && value.equalsIgnoreCase("true")) {
                    if (data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) {
                        holder.movieTextView.setText(
                                data.getDisplay().getTitle());
                        holder.movieTextView.setVisibility(View.VISIBLE);
                        holder.emptyView.setVisibility(View.GONE);
                    } else {
                        holder.movieTextView.setVisibility(View.GONE);
                        holder.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                if (topMarker.equalsIgnoreCase("livebadge")) {
                    holder.live_badge.setVisibility(View.VISIBLE);
                } else if (data.getDisplay().getMarkers().get(count).getMarkerType().equalsIgnoreCase("badge")) {
                    if (value.equalsIgnoreCase("free")) {
                        if (parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType())
                                && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                            holder.premium_badge2.setVisibility(View.GONE);
                            holder.free_badge2.setVisibility(View.VISIBLE);
                            isFreeBadge2Visible = true;
                        } else {
                            holder.premium_badge.setVisibility(View.GONE);
                            holder.free_badge.setVisibility(View.VISIBLE);
                            isFreeBadgeVisible = true;
                        }
                    } else if (value.equalsIgnoreCase("premium")) {
                        if (parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType())
                                && PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                            holder.premium_badge2.setVisibility(View.VISIBLE);
                            holder.free_badge2.setVisibility(View.GONE);
                            isPremiumBadge2Visible = true;
                        } else {
                            holder.premium_badge.setVisibility(View.VISIBLE);
                            holder.free_badge.setVisibility(View.GONE);
                            isPremiumBadgeVisible = true;
                        }
                    }

                }
            }
        }
        // Two guards protect the watch button. The static watchNowBtn timestamp drops taps less
        // than 1000 ms after the last accepted one on any banner: a tap at 5000 ms followed by one
        // at 5600 ms is ignored. isBannerClicked then blocks taps within a second of a poster
        // click.
        holder.watch_btntxt.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - watchNowBtn < 1000) {
                return;
            }
            watchNowBtn = SystemClock.elapsedRealtime();

            if (isBannerClicked) {
                isBannerClicked = false;
                bannerHandler.postDelayed(isBannerClickedRunnable, 1000);
                MyRecoManager.getInstance().setContentPosition(position);
                MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    Card card = data;
                    MyRecoManager.getInstance().setContentID(card.getTarget().getPageAttributes().getId());
                    MyRecoManager.getInstance().setContentTvShowName(card.getTarget().getPageAttributes().getTvShowName());
                    MyRecoManager.getInstance().setContentGenre(card.getTarget().getPageAttributes().getGenre());
                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    boolean isChannel = contentType != null && (contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) ||
                            contentType.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL));

                    if (isChannel) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                    } else {

                        MyRecoManager.getInstance().setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                    }
                    if (isPreviewContent()) {
                        MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_PREVIEW);
                    } else {
                        MyRecoManager.getInstance().setContentType(card.getTarget().getPageAttributes().getMediaContentType());
                        MyRecoManager.getInstance().setContentPartnerName(card.getTarget().getPageAttributes().getNetworkName());
                    }

                    String contentModel, contentTag;
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {

                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            contentModel = Constants.CONTENT_MODEL_TVOD;
                        } else {
                            contentModel = Constants.CONTENT_MODEL_SVOD;
                        }

                    } else {
                        contentModel = Constants.CONTENT_MODEL_AVOD;
                    }

                    MyRecoManager.getInstance().setContentModel(contentModel);
                    MyRecoManager.getInstance().setContentLanguage(card.getTarget().getPageAttributes().getLanguage());

                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        contentTag = "paid";
                    } else {
                        contentTag = "free";
                    }

                    MyRecoManager.getInstance().setContentTag(contentTag);
                }
                // trackEvent sends the home banner event only when the item is a Banner instance.
                // For other cards it does nothing, and the callback below runs either way.
                trackEvent(data);
                callBacks.onItemClicked(data, position);
            }
        });

        // PARTNER_BANNER2 cards show the partner logo in partnerIcon and other cards in
        // partner_Icon. A null or empty icon path leaves the view hidden, as bind set it above.
        if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
            if (data != null && data.getDisplay() != null) {
                if (data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
                    holder.partnerIcon.setVisibility(View.VISIBLE);
                    isPartnerIconVisible = true;
                    Glide.with(holder.cardView.getContext().getApplicationContext())

                            .load(ApiUtils.Companion.getAbsoluteImagePath(holder.cardView.getContext(), data.getDisplay().getPartnerIcon()))
                            .error(R.drawable.default_poster)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(
                            holder.partnerIcon);
                }
            }
        } else {
            if (data != null && data.getDisplay() != null) {
                {
                    if (data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
                        holder.partner_Icon.setVisibility(View.VISIBLE);
                        isPartner_IconVisible = true;
                        Glide.with(holder.cardView.getContext().getApplicationContext())

                                .load(ApiUtils.Companion.getAbsoluteImagePath(holder.cardView.getContext(), data.getDisplay().getPartnerIcon()))
                                .error(R.drawable.default_poster)
                                .transition(DrawableTransitionOptions.withCrossFade()).into(
                                holder.partner_Icon);
                    }
                }
            }
        }

        // Puts this card's title, media type, section, source and pay type into the
        // AnalyticsManager singleton. tryPlayVideoContent and updateFavourites read these values
        // back, so they reflect the banner bound last.
        if (data != null) {
            AnalyticsManager.getInstance().setAssetTitle((data.getDisplay() != null && data.getDisplay().getTitle() != null) ? data.getDisplay().getTitle() : "-1");
            AnalyticsManager.getInstance().setMediaType((data.getTarget() != null && data.getTarget().getPageAttributes() != null && data.getTarget().getPageAttributes().getMediaContentType() != null) ? data.getTarget().getPageAttributes().getMediaContentType() : "-1");
            AnalyticsManager.getInstance().setSectionName(MyRecoManager.getInstance().getCarouselTitle() != null ? MyRecoManager.getInstance().getCarouselTitle() : "-1");
            AnalyticsManager.getInstance().setSource("Partner AutoPlay Banner");
            AnalyticsManager.getInstance().setPayType((data.getTarget() != null && data.getTarget().getPageAttributes() != null && data.getTarget().getPageAttributes().getPayType() != null) ? data.getTarget().getPageAttributes().getPayType() : "-1");
        }
    }

    /**
     * Static time, in elapsed-realtime milliseconds, of the last accepted watch tap. It is shared
     * by every instance of this banner.
     */
    private static long watchNowBtn;

    /**
     * Sends the home banner event with the item's title and id. A NullPointerException from
     * missing fields is swallowed.
     */
    private void trackEvent(Object itemData) {
        if (itemData != null && itemData instanceof Banner) {
            try {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put(AnalyticsV2.ATTRIBUTE_BANNERNAME, ((Banner) itemData).getTitle());
                attributes.put(AnalyticsV2.ATTRIBUTE_BANNERID, "" + ((Banner) itemData).getId());
                AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_HOME_BANNER, attributes);
            } catch (NullPointerException ex) {
            }
        }
    }

    /**
     * Called on STATE_READY. It shows the player surface and mute button and hides the poster and
     * every overlay. It relies on the view fields that tryPlayVideoContent assigned before
     * building the player.
     */
    private void addVideoView() {

        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        mMuteButton.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1.0f);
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
     * Registers this model with MainActivity and marks the card's path attached in the static map.
     * tryPlayVideoContent refuses to play unless that entry is true. It also captures the current
     * visible banner title for the broadcast receiver.
     */
    @Override
    public void onViewAttachedToWindow(PartnerAutoplayBannerHolder holder) {
        String path = data.getTarget().getPath();
        ((MainActivity) holder.cardView.getContext()).setPartnerAutoplayBannerModel(this);
        OTTApplication.isPartnerAttachedToWindowHashmap.put(path, true);
        bannerTitle = OTTApplication.visiblePartnerAutoplayBanner;
        CustomLog.e("PartnerAutoPlayBannerModel", " onViewAttachedToWindow");
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Marks the path detached, so later play attempts are refused, and releases any running
     * preview.
     */
    @Override
    public void onViewDetachedFromWindow(PartnerAutoplayBannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        String path = data.getTarget().getPath();
        OTTApplication.isPartnerAttachedToWindowHashmap.put(path, false);
        CustomLog.e("PartnerAutoPlayBannerModel", " onViewDetachedFromWindow");
        resetVideoView();
    }

    /**
     * Only exactly 100 percent width visibility attempts playback. Each such call that does not
     * start a player goes through cycleToNextContent, which restarts the auto-scroll wait. While a
     * player exists, the videoPlayer null check stops a second player from being built.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx, int visibleWidthPx, @NonNull PartnerAutoplayBannerHolder holder) {
        if (percentVisibleWidth == 100.0f) {
            playLiveAutoPlay();
        }
        CustomLog.d("check_per", "percentVisibleHeight : " + percentVisibleHeight + ", percentVisibleWidth : " + percentVisibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
    }

    /**
     * Public entry that forwards to tryPlayVideoContent.
     */
    public void playLiveAutoPlay() {
        tryPlayVideoContent();
    }

    @Override
    public void unbind(@NonNull PartnerAutoplayBannerHolder holder) {
        // The receiver, scroll listener and screen flag set up in bind are released here; the
        // next bind sets them up again.
        if (localBroadCastReceiver != null) {
            OTTApplication.getLocalBroadcastManager(holder.cardView.getContext()).unregisterReceiver(localBroadCastReceiver);
        }
        // mRecyclerView is the carousel captured by setTouchListenerToTopBanner during bind, the
        // same one bind added this listener to.
        if (partnerScrollListener != null && mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(partnerScrollListener);
        }
        ((Activity) holder.cardView.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        currentPosition = 0;
    }


    /**
     * Caches the first positive duration. ExoPlayer reports a negative value while the duration is
     * unknown, and this method then returns -1. The long value is cast to int, so 30500 ms becomes
     * 30500.
     */
    public int getDuration() {
        if (mDuration <= 0 && videoPlayer != null) {
            mDuration = (int) videoPlayer.getDuration();
        }
        if (mDuration > 0) {
            return mDuration;
        }
        return -1;
    }

    /**
     * Same result as getDuration, including the lazy caching.
     */
    public int getCachedDuration() {
        return getDuration();
    }

    /**
     * Playback position in milliseconds, or 0 when no player exists.
     */
    public int getCurrentPosition() {
        if (videoPlayer != null) {
            return (int) videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (videoPlayer != null) {
            return videoPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Non-null only from player creation in tryPlayVideoContent until resetVideoView releases it.
     * Other methods use it to tell whether a preview is active.
     */
    public ExoPlayer videoPlayer;

    /**
     * Hides the surface, releases the player and clears the field so a later tryPlayVideoContent
     * can build a new one. It then restores the poster and the overlays that bind recorded in the
     * visibility flags. It does nothing when no player exists, and any exception, such as a view
     * field that was never assigned, is swallowed.
     */
    public void resetVideoView() {
        try {
            if (videoPlayer != null) {
                if (videoSurfaceView != null)
                    videoSurfaceView.setVisibility(View.INVISIBLE);
                isContentPlayed = false;
                videoPlayer.seekTo(0);
                // The surface is detached before release so the PlayerView no longer renders from
                // a player that is about to be freed.
                videoPlayer.clearVideoSurface();
                videoPlayer.release();
                videoPlayer = null;
                mMuteButton.setVisibility(View.INVISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                if (isPartnerIconVisible) {
                    partnerIcon.setVisibility(View.VISIBLE);
                }
                if (isPartner_IconVisible) {
                    partner_Icon.setVisibility(View.VISIBLE);
                }
                if (isWatchNowVisible) {
                    watch_btntxt.setVisibility(View.VISIBLE);
                }
                if (isMyBingeListVisible) {
                    my_list.setVisibility(View.VISIBLE);
                }
                // Only one badge comes back, the first true flag in this order. If both
                // isPremiumBadgeVisible and isFreeBadge2Visible are set, only premium_badge is
                // shown again.
                if (isPremiumBadgeVisible) {
                    premium_badge.setVisibility(View.VISIBLE);
                } else if (isFreeBadgeVisible) {
                    free_badge.setVisibility(View.VISIBLE);
                } else if (isPremiumBadge2Visible) {
                    premium_badge2.setVisibility(View.VISIBLE);
                } else if (isFreeBadge2Visible) {
                    free_badge2.setVisibility(View.VISIBLE);
                }
                releaseAnalytics();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.partner_autoplay_banner;
    }

    /**
     * A bandwidth meter is built only when requested. HLS and progressive sources get one, and
     * DASH and SmoothStreaming sources do not.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return OTTApplication.getInstance().createDefaultDataSourceFactory(useBandwidthMeter ? new DefaultBandwidthMeter.Builder(OTTApplication.getAppContext()).build() : null);
    }

    /**
     * ExoPlayer infers the stream type from the URI, for example a path ending in .m3u8 gives HLS
     * and .mpd gives DASH, and picks the matching source factory. Anything not recognised as a
     * streaming format goes to the progressive source. Any other inferred type throws
     * IllegalStateException to the caller.
     */
    private MediaSource buildMediaSource(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri, "");
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(buildDataSourceFactory(false))

                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(buildDataSourceFactory(true))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(buildDataSourceFactory(true))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {
                throw new IllegalStateException("Unsupported type:" + type);
            }
        }
        return mediaSource;
    }

    /**
     * Starts a muted or unmuted preview only when every condition holds: a stored holder, a
     * ViewPagerFragment in the content frame, the visible banner marked fully visible, no existing
     * player, the player not minimised, the path attached, an SDK instance, a PARTNER_BANNER2
     * card, a non-empty previewurl hover element, and neither the fav nor the player-page flag
     * set. The first two failures just return. The others schedule cycleToNextContent, except a
     * PARTNER_BANNER2 card without hover elements, which schedules nothing.
     */
    public void tryPlayVideoContent() {
        final PartnerAutoplayBannerHolder holder = (PartnerAutoplayBannerHolder) epoxyHolder;
        if (holder == null)
            return;
        Fragment mFragment = ((MainActivity) holder.cardView.getContext())
                .getSupportFragmentManager()
                .findFragmentById(R.id.contentframe);
        if (!(mFragment instanceof ViewPagerFragment))
            return;

        String path = data.getTarget().getPath();

        // Boolean.TRUE.equals treats a missing map entry, which get returns as null, the same as
        // false.
        if (Boolean.TRUE.equals(OTTApplication.isPartnerViewVisibleCompletelyHashmap.get(OTTApplication.visiblePartnerAutoplayBanner)) && videoPlayer == null
                && !OTTApplication.minimizePlayer && Boolean.TRUE.equals(OTTApplication.isPartnerAttachedToWindowHashmap.get(path))) {

            if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
                if (!TextUtils.isEmpty(data.getCardType())) {
                    if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                        if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                            // Every hover element is visited. Each one whose key is not previewurl
                            // calls cycleToNextContent, which only restarts the single pending
                            // auto-scroll.
                            for (int hover = 0; hover < data.getHover().getElements().size(); hover++) {
                                if (data.getHover().getElements().get(hover).getKey() != null && data.getHover().getElements().get(hover).getKey().equalsIgnoreCase("previewurl")) {
                                    String previewUrl = data.getHover().getElements().get(hover).getValue();
                                    if (!TextUtils.isEmpty(previewUrl) && !OTTApplication.fav && !OTTApplication.isPlayerPage) {
                                        mUrl = previewUrl;

                                        // The holder's views are copied into fields so the player
                                        // listener, addVideoView and resetVideoView can reach them
                                        // later without a holder reference.
                                        mImageView = holder.mImageView;
                                        progressBar = holder.progressBar;
                                        mMuteButton = holder.mMuteButton;
                                        free_badge = holder.free_badge;
                                        premium_badge = holder.premium_badge;
                                        free_badge2 = holder.free_badge2;
                                        premium_badge2 = holder.premium_badge2;
                                        partnerIcon = holder.partnerIcon;
                                        partner_Icon = holder.partner_Icon;
                                        my_list = holder.my_list;
                                        watch_btntxt = holder.watch_btntxt;
                                        videoSurfaceView = holder.item_video_exoplayer;

                                        DefaultTrackSelector trackSelector;

                                        // Adaptive selection lets the player switch between stream
                                        // variants as the measured bandwidth changes.
                                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

                                        trackSelector = new DefaultTrackSelector(holder.cardView.getContext(),
                                                videoTrackSelectionFactory);

                                        // The app setting decides whether extension decoders are
                                        // switched on or off in the renderers factory.
                                        boolean preferExtensionDecoders = OTTApplication.getInstance().useExtensionRenderers();
                                        @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                                                preferExtensionDecoders
                                                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                                                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
                                        DefaultRenderersFactory renderersFactory =
                                                new DefaultRenderersFactory(holder.cardView.getContext())
                                                        .setExtensionRendererMode(extensionRendererMode);

                                        videoPlayer = new ExoPlayer.Builder(holder.cardView.getContext(), renderersFactory).setTrackSelector(trackSelector).build();
                                        videoSurfaceView.setUseController(false);
                                        // The player-page event takes its asset context from what
                                        // bind stored in AnalyticsManager.
                                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Player_Page",
                                                analyticsManager.generatePlayerEvent(analyticsManager.getAssetTitle(), analyticsManager.getMediaType(),
                                                        analyticsManager.getSectionName(), analyticsManager.getSource(),
                                                        analyticsManager.getPayType(), analyticsManager.getAssetTitle(),
                                                        Math.round(videoPlayer.getCurrentPosition() * 100L / videoPlayer.getDuration())));

                                        try {
                                            // initAnalytics runs after mUrl is set, because it
                                            // returns early on an empty URL. Its exceptions are
                                            // ignored so analytics cannot stop the preview from
                                            // starting.
                                            initAnalytics(videoSurfaceView.getContext(), videoPlayer, false);
                                        } catch (Exception ex) {
                                        }

                                        if (mMuteButton != null) {

                                            // The mute button toggles between volume 0 and 1. It
                                            // stores the choice in a static OTTApplication flag,
                                            // so previews on any banner start with the volume last
                                            // chosen.
                                            mMuteButton.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (videoPlayer != null) {
                                                        float volume = videoPlayer.getVolume();
                                                        if (volume == 0.0f) {
                                                            OTTApplication.muteUnmutePartnerAutoPlayBannerContents = true;
                                                            mMuteButton.setImageResource(R.drawable.volume_icon);
                                                            videoPlayer.setVolume(1.0f);
                                                        } else {
                                                            OTTApplication.muteUnmutePartnerAutoPlayBannerContents = false;
                                                            mMuteButton.setImageResource(R.drawable.mute_icon);
                                                            videoPlayer.setVolume(0);
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        // Applies the stored mute choice to the new player before
                                        // it starts, with the matching icon.
                                        if (mMuteButton != null) {
                                            if (OTTApplication.muteUnmutePartnerAutoPlayBannerContents) {
                                                mMuteButton.setImageResource(R.drawable.volume_icon);
                                                videoPlayer.setVolume(1.0f);
                                            } else {
                                                mMuteButton.setImageResource(R.drawable.mute_icon);
                                                videoPlayer.setVolume(0);
                                            }
                                        }
                                        videoPlayer.addListener(new Player.Listener() {
                                            @Override
                                            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                                                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
                                            }

                                            @Override
                                            public void onTracksChanged(Tracks tracks) {
                                            }

                                            @Override
                                            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                                                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
                                            }

                                            // playWhenReady and reason are kept in listener fields
                                            // so STATE_READY can pass them to analytics together
                                            // with the state.
                                            @Override
                                            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                                                this.isPlayerReady = playWhenReady;
                                                this.reason = reason;
                                                if (mYuppExoAnalyticsInterface != null) {
                                                    mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(playWhenReady, playBackState);
                                                    mYuppExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
                                                }
                                                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                                            }

                                            @Override
                                            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                                                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                                            }

                                            @Override
                                            public void onIsPlayingChanged(boolean isPlaying) {
                                                if (isPlaying && videoPlayer != null && videoPlayer.getVideoFormat() != null) {
                                                    // Format.bitrate is in bits per second. Dividing by
                                                    // one million gives megabits, and multiplying by
                                                    // 1024 gives the reported kilobit figure. For
                                                    // example, 2,000,000 becomes 2.0 and then 2048.
                                                    float bitrateMbps = videoPlayer.getVideoFormat().bitrate / (1000f * 1000f);
                                                    int bitrateKbps = Math.round(bitrateMbps * 1024);
                                                    if (mYuppExoAnalyticsInterface != null) {
                                                        mYuppExoAnalyticsInterface.updateBitrate(bitrateKbps);
                                                    }
                                                }
                                                if (mYuppExoAnalyticsInterface != null) {
                                                    mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(isPlaying, playBackState);
                                                }
                                                Player.Listener.super.onIsPlayingChanged(isPlaying);
                                            }

                                            @Override
                                            public void onRepeatModeChanged(int repeatMode) {
                                            }

                                            @Override
                                            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                                            }

                                            @Override
                                            public void onTimelineChanged(Timeline timeline, int reason) {
                                            }

                                            @Override
                                            public void onPlayerError(PlaybackException error) {
                                                AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",
                                                        AnalyticsManager.getInstance().generateErrorCodes(error.getErrorCodeName(), error.getMessage()));
                                                // Falling behind the live window is retried up to
                                                // three times in total by releasing the player and
                                                // starting over. A nested cause of that type also
                                                // counts, through isBehindLiveWindow.
                                                if (isBehindLiveWindow(error) && behindLiveWindowAutoRetryCount < 3) {
                                                    behindLiveWindowAutoRetryCount++;
                                                    resetVideoView();
                                                    tryPlayVideoContent();
                                                } else {
                                                    // Every other error releases the player. It retries
                                                    // only when the cause is an HTTP response-code
                                                    // exception with code 403, or with a message
                                                    // containing "403". The post-increment compares the
                                                    // old count, so counts 0, 1 and 2 retry and the
                                                    // fourth such error does not. A cause of another
                                                    // type fails the cast and is only logged.
                                                    resetVideoView();
                                                    try {
                                                        if (error.getCause() != null) {
                                                            String responseErrorMessage = error.getCause().getMessage();
                                                            int responseCode = ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode;
                                                            CustomLog.e("Player Error", responseErrorMessage);
                                                            if ((responseCode == 403 || responseErrorMessage.contains("403")) && forbiddenAutoRetryCount++ < 3)
                                                                tryPlayVideoContent();
                                                        }
                                                    } catch (Exception ex) {
                                                        CustomLog.e("Player Error ", ex.getLocalizedMessage());
                                                    }
                                                }
                                                // Analytics receive the error after the
                                                // retry or reset decision has been made.
                                                if (mYuppExoAnalyticsInterface != null)
                                                    mYuppExoAnalyticsInterface.onPlayerError(error);
                                            }

                                            // Latest values from the callbacks above, kept so
                                            // onPlaybackStateChanged and onPlayWhenReadyChanged
                                            // can send them together.
                                            int reason = 0;
                                            int playBackState;
                                            boolean isPlayerReady = false;

                                            @Override
                                            public void onLoadingChanged(boolean isLoading) {
                                            }

                                            @Override
                                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                                            }

                                            // READY hides the progress bar, clears the shared main
                                            // handler, sends analytics and shows the video. ENDED
                                            // schedules the next carousel step, marks later
                                            // analytics as autoplay and releases the player. IDLE
                                            // only hides the progress bar.
                                            @Override
                                            public void onPlaybackStateChanged(int state) {
                                                playBackState = state;
                                                switch (state) {
                                                    case Player.STATE_BUFFERING:
                                                        CustomLog.d("DEBUG", "onPlayerStateChanged: Video buffering.");
                                                        break;
                                                    case Player.STATE_IDLE:
                                                        if (progressBar != null) {
                                                            progressBar.setVisibility(View.GONE);
                                                        }
                                                        break;
                                                    case Player.STATE_READY:
                                                        CustomLog.e("DEBUG", "onPlayerStateChanged: Ready to play.");
                                                        if (videoPlayer != null && videoPlayer.isPlayingAd()) {
                                                        }
                                                        if (progressBar != null) {
                                                            progressBar.setVisibility(View.GONE);
                                                        }
                                                        Handler handler = OTTApplication.mainHandler;
                                                        if (handler != null) {
                                                            // removeCallbacksAndMessages(null) removes every
                                                            // pending callback and message on the shared main
                                                            // handler, not just cyclingRunnable. This cancels
                                                            // the pending auto-scroll while the preview plays.
                                                            handler.removeCallbacksAndMessages(null);
                                                        }
                                                        if (mYuppExoAnalyticsInterface != null) {
                                                            mYuppExoAnalyticsInterface.onPlayWhenReadyChanged(isPlayerReady, reason);
                                                            mYuppExoAnalyticsInterface.onPlaybackStateChanged(playBackState);
                                                        }
                                                        isContentPlayed = true;
                                                        addVideoView();
                                                        break;
                                                    case Player.STATE_ENDED:
                                                        CustomLog.d("DEBUG", "onPlayerStateChanged: Video ended.");
                                                        // The scroll is scheduled before resetVideoView
                                                        // clears videoPlayer. The delayed run sees the
                                                        // cleared player, so the check in cyclingRunnable
                                                        // lets it scroll.
                                                        cycleToNextContent();
                                                        if (videoPlayer != null && mYuppExoAnalyticsInterface != null) {
                                                            mYuppExoAnalyticsInterface.onPlaybackStateChanged(state);
                                                        }
                                                        // isAutoPlay becomes "true" after the first
                                                        // completed preview and stays so for this model.
                                                        isAutoPlay = "true";
                                                        resetVideoView();

                                                        break;
                                                }
                                                Player.Listener.super.onPlaybackStateChanged(state);
                                            }
                                        });

                                        // prepare with resetPosition true starts from the default
                                        // position. setPlayWhenReady makes playback start as soon
                                        // as enough is buffered, which then triggers STATE_READY.
                                        videoSurfaceView.setPlayer(videoPlayer);
                                        MediaSource mediaSource = buildMediaSource(Uri.parse(previewUrl));
                                        videoPlayer.prepare(mediaSource, true, false);
                                        videoPlayer.setPlayWhenReady(true);
                                    } else {
                                        // A previewurl element with an empty value, or with the
                                        // fav or player-page flag set, falls back to auto-scroll.
                                        cycleToNextContent();
                                    }
                                } else {
                                    cycleToNextContent();
                                }
                            }
                        }
                    } else {
                        // Non-PARTNER_BANNER2 cards never play a preview and only schedule the
                        // next carousel step.
                        cycleToNextContent();
                    }
                } else {
                    cycleToNextContent();
                }
            } else {
                cycleToNextContent();
            }

        } else {
            cycleToNextContent();
        }
    }

    /**
     * The result is true for a PARTNER_BANNER2 card with a non-empty previewurl element, and
     * false otherwise. Click analytics use it to override the
     * content type.
     */
    private boolean isPreviewContent() {
        if (!TextUtils.isEmpty(data.getCardType())) {
            if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                    for (int hover = 0; hover < data.getHover().getElements().size(); hover++) {
                        if (data.getHover().getElements().get(hover).getKey() != null && data.getHover().getElements().get(hover).getKey().equalsIgnoreCase("previewurl") && !TextUtils.isEmpty(data.getHover().getElements().get(hover).getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Listens on the app's local broadcast manager for pause and resume actions, so other screens
     * can stop or restart this banner's preview.
     */
    private void registerBroadcastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.PAUSE_BROADCAST);
        intentFilter.addAction(Constants.RESUME_BROADCAST);
        if (localBroadCastReceiver != null) {
            OTTApplication.getLocalBroadcastManager(context).unregisterReceiver(localBroadCastReceiver);
        }
        localBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase(Constants.PAUSE_BROADCAST)) {
                        // PAUSE clears the visible banner, records this banner's title as not
                        // fully visible and releases the preview. Until RESUME, the visibility
                        // check in tryPlayVideoContent fails for this title.
                        OTTApplication.visiblePartnerAutoplayBanner = "";
                        OTTApplication.isPartnerViewVisibleCompletelyHashmap.put(bannerTitle, false);
                        resetVideoView();
                    } else if (intent.getAction().equalsIgnoreCase(Constants.RESUME_BROADCAST)) {
                        // RESUME makes this banner the visible one and marks it fully visible,
                        // which satisfies the first check in tryPlayVideoContent before retrying
                        // playback.
                        OTTApplication.visiblePartnerAutoplayBanner = bannerTitle;
                        OTTApplication.isPartnerViewVisibleCompletelyHashmap.put(bannerTitle, true);
                        tryPlayVideoContent();
                    }
                }
            }
        };

        // Registration happens on every bind; the previous receiver is unregistered before the
        // new one replaces the field.
        OTTApplication.getLocalBroadcastManager(context).registerReceiver(localBroadCastReceiver, intentFilter);
    }

    /**
     * View references for one banner layout. parentViewType comes from the model when
     * createNewHolder builds the holder.
     */
    public class PartnerAutoplayBannerHolder extends EpoxyHolder {

        public View cardView, emptyView;
        public FixedAspectRatioRelativeLayout thumbnailContainer;
        public PlayerView item_video_exoplayer;
        public ImageView mImageView;
        public ProgressBar progressBar;
        public ImageView mMuteButton;
        public ImageView live_badge, premium_badge, free_badge, premium_badge2, free_badge2;
        public AppCompatButton watch_btntxt;
        public ImageView partnerIcon, partner_Icon;
        public AppCompatButton my_list;
        public AppCompatImageView iV_Gradient_top;
        public AppCompatImageView bottom_gradient;
        public CardView imageCradView;
        public LinearLayout torcaiBigDisplayBanner;
        public TextView movieTextView;
        int parentViewType;

        public PartnerAutoplayBannerHolder(int viewType) {
            this.parentViewType = viewType;
        }

        /**
         * bindView keeps the screen on for as long as the activity shows this banner. unbind
         * clears the flag and the next bind sets it again.
         */
        @Override
        protected void bindView(@NonNull View itemView) {

            ((Activity) itemView.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ((MainActivity) itemView.getContext()).setPartnerAutoplayBannerModel(PartnerAutoplayBannerModel.this);
            // EpoxyHolder.bindView runs once for a newly created view, so these lookups are not
            // repeated on every model bind.
            item_video_exoplayer = itemView.findViewById(R.id.item_video_exoplayer);
            mImageView = itemView.findViewById(R.id.poster_image);
            emptyView = itemView.findViewById(R.id.emptyView);
            progressBar = itemView.findViewById(R.id.progressBar);
            mMuteButton = itemView.findViewById(R.id.muteButton);
            live_badge = itemView.findViewById(R.id.live_badge);
            free_badge = itemView.findViewById(R.id.iv_free_badge);
            free_badge2 = itemView.findViewById(R.id.iv_free_badge2);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            partner_Icon = itemView.findViewById(R.id.partner_Icon);
            premium_badge = itemView.findViewById(R.id.iv_premium_badge);
            premium_badge2 = itemView.findViewById(R.id.iv_premium_badge2);
            watch_btntxt = itemView.findViewById(R.id.watch_btntxt);
            my_list = itemView.findViewById(R.id.my_list);
            cardView = itemView.findViewById(R.id.poster_root);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            iV_Gradient_top = itemView.findViewById(R.id.iV_Gradient_top);
            imageCradView = itemView.findViewById(R.id.card_view);
            torcaiBigDisplayBanner = itemView.findViewById(R.id.torcaiBigDisplayBanner);
            movieTextView = itemView.findViewById(R.id.partner_banner_title);
            // Caps the title at the app-wide poster line limit.
            movieTextView.setMaxLines(Constants.POSTER_MAX_LINES);
            bottom_gradient = itemView.findViewById(R.id.iV_Gradient_bottom);
        }

    }

    /**
     * Favourite state read from the hover elements in bind. updateFavourites uses is_fav to choose
     * between add and remove, and flips it after a successful request.
     */
    String fav_text;
    boolean is_fav;
    boolean show_fav;
    boolean show_text;
    /**
     * Finds the isfavourite hover element and sends a remove request when is_fav is true, or an
     * add request otherwise, using the card's target path as the id. On success it flips the
     * element's stored value and is_fav, updates the icon, tracks the event and shows the server's
     * message. On failure it only shows the error text.
     */
    public void updateFavourites(PartnerAutoplayBannerHolder holder, Card data) {
        if (!TextUtils.isEmpty(data.getCardType())) {
            if (PosterType.getPosterType(data.getCardType()) == PosterType.PARTNER_BANNER2) {
                if (data.getHover() != null && data.getHover().getElements() != null && data.getHover().getElements().size() > 0) {
                    for (int hover = 0; hover < data.getHover().getElements().size(); hover++) {
                        if (data.getHover().getElements().get(hover).getKey() != null && data.getHover().getElements().get(hover).getKey().equalsIgnoreCase("isfavourite")) {
                            // The loop variable changes on each pass, and anonymous classes can
                            // capture only effectively final locals, so index and j hold a fixed
                            // copy of it for the callbacks.
                            int index = hover;
                            String fav = data.getHover().getElements().get(hover).getKey();
                            if (data.getHover().getElements().get(hover).getValue() != null) {
                                int j = hover;
                                if (is_fav) {
                                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removeUserFavourite(data.getTarget().getPath(), new UserManager.UserCallback<String>() {
                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                                            if (((MainActivity) holder.my_list.getContext() == null)) {
                                                return;
                                            }
                                            Toast.makeText((MainActivity) holder.my_list.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            AnalyticsManager.getInstance().setAction(OTTApplication.context.getResources().getString(R.string.favourite_removed_success));
                                            if (((MainActivity) holder.my_list.getContext() == null)) {
                                                return;
                                            }
                                            if (fav.equalsIgnoreCase("isfavourite")) {
                                                if (is_fav) {
                                                    // The value is written back into the model's own
                                                    // card, so a later bind shows the new favourite
                                                    // state without reloading.
                                                    PartnerAutoplayBannerModel.this.data.getHover().getElements().get(j).setValue("false");
                                                    is_fav = false;
                                                } else {
                                                    PartnerAutoplayBannerModel.this.data.getHover().getElements().get(j).setValue("true");
                                                    is_fav = true;
                                                }
                                            }
                                            updateFavouritesIcon(holder, data, index);
                                            // Action 0 reports a removal. The add callback below
                                            // sends 1.
                                            trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 0, data);
                                            Toast.makeText((MainActivity) holder.my_list.getContext(), result, Toast.LENGTH_LONG).show();

                                        }
                                    });
                                } else {
                                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().addUserFavourite(data.getTarget().getPath(), new UserManager.UserCallback<String>() {
                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                                            if (((MainActivity) holder.my_list.getContext() == null)) {
                                                return;
                                            }
                                            CustomLog.e("Content not available", error.getMessage());
                                            Toast.makeText((MainActivity) holder.my_list.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            AnalyticsManager.getInstance().setAction(OTTApplication.context.getResources().getString(R.string.favourite_add_success));

                                            if (((MainActivity) holder.my_list.getContext() == null)) {
                                                return;
                                            }
                                            if (fav.equalsIgnoreCase("isfavourite")) {
                                                if (is_fav) {
                                                    PartnerAutoplayBannerModel.this.data.getHover().getElements().get(j).setValue("false");
                                                    is_fav = false;
                                                } else {
                                                    PartnerAutoplayBannerModel.this.data.getHover().getElements().get(j).setValue("true");
                                                    is_fav = true;
                                                }
                                            }
                                            updateFavouritesIcon(holder, data, index);
                                            trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 1, data);

                                            Toast.makeText((MainActivity) holder.my_list.getContext(), result, Toast.LENGTH_LONG).show();

                                        }
                                    });
                                }

                            }
                        }
                    }
                    AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Favourites_CTA",
                            analyticsManager.generateFavCTA(analyticsManager.getSource(), analyticsManager.getPartnerName(),
                                    data.getDisplay().getTitle() != null ? data.getDisplay().getTitle() : "-1", analyticsManager.getMediaType(), analyticsManager.getAction()));
                }
            }
        }
    }

    /**
     * Reads the hover element at index i and shows heart when its value is "true" in any case, and
     * heart_selected otherwise. This is the same mapping bind uses for the first render.
     */
    public void updateFavouritesIcon(PartnerAutoplayBannerHolder holder, Card data, int i) {
        if (data != null) {
            if (data.getHover().getElements().get(i).getKey() != null && data.getHover().getElements().get(i).getKey().equalsIgnoreCase("isfavourite")) {
                if (!data.getHover().getElements().get(i).getValue().isEmpty() && data.getHover().getElements().get(i).getValue() != null && data.getHover().getElements().get(i).getValue().equalsIgnoreCase("true")) {
                    holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart, 0, 0, 0);
                } else {
                    holder.my_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_selected, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Any action other than 0 is reported as added, and 0 as removed. A NullPointerException while
     * building or sending the event is swallowed.
     */
    private void trackEvents(String eventName, int action, Card data) {
        try {
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put(AnalyticsUtils.ATTRIBUTE_ACTIONS, action == 0 ? AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_REMOVED : AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_ADDED);
            CustomLog.e("TAG", "#ATTRIBUTE_ACTIONS : " + action);

            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, data,
                    null, eventName, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE, dataMap);
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Walks the whole cause chain, so a wrapped exception also matches. For example, a
     * PlaybackException caused by an IOException that is itself caused by
     * BehindLiveWindowException returns true. An error with no cause returns false.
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
}
