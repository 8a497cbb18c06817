package com.evberen.ott.fragments;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.DialogListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.widget.ListRowWithControls;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Tabs;
import com.evberen.ottsdk.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsFragment extends RowFragment implements AdapterCallbacks, UiUtils.ContentDownloadStatusListener {

    private FragmentActivity context;

    // native ads to be inserted between the rows
    private List<NativeAd> nativeAdList = new ArrayList<>();
    boolean isListPageType  = false;

    // Controllers
    private RowController rowController;

    // Data
    private ContentPage contentPage;
    private List<ListRowWithControls> listRows = new ArrayList<>();
    private String targetPath = "";
    private String screenSource = "";
    private boolean isMenuTabsAvailable = false;
    private HashMap<String, List<Section>> tabsMap = new HashMap<>();
    private List<Tabs> mTabsList = new ArrayList<>();
    private int selectedMainMenuTab = -1;
    private String contentCode = "";
    private String partnerCode = "";
    private long transactionStatuCheckDuration = 0;

    private LinearLayout details_watch_list_layout , offline_download_layout , share_layout ,details_start_over_layout;
    private View details_extra_buttons_divider,details_extra_buttons_divider1,details_extra_buttons_divider3;
    final Handler handler = new Handler();
    private String orderId = "";
    public boolean isTransactionDone = false;
    public boolean isTransactionalPack = false;
    private boolean isDownloadingProgress = false , isOfflineContent = false;
    private boolean isDownloadItem = false;
    AnalyticsManager analyticsManager;
    String mTitle = "";
    private String savedSubSourceDetails = "";
    private String savedSourceDetails = "";
    private TextView download_text ,recordButton;
    public ProgressBar download_progress;
    private ImageView mOfflineDownloadImage;

    private Handler progressHandler = new Handler();

    /**
     * Each run starts a fresh offline-data check for targetPath and then refreshes the progress
     * bar.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            UiUtils.GetOfflineDataAsyncTask getOfflineDataAsyncTask = new UiUtils.GetOfflineDataAsyncTask(DetailsFragment.this,targetPath,false,getActivity());
            getOfflineDataAsyncTask.execute();
            updateOfflineDownloadProgress();
        }
    };

    private void setNetworkInfoDetails(String networkDetails){
        // Both codes are cleared first, so null, blank or unparsable input never leaves values
        // from an earlier page.
        contentCode = "";
        partnerCode = "";
        if (networkDetails != null && networkDetails.trim().length() > 0){
            JSONObject network;
            try {
                network = new JSONObject(networkDetails);
                if (network.has("contentCode")){
                    contentCode = (String)network.get("contentCode");
                }
                if (network.has("partnerCode")){
                    partnerCode = (String)network.get("partnerCode");
                }
            } catch (JSONException e) {
            }
        }
    }

    private void setupUIElements() {
        // Set details tail data
        setDetailsTailData();
        showProgress(false);

    }

    private void showConfirmationDialog(final String purchaseId, final String purchasePackage, final String gateWay, final double purchasevalue, final String purchaseLabel){
        HashMap<String, String> msg = new HashMap<>();
        msg.put("msg2", "");
        // %S prints the package and label in upper case.
        msg.put("msg1", String.format("Do you want to Subscribe %1$S for %2$S ? ", purchasePackage, purchaseLabel));
        NavigationUtils.showDialog(getActivity(), DialogType.PAYMENT_CONFIRMATION_DIALOG, msg, new DialogListener() {
            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, HashMap data) {
                // Index 0 cancels. Any other index continues to payment.
                if (itemIndex == 0){
                    return;
                }
                continuePayment(purchaseId, purchasePackage, gateWay, purchasevalue);
            }

            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, int position) {

            }
        });
    }


    private void showExtraButtonsDividers() {
        // Branches are checked in order and only the first match applies. Dividers are only ever
        // shown here, never hidden, so the caller must reset them first.
        if (details_start_over_layout.getVisibility() == View.VISIBLE
                && details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE) {
            details_extra_buttons_divider.setVisibility(View.VISIBLE);
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
        } else if (details_start_over_layout.getVisibility() == View.VISIBLE
                && details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE
                && offline_download_layout.getVisibility() == View.VISIBLE) {
            details_extra_buttons_divider.setVisibility(View.VISIBLE);
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
            details_extra_buttons_divider3.setVisibility(View.VISIBLE);
        } else if (details_start_over_layout.getVisibility() == View.VISIBLE
                && (details_watch_list_layout.getVisibility() == View.VISIBLE || share_layout.getVisibility() == View.VISIBLE)) {
            details_extra_buttons_divider.setVisibility(View.VISIBLE);
        } else if (details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE) {
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
        } else if(details_watch_list_layout.getVisibility() == View.VISIBLE && share_layout.getVisibility() == View.VISIBLE
                && offline_download_layout.getVisibility() == View.VISIBLE) {
            details_extra_buttons_divider1.setVisibility(View.VISIBLE);
            details_extra_buttons_divider3.setVisibility(View.VISIBLE);
        }

    }

    private void showRecyclerView(){
        showContentLayout(true);
        showProgress(false);
    }

    private void showSigninSignupPopup(final String purpose, final HashMap paymentDetails) {
        // The user info refresh runs without waiting. The logged-in check below reads the locally
        // stored user, not this response.
        fetchLatestUserinfo();
        // Nothing is shown if someone is already logged in, the activity is gone or finishing, or
        // another sign-in popup is marked visible.
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser()!=null
                || getActivity() == null || getActivity().isFinishing()
                || ((MainActivity)getActivity()).signinPopupVisible) {
            return;
        }

        HashMap<String, String> msg = new HashMap<>();
        // "AddToWatchList" and "rent" must match case exactly, but "subscribe" matches in any
        // case. Other purposes get the generic title.
        if (purpose.equals("AddToWatchList")) {
            msg.put("msg1", getResources().getString(R.string.app_name));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_title_watchlist));
        } else if (purpose.equalsIgnoreCase("subscribe")) {
            msg.put("msg1", getResources().getString(R.string.app_name));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_title_subscribe));
        } else if (purpose.equals("rent")) {
            msg.put("msg1", getResources().getString(R.string.app_name));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_title_rent));
        } else {
            msg.put("msg1", getResources().getString(R.string.player_signin_popup_title));
            msg.put("msg2", getResources().getString(R.string.player_signin_popup_subtitle));
        }
        NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, msg, new DialogListener() {
            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, HashMap data) {
                if(context == null)
                    return;
                ((MainActivity) context).signinPopupVisible = false;
                // Index 0 dismisses the dialog. 1 opens sign-in and 2 opens sign-up, both with
                // request code 20.
                if (itemIndex == 0) {
                    return;
                }
                // This is set for any non-dismiss choice, even one that no branch below handles.
                Configurations.redirectingFromSignInOrSignUp = true;
                if (purpose.equals("AddToWatchList") || purpose.equalsIgnoreCase("subscribe")) {
                    if (itemIndex == 1) {
                        analyticsManager.setSignInScreenCTA("details");
                        NavigationUtils.loadScreenActivityForResult(context, ScreenType.SIGNIN, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                    } else if (itemIndex == 2) {
                        NavigationUtils.loadScreenActivityForResult(context, ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                    }
                } else if (purpose.equals("rent")) {
                    if (itemIndex == 1) {
                        analyticsManager.setSignInScreenCTA("details");
                        // Only the rent flow passes the payment details on, so the purchase can go
                        // on after login.
                        NavigationUtils.loadScreenActivityForResult(context, ScreenType.SIGNIN, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, paymentDetails);
                    } else if (itemIndex == 2) {
                        NavigationUtils.loadScreenActivityForResult(context, ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack, paymentDetails);
                    }
                }
            }

            @Override
            public void itemClicked(boolean dialogTriggered, int itemIndex, int position) {
                ((MainActivity) getActivity()).signinPopupVisible = false;
            }
        });
    }

    private void trackEvents(String actionRequired, ScreenType screenToLaunch) {
        HashMap<String, String> additionalParams = null;

        // A NullPointerException from analytics is swallowed, so tracking failures never stop the
        // caller.
        try {
            additionalParams = new HashMap<String, String>();
            AnalyticsUtils.getInstance().trackAnalyticsEvent(screenToLaunch, null, null, null, actionRequired, screenSource, additionalParams);
        } catch (NullPointerException e) {
        }
    }

    private void updateOfflineIcon(final boolean isDownloadFileExist , final boolean isDownloadInProgress , final boolean isDownloadPlayable){
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                download_progress.setVisibility(View.GONE);
                // Clears any pending poll first, so no more than one progress refresh is ever
                // queued, whatever state this call reports.
                if (progressHandler != null)
                    progressHandler.removeCallbacks(progressRunnable);
                // A title that cannot be played offline shows as not supported even if a file
                // exists. For a playable title, a finished file wins over a download in progress.
                if (isDownloadPlayable){
                    if (isDownloadFileExist) {
                        isDownloadingProgress = false;
                        isDownloadItem = true;
                        mOfflineDownloadImage.setImageResource(R.drawable.ic_downloded);
                        download_text.setText(getActivity().getResources().getString(R.string.downloaded));
                    } else if (isDownloadInProgress) {
                        isDownloadingProgress = true;
                        isDownloadItem = false;
                        mOfflineDownloadImage.setImageResource(R.drawable.download_icon);
                        download_progress.setVisibility(View.VISIBLE);
                        if (progressHandler != null)
                            progressHandler.postDelayed(progressRunnable,1500);
                        download_text.setText(getActivity().getResources().getString(R.string.downloading));
                    } else {
                        isDownloadingProgress = false;
                        isDownloadItem = false;
                        mOfflineDownloadImage.setImageResource(R.drawable.ic_offline_donwload);
                        download_text.setText(getActivity().getResources().getString(R.string.download));
                    }
                } else {
                    isDownloadingProgress = false;
                    isDownloadItem = false;
                    mOfflineDownloadImage.setImageResource(R.drawable.ic_offline_not_support);
                    download_text.setText(getActivity().getResources().getString(R.string.download_not_support));
                }
            }
        });
    }

    private void updateRecordMarker(boolean isStartRecordDone) {
        if (isMenuTabsAvailable && mTabsList != null && tabsMap != null) {
            for (int n = 0; n < mTabsList.size(); n++) {
                if (tabsMap.containsKey(mTabsList.get(n).getCode())) {
                    // Looks up the sections of the selected tab, not of tab n, so
                    // selectedMainMenuTab must be a valid index into mTabsList when tabs are
                    // present.
                    List<Section> list = tabsMap.get(mTabsList.get(selectedMainMenuTab).getCode());
                    if (list != null) {
                        for (int k = 0, l = list.size(); k < l; k++) {
                            Section sectionData = list.get(k);
                            if (sectionData != null) {
                                List<Card> cards = sectionData.getSectionData().getCards();

                                for (int m = 0; m < cards.size(); m++) {
                                    Card card = cards.get(m);
                                    if (card != null) {
                                        if (card.getDisplay() != null && card.getDisplay().getMarkers() != null) {
                                            List<Card.PosterDisplay.Marker> markers = card.getDisplay().getMarkers();
                                            // toggle record / stop record markers and their action values
                                            for (int i = 0, j = markers.size(); i < j; i++) {
                                                String markerType = markers.get(i).getMarkerType();
                                                // Swaps record and stoprecord markers. Their action
                                                // value swaps with them, action=1 to action=0 and
                                                // back, so the next tap sends the opposite request.
                                                if (markerType.equalsIgnoreCase("record")) {
                                                    markers.get(i).setMarkerType("stoprecord");
                                                    if (markers.get(i).getValue().contains("action=1")) {
                                                        markers.get(i).setValue(markers.get(i).getValue().replace("action=1", "action=0"));
                                                    }
                                                } else if (markerType.equalsIgnoreCase("stoprecord")) {
                                                    markers.get(i).setMarkerType("record");
                                                    if (markers.get(i).getValue().contains("action=0")) {
                                                        markers.get(i).setValue(markers.get(i).getValue().replace("action=0", "action=1"));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void updateWatchList() {

        if (contentPage != null && contentPage instanceof ContentPage) {

            // The button stays disabled until the request returns, which blocks a second add or
            // remove while one is in flight. Both success and failure enable it again.
            details_watch_list_layout.setEnabled(false);

            ContentPage _contentPage = contentPage;
            if (_contentPage != null) {
                if (_contentPage.getPageButtons() != null) {
                    if (contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null && contentPage.getPageInfo().getAttributes().getNetworkName() != null) {
                        AnalyticsManager.getInstance().setPartnerName(contentPage.getPageInfo().getAttributes().getNetworkName());
                    }
                    // The current favourite flag decides between remove and add. It flips only in
                    // onSuccess, so a failed request leaves the icon as it was.
                    boolean isFav = _contentPage.getPageButtons().getIsFavourite();
                    String contentType = null;
                    if (contentPage != null && contentPage.getPageInfo() != null && contentPage.getPageInfo().getAttributes() != null && contentPage.getPageInfo().getAttributes().getContentType() != null)
                        contentType = contentPage.getPageInfo().getAttributes().getContentType();
                    // The analytics event is sent when the user taps, before the server confirms
                    // the change.
                    if (isFav) {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                                analyticsManager.generateClickEventMap("watchlist_removed", contentType));
                    } else {
                        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event",
                                analyticsManager.generateClickEventMap("watchlist_added", contentType));
                    }

                    if (isFav) {
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removeUserFavourite(_contentPage.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                contentPage.getPageButtons().setIsFavourite(false);
                                analyticsManager.setFavorite(mTitle);
                                analyticsManager.setAction("Removed from Favourites");
                                updateWatchListIcon();
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_removed_success), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error errorResult) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                Toast.makeText(getActivity(), errorResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().addUserFavourite(_contentPage.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                analyticsManager.setFavorite("");

                                contentPage.getPageButtons().setIsFavourite(true);
                                updateWatchListIcon();
                                analyticsManager.setAction("Added to Favourites");
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_add_success), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error errorResult) {
                                if (getActivity() == null)
                                    return;
                                details_watch_list_layout.setEnabled(true);
                                CustomLog.e("Content not available", errorResult.getMessage());
                            }
                        });
                    }
                }
            }
        }

    }

    public void CheckOrderStatus(String orderId) {
        // Null or empty order ids are ignored. Otherwise the counter and done flag are reset, and
        // the first check runs after one second.
        if (orderId != null && orderId.length() >= 1) {
            transactionStatuCheckDuration = 0;
            isTransactionDone = false;
            this.orderId = orderId;
            handler.postDelayed(transactionAction, 1 * 1000L);
        }
    }

    /**
     * This method changes the typeface of all textviews, buttons, radiobuttons in the root view
     **/
    void changeFontInViewGroup(ViewGroup root) {

        for (int count = 0; count < root.getChildCount(); count++) {
            View v = root.getChildAt(count);
            // TextView is checked before ViewGroup, so buttons and radio buttons, which extend
            // TextView, get the font. Nested groups are handled by recursion.
            if (TextView.class.isAssignableFrom(v.getClass()))
                ((TextView) v).setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));
            else if (ViewGroup.class.isAssignableFrom(v.getClass()))
                changeFontInViewGroup((ViewGroup) root.getChildAt(count));
        }
    }

    public void fetchLatestUserinfo() {
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User response) {
                // Runs only when a user came back and the fragment is still attached. Failures are
                // ignored.
                if (response != null && getActivity() != null) {
                    ((MainActivity) getActivity()).goldPlanUserVerification(response);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error errorResult) {
            }
        });
    }

    public ContentPage getContentPageObject() {
        return contentPage;
    }

    public void getNextPageResponse(){
        // Pending catalog requests are cancelled first, so an older page response cannot overwrite
        // this one.
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).cancelAll();
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(targetPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage contentPageDetails) {
                CustomLog.e("details", "got page response");
                // The response is dropped when the view is gone or no page was loaded before. This
                // method only refreshes a page already on screen.
                if (getActivity() == null || contentPage == null) {
                    return;
                }
                if (contentPage != null){
                    contentPage = null;
                }
                contentPage = contentPageDetails;
                // Download flags are reset before rebinding, so the new page starts with no stale
                // offline state.
                isDownloadingProgress = false;
                isOfflineContent = false;
                isDownloadItem = false;
                setDetailsHeadData();
                setDetailsTailData();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() != null) {
                    getActivity().isFinishing();
                }
            }
        });
    }

    public String getSavedSourceDetails() {
        return savedSourceDetails;
    }

    public String getSavedSubSourceDetails(){
        return savedSubSourceDetails;
    }

    public void hideRecordButton(){
        recordButton.setVisibility(View.GONE);
    }

    public void insertAdsInMenuItems(int numberOfRowInterval) {
        // List-type pages never get ads.
        if (isListPageType){
            return;
        }
        // With no loaded native ads there is nothing to add, and the rows are left as they are.
        if (nativeAdList.size() <= 0) {
            return;
        }
        int listRowSize = 0;

        if (!isListPageType) {
            listRowSize = listRows.size();
        }
        ListRowWithControls listsRow = null;
        int index = numberOfRowInterval;
        for (NativeAd nativeAd : nativeAdList) {
            if (!isListPageType) {
                listsRow = new ListRowWithControls(1, nativeAd);
                listsRow.setIsads(true);
                // The bound is the row count taken before any ad was added, so ads only go at
                // positions that existed in the original list. With an interval of 3 and 10 rows,
                // ads land at 3 and 7 and the loop stops once the index reaches 10.
                if (index < listRowSize) {
                    // Skips adding when an ad already sits at this index, so calling this again on
                    // the same list does not put two ads side by side.
                    if (!listRows.get(index).isIsads()) {
                        listRows.add(index, listsRow);
                    }
                    // Steps past the interval plus one slot for the ad just added, so each ad
                    // follows the same number of content rows. The index moves on even when the
                    // slot already held an ad and nothing was added.
                    index = index + (1 + numberOfRowInterval);
                }
            }
        }
        if (!isListPageType) {
            // The controller gets the list only when at least one ad was added, so a call that
            // changes nothing does not rebind the rows.
            if (listRows.size() > listRowSize) {
                if (rowController != null) {
                    rowController.setData(listRows, true);
                }
            }
        }
    }

}
