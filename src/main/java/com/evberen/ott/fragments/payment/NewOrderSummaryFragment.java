/*
 * Shows an order summary for one or more packages, lets the user apply a coupon or redeem a
 * voucher, and drives payment through in-app billing, Razorpay or a Stripe screen. Launch
 * arguments read in onAttach feed the requests, and applyCoupon fetches the summary (first with an
 * empty code when the view is built) and fills the price views. The proceed button hands off to
 * the billing view model. Its callbacks either verify a store purchase with the server or, given
 * an alternative-billing token, create a Razorpay order. An order response then opens checkout
 * when a capture step is required, or polls the order status every ten seconds for up to a minute.
 * Outcomes end on PaymentSuccessFragment, a toast or the voucher failure dialog, and most are
 * logged to analytics.
 */
package com.evberen.ott.fragments.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.callbacks.ActionCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ott.vodafoneplay.R;
import com.razorpay.Checkout;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.InAppType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.models.IapPurchaseData;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.OrderSummaryResponse;
import com.evberen.ottsdk.model.payments.RedeemStatus;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import analytics2.AnalyticsTracker;
import billing.BillingViewModel;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives billing callbacks as the InAppStatusListener passed to launchPurchaseFlow:
 * verifyPayment, onAlternativeBillingTokenReceived and onPaymentFinished. The Razorpay callbacks
 * onPaymentSuccess and onPaymentError are public methods of this class.
 */
public class NewOrderSummaryFragment extends ErrorPageFragment implements InAppStatusListener {

    private String logTag = NewOrderSummaryFragment.class.getCanonicalName();
    /**
     * Where the user came from. handleBack uses it to choose between finishing the activity and
     * popping the back stack, and the result screen receives it under navFrom.
     */
    private String entryType = "";
    /**
     * Selects the order path in processPlanPurchase: change plan, add plan, upgrade (refused with
     * a toast) or, for any other value, a new order.
     */
    private String planAction = "";
    /**
     * Read from the purchaseDuration argument and sent to analytics as the package type; also
     * forwarded under the same key in the payment extras.
     */
    private String pageSource = "";
    /**
     * Package ids sent as the packages field of the summary, order, voucher and in-app
     * verification requests.
     */
    private String packageIds = "";
    private String packageName = "";
    /**
     * Period code such as M or Y. getPeriodLabel turns it into display text for analytics.
     */
    private String billingPeriod = "";
    /**
     * Starts from the arguments and is overwritten by handleOrderIdResponse with the server's
     * currency before being forwarded in the payment extras.
     */
    private String currency = "";
    /**
     * Gateway named in the arguments and sent with summary and order requests.
     * handleOrderIdResponse opens the Stripe screen when it equals stripe, ignoring case, and
     * Razorpay checkout otherwise.
     */
    private String gateway = "";
    /**
     * Coupon sent with order id requests. applyCoupon stores the typed code and replaces it with
     * the server's code when the coupon is accepted.
     */
    private String couponCode = "";
    /**
     * When present, Razorpay checkout shows this item's title, description and optional image
     * instead of the app name and subscription text.
     */
    private HashMap movieDetails;
    /**
     * Read from the purchaseValue argument and forwarded unchanged in the payment extras; the
     * displayed total comes from the server instead.
     */
    private Double amount = 0.0;
    private Long planId = 0L;

    /**
     * Boxed, so it stays null when the arguments lack the key. It is formatted into the Razorpay
     * subscription description and forwarded in the payment extras.
     */
    private Long startDate;
    private TextView planLabel;

    private CardView planCardView, voucherCardView;

    private TextView packageNameView, couponCodeView, packagePriceView, couponSuccessTextView;
    private TextView promoSuccessView, discountAmountView, promoAmountView, havePromoTextView, inclTaxView;
    private LinearLayout promoTextLayout, promoLayout;
    private AppCompatButton promoApplyButton;
    private EditText couponEditText;
    private BottomRenderingDialogFragment paymentDialog;
    private ImageView infoImage, clearTextImage;
    /**
     * Tax details from the last successful summary response. The tax info dialog shows it, and it
     * is null until a summary has arrived.
     */
    private OrderSummaryResponse.TaxInfo taxInfo;

    private TextView totalAmountView;
    private TextView promoHintView;
    private AppCompatButton proceedButton;
    private ImageView statusImage;
    private ProgressBar progressBar13;
    LinearLayout couponSuccessLayout, totalDiscountLayout;
    /**
     * Server order id, set by handleOrderIdResponse and by startOrderStatusPolling. The Razorpay
     * callbacks report against it, and onPaymentSuccess ignores the callback while it is empty.
     */
    private String orderId = "";
    /**
     * Set from the order response. When non-empty it takes precedence over the subscription id,
     * both in the checkout options and in onPaymentSuccess. It is cleared in onCreate, and a
     * response without the id keeps the earlier value.
     */
    private String razorpayOrderId = "";
    /**
     * Last SKU read from configuration by getSelectedSku. getSkuType compares against this field,
     * so it has to be refreshed first.
     */
    String selectedSku = "";

    /**
     * Passed to launchPurchaseFlow. The shown code leaves it at zero.
     */
    private int attemptCount = 0;
    
    /**
     * Razorpay subscription id from the order response. It is used only when razorpayOrderId is
     * empty.
     */
    private String razorpaySubscriptionId = "";

    private String currentPlanId = "";
    /**
     * Created lazily by applyCoupon with this fragment's activity. The other requests use the
     * instance from SdkProvider instead.
     */
    private OttSDK ottSdk;
    /**
     * Shared by statusPoller and the order status callbacks. A final S or F status, or a failed
     * status request, sets it so the next tick ends the loop, and a P status keeps it false.
     */
    public boolean isPollingStopped = true;
    /**
     * Polling budget of 60 000 ms. Each tick adds 10 000 ms to elapsedPollMs, so at most six
     * status requests go out before the timeout toast.
     */
    private long pollTimeoutMs = 1000 * 60;
    /**
     * Counts scheduled waits, not wall time. startOrderStatusPolling resets it to zero and each
     * tick raises it by 10 000.
     */
    private long elapsedPollMs = 0L;
    private TitleHost titleListener;
    private boolean canSubmit = true;
    /**
     * Built with the no-argument constructor, so statusPoller runs on the looper of the thread
     * that constructs the fragment.
     */
    final android.os.Handler pollHandler = new android.os.Handler();
    /**
     * Client secret from the order response, forwarded in the payment extras under
     * paymentClientId.
     */
    private String clientSecret = "";
    
    // true while the voucher dialog is open
    private boolean isPaymentInProgress = false;

