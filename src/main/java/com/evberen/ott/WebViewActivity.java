/*
 * Hosts a WebView for the app's web screens (plans, account, help, policy and payment pages) and
 * turns certain page navigations into native purchases. CustomWebViewClient inspects each URL: a
 * buy link starts Google Play billing through BillingViewModel, or a Razorpay checkout, while
 * Juspay payloads go to the HyperServices holder. Every payment path ends by calling
 * CheckOrderStatus, which polls the server through transactionAction and getOrderStatus until the
 * order succeeds, fails or times out. The outcome is shown in a result fragment inside
 * layout_frame, or returned to the calling activity as a result code from onBackPressed or the URL
 * handlers. The static load_fragment value, read from the launching intent, decides the title, the
 * start URL, the back behaviour and which URL rules apply.
 */
package com.evberen.ott;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;

import billing.BillingViewModel;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CTWebInterface;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ott.vodafoneplay.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.InAppType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.fragments.PaymentStatusFragment2;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.fragments.PaymentsFragment.PurchaseItem;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.models.IapPurchaseData;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.PackageInfo;
import com.evberen.ottsdk.model.payments.PaymentGateWay;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.PaymentGateWay;
import com.evberen.ottsdk.model.payments.packagefeature.Package;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;

import in.juspay.hyper.webview.upi.HyperWebViewServices;
import in.juspay.hyperinteg.HyperServiceHolder;
import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import com.evberen.ott.utils.RemoteConfigLoader;

/**
 * Payment and web container screen that receives billing callbacks (InAppStatusListener) and
 * Razorpay results (PaymentResultWithDataListener). Most state lives in plain fields that the URL
 * handler writes and the async payment callbacks read later, so changes to one path can affect
 * another.
 */
public class WebViewActivity extends BannerAdActivity implements InAppStatusListener, TitleHost, PaymentResultWithDataListener {

	/**
	 * The only WebView this activity uses. onDestroy destroys it and sets it to null, so any
	 * callback that runs after that must not touch it.
	 */
	WebView mWebView;
	private static final String TAG = WebViewActivity.class.getName();

	/**
	 * Intent extra key whose value is copied into load_fragment in onCreate.
	 */
	public static final String LOAD_FRAGMENT = "load_fragment";

	/**
	 * Progress dialog that showProgress creates on first use and then reuses. Its layout also
	 * holds the paymentOnGoingMsg view that showDoNotBackPressMsg caches.
	 */
	Dialog mProgress;
	int appTheme;
	Serializable serializableMap;
	String invoiceOrderid;

	ProgressDialog mProgressDialog;
	/**
	 * Static, so every instance shares it and each onCreate overwrites it. It selects the title,
	 * start URL, back handling and which URL rules apply. Much of the code calls equalsIgnoreCase
	 * on it directly, so it is expected to be set by the intent.
	 */
	private static String load_fragment;

	String url;
	String historyUrl = "";
	/**
	 * Result-page messages taken from the order-status target params on success. An empty string
	 * makes the result page fall back to its default texts.
	 */
	String messag1 = "";
	String messag2 = "";

	/**
	 * Pending file-chooser callback from the WebView. It is answered in onActivityResult, or
	 * answered with null when a new chooser replaces it.
	 */
	ValueCallback<Uri[]> mUploadMessage;
	/**
	 * PayPal cancel address, read only when the gateway is PayPal. The URL handler matches it only
	 * when it is longer than 10 characters.
	 */
	String paypal_redirection_cancel_url = "";
	String redirectionUrl = "";
	/**
	 * Server order id. It is handed to polling and returned to the caller as an intent extra on
	 * back. In the TVOD flow it holds the pack id as text, which verifyInAppPaymentWithOrderId
	 * then sends as the packages value.
	 */
	String orderId = "";
	String gateWay = "";
	String tvodcurrency = "";
	String targetPath = "";
	int packId;
	/**
	 * Redirect state that controls the back result. It starts as "-1". It becomes "final" on a
	 * status page, from a redirectstatus query parameter, and "0" after a legacy load error.
	 * "final" and "-1" make back return RESULT_OK after a config refresh; any other value returns
	 * -2.
	 */
	String redirectionStatus = "-1";
	/**
	 * SKU of the selected TVOD package, matched against the billing view model's SKU lists in
	 * fetchSkuType.
	 */
	String selectedSku = "";
	private List<PackageResponse> packageResponse = new ArrayList<>();
	private int packageCount = 0;
	HyperWebViewServices hyperWebViewServices;

	List<PurchaseItem> mPackageList = new ArrayList<>();
	/**
	 * Subscription item matched by the callBack field; used for Razorpay and for the user-choice
	 * billing dialog.
	 */
	public PurchaseItem mSelectedPurchaseItem;
	/**
	 * TVOD item chosen in getTVODPackages; used as a fallback when no subscription item is
	 * selected.
	 */
	public PurchaseItem mTvodSelectedPurchaseItem;
	/**
	 * Feature package of the matched subscription. When it is null, analytics and the result
	 * bundle fall back to the TVOD fields packId, salePrice, tvodcurrency, packaName and
	 * listPrice.
	 */
	public Package mSelectedPackItem;

	/**
	 * Plan start and expiry as ddMMyyyy strings for analytics. getOrderStatus resets both to
	 * DEFAULT_VALUE before each request and fills them only on status "S".
	 */
	String purchasedPlanStartTime = AppConfig.DEFAULT_VALUE;
	String purchasedPlanExpiryDate = AppConfig.DEFAULT_VALUE;
	/**
	 * Polling stop flag. Set true by a final status, a failed status call or a timeout.
	 * transactionAction reads it on its next run to stop.
	 */
	public boolean isTransactionDone = false;
	/**
	 * Polling budget in ms. Each poll adds 10000 to transactionStatuCheckDuration, so 60000 allows
	 * six status requests before the timeout branch runs.
	 */
	private long TIME_OUT_DURATION = 60000;
	private long transactionStatuCheckDuration = 0;
	/**
	 * Created in a field initializer, so it posts to the looper of the thread that builds the
	 * activity. It schedules transactionAction.
	 */
	final Handler handler = new Handler();
	private Double priceForAnalytics;
	private String currencyForAnalytics, packIdForAnalytics, packNameForAnalytics;
	private Double listPriceForAnalytics;
	String strResponse = "";
	private Double salePrice;

	private Double listPrice;
	String packaName = "";
	/**
	 * Display language code. It is replaced in onCreate by the application's setting when the
	 * application instance exists.
	 */
	String displayLanguage = "pot";
	/**
	 * Static one-shot flag. Once any locale case applies, it is set false, and no later instance
	 * in the same process applies a locale again.
	 */
	static boolean setdisplayLanguage = true;
	boolean isFromUserProfiles = false;

	BillingViewModel billingViewModel;
	private String googleInAppId = "";
	/**
	 * Payment route from the buy URL's payment_mode parameter. "googleinapp" launches Play
	 * billing; any other value becomes the Razorpay method. It is not reset between buy links, so
	 * an earlier value stays until a link supplies a new one.
	 */
	private String payment_mode = "googleinapp";
	/**
	 * Coupon from the buy URL. It is cleared on every buy link and sent as couponCode only when
	 * non-empty.
	 */
	private String coupon_code = "";
	boolean isFromTransactionDetails = false;
	/**
	 * Razorpay order state filled by mHandleSuccessResponse and read by startPayment and
	 * onPaymentSuccess. A non-empty razorPayOrderId means a one-time payment; otherwise a
	 * non-empty razorpaySubscriptionId means a recurring one.
	 */
	private String razorPayOrderId = "";
	private String razorpayCustomerId = "";
	private String razorpayIsRecurring = "";
	private String amount = "";
	private String currency = "";
	private String razorpaySubscriptionId = "";
	private String paymentClientId = "";
	/**
	 * Upgrade marker and previous purchase token from the buy URL. Both are passed to
	 * launchPurchaseFlow and keep their last values when a later link omits them.
	 */
	private String subscription_type = "";
	private String oldPurchaseToken = "";
	String THEME_PREFERENCE_KEY = "THEME_PREFERENCE";
	String theme = "b";
	/**
	 * Value of the buy URL's pi parameter. It is forwarded under the pi key in the token built by
	 * onAlternativeBillingTokenReceived.
	 */
	private String paymentIntentId = "";
	boolean isAutoRenewing = false;
	/**
	 * True when the logged-in user already holds at least one package when the screen opens;
	 * reported in analytics.
	 */
	boolean isUpgrade = false;
	/**
	 * Last order-status response with status "S". Feeds plan_name and the payment-details JSON on
	 * the result page.
	 */
	OrderStatusResponse statusResponse = null;

	private JSONObject txnDetailObjectFromJuspay = null;
	AppPreferences preferences;
	/**
	 * The "do not press back" text view inside mProgress. It is looked up once and then only shown
	 * or hidden.
	 */
	TextView doNotBackPress;

	/**
	 * Juspay service holder, rebuilt in each onStart and given the callback from
	 * createHyperPaymentsCallbackAdapter. jpayload URLs feed it through process.
	 */
	private HyperServiceHolder hyperServicesHolder;
	private JSONObject initiatePayload;


	/**
	 * Drops the alpha byte and formats the remaining RGB as six hex digits. For example,
	 * 0xFF1A2B3C masked with 0xFFFFFF gives 0x1A2B3C, which formats as "#1A2B3C".
	 */
	private String getColorHexFromResource(int colorResId) {
		int colorInt = ContextCompat.getColor(WebViewActivity.this, colorResId);
		return String.format("#%06X", colorInt & 0xFFFFFF);
	}

	/**
	 * Opens Razorpay checkout for an order that mHandleSuccessResponse already prepared; the
	 * amount, currency, ids and customer come from those fields. The token argument is the method
	 * name chosen earlier, such as "upi", "card" or "emandate". The outcome comes back through
	 * onPaymentSuccess or onPaymentError.
	 */
	public void startPayment(PurchaseItem purchaseItem, String token) {
		final Activity activity = this;
		// Clears data the checkout kept from an earlier session before the new checkout is built.
		Checkout.clearUserData(activity);
		Checkout checkout = new Checkout();

		// Checkout key taken from the app configs, not from the order response.
		checkout.setKeyID(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getRpayLiveId());

		try {
			JSONObject options = new JSONObject();
			options.put("name", ""+getResources().getString(com.razorpay.R.string.app_name));
			// The server sends recurring as text. Only "true" (any case) maps to 1; everything
			// else, including an empty string, maps to 0.
			options.put("recurring", razorpayIsRecurring.equalsIgnoreCase("true")?1:0);
			options.put("customer_id", razorpayCustomerId);
			// The description template receives the item's timestamp formatted as dd/MM/yyyy.
			options.put("description",String.format(getResources().getString(R.string.subscribe_razorpay_desc), DateTimeUtils.formatTimestamp(""+purchaseItem.timestamp, "dd/MM/yyyy")));

			// One-time payments carry an order id, recurring ones a subscription id
			if (!razorPayOrderId.isEmpty())
				options.put("order_id", razorPayOrderId);
			else if (!razorpaySubscriptionId.isEmpty())
				options.put("subscription_id", razorpaySubscriptionId);

			// Amount and currency are passed exactly as the order response gave them, with no
			// conversion here.
			options.put("currency", currency);
			options.put("amount", amount);

			// All four standard methods are switched off and then the chosen key is switched on,
			// so checkout offers only that one. "emandate" is not among the four, so it is added
			// as a fifth key set to true.
			JSONObject method = new JSONObject();
			method.put("upi", false);
			method.put("card", false);
			method.put("netbanking", false);
			method.put("wallet", false);
			method.put(token, true);
			options.put("method", method);

			User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
			// Contact and email are prefilled only when a logged-in user with a phone number
			// exists; otherwise checkout asks for them.
			if (user != null && user.getPhoneNumber() != null) {
				JSONObject readonly = new JSONObject();
				readonly.put("contact", user.getPhoneNumber());
				readonly.put("email", user.getEmail());
				options.put("prefill", readonly);
			}

			JSONObject notesobj = new JSONObject();
			notesobj.put("name", getResources().getString(com.razorpay.R.string.app_name));
			options.put("notes", notesobj);

			JSONObject color = new JSONObject();
			String colorHex = String
					.format(
							"#%06X",
							ContextCompat.getColor(WebViewActivity.this, R.color.rm_theme_color)& 0xFFFFFF);

			color.put("color",colorHex);
			options.put("theme", color);

			// The progress dialog is hidden once checkout opens, because checkout shows its own
			// screen.
			checkout.open(activity, options);
			showProgress(false);
		} catch(Exception e) {
			showToast("Error in payment: "+ e.getMessage());

		}
	}

