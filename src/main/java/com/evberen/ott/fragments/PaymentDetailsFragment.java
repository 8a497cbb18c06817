/*
 * Collects card details or a saved-card choice for a selected package, sends the payment through
 * the OTT SDK payment manager, and shows the outcome on a PaymentSuccessFragment. onCreateView
 * reads the plan fields from the arguments. initViews then loads pre-billing info, fetches saved
 * cards to choose between the saved-card list and the new-card form, and fills the expiry
 * spinners. The continue button checks the form and picks a call by gateway and login state:
 * sign-up with payment, upgrade or change package, or an order id request that may open a 3-D
 * Secure web view. Most paths end in startOrderStatusPolling, whose runnable asks
 * requestOrderStatus every ten seconds until a final status, an error, a detached activity or the
 * one-minute timeout. The orderId, poll counters, status flags and success messages are shared by
 * these callbacks and the Handler that drives polling.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.payments.CCDetails;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.utils.OttLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

/**
 * The whole payment flow keeps its state in fields, because the SDK callbacks, the poll runnable
 * and the saved-card adapter all read and write them.
 */
public class PaymentDetailsFragment extends ErrorPageFragment {

    private static final String LOG_TAG = "j";
    private OttSDK sdk;
    private View rootView;
    /**
     * packageIds, planName, planType and paymentGateway are overwritten from the arguments in
     * onCreateView without a containsKey check. Bundle.getString returns null for a missing key,
     * so these empty defaults can be replaced by null.
     */
    private String packageIds = "";
    private String planName = "";
    private String planType = "";
    private String paymentGateway = "";
    private String planPrice = "";
    private String planTitle;
    private LinearLayout paymentLayout;
    private LinearLayout savedCardLayout;
    private LinearLayout newCardPaymentLayout, saveCardRememberLayout;
    private CheckBox rememberCheckBox;
    AppCompatEditText cardNumberEditText, cvvEditText, zipcodeEditText;
    AppCompatEditText nameOnCardEditText;
    private TextView termAndConditionText, zipcodeErrorText;
    private AppCompatButton continueButton, addNewCardButton;
    private ProgressBar progressBar9;
    /**
     * planCode is compared with AppUtils.paymentUpgradePlan to choose upgradePackage over
     * changePackage. transactionId is only forwarded to the success screen under the
     * AppUtils.navFrom key.
     */
    private String planCode = "", transactionId = "";
    private Spinner cardExpiryMonthSpinner, cardExpiryYearSpinner;
    /**
     * Set true by a final status, a status error or a detached activity, so the next run of
     * statusPollRunnable stops. startOrderStatusPolling resets it to false.
     */
    public boolean pollStopped = false;
    /**
     * Set true when a payment request is sent, and back to false by each error and final-status
     * handler in this class.
     */
    public boolean paymentInProgress = false;
    private Bundle arguments;
    private TextView packageName, packagePrice, zipcodeText, taxInfoText;
    private TextView freeTrailAvailabilityText, freeTrailAvailabilityDate, packDescription;
    private String packageType = "";
    private String billingPeriod = "";
    /**
     * Read from AppUtils.purchaseFreeTrialExpiry. It is shown as the auto-renew date only when the
     * pre-info request fails, and 0 means there is no date to show.
     */
    private Long nextBillingTimestamp = 0L;
    private Activity activity;
    private TextView cardNumberErrorText, cardExpiryDateErrorText, cardCvvErrorText, cardNameErrorText, cardExpiryMonthSupportText, cardExpiryYearSupportText, cardExpiryYearErrorText;
    private TextView headerDynamicTitle, subheaderTitle, headerTitle;
    /**
     * pollElapsedMs grows by 10000 per status request, so a 60000 ms timeout allows six requests
     * before the timeout branch runs.
     */
    private long pollTimeoutMs = 60000;
    private long pollElapsedMs = 0;

    /**
     * Drives the status polling. The no-argument constructor binds it to the looper of the thread
     * that creates the fragment, and onDestroy removes the pending runnable.
     */
    final Handler handler = new Handler();
    /**
     * Written by startOrderStatusPolling and read by each run of statusPollRunnable.
     */
    private String orderId = "";
    private String currency = "";
    /**
     * Hold the raw spinner text, including the "Expiry Month" and "Expiry Year" placeholders at
     * position 0. The continue handler rejects these placeholders by their length.
     */
    private String selectedExpiryMonth = "", selectedExpiryYear = "";
    /**
     * The same list instance is cleared and refilled when cards arrive, and SavedCardsAdapter
     * reads this field directly rather than keeping its own copy.
     */
    private List<CCDetails> savedCards = new ArrayList<>();
    private SavedCardsAdapter savedCardsAdapter;
    RecyclerView savedCardRecycler;
    /**
     * Starts at 0, so the first saved card is selected before the user taps any row. A row click
     * sets it to the adapter position.
     */
    private int selectedCardIndex = 0;
    /**
     * Prefix for card logos. bindCard appends the card type and ".png" to it to build each image
     * URL.
     */
    private String savedCardsImagePath = "";
    private Resources appResources;
    /**
     * Filled from the order-id target params in paymentCallback, and passed to the success screen
     * when a poll returns status "S".
     */
    private String successMessage1 = "";
    private String successMessage2 = "";
    private String successMessage3 = "";

