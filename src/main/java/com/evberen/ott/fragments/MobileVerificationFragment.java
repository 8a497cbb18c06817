/*
 * Collects and validates a mobile number, then requests a payment order for the packages and
 * gateway passed in the fragment arguments. onAttach gets the SDK, the resources and the title
 * host. onCreateView inflates the layout, wires the click listener and reads the arguments,
 * prefilling and locking the number field when the logged user has a stored phone number. Tapping
 * OK validates the number, shows the progress bar and calls fetchOrderId, which picks the
 * encrypted or plain order call from the system feature flags. Both callbacks hide the progress
 * bar; on success the order's redirection URL is opened in a web view.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import app.callbacks.TitleHost;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.utils.OttLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerificationFragment extends BaseFragment {

    private String LOG_TAG = getClass().getSimpleName();

    private Bundle mBundle;
    public AppCompatButton continuebutton;
    private ViewGroup paymentView;
    private TitleHost fragmentCallback;
    private Context mContext;
    private OttSDK mOttSdk;
    private TextInputEditText mobileTextinputEditText;
    private TextView registeredMobileText, privacyPolicyTV;
    private ProgressBar progressBar;
    private AppCompatButton okButton, payForOthersButton;

    private Activity activity;
    private Resources resources;
    private TextInputLayout mobileTextInputLayout;
    private Bundle bundle;
    /**
     * These start empty. onCreateView overwrites purchaseIds and gateWay from the arguments, and
     * Bundle.getString yields null for a missing key. mobileNuber is set only when OK passes the
     * empty check. All three become the order request fields.
     */
    private String purchaseIds = "", gateWay = "", mobileNuber = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        // The shared SDK instance from the application context is preferred. A new mobile instance
        // is created only when none exists and an activity is available.
        mOttSdk = ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext());

        if (mOttSdk == null) {
            if (activity != null) {
                mOttSdk = OttSDK.getNewInstance(activity, Device.MOBILE);
            }
        }
        resources = context.getResources();
        // The cast requires the host to implement TitleHost, otherwise attaching throws
        // ClassCastException. onResume depends on this reference.
        fragmentCallback = (TitleHost) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated without the container as parent, so the view is returned
        // unattached and the fragment machinery adds it.
        paymentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.pay_mobile_verification, null);

        // The arguments are read after the views are wired, which is harmless because the listener
        // only reads bundle, purchaseIds and gateWay when a view is clicked.
        initFragment(paymentView);
        bundle = getArguments();

        if (bundle != null) {
            purchaseIds = bundle.getString(NavigationConstants.PURCHASE_IDS);
            gateWay = bundle.getString(NavigationConstants.PURCHASE_GATEWAY);

        }
        return paymentView;
    }


    private void initFragment(ViewGroup view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mobileTextinputEditText = (TextInputEditText) view.findViewById(R.id.registermobileEditText);
        privacyPolicyTV = (TextView) view.findViewById(R.id.privacyPolicyTV);
        registeredMobileText = (TextView) view.findViewById(R.id.registeredMobileText);
        mobileTextInputLayout = (TextInputLayout) view.findViewById(R.id.registermobileEditTextInputLayout);
        okButton = (AppCompatButton) view.findViewById(R.id.ok_button);
        payForOthersButton = (AppCompatButton) view.findViewById(R.id.payforotherbutton);
        progressBar.setVisibility(View.GONE);

        okButton.setOnClickListener(onclick);
        payForOthersButton.setOnClickListener(onclick);
        privacyPolicyTV.setOnClickListener(onclick);

        // The prefill runs only when an SDK instance exists. The field and its layout are
        // disabled, so the OK click sends the stored number rather than an edited one.
        if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {
            User loggeduser = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();

            if (loggeduser != null && loggeduser.getPhoneNumber() != null) {
                registeredMobileText.setText(loggeduser.getPhoneNumber());

                mobileTextinputEditText.setText(loggeduser.getPhoneNumber());
                mobileTextInputLayout.setOnKeyListener(null);
                mobileTextinputEditText.setOnKeyListener(null);
                mobileTextInputLayout.setEnabled(false);
                mobileTextinputEditText.setEnabled(false);
            }
        }
    }


    /**
     * A single listener serves the OK button, the pay-for-others button and the privacy text, and
     * switches on the clicked view's id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok_button:
                        // The number is read from the input field, which initFragment fills from
                        // the logged user when a phone number is stored; otherwise the user types
                        // it. If it is empty, the error is shown.
                        mobileNuber = mobileTextinputEditText.getText().toString();
                        // An empty number and a number rejected by isValidMobileNumber show the
                        // same error text. Only a number that passes both checks shows the
                        // progress bar and sends the request.
                        if(mobileNuber.length() == 0){
                            mobileTextInputLayout.setErrorEnabled(true);
                            mobileTextInputLayout.setError(resources.getString(R.string.error_invalid_mobile));
                        } else if(!ValidationUtils.isValidMobileNumber(mobileNuber)){
                            mobileTextInputLayout.setErrorEnabled(true);
                            mobileTextInputLayout.setError(resources.getString(R.string.error_invalid_mobile));
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            fetchOrderId();
                        }

                    break;

                case R.id.payforotherbutton:
                    // The unchanged arguments bundle, with the purchase ids and gateway, is
                    // forwarded to the gift pack screen.
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.GIFTPACK_SCREEN, bundle);
                    break;
                case R.id.privacyPolicyTV:
                    NavigationUtils.openWebView(getActivity(), NavigationConstants.NAV_PRIVACY_TERMS, null);
                    break;
            }
        }
    };

    private void fetchOrderId(){

        // All values are strings, so put cannot fail on them. With Android's org.json, putting a
        // null value removes the key, so a missing argument leaves that field out of the body.
        JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("packages", purchaseIds);
                jsonObject.put("gateway", gateWay);
                jsonObject.put("phone_number", mobileNuber);
            } catch (JSONException e) {
            }

        // The feature check walks the nested system feature data and stops at the first null. Only
        // a payment field equal to "true", ignoring case, selects getOrderIdEnc. For example
        // "TRUE" picks the encrypted call, while "yes" or a missing field picks getOrderId.
        PreferenceManager utilPreferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());

        // Use the encrypted order API when payment encryption is enabled in the system features
        if(utilPreferenceManager!=null
                && utilPreferenceManager.getSystemFeaturesData()!=null
                && utilPreferenceManager.getSystemFeaturesData().getSystemFeatures()!=null
                && utilPreferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList()!=null
                && utilPreferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields()!=null
                && utilPreferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment()!=null
                && utilPreferenceManager.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")) {

            // Both branches send the same JSON body and route to the same two handlers, so the
            // rest of the flow does not depend on which call was made.
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderIdEnc(jsonObject, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    mHandleFailureResponse(error);
                }

                @Override
                public void onSuccess(OrderIdResponse response) {
                    mHandleSuccessResponse(response);
                }
            });

        } else {
            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().getOrderId(jsonObject, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    mHandleFailureResponse(error);
                }

                @Override
                public void onSuccess(OrderIdResponse response) {
                    mHandleSuccessResponse(response);
                }
            });
        }
    }

    private void mHandleFailureResponse(com.evberen.ottsdk.model.Error error) {
        // The progress bar is hidden before the activity check, so it is reset even when the
        // fragment has been detached. INVISIBLE keeps its layout space, unlike the GONE used at
        // startup.
        progressBar.setVisibility(View.INVISIBLE);
        // getActivity returns null once the fragment is detached, and then no toast is shown.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void mHandleSuccessResponse(OrderIdResponse orderIdResponse) {
        progressBar.setVisibility(View.INVISIBLE);
        OttLog.error("order ID number", orderIdResponse.getOrderId());

        // When the response arrives after detach, navigation is skipped, and so is the later cast
        // to LoadScreenActivity.
        if (getActivity() == null)
            return;

        ((LoadScreenActivity) getActivity()).popSelectedPayments();
        // The order id, the gateway redirection URL and the gateway name go to the web view. This
        // fragment is passed along with them.
        NavigationUtils.openWebViewForFragment(getActivity(),
                orderIdResponse.getOrderId(),
                orderIdResponse.getTargetParams().getRedirectionUrl(),
                gateWay,this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set each time the fragment resumes, through the TitleHost captured in
        // onAttach.
        fragmentCallback.setTitle(resources.getString(R.string.payment));
    }

}
