/*
 * Shows the packages the user has selected for purchase in the current payment tab and starts
 * checkout for them. Rows are rebuilt from the host LoadScreenActivity's pendingItems, keeping
 * only selected items whose categoryIndex matches the tab position from the arguments. Removing a
 * row also clears that item's selected flag in pendingItems, so it stays out when the list is
 * rebuilt. The continue button first sends a signed-out or unverified user to sign-in or OTP
 * verification. Otherwise it joins the package ids, names and prices and opens a payment screen
 * chosen by the first item's gateway code.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.controllers.PaymentsRowController;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.ErrorCallback;
import app.callbacks.TitleHost;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.PaginationScrollListener;
import com.evberen.ott.utils.SpacingItemDecoration;
import models.SectionRow;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.List;

public class SelectedPackagesFragment extends BaseFragment implements AdapterCallbacks {
    private String LOG_TAG = getClass().getSimpleName();
    public RecyclerView verticalRecyclerView;
    public LinearLayoutManager linearLayoutManager;
    private PaymentsRowController mAdapter;
    /**
     * Rows shown by the adapter and read by the continue button; it is cleared and refilled on
     * every rebuild, so it is never null here.
     */
    private List<SectionRow> listRows = new ArrayList<>();
    /**
     * The one pool given to both the RecyclerView and each PaymentsRowController, so views can be
     * reused when the adapter is replaced.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public AppCompatButton continuebutton;
    private View paymentView;
    private Bundle mBundle;
    private Context mContext;
    private Resources resources;
    private TitleHost fragmentCallback;
    /**
     * Category index of the payment tab, read from the arguments; items from other categories are
     * left out of the list.
     */
    private int tabposition = 0;
    PaginationScrollListener mPaginationScrollListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached so onResume can set the title without needing a context.
        resources = context.getResources();
        // The host activity must implement TitleHost, or this cast throws
        // ClassCastException.
        fragmentCallback = (TitleHost) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        mBundle = getArguments();
        // onActivityCreated runs after onCreateView, so the RecyclerView, layout manager and
        // tabposition already exist when initSDK builds and attaches the list.
        showProgress(true);
        initSDK();
        // The scroll listener wraps the layout manager built in onCreateView, so it must be
        // created after that view setup.
        mPaginationScrollListener = getPaginationScrollListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        paymentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.selected_packs_layout, container, false);
        initBasicViews(paymentView);
        verticalRecyclerView = (RecyclerView) paymentView.findViewById(R.id.selected_package_items);
        continuebutton = (AppCompatButton) paymentView.findViewById(R.id.continue_button);
        linearLayoutManager = new LinearLayoutManager(paymentView.getContext(), LinearLayoutManager.VERTICAL, false);
        verticalRecyclerView.setLayoutManager(linearLayoutManager);
        verticalRecyclerView.setHasFixedSize(true);
        verticalRecyclerView.setRecycledViewPool(recycledViewPool);
        verticalRecyclerView.setNestedScrollingEnabled(false);
        verticalRecyclerView.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding));
        verticalRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.card_spacing), 0, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), true));
        // This ROW_ITEM controller is replaced by a DETAIL_ITEM one in showPacksData before the
        // list is shown.
        mAdapter = new PaymentsRowController(this, recycledViewPool, NavigationConstants.ROW_ITEM);
        mAdapter.setFilterDuplicates(true);

        continuebutton.setOnClickListener(view -> {
            // With no rows the click does nothing.
            if (listRows != null && listRows.size() > 0) {
                PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
                if (preferenceManager != null) {
                    // A missing user or a status of 0 counts as signed out and opens the sign-in
                    // screen instead of checkout.
                    if (preferenceManager.getLoggedUser() == null || preferenceManager.getLoggedUser().getStatus() == 0) {
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_PAYMENT, null, 12);
                        return;
                    }
                    //checkOTP
                    if (ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()) != null) {
                        String isOTPSupported = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getIsOTPSupported();
                        // The OTP check applies only when the config flag is the text "true" in
                        // any case. A status-1 user with neither phone nor email verified is sent
                        // to OTP verification.
                        if (isOTPSupported != null && isOTPSupported.equalsIgnoreCase("true")) {
                            if (preferenceManager.getLoggedUser().getStatus() == 1 && (!preferenceManager.getLoggedUser().getIsPhoneNumberVerified() && !preferenceManager.getLoggedUser().getIsEmailVerified())) {
                                NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.OTP_VERIFY, NavigationConstants.NAV_FROM_PAYMENT, null, 12);
                                return;
                            }
                        }
                    }
                }
                String purchaseIds = "";
                double purchaseValue = 0.0;
                String purchaseTitle = "";
                // Every row wraps the same shared item list (see createListRows), so item i of row
                // i is the i-th selected package. For example, packages 5 (price 2.0) and 7 (price
                // 3.5) give "5,7," and 5.5.
                for (int i = 0; i < listRows.size(); i++) {
                    purchaseIds = purchaseIds + ((PaymentsFragment.PurchaseItem) listRows.get(i).getItems().get(i)).packageId + ",";
                    purchaseValue = purchaseValue + ((PaymentsFragment.PurchaseItem) listRows.get(i).getItems().get(i)).packageDetails.getSalePrice();
                    purchaseTitle = purchaseTitle + ((PaymentsFragment.PurchaseItem) listRows.get(i).getItems().get(i)).packageName + ",";
                }
                // Drops the trailing comma left by the loop, so "5,7," becomes "5,7".
                if (purchaseIds != null && purchaseIds.endsWith(",")) {
                    purchaseIds = purchaseIds.substring(0, purchaseIds.length() - 1);
                }
                if (purchaseTitle != null && purchaseTitle.endsWith(",")) {
                    purchaseTitle = purchaseTitle.substring(0, purchaseTitle.length() - 1);
                }
                OttLog.error("Purchase ids", purchaseIds);
                // The first item's gateway code picks the payment screen for the whole selection.
                if (((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).gatewayCode.equalsIgnoreCase(NavigationConstants.PAYMENT_TYPE_PAYPAL)) {
                    // The Intent only gathers extras; getExtras copies them into the Bundle passed
                    // to the screen.
                    Intent intent = new Intent();
                    intent.putExtra(NavigationConstants.PURCHASE_IDS, purchaseIds);
                    // For this gateway PURCHASE_VALUE is the raw double. The other two branches
                    // store a String with the currency in front.
                    intent.putExtra(NavigationConstants.PURCHASE_VALUE, purchaseValue);
                    intent.putExtra(NavigationConstants.PURCHASED_PACKAGES, purchaseTitle);
                    intent.putExtra(NavigationConstants.PURCHASE_GATEWAY, ((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).gatewayCode);
                    Bundle bundle = intent.getExtras();
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.CARDPAYMENT, bundle);
                } else if (((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).gatewayCode.equalsIgnoreCase(NavigationConstants.PAYMENT_TYPE_MPESA)) {
                    Intent intent = new Intent();
                    intent.putExtra(NavigationConstants.PURCHASE_IDS, purchaseIds);
                    intent.putExtra(NavigationConstants.PURCHASE_GATEWAY, ((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).gatewayCode);
                    // The value is the first item's currency, a space and the total, e.g. "KES
                    // 5.5".
                    intent.putExtra(NavigationConstants.PURCHASE_VALUE, ((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).packageDetails.getCurrency() + " " + purchaseValue);
                    intent.putExtra(NavigationConstants.PURCHASED_PACKAGES, purchaseTitle);
                    // More than one pack gets the fixed label "Selected Packs". A single pack gets
                    // its duration text from getPackDurationText.
                    if (listRows != null && listRows.size() > 1) {
                        intent.putExtra(NavigationConstants.PURCHASE_DURATION, "Selected Packs");
                    } else if (listRows != null && listRows.size() == 1) {
                        intent.putExtra(NavigationConstants.PURCHASE_DURATION, getPackDurationText(((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).packageDetails.getDurationCode()));
                    } else {
                        intent.putExtra(NavigationConstants.PURCHASE_DURATION, "");
                    }
                    Bundle bundle = intent.getExtras();
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.MOBILEPAYMENT, bundle);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(NavigationConstants.PURCHASE_IDS, purchaseIds);
                    intent.putExtra(NavigationConstants.PURCHASE_GATEWAY, ((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).gatewayCode);
                    intent.putExtra(NavigationConstants.PURCHASE_VALUE, ((PaymentsFragment.PurchaseItem) listRows.get(0).getItems().get(0)).packageDetails.getCurrency() + " " + purchaseValue);
                    intent.putExtra(NavigationConstants.PURCHASED_PACKAGES, purchaseTitle);
                    Bundle bundle = intent.getExtras();
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.EMAILPAYMENT, bundle);
                }
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so the first tab is the default.
            tabposition = bundle.getInt(NavigationConstants.PAY_TAB_POSITION);
        }
        return paymentView;
    }


    /**
     * Maps D, W or M in either case to the daily, weekly or monthly string, and returns any other
     * code unchanged. For example, "w" gives the weekly text and "Q" gives "Q". A null code throws
     * NullPointerException, because a switch on a null String does.
     */
    private String getPackDurationText(String durationCode) {
        String price = "";
        switch (durationCode) {
            case "D":
            case "d":
                price = getString(R.string.daily);
                break;
            case "W":
            case "w":
                price = getString(R.string.weekly);
                break;
            case "M":
            case "m":
                price = getString(R.string.montly);
                break;
            default:
                price = durationCode;
                break;
        }
        return price;
    }

    @NonNull
    private PaginationScrollListener getPaginationScrollListener() {
        return new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int offset, RecyclerView recyclerView) {
                initSDK();
            }
        };
    }

    @Override
    public void onHeaderClicked(Object content) {

    }


    private void initSDK() {
        showPacksData();
    }

    /**
     * Builds a new DETAIL_ITEM controller, refills listRows, hands them to it and hides the
     * progress. It then sets the controller's adapter on the RecyclerView.
     */
    private void showPacksData() {
        mAdapter = new PaymentsRowController(this, recycledViewPool, NavigationConstants.DETAIL_ITEM);
        mAdapter.setFilterDuplicates(true);
        createListRows();
        mAdapter.setData(listRows, false);
        showRecyclerView();
        // setData is called a second time only when the adapter holds exactly one model more than
        // there are rows, e.g. 3 rows and 4 models.
        if (listRows != null && listRows.size() + 1 == mAdapter.getAdapter().getCopyOfModels().size()) {
            mAdapter.setData(listRows, false);
        }
        // The view may not have been created yet, so attaching the adapter is skipped in that
        // case.
        if (verticalRecyclerView != null) {
            verticalRecyclerView.setVisibility(View.VISIBLE);
            verticalRecyclerView.setAdapter(mAdapter.getAdapter());
        }
    }

    private void showRecyclerView() {
        showProgress(false);
    }

    @Override
    public void onItemClicked(Object content, int position, ImageView imageView) {

    }

    @Override
    public void onItemClicked(Object item, int position) {
        // The row is dropped from the list shown here. updatePaymentsList then clears the item's
        // selected flag in pendingItems, so it does not come back when createListRows runs again.
        listRows.remove(position);
        updatePaymentsList((PaymentsFragment.PurchaseItem) item);
        mAdapter.setData(listRows, false);
        // Once the last row is removed, the continue button is hidden and an empty-state error is
        // shown. Its retry action goes back.
        if (listRows.size() < 1) {
            continuebutton.setVisibility(View.INVISIBLE);
            showBaseErrorLayout(true, getString(R.string.no_selected_packs), "", mErrorCallback);
        }
    }

    @Override
    public void onActionItemClicked(Object item, int position, View view, int isPurchased) {

    }

    /**
     * Retry on the empty-state error leaves this screen through the host activity's back handling.
     */
    ErrorCallback mErrorCallback = new ErrorCallback() {
        @Override
        public void onRetryClicked() {
            ((LoadScreenActivity) getActivity()).onBackPressed();
        }
    };

    // Every row shares the same item list, so row i shows the i-th selected item.
    private void createListRows() {
        // The host must be a LoadScreenActivity, or this cast throws ClassCastException.
        List<SectionRow> paymentListRows = ((LoadScreenActivity) getActivity()).pendingItems;
        List items = new ArrayList<>();
        // Clearing first keeps a reload or a load-more from adding duplicate rows.
        listRows.clear();
        for (int i = 0; i < paymentListRows.size(); i++) {
            for (int j = 0; j < paymentListRows.get(i).getItems().size(); j++) {
                if (((PaymentsFragment.PurchaseItem) paymentListRows.get(i).getItems().get(j)).categoryIndex == tabposition) {
                    if (((PaymentsFragment.PurchaseItem) paymentListRows.get(i).getItems().get(j)).selected) {
                        items.add((PaymentsFragment.PurchaseItem) paymentListRows.get(i).getItems().get(j));
                        // Each match adds a new row around the same growing list. For example,
                        // selected A and C in tab 0 give two rows that both hold [A, C].
                        SectionRow listRow = new SectionRow(items);
                        listRows.add(listRow);
                    }
                }
            }
        }
    }

    /**
     * Walks every item in pendingItems and clears the selected flag on each one that has the same
     * categoryIndex and packageId as the removed item.
     */
    private void updatePaymentsList(PaymentsFragment.PurchaseItem packsItem) {
        List<SectionRow> paymentListRows = ((LoadScreenActivity) getActivity()).pendingItems;
        List items = new ArrayList<>();
        for (int i = 0; i < paymentListRows.size(); i++) {
            for (int j = 0; j < paymentListRows.get(i).getItems().size(); j++) {
                if (((PaymentsFragment.PurchaseItem) paymentListRows.get(i).getItems().get(j)).categoryIndex == packsItem.categoryIndex) {
                    if (((PaymentsFragment.PurchaseItem) paymentListRows.get(i).getItems().get(j)).packageId == packsItem.packageId) {
                        ((PaymentsFragment.PurchaseItem) paymentListRows.get(i).getItems().get(j)).selected = false;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the user comes back to this
        // screen.
        fragmentCallback.setTitle(resources.getString(R.string.selectedpackages));
    }
}