	@Override
	public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
		if (orderId != null && orderId.length() >= 1) {
			if (!razorPayOrderId.isEmpty()) {
				capturePayment(this.orderId, "razorpay_order_id", razorPayOrderId, razorpayPaymentID, paymentData.getSignature());
			} else if (!razorpaySubscriptionId.isEmpty()) {
				capturePayment(this.orderId, "razorpay_subscription_id", razorpaySubscriptionId, razorpayPaymentID, paymentData.getSignature());
			}

		}
	}

	@Override
	public void onPaymentError(int code, String response, PaymentData paymentData) {
		if(AppConstants.operatorName.equalsIgnoreCase("news9plus")){
			AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.PAYMENT_STATUS, AnalyticsHelper.getInstance().getPaymentStatusParams(mSelectedPackItem.getId().toString(), mSelectedPackItem.getSalePrice(), gateWay, mSelectedPackItem.getCurrency(), "false", response, String.valueOf(code)));

		}

		String paymentError="";
		// Turns known checkout codes into readable labels. Any other code leaves the label empty,
		// but the raw response is still sent.
		switch (code) {
			case Checkout.NETWORK_ERROR:
				paymentError = "Checkout.NETWORK_ERROR";
				break;
			case Checkout.INVALID_OPTIONS:
				paymentError = "Checkout.INVALID_OPTIONS";
				break;
			case Checkout.PAYMENT_CANCELED:
				paymentError = "Checkout.PAYMENT_CANCELED";
				break;
			case Checkout.TLS_ERROR:
				paymentError = "Checkout.TLS_ERROR";
				break;
		}

		// After the server records the failure, gotoSuccessPage is shown with isSuccess false, so
		// the failure texts are used. If the response carries no target params, the activity just
		// finishes.
		SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().completeRazorPayPaymentOnFailure(orderId,paymentError,response, new PaymentManager.PaymentCallback<OrderIdResponse>() {
					@Override
					public void onSuccess(OrderIdResponse orderId) {
						if (WebViewActivity.this == null) {
							return;
						}
						if (orderId != null
								&& orderId.getTargetParams() != null) {
							String replay1 = orderId.getTargetParams().getMsg1() != null ? orderId.getTargetParams().getMsg1() : "";
							String replay2 = orderId.getTargetParams().getMsg2() != null ? orderId.getTargetParams().getMsg2() : "";
							gotoSuccessPage(false, orderId.getOrderId(), replay1, replay2, false);
						} else {
							finish();
						}

					}

					@Override
					public void onFailure(Error error) {
						if (WebViewActivity.this == null) {
							return;
						}
						gotoSuccessPage(true, "", error.getMessage(), error.getDetails() != null && error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", false);
						Logger2.error("orderFialedCallback", "" + error.toString());

					}
				}

		);

	}

	/**
	 * Formats epoch milliseconds as dd/MMM/yyyy with English month names. Zero or negative values
	 * give an empty string, so the "Valid from" row is left out.
	 */
	private String getPlanDate(Long timestamp) {
		if (timestamp > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
			return sdf.format(new Date(timestamp));
		}
		return "";
	}

	/**
	 * Builds the key/value JSON shown by PaymentStatusFragment2. The keys are display labels that
	 * include their colon. With no statusResponse it returns "{}". On an exception the fields
	 * added so far are kept and the partial JSON is returned.
	 */
	private String getPurchaseStatusJson() {
		JSONObject jsonObject = new JSONObject();

		try {
			if (statusResponse != null) {
				String currentDateTime = DownloadUtils.getCurrentDateString();
				String planStartDate = getPlanDate(statusResponse.getStartTime());

				if (!TextUtils.isEmpty(currentDateTime)) {
					jsonObject.put("Date & time :", currentDateTime);
				}

				// The list price of the selected pack is preferred. The TVOD salePrice is used
				// only when no pack item is selected.
				if (mSelectedPackItem != null &&
						!TextUtils.isEmpty(String.valueOf(mSelectedPackItem.getListPrice()))) {
					jsonObject.put("Amount Paid :", String.valueOf(mSelectedPackItem.getListPrice()));
				} else if (salePrice != null && !TextUtils.isEmpty(String.valueOf(salePrice))) {
					jsonObject.put("Amount Paid :", String.valueOf(salePrice));
				}

				if (!TextUtils.isEmpty(statusResponse.getOrderId())) {
					jsonObject.put("Order No. :", statusResponse.getOrderId());
				}

				if (!planStartDate.isEmpty()) {
					jsonObject.put("Valid from :", planStartDate);
				}

				// For TVOD, an expiry row is added only when AppConstants.countC is 2 or 3.
				// Subscriptions always show the expiry as a renewal date.
				if (!TextUtils.isEmpty(statusResponse.getExpiryDate())) {
					if (AppConfig.IS_TVOD_PURCHASE) {
						int count = AppConstants.countC;

						if (count == 2 || count == 3) {
							jsonObject.put("Expires on :", statusResponse.getExpiryDate());
						}
					} else {
						jsonObject.put("Renews on :", statusResponse.getExpiryDate());
					}
				}


				if (!TextUtils.isEmpty(statusResponse.getGateway())) {
					jsonObject.put("Payment mode :", statusResponse.getGateway());
				}
			}
		} catch (Exception e) {
			Logger2.error("PaymentInfo", e.getMessage());
		}

		return jsonObject.toString();
	}

	/**
	 * Shows the payment result fragment in layout_frame, replacing what is there. It first copies
	 * analytics values from the selected pack, or from the TVOD fields when there is none. The
	 * message texts come from the messag1 and messag2 fields, not from the replay arguments.
	 * addToBackStack decides whether back returns to the WebView through the stack.
	 */
	private void gotoSuccessPage(boolean addToBackStack, String orderId, String replay1,
								 String replay2, boolean isSuccess) {


		Bundle bundle = new Bundle();
		bundle.putString(AppUtils.navFrom, AppUtils.navFromHome);

		int i = orderId.trim().length();
		bundle.putString("PAYMENT_TRANSACTION_ID", i > 0 ? orderId : "");

		if (mSelectedPackItem != null) {
			packIdForAnalytics = mSelectedPackItem.getId().toString();
			priceForAnalytics = mSelectedPackItem.getSalePrice();
			currencyForAnalytics = mSelectedPackItem.getCurrency();
			packNameForAnalytics = mSelectedPackItem.getName();
			listPriceForAnalytics = mSelectedPackItem.getListPrice();
		} else {
			packIdForAnalytics = String.valueOf(packId);
			priceForAnalytics = salePrice;
			currencyForAnalytics = tvodcurrency;
			packNameForAnalytics = packaName;
			listPriceForAnalytics = listPrice;
		}
		// Success and failure both fire analytics for one specific operator, but with different
		// event sets. The bundle defaults are "Success" with an empty second line, or "Your
		// payment is unsuccessful" with "Please try again".
		if (isSuccess) {
			boolean analyticsEnabled = AppConfig.IS_ANALYTICS_ENABLED;
			if (AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
				AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.SUBSCRIPTION_SUCCESS, AnalyticsHelper.getInstance().getSubscriptionSuccessParams(packIdForAnalytics, currencyForAnalytics, priceForAnalytics, listPriceForAnalytics, AppConfig.DEFAULT_VALUE, purchasedPlanStartTime, purchasedPlanExpiryDate.toString(), String.valueOf(isAutoRenewing), gateWay, String.valueOf(isUpgrade),packNameForAnalytics));
				AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.subscriptionCompletedEvent, AnalyticsHelper.getInstance().getPurchaseParams(orderId, AppConfig.DEFAULT_VALUE, currencyForAnalytics, packNameForAnalytics, packNameForAnalytics, listPriceForAnalytics, listPriceForAnalytics, priceForAnalytics, AppConfig.DEFAULT_VALUE, AppConfig.DEFAULT_VALUE, gateWay, gateWay, String.valueOf(isAutoRenewing), AppConfig.DEFAULT_VALUE));
			}
			bundle.putBoolean("IS_PAYMENT_SUCCESS", true);

			bundle.putString("PAYMENT_SUCCESS_MESSAGE1", messag1 == "" ? "Success" : messag1);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE2", messag2 == "" ? "" : messag2);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE3", "Transaction ID : " + orderId);
		} else {
			if(AppConstants.operatorName.equalsIgnoreCase("news9plus")){
				AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.SUBSCRIPTION_FAILURE, AnalyticsHelper.getInstance().getSubscriptionFailureParams(packIdForAnalytics, currencyForAnalytics, priceForAnalytics, listPriceForAnalytics, AppConfig.DEFAULT_VALUE, AppConfig.DEFAULT_VALUE, String.valueOf(isUpgrade), AppConfig.DEFAULT_VALUE));
				AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.subscriptionFailedEvent, AnalyticsHelper.getInstance().getPurchaseFailureParams(AppConfig.DEFAULT_VALUE, currencyForAnalytics, packNameForAnalytics, listPriceForAnalytics, priceForAnalytics));
			}
			bundle.putBoolean("IS_PAYMENT_SUCCESS", false);

			bundle.putString("PAYMENT_SUCCESS_MESSAGE1", messag1 == "" ? "Your payment is unsuccessful" : messag1);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE2", messag2 == "" ? "Please try again" : messag2);

		}
		// Every other operator also gets plan_name and plan_price. The price is the pack's list
		// price, else the TVOD salePrice, else an empty string.
		if(!AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
			bundle.putString("plan_name", (statusResponse != null ? statusResponse.getPlanName() : null));
			String planPrice = "";
			if (mSelectedPackItem != null) {
				planPrice = mSelectedPackItem.getListPrice().toString();
			} else if (salePrice != null) {
				planPrice = String.valueOf(salePrice);
			}
			bundle.putString("plan_price", planPrice);

		}
		bundle.putString("PAYMENT_TRANSACTION_ID", orderId.trim().length() > 0 ? orderId : "");


		Fragment paymentSuccessFragment = new PaymentSuccessFragment();

		// When SHOW_PAYMENT_DETAILS is set, the detailed status fragment is used and receives the
		// JSON from getPurchaseStatusJson.
		if (AppConfig.SHOW_PAYMENT_DETAILS) {
			paymentSuccessFragment = new PaymentStatusFragment2();
			bundle.putString("PAYMENT_INFO_JSON", getPurchaseStatusJson());
		}

		paymentSuccessFragment.setArguments(bundle);

		if (getSupportFragmentManager() != null) {
			// The frame is made visible here. The back-stack listener added in onCreate hides it
			// again when the stack becomes empty.
			findViewById(R.id.layout_frame).setVisibility(View.VISIBLE);
			if (addToBackStack) {
				// commitAllowingStateLoss lets this run from network callbacks even after the
				// activity state has been saved, without throwing.
				getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, paymentSuccessFragment, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();
			} else {
				getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, paymentSuccessFragment, "paymentSuccess").commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Result page used after Play billing reports through onPaymentFinished. It builds the same
	 * bundle as gotoSuccessPage but adds the fragment instead of replacing, always under the
	 * "home" back-stack name, and sends no analytics.
	 */
	private void launchsuccesspage(boolean isSuccess) {
		Bundle bundle = new Bundle();
		String planPrice = "";
		if (isSuccess) {
			bundle.putBoolean("IS_PAYMENT_SUCCESS", true);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE1", messag1 == "" ? "Success" : messag1);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE2", messag2 == "" ? "" : messag2);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE3", "Transaction ID : " + orderId);
		} else {
			bundle.putBoolean("IS_PAYMENT_SUCCESS", false);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE1", messag1 == "" ? "Your payment is unsuccessful" : messag1);
			bundle.putString("PAYMENT_SUCCESS_MESSAGE2", messag2 == "" ? "Please try again" : messag2);
		}
		bundle.putString("PAYMENT_TRANSACTION_ID", orderId.trim().length() > 0 ? orderId : "");
		if (!AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
			bundle.putString("plan_name", (statusResponse != null ? statusResponse.getPlanName() : null));
			if (mSelectedPackItem != null) {
				planPrice = String.valueOf(mSelectedPackItem.getListPrice());
			} else if (salePrice != null) {
				planPrice = String.valueOf(salePrice);
			}
			bundle.putString("plan_price", planPrice);
		}
		bundle.putString(AppUtils.navFrom, AppUtils.navFromHome);

		Fragment paymentSuccessFragment = new PaymentSuccessFragment();

		if (AppConfig.SHOW_PAYMENT_DETAILS) {
			paymentSuccessFragment = new PaymentStatusFragment2();
			bundle.putString("PAYMENT_INFO_JSON", getPurchaseStatusJson());
		}

		paymentSuccessFragment.setArguments(bundle);
		findViewById(R.id.layout_frame).setVisibility(View.VISIBLE);
		getSupportFragmentManager().beginTransaction().add(R.id.layout_frame, paymentSuccessFragment, "paymentSuccess").addToBackStack("home").commitAllowingStateLoss();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == NavigationConstants.ACTIVITY_WEBVIEW_FILE_CHOOSER_REQUEST_CODE) {
			if (mUploadMessage == null || data == null || resultCode != RESULT_OK) {
				return;
			} else {
				String dataString = data.getDataString();
				Uri[] results = null;
				// A result without a data string answers the chooser with null, which the WebView
				// treats as no file chosen.
				if (dataString != null) {
					results = new Uri[]{Uri.parse(dataString)};
				}
				mUploadMessage.onReceiveValue(results);
				// Cleared after answering, so onShowFileChooser does not answer the same callback
				// twice.
				mUploadMessage = null;
			}
		}
		if (requestCode == 19) {
			hyperWebViewServices.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setTitle(String title) {

	}

	@Override
	public void onAlternativeBillingTokenReceived(String token) {
			if (!token.isEmpty()) {
			String siteURL = "";
			if (OttSDK.getInstance() != null) {
				Configs configs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
				if (configs != null && configs.getSiteURL() != null) {
					siteURL = configs.getSiteURL();
				}
			}

				if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
					if (AppConfig.IS_RAZORPAY_BILLING) {
							gateWay = "razorpay";

							if (mSelectedPurchaseItem != null) {
								ShowPaymentOptionDialog(mSelectedPurchaseItem, token);
							} else if (mTvodSelectedPurchaseItem != null) {
								ShowPaymentOptionDialog(mTvodSelectedPurchaseItem, token);
							}
							}
						else {
							PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());

							String sessionId = "";
                               if (preferenceManager.getSessionId() != null) {
                                	sessionId = preferenceManager.getSessionId();
                               }

                              String boxId = "";
                              if (preferenceManager.getDeviceUniqueId() != null) {
                                boxId = preferenceManager.getDeviceUniqueId();
                               }

								int clientId = preferenceManager.getYuppDeviceId();
								// The Juspay path uses the selected subscription pack id, so this
								// branch needs a matched subscription item.
								String path = "buy/juspay/" + mSelectedPackItem.getId().toString();

								Logger2.debug("DEBUG", "path " + path);
                                Logger2.debug("DEBUG", "boxId " + boxId);
                                Logger2.debug("DEBUG", "clientId " + clientId);
                                Logger2.debug("DEBUG", "pi " + paymentIntentId);

							appTheme = preferences.getIntPref(THEME_PREFERENCE_KEY);
							// Builds the token as key===value pairs joined by &&&, ending with a
							// fixed theme and a redirect. For example, box "X", session "S",
							// client 7, intent "9" and token "T" give
							// "bi===X&&&si===S&&&ci===7&&&pi===9&&&tk===T&&&theme===w&&&redirect===buy/juspay/<id>".
							String sideUrl = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId + "&&&pi===" + paymentIntentId + "&&&tk===" + token;
							sideUrl = sideUrl + "&&&theme===w";
							if (path != null && path.trim().length() > 0) {

								sideUrl = sideUrl + "&&&redirect===" + path;
							} else {
								sideUrl = sideUrl + "&&&redirect===plans/list";
							}

							// Base64 can contain '+', '/' and '=', so the encoded token is also
							// URL-encoded before it goes into the ut query parameter.
							String base64url = android.util.Base64.encodeToString(sideUrl.getBytes(), android.util.Base64.NO_WRAP);
							try {
								base64url = URLEncoder.encode(base64url, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}

							// Joins the site URL and "sso/manage" with exactly one slash, whether
							// or not the configured site URL ends in '/'.
							if (siteURL.endsWith("/")) {
								siteURL = siteURL + "sso/manage?ut=" + base64url;
							} else {
								siteURL = siteURL + "/" + "sso/manage?ut=" + base64url;
							}
                            Logger2.debug("DEBUG", "siteurl " + siteURL);
                            mWebView.loadUrl(siteURL);
                        }


					// Both branches hide the progress dialog. Razorpay shows its own dialog next,
					// and the Juspay path loads a page.
					showProgress(false);

				} else {
					Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

					showProgress(false);
				}

			}
	}

	public void updateToolBar() {
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.update_webview_toolbar));
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
	}


	/**
	 * Picks the Razorpay method. Users whose IP country is known and is not India go straight to
	 * "card". Everyone else, including users with no IP info, gets a dialog of UPI, Cards and
	 * Others. LinkedHashMap keeps that order, so a dialog position matches an entry.
	 */
	private void ShowPaymentOptionDialog(PurchaseItem purchaseItem, final String token) {
		com.evberen.ottsdk.managers.Preferences.PreferenceManager prefs = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());

		if (prefs != null && prefs.getIpInfo() != null && prefs.getIpInfo().getCountry() != null && !prefs.getIpInfo().getCountry().equalsIgnoreCase("India")) {
			fetchOrderIdForRazorpay(purchaseItem, token, "card");
		} else {
			LinkedHashMap<String, String> paymentModes = new LinkedHashMap<>();
			paymentModes.put("UPI", "upi");
			paymentModes.put("Cards", "card");
			paymentModes.put("Others", "emandate");
			NavigationUtils.showDialog(WebViewActivity.this
					, DialogType.PAYMENT_OPTIONS,paymentModes, new ItemClickListener() {
						@Override
						public void itemClicked(boolean flag, int sPosition, int gPosition) {
						}

						@Override
						public void itemClicked(boolean flag, int selectedPosition, HashMap map) {
							final Set keySet = map.keySet();
							final String[] methods = Arrays.copyOf(keySet.toArray(), keySet.size(), String[].class);
							fetchOrderIdForRazorpay(purchaseItem == null ?mTvodSelectedPurchaseItem: purchaseItem, token, String.valueOf(map.get(methods[selectedPosition])));
						}
					});
		}
	}

	/**
	 * Creates a Razorpay order on the server. The body carries the package id, gateway, consent,
	 * method, an optional coupon and an optional external transaction token; the token is null
	 * when the buy link itself chose a Razorpay payment mode. A JSONException is ignored, so a
	 * partly built body may still be sent.
	 */
	private void fetchOrderIdForRazorpay(PurchaseItem purchaseItem, String token, String method) {
		gateWay = "razorpay";
		JSONObject body = new JSONObject();
		try {
			body.put("packages", String.valueOf(purchaseItem.packageId));
			body.put("gateway", "razorpay");
			if (!TextUtils.isEmpty(coupon_code)) {
				body.put("couponCode", coupon_code);
			}
			body.put("userConsent", "true");
			body.put("method", method);
			if (token != null) {
				body.put("externalTransactionToken", token);
			}
		} catch (JSONException e) {
		}
		showProgress(true);
		showDoNotBackPressMsg(true);
		PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
		// The encrypted order endpoint is used only when the system features mark payment APIs as
		// encrypted with the text "true". Both endpoints share the same success and failure
		// handlers.
		if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null
				&& preferenceManager.getSystemFeaturesData().getSystemFeatures() != null
				&& preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null
				&& preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null
				&& preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() != null
				&& preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {
			SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderIdEnc(body, new PaymentManager.PaymentCallback<OrderIdResponse>() {
				@Override
				public void onSuccess(OrderIdResponse response) {
					mHandleSuccessResponse(response, purchaseItem, method);
				}

				@Override
				public void onFailure(Error error) {
					mHandleFailureResponse(error);
				}
			});
		} else {
			SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderId(body, new PaymentManager.PaymentCallback<OrderIdResponse>() {
				@Override
				public void onSuccess(OrderIdResponse response) {
					mHandleSuccessResponse(response, purchaseItem, method);
				}

				@Override
				public void onFailure(Error error) {
					mHandleFailureResponse(error);
				}
			});
		}
	}

	/**
	 * Order failure: showProgress(false) also hides the "do not press back" text, then the server
	 * message is shown.
	 */
	private void mHandleFailureResponse(Error error) {
		showProgress(false);
		showToast(error.getMessage());
	}

	/**
	 * Copies the Razorpay target params into fields. Null optional ids keep their previous values,
	 * but amount and currency are always overwritten. If the server asks for capture, checkout
	 * opens with the chosen method; otherwise the order is already settled and only its status is
	 * polled.
	 */
	private void mHandleSuccessResponse(OrderIdResponse response, PurchaseItem purchaseItem, String method) {
		orderId = response.getOrderId();
		if (response.getTargetParams().getRazorpayOrderId() != null) {
			razorPayOrderId = response.getTargetParams().getRazorpayOrderId();
		}
		if (response.getTargetParams().getRazorpay_customer_id() != null) {
			razorpayCustomerId = response.getTargetParams().getRazorpay_customer_id();
		}
		if (response.getTargetParams().getIsRecurring() != null) {
			razorpayIsRecurring = response.getTargetParams().getIsRecurring();
		}
		amount = response.getTargetParams().getAmount();
		currency = response.getTargetParams().getCurrency();
		if (response.getTargetParams().getRazorpay_subscription_id() != null) {
			razorpaySubscriptionId = response.getTargetParams().getRazorpay_subscription_id();
		}
		if (response.getTargetParams().getClientSecret() != null) {
			paymentClientId = response.getTargetParams().getClientSecret();
		}
		if (response.getCaptureCall()) {
			startPayment(purchaseItem, method);
		} else {
			CheckOrderStatus(orderId);
		}
	}


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks portrait or unlocks rotation depending on OTTApplication.isPortraitOnly; onResume
		// applies it again.
		setRequestedOrientationforTabdevice();

		WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

		getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(WebViewActivity.this, com.evberen.ottsdk.R.color.colorPrimary)));
		setContentView(R.layout.web_view_layout);
		// The spinner shown here stays up until onPageStarted hides it for the first page.
		showProgress(true);
		// Warms up Razorpay checkout so a later startPayment opens faster.
		Checkout.preload(getApplicationContext());
		String postData = "";
		// Clears the Razorpay ids so startPayment and onPaymentSuccess only see ids set by this
		// screen's own order response.
		razorPayOrderId = "";
		razorpaySubscriptionId = "";
		AnalyticsHelper.getInstance().setSourceScreen("Webview");

    User currentUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
  // A user who already holds packages is marked as upgrading for analytics.
  if (currentUser != null && currentUser.getPackages() != null && !currentUser.getPackages().isEmpty()) {
    isUpgrade = true;
  } else {
    isUpgrade = false;
  }

  preferences =  AppPreferences.getInstance(WebViewActivity.this);
		Bundle bundle = getIntent().getExtras();
		isFromUserProfiles = false;
		if (bundle != null) {
			if (bundle.containsKey(AppUtils.fromUserProfiles)) {
				isFromUserProfiles = bundle.getBoolean(AppUtils.fromUserProfiles);
			}
		}

		load_fragment = (String) getIntent().getSerializableExtra(LOAD_FRAGMENT);
		mWebView = findViewById(R.id.subscriptionWebView);
		getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(WebViewActivity.this, com.evberen.ottsdk.R.color.colorPrimary)));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

    	// Exposes the CleverTap web interface to page scripts under the configured name. onDestroy
    	// removes it by the same name.
    	mWebView.addJavascriptInterface(new CTWebInterface(CleverTapAPI.getDefaultInstance(WebViewActivity.this)), AppConfig.JS_INTERFACE_NAME);
		mWebView.getSettings().setDomStorageEnabled(true);

		 mWebView.setWebViewClient(new CustomWebViewClient(this));
		// Remote debugging of WebView contents is turned off.
		WebView.setWebContentsDebuggingEnabled(false);
		// Screens other than account, who's-watching and anonymous get an up arrow. On API 35 and
		// above the WebView is also pushed below the action bar. The three excluded screens hide
		// the action bar.
		if (!load_fragment.equalsIgnoreCase(AppUtils.navAccount) && !load_fragment.equalsIgnoreCase(AppUtils.navWhoIsWatching) && !load_fragment.equalsIgnoreCase(AppUtils.navAnonymousUser)) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				adjustWebViewForActionBar(mWebView);
			}
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} else {
			getSupportActionBar().hide();
		}

		if(OTTApplication.getInstance()!=null) {
			displayLanguage = OTTApplication.getInstance().getDisplayLanguage();
		}
		// Multi-language apps apply the app's display language; single-language apps always apply
		// "ENG".
		if (AppConfig.IS_MULTI_LANGUAGE) {
			updatePreferencesforDisaplyLnaguage(displayLanguage);
		} else {
			updatePreferencesforDisaplyLnaguage("ENG");
		}
		// Hides the result frame once every fragment has been popped, which shows the WebView
		// again.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				int entryCount = getSupportFragmentManager().getBackStackEntryCount();
				if (entryCount == 0) {
					findViewById(R.id.layout_frame).setVisibility(View.GONE);
				}
			}
		});
		Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) ;
		// Razorpay billing is switched on when the configured user-choice gateways mention
		// razorpay. It is only ever set true here, never back to false.
		if ( config != null && config.getUserChoiceBillingGateway() != null && config.getUserChoiceBillingGateway().contains("razorpay")) {
			AppConfig.IS_RAZORPAY_BILLING = true;
		}
		// An explicit webUrl extra wins over getUrl. For most screens the title comes from the
		// screenTitle extra, wrapped in a font tag colored with otp_text_color. Without that extra
		// the title is "payment", or empty when opened from a banner.
		if (getIntent().getExtras().getString(AppUtils.webUrl) != null) {

			url = getIntent().getExtras().getString(AppUtils.webUrl);
			if (!load_fragment.equalsIgnoreCase(AppUtils.navAccount) && !load_fragment.equalsIgnoreCase(AppUtils.navWhoIsWatching)) {
				if (getIntent().getExtras().getString(AppUtils.screenTitle) != null) {
					String hexColor = getColorHexFromResource(R.color.otp_text_color);
					Spanned fromHtml = Html.fromHtml("<font color=\"" + hexColor + "\">" + getIntent().getExtras().getString(AppUtils.screenTitle) + "</font>");
					this.getSupportActionBar().setTitle(fromHtml);
				} else {
					this.getSupportActionBar().setTitle(load_fragment.equalsIgnoreCase("nav_from_banner") ? "" : getString(R.string.payment));
				}
			}
		} else {
			// Without a webUrl extra the URL comes from getUrl. In multi-language apps lang_type
			// is appended, with '&' when the URL already ends in a theme value. For example,
			// "...?theme=white" gets "&lang_type=eng", while ".../faq" gets "?lang_type=eng".
			String url2 = getUrl();
			Logger2.debug("url>>", url2);
			url = url2;
			if (AppConfig.IS_MULTI_LANGUAGE && url != null) {
				if (url.endsWith("white") || url.endsWith("black") || url.endsWith("b")) {
					url2 = url2 + "&lang_type=" + displayLanguage.toLowerCase();
				} else {
					url2 = url2 + "?lang_type=" + displayLanguage.toLowerCase();
				}
				url = url2;
			}
			Logger2.debug("", "weburl2 " + url);
			Logger2.debug("url>>", "siteurl>>2 " + url);

		}
		if (getIntent().getExtras().containsKey(AppUtils.tvodTargetPath)) {
			targetPath = getIntent().getStringExtra(AppUtils.tvodTargetPath);
		}
		if (getIntent().getExtras().getString(AppUtils.orderIdLower) != null) {
			orderId = getIntent().getExtras().getString(AppUtils.orderIdLower);
		}
		if (getIntent().getExtras().getString(AppUtils.paymentGateway) != null) {
			gateWay = getIntent().getExtras().getString(AppUtils.paymentGateway);
		}

		// Without a URL the caller receives result -2 and the screen closes before any WebView
		// setup runs.
		if (url == null) {
			Toast.makeText(WebViewActivity.this, R.string.no_url, Toast.LENGTH_LONG).show();
			setResult(-2);
			finish();
			return;
		}

		if (gateWay.equalsIgnoreCase(AppUtils.paypal)) {
			if (getIntent().getExtras().getString(AppUtils.cancelUrl) != null) {
				paypal_redirection_cancel_url = getIntent().getExtras().getString(AppUtils.cancelUrl);
			} else {
				paypal_redirection_cancel_url = "";
			}
		}
		OttLog.error("WebViewActivity", "url : " + url);
		// A redirectstatus already present in the start URL sets the initial back behaviour.
		if (Uri.parse(url).getQueryParameter("redirectstatus") != null) {
			redirectionStatus = Uri.parse(url).getQueryParameter("redirectstatus");
		}

		// Juspay's WebView services are bound to this WebView now, but attach is only called when
		// a juspay URL is loaded.
		hyperWebViewServices = new HyperWebViewServices(this, mWebView);
		billingViewModel = ViewModelProviders.of(WebViewActivity.this).get(BillingViewModel.class);
		mWebView.setBackgroundColor(Color.parseColor("#000000"));
		mWebView.setWebChromeClient(new WebChromeClient() {


			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(WebViewActivity.this).setTitle(R.string.alert).setMessage(message).setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				}).setCancelable(false).create().show();
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (load_fragment.equalsIgnoreCase(AppUtils.navAccount) || load_fragment.equalsIgnoreCase(AppUtils.navWhoIsWatching)) {

					Configs configs =  SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) ;
					String siteURL = "";
					if (configs != null && configs.getSiteURL() != null) {
						siteURL = configs.getSiteURL();
						if (view != null && view.getUrl() != null) {
							if (view.getUrl().endsWith("/")) {
								if (!siteURL.endsWith("/")) {
									siteURL = siteURL + "/";
								}
							} else if (siteURL.endsWith("/")) {
								siteURL = siteURL.subSequence(0, siteURL.length() - 1).toString();
							}
						} else if (siteURL.endsWith("/")) {
							siteURL = siteURL.subSequence(0, siteURL.length() - 1).toString();
						}
					}
					if (url.contains("profiles")) {
						siteURL = siteURL + "/home";
					}
					Logger2.debug("DEBUG", "siteUrl " + siteURL);
					Logger2.debug("DEBUG", "view.getUrl() " + view.getUrl());
					if (view.getUrl() != null && view.getUrl().equalsIgnoreCase(siteURL)) {
						mWebView.destroy();
						WebViewActivity.this.setResult(101);
						finish();
					}
				}

			}
		});
		// Lets page file inputs open the system picker; the pick is delivered in onActivityResult.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				// An earlier chooser that was never answered gets null, so the page does not stay
				// waiting when a new one replaces it.
				if (mUploadMessage != null) {
					mUploadMessage.onReceiveValue(null);
				}
				mUploadMessage = filePathCallback;
				Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
				photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
				photoPickerIntent.setType("*/*");
				WebViewActivity.this.startActivityForResult(Intent.createChooser(photoPickerIntent, "File Chooser"), NavigationConstants.ACTIVITY_WEBVIEW_FILE_CHOOSER_REQUEST_CODE);
				return true;

			}
		});

		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);

		if (url != null) {
			// Opening a plans page through sso/manage logs a view-plans event with page "General".
			if(!TextUtils.isEmpty(url) && url.contains("sso/manage")){
				HashMap<String, String> event = new HashMap<>();
				event.put(AnalyticsKeys.pageKey,"General");
				AnalyticsTracker.getInstance().logBranchEvent(AnalyticsKeys.viewPlansEvent,event);
			}
			// The take-a-test screen posts the user's LMS credentials and the target URL as a form
			// body to the configured LMS entry URL. Without user attributes the body stays empty
			// and the URL is loaded directly.
			if (load_fragment != null && load_fragment.equalsIgnoreCase(AppUtils.navTakeATest)) {

				if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
					User currentUser2 = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
					String lmsUrl = "";
					Configs config2 = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
					if (config2 != null && config2.getLmsEntryUrl() != null) {
						lmsUrl = config2.getLmsEntryUrl().trim();
					}

					if (currentUser2 != null && currentUser2.getAttributes() != null) {
						User.Attributes attributes = currentUser2.getAttributes();
						postData = "un=" + attributes.getLms_user_name() + "&pd=" + attributes.getLms_password() + "&url=" + url;
					}
					if (postData.trim().length() > 0) {
						byte[] data = postData.getBytes();
						mWebView.postUrl(lmsUrl, data);
					} else {
						mWebView.loadUrl(url);
					}
				} else {
					mWebView.loadUrl(url);
				}

			} else {
				// Any URL containing "pdf" is handed to an external viewer page through its url
				// parameter instead of being loaded directly.
				if (url.contains("pdf")) {
					mWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
				} else {


				mWebView.loadUrl(url);
			}

		}

		}
	}

	/**
	 * Returns the plans page address. A configured flexi plan URL takes priority and goes through
	 * launchWebviewFlexiPlansPage. Otherwise it builds an sso/manage link that redirects to
	 * plans/list. With no preference manager it shows an error toast and returns the input URL
	 * unchanged.
	 */
	public String getWebviewPlansPage(String pageTypeUrl) {
		String siteURL = "";
		Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
		if (configs != null && configs.getFlexiPlanUrl() != null && configs.getFlexiPlanUrl().trim().length() > 0) {
			return launchWebviewFlexiPlansPage(pageTypeUrl, configs);
		}
		if (configs != null && configs.getSiteURL() != null) {
			siteURL = configs.getSiteURL();
		}

		PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
		if (preferenceManager != null) {
				String sessionId = "";
				if (preferenceManager.getSessionId() != null) {
					sessionId = preferenceManager.getSessionId();
				}
				String boxId = "";
				if (preferenceManager.getDeviceUniqueId() != null) {
					boxId = preferenceManager.getDeviceUniqueId();
				}
				int clientId = preferenceManager.getYuppDeviceId();

                Logger2.debug("DEBUG", "boxId " + boxId);
                Logger2.debug("DEBUG", "clientId " + clientId);
                String sideUrl = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId;
				sideUrl = sideUrl + "&&&theme===w";
				// The lang pair is added only in multi-language apps, using the lowercase display
				// language.
				if (AppConfig.IS_MULTI_LANGUAGE) {
					sideUrl = sideUrl + "&&&lang===" + displayLanguage.toLowerCase();
				}
				sideUrl = sideUrl + "&&&redirect===plans/list";

				// When Branch is enabled, OS details and the Branch key are added to the token.
				if (AppConfig.IS_BRANCH_ENABLED) {
					sideUrl = sideUrl + "&&&os===Android";
					sideUrl = sideUrl + "&&&os_version===" + DeviceUtils.os_version;
					sideUrl = sideUrl + "&&&limit_ad_tracking===false";
					sideUrl = sideUrl + "&&&branch_key===key_live_PLACEHOLDER";
				}
				// The FCM token is added as app_instance_id only when it is non-empty.
				if (preferences != null && preferences.getFcmToken() != null && !preferences.getFcmToken().isEmpty()) {
					sideUrl = sideUrl + "&&&app_instance_id===" + preferences.getFcmToken();
				}
				String base64url = android.util.Base64.encodeToString(sideUrl.getBytes(), android.util.Base64.NO_WRAP);
				try {
					base64url = URLEncoder.encode(base64url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}

				if (siteURL.endsWith("/")) {
					siteURL = siteURL + "sso/manage?ut=" + base64url;
				} else {
					siteURL = siteURL + "/" + "sso/manage?ut=" + base64url;
				}
				Logger2.debug("DEBUG", "siteurl " + siteURL);
				return siteURL;
			}
		Toast.makeText(WebViewActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
		return pageTypeUrl;
	}

	/**
	 * Builds the flexi plans address with the same ut token scheme. This token also carries the
	 * user's external id, last ten phone digits, auth token, AppsFlyer id, advertising id and IP.
	 * It is encoded without Base64 padding. If no preference manager exists, the given URL is
	 * returned unchanged.
	 */
	public String launchWebviewFlexiPlansPage(String plansPageUrl, Configs config) {
		String flexiPlanUrl = config.getFlexiPlanUrl();
		PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
		if (preferenceManager != null) {
				String sessionId = "";
				if (preferenceManager.getSessionId() != null) {
					sessionId = preferenceManager.getSessionId();
				}
				String boxId = "";
				if (preferenceManager.getDeviceUniqueId() != null) {
					boxId = preferenceManager.getDeviceUniqueId();
				}
				int clientId = preferenceManager.getYuppDeviceId();

				String sideUrl = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId;

				sideUrl = sideUrl + "&&&utm_source===APP";
				sideUrl = sideUrl + "&&&redirect===/";
				// Validity is an absolute expiry in ms. A config value of "300" gives now +
				// 300000. A non-numeric, zero or negative value leaves the pair out.
				if (config.getExternalBrowserValidityTimeInSec() != null) {
					int defaultValidity = 0;
					try {
						defaultValidity = Integer.parseInt(config.getExternalBrowserValidityTimeInSec());
					} catch (NumberFormatException e) {
						// Value present but not a number, so no validity is added
					}
					if (defaultValidity > 0) {
						sideUrl = sideUrl + "&&&validity===" + (System.currentTimeMillis() + (defaultValidity * 1000));
					}
				}

				// Anonymous users get -1 for OTTSMSID, mobile and auth_id so the page can tell
				// them apart from logged-in users.
				if (preferenceManager == null || preferenceManager.getLoggedUser() == null) {
					sideUrl = sideUrl + "&&&OTTSMSID===-1&&&mobile===-1&&&auth_id===-1";
				} else {
					User user = preferenceManager.getLoggedUser();
					if (user != null) {
						if (user.getExternalUserId() != null) {
							sideUrl = sideUrl + "&&&OTTSMSID===" + user.getExternalUserId();
						}

						if (user.getPhoneNumber() != null) {
							String number = user.getPhoneNumber();
							if (number != null) {
								number = ValidationUtils.cleanNumber(number);
								// Only the last ten digits are sent. For example, a cleaned
								// "001234567890" becomes "1234567890".
								if (number.trim().length() > 10) {
									number = number.substring(number.length() - 10);
								}

							}
							sideUrl = sideUrl + "&&&mobile===" + number;
						}
						if (user.getAuthToken() != null) {
							sideUrl = sideUrl + "&&&auth_id===" + user.getAuthToken();
						}
					}
				}
				sideUrl = sideUrl + "&&&appsflyerId===" + AppsFlyerLib.getInstance().getAppsFlyerUID(this) + "&&&advertisingId===" + AppPreferences.getInstance(this).getStringPref("pref_key_advertising_id");
				if (preferenceManager != null && preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getTrueIP() != null && preferenceManager.getIpInfo().getTrueIP().trim().length() > 0) {
					sideUrl = sideUrl + "&&&ip===" + preferenceManager.getIpInfo().getTrueIP();
				}
				if (AppConfig.IS_BRANCH_ENABLED) {
					sideUrl = sideUrl + "&&&os===Android";
					sideUrl = sideUrl + "&&&os_version===" + DeviceUtils.os_version;
					sideUrl = sideUrl + "&&&limit_ad_tracking===false";
					sideUrl = sideUrl + "&&&branch_key===key_live_PLACEHOLDER";
				}
				if (preferences != null && preferences.getFcmToken() != null && !preferences.getFcmToken().isEmpty()) {
					sideUrl = sideUrl + "&&&app_instance_id===" + preferences.getFcmToken();
				}

				String base64url = android.util.Base64.encodeToString(sideUrl.getBytes(), android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
				try {
					base64url = URLEncoder.encode(base64url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}

				// A flexi URL that already ends in '?' gets "ut=" directly; otherwise "?ut=" is
				// added.
				if (flexiPlanUrl.endsWith("?")) {
					plansPageUrl = flexiPlanUrl + "ut=" + base64url;
				} else {
					plansPageUrl = flexiPlanUrl + "?ut=" + base64url;
				}
				Logger2.debug("DEBUG", "siteurl " + plansPageUrl);

		}

		return plansPageUrl;
	}

	/**
	 * Builds the sso/manage link that redirects to the invoice for invoiceOrderid, so that field
	 * must be set before the call. The caller passes configs that it has already checked. It
	 * returns null when there is no preference manager.
	 */
	private String buildInvoiceDownloadUrl(Configs configs) {
		String siteURL = configs.getSiteURL();
		if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
			String sideUrl = "";
			PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
			if (preferenceManager != null) {
				String sessionId = "";
				if (preferenceManager.getSessionId() != null) {
					sessionId = preferenceManager.getSessionId();
				}
				String boxId = "";
				if (preferenceManager.getDeviceUniqueId() != null) {
					boxId = preferenceManager.getDeviceUniqueId();
				}
				int clientId = preferenceManager.getYuppDeviceId();
				sideUrl = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId;
				sideUrl = sideUrl + "&&&utm_source===APP";
				sideUrl = sideUrl + "&&&redirect===invoice";
				sideUrl = sideUrl + "&&&orderId===" + invoiceOrderid;
			}
			String base64url = android.util.Base64.encodeToString(sideUrl.getBytes(), android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
			try {
				base64url = URLEncoder.encode(base64url, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}

			if (siteURL.endsWith("/")) {
				siteURL = siteURL + "sso/manage?ut=" + base64url;
			} else {
				siteURL = siteURL + "/" + "sso/manage?ut=" + base64url;
			}
			Logger2.debug("DEBUG", "siteurl " + siteURL);

			return siteURL;
		}return  null;
	}

	/**
	 * Applies the app and SDK locale for an uppercase language code. The static flag means only
	 * the first matching call in the process has any effect. Unknown codes do nothing.
	 */
	private void updatePreferencesforDisaplyLnaguage(final String selectedLanguage) {


		switch (selectedLanguage) {
			case "POT":
				if (setdisplayLanguage) {
					OTTApplication application = (OTTApplication) this.getApplication();
					OTTApplication.setPortugueseLocale(this);
					OttSDK.setLocalePortuguese(this);
					setdisplayLanguage = false;
				}

				break;
			case "TEL":

				if (setdisplayLanguage) {
					OTTApplication application = (OTTApplication) this.getApplication();
					OTTApplication.setTeluguLocale(this);
					SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTelugu(this);
					setdisplayLanguage = false;

				}
				break;
			case "TAM":

				if (setdisplayLanguage) {
					OTTApplication application = (OTTApplication) this.getApplication();
					OTTApplication.setTamilLocale(this);
					SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTamil(this);
					setdisplayLanguage = false;
				}
				break;
			case "BEN":
				if (setdisplayLanguage) {
					OTTApplication application = (OTTApplication) WebViewActivity.this.getApplication();
					OTTApplication.setBengaliLocale(this);
					SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleBengali(this);
					setdisplayLanguage = false;

				}
				break;
			case "HIN":

				if (setdisplayLanguage) {
					OTTApplication application = (OTTApplication) this.getApplication();
					OTTApplication.setHindiLocale(this);
					SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleHindi(this);
					setdisplayLanguage = false;

				}
				break;
			case "ENG":
				if (setdisplayLanguage) {
					OTTApplication application = (OTTApplication) WebViewActivity.this.getApplication();
					OTTApplication.setEnglishLocale(this);
					OttSDK.setLocaleEnglish(this);
					setdisplayLanguage = false;
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Requests all packages. The reply goes to the callBack field, which finds the pack for
	 * googleInAppId and starts payment.
	 */
	public void getPackages() {
    showProgress(true);
    if (OttSDK.getInstance() != null && OttSDK.getInstance().getPaymentManager() != null) {
      OttSDK.getInstance().getPaymentManager().getPackagesGeneric("true", null, null, callBack);
    }
  }

	@Override
	public void verifyPayment(Object purchaseData, int purchaseState) {
	    Logger2.debug("DEBUG", "verify payment called");
		OttLog.error(TAG, " verify payment called");

		if (purchaseData != null) {
			if (purchaseData instanceof Purchase) {
				String googlePlayReceiptDetail = ((Purchase) purchaseData).getOriginalJson();
				IapPurchaseData iapPurchaseData = new Gson().fromJson(googlePlayReceiptDetail, new TypeToken<IapPurchaseData>() {
				}.getType());
				if (mSelectedPackItem != null) {
					packIdForAnalytics = mSelectedPackItem.getId().toString();
					priceForAnalytics = mSelectedPackItem.getSalePrice();
					currencyForAnalytics = mSelectedPackItem.getCurrency();
				} else {
					packIdForAnalytics = String.valueOf(packId);
					priceForAnalytics = salePrice;
					currencyForAnalytics = tvodcurrency;
				}
				AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.PAYMENT_STATUS, AnalyticsHelper.getInstance().getPaymentStatusParams(packIdForAnalytics, priceForAnalytics, gateWay, currencyForAnalytics, "true", AppConfig.DEFAULT_VALUE, AppConfig.DEFAULT_VALUE));
				verifyInAppPaymentWithOrderId(iapPurchaseData, purchaseState);

			}
		}

	}

	@Override
	public void onPaymentFinished(Boolean success) {
		if (OTTApplication.getCurrentContext() != null && success != null) {
			if (success) {
				Toast.makeText(OTTApplication.getCurrentContext(), OTTApplication.getCurrentContext().getResources().getString(R.string.payment_success), Toast.LENGTH_LONG).show();
				if (mSelectedPackItem != null) {
					packIdForAnalytics = mSelectedPackItem.getId().toString();
					priceForAnalytics = mSelectedPackItem.getSalePrice();
					currencyForAnalytics = mSelectedPackItem.getCurrency();
					packNameForAnalytics = mSelectedPackItem.getName();
					listPriceForAnalytics = mSelectedPackItem.getListPrice();
				} else {
					packIdForAnalytics = String.valueOf(packId);
					priceForAnalytics = salePrice;
					currencyForAnalytics = tvodcurrency;
					packNameForAnalytics = packaName;
					listPriceForAnalytics = listPrice;
				}
				// One specific operator gets subscription analytics events; every other operator
				// gets a page-appeared event with page "success".
				if (AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
					AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.SUBSCRIPTION_SUCCESS, AnalyticsHelper.getInstance().getSubscriptionSuccessParams(packIdForAnalytics, currencyForAnalytics, priceForAnalytics, listPriceForAnalytics, AppConfig.DEFAULT_VALUE, purchasedPlanStartTime, purchasedPlanExpiryDate.toString(), String.valueOf(isAutoRenewing), gateWay, String.valueOf(isUpgrade), packNameForAnalytics));
					AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.subscriptionCompletedEvent, AnalyticsHelper.getInstance().getPurchaseParams(orderId, AppConfig.DEFAULT_VALUE, currencyForAnalytics, packNameForAnalytics, packNameForAnalytics, listPriceForAnalytics, listPriceForAnalytics, priceForAnalytics, AppConfig.DEFAULT_VALUE, AppConfig.DEFAULT_VALUE, gateWay, gateWay, String.valueOf(isAutoRenewing), AppConfig.DEFAULT_VALUE));
				} else {
					HashMap map = new HashMap<>();
					map.put("page_name", "success");
					map.put("source", AnalyticsHelper.getInstance().getSourceScreen());
					AnalyticsTracker.getInstance().logEventToProviders("subscription_page_appeared", map);
				}
				launchsuccesspage(success);
			} else {
				Toast.makeText(OTTApplication.getCurrentContext(), getResources().getString(R.string.payment_unsuccessful), Toast.LENGTH_LONG).show();
				// The failure analytics for that operator read mSelectedPackItem directly, unlike
				// the success branch, which falls back to the TVOD fields.
				if (AppConstants.operatorName.equalsIgnoreCase("news9plus")) {
					AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.SUBSCRIPTION_FAILURE, AnalyticsHelper.getInstance().getSubscriptionFailureParams(mSelectedPackItem.getId().toString(), mSelectedPackItem.getCurrency(), mSelectedPackItem.getSalePrice(), mSelectedPackItem.getListPrice(), AppConfig.DEFAULT_VALUE, AppConfig.DEFAULT_VALUE, String.valueOf(isUpgrade), AppConfig.DEFAULT_VALUE));
					AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.subscriptionFailedEvent, AnalyticsHelper.getInstance().getPurchaseFailureParams(AppConfig.DEFAULT_VALUE, mSelectedPackItem.getCurrency(), mSelectedPackItem.getName(), mSelectedPackItem.getListPrice(), mSelectedPackItem.getSalePrice()));
				} else {
					HashMap map = new HashMap<>();
					map.put("page_name", "transaction_failed");
					map.put("source", AnalyticsHelper.getInstance().getSourceScreen());
					AnalyticsTracker.getInstance().logEventToProviders("subscription_page_appeared", map);
				}
				launchsuccesspage(success);
			}
		}
	}

	/**
	 * Sends the Play purchase to the server to create or confirm an order, then starts status
	 * polling with the order id the server returns. The progress dialog is made non-cancellable
	 * first so back cannot dismiss it mid-verification.
	 */
	public void verifyInAppPaymentWithOrderId(IapPurchaseData iapPurchaseData, int purchaseState) {
		Logger2.debug("DEBUG", "verifyInAppPaymentWithOrderId " + iapPurchaseData.getOrderId());
		Logger2.debug("DEBUG", "verifyInAppPaymentWithOrderId " + iapPurchaseData.getPurchaseToken());

		if (mProgress != null) {
			mProgress.setCancelable(false);
		}
		showProgress(true);
		showDoNotBackPressMsg(true);
		JSONObject body = new JSONObject();
		String packages = "";
		// The packages value is the selected pack id, or orderId in the TVOD flow, where
		// getTVODPackages stored the pack id there as text.
		if(mSelectedPackItem != null){
			packages = mSelectedPackItem.getId()+"";
		}else{
		 packages = orderId;
		}
		try {
			body.put("packages", packages);
			body.put("orderId", iapPurchaseData.getOrderId());
			body.put("packageName", iapPurchaseData.getPackageName());
			body.put("productId", iapPurchaseData.getProductId());
			// Subscriptions send the purchase state given by billing; one-time products send the
			// state found in the purchase JSON.
			if (fetchSkuType().equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue())) {
				body.put("purchaseState", purchaseState + "");
			} else {
				body.put("purchaseState", iapPurchaseData.getPurchaseState() + "");
			}
			body.put("purchaseToken", iapPurchaseData.getPurchaseToken());
			body.put("purchaseTime", iapPurchaseData.getPurchaseTime()+ "");
			// Optional Boolean flags go out as "true"/"false" strings and are left out when
			// absent. autoRenewing is also kept for analytics.
			if(iapPurchaseData.getAutoRenewing()!=null){
				body.put("autoRenewing", iapPurchaseData.getAutoRenewing()? "true" : "false");
				isAutoRenewing = iapPurchaseData.getAutoRenewing();
			}
			if(iapPurchaseData.getAcknowledged()!=null){
				body.put("acknowledged", iapPurchaseData.getAcknowledged()? "true" : "false");
			}

			body.put("gateway", "googleinapp");

			if (OttSDK.getInstance() != null) {
				User loggedUser = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
				if (loggedUser != null && loggedUser.getPhoneNumber() != null) {
					body.put("phone_number", loggedUser.getPhoneNumber());
				}
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}

			if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
				Features features = SdkProvider.accessor.initFeatures(OTTApplication.getCurrentContext());

					// The encrypted or plain order endpoint is chosen by the same payment flag as
					// in fetchOrderIdForRazorpay, but read from Features.
					if (features != null && features.getEncryptApisList() != null
							&& features.getEncryptApisList().getFields() != null
							&& features.getEncryptApisList().getFields().getPayment() != null
							&& features.getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {
							SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderIdEnc(body, new PaymentManager.PaymentCallback<OrderIdResponse>() {
								@Override
								public void onSuccess(OrderIdResponse orderId) {

									Logger2.debug("DEBUG","verifyInAppPaymentWithOrderId onSuccess " + orderId.toString());
									if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
										return;
									}
									// Polling uses the id from the server response, not the Play
									// order id sent in the body.
									WebViewActivity.this.CheckOrderStatus(orderId.getOrderId());
								}

								@Override
								public void onFailure(Error error) {
									showProgress(false);
									Logger2.debug("DEBUG","verifyInAppPaymentWithOrderId onFailure " + error.getMessage());
									if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
										return;
									}
									showToast(error.getMessage());
								}
							});
						} else {

						    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderId(body, new PaymentManager.PaymentCallback<OrderIdResponse>() {
								@Override
								public void onSuccess(OrderIdResponse orderId) {

				showProgress(false);
                                    Logger2.debug("DEBUG","verifyInAppPaymentWithOrderId onSuccess " + orderId.toString());
				if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
												return;
											}
											WebViewActivity.this.CheckOrderStatus(orderId.getOrderId());
										}

								@Override
								public void onFailure(Error error) {
					showProgress(false);
                                    Logger2.debug("DEBUG", "verifyInAppPaymentWithOrderId onFailure " + error.getMessage());
					if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
												return;
											}
                                        showToast(error.getMessage());
										}
									});
								}
					}



	}




	/**
	 * Decides the Play product type for selectedSku or the selected pack. TVOD checks the
	 * non-consumable list first, then the consumable list, and defaults to consumable.
	 * Subscriptions default to the subscription type unless the pack's parameters name a non-blank
	 * in-app package type. For example, a TVOD SKU listed in the non-consumable list gives
	 * NONCONSUMABLE.
	 */
	private String fetchSkuType() {
		String skuType;

		if (AppConfig.IS_TVOD_PURCHASE) {
			skuType = InAppType.CONSUMABLE.getValue();
			for (int i = 0; i < this.billingViewModel.getNonConsumableSkus().size(); i++) {
				if (this.selectedSku.equalsIgnoreCase(this.billingViewModel.getNonConsumableSkus().get(i)) && !this.billingViewModel.getNonConsumableSkus().isEmpty()) {
					return InAppType.NONCONSUMABLE.getValue();
				}
			}
			int i2 = 0;
			while (i2 < this.billingViewModel.getConsumableSkus().size()) {
				if (selectedSku.equalsIgnoreCase(this.billingViewModel.getConsumableSkus().get(i2)) && !this.billingViewModel.getConsumableSkus().isEmpty()) {
					return InAppType.CONSUMABLE.getValue();
				}
				i2++;
			}
		} else {
			skuType = InAppType.SUBSCRIPTION.getValue();
			if (mSelectedPackItem != null) {

				try {

					if (mSelectedPackItem instanceof Package) {

						if (mSelectedPackItem.getParameters() != null
								&& mSelectedPackItem.getParameters().getGoogleInAppPackageType() != null
								&& !mSelectedPackItem.getParameters().getGoogleInAppPackageType().trim().isEmpty()) {

							skuType = mSelectedPackItem.getParameters().getGoogleInAppPackageType();
						}
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			Logger2.debug("DEBUG", "skuType  + " + skuType);
			return skuType;
		}
		Logger2.debug("DEBUG", "skuType  + " + skuType);
		return skuType;
	}

	/**
	 * Picks the Play SKU from the selected pack: the free-trial code when the pack has a free
	 * trial, otherwise the normal code. A missing or blank code, or missing parameters, leaves
	 * "notavailable".
	 */
	private String fetchSku() {
		String skuId = "notavailable";
		if (mSelectedPackItem != null) {


			try {
				if (mSelectedPackItem instanceof Package) {
					String skuName = null;
					if (mSelectedPackItem.getFreeTrial() == null) {
						skuName = mSelectedPackItem.getParameters().getGoogleInAppPackageCode();
					} else {
						skuName = mSelectedPackItem.getParameters().getGoogleInAppFreeTrailPackageCode();
					}


					if (skuName != null && skuName.trim().length() >= 1) {
						skuId = skuName;
					}
				}
			} catch (NullPointerException e) {
			}
		}
		Logger2.debug("DEBUG", "selectedSku + " + skuId);

		return skuId;
	}

	/**
	 * Back handling depends on load_fragment. Account, help and anonymous screens first step back
	 * in web history. The result codes sent are 110 or 101 for account, -2 for who's-watching, 35
	 * for the internal browser and 36 for anonymous. Account without a pending result and help
	 * with no history fall through to the payment handling below.
	 */
	@Override
	public void onBackPressed() {
		if (isFinishing()) {
			return;
		}
		if (load_fragment.equalsIgnoreCase(AppUtils.navAccount)) {
			if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
				return;
			}
			if (AppConfig.ACCOUNT_RESULT_PENDING) {
				AppConfig.ACCOUNT_RESULT_PENDING = false;
				WebViewActivity.this.setResult(110);
				finish();
				super.onBackPressed();
				return;
			} else {
				WebViewActivity.this.setResult(101);
			}
		}
		else if (load_fragment.equalsIgnoreCase(AppUtils.navHelp)){
			if (mWebView != null && mWebView.canGoBack()){
				mWebView.goBack();
				return;
			}
		}
		else if (load_fragment.equalsIgnoreCase(AppUtils.navWhoIsWatching)) {
			WebViewActivity.this.setResult(-2);
			showProgress(false);
			finish();
			super.onBackPressed();
			return;
		} else if (load_fragment.equalsIgnoreCase(AppUtils.navInternalBrowser)) {
			WebViewActivity.this.setResult(35);
			showProgress(false);
			finish();
			super.onBackPressed();
			return;
		} else if (load_fragment.equalsIgnoreCase(AppUtils.navAnonymousUser)) {
			if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
				return;
			} else {
				WebViewActivity.this.setResult(36);
				showProgress(false);
				finish();
				super.onBackPressed();
				return;
			}
		}
		showProgress(false);
		// PayPal flows just close, because their result was already set when the redirect URL was
		// intercepted.
		if ((gateWay != null) && (gateWay.equalsIgnoreCase(AppUtils.paypal))) {

			finish();
			super.onBackPressed();
		} else {
			// The order id is added to the intent so the caller can read it with the result.
			getIntent().putExtra(AppUtils.orderIdLower, orderId);
			// Finished or untouched redirects refresh the app configuration first, then return -1
			// (Activity.RESULT_OK), whether the refresh succeeds or fails. Any other status, such
			// as "0" after a load error, returns -2 at once.
			if (redirectionStatus.equalsIgnoreCase("final") || redirectionStatus.equalsIgnoreCase("-1")) {
				SdkProvider.initOttSdk(OTTApplication.getCurrentContext()).getApplicationManager().getConfigurationData(null,new AppManager.AppManagerCallback<JSONObject>() {
					@Override
					public void onSuccess(JSONObject success) {
						WebViewActivity.this.setResult(-1, getIntent());
						finish();
					}

					@Override
					public void onFailure(Error error) {
						WebViewActivity.this.setResult(-1, getIntent());
						finish();
					}
				});

			} else {
				WebViewActivity.this.setResult(-2, getIntent());
				finish();
				super.onBackPressed();
			}
		}
	}

  /**
   * Loads packages for the TVOD content at targetPath, using AppConstants.countC, or 2 when it is
   * zero or below. Only the first package of the first entry is considered. Nothing happens unless
   * its Play code matches googleInAppId.
   */
  public void getTVODPackages() {
    PaymentManager paymentManager = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager();
    int i = AppConstants.countC;

    paymentManager.getPackagesForContentWithContentInfo(targetPath, i <= 0 ? 2 : i, new PaymentManager.PaymentCallback<List<PackagesV2>>() {
      @Override
      public void onSuccess(List<PackagesV2> packagesV2List) {
        showProgress(false);

        if (packagesV2List != null && packagesV2List.get(0).getPackageInfo() != null) {
          PackageInfo packageInfo = packagesV2List.get(0).getPackageInfo();
          if (packageInfo != null && packageInfo.getPackages() != null) {
            // Only the first package of the first entry is used
            List<PackageInfo.Package> packages = packageInfo.getPackages();
            PackageInfo.Package pkg = packages.get(0);

            PurchaseItem packageItem = new PurchaseItem();

            if (pkg.getName() != null && !pkg.getName().isEmpty()) {
              packageItem.displayName = pkg.getName();
            }

            packageItem.packageId = pkg.getId();
            packageItem.salePrice = pkg.getSalePrice();
            packageItem.packageMasterId = pkg.getPackageMasterId();
            packageItem.packageName = (packageInfo.getMaster() != null) ? packageInfo.getMaster().getName() : "";
            packageItem.gateways = packagesV2List.get(0).getSupportedPaymentGateways();
            packageItem.timestamp = pkg.getExpiryDate();
            // A missing currency becomes "not-available", so analytics always receive text.
            packageItem.currency = pkg.getCurrency() != null? pkg.getCurrency():"not-available";
            selectedSku = pkg.getParameters().getGoogleInAppPackageCode();
            if (!TextUtils.isEmpty(selectedSku)) {
              // On a match the TVOD fields are filled. The gateway is the first supported
              // gateway's code, and orderId is set to the pack id as text for later server
              // verification. Payment then goes either to a Razorpay order or to Play billing with
              // item index 0.
              if (selectedSku.equalsIgnoreCase(googleInAppId.trim())) {
                mTvodSelectedPurchaseItem = packageItem;
                packaName = packageItem.packageName;
                packId = packageItem.packageId;
                gateWay = ((PaymentGateWay) packageItem.gateways.get(0)).getCode();
                orderId = String.valueOf(packId);
                tvodcurrency = packageItem.currency;
                salePrice = packageItem.salePrice;
                listPrice = packageItem.price;
                AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.PAYMENT_INITIATED, AnalyticsHelper.getInstance().getPaymentInitiatedParams(String.valueOf(packId), packageItem.salePrice, gateWay, tvodcurrency));
                boolean analyticsEnabled = AppConfig.IS_ANALYTICS_ENABLED;
                if (!payment_mode.equalsIgnoreCase("googleinapp")) {
                  fetchOrderIdForRazorpay(mTvodSelectedPurchaseItem, null, payment_mode);
                } else {
                  billingViewModel.launchPurchaseFlow(WebViewActivity.this, WebViewActivity.this, selectedSku, fetchSkuType(), 0, subscription_type, oldPurchaseToken);
                }
              }

            }

          }


        }}

      @Override
      public void onFailure(Error error) {
        showProgress(false);
        if (WebViewActivity.this == null) {
          return;
        }
        if (!TextUtils.isEmpty(error.getMessage().trim())) {
          Toast.makeText(WebViewActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
        }
      }
    });
  }

	/**
	 * Receives all packages, rebuilds mPackageList from every package of every response, then
	 * selects the first item whose Play code equals googleInAppId (trimmed, any case). A match
	 * starts payment by payment_mode. No match leaves the screen as it is with the spinner hidden.
	 */
	PaymentManager.PaymentCallback<PackageGeneric> callBack = new PaymentManager.PaymentCallback<PackageGeneric>() {
		@Override
		public void onSuccess(final PackageGeneric packageGeneric) {
			if (WebViewActivity.this == null) {
				return;
			}
			showProgress(false);
			if (packageGeneric == null) {
				return;
			}
			// The old list is cleared before new results are added, so repeated buy links do not
			// pile up duplicates.
			if (WebViewActivity.this.packageResponse != null && WebViewActivity.this.packageResponse.size() > 0)
				WebViewActivity.this.packageResponse.clear();
			WebViewActivity.this.packageResponse.addAll(packageGeneric.getPackageResponse());
			if (WebViewActivity.this.packageResponse != null) {
				mPackageList.clear();
			}
			Gson gson = new Gson();
			if (WebViewActivity.this.packageResponse.size() > 0) {
				for (int i = 0; i < WebViewActivity.this.packageResponse.size(); i++) {
					int packageSize = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().size();
					for (int j = 0; j < packageSize; j++) {
						PurchaseItem packageItem = new PurchaseItem();
						if (WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getName() != null) {
							packageItem.displayName = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getName();
						}
						packageItem.selected = false;
						packageItem.subscribed = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getIsSubscribed();
						packageItem.active = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getSelectable();
						packageItem.sectionIndex = 0;
						packageItem.packageId = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getId();
						packageItem.salePrice = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getSalePrice();
						packageItem.packageMasterId = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getPackageMasterId();
						packageItem.packageName = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getMaster().getName();
						// Free-trial text joins quantity and unit. For example, 7 and "days" give
						// "7 days"; no trial gives "".
						packageItem.freeTrialText = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getFreeTrial() != null ? (WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getFreeTrial().getDurationQuantity() + " " + WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getFreeTrial().getDurationText()) : "";
						packageItem.currency = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getCurrency();
						packageItem.packageType = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getMaster().getPackageType();
						// Only the first supported gateway's code is kept; missing or empty
						// gateway lists give "".
						packageItem.gatewayCode = (WebViewActivity.this.packageResponse.get(i).getSupportedGateway() != null ? (WebViewActivity.this.packageResponse.get(i).getSupportedGateway().size() > 0 ? WebViewActivity.this.packageResponse.get(i).getSupportedGateway().get(0).getCode() : "") : "");
						packageItem.featurePackage = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j);
						packageItem.label = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getDurationCode();
						packageItem.freeTrial = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getFreeTrial();
						packageItem.supportedGateways = WebViewActivity.this.packageResponse.get(i).getSupportedGateway();
						packageItem.timestamp = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getExpiryDate();
						packageItem.price = WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getListPrice();
						// The package's feature list is kept as JSON text in the item's extra
						// field.
						packageItem.extra = gson.toJson(WebViewActivity.this.packageResponse.get(i).getPackageInfo().getPackages().get(j).getFeatures());

						WebViewActivity.this.mPackageList.add(packageItem);
					}
				}
			}

			for (int i = 0; i < WebViewActivity.this.mPackageList.size(); i++) {
				PurchaseItem packageItem = mPackageList.get(i);

				Logger2.debug(TAG, "shouldOverrideUrlLoading testpackage: " + packageItem.featurePackage.getParameters().getGoogleInAppPackageCode() + "  gid: " + googleInAppId);

				if (packageItem.featurePackage != null && packageItem.featurePackage.getParameters() != null &&
						packageItem.featurePackage.getParameters().getGoogleInAppPackageCode() != null &&
						packageItem.featurePackage.getParameters().getGoogleInAppPackageCode().equalsIgnoreCase(googleInAppId.trim())) {

					mSelectedPurchaseItem = packageItem;
					mSelectedPackItem = packageItem.featurePackage;
					packaName = packageItem.packageName;
					gateWay = "googleinapp";
					AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.PAYMENT_INITIATED, AnalyticsHelper.getInstance().getPaymentInitiatedParams(mSelectedPackItem.getId().toString(), packageItem.salePrice, gateWay, packageItem.currency));
					boolean analyticsEnabled = AppConfig.IS_ANALYTICS_ENABLED;
					// The loop index is passed to launchPurchaseFlow, and break stops at the first
					// match so only one purchase starts.
					if (!payment_mode.equalsIgnoreCase("googleinapp")) {
						fetchOrderIdForRazorpay(mSelectedPurchaseItem, null, payment_mode);

					} else {
						billingViewModel.launchPurchaseFlow(WebViewActivity.this, WebViewActivity.this, fetchSku(), fetchSkuType(), i, subscription_type, oldPurchaseToken);
					}


					break;
				}
			}


		}

		@Override
		public void onFailure(Error error) {
			if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
				return;
			}
			showProgress(false);
			showToast(error.getMessage());
		}
	};

	/**
	 * Sets the action-bar title and returns the configured page for load_fragment. The take-a-test
	 * screen shares the about-us page, and help goes through placeholder substitution. Two store
	 * screens return fixed addresses. Unmatched screens use the webUrl extra or null. With no
	 * configs the result is null, which makes onCreate close with -2.
	 */
	private String getUrl() {
   if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
     Configs value = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
     switch (load_fragment) {
       case "nav_from_hamburger_terms":
         getSupportActionBar().setTitle(getString(R.string.terms));
         return value != null && value.getTermsConditionsPageUrl() != null ? value.getTermsConditionsPageUrl() : "";
       case "nav_from_hamburger_faq":
         getSupportActionBar().setTitle(getResources().getString(R.string.faqs));
         return value != null && value.getFaqPageUrl() != null ? value.getFaqPageUrl() : "";
       case "nav_roku_store":
         getSupportActionBar().setTitle("Roku");
         return "https://my.roku.com/account/add?channel=examplechannel";
       case "nav_amazon_store":
         getSupportActionBar().setTitle("Amazon");
         return "https://www.amazon.com/Example-TV/dp/B000000000";
       case "nav_privacy_policy":
       case "nav_from_hamburger_privacy":
         getSupportActionBar().setTitle(getResources().getString(R.string.privacypolicy));
         Logger2.error("Privacy Policy : ", value.getPrivacyPolicyPageUrl());
         return value.getPrivacyPolicyPageUrl() != null ? value.getPrivacyPolicyPageUrl() : "";
       case "nav_privacy_terms":
         getSupportActionBar().setTitle(getResources().getString(R.string.privacyandterms));
         return value != null && value.getTermsConditionsPageUrl() != null ? value.getTermsConditionsPageUrl() : "";
       case "nav_compliance_report":
         getSupportActionBar().setTitle(getString(R.string.compliance_report));
         return value != null && value.getComplianceReport() != null ? value.getComplianceReport() : "";
       case "nav_aboutus":
       case "nav_take_a_test":
         getSupportActionBar().setTitle(getResources().getString(R.string.about_us));
         return value != null && value.getAboutUsPageUrl() != null ? value.getAboutUsPageUrl() : "";
       case "nav_contact_us":
       case "nav_from_hamburger_contactus":
         getSupportActionBar().setTitle(getString(R.string.contact_us));
         return value != null && value.getContactUsPageUrl() != null ? value.getContactUsPageUrl() : "";
       case "nav_grievance_redressal":
         getSupportActionBar().setTitle(getResources().getString(R.string.grievance_redressal));
         return value != null && value.getGrievanceRedressalUrl() != null ? value.getGrievanceRedressalUrl() : "";
       case "nav_faq":
         getSupportActionBar().setTitle(getResources().getString(R.string.faqs));
         return value != null && value.getFaqPageUrl() != null ? value.getFaqPageUrl() : "";
       case "nav_help":
         getSupportActionBar().setTitle(getResources().getString(R.string.help_support));
         return getUpdatedHelpUrl(value != null && value.getHelpPageUrl() != null ? value.getHelpPageUrl() : "");
       default:
         if (this.getIntent().getExtras().getString(AppUtils.webUrl) != null) {
           return this.getIntent().getExtras().getString(AppUtils.webUrl);
         }
         return null;
     }
   }return null;
	}

	/**
	 * Fills placeholders in the help URL, but only when it contains {{authToken}} and a user is
	 * logged in; otherwise the URL is returned as it is. The other placeholders are replaced only
	 * inside that case. The phone keeps its last ten characters, so a 12-character number loses
	 * its first two.
	 */
	private String getUpdatedHelpUrl(String helpUrl) {
		if (helpUrl != null && helpUrl.contains("{{authToken}}")) {
			PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
			if (preferenceManager != null && preferenceManager.getLoggedUser() != null) {
				User user = preferenceManager.getLoggedUser();
				helpUrl = helpUrl.replace("{{authToken}}", user.getAuthToken() != null ? user.getAuthToken() : "");
				if (helpUrl.contains("{{externalUserId}}")) {
					helpUrl = helpUrl.replace("{{externalUserId}}", user.getExternalUserId() != null ? "" + user.getExternalUserId() : "");
				}
				if (helpUrl.contains("{{mobileNo}}")) {
					String phoneNumber = user.getPhoneNumber();
					// Only the last ten digits of the number are used
					helpUrl = helpUrl.replace("{{mobileNo}}", phoneNumber != null ? (phoneNumber.trim().length() > 10 ? phoneNumber.substring(phoneNumber.length() - 10) : phoneNumber) : "");
				}
			}
		}
		return helpUrl;
	}


	/**
	 * Shows or hides the "do not press back" text inside the progress dialog on the UI thread. It
	 * does nothing without a dialog. Because mProgress is created once and reused, the cached view
	 * stays attached to the same dialog.
	 */
	private void showDoNotBackPressMsg(boolean visible){
		if (isFinishing()) {
			return;
		}
		runOnUiThread(() -> {
			if (mProgress != null) {
				if (visible) {
					if (doNotBackPress == null) {
						doNotBackPress = mProgress.findViewById(R.id.paymentOnGoingMsg);
						doNotBackPress.setText(getString(R.string.donotpressback));
						doNotBackPress.setVisibility(View.VISIBLE);
					} else if (doNotBackPress.getVisibility() == View.GONE) {
						doNotBackPress.setVisibility(View.VISIBLE);
					}
				} else {
					doNotBackPress.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Shows or hides the shared progress dialog on the UI thread and skips the work once the
	 * activity is finishing. Each show widens the dialog to full width with a transparent
	 * background. Hiding also hides the "do not press back" text, so callers only need this call.
	 */
	private void showProgress(boolean visible) {
		if (isFinishing()) {
			return;
		}
		runOnUiThread(() -> {
            if (visible) {
                if (mProgress == null) {
                    mProgress = new Dialog(WebViewActivity.this);
                    mProgress.setContentView(R.layout.custom_progress);
                    mProgress.show();
                } else if (!mProgress.isShowing()) {
                    mProgress.show();
                }
                WindowManager.LayoutParams wlp = mProgress.getWindow().getAttributes();
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                mProgress.getWindow().setAttributes(wlp);
                mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            } else  {
				if (mProgress != null) {
					mProgress.dismiss();

					if (doNotBackPress != null && doNotBackPress.getVisibility() == View.VISIBLE) {
						showDoNotBackPressMsg(false);

					}
				}
			}
        });
	}

	/**
	 * Blank messages are skipped, so server errors without text show no toast.
	 */
	private void showToast(String message) {
		if (!TextUtils.isEmpty(message.trim())) {
			Toast.makeText(WebViewActivity.this, message, Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow follows the same path as the system back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setRequestedOrientationforTabdevice();
	}

	@Override
	protected void onStart() {
		super.onStart();
		hyperServicesHolder = new HyperServiceHolder(this);
		hyperServicesHolder.setCallback(createHyperPaymentsCallbackAdapter());
	}

	public void setRequestedOrientationforTabdevice() {
		if (!OTTApplication.isPortraitOnly) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}




	/**
	 * Requests one status update for an order and acts on it. "P" keeps polling and tells the user
	 * to wait. "F" and "S" stop polling and hand the result either to billing (for Play purchases)
	 * or to the result page or a toast (for other gateways). Unknown statuses change nothing, so
	 * polling continues until the timeout.
	 */
	private void getOrderStatus(final String orderId) {
		purchasedPlanStartTime = AppConfig.DEFAULT_VALUE;
		purchasedPlanExpiryDate = AppConfig.DEFAULT_VALUE;
		if (OttSDK.getInstance() != null && OttSDK.getInstance().getPaymentManager() != null) {
			OttSDK.getInstance().getPaymentManager().getOrderStatus(orderId,
					new PaymentManager.PaymentCallback<OrderStatusResponse>() {
						@Override
						public void onSuccess(final OrderStatusResponse orderStatusResponse) {
							// A reply that arrives after the screen closed only stops polling and
							// the spinner.
							if (WebViewActivity.this.isFinishing() || WebViewActivity.this.isDestroyed()) {
								isTransactionDone = true;
								showProgress(false);
								handler.removeCallbacks(transactionAction);
								return;
							}
							// Status letters are compared in uppercase, so "s" and "S" are the
							// same.
							switch (orderStatusResponse.getStatus().toUpperCase()) {
							case "P":
								isTransactionDone = false;
								Toast.makeText(mWebView.getContext(), orderStatusResponse.getMessage() + " . " + mWebView.getContext().getResources().getString(R.string.donotpressback), Toast.LENGTH_LONG).show();
									break;
                                case "F":
									showProgress(false);
									isTransactionDone = true;
									if (handler != null) {
										handler.removeCallbacks(transactionAction);
									}

									if (gateWay != null
											&& gateWay.equalsIgnoreCase("googleinapp")) {

										String skuType = fetchSkuType();

										// Subscriptions and non-consumables complete through
										// completePurchase; consumables use
										// completeConsumablePurchase. Billing then reports back
										// through onPaymentFinished.
										if (skuType.equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue())
												|| skuType.equalsIgnoreCase(InAppType.NONCONSUMABLE.getValue())
										) {
											billingViewModel.completePurchase(false, skuType);
										} else {
											billingViewModel.completeConsumablePurchase(false);

										}
									} else {
										showToast(orderStatusResponse.getMessage());

									}
                                    break;
                                case "S":
                                    isTransactionDone = true;
									showProgress(false);
									if (handler != null) {
										handler.removeCallbacks(transactionAction);
									}
									statusResponse = orderStatusResponse;
									// The start time in epoch ms is formatted as ddMMyyyy in the
									// device locale.
									if (orderStatusResponse.getStartTime() != null) {
										Long startTime = orderStatusResponse.getStartTime();
										Date dateObj = new Date(startTime);
										DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
										purchasedPlanStartTime = dateFormat.format(dateObj);
									}
									// The expiry text is expected as dd/MMM/yyyy with English
									// month names and is rewritten as ddMMyyyy. A parse failure
									// keeps DEFAULT_VALUE.
									if (orderStatusResponse.getExpiryDate() != null) {
										String inputDateStr = orderStatusResponse.getExpiryDate();
										Date date = null;
										try {
											date = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH).parse(inputDateStr);
											DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
											purchasedPlanExpiryDate = dateFormat.format(date);
										} catch (ParseException e) {
										}
									}
									if (orderStatusResponse.getTargetParams() != null) {
										messag1 = orderStatusResponse.getTargetParams().getMsg1() != null ? orderStatusResponse.getTargetParams().getMsg1() : "";
										messag2 = orderStatusResponse.getTargetParams().getMsg2() != null ? orderStatusResponse.getTargetParams().getMsg2() : "";
									}

									if (gateWay != null
											&& gateWay.equalsIgnoreCase("googleinapp")) {

										String skuType = fetchSkuType();

										if (skuType.equalsIgnoreCase(InAppType.SUBSCRIPTION.getValue())
												|| skuType.equalsIgnoreCase(InAppType.NONCONSUMABLE.getValue())
										) {
											billingViewModel.completePurchase(true, skuType);
										} else {
											billingViewModel.completeConsumablePurchase(true);

										}
									} else {
										// Non-Play gateways show the result page directly, without
										// adding it to the back stack.
										gotoSuccessPage(false,orderId,messag1,messag2,true);
									}


									break;
								default:
									break;
							}
						}

						@Override
						public void onFailure(Error error) {
							if (WebViewActivity.this.isFinishing() || WebViewActivity.this.isDestroyed()) {
                                return;
                            }
                            showProgress(false);
                            isTransactionDone = true;
							if (WebViewActivity.this.isFinishing() || WebViewActivity.this.isDestroyed()) {
								isTransactionDone = true;
								showProgress(false);
								handler.removeCallbacks(transactionAction);
							}

                        }
                    });
        }

    }


	/**
	 * Starts polling for an order; a null or empty id is ignored. It resets the time budget and
	 * the done flag, stores the id for transactionAction, and schedules the first check one second
	 * later.
	 */
	public void CheckOrderStatus(final String orderId) {


        if (orderId != null && orderId.length() >= 1) {
            this.transactionStatuCheckDuration = 0;
            isTransactionDone = false;
            this.orderId = orderId;
            handler.postDelayed(transactionAction, 1000);
        }
    }

	/**
	 * Polling step. Each run either stops or requests the status and reschedules itself 10 s
	 * later. With a 60000 ms budget, requests go out at about 1, 11, 21, 31, 41 and 51 s, and the
	 * run at about 61 s times out with a failure toast. When stopped by a final status, the flag
	 * is reset to false and nothing is shown.
	 */
	public final Runnable transactionAction = new Runnable() {
		@Override
		public void run() {
			OttLog.error(TAG, "checking order status " + transactionStatuCheckDuration);
			if (WebViewActivity.this == null) {
				isTransactionDone = true;
				showProgress(false);
				handler.removeCallbacks(this);
				return;
			}
			if (isTransactionDone || transactionStatuCheckDuration >= TIME_OUT_DURATION) {
				isTransactionDone = false;
				handler.removeCallbacks(this);
				if (transactionStatuCheckDuration >= TIME_OUT_DURATION) {
					isTransactionDone = true;
					showProgress(false);
                    if (mWebView.getContext() != null) {
                        Toast.makeText(mWebView.getContext(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                getOrderStatus(orderId);
                transactionStatuCheckDuration += 10000;
                handler.postDelayed(this, 10000);
            }
        }
    };


	/**
	 * Moves the WebView below the action bar by setting its top margin, or its top padding if the
	 * layout params have no margins. The insets listener then sets top padding to the action-bar
	 * height plus the system-bar inset. For example, 168 px and 72 px give 240 px.
	 */
	private void adjustWebViewForActionBar(WebView webView) {
		if (webView == null) return;

		// Get ActionBar height from resources
		int actionBarHeight;
		// Looks up the action_bar_size dimen in the android package. If it is missing, the
		// fallback is the display density, which is one dp in pixels, for example 3 on a 3.0
		// density screen.
		int resId = getResources().getIdentifier("action_bar_size", "dimen", "android");
		if (resId != 0) {
			actionBarHeight = getResources().getDimensionPixelSize(resId);
		} else {
			// Fallback: use the display density
			actionBarHeight = (int) getResources().getDisplayMetrics().density;
		}

		// Set WebView margins
		ViewGroup.LayoutParams params = webView.getLayoutParams();
		if (params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).topMargin = actionBarHeight;
			webView.setLayoutParams(params);
		} else {
			// Fallback: Add padding if margins aren't supported
			webView.setPadding(0, actionBarHeight, 0, 0);
		}

		// Handle window insets for edge-to-edge support
		ViewCompat.setOnApplyWindowInsetsListener(webView, (view, insets) -> {
			int topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
			int requiredTopPadding = actionBarHeight + topInset;

			view.setPadding(0, requiredTopPadding, 0, 0);
			return insets;
		});
	}

	/**
	 * Confirms a Razorpay payment on the server with the order id, the id type and value, the
	 * payment id and the signature. On success it polls the server order id passed in, not
	 * anything from the response. On failure the result page goes on the back stack and a toast is
	 * shown.
	 */
	private void capturePayment(String orderId, String idKey, String idValue, String paymentId, String signature)
	{
		showProgress(true);
		showDoNotBackPressMsg(true);
		if (mSelectedPackItem != null) {
			packIdForAnalytics = mSelectedPackItem.getId().toString();
			priceForAnalytics = mSelectedPackItem.getSalePrice();
			currencyForAnalytics = mSelectedPackItem.getCurrency();
		} else {
			packIdForAnalytics = String.valueOf(packId);
			priceForAnalytics = salePrice;
			currencyForAnalytics = tvodcurrency;
		}
		AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.PAYMENT_STATUS, AnalyticsHelper.getInstance().getPaymentStatusParams(packIdForAnalytics, priceForAnalytics, gateWay, currencyForAnalytics, "true", AppConfig.DEFAULT_VALUE, AppConfig.DEFAULT_VALUE));

        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().completeRazorPayPayment(orderId, idKey, idValue, paymentId, signature,
                new PaymentManager.PaymentCallback<OrderIdResponse>() {
                    @Override
                    public void onSuccess(OrderIdResponse response) {
                        if (WebViewActivity.this == null) {
                            return;
                        }
                        CheckOrderStatus(orderId);
                    }

                    @Override
                    public void onFailure(Error error) {
                        if (WebViewActivity.this == null) {
                            return;
                        }
                        showProgress(false);
                        gotoSuccessPage(true, "", error.getMessage(), error.getDetails() != null && error.getDetails().getDescription() != null ? error.getDetails().getDescription() : "", false);
                        Toast.makeText(WebViewActivity.this, R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }

        );
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			// IS_TVOD_PURCHASE is global, so clearing it here makes the next screen start in
			// subscription mode.
			AppConfig.IS_TVOD_PURCHASE = false;
			mWebView.loadUrl("about:blank");
			mWebView.stopLoading();
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView.removeJavascriptInterface(AppConfig.JS_INTERFACE_NAME);
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			((ViewGroup) mWebView.getParent()).removeView(mWebView);


			mWebView.destroy();


			mWebView = null;
		}
		if (hyperServicesHolder != null) {
			hyperServicesHolder.setCallback(null);
		}
		handler.removeCallbacks(transactionAction);
		showProgress(false);

	}

	/**
	 * Maps the stored theme to "black" or "white". The system-default theme follows the stored
	 * night-mode value, the light theme gives white, and every other value gives black.
	 */
	public String setThemeBasedOnPreference() {
		if (preferences.getIntPref(THEME_PREFERENCE_KEY) == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
			int defaultTheme = preferences.getIntPref("defaultThemeValue");
			if (defaultTheme == Configuration.UI_MODE_NIGHT_YES) {
				return "black";
			} else {
				return "white";
			}

		} else if (preferences.getIntPref(THEME_PREFERENCE_KEY) == ThemeEnum.LIGHT_THEME.getValue()) {
			return "white";
		} else {
			int appThemeValue =  preferences.getIntPref(THEME_PREFERENCE_KEY);
			int darkThemeValue =  ThemeEnum.DARK_THEME.getValue();
			return "black";
		}
	}




    /**
     * Routes WebView navigation. Some URLs become native actions, such as purchases, dialing,
     * mail, sign-in, result codes and Juspay processing; all others load normally.
     */
    private class CustomWebViewClient extends WebViewClient {

		private Context mContext;

		public CustomWebViewClient(Context context) {

			this.mContext = context;

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showProgress(false);

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger2.error("override url :  ", " 2 : " + url);
			if (url == null) {
				return false;
			}
			// UPI links cannot load in a WebView, so they open a UPI app with request code 2001.
			if (url.startsWith("upi://")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				WebViewActivity.this.startActivityForResult(intent, 2001);
				return true;
			}

				Uri formattedUri = Uri.parse(url);
				// Juspay pages need the HyperServices bridge attached before they run.
				if (url.contains("juspay")) {
					hyperWebViewServices.attach();
				}

				// A buy link starts a native purchase. For example,
				// "buy/googleinapp?_gid=sku1&pi=7&payment_mode=upi" sets googleInAppId "sku1",
				// paymentIntentId "7" and payment_mode "upi", so a Razorpay order with method
				// "upi" follows. Only the coupon is cleared each time.
				if (formattedUri != null && url.contains("buy/googleinapp?_gid=") && !TextUtils.isEmpty(formattedUri.getQueryParameter("_gid"))) {
							googleInAppId = formattedUri.getQueryParameter("_gid");
							paymentIntentId = formattedUri.getQueryParameter("pi");
							coupon_code = "";
							if (!TextUtils.isEmpty(formattedUri.getQueryParameter("_upgrade"))) {
								subscription_type = formattedUri.getQueryParameter("_upgrade");
							}
							if (!TextUtils.isEmpty(formattedUri.getQueryParameter("oldPurchaseToken"))) {
								oldPurchaseToken = formattedUri.getQueryParameter("oldPurchaseToken");
							}
							if (!TextUtils.isEmpty(formattedUri.getQueryParameter("payment_mode"))) {
								payment_mode = formattedUri.getQueryParameter("payment_mode");
							}
							if (!TextUtils.isEmpty(formattedUri.getQueryParameter("coupon"))) {
								coupon_code = formattedUri.getQueryParameter("coupon");
							}

							Logger2.debug("OverrideUrlLoading::","gid:: "+ googleInAppId+"subscription_type::"+subscription_type+
									"oldPurchaseToken::"+oldPurchaseToken+
									"-payment_mode::" +payment_mode);

							// TVOD purchases look up packages for the content; subscriptions look
							// up every package.
							if (AppConfig.IS_TVOD_PURCHASE) {
								WebViewActivity.this.getTVODPackages();
							}
							else  {
								WebViewActivity.this.getPackages();
							}
							return true;
				}
				// URLs containing "pdf" are loaded again in the same view rather than left to the
				// default navigation.
				if (url.contains("pdf")) {
						view.loadUrl(url);
						return true;
				}
				// Deleting the account closes the screen with the sign-out result code so the
				// caller can log the user out.
				if (url.contains("delete-account")) {
						WebViewActivity.this.setResult(NavigationConstants.ACTIVITY_RESULT_SIGNOUT_WHEN_DELETE_ACCOUNT);
						WebViewActivity.this.finish();
						return true;

				}

						// PayPal returns: a paymentId gives a VERIFIED result with payment, payer
						// and token; a token alone is used as both payment id and token; a hit on
						// the cancel URL gives FAILED. Each closes the screen with result 99.
						if ((gateWay != null) && (gateWay.equalsIgnoreCase(AppUtils.paypal))) {
							if (formattedUri.getQueryParameter("paymentId") != null) {
								getIntent().putExtra(AppUtils.paymentId, formattedUri.getQueryParameter("paymentId"));
								getIntent().putExtra(AppUtils.payerId, formattedUri.getQueryParameter("PayerID"));
								getIntent().putExtra(AppUtils.token, formattedUri.getQueryParameter("token"));
								getIntent().putExtra(AppUtils.status, "VERIFIED");

								WebViewActivity.this.setResult(99, getIntent());
								WebViewActivity.this.finish();
								return true;
							} else if (formattedUri.getQueryParameter("token") != null) {
								getIntent().putExtra(AppUtils.paymentId, formattedUri.getQueryParameter("token"));
								getIntent().putExtra(AppUtils.token, formattedUri.getQueryParameter("token"));
								getIntent().putExtra(AppUtils.status, "VERIFIED");

								WebViewActivity.this.setResult(99, getIntent());
								WebViewActivity.this.finish();
								return true;
							} else if ((paypal_redirection_cancel_url != null) && (paypal_redirection_cancel_url.length() > 10) && (url.contains(paypal_redirection_cancel_url))) {

								getIntent().putExtra(AppUtils.status, "FAILED");
								WebViewActivity.this.setResult(99, getIntent());
								WebViewActivity.this.finish();
								return true;
							}

						}
						// These rules apply only to the account, who's-watching and anonymous
						// screens. They compare URLs with the configured site URL, normalised to
						// end in '/'. One specific operator skips the rules and only matches the
						// trailing slash to the URL's.
						if (load_fragment.equalsIgnoreCase(AppUtils.navAccount) || load_fragment.equalsIgnoreCase(AppUtils.navWhoIsWatching) || load_fragment.equalsIgnoreCase(AppUtils.navAnonymousUser)) {

							String siteURL = "";
							Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) ;
							if (configs != null && configs.getSiteURL() != null) {
								siteURL = configs.getSiteURL();

								if (!AppConstants.operatorName.equalsIgnoreCase("dishtv")) {
									if (siteURL != null && siteURL.trim().length() > 0) {
										if (!siteURL.endsWith("/")) {
											siteURL = siteURL + "/";
										}

							// An empty flexi sign-in URL is replaced by a placeholder that no real
							// URL equals, so only the other sign-in tests can match.
							String redirectionalUrl = configs.getFlexiSigninUrl();
							if (redirectionalUrl == null || redirectionalUrl.trim().length() == 0) {
								redirectionalUrl = "flexisignin NA";
							}
							String planUrl = "";
							if (configs.getFlexiPlanRedirectionUrl() != null) {
								planUrl = configs.getFlexiPlanRedirectionUrl();
							}


							// A sign-in page while nobody is logged in closes the screen with
							// result 34. The intent carries isFromSignin, the plan redirection URL
							// when one is configured, and the pd query value, so the caller can
							// run native sign-in.
							if ((url.equalsIgnoreCase(siteURL + "signin") || url.equalsIgnoreCase(redirectionalUrl) || url.contains("signin"))
									&& OttSDK.getInstance().getPreferenceManager().getLoggedUser() == null) {

									OttLog.error("DEBUG", " redirection url :"+siteURL + "signin");
									mWebView.destroy();
									Intent intent = getIntent();
									intent.putExtra(AppUtils.isFromSignin, true);
                                    if (planUrl != null && !planUrl.trim().isEmpty()) {
                                        Logger2.error("redirectionalUrl", " 1 : " + planUrl);
                                        Logger2.error("redirectionalUrl", " 2 : " + url);
                                        intent.putExtra(AppUtils.navPlanUrl, planUrl);
                                    }

									String pd = Uri.parse(url).getQueryParameter("pd");
									intent.putExtra(AppUtils.pdValue, pd);
									WebViewActivity.this.setResult(34, intent);

									WebViewActivity.this.finish();
									return true;

							}
							// Links to the plans page are replaced by the token-carrying plans
							// address from getWebviewPlansPage.
							if (url.contains("/OTTPlans")) {
								String webviewPlansPage = getWebviewPlansPage(url);
								view.loadUrl(webviewPlansPage);
								return false;

							}
							// Settings links load the token-carrying settings address when one can
							// be built.
							if (url.contains("/user/settings")) {
								String accountSettingsUrl = getAccountSettingsUrl();
								if (accountSettingsUrl != null && accountSettingsUrl.trim().length() > 0) {
									view.loadUrl(accountSettingsUrl);

								}
								return false;
							}

							// Openlink takes everything after "redirect=" as the target. For
							// example, "...openlink?redirect=plans/list" gives "plans/list", which
							// goes through handleExternalBrowser as an app path. A value
							// containing "http" opens in the external browser as it is.
							if(url.contains("/openlink")){
								if(url.contains("redirect=")){
									int startIndex = url.indexOf("redirect=") + "redirect=".length();

									String redirectValue = url.substring(startIndex);
									if(redirectValue.contains("http")||redirectValue.contains("https")) {
										Logger2.error("redirectValue", "value : " + redirectValue);
										launchExternalBrowser(redirectValue);
									}else{
										WebViewActivity.this.isFromTransactionDetails = true;
										handleExternalBrowser(redirectValue);
									}
									return true;

								}
								return false;
							}

							// Juspay payload: the text after "jpayload=" is Base64 JSON,
							// optionally followed by "&txnDetail=" and a second Base64 JSON. The
							// SDK payload at result.PGResponse.Response.sdk_payload is processed
							// on the UI thread. Decoding needs java.util.Base64, so on API levels
							// below 26 nothing is decoded. These URLs are always consumed, and bad
							// JSON is rethrown.
							if (url.contains("jpayload=")) {
								try {
									String payloadData = url.split("jpayload=")[1];
                                    Logger2.debug(TAG, "shouldOverrideUrlLoading: payload string- " + payloadData.toString());

									JSONObject payloadObject = null;

									if (payloadData.length() > 0) {
										if (payloadData.contains("&txnDetail=")) {
											String[] temp = payloadData.split("&txnDetail=");
											payloadData = temp[0];
											String encodedTxnData = temp[1];
											if (encodedTxnData.length() > 0) {
												byte[] decodedBytes = new byte[0];
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
													decodedBytes = Base64.getDecoder().decode(encodedTxnData);
												}
												String databaseString = new String(decodedBytes);
												if (databaseString.length() > 0) {
													txnDetailObjectFromJuspay = new JSONObject(databaseString);
                                                }
                                            }
                                        }
                                        byte[] decodedBytes = new byte[0];
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            decodedBytes = Base64.getDecoder().decode(payloadData);
                                        }
                                        String databaseString = new String(decodedBytes);
                                        if (databaseString.length() > 0) {
                                            payloadObject = new JSONObject(databaseString);
                                        }
                                    }
                                    if (payloadObject != null && payloadObject.has("result")) {
                                        JSONObject resultObject = payloadObject.getJSONObject("result");
                                        if (resultObject.has("PGResponse")) {
                                            JSONObject pgResponseObject = resultObject.getJSONObject("PGResponse");
                                            if (pgResponseObject.has("Response")) {
                                                JSONObject responseObject = pgResponseObject.getJSONObject("Response");
                                                if (responseObject.has("sdk_payload")) {
                                                    final JSONObject sdk_payload = responseObject.getJSONObject("sdk_payload");
                                                    if (sdk_payload != null) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (hyperServicesHolder != null)
                                                                    hyperServicesHolder.process(sdk_payload);
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    return true;
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
									}
								} else {

									if (url.endsWith("/")) {
										if (!siteURL.endsWith("/")) {
											siteURL = siteURL + "/";
										}
									} else if (siteURL.endsWith("/")) {
										siteURL = siteURL.subSequence(0, siteURL.length() - 1).toString();
									}

								}
							}


								// Reaching the site root ends the screen. Who's-watching uses the
								// back path (-2), anonymous returns 36, an account with a pending
								// result returns 110, and all others return 101.
								if (url.equalsIgnoreCase(siteURL)) {
									if (load_fragment.equalsIgnoreCase(AppUtils.navWhoIsWatching)) {
										onBackPressed();
										return true;
									} else if (load_fragment.equalsIgnoreCase(AppUtils.navAnonymousUser)) {
										WebViewActivity.this.setResult(36);
										showProgress(false);
									} else if (load_fragment.equalsIgnoreCase(AppUtils.navAccount) && AppConfig.ACCOUNT_RESULT_PENDING) {
										AppConfig.ACCOUNT_RESULT_PENDING = false;
										WebViewActivity.this.setResult(110);
										showProgress(false);
									} else {
										WebViewActivity.this.setResult(101);
									}
									finish();
									return true;
								} else if (url.contains("appclose")) {

									if (url.contains("redirectionURL") && !TextUtils.isEmpty(formattedUri.getQueryParameter("redirectionURL"))) {
										if (formattedUri.getQueryParameter("redirectionURL").equalsIgnoreCase("true")) {
											WebViewActivity.this.setResult(161);
											finish();
										} else if (formattedUri.getQueryParameter("redirectionURL").equalsIgnoreCase("invoice") && url.contains("orderId") && !TextUtils.isEmpty(formattedUri.getQueryParameter("orderId"))) {
											invoiceOrderid = formattedUri.getQueryParameter("orderId");

											if (invoiceOrderid != null && !invoiceOrderid.isEmpty()) {
												String invoiceDownLoadUrl = buildInvoiceDownloadUrl(configs);
												NavigationUtils.openCustomTab(WebViewActivity.this, invoiceDownLoadUrl, true);

											}
										}
									}
									return true;
								}

							}

					// Phone and mail links open the dialer or mail app. If no app handles them,
					// false lets the WebView try the URL itself.
					if (url.startsWith("tel:")) {
						try {
							Intent intent = new Intent(Intent.ACTION_DIAL, formattedUri);
							startActivity(intent);
							return true;
						} catch (ActivityNotFoundException e) {
							return false;
						}
					} else if (url.startsWith("mailto:")) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, formattedUri);
							startActivity(intent);
							return true;
						} catch (ActivityNotFoundException e) {
							return false;
						}
					} else if (url.contains("/status.html")) {
						WebViewActivity.this.redirectionStatus = "final";
						onBackPressed();
						return true;
					} else {

						// This status page is reloaded over https instead of http.
						if (url.contains("mpaisastatus")) {
							view.loadUrl(url.replace("http:", "https:"));
							return false;
						}
						String siteURL = "";
						Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
						if (configs != null && configs.getSiteURL() != null) {
							siteURL = configs.getSiteURL();
							if (url.endsWith("/")) {
								if (!siteURL.endsWith("/")) {
									siteURL = siteURL + "/";
								}
							} else if (siteURL.endsWith("/")) {
								siteURL = siteURL.subSequence(0, siteURL.length() - 1).toString();
							}
						}
							// Every URL not matched above loads normally in the WebView.
							return false;

						}
		}

		private void navigateToSignInPage(Intent intent, boolean isfrombanner, int navRef) {
			intent.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
			if (navRef != -1) {
				intent.putExtra("BACK_NAVIGATION_REFERENCE", navRef);
			}

			if (isfrombanner) {
				intent.putExtra(AppUtils.navFrom, AppUtils.navFromSettings);
			}

			if (navRef == NavigationConstants.NAV_TO_PLANS_PAGE_FROM_SIGNIN) {
				WebViewActivity.this.startActivityForResult(intent, 101);
			} else {
				WebViewActivity.this.startActivityForResult(intent, NavigationConstants.ACTIVITY_RESULT_SIGNIN_REQUESTCODE);
			}
		}

		/**
		 * Opens an app path through an sso/manage link whose token carries the session, theme,
		 * optional language, the redirect path, an absolute validity time and from=settings. For
		 * example, a configured "600" gives now + 600000 ms. An empty path leaves out redirect,
		 * validity and from. isFromTransactionDetails chooses a custom tab over the external
		 * browser.
		 */
		public void handleExternalBrowser(String path) {
			if (path == null) {
				return;
			}
			String siteURL = "";
			Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
			if (config != null && config.getSiteURL() != null) {
				siteURL = config.getSiteURL();
			}

			if (WebViewActivity.this == null) {
				return;
			}
			if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
					com.evberen.ottsdk.managers.Preferences.PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
					String sessionId = "";
					if (preferenceManager.getSessionId() != null) {
						sessionId = preferenceManager.getSessionId();
					}
					String boxId = "";
					if (preferenceManager.getDeviceUniqueId() != null) {
						boxId = preferenceManager.getDeviceUniqueId();
					}
					int clientId = preferenceManager.getYuppDeviceId();
					String sideUrl = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId;
					sideUrl = sideUrl + "&&&theme===w";
					if (AppConfig.IS_MULTI_LANGUAGE) {
						sideUrl = sideUrl + "&&&lang===" + displayLanguage.toLowerCase();
					}
					// Calculate the validity timestamp
					long validityTimestamp = System.currentTimeMillis();
					if (config != null && config.getExternalBrowserValidityTimeInSec() != null && config.getExternalBrowserValidityTimeInSec().length() > 0) {
						// The configured value is in seconds
						long validitySeconds = Long.parseLong(config.getExternalBrowserValidityTimeInSec());
						validityTimestamp += validitySeconds * 1000; // Convert to milliseconds
					}

					if (path.trim().length() > 0) {
						sideUrl = sideUrl + "&&&redirect===" + path + "&&&validity===" + validityTimestamp + "&&&from===settings";
					}

					if (AppConfig.IS_BRANCH_ENABLED) {
						sideUrl = sideUrl + "&&&os===Android";
						sideUrl = sideUrl + "&&&os_version===" + DeviceUtils.os_version;
						sideUrl = sideUrl + "&&&limit_ad_tracking===false";
						sideUrl = sideUrl + "&&&branch_key===key_live_PLACEHOLDER";
					}
					if (preferences != null && preferences.getFcmToken() != null && !preferences.getFcmToken().isEmpty()) {
						sideUrl = sideUrl + "&&&app_instance_id===" + preferences.getFcmToken();
					}


					String base64url = android.util.Base64.encodeToString(sideUrl.getBytes(), android.util.Base64.NO_WRAP);
					try {
						base64url = URLEncoder.encode(base64url, "UTF-8");
					} catch (UnsupportedEncodingException e) {
					}

					if (siteURL.endsWith("/")) {
						siteURL = siteURL + "sso/manage?ut=" + base64url;
					} else {
						siteURL = siteURL + "/" + "sso/manage?ut=" + base64url;
					}

					if(WebViewActivity.this.isFromTransactionDetails){
						NavigationUtils.openCustomTab(WebViewActivity.this, siteURL,true);
					}
					else {
						launchExternalBrowser(siteURL);
					}
					Logger2.debug("DEBUG", "siteurl " + siteURL);


				} else {
					Toast.makeText(WebViewActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
				}
	}


		/**
		 * Opens the address in whatever app handles ACTION_VIEW. Any failure, such as no matching
		 * app, is ignored and the screen stays as it is.
		 */
		public void launchExternalBrowser(String siteURL) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(siteURL));
				startActivity(intent);
			} catch (Exception e) {
			}
		}


	/**
	 * Builds the settings address with a ut token of only session, box and client, with no
	 * redirect. It returns null when there is no preference manager; the caller then leaves the
	 * current page alone.
	 */
	private String getAccountSettingsUrl() {
		String siteURL = "";
		Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
		if (configs != null && configs.getSiteURL() != null) {
			siteURL = configs.getSiteURL();
		}

		if (WebViewActivity.this != null) {
			if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null) {
				PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
				String sessionId = "";
				if (preferenceManager.getSessionId() != null) {
					sessionId = preferenceManager.getSessionId();
				}
				String boxId = "";
				if (preferenceManager.getDeviceUniqueId() != null) {
					boxId = preferenceManager.getDeviceUniqueId();
				}
				int clientId = preferenceManager.getYuppDeviceId();

				String sideUrl = "bi===" + boxId + "&&&si===" + sessionId + "&&&ci===" + clientId;
				String base64url = android.util.Base64.encodeToString(sideUrl.getBytes(), android.util.Base64.NO_WRAP);
				try {
					base64url = URLEncoder.encode(base64url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}
				if (preferences != null && preferences.getFcmToken() != null && !preferences.getFcmToken().isEmpty()) {
					base64url = base64url + "&&&app_instance_id===" + preferences.getFcmToken();
				}
				if (siteURL.endsWith("/")) {
					siteURL = siteURL + "settings?ut=" + base64url;
				} else {
					siteURL = siteURL + "/" + "settings?ut=" + base64url;
				}
				Logger2.debug("AccountSettingsUrl>>", "siteurl " + siteURL);
			} else {
				return null;
			}
		}
		return siteURL;
	}
		private boolean handleUri(Uri formattedUri, String url) {
			String host = formattedUri.getHost();
			String scheme = formattedUri.getScheme();

			if (formattedUri.getQueryParameter("redirectstatus") != null) {
				WebViewActivity.this.redirectionStatus = formattedUri.getQueryParameter("redirectstatus");
			}

			if (WebViewActivity.this.redirectionStatus.equalsIgnoreCase("final")) {
				onBackPressed();
				return true;
			} else {
				return false;
			}

		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			OttLog.error(TAG, "onReceivedError" + error);

		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			OttLog.error(TAG, "onReceivedHttpError" + errorResponse);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			OttLog.error(TAG, "onReceived Error : code  " + errorCode + " description : " + description);
			OttLog.error(TAG, "onReceived Error : failedurl : " + failingUrl);
			if (WebViewActivity.this.redirectionStatus.equalsIgnoreCase("-1")) {
				WebViewActivity.this.redirectionStatus = "0";
			}
			onBackPressed();
		}


		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			OttLog.error(TAG, "shouldInterceptRequest : url " + request);
			return super.shouldInterceptRequest(view, request);
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			OttLog.error(TAG, "onReceivedSslError" + error);

			String message = "SSL Certificate error.";
			switch (error.getPrimaryError()) {
				case SslError.SSL_UNTRUSTED:
					message = "The certificate authority is not trusted.";
					break;
				case SslError.SSL_EXPIRED:
					message = "The certificate has expired.";
					break;
				case SslError.SSL_IDMISMATCH:
					message = "The certificate Hostname mismatch.";
					break;
				case SslError.SSL_NOTYETVALID:
					message = "The certificate is not yet valid.";
					break;
			}
			message += " Do you want to continue anyway?";

			AlertDialog alertDialog = new AlertDialog.Builder(
					WebViewActivity.this).create();

			alertDialog.setTitle("SSL Certificate Error");
			alertDialog.setMessage(message);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.proceed();
				}
			});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
				return;
			}
			alertDialog.show();
		}
	}

	/**
	 * Juspay callback. Only "process_result" events are acted on: the whole event JSON is
	 * Base64-encoded (API 26 and above) and appended to the status page URL from remote config, or
	 * to a built-in fallback, and loaded in the WebView. Errors reading the event are ignored.
	 */
	private HyperPaymentsCallbackAdapter createHyperPaymentsCallbackAdapter() {
		return new HyperPaymentsCallbackAdapter() {
			@Override
			public void onEvent(JSONObject jsonObject, JuspayResponseHandler juspayResponseHandler) {
				Logger2.debug("TAG", "onEvent: juspaymobile responsePayload    " + jsonObject);
				System.out.println("jsonObject>>> " + jsonObject);
				try {
					String event = jsonObject.getString("event");
					Logger2.debug("TAG", "onEvent: juspaymobile responsePayload    " + event);
					if (!event.equals("hide_loader")){
						if (event.equals("process_result")) {
                            String responsePayload = jsonObject.toString();
                            if (responsePayload.length() > 0) {
                                byte[] payloadBytesEncoded = new byte[0];
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    payloadBytesEncoded = Base64.getEncoder().encode(responsePayload.getBytes());
                                }

                                String jsonObjectBase64Encoded = new String(payloadBytesEncoded);
                                Logger2.debug(TAG, "juspaymobile: payload object encoded.- " + jsonObjectBase64Encoded);
                                String payload = RemoteConfigLoader.jusPayStatusUrl;

                                if (payload == null || payload.trim().length() <= 0) {
                                    payload = "https://plans-offers.example/order-status?uif=";
                                }

                                String baseUrl = payload;
                                mWebView.loadUrl(baseUrl + jsonObjectBase64Encoded);
                            }
                        }
					}
				} catch (Exception e) {

				}
			}
		};
	}

	private void initiatePaymentsSDK() {
		if (!hyperServicesHolder.isInitialised()) {
			initiatePayload = createInitiatePayload();
			hyperServicesHolder.initiate(initiatePayload);
		}
	}

	private JSONObject createInitiatePayload() {
		String merchantId = AppConfig.JUSPAY_MERCHANT_ID;
		String clientId = AppConfig.JUSPAY_CLIENT_ID;
		String environment = "production";
		JSONObject innerJsonObject1 = new JSONObject();
		JSONObject outerJSONObject = new JSONObject();
		try {
			innerJsonObject1.put("action", "initiate");
			innerJsonObject1.put("merchantId", merchantId);
			innerJsonObject1.put("clientId", clientId);
			innerJsonObject1.put("environment", environment);
			outerJSONObject.put("requestId", "" + UUID.randomUUID());
			outerJSONObject.put("service", "in.juspay.hyperpay");
			outerJSONObject.put("payload", innerJsonObject1);
		} catch (Exception e) {

		}
		return outerJSONObject;
	}

}
