package com.evberen.ott.player;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.cast.CastManager;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ConnectCastPlayerFragment;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageEventInfo;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.StreamStatus;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

/**
 * Player fragment for both online content pages and offline downloads. It implements the player,
 * control-view, cast and media-source callbacks itself, so one instance serves as the listener for
 * all of them.
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener,
        MediaSourceFactory, DataSource.Factory, MediaSourceEventListener
{

    public ImageView playerCaptionsBtn;
    public ImageView playerFavouriteBtn;

    private DataSource.Factory mediaDataSourceFactory;
    private boolean playerNeedsSource;
    private boolean shouldAutoPlay;
    private boolean shouldRestorePosition;
    private long playerPosition;
    private CountDownTimer timer;
    private int nextvideo_time_left_in_seconds = -1;

    private boolean playAdsError = false;
    private int count_of_retry = 0;

    private boolean isPlayerInitiated = false;

    public ButtonType mButtonType = ButtonType.NONE;

    private boolean NEXT_VIDEO = false;

    private final Handler mHandler = new Handler();

    public boolean CCEnabled = false;
    public boolean showCC = false;
    private boolean mNextVideoTimerExpired = false;

    String metaDataId = "";
    String mUrl = "";
    Section.SectionData mNextVideoObject = null;
    private boolean updateSections = false;

    public boolean isTVShow = false;
    public boolean isCloseCaptionsAvailable = false;
    public boolean isNextVideoFetchInProgress = false;

    String licenseUrl = "";
    String mBackgroundImage = "";
    String mTitle = "";
    String mSubTitle = "";
    private long seekPosition = 0;
    private boolean playAds = true;
    public boolean isPlayingAd = false;
    public boolean isAdLoaded = false;
    private boolean isPauseByUser = false;
    private boolean isPlayerError = false;
    private String parentalPassCode = "";
    private String klikkAnalyticsPartnerId = "";
    private String tabName;
    private String trackingId = "";
    private String originMedium = "";
    private String originSource = "";
    private FragmentActivity mActivity;
    private int carousalPosition;
    private int contentPosition;
    private String playTargetPath;
    private String carousalName;
    private long totalPlaytime;
    private Preferences preference;
    boolean showGoLive  =   false;
    boolean showNextVideo   = false;
    public PlayerControlView mPlayerControlView;
    public boolean isLive;
    public boolean isLiveFromPageAttributrs;
    String goLivePath   =   "";
    OfflineDownloadData offlineData;
    StreamResponse streamResponseObject;
    String mPath;
    private String mCode;
    public ContentPage contentPageItem;
    Bundle mPlayerBundle;
    PageEventInfo pageEventInfo;
    boolean isdrm = false;
    public boolean mIsError = false;
    boolean mForeground = false;
    private int streamStatus = 1;
    private String imageUrl = "";
    public ImageView mReplayButton;
    public AppCompatButton player_replay;
    AppCompatButton mBottomButton1;
    AppCompatButton mBottomButton2;
    AppCompatButton mBottomButton3;
    public AppCompatButton verify_button;
    Object itemObject;
    private CastStateListener mCastStateListener;
    View container;
    CastContext mc;
    private CastManager castManager;
    private ConnectCastPlayerFragment connectCastPlayerFragment;
    RelativeLayout mNextVideoLayout;
    TextView mNextVideoGoLive;
    TextView mReplayGoLive;
    TextView mTitleView;
    TextView mSubTitleView;
    private long sessionStartTime;
    private AdUrlResponse adUrlResponse;
    private RelativeLayout playerMultipleAudioSubtitleTracksLayout;

    /**
     * Starts playback of a new item. It first flushes the play time of the previous session as a
     * recommendation event, then clears all per-item state. After that it takes one of two paths.
     * A ContentPage goes through a stream request. An OfflineDownloadData is handed to a cast
     * session or played locally. A non-null item of any other type only gets the reset, and
     * nothing plays.
     */
    public void startPlay(final Object item, long seekPosition, ButtonType mButtonType)
    {
        // Reset before the activity check, so it is cleared even when the call returns early.
        Constants.IS_STATE_END = false;

        // Everything below calls getActivity() directly, so a missing or finishing activity ends
        // the call here.
        if(getActivity()==null || getActivity().isFinishing())
            return;

        Map<String, String> args = new HashMap<>();

        // A positive sessionStartTime means a previous session is still open. Its elapsed time is
        // added to totalPlaytime before reporting. For example, a start at 1,000,000 ms and a
        // current time of 1,065,500 ms add 65,500 ms. If nothing was stored before, that is
        // reported as 65 seconds, because toSeconds truncates.
        if(sessionStartTime>0) {
            long currentTime = System.currentTimeMillis();
            long totalDuration = currentTime-sessionStartTime;
            totalPlaytime = totalPlaytime + totalDuration;
            sessionStartTime = 0;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(totalPlaytime);
            args.put("value",String.valueOf(seconds));
            args.put("carousal_name",carousalName);
            args.put("carousal_position",""+carousalPosition);
            args.put("content_position",""+contentPosition);
            args.put("target_path",""+playTargetPath);
            args.put("tabName",""+tabName);
            args.put("tracking_id", trackingId);
            args.put("origin_medium", originMedium);
            args.put("origin_source", originSource);
            args.put("contentAudioLanguage", getContentAudioLanguage());

            // The event is sent only when at least one full second was played. The tracking fields
            // below are cleared either way.
            if (seconds > 0)
                NavigationUtils.sendRecoEvents((AppCompatActivity) mActivity, args);

            // Clears the attribution fields so the next session does not report this session's
            // carousel, tab or origin.
            carousalName = "";
            carousalPosition = 0;
            contentPosition = 0;
            playTargetPath = "";
            tabName = "";
            trackingId = "";
            originMedium = "";
            originSource = "";
            MyRecoManager.getInstance().setAudioLanguage("");
        }

        totalPlaytime=0;
        sessionStartTime = 0;

        // The minute-mark flags start over for each new item.
        mPlayerControlView.isVideoPlayMin1 = false;
        mPlayerControlView.isVideoPlayMin2 = false;
        mPlayerControlView.isVideoPlayMin3 = false;
        mPlayerControlView.isVideoPlayMin4 = false;
        mPlayerControlView.isVideoPlayMin5 = false;

        resetValues();
        count_of_retry = 0;
        this.mButtonType = mButtonType;

        if (UiUtils.showLandscapePlayer) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        String previouslyPlayedChannelTacking = Preferences.instance(getActivity()).getStringPreference("lastchannel");
        mBottomButton1.setVisibility(View.GONE);

        if (previouslyPlayedChannelTacking == null || previouslyPlayedChannelTacking.trim().length() < 1)
            mBottomButton1.setVisibility(View.GONE);

        if(mReplayButton != null && mReplayButton.getVisibility() == View.VISIBLE)
            mReplayButton.setVisibility(View.GONE);

        mediaDataSourceFactory = buildDataSourceFactory(true);

        // Ads stay off for every later start once playAdsError is set, because this method never
        // clears that flag.
        if (UiUtils.showPlayerAds && !playAdsError) {
            playAds = true;
        } else {
            playAds = false;
        }
        isAdLoaded = false;
        // The previous player is stopped before the activity state changes and before any new
        // request starts.
        stopPlayer();
        // moves the activity's player state from idle (0) to loading (1)
        if((getActivity() != null) && (getActivity() instanceof MainActivity)) {
            if(((MainActivity)getActivity()).getPlayerCurrentState() == 0)
                ((MainActivity)getActivity()).setPlayerCurrentState(1);
        }
        isPlayingAd = false;

        // A null item shows an error and stops here. By then the player is already stopped and the
        // activity state is already set to loading.
        if (item == null)
        {
            showError(true,getActivity().getResources().getString(R.string.something_went_wrong));
            return;
        }
        imageUrl = "";
        updateItem(item);

        if (verify_button != null)
            verify_button.setVisibility(View.GONE);

        showError(false, "");
        itemObject = item;

        if (mPlayerControlView != null)
            mPlayerControlView.showPlayerLoader();

        container.setVisibility(View.VISIBLE);

        if (mNextVideoLayout != null)
            mNextVideoLayout.setVisibility(View.GONE);

        if (mReplayGoLive != null)
            mReplayGoLive.setVisibility(View.GONE);

        if (mNextVideoGoLive != null)
            mNextVideoGoLive.setVisibility(View.GONE);

        Configs utilApplicationConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // Captions are offered only when the app config value is "true", in any case. A missing
        // config hides the captions button.
        if (utilApplicationConfigs != null && utilApplicationConfigs.getEnableClosedcaptions()!=null && utilApplicationConfigs.getEnableClosedcaptions().equalsIgnoreCase("true"))
            showCC = true;
        else {
            playerCaptionsBtn.setVisibility(View.GONE);
            showCC = false;
        }

        CCEnabled = Preferences.instance(getActivity()).enableCC("enableCC");

        isCloseCaptionsAvailable = false;
        mIsError = false;
        mNextVideoObject = null;
        streamResponseObject = null;
        playerNeedsSource = true;
        mForeground = true;
        metaDataId = "";

        // After an ad error the earlier restore flag is kept. A retry that skips ads can then
        // resume at the saved position.
        if(!playAdsError){
            shouldRestorePosition = false;
        }

        updateSections = false;
        showGoLive = false;
        showNextVideo = false;
        pageEventInfo = null;

        goLivePath = "";
        isPauseByUser = false;
        nextvideo_time_left_in_seconds = -1;
        mNextVideoTimerExpired = false;
        isNextVideoFetchInProgress = false;
        timer = null;
        isdrm = false;
        // Set before the item-type branches, so it is true even when the parental check returns
        // early.
        isPlayerInitiated = true;
        isPlayerError = false;
        klikkAnalyticsPartnerId = "";

        if (mPlayerControlView != null)
            mPlayerControlView.updateFwdRewindViews(false, false);

        NEXT_VIDEO = false;

        // START_OVER always begins at 0, whatever position the caller passed.
        if(mButtonType == ButtonType.START_OVER)
        {
            this.seekPosition = 0L;
        }else{
            this.seekPosition = seekPosition;
        }

        // Only online content shows the audio and subtitle track selector.
        if (item instanceof ContentPage)
        {
            playerMultipleAudioSubtitleTracksLayout.setVisibility(View.VISIBLE);
            contentPageItem = (ContentPage) item;
            adUrlResponse = contentPageItem.getAdUrlResponse();
            mPlayerBundle = new Bundle();

            AnalyticsManager.getInstance().setCOROUSAL_NAME(MyRecoManager.getInstance().getCarouselTitle());
            AnalyticsManager.getInstance().setContentTitle(MyRecoManager.getInstance().getContentTitle());

            // The parental check runs only while no passcode has been entered. If the sign-in
            // popup is already showing, no dialog is scheduled and the stream is requested with
            // the empty passcode.
            if (parentalPassCode.isEmpty())
            {
                if (contentPageItem != null && contentPageItem.getStreamStatus()!= null && contentPageItem.getStreamStatus().getParentControlled()!=null && contentPageItem.getStreamStatus().getParentControlled())
                {
                    if (!((MainActivity) getActivity()).signinPopupVisible) {
                        // Posted 500 ms later. The popup flag is checked again at that point, so
                        // the dialog never stacks on a sign-in popup that opened in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!((MainActivity) getActivity()).signinPopupVisible) {
                                    // Actions to do after 0.5 seconds
                                    // Hide loader only if it's already active
                                    if (mPlayerControlView.player_loading
                                            .getVisibility() == View.VISIBLE)
                                        mPlayerControlView.player_loading.setVisibility(View.GONE);

                                    Map<String, String> args = new HashMap<>();

                                    // msg1
                                    Configs displayLanguages = OTTApplication.getUserdisplayLanguageMethod();
                                    // Message precedence: the per-display-language message first,
                                    // then the configured message, then the default string filled
                                    // with the PIN length.
                                    if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multiLanguageList != null && displayLanguages != null && displayLanguages.getParentalControlPopupMessage() != null && displayLanguages.getParentalControlPopupMessage().trim().length() > 0)
                                    {
                                        args.put(
                                                "msg1",
                                                displayLanguages
                                                        .getParentalControlPopupMessage());
                                    }
                                    else if (Configurations.ParentalControlPopupMessage != null && Configurations.ParentalControlPopupMessage.trim().length() > 0) {
                                        args.put(
                                                "msg1",
                                                Configurations.ParentalControlPopupMessage);
                                    } else {
                                        args.put("msg1", String.format(getActivity().getResources()
                                                .getString(
                                                        R.string.parental_control_popup_title),
                                                Configurations.ParentalControlPinLength));
                                    }

                                    NavigationUtils.showDialog(getActivity(),
                                            DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG,
                                            args, dialogListener);
                                }
                            }
                        }, 500);
                        // Marks this start as blocked and returns before any stream request.
                        // Playback continues only through the passcode dialog listener.
                        isPlayerError = true;
                        return;
                    }
                }
            }

            // Scans all page events. A stream_end event with a page target supplies the go-live
            // path. Its button text is applied only when it is longer than one character. A
            // stream_end event with an api target of next_video enables NEXT_VIDEO. Later matching
            // entries overwrite earlier ones.
            if(contentPageItem!=null && contentPageItem.getPageEventInfo()!=null && contentPageItem.getPageEventInfo().size()>0)
            {
                for (int i = 0; i < contentPageItem.getPageEventInfo().size(); i++) {
                    if (contentPageItem.getPageEventInfo().get(i).getEventCode().equalsIgnoreCase("stream_end") && contentPageItem.getPageEventInfo().get(i).getTargetType().equalsIgnoreCase("page")) {
                        pageEventInfo = contentPageItem.getPageEventInfo().get(i);
                        goLivePath = pageEventInfo.getTargetPath();
                        if (pageEventInfo.getTargetParams() != null && pageEventInfo.getTargetParams().getButtonText() != null && pageEventInfo.getTargetParams().getButtonText().length() > 1) {
                            mNextVideoGoLive.setText(pageEventInfo.getTargetParams().getButtonText());
                            mReplayGoLive.setText(pageEventInfo.getTargetParams().getButtonText());
                        }
                        showGoLive = true;
                    } else if (contentPageItem.getPageEventInfo().get(i).getEventCode().equalsIgnoreCase("stream_end") && contentPageItem.getPageEventInfo().get(i).getTargetType().equalsIgnoreCase("api") && contentPageItem.getPageEventInfo().get(i).getTargetPath().equalsIgnoreCase("next_video")) {

                        NEXT_VIDEO = true;
                        // The mBottomButton3 visibility set here is always replaced in the live /
                        // non-live block below.
                        if (mBottomButton3 != null && contentPageItem.getPageEventInfo().get(i).getTargetParams() != null && contentPageItem.getPageEventInfo().get(i).getTargetParams().getButtonText() != null) {
                            String buttonTitle = contentPageItem.getPageEventInfo().get(i).getTargetParams().getButtonText();
                            if (buttonTitle.trim().length() > 0 && !buttonTitle.equalsIgnoreCase("")) {
                                mBottomButton3.setVisibility(View.VISIBLE);
                                mBottomButton3.setText(contentPageItem.getPageEventInfo().get(i).getTargetParams().getButtonText().trim());
                            } else {
                                mBottomButton3.setVisibility(View.GONE);
                            }
                        } else {
                            mBottomButton3.setVisibility(View.GONE);
                        }
                    }
                }
            }

            //add to favourites
            playerFavouriteBtn.setImageDrawable(getResources().getDrawable((contentPageItem.getPageButtons()!=null &&contentPageItem.getPageButtons().getIsFavourite()!=null && contentPageItem.getPageButtons().getIsFavourite())?R.drawable.ic_favourite_active:R.drawable.ic_favourite_inactive));

            initializeAnalytics();

            List<PageData> pageData = contentPageItem.getPageData();
            Content content = null;
            int i, j, k;
            // Title and background come from the first PageData's content. Data rows only fill
            // gaps: a row-1 image is used only while no background is set. A row-1 text is used
            // only when the content title is blank.
            if (pageData!=null)
            {
                if(pageData.size()>0) {
                    content = pageData.get(0).getContent();
                    if (content != null) {
                        mBackgroundImage = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(content.getBackgroundImage());
                        mTitle = content.getTitle();
                    }
                }

                if(content!=null) {
                    if (content.getDataRows() != null) {
                        for (i = 0, j = content.getDataRows().size(); i < j; i++)
                        {
                            Content.DataRow dataRow = content.getDataRows().get(i);
                            List<Content.Elements> dataRowElements = dataRow.getElements();
                            if (dataRowElements != null) {

                                for (k = 0; k < dataRowElements.size(); k++) {
                                    if (dataRow.getRowDataType().equalsIgnoreCase("content")) {
                                        if (dataRow.getRowNumber()==1 && dataRow.getElements().get(k).getElementType().equalsIgnoreCase("image")) {
                                            try {
                                                if (dataRowElements.get(k).getData()!= null &&dataRowElements.get(k).getData().length()>1) {
                                                    if (mBackgroundImage == null || mBackgroundImage.equalsIgnoreCase(""))
                                                        mBackgroundImage = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(dataRowElements.get(k).getData());
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (content.getTitle()==null || content.getTitle().trim().length()<1)
                                        {
                                            if (dataRow.getRowNumber()==1 && dataRowElements.get(k).getElementType().equalsIgnoreCase("text")) {
                                                try {
                                                    if (mTitle == null || mTitle.equalsIgnoreCase(""))
                                                        mTitle = dataRowElements.get(k).getData();
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        // A row-2 subtitle element sets the subtitle. In any other
                                        // row, a duration marker sets it instead. Whichever
                                        // element comes last wins.
                                        if (dataRow.getRowNumber()==2 && dataRowElements.get(k).getElementType().equalsIgnoreCase("text") && dataRowElements.get(k).getElementSubtype().equalsIgnoreCase("subtitle")) {
                                            try
                                            {
                                                mSubTitle = dataRowElements.get(k).getData();
                                            } catch (Exception e) {
                                            }

                                            String moodPath = dataRowElements.get(k).getData();
                                            if (moodPath.contains("|")) {
                                                String[] moodPathString = moodPath.split("|");
                                                if (moodPathString != null && moodPathString.length > 0) {
                                                    String mood = moodPathString[moodPathString.length - 1];
                                                }
                                            }
                                        }
                                        else
                                        {
                                            if (dataRowElements.get(k).getElementType().equalsIgnoreCase("marker") && dataRowElements.get(k).getElementSubtype().equalsIgnoreCase("duration"))
                                            {
                                                String duration = dataRowElements.get(k).getData();
                                                if (duration != null)
                                                {
                                                    // Turns a duration marker into colon form. For
                                                    // example "1h 20m 5s" becomes "1: 20: 5s", then "1:
                                                    // 20: 5", then "1:20:5". Every h, m and s in the
                                                    // text is replaced, not only unit suffixes.
                                                    if (duration.contains("h"))
                                                        duration = duration.replace("h", ":");
                                                    if (duration.contains("m"))
                                                        duration = duration.replace("m", ":");
                                                    if (duration.contains("s"))
                                                        duration = duration.replace("s", "");
                                                    if (duration.contains(" "))
                                                        duration = duration.replace(" ", "");
                                                    try {
                                                        mSubTitle = duration;
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getPageInfo() is dereferenced without a null check, so every ContentPage passed in
            // must carry page info.
            PageInfo pageinfo = contentPageItem.getPageInfo();

            OttLog.error("contentType", "++++++++++++" + (pageinfo.getAttributes() != null ? pageinfo.getAttributes().getContentType() : null));

            // Live content shows only the second bottom button. The next button is always hidden
            // for live content.
            if (pageinfo.getAttributes()!=null &&pageinfo.getAttributes().getIsLive()!=null &&pageinfo.getAttributes().getIsLive())
            {
                isLive = true;
                isLiveFromPageAttributrs = true;
                mBottomButton1.setVisibility(View.GONE);
                mBottomButton2.setVisibility(View.VISIBLE);
                mBottomButton3.setVisibility(View.GONE);
            }
            else
            {
                // This branch only ever sets isTVShow to true, and only for the "tvshowepisode"
                // content type.
                if(pageinfo.getAttributes()!=null&&pageinfo.getAttributes().getContentType()!=null&&pageinfo.getAttributes().getContentType().equalsIgnoreCase("tvshowepisode")){
                    isTVShow = true;
                }
                isLive = false;
                isLiveFromPageAttributrs = false;
                mBottomButton1.setVisibility(View.GONE);
                mBottomButton2.setVisibility(View.VISIBLE);

                // A missing showNextButton attribute counts as "true". The comparison is
                // case-sensitive, unlike the other flags here. The button shows only when the flag
                // is exactly "true" and a non-blank title exists.
                String nextbuttonStatus = "true";
                if(pageinfo.getAttributes()!=null&&pageinfo.getAttributes().getShowNextButton()!=null) {
                    nextbuttonStatus = pageinfo.getAttributes().getShowNextButton();
                }
                if(nextbuttonStatus.equals("true")) {
                    mBottomButton3.setVisibility(View.VISIBLE);
                    if (pageinfo.getAttributes() != null && pageinfo.getAttributes().getNextButtonTitle() != null && pageinfo.getAttributes().getNextButtonTitle().trim().length() > 0) {
                        mBottomButton3.setVisibility(View.VISIBLE);
                        mBottomButton3.setText(contentPageItem.getPageInfo().getAttributes().getNextButtonTitle());
                    } else {
                        mBottomButton3.setVisibility(View.GONE);
                    }
                } else {
                    mBottomButton3.setVisibility(View.GONE);
                }
            }

            offlineData= null;
            preference = Preferences.instance(getActivity());
            mPath = pageinfo.getPath();
            mCode = pageinfo.getCode();

            preference.setTargetPath(mPath);

            if(pageinfo.getAttributes() != null) {
                String endTime = pageinfo.getAttributes().getEndTime();

                // Start and end times must be numeric millisecond strings. Long.parseLong throws
                // otherwise, and nothing here catches it.
                if (endTime != null && !endTime.equalsIgnoreCase("")) {
                    setProgramEndTime(Long.parseLong(endTime));
                }

                String startTime = pageinfo.getAttributes().getStartTime();

                if (startTime != null && !startTime.equalsIgnoreCase("")) {
                    setProgramStartTime(Long.parseLong(startTime));
                }
            }

            if (mTitleView != null)
            {
                mTitleView.setText(mTitle);
                AnalyticsManager.getInstance().setAssetTitle(mTitle);
            }
            if (mSubTitleView != null)
            {
                mSubTitleView.setText(mSubTitle);
            }

            StreamStatus streamstatus = contentPageItem.getStreamStatus();
            showReplayButton(false);
            updateSurfaceView(true);

            // Zero-pads the passcode to four digits, for example "7" becomes "0007" and "42"
            // becomes "0042". Longer codes such as "12345" keep their length. Integer.parseInt
            // throws on anything that is not digits.
            if(parentalPassCode!=null && !parentalPassCode.isEmpty())
                parentalPassCode = String.format("%04d", Integer.parseInt(parentalPassCode));


            SystemFeatures systemfeaturesapis = null;

            PreferenceManager mPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

            if(mPreferenceManager!=null) {
                systemfeaturesapis = mPreferenceManager.getSystemFeaturesData();
            }

            Features systemfeatures = null;

            if(systemfeaturesapis!=null){
                systemfeatures = systemfeaturesapis.getSystemFeatures();
            }

            FeaturesInfo featuresApis = null;

            if(systemfeatures!=null){
                featuresApis = systemfeatures.getEncryptApisList();
            }


            String playerType = "";


            if(pageinfo.getAttributes() != null && pageinfo.getAttributes().getPlayerType() != null)
                playerType = pageinfo.getAttributes().getPlayerType();

            boolean isCasting = false;

            // Counts as casting only when the Cast state is CONNECTED. Connecting or idle sessions
            // request a local stream.
            if(mc != null && mc.getCastState() == CastState.CONNECTED)
                isCasting = true;

            JSONObject json = null;

            // Built on every ContentPage start, but only the encrypted request below uses it.
            json = createDataObjectForStreamPostRequest(pageinfo,playerType,isCasting,parentalPassCode);


            // The encrypted stream endpoint is used when either the system-feature stream flag or
            // the app config encryptStreamApi is "true", in any case. The encrypted call sends the
            // JSON capabilities object. The plain call sends the supported resolutions instead.
            // Both are sent only when client capabilities are enabled.
            if((featuresApis != null && featuresApis.getFields() != null && featuresApis.getFields().getStream() != null && featuresApis.getFields().getStream().equalsIgnoreCase("true")) ||
                    (utilApplicationConfigs != null && utilApplicationConfigs.getEncryptStreamApi() != null && ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getEncryptStreamApi().equalsIgnoreCase("true"))) {

                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getStreamContentEnc(pageinfo.getPath(), pageinfo.getCode(), playerType, "", true,
                        isCasting,parentalPassCode , ClientConfiguration.StreamAPi_Client_Capabilities_Enabled ? json : null ,new MediaCatalogManager.MediaCatalogCallback<StreamResponse>()
                        {
                            @Override
                            public void onFailure(final com.evberen.ottsdk.model.Error error) {
                                // The failure handler always runs. Analytics are recorded only
                                // when the error has both a code and a message, and the detail
                                // description defaults to "".
                                mHandleStreamResponseErrorResponse(item, error);
                                if(error != null && error.getCode() != null && error.getMessage()!=null) {
                                    AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                                    AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!= null && error.getDetails().getDescription()!= null ? error.getDetails().getDescription():"", error.getMessage()));
                                }
                            }

                            @Override
                            public void onSuccess(final StreamResponse streamResponse) {
                                // pageData, pageinfo and streamstatus are the values captured when
                                // this request was made, not the fields at response time.
                                mHandleStreamResponseSuccessResponse(streamResponse, item, pageData, pageinfo, streamstatus);
                            }
                        });
            }else{
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getStreamContent(pageinfo.getPath(), pageinfo.getCode(), playerType, "", true,
                        isCasting,parentalPassCode , ClientConfiguration.StreamAPi_Client_Capabilities_Enabled ? getSupportedVideoResolutions() : null ,new MediaCatalogManager.MediaCatalogCallback<StreamResponse>()
                        {
                            @Override
                            public void onFailure(final com.evberen.ottsdk.model.Error error) {
                                mHandleStreamResponseErrorResponse(item, error);
                                if(error != null && error.getCode() != null && error.getMessage()!=null) {
                                    AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                                    AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage(error.getDetails()!= null && error.getDetails().getDescription()!= null ? error.getDetails().getDescription():"", error.getMessage()));
                                }
                            }

                            @Override
                            public void onSuccess(final StreamResponse streamResponse) {
                                mHandleStreamResponseSuccessResponse(streamResponse, item, pageData, pageinfo, streamstatus);
                            }
                        });
            }
        }
        else
        {
            // OfflineDownloadData is the only other type handled. The track selector stays hidden
            // because an offline file is played as is.
            if (item instanceof OfflineDownloadData) {

                playerMultipleAudioSubtitleTracksLayout.setVisibility(View.GONE);

                offlineData = (OfflineDownloadData) item;
                mUrl = offlineData.getTargetPath();
                mTitle = offlineData.getTitle();
                mSubTitle = offlineData.getSubTitle();

                // The first-play time is recorded once per download, only while getPlayerInitiated
                // is still null. Nothing is recorded when the expiry window is zero or less. The
                // record is written back to the offline DB so it survives restarts.
                if(offlineData != null && offlineData.getPlayerInitiated() == null && Configurations.offlineDownloadPlayBackExpiryDays > 0L) {
                    offlineData.setPlayerInitiated(true);
                    offlineData.setPlayBackInitiatedTime(System.currentTimeMillis());
                    UiUtils.insertIntoOfflineDB(offlineData);
                }

                // A negative or zero position starts at 0. For example, -500 becomes 0.
                final long seekposition = seekPosition <= 0 ? 0L : seekPosition;

                // Output is chosen in this order: a Connect SDK cast device, then a Google Cast
                // session, then the local player.
                if (castManager != null && castManager.isConnected()) {
                    if (getActivity() != null) {

                        MainActivity mainActivity = (MainActivity) getActivity();
                        MediaInfo mediaInfo = mainActivity.castManager.USAppBuildConnectInfo(item,offlineData.getTargetPath(),mBackgroundImage);
                        // Offline media cast through Connect SDK always launches at position 0.
                        // The seek position is not applied.
                        mainActivity.castManager.startCastControllerActivity(mediaInfo,true,0L,new MediaPlayer.LaunchListener() {
                            @Override
                            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                castManager.setLive(true);
                                if (connectCastPlayerFragment != null) {
                                    connectCastPlayerFragment.updateCastData();
                                    connectCastPlayerFragment.addPlaystateListner();
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });
                        showConnectCastPlayer();
                    }
                } else if(mc != null && mc.getCastState() == CastState.CONNECTED) {

                    // The cast state listener is detached before playback is handed to the active
                    // Google Cast session.
                    mc.removeCastStateListener(mCastStateListener);
                    shouldAutoPlay = true;
                    stateChangedOnCastConnected();
                    showOverLayLayoutIfAny();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                UiUtils.showSnackBar(getActivity(), "Casting to " + mSessionManager.getCurrentCastSession().getCastDevice().getFriendlyName());

                                if (getActivity() instanceof MainActivity)
                                    ((MainActivity)getActivity()).updateMiniControllerVisibility(View.VISIBLE);

                                if (!((MainActivity) getActivity()).isASHCastControllerActivityStarted())
                                {
                                    setPlayerView(container);
                                }

                                mSessionManager.checkForSuspendedSessionAndResume();

                                mSessionManager.checkSuspendedAndAttachSession(mSessionManager.getCurrentCastSession());

                                if (item instanceof OfflineDownloadData) {
                                    ((MainActivity) getActivity()).updateASHCastController(new SectionMedia(offlineData.getTargetPath(),offlineData));
                                } else {
                                    ((MainActivity) getActivity()).updateASHCastController(new Section.SectionData[]{(Section.SectionData) item});
                                }
                            }
                        });
                    }

                } else {

                    // Local playback is posted to mHandler, so it runs after the current message
                    // has finished, on that handler's looper.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            mPath = offlineData.getPath();
                            mPlayerBundle = new Bundle();
                            // Set together so the new player resumes at seekposition instead of
                            // the start.
                            playerPosition = seekposition;
                            shouldRestorePosition = true;

                            // The DRM license is applied only when the download is flagged as DRM
                            // and carries a non-blank license URL. The URL is also kept in
                            // licenseUrl.
                            if (offlineData.getIsDRM() != null && offlineData.getIsDRM() && offlineData.getLicenseUrl() != null && offlineData.getLicenseUrl().trim().length() > 0) {
                                updateDrmLicense(licenseUrl = offlineData.getLicenseUrl());
                                setPlayerView(container);
                            }

                            mPlayerBundle.putString("playerurl", mUrl);

                            // Checked again because the runnable runs later, and the activity may
                            // be gone by then.
                            if (getActivity() != null) {
                                shouldAutoPlay = true;
                                updateSurfaceView(true);
                                initializePlayer(mPlayerBundle);
                                player_replay.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }
}
