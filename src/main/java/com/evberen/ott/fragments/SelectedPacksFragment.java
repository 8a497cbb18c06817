/*
 * Lists the payment packs the user has selected for one purchase category and leads on to payment.
 * The selection lives on LoadScreenActivity.pendingItems as selected flags on PurchaseItem
 * entries. collectSelectedItems reads those flags into selectedItems, and tapping a card removes
 * the card there and clears its flag through deselectItem. The continue button routes to sign-in,
 * OTP verification or a payment screen, picked by the first item's gateway code. The calls rely on
 * lifecycle order: onAttach caches resources and the title host, onCreateView binds the views and
 * reads purchaseType, and only after that does onActivityCreated build the list.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import app.callbacks.RetryListener;
import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.controllers.PaymentsRowController;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.SpacingItemDecoration;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.List;

import models.SectionRow;

public class SelectedPacksFragment extends ErrorPageFragment implements CardCallbacks {

    public RecyclerView packagesRecyclerView;
    public LinearLayoutManager layoutManager;
    public AppCompatButton continueButton;
    EndlessScrollListener paginationListener;
    private PaymentsRowController paymentsController;
    private View rootView;
    private Context context;
    private TitleHost titleHost;
    private Bundle arguments;
    private Resources resources;
    private String logTag=getClass().getSimpleName();
    /**
     * A single pool shared by the RecyclerView and every PaymentsRowController this fragment
     * creates.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool =
            new RecyclerView.RecycledViewPool();
    /**
     * SectionRow entries that collectSelectedItems rebuilds and onCardClicked shrinks; the
     * controller is fed from this list.
     */
    private List selectedItems= new ArrayList();
    /**
     * Category index taken from the payTabPosition argument; it stays 0 when the fragment has no
     * arguments.
     */
    private int purchaseType = 0;

    /**
     * Rebuilds selectedItems from scratch. An item of any pending row counts when its
     * categoryIndex equals purchaseType and its selected flag is set. Each match is appended to
     * items, and a new SectionRow built from items is added, so selectedItems gets one row per
     * match; for example, two matching packs give two rows. Every pending entry must be a
     * SectionRow of PurchaseItem, or the casts throw.
     */
    private void collectSelectedItems(){
        List unselectedItems = ((LoadScreenActivity)getActivity()).pendingItems;
        List items = new ArrayList();
        selectedItems.clear();
        for(int i=0; i<unselectedItems.size(); i++){
            for(int j=0; j<((SectionRow) unselectedItems.get(i)).getItems().size(); j++){
                if(((PaymentsFragment.PurchaseItem)((SectionRow) unselectedItems.get(i)).getItems().get(j)).categoryIndex==purchaseType &&
                        ((PaymentsFragment.PurchaseItem) ((SectionRow) unselectedItems.get(i)).getItems().get(j)).selected) {
                    items.add(((PaymentsFragment.PurchaseItem) ((SectionRow) unselectedItems.get(i)).getItems().get(j)));
                    SectionRow selectedItem = new SectionRow(items);
                    selectedItems.add(selectedItem);
                }
            }
        }
    }

    /**
     * Maps a duration code to its localized label, ignoring case; for example, "w" and "W" both
     * give the weekly string. Any other code, such as "Y", is returned unchanged.
     */
    private String getDurationLabel(String s){
        switch (s){
            case "D":
            case "d": return getString(R.string.daily);
            case "W":
            case "w": return getString(R.string.weekly);
            case "M":
            case "m": return getString(R.string.montly);
            default: return s;
        }
    }
    /**
     * The load-more hook rebuilds the whole list through reloadPacks instead of fetching another
     * page.
     */
    private EndlessScrollListener createPaginationListener() {
        return new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int offset, RecyclerView view) {
                reloadPacks();
            }
        };
    }

    private void reloadPacks() {
        bindPacksList();
    }

    /**
     * Does nothing when no pack is selected. A user who is not logged in, or whose status is 0,
     * goes to sign-in. When OTP is supported (config value "true" in any case), a status-1 user
     * with neither phone nor email verified goes to OTP verification. In both of these cases the
     * method stops there. When the preference manager is null, these checks are skipped.
     */
    private void onContinueClicked(View view) {
        double purchaseValue = 0;
        String purchaseIds ="";
        String purchaseMasterNames ="";
        if(selectedItems != null && selectedItems.size() > 0){
            PreferenceManager pm = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            if(pm != null){
                if(pm.getLoggedUser()  == null || pm.getLoggedUser().getStatus() == 0){
                    NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNIN, AppUtils.navFromPayment, null, 12);
                    return; }
                else if(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
                    String otpSupported = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getIsOTPSupported();
                    if (otpSupported != null && otpSupported.equalsIgnoreCase("true") && pm.getLoggedUser().getStatus() == 1 && !pm.getLoggedUser().getIsPhoneNumberVerified() && !pm.getLoggedUser().getIsEmailVerified()) {
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.OTP_VERIFY, AppUtils.navFromPayment, null, 12);
                        return;
                    }
                }
            }

            // Builds comma separated id and name lists and adds up the sale prices; for row i, the
            // loop reads the item at index i of that row.
            for(int i =0; i< selectedItems.size();i++){
                purchaseIds+=((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(i)).getItems().get(i)).packageId;
                purchaseIds+=",";
                purchaseValue+= ((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(i)).getItems().get(i)).packageDetails.getSalePrice();
                purchaseMasterNames+=((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(i)).getItems().get(i)).packageName;
                purchaseMasterNames+=",";
            }
            // Drops the trailing comma; for example, "p1,p2," becomes "p1,p2".
            if(purchaseIds != null && purchaseIds.endsWith(",")){
                purchaseIds = purchaseIds.substring(0, purchaseIds.length()-1);
            }
            if(purchaseMasterNames != null && purchaseMasterNames.endsWith(",")){
                purchaseMasterNames = purchaseMasterNames.substring(0, purchaseMasterNames.length()-1);
            }
            OttLog.error("Purchase ids", purchaseIds);
            // The first selected item's gateway code picks the screen: the paypal code opens card
            // payment, the mpesa code opens mobile payment, and any other code opens email
            // payment. Card payment gets the total as a double. The other two get a string made of
            // the currency, a space and the total, such as "USD 12.5", so each receiving screen
            // must read the extra with the matching type.
            if(((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(0)).getItems().get(0)).gatewayCode.equalsIgnoreCase(AppUtils.paypal)) {
                Intent cardPayment = new Intent();
                cardPayment.putExtra(AppUtils.purchaseIds, purchaseIds);
                cardPayment.putExtra(AppUtils.purchaseValue, purchaseValue);
                cardPayment.putExtra(AppUtils.purchasedPackages, purchaseMasterNames);
                cardPayment.putExtra(AppUtils.purchasePackType, ((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(0)).getItems().get(0)).gatewayCode);
                // The Intent is used only to build the extras Bundle that is passed to the load
                // screen.
                Bundle details= cardPayment.getExtras();
                NavigationUtils.openLoadScreenWithDetails(getActivity(), ScreenType.CARDPAYMENT, details);
            } else if(((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(0)).getItems().get(0)).gatewayCode.equalsIgnoreCase(AppUtils.mpesa)) {
                Intent cardPayment = new Intent();
                cardPayment.putExtra(AppUtils.purchaseIds, purchaseIds);
                cardPayment.putExtra(AppUtils.purchasePackType, ((PaymentsFragment.PurchaseItem) ((SectionRow) selectedItems.get(0)).getItems().get(0)).gatewayCode);
                cardPayment.putExtra(AppUtils.purchaseValue, ((PaymentsFragment.PurchaseItem) ((SectionRow) selectedItems.get(0)).getItems().get(0)).packageDetails.getCurrency() + " " + purchaseValue);
                cardPayment.putExtra(AppUtils.purchasedPackages, purchaseMasterNames);
                // Several rows show the fixed label "Selected Packs"; a single row shows its
                // pack's duration label.
                if (selectedItems != null && selectedItems.size() > 1) {
                    cardPayment.putExtra(AppUtils.purchaseDuration, "Selected Packs");
                } else if (selectedItems != null && selectedItems.size() == 1) {
                    cardPayment.putExtra(AppUtils.purchaseDuration, getDurationLabel(((PaymentsFragment.PurchaseItem) ((SectionRow) selectedItems.get(0)).getItems().get(0)).packageDetails.getDurationCode()));
                } else {
                    cardPayment.putExtra(AppUtils.purchaseDuration, "");
                }
                Bundle details = cardPayment.getExtras();
                NavigationUtils.openLoadScreenWithDetails(getActivity(), ScreenType.MOBILEPAYMENT, details);
            }else{
                Intent cardPayment = new Intent();
                cardPayment.putExtra(AppUtils.purchaseIds, purchaseIds);
                cardPayment.putExtra(AppUtils.purchasePackType, ((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(0)).getItems().get(0)).gatewayCode);
                cardPayment.putExtra(AppUtils.purchaseValue, ((PaymentsFragment.PurchaseItem)((SectionRow) selectedItems.get(0)).getItems().get(0)).packageDetails.getCurrency()+" "+purchaseValue);
                cardPayment.putExtra(AppUtils.purchasedPackages, purchaseMasterNames);
                Bundle details= cardPayment.getExtras();
                NavigationUtils.openLoadScreenWithDetails(getActivity(), ScreenType.EMAILPAYMENT, details);
            }
        }
    }

    /**
     * Replaces the controller made in onCreateView with one that uses AppUtils.TWO_VALUE, collects
     * the selection again and feeds it in, then hides the progress. When the adapter holds exactly
     * one model more than there are rows, for example 3 models for 2 rows, the data is set a
     * second time. The adapter is attached only if the RecyclerView exists.
     */
    private void bindPacksList(){
        paymentsController = new PaymentsRowController(this, recycledViewPool, AppUtils.TWO_VALUE);
        paymentsController.setFilterDuplicates(true);
        collectSelectedItems();
        paymentsController.setData(selectedItems, false);
        hideLoading();
        if(selectedItems!= null && (selectedItems.size() + 1) == paymentsController.getAdapter().getCopyOfModels().size())
            paymentsController.setData(selectedItems, false);
        if (packagesRecyclerView != null) {
            packagesRecyclerView.setVisibility(View.VISIBLE);
            packagesRecyclerView.setAdapter(paymentsController.getAdapter());
        }
    }
    private void hideLoading() {
        setProgressVisible(false);
    }

    /**
     * Clears the selected flag on every pending item whose category and packageId match the tapped
     * one, so later calls to collectSelectedItems leave it out.
     */
    private void deselectItem(PaymentsFragment.PurchaseItem selectedItem){
        List unselectedItems = ((LoadScreenActivity)getActivity()).pendingItems;
        List items = new ArrayList();
        for(int i=0; i<unselectedItems.size(); i++){
            for(int j=0; j<((SectionRow) unselectedItems.get(i)).getItems().size(); j++){
                if(((PaymentsFragment.PurchaseItem) ((SectionRow) unselectedItems.get(i)).getItems().get(j)).categoryIndex==selectedItem.categoryIndex &&
                        ((PaymentsFragment.PurchaseItem) ((SectionRow) unselectedItems.get(i)).getItems().get(j)).packageId==selectedItem.packageId) {
                    ((PaymentsFragment.PurchaseItem) ((SectionRow) ((LoadScreenActivity)getActivity()).
                            pendingItems.get(i)).getItems().get(j)).selected = false;
                }
            }
        }
    }

    /**
     * Used by the empty state's retry action, which here means going back.
     */
    RetryListener backListener = new RetryListener(){
        @Override
        public void onRetry() {
            ((LoadScreenActivity)getActivity()).onBackPressed();
        }
    };
    @Override
    public void onViewAllClicked(Object item) {

    }

    /**
     * position must index selectedItems, because the row at that index is removed before its flag
     * is cleared. When nothing is left, the continue button is hidden with INVISIBLE, which keeps
     * its layout space, and the empty state offers a way back.
     */
    @Override
    public void onCardClicked(Object item, int position) {
        selectedItems.remove(position);
        deselectItem((PaymentsFragment.PurchaseItem) item);
        paymentsController.setData(selectedItems, false);
        if(selectedItems.size() <1){
           continueButton.setVisibility(View.INVISIBLE);
           showRetryState(true, getString(R.string.no_selected_packs), "", backListener);
        }
    }

    @Override
    public void onCardAction(Object item, int selectedIndex, View parentView, int childIndex) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        arguments = getArguments();
        // The progress shows until bindPacksList hides it.
        setProgressVisible(true);
        reloadPacks();
        // Created after the list is bound; it needs the layoutManager that onCreateView made.
        paginationListener = createPaginationListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
        // The host activity must implement TitleHost, or this cast throws; onResume uses both
        // titleHost and resources.
        titleHost = (TitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.selected_packs_layout, container, false);
        bindViews(rootView);
        packagesRecyclerView = (RecyclerView) rootView.findViewById(R.id.selected_package_items);
        continueButton = (AppCompatButton) rootView.findViewById(R.id.continue_button);
        layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false);
        packagesRecyclerView.setLayoutManager(layoutManager);
        packagesRecyclerView.setHasFixedSize(true);
        packagesRecyclerView.setRecycledViewPool(recycledViewPool);
        packagesRecyclerView.setNestedScrollingEnabled(false);
        // The same padding dimension is applied to all four sides.
        packagesRecyclerView.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding),
                getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding),getResources().getDimensionPixelSize(R.dimen.recyclerview_padding),
                getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding));
        packagesRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.card_spacing), 0,0,
                getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), true));
        // bindPacksList replaces this controller when onActivityCreated runs.
        paymentsController = new PaymentsRowController(this, recycledViewPool, AppUtils.POSTER_TYPE_NONE);
        paymentsController.setFilterDuplicates(true);
        continueButton.setOnClickListener(view -> onContinueClicked(view));
        Bundle type = getArguments();
        if (type != null) {
            // Read before onActivityCreated runs, so that collectSelectedItems filters by the
            // right category.
            purchaseType = type.getInt(AppUtils.payTabPosition);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again each time this screen returns to the foreground.
        titleHost.setTitle(resources.getString(R.string.selectedpackages));
    }
}
