/*
 * Shows a full-screen cast control panel and keeps it in step with the receiver. onCreateView
 * creates a UIMediaController, registers a RemoteMediaClient listener on it, inflates the layout,
 * and binds the title, background image, seek bar, time labels, play/pause and skip buttons to it.
 * Each status update from the receiver toggles the spinner and the seek area. Two seconds later a
 * re-check either shows a playback error, tells the next-item callback once that playback
 * finished, or refreshes the device title. The host supplies content and collapse/next-item
 * listeners, and onDestroy detaches the listener and disposes the controller.
 */
package com.evberen.ott.cast;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

public class CastExpandedControlsFragment extends Fragment {
    MediaRouteButton mediaRouteButton;
    TextView currentTimeView, totalTimeView;
    SeekBar seekBar;
    LinearLayout seekbarLayout;
    /**
     * Set through setContent; only a ContentPage can enable sharing, and shareContent casts it to
     * ContentPage to read the page path.
     */
    private Object content;
    private View parentView;
    CastListener collapseListener;
    ChromecastCallback nextItemListener;
    View rootView;
    /**
     * Assigned only by updateShareVisibility when the page allows sharing; while it is null, taps
     * on the share icon do nothing.
     */
    ShareInfo shareInfo;
    private TextView titleText;
    ProgressBar loadingView;
    AppCompatImageView shareIcon;
    TextView errorTextView;
    ImageView collapseButton;
    private UIMediaController mediaController;
    /**
     * Attached to mediaController in onCreateView and removed in onDestroy, so it only receives
     * updates while the controller is alive.
     */
    private final RemoteMediaClient.Listener castListener = new RemoteListener();
    /**
     * Debounce flag for the share icon: a tap at 0 ms shares, a second tap at 100 ms is ignored,
     * and a tap at 250 ms shares again.
     */
    private boolean shareInProgress = false;
    /**
     * Set once the completion callback has fired, so the callback is not fired again and the seek
     * area stays hidden; cleared when the delayed check finds a media session.
     */
    boolean nextTriggered = false;

    public View getParentView() {
        return parentView;
    }

    /**
     * Returns null unless a cast session exists and is connected, so callers must null-check
     * before reading playback state.
     */
    private RemoteMediaClient findRemoteMediaClient() {
        CastSession castSession = CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession();
        RemoteMediaClient remoteMediaClient = null;
        if (castSession != null && castSession.isConnected()) {
            remoteMediaClient = castSession.getRemoteMediaClient();
        }
        return remoteMediaClient;
    }

    public void hideError() {
        if (errorTextView != null) {
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Can run before the view exists; shareIcon is then null, so no visibility is set, but
     * shareInfo is still captured for a shareable page.
     */
    public void setContent(final Object content) {
        this.content = content;
        updateShareVisibility();
    }

    public void setCollapseListener(CastListener castListener) {
        this.collapseListener = castListener;
    }

    public void setNextItemListener(ChromecastCallback mNextItemListener) {
        this.nextItemListener = mNextItemListener;
    }

    /**
     * Null checks let the host call this before onCreateView has bound the views; the spinner is
     * hidden so the message is not shown alongside it.
     */
    public void showError(String title) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorTextView != null) {
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText(title);
        }
    }

