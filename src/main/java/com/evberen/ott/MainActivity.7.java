package com.evberen.ott;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.InterstitialButtonAdapter;
import adapters.SuggestionAdapter;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.fragments.AdFragment;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.GridPageFragment;
import com.evberen.ott.fragments.SearchFragment;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.models.AdsResponse;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.UtilConstants;
import com.evberen.ott.views.CustomMaterialSearchView;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import handlers.ActionHandler;
import app.update.AppUpdateManager;
import app.update.UpdateListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen activity: hosts the content frames, the collapsing toolbar with its detail headers,
 * the search view with live suggestions, and several popup dialogs.
 */
public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener, CreatorHeaderListener,
        View.OnClickListener, ToolbarController, TitleHost, DataUpdateCallback, ActionHandler.Callback, BannerAdStatusListener,
        s1_2, t1_2, t_2, u1, InAppStatusListener {

    /**
     * Static, so the value is shared by every instance and outlives a relaunch of this activity.
     */
    public static boolean isPreviewStream = false;
    public static int eleType;
    public boolean doSectionsRefresh = false;
    public boolean IS_FROM_CREATOR_DETAILS = false;
    AppUpdateManager mInAppUpdate;
    PreferenceManager preferenceManager;
    public Dialog dialog;
    Handler handler;
    MyRunnableList myRunnableList;
    SuggestionAdapter adapter;
    public CustomMaterialSearchView materialSearchView;
    public List<Menu> mMenuList;
    public Fragment searchFragment;
    String typedQueryString = "";
    private String mPlay = "play";
    private String mPause = "pause";
    private LinearLayout splashscreenpopup;
    private int bannerAdsBottomMargin;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private NestedScrollView detailHeaderLayout;
    private NestedScrollView CreatordetailHeaderLayout;
    public boolean isProfilesOpen = false;

    private AppCompatImageView loggedInLayoutArrow;
    private OfflineDownloadData mTargetPath;

    // Static accessors for private members.
    static String getPauseString(MainActivity activity) {
        return activity.mPause;
    }

    static void callShowToast(MainActivity activity, String message) {
        activity.showToast(message);
    }

    static String getPlayString(MainActivity activity) {
        return activity.mPlay;
    }

    static void callShowUserSubscriptionOfferDialog(MainActivity activity, UserSubscriptionOffer offer) {
        activity.showUserSubscriptionOfferDialog(offer);
    }

    static OfflineDownloadData getTargetPath(MainActivity activity) {
        return activity.mTargetPath;
    }

    static void callSignOutUser(MainActivity activity) {
        activity.signOutUser();
    }

    public static void setEleType(int eleType) {
        MainActivity.eleType = eleType;
    }

    public static void setPreviewStream(boolean isPreviewStream) {
        MainActivity.isPreviewStream = isPreviewStream;
    }

    /**
     * Does nothing for a null tab or when i() returns null.
     */
    private void setVisibilityOfTabIndicator(TabLayout.g_2 tab, int visibility) {
        if(tab != null && tab.i() != null)
            tab.e().findViewById(R.id.selected_tab_indicator).setVisibility(visibility);
    }

    /**
     * Every listener callback only logs; nothing on screen reacts to update progress or failure.
     */
    private void showAppUpdate() {
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        mInAppUpdate = new AppUpdateManager.Builder(this, rootView)
                .setUpdateType(0)
                .setListener(new UpdateListener() {
            @Override
            public void message(String string) {
                Logger2.log("AppUpdate", "Message :: " + string);
            }
            @Override
            public void downloaded() {
                Logger2.log("AppUpdate", "Downnloaded");
            }
            @Override
            public void bytesDownloaded(Long bytes) {
                Logger2.log("AppUpdate", "bytesdownloaded :: " + bytes);
            }
            @Override
            public void totalBytesToDownload(Long bytes) {
                Logger2.log("AppUpdate", "TotalBytes to Downnload :: " + bytes);
            }
            @Override
            public void pending() {
                Logger2.log("AppUpdate", "Pending");
            }
            @Override
            public void notAvailable() {
                Logger2.log("AppUpdate", "Message :: NotAvailable");
            }
            @Override
            public void failed() {
                Logger2.log("AppUpdate", "Failed");
            }
            @Override
            public void canceled() {
                Logger2.log("AppUpdate", "Canceled");

            }
        }).build();
        mInAppUpdate.start();
    }

    /**
     * Switches the app bar between a fixed toolbar (disabled) and an expandable one showing a
     * details header (enabled).
     */
    private void setExpandEnabled(boolean enabled) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (!enabled) {
            detailHeaderLayout.setVisibility(View.GONE);
            CreatordetailHeaderLayout.setVisibility(View.GONE);
            layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

            // Headers are hidden before the toolbar is expanded, so it expands with no detail
            // header showing.
            expandToolbar(true, true);
            // The toolbar theme is reset only when the fragment back stack is empty.
            if (getSupportFragmentManager().p0() < 1)
                updateToolBarTheme(1, true);
        } else {
            layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

            // One-shot flag: it is cleared here, so the next enable shows the regular details
            // header unless the flag is set again.
            if (IS_FROM_CREATOR_DETAILS) {
                CreatordetailHeaderLayout.setVisibility(View.VISIBLE);
                IS_FROM_CREATOR_DETAILS = false;
            } else {
                Fragment fragment = getSupportFragmentManager().i0(R.id.contentframe);
                Fragment itemFragment = getSupportFragmentManager().i0(R.id.detailscontentframe);
                // The details header is shown only when a DetailsFragment sits in either content
                // frame.
                if ((fragment != null && fragment instanceof DetailsFragment)
                        || ((itemFragment != null && itemFragment instanceof DetailsFragment))) {
                    detailHeaderLayout.setVisibility(View.VISIBLE);
                }
            }
            expandToolbar(true, false);
        }
        // These are the flags that finally reach the layout: NO_SCROLL keeps a disabled bar fixed,
        // and an enabled bar scrolls with enter-always and snap.
        if (!enabled) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        } else {
            layoutParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        collapsingToolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * A pager is refreshed right away; a plain grid needs no refresh; anything else sets
     * doSectionsRefresh so the refresh can happen later.
     */
    private void refreshSections() {
        if (getSupportFragmentManager().i0(R.id.contentframe) instanceof ViewPagerFragment) {
            refreshPager();
            doSectionsRefresh = false;
        } else if (getSupportFragmentManager().i0(R.id.contentframe) instanceof GridPageFragment
                && !(getSupportFragmentManager().i0(R.id.contentframe) instanceof DetailsFragment)
                && !(getSupportFragmentManager().i0(R.id.contentframe) instanceof AdFragment)) {
            doSectionsRefresh = false;
        } else {
            doSectionsRefresh = true;
        }
    }

    /**
     * Rebuilds the tabs when the current menu list differs from the stored one in size or in any
     * code, compared case-insensitively and in order.
     */
    private void refreshTabLayoutIfNeeded() {
        List<Menu> currentMenus = SdkProvider.requireAppManager(OTTApplication.getCurrentContext()).
                getMenuList();
        // Nothing is compared while no menus are stored yet.
        if (mMenuList != null && !mMenuList.isEmpty()) {
            if (mMenuList.size() != currentMenus.size())
                updateTabItemsNew(currentMenus);
            else {
                for (int i = 0; i < mMenuList.size(); i++) {
                    if (!mMenuList.get(i).getCode().equalsIgnoreCase(currentMenus.get(i).getCode())) {
                        updateTabItemsNew(currentMenus);
                    }
                }
            }
        }
    }

    /**
     * The page flag is stored before finishing so the relaunched instance can read it; a null or
     * unknown page counts as the account page.
     */
    private void relaunchActivity(String from_nav){
        AppPreferences preferences = AppPreferences.getInstance(this);
        String fromPage = from_nav;
        if (fromPage!=null && (fromPage.equalsIgnoreCase("home") || fromPage.equalsIgnoreCase("home_m") || fromPage.equalsIgnoreCase("home_mobile"))) {
            preferences.setBooleanPref("FromHomePage",
                    true);
        } else if(fromPage!=null && fromPage.equalsIgnoreCase("live_events_mobile")){
            preferences.setBooleanPref("FromLiveEventsPage",
                    true);
        } else {
            preferences.setBooleanPref("FromAccountPage",
                    true);
        }
        finish();
        startActivity(getIntent());
        // Zero animations make the finish and restart look like one screen.
        overridePendingTransition(0, 0);
    }

    private void setBannerAdsMargin(){
        if (bannerAdsLayout != null && bannerAdsLayout.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerAdsLayout.getLayoutParams();
            params.bottomMargin = bannerAdsBottomMargin;
            bannerAdsLayout.setLayoutParams(params);
        }
    }

    /**
     * Delivers a suggestion list through the handler so the adapter is updated from the posted
     * runnable, not from the SDK callback.
     */
    class MyRunnableList implements Runnable {

        List<String> strings = new ArrayList<>();

        MyRunnableList(List<String> strings) {
            this.strings = strings;
        }

        @Override
        public void run() {
            adapter.updateSuggestions(strings);
            materialSearchView.setAdapter(adapter);
        }
    }

    private void searchDataBind() {
        materialSearchView = findViewById(R.id.search);

        materialSearchView.setVoiceSearch(true);
        materialSearchView.setEllipsize(true);
        materialSearchView.setCursorDrawable(R.drawable.search_custom_cursor);
        materialSearchView.setSubmitOnClick(true);

        List<String> arrayList = new ArrayList<>();
        adapter = new SuggestionAdapter(this, arrayList.toArray
                (new String[0]),
                getResources().getDrawable(R.drawable.search_suggested), false, materialSearchView);
        typedQueryString = "";
        // Stores the picked suggestion as the typed query, then submits it.
        materialSearchView.setOnItemClickListener((parent, view, position, id) -> {
            materialSearchView.suggestionsVisible = false;
            materialSearchView.suggestionsView.setVisibility(View.GONE);
            typedQueryString = (String) adapter.getItem(position);
            materialSearchView.setQuery((String) adapter.getItem(position), true);
        });

        materialSearchView.setOnQueryTextListener(new CustomMaterialSearchView.SearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(String query, String voiceQuery) {
                // Queries shorter than 3 characters after trimming are ignored, e.g. " ab " trims
                // to 2.
                if (query.trim().length() < 3) {
                    return false;
                }

                materialSearchView.hideSuggestions();

                forwardSearchEvents(MainActivity.this, AnalyticsTracker.searchQueryEvent, query, typedQueryString);
                setQueryString(MainActivity.this, query);

                expandToolBar(false);
                showBottomBar(false);
                trackActivityEvent(MainActivity.this, AnalyticsTracker2.searchName, query);

                if (searchFragment != null
                        && (getSupportFragmentManager().i0(R.id.contentframe) instanceof SearchFragment)
                        && getSupportFragmentManager().j0("SearchFragmentCustom") != null)
                    getSupportFragmentManager().q().p(getSupportFragmentManager().j0("SearchFragmentCustom"));

                // The search fragment is created and added once, under the same tag as both
                // fragment tag and back-stack name; later submits reuse it through performSearch.
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                    Bundle args = new Bundle();
                    args.putString(UtilConstants.screenTitle, query);
                    args.putString(UtilConstants.navFromPath, AnalyticsTracker2.searchName);
                    searchFragment.setArguments(args);
                    ((SearchFragment)searchFragment).setPlayerSearch(true);

                    getSupportFragmentManager().q()
                            .s(android.R.anim.fade_in, android.R.anim.fade_out)
                            .c(R.id.contentframe, searchFragment, "SearchFragmentCustom")
                            .g("SearchFragmentCustom")
                            .i();
                } else {
                    materialSearchView.suggestionsVisible = false;
                    setTitle(query);
                    materialSearchView.requestFocus();
                    ((SearchFragment)searchFragment).performSearch(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Suggestions are cleared at once, so the previous list is not shown while the new
                // request runs.
                adapter.updateSuggestions(new ArrayList<>());
                materialSearchView.setAdapter(adapter);
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getSearchSuggestions(newText, false, new MediaCatalogManager.MediaCatalogCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {

                        if (MainActivity.this == null || isFinishing())
                            return;

                        // Dropping the pending runnable means only the latest result is applied
                        // when responses arrive faster than the handler runs them.
                        if (myRunnableList != null)
                            handler.removeCallbacks(myRunnableList);

                        myRunnableList = new MyRunnableList(result);
                        handler.post(myRunnableList);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error apiException) {

                        // On failure the cleared suggestion list stays as it is.
                        if (MainActivity.this == null || isFinishing())
                            return;
                    }
                });
                return true;
            }
        });

        materialSearchView.setOnSearchViewListener(new CustomMaterialSearchView.SearchViewStateListener() {

            @Override
            public void onSearchBAckButtonPressed() {
                backStack();
            }

            @Override
            public void onSearchViewShown() {
                // The stored query is restored only when the grid on screen is in search mode.
                if (getSupportFragmentManager().i0(R.id.contentframe) instanceof GridPageFragment
                    && ((GridPageFragment) getSupportFragmentManager().i0(R.id.contentframe)).searchMode)
                    materialSearchView.setQuery(getQueryString(MainActivity.this), false);
            }

            @Override
            public void onSearchViewClosed() {
                // The stored query is cleared only when the grid on screen is not in search mode.
                if (getSupportFragmentManager().i0(R.id.contentframe) instanceof GridPageFragment
                        && !((GridPageFragment) getSupportFragmentManager().i0(R.id.contentframe)).searchMode)
                    setQueryString(MainActivity.this, "");
            }
        });
    }

    /**
     * Logged-in users get an up or down arrow following isProfilesOpen; otherwise a right arrow is
     * shown.
     */
    private void setUserProfilesArrowImage() {
        // The preference manager is fetched lazily on first use.
        if (preferenceManager == null) {
            getPreferenceManager();
        }
        if (preferenceManager != null && preferenceManager.getLoggedUser() != null) {
            if (isProfilesOpen) {
                loggedInLayoutArrow.setBackground(getResources().getDrawable(R.drawable.ic_profile_arrow_up));
            } else {
                loggedInLayoutArrow.setBackground(getResources().getDrawable(R.drawable.ic_down_arrow));
            }
        } else {
            loggedInLayoutArrow.setBackground(getResources().getDrawable(in.juspay.merchants.R.drawable.right_arrow));
        }
    }

    /**
     * Sets or clears only the given bits and leaves other window flags unchanged, e.g. flags
     * 0b0101 with bits 0b0100 cleared gives 0b0001.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void showGatewayBlockDialog(String title, String description) {
        Button noButton;
        // Dialog width is 90% of the screen, e.g. 1080 px gives 972 px.
        int width1 = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height1 = (int) (getResources().getDisplayMetrics().heightPixels);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(width1, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside does not close it; the no button dismisses it, and the back key can
        // still cancel since the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        TextView headertitle = dialog.findViewById(R.id.headerTitle);
        TextView cancel_description = dialog.findViewById(R.id.cancel_description);
        // A null or blank title keeps the layout's own header text; a blank description hides its
        // view.
        if (title != null && title.trim().length() > 0)
            headertitle.setText(title);

        if (description != null && description.trim().length() > 0)
            cancel_description.setText(description);
        else
            cancel_description.setVisibility(View.GONE);

        noButton = dialog.findViewById(R.id.no);


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Static interstitial popup built from the configs; it is shown only after its background
     * image has loaded.
     */
    private void showInterstitialStaticDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        // The dialog takes 90% by 85% of the screen, e.g. 1080x2400 px gives 972x2040 px.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.splashscreenpopup);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);

        RecyclerView recyclerView = dialog.findViewById(R.id.ads_items);
        RelativeLayout splashscreenpopup = dialog.findViewById(R.id.relativeLayout);
        CardView Cardview = dialog.findViewById(R.id.cardview);
        ImageView logoLayout = dialog.findViewById(R.id.logo);
        Button no = dialog.findViewById(R.id.button);
        ImageView closebtn = dialog.findViewById(R.id.closebtn);
        TextView title1 = dialog.findViewById(R.id.title1);
        TextView subtitle = dialog.findViewById(R.id.subtitle);

        if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
            Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
            if (configs != null) {
                if (configs.getInterstitialStaticPopup() != null) {
                    AdsResponse response = DownloadUtils.parseAdsResponse(configs.getInterstitialStaticPopup());
                    title1.setText(response.getTitle());
                    subtitle.setText(response.getSubtitle());

                    InterstitialButtonAdapter adapter = new InterstitialButtonAdapter(this, response.getButtons());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);

                    // Without a background image path the dialog is built but never shown here.
                    if (response.getBackGroundImagePathMobile() != null) {
                        ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.v(this)
                                .c()
                                .H0(response.getBackGroundImagePathMobile())
                                .d())
                                .z0(new com.bumptech.glide.request.target.g_2() {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, k3.d_2 transition) {
                                        // Forwards the untyped callback to the Bitmap overload.
                                        onResourceReady((Bitmap) resource, transition);
                                    }

                                    public void onResourceReady(@NonNull Bitmap resource, k3.d_2 transition) {
                                        // Show and background happen together, so the popup never
                                        // appears without its image.
                                        MainActivity.this.dialog.show();
                                        Cardview.setBackground(new BitmapDrawable(MainActivity.this.getResources(), resource));
                                    }
                                });
                    }
                }
            }
        }

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // The popup is marked in preferences even when the config or image is missing and nothing
        // is shown.
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.setBooleanPref("interstitial_static_popup", true);
    }


}
