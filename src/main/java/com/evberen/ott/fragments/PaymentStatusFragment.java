/*
 * Shows the result of a payment on a card. onAttach caches the host activity, SDK, resources and
 * title host. onCreateView reads the pay bill number, payment type, provider name and fallback
 * amount from the arguments, binds the views and starts loadPaymentStatus, which asks the payment
 * manager for the pay bill details. On success the details fill the card. On failure, one payment
 * type still gets a filled card built from fixed numbers, the user's phone and the fallback
 * amount, while every other type hides the card and shows the error message. The static accessors
 * give the anonymous callbacks and retryAction access to private state.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.callbacks.RetryListener;
import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.payments.PayBillDetails;

public class PaymentStatusFragment extends ErrorPageFragment {

    private RelativeLayout statusLayout;
    private TextView payBillNumberLabel;
    private TextView payBillNumberValue;
    private TextView amountLabel;
    private TextView amountValue;
    private TextView numberLabel;
    private TextView numberValue;
    private TextView supportNumberLabel;
    private TextView supportNumberValue;
    private TextView descriptionView;
    private TextView errorMessageView;
    private AppCompatImageView logoView;
    private AppCompatButton okButton;
    private ProgressBar progressBar;
    private CardView card;
    private OttSDK ottSdk;
    /**
     * These default to empty strings; onCreateView replaces them from the arguments.
     */
    private String payBillNumber = "";
    private String paymentType = "";
    private String paymentOption = "";
    private String providerName = "";
    private String fallbackAmount = "";
    private Activity hostActivity;
    private ViewGroup rootView;
    private TitleHost titleHost;
    private Bundle arguments;
    private Resources resources;
    /**
     * Reruns the whole load, which shows the progress bar again before the new request.
     */
    RetryListener retryAction = new RetryListener() {
        @Override
        public void onRetry() {
            PaymentStatusFragment.onRetry(PaymentStatusFragment.this);
        }
    };

    /**
     * The static getters below hand private fields to the anonymous callbacks and to other classes
     * in this package; each returns the field as it is, with no check.
     */
    static Activity getHostActivity(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.hostActivity;
    }

    static String getPaymentType(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.paymentType;
    }

    static TextView getAmountView(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.amountValue;
    }

    static TextView getNumberView(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.numberValue;
    }

    static TextView getPayBillNumberView(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.payBillNumberValue;
    }

    static TextView getErrorMessageView(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.errorMessageView;
    }

    static TextView getSupportNumberView(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.supportNumberValue;
    }

    static RelativeLayout getStatusLayout(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.statusLayout;
    }

    static CardView getCard(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.card;
    }

    static ProgressBar getProgressBar(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.progressBar;
    }

    static String getFallbackAmount(PaymentStatusFragment paymentStatusFragment) {
        return paymentStatusFragment.fallbackAmount;
    }

    static void onRetry(PaymentStatusFragment paymentStatusFragment) {
        paymentStatusFragment.loadPaymentStatus();
    }

    /**
     * The progress bar goes visible first and is hidden only by one of the callbacks below, so it
     * stays up until the request answers.
     */
    private void loadPaymentStatus() {
        this.progressBar.setVisibility(View.VISIBLE);
        PaymentManager paymentManager = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager();
        // The details are looked up by the pay bill number taken from the arguments.
        paymentManager.getPayBillNumber(this.payBillNumber, new PaymentManager.PaymentCallback() {
            public void showPayBillDetails(PayBillDetails payBillDetails) {
                // A reply that arrives after the fragment has left its activity is dropped before
                // any view is touched.
                if (PaymentStatusFragment.this.getActivity() == null) {
                    return;
                }
                getProgressBar(PaymentStatusFragment.this).setVisibility(View.GONE);
                getCard(PaymentStatusFragment.this).setVisibility(View.VISIBLE);
                // With null details the card is shown but the status layout stays hidden, so the
                // status rows stay out of view.
                if (payBillDetails != null) {
                    TextView payBillNumberDetail = getPayBillNumberView(PaymentStatusFragment.this);
                    String payBillNumberVal = "";
                    // Each missing field is shown as an empty string, so text from an earlier load
                    // is cleared.
                    if(payBillDetails.getPayBillNum() != null) {
                        payBillNumberVal = payBillDetails.getPayBillNum();
                    }
                    payBillNumberDetail.setText(payBillNumberVal);
                    TextView amountValDetail = getAmountView(PaymentStatusFragment.this);
                    String amountStr = "";
                    if(payBillDetails.getAmount() != null) {
                        amountStr = payBillDetails.getAmount();
                    }
                    amountValDetail.setText(amountStr);
                    TextView mobileValDetail = getNumberView(PaymentStatusFragment.this);
                    String mobileStr = "";
                    if(payBillDetails.getMobile() != null) {
                        // Mobile numbers are shown with a leading zero, which is added when
                        // missing: "712" becomes "0712", while "0712" is kept as it is.
                        if(payBillDetails.getMobile().startsWith("0"))
                        {
                            mobileStr = payBillDetails.getMobile();
                        }
                        else
                        {
                            mobileStr = "0"+payBillDetails.getMobile();
                        }
                    }
                    mobileValDetail.setText(mobileStr);
                    TextView supportNumberValDetail = getSupportNumberView(PaymentStatusFragment.this);
                    String supportNumberValStr = "";
                    if(payBillDetails.getContactNum() != null) {
                        supportNumberValStr = payBillDetails.getContactNum();
                    }
                    supportNumberValDetail.setText(supportNumberValStr);
                    getStatusLayout(PaymentStatusFragment.this).setVisibility(View.VISIBLE);
                }
                // The card is made visible on both the null path and the filled path.
                getCard(PaymentStatusFragment.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

                if (PaymentStatusFragment.this.getActivity() == null)
                    return;
                getProgressBar(PaymentStatusFragment.this).setVisibility(View.GONE);
                // Only the payment type matching the AppUtils constant compared here gets a filled
                // card on failure. The null check sends a missing type to the error branch.
                if(getPaymentType(PaymentStatusFragment.this) != null && getPaymentType(PaymentStatusFragment.this).equalsIgnoreCase(AppUtils.airtel))
                {
                    // The pay bill and support numbers here are fixed text, not values from the
                    // server.
                    getPayBillNumberView(PaymentStatusFragment.this).setText("123456");
                    getSupportNumberView(PaymentStatusFragment.this).setText("0700 000 000");
                    String phoneNumber = "";
                    PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
                    // The phone number comes from the logged-in user. If any step of that chain is
                    // null, the number view keeps its current text.
                    if(preferenceManager != null && preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getPhoneNumber() != null) {
                        phoneNumber = preferenceManager.getLoggedUser().getPhoneNumber();

                        // Strip the country code prefix ("code-number")
                        if(phoneNumber.contains("-"))
                        {
                            // For "12-345" the split gives ["12", "345"] and "345" is shown. A
                            // number with more dashes keeps only the text between the first and
                            // second dash.
                            String[] phoneNumberSplit = phoneNumber.split("-");
                            if(phoneNumberSplit != null && phoneNumberSplit.length > 1) {
                                phoneNumber = phoneNumberSplit[1].toString();
                            }
                        }
                        getNumberView(PaymentStatusFragment.this).setText(phoneNumber);
                    }
                    // fallbackAmount comes from the purchaseValue argument and is an empty string
                    // when that argument was absent.
                    if(getFallbackAmount(PaymentStatusFragment.this) != null)
                    {
                        getAmountView(PaymentStatusFragment.this).setText(getFallbackAmount(PaymentStatusFragment.this));
                    }
                    getCard(PaymentStatusFragment.this).setVisibility(View.VISIBLE);
                    getStatusLayout(PaymentStatusFragment.this).setVisibility(View.VISIBLE);
                }
                else
                {
                    // Any other type, including a null one, hides the card and shows the error's
                    // message text.
                    getCard(PaymentStatusFragment.this).setVisibility(View.GONE);
                    getErrorMessageView(PaymentStatusFragment.this).setVisibility(View.VISIBLE);
                    getErrorMessageView(PaymentStatusFragment.this).setText(error.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                // The success payload is cast straight to PayBillDetails.
                PayBillDetails responseList = (PayBillDetails) o;
                showPayBillDetails(responseList);
            }
        });
    }


    /**
     * Looks up every view in the inflated layout and starts with the status layout and progress
     * bar hidden. It also wires the OK button to the host's back press, which requires the host to
     * be a LoadScreenActivity.
     */
    private void bindViews(ViewGroup paymentstatusfragment) {

        this.progressBar = paymentstatusfragment.findViewById(R.id.progressBar);
        this.card = paymentstatusfragment.findViewById(R.id.payment_card);
        this.payBillNumberLabel = paymentstatusfragment.findViewById(R.id.payment_paybillnumber);
        this.payBillNumberValue = paymentstatusfragment.findViewById(R.id.payment_paybillnumber_value);
        this.amountLabel = paymentstatusfragment.findViewById(R.id.payment_amount);
        this.amountValue = paymentstatusfragment.findViewById(R.id.payment_amount_value);
        this.numberLabel = paymentstatusfragment.findViewById(R.id.payment_number);
        this.numberValue = paymentstatusfragment.findViewById(R.id.payment_number_value);
        this.supportNumberLabel = paymentstatusfragment.findViewById(R.id.payment_supportnumber);
        this.supportNumberValue = paymentstatusfragment.findViewById(R.id.payment_supportnumber_value);
        this.descriptionView = paymentstatusfragment.findViewById(R.id.payment_description);
        this.errorMessageView = paymentstatusfragment.findViewById(R.id.payment_error_message);
        this.logoView = paymentstatusfragment.findViewById(R.id.payment_logo);
        this.okButton = paymentstatusfragment.findViewById(R.id.ok_button);
        this.statusLayout = paymentstatusfragment.findViewById(R.id.layout_paymentstatus);
        this.statusLayout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoadScreenActivity) getHostActivity(PaymentStatusFragment.this)).onBackPressed();
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is cached here because the callbacks and the OK button read it through
        // getHostActivity.
        this.hostActivity = getActivity();
        this.ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        // When the shared accessor returns no SDK, a fresh instance is made for this activity and
        // the configured device type.
        if (this.ottSdk == null && this.hostActivity != null) {
            this.ottSdk = OttSDK.getNewInstance(this.hostActivity, AppConstants.deviceType);
        }
        this.resources = context.getResources();
        // The attaching context must implement TitleHost, or this cast throws.
        this.titleHost = (TitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {

        super.onCreateView(layoutinflater, viewgroup, bundle);
        this.rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_payment_status, null);
        bindViews(rootView);
        // Without arguments every string field keeps its empty default, so the lookup uses an
        // empty pay bill number.
        this.arguments = getArguments();
        if (this.arguments != null) {
            // payBillNumber and paymentType take whatever the arguments hold, null included.
            // providerName and fallbackAmount are replaced only by non-null values and otherwise
            // stay empty.
            this.payBillNumber = this.arguments.getString(AppUtils.purchaseIds);
            this.paymentType = this.arguments.getString(AppUtils.paymentType);
            if (this.arguments.getString(AppUtils.purchaseDuration) != null) {
                this.providerName = this.arguments.getString(AppUtils.purchaseDuration);
            }
            if (this.arguments.getString(AppUtils.purchaseValue) != null) {
                this.fallbackAmount = this.arguments.getString(AppUtils.purchaseValue);
            }
        }
        Resources resources = getResources();
        bindViews(rootView);
        loadPaymentStatus();
        String paymentString = "";
        if(paymentType != null)
        {
            // The description picks one of two format strings by payment type, matched
            // case-insensitively, and inserts the lowercased provider name. With a null type it is
            // left empty.
            if(paymentType.equalsIgnoreCase(AppUtils.mpesa))
            {
                paymentString = String.format(resources.getString(R.string.pay_status_title), providerName.toLowerCase());
            }
            else
            {
                paymentString = String.format(resources.getString(R.string.pay_status_title_airtel), providerName.toLowerCase());
            }
        }
        descriptionView.setText(paymentString);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, using the resources cached in onAttach.
        titleHost.setTitle(resources.getString(R.string.payment));
    }
}
