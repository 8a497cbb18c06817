package com.evberen.ott;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.fragments.GridPageFragment;
import com.evberen.ott.fragments.SearchFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.shorts.ShortsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.OrientationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.utils.OttLog;
import app.download.DownloadTracker;
import java.util.ArrayList;
import java.util.List;
import app.player.PlayerFragment;
import reels.player.ReelsPlayerManager;

public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener,
        CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {

    /**
     * This is static, so the value is shared by every instance of this activity.
     */
    public static boolean isPreviewStream=false;
    private NestedScrollView CreatordetailHeaderLayout;
    private TextView artistName;
    private int bannerAdsBottomMargin;
    private ImageView creatorDetailBackgroundImage;
    private View creatorDetatilGradientView;
    private ImageView creator_image;
    private TextView creator_title;
    private ImageView detailBackgroundImage;
    private NestedScrollView detailHeaderLayout;
    private LinearLayout detailHeaderRootLayout;
    private LinearLayoutCompat detailInfoRelativeLayout;
    private ImageView detailPosterImage;
    private FixedAspectRatioRelativeLayout details_page_thumbnailContainer;
    private View detatilGradientView;
    private View detatilTopGradientView;
    private int dimen_110dp;
    public RelativeLayout favouritesActionMenuLayout;
    private ImageView imgBack;
    private ImageView imgBackCreator;
    private View loggedInLayout;
    private AppCompatImageView loggedInLayoutArrow;
    private View loginLayout;
    private CastSession mCastSession;
    private float mLastAlpha;
    private OrientationUtils mOrientationUtils;
    public Fragment mPlayerFragment;
    public WatchWhileLayout mWatchWhileLayout;
    private RecyclerView menuListRecyclerView;
    private ImageView multiLanguageIcon;
    private ImageView navMenuUserProfileIcon;
    AppPreferences preferences;
    private ImageView premiumLottie;
    public Fragment searchFragment;
    private AppCompatButton signoutButton;
    private AppCompatButton subscribe_button;
    private TabLayout tabLayout;
    private TextView userEmailTV;
    private TextView userNameTV;
    public ViewPagerFragment viewPagerFragment;

    /**
     * Player state: 0 before any callback, 1 after WWL_maximized, 2 after WWL_minimized.
     */
    private int playerCurrentState=0;

    /**
     * Ids of the favourites selected for removal, consumed by UnFavouriteSelectedItems.
     */
    private List<String> unfavList=new ArrayList<>();
    private List<PackageResponse> packageResponse=new ArrayList<>();

    /**
     * One-shot request for a pager refresh. WWL_minimized consumes it, and only when the first
     * page is selected.
     */
    public boolean doEPGRefreshOnChangeInPlayer=false;

    /**
     * Refreshes the navigation drawer's account section. A null user leaves every view untouched,
     * and status 0 switches to the non-logged-in layout. Otherwise languages are stored, the
     * display language is applied, and the header text is chosen.
     */
    private void updateUserLayout(User user) {
        if (user == null) {
            return;
        }

        int status = user.getStatus();
        if(status == 0){
            updateNonLogin();
        }else {
            if((SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()))!=null){
                SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages(user.getLanguages());
            }

            if (AppConfig.isDisplayLanguageEnabled && OTTApplication.getInstance() != null && user.getAttributes().getDisplayLanguageCode() != null) {
                // A non-blank code from the user overrides the stored display language; a blank
                // code keeps the stored one by writing it back.
                if(!user.getAttributes().getDisplayLanguageCode().isEmpty() && user.getAttributes().getDisplayLanguageCode().trim().length()>0) {
                    preferences.setDisplayLanguage(user.getAttributes().getDisplayLanguageCode());
                }else {
                    if (preferences.getDisplayLanguage() != null) {
                        preferences.setDisplayLanguage(preferences.getDisplayLanguage());
                    }
                }
            }

            if (menuListRecyclerView != null && menuListRecyclerView.getAdapter() != null) {
                menuListRecyclerView.getAdapter().notifyDataSetChanged();
            }
            loggedInLayout.setVisibility(View.GONE);
            signoutButton.setVisibility(View.GONE);
            subscribe_button.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            // With profiles enabled, the arrow's visibility is left unchanged.
            if (!AppConstants.enabledByDefault) {
                loggedInLayoutArrow.setVisibility(View.GONE);
            }

            // With profiles enabled, the name and avatar come from the profile entry whose id
            // matches the selected profile id; with no match, the header text stays as it was.
            if (AppConstants.enabledByDefault) {
                if (user.getProfileParentalDetails() != null && user.getProfileId() != null) {
                    loadUserProfilesData(user.getProfileParentalDetails());
                    int selectedProfileId = user.getProfileId();
                    Logger2.debug("DEBUG","selectedProfileId + "+selectedProfileId);
                    for (User.ProfileParentalDetails pro : user.getProfileParentalDetails()) {
                        if (pro.getProfileId() == selectedProfileId) {
                            Logger2.debug("DEBUG","profileParentDetails.getProfileId() + "+pro.getProfileId());
                            Logger2.debug("DEBUG","profileParentDetails.getName() + "+pro.getName());
                            userNameTV.setText(pro.getName());
                            // An image is requested only for a non-blank URL. The media catalog
                            // manager turns it into an absolute path, and the default profile icon
                            // shows until the load finishes.
                            if(pro.getImageUrl() != null && !pro.getImageUrl().trim().isEmpty()){
                                Logger2.debug("DEBUG","profileParentDetails.getImageUrl() + "+pro.getImageUrl());
                                RequestBuilder<Drawable> imgPath = Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(pro.getImageUrl())).placeholder(R.drawable.ic_user_profile_default);
                                imgPath.into(navMenuUserProfileIcon);
                            }

                        }
                    }
                }
            } else {
                // Header fallback order is first/last name, then name, then email, then phone
                // number. The second line shows the email, or the phone number when the email is
                // empty.
                if ((user.getFirstName() != null && !user.getFirstName().isEmpty()) ||(user.getLastName() != null && !user.getLastName().isEmpty()) ) {
                    userNameTV.setText(user.getFirstName() + " " + user.getLastName());
                    if (!user.getEmail().isEmpty()) {
                        userEmailTV.setText(user.getEmail());
                    } else if (!user.getPhoneNumber().isEmpty()) {
                        userEmailTV.setText(user.getPhoneNumber());
                    }
                    String nm = user.getFirstName() + " " + user.getLastName();
                    generateProfileTV(nm);
                } else if (user.getName() != null && !user.getName().isEmpty()) {
                    userNameTV.setText(user.getName());
                    if (!user.getEmail().isEmpty()) {
                        userEmailTV.setText(user.getEmail());
                    } else if (!user.getPhoneNumber().isEmpty()) {
                        userEmailTV.setText(user.getPhoneNumber());
                    }
                    String nm = user.getName();
                    generateProfileTV(nm);
                } else if (!user.getEmail().isEmpty()) {
                    userNameTV.setText(user.getEmail());
                    if (!user.getPhoneNumber().isEmpty()) {
                        userEmailTV.setText(user.getPhoneNumber());
                    }
                    String nm = user.getEmail();
                    generateProfileTV(nm);
                } else {
                    // Last resort: the phone number becomes the name and the second line is
                    // hidden.
                    userNameTV.setText(user.getPhoneNumber());
                    userEmailTV.setVisibility(View.GONE);
                    String nm = user.getPhoneNumber();
                    generateProfileTV(nm);
                }
            }
        }
    }

    /**
     * Enters fullscreen only when mWatchWhileLayout.mState is not 2, but leaving fullscreen always
     * runs. The player fragment is still told the requested mode even when entering was skipped.
     * Subtitle padding is 120 in fullscreen and 0 otherwise.
     */
    private void updateWatchWhileScreen(boolean fullscreen) {
        if (fullscreen) {
            if (mWatchWhileLayout.mState != 2) {
                hideSystemUI();
                if (mPlayerFragment != null && mPlayerFragment instanceof PlayerFragment) {
                    ((PlayerFragment) mPlayerFragment).setSubtitlePadding(120);
                }
                mWatchWhileLayout.enterFullscreen();
            }
        } else {
            showSystemUI();
            if (mPlayerFragment != null && mPlayerFragment instanceof PlayerFragment) {
                ((PlayerFragment) mPlayerFragment).setSubtitlePadding(0);
            }
            mWatchWhileLayout.exitFullscreen();
        }
        if (mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).setFullscreen(fullscreen);
        }
    }

    /**
     * These package-private static accessors let other classes reach private members of this
     * activity without widening their visibility.
     */
    static RecyclerView accessMenuListRecyclerView(MainActivity activity) {
        return activity.menuListRecyclerView;
    }

    static void accessTrackHamburgerEvents(MainActivity activity, String category, String action, String label) {
        activity.trackHamburgerEvents(category, action, label);
    }

    /**
     * updateDetailHeaderBgImageUI runs last so it sees the bound views. Only imgBack is
     * null-checked before use.
     */
    private void viewBindDetailHeaderUI() {
        detailHeaderLayout = findViewById(R.id.details_header);
        CreatordetailHeaderLayout = findViewById(R.id.creator_details_header);
        detailInfoRelativeLayout = findViewById(R.id.infoLinearLayout);
        detailInfoRelativeLayout.setBackgroundColor(getResources().getColor(R.color.home_bg_color));
        detailHeaderRootLayout = findViewById(R.id.detail_header_root_layout);
        detailBackgroundImage = findViewById(R.id.detail_background);
        details_page_thumbnailContainer=findViewById(R.id.details_page_thumbnailContainer);

        creatorDetailBackgroundImage = findViewById(R.id.creator_detail_background);
        imgBack = findViewById(R.id.imgBack);
        if (imgBack != null) {
            imgBack.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
        }
        imgBackCreator = findViewById(R.id.imgback_creator);
        detailPosterImage = findViewById(R.id.detail_poster_image);
        creator_image = findViewById(R.id.creator_image);
        creator_title = findViewById(R.id.creator_title);
        detatilGradientView = findViewById(R.id.detail_gradientview);
        detatilTopGradientView = findViewById(R.id.detail_gradient_top);
        creatorDetatilGradientView = findViewById(R.id.detail_gradientview_creator);
        artistName = (TextView) findViewById(R.id.artistName);
        updateDetailHeaderBgImageUI();
    }

    static ImageView accessMultiLanguageIcon(MainActivity activity) {
        return activity.multiLanguageIcon;
    }

    static void accessTrackSearchEvents(MainActivity activity, String category, String action, String label) {
        activity.trackSearchEvents(category, action, label);
    }

    /**
     * This returns the live list, so changes made by callers alter the activity's own state.
     */
    static List accessPackageResponse(MainActivity activity) {
        return activity.packageResponse;
    }

    static void accessUpdateCastPlayer(MainActivity activity, boolean enabled) {
        activity.updateCastPlayer(enabled);
    }

    static int accessPlayerCurrentState(MainActivity activity) {
        return activity.playerCurrentState;
    }

    static void accessUpdateNonLogin(MainActivity activity) {
        activity.updateNonLogin();
    }

    static ImageView accessPremiumLottie(MainActivity activity) {
        return activity.premiumLottie;
    }

    static void accessUpdatePreferences(MainActivity activity, String langPref) {
        activity.updatePreferences(langPref);
    }

    // Favourites

    /**
     * Removes the selected items from the user's favourites, sending the item ids as one comma-separated list.
     */
    public void UnFavouriteSelectedItems() {
        // The ids are joined with commas and no trailing comma, e.g. ["12","45","7"] becomes
        // "12,45,7". A null or empty list sends no request and shows no progress bar.
        String ids = "";
        if (unfavList != null && unfavList.size() > 0) {

            // The progress bar is shown before the request and hidden in both the success and
            // failure callbacks.
            this.showProgressBar();

            for (int i = 0; i < this.unfavList.size(); i++) {
                ids += this.unfavList.get(i);
                if (i != this.unfavList.size() - 1) {
                    ids += ",";
                }
            }

            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager()
                    .removeUserFavourite(ids, new UserManager.UserCallback<String>() {
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            hideProgressBar();
                            if (MainActivity.this == null) return;
                            Logger2.info("HomeFragment", error.getMessage());
                        }


                        @Override
                        public void onSuccess(String success) {
                            if (MainActivity.this == null) return;
                            trackActivityContentEvent(MainActivity.this, AnalyticsTracker.favouriteCtaName, 0, null);
                            hideProgressBar();
                            Logger2.info("HomeFragment", getResources().getString(R.string.favourite_add_success));
                            // The selection is cleared and the action menu hidden only on success;
                            // after a failure the selected ids are kept.
                            getUnfavList(MainActivity.this).clear();
                            favouritesActionMenuLayout.setVisibility(View.GONE);
                            refreshWatchlist();
                        }
                    });
        }

    }


    // mini player layout callbacks
    @Override
    public void WWL_maximized() {
        // flagTT is true while maximized and false once minimized.
        AppConstants.flagTT = true;
        if(searchFragment!=null && searchFragment instanceof SearchFragment && ((SearchFragment) searchFragment).searchView!=null){
            if(((SearchFragment) searchFragment).searchView.v()){

                ((SearchFragment) searchFragment).searchView.o();
                ((SearchFragment) searchFragment).searchView.clearFocus();
                ((SearchFragment) searchFragment).searchView.m.setVisibility(View.GONE);
                hideKeyBoard();
            }
        }
        // Preview controls come back only for a preview stream with autoPlay5 set and a bottom bar
        // present, while no ad is active and cast is not stopped.
        if(isPreviewStream && ((PlayerFragment) mPlayerFragment)!=null && ((PlayerFragment) mPlayerFragment).autoPlay5 && ((PlayerFragment) mPlayerFragment).bottomBar!=null && !((PlayerFragment) mPlayerFragment).adsActive && !((PlayerFragment) mPlayerFragment).isCastStopped) {
            ((PlayerFragment) mPlayerFragment).bottomBar.setVisibility(View.VISIBLE);
            ((PlayerFragment) mPlayerFragment).controller.previewPlayerLayout.setVisibility(View.VISIBLE);
            ((PlayerFragment) mPlayerFragment).controller.updateAltPlayPauseState();
        }

        AnalyticsHelper.getInstance().setPlayerMode("full");

        // Orientation 0 is landscape. mIsFullscreen is set directly rather than through
        // updateWatchWhileScreen, so the subtitle padding is set here to the same fullscreen value
        // of 120.
        if (DownloadUtils.fullscreenOnMaximize) {
            setRequestedOrientation(0);
            hideSystemUI();
            if (mOrientationUtils != null) {
                mOrientationUtils.startOrientationListener(true);
            }
            mWatchWhileLayout.mIsFullscreen = true;
            ((PlayerFragment) mPlayerFragment).setSubtitlePadding(120);
        } else {
            if (mOrientationUtils != null) {
                mOrientationUtils.startOrientationListener(false);
            }
        }


        // playerCurrentState is 1 while maximized and 2 while minimized; mLastAlpha is 1.0 here
        // and 0.0 when minimized.
        mLastAlpha = 1.0f;
        playerCurrentState = 1;

        // Entering fullscreen is skipped when the fullscreenOnMaximize branch above has already
        // set mIsFullscreen, so enterFullscreen is not called twice.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE && !mWatchWhileLayout.mIsFullscreen){
            updateWatchWhileScreen(true);
        }

        if (mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).overlayView2.setVisibility(View.GONE);
            // A visible forward button means WWL_minimized swapped the primary button out for it;
            // maximizing swaps them back and refreshes the views, otherwise the saved controls are
            // restored and set to auto-hide.
            if(((PlayerFragment) mPlayerFragment).forwardButton.getVisibility() == View.VISIBLE){
                ((PlayerFragment) mPlayerFragment).primaryButton.setVisibility(View.VISIBLE);
                ((PlayerFragment) mPlayerFragment).forwardButton.setVisibility(View.GONE);
                ((PlayerFragment) mPlayerFragment).updateViews();
            }else{

            ((PlayerFragment) mPlayerFragment).restoreViews();
            ((PlayerFragment) mPlayerFragment).autoHideBox();
            }

        }
        ((PlayerFragment)mPlayerFragment).setAutoPlay(true);
    }


    @Override
    public void WWL_minimized() {
        AppConstants.flagTT=false;
        if(searchFragment!=null && searchFragment instanceof SearchFragment && ((SearchFragment) searchFragment).searchView!=null){
            ((SearchFragment) searchFragment).searchView.requestFocus();
            ((SearchFragment) searchFragment).searchView.F(false);
            ((SearchFragment) searchFragment).searchView.r();
        }
        AnalyticsHelper.getInstance().setPlayerMode("mini");

        OttLog.error("WWL_minimized","+++++++++++");
        // Orientation 1 is portrait, so the mini player is always locked to portrait.
        setRequestedOrientation(1);
        mLastAlpha = 0.0f;
        playerCurrentState = 2;

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
        // When the shorts page is visible, the docked player is closed and reels playback resumes
        // at the shorts fragment's current position.
        if(fragment instanceof ShortsFragment){
            ShortsFragment shortsFragment=(ShortsFragment)fragment;
            if(shortsFragment.isVisible()) {
                mWatchWhileLayout.exitPlayer();

                ReelsPlayerManager.resumeAt(shortsFragment.currentPosition);
            }

        }

        PlayerFragment playerFragment = (PlayerFragment) mPlayerFragment;
        playerFragment.updateViews();



        updateUI(dimen_110dp);

        playerFragment.overlayView2.setVisibility(View.VISIBLE);
        playerFragment.refreshPlayerControls();

        if(playerFragment.isActive && playerFragment.bottomBar !=null && playerFragment.bottomBar.getVisibility()==View.VISIBLE) {
            playerFragment.bottomBar.setVisibility(View.GONE);
        }
        if(playerFragment.controller !=null && playerFragment.controller.previewPlayerLayout !=null) {
            playerFragment.controller.previewPlayerLayout.setVisibility(View.GONE);
        }

        // This swap is reversed in WWL_maximized. When no swap happens, a paused player shows the
        // back button, and a playing one shows the fullscreen icon only while the forward button
        // is gone and cast is not hidden.
        if(playerFragment.primaryButton.getVisibility()==View.VISIBLE){
            playerFragment.primaryButton.setVisibility(View.GONE);
            playerFragment.fullscreenIconView.setVisibility(View.GONE);
            playerFragment.backButton2.setVisibility(View.GONE);
            playerFragment.forwardButton.setVisibility(View.VISIBLE);
        }else{
            if ((playerFragment.player!=null) && !playerFragment.player.getPlayWhenReady()) {
                playerFragment.fullscreenIconView.setVisibility(View.GONE);
                playerFragment.backButton2.setVisibility(View.VISIBLE);
            } else {
                if(playerFragment.forwardButton.getVisibility()==View.GONE && !playerFragment.isCastHidden) {
                    playerFragment.fullscreenIconView.setVisibility(View.VISIBLE);
                }else{
                    playerFragment.fullscreenIconView.setVisibility(View.GONE);
                }
                playerFragment.backButton2.setVisibility(View.GONE);
            }
        }

        // Ad controls are hidden when either the fragment flag or the player reports an ad.
        if (playerFragment.adsActive || (playerFragment.player !=null && playerFragment.player.isPlayingAd())){
            if (playerFragment.controller != null) {
                playerFragment.controller.hideAdControls();
            }
        }

        if (playerFragment.controlsLayout.getVisibility() == View.VISIBLE) {

            playerFragment.controlsLayout.setVisibility(View.GONE);

        }

        if(mPlayerFragment instanceof PlayerFragment) {
            playerFragment.onSkipHidden();
        }

        if(mPlayerFragment instanceof PlayerFragment && playerFragment.skipIntroButton.getVisibility()==View.VISIBLE){
            playerFragment.skipIntroButton.setVisibility(View.GONE);
        }

        if(mPlayerFragment instanceof PlayerFragment && playerFragment.adContainer3.getVisibility()==View.VISIBLE){
            playerFragment.adContainer3.setVisibility(View.GONE);
        }

        // The bottom bar is shown only when the back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showBottomBar(true);
        }

        topmenuVisiblity();

        exitMiniPlayer();

        // A favourites grid that is on screen is reloaded after the player docks.
        if(getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof GridPageFragment){
            if(getSupportFragmentManager().findFragmentByTag("favourites")!=null  && ((GridPageFragment) getSupportFragmentManager().findFragmentById(R.id.contentframe)).isFavourites){
                ((GridPageFragment) getSupportFragmentManager().findFragmentById(R.id.contentframe)).loadFavourites(false);
            }
        }

        // While a cast session is connected, nothing is refreshed. The selected tab position is
        // used directly as an index into menuList, so tabs and menu entries must keep the same
        // order.
        if (mCastSession != null && mCastSession.isConnected()) {
            OttLog.error("Chromecast connected", "Do not refresh data");
        } else if(tabLayout!=null && viewPagerFragment!=null &&
                viewPagerFragment.menuList!=null &&
                ((Menu) viewPagerFragment.menuList.get(tabLayout.getSelectedTabPosition())).
                getCode().equalsIgnoreCase("favourites")){
            viewPagerFragment.refreshPager();
        }

        // This refresh runs only on the first page and only once per request, because the flag is
        // cleared before refreshing.
        if( tabLayout!=null &&
                viewPagerFragment!=null &&
                viewPagerFragment.getCurrentPageIndex()==0  && doEPGRefreshOnChangeInPlayer) {
            doEPGRefreshOnChangeInPlayer=false;
            viewPagerFragment.refreshPager();
        }

        // Autoplay is off while docked and turned back on by WWL_maximized.
        playerFragment.setAutoPlay(false);
        // The banner margin depends on whether the bottom bar is also shown, and it must be
        // assigned before setBannerAdsMargin applies it.
        if(tabLayout!=null && tabLayout.getVisibility()==View.VISIBLE && mWatchWhileLayout!=null) {
            mWatchWhileLayout.addBottomPadding(this, true);
            if(isBottomBarVisible()) {
                bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_bottom_bar_and_dock_player);
            }else {
                bannerAdsBottomMargin = (int) getResources().getDimension(R.dimen.banner_ad_bottom_margin_dock_player_only);
            }
            setBannerAdsMargin();

            if(tabLayout.getTabAt(tabLayout.getSelectedTabPosition())!=null) {
                isSubMenusAvailable(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).i().toString());
            }

        }
    }

}
