package com.evberen.ott.fragments;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Tabs;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Details page screen: section tabs are paged through FragmentPagerAdapter, partner menu tabs
 * through FragmentPartnerPagerAdapter, and the action buttons sit in a single row built by
 * DetailViewAdapter.
 */
public class DetailsFragment extends RowFragment implements AdapterCallbacks, UiUtils.ContentDownloadStatusListener {

    private ContentPage contentPage;
    private List mList;
    private List<Section> sectionsInfo;
    private FragmentActivity context;
    private String title;
    private TabLayout tabLayout;
    AnalyticsManager analyticsManager;

    private boolean isMenuTabsAvailable = false;
    private HashMap<String, List<Section>> tabsMap = new HashMap<>();
    private List<Tabs> mTabsList = new ArrayList<>();
    private String assetId;
    private int selectedMainMenuTab = -1;
    private List<Card> mPartnerMenuTabList = new ArrayList<>();
    private boolean isButtonClicked = false;

    /**
     * One GridFragment per section, taken from the selected menu tab's sections when menu tabs
     * exist, otherwise from sectionsInfo.
     */
    public class FragmentPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // When isMenuTabsAvailable is true, selectedMainMenuTab must index mTabsList and
            // tabsMap must hold that tab's code, or this throws; the initial -1 is not a valid
            // index.
            return (isMenuTabsAvailable) ? tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).size() : sectionsInfo.size();
        }


        @Override
        public Fragment getItem(int p) {
            OttLog.error("position" , "++++++++++"+p);
            Bundle bundle = new Bundle();
            Fragment fragobj = new GridFragment();
            // Reads from the same list as getCount, so every p the pager asks for is in range.
            bundle.putParcelable(NavigationConstants.SECTIONDATA, (isMenuTabsAvailable) ? tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode()).get(p) : sectionsInfo.get(p));
            bundle.putString(NavigationConstants.PAGEPATH, contentPage.getPageInfo().getPath());
            if (title != null)
                bundle.putString(NavigationConstants.TITLE, title);

            bundle.putString(NavigationConstants.PAGE_TYPE, PageType.Details.getValue());
            // Navigation source is the details-tab event, the delimiter, then this page's tab
            // title.
            bundle.putString(NavigationConstants.NAV_FROM_PATH,AnalyticsV2.EVENT_DETAILSTAB+ AnalyticsV2.VALUE_DELIMETER+getTitle(p));
            fragobj.setArguments(bundle);
            return fragobj;
        }

        @Override
        public CharSequence getPageTitle(int p) {
            return getTitle(p);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Any page removal puts the tab strip back into scrollable mode.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // The fragment is also removed from its own manager; a detached fragment has no
            // manager, so removal is skipped then.
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            if (manager != null) {
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove(fragment);
                // Allowing state loss keeps this from throwing when pages are torn down after the
                // activity has saved its state.
                trans.commitAllowingStateLoss();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // which is what lets the section list be swapped out.
            return POSITION_NONE;
        }
    }

    /**
     * One home screen fragment per partner menu card, using the card's display title and target
     * path.
     */
    public class FragmentPartnerPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentPartnerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list yields no pages rather than an exception.
            return mPartnerMenuTabList == null ? 0 : mPartnerMenuTabList.size();
        }


        @Override
        public Fragment getItem(int p) {
            return NavigationUtils.getHomeScreenFragment(mPartnerMenuTabList.get(p).getDisplay().getTitle(), mPartnerMenuTabList.get(p).getTarget().getPath(), p);
        }

        @Override
        public CharSequence getPageTitle(int p) {
            return mPartnerMenuTabList.get(p).getDisplay().getTitle();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            if (manager != null) {
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove(fragment);
                trans.commitAllowingStateLoss();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public TextView detailButton;
        public ProgressBar details_resume_btn_progress;
        public Context context;
        public LinearLayout parentLinear;
        public ButtonViewHolder(Context context, @NonNull View itemView, MainActivity.ItemClickListener itemClickListener, List dataSource) {
            super(itemView);
            parentLinear = itemView.findViewById(R.id.parentLinear);
            this.context=context;
        }
    }

    /**
     * Holds a single row; the whole list is handed to createDynamicButtons, which lays out one
     * button per element.
     */
    public class DetailViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;
        List mList;
        public static final int BUTTON = 0;

        private MainActivity.ItemClickListener onItemClickListener;
        public DetailViewAdapter(Context context, List mList) {

            this.context = context;
            this.mList = mList;

        }




        @Override
        public int getItemViewType(int position) {
            // Only position 0 is ever asked for, since getItemCount is 1. The default from super
            // is 0, the same value as BUTTON, so every row is bound as BUTTON.
            if (mList != null && mList.size() > 0) {
                if (mList.get(position) instanceof Content.Elements) {
                    return BUTTON;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case BUTTON:
                    ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
                    // Each button's tag must hold its Content.Elements, because the element is
                    // read back from the tag here.
                    View.OnClickListener listener = view -> {
                        Content.Elements selectedElement = (Content.Elements) view.getTag();
                        // isButtonClicked is shared by the whole fragment, so a click on any
                        // button blocks every button until the 1000 ms reset runs.
                        if(!isButtonClicked) {
                            isButtonClicked = true;
                            // Ignore further clicks for one second
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isButtonClicked = false;
                                }
                            }, 1000);
                            fetchLatestUserinfo();
                            String s = null;
                            if (contentPage != null && contentPage.getPageInfo()!= null && contentPage.getPageInfo().getAttributes() != null
                            && contentPage.getPageInfo().getAttributes().getContentType() != null){
                                s = contentPage.getPageInfo().getAttributes().getContentType();
                            }
                            // The analytics label is "Watch Now" for latest-episode buttons,
                            // otherwise the lowercased subtype; the content type can be null.
                            AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", analyticsManager.generateClickEventMap(((selectedElement.getElementSubtype().toLowerCase().contains("watch_latest_episode")) ? "Watch Now" : selectedElement.getElementSubtype().toLowerCase()), s));
                            if (selectedElement.getElementType().equalsIgnoreCase("button")) {
                                // Only an isDeeplinking value that trims to "true", in any case,
                                // takes the deep link path.
                                if (selectedElement.getProperties() != null && selectedElement.getProperties().getIsDeeplinking() != null &&
                                        selectedElement.getProperties().getIsDeeplinking().trim().length() > 0 && selectedElement.getProperties().getIsDeeplinking().trim().equalsIgnoreCase("true")) {
                                    if (selectedElement.getTarget() != null && selectedElement.getTarget().trim().length() > 0) {
                                        if (selectedElement.getElementSubtype().toLowerCase().contains("watch_latest_episode")){
                                            // assetId is the second dash-separated part of the
                                            // target, e.g. "ep-42-x" gives "42".
                                            if (selectedElement.getTarget() != null &&  selectedElement.getTarget().contains("-")&& selectedElement.getTarget().split("-").length > 1){
                                                assetId =  selectedElement.getTarget().split("-")[1];
                                            }
                                        }
                                        fetchDeepLinkInfo(selectedElement.getTarget());
                                    }

                                    // Deep link buttons always stop here, even with an empty
                                    // target, so they never reach the navigation below.
                                    return;
                                } else {
                                    trackEvents(AnalyticsUtils.EVENT_PAGE_DETAILS, selectedElement.getData(), ScreenType.DETAILS);
                                    if (selectedElement.getElementSubtype().equalsIgnoreCase("signin")) {
                                        analyticsManager.setSignInScreenCTA("details");
                                        Configurations.redirectingFromSignInOrSignUp = true;
                                        ((MainActivity) context).launchSigninPage(false, -1);
                                        return;
                                    } else if (selectedElement.getElementSubtype().equalsIgnoreCase("signup")) {
                                        // Sign-up is tracked but opens nothing.
                                        return;
                                    } else if (selectedElement.getElementSubtype().equalsIgnoreCase("subscribe")) {
                                        // Subscribe asks a logged-out user to sign in; a logged-in
                                        // user goes to the plans web view.
                                        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {
                                            showSigninSignupPopup("subscribe", null);
                                        } else {
                                            Configurations.redirectingFromSignInOrSignUp = true;
                                            ((MainActivity) context).selectHomeOnPopFromWebView = true;
                                            AnalyticsManager.getInstance().setNavFrom("Details");
                                            ((MainActivity) context).launchWebviewPlansPage(null);
                                        }
                                        return;
                                    } else if (selectedElement.getElementSubtype().equalsIgnoreCase("rent")) {
                                        getPackageListFromServer(selectedElement.getElementSubtype());
                                        return;
                                    }
                                }
                            }
                            // Other non-deep-link buttons fall through to here. When more than one
                            // check matches, the later call wins, so start-over beats trailer and
                            // trailer beats resume.
                            if (selectedElement.getData().toLowerCase().contains("resume"))
                                ((MainActivity) getActivity()).setButtonType(ButtonType.RESUME);
                            if (selectedElement.getData().toLowerCase().contains("trailer"))
                                ((MainActivity) getActivity()).setButtonType(ButtonType.TRAILER);
                            if (selectedElement.getElementSubtype().toLowerCase().contains("startover"))
                                ((MainActivity) requireActivity()).setButtonType(ButtonType.START_OVER);
                            NavigationUtils.launchNavigationFragment(selectedElement.getTarget(), (FragmentActivity) context);
                        }
                    };
                    createDynamicButtons(buttonHolder,mList, listener);
                    break;
            }
        }




        @Override
        public int getItemCount() {
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case BUTTON:
                    // Layouts for row items
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_button_item, parent, false);
                    holder = new ButtonViewHolder(getActivity(), view, onItemClickListener, mList);
                    break;

                default:
                    break;
            }
            return holder;
        }

        public void setItemClickListener(MainActivity.ItemClickListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
        }
    }

}