    /**
     * Shared by the promo link, clear icon, apply button, info icon and proceed button. Each
     * accepted tap clears the activity's clickable flag and schedules its re-enable 500 ms later,
     * so further taps in that window are dropped.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Casts without a check, so the fragment must be hosted by LoadScreenActivity.
            final LoadScreenActivity activity = (LoadScreenActivity) getActivity();
            if(activity.clickable){
                activity.clickable=false;
                activity.handler.postDelayed(activity.clickReenableRunnable, 500);
                switch (view.getId()) {
                    // Opens the coupon entry row and hides the earlier result row and promo
                    // amount.
                    case R.id.havePromoText:
                        havePromoTextView.setVisibility(View.GONE);
                        promoLayout.setVisibility(View.VISIBLE);
                        promoHintView.setVisibility(View.VISIBLE);
                        promoApplyButton.setVisibility(View.VISIBLE);
                        promoTextLayout.setVisibility(View.GONE);
                        promoAmountView.setVisibility(View.GONE);
                        break;
                    // Returns the coupon UI to its starting state and reloads the summary with an
                    // empty coupon, which also clears couponCode.
                    case R.id.clear_text_img:
                        activity.hideKeyBoard(view);
                        couponEditText.setEnabled(true);
                        couponEditText.getText().clear();
                        promoSuccessView.setText("");
                        statusImage.setImageDrawable(null);
                        havePromoTextView.setVisibility(View.VISIBLE);
                        promoLayout.setVisibility(View.GONE);
                        promoHintView.setVisibility(View.GONE);
                        promoTextLayout.setVisibility(View.GONE);
                        couponEditText.setVisibility(View.VISIBLE);
                        promoApplyButton.setVisibility(View.VISIBLE);
                        couponSuccessLayout.setVisibility(View.GONE);
                        totalDiscountLayout.setVisibility(View.GONE);
                        applyCoupon("");
                        break;
                    // Sends only a trimmed, non-blank code. Blank input shows an inline error and
                    // sends no request.
                    case R.id.promoApplyBtn:
                        activity.hideKeyBoard(view);
                        // Shows the result row first, so either the server reply or the
                        // blank-input error has a place to appear.
                        promoTextLayout.setVisibility(View.VISIBLE);
                        if (couponEditText.getText() != null && couponEditText.getText().toString().trim().length() > 0) {
                            applyCoupon(couponEditText.getText().toString().trim());
                        }else {
                            promoSuccessView.setText("Please enter valid coupon");
                            promoSuccessView.setTextColor(getResources().getColor(R.color.errorcolor1));
                            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                            
                        }
                        break;
                    case R.id.info_img:
                        // The debounce above has just cleared the click flag. Its 500 ms re-enable
                        // runs before the 2 s one posted here, so taps come back after 500 ms.
                        if (!activity.isClicked()) {
                            activity.setClicked(false);
                            activity.handler.postDelayed(activity.clickReenableRunnable, 2000);
                            // The dialog receives the TaxInfo from the last summary, which is null
                            // until applyCoupon has succeeded once.
                            HashMap map =new HashMap();
                            map.put("TaxInfo", taxInfo);
                            NavigationUtils.showDialog(getActivity(), DialogType.TAX_INFO_DIALOG,
                                    map, new ItemClickListener() {
                                        @Override
                                        public void itemClicked(boolean isItemClicked, int position, int totalItems) {
                                            
                                        }

                                        @Override
                                        public void itemClicked(boolean isItemClicked, int position, HashMap hashMap) {

                                        }
                                    });
                        }
                        break;

                    case R.id.action_proceed:
                        // The progress bar covers only the hand-off to the billing flow. A timer
                        // hides it, independent of the billing result.
                        showProgress();

                        // Hide the progress indicator
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Posted to the main looper, so the hide runs on the UI thread after 3000
                        // ms even while the purchase flow is still open.
                        handler.postDelayed( ()-> hideProgressAfterDelay(), 3000 );

                        // Java evaluates arguments left to right, so getSelectedSku refreshes
                        // selectedSku before getSkuType reads it; swapping them would classify a
                        // stale SKU. Results come back through this fragment as the listener.
                        viewModel.launchPurchaseFlow(getActivity(), NewOrderSummaryFragment.this, getSelectedSku(),
                                getSkuType(), attemptCount, "", "");

                        break;

                }
            }
        }
        
        private void hideProgressAfterDelay() {
            hideProgress();
        }
    };


    /**
     * Assigned in onActivityCreated, so the proceed button and getSkuType need the activity to
     * have been created.
     */
    BillingViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the billing state lives as long as the fragment does.
        viewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
    }

    @Override
    public void onAlternativeBillingTokenReceived(String token) {
        showPaymentOptions(token);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so onResume can set the screen title.
        titleListener = (TitleHost) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(AppUtils.navFrom)) {
                entryType = bundle.getString(AppUtils.navFrom);
            }
            if (bundle.containsKey(AppUtils.paymentType)) {
                planAction = bundle.getString(AppUtils.paymentType);
            }
            if (bundle.containsKey(AppUtils.purchaseDuration)) {
                pageSource = bundle.getString(AppUtils.purchaseDuration);
            }
            if (bundle.containsKey(AppUtils.purchaseIds)) {
                packageIds = bundle.getString(AppUtils.purchaseIds);
            }
            if (bundle.containsKey(AppUtils.purchasedPackages)) {
                packageName = bundle.getString(AppUtils.purchasedPackages);
            }
            if (bundle.containsKey(AppUtils.purchasePackType)) {
                billingPeriod = bundle.getString(AppUtils.purchasePackType);
            }
            if (bundle.containsKey(AppUtils.currency)) {
                currency = bundle.getString(AppUtils.currency);
            }
            if (bundle.containsKey(AppUtils.gateway)) {
                gateway = bundle.getString(AppUtils.gateway);
            }
            if (bundle.containsKey(AppUtils.purchaseFreeTrialExpiry)) {
                planId = bundle.getLong(AppUtils.purchaseFreeTrialExpiry);
            }
            if (bundle.containsKey(AppUtils.purchaseValue)) {
                amount = bundle.getDouble(AppUtils.purchaseValue);
            }
            if (bundle.containsKey(AppUtils.expiryDate)) {
                startDate = bundle.getLong(AppUtils.expiryDate);
            }
            // The id of the user's current plan arrives under the orderId key. changePlan sends
            // it as the plan being replaced.
            currentPlanId = bundle.getString(AppUtils.orderId) != null ? bundle.getString(AppUtils.orderId) : "";
            // Read again so that a present key holding null still leaves an empty name rather than
            // null.
            packageName = bundle.getString(AppUtils.purchasedPackages) != null ? bundle.getString(AppUtils.purchasedPackages) : "";
            // Set only when an item map is passed. Its presence switches Razorpay checkout to the
            // item text.
            if (bundle.getSerializable(AppUtils.genericItem) != null)
                movieDetails = (HashMap) bundle.getSerializable(AppUtils.genericItem);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Checkout.preload(com.facebook.FacebookSdk.getApplicationContext());

        razorpayOrderId = "";
        razorpaySubscriptionId = "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_order_summary_page, container, false);

        bindViews(view);
        planLabel = (TextView) view.findViewById(R.id.your_plan);
        planCardView = view.findViewById(R.id.cardview);
        voucherCardView = view.findViewById(R.id.voucherCardview);
        packageNameView = view.findViewById(R.id.package_name);
        couponCodeView = view.findViewById(R.id.coupn_success_code);
        couponSuccessTextView = view.findViewById(R.id.coupon_success_text);
        discountAmountView = view.findViewById(R.id.discount_amount);
        packagePriceView = view.findViewById(R.id.package_price);
        inclTaxView = view.findViewById(R.id.incl_tax);
        
        promoHintView = view.findViewById(R.id.promo_hint);
        havePromoTextView = view.findViewById(R.id.havePromoText);
        havePromoTextView.setOnClickListener(buttonClickListener);
        promoTextLayout = view.findViewById(R.id.promotext_layout);
        promoSuccessView = view.findViewById(R.id.promosuccess_text);
        statusImage = view.findViewById(R.id.img);
        promoLayout = view.findViewById(R.id.promo_layout);
        couponEditText = view.findViewById(R.id.couponEditText);
        couponEditText.setEnabled(true);
        promoApplyButton = view.findViewById(R.id.promoApplyBtn);
        promoApplyButton.setOnClickListener(buttonClickListener);
        clearTextImage = view.findViewById(R.id.clear_text_img);
        clearTextImage.setOnClickListener(buttonClickListener);
        promoAmountView = view.findViewById(R.id.promo_amount);
        infoImage = view.findViewById(R.id.info_img);
        infoImage.setOnClickListener(buttonClickListener);
        totalAmountView = view.findViewById(R.id.total_amount);
        proceedButton = view.findViewById(R.id.action_proceed);
        proceedButton.setOnClickListener(buttonClickListener);

        progressBar13 = view.findViewById(R.id.progressBar);
        couponSuccessLayout = view.findViewById(R.id.coupon_success_layout);
        totalDiscountLayout = view.findViewById(R.id.total_discount);

        // Underlines the have-promo text so it reads as a link.
        havePromoTextView.setPaintFlags(havePromoTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        planCardView.setBackgroundResource(R.drawable.plan_cardview_border);
        voucherCardView.setBackgroundResource(R.drawable.plan_cardview_border);
        // Voucher taps open the voucher dialog unless one is already showing.
        voucherCardView.setOnClickListener(this::onVoucherClicked);
        voucherCardView.setVisibility(View.VISIBLE);
        // First summary request. Until it succeeds, the price views, the button label and the tax
        // info stay empty.
        applyCoupon("");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        titleListener.setTitle("Confirm Order");
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    /**
     * Entries from change plan or details finish the whole activity. Payment and any other entry
     * pop the stack only when it holds more than one entry, which leaves the last fragment in
     * place.
     */
    public void handleBack() {
        if(getActivity() != null) {
            if(entryType.equalsIgnoreCase(AppUtils.navFromChangePlan) || entryType.equalsIgnoreCase(AppUtils.navFromDetails)) {
                getActivity().finish();
            }else if(entryType.equalsIgnoreCase(AppUtils.navFromPayment)){
                if (getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1)
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
            }else {
                if (getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1)
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    /**
     * Maps a billing period code to a localized label, matching only the listed case variants. Any
     * other code, such as hY, is returned unchanged. For example, Hy gives the half-yearly string
     * and m gives the monthly one.
     */
    private String getPeriodLabel(String periodCode) {
        switch (periodCode) {
            case "W":
            case "w":
                return getString(R.string.weekly);
            case "M":
            case "m":
                return getString(R.string.montly);
            case "HY":
            case "Hy":
            case "hy":
                return getString(R.string.halfyearly);
            case "Y":
            case "y":
                return getString(R.string.yearly);
            case "D":
            case "d":
                return getString(R.string.daily);
            default:
                return periodCode;
        }
    }

    /**
     * Does nothing until onCreateView has bound the progress bar. Otherwise it also restricts
     * background actions in the host activity, and hideProgress lifts that restriction.
     */
    public void showProgress() {
        if (progressBar13 != null) {
            progressBar13.setVisibility(View.VISIBLE);
            if ((LoadScreenActivity) getActivity() != null) ((LoadScreenActivity) getActivity()).restrictBackgroundActions(true);
        }
    }

    public void hideProgress() {
        if (progressBar13 != null) {
            progressBar13.setVisibility(View.GONE);
            if ((LoadScreenActivity) getActivity() != null) ((LoadScreenActivity) getActivity()).restrictBackgroundActions(false);
        }
    }

    /**
     * In the shown code this is reached from the voucher failure dialog's second option, which
     * passes packageIds. Change plan replaces currentPlanId, while add plan and any unknown action
     * create a new order.
     */
    private void processPlanPurchase(String packageType) {

        if (planAction.equalsIgnoreCase(AppUtils.paymentChangePlan)){
            changePlan(packageType);
        }else if (planAction.equalsIgnoreCase(AppUtils.paymentAddPlan)){
            requestOrderId(packageType);
        }else if (planAction.equalsIgnoreCase(AppUtils.paymentUpgradePlan)){
            // Upgrade is refused locally with a toast, and no request is sent.
            hideProgress();
            Toast.makeText(getActivity(), "Error: Upgrade plan not handled", Toast.LENGTH_LONG).show();
        }else {
            requestOrderId(packageType);
        }
    }

    /**
     * Builds the order request from the current coupon, packages and gateway. Responses continue
     * in handleOrderIdResponse and failures in handlePurchaseError.
     */
    private void requestOrderId(String packageType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("couponCode", couponCode);
            jsonObject.put("packages", packageType);
            jsonObject.put("gateway", gateway);
        } catch (JSONException e) {

        }
        showProgress();
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext());
        // Uses the encrypted endpoint only when every link of the config chain exists and the
        // payment flag equals true, ignoring case. Any missing link falls back to the plain
        // endpoint.
        if(preferenceManager == null ||
                preferenceManager.getSystemFeaturesData() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() == null ||
                !preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true"))
        {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderId(jsonObject, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    handleOrderIdResponse(orderIdResponse);
                }

                @Override
                public void onFailure(Error error) {
                    handlePurchaseError(error);
                }
            });
        } else {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderIdEnc(jsonObject, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    handleOrderIdResponse(orderIdResponse);
                }

                @Override
                public void onFailure(Error error) {
                    handlePurchaseError(error);
                }
            });
        }
    }

    /**
     * Moves from currentPlanId to the given packages with the argument gateway. Success goes
     * straight to the result screen with the server's message or a default, without polling.
     */
    private void changePlan(String packageType) {
        showProgress();
        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().changePlan(currentPlanId, packageType, gateway, new PaymentManager.PaymentCallback<OrderIdResponse>() {
            @Override
            public void onSuccess(OrderIdResponse orderIdResponse) {
                Logger2.info(logTag, "ChangePlan Success");
                // Stops once the fragment is detached, since the result screen needs the
                // activity's fragment manager.
                if (getActivity() == null) {
                    return;
                }
                hideProgress();
                logPaymentEvent(AnalyticsTracker.paymentName, packageName, "", true);
                String message1 = "Change Plan Successful.";
                if (orderIdResponse.getTargetParams().getMsg1() != null) {
                    message1 = orderIdResponse.getTargetParams().getMsg1();
                }
                showPaymentResult(false, orderIdResponse.getOrderId(), message1, "", true);
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) {
                    return;
                }
                // Failure only hides progress and logs the event, so the user stays on the summary
                // without a message.
                hideProgress();
                logPaymentEvent(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);
                Logger2.info(logTag, "ChangePlan Failure");
            }
        });
    }

    @Override
    public void verifyPayment(Object purchase, int purchaseState) {
        Logger2.debug("DEBUG", "verify payment called");

        OttLog.error(logTag, " verify payment called");


        if (purchase != null) {
            if (purchase instanceof  Purchase) {
                String jsonStr = ((Purchase)purchase).getOriginalJson();
                Gson gson = new Gson();
                Type type = new TypeToken<IapPurchaseData>(){}.getType();
                IapPurchaseData data1 = gson.fromJson(jsonStr, type);
                verifyInAppPurchase(data1, purchaseState);
            }
        }
    }

    /**
     * Opens Razorpay checkout for the current order. Saved user data is cleared first, the key
     * comes from configs, and the options carry item or subscription text, one Razorpay id, the
     * user's contact details and notes. Results arrive through onPaymentSuccess and
     * onPaymentError, and an exception while building or opening shows a toast.
     */
    public void openRazorpayCheckout() {
        final FragmentActivity activity = getActivity();
        Checkout.clearUserData(activity);
        Checkout co = new Checkout();
        co.setKeyID(SdkProvider.accessor.initConfigs(OTTApplication.getAppContext()).getRpayLiveId());
        // The launcher icon is used only when there is no item; an item may supply its own image
        // URL instead.
        if (movieDetails == null) {
            co.setImage(R.drawable.ic_launcher);
        }

        try {
            JSONObject options = new JSONObject();
            if (movieDetails != null) {
                options.put("name", "" + movieDetails.get(AppUtils.screenTitle));
                String movieName = movieDetails.get(AppUtils.inputString).toString();
                options.put("description", String.format(getResources().getString(R.string.rent_movie_razorpay_desc), movieName));
                if (movieDetails.get(AppUtils.webUrl) != null && (movieDetails.get(AppUtils.webUrl).toString().length() > 0)) {
                    options.put("image", movieDetails.get(AppUtils.webUrl).toString());
                }
            } else {
                options.put("name", "" + getResources().getString(com.razorpay.R.string.app_name));
                String periodLabel = getPeriodLabel(billingPeriod);
                // The subscription description embeds startDate formatted as day/month/year.
                options.put("description", String.format(getResources().getString(R.string.subscribe_razorpay_desc), DateTimeUtils.formatTimestamp("" + startDate, "dd/MM/yyyy")));
            }
            // Sends at most one id. An order id takes precedence over a subscription id, the same
            // order onPaymentSuccess follows.
            if (!razorpayOrderId.isEmpty()) {
                options.put("order_id", razorpayOrderId);
            } else if (!razorpaySubscriptionId.isEmpty()) {
                options.put("subscription_id", razorpaySubscriptionId);
            }
            User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser();
            // Prefill is added only when a phone number exists, and the email goes in beside it as
            // it is.
            if (user != null && user.getPhoneNumber() != null) {
                JSONObject preFill = new JSONObject();
                preFill.put("contact", user.getPhoneNumber());
                preFill.put("email", user.getEmail());
                options.put("prefill", preFill);
            }
            // The notes name matches the checkout name: the item title, or the app name.
            JSONObject notes = new JSONObject();
            if (movieDetails != null) {
                notes.put("name", "" + movieDetails.get(AppUtils.screenTitle));
            } else {
                notes.put("name", getResources().getString(com.razorpay.R.string.app_name));
            }
            options.put("notes", notes);
            JSONObject theme = new JSONObject();
            theme.put("color", "#eb3495");
            options.put("theme", theme);
            co.open(activity, options);
            setProgressVisible(false);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the store purchase to the server as a googleinapp order. For a subscription SKU the
     * purchaseState argument is sent; otherwise the state inside the purchase data is sent.
     * Numbers and booleans go as strings, and absent autoRenewing or acknowledged flags are left
     * out. A returned order id starts status polling, and a failure shows its message.
     */
    public void verifyInAppPurchase(IapPurchaseData iapPurchaseData, int purchaseState) {
        Logger2.debug("DEBUG", "verifyInAppPaymentWithOrderId " + iapPurchaseData.getOrderId());
        Logger2.debug("DEBUG", "verifyInAppPaymentWithOrderId " + iapPurchaseData.getPurchaseToken());
        setProgressVisible(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packages", packageIds);
            jsonObject.put("orderId", iapPurchaseData.getOrderId());
            jsonObject.put("packageName", iapPurchaseData.getPackageName());
            jsonObject.put("productId", iapPurchaseData.getProductId());
            // getSkuType reads selectedSku, so this uses the SKU chosen when the purchase flow was
            // launched.
            if (getSkuType().equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue()))
                jsonObject.put("purchaseState", purchaseState + "");
            else
                jsonObject.put("purchaseState", iapPurchaseData.getPurchaseState() + "");
            jsonObject.put("purchaseToken", iapPurchaseData.getPurchaseToken());
            jsonObject.put("purchaseTime", iapPurchaseData.getPurchaseTime() + "");
            if (iapPurchaseData.getAutoRenewing() != null)
                jsonObject.put("autoRenewing",iapPurchaseData.getAutoRenewing() ? "true" : "false" );
            if (iapPurchaseData.getAcknowledged() != null)
                jsonObject.put("acknowledged",iapPurchaseData.getAcknowledged() ? "true" : "false" );
            jsonObject.put("gateway","googleinapp");
            // The phone number is added only for a logged-in user who has one.
            User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser();
            if (user != null && user.getPhoneNumber() != null) {
                jsonObject.put("phone_number", user.getPhoneNumber());
            }
        } catch (JSONException e) {

        }

        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderId(jsonObject, new PaymentManager.PaymentCallback<OrderIdResponse>() {
            @Override
            public void onSuccess(OrderIdResponse orderIdResponse) {
                setProgressVisible(false);
                Logger2.debug("DEBUG", "verifyInAppPaymentWithOrderId onSuccess " + orderIdResponse.toString());
                // Skips polling when the activity is gone or finishing, since the poller would
                // stop on its first tick anyway.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                startOrderStatusPolling(orderIdResponse.getOrderId());
            }

            @Override
            public void onFailure(Error error) {
                setProgressVisible(false);
                Logger2.debug("DEBUG", "verifyInAppPaymentWithOrderId onFailure " + error.getMessage());
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the non-consumable SKU from configuration into selectedSku. When any link of the chain
     * is missing, the previous value (initially empty) is kept and returned.
     */
    private String getSelectedSku(){
        
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext());
        if(preferenceManager!=null&& preferenceManager.getConfigurationData() !=null
                && preferenceManager.getConfigurationData().getConfigs()!=null
                && preferenceManager.getConfigurationData().getConfigs().getGoogleInAppNonConsumableSku()!=null){
            selectedSku =preferenceManager.getConfigurationData().getConfigs().getGoogleInAppNonConsumableSku();
        }

        Logger2.debug("DEBUG", "selectedSku + "+selectedSku);

        return selectedSku;
    }
    /**
     * Classifies selectedSku against the view model's lists, non-consumable first and then
     * consumable, ignoring case. A SKU in neither list also gets the non-consumable value, and a
     * SKU found in both lists is treated as non-consumable.
     */
    private String getSkuType(){
        String skuType = InAppType.NONCONSUMABLE.getValue();

        for (int i=0;i<viewModel.getNonConsumableSkus().size();i++) {

            if (selectedSku.equalsIgnoreCase(viewModel.getNonConsumableSkus().get(i)) && !viewModel.getNonConsumableSkus().isEmpty()) {
                return InAppType.NONCONSUMABLE.getValue();
            }
        }

        for (int i=0;i<viewModel.getConsumableSkus().size();i++) {

            if (selectedSku.equalsIgnoreCase(viewModel.getConsumableSkus().get(i)) && !viewModel.getConsumableSkus().isEmpty()) {
                return InAppType.CONSUMABLE.getValue();
            }
        }

        Logger2.debug("DEBUG", "skuType  + "+skuType);

        return skuType;
    }
    
    /**
     * Shared failure path for order id requests. It logs a failed payment, opens the error result
     * screen on the back stack with the message and any detail description, then shows the message
     * as a toast.
     */
    private void handlePurchaseError(Error error) {
        hideProgress();
        // Returns before any UI work once detached, since showPaymentResult needs the activity.
        if (getActivity() == null) return;
        logPaymentEvent(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);
        showPaymentResult(true, "", error.getMessage(),
                (error.getDetails() != null && error.getDetails().getDescription() != null) ? error.getDetails().getDescription() : "", false);
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the server order id, the Razorpay ids, the currency and any client secret, then
     * gathers the launch values and the displayed total into extras for the Stripe screen. The
     * capture flag decides whether the user goes to a checkout or the order status is polled
     * directly.
     */
    private void handleOrderIdResponse(OrderIdResponse orderIdResponse) {
        hideProgress();
        OttLog.error("order ID number", orderIdResponse.getOrderId());
        if (getActivity() == null) return;
        orderId = orderIdResponse.getOrderId();
        // Ids are overwritten only when present, so a response without them keeps earlier values.
        if (orderIdResponse.getTargetParams().getRazorpayOrderId() != null)
            razorpayOrderId = orderIdResponse.getTargetParams().getRazorpayOrderId();
        currency = orderIdResponse.getTargetParams().getCurrency();
        if (orderIdResponse.getTargetParams().getRazorpay_subscription_id() != null) {
            razorpaySubscriptionId = orderIdResponse.getTargetParams().getRazorpay_subscription_id();
        }

        Intent paymentDataIntent = new Intent();
        paymentDataIntent.putExtra(AppUtils.navFrom, entryType);
        paymentDataIntent.putExtra(AppUtils.paymentType, planAction);
        paymentDataIntent.putExtra(AppUtils.purchaseDuration, pageSource);
        paymentDataIntent.putExtra(AppUtils.purchaseIds, packageIds);
        paymentDataIntent.putExtra(AppUtils.purchaseFreeTrialExpiry, planId);
        paymentDataIntent.putExtra(AppUtils.purchasedPackages, packageName);
        paymentDataIntent.putExtra(AppUtils.purchaseValue, amount);
        paymentDataIntent.putExtra(AppUtils.purchasePackType, billingPeriod);
        paymentDataIntent.putExtra(AppUtils.currency, currency);
        paymentDataIntent.putExtra(AppUtils.orderId, orderId);
        paymentDataIntent.putExtra(AppUtils.expiryDate, startDate);
        paymentDataIntent.putExtra(AppUtils.gateway, gateway);
        // Sends the total as it is shown on screen, text included, after any coupon discount.
        paymentDataIntent.putExtra(AppUtils.discountPrice,totalAmountView.getText().toString());
        if(orderIdResponse.getTargetParams().getClientSecret()!=null) {
            clientSecret = orderIdResponse.getTargetParams().getClientSecret();
            paymentDataIntent.putExtra(AppUtils.paymentClientId,clientSecret);
        }

        if(orderIdResponse.getTargetParams().getSkipCardDetails() !=null) {
            paymentDataIntent.putExtra(AppUtils.skipCardDetails,orderIdResponse.getTargetParams().getSkipCardDetails());
        }
        if(orderIdResponse.getTargetParams().getCustomerId() !=null) {
            paymentDataIntent.putExtra(AppUtils.customerId,orderIdResponse.getTargetParams().getCustomerId());
        }

        // With a capture step the client collects payment first: the Stripe screen for gateway
        // stripe, Razorpay checkout for any other gateway. Without one, only the order's status is
        // awaited.
        if (orderIdResponse.getCaptureCall()) {

            if (gateway.equalsIgnoreCase("stripe")) {
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.STRIPE, paymentDataIntent.getExtras());
            } else {
                openRazorpayCheckout();
            }
        } else {
            startOrderStatusPolling(orderId);
        }
    }

    /**
     * Ignores a null or empty id. Resets the budget, records the id for statusPoller and schedules
     * the first check 1 s later. Example: checks run at about 1, 11, 21, 31, 41 and 51 s, and the
     * tick at 61 s finds elapsedPollMs at 60 000 and shows the timeout toast.
     */
    public void startOrderStatusPolling(String orderId) {
        if (orderId == null || orderId.length() < 1) return;

        elapsedPollMs = 0L;
        isPollingStopped = false;
        this.orderId = orderId;

        pollHandler.postDelayed(statusPoller, 1 * 1000);
    }

    /**
     * One polling tick. A detached fragment stops the loop and hides progress. A stop request or
     * an exhausted budget ends the loop, and only the exhausted case shows the unsuccessful toast.
     * Otherwise the tick sends a status request and reschedules itself 10 s later without waiting
     * for the reply.
     */
    public final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            OttLog.error(logTag, "checking order status " + elapsedPollMs);
            if (getActivity() == null) {
                isPollingStopped = true;
                hideProgress();
                pollHandler.removeCallbacks(this);
            } else {
                if (isPollingStopped || elapsedPollMs >= pollTimeoutMs) {
                    // The flag is cleared here and set again only on timeout, so after a
                    // status-driven stop isPollingStopped reads false.
                    isPollingStopped = false;
                    pollHandler.removeCallbacks(this);
                    if (elapsedPollMs >= pollTimeoutMs) {
                        // timed out waiting for a final order status
                        isPollingStopped = true;
                        hideProgress();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.payment_unsuccessful), Toast.LENGTH_LONG).show();
                        }
                    }
                    return;
                }
                fetchOrderStatus(orderId);
                // The budget counts scheduled delay only; time spent in the request itself is not
                // charged.
                elapsedPollMs += (10 * 1000);
                pollHandler.postDelayed(this, 10 * 1000);
            }
        }
    };

    /**
     * Asks the server for the order status and acts on its code, ignoring case. S ends polling
     * with the success result screen, F ends it with a toast, P keeps polling, and any other code
     * leaves the flags unchanged.
     */
    private void fetchOrderStatus(String orderId) {
        // Shown on every tick. Only a final status, a failure, detachment or the timeout hides it.
        showProgress();
        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback<OrderStatusResponse>() {
            @Override
            public void onSuccess(OrderStatusResponse orderStatusResponse) {
                if (getActivity() == null) {
                    isPollingStopped = true;
                    hideProgress();
                    pollHandler.removeCallbacks(statusPoller);
                    return;
                }
                // Upper-casing lets lower-case s, f and p match as well.
                switch (orderStatusResponse.getStatus().toUpperCase()) {
                    case "S":
                        isPollingStopped = true;
                        hideProgress();
                        if (pollHandler != null) pollHandler.removeCallbacks(statusPoller);
                        String message1 = "";
                        String message2 = "";

                        if (orderStatusResponse.getTargetParams() != null) {
                            if (orderStatusResponse.getTargetParams().getMsg1() != null) {
                                message1 = orderStatusResponse.getTargetParams().getMsg1();

                            }
                            if (orderStatusResponse.getTargetParams().getMsg2() != null) {
                                message2 = orderStatusResponse.getTargetParams().getMsg2();

                            }
                        }
                        logPaymentEvent(AnalyticsTracker.paymentName, packageName, "", true);
                        // A success result replaces this fragment without a back stack entry, so
                        // back does not return to the paid order.
                        showPaymentResult(false, orderId, message1, message2, true);
                        break;
                    case "F":
                        hideProgress();
                        isPollingStopped = true;
                        if (pollHandler != null) pollHandler.removeCallbacks(statusPoller);
                        // The server's failure message is both logged as the reason and shown to
                        // the user.
                        logPaymentEvent(AnalyticsTracker.paymentName, packageName, orderStatusResponse.getMessage(), false);
                        Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    // Pending leaves the loop running, and the already-posted tick sends the next
                    // request.
                    case "P":
                        isPollingStopped = false;
                        break;
                    default:
                }
            }

            @Override
            public void onFailure(Error error) {
                hideProgress();
                // A failed status request stops polling at the next tick and tells the user the
                // transaction failed.
                isPollingStopped = true;
                if (getActivity() == null) {
                    isPollingStopped = true;
                    hideProgress();
                    pollHandler.removeCallbacks(statusPoller);
                    return;
                }
                Toast.makeText(getActivity(), R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

        /**
         * Lets the user pick a Razorpay method for an alternative-billing order. When the IP
         * country is known and is not India, card is used without asking. Otherwise a dialog lists
         * UPI, Cards and Others, mapped in that order to upi, card and emandate.
         */
        public void showPaymentOptions(String inAppOrderId) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext());
        if (preferenceManager != null && preferenceManager.getIpInfo() != null
                && preferenceManager.getIpInfo().getCountry() != null
                && (!preferenceManager.getIpInfo().getCountry().equalsIgnoreCase("India"))
        ) {
            startRazorpayPayment(inAppOrderId, "card");
            return;
        }
        // Insertion order fixes the order of the options, which the position lookup below depends
        // on.
        LinkedHashMap<String, String> paymentOptionsMap = new LinkedHashMap<>();
        paymentOptionsMap.put("UPI", "upi");
        paymentOptionsMap.put("Cards", "card");
        paymentOptionsMap.put("Others", "emandate");
        NavigationUtils.showDialog(getActivity(), DialogType.PAYMENT_OPTIONS,
                paymentOptionsMap, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean isItemClicked, int position, int totalItems) {
                        // leave empty
                    }

                    @Override
                    public void itemClicked(boolean isItemClicked, int position, HashMap hashMap) {
                        // Turns the returned map's keys into an array and uses position as an
                        // index into it, so the method chosen follows the map's iteration order.
                        // With the insertion-ordered map above, position 1 gives card.
                        String[] keys = (String[]) hashMap.keySet().toArray(Arrays.copyOf(hashMap.keySet().toArray(), hashMap.keySet().size(), String[].class));
                        startRazorpayPayment(inAppOrderId, String.valueOf(hashMap.get(keys[position])));

                    }
                });
    }

    private void onVoucherClicked(View view) {
        if (isPaymentInProgress) return;
        showVoucherDialog();
    }

    /**
     * Requests a Razorpay order for packageIds with the chosen method and user consent, attaching
     * the alternative-billing token when there is one. It makes the same encrypted-or-plain
     * endpoint choice as requestOrderId and continues through handleOrderIdResponse. There, the
     * gateway field rather than this request decides between the Stripe screen and Razorpay
     * checkout.
     */
    private void startRazorpayPayment(String inAppOrderId, String paymentOption) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packages", String.valueOf(packageIds));
            jsonObject.put("gateway", "razorpay");
            jsonObject.put("userConsent", "true");
            jsonObject.put("method", paymentOption);
            if (inAppOrderId != null)
                jsonObject.put("externalTransactionToken", inAppOrderId);
        } catch (JSONException e) {
        }
        setProgressVisible(true);
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext());
        if (preferenceManager == null ||
                preferenceManager.getSystemFeaturesData() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() == null ||
                preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() == null ||
                !preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true"))
        {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderId(jsonObject, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    handleOrderIdResponse(orderIdResponse);
                }

                @Override
                public void onFailure(Error error) {
                    handlePurchaseError(error);
                }
            });
        } else {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderIdEnc(jsonObject, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onSuccess(OrderIdResponse orderIdResponse) {
                    handleOrderIdResponse(orderIdResponse);
                }

                @Override
                public void onFailure(Error error) {
                    handlePurchaseError(error);
                }
            });
        }
    }

    /**
     * Razorpay failure callback. Error codes 0, 2, 3 and 6 are reported under the labels shown,
     * and any other code is reported with an empty label. The server's reply leads to the failure
     * result screen with its messages, or home when the reply has no target params. A request
     * failure shows the error result screen.
     */
    public void onPaymentError(int errorCode, String errorDescription) {
        String code = "";
        if (errorCode == 0) {
            code = "Checkout.PAYMENT_CANCELED";
        } else if (errorCode == 2) {
            code = "Checkout.NETWORK_ERROR";
        } else if (errorCode == 3) {
            code = "Checkout.INVALID_OPTIONS";
        } else if (errorCode == 6) {
            code = "Checkout.TLS_ERROR";
        }

        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().completeRazorPayPaymentOnFailure(orderId, code, errorDescription, new PaymentManager.PaymentCallback<OrderIdResponse>() {
            @Override
            public void onSuccess(OrderIdResponse orderIdResponse) {
                if (getActivity() == null) {
                    return;
                }
                logPaymentEvent(AnalyticsTracker.paymentName, packageName, errorDescription, false);
                String message1 = "";
                String message2 = "";
                if (orderIdResponse != null && orderIdResponse.getTargetParams() != null) {
                    if (orderIdResponse.getTargetParams().getMsg1() != null) {
                        message1 = orderIdResponse.getTargetParams().getMsg1();

                    }
                    if (orderIdResponse.getTargetParams().getMsg2() != null) {
                        message2 = orderIdResponse.getTargetParams().getMsg2();

                    }
                    // Passed with isError false, so this failure screen replaces the summary
                    // without a back stack entry.
                    showPaymentResult(false, orderIdResponse.getOrderId(), message1, message2, false);
                } else {
                    navigateToHome();
                }
                Logger2.info("orderFialedCallback", "Success");
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) {
                    return;
                }
                logPaymentEvent(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);
                showPaymentResult(true, "", error.getMessage(),
                        (error.getDetails() != null && error.getDetails().getDescription() != null) ? error.getDetails().getDescription() : "", false);
                Logger2.info("orderFialedCallback", error.toString() + "");
            }
        });
    }

    /**
     * Restarts MainActivity as a fresh launcher task that clears the existing one, then finishes
     * this activity. The fragment must still be attached.
     */
    private void navigateToHome() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Razorpay success callback, ignored until an order id exists. The key sent with the payment
     * id and signature names whichever Razorpay id is set, order id first. With neither id set,
     * nothing is sent.
     */
    public void onPaymentSuccess(String razorpayPaymentId, String signature) {
        if (orderId == null || orderId.length() < 1) {
            return;
        }
        if (!razorpayOrderId.isEmpty()) {
            completeRazorpayPayment(orderId, "razorpay_order_id", razorpayOrderId, razorpayPaymentId, signature);
        } else if (!razorpaySubscriptionId.isEmpty()) {
            completeRazorpayPayment(orderId, "razorpay_subscription_id", razorpaySubscriptionId, razorpayPaymentId, signature);
        }
    }

    /**
     * Reports the captured payment to the server. Success does not show a result directly; it
     * polls the order status until the server gives a final one. Failure shows the error result
     * screen.
     */
    private void completeRazorpayPayment(String orderId, String transactionIdKey, String transactionId, String transactionToken, String signature) {

        showProgress();
        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().completeRazorPayPayment(orderId, transactionIdKey, transactionId, transactionToken, signature, new PaymentManager.PaymentCallback<OrderIdResponse>() {
            @Override
            public void onSuccess(OrderIdResponse orderIdResponse) {
                if (getActivity() == null) {
                    return;
                }

                // Progress shown above stays visible, and the polling ticks take it over.
                startOrderStatusPolling(orderId);
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) {
                    return;
                }
                hideProgress();
                logPaymentEvent(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);
                showPaymentResult(true, "", error.getMessage(),
                        (error.getDetails() != null && error.getDetails().getDescription() != null) ? error.getDetails().getDescription() : "", false);
            }
        });
    }

    /**
     * Reads the dialog title and description from the language config when multilingual mode
     * applies, otherwise from the stored configuration. Both sources are JSON with title and
     * description keys. A parse error keeps whatever was read before it, for example a title with
     * an empty description.
     */
    private void showVoucherDialog() {
        // onDismiss clears this flag again, which re-enables the voucher card.
        isPaymentInProgress = true;
        String desc = "";
        String title = "";
        Configs config = OTTApplication.getLanguageConfig();
        if (AppConfig.multilingualEnabled && OTTApplication.multilingualConfigList != null && config != null && config.getVoucherCodeParams()!= null && !config.getVoucherCodeParams().trim().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(config.getVoucherCodeParams());
                title = jsonObject.getString("title");
                desc = jsonObject.getString("description");
            } catch (JSONException e) {
            }
        } else {
            
            PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext());
            if (preferenceManager != null && preferenceManager.getConfigurationData() != null
                    && preferenceManager.getConfigurationData().getConfigs() != null
                    && preferenceManager.getConfigurationData().getConfigs().getVoucherCodeParams() != null
                    && !preferenceManager.getConfigurationData().getConfigs().getVoucherCodeParams().trim().isEmpty())
            {
                try {
                    JSONObject jsonObject = new JSONObject(preferenceManager.getConfigurationData().getConfigs().getVoucherCodeParams());
                    title = jsonObject.getString("title");
                    desc = jsonObject.getString("description");
                } catch (JSONException e) {
                }
                
            }
        }


        HashMap config1 = new HashMap();
        config1.put(AppConstants.dialogTitleKey, title);
        config1.put(AppConstants.dialogSubtitleKey,desc);
        // Keeps the returned dialog so redeemVoucher can dismiss it once the server answers.
        paymentDialog = NavigationUtils.showVoucherBottomDialog(getActivity(), DialogType.DIALOG_VOUCHER_BOTTOM_RENDERING, config1, null, new ActionCallback() {

            @Override
            public void onAction(AppCompatButton view, Object data, ButtonType type) {

                // Only String data is treated as a voucher code, and other actions are ignored.
                if (data != null && data instanceof String) {
                    redeemVoucher((String)data);
                }

            }

            @Override
            public void onDismiss() {
                isPaymentInProgress = false;
                hideKeyboard();
            }
        });
    }
    /**
     * Hides the soft keyboard for the focused view. It does nothing without an activity or a
     * focused view.
     */
    private void hideKeyboard() {
        if (getActivity() == null) return;
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Redeems the code against packageIds. Both outcomes dismiss the voucher dialog first. Success
     * shows the result screen with the server's messages, and failure shows the voucher failure
     * dialog with the error text.
     */
    private void redeemVoucher(String voucherCode) {
        showProgress();
        OttSDK ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext());
        // The user's entry was validated only as a String by the dialog callback; the server
        // decides whether the voucher applies.
        ottSdk.getPaymentManager().redeemVoucher(voucherCode, packageIds, new PaymentManager.PaymentCallback<RedeemStatus>() {
            @Override
            public void onSuccess(RedeemStatus redeemStatus) {
                paymentDialog.dismiss();
                hideProgress();
                String message2 = "";
                String message1 = "";
                if (redeemStatus.getMessage2() != null) {
                    message2 = redeemStatus.getMessage2();
                }
                if (redeemStatus.getMessage() != null) {
                    message1 = redeemStatus.getMessage();
                }
                showPaymentResult(false, "", message1, message2, true);
            }

            @Override
            public void onFailure(Error error) {
                paymentDialog.dismiss();
                hideProgress();
                String title = "";
                if (error.getMessage() != null) {
                    title = error.getMessage();
                }
                String message = "";
                if (error.getDetails() != null && error.getDetails().getDescription() != null)
                    message = error.getDetails().getDescription();

                showVoucherFailure(title, message);
            }
        });
    }

    /**
     * Fills blank messages with default text, then offers a choice. Position 1 reopens the voucher
     * dialog, position 2 starts a regular order for packageIds, and any other position does
     * nothing.
     */
    private void showVoucherFailure(String message1, String message2) {
        HashMap map = new HashMap();
        if (message1 == null || message1.trim().isEmpty()) {
            message1 = "Your Voucher Redemption is not succesful";
        }
        if (message2 == null || message2.trim().isEmpty()) {
            message2 = "Please check your code and try again or choose\nProceed to Pay by using your cards/Net banking.";
        }
        map.put("msg1", message1);
        map.put("msg2", message2);
        NavigationUtils.showDialog(getActivity(), DialogType.VOUCHER_APPLY_FAILURE_DIALOG, map, new ItemClickListener() {
            @Override
            public void itemClicked(boolean isItemClicked, int position, int totalItems) {
                
            }

            @Override
            public void itemClicked(boolean isItemClicked, int position, HashMap map) {
                if(position==1) {
                    showVoucherDialog();
                }else if(position==2) {
                    showProgress();
                    processPlanPurchase(packageIds);
                }
            }
        });
    }

    /**
     * Fetches the order summary for the packages, the gateway and the given coupon; an empty
     * coupon gives the undiscounted summary. The code is stored in couponCode before the request
     * is sent, and it is replaced by the server's code when accepted.
     */
    private void applyCoupon(String couponCode) {
        // Created lazily with this fragment's activity. If that still yields null, nothing is
        // requested, and couponCode keeps the new value.
        if (ottSdk == null) {
            ottSdk = OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        }
        this.couponCode = couponCode;
        if (ottSdk == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("couponCode", couponCode);
            jsonObject.put("gateway", gateway);
            jsonObject.put("packages", packageIds);
        } catch (JSONException e) {

        }
        showProgress();
        ottSdk.getPaymentManager().getOrderSummary(jsonObject, new PaymentManager.PaymentCallback<OrderSummaryResponse>() {
            @Override
            public void onSuccess(OrderSummaryResponse orderSummaryResponse) {
                
                hideProgress();
                // Progress is hidden first so it does not stay visible when the reply arrives
                // after detachment.
                if (getActivity() == null) {
                    return;
                }
                if (orderSummaryResponse != null) {
                    packageNameView.setText(orderSummaryResponse.getPlanName());
                    packagePriceView.setText(orderSummaryResponse.getPlanPrice());
                    taxInfo = orderSummaryResponse.getTaxInfo();
                    // A coupon counts as accepted only when its status reads true as text. The
                    // entry controls are then hidden, and the code and discount are shown.
                    if (orderSummaryResponse.getCouponInfo() != null && orderSummaryResponse.getCouponInfo().getStatus().toString().equalsIgnoreCase("true")) {
                        NewOrderSummaryFragment.this.couponCode = orderSummaryResponse.getCouponInfo().getCouponCode();
                        promoHintView.setVisibility(View.GONE);
                        couponEditText.setVisibility(View.GONE);
                        havePromoTextView.setVisibility(View.GONE);
                        promoApplyButton.setVisibility(View.GONE);
                        promoTextLayout.setVisibility(View.GONE);
                        couponSuccessLayout.setVisibility(View.VISIBLE);
                        totalDiscountLayout.setVisibility(View.VISIBLE);
                        couponCodeView.setText(NewOrderSummaryFragment.this.couponCode);
                        discountAmountView.setText(orderSummaryResponse.getCouponInfo().getCouponDiscount());
                        couponSuccessTextView.setTextColor(getResources().getColor(R.color.question_approved_text_color));
                    } else {
                        havePromoTextView.setVisibility(View.VISIBLE);
                        promoApplyButton.setVisibility(View.GONE);
                        promoTextLayout.setVisibility(View.GONE);
                        promoLayout.setVisibility(View.GONE);
                        promoHintView.setVisibility(View.GONE);
                        promoAmountView.setVisibility(View.GONE);
                    }
                    // The total and the button label come from the server reply, so they include
                    // the discount when one applies.
                    totalAmountView.setText(orderSummaryResponse.getFinalTxnAmount());
                    proceedButton.setText(orderSummaryResponse.getButton());
                }
            }

            @Override
            public void onFailure(Error error) {
                hideProgress();
                // The error text is set even when detached. The colour and the icon need
                // resources, so they wait for an attached activity.
                promoSuccessView.setText(error.getMessage());
                if (getActivity() != null) {
                    promoSuccessView.setTextColor(getResources().getColor(R.color.errorcolor1));
                    statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                }
            }
        });
    }

    /**
     * Opens PaymentSuccessFragment in layout_frame with the outcome flag, the entry type, the
     * transaction id and the messages. A blank message1 falls back to the payment success string,
     * and a blank id or message2 becomes empty. commitAllowingStateLoss lets callbacks that arrive
     * after state is saved still commit.
     */
    private void showPaymentResult(boolean isError, String orderId,
                                   String message1, String message2, boolean isPaymentSuccess) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PAYMENT_SUCCESS", isPaymentSuccess);
        bundle.putString(AppUtils.navFrom, entryType);

        bundle.putString("PAYMENT_TRANSACTION_ID", orderId.trim().length() > 0 ? orderId : "");
        bundle.putString("PAYMENT_SUCCESS_MESSAGE1", message1.trim().length() > 0 ? message1.trim() : getResources().getString(R.string.payment_success));
        bundle.putString("PAYMENT_SUCCESS_MESSAGE2", message2.trim().length() > 0 ? message2.trim() : "");
        Fragment successFragment = new PaymentSuccessFragment();
        successFragment.setArguments(bundle);
        // Error results go on the back stack, so back returns to the summary. Other results
        // replace it and leave no back stack entry.
        if (isError) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_frame, successFragment, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();

        } else {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_frame, successFragment, "paymentSuccess").commitAllowingStateLoss();
        }
    }

    /**
     * Sends a payment analytics event with the package name and reason only when they are
     * non-blank. It always adds the period label, page source, plan action and gateway, and adds
     * success or failure when a status is given. A NullPointerException while building or sending
     * is caught, so the calling payment flow continues.
     */
    private void logPaymentEvent(String eventName, String packageName, String events, Boolean trxnStatus) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            if (packageName != null && packageName.trim().length() > 0)
                map.put(AnalyticsTracker.packageNameKey, packageName);
            Logger2.info("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packageName);
            if(events != null && events.trim().length() > 0)
                map.put(AnalyticsTracker.reasonName, events);
            map.put(AnalyticsTracker.packageDurationKey, getPeriodLabel(billingPeriod));
            map.put(AnalyticsTracker.packageTypeKey, pageSource);
            map.put(AnalyticsTracker.paymentTypeKey, planAction);
            map.put(AnalyticsTracker.paymentGatewayKey, gateway);
            if (trxnStatus != null)
                map.put(AnalyticsTracker.paymentStatusKey, (trxnStatus) ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null, null, eventName, AnalyticsTracker.notAvailableValue, map);
        } catch (java.lang.NullPointerException excption) {
            
        }
    }

    @Override
    public void onPaymentFinished(Boolean success) {

    }
}
