/*
 * Shows one of several account and settings menus in a RecyclerView, picked by the ListType that
 * newInstance stores in the arguments. onAttach reads the arguments and sets the title.
 * onCreateView binds the views and calls loadData, which either builds a RecyclerViewAdapter from
 * local data or first fetches the user or active stream sessions through the SDK. Every adapter
 * gets itemClickListener, which turns the tapped row into a ScreenType, stores it in the
 * screenType field and navigates. onResume reads that field to decide what to reload when the user
 * comes back. Sign-out clears the stored session and preferences and restarts at the splash
 * screen, and the profiles panel lets the user switch the active user profile.
 */
package com.evberen.ott.fragments.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.adapters.RecyclerViewAdapter;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.BaseFragment;
import app.callbacks.ItemClickListener;
import com.evberen.ott.interfaces.ErrorCallback;
import app.callbacks.TitleHost;
import app.download.DownloadTracker;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.ChromeCastUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import com.evberen.ott.utils.CommonUtils;

public class ListFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the ListType and onAttach reads it back; both
     * sides must use this same constant.
     */
    private static final String TYPE = "type";
    private ImageView userIcon;
    private ImageView rightArrow;
    private TextView userIconText;
    private TextView user_name;
    /**
     * Rebuilt on every load. A new adapter carries no click listener, so each place that creates
     * one also calls setItemClickListener(itemClickListener) right after setAdapter.
     */
    RecyclerViewAdapter mAdapter;
    private RecyclerView recyclerView;
    private ProgressBar mProgressBar;
    /**
     * Read from the arguments in onAttach. It picks the title and is the list that onCreateView
     * loads and that errorCallback reloads on retry.
     */
    private ListType type;
    /**
     * The last row type the user tapped, set by itemClickListener and by the selectAllView
     * handler. onResume and getUserobject read it to decide which list to refresh once the user
     * returns from that screen.
     */
    private ScreenType screenType;
    /**
     * Host activity captured in onAttach. The SDK callbacks, the adapters and launchMainActivity
     * use it for context, toasts and finishing the task.
     */
    private Activity mactivity;
    /**
     * Starts empty and is filled in onAttach only for the menu types that have a title. onResume
     * skips setTitle while it is blank, and onPause and onResume compare it with the
     * profile-information string to decide whether to show selectAllView.
     */
    private String title = "";
    /**
     * Origin tag copied from the arguments and passed unchanged into every RecyclerViewAdapter
     * built here.
     */
    private String navFrom = "";
    /**
     * Resources of the host, kept from onAttach for the title lookups in onAttach, onPause and
     * onResume.
     */
    private Resources resources;
    /**
     * The host activity cast in onAttach; onResume passes the title to it.
     */
    private TitleHost fragmentCallback;
    private RelativeLayout accountHeaderLayout;
    /**
     * Display name built in loadData's SETTINGS_MENU and MAIN_MENU success branch, and replaced by
     * the active profile's name when profiles are supported.
     */
    private String userName = "";
    private AppCompatButton SignOutButton;
    /**
     * True while the SignOutButton or logOut request is pending. onCreateView resets it on each
     * new view, and the failure callbacks reset it as well.
     */
    public boolean signoutInProgress = false;
    /**
     * Set only when the user confirms the sign-out dialog. onResume checks it so that the active
     * plans are not re-fetched for a session that is being closed.
     */
    public boolean signOut = false;
    private ProgressBar progressBar;
    /**
     * Passed as the list argument when the MY_PROFILE row opens the profile menu in a new list
     * activity.
     */
    List activePackagesResponse = new ArrayList();
    /**
     * Active packages taken from the arguments or refreshed by getActivePlans. Its first element,
     * when present, becomes the adapter data for ACCOUNT_MENU and logOut. When it is not empty it
     * is also stored as LoadScreenActivity.selectedItems.
     */
    List activePackagesResponses = new ArrayList();

    private TextView versionTextView;
    private RelativeLayout versionInfoLayout;
    /**
     * App preference wrapper, assigned in onCreateView and read and written by the click handlers
     * and logOut.
     */
    Preferences preferences;
    /**
     * Language code added to the web URLs as the lang parameter, in lower case. onCreateView sets
     * it from the application when several display languages are supported, and to "ENG"
     * otherwise.
     */
    private String displayLanguage = "";

    private TextView devicedetails_textView;

    /**
     * Panel filled by loadUserProfilesData with one row per user profile, followed by the divider,
     * exit and manage buttons. rightArrow, showHideProfiles and the two buttons toggle its
     * visibility.
     */
    private LinearLayout userProfilesLayout;

    /**
     * Handles a tap on any menu row. The data argument is the row's ScreenType string, and each
     * case either navigates, opens a web view or dialog, or changes a setting and reloads. Rows
     * whose string maps to no ScreenType do nothing.
     */
    MainActivity.ItemClickListener itemClickListener = new MainActivity.ItemClickListener() {

        @Override
        public void onClick(View view, int layoutPosition, Object data, int however) {
            // Filled only when the host is LoadScreenActivity and has selected items; only the
            // ACTIVE_PACKAGES case forwards it.
            final Bundle passedData = new Bundle();
            if (getActivity() instanceof LoadScreenActivity) {
                if (((LoadScreenActivity) getActivity()).selectedItems != null) {
                    if (((LoadScreenActivity) getActivity()).selectedItems.size() > 0) {
                        passedData.putParcelableArrayList("activePackagesResponse", (ArrayList) ((LoadScreenActivity) getActivity()).selectedItems);
                    }
                }
            }
            // Saved in the field, not a local, so that onResume can tell which screen the user is
            // coming back from. A null result skips the whole switch.
            screenType = ScreenType.getType((String) data);
            // This local shadows the preferences field for the rest of the handler; DAY_NIGHT_MODE
            // and CLOSED_CAPTION read and write through it.
            final Preferences preferences = Preferences.instance(getActivity());
            // Two config sources: the per-language config is tried first for favourites and terms
            // when several display languages are supported, and the application configs are the
            // fallback and the only source for the other URLs.
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            Configs displayLanguageMethod = OTTApplication.getLanguageConfig();
            if (screenType != null)
                switch (screenType) {
                    // Checks the network before asking, so no confirmation dialog appears while
                    // offline. The dialog text depends on whether offline downloads are enabled,
                    // with msg2 left empty.
                    case SIGN_OUT:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        HashMap<String, String> msgHashMap = new HashMap<>();
                        msgHashMap.put("msg2", "");
                        if (Configurations.enableOfflineDownloads) {
                            msgHashMap.put("msg1", getContext().getResources().getString(R.string.logout_confirmation_title));
                        } else {
                            msgHashMap.put("msg1", getContext().getResources().getString(R.string.logout_confirmation_sub_title));
                        }
                        NavigationUtils.showDialog(getActivity(), DialogType.CONTINUE_LOGOUT_DIALOG, msgHashMap, new ItemClickListener() {
                            // Only the three-argument HashMap callback reacts; this view-type
                            // variant is left empty.
                            @Override
                            public void itemClicked(boolean positive, int pos, int viewType) {
                            }

                            @Override
                            public void itemClicked(boolean positive, int pos, HashMap values) {
                                // Button position 0 dismisses the dialog without signing out. Any
                                // other position records the confirmation and runs the full logOut
                                // sequence.
                                if (pos == 0)
                                    return;
                                signOut = true;
                                logOut();
                            }
                        });
                        break;

                    // The toolbar is reset before the purchased-items screen opens. Its page path
                    // defaults to "section/purchased_movies" and is replaced by the configured
                    // mobile target path only when every object in the preference chain exists and
                    // the path is not empty.
                    case PURCHASED_ITEMS: {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(false, "", false, null);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(NavigationConstants.TITLE, "Purchased Items");
                        bundle.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
                        // For example, when the configuration has no configs object, or the target
                        // path is "", the default path is sent as PAGEPATH.
                        String menuItemCode = "section/purchased_movies";
                        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                        if (preferenceManager != null) {
                            if (preferenceManager.getConfigurationData() != null) {
                                if (preferenceManager.getConfigurationData().getConfigs() != null) {
                                    if (preferenceManager.getConfigurationData().getConfigs().getMyPurchasesTargetPathMobiles() != null) {
                                        if (!preferenceManager.getConfigurationData().getConfigs().getMyPurchasesTargetPathMobiles().isEmpty()) {
                                            menuItemCode = preferenceManager.getConfigurationData().getConfigs().getMyPurchasesTargetPathMobiles();
                                        }
                                    }
                                }
                            }
                        }
                        bundle.putString(NavigationConstants.PAGEPATH, menuItemCode);
                        bundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.PURCHASED_ITEMS.getValue());
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.PURCHASED_ITEMS, bundle);
                        break;
                    }
                    // Sets the analytics tab name and the toolbar before navigating to favourites.
                    case FAVOURITES:
                        MyRecoManager.getInstance().setTAB_NAME(getActivity().getResources().getString(R.string.favourites));
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(true, getActivity().getResources().getString(R.string.favourites), true);
                        }
                        // Path choice: "favorites" by default. The language config path wins when
                        // multi-language support is on, the language list is loaded and the path
                        // is non-null. Otherwise a non-blank application config path is used after
                        // trimming, so " fav/list " becomes "fav/list".
                        String menuItemCode = "favorites";
                        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null
                                && displayLanguageMethod != null && displayLanguageMethod.getFavouritesTargetPath() != null) {
                            menuItemCode = displayLanguageMethod.getFavouritesTargetPath();
                        } else if (configs != null && configs.getFavouritesTargetPath() != null && configs.getFavouritesTargetPath().trim().length() > 0) {
                            menuItemCode = configs.getFavouritesTargetPath().trim();
                        }
                        // Sends the favourites analytics event with the generic user map before
                        // opening the screen.
                        AnalyticsUtils.getInstance().trackEventForCleverTap("my_favorites", AnalyticsManager.getInstance().generateGenericUserMap(null));
                        Bundle bundle1 = new Bundle();
                        bundle1.putString(NavigationConstants.TITLE, getContext().getResources().getString(R.string.favourites_text));
                        bundle1.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
                        bundle1.putString(NavigationConstants.SCREEN_TYPE, ScreenType.FAVOURITES.getValue());
                        bundle1.putString(NavigationConstants.MENU_ITEM_CODE, menuItemCode);
                        bundle1.putString(NavigationConstants.SCREENSOURCE, "favorites");

                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.FAVOURITES, bundle1);
                        break;

                    // Each web-view entry checks the network first; offline, it shows a toast and
                    // returns without opening anything.
                    case ABOUTUS:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebView(getActivity(), NavigationConstants.NAV_ABOUTUS, null);
                        break;
                    case TERMS:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Terms URL: the per-language URL when multi-language support is on and
                        // that URL exists; in every other case the application configs URL.
                        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null) {
                            if (displayLanguageMethod != null && displayLanguageMethod.getTermsConditionsPageUrl() != null) {
                                NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_FROM_HAMBURGER_TERMS, displayLanguageMethod.getTermsConditionsPageUrl(), getActivity().getResources().getString(R.string.Terms));
                            } else {
                                NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_FROM_HAMBURGER_TERMS, configs.getTermsConditionsPageUrl(), getActivity().getResources().getString(R.string.Terms));
                            }
                        } else {
                            NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_FROM_HAMBURGER_TERMS, configs.getTermsConditionsPageUrl(), getActivity().getResources().getString(R.string.Terms));
                        }
                        break;
                    // Privacy and cookie pages always take their URL from the application configs;
                    // the cookie page title is a fixed string, not a resource.
                    case PRIVACY_PRIVACY:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PRIVACY_POLICY, configs.getPrivacyPolicyPageUrl(), getActivity().getResources().getString(R.string.privacy_policy));
                        break;
                    case COOKIE_POLICY:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_COOKIE_POLICY, configs.getCookiePolicyPageUrl(), "Cookie Policy");
                        break;
                    case HELP_SCREEN:
                        // The help event is sent before the network check, so it is recorded even
                        // when the page then fails to open offline.
                        AnalyticsUtils.getInstance().trackEventForCleverTap("Help_Clicked", AnalyticsManager.getInstance().generatePlansDataMap(false));
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebView(getActivity(), NavigationConstants.NAV_HELP, null);
                        break;
                    case CONTACTUS:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebView(getActivity(), NavigationConstants.NAV_CONTACT_US, null);
                        break;
                    // TRANSACTIONS replaces the current fragment with no arguments, while
                    // ACTIVE_PACKAGES receives passedData with any selected packages.
                    case TRANSACTIONS:
                        NavigationUtils.replaceScreenFragment(getActivity(), null, ScreenType.TRANSACTIONS);
                        break;
                    case ACTIVE_PACKAGES:
                        NavigationUtils.replaceScreenFragment(getActivity(), passedData, ScreenType.ACTIVE_PACKAGES);
                        break;
                    // The profile screen is opened with the settings origin as both NAV_FROM and
                    // TITLE.
                    case USER_PROFILE:
                        Bundle profileBundle = new Bundle();
                        profileBundle.putString(NavigationConstants.NAV_FROM, NavigationConstants.NAV_FROM_SETTINGS);
                        profileBundle.putString(NavigationConstants.TITLE, NavigationConstants.NAV_FROM_SETTINGS);
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILE, profileBundle);

                        break;
                    // E-mail and mobile changes open in the load screen with the settings origin
                    // and an empty subtitle.
                    case PROFILE_EMAIL:
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.CHANGE_EMAIL_ID, NavigationConstants.NAV_FROM_SETTINGS, "", 30);
                        break;
                    case PROFILE_NAME:
                        NavigationUtils.replaceScreenFragment(getActivity(), null, ScreenType.CHANGE_FULL_NAME);
                        break;
                    case PROFILE_DOB:
                        // The date picker opens on today's date, read from the current Calendar.
                        Calendar now = Calendar.getInstance();
                        int year = now.get(Calendar.YEAR);
                        int month = now.get(Calendar.MONTH);
                        final int day = now.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DatePickerDialog,
                                new DatePickerDialog.OnDateSetListener() {

                                    // Once a date is set, the user is fetched again and the
                                    // profile menu is rebuilt from the response, with the progress
                                    // bar shown while the request runs.
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        mProgressBar.setVisibility(View.VISIBLE);
                                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext())
                                                .getUserManager()
                                                .getUserInfo(new UserManager.UserCallback<User>() {
                                                    @Override
                                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                        // The fragment may be detached by the time the
                                                        // response arrives; then nothing is touched.
                                                        if (getActivity() == null)
                                                            return;
                                                        mProgressBar.setVisibility(View.GONE);
                                                        Toast.makeText(mactivity, error.getMessage(), Toast.LENGTH_LONG).show();
                                                        // Error code 1 rebuilds the profile menu without a
                                                        // user object. Any other code shows the
                                                        // session-expired dialog, which leads to sign-in.
                                                        if (error.getCode() != 1) {
                                                            sessionExpiredDialog(error.getMessage());
                                                        } else {
                                                            showContentLayout(true);
                                                            mAdapter = new RecyclerViewAdapter(mactivity, ListType.PROFILE_MENU, null, navFrom, false, null);
                                                            recyclerView.setAdapter(mAdapter);
                                                            mAdapter.setItemClickListener(itemClickListener);
                                                        }
                                                    }

                                                    // A successful fetch rebuilds PROFILE_MENU with the
                                                    // returned user. When the host is MainActivity, that
                                                    // activity first runs its plan verification on the
                                                    // user.
                                                    @Override
                                                    public void onSuccess(User user) {
                                                        if (getActivity() == null) return;
                                                        if (getActivity() instanceof MainActivity)
                                                            ((MainActivity) getActivity()).goldPlanUserVerification(user);
                                                        CustomLog.e("user", "++++++++" + user.toString());
                                                        mProgressBar.setVisibility(View.GONE);
                                                        showContentLayout(true);
                                                        mAdapter = new RecyclerViewAdapter(mactivity, ListType.PROFILE_MENU, user, navFrom, false, null);
                                                        recyclerView.setAdapter(mAdapter);
                                                        mAdapter.setItemClickListener(itemClickListener);
                                                    }
                                                });
                                    }
                                }, year, month, day);

                        // Dates later than now cannot be picked.
                        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                        dpd.show();
                        break;

                    case UPDATE_MOBILE:
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.CHANGE_MOBILE_NUMBER, NavigationConstants.NAV_FROM_SETTINGS, "", 31);
                        break;

                    case UPDATE_PASSWORD:
                        launchUpdatePassword();
                        break;
                    // Builds an auto-login URL for the account settings web page. awaitingResult
                    // is raised on a LoadScreenActivity host so that onResume re-fetches the
                    // active plans when the user returns. If there is no preference manager, only
                    // an error toast is shown.
                    case ACCOUNT: {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("Account Settings", AnalyticsManager.getInstance().generatePlansDataMap(false));
                        String siteUrl = "";
                        // A null site URL leaves siteUrl empty, so the result is a relative
                        // "/settings?ut=..." string.
                        if (configs != null && configs.getSiteURL() != null) {
                            siteUrl = configs.getSiteURL();
                            CustomLog.d("siteurl>>", siteUrl);
                        }
                        if (getActivity() != null) {
                            if (getActivity() instanceof LoadScreenActivity)
                                ((LoadScreenActivity) getActivity()).awaitingResult = true;
                            PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                            if (preferenceManager != null) {
                                String sessionId = "";
                                if (preferenceManager.getSessionId() != null)
                                    sessionId = preferenceManager.getSessionId();
                                String deviceId = "";
                                if (preferenceManager.getDeviceUniqueId() != null)
                                    deviceId = preferenceManager.getDeviceUniqueId();
                                // Parameters are key===value pairs joined by &&&. With device id
                                // "d1", session id "s1", client id "c1" and multi-language off,
                                // the string is
                                // "bi===d1&&&si===s1&&&ci===c1&&&theme===w&&&source===Account". A
                                // missing session or device id becomes an empty value, not the
                                // text "null".
                                String params = "";
                                params = "bi===" + deviceId + "&&&" + "si===" + sessionId + "&&&" + "ci===" + preferenceManager.getYuppDeviceId();
                                params = params + "&&&" + "theme===" + "w";
                                if (ClientConfiguration.isSupportMultipleDisplayLanguages) {
                                    params = params + "&&&" + "lang===" + displayLanguage.toLowerCase();
                                }
                                params = params + "&&&" + "source===" + "Account";

                                String encodedParam = "";
                                // NO_WRAP keeps the Base64 text on one line. URL encoding then
                                // escapes the '+', '/' and '=' that Base64 can emit, so the token
                                // survives as a query value. UTF-8 is always supported, so the
                                // catch does not run in practice.
                                encodedParam = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
                                try {
                                    encodedParam = URLEncoder.encode(encodedParam, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    //NA
                                }

                                // Joins with exactly one slash: a site URL ending in '/' gets
                                // "settings?ut=", any other gets "/settings?ut=".
                                if (siteUrl.endsWith("/"))
                                    siteUrl += "settings?ut=" + encodedParam;
                                else
                                    siteUrl += "/settings?ut=" + encodedParam;
                                // The network is checked only after the URL is built, so the
                                // analytics source is set only when the page is really opened.
                                if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                AnalyticsManager.getInstance().setSource("account");
                                NavigationUtils.openWebViewAutoLogin(getActivity(), NavigationConstants.NAV_ACCOUNT, siteUrl, false);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }

                    case ACTIVATE_DEVICE:
                        // The toolbar is updated before the activate-device screen opens. The
                        // event merges the plans map and the generic user map into one payload,
                        // and keys from the second map overwrite equal keys from the first.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(false, getContext().getResources().getString(R.string.activate_device), false, null);
                        }
                        HashMap<String, Object> activateTvEvent = AnalyticsManager.getInstance().generatePlansDataMap(false);
                        activateTvEvent.putAll(AnalyticsManager.getInstance().generateGenericUserMap(null));
                        AnalyticsUtils.getInstance().trackEventForCleverTap("activate_TV_initiated", activateTvEvent);
                        Bundle activateDeviceBundle = new Bundle();
                        activateDeviceBundle.putString(NavigationConstants.TITLE, getContext().getResources().getString(R.string.activate_device));
                        activateDeviceBundle.putString(NavigationConstants.PAGE_TYPE, PageType.Content.getValue());
                        activateDeviceBundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.ACTIVATE_DEVICE.getValue());
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.ACTIVATE_DEVICE, activateDeviceBundle);

                        break;

                    case APP_SETTINGS:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.APP_SETTINGS, null);
                        break;

                    case VIDEO_QUALITY:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.VIDEO_QUALITY, null);
                        break;

                    case OFFLINE_VIDEO:
                        // Downloads open only for a signed-in user. Otherwise a toast is shown,
                        // using the tapped view's context cast to FragmentActivity.
                        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                        if (preferenceManager.getLoggedUser() != null) {
                            Bundle downloadsBundle = new Bundle();
                            downloadsBundle.putString(NavigationConstants.TITLE, getResources().getString(R.string.my_downloads));
                            downloadsBundle.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
                            downloadsBundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.OFFLINE_VIDEO.getValue());
                            NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, downloadsBundle);
                        } else {
                            Toast.makeText(((FragmentActivity) view.getContext()), getActivity().getResources().getString(R.string.Please_sign_in_to_view_your_downloads), Toast.LENGTH_LONG).show();
                        }
                        break;

                    // Under MainActivity a separate list activity shows the sessions and receives
                    // streamPollKey. Under LoadScreenActivity this fragment reloads its own list
                    // as ACTIVE_SCREEN instead.
                    case ACTIVE_SCREENS:
                        if (getActivity() instanceof MainActivity) {
                            NavigationUtils.openListActivity(getActivity(), ListType.ACTIVE_SCREEN, null, "", 29, streamPollKey);
                        } else if (getActivity() instanceof LoadScreenActivity) {
                            loadData(ListType.ACTIVE_SCREEN);
                        }
                        break;

                    case INSERT_PASSWORD:
                        openInsertPasswordDialog();
                        break;


                    // Opens the profile menu in a new list activity with the settings origin and
                    // an empty poll key.
                    case MY_PROFILE:
                        NavigationUtils.openListActivity(getActivity(), ListType.PROFILE_MENU, activePackagesResponse, NavigationConstants.NAV_FROM_SETTINGS, 29, "");
                        break;

                    case MY_SWAG_UPLOADS:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.MY_SWAG_UPLOADS, null);
                        break;

                    case COMPLAIANCE_REPORT:
                        // Compliance, FAQ and grievance pages share the offline check. FAQ sends
                        // its analytics event only after the check passes.
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebView(getActivity(), NavigationConstants.COMPLAIANCE_REPORT, null);
                        break;
                    case FAQ:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AnalyticsUtils.getInstance().trackEventForCleverTap("faq", AnalyticsManager.getInstance().generatePlansDataMap(false));
                        NavigationUtils.openWebView(getActivity(), NavigationConstants.FAQ, null);
                        break;
                    case GRIEVANCE_REDRESSAL:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        NavigationUtils.openWebView(getActivity(), NavigationConstants.GRIEVANCE_REDRESSAL, null);
                        break;

                    // Flips the stored dayMode flag and applies the opposite AppCompat night mode.
                    // FromAccountPage is stored first. The player is closed before recreate()
                    // rebuilds the activity with the new theme.
                    case DAY_NIGHT_MODE:
                        preferences.setBooleanPreference("FromAccountPage", true);
                        if (preferences.getBooleanPreference("dayMode")) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                            preferences.setBooleanPreference("dayMode", false);
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                            preferences.setBooleanPreference("dayMode", true);
                        }
                        ((MainActivity) getActivity()).closePlayer();
                        getActivity().recreate();
                        break;

                    case REDEEM_VOUCHER:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).launchRedeemVoucherScreen();
                        }
                        break;

                    case VIEW_LANGUAGES:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).launchLanguagesScreen(false);
                        }
                        break;

                    case MY_QUESTIONS:
                        NavigationUtils.openScreen(getActivity(), ScreenType.MY_QUESTIONS, "settings");
                        break;

                    case CLOSED_CAPTION:
                        // Toggles the stored caption flag, then reloads SETTINGS_MENU so the row
                        // can show the new state.
                        if (preferences.enableCC("enableCC")) {
                            preferences.enableCC("enableCC", false);
                        } else {
                            preferences.enableCC("enableCC", true);
                        }
                        loadData(ListType.SETTINGS_MENU);
                        break;

                    // Resets the toolbar and logs the analytics event before the content filter
                    // screen opens, titled with a fixed string.
                    case CONTENT_FILTER:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(false, "", false, null);
                        }
                        AnalyticsUtils.getInstance().trackEventForCleverTap("filter_channel_partner", AnalyticsManager.getInstance().generateGenericUserMap(null));
                        Bundle contentFilterBundle = new Bundle();
                        contentFilterBundle.putString(NavigationConstants.TITLE, "Content Filter");
                        contentFilterBundle.putString(NavigationConstants.PAGE_TYPE, PageType.Content.getValue());
                        contentFilterBundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.CONTENT_FILTER.getValue());
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.CONTENT_FILTER, contentFilterBundle);
                        break;

                    // Payments are launched by MainActivity itself; other hosts ignore the row.
                    // onResume reloads the settings list after a return from PAYMENTS.
                    case PAYMENTS:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).launchPaymentScreen();
                        }
                        break;

                    case PAYMENT_METHOD:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.SAVED_CARDS, null);
                        break;

                }
        }
    };

    /**
     * Key for the active-sessions request. It comes from the arguments and, when blank, from
     * MainActivity in onAttach; a null value stays null.
     */
    private String streamPollKey = "";
    /**
     * Retry handler: it shows the list area and progress again and reloads whatever ListType this
     * fragment was created with.
     */
    ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onRetryClicked() {
            showContentLayout(true);
            setProgressVisible(true);
            loadData(type);
        }
    };

    public ListFragment() {
        // Required empty public constructor
    }

    /**
     * Copies only three entries from the caller's bundle: the package list, NAV_FROM and
     * streamPollKey. With a null bundle only the ListType is stored, and navFrom and streamPollKey
     * then keep their empty defaults.
     */
    public static ListFragment newInstance(ListType type, Bundle activePackages) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        if (activePackages != null) {
            args.putParcelableArrayList("activePackagesResponse", activePackages.getParcelableArrayList("activePackagesResponse"));
            args.putString(NavigationConstants.NAV_FROM, activePackages.getString(NavigationConstants.NAV_FROM));
            args.putString("streamPollKey", activePackages.getString("streamPollKey"));
        }
        args.putSerializable(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads all arguments before any view exists, so onCreateView and loadData find type, navFrom,
     * streamPollKey and the packages ready. type must be set through newInstance, because the
     * switch below cannot take a null value.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).hideKeyBoard();
            else if (getActivity() instanceof LoadScreenActivity)
                ((LoadScreenActivity) getActivity()).hideKeyBoard();
        }
        // The host activity must implement TitleHost. This cast throws ClassCastException
        // otherwise, and onResume uses the callback to set the title.
        fragmentCallback = (TitleHost) activity;
        resources = activity.getResources();
        if (getArguments() != null) {
            type = (ListType) getArguments().getSerializable(TYPE);
            // Replaces the default empty list with the list from the arguments, which can be null
            // if the stored value was null.
            if (getArguments().containsKey("activePackagesResponse")) {
                activePackagesResponses = getArguments().getParcelableArrayList("activePackagesResponse");
            }
            // A non-empty package list is stored as LoadScreenActivity.selectedItems, the same
            // list object, so the click listener can later put it into passedData.
            if (getActivity() instanceof LoadScreenActivity) {
                if (activePackagesResponses != null) {
                    if (activePackagesResponses.size() > 0) {
                        ((LoadScreenActivity) getActivity()).selectedItems = activePackagesResponses;
                    }
                }
            }
            if (getArguments().containsKey(NavigationConstants.NAV_FROM))
                navFrom = getArguments().getString(NavigationConstants.NAV_FROM);
            if (getArguments().containsKey("streamPollKey"))
                streamPollKey = getArguments().getString("streamPollKey");

            // Only a blank, non-null key falls back to the key held by MainActivity; a key given
            // in the arguments is kept.
            if (this.streamPollKey != null && this.streamPollKey.trim().length() == 0) {
                if (getActivity() != null) {
                    if (getActivity() instanceof MainActivity) {
                        this.streamPollKey = ((MainActivity) getActivity()).getStreamPollKey();
                    }
                }
            }
        }

        mactivity = getActivity();
        // Types without a case, such as MAIN_MENU, keep the empty title, and onResume then leaves
        // the host's title alone. ACTIVE_SCREEN uses a fixed English string instead of a resource.
        switch (type) {

            case PROFILE_MENU:
                title = resources.getString(R.string.profile_information);
                break;

            case ACCOUNT_MENU:
                title = resources.getString(R.string.my_account);
                break;

            case SETTINGS_MENU:
                title = getActivity().getString(R.string.action_settings);
                break;

            case INFO_MENU:
                title = resources.getString(R.string.info);
                break;
            case HELP_OPTIONS:
                title = resources.getString(R.string.help);
                break;
            case ACTIVE_SCREEN:
                title = "Active Screens";
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the list layout and binds its views, then starts the first load of type. It also
     * wires the sign-in header, the sign-out button and the profiles arrow, and positions the
     * version block.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.list_fragment, container, false);

        accountHeaderLayout = view.findViewById(R.id.account_header_layout);
        userIconText = view.findViewById(R.id.user_text_icon);
        user_name = view.findViewById(R.id.user_name);
        userIcon = view.findViewById(R.id.user_icon);
        rightArrow = view.findViewById(R.id.rightArrow);

        userProfilesLayout = view.findViewById(R.id.user_profiles_layout);

        recyclerView = view.findViewById(R.id.fragment_recycler_view);

        mProgressBar = view.findViewById(R.id.progressBar);
        // The list is a vertical LinearLayoutManager list, and fixed size lets RecyclerView skip
        // re-measuring itself when the adapter changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SignOutButton = view.findViewById(R.id.SignOutButton);
        devicedetails_textView = view.findViewById(R.id.devicedetails_text);

        preferences = Preferences.instance(getActivity());
        // A new view starts with no sign-out pending, even if an earlier view was destroyed during
        // one.
        signoutInProgress = false;

        versionTextView = view.findViewById(R.id.version_text);
        versionInfoLayout = view.findViewById(R.id.versionInfoLayout);

        // Version and device text are filled in but hidden in both branches. A failure while
        // building the device text also just hides the view.
        versionTextView.setText(mactivity.getResources().getString(R.string.version) + "  1.1(5)");
        if (mactivity instanceof MainActivity) {
            versionTextView.setVisibility(View.GONE);
            if (devicedetails_textView != null) {
                try {
                    devicedetails_textView.setText(mactivity.getResources().getString(R.string.device) + "  " + DeviceUtils.deviceManufacturer + ", " + DeviceUtils.os_version);
                    devicedetails_textView.setVisibility(View.GONE);
                } catch (Exception e) {
                    devicedetails_textView.setVisibility(View.GONE);
                }
            }
        } else {
            versionTextView.setVisibility(View.GONE);
            if (devicedetails_textView != null)
                devicedetails_textView.setVisibility(View.GONE);
        }

        // An empty listener makes the panel clickable, so taps on it are consumed by the panel
        // instead of passing to views behind it.
        userProfilesLayout.setOnClickListener(v -> {

        });
        // The arrow toggles the profiles panel between VISIBLE and GONE, the same toggle as
        // showHideProfiles.
        rightArrow.setOnClickListener(v -> {
            if (userProfilesLayout.getVisibility() == View.VISIBLE) {
                userProfilesLayout.setVisibility(View.GONE);
            } else {
                userProfilesLayout.setVisibility(View.VISIBLE);

            }
        });
        bindViews(view);

        CustomLog.e("Listtype", "********" + type.getValue());
        // First load of the list for the type read in onAttach; loadData returns at once if the
        // fragment is not added.
        loadData(type);

        // Captured by the header and sign-out listeners below and used for the margin choice at
        // the end of this method.
        PreferenceManager utilPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

        accountHeaderLayout.setOnClickListener(new View.OnClickListener() {
            // Only a signed-out user is sent to sign-in, started for a result with request code
            // 15. A tap while signed in does nothing.
            @Override
            public void onClick(View v) {
                if (utilPreferenceManager.getLoggedUser() == null) {
                    Intent intent = new Intent(getActivity(), LoadScreenActivity.class);
                    intent.putExtra(NavigationConstants.SCREEN_TYPE, ScreenType.SIGNIN);
                    intent.putExtra(NavigationConstants.NAV_FROM, NavigationConstants.NAV_FROM_SETTINGS);
                    startActivityForResult(intent, 15);
                }
            }
        });
        SignOutButton.setOnClickListener(new View.OnClickListener() {

            // A lighter sign-out than logOut: it calls the SDK logout, and on success clears the
            // logged user and preferred languages, syncs downloads and restarts. It does not stop
            // Cast playback, remove offline downloads or reset the other preferences.
            @Override
            public void onClick(View v) {
                mProgressBar.setVisibility(View.VISIBLE);
                signoutInProgress = true;
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext())
                        .getUserManager()
                        .logout(new UserManager.UserCallback<String>() {
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                CustomLog.e("message : ", error.getMessage());
                                signoutInProgress = false;
                                if (getActivity() == null) return;
                                mProgressBar.setVisibility(View.GONE);
                                Toast.makeText(mactivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String user) {
                                AnalyticsUtils.getInstance().trackEventForCleverTap("signout", AnalyticsManager.getInstance().generatePlansDataMap(true));
                                AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("signout", AnalyticsManager.getInstance().generateSignOutMap(null, false));
                                CustomLog.e("message : ", user);
                                mProgressBar.setVisibility(View.GONE);
                                FirebaseCrashlytics.getInstance().setUserId("");
                                signoutInProgress = false;
                                FirebaseCrashlytics.getInstance().setUserId("");
                                if (utilPreferenceManager != null) {
                                    // The user id is read before setLoggedInUser("") clears the
                                    // user, so the download sync still gets the old id. For user
                                    // id 42 it is "42"; with no stored user it is "".
                                    User userObj = utilPreferenceManager.getLoggedUser();

                                    String userId = "";
                                    if (userObj != null) {
                                        userId = userObj.getUserId() + "";
                                    }

                                    if (getActivity() != null)
                                        DownloadUtils.syncDownloads(((OTTApplication) getActivity().getApplication()), userId);
                                    utilPreferenceManager.setLoggedInUser("");
                                    utilPreferenceManager.setPreferedLanguages("");

                                }
                                FirebaseCrashlytics.getInstance().setUserId("");
                                // The restart is skipped if the fragment lost its activity while
                                // the request ran.
                                if (getActivity() == null) return;
                                launchMainActivity();


                            }
                        });

            }
        });
        preferences = Preferences.instance(getContext());
        // With a single display language the code is fixed to "ENG"; otherwise it comes from the
        // application, when the application instance exists.
        if(ClientConfiguration.isSupportMultipleDisplayLanguages) {
            if (OTTApplication.getInstance() != null)
                displayLanguage = OTTApplication.getInstance().getDisplayLanguage();
        }else{
            displayLanguage="ENG";
        }

        // Pins the version block to the bottom centre. Signed-out users get the larger 120 margin
        // instead of 70, and the layout params are rebuilt on each view creation.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (utilPreferenceManager.getLoggedUser() != null) {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_default_70);
        } else {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_default_120);
        }

        versionInfoLayout.setLayoutParams(layoutParams);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * On the profile-information screen, the host's select-all view is hidden when this fragment
     * pauses; onResume shows it again.
     */
    @Override
    public void onPause() {
        if (title.equals(resources.getString(R.string.profile_information))) {
            ((LoadScreenActivity) getActivity()).selectAllView.setVisibility(View.GONE);
        }
        super.onPause();
    }

    /**
     * Runs a sequence of independent refresh checks that use screenType, the field last set by a
     * tap, to reload the list the user may have changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).hideKeyBoard();
            else if (getActivity() instanceof LoadScreenActivity)
                ((LoadScreenActivity) getActivity()).hideKeyBoard();
        }
        // On the profile-information screen, the host's select-all view is shown and opens the
        // user profile. Because screenType is set to USER_PROFILE first, the return from that
        // screen is detected below.
        if (title.equals(resources.getString(R.string.profile_information))) {

            ((LoadScreenActivity) getActivity()).selectAllView.setVisibility(View.VISIBLE);
            ((LoadScreenActivity) getActivity()).selectAllView.setOnClickListener(v -> {
                Bundle passedData = new Bundle();
                screenType = ScreenType.USER_PROFILE;
                passedData.putString(NavigationConstants.NAV_FROM, NavigationConstants.NAV_FROM_SETTINGS);
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILE, passedData);
            });

        }

        // Skipped for a blank title, so hosts of untitled lists keep their own title.
        if (title != null && title.trim().length() > 0)
            fragmentCallback.setTitle(title);

        // One-shot refresh after the account web page: awaitingResult was raised by the ACCOUNT
        // row and is cleared here, so a later resume does not fetch again. The plans are
        // re-fetched only when no sign-out was confirmed.
        if (getActivity() instanceof LoadScreenActivity && ((LoadScreenActivity) getActivity()).awaitingResult && screenType == ScreenType.ACCOUNT) {
            screenType = ScreenType.ACCOUNT;
            ((LoadScreenActivity) getActivity()).awaitingResult = false;

            if (!signOut) {
                signOut = false;
                getActivePlans();
            }
        }

        // Java groups this as (LoadScreenActivity host, awaitingPayment and USER_PROFILE) or
        // UPDATE_MOBILE or PROFILE_EMAIL. So the last two screen types pass without the host and
        // flag tests. getUserobject then reloads the matching list.
        if (getActivity() instanceof LoadScreenActivity && ((LoadScreenActivity) getActivity()).awaitingPayment && screenType == ScreenType.USER_PROFILE
                || screenType == ScreenType.UPDATE_MOBILE || screenType == ScreenType.PROFILE_EMAIL) {
            ((LoadScreenActivity) getActivity()).awaitingPayment = false;
            getUserobject();
        }


        // After a return from the profile menu under MainActivity, or from payments or device
        // activation under any host, the settings list is reloaded so it reflects the new user
        // state.
        if ((getActivity() instanceof MainActivity && screenType == ScreenType.MY_PROFILE) || screenType == ScreenType.PAYMENTS || screenType == ScreenType.ACTIVATE_DEVICE)
            loadData(ListType.SETTINGS_MENU);


        // The settings list under MainActivity is also reloaded while the bottom bar is visible
        // and the account header is hidden.
        if (title != null && title.equalsIgnoreCase(getActivity().getString(R.string.action_settings)) && getActivity() != null)
            if (getActivity() instanceof MainActivity)
                if (((MainActivity) getActivity()).isBottomBarVisible() && !((MainActivity) getActivity()).isAccountHeaderVisible())
                    loadData(ListType.SETTINGS_MENU);
    }

    /**
     * Fills the list for the given type. Settings, main menu and active screens fetch from the SDK
     * first, while the account, profile, info and help menus are built at once from stored data. A
     * fragment that is not added does nothing.
     */
    private void loadData(final ListType type) {
        if (!isAdded())
            return;
        ApiUtils.Companion apiUtils = ApiUtils.Companion;
        PreferenceManager utilPreferenceManager = apiUtils.getUtilPreferenceManager(OTTApplication.getContext());

        switch (type) {
            // Both types fetch the user with the progress bar showing and then build the list for
            // the type passed in, not for the field.
            case SETTINGS_MENU:
            case MAIN_MENU:
                mProgressBar.setVisibility(View.VISIBLE);
                apiUtils.getOTTSdkInstance(OTTApplication.getContext())
                        .getUserManager()
                        .getUserInfo(new UserManager.UserCallback<User>() {
                            // On failure the list still loads, from the user cached in preferences
                            // when one exists, otherwise in the signed-out state with the sign-in
                            // title in the toolbar.
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                // The fragment may be detached or gone when the callback arrives;
                                // then nothing is touched.
                                if (getActivity() == null || !isAdded())
                                    return;
                                mProgressBar.setVisibility(View.GONE);
                                if (mactivity instanceof MainActivity)
                                    ((MainActivity) mactivity).updateToolBar(true, getResources().getString(R.string.nav_signin_signup_title), true, null);
                                updateLoginView(getResources().getString(R.string.nav_signin_signup_title), true);
                                mAdapter = new RecyclerViewAdapter(mactivity, type, null, navFrom, false, null);

                                if (utilPreferenceManager != null && utilPreferenceManager.getLoggedUser() != null) {
                                    User userObj = utilPreferenceManager.getLoggedUser();
                                    if (mactivity instanceof MainActivity)
                                        ((MainActivity) mactivity).updateToolBar(true, userObj.getName(), false, null);
                                    updateLoginView(userObj.getName(), true);
                                    mAdapter = new RecyclerViewAdapter(mactivity, type, userObj, navFrom, false, null);
                                } else {
                                    if (mactivity instanceof MainActivity)
                                        ((MainActivity) mactivity).updateToolBar(true, getResources().getString(R.string.nav_signin_signup_title), true, null);
                                    updateLoginView(getResources().getString(R.string.nav_signin_signup_title), true);
                                    mAdapter = new RecyclerViewAdapter(mactivity, type, null, navFrom, false, null);
                                }
                                showContentLayout(true);
                                recyclerView.setAdapter(mAdapter);
                                mAdapter.setItemClickListener(itemClickListener);
                            }

                            // Chooses the display name, rebuilds the profiles panel when
                            // supported, then updates the toolbar and the list with the fresh
                            // user.
                            @Override
                            public void onSuccess(User user) {
                                if (getActivity() == null || !isAdded())
                                    return;

                                ((MainActivity) getActivity()).goldPlanUserVerification(user);

                                // Name order: full first and last name, then first name only, last
                                // name only, the name field, and finally the e-mail. For example,
                                // first "Ana" with a blank last name gives "Ana", and all four
                                // blank gives the e-mail.
                                if (user.getFirstName() != null && user.getFirstName().trim().length() > 0 && user.getLastName() != null && user.getLastName().trim().length() > 0)
                                    userName = user.getFirstName() + " " + user.getLastName();
                                else if (user.getFirstName() != null && user.getFirstName().trim().length() > 0)
                                    userName = user.getFirstName();
                                else if (user.getLastName() != null && user.getLastName().trim().length() > 0)
                                    userName = user.getLastName();
                                else if (user.getName() != null && user.getName().trim().length() > 0)
                                    userName = user.getName();
                                else
                                    userName = user.getEmail();

                                String imageUrl = null;
                                // With profiles supported, the panel is rebuilt on every load. If
                                // the user's active profile id matches an entry, that entry's name
                                // replaces userName and its non-blank image URL goes to the
                                // toolbar. For example, active id 3 and an entry with id 3 named
                                // "Kids" shows "Kids".
                                if (Constants.IS_USER_PROFILES_SUPPORTED) {
                                    loadUserProfilesData(user.getProfileParentalDetails());
                                    if (user.getProfileParentalDetails() != null && user.getProfileId() != null) {

                                        int selectedProfileId = user.getProfileId();
                                        CustomLog.d("DEBUG", "selectedProfileId + " + selectedProfileId);
                                        for (User.ProfileParentalDetails profileParentDetails : user.getProfileParentalDetails()) {
                                            if (profileParentDetails.getProfileId() == selectedProfileId) {
                                                CustomLog.d("DEBUG", "profileParentDetails.getProfileId() + " + profileParentDetails.getProfileId());
                                                CustomLog.d("DEBUG", "profileParentDetails.getName() + " + profileParentDetails.getName());
                                                userName = profileParentDetails.getName();
                                                if (profileParentDetails.getImageUrl() != null && !(profileParentDetails.getImageUrl().trim().isEmpty())) {
                                                    CustomLog.d("DEBUG", "profileParentDetails.getImageUrl() + " + profileParentDetails.getImageUrl());
                                                    imageUrl = profileParentDetails.getImageUrl();
                                                }
                                            }
                                        }
                                    }
                                }
                                if (mactivity instanceof MainActivity)
                                    ((MainActivity) mactivity).updateToolBar(true, userName, false, imageUrl);
                                updateLoginView(userName, true);
                                mProgressBar.setVisibility(View.GONE);
                                showContentLayout(true);
                                mAdapter = new RecyclerViewAdapter(mactivity, type, user, navFrom, false, null);
                                recyclerView.setAdapter(mAdapter);
                                mAdapter.setItemClickListener(itemClickListener);
                            }
                        });
                break;

            // No request: the adapter gets the first active package when there is one, otherwise
            // the logged user from preferences.
            case ACCOUNT_MENU:
                mProgressBar.setVisibility(View.GONE);
                mAdapter = new RecyclerViewAdapter(mactivity, type, activePackagesResponses.size() > 0 ? activePackagesResponses.get(0) : utilPreferenceManager.getLoggedUser(), navFrom, false, null);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setItemClickListener(itemClickListener);
                break;

            // Built from the user stored in preferences, so it shows whatever the last fetch
            // saved.
            case PROFILE_MENU:
                mProgressBar.setVisibility(View.GONE);
                mAdapter = new RecyclerViewAdapter(mactivity, type, utilPreferenceManager.getLoggedUser(), navFrom, false, null);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setItemClickListener(itemClickListener);
                break;

            // INFO_MENU falls through to HELP_OPTIONS; both build a static list with no data
            // object.
            case INFO_MENU:

            case HELP_OPTIONS:
                mProgressBar.setVisibility(View.GONE);
                mAdapter = new RecyclerViewAdapter(mactivity, type, null, navFrom, false, null);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setItemClickListener(itemClickListener);
                break;

            // Fetches the active stream sessions for streamPollKey. A failure only shows the error
            // toast. An empty list shows the typed retry state with the not-found title, and a
            // non-empty list becomes the adapter data.
            case ACTIVE_SCREEN:
                mProgressBar.setVisibility(View.VISIBLE);
                apiUtils.getOTTSdkInstance(OTTApplication.getContext())
                        .getUserManager()
                        .getActiveStreamSessions(streamPollKey, new UserManager.UserCallback<List<ActiveStreamSessions>>() {
                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                if (getActivity() == null) return;
                                mProgressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onSuccess(List<ActiveStreamSessions> user1) {
                                if (getActivity() == null) return;
                                if (user1.size() > 0) {
                                    mProgressBar.setVisibility(View.GONE);
                                    mAdapter = new RecyclerViewAdapter(mactivity, type, user1, navFrom, false, null);
                                    recyclerView.setAdapter(mAdapter);
                                    mAdapter.setItemClickListener(itemClickListener);
                                } else {
                                    showTypedRetryState(true, "",
                                            getString(R.string.error_active_screens_not_found_title), ScreenType.ACTIVE_SCREENS, null);
                                }
                            }
                        });
                break;
        }


    }

    /**
     * Rebuilds the profiles panel from scratch. Removing the old children first keeps repeated
     * loads from duplicating rows. One row is added per profile, then the divider, exit and manage
     * buttons; with a null list only those three views are added.
     */
    private void loadUserProfilesData(List<User.ProfileParentalDetails> profileParentDetailsList) {
        if (userProfilesLayout != null) {
            if (userProfilesLayout.getChildCount() > 0) {
                userProfilesLayout.removeAllViews();
            }
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (profileParentDetailsList != null) {
            for (User.ProfileParentalDetails profileParentDetails : profileParentDetailsList) {
                CustomLog.d("DEBUG", "profiles " + profileParentDetails.getName());
                // Inflated with no parent, so the row keeps the layout's default parameters until
                // addView attaches it.
                View profileItemView = inflater.inflate(R.layout.item_user_profile_setting_page, null);
                AppCompatImageView profileIconView = profileItemView.findViewById(R.id.profile_icon);
                AppCompatImageView profileLockIconView = profileItemView.findViewById(R.id.profile_lock);
                AppCompatTextView profileNameView = profileItemView.findViewById(R.id.profile_name);
                // A blank or null name leaves the layout's default text.
                if (profileParentDetails.getName() != null && !(profileParentDetails.getName().trim().isEmpty()))
                    profileNameView.setText(profileParentDetails.getName());

                // A non-blank image path is resolved to an absolute URL through the media catalog
                // and loaded with Glide, center-cropped and then rounded. The default icon is
                // shown while it loads and if it fails; a blank path keeps the layout's own icon.
                if (profileParentDetails.getImageUrl() != null && !(profileParentDetails.getImageUrl().trim().isEmpty())) {
                    Glide.with(getActivity()).load(
                                    ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(profileParentDetails.getImageUrl())
                            )

                            .placeholder(R.drawable.ic_user_profile_default)
                            .error(R.drawable.ic_user_profile_default)
                            .transform(new CenterCrop(), new RoundedCorners((int) getActivity().getResources().getDimension(R.dimen.margin_default_2)))

                            .into(profileIconView);
                }
                // The lock icon appears only when the flag is exactly true; a null flag counts as
                // unlocked.
                if (profileParentDetails.getProfileLockActive() != null && profileParentDetails.getProfileLockActive() == true) {
                    CustomLog.d("DEBUG", "profiles " + profileParentDetails.getProfileLockActive());
                    profileLockIconView.setVisibility(View.VISIBLE);
                }

                profileItemView.setTag(profileParentDetails);

                // The lambda captures this row's profile, so each row activates its own profile.
                profileItemView.setOnClickListener(v -> {
                    activateProfile(profileParentDetails);
                });
                userProfilesLayout.addView(profileItemView);
            }
        }
        /*Logic to add layout for Exit Profiles and Manage profiles Button*/
        View dividerItem = inflater.inflate(R.layout.user_profiles_divider_item, null);

        View exitProfileView = inflater.inflate(R.layout.simple_button_item, null);
        AppCompatTextView exitButtonView = exitProfileView.findViewById(R.id.button);
        exitButtonView.setText(getActivity().getResources().getString(R.string.exit_profiles_text));
        exitButtonView.setTextColor(getActivity().getResources().getColor(R.color.user_profile_title_color));
        // Exit opens the profiles chooser, which finishes the current activity. Under MainActivity
        // the panel is closed and the host's open flag cleared.
        exitButtonView.setOnClickListener(v -> {
            launchUserProfilesPage();
            if (getActivity() instanceof MainActivity) {
                userProfilesLayout.setVisibility(View.GONE);
                ((MainActivity) getActivity()).isProfilesOpen = false;
            }
        });

        View manageProfileView = inflater.inflate(R.layout.simple_button_item, null);
        AppCompatTextView manageButtonView = manageProfileView.findViewById(R.id.button);
        manageButtonView.setText(getActivity().getResources().getString(R.string.manage_profiles_btn_text));
        manageButtonView.setTextColor(getActivity().getResources().getColor(R.color.user_profile_title_color));
        // Manage shows progress, closes the panel under MainActivity and opens the auto-login web
        // page for profiles, which hides the progress again.
        manageButtonView.setOnClickListener(v -> {
            setProgressVisible(true);
            if (getActivity() instanceof MainActivity) {
                userProfilesLayout.setVisibility(View.GONE);
                ((MainActivity) getActivity()).isProfilesOpen = false;
            }
            launchWebviewForUsrProfiles();
        });

        userProfilesLayout.addView(dividerItem);
        userProfilesLayout.addView(exitProfileView);
        userProfilesLayout.addView(manageProfileView);


    }

    /**
     * Upper-cases only the first character and keeps the rest as is, so "settings" becomes
     * "Settings" and "tV" becomes "TV". val must be non-null and at least one character long.
     */
    public static String capitaliseOnlyFirstLetter(String val) {
        return val.substring(0, 1).toUpperCase() + val.substring(1);
    }

    /**
     * Full sign-out after the confirmation dialog. The list is rebuilt with the fifth adapter flag
     * set to true before the request. On success it stops Cast playback, removes offline
     * downloads, clears the stored session and settings, signs out of social logins and restarts
     * at the splash screen.
     */
    private void logOut() {
        ApiUtils.Companion apiUtils = ApiUtils.Companion;
        PreferenceManager utilPreferenceManager = apiUtils.getUtilPreferenceManager(OTTApplication.getContext());
        mAdapter = new RecyclerViewAdapter(mactivity, type, activePackagesResponses.size() > 0 ? activePackagesResponses.get(0) : utilPreferenceManager.getLoggedUser(), navFrom, true, null);
        recyclerView.setAdapter(mAdapter);
        Preferences preferences = Preferences.instance(getActivity());
        mProgressBar.setVisibility(View.VISIBLE);
        // The user map is built before the logout request and the later clearing of preferences;
        // the success callback sends it with the sign-out event.
        HashMap usermap = AnalyticsManager.getInstance().generateUserDataMap(null, true);
        apiUtils.getOTTSdkInstance(OTTApplication.getContext())
                .getUserManager()
                .logout(new UserManager.UserCallback<String>() {
                    // On failure only the progress bar and a toast change; the stored user and
                    // preferences are left as they were.
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        CustomLog.e("message : ", error.getMessage());
                        signoutInProgress = false;
                        if (getActivity() == null) return;
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(mactivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String user) {

                        AnalyticsUtils.getInstance().trackEventForCleverTap("signout", usermap);
                        AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("signout", AnalyticsManager.getInstance().generateSignOutMap(null, false));
                        AnalyticsManager.getInstance().generateUserDataMap(null);
                        CustomLog.e("message : ", user);
                        mProgressBar.setVisibility(View.GONE);

                        FirebaseCrashlytics.getInstance().setUserId("");
                        if (AnalyticsUtils.getInstance() != null) {
                            AnalyticsUtils.getInstance().resetUserId();
                        }
                        // Everything below, including the restart, is skipped if the activity is
                        // gone or already finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            boolean hasPlayServices = false;
                            // Cast is checked only when the build supports it. Any exception from
                            // the Cast framework is swallowed so that it cannot stop the rest of
                            // the sign-out.
                            if (DownloadUtils.chromecastSupported)
                                hasPlayServices = CommonUtils.isCastAvailable(getActivity());
                            OttLog.error("hasPlayServices", "++++++++++=" + hasPlayServices);
                            try {
                                if (hasPlayServices) {
                                    CastContext mCastContext = CastContext.getSharedInstance(mactivity);
                                    CastSession mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
                                    if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                                        if (mCastSession.getRemoteMediaClient().isPlaying()) {
                                            ChromeCastUtils.stopChromecast(mCastSession);
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                                //NA
                            }

                            // Removes every tracked offline download. The count is read once
                            // before the loop, and each removal has its own try so one failing
                            // item does not stop the others.
                            if (Configurations.enableOfflineDownloads) {
                                try {
                                    SparseArray<OfflineDownloadData> offlineContentList = DownloadTracker.offlineDataByHash;
                                    if (offlineContentList != null && offlineContentList.size() > 0) {
                                        for (int i = 0, len = offlineContentList.size(); i < len; i++) {
                                            try {
                                                DownloadTracker downloadTracker = ((OTTApplication) (getActivity().getApplication())).getDownloadTracker();
                                                if (downloadTracker != null)
                                                    downloadTracker.removeDownload(offlineContentList.valueAt(i));
                                            } catch (Exception e) {
                                                //NA
                                            }
                                        }


                                    }
                                } catch (Exception e) {
                                    //NA
                                }
                            }
                            // The user id is read before setLoggedInUser("") clears the user, so
                            // the download sync gets the old id. The cached menus are cleared as
                            // well.
                            if (utilPreferenceManager != null) {
                                User userObj = utilPreferenceManager.getLoggedUser();
                                String userId = "";
                                if (userObj != null) {
                                    userId = userObj.getUserId() + "";
                                }
                                if (getActivity() != null) {
                                    OTTApplication application = (((OTTApplication) (getActivity().getApplication())));
                                    if (Configurations.enableOfflineDownloads) {
                                        DownloadUtils.syncDownloads(application, userId);
                                    }
                                }
                                utilPreferenceManager.setLoggedInUser("");
                                utilPreferenceManager.setPreferedLanguages("");
                                utilPreferenceManager.getConfigurationData().setMenus(null);
                            }
                            // With several display languages, both preference stores go back to
                            // "ENG".
                            if (ClientConfiguration.isSupportMultipleDisplayLanguages) {
                                preferences.setDisplayLanguage("ENG");
                                if(utilPreferenceManager!=null) {
                                    utilPreferenceManager.setDisplayLanguage("ENG");
                                }
                            }
                            // Preferences go back to their signed-out values: the install-referrer
                            // flag, last channel, captions on, the age and gender pop-up, a zero
                            // expiry and no chosen audio.
                            Preferences.instance(requireContext()).setBooleanPreference(Preferences.IS_INSTALL_REFERRER, false);

                            FirebaseCrashlytics.getInstance().setUserId("");
                            AnalyticsUtils.getInstance().updateProfileToLogOut(getActivity());
                            preferences.setStringPreference("lastchannel", "");
                            preferences.enableCC("enableCC", true);
                            preferences.setAgeGenderPopUp(true);
                            preferences.setAfterDarkExpiry(0L);
                            preferences.setSelectedAudioByUser("");
                            ((MainActivity) getActivity()).signoutSocialLogins();
                            ((MainActivity) getActivity()).clearPlayerSavedObjects();
                            launchMainActivity();
                        }

                    }
                });


    }

    /**
     * The error layout and the list are shown as opposites; a call made before the view exists
     * only changes the error layout.
     */
    public void showContentLayout(boolean show) {
        setErrorLayoutVisible(!show);
        if (recyclerView != null)
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Adapts an ErrorCallback to the lambda that showRetryState takes; the callback runs only when
     * retry is pressed.
     */
    public void showErrorLayout(boolean enable, String status, String msg, ErrorCallback callback) {
        showRetryState(enable, status, msg, () -> callback.onRetryClicked());
    }

    /**
     * Hides the account header whatever the message and flag are.
     */
    private void updateLoginView(String msg, boolean enable) {
        accountHeaderLayout.setVisibility(View.GONE);


    }


    /**
     * Restarts at the splash screen with the "signout" extra. The clear-task and new-task flags
     * drop the existing back stack, and the host is finished too. Nothing happens if the fragment
     * is no longer added.
     */
    private void launchMainActivity() {
        if (mactivity == null || !isAdded()) return;
        Intent intent = new Intent(mactivity, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("signout", true);
        startActivity(intent);
        mactivity.finish();

    }

    /**
     * Creates an SDK instance first if none exists, then opens the OTP screen for a password
     * update from settings.
     */
    private void launchUpdatePassword() {
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) == null) {
            OttSDK.getNewInstance(getActivity(), Device.MOBILE);
        }
        NavigationUtils.showOtpScreen(getActivity(), ScreenType.UPDATE_PASSWORD, "", false, false, 0, null, "settings");
    }


    /**
     * Shows the server message in the session-expired dialog; any button press opens sign-in from
     * settings.
     */
    private void sessionExpiredDialog(String msg) {
        HashMap<String, String> values = new HashMap<>();
        values.put("msg", msg);
        NavigationUtils.showDialog(getActivity(), DialogType.SESSION_EXPIRED_DIALOG, values, new ItemClickListener() {
            @Override
            public void itemClicked(boolean positive, int pos, int viewType) {

            }

            @Override
            public void itemClicked(boolean positive, int pos, HashMap values) {
                NavigationUtils.openScreen(getActivity(), ScreenType.SIGNIN, "settings");
            }
        });
    }

    /**
     * Fetches fresh configuration with the REST cache turned off. Success and failure both end in
     * the same restart at the splash screen.
     */
    private void getConfigurationData() {
        RestAdapter.enableCache(false);
        mProgressBar.setVisibility(View.VISIBLE);
        ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext())
                .getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        launchMainActivity();
                    }


                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        launchMainActivity();
                    }


                });

    }

    /**
     * Drops the alpha byte and formats six upper-case hex digits, so 0xFF1A2B3C becomes "#1A2B3C"
     * and 0x80000000 becomes "#000000".
     */
    private String getColorHexFromResource(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes) & 0x00ffffff;
        return String.format("#%06X", color);
    }

    /**
     * Opens the insert-password dialog with no values; only button position 1 continues to
     * password navigation.
     */
    private void openInsertPasswordDialog() {
        HashMap<String, String> values = new HashMap<>();
        NavigationUtils.showDialog(requireActivity(), DialogType.INSERT_PASSWORD_DIALOG, values, new ItemClickListener() {
            @Override
            public void itemClicked(boolean positive, int pos, int viewType) {
            }

            @Override
            public void itemClicked(boolean positive, int pos, HashMap values) {
                if (pos == 1) {
                    NavigationUtils.performPasswordNavigation(getActivity());
                }
            }
        });
    }

    /**
     * Re-fetches the user after a profile, mobile or e-mail change. The reloaded lists take the
     * user from preferences, not from this response: USER_PROFILE reloads PROFILE_MENU, while
     * UPDATE_MOBILE and PROFILE_EMAIL reload ACCOUNT_MENU.
     */
    private void getUserobject() {

        mProgressBar.setVisibility(View.VISIBLE);
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).
                getUserManager()
                .getUserInfo(new UserManager.UserCallback<User>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) return;
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(mactivity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(User user) {
                        if (getActivity() == null) return;
                        if (getActivity() instanceof MainActivity)
                            ((MainActivity) getActivity()).goldPlanUserVerification(user);

                        CustomLog.e("user", "++++++++" + user.toString());
                        if (screenType == ScreenType.USER_PROFILE)
                            loadData(ListType.PROFILE_MENU);
                        else if (screenType == ScreenType.UPDATE_MOBILE || screenType == ScreenType.PROFILE_EMAIL)
                            loadData(ListType.ACCOUNT_MENU);
                    }
                });


    }

    /**
     * Refreshes the active packages and then reloads ACCOUNT_MENU so its first row shows the new
     * first package. An empty or null result leaves the list empty, and the menu then falls back
     * to the logged user.
     */
    private void getActivePlans() {
        mProgressBar.setVisibility(View.VISIBLE);
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext())
                .getPaymentManager()
                .getActivePackages(new PaymentManager.PaymentCallback<List<ActivePackagesResponse>>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null) return;
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<ActivePackagesResponse> activePackagesResponseList) {
                        if (getActivity() == null) return;
                        mProgressBar.setVisibility(View.GONE);
                        // Clears and refills the existing list object rather than assigning a new
                        // one, so a LoadScreenActivity.selectedItems that points to the same list
                        // sees the new packages.
                        if (activePackagesResponses != null) {
                            if (activePackagesResponses.size() > 0)
                                activePackagesResponses.clear();
                        }

                        if (activePackagesResponseList != null) {
                            if (activePackagesResponseList.size() > 0)
                                activePackagesResponses.addAll(activePackagesResponseList);
                        }
                        if (getActivity() instanceof LoadScreenActivity) {
                            if (activePackagesResponses != null) {
                                if (activePackagesResponses.size() > 0)
                                    ((LoadScreenActivity) getActivity()).selectedItems = activePackagesResponses;
                            }
                        }
                        loadData(ListType.ACCOUNT_MENU);


                    }
                });
    }

    /**
     * Reports the panel state to the host; it needs the view from onCreateView.
     */
    public boolean isProfilesOpen() {
        return (userProfilesLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Same VISIBLE and GONE toggle as the arrow, exposed for the host activity.
     */
    public void showHideProfiles() {
        if (userProfilesLayout.getVisibility() == View.VISIBLE) {
            userProfilesLayout.setVisibility(View.GONE);
        } else {
            userProfilesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the active user profile. It records the analytics profile id and event first, then
     * ignores taps while the host's isClicked flag is set and schedules isClickedRunnable after
     * 1000 ms. A locked profile asks for a passcode first; an unlocked one is activated at once.
     */
    private void activateProfile(User.ProfileParentalDetails profileParentDetails) {

        // True only when the children flag is exactly true; a null flag counts as false.
        boolean isChildrenProfile = false;
        if (profileParentDetails != null) {
            if ((profileParentDetails.getChildren() != null)) {
                if (profileParentDetails.getChildren() == true) {
                    isChildrenProfile = true;
                }
            }

        }
        // The profile id is stored for analytics only when it is present and its text is not
        // blank.
        if (profileParentDetails != null && profileParentDetails.getProfileId() != null && profileParentDetails.getProfileId().toString().trim().length() > 0) {
            AnalyticsManager.getInstance().setSelectedProfileId(profileParentDetails.getProfileId().toString());
        }
        AnalyticsUtils.getInstance().trackEventForCleverTap("select_profile", AnalyticsManager.getInstance().generateProfileNameMap(isChildrenProfile, true));
        MainActivity activity = (MainActivity) getActivity();
        if (!activity.isClicked()) {
            activity.setClicked(true);
            activity.clickHandler.postDelayed(activity.isClickedRunnable, 1000);
            if (profileParentDetails.getProfileLockActive() != null && profileParentDetails.getProfileLockActive()) {
                HashMap<String, String> messageData = new HashMap<>();
                messageData.put("imageUrl", (profileParentDetails.getImageUrl() != null) ? profileParentDetails.getImageUrl() : "");
                messageData.put("profileName", (profileParentDetails.getName() != null) ? profileParentDetails.getName() : "");
                NavigationUtils.showDialog(getActivity(), DialogType.USER_PROFILE_PASSCODE_DIALOG, messageData, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean positive, int pos, int viewType) {
                    }

                    // Only a positive answer activates the profile. The passcode is read from the
                    // "PassCode" entry and stays null when that entry is missing.
                    @Override
                    public void itemClicked(boolean positive, int pos, HashMap values) {
                        if (positive) {
                            String passcode = null;

                            if (values != null && values.containsKey("PassCode")) {
                                passcode = (String) values.get("PassCode");
                            }
                            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext())
                                    .getUserManager()
                                    .activateUserProfile(profileParentDetails.getProfileId(), passcode, new UserManager.UserCallback<String>() {
                                                @Override
                                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                    CustomLog.d("DEBUG", "activate profile error : " + error.getMessage());
                                                    Toast.makeText(activity, error.getMessage() + "", Toast.LENGTH_LONG).show();

                                                }

                                                // After a successful activation the host runs
                                                // completeReferesher; a failure shows only the
                                                // server message.
                                                @Override
                                                public void onSuccess(String response) {
                                                    CustomLog.d("DEBUG", "activate profile success : " + response);
                                                    activity.completeReferesher();
                                                }
                                            }
                                    );
                        }
                    }
                });

            } else {
                // The unlocked path shows progress and hides it again in both callbacks.
                setProgressVisible(true);
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext())
                        .getUserManager()
                        .activateUserProfile(profileParentDetails.getProfileId(), null, new UserManager.UserCallback<String>() {
                                    @Override
                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                        CustomLog.d("DEBUG", "activate profile error : " + error.getMessage());
                                        Toast.makeText(activity, error.getMessage() + "", Toast.LENGTH_LONG).show();
                                        setProgressVisible(false);
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        CustomLog.d("DEBUG", "activate profile success : " + response);
                                        activity.completeReferesher();
                                        setProgressVisible(false);
                                    }
                                }
                        );

            }
        }
    }


    /**
     * Opens the user-profiles chooser with the intro origin and finishes the current activity, so
     * back does not return here.
     */
    private void launchUserProfilesPage() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), LoadScreenActivity.class);
            intent.putExtra(NavigationConstants.SCREEN_TYPE, ScreenType.USER_PROFILES);
            intent.putExtra(NavigationConstants.NAV_FROM, NavigationConstants.FROM_INTRO);
            startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * Builds the same kind of auto-login token as the ACCOUNT row, but for the manage-profiles
     * page. The theme key appears twice, first empty and then "w", before the optional lang and
     * the source. The progress bar is hidden on every path.
     */
    public void launchWebviewForUsrProfiles() {
        ApiUtils.Companion apiUtils = ApiUtils.Companion;
        String siteUrl = "";
        Configs configs = apiUtils.getUtilApplicationConfigs(OTTApplication.getContext());
        if (configs != null && configs.getSiteURL() != null) {
            siteUrl = configs.getSiteURL();
        }
        CustomLog.d("siteurl>>", siteUrl);
        if (getActivity() != null) {
            PreferenceManager preferenceManager = apiUtils.getUtilPreferenceManager(OTTApplication.getContext());
            if (preferenceManager != null) {
                String sessionId = "";
                if (preferenceManager.getSessionId() != null)
                    sessionId = preferenceManager.getSessionId();
                String deviceId = "";
                if (preferenceManager.getDeviceUniqueId() != null)
                    deviceId = preferenceManager.getDeviceUniqueId();
                String params = "";
                params = "bi===" + deviceId + "&&&" + "si===" + sessionId + "&&&" + "ci===" + preferenceManager.getYuppDeviceId();
                params = params + "&&&" + "theme===" + "";
                params = params + "&&&" + "theme===" + "w";

                if (ClientConfiguration.isSupportMultipleDisplayLanguages) {
                    params = params + "&&&" + "lang===" + displayLanguage.toLowerCase();
                }
                params = params + "&&&" + "source===" + "Account";

                String userProfilesUrl = "";
                String encodedParam = "";
                // NO_WRAP keeps the token on one line, and URL encoding escapes the Base64 '+',
                // '/' and '='.
                encodedParam = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
                try {
                    encodedParam = URLEncoder.encode(encodedParam, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    //NA
                }

                // Joins with one slash, so a site URL ending in '/' gets
                // "profiles/manage-user-profile?ut=" and any other gets
                // "/profiles/manage-user-profile?ut=".
                if (siteUrl.endsWith("/"))
                    userProfilesUrl = siteUrl + "profiles/manage-user-profile?ut=" + encodedParam;
                else
                    userProfilesUrl = siteUrl + "/profiles/manage-user-profile?ut=" + encodedParam;
                NavigationUtils.openWebViewAutoLogin(getActivity(), NavigationConstants.NAV_ACCOUNT, userProfilesUrl, true);
                setProgressVisible(false);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                setProgressVisible(false);
            }

        } else {
            setProgressVisible(false);

        }
    }

}
