/*
 * Lets the user buy a pack as a gift for another mobile number. The number is checked, joined to
 * the chosen country code and sent to the SDK payment manager's giftPack call, and the returned
 * order is opened in a web view together with the return URL from the arguments. The country code
 * field is filled once the country list is available, or when a country is picked from the dialog,
 * and countryCode is read back from that field each time. Package id, return URL, recipient name
 * and recipient mobile come from the fragment arguments read in onCreateView, after bindViews has
 * wired the click listener.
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

import androidx.appcompat.widget.AppCompatButton;

import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.utils.OttLog;

import java.util.HashMap;

public class PayForOthersFragment extends ErrorPageFragment implements ItemClickListener,
        DownloadUtils.CountriesLoadedListener {
    private String logTag = getClass().getSimpleName();

    private Bundle arguments;
    private TextInputLayout countryCodeLayout;
    private TextInputEditText countryCodeEdit;
    private TextView privacyPolicyText;
    private TextInputLayout mobileLayout;
    private TextInputEditText mobileNumberEdit;
    private AppCompatButton submitButton;
    private AppCompatButton cancelButton;
    TitleHost titleHost;
    private Activity activity;
    private OttSDK sdk;
    private Resources resources;
    private String packageId = "";
    private String recipientName = "";
    private String recipientMobile = "";
    private String returnUrl = "";
    private ProgressBar progressBar5;
    private TextView packConfirmationText;
    private String mobileNumber = "";
    private String countryCode;
    private ViewGroup rootView;

    private void bindViews(ViewGroup rootView) {
        progressBar5 = rootView.findViewById(R.id.progressBar);
        mobileNumberEdit = rootView.findViewById(R.id.mobilenumberEditText);
        privacyPolicyText = rootView.findViewById(R.id.privacyPolicyTV);
        mobileLayout = rootView.findViewById(R.id.enterMobileLayout);
        countryCodeLayout = rootView.findViewById(R.id.mobileCodeLayout);
        countryCodeEdit = rootView.findViewById(R.id.userCountryCodeEditText);
        submitButton = rootView.findViewById(R.id.submit_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        packConfirmationText = rootView.findViewById(R.id.packConfirmationtext);

        // countryCode starts as whatever text the layout shows. It changes only after
        // refreshCountryCode runs or a country is picked in the dialog.
        countryCode = countryCodeEdit.getText().toString();
        progressBar5.setVisibility(View.GONE);

        mobileLayout.setOnClickListener(clickListener);
        privacyPolicyText.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        countryCodeEdit.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit_button:
                    mobileNumber = mobileNumberEdit.getText().toString();
                    // An empty number and one rejected by ValidationUtils get the same treatment.
                    // Both layouts are put in error mode, only the mobile layout gets the message
                    // text, and the return keeps the progress bar hidden and sends no request.
                    if (mobileNumber.length() == 0) {
                        countryCodeLayout.setErrorEnabled(true);
                        countryCodeLayout.setError("");

                        mobileLayout.setErrorEnabled(true);
                        mobileLayout.setError(resources.getString(R.string.error_invalid_mobile));
                        return;

                    } else {
                        if (!ValidationUtils.isValidMobileNumber(mobileNumber)) {
                            countryCodeLayout.setErrorEnabled(true);
                            countryCodeLayout.setError("");
                            mobileLayout.setErrorEnabled(true);
                            mobileLayout.setError(resources.getString(R.string.error_invalid_mobile));
                            return;
                        } else {
                            // The progress bar stays visible until one of the giftPack callbacks
                            // hides it.
                            progressBar5.setVisibility(View.VISIBLE);
                            purchaseGift();
                        }
                    }
                    break;

                case R.id.cancel_button:
                    ((LoadScreenActivity) getActivity()).onBackPressed();
                    break;

                case R.id.privacyPolicyTV:
                    NavigationUtils.openWebView(getActivity(), AppUtils.navPrivacyTerms, null);
                    break;

                case R.id.userCountryCodeEditText:
                    // The fragment passes itself as the dialog's listener. The chosen row comes
                    // back through itemClicked(boolean, int, HashMap).
                    NavigationUtils.showDialog(getActivity(), DialogType.COUNTRIES_DIALOG, new HashMap<>(), PayForOthersFragment.this);
                    break;
            }
        }
    };

    // Sends the gift order for the entered number, prefixed with the selected country code
    private void purchaseGift() {
        // mobileNumber is overwritten with the prefixed value, giving the form "<cleaned
        // code>-<cleaned number>". A later submit does not double the prefix because the click
        // handler reads the edit field again first.
        mobileNumber = ValidationUtils.cleanNumber(mobileNumber);
        mobileNumber = ValidationUtils.cleanNumber(countryCode) + "-" + mobileNumber;
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().giftPack(mobileNumber, packageId, new PaymentManager.PaymentCallback() {
            public void onOrderReceived(OrderIdResponse orderResponse) {
                // The response can arrive after the fragment has been detached. Checking
                // getActivity first avoids touching views or casting a null host.
                if (getActivity() == null)
                    return;
                progressBar5.setVisibility(View.INVISIBLE);
                ((LoadScreenActivity) getActivity()).popSelectedPayments();
                OttLog.error("order ID number", orderResponse.getOrderId());
                NavigationUtils.openWebViewForFragment(getActivity(), orderResponse.getOrderId(),
                        orderResponse.getTargetParams().getRedirectionUrl(), returnUrl, PayForOthersFragment.this);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null)
                    return;
                progressBar5.setVisibility(View.INVISIBLE);

                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to OrderIdResponse and handled like an order response. A
                // result of any other type throws ClassCastException.
                onOrderReceived((OrderIdResponse) result);
            }
        });
    }

    /**
     * This overload does nothing here. Country picks arrive through the HashMap overload.
     */
    @Override
    public void itemClicked(boolean isSelected, int position, int sectionFlag) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If OTTApplication.pendingItems is empty, the country list is fetched and
        // onCountriesLoaded fills the code later. Otherwise the code is filled at once.
        if (OTTApplication.pendingItems.size() == 0) {

            DownloadUtils.loadCountries(this);
        } else
            refreshCountryCode();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();

        sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        resources = context.getResources();
        // The cast means the host context must implement TitleHost. onResume depends on this.
        titleHost = (TitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        super.onCreateView(inflater, parentView, savedInstanceState);
        rootView = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.pay_for_others_layout, null);
        bindViews(rootView);
        // Bundle.getString returns null for a missing key, which replaces the "" defaults of these
        // fields.
        arguments = getArguments();
        if (arguments != null) {
            packageId = arguments.getString(AppUtils.purchaseIds);
            returnUrl = arguments.getString(AppUtils.returnUrlKey);
            recipientMobile = arguments.getString(AppUtils.purchasedPackages);
            recipientName = arguments.getString(AppUtils.purchaseValue);
        }

        // recipientName and recipientMobile fill the string resource's placeholders in that order.
        String text = String.format(getResources().getString(R.string.paying_confirmation_text),
                recipientName, recipientMobile);
        packConfirmationText.setText(text);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        titleHost.setTitle(resources.getString(R.string.payment));
    }

    @Override
    public void onCountriesLoaded() {
        refreshCountryCode();
    }

    @Override
    public void itemClicked(boolean selected, int position, HashMap item) {
        // The dialog position selects the country. The field is read back so that countryCode
        // matches what setupCountryCode put there.
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEdit, position);
        countryCode = countryCodeEdit.getText().toString();
    }

    private void refreshCountryCode() {
        // -1 is passed in place of a dialog position when no country has been picked.
        DownloadUtils.setupCountryCode(getActivity(), countryCodeEdit, -1);
        countryCode = countryCodeEdit.getText().toString();
    }
}
