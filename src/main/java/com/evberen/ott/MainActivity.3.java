package com.evberen.ott;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.billing.BillingViewModel;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.settings.AccountMenuFragment;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.User;

import eightbitlab.com.blurview.BlurView;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;

public  class MainActivity extends BannerAdActivity implements
        WatchWhileLayout.WatchWhileListener,
        ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2,
        t_2, u1, InAppStatusListener {
    private Context mContext;

    AppPreferences preferences;

    private ImageView detailPosterImage;
    private ImageView creatorDetailBackgroundImage;
    private TextView creator_title;
    private ImageView creator_image;
    private LinearLayoutCompat detailInfoRelativeLayout;
    private NestedScrollView CreatordetailHeaderLayout;
    private CastSession mCastSession;
    private SessionManager mSessionManager;

    private boolean isClicked = false;
    public boolean isProfilesOpen = false;
    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity.
     */
    public Handler clickHandler = new Handler();
    public Runnable isClickedRunnable = new Runnable() {
        @Override
        public void run() {
            MainActivity.setClick(MainActivity.this, false);
        }
    };

    private BlurView blurView;
    private BillingViewModel billingViewModel;


    /**
     * The profile list is toggled only when AccountMenuFragment is in contentframe. isProfilesOpen
     * flips with each toggle and is left unchanged otherwise.
     */
    private void checkAndShowUserProfileDropdown() {
        if (AppConstants.enabledByDefault) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (fragment instanceof AccountMenuFragment) {
                ((AccountMenuFragment) fragment).toggleProfiles();
                isProfilesOpen = !isProfilesOpen;
                setArrowImage();
            }
        }
    }

    private void activateProfile(User.ProfileParentalDetails profileParentDetails) {
        // Counts as a child profile only when the details exist and the children flag is non-null
        // and true. A null flag counts as an adult profile.
        boolean isChildProfile = profileParentDetails != null &&
                profileParentDetails.getChildren() != null &&
                profileParentDetails.getChildren();

        // The analytics profile id is replaced only by a non-blank id. Otherwise the previously
        // set one is kept.
        if (profileParentDetails != null && profileParentDetails.getProfileId() != null &&
                profileParentDetails.getProfileId().toString().trim().length() > 0) {
            AnalyticsHelper.getInstance().setProfileId(profileParentDetails.getProfileId().toString());
        }
        HashMap<String, String> profileSelect = AnalyticsHelper.getInstance().getProfileSelectParams(isChildProfile, true);
        AnalyticsTracker.getInstance().logEventToProviders("select_profile", profileSelect);
        // Debounce: only the first tap in any 1000 ms window goes on. The flag is set here and
        // cleared when the posted runnable calls setClick, so a second tap inside that second is
        // ignored. The analytics event above still fires on every call.
        if (!isClicked()) {
            setClicked(true);
            clickHandler.postDelayed(isClickedRunnable, 1000L);
            // Locked profiles are activated only after the passcode dialog reports a selection.
            // This path shows no progress bar, unlike the unlocked path below.
            if (profileParentDetails.getProfileLockActive() != null &&
                    profileParentDetails.getProfileLockActive()) {
                HashMap<String, String> passCodeParams = new HashMap<>();
                passCodeParams.put("imageUrl", profileParentDetails.getImageUrl() != null ?
                        profileParentDetails.getImageUrl() : "");
                passCodeParams.put("profileName", profileParentDetails.getName() != null ?
                        profileParentDetails.getName() : "");
                final ItemClickListener itemClickListener = new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean isSelected, int position, int movementKey) {
                    }

                    @Override
                    public void itemClicked(boolean isSelected, int position, HashMap params) {
                        if (isSelected) {
                            String passCode = null;
                            // If the dialog returns no "PassCode" entry, activation is attempted
                            // with a null passcode.
                            if (params != null && params.containsKey("PassCode")) {
                                passCode = (String) params.get("PassCode");
                            }
                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().activateUserProfile(profileParentDetails.getProfileId(), passCode, new UserManager.UserCallback<String>() {
                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    Logger2.debug("DEBUG", "activate profile error : " + error.getMessage());
                                    showActivityToast(MainActivity.this, error.getMessage());
                                }

                                @Override
                                public void onSuccess(String response) {
                                    Logger2.debug("DEBUG", "activate profile success : " + response);
                                    completeReferesher();
                                }
                            });
                        }
                    }
                };
                NavigationUtils.showDialogByType(this,
                        DialogType.USER_PROFILE_PASSCODE_DIALOG, passCodeParams, itemClickListener);
            } else {
                // The progress bar is hidden in both callbacks, so it never stays up after the
                // request ends.
                showProgressBar();
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().activateUserProfile(profileParentDetails.getProfileId(), null, new UserManager.UserCallback<String>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        Logger2.debug("DEBUG", "activate profile error : " + error.getMessage());
                        showActivityToast(MainActivity.this, error.getMessage());
                        hideProgressBar();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger2.debug("DEBUG", "activate profile success : " + response);
                        completeReferesher();
                        hideProgressBar();
                    }
                });
            }
        }
    }

    /**
     * Order matters here. The sign-out analytics and the download sync read the logged user, so
     * they must run before setLoggedInUser("") clears it. Otherwise the user id comes out as "NA"
     * or empty.
     */
    private void clearUserDataOnSignOut() {
        preferences.setAgeGender(Boolean.TRUE);

        HashMap<String, String> params = new HashMap<>();
        AnalyticsTracker.getInstance().logEventToProviders("Signout", params);

        HashMap params1 = new HashMap<>();
        User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        params1.put("userid", (loggedUser != null && loggedUser.getUserId() != null) ? (loggedUser.getUserId()) : "NA");
        params1.put("usertype", AnalyticsHelper.getInstance().getUserType());
        AnalyticsTracker.getInstance().trackAppsFlyerEvent("Signout", params1);

        JSONObject properties = null;
        properties = AnalyticsHelper.getInstance().getUserProperties(properties, false);
        AnalyticsTracker.getInstance().trackMixpanelEvent("Signout", properties);
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // A null user gives an empty id. A user with a null id gives the text "null", because
            // of the string concatenation.
            String userId = user != null ? "" + user.getUserId() : "";
            DownloadUtils.syncDownloads(((OTTApplication) getApplication()), userId);
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setLoggedInUser("");
            AppPreferences.getInstance(mContext).setStringSetPref("RECENT_SEARCH_KEYWORDS", new HashSet<>());
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedLanguages("");
            SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setPreferedMultiLanguages("");
        }
        AnalyticsTracker.getInstance().setFirebaseIds(null);
        OTTApplication.getInstance().getCacheMap().clear();
        cancelOfflineDownload(null);
        AppPreferences.getInstance(this).setSelectedAudioByUser("");
        AppPreferences.getInstance(this).setProfileSelected(false);
        signoutSocialLogins();
        // Configuration is fetched again last, after all user state has been cleared.
        getConfigurationData();
    }

    /**
     * Static accessors like this one expose private state and actions of the given activity to
     * callers outside it.
     */
    static BillingViewModel getBillingViewModel(MainActivity mainActivity){
        return mainActivity.billingViewModel;
    }

    static void refreshConfigurationData(MainActivity mainActivity) {
        mainActivity.getConfigurationData();
    }

    /**
     * A callback is registered only when a cast session with a remote media client already exists.
     * Otherwise nothing is registered.
     */
    private void addCastSessionListener() {
        mCastSession = mSessionManager.getCurrentCastSession();
        if (mCastSession != null &&  mCastSession.getRemoteMediaClient()!=null) {
            mCastSession.getRemoteMediaClient().registerCallback(getRemoteMediaCallBack());
        }
    }

    static BlurView getBlurView(MainActivity mainActivity) {
        return mainActivity.blurView;
    }

    static void refreshLocalCurrentTime(MainActivity mainActivity){
        mainActivity.getLocalCurrentTime();
    }

    /**
     * Old header views are removed first, so repeated calls do not stack content. Later elements
     * of the same kind overwrite earlier ones, for example a second title replaces the first.
     */
    private void createCreatorDetailInfoDataRows(List<Content.DataRow> m_arrayListRows, boolean isGenuineData) {
        detailInfoRelativeLayout.removeAllViews();
        CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < m_arrayListRows.size(); i++) {
            List<Content.Elements> m_arrayListElements = m_arrayListRows.get(i).getElements();
            for (int j = 0; j < m_arrayListElements.size(); j++) {
                String imageUrl = "";
                ImageView imageView = null;
                Content.Elements contentElement = m_arrayListElements.get(j);
                if (contentElement.getElementType().equalsIgnoreCase("text") && contentElement.getElementSubtype().equalsIgnoreCase("title")) {
                    if (creator_title != null) {
                        creator_title.setText(contentElement.getData());
                        creator_title.setTextColor(ContextCompat.getColor(this, R.color.content_title_color));
                    }
                } else if (contentElement.getElementType().equalsIgnoreCase("image")) {
                    // Image elements with any subtype other than partnerIcon or bgImage leave
                    // imageUrl empty, so nothing is loaded for them.
                    if (contentElement.getElementSubtype().equalsIgnoreCase("partnerIcon")) {
                        imageUrl = contentElement.getData();
                        imageView = creator_image;
                    } else if (contentElement.getElementSubtype().equalsIgnoreCase("bgImage")) {
                        // A background image replaces the poster: the creator background is shown
                        // and the detail poster hidden.
                        creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        imageUrl = contentElement.getData();
                        imageView = creatorDetailBackgroundImage;
                        Logger2.log("Mainactivity>>>>","getImageAbsolutePath"+SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(imageUrl));

                    }

                    // Loads only when a URL and a target view were both set. The relative URL is
                    // resolved through getImageAbsolutePath, and default_img is passed to j.
                    if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
                        Glide.with(this)
                                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(imageUrl))
                                .j(R.drawable.default_img)
                                .M0(e3.k_2.i())
                                .into(imageView);

                    }
                }
            }
        }
    }
}
