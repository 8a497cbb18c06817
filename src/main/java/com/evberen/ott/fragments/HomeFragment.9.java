package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.DialogCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.ToolbarController;
import com.airbnb.epoxy.s_2;
import com.google.android.gms.ads.AdLoader;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.utils.AppFlags;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DialogHelper;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.Prefs;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class HomeFragment extends RowFragment implements  CardCallbacks,DataCallback {

    private ToolbarController bottomBarHost;
    ToolbarController listener = null;

    Prefs prefs;
    /**
     * Cleared together with the adapter in onDestroyView.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private Bundle savedState;

    boolean dataLoaded2 = false;
    private boolean dataLoaded = false;
    public boolean isPageLoaded = false;
    boolean isLoading2;
    boolean hasPendingRefresh;
    public boolean afterDarkUnlocked;

    String deepLinkUrl;
    private ContentPage contentPage;
    String currentPagePath;

    private RowController rowController4;
    private int pageLimit = 5;
    private int loadOffset = 0;
    private int adCount = 0;
    private int currentRowIndex;

    public String currentPage = "home";
    private String defaultTab = "home";
    private String contentKey = "";

    private String searchQuery = "";

    private boolean isFirstLoad = false;

    /**
     * Stays -1 unless the arguments supply a menu position.
     */
    private int selectedPosition = -1;

    private String title = "Home";

    public boolean favouritesMode = false;

    private boolean isDialogShown = false;

    private int gridSpanCount=6;
    private Card cacheCard;

    private int selectedFilterIndex =-1;
    private List filters = new ArrayList<>();

    private List rows = new ArrayList<>();
    private List cachedItems2 = new ArrayList<>();
    private List cardList = new ArrayList<>();
    private List liveItems;
    private List itemList;
    List displayList = new ArrayList<>();

    String[] adSlots;
    private AdLoader mAdLoader;
    private List sections = new ArrayList<>();
    String appsFlyerData="";
    String bottomAdStyle="";
    final Handler handler = new Handler();
    private Context context2;

    /**
     * Posted to handler and removed in onDestroyView.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            HomeFragment.triggerRefresh(HomeFragment.this, true);
        }
    };

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            HomeFragment.this.reloadContent(true);
            // Pull-to-refresh reloads the content and resets paging to offset 0.
            HomeFragment.setLoadOffset(HomeFragment.this, 0);
        }
    };

    DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onConfirmed(RelativeLayout layout) {
            HomeFragment fragment = HomeFragment.this;
            // The unlocked state is set before updateAfterDarkState so that the update sees it.
            fragment.afterDarkUnlocked = true;
            HomeFragment.updateAfterDarkState(fragment, false);
        }

        @Override
        public void onCanceled() {
        }
    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context2 = getActivity();
        // Every argument key is optional. A missing title becomes "", while the other fields keep
        // their defaults ("home", "", -1, false).
        savedState = getArguments();
        dataLoaded = false;
        favouritesMode = false;
        analytics2.AnalyticsHelper.getInstance().trackScreen("Home");

        if (getActivity() instanceof ToolbarController) {
            listener = (ToolbarController) getActivity();
        }

        if (savedState != null) {
            if (savedState.containsKey(AppUtils.screenTitle)) {
                title = savedState.getString(AppUtils.screenTitle);
            } else {
                title = "";
            }
            if (savedState.containsKey(AppUtils.menuItemCode)) {
                currentPage = savedState.getString(AppUtils.menuItemCode);
            }
            if (savedState.containsKey(AppUtils.mainMenuTargetPath)) {
                searchQuery = savedState.getString(AppUtils.mainMenuTargetPath);
            }
            if (savedState.containsKey(AppUtils.fromNewTopMenu)) {
                isFirstLoad = savedState.getBoolean(AppUtils.fromNewTopMenu);
            }
            if (savedState.containsKey(AppUtils.menuItemPosition)) {
                selectedPosition = savedState.getInt(AppUtils.menuItemPosition);
            }
            if (savedState.containsKey(AppUtils.screenSource)){
                deepLinkUrl = savedState.getString(AppUtils.screenSource);
                String strSource = savedState.getString(AppUtils.screenSource);
                if (strSource != null) {
                    // This is a substring match, so any source containing one of these markers
                    // switches to favourites mode and is tracked as Watchlist.
                    if(strSource.contains("my-aha_mobile")|| strSource.contains("favourites") || strSource.contains("favorites")) {
                        favouritesMode = true;
                        analytics2.AnalyticsHelper.getInstance().trackSectionView("Watchlist");
                        analytics2.AnalyticsHelper.getInstance().trackSection("Watchlist");
                    }
                }
            }

            if (savedState.containsKey(AppUtils.navFrom)) {
                defaultTab = savedState.getString(AppUtils.navFrom);
                // Opening from any tab other than home clears the toolbar title.
                if (defaultTab != null && !defaultTab.equalsIgnoreCase("home")) {
                    if (bottomBarHost != null && title != null) {
                        bottomBarHost.setTitle("");
                    }
                }
            }
            if (savedState.containsKey(AppUtils.navFromPath)) {
                contentKey = savedState.getString(AppUtils.navFromPath);
            }
            if (savedState.containsKey(AppUtils.contentPage)) {
                contentPage = savedState.getParcelable(AppUtils.contentPage);
            }
        }
        setProgressVisible(true);
        swipeRefresh.setOnRefreshListener(refreshListener);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            // The spinner scales in and moves from 180 px to 350 px below the top. These are raw
            // pixels, not dp.
            swipeRefreshLayout.setProgressViewOffset(true, 180, 350);
        }
        SdkProvider.Accessor accessor = SdkProvider.accessor;
        if (accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
            // The saved filters are reset to an empty map on each creation, but only when SDK
            // initialisation returns an instance.
            accessor.initPreferenceManager(OTTApplication.getCurrentContext()).setFiltersList(new HashMap<>());
        }
        isPageLoaded = false;
        prefs = Prefs.getInstance(getContext());
        Logger2.log("HOmefragment","handleGuidePopup onActivityCreated"+ AppFlags.deepLinkHandled);
        Logger2.log("HOmefragment","OTTApplication.sharedPath"+ OTTApplication.sharedPath);
        // Deep-link sources are checked in this order, and only the first match is used. Each
        // branch needs a non-empty stored "appsflyer_data" value. The static
        // AppFlags.deepLinkHandled is set before opening, so the link is handled once per process
        // even if the fragment is created again.
        if(OTTApplication.sharedPath!=null && OTTApplication.sharedPath.equalsIgnoreCase("isFromBranchIO")){
            String shortCode = Prefs.getInstance(getActivity()).getStringPref("appsflyer_data");
            if(!TextUtils.isEmpty(shortCode) && !AppFlags.deepLinkHandled) {
                AppFlags.deepLinkHandled = true;
                openOffersPage(shortCode);
            }
        } else if(OTTApplication.sharedPath!=null && OTTApplication.sharedPath.equalsIgnoreCase("watchoonelink")) {
            String shortCode = Prefs.getInstance(getActivity()).getStringPref("appsflyer_data");
            if(!TextUtils.isEmpty(shortCode) && !AppFlags.deepLinkHandled) {
                AppFlags.deepLinkHandled = true;
                openDeepLink(shortCode);
            }
        } else if(OTTApplication.deepLinkSource!=null && OTTApplication.deepLinkSource.equalsIgnoreCase("campaign")) {
            String shortCode = Prefs.getInstance(getActivity()).getStringPref("appsflyer_data");
            if(!TextUtils.isEmpty(shortCode) && !AppFlags.deepLinkHandled) {
                onPageLoaded("coming from campaign data");
                AppFlags.deepLinkHandled = true;
                openDeepLink(shortCode);
            }
        }
        initSdk(false);
        // Indexes 0, 1 and 2 pick which filter menu (sort, category, genre) the shared dialog
        // opens on.
        sortMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.setSelectedMenuIndex(HomeFragment.this, 0);
                HomeFragment.this.showFilterDialog();
            }
        });
        categoryMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.setSelectedMenuIndex(HomeFragment.this, 1);
                HomeFragment.this.showFilterDialog();
            }
        });
        genreMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.setSelectedMenuIndex(HomeFragment.this, 2);
                HomeFragment.this.showFilterDialog();
            }
        });

        new s_2().l(recyclerView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ToolbarController. Because onAttach runs before onActivityCreated, bottomBarHost is
        // already set when the arguments are read.
        bottomBarHost = (ToolbarController) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("APPSFLYER_DATA");
        if (requireActivity() != null) {
            onPageLoaded("Register Receiver");
            // The RECEIVER_NOT_EXPORTED flag exists only from API 33. On that level and above it
            // keeps other apps' broadcasts from reaching this receiver. Older releases take the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= 33) {
                requireActivity().registerReceiver(appsFlyerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(appsFlyerReceiver, filter);
            }
            // This flag records that the receiver was registered. onDestroyView unregisters only
            // while it is true and clears it first, so the unregister runs at most once.
            hasPendingRefresh = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter lets the recycled views and their rows be released with the view.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setAdapter(null);
        recycledViewPool.clear();
        rows.clear();
        if (cachedItems2 != null)
            cachedItems2.clear();
        // Drops any pending refreshRunnable so no refresh fires against a view that no longer
        // exists.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        // Resetting these lets the next onCreateView/setUserVisibleHint cycle rebind data from
        // scratch.
        adCount = 0;
        dataLoaded2 = false;
        // Cancels catalog requests still in flight, so their callbacks do not fill rows that were
        // just cleared.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).cancelAll();
        if (getActivity() != null && appsFlyerReceiver != null && hasPendingRefresh) {
            hasPendingRefresh = false;
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That case is swallowed here so teardown continues.
            try {
                getActivity().unregisterReceiver(appsFlyerReceiver);
            } catch (IllegalArgumentException ignored){

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isDialogShown is true only between onResume and onPause.
        isDialogShown = false;
    }



    @Override
    public void onResume() {
        super.onResume();
        isDialogShown = true;
        OTTApplication.isCleverTapEnabled = false;
        if (bottomBarHost != null) {
            try {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                // When a details or ad fragment is on top, the toolbar is expanded and onResume
                // returns at once. The delayed top-menu call, the favourites menu visibility and
                // the partner toolbar handling further down are all skipped for that resume.
                if (getActivity().getSupportFragmentManager() != null &&
                        ((getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) != null
                                && (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof ContentDetailsFragment || getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof AdFragment)) ||
                        (getActivity().getSupportFragmentManager().findFragmentById(R.id.detailscontentframe) != null &&
                                getActivity().getSupportFragmentManager().findFragmentById(R.id.detailscontentframe) instanceof ContentDetailsFragment))) {
                    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof AdFragment) {
                        ((MainActivity)
                                getActivity()).IS_FROM_CREATOR_DETAILS = true;
                    }
                    bottomBarHost.expandToolBar(true);
                    return;
                } else {
                    bottomBarHost.expandToolBar(false);
                    // Favourites are reloaded once after the app opens. The flag is cleared even
                    // when there are no rows, so later resumes never reload here.
                    if ((currentPage.equalsIgnoreCase("favorites") || currentPage.equalsIgnoreCase("favourites")) && fragment instanceof HomeFragment && OTTApplication.isAppOpened == true) {
                        if(rows.size()!=0 )
                            reloadContent(true);
                        OTTApplication.isAppOpened = Boolean.FALSE;
                    }
                    if (favouritesMode && fragment instanceof HomeFragment) {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) context2).enableToolBarLogo(true, getActivity().getResources().getString(R.string.my_aha));
                        }
                    } else {
                        if (((MainActivity) context2).isBottomBarVisible() &&
                                !((MainActivity) context2).bottomTabSelected.contains("live_events_mobile") &&
                                !((MainActivity) context2).bottomTabSelected.contains("account") &&
                                !((MainActivity) context2).bottomTabSelected.contains("menu") &&
                                !((MainActivity) context2).bottomTabSelected.contains("setting")) {
                                ((MainActivity) context2).enableToolBarLogo(true, "");
                        }
                    }
                    if (getActivity() instanceof MainActivity) {
                        String bottomTabSelected = ((MainActivity) getActivity()).bottomTabSelected;
                        if (fragment instanceof HomeFragment && !TextUtils.isEmpty(bottomTabSelected)
                                && bottomTabSelected.toLowerCase().contains("home") && (OTTApplication.isUserLoggedIn || OTTApplication.isVideoCached)
                                && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                            // An empty cache forces a full reload. Otherwise only the home
                            // sections are refreshed, and only while push is disabled.
                            if (cachedItems2.isEmpty())
                                reloadContent(true);
                            else if ((!OTTApplication.isPushEnabled)) {
                                        reloadHomeSections();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                bottomBarHost.expandToolBar(false);
            }

            if (defaultTab != null && defaultTab.equalsIgnoreCase("home") && bottomBarHost != null && title != null) {
                if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof OverlayFragment)) {
                    int marginBottom = 0;
                    if ((context2 != null && context2 instanceof MainActivity) &&
                            ((MainActivity) context2).isBottomBarVisible())
                    {
                        // Reserves room at the bottom of the list for a visible bottom bar.
                        marginBottom = (int) context2.getResources().getDimension(R.dimen.margin_default_63);
                    }
                    int  paddingTop = 0;
                    if (!favouritesMode &&
                            ((MainActivity) context2) != null &&
                            ((MainActivity) context2).partnerHeaderLayout != null &&
                            ((MainActivity) context2).partnerHeaderLayout.getVisibility() == View.VISIBLE)
                    {
                        paddingTop = (int) getActivity().getResources().getDimension(R.dimen.margin_default_50);
                    }
                    recyclerView.setPadding(0, paddingTop, 0, marginBottom);
                }
            } else if (title != null && getActivity() != null && getActivity() instanceof MainActivity) {
                if (!((MainActivity) getActivity()).isBottomBarVisible() && getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) != null && !(getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof SectionFragment)) {
                    bottomBarHost.setTitle(title);
                }
            }
        }
        // A zero delay still defers the call until after the current resume finishes. By then the
        // fragment may be detached, hence the isAdded check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (HomeFragment.this.isAdded() && HomeFragment.this.requireActivity() != null) {
                    ((MainActivity) HomeFragment.this.requireActivity()).topmenuVisiblity();
                }
            }
        }, 0);

        // A layout that is already VISIBLE stays VISIBLE. Any other state, including INVISIBLE,
        // becomes GONE.
        if (((MainActivity) getActivity()).favouritesActionMenuLayout.getVisibility() == View.VISIBLE) {
            ((MainActivity) getActivity()).favouritesActionMenuLayout.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) getActivity()).favouritesActionMenuLayout.setVisibility(View.GONE);
        }

        if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getPath() != null) {
            currentPagePath = contentPage.getPageInfo().getPath();
            // Paths starting with "partner/" switch to the partner toolbar and header. All other
            // paths clear them.
            if (contentPage.getPageInfo().getPath().startsWith("partner/")) {
                ((MainActivity) getActivity()).toolbar.setTitle(title);
                ((MainActivity) getActivity()).enablePartnerTollBar(true);
                ((MainActivity) getActivity()).setPartnerheaderLayoutBackground(0);
                ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo(title);
            } else {
                ((MainActivity) getActivity()).enablePartnerTollBar(false);
                ((MainActivity) getActivity()).setPartnerheaderTitleAndLogo("");
                if(!favouritesMode)
                {
                    ((MainActivity) getActivity()).updateToolBar(true, title, true);
                }

            }
        }

        // When the partner header is visible, this padding is applied last and wins over the
        // padding set above, so the bottom inset becomes 0.
        if (((MainActivity) context2) != null &&
                ((MainActivity) context2).partnerHeaderLayout != null &&
                ((MainActivity) context2).partnerHeaderLayout.getVisibility() == View.VISIBLE) {
            int paddingTop = (int) getActivity().getResources().getDimension(R.dimen.margin_default_50);
            recyclerView.setPadding(0, paddingTop, 0, 0);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        // Mirrors the visibility hint every time it changes.
        isLoading2 = isUserVisibleHint;

        if (isUserVisibleHint) {
            // Page-view tracking is delayed 500 ms after becoming visible and reads the title at
            // that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    analytics2.AnalyticsHelper.getInstance().trackPageView(HomeFragment.getTitle3(HomeFragment.this));
                }
            }, 500);
        }

        // Rows are rebound only once per view; dataLoaded2 is reset in onDestroyView. Rows take
        // priority over cardList. The flag is set even when both are empty, so a later hint does
        // not retry.
        if (isUserVisibleHint && !dataLoaded2) {
            if (rows.size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.getRowController(HomeFragment.this).setData(HomeFragment.getRowItems(HomeFragment.this),Boolean.FALSE);

                        HomeFragment.rebuildRows(HomeFragment.this);
                    }
                }, 100);
            } else if (cardList.size() > 0 ) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A page code containing "favourites" gets no poster style; every other
                        // page gets POSTER_TYPE_ONE.
                        String currentPage = HomeFragment.this.currentPage;
                        if(currentPage!=null && currentPage.contains("favourites")) {
                            HomeFragment.getGridController(HomeFragment.this).setData(HomeFragment.getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_NONE, Boolean.FALSE);
                        }else{
                            HomeFragment.getGridController(HomeFragment.this).setData(HomeFragment.getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, Boolean.FALSE);
                        }
                        HomeFragment.rebuildRows(HomeFragment.this);
                        HomeFragment fragment = HomeFragment.this;
                        // The first pending card becomes the selected card and is shown straight
                        // after the grid is rebuilt.
                        Card card = (Card) HomeFragment.getPendingRows(fragment).get(0);
                        HomeFragment.setSelectedCard(fragment, card);
                        fragment.showCards(card);

                    }
                }, 100);
            }

            dataLoaded2 = true;
        }
        if (isUserVisibleHint && isResumed() && currentPage != null && currentPage.equalsIgnoreCase("live")) {
            // Ends at 1 when at least one live item exists, otherwise at 0.
            currentRowIndex = 0;
            if (liveItems != null && liveItems.size() >= 1) {
                currentRowIndex++;
            } else {
                currentRowIndex=0;
            }
        }
        // This is a one-shot refresh requested by MainActivity. The flag is cleared after one
        // reload, and only when this fragment already has rows or cards.
        if (isUserVisibleHint && isResumed() && getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).doViewpagerCacheRefresh
                && ((rows != null && rows.size() > 0) || (cardList != null && cardList.size() > 0))) {
            reloadContent(true);
            ((MainActivity) getActivity()).doViewpagerCacheRefresh = false;
        }
    }

    public void handleRefreshEvent(Object data, int eventCode) {
        // Only event code 28 is handled; it refreshes the pager. Every other code is ignored.
        if (eventCode == 28) {
            ((MainActivity)getActivity()).refreshPager();
        }
    }

    /*
     * Method to show pass-code creation dialog for setting parental lock
     */
    public void showPasscodeDialog(HashMap adUnlockData, RelativeLayout containerElement) {
        DialogHelper.showDialogByType(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, adUnlockData, new ItemClickListener() {
            @Override
            public void itemClicked(boolean status, int value, int value1) {

            }

            @Override
            public void itemClicked(boolean status, int pincode, HashMap data) {
                if (status) {
                    // The PIN arrives as an int, so padding to four digits keeps its leading
                    // zeros: 7 is sent as "0007" and 1234 as "1234". Values of five or more digits
                    // are not cut down.
                    String pinWith4Digits = String.format("%04d", pincode);
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("profileId", HomeFragment.getProfileId(HomeFragment.this));
                        jsonObj.put("pin", pinWith4Digits);
                        jsonObj.put("isProfileLockActive", false);
                        jsonObj.put("addProfilePinEnable", false);
                        jsonObj.put("isParentalControlEnable", true);
                        /*code for create pass-code*/
                        setProgressVisible(true);
                        // The container is hidden while the request runs and shown again on
                        // failure, so the user can retry.
                        if (containerElement != null) {
                            containerElement.setVisibility(View.GONE);
                        }
                        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().createUserProfileLock(jsonObj, new UserManager.UserCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                setProgressVisible(false);
                                // The expiry is stamped with the current time in milliseconds when
                                // the lock is created.
                                prefs.setAfterDarkExpiry(System.currentTimeMillis());
                                if (HomeFragment.getSdk(HomeFragment.this) != null) {
                                    // Both results of getUserInfo are discarded here.
                                    HomeFragment.getSdk(HomeFragment.this).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
                                        @Override
                                        public void onSuccess(User response) {
                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {

                                        }
                                    });
                                }
                                HomeFragment fragment = HomeFragment.this;
                                fragment.showSuccessState(true, fragment.getResources().getString(R.string.afterDarkSuccess), "", HomeFragment.this.dialogListener);
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                setProgressVisible(false);
                                if (containerElement != null) {
                                    containerElement.setVisibility(View.VISIBLE);
                                }
                                // A blank message shows no toast.
                                if (!TextUtils.isEmpty(error.getMessage().trim())) {
                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    } catch (Exception e) {
                    }
                }
            }
        });
    }
}
