package com.evberen.ott.fragments;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.CPNotificationListener;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.UiUtils;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ott.widget.ListRowWithControls;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsFragment extends RowFragment implements
        AdapterCallbacks, UiUtils.ContentDownloadStatusListener {

    /**
     * Static, so every instance of this fragment shares one offline download list.
     */
    private static ArrayList<OfflineDownloadData> offlineDownloadDataList = new ArrayList<>();
    /**
     * Uses the runtime class name, so subclasses log under their own tag.
     */
    private String TAG = getClass().getSimpleName();
    private FragmentActivity context;
    private AdUrlResponse adUrlResponse;
    AnalyticsManager analyticsManager;

    private boolean APIloading = false;
    private List<ListRowWithControls> listRows = new ArrayList<>();
    private List<Section> loadMoreSections = new ArrayList<>();

    private int mRowCount = 0;
    private RowController rowController;
    private String targetPage = "details";
    private String targetPath = "";
    private String channelName = "";
    private String network_name = "", networkCode = "", network_image = "";
    private boolean isSdk = false;
    private String contentType = "";
    private String assetId, trailerAssetId;
    private int resumeProgress;
    final Handler handler = new Handler();
    public boolean isTransactionDone = false;
    public boolean isTransactionalPack = false;

    /**
     * Only parentLinear and context are bound here, so the other view fields stay null.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLinear;
        public TextView detailButton;
        public ProgressBar details_resume_btn_progress;
        public Context context;

        public ButtonViewHolder(Context context, View view, MainActivity.ItemClickListener clickListener, List content) {
            super(view);
            parentLinear = (LinearLayout) view.findViewById(R.id.parentLinear);
            this.context = context;
        }
    }

    /**
     * Sends the package ids and gateway to create an order. A phone number is added only when the
     * logged user has one.
     */
    private void continuePayment(String purchaseIds, String giftId, String gateway, double amount) {
        OttLog.error("Purchase ids", purchaseIds);
        showPaymentProgress(true);
        JSONObject params = new JSONObject();
        try {
            params.put("packages", purchaseIds);
            params.put("gateway", gateway);
            if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
                User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                if (user != null && user.getPhoneNumber() != null) {
                    params.put("phone_number", user.getPhoneNumber());
                }
            }
        } catch (JSONException e) {
        }
        // payment APIs are encrypted when the system features ask for it
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() != null
                && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {
            // The encrypted order call is used only when the payment flag in the system features
            // is the string "true", in any case. Both branches share the same result handlers.
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderIdEnc(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    mHandleSuccessResponse(orderIdResponse);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    mHandleFailureResponse(error);
                }
            });
        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderId(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    mHandleSuccessResponse(orderIdResponse);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    mHandleFailureResponse(error);
                }
            });
        }
    }

    /**
     * A topMargin button spans the full width with the focused background. Otherwise it takes an
     * equal weight share of its row with an 8dp end margin, and only isFirstItem gets the focused
     * background.
     */
    private LinearLayout createButton(boolean topMargin, boolean isFirstItem, Content.Elements elements, View.OnClickListener onClickListener) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dynamic_detail_button, null);
        ImageView iv_play = linearLayout.findViewById(R.id.iv_play);
        TextView detailButton = linearLayout.findViewById(R.id.detail_button);
        ProgressBar details_resume_btn_progress = linearLayout.findViewById(R.id.details_resume_btn_progress);
        // The elements object is stored as the tag, so the shared click listener can tell which
        // button was pressed.
        linearLayout.setTag(elements);
        linearLayout.setOnClickListener(onClickListener);
        float scale = getContext().getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams = null;
        if (topMargin) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.action_background_black_onfocus));
        } else {
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMarginEnd(dpToPx(8));
            if (isFirstItem) {
                linearLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.action_background_black_onfocus));
            } else {
                linearLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.action_background_offfocus));
            }
        }

        linearLayout.setLayoutParams(layoutParams);
        if (detailButton != null && !TextUtils.isEmpty(elements.getData())) {
            detailButton.setText(elements.getData());
        }
        // The progress bar is shown for any label containing "resume", in any case. Its value is
        // set only when resumeProgress is non-zero; otherwise the bar keeps its default.
        if (details_resume_btn_progress != null && elements.getData() != null && elements.getData().toLowerCase().contains("resume")) {
            details_resume_btn_progress.setVisibility(View.VISIBLE);
            if (resumeProgress != 0) {
                details_resume_btn_progress.setProgress(resumeProgress);
            }
        }

        return linearLayout;
    }

    private void createDynamicButtons(ButtonViewHolder holder, List content, View.OnClickListener onClickListener) {
        int total_elements = content.size();
        // Old rows are removed first, so rebinding a recycled holder does not stack buttons.
        holder.parentLinear.removeAllViews();
        // With an odd count, the first button takes a full-width row and the rest are paired. For
        // 5 buttons the rows are 0, then 1+2, then 3+4. With an even count, 4 buttons give rows
        // 0+1 and 2+3, and only button 0 gets the focused background.
        if (total_elements % 2 != 0) {
            Content.Elements elements = (Content.Elements) content.get(0);
            LinearLayout childLayout = createButton(true, false, elements, onClickListener);
            holder.parentLinear.addView(childLayout);
            for (int j = 1; j < total_elements; j += 2) { // two buttons per row
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setPadding(0, dpToPx(8), 0, 0);
                Content.Elements elements2 = (Content.Elements) content.get(j);
                childLayout = createButton(false, false, elements2, onClickListener);
                linearLayout.addView(childLayout);
                // The last row holds a single button when the remaining count runs out.
                if ((j + 1) < total_elements) {
                    Content.Elements elements3 = (Content.Elements) content.get(j + 1);
                    childLayout = createButton(false, false, elements3, onClickListener);
                    linearLayout.addView(childLayout);
                }
                holder.parentLinear.addView(linearLayout);
            }
        } else {
            for (int j = 0; j < total_elements; j += 2) { // two buttons per row
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setPadding(0, dpToPx(8), 0, 0);
                Content.Elements elements = (Content.Elements) content.get(j);
                if (j == 0) {
                    linearLayout.addView(createButton(false, true, elements, onClickListener));
                } else {
                    linearLayout.addView(createButton(false, false, elements, onClickListener));
                }
                if ((j + 1) < total_elements) {
                    Content.Elements elements2 = (Content.Elements) content.get(j + 1);
                    linearLayout.addView(createButton(false, false, elements2, onClickListener));
                }
                holder.parentLinear.addView(linearLayout);
            }
        }
    }

    /**
     * Converts dp to pixels at the current density, rounded. For example, 8dp at density 2.0 is
     * 16px, and at 1.5 it is 12px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().density));
    }

    private void dynamicRequestSectionData(List<Section.SectionInfo> sectionInfoList,
                                           List<Section.SectionData> sectionDataListdata) {
        CustomLog.d("DetailsFrag>>", "sectionDataList_size>>" + sectionDataListdata.size());
        APIloading = false;
        // APIloading is cleared before this early return, so an empty response still frees the
        // loader for the next request.
        if (sectionDataListdata.size() < 1) {
            return;
        }

        Section homeSection = new Section();


        // One Section object is reused for every entry. It only carries the current entry's
        // section code into the match below and is never added to a list.
        for (int i = 0; i < sectionDataListdata.size(); i++) {
            homeSection.setSectionData(sectionDataListdata.get(i));
            int loadMoreSectionPosition = -1;
            if (loadMoreSections.size() > 0) {
                for (int j = 0; j < loadMoreSections.size(); j++) {
                    // Section data is matched to a load-more section by section code, and the
                    // first match wins. Data with no matching code adds no row.
                    if (loadMoreSections.get(j).getSectionData().getSection().equals(homeSection.getSectionData().getSection())) {
                        loadMoreSectionPosition = j;
                        break;
                    }
                }
                if (loadMoreSectionPosition >= 0) {
                    CustomLog.e("HomeFragment", "requestSectionData : " + loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getCode());
                    String myRecoTrackingId = "";
                    if (loadMoreSections.get(loadMoreSectionPosition).getSectionData() != null
                            && loadMoreSections.get(loadMoreSectionPosition).getSectionData().getMyRecoTrackingId() != null) {
                        myRecoTrackingId = loadMoreSections.get(loadMoreSectionPosition).getSectionData().getMyRecoTrackingId();
                    }
                    // A tracking id in the fresh response overrides the one stored on the
                    // load-more section. When neither has one, the header gets an empty string.
                    if (sectionDataListdata.get(i) != null && sectionDataListdata.get(i).getMyRecoTrackingId() != null) {
                        myRecoTrackingId = sectionDataListdata.get(i).getMyRecoTrackingId();
                    }

                    // sectionInfoList is read at the same index i as the section data. When it is
                    // non-empty, it must be aligned with that list and at least as long.
                    if (sectionInfoList != null && sectionInfoList.size() > 0) {
                        CustomLog.d("SSA>>", "sectionInfoList_size : " + sectionInfoList.size());
                        CustomLog.d("SSA>>", "requestSectionDataName : " + sectionInfoList.get(i).getName());
                        // Sections that come back with no cards get no row, so listRows can end up
                        // shorter than the response.
                        if (sectionDataListdata.get(i).getCards().size() > 0) {
                            HeaderItemWithControls mheaderItem = new HeaderItemWithControls(loadMoreSectionPosition, sectionInfoList.get(i).getName(), targetPage, loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getDataType(), loadMoreSections.get(loadMoreSectionPosition).getSectionControls(), loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getIconUrl(), myRecoTrackingId,"");
                            listRows.add(new ListRowWithControls("section", mheaderItem, sectionDataListdata.get(i).getCards()));
                        }
                    } else {
                        if (sectionDataListdata.get(i).getCards().size() > 0) {
                            HeaderItemWithControls mheaderItem = new HeaderItemWithControls(loadMoreSectionPosition, loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getName(), targetPage, loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getDataType(), loadMoreSections.get(loadMoreSectionPosition).getSectionControls(), loadMoreSections.get(loadMoreSectionPosition).getSectionInfo().getIconUrl(), myRecoTrackingId,"");
                            listRows.add(new ListRowWithControls("section", mheaderItem, sectionDataListdata.get(i).getCards()));

                        }
                    }

                }
            }
        }

        CustomLog.e(TAG, "listrowsize=" + listRows.size());
        // Pushes rows with true only while mRowCount is below the number of load-more sections.
        // With no load-more sections this step is skipped, and only showRecyclerView and the check
        // below run.
        if (loadMoreSections != null && loadMoreSections.size() > 0 && mRowCount < loadMoreSections.size()) {
            rowController.setData(listRows, true);
        }
        CustomLog.e(TAG, "copyofmodels size = " + rowController.getAdapter().getCopyOfModels().size());
        showRecyclerView();

// Calls setData again with false only when the adapter's model copy has exactly one more entry
// than listRows, for example 3 rows against 4 models.
if (listRows != null && (listRows.size()+1) == rowController.getAdapter().getCopyOfModels().size()){
    CustomLog.e(TAG, "copyofmodels size = " + rowController.getAdapter().getCopyOfModels().size());
    rowController.setData(listRows, false);
}

        if (adUrlResponse != null) {
            prepareAds();
        }
    }

    private void fetchDeepLinkInfo(String targetPath) {
        // A target is treated as a trailer when its path contains "trailer" anywhere. The same
        // test picks trailerAssetId as the content id below.
        boolean isItTrailerContent = targetPath.contains("trailer");
        NavigationUtils.getCPNotificationPopUpDetails(context, networkCode,
                network_name, network_image, isItTrailerContent, new CPNotificationListener() {
                    @Override
                    public void onProceedClicked() {
                        // Without a logged user, with isSdk off, or with neither SDK flag enabled,
                        // the flow falls through to the deep link lookup.
                        if (isSdk && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
                            String contentId = "";
                            if (targetPath.contains("trailer")) {
                                contentId = trailerAssetId;
                            } else if (assetId != null && !assetId.isEmpty() && assetId.contains("-")) {
                                contentId = assetId.split("-")[1];
                            } else if (assetId != null && !assetId.isEmpty()) {
                                contentId = assetId;
                            }
                            OttLog.error(TAG, " contentType: " + contentType +
                                    " channelName: " + channelName + " contentId: " + contentId);
                            // EPG content goes to the partner lookup with the channel name and
                            // "true" only when live is enabled. Other content goes with an empty
                            // channel and "false" when VOD is enabled. Each path returns before
                            // the deep link call.
                            if (contentType != null && contentType.equalsIgnoreCase("epg") && Configurations.enableLiveSDK) {
                                getHotstarDetails(channelName, "true", contentType, contentId, context);
                                return;
                            }
                            if (Configurations.enableVODSDK) {
                                getHotstarDetails("", "false", contentType, contentId, context);
                                return;
                            }
                        }
                        // otherwise resolve the target through the deep link API
                        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                                .getDeeplinkInfo(targetPath, new MediaCatalogManager.MediaCatalogCallback<DeeplinkInfo>() {
                                    @Override
                                    public void onSuccess(DeeplinkInfo deeplinkInfo) {
                                        // Navigation happens only when both the content code and
                                        // the partner code are non-blank. Otherwise success does
                                        // nothing visible.
                                        if (deeplinkInfo != null && deeplinkInfo.getContentCode() != null && deeplinkInfo.getContentCode().trim().length() > 0) {
                                            if (deeplinkInfo.getPartnerCode() != null && deeplinkInfo.getPartnerCode().trim().length() > 0) {
                                                HashMap<String, String> params = new HashMap<>();
                                                params.put("value", "1");
                                                NavigationUtils.sendRecoEvents((MainActivity) getActivity(), params);
                                                NavigationUtils.startNewActivity(getContext(), deeplinkInfo.getContentCode(), deeplinkInfo.getContentType(),
                                                        0, targetPath, deeplinkInfo.getPartnerCode(), deeplinkInfo.getUrl());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                        // A failure only logs, and the user sees no message.
                                        if (error != null) {
                                            CustomLog.e("detailsFragmentDeepLinkError", " " + error.getMessage());
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * This is static, so the callback touches no fragment state and uses only the context passed
     * in.
     */
    private static void getHotstarDetails(String channel, String isLive, String contentType, String contentId, Context context) {

        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                .getHotstarDetails(channel, isLive, new MediaCatalogManager.MediaCatalogCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        String token = "";
                        // The partner content id defaults to the one passed in and is replaced
                        // only if the response has a contentId. The token stays empty when absent.
                        String partnerContentId = contentId;
                        // A null response launches nothing. JSON errors and launch errors are both
                        // swallowed, so a bad response ends silently.
                        if (response != null) {
                            try {
                                if (response.has("token")) {
                                    token = response.getString("token");
                                }
                                if (response.has("contentId")) {
                                    partnerContentId = response.getString("contentId");
                                }
                            } catch (JSONException e) {
                            }
                            try {
                                launchHotstarLiveIntergation(token, partnerContentId, contentType, context);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        // The error message is shown directly, so the callback must receive a
                        // non-null error.
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns the first entry whose path matches targetPath ignoring case, or null when none
     * matches or the list is empty.
     */
    private OfflineDownloadData getOfflineDownloadData() {
        int count = offlineDownloadDataList.size();
        OfflineDownloadData result = null;
        for (int i = 0; i < count; i++) {
            if (offlineDownloadDataList.get(i).getPath().equalsIgnoreCase(targetPath)) {
                result = offlineDownloadDataList.get(i);
                break;
            }
        }

        return result;
    }

    /**
     * Status codes are upper-cased before the switch. Codes other than S, F and P change nothing.
     */
    private void getOrderStatus(String orderId) {
        showProgress(true);
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback<OrderStatusResponse>() {
            @Override
            public void onSuccess(OrderStatusResponse orderStatusResponse) {
                // With the fragment detached, polling is stopped and the transaction is marked
                // done, without reading the response.
                if (getActivity() == null) {
                    isTransactionDone = true;
                    showProgress(false);
                    handler.removeCallbacks(transactionAction);
                } else {
                    String status = orderStatusResponse.getStatus().toUpperCase();
                    switch (status) {
                        // Success leaves the progress indicator shown and disables the REST cache
                        // before reloading, so the next page reflects the purchase.
                        case "S": //success state
                            isTransactionDone = true;
                            if (handler != null) {
                                handler.removeCallbacks(transactionAction);
                            }
                            Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                            RestAdapter.enableCache(false);
                            getNextPageResponse();
                            break;
                        case "F": //failed state
                            showProgress(false);
                            isTransactionDone = true;
                            if (handler != null) {
                                handler.removeCallbacks(transactionAction);
                            }
                            Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        // In progress keeps isTransactionDone false and leaves pending
                        // transactionAction callbacks in place.
                        case "P"://in-progress state
                            isTransactionDone = false;
                            Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // A request failure marks the transaction done. The pending callbacks are removed
                // only when the fragment is detached.
                showProgress(false);
                isTransactionDone = true;
                if (getActivity() == null) {
                    isTransactionDone = true;
                    showProgress(false);
                    handler.removeCallbacks(transactionAction);
                } else {
                    Toast.makeText(getActivity(), R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Nothing happens when no SDK instance exists.
     */
    private void getPackageListFromServer(final String purchaseType) {
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            // Without a logged user, rent still fetches packages with type 2, while any other
            // purchase type goes to sign-in.
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {
                if (purchaseType.equalsIgnoreCase("rent")) {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager()
                            .getPackagesForContentV2(targetPath, 2, callBack);
                } else {
                    analyticsManager.setSignInScreenCTA("details");
                    // Sign-in, OTP and payments screens all open with request code 20 and carry
                    // targetPath and isTransactionalPack.
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.
                            SIGNIN, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                }
            } else if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode() != null &&
                    (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 1
                            || ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 2
                            || ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 3
                            || ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getActionCode().intValue() == 4)) {
                NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.OTP_VERIFY, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
            } else {
                // The payment progress is shown before either branch, including the one that opens
                // the payments screen.
                showPaymentProgress(true);
                if (purchaseType.equalsIgnoreCase("rent")) {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getPackagesForContentV2(targetPath, 2, callBack);
                } else {
                    NavigationUtils.loadScreenActivityForResult(getActivity(), ScreenType.PAYMENTS,
                            NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, isTransactionalPack);
                }
            }
        }
    }
}
