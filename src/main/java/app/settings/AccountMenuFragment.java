/*
 * Shows one of several account, settings, profile, info, help or active-screen menus as a
 * RecyclerView list backed by MenuAdapter, choosing which one from the ListType argument. onAttach
 * reads the arguments and picks the title, and onCreateView binds the views, wires the account
 * header and sign-out button, then calls populateMenu. populateMenu either builds an adapter at
 * once from cached data or fetches the user, active streams or packages from the SDK managers and
 * builds the adapter in the callback. Every adapter gets the shared itemClickListener, which maps
 * the tapped item to a ScreenType and navigates, flips a preference or starts sign-out. The
 * screenType field remembers the last tapped item so onResume can refresh the list after
 * returning. Sign-out asks for confirmation, calls logout, clears local state, reloads
 * configuration and restarts at the splash screen.
 */
package app.settings;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.callbacks.RetryListener;
import app.callbacks.TitleHost;
import app.download.DownloadTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.CastHelper;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.NetworkUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import adapters.MenuAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

/**
 * Relies on ErrorPageFragment for setErrorLayoutVisible, setProgressVisible and
 * showTypedRetryState. The host activity must implement TitleHost because onAttach casts it. Many
 * branches also cast it to MainActivity or LoadScreenActivity, so some items only work under one
 * of those two hosts.
 */
public class AccountMenuFragment extends ErrorPageFragment {

    /**
     * Set once in onAttach from the "type" argument. It picks the title and the first list built
     * in onCreateView, and signOut and refreshListener reuse it to rebuild the same list.
     */
    private ListType listType;
    /**
     * Navigation source read from the arguments and passed unchanged into every MenuAdapter built
     * here; it can be null when the caller's bundle lacked the key (see newInstance).
     */
    private String sourcePage = "";
    /**
     * Filled by the user-info callback in populateMenu and then shown in the toolbar and account
     * header.
     */
    private String userDisplayName = "";
    private Resources resources;
    /**
     * The host activity cast to TitleHost in onAttach; onResume pushes the non-blank title through
     * it.
     */
    private TitleHost toolbarHost;
    /**
     * Captured in onAttach so adapters and toasts built inside SDK callbacks have an activity
     * reference; callbacks still check getActivity() before touching views.
     */
    private Activity hostActivity;
    private RecyclerView recyclerView;
    /**
     * Replaced on every list rebuild; each new instance needs setItemClickListener called again,
     * which every build site here does except the sign-out rebuild in signOut.
     */
    MenuAdapter adapter;
    /**
     * Shown only when AppConfig.showLoader is true, and hidden again by the success and failure
     * callbacks of each SDK request.
     */
    private ProgressBar progressBar2;
    /**
     * Type of the last tapped menu item, set before the click switch runs. onResume and
     * refreshUserInfo read it to decide which list to rebuild after the opened screen returns.
     */
    private ScreenType screenType;
    public boolean signOutInProgress = false;
    /**
     * Set when the user confirms the logout dialog; onResume checks it to skip reloading packages
     * after an account web page returns.
     */
    public boolean signOutConfirmed = false;
    /**
     * Passed as-is to the list activity opened for MY_PROFILE.
     */
    List menuItems = new ArrayList<>();
    /**
     * Raw list whose first element, when present, is handed to MenuAdapter for ACCOUNT_MENU in
     * place of the logged user. loadActivePackages refills it in place so references to the same
     * list see the new contents.
     */
    List activePackages = new ArrayList<>();
    /**
     * Empty unless onAttach matched listType; onPause and onResume compare it against the
     * profile-information string to toggle the host's select-all view.
     */
    private String title = "";
    AppPreferences preferences;
    private TextView deviceDetailsText;
    private LinearLayout userProfilesLayout;
    private TextView userTextIcon;
    private TextView userName;
    private TextView signinSubtitle;
    private TextView switchProfile;
    private ImageView userIcon;
    private ImageView rightArrow;
    private RelativeLayout accountHeaderLayout;
    private RelativeLayout accountBgLayout;
    /**
     * Key passed to getActiveStreamSessions; taken from the arguments, or from MainActivity when
     * the argument is blank.
     */
    private String streamPollKey = "";
    private AppCompatButton signOutButton;
    private TextView versionText;
    private RelativeLayout versionInfoLayout;
    private RelativeLayout plansLayout;
    private TextView planDuration;
    private View planDivider;
    private TextView planDetailsText;
    private AppCompatButton purchaseButton;