    /**
     * Each run either stops, or sends one status request and schedules itself again after 10
     * seconds without waiting for that request's callback. Trace with the defaults: the first run
     * is 1 s after start with elapsed 0, and requests go out at about 1, 11, 21, 31, 41 and 51 s.
     * At 61 s elapsed equals 60000 and the timeout branch runs.
     */
    private final Runnable statusPollRunnable = new Runnable() {
        @Override
        public void run() {
            OttLog.error(LOG_TAG, "checking order status " + pollElapsedMs);

            // Once the fragment is detached there is no screen to update, so the flags are cleared
            // and no further run is scheduled.
            if (getActivity() == null) {
                pollStopped = true;
                paymentInProgress = false;
                hideProgress();
                handler.removeCallbacks(statusPollRunnable);
                return;
            } else if (!pollStopped && pollElapsedMs < pollTimeoutMs) {
                // poll every 10 seconds until the timeout is reached
                requestOrderStatus(orderId);
                // Elapsed time is counted per request, not measured on a clock, so a delayed run
                // still adds exactly 10000.
                pollElapsedMs += 10000;
                handler.postDelayed(this, 10000);
            } else {
                // Reached either when a status handler has already set pollStopped, or when the
                // elapsed count has hit the timeout. Only the timeout case hides progress and
                // shows the unsuccessful toast.
                pollStopped = false;
                paymentInProgress = true;
                handler.removeCallbacks(this);
                if (pollElapsedMs >= pollTimeoutMs) {
                    pollStopped = true;
                    paymentInProgress = false;
                    hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };

    /**
     * Shared callback for upgradePackage and changePackage, used both in the Braintree new-card
     * path and in the saved-card continue path. Failures go to showPaymentError, and a response
     * starts polling.
     */
    PaymentManager.PaymentCallback paymentCallback = new PaymentManager.PaymentCallback() {
        @Override
        public void onSuccess(Object data) {
            handleResponse((OrderIdResponse) data);
        }

        @Override
        public void onFailure(Error error) {
            showPaymentError(error);
        }

        // A null response leaves the progress bar and paymentInProgress as they are, and no
        // polling starts.
        public void handleResponse(OrderIdResponse orderIdResponse) {

            if (orderIdResponse != null) {
                // The three messages are stored before polling starts, so the "S" branch of
                // requestOrderStatus can pass them to the success screen.
                successMessage1 = orderIdResponse.getTargetParams().getMsg1();
                successMessage2 = orderIdResponse.getTargetParams().getMsg2();
                successMessage3 = orderIdResponse.getTargetParams().getMsg3();
                startOrderStatusPolling(orderIdResponse.getOrderId());
            }

        }
    };

    /**
     * Handles the continue, add-new-card and privacy-policy views. Only the continue and
     * add-new-card buttons get this listener inside this class.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The continue path splits on which layout is visible. getCCDetails shows the new-card
            // form when there are no saved cards, and shows the saved-card list otherwise.
            if (id == R.id.continueButton) {
                // Both hideKeyBoard variants are called, one without a view and one with rootView,
                // before validation moves focus.
                if (getActivity() != null) {
                    ((LoadScreenActivity) getActivity()).hideKeyBoard();
                    ((LoadScreenActivity) getActivity()).hideKeyBoard(rootView);
                }

                // New-card path: each rule below is checked in order, and the first failure shows
                // its error text and stops.
                if (newCardPaymentLayout.getVisibility() == View.VISIBLE) {

                    // All error texts are hidden first, so a field fixed since the last tap no
                    // longer shows its old message.
                    cardNameErrorText.setVisibility(View.GONE);
                    cardNumberErrorText.setVisibility(View.GONE);
                    cardExpiryDateErrorText.setVisibility(View.GONE);
                    cardExpiryYearErrorText.setVisibility(View.GONE);
                    cardCvvErrorText.setVisibility(View.GONE);
                    zipcodeErrorText.setVisibility(View.GONE);

                    // Built before the checks. For example, month "07" and year "2027" give "07" +
                    // "27" = "0727".
                    String inputDate = selectedExpiryMonth + selectedExpiryYear.substring(2, 4);

                    // The name is trimmed, so a name of only spaces fails. The card number is not
                    // trimmed.
                    if (nameOnCardEditText.getText().toString().trim().length() == 0) {

                        nameOnCardEditText.requestFocus();
                        cardNameErrorText.setVisibility(View.VISIBLE);
                        cardNameErrorText.setText(appResources.getString(R.string.error_card_name));
                    } else if (cardNumberEditText.getText().length() == 0) {

                        cardNumberEditText.requestFocus();
                        cardNumberErrorText.setVisibility(View.VISIBLE);
                        cardNumberErrorText.setText(appResources.getString(R.string.error_card_number));
                    } else if (selectedExpiryMonth.length() > 2) {

                        cardExpiryMonthSpinner.requestFocus();
                        cardExpiryDateErrorText.setVisibility(View.VISIBLE);
                        cardExpiryDateErrorText.setText(appResources.getString(R.string.error_card_expiry_month));
                    } else if (selectedExpiryYear.length() > 4) {

                        cardExpiryYearSpinner.requestFocus();
                        cardExpiryYearErrorText.setVisibility(View.VISIBLE);
                        cardExpiryYearErrorText.setText(appResources.getString(R.string.error_card_expiry_Year));
                    } else {

                        // Inserting "/" at index 2 turns "0727" into "07/27", the MM/yy form
                        // parsed below and sent as expiration_date.
                        StringBuilder buf = new StringBuilder(inputDate);
                        buf.insert(2, '/');
                        String toSave = buf.toString();

                        // With non-lenient parsing, a value such as "13/27" throws ParseException
                        // instead of rolling over into the next year.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
                        sdf.setLenient(false);

                        try {

                            Date parsedDate = sdf.parse(toSave);

                            // MM/yy parses to midnight on the first day of that month. For
                            // example, "07/27" becomes 1 July 2027, and any date before the
                            // current moment is refused.
                            if (parsedDate.before(new Date())) {

                                cardExpiryDateErrorText.setVisibility(View.VISIBLE);
                                cardExpiryDateErrorText.setText(appResources.getString(R.string.error_card_expiry_month));
                                return;
                            }
                        } catch (ParseException e) {

                            cardExpiryDateErrorText.setVisibility(View.VISIBLE);
                            cardExpiryDateErrorText.setText(appResources.getString(R.string.error_card_expiry_month));
                            return;
                        }

                        // The CVV must have at least three characters and must not be all zeros
                        // ("000" or "0000"). The length check of 0 is already covered by the check
                        // for fewer than 3.
                        String cvv = cvvEditText.getText().toString().trim();
                        if (cvv.length() == 0 || cvv.length() < 3 || cvv.equalsIgnoreCase("000") || cvv.equalsIgnoreCase("0000")) {

                            cvvEditText.requestFocus();
                            cardCvvErrorText.setVisibility(View.VISIBLE);
                            cardCvvErrorText.setText(appResources.getString(R.string.error_card_cvv));
                        } else if (!(paymentGateway == null) && !paymentGateway.equalsIgnoreCase(AppUtils.iveri) && zipcodeEditText.getText().length() == 0) {

                            // A zip code is required unless the gateway is AppUtils.iveri. For
                            // iveri, onCreateView also hides the zip field and limits the CVV to
                            // three characters.
                            zipcodeEditText.requestFocus();
                            zipcodeErrorText.setVisibility(View.VISIBLE);
                            zipcodeErrorText.setText(appResources.getString(R.string.enter_your_zipcode));
                        } else {

                            if (cardNumberEditText.getText().length() != 0 && cvvEditText.getText().length() != 0) {

                                // Parsing the number as a long and the CVV as an int requires both
                                // to be digits only. The parsed CVV value is not kept.
                                long cardno = Long.parseLong(cardNumberEditText.getText().toString());
                                String cardDigits = String.valueOf(cardno);
                                // only the last four digits are logged
                                OttLog.error("card no: ", "XXXX" + cardDigits.substring(Math.max(0, cardDigits.length() - 4)));
                                Integer.parseInt(cvvEditText.getText().toString());

                                // Progress is shown before the request is built. Every success,
                                // failure and error path below ends by calling hideProgress.
                                showProgress();
                                paymentInProgress = true;

                                // Request body shared by every new-card branch below: sign-up,
                                // upgrade or change, and the order-id calls.
                                JSONObject o = new JSONObject();
                                // The preference manager supplies the logged-in user check and the
                                // ip-based location fields below.
                                PreferenceManager preferenceManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());

                                try {

                                    o.put("packages", packageIds);
                                    o.put("gateway", paymentGateway);
                                    o.put("cvv", cvvEditText.getText());
                                    o.put("card_number", cardNumberEditText.getText());
                                    o.put("expiration_date", toSave);
                                    o.put("currency", currency);
                                    o.put("line1", "address");
                                    o.put("address", "address");
                                    // The card brand comes from detectCardBrand, which returns ""
                                    // for numbers shorter than 13 characters or with an unknown
                                    // prefix.
                                    o.put("card_type", detectCardBrand(cardNumberEditText.getText().toString()));
                                    o.put("first_name", nameOnCardEditText.getText());
                                    o.put("last_name", nameOnCardEditText.getText());
                                    // For iveri, transaction_type "3dsecure" asks for a 3-D Secure
                                    // flow. The response may then carry the ACS URL that
                                    // handleOrderIdResponse opens.
                                    if (paymentGateway.equalsIgnoreCase(AppUtils.iveri)) {
                                        o.put("transaction_type", "3dsecure");
                                    }
                                    // Braintree receives the zip under zip_code and every other
                                    // gateway under postal_code, even when the field is hidden and
                                    // empty.
                                    if (paymentGateway.equalsIgnoreCase(AppUtils.braintree)) {
                                        o.put("zip_code", zipcodeEditText.getText());
                                    } else {
                                        o.put("postal_code", zipcodeEditText.getText());
                                    }
                                    o.put("remember", "true");
                                    // country, city and state are added only when the ip info and
                                    // each of its values are non-null and non-empty.
                                    if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getCountryCode() != null && !preferenceManager.getIpInfo().getCountryCode().isEmpty()) {
                                        o.put("country", preferenceManager.getIpInfo().getCountryCode());
                                    }
                                    if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getCity() != null && !preferenceManager.getIpInfo().getCity().isEmpty()) {
                                        o.put("city", preferenceManager.getIpInfo().getCity());
                                    }
                                    if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getRegion() != null && !preferenceManager.getIpInfo().getRegion().isEmpty()) {
                                        o.put("state", preferenceManager.getIpInfo().getRegion());
                                    }

                                } catch (JSONException je) {
                                }

                                // With no logged-in user and a positive DownloadUtils.signupId,
                                // the payment completes a pending sign-up instead of going through
                                // the payment manager.
                                if (preferenceManager.getLoggedUser() == null && DownloadUtils.signupId > 0) {

                                    UserManager userManager = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager();
                                    userManager.signupWithPaymentComplete(DownloadUtils.signupId, null, o, new UserManager.UserCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            handleResponse((SignUPWithPaymentResponse) data);
                                        }

                                        @Override
                                        public void onFailure(Error error) {

                                            // Progress and the in-progress flag are cleared first,
                                            // so they reset even when the activity is gone and the
                                            // method returns early.
                                            hideProgress();
                                            paymentInProgress = false;
                                            if (getActivity() == null || getActivity().isFinishing()) {

                                                return;
                                            }
                                            // A failed payment event is logged with the error
                                            // message as its reason, and a failure result screen
                                            // follows.
                                            sendPaymentEvent(AnalyticsTracker.paymentName, planTitle, error.getMessage(), false);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("IS_PAYMENT_SUCCESS", false);
                                            bundle.putString("PAYMENT_SUCCESS_MESSAGE1", error.getMessage());
                                            bundle.putString("PAYMENT_SUCCESS_MESSAGE2", error.getDetails() != null ? error.getDetails().getDescription() : "");
                                            // The failure screen is added to the back stack, so
                                            // pressing back returns to this form. The success
                                            // screen below is not added.
                                            Fragment fragmentToLaunch = new PaymentSuccessFragment();
                                            fragmentToLaunch.setArguments(bundle);
                                            getActivity().getSupportFragmentManager().beginTransaction()
                                                    .replace(R.id.layout_frame, fragmentToLaunch, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();
                                        }

                                        public void handleResponse(SignUPWithPaymentResponse response) {

                                            // On success, the sign-up, registration and payment
                                            // events are each logged as successful before
                                            // navigation.
                                            hideProgress();
                                            paymentInProgress = false;
                                            if (getActivity() == null || getActivity().isFinishing()) {

                                                return;
                                            }
                                            // When the response has no login response, the reason
                                            // is "".
                                            sendSignupEvent(AnalyticsTracker.signUpSuccessEvent, true, response.getLoginResponse() == null ? "" : response.getLoginResponse().getMessage(), AnalyticsTracker.signUpName);
                                            sendSignupEvent(AnalyticsTracker.completeRegistrationEvent, true, response.getLoginResponse() == null ? "" : response.getLoginResponse().getMessage(), AnalyticsTracker.registrationName);
                                            sendPaymentEvent(AnalyticsTracker.paymentName, planTitle, "", true);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("IS_PAYMENT_SUCCESS", true);
                                            // The success screen gets the transaction id from the
                                            // arguments and the three messages from the sign-up
                                            // response.
                                            bundle.putString(AppUtils.navFrom, transactionId);
                                            bundle.putString("PAYMENT_SUCCESS_MESSAGE1", response.getMessage());
                                            bundle.putString("PAYMENT_SUCCESS_MESSAGE2", response.getSubscriptionMessage());
                                            bundle.putString("PAYMENT_SUCCESS_MESSAGE3", response.getFreeTrailMessage());
                                            Fragment fragmentToLaunch = new PaymentSuccessFragment();
                                            fragmentToLaunch.setArguments(bundle);
                                            getActivity().getSupportFragmentManager().beginTransaction()
                                                    .replace(R.id.layout_frame, fragmentToLaunch, "paymentSuccess")
                                                    .commitAllowingStateLoss();
                                        }
                                    });
                                } else {

                                    // Braintree new-card payments go through upgrade or change
                                    // package and then poll via paymentCallback. planCode selects
                                    // upgrade only when it equals
                                    // AppUtils.paymentUpgradePlan.
                                    if (paymentGateway.equalsIgnoreCase(AppUtils.braintree)) {

                                        if (planCode.equalsIgnoreCase(AppUtils.paymentUpgradePlan)) {
                                            sdk.getPaymentManager().upgradePackage(o, paymentCallback);
                                        } else {
                                            sdk.getPaymentManager().changePackage(o, paymentCallback);
                                        }
                                    } else {

                                        // When the system features mark payment as encrypted (the
                                        // string "true", case-insensitive), getOrderIdEnc is used.
                                        // Otherwise getOrderId is used. Each null check guards one
                                        // step of the chain.
                                        if (SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()) != null && preferenceManager.getSystemFeaturesData() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {

                                            sdk.getPaymentManager().getOrderIdEnc(o, new PaymentManager.PaymentCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    handleResponse((OrderIdResponse) data);
                                                }

                                                @Override
                                                public void onFailure(Error error) {
                                                    showPaymentError(error);
                                                }

                                                public void handleResponse(OrderIdResponse orderIdResponse) {
                                                    // Both order-id calls share handleOrderIdResponse,
                                                    // which picks between the 3-D Secure web view and
                                                    // polling by gateway.
                                                    handleOrderIdResponse(orderIdResponse);
                                                }
                                            });
                                        } else {

                                            sdk.getPaymentManager().getOrderId(o, new PaymentManager.PaymentCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    handleResponse((OrderIdResponse) data);
                                                }

                                                @Override
                                                public void onFailure(Error error) {
                                                    showPaymentError(error);
                                                }

                                                public void handleResponse(OrderIdResponse orderIdResponse) {
                                                    handleOrderIdResponse(orderIdResponse);
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {

                                // The card number and CVV have already passed the checks above, so
                                // this toast shows only if a field was cleared between those
                                // checks and this one.
                                Toast.makeText(getActivity(), R.string.input_empty, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {

                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when a row is no
                    // longer bound, so a negative index means no valid card is selected.
                    if (selectedCardIndex < 0) {

                        Toast.makeText(getActivity(), "Please select any of the above cards", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Saved-card path: the chosen card's gateway and payment profile id replace
                    // the card fields, and paymentCallback starts polling.
                    showProgress();
                    paymentInProgress = true;

                    JSONObject o = new JSONObject();

                    try {

                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.payment_processing), Toast.LENGTH_LONG).show();

                        o.put("packages", packageIds);
                        // Each card carries its own gateway, which may differ from the
                        // paymentGateway passed in the arguments.
                        o.put("gateway", savedCards.get(selectedCardIndex).getGateway());
                        o.put("userPaymentId", savedCards.get(selectedCardIndex).getPaymentProfileInfoId().toString());

                        if (planCode.equalsIgnoreCase(AppUtils.paymentUpgradePlan)) {
                            sdk.getPaymentManager().upgradePackage(o, paymentCallback);
                        } else {
                            sdk.getPaymentManager().changePackage(o, paymentCallback);
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (id == R.id.addNewCardButton) {

                // Opens a separate add-card screen. This fragment does not switch to its own
                // new-card form here.
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.ADD_NEWCARD, null);
            } else if (id == R.id.privacyPolicyTV) {

                // Opens the privacy and terms page in a web view.
                NavigationUtils.openWebView(getActivity(), AppUtils.navPrivacyTerms, null);
            }
        }
    };

    /**
     * Returns a brand name based on the start of the number, or "" when the number is null or
     * shorter than 13 characters. Only the first four characters are tested, except for discover
     * and visa electron, which are tested against the whole number. Patterns are tried
     * top to bottom and the first match wins, so their order matters.
     */
    private String detectCardBrand(String creditCardNumber) {

        String cardBrand = "";
        String[] cardBrands = {"visa", "mastercard", "amex", "discover", "diners", "diners - darte blanche", "jcb", "visa electron"};

        if (creditCardNumber != null && creditCardNumber.length() >= 13) {

            // Only the first four characters go into number. Visa electron and discover need
            // longer prefixes, so their patterns are matched against the whole string.
            String number = creditCardNumber.substring(0, 4);

            // This check runs before the generic visa rule. For example, "4026..." returns "visa
            // electron", while "4111111111111111" falls through to "visa".
            if (Pattern.compile("^(4026|417500|4508|4844|491(3|7)).*").matcher(creditCardNumber).matches()) {

                cardBrand = cardBrands[7];
            } else if (Pattern.compile("^4.*").matcher(number).matches()) {

                cardBrand = cardBrands[0];
            } else if (Pattern.compile("^5[1-5].*").matcher(number).matches()) {

                cardBrand = cardBrands[1];
            } else if (Pattern.compile("^3[47].*").matcher(number).matches()) {

                cardBrand = cardBrands[2];
            } else if (Pattern.compile("^(6011|622(12[6-9]|1[3-9][0-9]|[2-8][0-9]{2}|9[0-1][0-9]|92[0-5])|64[4-9]|65).*").matcher(creditCardNumber).matches()) {

                cardBrand = cardBrands[3];
            } else if (Pattern.compile("^36.*").matcher(number).matches()) {

                // "36" cannot reach this rule through amex, which takes only 34 and 37.
                cardBrand = cardBrands[4];
            } else if (Pattern.compile("^30[0-5].*").matcher(number).matches()) {

                cardBrand = cardBrands[5];
            } else if (Pattern.compile("^35(2[89]|[3-8][0-9]).*").matcher(number).matches()) {

                // JCB covers 3528 to 3589. For example, "3530" matches through the "[3-8][0-9]"
                // part.
                cardBrand = cardBrands[6];
            }
        }

        return cardBrand;
    }

    /**
     * Sends one status query for the given order and turns the answer into navigation or flag
     * changes. statusPollRunnable calls it, and the runnable reads pollStopped to decide whether
     * to continue.
     */
    private void requestOrderStatus(String orderId) {

        // Uses the SDK from SdkProvider, not the sdk field.
        PaymentManager paymentManager = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager();
        paymentManager.getOrderStatus(orderId, new PaymentManager.PaymentCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((OrderStatusResponse) data);
            }

            @Override
            public void onFailure(Error error) {

                // Any status error ends polling: pollStopped is set, and the next run of the
                // runnable only removes its callbacks.
                hideProgress();
                paymentInProgress = false;
                pollStopped = true;

                // pollStopped and hideProgress are repeated here before removing the pending run.
                if (getActivity() == null) {

                    pollStopped = true;
                    hideProgress();
                    handler.removeCallbacks(statusPollRunnable);
                    return;
                } else {
                    // The failure screen shows the error message and, when present, its details
                    // description, and is added to the back stack.
                    sendPaymentEvent(AnalyticsTracker.paymentName, planTitle, error.getMessage(), false);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_PAYMENT_SUCCESS", false);
                    bundle.putString("PAYMENT_SUCCESS_MESSAGE1", error.getMessage());
                    bundle.putString("PAYMENT_SUCCESS_MESSAGE2", error.getDetails() != null ? error.getDetails().getDescription() : "");

                    Fragment fragmentToLaunch = new PaymentSuccessFragment();
                    fragmentToLaunch.setArguments(bundle);
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.layout_frame, fragmentToLaunch, "paymentSuccess").addToBackStack("paymentSuccess")
                                .commitAllowingStateLoss();
                    }
                }
            }

            // A response after detachment only clears state and cancels the pending run.
            public void handleResponse(OrderStatusResponse response) {

                if (getActivity() == null) {
                    pollStopped = true;
                    paymentInProgress = false;
                    hideProgress();
                    handler.removeCallbacks(statusPollRunnable);
                    return;
                }

                Bundle bundle = new Bundle();
                // The status is upper-cased, so "s", "f" and "p" match too. Any other value
                // matches no case, nothing changes, and polling continues until the timeout.
                switch (response.getStatus().toUpperCase()) {

                    case "S":// Payment successful
                        // Final success: polling stops and the success screen replaces this one
                        // without a back stack entry, so back does not return to the filled form.
                        hideProgress();
                        pollStopped = true;
                        paymentInProgress = false;
                        if (handler != null)
                            handler.removeCallbacks(statusPollRunnable);
                        sendPaymentEvent(AnalyticsTracker.paymentName, planTitle, "", true);
                        bundle.putBoolean("IS_PAYMENT_SUCCESS", true);
                        bundle.putString(AppUtils.navFrom, transactionId);
                        bundle.putString("PAYMENT_SUCCESS_MESSAGE1", successMessage1);
                        bundle.putString("PAYMENT_SUCCESS_MESSAGE2", successMessage2);
                        bundle.putString("PAYMENT_SUCCESS_MESSAGE3", successMessage3);
                        Fragment fragmentToLaunch = new PaymentSuccessFragment();
                        fragmentToLaunch.setArguments(bundle);
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.layout_frame, fragmentToLaunch, "paymentSuccess")
                                    .commitAllowingStateLoss();
                        }
                        break;
                    // Final failure: the message from the status response becomes the failure
                    // reason, and the screen is added to the back stack.
                    case "F":// Payment failed
                        hideProgress();
                        pollStopped = true;
                        paymentInProgress = false;
                        if (handler != null)
                            handler.removeCallbacks(statusPollRunnable);
                        sendPaymentEvent(AnalyticsTracker.paymentName, planTitle, response.getMessage(), false);
                        bundle.putBoolean("IS_PAYMENT_SUCCESS", false);
                        bundle.putString("PAYMENT_SUCCESS_MESSAGE1", response.getMessage());
                        bundle.putString("PAYMENT_SUCCESS_MESSAGE2", "");
                        Fragment fragmentToLaunch1 = new PaymentSuccessFragment();
                        fragmentToLaunch1.setArguments(bundle);
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.layout_frame, fragmentToLaunch1, "paymentSuccess").addToBackStack("paymentSuccess")
                                    .commitAllowingStateLoss();
                        }
                        break;
                    // Pending: flags stay in the in-progress state and the runnable keeps polling.
                    // Progress is hidden, and the server message is shown briefly.
                    case "P":// Payment pending
                        hideProgress();
                        pollStopped = false;
                        paymentInProgress = true;
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Maps a billing-period code to a localized label for analytics. For example, "M" gives
     * R.string.montly and "HY" gives R.string.halfyearly.
     */
    private String getPeriodLabel(String period) {
        switch (period) {
            case "d":
            case "D":
                return getString(R.string.daily);
            case "w":
            case "W":
                return getString(R.string.weekly);
            case "m":
            case "M":
                return getString(R.string.montly);
            case "hy":
            case "Hy":
            case "HY":
                return getString(R.string.halfyearly);
            case "y":
            case "Y":
                return getString(R.string.yearly);
            // Unknown codes are returned unchanged. A null period makes the string switch throw
            // NullPointerException, and sendPaymentEvent catches that exception and drops the
            // event.
            default:
                return period;
        }
    }

