package com.evberen.ott;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import app.metainfo.MetaInfoFragment;
import app.player.PlayerFragment;
import analytics2.AnalyticsTracker2;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.ott.vodafoneplay.R;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.fragments.AdFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.models.MockTestList;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Params;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import imaging.ImageLoadOptions;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Main screen activity. It hosts the toolbar, the tab view pager, the player and the meta-info
 * fragment, and it receives callbacks for downloads, banner ads, in-app status and the header.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener,
        CreatorHeaderListener, TitleHost,
        DataUpdateCallback,
        DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {

    public TextView toolbarAppTitlenew;
    public RelativeLayout toolbarLogoLayout;
    public MetaInfoFragment mMetaInfoFragment;
    public Fragment mPlayerFragment;
    public ViewPagerFragment viewPagerFragment;
    public RelativeLayout favouritesActionMenuLayout;
    private LinearLayoutCompat detailInfoRelativeLayout;
    private NestedScrollView CreatordetailHeaderLayout;
    private NestedScrollView detailHeaderLayout;
    private LinearLayout detailHeaderRootLayout;
    private View detatilGradientView;
    private ImageView detailPosterImage;
    private View creatorDetatilGradientView;
    private ImageView creatorDetailBackgroundImage;
    private ImageView imgBackCreator;
    private TextView creator_title;
    private ImageView creator_image;

    private ActionBarDrawerToggle toggle;
    private boolean isfromSignup = false;
    private List<String> unfavList = new ArrayList<>();
    /**
     * Keys are "adtab_" followed by the tab's target path; see updateAdsMap.
     */
    private HashMap<String, AdUrlResponse> adsHashMap = new HashMap<>();

    /**
     * With a non-blank popup title and message, a confirmation dialog is shown first. Otherwise a
     * non-blank URL is opened directly. Null params do nothing.
     */
    public void showWebViewNavigationPopup(Params params, boolean isFromViewPager) {
        if (params != null && params.getPopupTitle() != null && params.getPopupTitle().trim().length() > 0
                && params.getPopupMessage() != null && params.getPopupMessage().trim().length() > 0) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("title", params.getPopupTitle());
            data.put("message", params.getPopupMessage());
            data.put("ButtonText", params.getButtonTitle());

            NavigationUtils.showDialogByType(this, DialogType.WEBVIEW_NAVIGATION_DIALOG, data, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isItemClicked, int itemId, int resourceId) {

                }

                @Override
                public void itemClicked(boolean isItemClicked, int itemId, HashMap data) {

                    // Only itemId 1 opens the URL, but the first tab is selected whichever way the
                    // dialog closes.
                    if (itemId == 1) {
                        if (params.getUrl().trim().length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getUrl()));
                            startActivity(intent);
                        }
                    }
                    MainActivity.getTabLayout(MainActivity.this).getTabAt(0).select();

                    // Callers from the view pager also move the pager back to its first page.
                    if (isFromViewPager) {
                        if (viewPagerFragment != null) {
                            viewPagerFragment.selectPage(0);
                        }
                    }
                }
            });
        } else {
            if (params != null && params.getUrl() != null && params.getUrl().trim().length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getUrl()));
                startActivity(intent);
            }
        }
    }

    /**
     * Same flow as showWebViewNavigationPopup but for a mock test. It uses a fixed "proceed"
     * button label and the redirection URL, and it does not reset the tabs.
     */
    public void showWebViewNavigationPopupTest(MockTestList params, boolean isFromViewPager) {
        if (params != null && params.getPopupTitle() != null && params.getPopupTitle().trim().length() > 0
                && params.getPopupMessage() != null && params.getPopupMessage().trim().length() > 0) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("title", params.getPopupTitle());
            data.put("message", params.getPopupMessage());
            data.put("ButtonText", "proceed");

            NavigationUtils.showDialogByType(this, DialogType.WEBVIEW_NAVIGATION_DIALOG, data, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isItemClicked, int itemId, int resourceId) {

                }

                @Override
                public void itemClicked(boolean isItemClicked, int itemId, HashMap data) {

                    if (itemId == 1) {
                        if (params.getRedirectionUrl().trim().length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getRedirectionUrl()));
                            startActivity(intent);
                        }
                    }

                }
            });
        } else {
            if (params != null && params.getRedirectionUrl() != null && params.getRedirectionUrl().trim().length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getRedirectionUrl()));
                startActivity(intent);
            }
        }
    }

    /**
     * The Facebook sign-out has its own try, so its failure cannot stop the rest. Google and
     * Firebase share one try, so an exception from Google skips the Firebase sign-out.
     */
    public void signoutSocialLogins() {
        Logger2.log("signout", "signout social logins");
        try {
            if (LoginManager.getInstance() != null)
                LoginManager.getInstance().logOut();
        } catch (Exception e) {
        }
        try {
            if (OTTApplication.getInstance().getGoogleApiClient() != null) {
                if (OTTApplication.getInstance().getGoogleApiClient().isConnected()) {
                    OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(OTTApplication.getInstance().getGoogleApiClient());
                    // Google sign-out happens only when the silent sign-in result is available
                    // straight away; a pending result is left alone.
                    if (opr.isDone()) {
                        GoogleSignInResult result = opr.get();
                        Auth.GoogleSignInApi.signOut(OTTApplication.getInstance().getGoogleApiClient()).setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                // Clearing the client from the application makes the null check
                                // above skip Google on the next sign-out.
                                OTTApplication.getInstance().getGoogleApiClient().disconnect();
                                OTTApplication.getInstance().setGoogleApiClient(null);
                            }
                        });
                    }
                } else {
                    // Sign out once the client has connected
                    OTTApplication.getInstance().getGoogleApiClient().registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(OTTApplication.getInstance().getGoogleApiClient());
                            if (opr.isDone()) {
                                GoogleSignInResult result = opr.get();
                                Auth.GoogleSignInApi.signOut(OTTApplication.getInstance().getGoogleApiClient()).setResultCallback(new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status status) {
                                        OTTApplication.getInstance().getGoogleApiClient().disconnect();
                                        OTTApplication.getInstance().setGoogleApiClient(null);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    });
                    // The callbacks are registered before connect() so that onConnected cannot be
                    // missed.
                    OTTApplication.getInstance().getGoogleApiClient().connect();
                }
            }
            if (FirebaseAuth.getInstance() != null)
                FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
        }
    }

    public void toggleBackButton(boolean visible) {
        if (visible) {
            getSupportActionBar().t(true);
        } else {
            getSupportActionBar().t(false);
            getSupportActionBar().z(true);
            toggle.d(true);
            toggle.f();
        }
    }

    /**
     * Has no effect unless the player fragment is a PlayerFragment; null is covered, since
     * instanceof is false for null.
     */
    public void togglePlaystate(boolean isPlaying) {
        if (mPlayerFragment instanceof PlayerFragment) {
            ((PlayerFragment) mPlayerFragment).setPlaying(isPlaying);
        }
    }

    /**
     * The list is kept as given, not copied. It must be non-null, and an empty list hides the
     * unfavourite menu.
     */
    public void toggleUnFavButton(List<String> dataList) {
        unfavList = dataList;
        if (unfavList.size() > 0) {
            favouritesActionMenuLayout.setVisibility(View.VISIBLE);

        } else {
            favouritesActionMenuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The collapsing top menu is shown only with exactly one sub-menu, the config flag on, the
     * bottom bar visible, the logo shown and the text title gone. Every other case hides it.
     */
    public void topmenuVisiblity() {
        if (viewPagerFragment != null && viewPagerFragment.subMenus != null
                && viewPagerFragment.subMenus.size() == 1 && AppConfig.collapsingTopMenuEnabled && isBottomBarVisible()
                && toolbarLogoLayout.getVisibility() == View.VISIBLE && toolbarAppTitlenew.getVisibility() == View.GONE) {
            visibleCollapsingTopMenu(true);
        } else {
            visibleCollapsingTopMenu(false);
        }

    }

    /**
     * A NullPointerException from the tracker is swallowed so that analytics never interrupts the
     * caller.
     */
    public void trackEvent(String category2) {
        try {
            AnalyticsTracker2.getInstance().trackEvent(category2);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Ads are kept per tab under the key "adtab_" + targetUrl, so targetUrl "home" is stored as
     * "adtab_home". Nothing happens when ads are off, the ad is null or there is no view pager. A
     * later response for the same targetUrl replaces the earlier one.
     */
    public void updateAdsMap(AdUrlResponse adsObject, String targetUrl) {

        if (!DownloadUtils.hasAds) {
            return;
        }

        if (adsObject == null) {
            return;
        }

        if (adsHashMap == null) {
            adsHashMap = new HashMap<>();
        }

        if (viewPagerFragment != null) {
            int index = viewPagerFragment.getCurrentPageIndex();
            if (index < 0) {
                index = 0;
            }

            adsHashMap.put("adtab_" + targetUrl, adsObject);

            // Ads are prepared at once only for the page currently shown, compared
            // case-insensitively, or when the bottom bar is hidden. Other tabs just keep their
            // entry in the map.
            if (targetUrl.equalsIgnoreCase(viewPagerFragment.getSubMenuTargetPath(viewPagerFragment.getCurrentPageIndex()))) {
                prepareAds();
            } else {
                if (!isBottomBarVisible()) {
                    prepareAds();
                }
            }

            Logger2.debug("DFP ADS", "adhash map key adtab_" + index);
        }
    }

    /**
     * mMetaInfoFragment must already be set, or this throws.
     */
    public void updateChatFragment(ContentPage data) {
        mMetaInfoFragment.bindContent(data);
    }

    /**
     * Only a ContentPage is handled; null and other types are ignored. For every pane of type
     * "content", the creator header is set up by the page's content type: "movie", "network" or
     * anything else.
     */
    @Override
    public void updateCreatorDetailHeader(Object response, int skipAd) {
        if (response == null) {
            return;
        }
        if (response instanceof ContentPage) {
            enableToolBarLogo(false, "");
            creator_title.setVisibility(View.VISIBLE);
            creator_image.setVisibility(View.VISIBLE);

            ContentPage detailPage = (ContentPage) response;

            for (int index = 0; index < detailPage.getPageData().size(); index++) {
                boolean isMoviePage = false;

                PageData pageData = (PageData) detailPage.getPageData().get(index);
                // The page info is the same for every pane, so every content pane takes the same
                // branch.
                PageInfo pageInfo = detailPage.getPageInfo();

                if (pageData.getPaneType().equalsIgnoreCase("content")) {
                    detailInfoRelativeLayout.setVisibility(View.VISIBLE);
                    CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
                    detailHeaderLayout.setVisibility(View.GONE);

                    // Movie pages use the creator background image and gradient with the poster
                    // hidden. isMoviePage is passed on to build the data rows.
                    if (pageInfo != null && pageInfo.getAttributes() != null &&
                            pageInfo.getAttributes().getContentType() != null &&
                            pageInfo.getAttributes().getContentType().equalsIgnoreCase("movie")) {

                        creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        creatorDetatilGradientView.setVisibility(View.VISIBLE);
                        detatilGradientView.setVisibility(View.GONE);

                        isMoviePage = true;

                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                            try {
                                // Glide refuses to load for a destroyed activity by throwing
                                // IllegalArgumentException, which is only logged here.
                                Glide.with(this)
                                        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(pageData.getContent().getBackgroundImage()))
                                        .j(R.drawable.default_img)
                                        .M0(ImageLoadOptions.defaultOptions())
                                        .into(creatorDetailBackgroundImage);
                            } catch (IllegalArgumentException e) {
                                Log.v("error", e.getMessage());
                            }
                        }

                    } else if (pageInfo != null && pageInfo.getAttributes() != null &&
                            pageInfo.getAttributes().getContentType() != null &&
                            pageInfo.getAttributes().getContentType().equalsIgnoreCase("network")) {

                        // For network pages, each element shows the header only while the content
                        // frame holds an AdFragment; otherwise the header root is hidden. Only an
                        // Image element with subtype "bgImage" sets the background.
                        if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {

                            if (pageData.getContent() != null &&
                                    pageData.getContent().getDataRows() != null &&
                                    pageData.getContent().getDataRows().size() > 0) {
                                imgBackCreator.setVisibility(View.VISIBLE);
                                for (Content.DataRow row : pageData.getContent().getDataRows()) {
                                    for (Content.Elements element : row.getElements()) {

                                        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentframe);
                                        if (contentFragment != null && contentFragment instanceof AdFragment) {

                                            CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
                                            creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                                            creatorDetatilGradientView.setVisibility(View.VISIBLE);
                                            detailHeaderRootLayout.setVisibility(View.VISIBLE);

                                            if (element.getElementType().equalsIgnoreCase("Image")) {
                                                if (element.getElementSubtype().equalsIgnoreCase("bgImage")) {

                                                    try {
                                                        Glide.with(this)
                                                                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(element.getData()))
                                                                .j(R.drawable.default_banner)
                                                                .M0(ImageLoadOptions.defaultOptions())
                                                                .into(creatorDetailBackgroundImage);
                                                    } catch (IllegalArgumentException e) {
                                                        Log.v("error", e.getMessage());
                                                    }
                                                }
                                            }

                                        } else {
                                            detailHeaderRootLayout.setVisibility(View.GONE);
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        // For any other type, the layout is the same as for movies but with the
                        // banner placeholder. No load is started once the activity is finishing.
                        creatorDetailBackgroundImage.setVisibility(View.VISIBLE);
                        detailPosterImage.setVisibility(View.GONE);
                        creatorDetatilGradientView.setVisibility(View.VISIBLE);
                        detatilGradientView.setVisibility(View.GONE);

                        if (!isFinishing()) {
                            if (SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()) != null) {
                                try {
                                    Glide.with(this)
                                            .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(pageData.getContent().getBackgroundImage()))
                                            .j(R.drawable.default_banner)
                                            .M0(ImageLoadOptions.defaultOptions())
                                            .into(creatorDetailBackgroundImage);
                                } catch (IllegalArgumentException e) {
                                    Log.v("error", e.getMessage());

                                }
                            }
                        }
                    }

                    // The data rows are built after the header for every content pane, whichever
                    // branch ran.
                    createCreatorDetailInfoDataRows(pageData.getContent().getDataRows(), isMoviePage);

                }
            }
        }
    }

    /**
     * Runs only after a sign-up. It needs the system features to define user fields. It then
     * fetches the user profile and may prompt for a missing date of birth or gender.
     */
    public void updateDOBGender() {
        if (!isfromSignup) {
            return;
        }

        AppPreferences appPreferences = AppPreferences.getInstance(OTTApplication.getCurrentContext());
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        SystemFeatures systemFeaturesData = null;
        if (preferenceManager != null) {
            systemFeaturesData = preferenceManager.getSystemFeaturesData();
        }

        if (systemFeaturesData == null ||
                systemFeaturesData.getSystemFeatures() == null ||
                systemFeaturesData.getSystemFeatures().getUserfields() == null ||
                systemFeaturesData.getSystemFeatures().getUserfields().getFields() == null) {
            return;
        }

        FeaturesInfo userfields = systemFeaturesData.getSystemFeatures().getUserfields();
        Fields fields = userfields.getFields();

        // Both the age and gender settings must be exactly "1" or "2"; any other value, blank or
        // null ends here before any network call.
        if (fields.getAge() == null || fields.getAge().trim().isEmpty() ||
                !(fields.getAge().equals("1") || fields.getAge().equals("2"))) {
            return;
        }

        if (fields.getGender() == null || fields.getGender().trim().isEmpty() ||
                !(fields.getGender().equals("1") || fields.getGender().equals("2"))) {
            return;
        }

        // Ask the user for a missing date of birth or gender
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User userData) {
                Fields fields = userfields.getFields();

                goldPlanUserVerification(userData);

                String age = "";
                String gender = "";

                if (fields.getAge() != null && !fields.getAge().trim().isEmpty()) {
                    age = fields.getAge();
                }

                if (fields.getGender() != null && !fields.getGender().trim().isEmpty()) {
                    gender = fields.getGender();
                }

                if ((age.trim().isEmpty() || age.equals("0")) && (gender.trim().isEmpty() || gender.equals("0"))) {
                    return;
                }

                if (userData == null) {
                    return;
                }

                // The prompt applies only when the server profile has no gender (null or empty) or
                // no date of birth (null or 0).
                if (userData.getGender() == null || userData.getGender().equalsIgnoreCase("") || userData.getDob() == null || userData.getDob() == 0) {

                    HashMap<String, Object> data = new HashMap<>();
                    data.put("msg1", "To Enjoy Uninterrupted Services");
                    String csubtitle = getResources().getString(R.string.age_gender_sub_title, "age and gender");
                    data.put("msg2", csubtitle);

                    // Only the fields the user is missing go into the dialog data, each carrying
                    // its configured value.
                    if (userData.getGender() == null || userData.getGender().equalsIgnoreCase("")) {
                        data.put("gender", gender);
                    }

                    if (userData.getDob() == null || userData.getDob() == 0) {
                        data.put("age", age);
                    }

                    if ((age.equals("0") || age.equals("")) && userData.getDob() == null
                            && (userData.getGender() == null || !userData.getGender().isEmpty())
                            || ((gender.equals("0") || gender.equals("")) && userData.getGender() != null &&
                            userData.getGender().equals("") && userData.getDob() != null)) {
                        return;
                    }

                    // When the stored age/gender flag is off, the dialog still appears if a
                    // missing field is configured as "2". Otherwise it is skipped.
                    if (appPreferences.getAgeGender() ||
                            (age.equals("2") && userData.getDob() == null) ||
                            (gender.equals("2") && userData.getGender().isEmpty())) {

                    } else {
                        return;
                    }

                    NavigationUtils.showDialogByType(MainActivity.this, DialogType.UPDATE_AGE_DOB_DIALOG, data, new ItemClickListener() {
                        @Override
                        public void itemClicked(boolean isItemClicked, int itemId, int resourceId) {

                        }

                        @Override
                        public void itemClicked(boolean isItemClicked, int itemId, HashMap data) {

                            boolean isdobAvailable = false;
                            boolean isgenderAvailable = false;
                            JSONObject inputObject = new JSONObject();

                            try {
                                if (data != null && data.get("dob") != null && !data.get("dob").toString().trim().isEmpty()) {
                                    // The date is read as dd/MM/yyyy in the device time zone and
                                    // sent as epoch milliseconds in a string. For example,
                                    // "01/02/2000" is midnight on 1 February 2000 local time.
                                    // SimpleDateFormat is lenient by default, so "31/02/2000"
                                    // rolls over to 2 March instead of failing. Only a
                                    // ParseException leaves the date out.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    try {
                                        Date date = simpleDateFormat.parse(data.get("dob").toString());
                                        inputObject.put("date_of_birth", String.valueOf(date.getTime()));
                                        isdobAvailable = true;
                                    } catch (ParseException e) {
                                        isdobAvailable = false;
                                    }
                                }

                                if (data != null && data.get("gender") != null && !data.get("gender").toString().trim().isEmpty()) {
                                    inputObject.put("gender", data.get("gender").toString());
                                    isgenderAvailable = true;
                                }

                            } catch (Exception e) {

                            }
                            showProgressBar();

                            // With neither a date nor a gender to send, the prompt flag is cleared
                            // and no server call is made.
                            if (!isgenderAvailable && !isdobAvailable) {
                                appPreferences.setAgeGender(Boolean.FALSE);
                                return;
                            }

                            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().updateUserPreference(inputObject, new UserManager.UserCallback<String>() {
                                @Override
                                public void onSuccess(String updateStatus) {
                                    hideProgressBar();
                                    // Only a successful update clears the flag. On failure it
                                    // stays set, so the prompt can be shown again later.
                                    appPreferences.setAgeGender(Boolean.FALSE);
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    hideProgressBar();
                                    showActivityToast(MainActivity.this, error.getMessage());
                                }

                            });

                        }
                    });

                }

            }

            // A failed profile fetch is silent and no prompt is shown.
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

            }
        });
    }
}
