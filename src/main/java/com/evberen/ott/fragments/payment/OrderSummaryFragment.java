/*
 * Shows a summary of the purchase item passed in the fragment arguments and, once the user
 * confirms, asks the payment manager for an order id. The encrypted endpoint is used only when a
 * system feature flag says so. A returned id starts a Handler-driven poll. statusChecker calls
 * checkOrderStatus at fixed intervals, sharing orderId, finished and elapsedMillis with the status
 * callbacks, until a settled status stops it or the timeout hands over to fetchPaymentStatus. A
 * success status replaces the layout frame with PaymentSuccessFragment, and analytics events are
 * sent along the way.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

public class OrderSummaryFragment extends ErrorPageFragment {

    /**
     * Log tag taken from the runtime class name, used by statusChecker's log line.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Read from the "PurchaseItem" parcelable in onCreateView; the summary views, analytics and
     * the success screen all read from it.
     */
    private PaymentsFragment.PurchaseItem purchaseItem;
    private TextView packageNameView, packageDescriptionView, packagePriceView,
            recurrenceView, totalAmountView,freeTrailView, taxesView;
    private AppCompatButton proceedButton;
    private Resources resources;
    private TitleHost titleHost;
    private Bundle arguments;
    /**
     * Shared between statusChecker and the order-status callbacks: a settled or failed status sets
     * it true, and statusChecker resets it to false when it stops.
     */
    public boolean finished = false; // Set to true when condition is met
    /**
     * Polling gives up after elapsedMillis reaches this many milliseconds and then calls
     * fetchPaymentStatus instead of checkOrderStatus.
     */
    private long pollTimeoutMillis = 45000;
    /**
     * Delay between status checks, also added to elapsedMillis on each check, so elapsed time
     * counts scheduled intervals rather than wall-clock time.
     */
    private long pollIntervalMillis = 10000;
    private long elapsedMillis = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * statusChecker and its UI work run on that thread.
     */
    final Handler handler = new Handler();
    private ProgressBar progressBar15;
    /**
     * orderId is set by startPolling and read by both the polling runnable and fetchPaymentStatus;
     * sourceScreen picks the exit path in navigateBack.
     */
    private String orderId = "", sourceScreen = "";

    /**
     * Builds the confirmation text from the package name and the item's display name. The
     * uppercase %S conversion upper-cases each argument, so "Gold" and "Movie" give "Do you want
     * to Subscribe GOLD for MOVIE ? ".
     */
    private void confirmSubscription(final String packageId, String packageName, String gateway, double price) {

        String title = "";

        if (purchaseItem != null)
            title = purchaseItem.displayName;
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("msg2", "");
        dataMap.put("msg1", String.format("Do you want to Subscribe %1$S for %2$S ? ", packageName, title));
        NavigationUtils.showDialog(getActivity(), DialogType.PAYMENT_CONFIRMATION_DIALOG, dataMap,
                new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean selected, int value1, HashMap extrasMap) {
                        // A value1 of 0 from the dialog aborts; any other value goes on to order
                        // creation with the captured arguments.
                        if (value1 == 0)
                            return;
                        startOrderCreation(packageId, packageName, gateway, price);
                    }
                    @Override
                    public void itemClicked(boolean selected, int value1, int value2) {
                    }
                });
    }

    /**
     * The third argument is stored under the plan amount key; startOrderCreation passes the price
     * as text there. A NullPointerException from the tracker is swallowed so the purchase flow
     * continues.
     */
    private void logPurchaseEvent(String purchaseMode, String packageName, String invokeType) {
        try {
            HashMap<String, String> attributeMap = new HashMap<>();
            attributeMap.put(AnalyticsKeys.paymentMode, purchaseMode);
            attributeMap.put(AnalyticsKeys.planName, packageName);
            attributeMap.put(AnalyticsKeys.planAmount, invokeType);

            AnalyticsTracker2.getInstance().trackEventWithAttributes(AnalyticsKeys.subscriptionCompletedEvent, attributeMap);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Blank or null item and status are left out of the attribute map, and a null isSuccess adds
     * no payment status attribute. Duration and type are added only when purchaseItem exists.
     */
    private void trackPaymentScreen(String action, String item, String status, Boolean isSuccess) {
        try {
            HashMap<String, String> attributeValueMap = new HashMap<>();
            if (item != null && item.trim().length() > 0) {
                attributeValueMap.put(AnalyticsTracker.packageNameKey, item);
            }
            Logger2.debug("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + item);

            if (status != null && status.trim().length() > 0) {
                attributeValueMap.put(AnalyticsTracker.reasonName, status);
            }
            if (purchaseItem != null) {
                // getDurationLabel turns the duration code into a localized label; a null code
                // throws inside its switch and is absorbed by the catch below.
                attributeValueMap.put(AnalyticsTracker.packageDurationKey, getDurationLabel(purchaseItem.packageDetails.getDurationCode()));
                attributeValueMap.put(AnalyticsTracker.packageTypeKey, purchaseItem.packageType);
                Logger2.debug("TAG", "#ATTRIBUTE_PACKAGE_DURATION : " + getDurationLabel(purchaseItem.packageDetails.getDurationCode()));
                Logger2.debug("TAG", "#ATTRIBUTE_PACKAGE_TYPE : " + purchaseItem.packageType);
            }
            if (isSuccess != null) {
                attributeValueMap.put(AnalyticsTracker.paymentStatusKey, isSuccess ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);
            }

            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null,
                    null, action, AnalyticsTracker.paymentName, attributeValueMap);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Does nothing before onCreateView has found the progress bar. The cast expects the host to be
     * a LoadScreenActivity, and background actions stay blocked until hideLoading runs.
     */
    public void showLoading() {
        if (progressBar15 != null) {
            progressBar15.setVisibility(View.VISIBLE);
            if (((LoadScreenActivity) getActivity()) != null) {
                ((LoadScreenActivity) getActivity()).restrictBackgroundActions(true);
            }
        }
    }

    /**
     * Mirrors showLoading: hides the bar and lifts the host activity's background restriction.
     */
    public void hideLoading() {
        if (progressBar15 != null) {
            progressBar15.setVisibility(View.GONE);
            if (((LoadScreenActivity) getActivity()) != null) {
                ((LoadScreenActivity) getActivity()).restrictBackgroundActions(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Caches the arguments, resources and title host for later callbacks. The cast throws
     * ClassCastException if the host activity does not implement TitleHost.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        arguments = getArguments();
        resources = activity.getResources();
        titleHost = (TitleHost) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_summary_page, container, false);
        packageNameView = (TextView) view.findViewById(R.id.package_name);
        packageDescriptionView = (TextView) view.findViewById(R.id.package_description);
        packagePriceView = (TextView) view.findViewById(R.id.package_price);
        recurrenceView = (TextView) view.findViewById(R.id.package_Recurance);
        totalAmountView = (TextView) view.findViewById(R.id.total_amount);
        freeTrailView = (TextView) view.findViewById(R.id.free_trail_text);
        taxesView = (TextView) view.findViewById(R.id.taxes);
        proceedButton = view.findViewById(R.id.action_proceed);
        progressBar15 = view.findViewById(R.id.progressBar);

        // The tax line prefers the server-configured message and falls back to the bundled string
        // when configs or its message is null.
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        if (configs != null && configs.getTaxMessage() != null)
            taxesView.setText(configs.getTaxMessage());
        else
            taxesView.setText(resources.getString(R.string.tax_message));

        // Arguments may be set after attach, so they are read again here when onAttach found none.
        if (arguments == null)
            arguments = getArguments();

        if (arguments != null) {
            purchaseItem = arguments.getParcelable("PurchaseItem");
            sourceScreen = arguments.getString(AppUtils.navFrom);
            // Without a purchase item the views keep their layout defaults and the proceed button
            // gets no listener.
            if (purchaseItem != null) {
                final String packageName = purchaseItem.packageName;
                final Double price = purchaseItem.salePrice;
                final String packageId = String.valueOf(purchaseItem.packageId);
                final String gateway = purchaseItem.gatewayCode;
                final String freeTrialText = purchaseItem.freeTrialText;

                packageNameView.setText(packageName);
                // A plain substring replace of every occurrence, so "Movies and Sports" is shown
                // as "Movies - Sports".
                packageDescriptionView.setText(purchaseItem.contentMessage.replace("and", "-"));
                // The Double is concatenated directly, so a currency "X" and price 99 display as
                // "X 99.0".
                packagePriceView.setText(purchaseItem.currency + " " + price);
                recurrenceView.setText(purchaseItem.packageType);

                totalAmountView.setText(purchaseItem.currency + " " + price);

                // The free-trial line is shown only for non-blank trial text, inserted into the
                // pack_free_trail_text format resource.
                if (freeTrialText != null && freeTrialText.trim().length() > 0) {
                    freeTrailView.setText(String.format(getActivity().getResources().getString(R.string.pack_free_trail_text), purchaseItem.freeTrialText));
                    freeTrailView.setVisibility(View.VISIBLE);
                } else {
                    freeTrailView.setVisibility(View.GONE);
                }

                // The listener captures the final locals, so later argument changes do not affect
                // an already bound button.
                proceedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmSubscription(packageId, packageName, gateway, price);

                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the list title and removes any pending statusChecker run so no poll fires after
        // the fragment is gone.
        titleHost.setTitle(resources.getString(R.string.packages));
        if (handler != null)
            handler.removeCallbacks(statusChecker);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the order summary title each time the fragment returns to the foreground.
        titleHost.setTitle(resources.getString(R.string.order_summary));
    }

    /**
     * Ignores a null or empty id. Otherwise it resets the counters and schedules the first check
     * after 1000 ms. Runs then fall at about 1, 11, 21, 31 and 41 s after the call, five checks in
     * all; the sixth run, at elapsed 50000 ≥ 45000, calls fetchPaymentStatus.
     */
    public void startPolling(String orderId1) {
        if (orderId1 != null && orderId1.length() >= 1) {
            elapsedMillis = 0;
            finished = false;
            orderId = orderId1;
            handler.postDelayed(statusChecker, 1000);
        }
    }

    /**
     * Logs the purchase, shows the loader and builds a JSON body with packages, gateway and, when
     * the logged-in user has one, phone_number. A JSONException is ignored, so the request goes
     * out with whatever fields were added.
     */
    public void startOrderCreation(String selectedPackage, String packageName, String gateway, double price) {
        OttLog.error("Purchase ids",selectedPackage);
        logPurchaseEvent(gateway, packageName, "" + price);
        showLoading();
        JSONObject orderIdInputJsonObject = new JSONObject();
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        try {
            orderIdInputJsonObject.put("packages", selectedPackage);
            orderIdInputJsonObject.put("gateway", gateway);
            User loggedInUser = preferenceManager.getLoggedUser();
            if (loggedInUser != null && loggedInUser.getPhoneNumber() != null) {
                orderIdInputJsonObject.put("phone_number", loggedInUser.getPhoneNumber());
            }
        } catch (JSONException e) {

        }

        // Takes the encrypted order-id call only when every link of the system feature chain is
        // present and the payment field equals "true" ignoring case; any missing link falls back
        // to the plain call.
        if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures() != null &&
                preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null
                && preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().
                getFields().getPayment().equalsIgnoreCase("true")) {
            // Both branches feed the same handlers: success goes on to polling and failure to a
            // toast.
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderIdEnc(orderIdInputJsonObject, new PaymentManager.PaymentCallback() {

                @Override
                public void onSuccess(Object respObj) {
                    OrderIdResponse orderIdResponse = (OrderIdResponse) respObj;
                    handleOrderIdResponse(orderIdResponse);
                }

                @Override
                public void onFailure(Error error) {
                    showPaymentError(error);
                }
            });
        } else {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderId(orderIdInputJsonObject, new PaymentManager.PaymentCallback() {

                @Override
                public void onSuccess(Object respObj) {
                    OrderIdResponse orderIdResponse = (OrderIdResponse) respObj;
                    handleOrderIdResponse(orderIdResponse);
                }

                @Override
                public void onFailure(Error error) {
                    showPaymentError(error);
                }
            });
        }
    }

    /**
     * Clears the order-creation loader. A null response starts no polling, and startPolling itself
     * skips a null or empty id.
     */
    private void handleOrderIdResponse(OrderIdResponse response) {
        hideLoading();
        if (response != null) {
            startPolling(response.getOrderId());
        }
    }

    /**
     * Hides the loader first so the host is unblocked even when the fragment is already detached
     * and no toast can be shown.
     */
    private void showPaymentError(Error error) {
        hideLoading();
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    // Polls the order status until it is settled or the timeout has elapsed
    private final Runnable statusChecker = new Runnable() {
        // Each run either stops, falls back to the gateway status, or checks once and reschedules
        // itself.
        @Override
        public void run() {
            OttLog.error(tag, "checking order status " + elapsedMillis);
            // A detached fragment ends polling at once, without any fallback status query.
            if (getActivity() == null) {
                finished = true;
                hideLoading();
                handler.removeCallbacks(statusChecker);

                return;
            }

            // Stops on either condition, but only the timeout leads to fetchPaymentStatus. A
            // finished flag set by a failed status request just ends polling quietly.
            if (finished || elapsedMillis >= pollTimeoutMillis) {
                finished = false;
                handler.removeCallbacks(statusChecker);

                if (elapsedMillis >= pollTimeoutMillis) {
                    finished = true;
                    fetchPaymentStatus();
                }
            } else {
                // The check is asynchronous; its callback may set finished, which this runnable
                // reads on its next run one interval later.
                checkOrderStatus(orderId);
                elapsedMillis += pollIntervalMillis;
                handler.postDelayed(this, pollIntervalMillis);
            }
        }
    };

    /**
     * Shows the loader on every check. The pending branch leaves it visible, so it stays up across
     * repeated checks.
     */
    private void checkOrderStatus(String orderId) {
        showLoading();
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback() {

            @Override
            public void onSuccess(Object respObj) {
                OrderStatusResponse orderStatusResponse = (OrderStatusResponse) respObj;
                if (getActivity() == null) {
                    finished = true;
                    hideLoading();
                    handler.removeCallbacks(statusChecker);
                    return;
                }
                // S: success, P: pending, F: failed
                switch (orderStatusResponse.getStatus().toUpperCase()) {
                    // Settled: stops polling, tracks success and replaces the layout frame with
                    // the success screen, passing the start time, reference id and purchased item.
                    case "S":
                        hideLoading();
                        finished = true;
                        if (handler != null)
                            handler.removeCallbacks(statusChecker);
                        trackPaymentScreen(AnalyticsTracker.paymentStatusKey, purchaseItem.packageName, "", true);
                        Bundle legalBundle = new Bundle();
                        legalBundle.putLong("StartTime", orderStatusResponse.getStartTime());
                        legalBundle.putString("referenceId", orderStatusResponse.getReferenceId());
                        legalBundle.putParcelable("purchasedItem", purchaseItem);

                        Fragment layFrag = new PaymentSuccessFragment();
                        layFrag.setArguments(legalBundle);
                        // commitAllowingStateLoss lets the replace go through even if the activity
                        // state has already been saved while waiting for the callback.
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.layout_frame, layFrag, "paymentSuccess").commitAllowingStateLoss();
                        break;
                    case "P":
                        // Keeps polling; statusChecker's own reschedule drives the next check.
                        finished = false;
                        Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    case "F":
                        // Failure stops polling and sends the server message both to analytics as
                        // the reason and to the user as a toast.
                        hideLoading();
                        finished = true;
                        if (handler != null)
                            handler.removeCallbacks(statusChecker);
                        trackPaymentScreen(AnalyticsTracker.paymentStatusKey, purchaseItem.packageName, orderStatusResponse.getMessage(), false);
                        Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    // An unrecognised status leaves finished unchanged, so polling continues as
                    // scheduled.
                    default:

                        break;
                }
            }

            // A failed request marks polling finished, so the next statusChecker run stops without
            // a fallback query unless the timeout was also reached.
            @Override
            public void onFailure(Error error) {
                hideLoading();
                finished = true;
                if (getActivity() == null) {
                    finished = true;
                    hideLoading();
                    handler.removeCallbacks(statusChecker);
                    return;
                }

                Toast.makeText(getActivity(), R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps single-letter codes in either case and the half-yearly code in three spellings to
     * string resources; any other code, such as "hY", is returned unchanged.
     */
    private String getDurationLabel(String durationCode) {
        switch (durationCode) {
            case "D":
            case "d":
                return getString(R.string.daily);
            case "W":
            case "w":
                return getString(R.string.weekly);
            case "M":
            case "m":
                return getString(R.string.montly);
            case "Y":
            case "y":
                return getString(R.string.yearly);
            case "Hy":
            case "HY":
            case "hy":
                return getString(R.string.halfyearly);

            default:
                return durationCode;

        }
    }

    /**
     * Fallback after the poll timeout: asks for the payment status by order id and gateway. A
     * returned status is shown and the host stack is closed; errors only show a toast.
     */
    private void fetchPaymentStatus() {
        if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPaymentStatus(orderId, purchaseItem.gatewayCode, new PaymentManager.PaymentCallback() {
                @Override
                public void onSuccess(Object object) {
                    String status = (String) object;
                    hideLoading();
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(), status, Toast.LENGTH_LONG).show();
                    ((LoadScreenActivity) getActivity()).popAllAndFinish();
                }

                @Override
                public void onFailure(Error error) {
                    hideLoading();
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // When the SDK accessor returns null, the user gets a generic unsuccessful message
            // instead.
            hideLoading();
            if (getActivity() == null)
                return;
            Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Purchases started from details or payment screens finish the activity with RESULT_OK or 12.
     * Otherwise the back stack is popped only when it holds more than one entry, so the last entry
     * stays.
     */
    public void navigateBack() {
        // The result code tells the calling screen where the purchase was started from
        if (sourceScreen.equalsIgnoreCase(AppUtils.navFromDetails)) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }else if (sourceScreen.equalsIgnoreCase(AppUtils.navFromPayment)) {
            getActivity().setResult(12);
            getActivity().finish();
        } else {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }
}
