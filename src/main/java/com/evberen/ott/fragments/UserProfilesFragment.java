/*
 * Shows the "who's watching" profile grid and decides where the user goes from it. onCreateView
 * binds the views and gives a two-column grid an adapter that shares the profiles list.
 * onActivityCreated reads the navigation source and styles the toolbar. onResume calls
 * loadProfiles, which either refills that shared list or sends an unnamed master profile to
 * profile creation. Failures switch to a generic error state or an offline state, and both offer a
 * retry that reloads the profiles. Other paths open the profile management web page with an
 * encoded token, or check the user's packages to pick the next screen.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.RetryListener;
import app.callbacks.TitleHost;

import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserProfile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import adapters.ScreenListAdapter;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

/**
 * Expects its host to implement TitleHost, because onAttach casts to it. onCreateView also casts
 * the host to LoadScreenActivity, so another host type fails with a ClassCastException.
 */
public class UserProfilesFragment extends Fragment {
    RecyclerView.RecycledViewPool recycledViewPool;
    ScreenListAdapter adapter;
    AppPreferences settings;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    AppCompatButton manageProfilesButton;
    public GridLayoutManager gridLayoutManager;
    Bundle arguments;
    private DisplayMetrics dm;
    /**
     * The class's simple name, captured once when the fragment is constructed.
     */
    private final String simpleName = getClass().getSimpleName();
    /**
     * The same list object is handed to the adapter in onCreateView, so loadProfiles clears and
     * refills it in place rather than replacing it.
     */
    private List profiles = new ArrayList<UserProfile>();
    private RelativeLayout profileParentLayout;
    public RecyclerView recyclerView;

    private ProgressBar progressBar;
    private RelativeLayout errorLayout;
    private LinearLayout networkErrorLayout;
    private LinearLayout retryLayout;
    private TextView errorTitle;
    private TextView errorSubtitle;
    private TextView errorRetryButton;
    private TextView helpText;
    private TextView goToMyDownloads;
    private TextView networkErrorTitle;
    private TextView networkErrorSubtitle;
    public ImageView errorImage;
    public ImageView networkErrorImage;

    private String unusedText = "";
    /**
     * Starts empty rather than null, so the equalsIgnoreCase check in configureToolbar is safe
     * before any argument is read.
     */
    private String navigationSource = "";
    private TitleHost callback;
    ImageView toolbarLogo;
    TextView toolbarTitle, titleView;
    /**
     * Filled in onCreateView and only appended to the management token when multi-language is
     * enabled.
     */
    private String language = "";

    /**
     * Delegates to the activity's back handling, so leaving the switch-profile mode behaves like
     * the system back key.
     */
    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    private void onManageProfileClicked(View v) {
        openManageWebPage("manage-profile");
    }

