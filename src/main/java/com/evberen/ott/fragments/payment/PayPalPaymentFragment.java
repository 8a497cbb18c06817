/*
 * Drives a PayPal package checkout screen: it reads the chosen package from the fragment
 * arguments, fills the summary views, and asks the payment manager for pre-purchase details such
 * as the next billing date or a refund amount. Tapping the PayPal button shows the loader and
 * requests a client token. When an order id arrives through orderIdCallback, startPolling
 * schedules statusPoller on the shared Handler. statusPoller calls fetchOrderStatus until the
 * order succeeds, fails, the host activity goes away or the 60-second budget runs out. The
 * paymentPending and pollingStopped flags are shared by all of these callbacks, and every final
 * outcome hides the loader and removes pending poller posts.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.Logger;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.utils.OttLog;

import analytics2.AnalyticsTracker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPalPaymentFragment extends ErrorPageFragment {
    private OttSDK sdk;
    private Activity activity;
    private Resources resources;
    private ImageView paypalButton;
    private TextView subheaderTitle,packageName, packagePrice, taxInfoText, freeTrialAvailabilityText, freeTrialAvailabilityDate, packDescription;
    private View rootView, lineDivider;
    /**
     * These strings start empty but are overwritten straight from the arguments bundle, so they
     * can become null when a key is absent.
     */
    private String packageIds = "", planName = "", billingCycle = "", clientToken = "";
    String packageId = "";
    String packageTitle = "";
    private String gateway = "";
    private String price = "";
    private String contentName = "";
    private String transactionId = "";
    private String packageType = "";
    private String periodCode = "";
    private Bundle arguments;
    /**
     * Free-trial expiry taken from the arguments; onFailure of the pre-info request uses it only
     * when it is greater than 0.
     */
    private Long billingDateMillis = 0L;
    private int lastStatus = -1;
    /**
     * Public flags written by the button, the poller and every payment callback; pollingStopped
     * set to true makes the next statusPoller run stop rescheduling itself.
     */
    public boolean pollingStopped = false;
    public boolean paymentPending = false;
    /**
     * Polling budget in milliseconds; pollElapsed grows by 10000 per status request, so at most
     * six requests fit before the timeout.
     */
    private long pollTimeout = 60000;
    private long pollElapsed = 0;
    private String orderId = "";
    /**
     * Filled from the order-id response for PayPal and passed on to PaymentSuccessFragment when
     * the status comes back as success.
     */
    private String message1 = "";
    private String message2 = "";
    private String message3 = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * statusPoller runs on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Fills the plan name and price views, then requests package pre-info for the selected gateway
     * and package ids; the callbacks decide which billing or refund line is shown.
     */
    private void loadPackageInfo() {
        packageName.setText(planName + " Plan");
        // Only the monthly cycle gets a dollar prefix; for example, price "9.99" with cycle "m"
        // shows "$9.99/month", while "Y" shows "9.99/annual".
        if (billingCycle.equalsIgnoreCase("M")) {
            packagePrice.setText("$" + price + "/month");
        } else {
            packagePrice.setText(price + "/annual");
        }
        // Falls back to a fresh SDK instance if onAttach left sdk null; if that is also null, no
        // pre-info request is made.
        if (sdk == null) {
            sdk = OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        }
        if (sdk != null) {
            JSONObject params = new JSONObject();
            // A JSONException is swallowed, so the request is still sent with whatever fields were
            // put before it.
            try {
                params.put("gateway", gateway);
                params.put("packages", packageIds);
            } catch (JSONException e) {}
            sdk.getPaymentManager().getPackagePreInfo(params, new PaymentManager.PaymentCallback() {
                public void handlePackagePreInfo(PackagePreInfo info) {
                    if (info != null) {
                        // The next billing date wins over a refund amount; a blank date string
                        // counts as absent.
                        if (info.getNextBillingDate() != null && info.getNextBillingDate().trim().length() > 0) {
                            freeTrialAvailabilityText.setText(getString(R.string.will_auto_renew));
                            freeTrialAvailabilityDate.setText(info.getNextBillingDate());
                        } else if (info.getRefundAmount() != null) {
                            freeTrialAvailabilityText.setText(getString(R.string.refund_amount));
                            freeTrialAvailabilityDate.setText("$" + info.getRefundAmount());
                        } else {
                            // Only the label is hidden here; the date view keeps whatever it held.
                            freeTrialAvailabilityText.setVisibility(View.GONE);
                        }
                        if (info.getMessage() != null && info.getMessage().trim().length() > 0) {
                            packDescription.setText(info.getMessage());
                            packDescription.setVisibility(View.VISIBLE);
                            lineDivider.setVisibility(View.VISIBLE);
                        } else {
                            packDescription.setVisibility(View.GONE);
                            lineDivider.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Error error) {
                    packDescription.setVisibility(View.GONE);
                    lineDivider.setVisibility(View.GONE);
                    // Without pre-info, the expiry from the arguments is formatted as the renewal
                    // date; a value of 0 hides both lines.
                    if (billingDateMillis > 0L) {
                        freeTrialAvailabilityDate.setText(DateTimeUtils.formatTimestamp("" + billingDateMillis, "dd MMMM, yyyy"));
                        freeTrialAvailabilityText.setText(getString(R.string.will_auto_renew));
                        freeTrialAvailabilityDate.setVisibility(View.VISIBLE);
                        freeTrialAvailabilityText.setVisibility(View.VISIBLE);
                    } else {
                        freeTrialAvailabilityDate.setVisibility(View.GONE);
                        freeTrialAvailabilityText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    handlePackagePreInfo((PackagePreInfo) response);
                }
            });
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the shared SDK from SdkProvider; loadPackageInfo replaces it only if this returns
        // null.
        sdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());
        activity = getActivity();
        resources = context.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pay_pal_payment, container, false);
        // bindViews runs before the arguments are read; the views used below are looked up again
        // from rootView.
        bindViews(rootView);

        arguments = getArguments();
        if (arguments != null) {
            // These four are read without a containsKey check; the duration key must be present,
            // because loadPackageInfo calls equalsIgnoreCase on billingCycle.
            packageIds = arguments.getString(AppUtils.purchaseIds);
            planName = arguments.getString(AppUtils.purchasedPackages);
            billingCycle = arguments.getString(AppUtils.purchaseDuration);
            gateway = arguments.getString(AppUtils.selectedGateway);
            if (arguments.containsKey(AppUtils.paymentType)) {
                contentName = arguments.getString(AppUtils.paymentType);
            }
            if (arguments.containsKey(AppUtils.purchaseFreeTrialExpiry)) {
                billingDateMillis = arguments.getLong(AppUtils.purchaseFreeTrialExpiry);
            }
            if (arguments.containsKey(AppUtils.navFrom)) {
                // transactionId is stored under the AppUtils.navFrom key and is forwarded under
                // the same key to the success screen and to analytics.
                transactionId = arguments.getString(AppUtils.navFrom);
            }
            if (arguments.containsKey(AppUtils.currency)) {
                clientToken = arguments.getString(AppUtils.currency);
            }
            if (arguments.containsKey(AppUtils.purchaseValue)) {
                // The price is stored as a double, so 10 becomes "10.0" and 9.99 becomes "9.99" in
                // the price text.
                price = String.valueOf(arguments.getDouble(AppUtils.purchaseValue));
            }
            if (arguments.containsKey(AppUtils.purchaseIds)) {
                packageId = arguments.getString(AppUtils.purchaseIds);
            }
            if (arguments.containsKey(AppUtils.purchasedPackages)) {
                packageTitle = arguments.getString(AppUtils.purchasedPackages);
            }
            if (arguments.containsKey(AppUtils.purchasePackType)) {
                packageType = arguments.getString(AppUtils.purchasePackType);
            }
            if (arguments.containsKey(AppUtils.purchaseDuration)) {
                periodCode = arguments.getString(AppUtils.purchaseDuration);
            }
        }

        // UI
        subheaderTitle = rootView.findViewById(R.id.subheaderTitle);
        packageName = rootView.findViewById(R.id.packageName);
        packagePrice = rootView.findViewById(R.id.packagePrice);
        taxInfoText = rootView.findViewById(R.id.tax_info_text);
        // Sales tax text comes from the app configs; a null or blank value hides the tax line.
        String salesTaxText = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()).getSalesTaxText();
        if (salesTaxText != null && salesTaxText.trim().length() > 0) {
            taxInfoText.setText(salesTaxText);
            taxInfoText.setVisibility(View.VISIBLE);
        } else {
            taxInfoText.setVisibility(View.GONE);
        }
        freeTrialAvailabilityText = rootView.findViewById(R.id.free_trail_availability_text);
        freeTrialAvailabilityDate = rootView.findViewById(R.id.free_trail_availability_date);
        packDescription = rootView.findViewById(R.id.pack_description);
        lineDivider = rootView.findViewById(R.id.line_divider);

        paypalButton = rootView.findViewById(R.id.paypal_button);
        paypalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks a payment as pending before the token request; startPayment's failure
                // callback clears the flag again.
                paymentPending = true;
                startPayment();
            }
        });


        // Must run after the view lookups above, because its callbacks write to packageName,
        // packagePrice and the free-trial views.
        loadPackageInfo();

        return rootView;
    }

    /**
     * Maps a period code to a localized label and returns any other code unchanged; for example,
     * "hy" gives the half-yearly string, while "hY" or "" are returned as they are.
     */
    private String localizeBillingPeriod (String billingPeriod){

        switch (billingPeriod) {
            case "D" :
            case "d" :
                return getString(R.string.daily);
            case "M" :
            case "m" :
                return getString(R.string.montly);
            case "Y" :
            case "y" :
                return getString(R.string.yearly);
            case "HY" :
            case "Hy" :
            case "hy" :
                return getString(R.string.halfyearly);
            case "W" :
            case "w" :
                return getString(R.string.weekly);
        }

        return billingPeriod;
    }

    /**
     * Builds the analytics attributes for a payment event. The package name and reason are added
     * only when non-blank, and the payment status is added only when payStatus is non-null.
     */
    private void trackPaymentEvent(String action, String packName, String msg, Boolean payStatus) {
        try {
            HashMap<String,String> additionalAttributes = new HashMap<>();
            if(packName!=null && packName.trim().length()>0) {
                additionalAttributes.put(AnalyticsTracker.packageNameKey, packName);
            }
            Logger.log("TAG", "#ATTRIBUTE_PACKAGE_NAME : "+ packName);
            if(msg!=null && msg.trim().length()>0){
                additionalAttributes.put(AnalyticsTracker.reasonName,msg);
            }
            // A null periodCode makes the string switch throw a NullPointerException, which the
            // catch below absorbs, so that event is dropped.
            additionalAttributes.put(AnalyticsTracker.packageDurationKey,localizeBillingPeriod(periodCode));
            additionalAttributes.put(AnalyticsTracker.packageTypeKey,packageType);
            additionalAttributes.put(AnalyticsTracker.paymentTypeKey, contentName);
            additionalAttributes.put(AnalyticsTracker.paymentGatewayKey, gateway);
            if(payStatus!=null) {
                additionalAttributes.put(AnalyticsTracker.paymentStatusKey, payStatus?AnalyticsTracker.successValue:AnalyticsTracker.failureValue);
            }
            // Any NullPointerException in building or sending the event is swallowed, so analytics
            // never interrupts the payment flow.
            AnalyticsTracker.getInstance().logEventWithAttributes(
                    ScreenType.PAYMENTS,
                    null, null, null, action,
                    transactionId,
                    additionalAttributes);
        }catch (NullPointerException e){}

    }

    /**
     * Shows the loader and requests a client token, using the clientToken field as the request
     * argument.
     */
    public void startPayment() {
        showLoader();
        sdk.getPaymentManager().getClientToken(clientToken, new PaymentManager.PaymentCallback() {
            public void handleClientToken(String token) {
                if(getActivity()!=null && getActivity().isFinishing()){
                    return;
                }
            }

            @Override
            public void onFailure(Error error) {
                // Clears the pending flag even when the activity is gone; the toast is skipped in
                // that case.
                paymentPending = false;
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object response) {
                handleClientToken((String) response);
            }
        });

    }

    /**
     * Ignores a null or empty id; otherwise it resets the elapsed time and the stop flag so a new
     * order polls with a full 60-second budget.
     */
    public void startPolling(String orderId) {
        if(orderId==null || orderId.length()<1){
            return;
        }
        pollElapsed = 0;
        pollingStopped = false;
        this.orderId = orderId;
        // The first status check runs after 1 second; later ones are spaced 10 seconds apart by
        // statusPoller itself.
        handler.postDelayed(statusPoller, 1000);
    }

    // polls the order status every 10 seconds until stopped or timed out
    public final Runnable statusPoller = new Runnable() {

        @Override
        public void run() {
            // run polling for 60 seconds
            OttLog.error("TAG", "checking order status " + pollElapsed);

            // A detached fragment ends polling at once and releases the loader without starting a
            // status request.
            if (getActivity() == null) {
                pollingStopped = true;
                paymentPending = false;
                hideLoader();
                handler.removeCallbacks(statusPoller);
                return;
            }
            // A stop requested by a callback clears pollingStopped and leaves paymentPending true,
            // without hiding the loader or showing a message.
            if (pollingStopped || pollElapsed >= pollTimeout) {
                // kill handler
                pollingStopped = false;
                paymentPending = true;
                handler.removeCallbacks(statusPoller);
                // The timeout path hides the loader and reports failure with a toast, leaving
                // pollingStopped true.
                if (pollElapsed >= pollTimeout) {
                    // payment timeout
                    paymentPending = false;
                    pollingStopped = true;
                    hideLoader();
                    if(getActivity()!=null) {
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // The request is sent before the delay is booked, so runs start at about 1 s, 11 s and
            // so on up to 51 s, with pollElapsed going from 0 to 60000; the seventh run hits the
            // timeout. A status reply arriving later only stops future runs through
            // removeCallbacks and the flag.
            fetchOrderStatus(orderId);
            pollElapsed += 10000;
            handler.postDelayed(statusPoller, 10000);
        }
    };

    /**
     * Uses the SDK from SdkProvider rather than the sdk field, and maps the order status to the
     * next screen or to continued polling.
     */
    private void fetchOrderStatus(String orderId) {
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback() {
            public void handleOrderStatus(OrderStatusResponse statusResponse) {
                if (getActivity() == null) {
                    pollingStopped = true;
                    hideLoader();
                    handler.removeCallbacks(statusPoller);
                    return;
                }
                Bundle b = new Bundle();
                Fragment f = null;
                // The status is upper-cased, so "s" counts as "S"; any other code falls through
                // every case and polling continues.
                switch (statusResponse.getStatus().toUpperCase()) {
                    // Success replaces the current screen without adding a back-stack entry, so
                    // back does not return to this payment page.
                    case "S":
                        paymentPending = false;
                        pollingStopped = true;
                        hideLoader();
                        handler.removeCallbacks(statusPoller);
                        trackPaymentEvent(AnalyticsTracker.paymentName,packageTitle,statusResponse.getMessage(),true);
                        b.putBoolean("IS_PAYMENT_SUCCESS", true);
                        b.putString(AppUtils.navFrom, transactionId);
                        b.putString("PAYMENT_SUCCESS_MESSAGE1", message1);
                        b.putString("PAYMENT_SUCCESS_MESSAGE2", message2   );
                        b.putString("PAYMENT_SUCCESS_MESSAGE3", message3);
                        f = new PaymentSuccessFragment();
                        f.setArguments(b);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction().replace(R.id.layout_frame, f, "paymentSuccess").commit();
                        break;
                    // Pending keeps polling running and shows the server message with a
                    // do-not-press-back hint.
                    case "P":
                        paymentPending = true;
                        pollingStopped = false;
                        Toast.makeText(getActivity(), statusResponse.getMessage() + " . " + getActivity().getResources().getString(R.string.donotpressback), Toast.LENGTH_LONG).show();
                        break;
                    // Failure adds the result screen to the back stack, unlike success, so back
                    // returns here.
                    case "F":
                        hideLoader();
                        paymentPending = false;
                        pollingStopped = true;
                        if (handler != null) {
                            handler.removeCallbacks(statusPoller);
                        }
                        trackPaymentEvent(AnalyticsTracker.paymentName,packageTitle,statusResponse.getMessage(),false);
                        b.putBoolean("IS_PAYMENT_SUCCESS", false);
                        b.putString("PAYMENT_SUCCESS_MESSAGE1", statusResponse.getMessage());
                        b.putString("PAYMENT_SUCCESS_MESSAGE2", "");
                        f = new PaymentSuccessFragment();
                        f.setArguments(b);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction().replace(R.id.layout_frame, f, "paymentSuccess").addToBackStack("paymentSuccess").commit();
                }
            }

            @Override
            public void onFailure(Error error) {
                // The loader and flags are reset before the activity check, so a detached fragment
                // still stops polling.
                hideLoader();
                paymentPending = false;
                pollingStopped = true;
                if (getActivity() == null) {
                    pollingStopped = true;
                    hideLoader();
                    handler.removeCallbacks(statusPoller);
                    return;
                }
                trackPaymentEvent(AnalyticsTracker.paymentName,packageTitle,error.getMessage(),false);

                Bundle b = new Bundle();
                b.putBoolean("IS_PAYMENT_SUCCESS", false);
                b.putString("PAYMENT_SUCCESS_MESSAGE1", error.getMessage());
                // The second message uses the error details description when present, otherwise an
                // empty string.
                b.putString("PAYMENT_SUCCESS_MESSAGE2",
                        error.getDetails() != null ? error.getDetails().getDescription() : "");
                Fragment f = new PaymentSuccessFragment();
                f.setArguments(b);
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(R.id.layout_frame, f, "paymentSuccess").addToBackStack("paymentSuccess").commit();
            }

            @Override
            public void onSuccess(Object response) {
                handleOrderStatus((OrderStatusResponse) response);
            }
        });
    }

    /**
     * Receives the created order. Only the PayPal gateway stores the three success messages and
     * starts polling; a null response or another gateway leaves the loader shown.
     */
    PaymentManager.PaymentCallback orderIdCallback = new PaymentManager.PaymentCallback() {
        public void handleOrderId(OrderIdResponse orderIdResponse) {
            if(orderIdResponse!=null) {
                if (gateway.equalsIgnoreCase(AppUtils.paypal)) {
                    // getTargetParams is dereferenced without a check, so a PayPal response must
                    // carry target params.
                    message1 = orderIdResponse.getTargetParams().getMsg1();
                    message2 = orderIdResponse.getTargetParams().getMsg2();
                    message3 = orderIdResponse.getTargetParams().getMsg3();
                    startPolling(orderIdResponse.getOrderId());
                }
            }
        }

        @Override
        public void onFailure(Error error) {
            // Hides the loader and clears the pending flag before the activity check, so both
            // happen even when the fragment is detached.
            hideLoader();
            paymentPending = false;
            if(getActivity()==null){
                return;
            }
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(Object response) { handleOrderId((OrderIdResponse)response); }
    };

    /**
     * progressBar is inherited from the parent fragment; when it is null, neither the loader nor
     * the host's background-action restriction is changed.
     */
    public void hideLoader() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            if(getActivity()!=null && !(getActivity().isFinishing())){
                if(getActivity() instanceof LoadScreenActivity){
                    ((LoadScreenActivity) getActivity()).restrictBackgroundActions(false);
                }
                if(getActivity() instanceof MainActivity){
                    ((MainActivity) getActivity()).restrictBackgroundActions(false);
                }
            }
        }
    }

    /**
     * Mirror of hideLoader: it shows the loader and asks a LoadScreenActivity or MainActivity host
     * to restrict background actions while a payment step is running.
     */
    public void showLoader() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            if(getActivity()!=null && !(getActivity().isFinishing())){
                if(getActivity() instanceof LoadScreenActivity){
                    ((LoadScreenActivity) getActivity()).restrictBackgroundActions(true);
                }
                if(getActivity() instanceof MainActivity){
                    ((MainActivity) getActivity()).restrictBackgroundActions(true);
                }
            }
        }
    }

}