    /**
     * Copies only three keys from the caller's bundle plus the list type. When a bundle is given
     * but lacks one of those keys, a null value is still stored under it, so onAttach's
     * containsKey checks pass and sourcePage or streamPollKey can become null. With a null bundle,
     * only "type" is set.
     */
    public static AccountMenuFragment newInstance(ListType type, Bundle bundle) {

        AccountMenuFragment fragment = new AccountMenuFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putParcelableArrayList("activePackagesResponse", bundle.getParcelableArrayList("activePackagesResponse"));
            args.putString(AppUtils.navFrom, bundle.getString(AppUtils.navFrom));
            args.putString("streamPollKey", bundle.getString("streamPollKey"));
        }
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // The Activity overload of onAttach runs before onCreateView, so every field read there is
        // ready when the view is built.
        super.onAttach(activity);

        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).hideKeyBoard();
            } else if (getActivity() instanceof LoadScreenActivity) {
                ((LoadScreenActivity) getActivity()).hideKeyBoard();
            }
        }

        // Throws ClassCastException if the host does not implement TitleHost.
        toolbarHost = (TitleHost) activity;

        resources = activity.getResources();
        if (getArguments() != null) {
            listType = (ListType) getArguments().getSerializable("type");
            // activePackages keeps its empty default list when the argument is absent, so later
            // size checks never see null from this path.
            if (getArguments().getParcelableArrayList("activePackagesResponse") != null) {
                activePackages = getArguments().getParcelableArrayList("activePackagesResponse");
            }
            // Publishing the packages to LoadScreenActivity lets the click listener forward them
            // again as the activePackagesResponse argument of the next screen.
            if ((getActivity() instanceof LoadScreenActivity) && (activePackages != null && activePackages.size() > 0)) {
                ((LoadScreenActivity) getActivity()).selectedItems = activePackages;
            }
            if (getArguments().containsKey(AppUtils.navFrom)) {
                sourcePage = getArguments().getString(AppUtils.navFrom);
            }

            if (getArguments().containsKey("streamPollKey")) {
                streamPollKey = getArguments().getString("streamPollKey");
            }
            // Only a blank string falls back to MainActivity's key; a null key (stored by
            // newInstance when the caller's bundle lacked it) stays null.
            if (streamPollKey != null && streamPollKey.trim().length() == 0) {
                if (getActivity() != null && getActivity() instanceof MainActivity)
                    streamPollKey = ((MainActivity) getActivity()).getStreamPollKey();
            }
        }
        hostActivity = getActivity();
        // newInstance always sets "type", so listType is non-null here for fragments built through
        // it. List types without a case, such as MAIN_MENU, leave title empty, and onResume then
        // leaves the toolbar title unchanged.
        switch (listType) {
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
            case ACTIVE_SCREEN:
                title = "Active Screens";
                break;
            case HELP_OPTIONS:
                title = resources.getString(R.string.help);
                break;
        }
    }

    /**
     * Inflates the shared list layout, binds every header, plan and version view, and wires the
     * click handlers. It ends by building the first list and choosing the language code used in
     * web-page tokens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.list_fragment, container, false);

        accountHeaderLayout = rootView.findViewById(R.id.account_header_layout);
        accountBgLayout = rootView.findViewById(R.id.account_bg_lay);
        userTextIcon = rootView.findViewById(R.id.user_text_icon);
        switchProfile = rootView.findViewById(R.id.switch_profile);
        signinSubtitle = rootView.findViewById(R.id.signin_subtitle);
        userName = rootView.findViewById(R.id.user_name);
        userIcon = rootView.findViewById(R.id.user_icon);
        rightArrow = rootView.findViewById(R.id.rightArrow);
        userProfilesLayout = rootView.findViewById(R.id.user_profiles_layout);
        recyclerView = rootView.findViewById(R.id.fragment_recycler_view);
        progressBar2 = rootView.findViewById(R.id.progressBar);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change;
        // the list is always laid out vertically by the LinearLayoutManager.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        signOutButton = (AppCompatButton) rootView.findViewById(R.id.SignOutButton);
        deviceDetailsText = (TextView) rootView.findViewById(R.id.devicedetails_text);
        // Singleton preferences; the same getInstance call is repeated near the end of this method
        // with getContext().
        preferences = AppPreferences.getInstance(getActivity());
        signOutInProgress = false;
        versionText = (TextView) rootView.findViewById(R.id.version_text);
        versionInfoLayout = (RelativeLayout) rootView.findViewById(R.id.versionInfoLayout);
        plansLayout = (RelativeLayout) rootView.findViewById(R.id.plans_lay);
        planDivider = (View) rootView.findViewById(R.id.plan_divider);
        planDuration = (TextView) rootView.findViewById(R.id.plan_duration);
        planDetailsText = (TextView) rootView.findViewById(R.id.plan_details_TV);
        purchaseButton = (AppCompatButton) rootView.findViewById(R.id.purchase_btn);
        configs3 = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        // The version string is set, but both branches below hide versionText; under MainActivity
        // the separate versionInfoLayout is shown instead.
        versionText.setText(hostActivity.getResources().getString(R.string.version) + "  " + "2.0" + "(" + "14" + ")");
        if (hostActivity instanceof MainActivity) {
            versionText.setVisibility(View.GONE);
            versionInfoLayout.setVisibility(View.VISIBLE);
            if (deviceDetailsText != null) {
                try {
                    deviceDetailsText.setVisibility(View.GONE);
                } catch (Exception ex) {
                    deviceDetailsText.setVisibility(View.GONE);
                }
            }
        } else {
            versionText.setVisibility(View.GONE);
            if (deviceDetailsText != null) {
                deviceDetailsText.setVisibility(View.GONE);
            }
        }

        if (switchProfile != null) {
            // ORs in the underline flag so the other paint flags of the "switch profile" text stay
            // as the layout set them.
            switchProfile.setPaintFlags(switchProfile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // The handler does nothing, so taps on the profiles strip itself are consumed without
        // action; taps on each row use the listeners added in populateProfiles.
        userProfilesLayout.setOnClickListener(AccountMenuFragment::onProfilesLayoutClicked);

        // The arrow shows or hides the profiles strip; toggleProfiles does the same for callers
        // outside this fragment.
        rightArrow.setOnClickListener(this::onProfilesArrowClicked);

        bindViews(rootView);
        Logger.info("Listtype", "********" + listType.getValue());

        // Builds the first list; for settings lists this starts an async user fetch whose callback
        // later fills the account header.
        populateMenu(listType);

        // Captured once here, but getLoggedUser is read at click time, so the header reacts to the
        // current login state.
        final PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());

        accountHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users get the sign-in screen started for a result; signed-in users
                // reach the profiles screen only when the switch-profile label is visible, which
                // updateAccountHeader sets for logged users.
                if (preferenceManager.getLoggedUser() == null) {
                    Intent intent = new Intent(AccountMenuFragment.this.getActivity(), LoadScreenActivity.class);
                    intent.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
                    intent.putExtra(AppUtils.navFrom, AppUtils.navFromSettings);
                    startActivityForResult(intent, NavigationConstants.ACTIVITY_RESULT_SIGNIN_REQUESTCODE);
                } else if (switchProfile != null && switchProfile.getVisibility() == View.VISIBLE) {
                    openUserProfilesScreen();
                }
            }
        });

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader is shown before the network check, and the offline branch returns
                // without hiding it.
                if (AppConfig.showLoader)
                    progressBar2.setVisibility(View.VISIBLE);
                if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, String> temp = new HashMap<>();
                temp.put("msg2", "");
                // The confirmation text depends on whether offline downloads are enabled, because
                // signOut removes downloaded content in that mode.
                if (RemoteConfigLoader.enableOfflineDownloads)
                    temp.put("msg1", getContext().getResources().getString(R.string.logout_confirmation_title));
                else
                    temp.put("msg1", getContext().getResources().getString(R.string.logout_confirmation_sub_title));

                NavigationUtils.showDialog(getActivity(), DialogType.CONTINUE_LOGOUT_DIALOG, temp, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean showCustomDialog, int key, int position) {

                    }

                    @Override
                    public void itemClicked(boolean showCustomDialog, int key, HashMap data) {
                        // Key 0 is the cancel button and only logs analytics; any other key
                        // confirms and starts signOut.
                        if (key == 0) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(AnalyticsTracker.actionName, "cancel");
                            AnalyticsTracker.getInstance().logEventToProviders("Signout", params);
                            return;
                        }
                        signOutConfirmed = true;
                        signOut();
                    }
                });

                // Runs as soon as the dialog opens, before the user chooses; a later cancel logs a
                // second "Signout" event with action "cancel".
                HashMap<String, String> params = new HashMap<>();
                params.put(AnalyticsTracker.actionName, "signout");
                AnalyticsTracker.getInstance().logEventToProviders("Signout", params);
            }
        });

        preferences = AppPreferences.getInstance(getContext());

        // language feeds the lang field of the account web token and the manage-profiles screen.
        // It defaults to "ENG" when multi-language is off, and keeps its "" initializer if the
        // application instance is null.
        if (AppConfig.multiLanguageEnabled) {
            if (OTTApplication.getInstance() != null) {
                language = OTTApplication.getInstance().getDisplayLanguage();
            }
        } else {
            language = "ENG";
        }
        return rootView;
    }

    private static void onProfilesLayoutClicked(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Flips the profiles strip between VISIBLE and GONE; any other visibility value counts as
     * hidden and becomes VISIBLE.
     */
    private void onProfilesArrowClicked(View view) {
        if (userProfilesLayout.getVisibility() == View.VISIBLE) userProfilesLayout.setVisibility(View.GONE);
        else userProfilesLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by every MenuAdapter built in this fragment. The clicked item must be a String that
     * ScreenType.getType maps to a type; an unmapped value leaves screenType null and nothing
     * happens. screenType is stored before the switch so onResume can react when the opened screen
     * returns.
     */
    MainActivity.ItemClickListener itemClickListener = new MainActivity.ItemClickListener() {

        @Override
        public void onClick(View view, int position, Object item, int category) {
            Bundle args = new Bundle();
            // Only a LoadScreenActivity host carries selected packages; they go only to the
            // ACTIVE_PACKAGES screen below.
            if (getActivity() instanceof LoadScreenActivity && (((LoadScreenActivity) getActivity()).selectedItems != null && ((LoadScreenActivity) getActivity()).selectedItems.size() > 0)) {
                args.putParcelableArrayList("activePackagesResponse", (ArrayList<? extends Parcelable>) ((LoadScreenActivity) getActivity()).selectedItems);
            }
            screenType = ScreenType.getType((String) item);

            AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
            SdkProvider.Companion sdk = SdkProvider.accessor;
            // Read once per click; the TERMS, COOKIE_POLICY, PRIVACY_PRIVACY, FAVOURITES and
            // EVENT_PURCHASES cases use these values.
            Configs configs = sdk.initConfigs(OTTApplication.getCurrentContext());
            Configs languageConfig = OTTApplication.getLanguageConfig();
            if (screenType != null) {
                switch (screenType) {
                    // Opens the account web page with a session token in the query. The token is
                    // built as key===value fields joined by &&&, Base64-encoded without line
                    // wraps, URL-encoded and appended as the "ut" parameter.
                    case ACCOUNT:
                        OTTApplication.isMultiLanguage = true;
                        AnalyticsTracker.getInstance().logEventToProviders("Account Settings", AnalyticsHelper.getInstance().getCommonParams(false));
                        Configs configs1 = sdk.initConfigs(OTTApplication.getCurrentContext());
                        String host = "";
                        // With no configs or no site URL, host stays "" and the page URL becomes
                        // "/settings?ut=..." because "" does not end with "/".
                        if (configs1 != null && configs1.getSiteURL() != null) {
                            host = configs1.getSiteURL();
                            Logger.debug("siteurl>>", host);
                        }
                        if (getActivity() != null) {
                            // awaitingResult is set before the network check below, so it stays
                            // set even when the offline toast returns early; onResume clears it
                            // once screenType is ACCOUNT.
                            if (getActivity() instanceof LoadScreenActivity) {
                                ((LoadScreenActivity) getActivity()).awaitingResult = true;
                            }
                            PreferenceManager manager = sdk.initPreferenceManager(OTTApplication.getCurrentContext());
                            if (manager != null) {

                                String siteSessionID;
                                String sessionId;
                                // Missing session and device ids become empty strings, so the
                                // token always has every field, only some of them empty.
                                if (manager.getSessionId() != null) {
                                    sessionId = manager.getSessionId();
                                } else {
                                    sessionId = "";
                                }
                                String deviceId = "";
                                if (manager.getDeviceUniqueId() != null) {
                                    deviceId = manager.getDeviceUniqueId();
                                }
                                // The session token passed to the account web page
                                if (AppConfig.multiLanguageEnabled) {
                                    // The lang field appears only in multi-language mode and is
                                    // lowercased, e.g. language "ENG" gives "lang===eng".
                                    siteSessionID = "bi===" + deviceId + "&&&si===" + sessionId + "&&&ci===" + manager.getYuppDeviceId() + "&&&theme===w" + "&&&lang===" + language.toLowerCase() + "&&&source===Account";
                                } else {
                                    siteSessionID = "bi===" + deviceId + "&&&si===" + sessionId + "&&&ci===" + manager.getYuppDeviceId() + "&&&theme===w" + "&&&source===Account";
                                }

                                Logger.debug("url>>", "siteurl>>2 " + host);

                                // NO_WRAP keeps the encoded token on one line, so no newline ends
                                // up inside the query value.
                                String base64 = Base64.encodeToString(siteSessionID.getBytes(), Base64.NO_WRAP);
                                try {
                                    // Base64 output can contain '+', '/' and '=', which would
                                    // break the query, so they are percent-encoded as %2B, %2F and
                                    // %3D. UTF-8 is a required charset, so the empty catch is not
                                    // reached in practice.
                                    base64 = URLEncoder.encode(base64, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                }
                                String pageUrl;
                                // Avoids a double slash: host "abc/" gives "abc/settings?ut=..."
                                // and host "abc" gives "abc/settings?ut=...".
                                if (host.endsWith("/")) {
                                    pageUrl = host + "settings?ut=" + base64;
                                } else {
                                    pageUrl = host + "/settings?ut=" + base64;
                                }

                                Logger.debug("DEBUG>>", "siteurl " + host);

                                if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Marks the analytics source before the web view opens so events
                                // from that page are tied to the account screen.
                                AnalyticsHelper.getInstance().setSourceScreen("account");

                                NavigationUtils.openWebView(getActivity(), AppUtils.navAccount, pageUrl);

                            } else {
                                // Reached when the SDK returns no preference manager; no page is
                                // opened.
                                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case MY_PROFILE:
                        NavigationUtils.openListActivity(getActivity(), ListType.PROFILE_MENU, menuItems, AppUtils.navFromSettings, 29, "");
                        break;
                    case TRANSACTIONS:

                        // Passes no arguments; the transactions screen gets no active-package
                        // data.
                        NavigationUtils.replaceScreenFragment(getActivity(), null, ScreenType.TRANSACTIONS);

                        break;
                    case ACTIVE_PACKAGES:

                        // args holds the active packages only when the host is LoadScreenActivity
                        // and has selected items; otherwise it is empty.
                        NavigationUtils.replaceScreenFragment(getActivity(), args, ScreenType.ACTIVE_PACKAGES);

                        break;
                    case PROFILE_EMAIL:
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.CHANGE_EMAIL_ID, AppUtils.navFromSettings
                                , "", 30);

                        break;
                    case UPDATE_MOBILE:
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.CHANGE_MOBILE_NUMBER, AppUtils.navFromSettings
                                , "", 31);

                        break;
                    // Casts requireActivity to MainActivity, so this item only works under
                    // MainActivity and throws ClassCastException under LoadScreenActivity.
                    case MANAGE_DEVICES:
                        ((MainActivity) requireActivity()).launchWebviewPlansPage(false, "active/devices");
                        break;
                    case USER_PROFILE:
                        Bundle args1 = new Bundle();
                        args1.putString(AppUtils.navFrom, AppUtils.navFromSettings);
                        args1.putString(AppUtils.screenTitle, AppUtils.navFromSettings);
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILE, args1);
                        break;
                    case UPDATE_PASSWORD:
                        // Goes through startPasswordUpdate, which makes sure an SDK instance
                        // exists before the OTP screen opens.
                        startPasswordUpdate();
                        break;
                    case CONTACTUS:

                        // Like the other web pages below, the page is only opened when a
                        // connection is present; offline taps show a toast and return.
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {

                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();

                            return;

                        }

                        NavigationUtils.openWebView(getActivity(), AppUtils.navContactUs, null);

                        break;
                    // Same confirmation flow as the sign-out button, but without showing the
                    // loader first.
                    case SIGN_OUT:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        HashMap<String, String> temp = new HashMap<>();
                        temp.put("msg2", "");
                        if (RemoteConfigLoader.enableOfflineDownloads)
                            temp.put("msg1", getContext().getResources().getString(R.string.logout_confirmation_title));
                        else
                            temp.put("msg1", getContext().getResources().getString(R.string.logout_confirmation_sub_title));

                        NavigationUtils.showDialog(getActivity(), DialogType.CONTINUE_LOGOUT_DIALOG, temp, new ItemClickListener() {
                            @Override
                            public void itemClicked(boolean showCustomDialog, int key, int position) {

                            }

                            @Override
                            public void itemClicked(boolean showCustomDialog, int key, HashMap data) {
                                // Key 0 cancels with a logged "cancel" action; any other key
                                // confirms and calls signOut.
                                if (key == 0) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put(AnalyticsTracker.actionName, "cancel");
                                    AnalyticsTracker.getInstance().logEventToProviders("Signout", params);
                                    return;
                                }
                                signOutConfirmed = true;
                                signOut();
                            }
                        });

                        // Logged when the dialog is shown, before the user decides.
                        HashMap<String, String> params = new HashMap<>();
                        params.put(AnalyticsTracker.actionName, "signout");
                        AnalyticsTracker.getInstance().logEventToProviders("Signout", params);
                        break;
                    case ACTIVE_SCREENS:
                        // Under MainActivity a separate list activity shows the active streams
                        // with the poll key; under LoadScreenActivity the current list is replaced
                        // in place, while the title and listType stay unchanged.
                        if (getActivity() instanceof MainActivity) {
                            NavigationUtils.openListActivity((getActivity()), ListType.ACTIVE_SCREEN, null, "", 29, streamPollKey);
                        } else if (getActivity() instanceof LoadScreenActivity) {
                            populateMenu(ListType.ACTIVE_SCREEN);
                        }
                        break;
                    case MY_QUESTIONS:
                        NavigationUtils.openScreen((getActivity()), ScreenType.MY_QUESTIONS, "settings");
                        break;
                    case CLOSED_CAPTION:
                        // Flips the stored "enableCC" flag, then rebuilds the settings list, which
                        // refetches user info before showing rows again. The rebuild uses
                        // SETTINGS_MENU whatever list is currently shown.
                        if (appPreferences.getBoolPref("enableCC")) {
                            appPreferences.setBoolPref("enableCC", false);
                        } else {
                            appPreferences.setBoolPref("enableCC", true);
                        }
                        populateMenu(ListType.SETTINGS_MENU);
                        break;
                    case PAYMENT_METHOD:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.SAVED_CARDS, null);
                        break;
                    case HELP_SCREEN:

                        AnalyticsTracker.getInstance().logEventToProviders("Help_Clicked", AnalyticsHelper.getInstance().getCommonParams(false));
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebView(getActivity(), AppUtils.navHelp, null);
                        break;
                    case TERMS:


                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The language-specific terms URL wins only when multi-language is on, the
                        // multilingual list is loaded and that config has a URL; otherwise the
                        // base configs URL is used.
                        if (AppConfig.multiLanguageEnabled && OTTApplication.multilingualConfigList != null && languageConfig != null && languageConfig.getTermsConditionsPageUrl() != null) {
                            NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerTerms, languageConfig.getTermsConditionsPageUrl(), getActivity().getResources().getString(R.string.Terms));
                        } else
                            NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerTerms, configs.getTermsConditionsPageUrl(), getActivity().getResources().getString(R.string.Terms));
                        break;
                    case COOKIE_POLICY:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Uses the base configs URL only; there is no language-specific lookup for
                        // the cookie page.
                        NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navCookiePolicy, configs.getCookiePolicyPageUrl(), "Cookie Policy");
                        break;
                    case PRIVACY_PRIVACY:
                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navPrivacyPolicy, configs.getPrivacyPolicyPageUrl(),
                                getActivity().getResources().getString(R.string.privacy_policy));
                        break;
                    case FAVOURITES:
                        // Sets the analytics screen name and, under MainActivity, the toolbar
                        // before the favourites screen is shown.
                        EventPayload.getInstance().setScreenName(getActivity().getResources().getString(R.string.favourites));
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(true, getActivity().getResources().getString(R.string.favourites), true);
                        }
                        String targetpath = null;
                        // Target path priority: language config path, then the trimmed base
                        // configs path if non-blank, then "favorites". E.g. a base value of "  fav
                        // " gives "fav", and a blank one gives "favorites".
                        if (AppConfig.multiLanguageEnabled && OTTApplication.multilingualConfigList != null && languageConfig != null && languageConfig.getFavouritesTargetPath() != null) {
                            targetpath = languageConfig.getFavouritesTargetPath();
                        } else {
                            targetpath = (configs != null && configs.getFavouritesTargetPath() != null && configs.getFavouritesTargetPath().trim().length() > 0 ? (configs.getFavouritesTargetPath().trim()) : "favorites");
                        }
                        AnalyticsTracker.getInstance().logEventToProviders("my_favorites", AnalyticsHelper.getInstance().getScreenParams(null));
                        Bundle args2 = new Bundle();
                        args2.putString(AppUtils.screenTitle, getContext().getResources().getString(R.string.favourites_text));
                        args2.putString(AppUtils.pageType, PageType.List.getValue());
                        args2.putString(AppUtils.screenType, ScreenType.FAVOURITES.getValue());
                        args2.putString(AppUtils.menuItemCode, targetpath);
                        args2.putString(AppUtils.screenSource, "favorites");
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.FAVOURITES, args2);

                        break;
                    case PURCHASED_ITEMS:
                        // Clears the MainActivity toolbar title before the purchased-items screen
                        // sets its own.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(false, "", false, null);
                        }
                        Bundle args3 = new Bundle();
                        args3.putString(AppUtils.screenTitle, "Purchased Items");
                        args3.putString(AppUtils.pageType, PageType.List.getValue());
                        String path="";
                        // Each null check fetches the preference manager again; the configured
                        // mobile path is used only when every link in the chain is non-null and
                        // the path is non-empty, else "section/purchased_movies".
                        if(sdk.initPreferenceManager(OTTApplication.getCurrentContext())!=null&&sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getConfigurationData()!=null
                                &&sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getConfigurationData().getConfigs()!=null
                                &&sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getConfigurationData().getConfigs().getMyPurchasesTargetPathMobiles()!=null
                                &&!sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getConfigurationData().getConfigs().getMyPurchasesTargetPathMobiles().isEmpty())
                            path=sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getConfigurationData().getConfigs().getMyPurchasesTargetPathMobiles();
                        else
                            path= "section/purchased_movies";
                        args3.putString(AppUtils.pagePath,path);
                        args3.putString(AppUtils.screenType, ScreenType.PURCHASED_ITEMS.getValue());
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.PURCHASED_ITEMS, args3);
                        break;
                    case VIEW_LANGUAGES:

                        // Only a MainActivity host can open the languages screen; under other
                        // hosts the tap does nothing.
                        if (getActivity() instanceof MainActivity) {

                            ((MainActivity) getActivity()).launchLanguagesScreen(false);
                        }

                        break;
                    // PAYMENTS and OFFERS share one screen, opened only under MainActivity.
                    case PAYMENTS:
                    case OFFERS:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).launchPaymentScreen();
                        }

                        break;
                    case PROFILE_DOB:
                        // The date picker starts at today's date, and setMaxDate below stops a
                        // future date from being picked.
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);

                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.DatePickerDialog,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        // After a date is set, user info is reloaded and the
                                        // profile list is rebuilt from the result.
                                        if (AppConfig.showLoader)
                                            progressBar2.setVisibility(View.VISIBLE);
                                        UserManager userManager = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();

                                        userManager.getUserInfo(new UserManager.UserCallback() {

                                            @Override
                                            public void onSuccess(Object user) {
                                                onUserLoaded((User) user);
                                            }

                                            @Override
                                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                // Callbacks can arrive after the fragment has
                                                // detached, so views are only touched while an
                                                // activity is attached.
                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                progressBar2.setVisibility(View.GONE);
                                                // A message that is empty after trimming gives no
                                                // toast. Error code 1 rebuilds the profile list with
                                                // no user; any other code shows the session-expired
                                                // dialog, which leads to sign-in.
                                                if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                                    Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                                                }
                                                if (error.getCode() != 1) {
                                                    showSessionExpiredDialog(error.getMessage());
                                                } else {
                                                    setListVisible(true);
                                                    adapter = new MenuAdapter(hostActivity, ListType.PROFILE_MENU, null, sourcePage, false, null);
                                                    recyclerView.setAdapter(adapter);
                                                    adapter.setItemClickListener(itemClickListener);
                                                }
                                            }

                                            public void onUserLoaded(User user) {
                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                // Under MainActivity the loaded user is passed to
                                                // goldPlanUserVerification before the profile list
                                                // is rebuilt with that user.
                                                if (getActivity() instanceof MainActivity) {
                                                    ((MainActivity) getActivity()).goldPlanUserVerification(user);
                                                }
                                                Logger.info("user", "++++++++" + user.toString());
                                                progressBar2.setVisibility(View.GONE);
                                                setListVisible(true);
                                                adapter = new MenuAdapter(hostActivity, ListType.PROFILE_MENU, user, sourcePage ,false,null);
                                                recyclerView.setAdapter(adapter);
                                                adapter.setItemClickListener(itemClickListener);

                                            }
                                        });
                                    }
                                }, year, month, day);

                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                        datePickerDialog.show();
                        break;
                    case PROFILE_NAME:
                        NavigationUtils.replaceScreenFragment(getActivity(), null, ScreenType.CHANGE_FULL_NAME);
                        break;
                    case OFFLINE_VIDEO:
                        // Downloads need a signed-in user; the toast uses the clicked view's
                        // context cast to FragmentActivity.
                        if (sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                            Toast.makeText((FragmentActivity) view.getContext(), getActivity().getResources().getString(R.string.Please_sign_in_to_view_your_downloads), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // args3 was declared in the PURCHASED_ITEMS case; switch cases share one
                        // scope, so this case reuses the name but must assign it a fresh Bundle.
                        args3 = new Bundle();

                        args3.putString(AppUtils.screenTitle, getResources().getString(R.string.my_downloads));
                        args3.putString(AppUtils.pageType, PageType.List.getValue());
                        args3.putString(AppUtils.screenType, ScreenType.OFFLINE_VIDEO.getValue());
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, args3);
                        break;
                    case EVENT_PURCHASES:
                        // The same sign-in check and toast text as the downloads item guard event
                        // purchases.
                        if (sdk.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                            Toast.makeText((FragmentActivity) view.getContext(), getActivity().getResources().getString(R.string.Please_sign_in_to_view_your_downloads), Toast.LENGTH_LONG).show();
                            return;
                        }

                        args3 = new Bundle();
                        args3.putString(AppUtils.pageType, PageType.List.getValue());
                        args3.putString(AppUtils.screenType, ScreenType.EVENT_PURCHASES.getValue());
                        JSONArray my_array;
                        String target_url = "", name = "", errormessage = "";
                        // The configured value must be a JSON array of objects with displayName,
                        // targetPath and errormessage; a missing or empty value leaves all three
                        // fields empty.
                        String str = configs != null && configs.getEventSideMenuPages() != null && !configs.getEventSideMenuPages().isEmpty() ? configs.getEventSideMenuPages() : "";
                        if (str != null && !str.isEmpty())
                            try {
                                my_array = new JSONArray(str);
                                // Each entry overwrites the previous values, so the last entry
                                // wins: with entries A and B, B's title, path and message are
                                // used. A missing key throws, the catch ends the loop, and fields
                                // read before the failure keep the newer values while the rest
                                // keep older ones.
                                for (int jc = 0; jc < my_array.length(); jc++) {
                                    JSONObject json_data = my_array.getJSONObject(jc);
                                    name = json_data.getString("displayName");
                                    target_url = json_data.getString("targetPath");
                                    errormessage = json_data.getString("errormessage");

                                    Logger.debug("JSON_DATA", "Name: " + target_url);
                                }
                            } catch (Exception ignored) {
                            }

                        // The screen opens even when parsing failed, with whatever strings were
                        // collected, possibly all empty.
                        args3.putString(AppUtils.screenTitle, name);
                        args3.putString(AppUtils.pagePath, target_url);
                        args3.putString(AppUtils.errorMessage, errormessage);
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.EVENT_PURCHASES, args3);
                        break;
                    case VIDEO_QUALITY:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.VIDEO_QUALITY, null);
                        break;
                    case APP_SETTINGS:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.APP_SETTINGS, null);
                        break;
                    case ABOUTUS:

                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();

                            return;
                        }

                        NavigationUtils.openWebView(getActivity(), AppUtils.navAboutUs, null);
                        break;
                    case REDEEM_VOUCHER:
                        // Opens the plans web page with the first flag true and no path, only
                        // under MainActivity.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).launchWebviewPlansPage(true, null);
                        }
                        break;

                    case DAY_NIGHT_MODE:
                        // Switches between the day and night themes and recreates the screen
                        appPreferences.setBooleanPref("FromAccountPage", true);
                        // A missing "dayMode" reads as false, so the first toggle switches to day
                        // mode (MODE_NIGHT_NO) and stores true. The flag and mode are saved before
                        // the activity is recreated so they survive recreation, and the player is
                        // closed first. The next lines cast to MainActivity, so this item needs
                        // that host.
                        if (appPreferences.getBoolPrefOrFalse("dayMode")) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                            appPreferences.setBooleanPref("dayMode", false);

                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                            appPreferences.setBooleanPref("dayMode", true);
                        }

                        ((MainActivity) getActivity()).closePlayer();
                        getActivity().recreate();
                        break;

                    // Like the other web items, the grievance page needs a connection and
                    // otherwise shows a toast and returns.
                    case GRIEVANCE_REDRESSAL:

                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();

                            return;
                        }

                        NavigationUtils.openWebView(getActivity(), AppUtils.navGrievanceRedressal, null);

                        break;


                    case FAQ:

                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();

                            return;
                        }

                        // The "faq" event is logged only after the connection check passes, unlike
                        // the help item, which logs before checking.
                        AnalyticsTracker.getInstance().logEventToProviders("faq", AnalyticsHelper.getInstance().getCommonParams(false));
                        NavigationUtils.openWebView(getActivity(), AppUtils.navFaq, null);
                        break;


                    case COMPLAIANCE_REPORT:

                        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();

                            return;
                        }

                        NavigationUtils.openWebView(getActivity(), AppUtils.navComplianceReport, null);
                        break;


                    case CONTENT_FILTER:
                        // Clears the MainActivity toolbar title and logs the filter event before
                        // the content-filter screen is shown.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(false, "", false, null);
                        }
                        AnalyticsTracker.getInstance().logEventToProviders("filter_channel_partner", AnalyticsHelper.getInstance().getScreenParams(null));
                        Bundle args4 = new Bundle();
                        args4.putString(AppUtils.screenTitle, "Content Filter");
                        args4.putString(AppUtils.pageType, PageType.Content.getValue());
                        args4.putString(AppUtils.screenType, ScreenType.CONTENT_FILTER.getValue());
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.CONTENT_FILTER, args4);

                        break;
                    case ACTIVATE_DEVICE:
                        // The activate-device screen sets the toolbar title under MainActivity and
                        // logs the event with action and page labels before showing the screen.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).updateToolBar(false, getContext().getResources().getString(R.string.activate_device), false, null);
                        }
                        HashMap<String, String> p = new HashMap<>();
                        p.put(AnalyticsKeys.actionLabel, "Activate_tv");
                        p.put(AnalyticsKeys.pageLabel, "Settings");
                        AnalyticsTracker.getInstance().logEventToProviders("activate_TV", p);
                        Bundle args5 = new Bundle();
                        args5.putString(AppUtils.screenTitle, getContext().getResources().getString(R.string.activate_device));
                        args5.putString(AppUtils.pageType, PageType.Content.getValue());
                        args5.putString(AppUtils.screenType, ScreenType.ACTIVATE_DEVICE.getValue());
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.ACTIVATE_DEVICE, args5);
                        break;
                    case MY_SWAG_UPLOADS:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.MY_SWAG_UPLOADS, null);
                        break;

                    case INSERT_PASSWORD:
                        showInsertPasswordDialog();
                        break;

                }
            }
        }
    };

    /**
     * Shows progress, closes the profiles strip under MainActivity and resets its open flag, then
     * opens profile management in the current language.
     */
    private void onManageProfilesClicked(View view) {
        setProgressVisible(true);
        if (getActivity() instanceof MainActivity) {
            userProfilesLayout.setVisibility(View.GONE);
            ((MainActivity) getActivity()).isProfilesOpen = false;
        }
        NavigationUtils.openManageProfiles(getActivity(), language, false);
    }

    /**
     * openUserProfilesScreen finishes the activity, but getActivity() still returns it until
     * destruction, so the strip is still hidden and the flag reset afterwards.
     */
    private void onExitProfilesClicked(View view) {
        openUserProfilesScreen();
        if (getActivity() instanceof MainActivity) {
            userProfilesLayout.setVisibility(View.GONE);
            ((MainActivity) getActivity()).isProfilesOpen = false;

        }
    }

    /**
     * Initialized at construction, so it is "" until onCreateView picks the real code.
     */
    private String language = "";

    private void onProfileClicked(User.ProfileParentalDetails profileParentDetails, View v) {
        selectProfile(profileParentDetails);
    }

    /**
     * Switches the active profile, asking for a passcode first when the profile is locked. isChild
     * is false when the details or their children flag are null. The host must be MainActivity,
     * which supplies the click debounce.
     */
    private void selectProfile(User.ProfileParentalDetails profileParentDetails) {
        boolean isChild = profileParentDetails == null || profileParentDetails.getChildren() == null ? false : profileParentDetails.getChildren();
        if (profileParentDetails != null && profileParentDetails.getProfileId() != null && profileParentDetails.getProfileId().toString().trim().length() > 0) {
            AnalyticsHelper.getInstance().setProfileId(profileParentDetails.getProfileId().toString());
        }
        AnalyticsTracker.getInstance().logEventToProviders("select_profile", AnalyticsHelper.getInstance().getProfileParams(isChild, true));
        MainActivity mainActivity = (MainActivity) getActivity();
        // Debounce: the host's clicked flag is set and cleared by a runnable after 1000 ms, so
        // further profile taps within that second are ignored.
        if (!mainActivity.isClicked()) {
            mainActivity.setClicked(true);
            mainActivity.clickHandler.postDelayed(mainActivity.isClickedRunnable, 1000);

            // A locked profile shows the passcode dialog and returns; activation happens only when
            // the dialog reports showCustomDialog as true, sending the entered "PassCode" value,
            // or null if absent.
            if (profileParentDetails.getProfileLockActive() != null && profileParentDetails.getProfileLockActive()) {

                HashMap<String, String> temp = new HashMap<String, String>();
                temp.put("imageUrl", profileParentDetails.getImageUrl() != null ? profileParentDetails.getImageUrl() : "");
                temp.put("profileName", profileParentDetails.getName() != null ? profileParentDetails.getName() : "");


                NavigationUtils.showDialog(getActivity(), DialogType.USER_PROFILE_PASSCODE_DIALOG, temp, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean showCustomDialog, int key, int position) {

                    }

                    @Override
                    public void itemClicked(boolean showCustomDialog, int key, HashMap data) {
                        if (showCustomDialog) {
                            String passCode = null;
                            if (data != null && data.containsKey("PassCode")) {
                                passCode = (String) data.get("PassCode");
                            }

                            UserManager userManager = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();
                            // On success the host refreshes through completeReferesher; on failure
                            // a non-blank message is toasted. No progress indicator is shown on
                            // this path.
                            userManager.activateUserProfile(profileParentDetails.getProfileId(), passCode, new UserManager.UserCallback() {
                                public void onActivated(String response) {
                                    Logger.debug("DEBUG", "activate profile success : " + response);
                                    mainActivity.completeReferesher();
                                }

                                @Override
                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    Logger.debug("DEBUG", "activate profile error : " + error.getMessage());
                                    if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                        Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    onActivated((String) response);
                                }
                            });

                        }

                    }
                });
                return;
            }
            // Unlocked profiles are activated directly with a null passcode, and progress is
            // hidden on both success and failure.
            setProgressVisible(true);
            UserManager userManager = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();
            userManager.activateUserProfile(profileParentDetails.getProfileId(), null, new UserManager.UserCallback() {
                public void onActivated(String response) {
                    Logger.debug("DEBUG", "activate profile success : " + response);
                    mainActivity.completeReferesher();
                    setProgressVisible(false);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Logger.debug("DEBUG", "activate profile error : " + error.getMessage());
                    if (!TextUtils.isEmpty(error.getMessage().trim())) {
                        Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    setProgressVisible(false);
                }

                @Override
                public void onSuccess(Object response) {
                    onActivated((String) response);
                }
            });

        }
    }

    /**
     * Keeps the list and the error layout mutually exclusive: showing the list hides the error
     * layout, and hiding it shows the error layout.
     */
    public void setListVisible(boolean visible) {
        setErrorLayoutVisible(!visible);
        if (recyclerView != null) {
            recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fetches the current active packages and rebuilds the account list with them. It is called
     * from onResume after the account web page returns.
     */
    private void loadActivePackages() {
        if (AppConfig.showLoader)
            progressBar2.setVisibility(View.VISIBLE);


        PaymentManager paymentManager = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager();
        paymentManager.getActivePackages(new PaymentManager.PaymentCallback() {
            @Override
            public void onSuccess(Object activePacks) {
                onPackages((List) activePacks);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error failure) {
                // On failure only the loader is hidden; the current list and packages are left as
                // they were.
                if (getActivity() == null) {
                    return;
                }
                progressBar2.setVisibility(View.GONE);
            }

            // Replaces the contents of activePackages in place rather than swapping the list, so
            // LoadScreenActivity.selectedItems, which may point at the same list, sees the new
            // packages. An empty response leaves the list empty, and ACCOUNT_MENU then falls back
            // to the logged user.
            public void onPackages(List active_packages) {
                if (getActivity() == null) {
                    return;
                }
                progressBar2.setVisibility(View.GONE);
                if (activePackages != null && activePackages.size() > 0) {
                    activePackages.clear();
                }
                if (active_packages != null && active_packages.size() > 0) {
                    activePackages.addAll((active_packages));
                }

                if (getActivity() instanceof LoadScreenActivity) {
                    if (activePackages != null && activePackages.size() > 0) {
                        ((LoadScreenActivity) getActivity()).selectedItems = activePackages;
                    }
                }
                populateMenu(ListType.ACCOUNT_MENU);
            }
        });
    }

    /**
     * Last step of sign-out: the REST cache is switched off so configuration is fetched fresh, and
     * the splash screen is launched whether the fetch succeeds or fails.
     */
    private void loadConfiguration() {

        RestAdapter.enableCache(false);

        if (AppConfig.showLoader)
            progressBar2.setVisibility(View.VISIBLE);


        AppManager appManager = SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext());
        appManager.getConfigurationData(null, new AppManager.AppManagerCallback() {

            @Override
            public void onSuccess(Object appConfig) {
                onConfig((JSONObject) appConfig);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                progressBar2.setVisibility(View.INVISIBLE);

                launchSplashScreen();
            }

            public void onConfig(JSONObject configs) {
                progressBar2.setVisibility(View.INVISIBLE);
                launchSplashScreen();
            }

        });
    }

    /**
     * Restarts the app at the splash screen with a "signout" extra. The clear-task flags make the
     * splash the only activity left in the new task, and the host is finished. Nothing happens if
     * the fragment has already detached.
     */
    private void launchSplashScreen() {
        if (hostActivity != null && isAdded()) {
            Intent intent = new Intent(hostActivity, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("signout", true);
            startActivity(intent);
            hostActivity.finish();
        }
    }

    /**
     * Rebuilds the profiles strip from scratch: one row per profile, followed by a divider, an
     * exit button and a manage button, in that order. A null list still gets the three trailing
     * views.
     */
    private void populateProfiles(List<User.ProfileParentalDetails> profiles) {
        if (userProfilesLayout != null && userProfilesLayout.getChildCount() > 0) userProfilesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (profiles != null) {
            for (User.ProfileParentalDetails profileParentDetails : profiles) {
                Logger.debug("DEBUG", "profiles " + profileParentDetails.getName());
                // Inflating with a null parent drops the root's layout params, so each row gets
                // the strip's default params when added.
                View userProfileView = inflater.inflate(R.layout.item_user_profile_setting_page, null);
                AppCompatImageView imageView = userProfileView.findViewById(R.id.profile_icon);
                AppCompatImageView profileLock = userProfileView.findViewById(R.id.profile_lock);
                AppCompatTextView textView = userProfileView.findViewById(R.id.profile_name);

                // Name and image are set only when non-blank; otherwise the row keeps the layout's
                // default text and icon.
                if (profileParentDetails.getName() != null && !profileParentDetails.getName().trim().isEmpty()) {
                    textView.setText(profileParentDetails.getName());
                }

                if (profileParentDetails.getImageUrl() != null && !profileParentDetails.getImageUrl().trim().isEmpty()) {

                    // The image path is resolved to an absolute URL by the media catalog manager;
                    // the default icon is the placeholder and the error image, and the bitmap is
                    // circle-cropped and then given rounded corners.
                    Glide.with(getActivity())
                            .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                                    .getImageAbsolutePath(profileParentDetails.getImageUrl()))
                            .placeholder(R.drawable.ic_user_profile_default)
                            .error(R.drawable.ic_user_profile_default)
                            .transform(new CircleCrop(), new RoundedCorners(((int) getActivity().getResources().getDimension(R.dimen.margin_default_2))))
                            .into(imageView);
                }

                // Rows are freshly inflated, so the lock icon only needs to be shown for locked
                // profiles; its default visibility comes from the layout.
                if (profileParentDetails.getProfileLockActive() != null && profileParentDetails.getProfileLockActive()) {
                    Logger.debug("DEBUG", "profiles " + profileParentDetails.getProfileLockActive());
                    profileLock.setVisibility(View.VISIBLE);
                }
                userProfileView.setTag(profileParentDetails);
                userProfileView.setOnClickListener(v -> onProfileClicked(profileParentDetails, v));
                userProfilesLayout.addView(userProfileView);
            }
        }

        View profilesDividerView = inflater.inflate(R.layout.user_profiles_divider_item, null);

        View exitProfilesView = inflater.inflate(R.layout.simple_button_item, null);
        AppCompatTextView textView = exitProfilesView.findViewById(R.id.button);
        textView.setText(getActivity().getResources().getString(R.string.exit_profiles_text));
        textView.setTextColor(getActivity().getResources().getColor(R.color.user_profile_title_color));
        textView.setOnClickListener(this::onExitProfilesClicked);

        View manageProfilesView = inflater.inflate(R.layout.simple_button_item, null);
        AppCompatTextView manageProfilesTV = manageProfilesView.findViewById(R.id.button);
        manageProfilesTV.setText(getActivity().getResources().getString(R.string.manage_profiles_btn_text));
        manageProfilesTV.setTextColor(getActivity().getResources().getColor(R.color.user_profile_title_color));
        manageProfilesTV.setOnClickListener(this::onManageProfilesClicked);


        userProfilesLayout.addView(profilesDividerView);
        userProfilesLayout.addView(exitProfilesView);
        userProfilesLayout.addView(manageProfilesView);

    }

    private void startPasswordUpdate() {

        // Creates a new SDK instance when the accessor has none, before the OTP screen opens for
        // the password update.
        if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) == null) {
            OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        }

        NavigationUtils.showOtpScreen(getActivity(), ScreenType.UPDATE_PASSWORD, "", false, false, 0, null, "settings");
    }

    /**
     * Starts the user-profiles screen marked as coming from the intro flow and finishes the
     * current activity, so back navigation cannot return here.
     */
    private void openUserProfilesScreen() {

        if (getActivity() != null) {
            Intent i = new Intent(getActivity(), LoadScreenActivity.class);
            i.putExtra(AppUtils.screenType, ScreenType.USER_PROFILES);
            i.putExtra(AppUtils.navFrom, AppUtils.fromIntro);
            startActivity(i);
            getActivity().finish();

        }

    }


    /**
     * Builds the adapter for the given list type, either at once from cached data or inside an SDK
     * callback. It does nothing when the fragment is not added. List types without a case leave
     * the current adapter in place.
     */
    private void populateMenu(final ListType p_listtype) {
        if (isAdded()) {
            SdkProvider.Companion sdk = SdkProvider.accessor;
            PreferenceManager pref = sdk.initPreferenceManager(OTTApplication.getCurrentContext());
            switch (p_listtype) {

                case PROFILE_MENU:
                    progressBar2.setVisibility(View.GONE);
                    // The profile list is built from the cached logged user, with no network
                    // request.
                    adapter = new MenuAdapter(hostActivity, p_listtype, pref.getLoggedUser(), sourcePage ,false,null);
                    recyclerView.setAdapter(adapter);
                    adapter.setItemClickListener(itemClickListener);

                    break;
                case ACCOUNT_MENU:
                    progressBar2.setVisibility(View.GONE);
                    // The adapter takes an Object: the first active package when any exist,
                    // otherwise the logged user, which may be null when signed out.
                    adapter = new MenuAdapter(hostActivity, p_listtype, activePackages != null && activePackages.size() > 0 ? activePackages.get(0) : pref.getLoggedUser(), sourcePage,false,null);
                    recyclerView.setAdapter(adapter);
                    adapter.setItemClickListener(itemClickListener);

                    break;
                case SETTINGS_MENU:
                case MAIN_MENU:
                    // Settings and main menus always fetch fresh user info, so the header and rows
                    // reflect the server copy.
                    if (AppConfig.showLoader) progressBar2.setVisibility(View.VISIBLE);

                    UserManager userManager2 = sdk.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();

                    userManager2.getUserInfo(new UserManager.UserCallback() {

                        @Override
                        public void onSuccess(Object user) {
                            onUserLoaded((User) user);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            // isAdded is checked as well because getResources below throws when
                            // the fragment is detached.
                            if (getActivity() == null || !isAdded()) {
                                return;
                            }
                            progressBar2.setVisibility(View.GONE);
                            if (hostActivity instanceof MainActivity) {
                                ((MainActivity) hostActivity).updateToolBar(true, getResources().getString(R.string.nav_signin_signup_title), true, null);
                            }
                            updateAccountHeader(getResources().getString(R.string.nav_signin_signup_title), true, null);


                            // This first adapter is always replaced in one of the branches below;
                            // the cached logged user, when present, supplies the name and the
                            // rows, otherwise the sign-in title is shown.
                            adapter = new MenuAdapter(hostActivity, p_listtype, null, sourcePage ,false,null);
                            if (pref != null && pref.getLoggedUser() != null) {
                                User user = pref.getLoggedUser();
                                if (hostActivity instanceof MainActivity) {
                                    ((MainActivity) hostActivity).updateToolBar(true, user.getName(), false, null);
                                }
                                updateAccountHeader(user.getName(), true, null);


                                adapter = new MenuAdapter(hostActivity, p_listtype, user, sourcePage ,false,null);
                            } else {
                                if (hostActivity instanceof MainActivity) {
                                    ((MainActivity) hostActivity).updateToolBar(true, getResources().getString(R.string.nav_signin_signup_title), true, null);
                                }
                                updateAccountHeader(getResources().getString(R.string.nav_signin_signup_title), true, null);


                                adapter = new MenuAdapter(hostActivity, p_listtype, null, sourcePage ,false,null);
                            }
                            setListVisible(true);
                            recyclerView.setAdapter(adapter);
                            adapter.setItemClickListener(itemClickListener);

                        }

                        public void onUserLoaded(User user) {
                            if (getActivity() == null || !isAdded()) {
                                return;
                            }
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).goldPlanUserVerification(user);
                            }
                            // Display name precedence: first and last name, then first, then last,
                            // then name, then email, skipping blank values. E.g. first "Ana" with
                            // a blank last name gives "Ana".
                            if (user.getFirstName() != null && user.getFirstName().trim().length() > 0
                                    && user.getLastName() != null && user.getLastName().trim().length() > 0) {
                                userDisplayName = user.getFirstName() + " " + user.getLastName();
                            } else if (user.getFirstName() != null && user.getFirstName().trim().length() > 0) {
                                userDisplayName = user.getFirstName();
                            } else if (user.getLastName() != null && user.getLastName().trim().length() > 0) {
                                userDisplayName = user.getLastName();
                            } else if (user.getName() != null && user.getName().trim().length() > 0) {
                                userDisplayName = user.getName();
                            } else {
                                userDisplayName = user.getEmail();
                            }

                            String userImage = null;
                            // When profiles are enabled, the strip is built and the active
                            // profile's name replaces the display name, with its image used when
                            // non-blank. E.g. user profileId 7 with profiles 5 "Kids" and 7 "Main"
                            // gives "Main".
                            if (AppConstants.enabledByDefault) {
                                populateProfiles(user.getProfileParentalDetails());
                                if (user.getProfileParentalDetails() != null && user.getProfileId() != null) {
                                    int selectedProfileId = user.getProfileId();
                                    Logger.debug("DEBUG", "selectedProfileId + " + selectedProfileId);
                                    for (User.ProfileParentalDetails profileParentDetails : user.getProfileParentalDetails()) {
                                        if (profileParentDetails.getProfileId().intValue() == selectedProfileId) {
                                            Logger.debug("DEBUG", "profileParentDetails.getProfileId() + " + profileParentDetails.getProfileId());
                                            Logger.debug("DEBUG", "profileParentDetails.getName() + " + profileParentDetails.getName());
                                            userDisplayName = profileParentDetails.getName();
                                            if (profileParentDetails.getImageUrl() != null && !profileParentDetails.getImageUrl().trim().isEmpty()) {
                                                Logger.debug("DEBUG", "profileParentDetails.getImageUrl() + " + profileParentDetails.getImageUrl());
                                                userImage = profileParentDetails.getImageUrl();
                                            }
                                        }
                                    }
                                }
                            }

                            // Toolbar and header get the same name and image, so both show the
                            // active profile.
                            if (hostActivity instanceof MainActivity) {
                                ((MainActivity) hostActivity).updateToolBar(true, userDisplayName, false, userImage);
                            }
                            updateAccountHeader(userDisplayName, true, userImage);


                            progressBar2.setVisibility(View.GONE);
                            setListVisible(true);
                            adapter = new MenuAdapter(hostActivity, p_listtype, user, sourcePage ,false,null);
                            recyclerView.setAdapter(adapter);
                            adapter.setItemClickListener(itemClickListener);

                        }
                    });

                    break;
                case INFO_MENU:
                case HELP_OPTIONS:
                    progressBar2.setVisibility(View.GONE);
                    // Info and help lists need no user data, so the adapter gets null.
                    adapter = new MenuAdapter(hostActivity, p_listtype, null, sourcePage ,false,null);
                    recyclerView.setAdapter(adapter);
                    adapter.setItemClickListener(itemClickListener);
                    break;
                case ACTIVE_SCREEN:
                    if (AppConfig.showLoader) progressBar2.setVisibility(View.VISIBLE);

                    UserManager userManager = sdk.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();

                    // Fetches the active streams for the poll key and lists them. An empty result
                    // shows the retry state with the "not found" title instead of an empty list.
                    userManager.getActiveStreamSessions(streamPollKey, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            onStreams((List) response);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (getActivity() == null) {
                                return;
                            }
                            progressBar2.setVisibility(View.GONE);
                            // Failures only hide the loader and toast a non-blank message; the
                            // current list is left in place.
                            if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        public void onStreams(List sessions) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (sessions.size() > 0) {
                                progressBar2.setVisibility(View.GONE);
                                adapter = new MenuAdapter(hostActivity, p_listtype, sessions, sourcePage ,false,null);
                                recyclerView.setAdapter(adapter);
                                adapter.setItemClickListener(itemClickListener);
                            } else {
                                String errorMessage = getString(R.string.error_active_screens_not_found_title);
                                showTypedRetryState(true, "", errorMessage, ScreenType.ACTIVE_SCREENS, null);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Logs out through the SDK, then clears user-linked state and restarts at the splash screen.
     * The list is first rebuilt with the adapter's fifth argument true and no click listener
     * attached, so rows are not clickable during logout.
     */
    private void signOut() {

        final SdkProvider.Companion sdk = SdkProvider.accessor;
        final PreferenceManager pref = sdk.initPreferenceManager(OTTApplication.getCurrentContext());
        adapter = new MenuAdapter(hostActivity, listType, activePackages != null && activePackages.size() > 0 ? activePackages.get(0) : pref.getLoggedUser(), sourcePage, true, null);
        recyclerView.setAdapter(adapter);


        final AppPreferences prefs = AppPreferences.getInstance(getActivity());
        if (AppConfig.showLoader)
            progressBar2.setVisibility(View.VISIBLE);


        // The "signout_popup" action is only logged after the logout succeeds.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put(AnalyticsTracker.actionName, "signout_popup");
        UserManager userManager1 = sdk.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();
        userManager1.logout(new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object message) {
                onLoggedOut((String) message);
            }

            public void onLoggedOut(String message) {

                // Analytics state is cleared first so later events are not tied to the old user.
                AnalyticsTracker.getInstance().logEventToProviders("Signout", params);
                AnalyticsTracker.getInstance().trackMixpanelEvent("Signout", AnalyticsHelper.getInstance().getUserParams(null, false));

                AnalyticsHelper.getInstance().setUserDetails(null);
                Logger.info("message : ", message);
                progressBar2.setVisibility(View.GONE);
                AnalyticsTracker.getInstance().setFirebaseIds(null);

                if (AnalyticsTracker.getInstance() != null) {
                    AnalyticsTracker.getInstance().onLogout();
                }

                // All local clean-up below runs only while an activity is attached and not
                // finishing; otherwise the logout stays server-side only and no restart happens.
                if (getActivity() != null && !getActivity().isFinishing()) {


                    boolean hasPlayServices = false;

                    // Remote cast playback is stopped only when cast is supported and available
                    // and media is playing; any cast error is swallowed so logout continues.
                    if (DownloadUtils.chromecastSupported) {

                        hasPlayServices = CommonUtils.isCastAvailable(getActivity());

                    }

                    OttLog.error("hasPlayServices", "++++++++++=" + hasPlayServices);

                    if (hasPlayServices) {
                        try {
                            CastSession session = CastContext.getSharedInstance(hostActivity).getSessionManager().getCurrentCastSession();
                            if (session != null && session.getRemoteMediaClient() != null) {
                                if (session.getRemoteMediaClient().isPlaying()) {
                                    CastHelper.stopRemoteMedia(session);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                    try {
                        // The map size is read once; each download removal has its own catch, so
                        // one failure does not stop the others, and any outer error is ignored.
                        if (RemoteConfigLoader.enableOfflineDownloads&& DownloadTracker.offlineDataByHash != null) {
                            int len = DownloadTracker.offlineDataByHash.size();
                            if (len > 0) {
                                for (int i = 0; i < len; i++) {
                                    try {
                                        DownloadTracker downloadTracker = ((OTTApplication) getActivity().getApplication()).getDownloadTracker();

                                        if (downloadTracker != null) {

                                            downloadTracker.removeDownload((OfflineDownloadData) DownloadTracker.offlineDataByHash.valueAt(i));
                                        }


                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // The user id is read before setLoggedInUser("") clears the user, so download
                    // sync still gets the old id.
                    if (pref != null) {
                        String userId = "";
                        User user = pref.getLoggedUser();
                        if (user != null) {
                            userId = "" + user.getUserId();
                        }
                        if (getActivity() != null) {
                            OTTApplication application = (OTTApplication) getActivity().getApplication();
                            if(RemoteConfigLoader.enableOfflineDownloads) DownloadUtils.syncDownloads(application, userId);
                        }
                        // Clears the logged user, recent search keywords, preferred languages and
                        // cached menus so nothing of the old account survives the restart.
                        pref.setLoggedInUser("");
                        AppPreferences.getInstance(getContext()).setStringSetPref("RECENT_SEARCH_KEYWORDS", new HashSet<String>());
                        pref.setPreferedLanguages("");
                        pref.setPreferedMultiLanguages("");
                        pref.getConfigurationData().setMenus(null);
                    }


                    // In multi-language mode both preference stores go back to "ENG".
                    if (AppConfig.multiLanguageEnabled) {
                        prefs.setDisplayLanguage("ENG");
                        if (pref != null) {
                            pref.setDisplayLanguage("ENG");

                        }
                    }
                    AppPreferences.getInstance(requireContext()).setBooleanPref(AppPreferences.installReferrerKey, false);


                    AnalyticsTracker.getInstance().setFirebaseIds(null);
                    AnalyticsTracker.getInstance().initAppsFlyer(getActivity());

                    // Resets playback-related preferences: last channel, captions back on,
                    // age/gender flag, expiry set to 0 and audio choice cleared.
                    prefs.setStringPref("lastchannel", "");
                    prefs.setBoolPref("enableCC", true);

                    prefs.setAgeGender(true);
                    prefs.setAfterDarkExpiry(0);
                    prefs.setSelectedAudioByUser("");
                    prefs.setProfileSelected(false);
                    // Each host signs out its own social logins; MainActivity also clears saved
                    // player objects.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).signoutSocialLogins();

                        ((MainActivity) getActivity()).clearPlayerSavedObjects();
                    } else if (getActivity() instanceof LoadScreenActivity) {
                        ((LoadScreenActivity) getActivity()).signoutSocialLogins();
                    }

                    // Reloading configuration ends by launching the splash screen, which finishes
                    // this host.
                    loadConfiguration();
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                Logger.info("message : ", error.getMessage());
                // Clears the in-progress flag before the activity check so it is reset even when
                // detached; a non-blank message is toasted.
                signOutInProgress = false;
                if (getActivity() == null) {
                    return;
                }
                progressBar2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(error.getMessage().trim())) {
                    Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private Configs configs3 = null;

    /**
     * Key 1 from the password dialog opens the home screen; any other key does nothing.
     */
    private void showInsertPasswordDialog() {

        NavigationUtils.showDialog(requireActivity(), DialogType.INSERT_PASSWORD_DIALOG, new HashMap<>(), new ItemClickListener() {
            @Override
            public void itemClicked(boolean showCustomDialog, int key, int position) {

            }

            @Override
            public void itemClicked(boolean showCustomDialog, int key, HashMap data) {
                if (key == 1) {
                    NavigationUtils.openHomeFragment(getActivity());
                }
            }
        });

    }

    /**
     * Any button on the session-expired dialog leads to the sign-in screen.
     */
    private void showSessionExpiredDialog(String message) {
        HashMap<String, String> temp = new HashMap<>();
        temp.put("msg", message);

        NavigationUtils.showDialog(getActivity(), DialogType.SESSION_EXPIRED_DIALOG, temp, new ItemClickListener() {
            @Override
            public void itemClicked(boolean showCustomDialog, int key, int position) {

            }

            @Override
            public void itemClicked(boolean showCustomDialog, int key, HashMap data) {

                NavigationUtils.openScreen((getActivity()), ScreenType.SIGNIN, "settings");

            }
        });

    }

    @Override
    public void onPause() {

        // The profile-information list runs inside LoadScreenActivity, whose select-all view is
        // hidden when leaving; the cast fails under any other host with that title.
        if (title.equals(resources.getString(R.string.profile_information))) {
            ((LoadScreenActivity) getActivity()).selectAllView.setVisibility(View.GONE);
        }
        super.onPause();
    }

    /**
     * Hides the keyboard, restores the title and select-all view, then rebuilds the list according
     * to the last tapped item.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).hideKeyBoard();
            } else if (getActivity() instanceof LoadScreenActivity) {
                ((LoadScreenActivity) getActivity()).hideKeyBoard();
            }
        }

        // In the profile-information list the host's select-all view opens the user-profile
        // editor. screenType is set to USER_PROFILE so the refresh below can run on return.
        if (title.equals(resources.getString(R.string.profile_information))) {
            ((LoadScreenActivity) getActivity()).selectAllView.setVisibility(View.VISIBLE);

            ((LoadScreenActivity) getActivity()).selectAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    screenType = ScreenType.USER_PROFILE;
                    bundle.putString(AppUtils.navFrom, AppUtils.navFromSettings);
                    NavigationUtils.replaceScreenFragment(getActivity(), bundle, screenType);
                }
            });
        }

        if (title != null && title.trim().length() > 0) {
            toolbarHost.setTitle(title);
        }

        // Refresh whatever the screen opened from this menu may have changed
        if (getActivity() instanceof LoadScreenActivity && ((LoadScreenActivity) getActivity()).awaitingResult && screenType == ScreenType.ACCOUNT) {
            screenType = ScreenType.ACCOUNT;
            ((LoadScreenActivity) getActivity()).awaitingResult = false;
            // After the account web page returns, packages are reloaded unless a logout has been
            // confirmed.
            if (!signOutConfirmed) {
                signOutConfirmed = false;
                loadActivePackages();
            }
        }
        // Read with Java precedence: refreshes when returning to the profile editor on
        // LoadScreenActivity with awaitingPayment set, or whenever the last item was the mobile or
        // email update, under any host.
        if (getActivity() instanceof LoadScreenActivity && ((LoadScreenActivity) getActivity()).awaitingPayment && screenType == ScreenType.USER_PROFILE ||
                screenType == ScreenType.UPDATE_MOBILE || screenType == ScreenType.PROFILE_EMAIL) {
            if (getActivity() instanceof LoadScreenActivity) {
                ((LoadScreenActivity) getActivity()).awaitingPayment = false;
            }
            refreshUserInfo();
        }
        // Also read with precedence: MainActivity with MY_PROFILE, or PAYMENTS or ACTIVATE_DEVICE
        // under any host, rebuilds the settings list.
        if ((getActivity() instanceof MainActivity) && screenType == ScreenType.MY_PROFILE || screenType == ScreenType.PAYMENTS ||
                screenType == ScreenType.ACTIVATE_DEVICE) {
            populateMenu(ListType.SETTINGS_MENU);
        }
        // Rebuilds the settings list when MainActivity shows its bottom bar without the account
        // header, so the settings tab is current each time it resumes.
        if (title != null && title.equalsIgnoreCase(getActivity().getString(R.string.action_settings)) && getActivity() != null && getActivity() instanceof MainActivity
                && ((MainActivity) getActivity()).isBottomBarVisible() && !((MainActivity) getActivity()).isAccountHeaderVisible()) {
            populateMenu(ListType.SETTINGS_MENU);
        }
    }

    /**
     * Fetches the user only to confirm the session, then rebuilds a list from cached data:
     * USER_PROFILE leads to the profile list, mobile or email updates lead to the account list,
     * and other types change nothing.
     */
    private void refreshUserInfo() {
        if (AppConfig.showLoader)
            progressBar2.setVisibility(View.VISIBLE);

        UserManager userManager2 = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();

        userManager2.getUserInfo(new UserManager.UserCallback() {

            @Override
            public void onSuccess(Object user) {
                onUserLoaded((User) user);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null) {
                    return;
                }
                progressBar2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(error.getMessage().trim())) {
                    Toast.makeText(hostActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                }

            }


            public void onUserLoaded(User user) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).goldPlanUserVerification(user);
                }
                Logger.info("user", "++++++++" + user.toString());
                if (screenType == ScreenType.USER_PROFILE) {
                    populateMenu(ListType.PROFILE_MENU);
                } else if (screenType == ScreenType.UPDATE_MOBILE || screenType == ScreenType.PROFILE_EMAIL) {
                    populateMenu(ListType.ACCOUNT_MENU);
                }

            }
        });
    }


    /**
     * Public so the host can ask whether the profiles strip is open.
     */
    public boolean isProfilesVisible() {
        return userProfilesLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Public toggle for the host, with the same logic as the arrow click handler.
     */
    public void toggleProfiles() {
        if (userProfilesLayout.getVisibility() == View.VISIBLE) userProfilesLayout.setVisibility(View.GONE);
        else userProfilesLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The header is shown only for two operator names, compared case-insensitively; for any other
     * operator it is hidden and nothing else runs. Signed-out users get the default icon, subtitle
     * and arrow; signed-in users get plan info, sign-out and switch-profile.
     */
    private void updateAccountHeader(String username, boolean show, String userIcon1) {
        boolean showHeader=false;
        if (AppConstants.operatorName.equalsIgnoreCase("chaupal")||AppConstants.operatorName.equalsIgnoreCase("starhub")) {
            showHeader=true;
        }
        if (!showHeader) {
            accountHeaderLayout.setVisibility(View.GONE);
            return;
        }

        if (username != null && !TextUtils.isEmpty(username.trim())) {
            userName.setText(username.trim());
        } else {
            userName.setText("");
        }


        PreferenceManager pref = null;
        if (SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
            pref = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext());
        }

        User loggedUser = null;
        if (pref != null) {
            loggedUser =  pref.getLoggedUser();
        }

        // The logged user is read from preferences, not from the username argument, so the
        // header's mode follows the cached login state.
        if (loggedUser == null) {
            userTextIcon.setVisibility(View.GONE);
            switchProfile.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
            signinSubtitle.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            userIcon.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.ic_user_profile_default));
            signOutButton.setVisibility(View.GONE);
        } else {
            updatePlanInfo(loggedUser);
            User finalLoggedUser = loggedUser;
            plansLayout.setOnClickListener((v) -> onPlanClicked(finalLoggedUser, v));
            signOutButton.setVisibility(View.VISIBLE);
            signinSubtitle.setVisibility(View.GONE);
            switchProfile.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            // Phone number is preferred over email for the text under the name; with neither, that
            // view keeps its previous text and visibility.
            if (!TextUtils.isEmpty(loggedUser.getPhoneNumber())) {
                userTextIcon.setText(loggedUser.getPhoneNumber());
                userTextIcon.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(loggedUser.getEmail())) {
                userTextIcon.setText(loggedUser.getEmail());
                userTextIcon.setVisibility(View.VISIBLE);
            }
            userIcon.setVisibility(View.VISIBLE);
            // A non-empty image path is loaded through Glide, circle-cropped with rounded corners;
            // otherwise the default profile icon is used.
            if (!TextUtils.isEmpty(userIcon1)) {

                Glide.with(requireActivity())
                        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                                .getImageAbsolutePath(userIcon1))
                        .placeholder(R.drawable.ic_user_profile_default)
                        .transform(new CircleCrop(), new RoundedCorners(((int) getResources().getDimension(R.dimen.margin_default_6))))
                        .into(userIcon);
            } else {
                userIcon.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.ic_user_profile_default));
            }
        }

        accountHeaderLayout.setVisibility(View.VISIBLE);
        accountBgLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the plans page unless the payment-upgrade dialog handles the tap, and only under
     * MainActivity, where returning from the web view is set to select home.
     */
    private void onPlanClicked(User loggedUser, View v) {
        if (DownloadUtils.showPaymentUpgradeDialog(requireActivity(), loggedUser)) return;
        if (requireActivity() instanceof MainActivity) {
            AnalyticsHelper.getInstance().setPlanSource("settings_exploreplans");
            ((MainActivity) requireActivity()).selectHomeOnPopFromWebView = true;
            ((MainActivity) requireActivity()).launchWebviewPlansPage(false, "buy/packages-list");
        }
    }

    /**
     * Fills the plan row. A first package marked non-transactional counts as an active plan: its
     * name comes from the user attributes, and an expiry above 0 adds a formatted "dd MMM yyyy"
     * date. Gold-plan users get no purchase button; others get "upgrade". Without such a package
     * the row shows "no active plans" and "subscribe now".
     */
    private void updatePlanInfo(User loggedUser) {
        planDivider.setVisibility(View.VISIBLE);
        plansLayout.setVisibility(View.VISIBLE);
        String planName = "";
        String planDate = "";
        if (loggedUser.getPackages() != null && !loggedUser.getPackages().isEmpty() && loggedUser.getPackages().get(0) != null
                && loggedUser.getPackages().get(0).getTransactional() != null && !loggedUser.getPackages().get(0).getTransactional()) {
            if (!TextUtils.isEmpty(loggedUser.getAttributes().getActivePackName())) {
                planName = loggedUser.getAttributes().getActivePackName();
            }
            if (loggedUser.getPackages().get(0).getExpiryDate() > 0) {
                planDate = getString(R.string.expires_on) + DateTimeUtils.formatTimestamp(loggedUser.getPackages().get(0).getExpiryDate().toString(), "dd MMM yyyy");
            }
            if (loggedUser.getAttributes() != null && !TextUtils.isEmpty(loggedUser.getAttributes().getIsGoldPlan())) {
                purchaseButton.setVisibility(View.GONE);
            } else {
                purchaseButton.setText(requireActivity().getString(R.string.upgrade_plan));
                purchaseButton.setVisibility(View.VISIBLE);
            }


        } else {
            purchaseButton.setVisibility(View.VISIBLE);
            purchaseButton.setText(requireActivity().getString(R.string.subscribe_now_txt));
            planName = requireActivity().getString(R.string.no_active_plans);
            planDuration.setVisibility(View.GONE);
        }

        // Texts are only set when non-empty, so an active plan without a name or expiry keeps
        // whatever those views showed before.
        if (!TextUtils.isEmpty(planName)) {
            planDetailsText.setText(planName);
        }
        if (!TextUtils.isEmpty(planDate)) {
            planDuration.setText(planDate);
        }
    }

    /**
     * Retry handler for the error state: it shows the list and progress, then rebuilds the list
     * type chosen in onAttach.
     */
    RetryListener refreshListener = new RetryListener() {

        @Override
        public void onRetry() {

            setListVisible(true);
            setProgressVisible(true);
            populateMenu(listType);

        }
    };

}
