/*
 * Asks for an email address before a payment goes ahead. A text watcher flags input made only of
 * digits, '/' or '+'. The continue click checks that flag and ValidationUtils.isValidEmail before
 * requesting an order id. The request carries the package id, gateway and the logged user's phone
 * number, and goes to the encrypted or plain order-id call depending on a system-feature flag.
 * Success ends in openPaymentRedirect, which appends the email to the redirection URL and opens it
 * in a web view, and failure ends in a toast.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.callbacks.TitleHost;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.utils.OttLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentEmailFragment extends ErrorPageFragment {
    private TextInputLayout emailLayout;
    private TextInputEditText emailEdit;
    private AppCompatButton continueButton;
    TitleHost titleHost;
    private Activity activity;
    private OttSDK sdk;
    private Resources resources;
    private String packageId = "";
    private String gateway = "";
    private String phoneNumber = "";
    private Bundle arguments;
    private ProgressBar progressBar6;
    private String email = "";
    /**
     * Set by textWatcher on each edit and read by the continue click. It is true only while the
     * whole input consists of digits, '/' or '+'.
     */
    private boolean invalidEmailInput;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.continueButton:
                    // emailEdit.length() is the length of its current text. An empty field fails
                    // here before any pattern check.
                    if (emailEdit.length() == 0) {
                        emailLayout.setErrorEnabled(true);
                        emailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                        return;
                    } else {
                        // When the watcher's flag is set, no return is needed: control falls
                        // through to the break, so nothing is sent either way.
                        if (invalidEmailInput) {
                            emailLayout.setErrorEnabled(true);
                            emailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                        } else {
                            // Example: "12345" is already stopped by the watcher flag. "abc"
                            // passes the flag but still has to pass isValidEmail before an order
                            // is requested.
                            String enteredEmail = emailEdit.getText().toString();
                            if (!ValidationUtils.isValidEmail(enteredEmail)) {
                                emailLayout.setErrorEnabled(true);
                                emailLayout.setError(resources.getString(R.string.errorWrongEmailField));
                                return;
                            }

                            progressBar6.setVisibility(View.VISIBLE);
                            if (getActivity() != null)
                                ((LoadScreenActivity) getActivity()).hideKeyBoard();
                            // email is stored only after validation. openPaymentRedirect later
                            // reads it for the payment URL.
                            email = enteredEmail;
                            requestOrderId();
                        }
                    }
                    break;
            }
        }
    };

    /* Requesting payment, to get order id */
    private void requestOrderId() {
        // phoneNumber is reset on each request so a number from an earlier attempt is not reused.
        // It stays empty when there is no logged user or the user has no phone number.
        phoneNumber = "";
        PreferenceManager pm = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        User user = pm.getLoggedUser();
        if (user != null && user.getPhoneNumber() != null) {
            phoneNumber = user.getPhoneNumber();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("packages", packageId);
            json.put("gateway", gateway);
            json.put("phone_number", phoneNumber);
        } catch (JSONException e) {
            // Ignore
        }
        // The encrypted call is used only when every link in this chain is non-null and the
        // payment field equals "true", ignoring case. Example: "TRUE" selects getOrderIdEnc, while
        // "yes" or a missing field selects getOrderId.
        if (pm.getSystemFeaturesData() != null
                && pm.getSystemFeaturesData().getSystemFeatures() != null
                && pm.getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null
                && pm.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null
                && pm.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment() != null
                && pm.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {
            // Both branches use the same callbacks, so the encrypted and plain responses are
            // handled identically.
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderIdEnc(json, new PaymentManager.PaymentCallback() {
                public void onOrderReceived(OrderIdResponse orderResponse) {
                    openPaymentRedirect(orderResponse);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    showOrderError(error);
                }

                @Override
                public void onSuccess(Object result) {
                    onOrderReceived((OrderIdResponse) result);
                }
            });
        } else {
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderId(json, new PaymentManager.PaymentCallback() {
                public void onOrderReceived(OrderIdResponse orderResponse) {
                    openPaymentRedirect(orderResponse);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    showOrderError(error);
                }

                @Override
                public void onSuccess(Object result) {
                    onOrderReceived((OrderIdResponse) result);
                }
            });
        }
    }

    /* Show message when purchase API failed */
    private void showOrderError(com.evberen.ottsdk.model.Error error) {
        // The progress bar is hidden before the attachment check. The toast is shown only while an
        // activity is available.
        progressBar6.setVisibility(View.INVISIBLE);
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            emailLayout.setErrorEnabled(false);
            invalidEmailInput = false;
            if (input.matches("[0-9/+]+")) {
                invalidEmailInput = true;
            } else if ((input.matches("[a-z0-9]+")) || input.length() == 0) {
                invalidEmailInput = false;
                emailLayout.setErrorEnabled(false);
                emailLayout.setHint(getString(R.string.email_id));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /* Open WebView with payment URL */
    private void openPaymentRedirect(OrderIdResponse orderResponse) {
        progressBar6.setVisibility(View.INVISIBLE);
        OttLog.error("order ID number", orderResponse.getOrderId());
        // A null redirection URL becomes "", and the email is not appended. Otherwise the email is
        // appended URL-encoded.
        String paymentUrl = orderResponse.getTargetParams().getRedirectionUrl();
        if (paymentUrl != null) {
            OttLog.error("redirection url : ", orderResponse.getTargetParams().getRedirectionUrl());
            if (email != null)
                paymentUrl += "&Ecom_BillTo_Online_Email=" + Uri.encode(email);
            else
                paymentUrl += "&Ecom_BillTo_Online_Email=";
        } else {
            paymentUrl = "";
        }

        // The URL is built even when the fragment is detached. The pop and navigation run only
        // with a live activity.
        if (getActivity() == null)
            return;
        ((LoadScreenActivity) getActivity()).popSelectedPayments();
        // gateway holds the value read from the returnUrlKey argument and is passed in the
        // return-URL slot of openWebViewForFragment.
        NavigationUtils.openWebViewForFragment(getActivity(), orderResponse.getOrderId(), paymentUrl, gateway, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();

        sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());

        // If the accessor yields no SDK, a new instance is created with the app's device type, but
        // only when an activity is already available.
        if (sdk == null) {
            if (activity != null)
                sdk = OttSDK.getNewInstance(activity, AppConstants.deviceType);

        }
        resources = context.getResources();
        titleHost = (TitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        super.onCreateView(inflater, parentView, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_payment_email, null);
        emailLayout = v.findViewById(R.id.userEmailLayout);
        emailEdit = v.findViewById(R.id.userEmailEdittext);
        progressBar6 = v.findViewById(R.id.progressBar);
        continueButton = v.findViewById(R.id.continueButton);

        emailEdit.addTextChangedListener(textWatcher);
        continueButton.setOnClickListener(clickListener);
        // Only the package id and gateway are read. A missing key makes getString return null and
        // replaces the "" default.
        arguments = getArguments();
        if (arguments != null) {
            packageId = arguments.getString(AppUtils.purchaseIds);
            gateway = arguments.getString(AppUtils.returnUrlKey);
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        titleHost.setTitle(resources.getString(R.string.payment));
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
