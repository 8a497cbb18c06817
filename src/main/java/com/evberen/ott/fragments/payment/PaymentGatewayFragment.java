/*
 * Shows the payment step for a chosen package and completes the purchase. onCreateView reads the
 * package, price, name prefix and suffix, payment type and free-trial details from the fragment
 * arguments, then fills the header and selected-pack texts. handlePaymentResult takes a payment
 * result bundle and, when it is verified, executes a PayPal payment through the SDK payment
 * manager. Separately, statusPoller queries an order's status every 10 seconds and shares the
 * finished flag and elapsedMillis with the callback in checkOrderStatus. Both paths show the
 * inherited progress bar while busy and, on success, leave the flow through LoadScreenActivity or
 * MainActivity.
 */
package com.evberen.ott.fragments.payment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.models.DummyModel;
import com.evberen.ott.models.GateWays;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.PackageInfo;
import com.evberen.ottsdk.model.payments.PaymentGateWay;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on ErrorPageFragment, which supplies the bindViews helper and the progressBar that
 * showLoader and hideLoader toggle.
 */
public class PaymentGatewayFragment extends ErrorPageFragment {

    private String packageName, price, packageSuffix, packagePrefix;
    private Object selectedPackage;
    /**
     * packages holds the raw parcelables from the arguments, and gateways receives a GateWays
     * entry for each PaymentGateWay among them.
     */
    private List packages = new ArrayList<>(), gateways = new ArrayList<>();
    private String paymentType = "";

    private Activity activityRef;
    private Resources resources;
    private TitleHost toolbarHost;

