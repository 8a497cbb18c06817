package com.evberen.ott.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.FragmentHost;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.plugin.Ott_YuppAnalytics;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import java.util.List;

/**
 * This class plays video sent from a {@link com.google.android.exoplayer2.source.MediaSource}
 */
public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks,
        PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner,
        CollapseListener, MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    public boolean mIsError = false;

    AppCompatButton mBottomButton3;
    public ImageView playerResizeBtn, mPlayerHeaderIcon;
    public TextView mPlayerHeaderTitle, mPlayerHeaderSubTitle, mPlayerHeaderMarker;
    TextView mTitleView, mSubTitleView;
    public ExoPlayer player;
    public AppCompatButton player_replay;
    public PlayerControlView mPlayerControlView;
    public StyledPlayerView simpleExoPlayerView;
    private int playBackState;
    private FragmentHost mFragmentHost;
    public ImageView errorWarningImg;
    private String pagePath = "";
    public TextView error_text_view;
    TextView retry_layout;
    private CountDownTimer timer;
    RelativeLayout mNextVideoLayout;
    private ImageView waterMark;
    String mTitle = "", mSubTitle = "";
    public Ott_YuppAnalytics yuppAnalytics;
    boolean showNextVideo = false;
    private boolean isKlikVideoViewSent = false;
    private boolean isKlikVideoImpressionSent = false;
    PageInfo pageInfo;
    String testURL = "";
    private Long testStartTime = 0l;
    /**
     * The no-op defaults let subclasses override only the callbacks they need.
     */
    public abstract static class VideoListener {

        public void onVideoStarted() {

        }

        public void onVideoStopped() {

        }

    }

    private String description = "";
    private String imageUrl ="";


    /**
     * Updates the player header views with the given content page or offline download.
     */
    @SuppressLint("CheckResult")
    public void updateItem(Object object) {
        // These are cleared on every call, before the null check, so they reset even when no item
        // follows.
        isKlikVideoImpressionSent=false;
        isKlikVideoViewSent=false;
        if (object == null )
            return;

        if (object instanceof ContentPage) {
            ContentPage contentPage = (ContentPage)object;
            pagePath = ((ContentPage) object).getPageInfo().getPath();

            List<PageData> pageDataList = contentPage.getPageData();
            Content content = new Content();
            // Only the first pane of type "content" is used. If there is none, content stays an
            // empty Content rather than null, so the check below only skips a pane whose
            // getContent() returned null.
            for (int z = 0; z < pageDataList.size(); z++) {
                if (pageDataList.get(z).getPaneType().equalsIgnoreCase("content")) {
                    content = pageDataList.get(z).getContent();
                    break;
                }
            }
            PageInfo pageInfo = contentPage.getPageInfo();
            if(pageInfo!=null && pageInfo.getAttributes()!=null && pageInfo.getAttributes().getTakeaTestURL()!=null && pageInfo.getAttributes().getTakeaTestURL().trim().length()>0){
                testURL=pageInfo.getAttributes().getTakeaTestURL();
                // A blank start time means 0. A non-numeric value makes Long.parseLong throw
                // NumberFormatException out of updateItem.
                testStartTime = (pageInfo.getAttributes().getTakeaTestStartTime()!=null && pageInfo.getAttributes().getTakeaTestStartTime().trim().length()>0) ? Long.parseLong(pageInfo.getAttributes().getTakeaTestStartTime()) :0l;
            }
            if (content != null) {
                mTitleView.setText(content.getTitle());
                mPlayerHeaderIcon.setVisibility(View.GONE);
                imageUrl = content.getBackgroundImage();
                List<Content.DataRow> dataRows = content.getDataRows();
                String title = "";
                String subTitle = "";
                // These locals shadow the view fields of the same name. They hold the duration and
                // marker strings, and the views are reached through this.
                String mPlayerHeaderSubTitle = "";
                String mPlayerHeaderMarker = "";
                if(dataRows!=null) {
                    for (int i = 0; i < content.getDataRows().size(); i++) {
                        if (content.getDataRows().get(i).getElements() != null) {

                            for (int j = 0; j < content.getDataRows().get(i).getElements().size(); j++) {
                                // Only rows whose rowDataType is "content" add to the header. Rows
                                // of other types are skipped element by element.
                                if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("content")) {
                                    // The header icon comes only from image elements in row 1,
                                    // shown as a circular crop.
                                    if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image")) {
                                        if (content.getDataRows().get(i).getElements().get(j).getData() != null && content.getDataRows().get(i).getElements().get(j).getData().length() > 1) {
                                            // A detached fragment ends the whole update here, so
                                            // the title, subtitle and marker steps further down
                                            // are not applied for this item.
                                            if (getActivity() == null)
                                                return;
                                            Glide.with(getActivity()).asBitmap().load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(content.getDataRows().get(i).getElements().get(j).getData())).error(R.drawable.default_img)
                                                    .into(new BitmapImageViewTarget(mPlayerHeaderIcon) {
                                                        @Override
                                                        protected void setResource(Bitmap resource) {
                                                            // Glide delivers the bitmap asynchronously, so the
                                                            // fragment may have been detached by then;
                                                            // getResources() needs a live activity.
                                                            if (getActivity() == null) {
                                                                return;
                                                            }
                                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                                    RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                                            circularBitmapDrawable.setCircular(true);
                                                            mPlayerHeaderIcon.setImageDrawable(circularBitmapDrawable);
                                                        }
                                                    });
                                            mPlayerHeaderIcon.setVisibility(View.VISIBLE);

                                        } else {
                                            mPlayerHeaderIcon.setVisibility(View.GONE);
                                        }
                                    }
                                    if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        // Each text element adds a trailing space. An empty
                                        // element yields " " (length 1), which the title.length()
                                        // > 1 check below rejects. "A" yields "A " and passes.
                                        title = title + content.getDataRows().get(i).getElements().get(j).getData() + " ";
                                        mTitle = title;
                                    }
                                    // Subtitle elements are taken from any row, not only row 1.
                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("subtitle") && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        subTitle = subTitle + content.getDataRows().get(i).getElements().get(j).getData() + " ";
                                        mSubTitle = subTitle;
                                    }
                                    // A "duration" marker feeds the subtitle line with the clock
                                    // icon. Any of the listed expiry or availability subtypes
                                    // feeds the marker view. If several match, the last one wins.
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("marker")) {
                                        if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("duration")) {
                                            mPlayerHeaderSubTitle = content.getDataRows().get(i).getElements().get(j).getData();
                                        } else if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("exipiryDays") ||
                                                content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("expiryDays") ||
                                                content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("expiry")||
                                                content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("available_soon")) {
                                            mPlayerHeaderMarker = content.getDataRows().get(i).getElements().get(j).getData();
                                        }
                                    }
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("description")) {
                                        description = content.getDataRows().get(i).getElements().get(j).getData();
                                    }
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image")) {
                                        // The background image takes precedence. The first image
                                        // element fills imageUrl only when that is blank, and
                                        // later elements never overwrite it.
                                        if (imageUrl.trim().length() == 0) {
                                            imageUrl = content.getDataRows().get(i).getElements().get(j).getData();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (title.length() > 1) {
                    mPlayerHeaderTitle.setText(title);
                }
                if (subTitle != null && subTitle.length() > 1) {
                    if (mPlayerHeaderSubTitle != null && mPlayerHeaderSubTitle.length() > 0) {
                        // Subtitle, a clock icon, then the duration
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        sb.append(subTitle).append("  ");
                        // The span covers only the last character, so the second of the two
                        // appended spaces is drawn as the clock icon. For example, "Ep 1 " becomes
                        // "Ep 1   " (length 7), and the icon takes index 6 to 7. Then "  45m"
                        // follows.
                        sb.setSpan(new ImageSpan(getActivity(), R.drawable.clock), sb.length() - 1, sb.length(), 0);
                        sb.append("  " + mPlayerHeaderSubTitle);
                        this.mPlayerHeaderSubTitle.setText(sb);
                        this.mPlayerHeaderSubTitle.setVisibility(View.VISIBLE);
                    } else {
                        this.mPlayerHeaderSubTitle.setText(subTitle);
                        this.mPlayerHeaderSubTitle.setVisibility(View.VISIBLE);
                    }
                }
                // This is set even when subTitle is empty, which clears text left from a previous
                // item.
                mSubTitleView.setText(subTitle);
                // A marker that is blank after trimming hides the view.
                if (mPlayerHeaderMarker != null && mPlayerHeaderMarker.trim().length() > 0) {
                    this.mPlayerHeaderMarker.setText(mPlayerHeaderMarker.trim());
                    this.mPlayerHeaderMarker.setVisibility(View.VISIBLE);
                } else {
                    this.mPlayerHeaderMarker.setVisibility(View.GONE);
                }
            }
        } else  if (object instanceof OfflineDownloadData) {
            OfflineDownloadData offlineDownloadData = (OfflineDownloadData)object;
                // Offline items have no resize or third bottom button, so both are hidden.
                mPlayerHeaderTitle.setText(offlineDownloadData.getTitle());
                mPlayerHeaderSubTitle.setText(offlineDownloadData.getSubTitle());
                Glide.with(getActivity()).asBitmap().load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(offlineDownloadData.getImageUrl())).error(R.drawable.default_img).into(mPlayerHeaderIcon);

                mTitleView.setText(offlineDownloadData.getTitle());
                mSubTitleView.setText(offlineDownloadData.getSubTitle());
            if (playerResizeBtn != null)
                playerResizeBtn.setVisibility(View.GONE);
            if (mBottomButton3 != null)
                mBottomButton3.setVisibility(View.GONE);

        }
    }

    public void sendPlayPauseAnalytic(){
    }

    /**
     * Shows the next video once playback has ended.
     */
    public void updateNextVideo() {
        // This acts only after playback has ended and showNextVideo is set. If the replay button
        // is already visible, only the timer reference is dropped. Otherwise
        // showReplayButton(false) is called first.
        if(mNextVideoLayout!=null && playBackState == Player.STATE_ENDED && showNextVideo) {
            if (player_replay != null && player_replay.getVisibility() == View.VISIBLE)
                timer = null;
            else
                showReplayButton(false);
            showNextVideo();
        }
    }
    public void updatePlayerControls() {
        // The error flag is consumed once. The retry control appears only when the error text is
        // exactly the no-internet message.
        if(mIsError) {
            mIsError = false;
            if (error_text_view != null) {
                error_text_view.setVisibility(View.VISIBLE);
            }
            if(retry_layout!=null) {
                if (error_text_view.getText().toString().equalsIgnoreCase(getString(R.string.unable_to_connect_to_internet)))
                    retry_layout.setVisibility(View.VISIBLE);
            }
        }
        if(errorWarningImg!=null)
            errorWarningImg.setVisibility(View.GONE);
        // The watermark is restored only from GONE. An INVISIBLE watermark is left as it is.
        if(waterMark!=null && waterMark.getVisibility() == View.GONE)
            waterMark.setVisibility(View.VISIBLE);
    }

    public void updatePlayerLoader() {
        // The loader is not shown while an error is pending.
        if(playBackState == Player.STATE_BUFFERING && mPlayerControlView != null && !mIsError)
            mPlayerControlView.showPlayerLoader();
    }

    public void updatePosition() {
        // Positions are not reported during ads or when Videograph analytics is disabled. A
        // position of 0 or less is reported as -1.
        if(player!=null && !player.isPlayingAd() && yuppAnalytics!=null && ClientConfiguration.isVideographAnalyticsEnabled) {
            yuppAnalytics.setPlayerPosition(player.getCurrentPosition()> 0 ? player.getCurrentPosition() : -1);
        }
    }

    public void updateSurfaceView(boolean isAudio) {
        if(simpleExoPlayerView!= null) {
            // A true isAudio makes the player view and its surface visible, and false makes them
            // INVISIBLE.
            simpleExoPlayerView.setVisibility(isAudio ? View.VISIBLE : View.INVISIBLE);
            if (simpleExoPlayerView.getVideoSurfaceView() != null) {
                simpleExoPlayerView.getVideoSurfaceView().setVisibility(isAudio ? View.VISIBLE : View.INVISIBLE);
                if (simpleExoPlayerView.getVideoSurfaceView() instanceof SurfaceView ) {
                    SurfaceView surfaceView = (SurfaceView) simpleExoPlayerView.getVideoSurfaceView();
                    // setSecure keeps a SurfaceView's content out of screenshots and non-secure
                    // displays. A TextureView surface is not covered by this.
                    surfaceView.setSecure(true);
                }
            }
        }
    }

    /**
     * showing toast message
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the HTTP data source factory, with the bandwidth meter when requested.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        // The fragment must be attached, and its application must be an OTTApplication. The
        // bandwidth meter is one static instance shared by all fragments.
        return ((OTTApplication) getActivity().getApplication())
                .buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    @Override
    public void onActionItemClicked(Object item, int position, View view, int index) {

    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement FragmentHost, otherwise this cast throws
        // ClassCastException.
        mFragmentHost = (FragmentHost) activity;
    }

    @Override
    public void onItemClicked(Object object,int position, @Nullable ImageView imageView ) {
    }

    private void showControls() {
    }
    private void updateButtonVisibilities() {
    }

    @Override
    public void onHeaderClicked(Object o) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTriggerAutoPlay(int position) {

    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    @Nullable
    @Override
    public DataSource createDataSource() {
        return null;
    }

    @Override
    public MediaSourceFactory setDrmSessionManagerProvider(@Nullable DrmSessionManagerProvider drmSessionManagerProvider) {
        return null;
    }

    @Override
    public MediaSourceFactory setLoadErrorHandlingPolicy(@Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        return null;
    }

    @Override
    public int[] getSupportedTypes() {
        return new int[0];
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        return null;
    }
}
