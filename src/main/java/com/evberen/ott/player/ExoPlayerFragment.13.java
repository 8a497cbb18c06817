package com.evberen.ott.player;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.cast.CastManager;
import com.evberen.ott.enums.ConcurrentStreamStatus;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ActionBottomSheetDialogFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.DialogListener;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.cast.ConnectCastPlayerFragment;
import com.evberen.ott.player.cast.PlayCompletionListenr;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.ChromeCastUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;
import java.util.HashMap;
import java.util.List;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks, PlayerControlView.AutoPlayListener, Player.Listener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner, CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    public ExoPlayer player;
    PlaybackParameters playbackParameters;
    public StyledPlayerView simpleExoPlayerView;
    public RecyclerView relatedVideosRecyclerView;
    public LinearLayoutManager linearLayoutManager;
    FragmentTransaction castingtransaction;
    private FrameLayout mCastLayout;
    private ConnectCastPlayerFragment connectCastPlayerFragment;
    public ContentPage contentPageItem;
    public LinearLayout miniPlayerLoader;
    public ImageView errorWarningImg;
    private int defaultSpanSize = 1;
    ActionBottomSheetDialogFragment mBottomSheetDialog;
    private boolean navigationToPackage = false;
    private ShareInfo shareInfo;
    FrameLayout mFrameLayout;
    Object itemObject;
    FragmentManager fragmentManager;
    private CastManager castManager;
    CastContext mc;
    private Handler streamPollHandler = new Handler();
    private StreamResponse.SessionInfo sessionInfo;
    boolean isdrm = false;
    private int streamStatus = 1;

    /**
     * Sends one stream poll for the current session, and only when a session exists. A success
     * schedules the next poll through streamPollRunnable, so polling keeps itself going until the
     * interval is not positive or the session is cleared.
     */
    private void sendStreamPlayerStatus(ConcurrentStreamStatus concurrentStreamStatus) {
        if (sessionInfo != null) {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager()
                    .doStreamPoll(sessionInfo.getStreamPollKey(), new UserManager.UserCallback<String>() {
                        @Override
                        public void onSuccess(String object) {
                            CustomLog.e("service/api/v1/stream/poll ", "onSuccess");
                            if (sessionInfo.getPollIntervalInMillis().intValue() > 0) {
                                // The pending poll is removed before a new one is posted, so at
                                // most one poll waits on the handler at a time. Without this,
                                // every success would add another chain of polls.
                                streamPollHandler.removeCallbacks(streamPollRunnable);
                                streamPollHandler.postDelayed(streamPollRunnable, sessionInfo.getPollIntervalInMillis().intValue());
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            CustomLog.e("service/api/v1/stream/poll ", "onFailure");
                            OttLog.error("poll error", "++++++" + error.toString());
                            // Analytics are sent only when the error has both a code and a
                            // message. The cast and dialog handling below runs either way.
                            if (error.getCode() != null && error.getMessage() != null) {
                                AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors", AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));
                                AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateErrorMessage((error.getDetails() != null && error.getDetails().getDescription() != null) ? error.getDetails().getDescription() : "", error.getMessage()));
                            }
                            //in case playing on chromecast
                            if (mc != null && mc.getCastState() == CastState.CONNECTED) {
                                ChromeCastUtils.stopChromecast(mc.getSessionManager().getCurrentCastSession());
                                removedStreamActiveSession();
                            }
                            // getResources and getString need an attached fragment, so nothing
                            // here runs once the fragment is detached. A session already cleared
                            // by an earlier failure also skips this block, so the dialog shows
                            // once per session.
                            if (getActivity() != null && isAdded() && sessionInfo != null) {
                                streamStatus = 1;
                                HashMap hashMap = new HashMap();
                                hashMap.put(Constants.DIALOG_TITLE, error.getMessage());
                                if(error.getDetails() != null) {
                                    hashMap.put(Constants.DIALOG_MSG, error.getDetails().getDescription());
                                } else {
                                    hashMap.put(Constants.DIALOG_MSG, "");
                                }
                                // The four listed codes end the session: the player stops, a
                                // dialog carrying the poll key is shown, and sessionInfo is
                                // cleared so no further poll is scheduled.
                                switch (error.getCode()) {
                                    case -4000:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL2, getResources().getString(R.string.view_active_screens));
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL1, getResources().getString(R.string.upgrade_plan));
                                        // Passing PAYMENT_UPGRADE_PLAN makes the payment branch of
                                        // the dialog choose the upgrade titles and messages. An
                                        // empty type chooses the plain blocked ones.
                                        showDialogPopup(hashMap, NavigationConstants.PAYMENT_UPGRADE_PLAN, sessionInfo.getStreamPollKey());
                                        // The key is read for the dialog before sessionInfo is set
                                        // to null. Swapping these two steps would dereference
                                        // null.
                                        sessionInfo = null;
                                        break;
                                    case -4401:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL3, getString(R.string.close_screen));
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL1, getString(R.string.upgrade_plan));
                                        showDialogPopup(hashMap, NavigationConstants.PAYMENT_UPGRADE_PLAN, sessionInfo.getStreamPollKey());
                                        sessionInfo = null;
                                        break;
                                    case -4402:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL3, getString(R.string.close_screen));
                                        showDialogPopup(hashMap, "", sessionInfo.getStreamPollKey());
                                        sessionInfo = null;
                                        break;
                                    case -4001:
                                        stopPlayer();
                                        hashMap.put(Constants.DIALOG_BUTTON_LABEL2, getString(R.string.view_active_screens));
                                        showDialogPopup(hashMap, "", sessionInfo.getStreamPollKey());
                                        sessionInfo = null;
                                        break;
                                    // Any other code keeps the session and polls again after the
                                    // same interval, as on success.
                                    default:
                                        if (sessionInfo.getPollIntervalInMillis().intValue() > 0) {
                                            streamPollHandler.removeCallbacks(streamPollRunnable);
                                            streamPollHandler.postDelayed(streamPollRunnable, sessionInfo.getPollIntervalInMillis().intValue());
                                        }
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The player must already exist, or the call does nothing. A speed of 1.0 is normal playback,
     * and PlaybackParameters(speed) keeps the pitch at 1.0.
     */
    private void setPlayBackSpeed(float speed) {
        if (player != null) {
            playbackParameters = new PlaybackParameters(speed);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * View work is posted to the UI thread and skipped when the fragment is detached. The
     * container must hold a player_view frame.
     */
    private void setPlayerView(@Nullable View container) {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFrameLayout = (FrameLayout) container.findViewById(R.id.player_view);
                    // Old children are removed first so the frame only ever holds the newly
                    // inflated player view.
                    if (mFrameLayout.getChildCount() > 0) {
                        mFrameLayout.removeAllViews();
                    }
                    if (isdrm) {
                        // The view is inflated with attachToRoot false so it gets the container's
                        // layout params without being attached to it. It is then added to
                        // mFrameLayout by hand.
                        simpleExoPlayerView = (StyledPlayerView) LayoutInflater.from(getActivity()).inflate(R.layout.exo_surface, (ViewGroup) container, false);
                    } else {
                        simpleExoPlayerView = (StyledPlayerView) LayoutInflater.from(getActivity()).inflate(R.layout.exo_surface, (ViewGroup) container, false);
                    }
                    miniPlayerLoader = simpleExoPlayerView.findViewById(R.id.mini_player_loader);
                    errorWarningImg = simpleExoPlayerView.findViewById(R.id.error_warning_img);
                    simpleExoPlayerView.requestFocus();
                    simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    // The built-in controller is turned off, and the screen is kept on while this
                    // view is shown.
                    simpleExoPlayerView.setUseController(false);
                    simpleExoPlayerView.setKeepScreenOn(true);
                    mFrameLayout.addView(simpleExoPlayerView);
                }
            });
        }
    }

    /**
     * The span size is taken from the first card only. A null or empty list, or a span count of 0,
     * falls back to 2. For example, a first card reporting 0 gives defaultSpanSize 2.
     */
    private void setSpanCount(List<Card> items) {
        if(items!=null && items.size()>0) {
            if (UiUtils.getSpanCount(items.get(0), getActivity()) != 0) {
                defaultSpanSize = UiUtils.getSpanCount(items.get(0), getActivity());
            } else {
                defaultSpanSize = 2;
            }
        }
        else {
            defaultSpanSize = 2;
        }
        // The layout manager is set again and a layout is requested so the list redraws.
        relatedVideosRecyclerView.setLayoutManager(linearLayoutManager);
        relatedVideosRecyclerView.postInvalidate();
        linearLayoutManager.requestLayout();
    }

    /**
     * Nothing happens, not even the analytics event, when there is no share info.
     */
    private void share() {
        if (shareInfo != null) {
            trackEvent(AnalyticsV2.EVENT_PLAYER_SHARE);
            String sitepath = "";
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if (configs != null && configs.getSiteURL() != null) {
                sitepath = configs.getSiteURL();
            }
            // The message is the description, a space, then the site path joined to the page path
            // with exactly one slash. A site path of "s/" and page path "p" give "s/p", and "s"
            // gives the same. A site path of length 0 or 1 drops the link, leaving the description
            // followed by a space.
            String msg = shareInfo.getDescription() + " " + (sitepath.length() > 1 ? sitepath + (sitepath.endsWith("/") ? "" : "/") + contentPageItem.getPageInfo().getPath() : "");
            //show share dialog
            UiUtils.prepareShareIntent(getActivity(), null, msg);
        }
    }

    /**
     * The cast fragment is created once and reused. Its item, listener and cast manager are set
     * again on every call so they match the current content.
     */
    private void showConnectCastPlayer() {
        castingtransaction = fragmentManager.beginTransaction();
        if (getActivity() != null & isAdded()) {
            castingtransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (connectCastPlayerFragment == null)
                connectCastPlayerFragment = new ConnectCastPlayerFragment();
            connectCastPlayerFragment.setItemObject(itemObject);
            connectCastPlayerFragment.setListener(this);
            connectCastPlayerFragment.setCastManager(castManager);
            // The fragment is only replaced in when it is not already added, so repeated calls do
            // not stack transactions. commitAllowingStateLoss lets this run after the activity
            // state has been saved.
            if (!connectCastPlayerFragment.isAdded()) {
                connectCastPlayerFragment.setPlayCompletionListener(new PlayCompletionListenr() {
                    @Override
                    public void onPlayBackCompleted() {

                    }
                });
                castingtransaction.replace(R.id.chromecast_fragment, connectCastPlayerFragment);
                castingtransaction.commitAllowingStateLoss();
            }
        }
        // The cast layout is shown even when the fragment is detached and no transaction ran.
        mCastLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any open bottom sheet is dismissed first so the two dialogs do not overlap. listType 0
     * checks payments, 1 opens the active screens list with the poll key, and 2 collapses the
     * player.
     */
    private void showDialogPopup(HashMap hashMap, String type, String streamPollKey) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
        }
        NavigationUtils.showDialog(getActivity(), DialogType.PLAYER_ACTIVE_SCREEN_DIALOG, hashMap, new DialogListener() {
            @Override
            public void itemClicked(boolean cancel, int listType, HashMap data) {
                String rokuPaymentUpgradeMessage;
                String amazonPaymentUpgradeMessage;
                Configs utilApplicationConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                rokuPaymentUpgradeMessage = utilApplicationConfigs.getRokuPaymentUpgradeMessage();
                amazonPaymentUpgradeMessage = utilApplicationConfigs.getAmazonPaymentUpgradeMessage();

                if (listType == 0) {
                    //manage payment
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
                        @Override
                        public void onSuccess(List<ActivePackagesResponse> object) {
                            // An empty package list goes straight to payments with no upgrade
                            // type. Otherwise every package is checked in turn against the two
                            // in-app gateways.
                            int sizeOfActivePackages = object.size();
                            if (sizeOfActivePackages > 0) {
                                for (int item = 0; item < sizeOfActivePackages; item++) {
                                    if (object.get(item).getGateway().equalsIgnoreCase(NavigationConstants.PAYMENT_ROKU_INAPP)) {
                                        if (type.equalsIgnoreCase(NavigationConstants.PAYMENT_UPGRADE_PLAN)) {
                                            // The configured upgrade message is used only when it
                                            // is not blank after trimming. Otherwise the string
                                            // resource is used.
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_upgrade_title), (rokuPaymentUpgradeMessage.trim().length() > 0) ? rokuPaymentUpgradeMessage : getString(R.string.gateway_blocked_upgrade_subtitle_roku));
                                        } else {
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_roku));
                                        }
                                    } else if (object.get(item).getGateway().equalsIgnoreCase(NavigationConstants.PAYMENT_AMAZON_INAPP)) {
                                        if (type.equalsIgnoreCase(NavigationConstants.PAYMENT_UPGRADE_PLAN)) {
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_upgrade_title), (amazonPaymentUpgradeMessage.trim().length() > 0) ? amazonPaymentUpgradeMessage : getString(R.string.gateway_blocked_upgrade_subtitle_amazon));
                                        } else {
                                            showGatewayBlockDialog(getString(R.string.gateway_blocked_title), getString(R.string.gateway_blocked_subtitle_amazon));
                                        }
                                    } else {
                                        //redirect to payment screen
                                        navigationToPackage = true;
                                        NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_PLAYER, 9, NavigationConstants.PAYMENT_UPGRADE_PLAN, "");
                                    }
                                }
                            } else {
                                NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_PLAYER, 9, "", "");
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            // When the package lookup fails, the code falls back to the payments
                            // screen.
                            navigationToPackage = true;
                            NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_PLAYER, 9, "", "");
                        }
                    });
                } else if (listType == 1) {
                    //manage active screen
                    navigationToPackage = true;
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ListType.ACTIVE_SCREEN, null, NavigationConstants.NAV_FROM_PLAYER, 9, streamPollKey);
                } else if (listType == 2) {
                    //cancel button click
                    CO_doCollapse();
                    // The slide runs 500 ms after CO_doCollapse is called, and only if the
                    // activity has a watch-while layout.
                    Handler handler =new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(((MainActivity)getActivity()).mWatchWhileLayout!=null) {
                                ((MainActivity) getActivity()).mWatchWhileLayout.mState =2;
                                ((MainActivity) getActivity()).mWatchWhileLayout.slideHorizontal(true);
                            }
                        }
                    },500);
                }
            }

            @Override
            public void itemClicked(boolean b, int listType, int position) {


            }
        });
    }
}