    /**
     * Must run after mediaController is created, because every bind helper registers its views
     * with that controller.
     */
    private void initControls(final View rootView) {
        this.mediaRouteButton = (MediaRouteButton) rootView.findViewById(R.id.media_route_button);
        bindTitleViews(rootView);
        bindSeekViews(rootView);
        bindPlayButton(rootView);
        bindSkipButtons(rootView);
        collapseButton = (ImageView) rootView.findViewById(R.id.player_collapse_button);
        collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collapseListener != null) {
                    collapseListener.onCollapse();
                }
            }
        });
        shareIcon = (AppCompatImageView) rootView.findViewById(R.id.player_share_icon);

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shareInProgress is reset 200 ms later on the main thread, which blocks repeated
                // taps during that window.
                if (!shareInProgress) {
                    shareInProgress = true;
                    shareContent();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareInProgress = false;
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Resolves the borderless ripple attribute from the activity theme to a resource id; if the
     * theme lacks it, getResourceId returns 0 and the button ends up with no background.
     */
    private void setSelectableBackground(ImageButton imageButton) {
        int[] attrs = {com.razorpay.R.attr.selectableItemBackgroundBorderless};
        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(attrs);
        int backgroundAttr = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        imageButton.setBackgroundResource(backgroundAttr);
    }

    private void bindTitleViews(View view) {
        final ImageView background = (ImageView) view.findViewById(R.id.background_imageview);
        titleText = (TextView) view.findViewById(R.id.player_title);
        loadingView = (ProgressBar) view.findViewById(R.id.player_loading);
        errorTextView = (TextView) view.findViewById(R.id.error_text_view);
        // The transparent placeholder shows until the controller loads artwork for the current
        // item.
        mediaController.bindImageViewToImageOfCurrentItem(background, -1, R.drawable.us_transparent_democast);
        // The loading text stays until updateCastTitle replaces it with the device name or the
        // connecting message.
        titleText.setText(getResources().getString(R.string.cast_expanded_controller_loading));
        errorTextView.setVisibility(View.GONE);

    }

    private void bindPlayPause(ImageButton imageButton, UIMediaController mediaController) {
        setSelectableBackground(imageButton);
        Drawable pauseDrawable = getResources().getDrawable(R.drawable.ic_action_pause);
        Drawable playDrawable = getResources().getDrawable(R.drawable.ic_action_play);
        // The play drawable is set up front so the button has an image before the first status
        // update picks the play or pause state.
        imageButton.setImageDrawable(playDrawable);
        mediaController.bindImageViewToPlayPauseToggle(imageButton, playDrawable, pauseDrawable, null, null, false);
        // The button starts hidden and is then tied to the media session, so it only appears while
        // a session is active.
        imageButton.setVisibility(View.INVISIBLE);
        mediaController.bindViewVisibilityToMediaSession(imageButton, View.INVISIBLE);
    }

    private void bindSkipButtons(View view) {
        final ImageButton prevButton = (ImageButton) view.findViewById(R.id.prev);

        final ImageButton nextButton = (ImageButton) view.findViewById(R.id.next_yupp);
        // When there is no next or previous item, the controller sets that button to INVISIBLE, so
        // it keeps its layout space.
        mediaController.bindViewToSkipNext(nextButton, View.INVISIBLE);
        mediaController.bindViewToSkipPrev(prevButton, View.INVISIBLE);
    }

    private void bindSeekViews(View view) {
        currentTimeView = (TextView) view.findViewById(R.id.current);
        totalTimeView = (TextView) view.findViewById(R.id.total);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        // The controller updates the position text, duration text and seek bar from receiver
        // progress, so this fragment never writes them itself.
        mediaController.bindTextViewToStreamPosition(currentTimeView, true);
        mediaController.bindTextViewToStreamDuration(totalTimeView);
        mediaController.bindSeekBar(seekBar);

    }

    private void bindPlayButton(View view) {
        ImageButton playButton = (ImageButton) view.findViewById(R.id.play_yupp);
        bindPlayPause(playButton, mediaController);

    }

    private void shareContent() {
        // Sharing needs a shareable page; shareInfo is only set when the page allows it.
        if (shareInfo != null) {
            try {

                Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
                String mSiteURL = "";
                if (config != null && config.getSiteURL() != null)
                    mSiteURL = config.getSiteURL();
                // The text is the description, a space, then the site URL joined to the page path,
                // with "/" added only when the URL does not already end with one. A site URL of
                // length 0 or 1 appends nothing, leaving the description and a trailing space.
                DownloadUtils.shareContent(getActivity(), null, shareInfo.getDescription() + " " + (mSiteURL.length() > 1 ? mSiteURL + ((((mSiteURL.endsWith("/")) ? "" : "/"))) + ((ContentPage) content).getPageInfo().getPath() : ""));
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Hides the icon for null or non-page content and for pages that disallow sharing; a shareable
     * page shows the icon only outside portrait orientation.
     */
    private void updateShareVisibility() {
        if (this.content == null) {
            if (shareIcon != null)
                shareIcon.setVisibility(View.GONE);
            return;
        }
        if (this.content instanceof ContentPage) {
            if (((ContentPage) this.content).getShareInfo() != null && ((ContentPage) this.content).getShareInfo().getIsSharingAllowed()) {
                if (shareIcon != null) {
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        shareIcon.setVisibility(View.GONE);
                    } else {
                        shareIcon.setVisibility(View.VISIBLE);
                    }

                }
                shareInfo = ((ContentPage) this.content).getShareInfo();
            } else {
                if (shareIcon != null)
                    shareIcon.setVisibility(View.GONE);
            }
        } else if (shareIcon != null)
            shareIcon.setVisibility(View.GONE);
    }

    /**
     * The isAdded guard prevents resource lookups on a detached fragment. The title shows the
     * device's friendly name when known, otherwise the connecting message, and the literal
     * fallback if any lookup throws.
     */
    private void updateCastTitle() {
        if (!isAdded()) {
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        try {
            CastSession castSession = CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession();
            String str = "";
            if (castSession != null) {
                CastDevice castDevice = castSession.getCastDevice();
                if (!(castDevice == null || TextUtils.isEmpty(castDevice.getFriendlyName()))) {
                    str = castDevice.getFriendlyName();
                }
            }
            if (TextUtils.isEmpty(str)) {
                this.titleText.setText(getResources().getString(R.string.connecting_to_chrome_cast));
                return;
            }
            this.titleText.setText(String.format(getResources().getString(R.string.cast_casting_to_device, str)));
        } catch (Exception e) {
            titleText.setText("Casting...");
        }
    }

    /**
     * Receives controller callbacks after the controller's own bound views have updated; only
     * status and metadata updates act here.
     */
    private class RemoteListener implements RemoteMediaClient.Listener {
        RemoteListener() {
        }

        @Override
        public void onStatusUpdated() {
            // Each status update clears any earlier error first; the delayed check below may show
            // it again.
            errorTextView.setVisibility(View.GONE);
            final RemoteMediaClient mRemoteMediaClient = findRemoteMediaClient();
            if (mRemoteMediaClient != null) {


                // The spinner shows while buffering or in player state 1, and is hidden in all
                // other states.
                if (mRemoteMediaClient.isBuffering() || mRemoteMediaClient.getPlayerState() == 1) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                if (mRemoteMediaClient.getMediaInfo() != null) {
                    // The seek area shows only for media with a positive stream duration and while
                    // no completion handoff is pending; a duration of zero or less hides it but
                    // keeps its space.
                    if (mRemoteMediaClient.getMediaInfo().getStreamDuration() > 0 && !nextTriggered) {
                        currentTimeView.setVisibility(View.VISIBLE);
                        totalTimeView.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                        seekbarLayout.setVisibility(View.VISIBLE);
                    } else {
                        currentTimeView.setVisibility(View.INVISIBLE);
                        totalTimeView.setVisibility(View.INVISIBLE);
                        seekBar.setVisibility(View.INVISIBLE);
                        seekbarLayout.setVisibility(View.INVISIBLE);
                    }
                }


                // Re-check the idle state once the receiver has had time to settle
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached during the two-second wait, and the
                        // code below needs resources and a context.
                        if (!isAdded()) {
                            return;
                        }
                        // idle reason 4: playback error on the receiver
                        if (mRemoteMediaClient.getIdleReason() == 4) {
                            loadingView.setVisibility(View.GONE);
                            final CastSession castSession = CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession();
                            String mCastingDevice = "";
                            if (castSession != null) {
                                CastDevice castDevice = castSession.getCastDevice();
                                if (!(castDevice == null || TextUtils.isEmpty(castDevice.getFriendlyName()))) {
                                    mCastingDevice = castDevice.getFriendlyName();
                                }
                            }
                            // The error appears only when a device name is available; the title is
                            // hidden so the message takes its place.
                            if (!TextUtils.isEmpty(mCastingDevice)) {
                                OttLog.error("Expanded Controls fragment ", "interrupted : " + mRemoteMediaClient.getMediaStatus().getPlayerState());
                                errorTextView.setVisibility(View.VISIBLE);
                                errorTextView.setText(getResources().getString(R.string.cast_media_error, mCastingDevice));
                                titleText.setVisibility(View.GONE);
                            }
                            // Returning here skips the title refresh and leaves nextTriggered
                            // unchanged.
                            return;
                        } else if (mRemoteMediaClient.getIdleReason() == 1 && mRemoteMediaClient.getPlayerState() == 1) {
                            // playback finished and the player is idle
                            loadingView.setVisibility(View.GONE);
                            // Fires only if a callback is set, it has not already fired, and the
                            // client is not already loading a next item.
                            if (nextItemListener != null && !nextTriggered && !mRemoteMediaClient.isLoadingNextItem()) {
                                nextItemListener.onPlaybackCompleted();
                                nextTriggered = true;
                            }
                        } else {
                            errorTextView.setVisibility(View.GONE);
                        }

                        // Whenever a session is present, the title is refreshed and the handoff
                        // flag is cleared, including on a run that has just set it.
                        if (mRemoteMediaClient.hasMediaSession()) {
                            updateCastTitle();
                            nextTriggered = false;
                        }
                    }
                }, 2000);


            }
        }

        @Override
        public void onMetadataUpdated() {
            // Metadata changes are routed through the same hook used in onActivityCreated.
            onCastReady();
        }

        @Override
        public void onQueueStatusUpdated() {
        }

        @Override
        public void onPreloadStatusUpdated() {
        }

        @Override
        public void onSendingRemoteMediaRequest() {
        }

        @Override
        public void onAdBreakStatusUpdated() {

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The views from onCreateView already exist at this point, so mediaRouteButton can be
        // wired to the cast picker here.
        super.onActivityCreated(savedInstanceState);
        updateCastTitle();
        onCastReady();
        CastButtonFactory.setUpMediaRouteButton(getActivity(), mediaRouteButton);
        CastContext.getSharedInstance(getActivity());
        // Replaces the route button's remote indicator with the connected-cast icon.
        mediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(R.drawable.quantum_ic_cast_connected_white_24));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session lookup result is discarded; the call only makes sure the shared CastContext
        // is obtained before the view is built.
        CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The controller and its listener must be in place before initControls, whose bind helpers
        // register views with it.
        mediaController = new UIMediaController(getActivity());
        mediaController.setPostRemoteMediaClientListener(castListener);
        rootView = inflater.inflate(R.layout.us_cast_expanded_controls_fragment, viewGroup, false);
        parentView = rootView.findViewById(R.id.parentLayout);
        initControls(this.rootView);
        // Looked up after initControls; status updates toggle this layout together with the seek
        // bar and time labels.
        seekbarLayout = (LinearLayout) rootView.findViewById(R.id.seekbarLayout);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // The listener is detached before dispose so no status callback touches views of a
        // fragment being destroyed.
        if (this.mediaController != null) {
            this.mediaController.setPostRemoteMediaClientListener(null);
            this.mediaController.dispose();
        }
        super.onDestroy();

    }

    private void onCastReady() {
    }
}
