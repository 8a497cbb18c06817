/*
 * Lets the user enter a voucher code and redeem it through the SDK payment manager. onAttach keeps
 * the resources, the TitleHost host and the navFrom argument as paymentSource, and dismisses any
 * open auth screen. The apply button checks for input, shows the progress bar and calls
 * redeemVoucher. On success it toasts the returned message, logs a success analytics event and
 * replaces this screen with PaymentSuccessFragment, passing paymentSource along. On failure it
 * logs a failure event and toasts the error message.
 */
package com.evberen.ott.fragments.payment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.AuthFragment;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.RedeemStatus;

import analytics2.AnalyticsTracker;

import app.callbacks.TitleHost;

import java.util.HashMap;

public class VoucherRedeemFragment extends ErrorPageFragment {
    TitleHost titleHost;

    private AppCompatButton applyButton;

    private Resources appResources;

    private TextInputEditText promoCodeInput;
    private TextInputLayout promoCodeLayout;
    private ProgressBar progressBar14;
    private Bundle screenArguments;
    /**
     * paymentSource stays "" when there are no arguments or no navFrom key; it is forwarded to the
     * success screen.
     */
    String paymentSource = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        appResources = context.getResources();
        // The host activity must implement TitleHost, or this cast throws ClassCastException.
        titleHost = (TitleHost) context;

        // Arguments are read in onAttach, so they must be set before the fragment is attached.
        screenArguments = getArguments();
        if (screenArguments != null) {
            if (screenArguments.containsKey(AppUtils.navFrom)) {
                paymentSource = screenArguments.getString(AppUtils.navFrom);
            } else {
                paymentSource = "";
            }

        }