    private OttSDK sdk;
    /**
     * Becomes true once the status poller should stop, after a final order status, a failed
     * request, a detached fragment or the timeout.
     */
    public boolean finished = false;
    /**
     * With 10-second steps in statusPoller, a 60000 ms budget allows six status checks, at elapsed
     * 0 through 50000, before the timeout branch runs.
     */
    private long timeoutMillis = 60 * 1000, elapsedMillis = 0;
    private String pendingOrderId = "";
    private String freeTrialText = "";
    private String trialDetail = "";
    TextView headerTitle;
    TextView selectedPackText;
    TextView privacyPolicyText;
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * the fragment, and statusPoller runs there.
     */
    final Handler handler = new Handler();
    private String logTag = PaymentGatewayFragment.class.getCanonicalName();
    private String newAmount = "";
    private String currency = "";
    private boolean isFreeTrial = false;
    private int statusIndex = -1;
    private List pendingList = new ArrayList();
    private String orderId = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityRef = getActivity();
        resources = context.getResources();
        // The host activity must implement TitleHost, otherwise this cast throws a
        // ClassCastException when the fragment attaches. onResume relies on toolbarHost being set
        // here.
        toolbarHost = (TitleHost) context;
        sdk = SdkProvider.Companion
                .initOttSdk(OTTApplication.getCurrentContext());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_gateways, container, false);
        bindViews(view);
        headerTitle = view.findViewById(com.appsflyer.R.id.title);
        selectedPackText = view.findViewById(R.id.selectedPackText);
        privacyPolicyText = view.findViewById(R.id.privacyPolicyTV);
        // The order id is read from the arguments under the AppUtils.navFrom key.
        orderId = getArguments().getString(AppUtils.navFrom);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.openWebView(getActivity(), AppUtils.navPrivacyTerms,null);
            }
        });

        // The arguments must exist and carry a parcelable list under AppUtils.paymentGateways,
        // because addAll throws a NullPointerException when given null.
        packages.addAll(getArguments().getParcelableArrayList(AppUtils.paymentGateways));
        packageName = getArguments().getString(AppUtils.selectedPackageName);
        price = getArguments().getString(AppUtils.packagePrice);
        selectedPackage = getArguments().getParcelable(AppUtils.selectedPackage);
        packageSuffix = getArguments().getString(AppUtils.packageSuffix);
        packagePrefix = getArguments().getString(AppUtils.packagePrefix);
        paymentType = getArguments().getString(AppUtils.paymentType);
        // These three keys are optional. When a key is absent, the field keeps its default of
        // false or an empty string.
        if (getArguments().containsKey(AppUtils.purchaseFreeTrial)) {
            isFreeTrial = getArguments().getBoolean(AppUtils.purchaseFreeTrial);
        }
        if (getArguments().containsKey(AppUtils.purchaseFreeTrialText)) {
            freeTrialText = getArguments().getString(AppUtils.purchaseFreeTrialText);
        }
        if (getArguments().containsKey(AppUtils.trialDetail)) {
            trialDetail = getArguments().getString(AppUtils.trialDetail);
        }
        // The selected-pack text is only filled when the selected parcelable is a
        // PackageInfo.Package, and its currency is also taken from that package.
        if (selectedPackage != null && selectedPackage instanceof PackageInfo.Package) {
            PackageInfo.Package selectedPackageItem = (PackageInfo.Package) selectedPackage;
            currency = selectedPackageItem.getCurrency();
            if (!isFreeTrial) {
                // The package name gets packagePrefix only when it does not already start with it.
                // For example, price "99", currency "USD", prefix "Plan " and name "Monthly" give
                // the first argument "99 USD Plan Monthly".
                selectedPackText.setText(String.format(resources.getString(R.string.selected_pack_text), price + " " + currency + " " + (selectedPackageItem.getName().startsWith(packagePrefix) ? selectedPackageItem.getName() : (packagePrefix + selectedPackageItem.getName())), currency, " " + packagePrefix + packageSuffix));
            } else {
                // The free-trial format gets the same first three arguments plus freeTrialText and
                // trialDetail.
                selectedPackText.setText(String.format(resources.getString(R.string.selected_pack_text_freetrial), price + " " + currency + " " + (selectedPackageItem.getName().startsWith(packagePrefix) ? selectedPackageItem.getName() : (packagePrefix + selectedPackageItem.getName())), currency, " " + packagePrefix + packageSuffix, freeTrialText, trialDetail));
            }
        }
        // The header format receives the same value twice: "3" when the allowPaymentCoupons config
        // equals "true" in any letter case, and "2" otherwise.
        if (SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()).getAllowPaymentCoupons().equalsIgnoreCase("true")) {
            headerTitle.setText(String.format(getActivity().getResources().getString(R.string.headerStaticTitle2), "3", "3"));
        } else {
            headerTitle.setText(String.format(getActivity().getResources().getString(R.string.headerStaticTitle2), "2", "2"));
        }
        List<DummyModel> dummyList = new ArrayList<>();
        DummyModel dummyPack = new DummyModel();
        dummyList.add(dummyPack);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        if (packages != null) {
            // Entries that are not PaymentGateWay are skipped. Each gateway gets the same
            // one-element dummy list.
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i) instanceof PaymentGateWay) {
                    PaymentGateWay paymentGateWay = (PaymentGateWay) packages.get(i);
                    GateWays gateWays = new GateWays(paymentGateWay.getName(), paymentGateWay.getCode(), dummyList);
                    gateways.add(gateWays);
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending statusPoller posts so the poller cannot run against a destroyed
        // fragment.
        if (handler != null) handler.removeCallbacks(statusPoller);
    }

    /**
     * Each run either checks the status and schedules itself again, or stops. Starting from
     * elapsedMillis 0, runs 1 through 6 call checkOrderStatus and advance it to 60000, and run 7
     * sees 60000 not below 60000 and takes the timeout branch.
     */
    public final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            OttLog.error(logTag, "checking order status " + elapsedMillis);
            // If the fragment is detached, polling stops without a status request and the loader
            // is hidden.
            if (getActivity() == null) {
                finished = true;
                hideLoader();
                handler.removeCallbacks(this);
                return;
            }
            // The status request is asynchronous, so its answer sets finished at some later time.
            // The next post is scheduled regardless, and the following run reads the flag.
            if (!finished && elapsedMillis < timeoutMillis) {
                checkOrderStatus(pendingOrderId);
                elapsedMillis += 10000;
                handler.postDelayed(this, 10000);
            } else {
                finished = false;
                handler.removeCallbacks(this);
                // Only a timeout produces the unsuccessful toast. A stop caused by an earlier
                // final status just removes the callbacks.
                if (elapsedMillis >= timeoutMillis) {
                    finished = true;
                    hideLoader();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Shows the loader, then asks the SDK payment manager for the order's status. The callback
     * decides whether polling continues by setting finished and removing statusPoller.
     */
    private void checkOrderStatus(String orderId) {
        showLoader();
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback() {

            @Override
            public void onSuccess(Object o) {
                onOrderStatus((OrderStatusResponse) o);
            }

            public void onOrderStatus(OrderStatusResponse ordersResponse) {
                // fragment no longer attached
                if (getActivity() == null) {
                    finished = true;
                    hideLoader();
                    handler.removeCallbacks(statusPoller);
                    return;
                }
                // Status codes are compared after upper-casing, so "s" and "S" match. A status
                // outside S, P and F matches no case, so the loader stays visible and the poller
                // keeps its schedule.
                switch (ordersResponse.getStatus().toUpperCase()) {
                    // Ends polling, shows the server message, then finishes LoadScreenActivity's
                    // stack or performs a back press in MainActivity, depending on the host.
                    case "S":
                        finished = true;
                        hideLoader();
                        if (handler != null) handler.removeCallbacks(statusPoller);
                        Toast.makeText(getActivity(), ordersResponse.getMessage(), Toast.LENGTH_LONG).show();
                        if (getActivity() != null && getActivity() instanceof LoadScreenActivity) {
                            ((LoadScreenActivity) getActivity()).popAllAndFinish();
                        }
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).onBackPressed();
                        }
                        break;
                    // Keeps the loader visible and leaves statusPoller scheduled, adding a
                    // do-not-press-back notice to the server message.
                    case "P":
                        finished = false;
                        Toast.makeText(getActivity(), ordersResponse.getMessage() + " . " + getActivity().getResources().getString(R.string.donotpressback), Toast.LENGTH_LONG).show();
                        break;
                    // Ends polling and shows the server message without leaving the screen.
                    case "F":
                        hideLoader();
                        finished = true;
                        if (handler != null) handler.removeCallbacks(statusPoller);
                        Toast.makeText(getActivity(), ordersResponse.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(Error error) {
                hideLoader();
                finished = true;
                if (getActivity() == null) {
                    finished = true;
                    hideLoader();
                    handler.removeCallbacks(statusPoller);
                } else {
                    Toast.makeText(getActivity(), R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Does nothing for a null bundle. Only a status of "VERIFIED", in any letter case, leads to
     * executing the payment. Any other or absent status hides the loader and shows an unsuccessful
     * toast.
     */
    public void handlePaymentResult(Bundle data) {
        if (data != null) {
            if (data.containsKey(AppUtils.status) && data.getString(AppUtils.status).equalsIgnoreCase("VERIFIED")) {
                showLoader();
                Toast.makeText(activityRef, R.string.payment_processing, Toast.LENGTH_LONG).show();

                // A payment type of "Recurring", in any letter case, marks the payment as
                // recurring. In that case the payer id is dropped and passed as null.
                boolean isRecurring = (paymentType != null && paymentType.equalsIgnoreCase("Recurring"));
                String paymentId =  data.getString(AppUtils.paymentId) != null ? data.getString(AppUtils.paymentId) : null;
                String payerId =  data.getString(AppUtils.payerId) != null && !isRecurring ? data.getString(AppUtils.payerId) : null;

                SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().executePayPalPayment(paymentId, payerId, "true", isRecurring, new PaymentManager.PaymentCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        onPaymentSuccess((String) o);
                    }

                    public void onPaymentSuccess(String message) {
                        // The success handler hides the loader first, so the progress bar is
                        // cleared even when activityRef has gone away or is finishing.
                        hideLoader();
                        if (activityRef != null && !activityRef.isFinishing()) {
                            Toast.makeText(activityRef, R.string.payment_success, Toast.LENGTH_LONG).show();
                            // Leaves the flow the same way as an "S" order status:
                            // LoadScreenActivity pops everything and finishes, while MainActivity
                            // performs a back press.
                            if (getActivity() != null && getActivity() instanceof LoadScreenActivity) {
                                ((LoadScreenActivity) getActivity()).popAllAndFinish();
                            }
                            if (getActivity() != null && getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).onBackPressed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Error error) {
                        hideLoader();
                        if (activityRef != null && !activityRef.isFinishing()) {
                            Toast.makeText(activityRef, R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                hideLoader();
                if (activityRef != null && !activityRef.isFinishing()) {
                    Toast.makeText(activityRef, R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    public void hideLoader(){
        // When progressBar is null, nothing happens, and that includes leaving the activity's
        // background restriction untouched.
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
            // The background-action restriction is released only on a live LoadScreenActivity or
            // MainActivity. Other hosts only see the progress bar hidden.
            if (getActivity() != null && !getActivity().isFinishing()){
                if(getActivity() instanceof LoadScreenActivity){
                    ((LoadScreenActivity)getActivity()).restrictBackgroundActions(false);
                }
                if(getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).restrictBackgroundActions(false);
                }
            }
        }
    }

    /**
     * Mirrors hideLoader: it shows the bar and tells the host activity to restrict background
     * actions until hideLoader releases them.
     */
    public void showLoader(){
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
            if (getActivity() != null && !getActivity().isFinishing()){
                if(getActivity() instanceof LoadScreenActivity){
                    ((LoadScreenActivity)getActivity()).restrictBackgroundActions(true);
                }
                if(getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).restrictBackgroundActions(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the host toolbar title whenever the fragment resumes, using the TitleHost
        // captured in onAttach.
        toolbarHost.setTitle(resources.getString(R.string.payment));
    }
}
