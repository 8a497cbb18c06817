package com.evberen.ott.player;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.player.cast.CollapseListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.views.VerticalSeekBar;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class ExoPlayerFragment extends Fragment implements PlayerControlView.NextVideoListener, AdapterCallbacks,
        PlayerControlView.AutoPlayListener, Player.Listener,
        com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener, PlayerControlView.Listner,
        CollapseListener,
        MediaSourceFactory, DataSource.Factory, MediaSourceEventListener {

    /**
     * Shared by every instance. It keeps only cookies set by the server that sent them, so a
     * cross-host cookie never joins later requests.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    /**
     * Index into playerSpeeds and playerSpeedsList, both read at the same position. A row click
     * overwrites it with that row's tag.
     */
    public int currentSpeedIndex = 2;
    public StyledPlayerView simpleExoPlayerView;
    public ContentPage contentPageItem;
    public Dialog mDialog;
    public ButtonType mButtonType = ButtonType.NONE;
    public boolean isLive;
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    AppCompatButton mBottomButton3;
    TextView mComingUpText;
    TextView mComingUpTextTitle;
    ImageView mNextVideoImage;
    String mUrl = "";
    String mAesToken = "";
    String mAesSession = "";
    int paddingLeft;
    Bundle mPlayerBundle;
    private FragmentActivity mActivity;
    private ImaServerSideAdInsertionMediaSource.AdsLoader.State imaDaiAdsLoaderState;
    private long resumePosition;
    private int resumeWindow;
    private boolean shouldAutoPlay;
    private String[] playerSpeedsList;
    private String[] playerSpeeds;
    private CheckedTextView[] playbackSpeedViews;
    private final Handler mHandler = new Handler();
    Section.SectionData mNextVideoObject = null;
    PageInfo pageInfo;
    boolean showNextVideo = false;
    /**
     * Receives the next-video lookup. Views are touched only while the activity is alive, since
     * the reply can arrive after the screen closes.
     */
    MediaCatalogManager.MediaCatalogCallback<Section.SectionData> mMediaCatalogCallback = new MediaCatalogManager.MediaCatalogCallback<Section.SectionData>() {
        @Override
        public void onSuccess(Section.SectionData sectionData) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The next button is re-enabled on both success and failure, so one finished lookup
            // always frees it.
            mBottomButton3.setEnabled(true);
            if (sectionData != null && sectionData.getCards() != null && sectionData.getCards().size() > 0) {
                showNextVideo = true;
                mNextVideoObject = sectionData;
                // Only the first card is used. Glide shows default_banner if the image fails to
                // load.
                Glide.with(getActivity()).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(mNextVideoObject.getCards().get(0).getDisplay().getImageUrl()))
                        .error(R.drawable.default_banner).into(mNextVideoImage);
                // The title is preferred and subtitle1 is the fallback. If both are blank, the old
                // text stays.
                if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().get(0) != null
                        && mNextVideoObject.getCards().get(0).getDisplay() != null && mNextVideoObject.getCards().get(0).getDisplay().getTitle() != null
                        && mNextVideoObject.getCards().get(0).getDisplay().getTitle().trim().length() > 0) {
                    mComingUpText.setText(mNextVideoObject.getCards().get(0).getDisplay().getTitle());
                } else if (mNextVideoObject != null && mNextVideoObject.getCards() != null && mNextVideoObject.getCards().get(0) != null
                        && mNextVideoObject.getCards().get(0).getDisplay() != null && mNextVideoObject.getCards().get(0).getDisplay().getSubtitle1() != null
                        && mNextVideoObject.getCards().get(0).getDisplay().getSubtitle1().trim().length() > 0) {
                    mComingUpText.setText(mNextVideoObject.getCards().get(0).getDisplay().getSubtitle1());
                }
                // A missing recommendation text falls back to the built-in "up next" string.
                PageInfo pageInfo1 = contentPageItem.getPageInfo();
                if (pageInfo1 != null && pageInfo1.getAttributes() != null && pageInfo1.getAttributes().getRecommendationText() != null) {
                    mComingUpTextTitle.setText(pageInfo1.getAttributes().getRecommendationText());
                } else {
                    mComingUpTextTitle.setText(getActivity().getResources().getString(R.string.ccl_mini_upnext));
                }
            } else {
                mNextVideoObject = null;
                showNextVideo = false;
            }
            // The next button shows only for non-live content that has a next video. A missing
            // showNextButton attribute counts as "true". A blank button title still hides the
            // button.
            if (mNextVideoObject != null && !isLive) {
                PageInfo pageInfo = contentPageItem.getPageInfo();
                if ((pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getShowNextButton() != null ? pageInfo.getAttributes().getShowNextButton() : "true").equals("true")) {
                    if (pageInfo != null && pageInfo.getAttributes() != null
                            && pageInfo.getAttributes().getNextButtonTitle() != null && pageInfo.getAttributes().getNextButtonTitle().trim().length() > 0) {
                        mBottomButton3.setVisibility(View.VISIBLE);
                        mBottomButton3.setText(contentPageItem.getPageInfo().getAttributes().getNextButtonTitle());
                    } else {
                        mBottomButton3.setVisibility(View.GONE);
                    }
                } else {
                    mBottomButton3.setVisibility(View.GONE);
                }
            } else {
                mBottomButton3.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mBottomButton3.setEnabled(true);
            if (error != null && error.getCode() != null && error.getMessage() != null) {
                AnalyticsUtils.getInstance().trackEventForCleverTap("playback_errors",
                        AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(), error.getMessage()));

                AnalyticsManager.getInstance().generateUserDataMap(null).putAll(
                        AnalyticsManager.getInstance().generateErrorMessage((error.getDetails()
                                        != null && error.getDetails().getDescription() != null) ? error.getDetails().getDescription() : "",
                                error.getMessage())
                );
            }
            // A failed lookup clears the next video, so a stale entry from earlier is never
            // offered.
            mNextVideoObject = null;
            showNextVideo = false;
        }
    };
    private long playerPosition;
    private boolean shouldRestorePosition;
    private String description = "";
    private String imageUrl = "";
    VerticalSeekBar volumeSeekbar = null;
    TextView volumeLevelText = null;

    /**
     * A positive position is always kept. Zero or a negative value replaces playerPosition only
     * for RESUME or START_OVER. Otherwise the earlier playerPosition stays.
     */
    private void LaunchResumeOrStartOverDialog(Long position, String nextMedia) {
        if (position > 0) {
            playerPosition = position;
        } else if (position <= 0 && mButtonType != null && (mButtonType == ButtonType.RESUME
                || mButtonType == ButtonType.START_OVER)
        ) {
            playerPosition = position;
        }
        // This is set whatever the position, so the player seeks to playerPosition on start.
        shouldRestorePosition = true;
        updateSurfaceView(true);
        // Player start is posted to the handler, so it runs after the current frame. The fragment
        // may detach in between, which is why the activity is checked inside run().
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerBundle.putString("playerurl", mUrl);
                if(getActivity()!=null) {
                shouldAutoPlay = true;
                initializePlayer(mPlayerBundle);
                if(contentPageItem!=null) {
                    fetchRecommendations(contentPageItem.getPageData());
                }
                showReplayButton(false);
                // The old next video is dropped before the new lookup. Until the lookup answers,
                // no stale item is shown.
                if (nextMedia != null) {
                    mNextVideoObject = null;
                    getNextVideo(nextMedia);
                }
                }
            }
        });
    }

    // Makes sure an SDK instance exists; the given position is returned unchanged.
    private Long checkLocallyAndFetchSeekPosition(Long position, String mediaId) {
        // Zero counts as a real position here. Only -1 and below take the other branch.
        if (position > -1) {
            return position;
        } else {
            if (Build.VERSION.SDK_INT >= 15) {
                ApiUtils.Companion companion = ApiUtils.Companion;
                if (companion.getOTTSdkInstance(OTTApplication.getContext()) == null) {
                    OttSDK.getNewInstance(getActivity(), Device.MOBILE);
                }
                if (companion.getUtilPreferenceManager(OTTApplication.getContext()) != null
                        && companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null
                        && companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getUserId() != null) {
                    companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getUserId();
                }
            }
            return position;
        }

    }
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {

        // AES playback needs both session and token to be non-blank. If either is blank, the plain
        // factory is used. The fragment must be attached, because getActivity() is cast without a
        // check.
        if ( mAesSession!=null && mAesSession.trim().length()>0 && mAesToken!=null && mAesToken.trim().length()>0) {
            return ((OTTApplication) getActivity().getApplication()).buildDataSourceFactory(
                    mAesSession,mAesToken);
        }else{
            return ((OTTApplication) getActivity().getApplication()).buildDataSourceFactory();
        }



    }
    private DataSource.Factory buildHttpDataSourceFactory() {
        return ((OTTApplication) getActivity().getApplication()).getHttpDataSourceFactory(getActivity());
    }
    /**
     * The UNSET markers mean "no resume point", so the next start begins at the default position.
     */
    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }
    /**
     * Builds one single-choice row per label in playerSpeedsList. playerSpeeds must be parallel to
     * it and hold parseable floats. For example, tapping row 2 plays at
     * Float.parseFloat(playerSpeeds[2]).
     */
    private View buildView(LayoutInflater mInflaterLayout, Context context) {
        View rootView = mInflaterLayout.inflate(R.layout.playback_speed_selection, null);
        ViewGroup root = rootView.findViewById(R.id.root);
        Typeface customFont = ResourcesCompat.getFont(mActivity, R.font.poppins_regular);
        paddingLeft = (int) context.getResources().getDimension(R.dimen.screen_content_margin);
        // Sized to the labels so that updateViews can mark the row at currentSpeedIndex as
        // checked.
        playbackSpeedViews = new CheckedTextView[playerSpeedsList.length];
        for (int i = 0; i < playerSpeedsList.length; i++) {
            CheckedTextView textView = (CheckedTextView) mInflaterLayout.inflate(android.R.layout.simple_list_item_single_choice,
                    root, false);
            textView.setPadding(paddingLeft, 0, paddingLeft, 0);
            textView.setText(playerSpeedsList[i]);
            textView.setTextColor(mActivity.getResources().getColor(R.color.manatee));
            textView.setTypeface(customFont);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mActivity.getResources().getDimension(R.dimen.textsize_14sp));
            textView.setFocusable(true);
            // The tag carries the row index. The click handler reads the index back from the tag
            // instead of capturing the loop variable.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentSpeedIndex = (int) view.getTag();
                    setPlayBackSpeed(Float.parseFloat(playerSpeeds[currentSpeedIndex]));
                    // mDialog must already hold the dialog showing this view when a row is tapped.
                    mDialog.dismiss();
                }
            });
            playbackSpeedViews[i] = textView;
            root.addView(textView);
        }
        updateViews();
        return rootView;
    }
    /**
     * Each call builds a new loader. Saved ad state, if any, is handed back so server-side ad
     * progress carries over to the new loader.
     */
    private ImaServerSideAdInsertionMediaSource.AdsLoader createAdsLoader() {
        ImaServerSideAdInsertionMediaSource.AdsLoader.Builder mBuilder = new ImaServerSideAdInsertionMediaSource.AdsLoader.Builder(mActivity, simpleExoPlayerView);
        if (imaDaiAdsLoaderState != null){
            mBuilder.setAdsLoaderState(imaDaiAdsLoaderState);
        }
        return mBuilder.setAdEventListener(buildAdEventListener()).build();
    }
}
