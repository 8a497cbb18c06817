/*
 * Shows the payment gateways passed in the fragment arguments as a column of buttons, under a plan
 * header, an optional billing-date subtitle and comma-separated payment instructions, and sends a
 * tapped gateway to its card or PayPal screen. onCreateView reads the arguments into fields,
 * copies the gateway list into supportedGateways and then calls populateGatewayViews to build the
 * buttons and instruction rows. A PayPal order result goes to startStatusPolling, which runs
 * statusPoller on the shared Handler. Each run calls fetchOrderStatus until a final status, an
 * error, a detached activity or the 60-second budget ends it. The polling flags, orderId and the
 * three success messages are shared by these callbacks and are read when the result screen is
 * built.
 */
package com.evberen.ott.fragments.payment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import analytics2.AnalyticsTracker;
import app.callbacks.TitleHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentGatewayFragment2 extends ErrorPageFragment {

    /**
     * Title host supplied by the activity in onAttach; the cast there requires every host activity
     * to implement TitleHost.
     */
    private TitleHost listener;

    private OttSDK sdk;
    private Activity hostActivity;
    private String logTag = PaymentGatewayFragment2.class.getCanonicalName();
    private TextView titleView;
    private Resources hostResources;
    /**
     * Raw copy of the parcelable gateway list from the arguments; its items are cast one by one
     * into supportedGateways.
     */
    private List gatewayList = new ArrayList();
    /**
     * Gateways in display order; a button's view id is its index here, and the click handler uses
     * that id to look the gateway up again.
     */
    private List supportedGateways = new ArrayList();
    String planId = "";
    String packageName = "";
    /**
     * Trial expiry timestamp from the arguments; the subtitle appears only when it is above zero.
     */
    private long nextBillingDate = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; statusPoller is scheduled and removed only through this instance.
     */
    final Handler handler = new Handler();
    private Bundle bundleArgs;
    private TextView subtitleView;
    /**
     * Compared against AppUtils.paypal in onOrderCreated and sent as the gateway attribute in
     * analytics.
     */
    private String gatewayCode = "";
    private String currencyCode = "";
    private String sourceScreen = "";
    private String planType = "";
    private String planTitle = "";
    private String billingPeriod = "";
    private LinearLayout featuresLayout, gatewayButtonsLayout;
    private int selectedIndex = -1;

    // Gateway Polling Related Flags
    public boolean pollingStopped = false;   // Global flag to control polling
    /**
     * True while an order is treated as still pending. The poller, the status callback and the
     * failure callbacks set and clear it.
     */
    public boolean paymentPending = false;
    /**
     * Polling budget. With 10-second steps starting at zero, fetches happen at elapsed 0, 10k,
     * 20k, 30k, 40k and 50k. The seventh run sees 60,000 >= 60,000 and stops, so an order gets six
     * status checks.
     */
    private long pollTimeoutMs = 60_000;  // Stop polling after 60seconds
    private long pollElapsedMs = 0;      // Time tracker for polling
    /**
     * Order being polled; startStatusPolling sets it, and statusPoller reads it on each run.
     */
    private String orderId = "";
    /**
     * PayPal target-params messages captured when the order is created, and passed to the success
     * screen.
     */
    private String successMessage1 = "", successMessage2 = "", successMessage3 = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the SDK instance and the host resources, and casts the context to TitleHost; a
        // host that does not implement it throws ClassCastException here.
        sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        hostActivity = this.getActivity();
        hostResources = context.getResources();
        listener = (TitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_new_gateways, container, false);
        bindViews(view);
        titleView = view.findViewById(R.id.headerTitle);
        subtitleView = view.findViewById(R.id.headerSubTitle);
        featuresLayout = view.findViewById(R.id.features_layout);
        gatewayButtonsLayout = view.findViewById(R.id.gateway_buttons_layout);
        bundleArgs = getArguments();
        // Clears earlier entries so that a recreated view does not append the same gateways twice.
        if (gatewayList != null) {
            gatewayList.clear();
        }
        if (bundleArgs != null) {
            if (bundleArgs.containsKey(AppUtils.gatewayListKey)) {
                // Fills each plan field only when its key is present, so a missing key leaves the
                // field's empty-string or zero default.
                gatewayList.addAll(bundleArgs.getParcelableArrayList(AppUtils.gatewayListKey));
            }
            if (bundleArgs.containsKey(AppUtils.purchaseIds)) {
                planId = bundleArgs.getString(AppUtils.purchaseIds);
            }
            if (bundleArgs.containsKey(AppUtils.purchasedPackages)) {
                packageName = bundleArgs.getString(AppUtils.purchasedPackages);
            }
            if (bundleArgs.containsKey(AppUtils.purchaseFreeTrialExpiry)) {
                nextBillingDate = bundleArgs.getLong(AppUtils.purchaseFreeTrialExpiry);
            }
            if (bundleArgs.containsKey(AppUtils.currency)) currencyCode = bundleArgs.getString(AppUtils.currency);
            if (bundleArgs.containsKey(AppUtils.navFrom)) sourceScreen = bundleArgs.getString(AppUtils.navFrom);
            if (bundleArgs.containsKey(AppUtils.paymentType)) planType = bundleArgs.getString(AppUtils.paymentType);
            if (bundleArgs.containsKey(AppUtils.purchasePackType)) planTitle = bundleArgs.getString(AppUtils.purchasePackType);
            if (bundleArgs.containsKey(AppUtils.purchaseDuration)) billingPeriod = bundleArgs.getString(AppUtils.purchaseDuration);

            // Rebuilds supportedGateways from gatewayList, casting each item to SupportedGateway,
            // then shows the first gateway's description as the header title.
            int gstSize = gatewayList.size();
            if (supportedGateways != null) {
                supportedGateways.clear();
            }
            for (int i = 0; i < gstSize; i++) {
                supportedGateways.add((com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway) gatewayList.get(i));
            }
            titleView.setText(((com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway) supportedGateways.get(0)).getDescription());
        }
        if (nextBillingDate > 0) {
            // Formats the expiry as month/day into the string resource, then colours white the
            // text from just after the six letters of the first "before" up to one character
            // before the first "to".
            String subtitleText = String.format(getResources().getString(R.string.cancel_before_not_be_charged), DateTimeUtils.formatTimestamp(nextBillingDate + "", "M/d"));
            Spannable word = new SpannableString(subtitleText);
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)), word.toString().indexOf("before") + 6, word.toString().indexOf("to") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subtitleView.setText(word);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // Builds the buttons and rows only after the arguments have filled supportedGateways.
        populateGatewayViews();
        return view;
    }

    /**
     * Builds one analytics event for the payment screen. Package name and reason are added only
     * when non-blank, the status key only when status is non-null (true maps to success, false to
     * failure), and the duration goes through getBillingPeriodLabel.
     */
    private void sendPaymentAnalytics(String eventAction, String packageName, String message, Boolean status) {
        try {
            HashMap<String, String> params = new HashMap<>();
            if (packageName != null && !packageName.trim().isEmpty()) {
                params.put(AnalyticsTracker.packageNameKey, packageName);
            }
            Logger2.logDebug("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packageName);
            if (message != null && !message.trim().isEmpty()) {
                params.put(AnalyticsTracker.reasonName, message);
            }
            params.put(AnalyticsTracker.packageDurationKey, getBillingPeriodLabel(billingPeriod));
            params.put(AnalyticsTracker.packageTypeKey, planTitle);
            params.put(AnalyticsTracker.paymentTypeKey, planType);
            params.put(AnalyticsTracker.paymentGatewayKey, gatewayCode);
            if (status != null){
                params.put(AnalyticsTracker.paymentStatusKey, status ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);
            }
            AnalyticsTracker.getInstance().logEventWithAttributes(
                    ScreenType.PAYMENTS, null, null, null,
                    eventAction, sourceScreen, params
            );
        } catch (NullPointerException e) {
        }
    }

    /**
     * Order-creation callback. onSuccess casts the result to OrderIdResponse and passes it to
     * onOrderCreated, and onFailure reports the error in a toast.
     */
    private PaymentManager.PaymentCallback paymentCallback = new PaymentManager.PaymentCallback() {

        public void onOrderCreated(OrderIdResponse orderIdResponse) {
            // Acts only when the response is non-null and gatewayCode matches PayPal
            // case-insensitively. It saves the three target messages before polling starts, so
            // they are ready when a success status arrives.
            if (orderIdResponse != null && gatewayCode.equalsIgnoreCase(AppUtils.paypal)) {
                successMessage1 = orderIdResponse.getTargetParams().getMsg1();
                successMessage2 = orderIdResponse.getTargetParams().getMsg2();
                successMessage3 = orderIdResponse.getTargetParams().getMsg3();
                startStatusPolling(orderIdResponse.getOrderId());
            }
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            hideLoadingView();
            // Clears the pending state before the activity check, so the flag is reset even when
            // no toast can be shown.
            paymentPending = false;
            if (getActivity() == null)
                return;
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(Object data) {
            onOrderCreated((OrderIdResponse) data);
        }
    };

    // Handler to start polling status every 10 seconds after 1 second
    public final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            OttLog.error(logTag, "checking order status " + pollElapsedMs + "");
            // With no activity there is nothing to update, so polling is marked stopped, the
            // loader is hidden and any queued run is removed.
            if (getActivity() == null) {
                pollingStopped = true;
                paymentPending = false;
                hideLoadingView();
                handler.removeCallbacks(statusPoller);
                return;
            }
            // Both exits remove queued runs and return without posting again. An early stop leaves
            // pollingStopped false and paymentPending true, while a timeout sets them the other
            // way, hides the loader and shows the unsuccessful-payment toast.
            if (pollingStopped || pollElapsedMs >= pollTimeoutMs) {
                pollingStopped = false;
                paymentPending = true;
                handler.removeCallbacks(statusPoller);
                if (pollElapsedMs >= pollTimeoutMs) {
                    paymentPending = false;
                    pollingStopped = true;
                    hideLoadingView();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            fetchOrderStatus(orderId); // Perform order status check
            // The elapsed counter grows by the reschedule delay, not by wall-clock time, so the
            // budget counts runs (10 seconds each).
            pollElapsedMs += 10_000;   // Increase time counter
            handler.postDelayed(statusPoller, 10_000);  // Reschedule next poll
        }
    };

    /**
     * Ignores null or empty ids. Otherwise it resets the elapsed counter and stop flag, saves the
     * id for statusPoller, and makes the first check one second later.
     */
    public void startStatusPolling(String orderId) {
        if (orderId != null && orderId.length() >= 1) {
            pollElapsedMs = 0;   // Reset timer
            pollingStopped = false;  // Ensure polling is active
            this.orderId = orderId;
            handler.postDelayed(statusPoller, 1_000);  // Start polling after 1 second
        }
    }

    private void fetchOrderStatus(String orderId) {
        // Gets the payment manager through SdkProvider for each request. onSuccess casts the
        // result to OrderStatusResponse and passes it on to onStatusResponse.
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback() {

            // Upper-cases the status before switching, so "s", "p" and "f" match as well. Any
            // other value matches no case, and polling simply continues on its schedule.
            public void onStatusResponse(OrderStatusResponse response) {
                // Safety check: Activity no longer available
                if (getActivity() == null) {
                    pollingStopped = true;
                    hideLoadingView();
                    handler.removeCallbacks(statusPoller);
                    return;
                }
                Bundle paymentBundle = new Bundle();
                switch (response.getStatus().toUpperCase()) {
                    // Success: stops polling, logs a successful payment, and replaces the frame
                    // with the result screen carrying the source screen and the three saved PayPal
                    // messages. This transaction is not added to the back stack.
                    case "S":
                        paymentPending = false;
                        pollingStopped = true;

                        hideLoadingView();
                        if (handler != null) handler.removeCallbacks(statusPoller);
                        sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, response.getMessage(), true);

                        paymentBundle.putBoolean("IS_PAYMENT_SUCCESS", true);
                        paymentBundle.putString(AppUtils.navFrom, sourceScreen);
                        paymentBundle.putString("PAYMENT_SUCCESS_MESSAGE1", successMessage1);
                        paymentBundle.putString("PAYMENT_SUCCESS_MESSAGE2", successMessage2);
                        paymentBundle.putString("PAYMENT_SUCCESS_MESSAGE3", successMessage3);

                        Fragment paymentSuccessFragment = new PaymentSuccessFragment();
                        paymentSuccessFragment.setArguments(paymentBundle);
                        // commitAllowingStateLoss lets this asynchronous callback commit even if
                        // the activity has already saved its state.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, paymentSuccessFragment, "paymentSuccess").commitAllowingStateLoss();
                        break;
                    // Pending: keeps the polling flags active and tells the user not to press
                    // back. The next run was already posted by statusPoller.
                    case "P":
                        paymentPending = true;
                        pollingStopped = false;

                        Toast.makeText(getActivity(), response.getMessage() + " . " + getActivity().getResources().getString(R.string.donotpressback), Toast.LENGTH_LONG).show();
                        break;
                    // Failure: stops polling, logs a failed payment with the server message, and
                    // shows the result screen in failure mode. Unlike the success path, it adds
                    // the screen to the back stack under "paymentSuccess".
                    case "F":
                        hideLoadingView();
                        paymentPending = false;
                        pollingStopped = true;
                        if (handler != null) handler.removeCallbacks(statusPoller);
                        sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, response.getMessage(), false);

                        paymentBundle.putBoolean("IS_PAYMENT_SUCCESS", false);
                        paymentBundle.putString("PAYMENT_SUCCESS_MESSAGE1", response.getMessage());
                        paymentBundle.putString("PAYMENT_SUCCESS_MESSAGE2", "");
                        Fragment paymentSuccessFragment1 = new PaymentSuccessFragment();
                        paymentSuccessFragment1.setArguments(paymentBundle);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, paymentSuccessFragment1, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();
                        break;
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                hideLoadingView();
                paymentPending = false;
                pollingStopped = true;
                // The flags and loader are updated before this check, so they are reset even when
                // the activity is gone and no screen can be shown.
                if (getActivity() == null) {
                    pollingStopped = true;
                    hideLoadingView();
                    handler.removeCallbacks(statusPoller);
                    return;
                }
                sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);

                Bundle paymentFailBundle = new Bundle();
                paymentFailBundle.putBoolean("IS_PAYMENT_SUCCESS", false);
                paymentFailBundle.putString("PAYMENT_SUCCESS_MESSAGE1", error.getMessage());
                paymentFailBundle.putString("PAYMENT_SUCCESS_MESSAGE2", error.getDetails() != null ? error.getDetails().getDescription() : "");
                Fragment paymentSuccessFragment = new PaymentSuccessFragment();
                paymentSuccessFragment.setArguments(paymentFailBundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, paymentSuccessFragment, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();
            }

            @Override
            public void onSuccess(Object data) {
                onStatusResponse((OrderStatusResponse) data);
            }
        });
    }

    /**
     * Acts only when the progress bar exists. It hides the bar and, for a live LoadScreenActivity
     * or MainActivity host, lifts the block on background actions that was set while payment was
     * in progress.
     */
    public void hideLoadingView() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getActivity() instanceof LoadScreenActivity)
                    ((LoadScreenActivity) getActivity()).restrictBackgroundActions(false);
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).restrictBackgroundActions(false);
            }
        }
    }

    /**
     * Maps billing-period codes to localized labels; for example "hy" gives the half-yearly
     * string. Only the listed casings match (there is no "hY"), and any other value, such as "Q",
     * is returned unchanged.
     */
    private String getBillingPeriodLabel(String value) {
        switch (value) {
            case "m":
            case "M":
                return getString(R.string.montly);
            case "W":
            case "w":
                return getString(R.string.weekly);
            case "D":
            case "d":
                return getString(R.string.daily);
            case "Y":
            case "y":
                return getString(R.string.yearly);
            case "HY":
            case "Hy":
            case "hy":
                return getString(R.string.halfyearly);
            default:
                return value;
        }
    }

    public void populateGatewayViews() {

        int size = supportedGateways.size();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams with a 15dp top margin is shared by every button and every instruction
        // row.
        params.topMargin = (int) getResources().getDimension(R.dimen.dimen15dp);

        // create a button for each supported gateway
        for (int i = 0; i < size; i++) {
            AppCompatButton tv = new AppCompatButton(getActivity());
            tv.setText(((com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway) supportedGateways.get(i)).getName());
            tv.setAllCaps(false);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundColor(getResources().getColor(R.color.package_button_bg_color));
            // The id equals the list index, so in onClick, view.getId() selects the same gateway
            // that labels the button.
            tv.setId(i);
            tv.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.poppins_regular), Typeface.NORMAL);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_right_ll), null);
            tv.setPadding((int) getResources().getDimension(R.dimen.dimen25dp), (int) getResources().getDimension(R.dimen.dimen15dp),
                    (int) getResources().getDimension(R.dimen.dimen20dp), (int) getResources().getDimension(R.dimen.dimen15dp));
            tv.setGravity(Gravity.START);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes the chosen code into the fragment's own arguments bundle and passes
                    // that bundle on. Braintree opens the card screen and PayPal opens the PayPal
                    // screen; any other code is stored but causes no navigation.
                    Bundle bundle = getArguments();
                    bundle.putString(AppUtils.selectedGateway, ((com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway) supportedGateways.get(view.getId())).getCode());
                    if (((com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway) supportedGateways.get(view.getId())).getCode().equalsIgnoreCase(AppUtils.braintree)) {
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.CARDPAYMENT, bundle);
                    }
                    if (((com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway) supportedGateways.get(view.getId())).getCode().equalsIgnoreCase(AppUtils.paypal)) {
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.PAYPAL_PAYMENT, bundle);
                    }
                }
            });
            gatewayButtonsLayout.addView(tv, params);
        }

        // A single logo URL from the SDK configs is reused for every instruction row.
        String image = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getImageUrlForPaymentInstructions();

        String instruction;
        Configs config = OTTApplication.getLanguageConfig();
        // Uses the language config's instructions only when the config-instructions flag is on,
        // the multilingual list is loaded and the config and its text are non-null. Otherwise it
        // falls back to the SDK configs.
        if (AppConfig.useConfigInstructions && OTTApplication.multilingualConfigList != null && config != null && config.getInstructionsForPayment() != null) {
            instruction = config.getInstructionsForPayment();
        } else {
            Logger2.log("testcase2", "text " + SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getInstructionsForPayment());
            instruction = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getInstructionsForPayment();
        }
        // Each comma-separated piece becomes one row. For example, "Call A, Call B" gives two
        // rows, with the texts trimmed to "Call A" and "Call B".
        String[] listPhone = instruction.split(",");
        final int len = listPhone.length;

        // Creates one Glide request manager and one catalog manager before the loop, and every
        // row's logo uses them.
        RequestManager requestManager = Glide.with(getActivity());
        MediaCatalogManager mediaCatalogManager = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext());
        // Each row is a horizontal, centred LinearLayout with the logo first and the instruction
        // text to its right.
        for (int i = 0; i < len; i++) {
            LinearLayout ll = new LinearLayout(getActivity());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(params);
            ll.setGravity(Gravity.CENTER);
            ll.addView(createPaymentLogoView(
                    image, getActivity(),
                    mediaCatalogManager,
                    requestManager));
            ll.addView(createInstructionView(listPhone[i], getActivity()));
            featuresLayout.addView(ll);
        }
    }

    private View createInstructionView(final String featureText, final Activity activity) {

        TextView textView = new TextView(activity);
        // Weight 1 lets the text fill the row width left after the fixed-size logo; the 30-pixel
        // left padding separates it from the image.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(featureText.trim());
        textView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));
        textView.setPadding(30, 0, 0, 0);
        textView.setTextSize(14f);
        return textView;
    }

    /**
     * Builds a 20dp-square image view and has Glide load the catalog manager's absolute path for
     * the given image into it.
     */
    private View createPaymentLogoView(final String featureImagePath, final Activity activity, MediaCatalogManager mediaCatalogManager, RequestManager requestManager) {

        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dimen20dp),
                (int) getResources().getDimension(R.dimen.dimen20dp));
        imageView.setLayoutParams(layoutParams);
        requestManager.load(mediaCatalogManager.getImageAbsolutePath(featureImagePath)).into(imageView);
        return imageView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
