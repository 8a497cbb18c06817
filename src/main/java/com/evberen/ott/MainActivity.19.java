package com.evberen.ott;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataCallback;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.download.OfflineDownloadsFragment;
import app.epg.EpgFilterDialogFragment;
import app.metainfo.MetaInfoFragment;
import app.metainfo.PlayerSuggestionsFragment;
import app.player.PlayerFragment;
import adapters.MenuAdapter;
import analytics2.AnalyticsTracker;
import imaging.GlideOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.utils.OttLog;

import eightbitlab.com.blurview.BlurView;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Hosts the draggable player layout, the detail header and the menu tabs, and routes player, cast,
 * download and user callbacks to them.
 */
public class MainActivity extends BannerAdActivity
        implements WatchWhileLayout.WatchWhileListener,
        ToolbarController, View.OnClickListener,
        CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener,
        BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {

    /**
     * Static, so the cast payload outlives this instance and is shared by every MainActivity in
     * the process.
     */
    private static JSONObject mCastObject;

    public WatchWhileLayout mWatchWhileLayout;

    public Fragment mPlayerFragment;
    public MetaInfoFragment mMetaInfoFragment;
    private PlayerSuggestionsFragment mUpNextFragment;
    private MenuAdapter mAdapter;
    PictureInPictureParams.Builder pictureInPictureParamsBuilder;

    private TabLayout tabLayout;
    private Object itemObjTemp;
    private CastSession mCastSession;
    private CastContext mCastContext;
    private ImageView imgBack;
    private LinearLayout detailHeaderRootLayout;
    public TextView detailsWatchTrailer;
    private NestedScrollView detailHeaderLayout;
    private NestedScrollView CreatordetailHeaderLayout;
    private ImageView detailPosterImage;
    private ImageView detailBackgroundImage;
    private BlurView detailsBlurView;
    private TextView artistName;
    private ViewPagerClickListener clickListener;
    private View detatilGradientView;
    private View detatilTopGradientView;
    private LinearLayoutCompat detailInfoRelativeLayout;
    private boolean isComingFromChromeCast;
    private Object itemObject;
    public ViewPagerFragment viewPagerFragment;
    /**
     * 0 by default. States 1 and 2 are the ones acted on in updateData and updateLocalPlayer.
     */
    private int playerCurrentState = 0;
    public String navigationFrom = "";
    private long seekValue = 0L;
    String playerScreenSource = "";
    Gson gson = new Gson();

    @Override
    public void updateData(Object obj) {
        restrictBackgroundActions(false);

        // A null object closes the player. State 1 is first collapsed to minimized and forced to
        // state 2 before it slides out. State 2 only slides out. Any other state is left
        // untouched.
        if (obj == null) {
            switch (playerCurrentState) {
                case 1:
                    if(mPlayerFragment instanceof PlayerFragment) {
                        ((PlayerFragment) mPlayerFragment).setControlsLocked(false);
                    }

                    mWatchWhileLayout.minimize(true);
                    if (mWatchWhileLayout.mIsFullscreen) {
                        mWatchWhileLayout.exitFullscreenToMinimize();

                    }
                    // The fullscreen flag and state are set by hand after minimize, so
                    // slideHorizontal always sees state 2, whether or not a fullscreen exit ran.
                    mWatchWhileLayout.mIsFullscreen = false;

                    mWatchWhileLayout.mState = 2;
                    mWatchWhileLayout.slideHorizontal(true);
                    break;

                case 2:
                    mWatchWhileLayout.slideHorizontal(true);
                    break;

                default:

            }

        } else {
            // Analytics are recorded for every non-null item, before the up-next and meta-info
            // fragments are refreshed.
            trackPlayerEvents(AnalyticsTracker.playerPageValue,playerScreenSource,obj);
            if (mUpNextFragment != null) {
                mUpNextFragment.setProgressVisible(false);
            }
            if (mUpNextFragment != null) {
                mUpNextFragment.updateMetaInfo(obj);
            }
            if (mMetaInfoFragment != null) {
                mMetaInfoFragment.onSelectionChanged(obj);
            }

            if (mMetaInfoFragment != null) {
                mMetaInfoFragment.bindContent(obj);
            }
        }
    }

    @Override
    public void updateDetailHeader(Object obj, int planID) {
        // Only ContentPage input is handled. Anything else, including null, leaves the header as
        // it is. Every page data entry with pane type "content" redraws the header, so with
        // several such entries the last one wins.
        if (obj != null && obj instanceof ContentPage) {
            for (int i = 0; i < ((ContentPage) obj).getPageData().size(); i++) {
                PageData pageData = ((ContentPage) obj).getPageData().get(i);
                PageInfo pageInfo = ((ContentPage) obj).getPageInfo();
                if (imgBack != null) {
                    imgBack.setVisibility(View.VISIBLE);
                }

                if (pageData.getPaneType().equalsIgnoreCase("content")) {
                    detailInfoRelativeLayout.setVisibility(View.VISIBLE);
                    detailHeaderLayout.setVisibility(View.VISIBLE);
                    CreatordetailHeaderLayout.setVisibility(View.GONE);
                    boolean isMovie = false;
                    String imgPath = "";
                    // The content type from page info picks the layout. "movie" and any unlisted
                    // type show the background banner. "network" shows the header only inside a
                    // details screen.
                    if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null
                            && pageInfo.getAttributes().getContentType().equalsIgnoreCase("movie")) {
                        isMovie = true;
                        detailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        if(RemoteConfigLoader.showBanner) {
                            detatilGradientView.setVisibility(View.VISIBLE);
                            detatilTopGradientView.setVisibility(View.VISIBLE);
                        }
                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                            imgPath = SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), pageData.getContent().getBackgroundImage());
                            try {

                                Glide.with(this).load(imgPath).j(R.drawable.default_banner).M0(GlideOptions.create()).diskCacheStrategy(DiskCacheStrategy.a).into(detailBackgroundImage);
                            } catch (IllegalArgumentException e) {
                                Logger2.error("error", e.getMessage());
                            }
                        }

                    } else if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null
                            && pageInfo.getAttributes().getContentType().equalsIgnoreCase("network")) {

                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null && pageData.getContent() != null && pageData.getContent().getDataRows() != null
                                && pageData.getContent().getDataRows().size() > 0) {
                            imgBack.setVisibility(View.VISIBLE);
                            for (Content.DataRow row : pageData.getContent().getDataRows()) {
                                for (Content.Elements elements : row.getElements()) {
                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                                    Fragment mDetailFragment = getSupportFragmentManager().findFragmentById(R.id.detailscontentframe);
                                    // Header parts become visible only while contentframe holds a
                                    // DetailsFragment. Otherwise the header root is hidden for
                                    // each element.
                                    if ((fragment != null && fragment instanceof DetailsFragment) || ((mDetailFragment != null) && fragment instanceof DetailsFragment)) {

                                        detailHeaderLayout.setVisibility(View.VISIBLE);
                                        detailBackgroundImage.setVisibility(View.VISIBLE);
                                        if(RemoteConfigLoader.showBanner) {
                                            detatilGradientView.setVisibility(View.VISIBLE);
                                            detatilTopGradientView.setVisibility(View.VISIBLE);
                                        }
                                        detailHeaderRootLayout.setVisibility(View.VISIBLE);
                                        // Only elements of type "Image" with subtype "bgImage"
                                        // load the banner, so the last such element wins.
                                        if (elements.getElementType().equalsIgnoreCase("Image") && elements.getElementSubtype().equalsIgnoreCase("bgImage")) {
                                            try {
                                                Glide.with(this)
                                                        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(elements.getData()))
                                                        .j(R.drawable.default_banner)
                                                        .diskCacheStrategy(DiskCacheStrategy.a)
                                                        .M0(GlideOptions.create())
                                                        .into(detailBackgroundImage);
                                            } catch (IllegalArgumentException e) {
                                                Log.v("error", e.getMessage());
                                            }
                                        }
                                    } else {
                                        detailHeaderRootLayout.setVisibility(View.GONE);
                                    }
                                }
                            }


                        }


                    } else {
                        detailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        if(RemoteConfigLoader.showBanner) {
                            detatilGradientView.setVisibility(View.VISIBLE);
                            detatilTopGradientView.setVisibility(View.VISIBLE);
                        }
                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                            imgPath = SdkProvider.resolveImagePath(OTTApplication.getCurrentContext(), pageData.getContent().getBackgroundImage());
                            try {
                                Glide.with(this).load(imgPath).j(R.drawable.default_banner).M0(GlideOptions.create()).diskCacheStrategy(DiskCacheStrategy.a).into(detailBackgroundImage);
                            } catch (IllegalArgumentException e) {
                                Log.v("error", e.getMessage());
                            }
                        }
                    }


                    // Trailer, blur and artist name are hidden for every content pane, whichever
                    // branch ran above.
                    detailsWatchTrailer.setVisibility(View.GONE);
                    detailsBlurView.setVisibility(View.GONE);
                    artistName.setVisibility(View.GONE);
                    createDetailInfoDataRows(pageData.getContent().getDataRows(), isMovie);
                }
            }
        }
    }

    public void updateEPGFilters(String planId, DataCallback callback) {
        // Both EPG methods do nothing unless a dialog with tag "filter" is attached.
        EpgFilterDialogFragment epgFilterDialogFragment = (EpgFilterDialogFragment) getSupportFragmentManager().findFragmentByTag("filter");
        if (epgFilterDialogFragment != null) {
            epgFilterDialogFragment.loadPage(planId, callback);
        }
    }

    public void updateEPGTitle(String title) {
        EpgFilterDialogFragment epgFilterDialogFragment = (EpgFilterDialogFragment) getSupportFragmentManager().findFragmentByTag("filter");
        if (epgFilterDialogFragment != null) {
            epgFilterDialogFragment.setTitle(title);
        }
    }

    public void updateFavouritesIcon() {
        // Nothing is updated once the activity is no longer alive.
        if (!AppUtils.isActivityAlive(this)) return;
        if (mMetaInfoFragment != null) {
            mMetaInfoFragment.updateFavouriteIcon();
        }
        if (mPlayerFragment != null) {
            ((PlayerFragment) mPlayerFragment).updateFavouriteButton();
        }
    }

    public void updateLocalPlayer() {
        int mEssentialState = -1;
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();

        if (mCastContext != null) {
            mEssentialState = mCastContext.getCastState();
        }

        if (mEssentialState == CastState.CONNECTED) {
            maximizePlayer();

        } else {
            // This is set whenever the cast state is anything but CONNECTED, including when no
            // session exists.
            isComingFromChromeCast = true;
            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                if (mCastSession.getRemoteMediaClient().getMediaInfo() != null) {
                    mCastSession.getRemoteMediaClient().getMediaInfo().getContentId();
                    // The remote position is read only when the stream reports a positive
                    // duration. Otherwise the seek value is 0.
                    if (mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getStreamDuration() > 0) {
                        seekValue = mCastContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().getApproximateStreamPosition();
                    } else {
                        seekValue = 0;
                    }
                }
            }

            OttLog.error("itemObjTemp", "++++++++++" + itemObjTemp);

            // Three fallbacks, in order: the last item handed to the player, then the static cast
            // JSON, and otherwise the player is closed.
            if (itemObjTemp != null) {
                try {
                    if (isValidStreamingContent(itemObjTemp)) {
                        try {
                            if (mPlayerFragment instanceof PlayerFragment) {
                                ((PlayerFragment) mPlayerFragment).castStarted = true;
                            }
                        } catch (Exception ignored) {
                        }
                        ((PlayerFragment) mPlayerFragment).hideNotice();
                        goToDetail(itemObjTemp);
                    } else {
                        if (mPlayerFragment != null && mPlayerFragment instanceof PlayerFragment)
                            ((PlayerFragment) mPlayerFragment).hideOverlay();
                    }
                } catch (Exception ignored) {
                }
            } else if (itemObject == null && itemObjTemp == null && mCastObject != null) {
                try {
                    Object item = null;
                    Gson gson = new Gson();
                    // The cast JSON is taken as a ContentPage only when it carries page info.
                    // Otherwise the same JSON is parsed again as a Card.
                    item = gson.fromJson(mCastObject.toString(), ContentPage.class);
                    if (item != null && ((ContentPage) item).getPageInfo() != null) {
                        item = (ContentPage) item;
                    } else {
                        item = gson.fromJson(mCastObject.toString(), Card.class);
                        item = (Card) item;
                    }


                    if (isValidStreamingContent(item)) {
                        try {
                            if (mPlayerFragment instanceof PlayerFragment) {
                                ((PlayerFragment) mPlayerFragment).castStarted = true;
                            }
                        } catch (Exception ignored) {
                        }
                        // Details are reopened only while the player is showing, that is, when the
                        // state is not 0.
                        if (getPlayerCurrentState() != 0)
                            goToDetail(item);
                    } else {
                        if (mPlayerFragment != null && mPlayerFragment instanceof PlayerFragment)
                            ((PlayerFragment) mPlayerFragment).hideOverlay();
                    }
                } catch (Exception ignored) {

                }
            } else {
                if(getPlayerCurrentState() > 0) {
                    if (mWatchWhileLayout != null) {
                        // In state 1, fullscreen is left before exitPlayer runs. State 2 exits
                        // directly.
                        if(getPlayerCurrentState() == 1) {
                            mWatchWhileLayout.exitFullscreenToMinimize();
                            mWatchWhileLayout.exitPlayer(mCastSession);
                        } else {
                            mWatchWhileLayout.exitPlayer(mCastSession);
                        }
                    }
                }
            }
        }

    }

    public void updateMenutab(final String menuString) {
        // A negative position means no matching menu. Both paths check the range before selecting
        // a tab.
        final int selectTabPosition = getMenuPosition(menuString);
        if (!isSubMenusAvailable(menuString)) {
            if (tabLayout != null) {
                if (selectTabPosition >= 0 && selectTabPosition < tabLayout.getTabCount()) {
                    tabLayout.getTabAt(selectTabPosition).select();
                }
            }
        } else {
            // The same new fragment serves as both the click listener and viewPagerFragment.
            clickListener = viewPagerFragment = new ViewPagerFragment();
            getSupportFragmentManager().beginTransaction().r(R.id.contentframe, viewPagerFragment, "viewPagerFragment").j();
            // Page selection is posted 20 ms later, so it runs after the transaction above has had
            // a chance to run rather than against a fragment that may not have its views yet.
            // "search" always opens page 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (menuString.equalsIgnoreCase("search")) {
                        viewPagerFragment.selectPage(0);
                    } else {
                        if (selectTabPosition >= 0)
                            viewPagerFragment.selectPage(selectTabPosition);
                    }
                    if (getTabLayout(MainActivity.this) != null) {
                        if (selectTabPosition >= 0 && selectTabPosition < getTabLayout(MainActivity.this).getTabCount()) {
                            getTabLayout(MainActivity.this).getTabAt(selectTabPosition).select();
                        }
                    }
                }
            }, 20);
        }
    }

    public void updateMyDownloads() {
        if (mUpNextFragment != null) {
            mUpNextFragment.reload();
        }
    }

    public void updateNavigationFrom(String data) {
        // Null is stored as "", so navigationFrom is never null after this call.
        if (data != null) {
            navigationFrom = data;
        } else {
            navigationFrom = "";
        }
    }

    public void updateOfflineDownloadList() {
        Logger2.debug("SSA>>", "updateOfflineDownloadList::");
        // Each step has its own try, so a failure while reloading up-next does not stop the
        // offline downloads list from reloading.
        try {
            if (mUpNextFragment != null) {
                mUpNextFragment.reload();
            }
        } catch (Exception ignored) {
        }
        try {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (fragment instanceof OfflineDownloadsFragment) {
                ((OfflineDownloadsFragment) fragment).loadDownloads();
            }
        } catch (Exception ignored) {
        }
    }

    void updatePictureInPictureActions(
            int iconId, String title, int controlType, int requestCode) {
        try {
            final ArrayList<RemoteAction> actions = new ArrayList<>();
            // RemoteAction and picture-in-picture params exist only from API 26. On older versions
            // this method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // requestCode must differ per control. PendingIntents with the same request code
                // and an equal intent are treated as one, and extras are not compared, so a reused
                // code would deliver a stale control_type. FLAG_IMMUTABLE is required when
                // targeting API 31 and above.
                final PendingIntent intent =
                        PendingIntent.getBroadcast(
                                this,
                                requestCode,
                                new Intent("media_control").putExtra("control_type", controlType),
                                PendingIntent.FLAG_IMMUTABLE);
                final Icon icon = Icon.createWithResource(this, iconId);
                actions.add(new RemoteAction(icon, title, title, intent));
                // Each call replaces the whole action list with this single action. Nothing is
                // applied until the builder exists.
                if (pictureInPictureParamsBuilder != null) {
                    pictureInPictureParamsBuilder.setActions(actions);
                    setPictureInPictureParams(pictureInPictureParamsBuilder.build());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void updatePreferencesforDisplayLanguage(String language) {

        // language must not be null, since a switch on a null String throws NullPointerException.
        // Unknown codes fall back to English. The app locale is set first, and the SDK locale only
        // when an SDK instance is returned.
        switch (language) {
            case "ENG":
                OTTApplication.setEnglishLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    OttSDK.setLocaleEnglish(this);
                }
                break;
            case "HIN":
                OTTApplication.setHindiLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleHindi(this);
                }
                break;
            case "BEN":
                OTTApplication.setBengaliLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleBengali(this);
                }
                break;
            case "TAM":
                OTTApplication.setTamilLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTamil(this);
                }
                break;

            case "TEL":
                OTTApplication.setTeluguLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTelugu(this);
                }
                break;
            default:
                OTTApplication.setEnglishLocale(this);
                if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
                    OttSDK.setLocaleEnglish(this);
                }
                break;
        }

    }

    @Override
    public void updateSliderMenu() {
        // The progress bar is hidden in both callbacks. The menu refresh at the end runs straight
        // away, without waiting for the user info.
        showProgressBar();
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User result) {
                hideProgressBar();
                goldPlanUserVerification(result);
                // The layout is refreshed only when the activity is not finishing, since the
                // callback can arrive after it has started to close.
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    refreshUserLayout(MainActivity.this, result);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                hideProgressBar();

                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    forwardUpdateNonLogin(MainActivity.this);
                }
            }
        });
        if (mAdapter != null) {
            mAdapter.refreshMenu();
        }
    }
}
