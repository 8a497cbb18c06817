/*
 * Shows the signed-in account's viewing profiles as a two-column grid and lets the user open the
 * web pages that manage or add them. Each time the fragment resumes, requestContent asks the SDK
 * user manager for the profile list. On success the list is copied into userProfiles, which the
 * adapter also holds, and an "Add Profile" placeholder is appended while the count is under the
 * profile limit. On failure one of two error panels is shown, and its retry action calls
 * requestContent again. The view fields are bound in onCreateView, so the display and error
 * helpers assume that method has run.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.adapters.ListRecyclerViewAdapter;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.ErrorCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserProfile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ProfilesFragment extends Fragment  {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private String title;
    TextView toolbarTitle;
    Bundle mBundle;
    ImageView toolbarLogo;
    AppBarLayout appBarLayout;
    AppCompatButton manageProfiles;
    Toolbar toolbar;
    private RelativeLayout profileParentLayout;
    /**
     * Backing list shared with mAdapter: requestContent clears and refills this same instance and
     * then passes it to updateData, so the grid reflects its contents, including the trailing
     * placeholder entry.
     */
    private List<UserProfile> userProfiles = new ArrayList<>();
    public RecyclerView recyclerView;
    ListRecyclerViewAdapter mAdapter;
    public GridLayoutManager linearLayoutManager;
    RecyclerView.RecycledViewPool mRecycledViewPool;
    private DisplayMetrics metrics;
    private TitleHost fragmentCallback;
    private ToolbarController mFragmentHost;
    private String navFromPath="";
    private String navigatedFromPage = "";
    private TextView helpTv;
    /**
     * Empty until onCreateView sets it; it is lowercased and added to the web token only when
     * multiple display languages are supported.
     */
    private String displayLanguage="";
    private ProgressBar mProgressBar;
    public ImageView errorImage;
    private TextView errorTitle;
    private TextView errorSubT;
    private TextView errorRetry;
    private RelativeLayout errorLayout;
    /**
     * Set to true only by isClickedRunnable and read through isClicked(); nothing in this class
     * sets it back to false.
     */
    public boolean isClicked;
    Preferences preferences;

    /**
     * Creates the fragment with no arguments, so getArguments() is null unless the caller sets a
     * bundle afterwards, and handleNavigation then skips its back-navigation branch.
     */
    public static ProfilesFragment newInstance() {
        ProfilesFragment fragment = new ProfilesFragment();
        return fragment;
    }

    private LinearLayout retry_layout,network_error_layout;
    private TextView network_error_title,network_error_subtitle,go_to_my_downloads;
    public ImageView network_error_image;

    /**
     * Picks the toolbar logo. The gold drawable is used only when the logged-in user has at least
     * one package and the gold-plan attribute equals "true", ignoring case. Every other case,
     * including a missing attribute or an empty package list, falls back to the client logo. It
     * must run after toolbarLogo is bound in onCreateView.
     */
    public void clientLogoUpdate() {
        User currentUser = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        if (currentUser.getPackages() != null && !currentUser.getPackages().isEmpty()) {

            if (currentUser.getAttributes() != null && !TextUtils.isEmpty(currentUser.getAttributes().getIsGoldPlan())) {
                String isPremiumUser = currentUser.getAttributes().getIsGoldPlan();
                if (isPremiumUser.equalsIgnoreCase("true")) {
                    toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.aha_gold));
                } else {
                    toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.client_logo));
                }
            } else {

                toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.client_logo));

            }
        }else{

            toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.client_logo));

        }
    }

    /**
     * Chooses what follows profile selection, in priority order. A BACK_NAVIGATION_REFERENCE
     * argument other than -1 is returned as the activity result code and the activity finishes.
     * Otherwise a pending deep link whose target path contains "activate" opens the
     * activate-device screen. Failing both, the main activity is launched.
     */
    public void handleNavigation(){
        if(getArguments()!=null && getArguments().containsKey("BACK_NAVIGATION_REFERENCE")
                && getArguments().getInt("BACK_NAVIGATION_REFERENCE")!=-1
                && getActivity()!=null) {
            getActivity().setResult(getArguments().getInt("BACK_NAVIGATION_REFERENCE"));
            getActivity().finish();
        }else{
            if(ClientConfiguration.isFromDeeplink
                    && ClientConfiguration.activateDeviceTargetPath!=null
                    && ClientConfiguration.activateDeviceTargetPath.contains("activate")){
                // The flag is cleared before navigating so the deep link is used once, and a later
                // call falls through to the main activity.
                ClientConfiguration.isFromDeeplink = false;

                if(ClientConfiguration.activateDeviceTargetPath!=null){
                    NavigationUtils.openActivateDevice(getContext(), ClientConfiguration.activateDeviceTargetPath);
                    getActivity().finish();
                }
                // Returns without touching the progress bar, because the activity has already been
                // finished.
                return;
            }

            launchMainActivity();
            showHideProgress(false);
        }
    }
    /**
     * Writes the stored title into the toolbar and makes the logo act as a back button on the host
     * activity.
     */
    public void handleToolbar() {
        toolbarTitle.setText(title);
        toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null)
                getActivity().onBackPressed();
            }
        });

    }

    public boolean isClicked() {
        return isClicked;
    }

    /**
     * When the user came from sign-in or sign-up, finishing this activity is enough to return to
     * that flow. Otherwise the main activity is started as the root of a fresh task, because
     * CLEAR_TASK together with NEW_TASK removes the activities of the current task. This activity
     * is finished as well.
     */
    public void launchMainActivity() {
        if (Configurations.redirectingFromSignInOrSignUp) {
            getActivity().finish();
        } else {
            // The launch is skipped when the fragment is detached, since the intent needs an
            // activity context.
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Builds a single-sign-on URL that opens the profile management or creation web page already
     * logged in. The token is a list of key===value pairs joined by &&&. It is Base64-encoded
     * without line breaks and then URL-encoded so that characters such as '+', '/' and '=' survive
     * as a query parameter.
     */
    public void launchWebviewForUsrProfiles(String type) {
        // Stays empty when the app configuration has no site URL, in which case the built URL
        // begins with "/sso/manage".
        String siteUrl = "";
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (configs != null && configs.getSiteURL() != null) {
            siteUrl = configs.getSiteURL();
        }

        if (getActivity() != null) {
            PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
            if (preferenceManager != null) {
                // A missing session or device ID becomes an empty string, so the token never
                // carries the text "null" for it.
                String sessionId = "";
                if(preferenceManager.getSessionId()!=null) {
                    sessionId=preferenceManager.getSessionId();
                }
                String deviceId="";
                if(preferenceManager.getDeviceUniqueId()!=null) {
                    deviceId=preferenceManager.getDeviceUniqueId();
                }
                // Worked example for type "manage-profile" with device ID D, session ID S and
                // third ID C: the token becomes
                // bi===D&&&si===S&&&ci===C&&&mp===true&&&redirect===profiles/manage-user-profile,
                // followed by the theme and possibly the language. Any other type adds neither the
                // flag nor a redirect.
                String token = "bi===" + deviceId + "&&&si===" + sessionId + "&&&ci===" + preferenceManager.getYuppDeviceId();
                if (type.equalsIgnoreCase("manage-profile")) {
                    token += "&&&mp===" + true;
                }else if (type.equalsIgnoreCase("add-profile")) {
                    token += "&&&cp===" + true;
                }if (type.equalsIgnoreCase("manage-profile")) {
                    token += "&&&redirect===" + "profiles/manage-user-profile";
                }else if (type.equalsIgnoreCase("add-profile")) {
                    token += "&&&redirect===" + "profiles/create-user-profile";
                }

                // Default theme value. A theme name from the application replaces it only when the
                // web-URL theme preference is off and "isThemeEnable" is stored as "true".
                String theme = "b";

                if (!preferences.getBooleanPreference("weburl_theme_key") && preferences!=null && preferences.getStringPreference("isThemeEnable")!=null
                        && preferences.getStringPreference("isThemeEnable").equalsIgnoreCase("true")){
                    theme = ((OTTApplication)getActivity().getApplication()).getThemeName();
                }
                token += "&&&theme===" + theme;

                if(ClientConfiguration.isSupportMultipleDisplayLanguages){
                    token += "&&&lang===" + displayLanguage.toLowerCase();
                }
                // On Android, getBytes() uses the platform default charset, which is UTF-8.
                String encodeString = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                try {
                    // If UTF-8 encoding is unavailable, the exception is swallowed and the raw
                    // Base64 string is used.
                    encodeString = URLEncoder.encode(encodeString, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }

                String siteURL;
                // Avoids a double or missing slash: a site URL ending in "/" gets "sso/manage?ut="
                // appended, and any other gets "/sso/manage?ut=".
                if (siteUrl.endsWith("/")) {
                    siteURL = siteUrl + "sso/manage?ut=" + encodeString;
                }else{
                    siteURL = siteUrl + "/sso/manage?ut=" + encodeString;
                }
                // the session token stays out of the log
                CustomLog.d("DEBUG", "siteurl " + siteUrl);
                // Opens the auto-login web view tagged with the who-is-watching navigation
                // constant.
                NavigationUtils.openWebViewAutoLogin(getActivity(), NavigationConstants.NAV_WHOISWATCHING, siteURL,true);
            }else{
                // Shown only when no preference manager is available; a detached fragment does
                // nothing at all.
                Toast.makeText(getActivity(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBundle = getArguments();
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        navigatedFromPage = "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement TitleHost, or this cast throws
        // ClassCastException.
        fragmentCallback = (TitleHost) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view the display helpers use. Those helpers dereference several of these
        // fields directly, so they must not be called before this method.
        View view = inflater.inflate(R.layout.fragment_user_profiles, container, false);
        appBarLayout = view.findViewById(R.id.appBarLayoutContainer);

        toolbarLogo = view.findViewById(R.id.toolbar_logo);
        manageProfiles = view.findViewById(R.id.manage_profiles);
        recyclerView = view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mProgressBar = view.findViewById(R.id.progressBar);
        errorLayout = view.findViewById(R.id.errorLayout);
        profileParentLayout=view.findViewById(R.id.profile_parent_lay);
        network_error_layout = view.findViewById(R.id.network_error_layout);
        retry_layout = view.findViewById(R.id.retry_layout);

        errorTitle = view.findViewById(R.id.errortitle);
        errorSubT = view.findViewById(R.id.errorsubtitle);
        errorRetry = view.findViewById(R.id.errorretry);
        go_to_my_downloads = view.findViewById(R.id.go_to_my_downloads);

        network_error_title = view.findViewById(R.id.network_error_title);
        network_error_subtitle = view.findViewById(R.id.network_error_subtitle);
        network_error_image = view.findViewById(R.id.network_error_image);

        errorImage = view.findViewById((R.id.imageView));
        network_error_image = (ImageView) view.findViewById(R.id.network_error_image);

        helpTv = (TextView)view.findViewById(R.id.help);
        // The help link starts hidden; the click listener set below opens the help web page once
        // the link is visible.
        helpTv.setVisibility(View.GONE);
        preferences = Preferences.instance(getActivity());

        clientLogoUpdate();

        helpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openWebView(getActivity(), NavigationConstants.NAV_HELP, null);
            }
        });

        // With multiple display languages, the current language comes from the application
        // instance and stays empty if that instance is null; otherwise it is fixed to "ENG".
        if(ClientConfiguration.isSupportMultipleDisplayLanguages){
            if(OTTApplication.getInstance()!=null) {
                displayLanguage = OTTApplication.getInstance().getDisplayLanguage();
            }

        }else{
            displayLanguage = "ENG";
        }

        ((LoadScreenActivity)getActivity()).toolbar.setVisibility(View.GONE);

        // Two-column grid; the item decoration adds card spacing and top spacing around each tile.
        linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false));
        recyclerView.setRecycledViewPool(mRecycledViewPool);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same userProfiles list that requestContent later refills.
        mAdapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.USER_PROFILES, userProfiles);
        recyclerView.setAdapter(mAdapter);
        // The manage button opens the management page through the "manage-profile" token variant.
        manageProfiles.setOnClickListener(v -> launchWebviewForUsrProfiles("manage-profile"));
        return view;
    }

    public Handler ClickHandler = new Handler();
    /**
     * Sets isClicked to true when run; it has no effect until it is posted to a handler such as
     * ClickHandler.
     */
    public Runnable isClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isClicked = true;
        }
    };

    @Override
    public void onResume() {
        // Refetches the profile list on every resume, so returning from the web management page
        // shows the current profiles. Before that, when the host is the main activity and banner
        // ads are visible, the grid gets extra bottom padding so the banner does not cover the
        // last row.
        super.onResume();
        if (getActivity()!= null && getActivity() instanceof LoadScreenActivity) {
            ((LoadScreenActivity)getActivity()).noOpHook();
        }
        if(getActivity()!=null && getActivity() instanceof MainActivity)
        if(getActivity()!=null && getActivity() instanceof MainActivity) {
            if(((MainActivity) getActivity()).isBannerAdsVisible()) {
                recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                        (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                        (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                        (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
            }
        }
        requestContent();
    }


    /**
     * Asks the SDK for the profile list. Both callbacks update views, so they assume the
     * fragment's view still exists.
     */
    public void requestContent(){
        UserManager userManager = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager();
        userManager.fetchUserProfilesList(new UserManager.UserCallback<List<UserProfile>>() {
            @Override
            public void onSuccess(List<UserProfile> returnObject) {
                // The response can arrive after the fragment is detached; it is then dropped.
                if(getActivity()==null){
                    return;
                }
                if (returnObject != null) {
                    // A master profile whose name is empty or whitespace-only sends the user to
                    // the create-profile screen, passing its ID when one exists. The method then
                    // returns before the grid is shown.
                    for (UserProfile userProfile : returnObject) {
                        // a master profile without a name has to be created first
                        if (userProfile.getMasterProfile()) {
                            if (userProfile.getName().isEmpty() || userProfile.getName().isBlank()) {
                                Bundle bundle = new Bundle();
                                if (userProfile.getProfileId() != null) {
                                    bundle.putInt("profile_id", userProfile.getProfileId());
                                }
                                NavigationUtils.showScreenFragment(getActivity(), ScreenType.CREATE_USER_PROFILES, bundle);
                                return;
                            }
                        }
                    }
                }

                // Reveals the app bar and profile layout and hides the progress bar. Through
                // showProgress, it also hides the error panel and shows the grid.
                appBarLayout.setVisibility(View.VISIBLE);
                profileParentLayout.setVisibility(View.VISIBLE);
                showProgress(false);
                // Clearing first keeps repeated fetches from duplicating entries; a null response
                // leaves the list empty apart from the placeholder.
                userProfiles.clear();
                if (returnObject != null) {
                    userProfiles.addAll(returnObject);
                }
                // Worked example: if the limit were 5, three returned profiles give four tiles
                // with "Add Profile" last, while five profiles give exactly five tiles and no
                // placeholder.
                if(userProfiles.size() < Constants.MAX_PROFILES_LIMIT){
                    UserProfile userProfile=new UserProfile();
                    userProfile.setName("Add Profile");
                    userProfiles.add(userProfile);
                }
                // Scrolls to the top before the adapter gets the refreshed list.
                recyclerView.scrollToPosition(0);
                mAdapter.updateData(userProfiles,ScreenType.USER_PROFILES);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

                // With a connection, the generic error panel is shown with empty texts, which are
                // replaced only for a 404 code. Without a connection, the no-internet panel is
                // shown if the fragment is still added.
                if (DownloadUtils.isNetworkAvailable(getActivity())) {
                    showErrorLayout(error,true,"","");
                }
                else
                {
                    if(isAdded()){
                        showNetworkErrorLayout(error.getMessage(), null);
                    }
                }

                // The failure is reported to analytics as "profile_errors" only when both code and
                // message are present.
                if(error!=null && error.getCode()!=null && error.getMessage()!=null){
                    AnalyticsUtils.getInstance().trackEventForCleverTap("profile_errors",AnalyticsManager.getInstance().generateErrorCodes(error.getCode().toString(),error.getMessage()));
                }
            }
        });
    }

    /**
     * Passing true shows the grid and hides the error panel; false does the reverse. Each view is
     * skipped if it is not yet bound.
     */
    public void showContentLayout(boolean status) {
        if(errorLayout!=null)
            errorLayout.setVisibility(status? View.GONE : View.VISIBLE);
        if(recyclerView!=null)
            recyclerView.setVisibility(status? View.VISIBLE : View.GONE);

    }

    /**
     * Passing status true hides the grid and shows the error panel with the given texts. The retry
     * action restores the content layout, shows progress and refetches. A 404 error swaps in the
     * not-found image and strings, overriding the passed texts.
     */
    public void showErrorLayout(com.evberen.ottsdk.model.Error error,boolean status,String title,String subTitle) {

        if(errorLayout!=null)
            errorLayout.setVisibility(status? View.VISIBLE : View.GONE);
        if(errorImage!=null)
            errorImage.setVisibility(View.VISIBLE);
        errorTitle.setVisibility(View.VISIBLE);
        errorTitle.setText(title);
        errorSubT.setVisibility(View.VISIBLE);
        errorSubT.setText(subTitle);
        recyclerView.setVisibility(status? View.GONE : View.VISIBLE);


        errorRetry.setOnClickListener(v -> {
            showContentLayout(true);
            showProgress(true);
            requestContent();
        });

        if(error!=null && error.getCode()!=null && error.getCode()==404){
            errorImage.setImageResource(R.drawable.error_404_image);
            errorImage.setVisibility(View.VISIBLE);
            errorTitle.setText(getActivity().getResources().getString(R.string.pagenot_found));
            errorSubT.setText(getActivity().getResources().getString(R.string.pagenot_available));
        }

    }

    /**
     * Only toggles the progress bar and tolerates an unbound one, unlike showProgress, which also
     * forces the content layout.
     */
    public void showHideProgress(boolean b){
        if(mProgressBar!=null)
            mProgressBar.setVisibility(b? View.VISIBLE : View.GONE);
    }

    /**
     * Turns on the no-internet panel inside the error layout and hides the generic image, title
     * and subtitle.
     */
    public void showNetworkErrorLayout(String message, ErrorCallback errorCallback) {
        network_error_layout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        network_error_image.setVisibility(View.VISIBLE);

        if(errorTitle!=null)
            errorTitle.setVisibility(View.GONE);
        if(errorSubT!=null)
            errorSubT.setVisibility(View.GONE);


        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());

        // The my-downloads shortcut appears only when three things hold: offline downloads are
        // enabled in the build configurations, a user is logged in, and the app configuration's
        // flag equals "true", ignoring case.
        if (Configurations.enableOfflineDownloads
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null
                && configs != null && configs.getEnableOfflineDownloads()!= null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            go_to_my_downloads.setVisibility(View.VISIBLE);
        } else {
            go_to_my_downloads.setVisibility(View.GONE);
        }

        retry_layout.setVisibility(View.VISIBLE);
        // A null or empty message leaves the subtitle as it was.
        if (message != null && !message.isEmpty()) {
            network_error_subtitle.setVisibility(View.VISIBLE);
            network_error_subtitle.setText(message);
        }
        network_error_title.setVisibility(View.VISIBLE);
        network_error_title.setText(getResources().getString(R.string.no_internet_connection));
        // Retry first restores the content layout and progress bar, then posts the refetch 100 ms
        // later on a new handler.
        retry_layout.setOnClickListener(v -> {
            showContentLayout(true);
            showProgress(true);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestContent();
                }
            }, 100);
        });

        // Opens the offline video list, titled with the my-downloads string, through the same
        // screen-fragment navigation.
        go_to_my_downloads.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(NavigationConstants.TITLE, getResources().getString(R.string.my_downloads));
            bundle.putString(NavigationConstants.PAGE_TYPE, PageType.List.getValue());
            bundle.putString(NavigationConstants.SCREEN_TYPE, ScreenType.OFFLINE_VIDEO.getValue());
            NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
        });
    }

    /**
     * Also calls showContentLayout(true), so showing or hiding progress always hides the error
     * panel and shows the grid.
     */
    public void showProgress(boolean status) {
        mProgressBar.setVisibility(status? View.VISIBLE : View.GONE);
        showContentLayout(true);
    }

    /**
     * Works like the error-based overload but without the 404 handling, and adds a switch for the
     * retry button's visibility.
     */
    public void showErrorLayout(boolean status,String title,String subTitle,boolean isRetryVisible) {
        if(errorLayout!=null)
            errorLayout.setVisibility(status? View.VISIBLE : View.GONE);
        errorTitle.setVisibility(View.VISIBLE);
        errorSubT.setVisibility(View.VISIBLE);
        if(errorImage!=null)
            errorImage.setVisibility(View.VISIBLE);
        errorTitle.setText(title);
        errorSubT.setText(subTitle);
        recyclerView.setVisibility(status? View.GONE : View.VISIBLE);
        errorRetry.setVisibility(isRetryVisible? View.VISIBLE : View.GONE);

        errorRetry.setOnClickListener(v -> {
            showContentLayout(true);
            showProgress(true);
            requestContent();
        });
    }

}
