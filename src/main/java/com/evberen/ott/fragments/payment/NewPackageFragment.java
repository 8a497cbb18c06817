/*
 * Shows purchasable packages for a payment flow and carries the chosen one through to payment and
 * confirmation. The package list comes from one of several payment-manager queries and is
 * flattened into PurchaseItem cards. A card tap plus the add button copy the chosen item's price,
 * duration, currency and gateway into fields that later steps read. The gateway then picks the
 * route: Play billing through BillingViewModel, a card payment screen, or createOrder, which shows
 * an order summary or requests an order id and continues to Stripe, Razorpay or status polling.
 * Polling rechecks every 10 seconds until success, failure or a 60-second budget ends, then shows
 * a result screen or completes the billing purchase.
 */
package com.evberen.ott.fragments.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import billing.BillingViewModel;
import adapters.ScreenListAdapter;
import analytics2.AnalyticsTracker;

import com.android.billingclient.api.Purchase;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.InAppType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.fragments.PaymentsFragment.PurchaseItem;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.models.IapPurchaseData;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.PaymentGateWay;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the adapter's payment listener so card taps arrive in onCardClicked, and handed to
 * the billing view model when a purchase is launched so results arrive through the
 * InAppStatusListener methods.
 */
public class NewPackageFragment extends ErrorPageFragment implements CardCallbacks, InAppStatusListener {
    private TextView titleText;
    private TextView subtitleText;
    public ImageView logoImage;
    private LinearLayout durationLayout;
    private TextView promoText;
    private TextView termsText;
    private RecyclerView packagesRecycler;
   /**
    * Package model of the card chosen when the add button was last pressed. getSelectedSku,
    * getSkuType and verifyInAppPurchase read it, and verifyInAppPurchase dereferences it, so a
    * billing result must follow a selection.
    */
   public com.evberen.ottsdk.model.payments.packagefeature.Package selectedPackage;
    AppCompatButton addPackageButton;
    private Resources resources;
    private Activity activity;
    private TitleHost callback;
    /**
     * Details of the current selection, all empty until set. The add button handler fills most of
     * them from the chosen PurchaseItem, and createOrder copies them into the result Intent.
     * planCount holds the packageId argument as text, or stays empty when that argument is absent.
     */
    String selectedPackageId = "", packageName = "",durationCode = "", currency = "", transactionId = "", planCount = "";
    /**
     * Master id of the chosen package, or -1 before any selection; checkPurchasedAndProceed
     * compares it with the logged user's packages.
     */
    int masterPackageId = -1;
    /**
     * Map passed under the genericItem argument. When present, onActivityCreated reads gateway,
     * title, price and expiry from it and goes straight to createOrder instead of listing
     * packages; createOrder, showPaymentResultFragment and openRazorpayCheckout also forward or
     * read it.
     */
    private HashMap extras;
    private ScreenListAdapter adapter;
    private String paymentType = "";
    private String paymentGateway = "";
    private String sourceScreen = "";
    private String pendingMessage = "";
    private String packageType = "";
    private String contentId = "";
    private long freeTrialExpiry = 0;
    private double price = 0.0d;
    /**
     * Gateway lists of the chosen item; the add button handler fills one of them and takes the
     * default gateway code from its first element, checking SupportedGateway entries before
     * PaymentGateWay entries.
     */
    List supportedGateways = new ArrayList<>();
    List paymentGateways = new ArrayList<>();
    private String selectedDurationCode = "";
    private String orderId = "";
    private String razorpayOrderId = "";
    private String razorpaySubscriptionId = "";
    private String clientSecret = "";
    private String amount = "";
    private String fallbackOrderId = "";
    /**
     * Package groups from the last successful package request, replaced as a whole in
     * packageCallback.
     */
    private List<PackageResponse> packageResponses = new ArrayList<>();
    /**
     * Rebuilt by countMatchingPackages with the groups that hold packages of the selected
     * duration.
     */
    private List<PackageResponse> filteredResponses = new ArrayList<>();
    /**
     * PurchaseItems flattened from packageResponses in response order; an adapter position is used
     * directly as an index into this list, so the adapter and this list must keep the same order.
     */
    List purchaseItems = new ArrayList<>();
    private int lastSelectedIndex = -1;
    /**
     * Polling state shared by startPolling, pollRunnable and the status callbacks. With a 60000 ms
     * budget and 10000 ms added per pass, requests go out at elapsed 0, 10000, 20000, 30000, 40000
     * and 50000, six in all; the next pass sees 60000 and stops with the unsuccessful toast, about
     * 61 seconds after startPolling because the first pass waits 1 second.
     */
    public boolean pollingStopped = false;
    private long pollTimeoutMs = 60000;
    private long pollElapsedMs = 0;
    /**
     * When false, packageCallback hides the duration row instead of building duration buttons.
     */
    private boolean durationsEnabled = true;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; pollRunnable and the UI calls it makes run there.
     */
    final Handler pollHandler = new Handler();
    private String logTag = NewPackageFragment.class.getCanonicalName();
    /**
     * Index into purchaseItems of the tapped card, -1 until onCardClicked runs; the add button
     * refuses to continue while it is negative.
     */
    private int selectedItemPosition = -1;

    // Google in-app billing
    BillingViewModel viewModel ;

    /**
     * Chooses the branch in createOrder: true shows the order summary screen, false requests an
     * order id from the payment manager.
     */
    private boolean isOrderSummaryMode = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the same BillingViewModel instance comes back across
        // configuration changes; it is set here before createOrder or the add button handler use
        // it.
        viewModel = ViewModelProviders.of(this).get(BillingViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(AppUtils.navFrom)) {
                sourceScreen = bundle.getString(AppUtils.navFrom);
            } else {
                sourceScreen = "";
            }
            // Each optional string argument falls back to an empty string, so the later string
            // comparisons on these fields do not start from null.
            paymentType = bundle.getString(AppUtils.paymentType)!= null ? bundle.getString(AppUtils.paymentType) :"";
            transactionId = bundle.getString(AppUtils.orderId)!= null ? bundle.getString(AppUtils.orderId) :"";
            // getInt returns the -1 default when the key is missing, which maps to an empty
            // planCount; a present id such as 42 becomes "42", later passed to addOrChangePlan.
            planCount = bundle.getInt(AppUtils.packageId, -1) != -1 ? String.valueOf(bundle.getInt(AppUtils.packageId)) :"";
            paymentGateway = bundle.getString(AppUtils.paymentGateway)!= null ? bundle.getString(AppUtils.paymentGateway) :"";
            contentId = bundle.getString(AppUtils.pagePath)!= null ? bundle.getString(AppUtils.pagePath) :"";

            if(bundle.containsKey(AppUtils.navFrom)){
                sourceScreen = bundle.getString(AppUtils.navFrom);
            }