    /**
     * Must run after onCreateView has bound toolbarLogo, toolbarTitle and titleView, and after
     * navigationSource has been read; onActivityCreated meets both conditions. Switch-profile mode
     * shows a back arrow with a click handler and a "switch profiles" title. Any other source
     * shows the client logo, with its click handler cleared, and the "who's watching" title.
     */
    public void configureToolbar() {
        if (navigationSource.equalsIgnoreCase("nav_from_switch_profile")) {
            toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.activate_tv_back));
            toolbarTitle.setVisibility(View.VISIBLE);
            titleView.setText(requireActivity().getResources().getString(R.string.switch_profiles));
            toolbarLogo.setOnClickListener(v -> onBackClicked(v));
        } else {
            toolbarTitle.setVisibility(View.GONE);
            titleView.setText(requireActivity().getResources().getString(R.string.user_profile_who_s_watching_title));
            toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.client_logo));
            toolbarLogo.setOnClickListener(null);
        }

    }

    /**
     * Takes no arguments; callers that need navFrom or BACK_NAVIGATION_REFERENCE must set them on
     * the returned instance.
     */
    public static UserProfilesFragment newInstance() {
        return new UserProfilesFragment();
    }

    /**
     * Set to true only when readyTask runs on the handler.
     */
    public boolean ready;
    public Handler handler = new Handler();
    public Runnable readyTask = new Runnable() {

        @Override
        public void run() {
            ready = true;
        }
    };

    /**
     * Fetches the current user and picks where to go next. It returns early if the fragment is no
     * longer attached, so that requireActivity cannot throw from a late callback.
     */
    public void checkUserPackages() {
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback() {

            public void onUserLoaded(User user) {
                if (!isAdded() || isDetached() || isRemoving()) return;
                // dismiss is true only when the host is a LoadScreenActivity that has
                // dismissOnLoad set.
                boolean dismiss = requireActivity() instanceof LoadScreenActivity && ((LoadScreenActivity) requireActivity()).dismissOnLoad;

                List pkgs = user.getPackages();
                // A user with no packages (a null or empty list), in dismiss mode, finishes the
                // host with the fixed result code 37.
                if ((pkgs == null || pkgs.isEmpty()) && dismiss) {
                    requireActivity().setResult(37);
                    requireActivity().finish();
                } else {
                    // Any BACK_NAVIGATION_REFERENCE argument other than -1 is returned to the
                    // caller as the result code, but only outside dismiss mode. For example, a
                    // value of 5 finishes the host with result 5.
                    if (getArguments() != null && getArguments().containsKey("BACK_NAVIGATION_REFERENCE") && getArguments().getInt("BACK_NAVIGATION_REFERENCE") != -1 && !dismiss) {
                        int resultCode = getArguments().getInt("BACK_NAVIGATION_REFERENCE");
                        requireActivity().setResult(resultCode);
                        requireActivity().finish();
                    } else if (AppConfig.pendingActivation && AppConfig.pendingActivationPath.contains("activate")) {
                        AppConfig.pendingActivation = false;
                        NavigationUtils.openActivateDevice(getContext(), AppConfig.pendingActivationPath);
                        requireActivity().finish();
                    } else {
                        // Default route. The progress bar is hidden after navigation has been
                        // started.
                        navigateToMain();
                        setProgressVisible(false);
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Casts the untyped SDK result to User, then runs the shared handling above.
                onUserLoaded((User) o);
            }

            @Override
            public void onFailure(Error error) {
                // On failure the loader is hidden and the error state is shown.
                if (!isAdded()) return;
                setProgressVisible(false);
                showError(error, true, "", "");
            }
        });
    }

    /**
     * In debug mode it only finishes the current activity and opens nothing.
     */
    public void navigateToMain() {
        if (RemoteConfigLoader.debugMode) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (getActivity() != null) {
            Intent intent;
            intent = new Intent(getActivity(), MainActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // CLEAR_TOP together with NEW_TASK and CLEAR_TASK starts MainActivity as the root of a
            // fresh task, so back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Builds a token of key===value pairs joined by &&&. It holds the device id, session id,
     * client id, a redirect flag and path, the theme and, optionally, the language. The token is
     * Base64-encoded without line breaks, URL-encoded, and sent as the ut parameter of the site's
     * sso/manage page. Only "manage-profile" and "add-profile" add the flag and redirect pairs.
     */
    public void openManageWebPage(String strRedirectPage) {
        String strPageURL = "";
        // Falls back to an empty site URL when the configs or their site URL are null, which gives
        // a relative "/sso/manage" path.
        Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        if (configs != null) {
            if (configs.getSiteURL() != null) {
                strPageURL = configs.getSiteURL();
            }
        }

        if (getActivity() != null) {
            PreferenceManager sdkPrefs = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
            if (sdkPrefs != null) {
                // Null session and device ids become empty strings so the token never contains the
                // text "null" for them.
                String strSessionId = "";
                if (sdkPrefs.getSessionId() != null) {
                    strSessionId = sdkPrefs.getSessionId();
                }
                String uniqueKey = "bi===" + (sdkPrefs.getDeviceUniqueId() != null ? sdkPrefs.getDeviceUniqueId() : "") + "&&&si===" + strSessionId + "&&&ci===" + sdkPrefs.getYuppDeviceId();
                if (strRedirectPage.equalsIgnoreCase("manage-profile")) {
                    // For "manage-profile" the token grows by
                    // "&&&mp===true&&&redirect===profiles/manage-user-profile", and then by
                    // "&&&theme===b" unless a theme applies.
                    uniqueKey = uniqueKey + "&&&mp===true";
                } else if (strRedirectPage.equalsIgnoreCase("add-profile")) {
                    uniqueKey = uniqueKey + "&&&cp===true";
                }
                if (strRedirectPage.equalsIgnoreCase("manage-profile")) {
                    uniqueKey = uniqueKey + "&&&redirect===profiles/manage-user-profile";
                } else if (strRedirectPage.equalsIgnoreCase("add-profile")) {
                    uniqueKey = uniqueKey + "&&&redirect===profiles/create-user-profile";
                }

                String theme = "b";
                // The application's theme name replaces the default "b" only when weburl_theme_key
                // is false and isThemeEnable is the string "true".
                if (!settings.getBoolPrefOrFalse("weburl_theme_key")) {
                    if (settings != null && settings.getStringPref("isThemeEnable") != null && settings.getStringPref("isThemeEnable").equalsIgnoreCase("true")) {
                        theme = ((OTTApplication) (getActivity()).getApplication()).getThemeName();
                    }
                }
                uniqueKey = uniqueKey + "&&&theme===" + theme;
                if (AppConfig.multiLanguageEnabled) {
                    uniqueKey = uniqueKey + "&&&lang===" + language.toLowerCase();
                }
                Logger2.log("url>>", "siteurl>>2 " + strRedirectPage);

                // NO_WRAP keeps the Base64 output on one line. URL-encoding then escapes
                // characters such as '+', '/' and '=' so they survive as a query value.
                uniqueKey = android.util.Base64.encodeToString(uniqueKey.getBytes(), Base64.NO_WRAP);
                try {
                    uniqueKey = URLEncoder.encode(uniqueKey, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                String siteURL = "";
                // Checks for a trailing slash so the result has exactly one slash before
                // sso/manage, whether or not the configured site URL ends with one.
                if (strPageURL.endsWith("/")) {
                    siteURL = strPageURL + "sso/manage" + "?" + "ut=" + uniqueKey;
                } else {
                    siteURL = strPageURL + "/" + "sso/manage" + "?" + "ut=" + uniqueKey;
                }
                Logger2.log("DEBUG", "siteurl " + strPageURL);

                NavigationUtils.openWebViewAutoLogin(getActivity(), AppUtils.navWhoIsWatching, siteURL, true);
            } else {
                // Without an SDK preference manager no token can be built, so the user only sees a
                // generic error toast.
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static accessor used by the anonymous callback in loadProfiles to reach this fragment's
     * fields.
     */
    static String getNavigationSource(UserProfilesFragment fragment) {
        return fragment.navigationSource;
    }

    static RelativeLayout getProfileParentLayout(UserProfilesFragment fragment) {
        return fragment.profileParentLayout;
    }

    static List getProfiles(UserProfilesFragment fragment) {
        return fragment.profiles;
    }

    /**
     * Requests the profile list from the SDK. Every callback ignores results that arrive after the
     * fragment has lost its activity.
     */
    public void loadProfiles() {
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().fetchUserProfilesList(new UserManager.UserCallback() {
            public void onProfilesLoaded(List list) {
                if (getActivity() == null) return;
                if (list != null) {
                    for (UserProfile p : (List<UserProfile>) list) {
                        // A master profile whose name is blank has not been set up. The user is
                        // sent to profile creation with its id, and the grid is never populated.
                        if (p.getMasterProfile() && (p.getName().isEmpty() || p.getName().isBlank())) {
                            Bundle bundle = new Bundle();
                            if (p.getProfileId() != null)
                                bundle.putInt("profile_id", p.getProfileId());
                            NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);
                            return;
                        }
                    }
                }
                int noOfItems = (list != null) ? list.size() : 0;
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
                appBarLayout.setVisibility(View.VISIBLE);
                getProfileParentLayout(UserProfilesFragment.this).setVisibility(View.VISIBLE);
                showLoading(false);
                // Clears and refills the shared list, so a reload replaces the old items instead
                // of appending to them.
                getProfiles(UserProfilesFragment.this).clear();
                if (list != null) {
                    getProfiles(UserProfilesFragment.this).addAll(list);
                }
                // A placeholder "Add Profile" entry is appended while the real profiles number
                // fewer than AppConstants.retryLimit. For example, three profiles with a higher
                // limit give four grid items.
                if (getProfiles(UserProfilesFragment.this).size() < AppConstants.retryLimit) {
                    UserProfile addProfile = new UserProfile();
                    addProfile.setName("Add Profile");
                    getProfiles(UserProfilesFragment.this).add(addProfile);
                }
                // Returns to the top so a refreshed list is not shown from a stale scroll
                // position.
                recyclerView.scrollToPosition(0);
                adapter.updateItems(getProfiles(UserProfilesFragment.this), ScreenType.USER_PROFILES, getNavigationSource(UserProfilesFragment.this));
            }

            @Override
            public void onFailure(Error error) {
                // With a connection the generic error is shown; offline, the network error layout
                // is shown instead, and only while the fragment is attached.
                if (DownloadUtils.isNetworkAvailable(getActivity())) {
                    showError(error, true, "", "");
                } else {
                    if (isAdded()) {
                        showNetworkError(error.getMessage(), null);
                    }
                }
                // Reports to analytics only when the error carries both a code and a message.
                if (error != null) {
                    if (error.getCode() != null && error.getMessage() != null) {
                        AnalyticsTracker.getInstance().logEventToProviders("profile_errors", AnalyticsHelper.getInstance().buildErrorAttributes(error.getCode().toString(), error.getMessage()));
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Casts the untyped SDK result to a List, then runs the profile handling above.
                onProfilesLoaded((List) o);
            }
        });
    }

    /**
     * Toggles between the error layout and the grid. Each view is null-checked, so calling this
     * before onCreateView does nothing.
     */
    public void showContent(boolean show) {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the given title and message, then hides the grid while the error is visible. A 404
     * code replaces the image and both texts with the page-not-found resources.
     */
    public void showError(Error error, boolean isViewVisible, String errorTitle, String errorMsg) {
        if (errorLayout != null) {
            errorLayout.setVisibility(isViewVisible ? View.VISIBLE : View.GONE);
        }
        if (errorImage != null) {
            errorImage.setVisibility(View.VISIBLE);
        }
        this.errorTitle.setVisibility(View.VISIBLE);
        this.errorTitle.setText(errorTitle);
        this.errorSubtitle.setVisibility(View.VISIBLE);
        this.errorSubtitle.setText(errorMsg);
        recyclerView.setVisibility((isViewVisible) ? View.GONE : View.VISIBLE);

        // Each call replaces the retry listener. The listener returns to the content view with the
        // loader shown and reloads the profiles.
        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(true);
                showLoading(true);
                loadProfiles();
            }
        });
        if (error != null && error.getCode() != null && error.getCode().intValue() == 404) {
            errorImage.setImageResource(R.drawable.error_404_image);
            errorImage.setVisibility(View.VISIBLE);
            this.errorTitle.setText(getActivity().getResources().getString(R.string.pagenot_found));
            this.errorSubtitle.setText(getActivity().getResources().getString(R.string.pagenot_available));
        }
    }

    /**
     * The loader appears only when both visible is true and AppConfig.loaderEnabled is set.
     */
    public void setProgressVisible(boolean visible) {
        if (progressBar != null)
            progressBar.setVisibility((visible && AppConfig.loaderEnabled) ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the error layout to its offline form: the generic image, title and subtitle are
     * hidden and the network error views are shown.
     */
    public void showNetworkError(String errorMsg, RetryListener listener) {
        networkErrorLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        networkErrorImage.setVisibility(View.VISIBLE);

        if (errorTitle != null)
            errorTitle.setVisibility(View.GONE);
        if (errorSubtitle != null)
            errorSubtitle.setVisibility(View.GONE);

        Configs deviceFingerPrint = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        //check for offline download enabled for user or not
        if (RemoteConfigLoader.enableOfflineDownloads && SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null && deviceFingerPrint != null
                && deviceFingerPrint.getEnableOfflineDownloads() != null && deviceFingerPrint.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            // The downloads link is shown only when offline downloads are enabled remotely, a user
            // is logged in, and the device configs say "true".
            goToMyDownloads.setVisibility(View.VISIBLE);
        } else {
            goToMyDownloads.setVisibility(View.GONE);
        }

        retryLayout.setVisibility(View.VISIBLE);
        // A null or empty message leaves the subtitle as it was, while the title is always set to
        // the no-internet string.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            networkErrorSubtitle.setVisibility(View.VISIBLE);
            networkErrorSubtitle.setText(errorMsg);
        }
        networkErrorTitle.setVisibility(View.VISIBLE);
        networkErrorTitle.setText(getResources().getString(R.string.no_internet_connection));


        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContent(true);
                showLoading(true);
                // The reload is posted 100 ms after the view switches back to its loading state,
                // instead of running inside the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadProfiles();
                    }
                }, 100);
            }
        });
        goToMyDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the offline-video list screen, passing its title, page type and screen
                // type in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString(AppUtils.screenTitle, getResources().getString(R.string.my_downloads));
                bundle.putString(AppUtils.pageType, PageType.List.getValue());
                bundle.putString(AppUtils.screenType, ScreenType.OFFLINE_VIDEO.getValue());
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
            }
        });
    }

    /**
     * Calls showContent(true) as well, so any visible error layout is hidden while loading.
     */
    public void showLoading(boolean show) {
        progressBar.setVisibility(show && AppConfig.loaderEnabled ? View.VISIBLE : View.GONE);
        showContent(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the toolbar views exist by the time configureToolbar is
        // called below.
        arguments = getArguments();
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Keeps the empty default unless a non-null navFrom argument is present.
        if (arguments != null && arguments.containsKey(AppUtils.navFrom) && arguments.get(AppUtils.navFrom) != null) {
            navigationSource = arguments.getString(AppUtils.navFrom);
        }
        configureToolbar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (TitleHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view that the error, loading and toolbar methods use later. Those methods
        // dereference most of these fields without a null check.
        View v = inflater.inflate(R.layout.fragment_user_profiles, container, false);
        appBarLayout = (AppBarLayout) v.findViewById(R.id.appBarLayoutContainer);
        toolbar = (Toolbar) v.findViewById(R.id.toolBar);
        toolbarLogo = (ImageView) v.findViewById(R.id.toolbar_logo);
        toolbarTitle = (TextView) v.findViewById(R.id.toolbar_title);
        manageProfilesButton = (AppCompatButton) v.findViewById(R.id.manage_profiles);

        recyclerView = (RecyclerView) v.findViewById(R.id.fragment_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        errorLayout = (RelativeLayout) v.findViewById(R.id.errorLayout);
        profileParentLayout = (RelativeLayout) v.findViewById(R.id.profile_parent_lay);
        networkErrorLayout = (LinearLayout) v.findViewById(R.id.network_error_layout);
        retryLayout = (LinearLayout) v.findViewById(R.id.retry_layout);
        errorTitle = v.findViewById(R.id.errortitle);
        errorSubtitle = v.findViewById(R.id.errorsubtitle);
        errorRetryButton = v.findViewById(R.id.errorretry);
        goToMyDownloads = v.findViewById(R.id.go_to_my_downloads);
        networkErrorTitle = v.findViewById(R.id.network_error_title);
        networkErrorSubtitle = v.findViewById(R.id.network_error_subtitle);
        networkErrorImage = v.findViewById(R.id.network_error_image);
        errorImage = v.findViewById(R.id.imageView);
        networkErrorImage = v.findViewById(R.id.network_error_image);

        helpText = (TextView) v.findViewById(R.id.help);
        titleView = (TextView) v.findViewById(com.appsflyer.R.id.title);

        ((LoadScreenActivity) requireActivity()).adjustToolbarEdgeToEdge(toolbar);
        ((LoadScreenActivity) requireActivity()).adjustBottomMarginEdgeToEdge(manageProfilesButton);

        helpText.setVisibility(View.GONE);

        // The loader is shown immediately when enabled, before the first loadProfiles call made
        // from onResume.
        if (AppConfig.loaderEnabled) {
            progressBar.setVisibility(View.VISIBLE);
        }
        settings = AppPreferences.getInstance(getActivity());

        AnalyticsHelper.getInstance().trackScreen("Profile Page");

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openWebView(getActivity(), AppUtils.navHelp, null);
            }
        });

        // Without multi-language the language is fixed to "ENG". It is never appended to the token
        // in that case.
        if (AppConfig.multiLanguageEnabled) {
            if ((OTTApplication.getInstance()) != null) {
                language = OTTApplication.getInstance().getDisplayLanguage();
            }
        } else {
            language = "ENG";
        }

        LoadScreenActivity loadScreenAct = (LoadScreenActivity) getActivity();
        if (loadScreenAct != null) {
            // Hides the host activity's toolbar so that only this fragment's app bar is shown.
            loadScreenAct.toolbar.setVisibility(View.GONE);
        }

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // Adds spacing around the grid items from two dimension resources.
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_16), getResources().getDimensionPixelSize(R.dimen.margin_32), false));
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Given the profiles list itself, so later updates in loadProfiles reach the adapter
        // through updateItems.
        adapter = new ScreenListAdapter(getActivity(), ScreenType.USER_PROFILES, profiles);
        recyclerView.setAdapter(adapter);
        manageProfilesButton.setOnClickListener(this::onManageProfileClicked);
        manageProfilesButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.rounded_transperent_button));
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        if ((getActivity() != null) && (getActivity() instanceof LoadScreenActivity)) {
            ((LoadScreenActivity) getActivity()).noOpHook();
        }
        // When hosted in a MainActivity with banner ads visible, the grid gets extra bottom
        // padding from a banner-specific dimension.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            if ((getActivity() != null) && (getActivity() instanceof MainActivity)) {
                if (((MainActivity) (getActivity())).isBannerAdsVisible()) {
                    recyclerView.setPadding((int) (getActivity()).getResources().getDimension(R.dimen.recyclerview_padding), (int) (getActivity()).getResources().getDimension(R.dimen.recyclerview_padding), (int) (getActivity()).getResources().getDimension(R.dimen.recyclerview_padding), (int) (getActivity()).getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
                }
            }
        }
        // Reloads on every resume, so the grid is refreshed when the user comes back from creating
        // or managing profiles.
        loadProfiles();
    }
}