        // Close a still open auth screen before the voucher form is shown
        if (AuthFragment.instance != null) {
            AuthFragment.instance.dismissSafely(true);
        }
        // The static reference is cleared even when it was already null, so later code sees no
        // open auth screen.
        AuthFragment.instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so layout attributes on the layout's root are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.coupon_code, null);
        promoCodeLayout = (TextInputLayout) rootView.findViewById(R.id.userPrpmoCodeLayout);
        promoCodeInput = (TextInputEditText) rootView.findViewById(R.id.userPromoCodeEdittext);
        progressBar14 = (ProgressBar) rootView.findViewById(R.id.progressBar);
        applyButton = (AppCompatButton) rootView.findViewById(R.id.applyCouponButton);
        applyButton.setOnClickListener(clickHandler);
        return rootView;
    }

    View.OnClickListener clickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The host must be a LoadScreenActivity for this cast to succeed.
            if (getActivity() != null) {
                ((LoadScreenActivity) getActivity()).hideKeyBoard();
            }

            int openId = v.getId();

            if (openId == R.id.applyCouponButton) {
                // Only an empty field is rejected; any other text, even spaces alone, is sent
                // untrimmed.
                if (promoCodeInput.length() == 0) {
                    promoCodeLayout.setErrorEnabled(true);
                    promoCodeLayout.setError(appResources.getString(R.string.errorWrongCouponCode));
                } else {
                    String authNumber = promoCodeInput.getText().toString();
                    progressBar14.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ((LoadScreenActivity) getActivity()).hideKeyBoard();
                    }

                    // The second argument is passed as null. onSuccess casts its data to
                    // RedeemStatus and delegates to onRedeemed; both callbacks return early once
                    // the fragment has no activity.
                    SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().redeemVoucher(authNumber, null, new PaymentManager.PaymentCallback() {

                        public void onRedeemed(final RedeemStatus redeemStatus) {
                            if (getActivity() == null){
                                return;
                            }
                            progressBar14.setVisibility(View.INVISIBLE);
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of throwing.
                            Toast.makeText(getActivity(), "" + redeemStatus.getMessage(), Toast.LENGTH_LONG).show();

                            String packageName = "";
                            // Expects at least one activated package; an empty list throws
                            // IndexOutOfBoundsException here.
                            if (redeemStatus.getActivatedPackages().get(0).getRedeemMasterPack().getName() != null){
                                packageName = redeemStatus.getActivatedPackages().get(0).getRedeemMasterPack().getName();
                            }

                            String voucherResultReason = "";
                            if (redeemStatus.getMessage() != null){
                                voucherResultReason = redeemStatus.getMessage();
                            }

                            sendPaymentAnalytics(AnalyticsTracker.couponsPageName, packageName, voucherResultReason, true);

                            String packageSubscribedText = packageName;
                            // A non-blank name such as "Gold" is formatted into the
                            // subscribed_to_text string; a blank name leaves the text blank, and
                            // openSuccessScreen then substitutes the payment success string.
                            if (packageName.trim().length()>0) {
                                packageSubscribedText = String.format(getResources().getString(R.string.subscribed_to_text), packageName);
                            }
                            // isTransactionStatus is false, so the success screen replaces this
                            // one without a back stack entry, with no transaction id.
                            openSuccessScreen(false, "", packageSubscribedText, voucherResultReason, true);
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {

                            if (getActivity() == null){
                                return;
                            }

                            sendPaymentAnalytics(AnalyticsTracker.couponsPageName, "", error.getMessage(), false);
                            progressBar14.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            onRedeemed((RedeemStatus) o);
                        }
                    });
                }
            } else if (openId == R.id.cancelButton) {
                getActivity().onBackPressed();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleHost.setTitle(appResources.getString(R.string.voucher));
    }

    /**
     * Blank texts get defaults: no transaction id becomes "", a blank first message becomes the
     * payment_success string and a blank second message becomes ""; non-blank messages are
     * trimmed.
     */
    private void openSuccessScreen(boolean isTransactionStatus, String transactionId, String message1, String message2, boolean paymentSuccess) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PAYMENT_SUCCESS", paymentSuccess);
        bundle.putString(AppUtils.navFrom, paymentSource);
        if (transactionId.trim().length() > 0) {
            bundle.putString("PAYMENT_TRANSACTION_ID", transactionId);
        } else {
            bundle.putString("PAYMENT_TRANSACTION_ID", "");
        }
        if (message1.trim().length() > 0) {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE1", message1.trim());
        } else {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE1", getResources().getString(R.string.payment_success));
        }

        if (message2.trim().length() > 0) {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE2", message2.trim());
        } else {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE2", "");
        }

        PaymentSuccessFragment paymentSuccessFragment = new PaymentSuccessFragment();
        paymentSuccessFragment.setArguments(bundle);

        // Only the transaction-status path adds a back stack entry, so Back returns here;
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state.
        if (isTransactionStatus) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, paymentSuccessFragment, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, paymentSuccessFragment, "paymentSuccess").commitAllowingStateLoss();
        }

    }

    /**
     * Builds the analytics attributes: blank or null names and reasons are left out, and result
     * maps to the success or failure value. A NullPointerException anywhere in it is caught, so
     * analytics cannot break the redeem flow.
     */
    private void sendPaymentAnalytics(String pageName, String packageName, String reason, Boolean result) {
        try {
            HashMap<String, String> dataMap = new HashMap<String, String>();

            if (packageName != null) {
                if (packageName.trim().length() > 0) {
                    dataMap.put(AnalyticsTracker.packageNameKey, packageName);
                }
            }
            // Logged even when packageName is null or blank.
            Logger2.log("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packageName);

            if (reason != null) {
                if (reason.trim().length() > 0) {
                    dataMap.put(AnalyticsTracker.reasonName, reason);
                }
            }

            if (result != null) {
                dataMap.put(AnalyticsTracker.paymentStatusKey, result ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);
            }

            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null, null, pageName, AnalyticsTracker.notAvailableValue, dataMap);
        } catch (NullPointerException ne) {
        }
    }
}