            if (bundle.getSerializable(AppUtils.genericItem) != null) {
                extras = (HashMap) bundle.getSerializable(AppUtils.genericItem);
            }
        }

        // payments with order summary: the order summary screen is shown from here and creates the order
        isOrderSummaryMode = true;

        // Values from extras override the arguments. price and subscriptionDate are parsed from
        // the map values' text, so non-numeric text makes Double.valueOf or Long.valueOf throw
        // NumberFormatException. The map must also hold packageId, whose text becomes the package
        // id of the order.
        if (extras != null) {
            if (extras.get(AppUtils.paymentGateway) != null) {
                paymentGateway = extras.get(AppUtils.paymentGateway).toString();
            }
            if (extras.get(AppUtils.screenTitle) != null) {
                packageName = extras.get(AppUtils.screenTitle).toString();
            }
            if (extras.get(AppUtils.purchaseValue) != null) {
                price = Double.valueOf(extras.get(AppUtils.purchaseValue).toString());
            }
            if (extras.get(AppUtils.expiryDate) != null) {
                subscriptionDate = Long.valueOf(extras.get(AppUtils.expiryDate).toString());
            }
            createOrder(extras.get(AppUtils.packageId).toString());
        } else {
            // Without extras the screen lists packages, and packageCallback receives the result.
            startPaymentFlow();
        }
    }

    /**
     * Runs before the view callbacks: resources and activity are cached here, and the host context
     * must implement TitleHost, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        resources = context.getResources();
        activity = getActivity();
        callback = (TitleHost) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Razor Pay
        Checkout.preload(FacebookSdk.getApplicationContext());
        razorpayOrderId = "";
        razorpaySubscriptionId = "";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.ott.vodafoneplay.R.layout.fragment_new_package, container, false);
        bindViews(view);
        termsText = (TextView) view.findViewById(com.ott.vodafoneplay.R.id.termAndConditionText);

        titleText = (TextView) view.findViewById(com.appsflyer.R.id.title);
        subtitleText = (TextView) view.findViewById(com.ott.vodafoneplay.R.id.subTitle);
        durationLayout = (LinearLayout) view.findViewById(com.ott.vodafoneplay.R.id.pack_duration_button_layout);
        promoText = (TextView) view.findViewById(com.ott.vodafoneplay.R.id.promocode);
        packagesRecycler = (RecyclerView) view.findViewById(com.ott.vodafoneplay.R.id.packagesRecyclerView);
        addPackageButton = (AppCompatButton) view.findViewById(com.ott.vodafoneplay.R.id.addPackage_button);
        // Hidden until packageCallback has a non-empty list to show.
        if (addPackageButton != null) {
            addPackageButton.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Package cards are laid out in one vertical, non-reversed list.
        packagesRecycler.setLayoutManager(layoutManager);
        logoImage = (ImageView) view.findViewById(com.ott.vodafoneplay.R.id.imageView);


        // The terms link is built only when configs are available; otherwise the terms text keeps
        // its layout content.
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());


        if (configs != null) {
            String termText = OTTApplication.appContext.getResources().getString(com.ott.vodafoneplay.R.string.termAndConditionSubscribePackage);

            Spannable consentText = new SpannableString(termText);

            // Opens the terms page URL from configs in the app's web view screen; updateDrawState
            // keeps the default link drawing but turns off the underline.
            ClickableSpan termandConClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navFromHamburgerTerms, configs.getTermsConditionsPageUrl(), "Terms");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            if (termText.contains("Terms and Conditions")) {
                consentText.setSpan(termandConClick, consentText.toString().indexOf("Terms and Conditions"), termText.indexOf("Terms and Conditions") + "Terms and Conditions".length(), 0);
                consentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OTTApplication.appContext, com.ott.vodafoneplay.R.color.termAndCondition_subscribe_package_Text_color)), consentText.toString().indexOf("Terms and Conditions"), termText.indexOf("Terms") + "Terms and Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            termsText.setText(consentText);
            // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
            // would not react.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        addPackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A card must be tapped first, since selectedItemPosition stays -1 until
                // onCardClicked runs.
                if (selectedItemPosition < 0) {
                    Toast.makeText(getActivity(), getResources().getString(com.ott.vodafoneplay.R.string.error_package_selection), Toast.LENGTH_LONG).show();
                    return;
                }
                // Copies the chosen item into the fragment's selection fields; createOrder,
                // analytics and the Razorpay description read these fields later rather than the
                // item.
                PurchaseItem item = (PurchaseItem) purchaseItems.get(selectedItemPosition);
                selectedPackage = ((PurchaseItem) purchaseItems.get(selectedItemPosition)).featurePackage;
                selectedPackageId = String.valueOf(item.packageId);
                masterPackageId = item.packageMasterId;
                freeTrialExpiry = item.freeTrial != null ? item.freeTrial.getExpiryDate() : 0;
                packageType = item.packageType;
                price = item.salePrice;
                durationCode = item.label;
                currency = item.currency;
                packageName = item.packageName;
                // SupportedGateway entries win over PaymentGateWay entries, and the first entry's
                // code becomes the default gateway. If neither list is non-empty with the expected
                // element type, the gateway lists and paymentGateway keep their earlier values.
                if (item.supportedGateways != null && !item.supportedGateways.isEmpty() && item.supportedGateways.get(0) instanceof SupportedGateway) {
                    supportedGateways = item.supportedGateways;
                    paymentGateway = ((SupportedGateway) supportedGateways.get(0)).getCode();
                } else if (item.gateways != null && !item.gateways.isEmpty() && item.gateways.get(0) instanceof PaymentGateWay) {
                    paymentGateways = item.gateways;
                    paymentGateway = ((PaymentGateWay) paymentGateways.get(0)).getCode();
                }
                subscriptionDate = item.timestamp;
                // A guest with no preview allowance left goes to the full-screen signup flow,
                // carrying the master package id, name, trial expiry, gateway list, price,
                // duration, currency and payment and package types instead of paying here.
                if (DownloadUtils.guestPreviewLimit <= 0 &&
                        SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
                    NavigationUtils.openLoadScreenFull(getActivity(), ScreenType.SIGNUP2, AppUtils.navFromPayment,
                            null, 12, String.valueOf(item.packageMasterId), packageName,
                            freeTrialExpiry, !supportedGateways.isEmpty() && supportedGateways.get(0) instanceof SupportedGateway ? supportedGateways : paymentGateways, price, durationCode, currency, paymentType, packageType);
                } else {
                    // The Intent serves as an extras bundle; only the checkout branch hands its
                    // extras on.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(AppUtils.navFrom, sourceScreen);
                    resultIntent.putExtra(AppUtils.paymentType, paymentType);
                    resultIntent.putExtra(AppUtils.purchasePackType, packageType);
                    resultIntent.putExtra(AppUtils.purchaseIds, selectedPackageId);
                    resultIntent.putExtra(AppUtils.purchaseFreeTrialExpiry, freeTrialExpiry);
                    resultIntent.putExtra(AppUtils.purchasedPackages, packageName);
                    resultIntent.putExtra(AppUtils.purchaseValue, price);
                    resultIntent.putExtra(AppUtils.purchaseDuration, durationCode);
                    resultIntent.putExtra(AppUtils.currency, currency);

                    // The casts need the stored list to be an ArrayList at runtime, since
                    // putParcelableArrayListExtra takes an ArrayList.
                    if (!supportedGateways.isEmpty() && supportedGateways.get(0) instanceof SupportedGateway)
                        resultIntent.putParcelableArrayListExtra(AppUtils.paymentGateway, (ArrayList<SupportedGateway>) supportedGateways);
                    else if (!paymentGateways.isEmpty() && paymentGateways.get(0) instanceof PaymentGateWay)
                        resultIntent.putParcelableArrayListExtra(AppUtils.paymentGateway, (ArrayList<PaymentGateWay>) paymentGateways);

                    // Routes by gateway: "googleinapp" in exactly that case starts Play billing,
                    // the checkout code in any case opens the card payment screen, and every other
                    // code goes through createOrder.
                    if (paymentGateway.equals("googleinapp")) {

                        if(viewModel != null){
                            Logger2.log("DEBUG","onGroupExpanded");
                            // the purchase result comes back through verifyPayment
                            viewModel.launchPurchaseFlow(getActivity(),NewPackageFragment.this, getSelectedSku(), getSkuType(), selectedItemPosition,"","");
                        }

                    } else if (paymentGateway.equalsIgnoreCase(AppUtils.checkout)) {

                        // The card payment screen receives all extras built above plus the chosen
                        // gateway code.
                        resultIntent.putExtra(AppUtils.selectedGateway, paymentGateway);
                        Bundle bundle = resultIntent.getExtras();
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.CARDPAYMENT, bundle);

                    } else {
                        createOrder(selectedPackageId);
                    }
                }
            }
        });
        promoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the move from the packages page to the coupons page before
                // showSuccessFragment replaces this screen with the voucher redeem fragment.
                AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null,
                        null , AnalyticsTracker.couponsPageName, AnalyticsTracker.packagesPageName, null);
                showSuccessFragment();
            }
        });
        return view;

    }
    @Override
    public void onCardClicked(Object item, int position) {
        // Every item whose packageId equals the tapped one is marked selected and all others
        // cleared, so two items sharing an id both show as selected. The position is kept as the
        // index the add button handler reads.
        PurchaseItem itemToCheck = (PurchaseItem) item;
        selectedItemPosition = position;
        for (int i = 0; i < purchaseItems.size(); ++i) {
            if (itemToCheck.packageId == ((PurchaseItem) purchaseItems.get(i)).packageId) {
                ((PurchaseItem) purchaseItems.get(i)).selected = true;
            } else {
                ((PurchaseItem) purchaseItems.get(i)).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        // Restores the button that packageCallback dimmed to 0.5 alpha and disabled.
        addPackageButton.setAlpha(1.0f);
        addPackageButton.setEnabled(true);
    }
    @Override
    public void onPaymentFinished(Boolean result) {

        // Results that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // On success the host closes: a LoadScreenActivity pops everything and finishes, a
        // MainActivity goes back. On failure only a toast is shown and the user stays on this
        // screen.
        if (result) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(com.ott.vodafoneplay.R.string.payment_success), Toast.LENGTH_LONG).show();

            if (getActivity() != null && getActivity() instanceof LoadScreenActivity) {
                ((LoadScreenActivity) getActivity()).popAllAndFinish();
            }

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onBackPressed();
            }
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(com.ott.vodafoneplay.R.string.payment_unsuccessful), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        callback.setTitle(resources.getString(com.ott.vodafoneplay.R.string.pricing));
        ((LoadScreenActivity) getActivity()).clientLogoLayout.setVisibility(View.GONE);

        fetchUserInfo();
    }

    @Override
    public void onViewAllClicked(Object item) {
    }

    @Override
    public void onCardAction(Object item, int position, View view, int actionType) {
    }
    /**
     * Expiry timestamp of the selection, from extras or the chosen item. createOrder sends it as
     * the expiryDate extra, and openRazorpayCheckout formats it as dd/MM/yyyy for the description.
     */
    private long subscriptionDate;

    @Override
    public void verifyPayment(Object purchase,int status) {
        Logger2.log("DEBUG", "verify payment called");

        OttLog.error(logTag, " verify payment called");

        // Only billing Purchase objects are handled; anything else is ignored. The string from getOriginalJson()
        // is parsed as IapPurchaseData JSON.
        if (purchase != null && purchase instanceof Purchase) {

            String purchaseJson = ((Purchase) purchase).getOriginalJson();

            Type type = null;
            IapPurchaseData iapPurchaseData;
            Gson gson = new Gson();

            // The TypeToken supplies the target type for Gson; malformed JSON makes fromJson throw
            // JsonSyntaxException. The status argument is passed on unchanged.
            type = new TypeToken<IapPurchaseData>() {
            }.getType();
            iapPurchaseData = gson.fromJson(purchaseJson, type);
            verifyInAppPurchase(iapPurchaseData,status);
        }
    }

    @Override
    public void onAlternativeBillingTokenReceived(String token) {

    }

    /**
     * Sends the Play purchase to the payment manager's order endpoint and, on success, polls the
     * returned order until it settles. Requires selectedPackage to be set, since its id becomes
     * the packages value.
     */
    public void verifyInAppPurchase(IapPurchaseData iapPurchaseData,int purchaseState) {

        Logger2.log("DEBUG", "verifyInAppPaymentWithOrderId " + iapPurchaseData.getOrderId());
        Logger2.log("DEBUG", "verifyInAppPaymentWithOrderId purchase token received");
        setProgressVisible(true);

        JSONObject params = new JSONObject();
        String packageId = selectedPackage.getId()+"";
        try {
            params.put("packages", packageId);
            params.put("orderId", iapPurchaseData.getOrderId());

            params.put("packageName", iapPurchaseData.getPackageName());
            params.put("productId",  iapPurchaseData.getProductId());
            // For subscription SKUs the purchase state sent is the status handed in by
            // verifyPayment; for other types it is the state parsed from the purchase JSON.
            // Numbers go out as strings, e.g. a purchaseTime of 12345 is sent as "12345".
            if (getSkuType().equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue())){
                params.put("purchaseState", purchaseState+"");
            }else {
                params.put("purchaseState", iapPurchaseData.getPurchaseState()+"");
            }
            params.put("purchaseToken", iapPurchaseData.getPurchaseToken());
            params.put("purchaseTime", iapPurchaseData.getPurchaseTime()+"");

            // These two boolean fields are optional in the purchase JSON and are sent only when
            // present, as "true" or "false".
            if(iapPurchaseData.getAutoRenewing() != null) {
                params.put("autoRenewing", iapPurchaseData.getAutoRenewing() ? "true" : "false");
            }
            if(iapPurchaseData.getAcknowledged() !=null) {
                params.put("acknowledged", iapPurchaseData.getAcknowledged() ? "true" : "false");
            }


            // The gateway is sent as "googleinapp" here whatever paymentGateway holds.
            params.put("gateway", "googleinapp");

            User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // The phone number is added only for a logged user that has one.
            if (loggedUser != null && loggedUser.getPhoneNumber()!=null) {
                params.put("phone_number", loggedUser.getPhoneNumber());
            }

        } catch (JSONException e) {
        }


        // Progress stays visible from above until this callback; the returned order id then drives
        // startPolling, which ignores null or empty ids.
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderId(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
            @Override
            public void onSuccess(OrderIdResponse response) {
                setProgressVisible(false);
                Logger2.log("DEBUG", "verifyInAppPaymentWithOrderId onSuccess " + response.toString());

                if ((getActivity() != null) && !getActivity().isFinishing()) {
                    startPolling(response.getOrderId());
                }

            }

            @Override
            public void onFailure(Error error) {
                setProgressVisible(false);
                Logger2.log("DEBUG", "verifyInAppPaymentWithOrderId onFailure " + error.getMessage());

                if ((getActivity() != null) && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });

    }
    private void fetchUserInfo() {

        if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() == null) {
            return;
        }

        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onFailure(Error error) {
            }
        });
    }
    /**
     * Decides between reloading the package list and ordering the selected package, doing nothing
     * when nobody is logged in. Example: masterPackageId 7 with user packages of master ids 3 and
     * 7 gives a match, so startPaymentFlow runs; with only 3 it calls createOrder with
     * selectedPackageId.
     */
    public void checkPurchasedAndProceed() {
        User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        if (loggedUser == null) return;

        boolean isMatchedPackage = false;
        int packageCount = (loggedUser.getPackages() != null) ? loggedUser.getPackages().size() : 0;

        for (int i = 0; i < packageCount; i++) {
            User.UserPackage userPackage = loggedUser.getPackages().get(i);
            // Null packages and null master ids are skipped before the boxed id is unboxed for the
            // comparison.
            if (userPackage != null &&
                    userPackage.getMasterPackId() != null &&
                    masterPackageId == userPackage.getMasterPackId()) {
                isMatchedPackage = true;
            }
        }

        if (isMatchedPackage) {
            startPaymentFlow();
        } else {
            createOrder(selectedPackageId);
        }
    }
    /**
     * Chooses the package query from paymentType, compared without case: upgrade, change (sending
     * the gateway and planCount), add, or a plain listing. A plain listing opened from the details
     * screen asks for packages of contentId, taken from the pagePath argument; otherwise it uses
     * the generic query. Every branch reports to packageCallback, which hides the progress shown
     * here.
     */
    public void startPaymentFlow() {
        setProgressVisible(true);

        if (paymentType.equalsIgnoreCase(AppUtils.paymentUpgradePlan)) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext())
                    .getPaymentManager()
                    .getPackagesToUpgradeDowngrade("true", true, null, packageCallback);
        } else if (paymentType.equalsIgnoreCase(AppUtils.paymentChangePlan)) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext())
                    .getPaymentManager()
                    .addOrChangePlan("true", true, paymentGateway, planCount, null, packageCallback);
        } else if (paymentType.equalsIgnoreCase(AppUtils.paymentAddPlan)) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext())
                    .getPaymentManager()
                    .addOrChangePlan("true", false, "", "", null, packageCallback);
        } else {
            if (sourceScreen.equalsIgnoreCase(AppUtils.navFromDetails)) {
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext())
                        .getPaymentManager()
                        .getPackagesForContentV2(contentId, 1, packageCallback);
            } else {
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext())
                        .getPaymentManager()
                        .getPackagesGeneric("true", null, null, packageCallback);
            }
        }
    }
    public void startPolling(String orderId) {
        // Null or empty ids start nothing. Otherwise the budget and stop flag reset, the id is
        // stored for pollRunnable, and the first check runs after 1 second.
        if (orderId == null || orderId.length() < 1) return;

        pollElapsedMs = 0;
        pollingStopped = false;
        this.orderId = orderId;
        pollHandler.postDelayed(pollRunnable, 1000);
    }
    /**
     * Logs a payments event with attributes from the current selection. Blank package names and
     * reasons and a null status are left out; status true or false becomes the tracker's success
     * or failure value.
     */
    private void sendPaymentAnalytics(String label, String packageName, String errorReason, Boolean status) {
        try {
            HashMap<String, String> params = new HashMap<>();
            if (packageName != null && packageName.trim().length() > 0)
                params.put(AnalyticsTracker.packageNameKey, packageName);
            Logger2.logTagged("TAG","#ATTRIBUTE_PACKAGE_NAME : "+packageName);
            if (errorReason != null && errorReason.trim().length() > 0)
                params.put(AnalyticsTracker.reasonName, errorReason);
            // A null durationCode makes the switch in getDurationLabel throw NullPointerException,
            // which the catch below absorbs, so no event is logged.
            params.put(AnalyticsTracker.packageDurationKey, getDurationLabel(durationCode));
            params.put(AnalyticsTracker.packageTypeKey, packageType);
            params.put(AnalyticsTracker.paymentTypeKey, paymentType);
            params.put(AnalyticsTracker.paymentGatewayKey, paymentGateway);
            if (status != null)
                params.put(AnalyticsTracker.paymentStatusKey, status ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);

            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null,
                    null, label, AnalyticsTracker.notAvailableValue, params);

        }catch (NullPointerException e){

        }
    }

    private PaymentManager.PaymentCallback packageListCallback = new PaymentManager.PaymentCallback<List<PackageResponse>>() {
        @Override
        public void onSuccess(List<PackageResponse> packageResponseList) {
        }

        @Override
        public void onFailure(Error error) {
            // On failure it hides progress and shows the retry state with the server's message.
            setProgressVisible(false);
            showRetryState(true, error.getMessage(),"", null);
        }
    };
    /**
     * Receives the result of every startPaymentFlow query and rebuilds the duration buttons,
     * package groups, flattened cards and adapter. Nothing runs once the fragment is detached.
     */
    PaymentManager.PaymentCallback packageCallback = new PaymentManager.PaymentCallback<PackageGeneric>() {

        @Override
        public void onSuccess(PackageGeneric packageGeneric) {
            if (getActivity() == null) {
                return;
            }
            setProgressVisible(false);

            // A null result hides the add button and shows the retry state.
            if (packageGeneric == null) {
                addPackageButton.setVisibility(View.GONE);
                showRetryState(true, "No Packages are available","", null);
                return;
            }
            // The button starts dimmed and disabled until onCardClicked restores it.
            addPackageButton.setEnabled(false);
            addPackageButton.setAlpha(0.5f);

            PackageGeneric pack = packageGeneric;
            titleText.setText(pack.getTitle());
            subtitleText.setText(pack.getDescription());

            HorizontalScrollView scrollView = new HorizontalScrollView(getActivity());
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)getResources().getDimension(com.ott.vodafoneplay.R.dimen.dimen35dp)));

            LinearLayout scrollLayout = new LinearLayout(getActivity());

            LinearLayout.LayoutParams buttonDurationParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int)getResources().getDimension(com.ott.vodafoneplay.R.dimen.dimen35dp));

            scrollLayout.setLayoutParams(buttonDurationParams);
            scrollLayout.setOrientation(LinearLayout.HORIZONTAL);
            scrollLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            scrollView.addView(scrollLayout);
            // One button per duration; each button's view id is set to its index so the click
            // handler can map the tapped view back to its entry in pack.getDurations().
            if (durationsEnabled) {
                final int durationCount = pack.getDurations().size();
                final List durationButtons = new ArrayList();
                for (int i = 0; i < durationCount; i++) {
                    AppCompatButton button = new AppCompatButton(getActivity());
                    button.setText(pack.getDurations().get(i).getTitle());
                    button.setAllCaps(false);
                    button.setTextColor(getResources().getColor(com.ott.vodafoneplay.R.color.text_50_wite_color));
                    button.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.package_button_border_normal));
                    button.setId(i);

                    button.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(requireContext(), com.ott.vodafoneplay.R.font.poppins_regular));
                    button.setPadding((int)getResources().getDimension(com.ott.vodafoneplay.R.dimen.dimen10dp),(int)getResources().getDimension(com.ott.vodafoneplay.R.dimen.dimen_5dp),(int)getResources().getDimension(com.ott.vodafoneplay.R.dimen.dimen10dp),(int)getResources().getDimension(com.ott.vodafoneplay.R.dimen.dimen_5dp));
                    button.setGravity(Gravity.CENTER);
                    durationButtons.add(button);

                    // Picks the highlighted duration: with no default the first duration is used,
                    // repeated on every pass, otherwise the one whose code matches the default
                    // ignoring case. Example: durations m and y with default "Y" highlight the
                    // second button and set selectedDurationCode to "y".
                    if (pack.getDefaultDuration() == null) {
                        selectedDurationCode = pack.getDurations().get(0).getCode();
                        AppCompatButton defaultButton = (AppCompatButton)durationButtons.get(0);
                        defaultButton.setTextColor(getResources().getColor(com.ott.vodafoneplay.R.color.white));
                        defaultButton.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.package_button_border_selected));

                    } else {
                        if (pack.getDefaultDuration()
                                .equalsIgnoreCase(pack.getDurations().get(i).getCode())) {
                            selectedDurationCode = pack.getDurations().get(i).getCode();
                            AppCompatButton defaultButton = (AppCompatButton)durationButtons.get(i);
                            defaultButton.setTextColor(getResources().getColor(com.ott.vodafoneplay.R.color.white));
                            defaultButton.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.package_button_border_selected));
                        }
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Restyles every button: the tapped one gets the selected style and
                            // its code becomes selectedDurationCode, the rest return to the normal
                            // style.
                            for (int i = 0; i < durationCount; i++) {
                                if (view.getId()==i) {
                                    selectedDurationCode = pack.getDurations().get(i).getCode();
                                    AppCompatButton button = (AppCompatButton)durationButtons.get(i);
                                    button.setTextColor(getResources().getColor(com.ott.vodafoneplay.R.color.white));
                                    button.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.package_button_border_selected));
                                    // The count is recomputed for the new duration; when no
                                    // package matches, the add button is hidden and the retry
                                    // state shown.
                                    filteredCount = countMatchingPackages();
                                    if (filteredCount > 0) {
                                        adapter = new ScreenListAdapter(getActivity(), ScreenType.PACKAGES_MAIN,
                                                packageResponses);
                                        packagesRecycler.setAdapter(adapter);
                                    } else {
                                        addPackageButton.setVisibility(View.GONE);
                                        showRetryState(true, "No Packages are available","", null);
                                    }
                                } else {
                                    AppCompatButton button = (AppCompatButton)durationButtons.get(i);
                                    button.setTextColor(getResources().getColor(com.ott.vodafoneplay.R.color.text_50_wite_color));
                                    button.setBackground(getResources().getDrawable(com.ott.vodafoneplay.R.drawable.package_button_border_normal));
                                }
                            }

                        }
                    });
                    scrollLayout.addView(button);
                }

            } else {
                durationLayout.setVisibility(View.GONE);
            }
            // The groups are replaced, not appended, so a repeated query does not duplicate cards;
            // purchaseItems is cleared below for the same reason.
            if (packageResponses != null && packageResponses.size() > 0) {
                packageResponses.clear();
            }
            packageResponses.addAll(pack.getPackageResponse());

            // Counted with the duration chosen above, which also refills filteredResponses.
            filteredCount = countMatchingPackages();
            if (packageResponses != null) {
                purchaseItems.clear();
            }

            Gson gson = new Gson();
            if (packageResponses.size() > 0) {
                // Flattens every group into one card per package, in order: groups with 3 and 2
                // packages give items at positions 0 to 4. Package name, type and supported
                // gateways come from the group, the other fields from the package itself.
                for (int i = 0; i < packageResponses.size(); i++) {
                    final int packageCount = packageResponses.get(i).getPackageInfo()
                            .getPackages().size();
                    for (int j = 0; j < packageCount; j++) {
                        final PurchaseItem purchaseItem = new PurchaseItem();
                        if (packageResponses.get(i).getPackageInfo().getPackages()
                                .get(j).getName() != null) {
                            purchaseItem.displayName = packageResponses.get(i)
                                    .getPackageInfo().getPackages().get(j).getName();
                        }
                        purchaseItem.selected = false;
                        purchaseItem.subscribed = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getIsSubscribed();
                        purchaseItem.active = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getSelectable();
                        purchaseItem.sectionIndex = 0;
                        purchaseItem.packageId = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getId();
                        purchaseItem.salePrice = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getSalePrice();
                        purchaseItem.packageMasterId = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getPackageMasterId();
                        purchaseItem.packageName = packageResponses.get(i)
                                .getPackageInfo().getMaster().getName();
                        // Trial text joins quantity and unit with a space, e.g. 7 and "days" give
                        // "7 days"; without a trial it is empty.
                        purchaseItem.freeTrialText = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getFreeTrial() != null ?
                                packageResponses.get(i).getPackageInfo().getPackages().get(j)
                                        .getFreeTrial().getDurationQuantity() + " " +
                                        packageResponses.get(i).getPackageInfo().getPackages().get(j)
                                                .getFreeTrial().getDurationText() : "";
                        purchaseItem.currency = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getCurrency();
                        purchaseItem.packageType = packageResponses.get(i).getPackageInfo()
                                .getMaster().getPackageType();
                        purchaseItem.featurePackage = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j);
                        purchaseItem.label = packageResponses.get(i)
                                .getPackageInfo().getPackages().get(j).getDurationCode();
                        purchaseItem.freeTrial = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getFreeTrial();
                        purchaseItem.supportedGateways = packageResponses.get(i).getSupportedGateway();
                        purchaseItem.timestamp = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getExpiryDate();
                        purchaseItem.price = packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getListPrice();
                        // The package features are serialized to JSON text with Gson for the
                        // adapter.
                        purchaseItem.extra = gson.toJson(packageResponses.get(i).getPackageInfo()
                                .getPackages().get(j).getFeatures());

                        purchaseItems.add(purchaseItem);

                    }
                }

                // The adapter gets this fragment as payment listener so card taps reach
                // onCardClicked; only now is the add button shown.
                adapter = new ScreenListAdapter(getActivity(), ScreenType
                        .PACKAGES_MAIN, purchaseItems, packageGeneric.getFeatures());
                adapter.setPaymentListener(NewPackageFragment.this);
                packagesRecycler.setAdapter(adapter);
                addPackageButton.setVisibility(View.VISIBLE);


            } else {
                addPackageButton.setVisibility(View.GONE);
                showRetryState(true, "No Packages are available","", null);
            }
        }

        @Override
        public void onFailure(Error error) {
            if (getActivity() == null) {
                return;
            }
            // On failure the promo link is hidden, progress ends and the server message is
            // toasted.
            promoText.setVisibility(View.GONE);
            setProgressVisible(false);
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Maps a duration code to a localized label. Only the listed spellings match, e.g. "HY" maps
     * to the half-yearly label while "hY" is returned unchanged, as is any unknown code. A null
     * code throws NullPointerException from the string switch.
     */
    private String getDurationLabel(String code) {
        switch (code) {
            case "m":
            case "M":
                return getString(com.ott.vodafoneplay.R.string.montly);
            case "hy":
            case "Hy":
            case "HY":
                return getString(com.ott.vodafoneplay.R.string.halfyearly);
            case "y":
            case "Y":
                return getString(com.ott.vodafoneplay.R.string.yearly);
            case "w":
            case "W":
                return getString(com.ott.vodafoneplay.R.string.weekly);
            case "d":
            case "D":
                return getString(com.ott.vodafoneplay.R.string.daily);
            default:
                break;
        }
        return code;
    }
    public final Runnable pollRunnable = new Runnable() {
        public void run() {
            OttLog.error(logTag, "checking order status " + pollElapsedMs);

            // Once the fragment is detached the loop stops and removes any pending pass.
            if ((getActivity() == null)) {
                pollingStopped = true;
                setProgressVisible(false);
                pollHandler.removeCallbacks(this);
                return;

            }
            // A stop flag set by a status callback ends the loop quietly and is reset to false; an
            // exhausted budget ends it with the unsuccessful toast and leaves the flag true.
            if ((pollingStopped) || (pollElapsedMs >= pollTimeoutMs)) {
                pollingStopped = false;
                pollHandler.removeCallbacks(this);
                if (pollElapsedMs >= pollTimeoutMs) {
                    pollingStopped = true;
                    setProgressVisible(false);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), com.ott.vodafoneplay.R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // Each pass sends one status request and schedules the next pass 10 seconds later,
            // adding 10000 ms to the elapsed time whether or not the request has answered.
            pollOrderStatus(orderId);
            pollElapsedMs += 10000;
            pollHandler.postDelayed(this, 10000);
        }
    };
    /**
     * Counts packages, not groups, whose duration code equals selectedDurationCode ignoring case,
     * and adds the group to filteredResponses once per matching package. Example: group A with m
     * and y and group B with m, selected "M", give a count of 2 and filteredResponses [A, B]; a
     * group with two m packages would appear twice. A null duration code throws
     * NullPointerException.
     */
    private int countMatchingPackages() {
        int count = 0;
        int totalSize = packageResponses.size();
        if (filteredResponses != null) {
            filteredResponses.clear();
        }
        for (int i = 0; i < totalSize; i++) {
            final int packageCount = packageResponses.get(i).getPackageInfo()
                    .getPackages().size();
            for (int j = 0; j < packageCount; j++) {
                if (packageResponses.get(i).getPackageInfo().getPackages().get(j)
                        .getDurationCode().equalsIgnoreCase(selectedDurationCode)) {
                    filteredResponses.add(packageResponses.get(i));
                    count++;
                }

            }
        }
        return count;
    }
    /**
     * Replaces the main frame with the voucher redeem screen on the back stack, so back returns
     * here. commitAllowingStateLoss avoids the exception a plain commit throws after state has
     * been saved.
     */
    private void showSuccessFragment() {

        Bundle bundle = new Bundle();
        bundle.putString(AppUtils.navFrom, sourceScreen);
        Fragment paymentSuccessFragment = new VoucherRedeemFragment();
        paymentSuccessFragment.setArguments(bundle);
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(com.ott.vodafoneplay.R.id.layout_frame, paymentSuccessFragment, "paymentSuccess")
                    .addToBackStack("paymentSuccess")
                    .commitAllowingStateLoss();
        }
    }
    /**
     * Opens PaymentSuccessFragment for both outcomes, with isSuccess in its arguments. All three
     * strings must be non-null because they are trimmed. A blank transaction id is sent as empty,
     * a blank first message falls back to the payment success string, and the second message is
     * sent trimmed. addToBackstack decides whether back returns here: the success path passes
     * false, the error paths true.
     */
    private void showPaymentResultFragment(boolean addToBackstack, String transactionId, String message1, String message2, boolean isSuccess) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PAYMENT_SUCCESS", isSuccess);
        bundle.putString(AppUtils.navFrom, sourceScreen);
        bundle.putString("PAYMENT_TRANSACTION_ID", transactionId.trim().length() <= 0 ? "" : transactionId);
        bundle.putString("PAYMENT_SUCCESS_MESSAGE1",
                message1.trim().length() > 0 ? message1.trim() : getResources().getString(com.ott.vodafoneplay.R.string.payment_success));
        bundle.putString("PAYMENT_SUCCESS_MESSAGE2", message2.trim().length() > 0 ? message2.trim() : "");

        if (extras != null) {
            bundle.putSerializable(AppUtils.genericItem, extras);
        }
        Fragment paymentSuccessFragment = new PaymentSuccessFragment();
        paymentSuccessFragment.setArguments(bundle);
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            if (addToBackstack) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(com.ott.vodafoneplay.R.id.layout_frame, paymentSuccessFragment, "paymentSuccess")
                        .addToBackStack("paymentSuccess")
                        .commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(com.ott.vodafoneplay.R.id.layout_frame, paymentSuccessFragment, "paymentSuccess")
                        .commitAllowingStateLoss();
            }
        }
    }
    /**
     * Starts MainActivity as a fresh task, clearing the existing one, then finishes the current
     * activity, so the fragment must still be attached.
     */
    private void navigateToHome() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        getActivity().finish();
    }
    /**
     * Progress is hidden even when detached; when attached, a failure is logged, a failed result
     * screen goes on the back stack with the message and optional description, and the message is
     * toasted.
     */
    private void handlePaymentError(Error error) {
        setProgressVisible(false);
        if (getActivity() == null) {
            return;
        }
        sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);
        showPaymentResultFragment(true, "", error.getMessage(), error.getDetails() != null &&
                error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", false);
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }
    /**
     * Stores the order id and gateway data from the response, then continues by capture mode. The
     * response's target params must be non-null, as they are dereferenced. Razorpay ids are
     * overwritten only when present; amount and currency always are.
     */
    private void handleOrderIdResponse(OrderIdResponse response, Intent resultIntent) {
        if (getActivity() == null) {
            return;
        }
        setProgressVisible(false);
        OttLog.error("order ID number", response.getOrderId());
        if (getActivity() == null) {
            return;

        }
        orderId = response.getOrderId();
        resultIntent.putExtra(AppUtils.orderId, orderId);
        if (response.getTargetParams().getRazorpayOrderId() != null) {
            razorpayOrderId = response.getTargetParams().getRazorpayOrderId();
        }

        amount = response.getTargetParams().getAmount();
        currency = response.getTargetParams().getCurrency();

        if (response.getTargetParams().getRazorpay_subscription_id() != null) {
            razorpaySubscriptionId = response.getTargetParams().getRazorpay_subscription_id();
        }
        // Client secret, skip-card flag and customer id travel only in the Intent extras handed to
        // the Stripe screen.
        if (response.getTargetParams().getClientSecret() != null) {
            clientSecret = response.getTargetParams().getClientSecret();
            resultIntent.putExtra(AppUtils.paymentClientId, clientSecret);
        }
        if (response.getTargetParams().getSkipCardDetails() != null) {
            resultIntent.putExtra(AppUtils.skipCardDetails, response.getTargetParams().getSkipCardDetails());
        }

        if (response.getTargetParams().getCustomerId() != null) {
            resultIntent.putExtra(AppUtils.customerId, response.getTargetParams().getCustomerId());
        }
        // With a capture call, gateway "stripe" in any case opens the Stripe screen and every
        // other gateway opens Razorpay checkout; without one the order is polled directly.
        if (response.getCaptureCall()) {
            if (paymentGateway.equalsIgnoreCase("stripe")) {
                NavigationUtils.showScreenFragment(getActivity(),
                        ScreenType.STRIPE, resultIntent.getExtras());
            } else {
                openRazorpayCheckout();
            }
        } else {
            startPolling(orderId);
        }
    }
    /**
     * Asks whether to leave the app; position 0 keeps the user here, any other position finishes
     * the activity with RESULT_CANCELED.
     */
    public void showExitDialog() {
        HashMap params = new HashMap();
        params.put("msg2", "");
        params.put("msg1", "Do you want to exit the App?");
        NavigationUtils.showDialog(getActivity(), DialogType.LEAVE_PAGE_DIALOG, params, new ItemClickListener() {
            @Override
            public void itemClicked(boolean checkOrClick, int position, int actionType) {

            }

            @Override
            public void itemClicked(boolean checkStatus, int position, HashMap data) {
                if (position == 0) return;
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });
    }
    /**
     * Number of packages matching the selected duration, written by countMatchingPackages.
     */
    private int filteredCount = 0;
    /**
     * Collects the selection into a result Intent, with packageId taking the place of
     * selectedPackageId, and either shows the order summary or asks the server for an order id.
     */
    private void createOrder(String packageId) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(AppUtils.navFrom, sourceScreen);
        resultIntent.putExtra(AppUtils.paymentType, paymentType);
        resultIntent.putExtra(AppUtils.purchasePackType, packageType);
        resultIntent.putExtra(AppUtils.purchaseIds, packageId);
        resultIntent.putExtra(AppUtils.purchaseFreeTrialExpiry, freeTrialExpiry);
        resultIntent.putExtra(AppUtils.purchasedPackages, packageName);
        resultIntent.putExtra(AppUtils.purchaseValue, price);
        resultIntent.putExtra(AppUtils.purchaseDuration, durationCode);
        resultIntent.putExtra(AppUtils.currency, currency);
        resultIntent.putExtra(AppUtils.expiryDate, subscriptionDate);
        resultIntent.putExtra(AppUtils.paymentGateway, paymentGateway);

        if (extras != null) {
            resultIntent.putExtra(AppUtils.genericItem, extras);
        }

        if (isOrderSummaryMode){

            // In order-summary mode no order is created here; the summary screen receives all
            // extras, and the billing view model, set in onActivityCreated before any call here,
            // refreshes its purchase state.
            NavigationUtils.showScreenFragment(getActivity(),
                    ScreenType.PAYMENT_ORDER_SUMMARY, resultIntent.getExtras());

            viewModel.refreshPurchaseState();


        }else {
            // The direct order needs only the package id and gateway; errors from put are ignored.
            JSONObject params = new JSONObject();
            try {
                params.put("packages", packageId);
                params.put("gateway", paymentGateway);
            } catch (JSONException e) {
            }

            setProgressVisible(true);


            PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
            // The encrypted order endpoint is used only when the system-features payment flag
            // reads "true" in any case; a missing level in that chain, or any other value, selects
            // the plain endpoint. Both endpoints report to the same handlers.
            if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null &&
                    preferenceManager.getSystemFeaturesData().getSystemFeatures() != null &&
                    preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null &&
                    preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null &&
                    preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() != null &&
                    preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {


                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderIdEnc(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                    @Override
                    public void onSuccess(OrderIdResponse response) {
                        // resultIntent is captured so handleOrderIdResponse can add gateway data
                        // to it for the Stripe screen.
                        handleOrderIdResponse(response, resultIntent);

                    }

                    @Override
                    public void onFailure(Error error) {
                        handlePaymentError(error);
                    }
                });
            } else {
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderId(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                    @Override
                    public void onSuccess(OrderIdResponse response) {
                        handleOrderIdResponse(response, resultIntent);
                    }

                    @Override
                    public void onFailure(Error error) {
                        handlePaymentError(error);
                    }
                });
            }
        }
    }
    /**
     * Calls createOrder with an empty package id, so the purchaseIds extra is empty.
     */
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            createOrder("");
        }
    };
    /**
     * Picks the Play product id for the selected package: the free-trial code when the package has
     * a trial, the regular code otherwise. A null or blank code, no selection, or a
     * NullPointerException from null parameters leaves "notavailable".
     */
    private String getSelectedSku(){
        String selectedSku = "notavailable";
        if (selectedPackage != null && selectedPackage instanceof com.evberen.ottsdk.model.payments.packagefeature.Package) {
            try {
                String skuId =  "";
                if (selectedPackage.getFreeTrial() == null){
                    skuId = selectedPackage.getParameters().getGoogleInAppPackageCode();
                }else{
                    skuId = selectedPackage.getParameters().getGoogleInAppFreeTrailPackageCode();
                }

                if (skuId != null && skuId.trim().length() >= 1) {
                    selectedSku = skuId;
                }
            } catch (NullPointerException e) {

            }
        }
        Logger2.log("DEBUG","selectedSku + " + selectedSku);
        return selectedSku;
    }
    /**
     * Returns the package's in-app type when set and not blank, otherwise the subscription value.
     * verifyInAppPurchase uses it to choose where the purchase state comes from, and
     * pollOrderStatus to choose the completion call.
     */
    private String getSkuType(){
        String skuType = InAppType.SUBSCRIPTION.getValue();

        if (selectedPackage != null && selectedPackage instanceof com.evberen.ottsdk.model.payments.packagefeature.Package) {
            try {

                if (selectedPackage.getParameters() != null && selectedPackage.getParameters().getGoogleInAppPackageType()!= null &&
                        !selectedPackage.getParameters().getGoogleInAppPackageType().trim().isEmpty()){
                    skuType = selectedPackage.getParameters().getGoogleInAppPackageType();
                }

            } catch (NullPointerException e){

            }
        }
        Logger2.log("DEBUG","skuType  + " + skuType);
        return skuType;
    }

    /**
     * Completes a Razorpay payment only when an order id is stored. The Razorpay order id takes
     * precedence over the subscription id, and the matching key name is passed along; with both
     * empty nothing is sent.
     */
    public void onPaymentSuccess(String razorpay_payment_id, String razorpay_signature) {
        String localOrderId = orderId;
        if (localOrderId != null && localOrderId.length() >= 1) {
            if (!razorpayOrderId.isEmpty()) {
                completeRazorpayPayment(orderId,"razorpay_order_id", razorpayOrderId, razorpay_payment_id, razorpay_signature);
            } else if (!razorpaySubscriptionId.isEmpty()) {
                completeRazorpayPayment(orderId,"razorpay_subscription_id", razorpaySubscriptionId, razorpay_payment_id, razorpay_signature);
            }

        }
    }
    /**
     * The second and third parameters carry the key name and value chosen by onPaymentSuccess. On
     * success the same order is polled; on failure a failure is logged and a failed result screen
     * goes on the back stack.
     */
    private void completeRazorpayPayment(
            final String orderId,
            final String subscriptionId, final String subscriptionIdValue,
            final String razorpay_payment_id, final String razorpay_signature
    ) {
        setProgressVisible(true);

        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().completeRazorPayPayment(orderId, subscriptionId, subscriptionIdValue, razorpay_payment_id, razorpay_signature, new PaymentManager.PaymentCallback<OrderIdResponse>() {
            @Override
            public void onSuccess(OrderIdResponse msg) {
                if (getActivity() == null) {
                    return;
                }
                setProgressVisible(false);
                startPolling(orderId);
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) {
                    return;
                }
                setProgressVisible(false);

                sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);
                showPaymentResultFragment(true, "", error.getMessage(), error.getDetails() != null &&
                        error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", false);

            }
        });
    }
    private void pollOrderStatus(String orderId) {
        // Progress is shown on every poll and hidden again when a terminal status or error
        // arrives.
        setProgressVisible(true);

        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback<OrderStatusResponse>() {
            @Override
            public void onSuccess(OrderStatusResponse msg) {
                if (getActivity() == null) {
                    pollingStopped = true;
                    setProgressVisible(false);
                    pollHandler.removeCallbacks(pollRunnable);
                    return;

                }
                // The status is upper-cased, so "s" and "S" both mean success. S and F stop the
                // loop; P keeps it running with a toast asking the user not to go back; any other
                // status changes nothing and the next pass polls again.
                String status = msg.getStatus().toUpperCase();
                switch (status) {
                    case "S":
                        pollingStopped = true;
                        setProgressVisible(false);

                        if (pollHandler != null) {
                            pollHandler.removeCallbacks(pollRunnable);
                        }
                        // For Play billing the purchase is finished through the view model, with
                        // completePurchase for subscription and non-consumable types and
                        // completeConsumablePurchase otherwise, and no result screen is shown
                        // here.
                        if (paymentGateway != null && paymentGateway.equalsIgnoreCase("googleinapp")) {
                            String skuType = getSkuType();
                            if (skuType.equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue())
                                    || skuType.equalsIgnoreCase(InAppType.NONCONSUMABLE.getValue()) ){
                                viewModel.completePurchase(true, skuType);
                            }else {
                                viewModel.completeConsumablePurchase(true);
                            }
                            return;
                        }

                        String message1 = "", message2 = "";
                        if (msg.getTargetParams() != null) {
                            message1 = msg.getTargetParams().getMsg1() != null ? msg.getTargetParams().getMsg1() : "";
                            message2 = msg.getTargetParams().getMsg2() != null ? msg.getTargetParams().getMsg2() : "";
                        }
                        sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, "", true);
                        // Success replaces this screen without a back stack entry, showing the
                        // order id and the server's messages.
                        showPaymentResultFragment(false, orderId, message1, message2, true);
                        break;
                    case "P":
                        pollingStopped = false;
                        Toast.makeText(getActivity(), msg.getMessage() + " . " + getActivity().getResources().getString(com.ott.vodafoneplay.R.string.donotpressback), Toast.LENGTH_LONG).show();
                        break;
                    case "F":
                        setProgressVisible(false);
                        pollingStopped = true;
                        if (pollHandler != null) {
                            pollHandler.removeCallbacks(pollRunnable);
                        }
                        sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, msg.getMessage(), false);
                        if (paymentGateway != null && paymentGateway.equalsIgnoreCase("googleinapp")) {
                            String skuType = getSkuType();
                            if (skuType.equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue())
                                    || skuType.equalsIgnoreCase(InAppType.NONCONSUMABLE.getValue())){
                                viewModel.completePurchase(false, skuType);
                            } else {
                                viewModel.completeConsumablePurchase(false);
                            }
                            return;
                        }

                        // On other gateways a failure is logged and toasted, and the user stays on
                        // this screen.
                        Toast.makeText(getActivity(), msg.getMessage(), Toast.LENGTH_LONG).show();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Error error) {
                if (getActivity() == null) {
                    return;
                }
                setProgressVisible(false);
                // A request error sets the stop flag without removing the queued pass, so that
                // pass removes itself and normally ends without the timeout toast.
                pollingStopped = true;
                if (getActivity() == null) {
                    pollingStopped = true;
                    setProgressVisible(false);
                    pollHandler.removeCallbacks(pollRunnable);
                    return;
                }

                Toast.makeText(getActivity(), com.ott.vodafoneplay.R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Opens Razorpay checkout for the stored order or subscription. Options come from extras when
     * present, which must then hold inputString and webUrl, or else from the app name and the
     * subscription date. Progress is hidden only after open succeeds; an exception inside the try
     * shows a short error toast.
     */
    public void openRazorpayCheckout() {

        final Activity activity = getActivity();
        Checkout.clearUserData(activity);

        final Checkout co = new Checkout();

        co.setKeyID(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getRpayLiveId());
        if (extras == null) {
            co.setImage(com.ott.vodafoneplay.R.drawable.ic_launcher);
        }
        try {
            JSONObject options = new JSONObject();
            if (extras != null) {
                options.put("name", "" + extras.get(AppUtils.screenTitle));
                String assetRentTitle = extras.get(AppUtils.inputString).toString();
                String trxDesc = String.format(getResources().getString(com.ott.vodafoneplay.R.string.rent_movie_razorpay_desc), assetRentTitle);
                options.put("description", trxDesc);
                if (extras.get(AppUtils.webUrl).toString().length() > 0) {
                    options.put("image", "" + extras.get(AppUtils.webUrl).toString());
                }
            } else {
                options.put("name", "" + getResources().getString(com.razorpay.R.string.app_name));
                String durationCode = getDurationLabel(this.durationCode);
                // The description's date is subscriptionDate formatted as dd/MM/yyyy.
                String date = DateTimeUtils.formatTimestamp(subscriptionDate+"", "dd/MM/yyyy");
                String sarting = String.format(getResources().getString(com.ott.vodafoneplay.R.string.subscribe_razorpay_desc), date);
                options.put("description", sarting);
            }

            // The order id takes precedence; the subscription id is sent only when no order id is
            // stored.
            if (!razorpayOrderId.isEmpty()) {
                options.put("order_id", razorpayOrderId);
            } else if (!razorpaySubscriptionId.isEmpty()) {
                options.put("subscription_id", razorpaySubscriptionId);
            }
            User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // Prefill is added only when the logged user has a phone number; the email goes in as
            // it is.
            if (user != null && user.getPhoneNumber() != null) {
                JSONObject preFill = new JSONObject();
                preFill.put("contact", user.getPhoneNumber());
                preFill.put("email", user.getEmail());
                options.put("prefill", preFill);
            }

            JSONObject notes = new JSONObject();
            if (extras != null) {
                notes.put("name", "" + extras.get(AppUtils.screenTitle));
            } else {
                notes.put("name", getResources().getString(com.razorpay.R.string.app_name));
            }
            options.put("notes", notes);

            JSONObject theme = new JSONObject();

            options.put("theme", theme);

            co.open(activity, options);
            setProgressVisible(false);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    public void onPaymentFailed(int code, String response) {

        // Maps the checkout failure code to a constant name for the server: 0 cancelled, 2 network
        // error, 3 invalid options, 6 TLS error, and any other code an empty reason.
        String errorReason = code==0 ? "Checkout.PAYMENT_CANCELED" :
                code==2 ? "Checkout.NETWORK_ERROR" :
                        code==3 ? "Checkout.INVALID_OPTIONS" :
                                code==6 ? "Checkout.TLS_ERROR" : "";

        // The failure is reported for the stored orderId together with the raw response; both
        // outcomes log a failure, and only a rejected report puts the result screen on the back
        // stack.
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager()
                .completeRazorPayPaymentOnFailure(orderId, errorReason, response, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                    @Override
                    public void onSuccess(OrderIdResponse msg) {
                        if (getActivity() == null) {
                            return;
                        }

                        // The raw checkout response text is logged as the failure reason.
                        sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, response, false);
                        String message1 = "", message2 = "";
                        if (msg != null && msg.getTargetParams() != null) {
                            message1 = msg.getTargetParams().getMsg1() != null ? msg.getTargetParams().getMsg1() : "";
                            message2 = msg.getTargetParams().getMsg2() != null ? msg.getTargetParams().getMsg2() : "";

                            // When the server accepts the failure report, its messages are shown
                            // as a failed result. Without target params the app returns home.
                            showPaymentResultFragment(false, msg.getOrderId(), message1, message2, false);
                        } else {
                            navigateToHome();
                        }
                        Logger2.logTagged("orderFialedCallback", "Success");
                    }

                    @Override
                    public void onFailure(Error error) {
                        if (getActivity() == null) {
                            return;
                        }
                        sendPaymentAnalytics(AnalyticsTracker.paymentName, packageName, error.getMessage(), false);

                        showPaymentResultFragment(true, "",error.getMessage(), error.getDetails() != null &&
                                error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", false);

                        Logger2.logTagged("orderFialedCallback", ""+error.toString());
                    }
                });
    }
}
