package com.evberen.ott.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.CardCallbacks;
import app.callbacks.DataCallback;
import app.callbacks.ToolbarController;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.AdUtils;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ads.AdUrlType;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import models.SectionRow;

public class HomeFragment extends BaseFragment implements CardCallbacks, DataCallback {
    String[] adSlots;

    String sectionCode;

    /**
     * page type code used to decide where ads are placed
     */
    private String currentPagePath = "";
    private List<HeaderItemWithControls> cachedItems = new ArrayList<>();
    private Card focusedCard;
    private List cardList = new ArrayList<>();
    private Bundle savedState;
    private List liveItems;
    private RowController rowController;
    private GridController gridController;
    private AdLoader adLoader;
    private ContentPage contentPage;

    /**
     * page path of the section being shown
     */
    public String currentPage = "home";

    public boolean pinUnlocked;

    boolean hasPendingRefresh;

    boolean isFromDeeplink = false;

    private int visibleThreshold = 5;

    private int selectedPosition = -1;
    /**
     * -1 means no filter is chosen yet.
     */
    private int selectedFilterIndex = -1;
    private String defaultTab = "home";

    private static final Integer DEFAULT_PAGE_SIZE = 10;

    private boolean canLoadMore = true;

    private String appsFlyerId = "";

    /**
     * -1 means no page has been loaded since the last reload.
     */
    private int lastIndex = -1;
    ToolbarController listener = null;
    List adQueue = new ArrayList<>();

    boolean adsEnabled = false;
    boolean firstLoad = false;

    private boolean autoRefresh = true;

    boolean pendingResume = false;

    private final Runnable adFallbackRunnable = new Runnable() {
        @Override
        public void run() {
            setAdFallback(HomeFragment.this, true);
        }
    };

    public void reloadHomeSections(){

        // When the selected tab is already a home fragment, its rows, controller and cached items
        // are shared, so the refresh below updates the visible list.
        Fragment f = ((MainActivity) getActivity()).currentSelectedFragment;
        if (null != f
                && f instanceof HomeFragment
                && ((MainActivity) getActivity()).bottomTabSelected.toLowerCase().contains("home")
        ) {
            rows = ((HomeFragment) f).rows;
            rowController = ((HomeFragment) f).rowController;
            cachedItems = ((HomeFragment) f).cachedItems;
            currentPage = ((HomeFragment) f).currentPage;

            // With nothing cached there is no first section to refresh, so that fragment does a
            // full reload after a second instead.
            if(cachedItems.isEmpty()){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((HomeFragment) f).reloadContent(true);
                    }
                }, 1000);

