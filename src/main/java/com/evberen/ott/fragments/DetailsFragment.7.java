package com.evberen.ott.fragments;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.DialogListener;
import com.evberen.ott.player.offlinedownload.DownloadTracker;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.views.VerticalRecyclerView;
import com.evberen.ott.widget.ListRowWithControls;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageButtons;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.Tabs;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Details page for one content item: description, cast and director, extra action buttons, related
 * rows and suggestion tabs. Row paging is driven by the outer NestedScrollView, not by the inner
 * list.
 */
public class DetailsFragment extends RowFragment implements AdapterCallbacks, UiUtils.ContentDownloadStatusListener {
    PageButtons.Record mChannelRecordObject;
    AnalyticsManager analyticsManager;
    public VerticalRecyclerView verticalRecyclerView;
    private View detailView;
    private TextView description ,castView,directorView,advisory_text,recordButton,availableInLangTv,availableLabelTv;
    private LinearLayout share_layout,details_watch_list_layout,details_start_over_layout,details_rental_info,offline_download_layout;
    private ImageView details_share_btn,details_add_watch_list_btn,start_over_icon,mOfflineDownloadImage;
    public ProgressBar download_progress;
    LinearLayout premium_4kdolby_layout;
    private RelativeLayout descriptionLayout;
    private RelativeLayout detailsExtraButtonsLayout;
    private AppCompatImageView avatarImageView;
    private RecyclerView buttonRecyclerView;
    private TextView details_rental_info_text,watchlistTextTv,download_text;
    private FragmentActivity context;
    private List<Section> sectionsInfo;
    private String title;
    private ViewPager viewPager;
    private TabLayout tabLayout,mMenuTab,partnerTabLayout;
    private View details_extra_buttons_divider,details_extra_buttons_divider1,details_extra_buttons_divider3;
    private LinearLayout errorLayout;
    private ShareInfo shareInfo;
    public LinearLayoutManager verticalLayoutManager,linearLayoutManager;
    private List<ListRowWithControls> listRows = new ArrayList<>();
    public GridLayoutManager gridLayoutManager;
    private RowController rowController;
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private ContentPage contentPage;
    private FragmentPagerAdapter mPagerAdapter;
    private DownloadTracker downloadTracker;
    private List<Section> loadMoreSections = new ArrayList<>();
    private int mRowCount = 0;
    private HashMap<String,List<Section>> tabsMap = new HashMap<>();
    private List<Tabs> mTabsList = new ArrayList<>();
    private int selectedMainMenuTab = -1;
    private String mContentType = "";
    private String TAG = this.getClass().getSimpleName();
    String adBottom = "";
    boolean isBottomAdAdded = false;
    private boolean isDownloadingProgress = false;
    private boolean isDownloadItem = false;
    private NestedScrollView main_content;
    public ProgressBar mPaymentProgressBar;
    private String downloadPlayAbleMessage = "";
    private boolean isDownloadPlayAble = false;
    String mTitle = "";
    String mPath = "";




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the returned root is not attached here; the fragment
        // framework attaches it after this method returns.
        detailView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_detail, null);
        // The instance is kept across configuration changes, so fields such as listRows,
        // loadMoreSections and tabsMap keep their contents while this method runs again and
        // rebinds every view.
        setRetainInstance(true);
        initBasicViews(detailView);
        main_content = (NestedScrollView) detailView.findViewById(R.id.main_content);
        sectionsInfo = new ArrayList<>();
        // The record button belongs to the activity toolbar, not this layout, so it stays hidden
        // until a page turns it on.
        recordButton = (TextView) getActivity().findViewById(R.id.toolbar_record);
        recordButton.setVisibility(View.GONE);
        description = (TextView) detailView.findViewById(R.id.detail_description);
        availableInLangTv = (TextView) detailView.findViewById(R.id.available_tv);
        availableLabelTv = (TextView) detailView.findViewById(R.id.available_tv);
        castView = (TextView) detailView.findViewById(R.id.detail_description_cast);
        directorView = (TextView) detailView.findViewById(R.id.detail_description_director);
        descriptionLayout = (RelativeLayout)detailView.findViewById(R.id.desc_layout);
        premium_4kdolby_layout = (LinearLayout)detailView.findViewById(R.id.premium_4kdolby_layout);
        advisory_text = (TextView)detailView.findViewById(R.id.advisory_text);
        detailsExtraButtonsLayout = (RelativeLayout)detailView.findViewById(R.id.details_extra_buttons_layout);
        buttonRecyclerView = (RecyclerView) detailView.findViewById(R.id.button_rv);
        details_rental_info =(LinearLayout) detailView.findViewById(R.id.details_rental_info);
        details_rental_info_text =(TextView) detailView.findViewById(R.id.details_rental_info_text);
        verticalRecyclerView = (VerticalRecyclerView) detailView.findViewById(R.id.detail_recycler_view);
        viewPager=detailView.findViewById(R.id.details_suggestions_pager);
        tabLayout=detailView.findViewById(R.id.tabs);
        partnerTabLayout=detailView.findViewById(R.id.partnertabs);
        // Both tab strips are bound to the same pager, so they show the same page titles and
        // follow the same selected page.
        tabLayout.setupWithViewPager(viewPager);
        partnerTabLayout.setupWithViewPager(viewPager);
        mMenuTab = detailView.findViewById(R.id.menu_tab);
        mPaymentProgressBar = (ProgressBar) detailView.findViewById(R.id.payment_progress);
        errorLayout = (LinearLayout) detailView.findViewById(R.id.errorLayout1);
        errorLayout.setVisibility(View.GONE);
        avatarImageView = (AppCompatImageView) detailView.findViewById(R.id.sadavatar_imageview);
        Typeface typeface = ResourcesCompat.getFont(requireContext() , R.font.poppins_bold );
        Typeface typeface2 = ResourcesCompat.getFont(requireContext() , R.font.poppins_regular );
        ((TextView)detailView.findViewById(R.id.des_title)).setTypeface( typeface );
        description.setTypeface( typeface2 );
        // A span count of 1 lays the buttons out as a single column.
        gridLayoutManager = new GridLayoutManager(detailView.getContext(),1);
        linearLayoutManager = new LinearLayoutManager(detailView.getContext(),LinearLayoutManager.HORIZONTAL,false);
        verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        buttonRecyclerView.setLayoutManager(gridLayoutManager);
        verticalRecyclerView.setLayoutManager(verticalLayoutManager);
        // Nested scrolling is off so the enclosing NestedScrollView does all the scrolling and its
        // listener below sees every movement. The pool is shared with the row controller so item
        // views can be reused across rows.
        verticalRecyclerView.setHasFixedSize(true);
        verticalRecyclerView.setRecycledViewPool(recycledViewPool);
        verticalRecyclerView.setNestedScrollingEnabled(false);
        rowController = new RowController( this , recycledViewPool , NavigationConstants.ROW_ITEM, "other", -1, -1);
        rowController.setFilterDuplicates(true);
        // The host must be MainActivity; any other activity fails this cast.
        MainActivity activity = ((MainActivity) getActivity());
        activity.enableToolBarLogo(false, "");
        main_content.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // scrolled back near the top
                if (scrollY < 15)
                    verticalRecyclerView.smoothScrollToPosition(0);
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    int DETLAY_LOAD_DIF = 0;
                    int headerHeight = 0;
                    if (mContentType!=null && mContentType.equalsIgnoreCase("network"))
                        headerHeight = ((MainActivity)getActivity()).getHeaderLayoutMeasuredHeight();
                    // Scroll offset at which the bottom of the content is reached, less the header
                    // for network pages. Example: content 3000, viewport 1800, header 200 gives
                    // 1000, so loading starts at scrollY >= 1000.
                    DETLAY_LOAD_DIF = (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                            - headerHeight);

                    CustomLog.e("load data","onscrollchanged : scrolly : "+scrollY+" , "+oldScrollY+" views height diff : "
                            +DETLAY_LOAD_DIF+" header layout height : "+headerHeight);
                    // Loading runs when the threshold is passed while moving down. For network
                    // pages it runs on every scroll change, in either direction.
                    if ((scrollY >= DETLAY_LOAD_DIF
                            && scrollY > oldScrollY) || (mContentType!=null && mContentType.equalsIgnoreCase("network"))) {
                        //handle content load
                        CustomLog.e("load data","load data"+mRowCount+ "===="+loadMoreSections.size());
                        // mRowCount counts the sections already turned into rows. While some
                        // remain, the next batch is processed; once all are used, the finished
                        // rows are handed to the controller.
                        if (mRowCount < loadMoreSections.size()) {
                            CustomLog.e("load data","load datajjjjjjjjjjjjjj");
                            processSectionData(true);
                        }
                        else if(rowController!=null && listRows!=null)
                        {
                            rowController.setData(listRows,false);
                            CustomLog.e("load data","load data   sizeeeee "+listRows.size());
                            // Reads the last row, so listRows must hold at least one row when this
                            // branch runs.
                            CustomLog.d("DetailsFrag>>", "<<is_AD>>" + !listRows.get(listRows.size() - 1).isIsads()+"<<adBottom>>"+adBottom);
                            // The bottom ad is added at most once, and only when the last row is
                            // not already an ad and adBottom is "true" in any letter case.
                            if (!listRows.get(listRows.size() - 1).isIsads() && adBottom.equalsIgnoreCase("true") && !isBottomAdAdded) {
                                addBottomAd();
                            }
                        }
                    }
                    // True only at the exact bottom: child bottom minus (viewport height +
                    // scrollY) equals 0. Example: bottom 3000, height 1800, scrollY 1200 gives 0.
                    if (main_content.getChildAt(main_content.getChildCount() - 1).getBottom() - (main_content.getHeight() + main_content.getScrollY()) == 0) {
                        //bottom of scroll view
                        CustomLog.d(TAG, "onScrollChange: testscrollll");
                        // Scrolling back by 30 px makes the exact-bottom test fail until the user
                        // reaches the bottom again.
                        verticalRecyclerView.smoothScrollToPosition(listRows.size() - 1);
                        try {
                            main_content.scrollTo(scrollX, scrollY - 30);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The tab strip is read once, when the listener is created. Each tab's view is found
            // at its position inside it.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab text colour is changed only for network pages. Other pages keep the
                // TabLayout's own colours.
                if(mContentType!=null && mContentType.equalsIgnoreCase("network")) {
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());

                    final int tabChildsCount = vgTab.getChildCount();
                    for (int i = 0; i < tabChildsCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);
                        if (tabViewChild instanceof TextView) {
                            ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.white));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(mContentType!=null && mContentType.equalsIgnoreCase("network")) {
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());

                    final int tabChildsCount = vgTab.getChildCount();
                    for (int i = 0; i < tabChildsCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);
                        if (tabViewChild instanceof TextView) {
                            ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.taupegray));
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mMenuTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            ViewGroup vg = (ViewGroup) mMenuTab.getChildAt(0);
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This position is used to index mTabsList, so mTabsList must hold an entry for
                // every menu tab whenever tabsMap has entries.
                selectedMainMenuTab = tab.getPosition();
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
                View vgAnotherTab = vg.getChildAt(tab.getPosition());
                vgAnotherTab.setBackgroundColor(getActivity().getResources().getColor(R.color.background_login));
                final int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.prussinblue));
                    }
                }

                int size = 0;

                if(tabsMap!=null && mTabsList!=null && tabsMap.size()>0){

                    if(tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode())!=null)
                        size = tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).size();

                    // A selected menu tab with no sections, or no entry in tabsMap, shows the
                    // error layout and avatar in place of the suggestion tabs.
                    if(size==0){
                        tabLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        avatarImageView.setVisibility(View.VISIBLE);
                    }else {
                        tabLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        avatarImageView.setVisibility(View.GONE);
                    }

                }else {
                    tabLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    avatarImageView.setVisibility(View.GONE);
                }

                // The pager is told its data changed, so it redraws for the new menu selection.
                if(mPagerAdapter!=null)
                    mPagerAdapter.notifyDataSetChanged();



            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
                View vgAnotherTab = vg.getChildAt(tab.getPosition());
                // Resource id 0 clears the highlight background set on selection.
                vgAnotherTab.setBackgroundResource(0);
                final int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTextColor(getActivity().getResources().getColor(R.color.dimgray));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user gets a message and no dialog. If the preference manager is
                // null, the check is skipped and the flow continues.
                if( ( ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) !=null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) ){
                    Toast.makeText(context, context.getResources().getString(R.string.recording_signin_toadd), Toast.LENGTH_LONG).show();
                    return;
                }
                if (mChannelRecordObject != null) {
                    String confirmationText = "";
                    // recordaction 0 stops recording and 1 starts it. It is sent to the server as
                    // the string "0" or "1".
                    final int recordaction;
                    if (mChannelRecordObject.getIsRecorded()) {
                        CustomLog.e("DetailsFragment","Channel object is recorded , showing stoprec");
                        recordaction = 0; //stop
                        confirmationText = String.format(getActivity().getResources().getString(R.string.channel_stoprecord_confirmation), title != null ? title : "");
                    } else {
                        CustomLog.e("DetailsFragment","Channel object is not recorded , showing Record");
                        recordaction = 1;
                        confirmationText = String.format(getActivity().getResources().getString(R.string.channel_record_confirmation), title != null ? title : "");
                    }

                    HashMap msgMap = new HashMap();
                    // msg2 tells the dialog which of the two actions to present. msg1 carries the
                    // confirmation text with the title, or an empty string when there is no title.
                    msgMap.put("msg2", recordaction == 1 ? "record" : "stoprecord");
                    msgMap.put("msg1", confirmationText);
                    NavigationUtils.showDialog(getActivity(),DialogType.RECORD, msgMap ,
                            new DialogListener() {
                                @Override
                                public void itemClicked(boolean windowShown, int positiveAction, int negativeAction) {

                                }

                                @Override
                                public void itemClicked(boolean windowShow, int positiveAction, HashMap dataMap) {
                                    // positiveAction 0 closes the dialog without any request.
                                    if (positiveAction == 0) {
                                        return;
                                    }

                                    showProgress(true);
                                    MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
                                    mediaCatalogManager.updateRecording("3", mChannelRecordObject.getChannelId() , recordaction+"" ,
                                            new MediaCatalogManager.MediaCatalogCallback<String>() {
                                                @Override
                                                public void onSuccess(String recordresponse) {
                                                    showProgress(false);
                                                    // The local recorded flag is flipped only after the
                                                    // server confirms. The MainActivity flags make the
                                                    // sections, EPG cache and lists reload.
                                                    mChannelRecordObject.setIsRecorded(!mChannelRecordObject.getIsRecorded());
                                                    ((MainActivity) getActivity()).doSectionsRefresh = true;
                                                    ((MainActivity) getActivity()).doEPGCacheRefresh = true;
                                                    ((MainActivity) getActivity()).doListRefresh = true;
                                                    // After stopping, the button shows Record again and
                                                    // the tracker stores 0 for this page path. After
                                                    // recording it stores 1.
                                                    if (recordaction == 0) {
                                                        showRecordButton(true);
                                                        if (OTTApplication.getInstance().getRecordDataTracker() != null) {
                                                            OTTApplication.getInstance().getRecordDataTracker().put(contentPage.getPageInfo().getPath(), 0);
                                                        }

                                                    } else {
                                                        showRecordButton(false);
                                                        if (OTTApplication.getInstance().getRecordDataTracker() != null) {
                                                            OTTApplication.getInstance().getRecordDataTracker().put(contentPage.getPageInfo().getPath(), 1);
                                                        }
                                                    }
                                                    RestAdapter.enableCache(false);
                                                    getNextPageResponse();
                                                }

                                                @Override
                                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                    showProgress(false);
                                                    // The callback can arrive after the user has left,
                                                    // so the message is shown only while the activity is
                                                    // still alive.
                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            });
                                }
                            });
                }
            }
        });
        details_extra_buttons_divider1 = detailView.findViewById(R.id.details_extra_buttons_divider1);
        details_extra_buttons_divider3 = detailView.findViewById(R.id.details_extra_buttons_divider3);
        share_layout =(LinearLayout) detailView.findViewById(R.id.share_layout);
        offline_download_layout =(LinearLayout) detailView.findViewById(R.id.offline_download_layout);
        download_progress =(ProgressBar) detailView.findViewById(R.id.download_progress);
        mOfflineDownloadImage =(ImageView) detailView.findViewById(R.id.offline_download_button);
        download_text =(TextView) detailView.findViewById(R.id.download_text);
        downloadTracker = OTTApplication.getInstance().getDownloadTracker();
        // Offline download is hidden when the feature is disabled or on API level 16 and below.
        if(!Configurations.enableOfflineDownloads || Build.VERSION.SDK_INT <= 16)
            offline_download_layout.setVisibility(View.GONE);
        // These flags are reset each time the view is built, because the retained instance would
        // otherwise carry the previous page's download state.
        isDownloadItem = false;
        isDownloadingProgress = false;
        isDownloadPlayAble = false;
        downloadPlayAbleMessage = "";
        details_share_btn = (ImageView)detailView.findViewById(R.id.details_share_btn);
        offline_download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden progress bar means no download is running, so a tap starts one. While
                // it is visible, a tap offers to cancel instead.
                if (download_progress.getVisibility() == View.GONE) {
                    AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateContenMapData());
                    // The page path is stored before the download starts, so the download flow has
                    // it.
                    mPath = contentPage.getPageInfo().getPath();
                    offlineDownloadData(activity);
                } else {
                    cancelDownloadPopup(activity);
                }
            }
        });
        download_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDownloadPopup(activity);
            }
        });
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contentType = null;
                if(contentPage != null &&
                        contentPage.getPageInfo() != null &&
                        contentPage.getPageInfo().getAttributes() != null &&
                        contentPage.getPageInfo().getAttributes().getContentType() != null){
                    contentType = contentPage.getPageInfo().getAttributes().getContentType();
                }
                // The analytics singletons are updated with this page's content details before the
                // share and watch list actions report their events.
                AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                        analyticsManager.generateClickEventMap("share",contentType));
                if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null) {
                    if (contentPage.getPageInfo().getAttributes().getMediaContentType() != null) {
                        AnalyticsManager.getInstance().setMediaType(contentPage.getPageInfo().getAttributes().getMediaContentType());
                    }

                    if (contentPage.getPageInfo().getAttributes().getTvShowName() != null) {
                        AnalyticsManager.getInstance().setSeriesName(contentPage.getPageInfo().getAttributes().getTvShowName());
                    }
                    if (contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                        AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName());
                    }
                }
                if (shareInfo != null) {
                    Configs config = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                    String baseurl = "";
                    if(config!=null && config.getSiteURL() != null){
                        baseurl = config.getSiteURL();
                    }
                    // Share text is the description, a space, then site URL + "/" + page path.
                    // Example: base "abc/" and path "movie/x" give "abc/movie/x", with no doubled
                    // slash. A base of one character or less adds no link.
                    UiUtils.prepareShareIntent(getActivity(),null,shareInfo.getDescription()+" "+ ((baseurl.length()>1)?baseurl+(baseurl.endsWith("/")?"":"/")+ contentPage.getPageInfo().getPath():""));


                }
            }
        });
        details_extra_buttons_divider = detailView.findViewById(R.id.details_extra_buttons_divider);
        details_watch_list_layout =(LinearLayout) detailView.findViewById(R.id.details_watch_list_layout);
        watchlistTextTv =(TextView) detailView.findViewById(R.id.watchlistText_tv);
        details_add_watch_list_btn = (ImageView)detailView.findViewById(R.id.details_add_watch_list_btn);
        details_watch_list_layout.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null) {
                    if (contentPage.getPageInfo().getAttributes().getMediaContentType() != null) {
                        AnalyticsManager.getInstance().setMediaType(contentPage.getPageInfo().getAttributes().getMediaContentType());
                    }

                    if (contentPage.getPageInfo().getAttributes().getTvShowName() != null) {
                        AnalyticsManager.getInstance().setSeriesName(contentPage.getPageInfo().getAttributes().getTvShowName());
                    }
                    if (contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                        AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName());
                    }
                }

                // A missing title is reported as "-1".
                analyticsManager.setFavorite(mTitle !=null? mTitle :"-1");
                // The action label comes from the state before the tap: an item that is already a
                // favourite is reported as removed.
                if (contentPage != null && contentPage.getPageButtons() != null && contentPage.getPageButtons().getIsFavourite() != null) {
                    if (contentPage.getPageButtons().getIsFavourite()) {
                        analyticsManager.setAction("Removed from Favourites");
                    } else {
                        analyticsManager.setAction("Added to Favourites");
                    }

                }
                analyticsManager.setSource("Details");
                AnalyticsUtils.getInstance().trackEventForAppsflyerAndBranchIO("Favourites_CTA", analyticsManager.generateFavCTA(analyticsManager.getSource(), analyticsManager.getPartnerName(), mTitle !=null ? mTitle : "-1", analyticsManager.getMediaType(),analyticsManager.getAction()));
                // The sign-in prompt is requested before updateWatchList runs on every tap.
                showSigninSignupPopup("AddToWatchList" , null );
                updateWatchList();
            }
        });
        details_start_over_layout =(LinearLayout) detailView.findViewById(R.id.details_start_over_layout);
        start_over_icon =(ImageView) detailView.findViewById(R.id.details_start_over_icon);
        start_over_icon.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                ((MainActivity)getActivity()).setButtonType(ButtonType.START_OVER);
                // The view's tag holds the navigation target. With no tag or no context, nothing
                // opens and no click event is sent.
                if(v!=null && v.getTag()!=null && context!=null){
                    NavigationUtils.launchNavigationFragment(v.getTag().toString(),context);

                    String contentType = null;
                    if(contentPage != null &&
                            contentPage.getPageInfo() != null &&
                            contentPage.getPageInfo().getAttributes() != null &&
                            contentPage.getPageInfo().getAttributes().getContentType() != null){
                        contentType = contentPage.getPageInfo().getAttributes().getContentType();
                    }
                    AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                            analyticsManager.generateClickEventMap("start over",contentType));
                }
            }
        });
        return detailView;
    }


}
