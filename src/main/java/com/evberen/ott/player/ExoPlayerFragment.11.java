package com.evberen.ott.player;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.cast.CastManager;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ConnectCastPlayerFragment;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.ChromeCastUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.StreamStatus;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.stream.AnalyticsInfo;
import com.evberen.ottsdk.model.stream.Stream;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.OttLog;
import java.util.List;
import org.json.JSONException;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks,
        PlayerControlView.AutoPlayListener,
        Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener,
        PlayerControlView.Listner, CollapseListener,
        MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {
    String mUrl = "";
    String mAesToken = "";
    String mAesSession = "";
    String mUrlPlayReady = "";
    public String streamType = "";
    Section.SectionData mNextVideoObject = null;
    private boolean NEXT_VIDEO = false;
    public boolean isLive;
    public boolean isChromeCastStop = false;
    public ButtonType mButtonType = ButtonType.NONE;
    String artURl = "";
    /**
     * Stays 0 until a response carries a maximum bitrate.
     */
    public int maxVideoBitrate = 0;
    public String contentId = "";
    private final Handler mHandler = new Handler();
    String metaDataId = "";
    /**
     * Both stay "-1" until a response supplies analytics info.
     */
    String customData = "-1", isSubscribed = "-1";
    String licenseUrl = "", licensePlayReadyUrl = "";
    public ContentPage contentPageItem;
    public ContentPage lastItemObject;
    public StreamResponse lastStreamResponse;
    StreamResponse streamResponseObject;
    private FragmentActivity mActivity;
    private long seekPosition = 0;
    public boolean isOverlayStartOver = false;

    View container;
    AppCompatButton mBottomButton1;
    Bundle mPlayerBundle;
    CastContext mc;

    private StreamResponse.SessionInfo sessionInfo;

    private ConnectCastPlayerFragment connectCastPlayerFragment;

    private String parentalPassCode = "";

    private boolean shouldAutoPlay;
    private boolean shouldRestorePosition;

    private long playerPosition;

    private CastManager castManager;
    private CastStateListener mCastStateListener;

    private String klikkAnalyticsAssetId = "", klikkAnalyticsPartnerId = "";

    private void mHandleStreamResponseSuccessResponse(StreamResponse mResponse, Object contentPage, List<PageData> pageData, PageInfo pageinfo, StreamStatus mStreamStatus) {

        if (mResponse != null && mResponse.getStreams() != null) {

            if (mResponse.getPageAttributes() != null && mResponse.getPageAttributes().getAssetId() != null && mResponse.getPageAttributes().getAssetId().trim().length() > 0 && !mResponse.getPageAttributes().getAssetId().trim().equalsIgnoreCase("")) {
                klikkAnalyticsAssetId = mResponse.getPageAttributes().getAssetId();
            }

            // parentalPassCode and streamType are reset for every response, unlike the AES session
            // and token.
            parentalPassCode = "";

            if (mResponse.getStreams().size() > 0) {
                // This is the URL when the loop below sets nothing better; a null URL becomes "".
                mUrl = mResponse.getStreams().get(0).getUrl() != null ? mResponse.getStreams().get(0).getUrl() : "";
                CustomLog.e("ExoPlayer>>>", "mUrl::" + mUrl);

                // The partner id starts from stream 0. Each visited stream with a non-blank
                // partner code overwrites it, so the last such stream before the loop stops
                // decides.
                if (mResponse.getStreams().get(0).getAttributes() != null && mResponse.getStreams().get(0).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(0).getAttributes().getPartnerCode().trim().length() > 0) {
                    klikkAnalyticsPartnerId = mResponse.getStreams().get(0).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(0).getAttributes().getPartnerCode() : "";
                }

                streamType = "";
                // Only a Widevine stream ends the search. Every other stream overwrites mUrl and
                // streamType and the loop goes on, so the first Widevine stream wins; without one,
                // the last stream in the list decides the URL and type.
                for (int m = 0; m < mResponse.getStreams().size(); m++) {
                    CustomLog.e("Offline>>", "StreamType::" + mResponse.getStreams().get(m).getStreamType());
                    if (mResponse.getStreams().get(m).getUrl() != null && mResponse.getStreams().get(m).getStreamType() != null && mResponse.getStreams().get(m).getStreamType().equalsIgnoreCase("widevine")) {

                        CustomLog.e("Widevine", "DRM Stream");

                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }
                        licenseUrl = mResponse.getStreams().get(m).getStreamKeys().getLicenseKey();

                        updateDrmLicense(licenseUrl);

                        setPlayerView(container);

                        break;
                    } else if (mResponse.getStreams().get(m).getUrl() != null && mResponse.getStreams().get(m).getStreamType() != null && mResponse.getStreams().get(m).getStreamType().equalsIgnoreCase("akamai")) {
                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }

                    } else if (mResponse.getStreams().get(m).getUrl() != null && mResponse.getStreams().get(m).getStreamType() != null && mResponse.getStreams().get(m).getStreamType().equalsIgnoreCase("dishaes")) {
                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        Stream.StreamParams streamParams = mResponse.getStreams().get(m).getParams();
                        if (streamParams != null && streamParams.getSessionid() != null && streamParams.getSessionid().trim().length() > 0) {
                            // The AES session and token are overwritten only when non-blank and
                            // are not cleared in this method. Values from a previous response
                            // remain when the new one omits them.
                            mAesSession = streamParams.getSessionid().trim();
                        }
                        if (streamParams != null && streamParams.getToken() != null && streamParams.getToken().trim().length() > 0) {
                            mAesToken = streamParams.getToken().trim();
                        }
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }

                    } else {
                        mUrl = mResponse.getStreams().get(m).getUrl();
                        streamType = mResponse.getStreams().get(m).getStreamType();
                        if (mResponse.getStreams().get(m).getAttributes() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null && mResponse.getStreams().get(m).getAttributes().getPartnerCode().trim().length() > 0) {
                            klikkAnalyticsPartnerId = mResponse.getStreams().get(m).getAttributes().getPartnerCode() != null ? mResponse.getStreams().get(m).getAttributes().getPartnerCode() : "";
                        }

                    }
                }

                // Fill in the URL placeholders: cache buster, user agent and device id
                if (mUrl.contains("{{cb}}")) {
                    // String.replace swaps every occurrence, so all {{cb}} markers get the same
                    // millisecond value.
                    mUrl = mUrl.replace("{{cb}}", "" + System.currentTimeMillis());
                }
                if (mUrl.contains("{{ua}}")) {
                    mUrl = mUrl.replace("{{ua}}", UiUtils.encode(System.getProperty("http.agent")));
                }
                if (mUrl.contains("{{did}}")) {
                    PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(mActivity);
                    // With no preference manager or device id, the placeholder is replaced by an
                    // empty string.
                    mUrl = mUrl.replace("{{did}}", preferenceManager != null && preferenceManager.getDeviceUniqueId() != null ? preferenceManager.getDeviceUniqueId() : "");
                }

                // This second pass picks the PlayReady URL and license. The first "playReady"
                // stream stops the search. An "akamai" stream is kept only until a later playReady
                // or akamai stream replaces it.
                for (int n = 0; n < mResponse.getStreams().size(); n++) {
                    try {
                        if (mResponse.getStreams().get(n).getUrl() != null && mResponse.getStreams().get(n).getStreamType() != null && mResponse.getStreams().get(n).getStreamType().equalsIgnoreCase("playReady")) {
                            mUrlPlayReady = mResponse.getStreams().get(n).getUrl();
                            licensePlayReadyUrl = mResponse.getStreams().get(n).getStreamKeys().getLicenseKey();
                            break;
                        } else if (mResponse.getStreams().get(n).getUrl() != null && mResponse.getStreams().get(n).getStreamType() != null && mResponse.getStreams().get(n).getStreamType().equalsIgnoreCase("akamai")) {
                            mUrlPlayReady = mResponse.getStreams().get(n).getUrl();
                            licensePlayReadyUrl = mResponse.getStreams().get(n).getStreamKeys().getLicenseKey();
                        }
                    } catch (Exception e) {
                        mUrlPlayReady = mResponse.getStreams().get(0).getUrl() != null ? mResponse.getStreams().get(0).getUrl() : "";
                        licensePlayReadyUrl = mResponse.getStreams().get(0).getStreamKeys().getLicenseKey() != null ? mResponse.getStreams().get(0).getStreamKeys().getLicenseKey() : "";
                    }
                }

            }

            if (mResponse.getPageAttributes() != null && !TextUtils.isEmpty(mResponse.getPageAttributes().getPgRatingTitle())) {
                setContentRating(mResponse.getPageAttributes().getPgRatingTitle(), mResponse.getPageAttributes().getPgRatingSubtitle());
            }

        }
        // This runs before sessionInfo is replaced from the new response further down, so the call
        // still sees the previous stream's session. Moving it after that assignment would make it
        // act on the new session.
        if (sessionInfo != null) {
            removedStreamActiveSession();
        }

        if (mResponse != null) {
            AnalyticsInfo analyticsInfo = mResponse.getAnalyticsInfo();
            if (analyticsInfo != null) {
                // customData falls back to "-1" when blank. isSubscribed is "1" only for package
                // type regular or promo, ignoring case, and "0" for any other or missing type.
                // Without analytics info, both keep their earlier values.
                customData = analyticsInfo.getCustomData() != null && analyticsInfo.getCustomData().trim().length() > 0 ? analyticsInfo.getCustomData() : "-1";
                String packageType = analyticsInfo.getPackageType() != null ? analyticsInfo.getPackageType() : "";
                if (packageType.equalsIgnoreCase("regular") || packageType.equalsIgnoreCase("promo")) {
                    isSubscribed = "1";
                } else {
                    isSubscribed = "0";
                }
            }
        }

        sessionInfo = mResponse.getSessionInfo();
        if (sessionInfo != null) {
            OttLog.error("getStreamContent", "sessionInfo" + " : " + sessionInfo.getStreamPollKey());
        }

        // When absent, maxVideoBitrate keeps its previous value, which starts at 0.
        if (mResponse.getMaxBitrateAllowed() != null) {
            maxVideoBitrate = mResponse.getMaxBitrateAllowed().intValue();
        }

        // This compares against the previous item, because lastItemObject is only updated below.
        // When the path changed and the previous response was live, the previous path is saved as
        // "lastchannel". Both outcomes of the else branch hide mBottomButton1.
        if (lastItemObject != null && !lastItemObject.getPageInfo().getPath().equalsIgnoreCase(contentPageItem.getPageInfo().getPath()) && lastStreamResponse != null) {
            if (lastStreamResponse.getAnalyticsInfo().getContentType() != null && lastStreamResponse.getAnalyticsInfo().getContentType().equalsIgnoreCase("live")) {
                Preferences.instance(getActivity()).setStringPreference("lastchannel", lastItemObject.getPageInfo().getPath());
            }
        } else {
            if (Preferences.instance(getActivity()).getStringPreference("lastchannel").trim().length() > 0 &&
                    mResponse.getAnalyticsInfo().getContentType().equalsIgnoreCase("live") &&
                    !Preferences.instance(getActivity()).getStringPreference("lastchannel").equalsIgnoreCase(contentPageItem.getPageInfo().getPath())) {
                mBottomButton1.setVisibility(View.GONE);
            } else {
                mBottomButton1.setVisibility(View.GONE);
            }
        }

        // This must come after the comparison above, which needs the previous item and response.
        lastItemObject = contentPageItem;
        lastStreamResponse = mResponse;


        OttLog.error("streamResponseObject", "+++++++++" + mResponse.toString());
        OttLog.error("streamResponseObject", "mUrl : " + mUrl);

        OttLog.error("streamResponseObject", "getContentType : " + mResponse.getAnalyticsInfo().getContentType());
        streamResponseObject = mResponse;
        if (mResponse.getAnalyticsInfo() != null) {
            metaDataId = streamResponseObject.getAnalyticsInfo().getDataKey();
            AnalyticsInfo analyticsInfo = streamResponseObject.getAnalyticsInfo();
            // isLive is true only for content type "live", ignoring case. Without analytics info
            // it keeps its previous value.
            isLive = analyticsInfo.getContentType() != null && analyticsInfo.getContentType().equalsIgnoreCase("live");
        }

        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) (getActivity())).showSuggestionsLayout(contentPage);
            }
        }

        // This is 0 when the response has no stream status or no seek position.
        Long resumePosition = streamResponseObject != null && streamResponseObject.getStreamStatus() != null && streamResponseObject.getStreamStatus().getSeekPositionInMillis() != null ? streamResponseObject.getStreamStatus().getSeekPositionInMillis() : 0;

        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();

        // The connect route takes precedence over the Google Cast route below and requires a
        // logged-in user with an id. The host activity is cast to MainActivity.
        if (castManager != null && castManager.isConnected() && user != null && user.getUserId() != null) {
            if (getActivity() != null) {

                MainActivity mainActivity = (MainActivity) getActivity();

                MediaInfo mediaInfo = mainActivity.castManager.USAppBuildConnectInfo(contentPage, mUrl, artURl);
                mainActivity.castManager.startCastControllerActivity(mediaInfo, true, 0, new MediaPlayer.LaunchListener() {
                    public void onError(ServiceCommandError error) {
                    }

                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {

                        castManager.setLive(true);
                        if (connectCastPlayerFragment != null) {
                            connectCastPlayerFragment.updateCastData();
                            connectCastPlayerFragment.addPlaystateListner();
                        }
                    }
                });
                // This is shown right after the launch request, not in its callback, so the cast
                // player appears even when the launch fails; onError does nothing.
                showConnectCastPlayer();


            }
        } else {
            if (mc != null && mc.getCastState() == CastState.CONNECTED) {

                mc.removeCastStateListener(mCastStateListener);
                shouldAutoPlay = true;
                showReplayButton(false);

                stateChangedOnCastConnected();
                showOverLayLayoutIfAny();

                CastSession castSession = mc.getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        com.google.android.gms.cast.MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                        // contentId comes from the receiver's current media metadata and is "" if
                        // parsing fails. With no session, client or media info, it keeps its
                        // previous value.
                        if (mediaInfo != null) {
                            try {
                                contentId = ChromeCastUtils.getCustomMetaDataJson(mediaInfo);
                            } catch (JSONException e) {
                                contentId = "";
                            }
                        }
                    }
                }
                // Live streams start one hour past the stored seek position
                boolean isLive = streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null && streamResponseObject.getAnalyticsInfo().getContentType() != null && streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live");
                // Example: a live seekPosition of 120000 ms becomes 120000 + 3600000 = 3720000 ms.
                // Non-live content uses the response's seek position only when it is above 0,
                // otherwise 0. The local isLive shadows the field but follows the same rule.
                final long seekpos = isLive ? (seekPosition + (60l * 60l * 1000l)) : (streamResponseObject != null && streamResponseObject.getStreamStatus() != null && streamResponseObject.getStreamStatus().getSeekPositionInMillis() != null && streamResponseObject.getStreamStatus().getSeekPositionInMillis() > 0) ? streamResponseObject.getStreamStatus().getSeekPositionInMillis() : 0;

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            loadChromeCastFromStart(contentPage, seekpos, metaDataId);
                            mNextVideoObject = null;
                            // The next video is looked up here only when NEXT_VIDEO is set, after
                            // any previous next item was cleared.
                            if (NEXT_VIDEO) {
                                getNextVideo(pageinfo.getPath());
                            }
                        }
                    });
                }
            } else if (mStreamStatus != null && mStreamStatus.getSeekPositionInMillis() != null && (isChromeCastStop || resumePosition > 0)) {
                if (!isChromeCastStop) {
                    // Start over on non-live content offers the dialog from 0. Live content, or
                    // any other button, uses the resume point.
                    if (mButtonType == ButtonType.START_OVER && !isLive) {
                        LaunchResumeOrStartOverDialog(0L, pageinfo.getPath());
                    } else {
                        LaunchResumeOrStartOverDialog(resumePosition, pageinfo.getPath());
                    }
                } else {
                    updateSurfaceView(true);
                    playerPosition = seekPosition;
                    if (streamResponseObject != null && streamResponseObject.getAnalyticsInfo() != null
                            && streamResponseObject.getAnalyticsInfo().getContentType() != null
                            && streamResponseObject.getAnalyticsInfo().getContentType().equalsIgnoreCase("live")) {
                        // For live content the restored position is marked unset with
                        // C.TIME_UNSET. The saved seekPosition is used only for non-live content.
                        playerPosition = C.TIME_UNSET;
                    }
                    shouldRestorePosition = true;
                    mHandler.post(new Runnable() {
                        public void run() {
                            mPlayerBundle.putString("playerurl", mUrl);
                            if (getActivity() != null) {
                                shouldAutoPlay = true;
                                initializePlayer(mPlayerBundle);
                                fetchRecommendations(pageData);
                                showReplayButton(false);
                                if (pageinfo.getPath() != null) {
                                    mNextVideoObject = null;
                                    getNextVideo(pageinfo.getPath());
                                }
                            }
                        }
                    });
                }
                // Cleared after either resume branch, so one cast stop affects only the next
                // response.
                isChromeCastStop = false;
            } else {
                if (mButtonType != null && mButtonType == ButtonType.START_OVER) {
                    isOverlayStartOver = true;
                } else {
                    isOverlayStartOver = false;
                }

                updateSurfaceView(true);
                // Posted to mHandler, which is bound to the looper of the thread that created the
                // fragment. The player therefore starts on a later turn of that loop, not inside
                // this call.
                mHandler.post(new Runnable() {
                    public void run() {

                        // The bundle is created on demand when no earlier call set it.
                        if (mPlayerBundle == null) {
                            mPlayerBundle = new Bundle();
                        }
                        mPlayerBundle.putString("playerurl", mUrl);
                        // The fragment may have detached before the posted task runs, so nothing
                        // starts without an activity.
                        if (getActivity() != null) {
                            shouldAutoPlay = true;
                            initializePlayer(mPlayerBundle);
                            fetchRecommendations(pageData);
                            showReplayButton(false);
                            mNextVideoObject = null;
                            if (pageinfo.getPath() != null) {
                                getNextVideo(pageinfo.getPath());
                            }
                        }

                    }
                });
            }
        }
    }

}