                OTTApplication.isUserLoggedIn = false;
                OTTApplication.isVideoCached = false;
                return;
            }
        }

        String viewAllUrl, pageCode;
        if (null != cachedItems && cachedItems.size() > 0) {
                viewAllUrl = cachedItems.get(0).getControls().getViewAllTargetPath();
                pageCode = cachedItems.get(0).getInfo().getCode();
        } else {
            viewAllUrl = "";
            pageCode = "";
        }

        OTTApplication.isSplashShown = true;
        // refresh the cards of the first section's row
        if (!TextUtils.isEmpty(viewAllUrl)) {
            final String viewAll = viewAllUrl, code = pageCode;
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkProvider.requireMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(viewAll, code, -1, 10, null, null, new MediaCatalogManager.MediaCatalogCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            List<Section.SectionData> response = (List<Section.SectionData>) object;

                            setLoading(false);
                            OTTApplication.isUserLoggedIn = false;
                            OTTApplication.isVideoCached = false;

                            // Only the first row whose view-all path matches, ignoring case, gets
                            // the new cards from the first returned section.
                            for (int i = 0; i < getRowItems(HomeFragment.this).size(); i++) {
                                if (((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader().getControls() != null && !TextUtils.isEmpty(((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader().getControls().getViewAllTargetPath())
                                        && ((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader().getControls().getViewAllTargetPath().equalsIgnoreCase(viewAll)) {
                                    List<Card> cardList = response.get(0).getCards();
                                    SectionRow sectionRow =new SectionRow("section",
                                            ((SectionRow) getRowItems(HomeFragment.this).get(i)).getHeader(),
                                            cardList);
                                    getRowItems(HomeFragment.this).set(i,sectionRow);
                                    if (getRowController(HomeFragment.this) != null) {
                                        getRowController(HomeFragment.this).setData(getRowItems(HomeFragment.this), true);
                                        final int position = i;
                                       // The model change is notified 200 ms after setData. Any
                                       // exception from it is dropped so the refresh cannot crash
                                       // the screen.
                                       new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try{
                                                    getRowController(HomeFragment.this).notifyModelChanged(position);
                                                }catch (Exception e){ }
                                            }
                                        },200);
                                    }
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            OTTApplication.isUserLoggedIn = false;
                            OTTApplication.isVideoCached = false;
                        }
                    });
                }
            },1000);
        }
    }

    /**
     * One pool is shared by the nested row lists so item views can be reused across rows.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private List rows = new ArrayList<>();

    public String parsePdParam(String query) {
        // Returns everything after the first "pd=", including any later parameters. For example,
        // "x=1&pd=ABC&y=2" gives "ABC&y=2". Null or a query without "pd=" gives "".
        if(null != query &&  query.split("pd=")!=null && query.split("pd=").length > 1){
            return query.split("pd=")[1];
        }
        return "";
    }
    private List<Filter> filters;

    private List sections = new ArrayList<>();

    private List delayedSections = new ArrayList<>();


    public void handlePlanRedirect(String pdValue) {
        if(null != pdValue && !pdValue.equals("")){
            byte[] planDetDecodedBytes=new byte[0];
            // java.util.Base64 needs API 26. Below that the bytes stay empty, so planId stays ""
            // and the redirect goes ahead without a plan id. decode throws
            // IllegalArgumentException on input that is not valid Base64.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                planDetDecodedBytes = Base64.getDecoder().decode(pdValue);
            }
            String planDetails=new String(planDetDecodedBytes);
            String params = planDetails;
            String[] paramsmap;
            // The decoded text holds fields joined by "&&&", each as "key===value". The key is
            // matched with contains, so it may appear anywhere in the field.
            if(params!=null)
                paramsmap=params.split("&&&");
            else
                paramsmap=null;
            String planId="";
            String diCode="";
            if(params!=null) {
                for(int i=0;i<paramsmap.length;i++){
                    if(paramsmap[i]!=null && paramsmap[i].length()>0){
                        if(paramsmap[i].contains("dt===")){
                            diCode=paramsmap[i].split("===")[1];
                        } else if(paramsmap[i].contains("pi===")){
                            planId=paramsmap[i].split("===")[1];
                        }
                    }
                }
            }
            String flex_plan_redirect_url="";
            Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
            if(configs != null && configs.getFlexiPlanRedirectionUrl() != null){
                flex_plan_redirect_url = configs.getFlexiPlanRedirectionUrl();
            }

            // A stored user with an id goes straight to the order summary. Otherwise sign-in opens
            // with the undecoded pd value in the intent, so the plan can be picked up after login.
            if(SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext())!=null
                    && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() !=null
                    && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser().getUserId()!=null) {
                ((MainActivity)getActivity()).launchWebviewFlexiPlansOrderSummaryPage(flex_plan_redirect_url,planId,false);
            }
            else{
                Intent intent = new Intent();
                intent.putExtra(AppUtils.navPlanUrl,flex_plan_redirect_url);
                intent.putExtra(AppUtils.planDetails,pdValue);
                intent.putExtra(AppUtils.navFromSubscribe,true);

                if(getActivity()!=null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).launchSigninPageWithIntent(intent);
                }
            }
            Logger2.log("decodedString",planDetails);
            Logger2.log("piValue",planId);
            Logger2.log("dtValue",diCode);

        }
    }

    private List<NativeAd> nativeAds= new ArrayList<>();
    boolean hasDynamicNameSections = false;
    public void insertNativeAds(int interval) {
        if(nativeAds.size() <= 0){
            return;
        }

        String firstCardType = null;
        int maxDivs = 0;
        if(!hasDynamicNameSections)
            maxDivs = rows.size();
        else
            maxDivs = cardList.size();

        int position = interval;
        for(NativeAd ad : nativeAds) {
            if(!hasDynamicNameSections){
                SectionRow data = new SectionRow(1, ad);
                data.setAd(true);

                // maxDivs is taken before any insertion, so ads are placed only within the
                // original length and never past the last row.
                if(position < maxDivs){
                    if(!((SectionRow) rows.get(position)).isAd()){
                        rows.add(position, data);
                    }
                    // The ad just inserted takes a position too, so the step is interval + 1. With
                    // interval 3 the ads land at 3, 7, 11 of the growing list.
                    position = position + interval + 1;
                }
            }
            else {

                if ((position < maxDivs)) {
                    firstCardType = ((Card) cardList.get(position)).getCardType();
                    // A native-ad card already at the target position means ads were placed
                    // earlier. The method stops here without re-rendering the grid.
                    if (firstCardType.equalsIgnoreCase(PosterType.NATIVE_AD_POSTER.getValue())) {
                        return;
                    }


                    if (((Card) cardList.get(position)).getAdObject() == null) {
                        Card data = new Card();
                        data.setCardType(PosterType.NATIVE_AD_POSTER.getValue());
                        data.setAdObject(ad);
                        cardList.add(position, data);
                    }

                    // In grid mode the step is interval only. With interval 4 the ad cards land at
                    // 4, 8, 12.
                    position = position + interval;
                }
            }
        }


        if (!hasDynamicNameSections){
            // The list only grows when an ad was inserted, so a size above maxDivs is the signal
            // that the view needs new data.
            if(rows.size() > maxDivs){
                if(rowController != null)
                    rowController.setData(rows,
                            true);
            }
        } else {
            if(cardList.size() > maxDivs){
                if(gridController != null)
                    gridController.setData(rows, AppUtils.POSTER_TYPE_ONE,
                            true);
            }
        }



    }

    /**
     * Inserts the native ads at the positions given by the ad slots ("index-style").
     * @param adSlots
     */
    public void insertAdsAtSlots(String[] adSlots) {

        int itemIndex, offset = 0 ;
        String adStyle="";

        if(null != rows && rows.size() >0 ){
            if(rows.size()>0 && AdUtils.nativeAdsEnabled == true){
                int oldAdFrameSize = rows.size();
                // Ads left from a previous insertion are removed first, so slot indexes count
                // content rows only.
                for (int i = 0; i < oldAdFrameSize; i++) {
                    if (i < rows.size()) {
                        if (((SectionRow) rows.get(i)).isAd())
                            rows.remove(i);
                    }
                }
                if(rows.size()>0 && ((SectionRow) rows.get(rows.size()-1)).isAd()){
                    rows.remove(rows.size()-1);
                }
            }
        }

        if(liveItems!=null && liveItems.size() > 0)
            offset = 1;
        String firstCardType = null;
        int maxDivs = 0;
        if(nativeAds.size() <= 0){
            return;
        }
        if(!hasDynamicNameSections)
            maxDivs = rows.size();
        else
            maxDivs = cardList.size();

        for(int count=0; count < nativeAds.size()-1; count++) {
            // Each slot is "index-style". parseInt throws NumberFormatException on a non-numeric
            // index, and a slot without "-" has no style part.
            String[] currentSlot = adSlots[count].split("-");
            itemIndex = Integer.parseInt(currentSlot[0]);
            adStyle = currentSlot[1];

            // Each earlier ad already shifts later rows by one, so the slot index is moved by
            // count, plus one more when a live row sits on top. With slots "2-a,5-b" and no live
            // items, ads land at 2 and 6.
            itemIndex = offset == 1 ? (itemIndex+count)+1 : itemIndex+count;
            if(!hasDynamicNameSections){
                SectionRow data = new SectionRow(1, nativeAds.get(count));
                data.setAdStyle(adStyle);
                data.setAd(true);

                if(itemIndex <= rows.size()){
                    if(itemIndex < rows.size()){

                      if(!((SectionRow) rows.get(itemIndex)).isAd()){
                        rows.add(itemIndex, data);
                    }
                    } else {
                        rows.add(itemIndex, data);
                    }
                }

            }
            else {
                if(itemIndex <= maxDivs){
                    firstCardType = ((Card) cardList.get(itemIndex)).getCardType();
                if (firstCardType.equalsIgnoreCase(PosterType.NATIVE_AD_POSTER.getValue())) {
                    return;
                }

                if (((Card) cardList.get(itemIndex)).getAdObject() == null) {
                    Card data = new Card();
                    data.setCardType(PosterType.NATIVE_AD_POSTER.getValue());
                    data.setAdObject(nativeAds.get(count));
                    cardList.add(itemIndex, data);
                }

                }
            }
        }
            if(!hasDynamicNameSections){

                // bottomAd is compared as the text "true". The recent row is appended only when
                // both the global and per-page ad flags are on.
                if(this.bottomAd.equalsIgnoreCase("true")) {
                    if (AdUtils.nativeAdsEnabled == true && adsEnabled == true)
                        appendRecentRow();
                }

                if(rows.size() > maxDivs){
                    if(rowController != null)
                        rowController.setData(rows,
                                true);
                }
            } else {
                if(cardList.size() > maxDivs){
                    if(gridController != null)
                        gridController.setData(rows, AppUtils.POSTER_TYPE_ONE,
                                true);
                }
            }



    }


    public void onPageLoaded(String path) {
    }

    public void applyAdPosition(final AdUrlType.Position adPosition, String pageName) {
        if (AdUtils.hasAds && AdUtils.nativeAdsEnabled) {
            // Without a page path the rows layout is assumed, and with no rows there is nothing to
            // place ads between.
            if(null == currentPagePath || currentPagePath.trim().length()<1){
                if(null == rows || rows.size()<1){
                    return;
                }
                hasDynamicNameSections = false;
            }

            if(null != currentPagePath
                    && currentPagePath.trim().length()>0
            ){
                // Content pages place ads as whole rows. List pages place them as cards inside the
                // grid, which is what hasDynamicNameSections switches.
                switch (PageType.getType(currentPagePath)){
                    case Content:
                        hasDynamicNameSections = false;
                        break;
                    case List:
                        hasDynamicNameSections = true;
                        break;
                    default:
                        break;
                }
            }

            String top = "";
            String adSlot = "";
            String adStyle = "";
            if(adPosition.getTop()!= null && !adPosition.getTop().equalsIgnoreCase("")){
                top = adPosition.getTop();
            }
            if(adPosition.getBottom()!= null && !adPosition.getBottom().equalsIgnoreCase("")){
                bottomAd = adPosition.getBottom();
            }
            if(adPosition.getTopAdStlye() != null && !adPosition.getTopAdStlye().equalsIgnoreCase("")){
                adStyle = adPosition.getTopAdStlye();
            }
            if(adPosition.getBottomAdStlye() != null && !adPosition.getBottomAdStlye().equalsIgnoreCase("")){
                bottomAdStyle = adPosition.getBottomAdStlye();
            }
            if(adPosition.getAdSlot() != null && !adPosition.getAdSlot().equalsIgnoreCase("")){
                adSlot = adPosition.getAdSlot();
                if(top.equalsIgnoreCase("true")){
                    // With a top ad, a slot "0-<top style>" goes in front of the list so the first
                    // ad sits above the first row. For example, "3-a,6-b" with top "true" and
                    // style "s" becomes "0-s,3-a,6-b", which requests three ads.
                    adSlot = 0+"-"+adStyle+","+adSlot;
                }
                String[] adSlots = adSlot.split(",");
                this.adSlots = adSlots;
                loadNativeAds(pageName, 0, adSlots.length, adSlots, "adSlot");
            }else if(adPosition.getInterval() != null && !adPosition.getInterval().equalsIgnoreCase("")
                    && adPosition.getMaxCount() != null && !adPosition.getMaxCount().equalsIgnoreCase("")){
                // Interval and max count arrive as text. parseInt throws NumberFormatException if
                // either is not a whole number.
                loadNativeAds(pageName, Integer.parseInt(adPosition.getInterval()), Integer.parseInt(adPosition.getMaxCount()), null, "interval");
            }
        }

    }

    /**
     * when come back from sub page, restore the scroll position of row/grid
     */
    public void restoreScrollPosition() {
        try {
            if (rowController != null) {
                // position to scroll back to after the adapter is swapped
                final int firstVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).a2();
                recyclerView.swapAdapter(rowController.getAdapter(), true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((LinearLayoutManager)recyclerView.getLayoutManager()).B1(firstVisible);
                    }
                }, 1000);
            }else if(gridController != null){
                final int firstVisible = ((GridLayoutManager)recyclerView.getLayoutManager()).a2();
                recyclerView.swapAdapter(gridController.getAdapter(), true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((GridLayoutManager)recyclerView.getLayoutManager()).B1(firstVisible);
                    }
                }, 1000);
            }
        } catch (Exception e) {}
    }
    public void changeSection(String pageCode) {
        // Picking the page already shown, ignoring case, does nothing.
        if(currentPage.equalsIgnoreCase(pageCode))
            return;
        currentPage = pageCode;

        setHeaderVisible(false);
        if(null != this.swipeRefresh)
            swipeRefresh.setRefreshing(false);

        // Pending catalog requests are cancelled before the lists are cleared, so answers for the
        // previous page are not added to the new one.
        if(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())!=null){
            SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).cancelAll();
        }
        if(null != recyclerView)
            recyclerView.setVisibility(View.GONE);

        if(sections!=null) {
            sections.clear();
        }


        if(this.cachedItems!=null)
            cachedItems.clear();
        if(null != delayedSections){
            delayedSections.clear();
        }

        rows.clear();
        // The shared view pool is cleared so views laid out for the previous section are not
        // reused.
        recycledViewPool.clear();
        if(null!= rowAdapter)
            rowAdapter.reset();
        setLoading(true);
        initSdk(false);
    }


    String bottomAd = "";

    EndlessScrollListener rowAdapter;
    String bottomAdStyle = "";
    /**
     * pull-to-refresh listener, reloads the page
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadContent(true);
            // Pull-to-refresh also resets the load offset to 0, so paging restarts with the
            // reloaded list.
            setLoadOffset(HomeFragment.this, 0);
        }
    };


    public void reloadContent(boolean beyondSplash){
        if(null != this.swipeRefresh)
            swipeRefresh.setRefreshing(beyondSplash);
        // Paging starts again from the first item. lastIndex -1 means nothing has been loaded yet.
        canLoadMore = true;
        lastIndex = -1;
        // Ads are switched off until the new content arrives, so they are placed again against the
        // fresh rows.
        adsEnabled = false;
        setContentVisible(true);

        if(sections!=null) {
            sections.clear();
        }
        if(null != delayedSections){
            delayedSections.clear();
        }
        if(this.rows!=null)
            rows.clear();
        if(this.cachedItems!=null)
            cachedItems.clear();

        if(null != recycledViewPool)
            recycledViewPool.clear();
        if(null!= rowAdapter)
            rowAdapter.reset();
        firstLoad = true;

        initSdk(false);


    // The swipe spinner set above shows progress, so the full-screen loader is hidden right away.
    setLoading(false);

        if(getActivity() != null) {
            Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(com.ott.vodafoneplay.R.id.contentframe);
            if(AppConfig.configEnabled && currentFragment instanceof OverlayFragment){
                ((MainActivity) getActivity()).displayBottomBar();
            }
        }

    }

    public void loadFilteredContent() {
        // selectedFilterIndex must point into filters before this runs. Its initial -1 would throw
        // IndexOutOfBoundsException.
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(currentPage, filters.get(selectedFilterIndex).getCode(), -1, -1, null, buildFilterQuery(), new MediaCatalogManager.MediaCatalogCallback() {

            @Override
            public void onSuccess(Object object) {
                List<Section.SectionData> response = (List<Section.SectionData>) object;
                recyclerView.setAdapter(null);
                menuLayout.setVisibility(View.VISIBLE);
                getRecycledViewPool(HomeFragment.this).clear();
                // Each filter result gets a new grid controller with duplicate filtering off, so
                // cards from an earlier filter never carry over.
                setGridController(HomeFragment.this, new GridController(HomeFragment.this));
                getGridController(HomeFragment.this).setFilterDuplicates(false);
                getPendingRows(HomeFragment.this).clear();
                setLoading(false);
                // An empty answer still sets the grid with an empty list before the error page, so
                // old cards are not left behind it.
                if (response == null || response.size() < 1 || response.get(0).getCards().size() < 1) {
                    getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                    showErrorPage(true, getString(com.ott.vodafoneplay.R.string.no_content_available), "", signInCallback);
                } else {
                    if (response.size() > 0)
                        setCardList(HomeFragment.this, response.get(0).getCards());

                    getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, true);
                    rebuildRows(HomeFragment.this);
                    if (getPendingRows(HomeFragment.this) != null && ((getPendingRows(HomeFragment.this).size() + 1) == getGridController(HomeFragment.this).getAdapter().E().size()))
                        getGridController(HomeFragment.this).setData(getPendingRows(HomeFragment.this), AppUtils.POSTER_TYPE_ONE, false);
                    // The first card gets focus so its details show without user input.
                    if (getPendingRows(HomeFragment.this).size() > 0) {
                        Card card = (Card) getPendingRows(HomeFragment.this).get(0);
                        setFocusedCard(HomeFragment.this, card);
                        showCards(card);
                    }
                    showGrid(getGridController(HomeFragment.this));
                }

            }


            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

                // The fragment may be detached by the time the request fails, and getString or the
                // error page would then need an activity.
                if (getActivity() == null)
                    return;
                setLoading(false);
                showErrorPage(true, error.getMessage(), "", signInCallback);
            }
        });
    }
}
