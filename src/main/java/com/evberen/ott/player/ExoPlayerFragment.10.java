package com.evberen.ott.player;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.ConcurrentStreamStatus;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.utils.ChromeCastUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {
    JSONObject chromecastJson;
    Object itemObject;
    CastContext mc;
    public ExoPlayer player;
    public AppCompatButton verify_button;
    private FragmentHost mFragmentHost;
    public PlayerControlView mPlayerControlView;
    private boolean initialOTPVerify = true;


    private ArrayList mStreamList;


    String metaDataId = "";
    String mUrl = "";
    String mAesToken = "";
    String mAesSession = "";
    String mUrlPlayReady = "";
    public String contentId = "";
    String licenseUrl = "", licensePlayReadyUrl = "";
    int previewDuration = 0;
    private int streamPosition = 0;
    String mBackgroundImage = "", mTitle = "", mSubTitle = "";
    private boolean navigationToPackage = false;
    private boolean isPlayerError = false;
    /*
     * CHROMECAST ACTIONS
     * */
    private CastStateListener mCastStateListener;
    private FrameLayout mCastLayout;

    private String parentalPassCode = "";
    private boolean isReplayClicked;



    private void loadChromeCast() {
        OttLog.error("loadChromeCast","loadChromeCast");

        // A blank or whitespace-only contentId falls back to metaDataId before it is sent to the
        // receiver.
        contentId = contentId.trim().length()>0?contentId:metaDataId;

        // A non-empty stream list takes precedence over the single URL and is sent as a queue
        // starting at streamPosition.
        if (mStreamList != null && mStreamList.size() > 0) {
            long position=0;
            // The local playback position is carried over to the cast session only when it is
            // positive; otherwise casting starts at 0.
            if(player!=null && player.getCurrentPosition()>0){
                position = player.getCurrentPosition();
            }
            ChromeCastUtils.loadRemoteMediaQueue(mc.getSessionManager().getCurrentCastSession(), mStreamList, mBackgroundImage,

                    position, mTitle, mSubTitle, streamPosition, previewDuration, licenseUrl,itemObject,contentId
                    ,licensePlayReadyUrl,mUrlPlayReady,mAesSession,mAesToken,chromecastJson);
            showOverLayLayoutIfAny();
        } else if (mUrl != null && mUrl.length() > 0) {

            long position = 0;
            if(player!=null && player.getCurrentPosition()>0){
                position = player.getCurrentPosition();
            }
            ChromeCastUtils.loadRemoteMedia(mc.getSessionManager().getCurrentCastSession(), mUrl, mBackgroundImage,
                    position,
                    mTitle, mSubTitle, previewDuration, licenseUrl,itemObject,contentId,licensePlayReadyUrl,mUrlPlayReady,
                    mAesSession,mAesToken,chromecastJson);
            showOverLayLayoutIfAny();
        } else {
            showError(true, "Unable to play");
        }
        // The listener is removed once a load has been attempted, so later cast state changes do
        // not trigger another load.
        mc.removeCastStateListener(mCastStateListener);
        if (mFragmentHost != null) {
            mFragmentHost.exitMiniPlayer();
        }

    }

    private void loadChromeCastFromStart(Object object, long position, String contentKey) {
        OttLog.error("loadChromeCastFromStart", "loadChromeCastFromStart");
        CustomLog.e("loadChromeCastFromStart ", "contentId :"+ contentId);
        CustomLog.e("loadChromeCastFromStart", "contentKey :"+ contentKey);
        // Casting starts only when a different content key is requested or the stored
        // "chromecast_stopped" flag is set; the same content with no replay pending loads nothing.
        if(!contentId.equalsIgnoreCase(contentKey)|| Preferences.instance(getActivity()).getBooleanPreference("chromecast_stopped")) {
            if (mStreamList != null && mStreamList.size() > 0) {
                //Concurrent logic

                if(navigationToPackage){
                    navigationToPackage=false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }else {
                    intiateStreamPollHandler();
                    ChromeCastUtils.loadRemoteMediaQueue(mc.getSessionManager().getCurrentCastSession(), mStreamList, mBackgroundImage,
                            position * 1000,
                            mTitle, mSubTitle, streamPosition, previewDuration, licenseUrl,itemObject,this.contentId
                            ,licensePlayReadyUrl,mUrlPlayReady,mAesSession,mAesToken,chromecastJson);
                }

            } else if (mUrl != null && mUrl.length() > 0) {

                this.contentId=contentKey;
                //Concurrent logic
                intiateStreamPollHandler();
                if(navigationToPackage){
                    navigationToPackage=false;
                    sendStreamPlayerStatus(ConcurrentStreamStatus.POLL);
                }else {
                    ChromeCastUtils.loadRemoteMedia(mc.getSessionManager().getCurrentCastSession(), mUrl, mBackgroundImage,
                            position,
                            mTitle, mSubTitle, previewDuration, licenseUrl,object,contentKey,licensePlayReadyUrl,mUrlPlayReady
                    ,mAesSession,mAesToken,chromecastJson);
                }
            } else {
                showError(true, "Unable to play");
            }
        }else{
            // Replay of the same content restarts the single URL at position 0, and the flag is
            // cleared only after that load is sent.
            if(isReplayClicked){
                if (mUrl != null && mUrl.length() > 0) {
                    //Concurrent logic
                    intiateStreamPollHandler();
                    ChromeCastUtils.loadRemoteMedia(mc.getSessionManager().getCurrentCastSession(), mUrl, mBackgroundImage,
                            0L,
                            mTitle, mSubTitle, previewDuration, licenseUrl,object,contentKey,licensePlayReadyUrl,mUrlPlayReady,
                            mAesSession,mAesToken,chromecastJson);
                    isReplayClicked=false;
                } else {
                    showError(true, "Unable to play");
                }
            }
        }
    }


    private void mHandleStreamResponseErrorResponse(Object pPlaybackObject, com.evberen.ottsdk.model.Error pErrObj) {
        if (getActivity() == null) {
            return;
        }


        /*
         * If the last channel flag is set, relaunch instead of showing the error
         * */
        if (Constants.IS_LAST_CHANNEL) {
            Constants.IS_LAST_CHANNEL = false;
            launchActivity();
            return;
        }
        showError(true, pErrObj.getMessage());
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSuggestionsLayout(pPlaybackObject);
        }
        showReplayButton(false);
        // Re-registering the listener lets control events such as replay reach this fragment after
        // the error.
        if(mPlayerControlView!=null)mPlayerControlView.setListener(this);
        isPlayerError = true;
        HashMap hashMap = new HashMap();
        hashMap.put("errorMsg", pErrObj.getMessage());
        // The last entered PIN goes to the passcode dialog along with the message.
        hashMap.put("PIN", parentalPassCode);
        Configs displayLanguageMethod = OTTApplication.getUserdisplayLanguageMethod();
        // Message precedence: the per-language parental message when multiple display languages
        // are supported, then the configured message, then the string resource formatted with the
        // PIN length.
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multiLanguageList != null && displayLanguageMethod!=null &&
                displayLanguageMethod.getParentalControlPopupMessage() != null && displayLanguageMethod.getParentalControlPopupMessage().trim().length() > 0) {
            hashMap.put("msg1", displayLanguageMethod.getParentalControlPopupMessage());
        } else if (Configurations.ParentalControlPopupMessage != null && Configurations.ParentalControlPopupMessage.trim().length() > 0) {
            hashMap.put("msg1", Configurations.ParentalControlPopupMessage);
        } else {
            hashMap.put("msg1", String.format(getActivity().getResources().getString(R.string.parental_control_popup_title),
                    Configurations.ParentalControlPinLength));
        }

        switch (pErrObj.getCode()) {
            // These codes all open the parental passcode dialog with the prepared map;
            // dialogListener receives the result.
            case -823:
                NavigationUtils.showDialog(getActivity(), DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG, hashMap,
                        dialogListener);
                break;
            case -15:
            case -14:
                // The verify button is shown for both codes so the user can retry verification
                // later.
                Button verifyButton = verify_button;
                if (verifyButton != null) {
                    verifyButton.setVisibility(View.VISIBLE);
                }
                // The OTP screen opens automatically only for the first such error, with request
                // code 9; later errors of this kind only show the message.
                if (initialOTPVerify) {
                    initialOTPVerify = false;
                    AnalyticsV2.getInstance().trackEvent(AnalyticsV2.EVENT_PLAYER_OTP);
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.OTP_VERIFY,
                            NavigationConstants.NAV_FROM_PLAYER, null, 9);
                }else{
                    showError(true, pErrObj.getMessage());
                }
                break;
            case -821:
            case -820:
                NavigationUtils.showDialog(getActivity(), DialogType.PARENTAL_CONTROL_PASSCODE_DIALOG, hashMap,
                        dialogListener);
                break;
            default:
                // For any other code the stored PIN is cleared, so an older PIN is not offered in
                // a later passcode dialog.
                parentalPassCode = "";
        }
        try {
            // After an error the cast control is hidden and its layout is made invisible.
            if (mCastLayout != null) {
                hideChromeCast();
                mCastLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }


}