    /**
     * Shared failure handler for the payment-manager calls: it clears progress and the flag, then
     * shows the error message as a toast. It does not open the result screen.
     */
    private void showPaymentError(Error error) {

        hideProgress();
        paymentInProgress = false;
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * For AppUtils.iveri, an ACS URL means the card needs 3-D Secure. Progress is then
     * hidden, and the result comes back through openWebViewForResult instead of through polling.
     * Without an ACS URL, or for AppUtils.paypal, the order status is polled. Responses for
     * any other gateway start nothing.
     */
    private void handleOrderIdResponse(OrderIdResponse orderIdResponse) {

        // A null response starts nothing, and the progress shown by the continue button stays
        // visible.
        if (orderIdResponse != null) {

            if (paymentGateway.equalsIgnoreCase(AppUtils.iveri)) {

                if (orderIdResponse.getTargetParams() != null && orderIdResponse.getTargetParams().getAcsUrl() != null && orderIdResponse.getTargetParams().getAcsUrl().length() > 0) {

                    // Progress is hidden and the payment selection is popped before opening the
                    // web view, because the 3-D Secure page then takes over the flow.
                    hideProgress();
                    ((LoadScreenActivity) getActivity()).popSelectedPayments();
                    // Each value is URL-encoded so characters such as & or = inside the ACS URL,
                    // PAReq or term URL cannot break the query. A null value becomes the text
                    // "null".
                    String url = "https://payments.example/iveri-payment.html?acs_url=" + encodeQueryValue(orderIdResponse.getTargetParams().getAcsUrl()) + "&pareq=" + encodeQueryValue(orderIdResponse.getTargetParams().getPAReq()) + "&md=" + encodeQueryValue(orderIdResponse.getTargetParams().getRequestId()) + "&term_url=" + encodeQueryValue(orderIdResponse.getTargetParams().getTermUrl());
                    Logger2.log(LOG_TAG, "redirection url : " + url);
                    // The fragment passes itself as the target, so the 3-D Secure result returns
                    // to this fragment. The order id is passed along with the URL.
                    NavigationUtils.openWebViewForFragment(getActivity(), orderIdResponse.getOrderId(), url, paymentGateway, this);
                } else {
                    // An iveri response without an ACS URL needs no 3-D Secure step, so the order
                    // status is polled directly.
                    startOrderStatusPolling(orderIdResponse.getOrderId());
                }
            } else if (paymentGateway.equalsIgnoreCase(AppUtils.paypal)) {
                startOrderStatusPolling(orderIdResponse.getOrderId());
            }
        }
    }

    /**
     * Encodes value with URLEncoder in application/x-www-form-urlencoded form, after
     * String.valueOf turns it into text.
     */
    private static String encodeQueryValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Logs a screen-view event. A NullPointerException from the tracker is ignored.
     */
    private void trackScreenView(String screenName) {
        try {
            AnalyticsTracker2.getInstance().trackEvent(screenName);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Builds the attribute map for a payment event. The package name and reason are added only
     * when non-blank, and the status is added only when paymentResult is non-null.
     */
    private void sendPaymentEvent(String eventName, String packageName, String message, Boolean paymentResult) {
        try {
            Map<String, String> parameters = new HashMap<>();
            if (packageName != null && packageName.trim().length() > 0) {
                parameters.put(AnalyticsTracker.packageNameKey, packageName);
            }
            Logger2.log("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packageName);
            if (message != null && message.trim().length() > 0) {
                parameters.put(AnalyticsTracker.reasonName, message);
            }
            // Duration, pack type, payment type (planCode) and gateway are always added, even when
            // they are "" or null.
            parameters.put(AnalyticsTracker.packageDurationKey, getPeriodLabel(billingPeriod));
            parameters.put(AnalyticsTracker.packageTypeKey, packageType);
            parameters.put(AnalyticsTracker.paymentTypeKey, planCode);
            parameters.put(AnalyticsTracker.paymentGatewayKey, paymentGateway);
            if (paymentResult != null) {
                parameters.put(AnalyticsTracker.paymentStatusKey, paymentResult ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);
            }
            // The event is logged under ScreenType.PAYMENTS with
            // AnalyticsTracker.notAvailableValue in the position where sendSignupEvent passes
            // phone.
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null, null, eventName, AnalyticsTracker.notAvailableValue, parameters);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Logs a sign-up event under ScreenType.SIGNUP. The reason is the only attribute, and the
     * callers pass analytics name constants as phone.
     */
    private void sendSignupEvent(String eventName, boolean status, String reason, String phone) {
        try {
            Map<String, String> parameters = new HashMap<>();
            try {
                // The reason is put even when it is "", unlike sendPaymentEvent, which skips blank
                // reasons.
                parameters.put(AnalyticsTracker.reasonName, reason);
                Logger2.log("TAG", "#ATTRIBUTE_REASON : " + reason);
            } catch (Exception e) {

            }
            Logger2.log("SIGNUP_EVENTS", eventName + " " + reason + " " + phone);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.SIGNUP, null, null, null, eventName, phone, parameters);
        } catch (Exception e) {
        }
    }

    /**
     * Entry point for polling once an order id exists. A null or empty id is ignored, so progress
     * shown by the caller stays until some other path hides it.
     */
    public void startOrderStatusPolling(String orderId) {
        if (orderId == null || orderId.length() < 1) {
            return;
        }
        // The counter and stop flag are reset, so a second order gets a full 60 seconds of
        // polling.
        pollElapsedMs = 0;
        pollStopped = false;
        this.orderId = orderId;
        // Removing any pending run first keeps a single poll chain alive when polling is
        // restarted.
        handler.removeCallbacks(statusPollRunnable);
        // The first status check runs after one second. Later checks follow every ten seconds.
        handler.postDelayed(statusPollRunnable, 1000);
    }

    /**
     * Does nothing before initViews has found the progress bar.
     */
    public void hideProgress() {
        if (progressBar9 != null) {
            progressBar9.setVisibility(View.GONE);

            // Background actions are restricted only while progress is visible, and are released
            // here only when the activity is still alive.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if ((LoadScreenActivity) getActivity() != null) {
                ((LoadScreenActivity) getActivity()).restrictBackgroundActions(false);
            }
        }
    }

    /**
     * Binds the views and wires the buttons. It then sends two SDK requests, pre-info and saved
     * cards, whose callbacks adjust the layout, and builds the expiry spinners. It must run after
     * the plan fields are read from the arguments.
     */
    void initViews() {

        headerTitle = rootView.findViewById(R.id.headerTitle);
        headerDynamicTitle = rootView.findViewById(R.id.headerDynamicTitle);
        paymentLayout = rootView.findViewById(R.id.paymentLayout);

        newCardPaymentLayout = rootView.findViewById(R.id.newcard_payment_layout);
        saveCardRememberLayout = rootView.findViewById(R.id.save_card_remember_layout);
        progressBar9 = rootView.findViewById(R.id.progressBar);
        nameOnCardEditText = rootView.findViewById(R.id.nameOnYourCardEditText);
        cardNumberEditText = rootView.findViewById(R.id.cardNumberEditText);
        cardExpiryMonthSpinner = rootView.findViewById(R.id.cardExpiryMonthSpinner);
        cvvEditText = rootView.findViewById(R.id.cvvEditText);
        cardExpiryYearSpinner = rootView.findViewById(R.id.cardExpiryYearSpinner);
        zipcodeEditText = rootView.findViewById(R.id.zipcodeEditText);
        zipcodeText = rootView.findViewById(R.id.zipcodeText);
        subheaderTitle = rootView.findViewById(R.id.subheaderTitle);
        packageName = rootView.findViewById(R.id.packageName);
        packagePrice = rootView.findViewById(R.id.packagePrice);
        taxInfoText = rootView.findViewById(R.id.tax_info_text);

        // The tax notice is shown only when the configured sales-tax text is non-blank.
        String taxInfo = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()).getSalesTaxText();
        if (taxInfo != null && taxInfo.trim().length() > 0) {
            taxInfoText.setText(taxInfo);
            taxInfoText.setVisibility(View.VISIBLE);
        } else {
            taxInfoText.setVisibility(View.GONE);
        }

        freeTrailAvailabilityText = rootView.findViewById(R.id.free_trail_availability_text);
        freeTrailAvailabilityDate = rootView.findViewById(R.id.free_trail_availability_date);
        packDescription = rootView.findViewById(R.id.pack_description);
        termAndConditionText = rootView.findViewById(R.id.termAndCondition_privacyPolicyText);
        zipcodeErrorText = rootView.findViewById(R.id.zipcodeErrorText);
        cardExpiryMonthSupportText = rootView.findViewById(R.id.cardExpiryMonthSupportText);
        cardExpiryYearSupportText = rootView.findViewById(R.id.cardExpiryYearSupportText);
        cardNameErrorText = rootView.findViewById(R.id.cardnameErrorText);
        cardNumberErrorText = rootView.findViewById(R.id.cardNumberErrorText);
        cardExpiryDateErrorText = rootView.findViewById(R.id.cardExpiryDateErrorText);
        cardExpiryYearErrorText = rootView.findViewById(R.id.cardExpiryYearErrorText);
        rememberCheckBox = rootView.findViewById(R.id.check_remember);
        savedCardRecycler = rootView.findViewById(R.id.saving_card_recycler);
        // The saved-card list and layout start hidden. getCCDetails shows them only when cards
        // come back.
        if (savedCardRecycler != null) {

            savedCardRecycler.setVisibility(View.GONE);
        }
        savedCardLayout = (LinearLayout) rootView.findViewById(R.id.saved_card_layout);
        savedCardLayout.setVisibility(View.GONE);

        // planType "M" (any case) shows, for example, "$9.99/month". Any other value shows
        // "9.99/annual" with no dollar sign.
        packageName.setText(planName + " Plan");
        if (planType.equalsIgnoreCase("M")) {

            packagePrice.setText("$" + planPrice + "/month");
        } else {

            packagePrice.setText(planPrice + "/annual");
        }

        cardCvvErrorText = rootView.findViewById(R.id.cardCVVErrorText);
        continueButton = rootView.findViewById(R.id.continueButton);
        addNewCardButton = rootView.findViewById(R.id.addNewCardButton);

        continueButton.setOnClickListener(clickListener);
        addNewCardButton.setOnClickListener(clickListener);

        // Falls back to a new SDK instance when onAttach did not provide one.
        if (sdk == null) {

            sdk = OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        }

        if (sdk != null) {

            // Pre-info request body: the selected gateway and package ids.
            JSONObject o = new JSONObject();
            try {
                o.put("gateway", paymentGateway);
                o.put("packages", packageIds);
            } catch (JSONException je) {
            }

            sdk.getPaymentManager().getPackagePreInfo(o, new PaymentManager.PaymentCallback() {
                public void onSuccess(Object data) {
                    handleResponse((PackagePreInfo) data);
                }

                @Override
                public void onFailure(Error error) {

                    // Without pre-info, the description is hidden, and the auto-renew line uses
                    // nextBillingTimestamp formatted as "dd MMMM, yyyy" when it is positive.
                    packDescription.setVisibility(View.GONE);

                    if (nextBillingTimestamp > 0) {

                        freeTrailAvailabilityDate.setText(DateTimeUtils.formatTimestamp("" + nextBillingTimestamp, "dd MMMM, yyyy"));
                        freeTrailAvailabilityText.setText(getString(R.string.will_auto_renew));
                        freeTrailAvailabilityDate.setVisibility(View.VISIBLE);
                        freeTrailAvailabilityText.setVisibility(View.VISIBLE);
                    } else {

                        freeTrailAvailabilityDate.setVisibility(View.GONE);
                        freeTrailAvailabilityText.setVisibility(View.GONE);
                    }
                }

                public void handleResponse(PackagePreInfo info) {

                    if (info != null) {
                        // A next billing date takes priority over a refund amount. When neither is
                        // present, the label is hidden.
                        if (info.getNextBillingDate() != null && info.getNextBillingDate().trim().length() > 0) {
                            freeTrailAvailabilityText.setText(getString(R.string.will_auto_renew));
                            freeTrailAvailabilityDate.setText(info.getNextBillingDate());
                        } else if (info.getRefundAmount() != null) {
                            freeTrailAvailabilityText.setText(getString(R.string.refund_amount));
                            freeTrailAvailabilityDate.setText("$" + info.getRefundAmount());
                        } else {
                            freeTrailAvailabilityText.setVisibility(View.GONE);
                        }
                        // The pack description is shown only for a non-blank message.
                        if (info.getMessage() != null && info.getMessage().trim().length() > 0) {
                            packDescription.setText(info.getMessage());
                            packDescription.setVisibility(View.VISIBLE);
                        } else {
                            packDescription.setVisibility(View.GONE);
                        }
                    }
                }
            });

            setProgressVisible(true);

            // Saved cards are always requested for "braintree", whatever gateway is selected. The
            // result decides whether the new-card form or the saved-card list is shown.
            sdk.getPaymentManager().getCCDetails("braintree", new PaymentManager.PaymentCallback() {
                @Override
                public void onSuccess(Object data) {

                    handleResponse((List<CCDetails>) data);
                }

                @Override
                public void onFailure(Error error) {

                    setProgressVisible(false);

                    // On failure the new-card form is shown, and the add-card button is hidden
                    // because the form is already visible.
                    newCardPaymentLayout.setVisibility(View.VISIBLE);
                    saveCardRememberLayout.setVisibility(View.GONE);
                    addNewCardButton.setVisibility(View.GONE);
                }

                public void handleResponse(List<CCDetails> cards) {

                    setProgressVisible(false);
                    // An empty or null list gives the same layout as a failure.
                    if (cards == null || cards.size() == 0) {

                        newCardPaymentLayout.setVisibility(View.VISIBLE);
                        saveCardRememberLayout.setVisibility(View.GONE);
                        addNewCardButton.setVisibility(View.GONE);
                    } else {

                        // The list is refilled in place rather than replaced, because the adapter
                        // reads this field.
                        if (savedCards != null) {
                            savedCards.clear();
                        }
                        if (savedCards == null) {
                            savedCards = new ArrayList<>();
                        }
                        savedCards.addAll(cards);
                        // With saved cards, the new-card form stays hidden and the add-card button
                        // is shown as the way to enter another card.
                        newCardPaymentLayout.setVisibility(View.GONE);
                        saveCardRememberLayout.setVisibility(View.GONE);
                        addNewCardButton.setVisibility(View.VISIBLE);
                        savedCardLayout.setVisibility(View.VISIBLE);
                        savedCardRecycler.setVisibility(View.VISIBLE);
                        savedCardRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        savedCardRecycler.setHasFixedSize(true);
                        // A fresh adapter is built per response. It draws whatever savedCards
                        // holds, with selectedCardIndex 0 highlighted.
                        savedCardsAdapter = new SavedCardsAdapter();
                        savedCardRecycler.setAdapter(savedCardsAdapter);
                    }
                }
            });
        }

        // Getting current year later 100years
        final List<String> yearSpinElements = new ArrayList<String>();
        // Position 0 is a placeholder, followed by the current year and the next 100 years, 101
        // entries in all. For example, in 2025 the entries run from 2025 to 2125.
        yearSpinElements.add("Expiry Year");
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currentYear; i <= (currentYear + 100); i++) {

            yearSpinElements.add(Integer.toString(i));
        }
        // This local spinner uses the same view id as the field, so both refer to the same view.
        // Being effectively final, it can be used inside the adapter below.
        Spinner cardExpiryYearSpinner = (Spinner) rootView.findViewById(R.id.cardExpiryYearSpinner);
        // getDropDownView runs while the drop-down list is built. It hides the keyboard, focuses
        // the spinner, shows its help text and tints each row.
        ArrayAdapter cardExpiryYearAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, yearSpinElements) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (getActivity() != null) {
                    ((LoadScreenActivity) getActivity()).hideKeyBoard(rootView);
                }

                cardExpiryYearSpinner.requestFocus();
                cardExpiryYearSpinner.setFocusable(true);
                cardExpiryYearSpinner.setFocusableInTouchMode(true);

                cardExpiryYearSupportText.setVisibility(View.VISIBLE);

                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setBackgroundColor(getActivity().getResources().getColor(R.color.spinner_txt_bg_color));
                return view;
            }
        };
        // The prompt matches the placeholder text at position 0.
        cardExpiryYearSpinner.setPrompt("Expiry Year");
        cardExpiryYearAdapter.setDropDownViewResource(R.layout.spinner_item);
        cardExpiryYearSpinner.setAdapter(cardExpiryYearAdapter);

        cardExpiryYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {

                // The placeholder is stored too. Its length of more than four characters is what
                // makes the continue button reject it.
                selectedExpiryYear = (String) parent.getItemAtPosition(position);

                TextView tv = (TextView) view;
                // A real year colours the shown text. Selecting the placeholder hides the help
                // text instead.
                if (position > 0 && tv != null) {

                    tv.setTextColor(appResources.getColor(R.color.content_title_color));
                } else {

                    cardExpiryYearSupportText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        });

        //******************** month *********************************

        final List<String> monthSpinnerElements = new ArrayList<String>();
        Spinner cardExpiryMonthSpinner = (Spinner) rootView.findViewById(R.id.cardExpiryMonthSpinner);
        // Months are zero-padded, "01" to "12", so every real month has two characters and the
        // MM/yy parse gets the form it expects.
        monthSpinnerElements.add("Expiry Month");
        for (int i = 1; i <= 12; i++) {

            if (i < 10) {

                monthSpinnerElements.add("0" + i);
            } else {

                monthSpinnerElements.add(String.valueOf(i));
            }
        }

        // Same drop-down behaviour as the year adapter, applied to the month spinner and its help
        // text.
        ArrayAdapter cardExpiryMonthAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, monthSpinnerElements) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (getActivity() != null) {
                    ((LoadScreenActivity) getActivity()).hideKeyBoard(rootView);
                }

                cardExpiryMonthSpinner.requestFocus();
                cardExpiryMonthSpinner.setFocusable(true);
                cardExpiryMonthSpinner.setFocusableInTouchMode(true);

                cardExpiryMonthSupportText.setVisibility(View.VISIBLE);

                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setBackgroundColor(getActivity().getResources().getColor(R.color.spinner_txt_bg_color));
                return view;
            }
        };
        cardExpiryMonthSpinner.setPrompt("Expiry Month");
        cardExpiryMonthAdapter.setDropDownViewResource(R.layout.spinner_item);
        cardExpiryMonthSpinner.setAdapter(cardExpiryMonthAdapter);

        cardExpiryMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {

                // As with the year, the placeholder is stored and is rejected later because it is
                // longer than two characters.
                selectedExpiryMonth = (String) parent.getItemAtPosition(position);

                TextView tv = (TextView) view;
                if (position > 0 && tv != null) {

                    tv.setTextColor(appResources.getColor(R.color.content_title_color));
                } else {

                    // Selecting the placeholder hides the month help text.
                    cardExpiryMonthSupportText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the parent. No request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The activity, resources and SDK are cached here, before onCreateView and initViews use
        // appResources and sdk.
        this.activity = getActivity();
        this.appResources = context.getResources();
        sdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        rootView = inflater.inflate(R.layout.fragment_payment_details, null);

        arguments = getArguments();

        // Read before initViews, because bindCard builds image URLs from this path.
        savedCardsImagePath = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()).getSavedCardsImagePath();

        if (arguments != null) {
            // These four keys are read without a containsKey check. The fields below keep their
            // defaults when their keys are missing.
            packageIds = arguments.getString(AppUtils.purchaseIds);
            planName = arguments.getString(AppUtils.purchasedPackages);
            planType = arguments.getString(AppUtils.purchaseDuration);
            paymentGateway = arguments.getString(AppUtils.selectedGateway);
            if (arguments.containsKey(AppUtils.paymentType)) {
                planCode = arguments.getString(AppUtils.paymentType);
            }
            if (arguments.containsKey(AppUtils.purchaseFreeTrialExpiry)) {
                // Bundle.getLong returns 0 when the value is absent or not a long, which initViews
                // treats as no date.
                nextBillingTimestamp = arguments.getLong(AppUtils.purchaseFreeTrialExpiry);
            }
            if (arguments.containsKey(AppUtils.navFrom)) {
                transactionId = arguments.getString(AppUtils.navFrom);
            }
            if (arguments.containsKey(AppUtils.currency)) {
                currency = arguments.getString(AppUtils.currency);
            }
            if (arguments.containsKey(AppUtils.purchaseValue)) {
                // The price is stored as a double, so 9.99 becomes "9.99" and 10 becomes "10.0" in
                // the label.
                planPrice = String.valueOf(arguments.getDouble(AppUtils.purchaseValue));
            }
            if (arguments.containsKey(AppUtils.purchasedPackages)) {
                // planTitle comes from the same key as planName and is the package name sent with
                // payment events.
                planTitle = arguments.getString(AppUtils.purchasedPackages);
            }
            if (arguments.containsKey(AppUtils.purchasePackType)) {
                packageType = arguments.getString(AppUtils.purchasePackType);
            }
            if (arguments.containsKey(AppUtils.purchaseDuration)) {
                billingPeriod = arguments.getString(AppUtils.purchaseDuration);
            }
        }
        // initViews needs the plan fields set above.
        initViews();

        // For iveri, the CVV is limited to three characters and the zip field with its label and
        // error text is hidden. This matches the continue check, which skips the zip rule for
        // iveri.
        if (paymentGateway != null && paymentGateway.equalsIgnoreCase(AppUtils.iveri)) {

            if (cvvEditText != null) {
                cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            }

            zipcodeErrorText.setVisibility(View.GONE);
            zipcodeEditText.setVisibility(View.GONE);
            zipcodeText.setVisibility(View.GONE);
        }
        // Logs the payment screen view once per view creation.
        trackScreenView(AnalyticsTracker2.paymentScreenName);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending poll keeps statusPollRunnable from running after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(statusPollRunnable);
        }
    }

    @Override
    public void onResume() {
        // After the parent's onResume, the action bar is shown again. The activity is cast to
        // AppCompatActivity for getSupportActionBar.
        super.onResume();
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    /**
     * Mirrors hideProgress: it shows the bar and restricts background actions in
     * LoadScreenActivity while a payment is running.
     */
    public void showProgress() {
        if (progressBar9 != null) {
            progressBar9.setVisibility(View.VISIBLE);
            if ((LoadScreenActivity) getActivity() != null) {
                ((LoadScreenActivity) getActivity()).restrictBackgroundActions(true);
            }
        }
    }

    /**
     * Lists the saved cards from the outer savedCards field and marks the row at
     * selectedCardIndex. Each row can be selected for the continue button or paid directly with
     * its own pay button.
     */
    private class SavedCardsAdapter extends RecyclerView.Adapter<SavedCardsAdapter.SavedCardViewHolder> {

        @Override
        public SavedCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_item, parent, false);
            // Rows are made non-focusable, so taps go to the click listeners and not to focus
            // handling.
            v.setFocusableInTouchMode(false);
            v.setFocusable(false);
            return new SavedCardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SavedCardViewHolder holder, int position) {

            bindCard(holder, position);
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null.
            return savedCards == null ? 0 : savedCards.size();
        }

        public void bindCard(SavedCardViewHolder holder, final int position) {

            // The partial number is shown with its masked part expanded. For example, "XXXX1234"
            // becomes "XXXX - XXXX - XXXX - 1234". A number without "XXXX" is shown as it is.
            String cardNumber = savedCards.get(position).getPartialCreditCard();
            if (cardNumber.contains("XXXX")) {
                cardNumber = cardNumber.replace("XXXX", "XXXX - XXXX - XXXX - ");
            }
            holder.getCardNumberText().setText(cardNumber);
            // The logo URL is the configured path plus the card type plus ".png". Glide shows
            // default_img while loading and on error, with a cross-fade on success.
            Glide.with(holder.getCardItemLayout().getContext()).load(savedCardsImagePath + savedCards.get(position).getCardType() + ".png").placeholder(R.drawable.default_img).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).error(R.drawable.default_img).into(holder.getCardImageView());

            // Only the row at selectedCardIndex gets the selected background and checked radio
            // icon. Every other row gets the unselected pair.
            if (position == selectedCardIndex) {

                holder.getCardItemLayout().setBackground(getResources().getDrawable(R.drawable.saved_card_selector));
                holder.getRadioImageView().setImageResource(R.drawable.ic_checked_radio);
            } else {

                holder.getCardItemLayout().setBackground(getResources().getDrawable(R.drawable.saved_card_nonselector));
                holder.getRadioImageView().setImageResource(R.drawable.ic_check_img);
            }
        }

        /**
         * Holds one row's views. The constructor attaches the row click that changes the selection
         * and the pay button that pays with this row's card.
         */
        class SavedCardViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout cardItemLayout;
            private ImageView cardImageView, radioImageView;
            private TextView cardNumberText;
            private AppCompatButton payButton;

            public SavedCardViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tapped row's position becomes the card used by the continue button's
                        // saved-card path.
                        selectedCardIndex = getAdapterPosition();

                        // All rows are redrawn, so the previously selected row loses its
                        // highlight.
                        SavedCardsAdapter.this.notifyDataSetChanged();
                    }
                });

                cardItemLayout = itemView.findViewById(R.id.saved_card_item);
                cardImageView = itemView.findViewById(R.id.saved_card_image);
                radioImageView = itemView.findViewById(R.id.radio_image);
                cardNumberText = itemView.findViewById(R.id.saved_card_number);
                payButton = itemView.findViewById(R.id.pay_button);

                // Pays with this row's card even when another row is selected. The gateway and
                // profile id come from getAdapterPosition, not from selectedCardIndex.
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JSONObject o = new JSONObject();

                        try {

                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.payment_processing), Toast.LENGTH_LONG).show();

                            o.put("packages", packageIds);
                            // If the row is no longer bound, this is -1, savedCards.get throws,
                            // and the catch below ignores the exception.
                            int cardIndex = getAdapterPosition();
                            o.put("gateway", savedCards.get(cardIndex).getGateway());
                            o.put("userPaymentId", savedCards.get(cardIndex).getPaymentProfileInfoId().toString());

                            // Uses getEncryptedOrderId, not the continue path's choice between
                            // getOrderIdEnc and getOrderId, and does not show progress or set
                            // paymentInProgress first.
                            sdk.getPaymentManager().getEncryptedOrderId(o, new PaymentManager.PaymentCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handleResponse((OrderIdResponse) data);
                                }

                                @Override
                                public void onFailure(Error error) {
                                    // A failure hides progress and toasts the error message only
                                    // when the activity is still alive and an error object was
                                    // given.
                                    hideProgress();
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    if (error != null) {
                                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                }

                                public void handleResponse(OrderIdResponse orderIdResponse) {
                                    if (orderIdResponse != null) {
                                        // Polling starts without storing target-param messages, so
                                        // a later "S" status passes whatever successMessage1 to
                                        // successMessage3 already hold, which is "" unless an
                                        // earlier paymentCallback response set them.
                                        startOrderStatusPolling(orderIdResponse.getOrderId());
                                    }
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                });
            }

            public TextView getCardNumberText() {
                return cardNumberText;
            }

            public ImageView getCardImageView() {
                return cardImageView;
            }

            public RelativeLayout getCardItemLayout() {
                return cardItemLayout;
            }

            public ImageView getRadioImageView() {
                return radioImageView;
            }
        }
    }
}
