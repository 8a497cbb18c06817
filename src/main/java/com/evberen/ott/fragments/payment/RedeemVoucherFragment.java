/*
 * Shows a voucher entry form, sends the typed code to the SDK payment manager's redeem call, and
 * on success replaces itself with a success screen built from the first activated package.
 * onAttach reads the title host and the navigation source and closes any open auth dialog.
 * onCreateView binds the views and wires the apply listener and the text watcher. Both SDK
 * callbacks return early once the fragment is detached; otherwise they hide the progress bar, show
 * a toast and log an analytics event through trackPaymentEvent.
 */
package com.evberen.ott.fragments.payment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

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
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.RedeemStatus;

import app.callbacks.TitleHost;

import analytics2.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class RedeemVoucherFragment extends ErrorPageFragment {

    private FrameLayout revCornersFrame;
    private LinearLayout redeemLayout;
    private EditText voucherInput;
    private TextView redeemLayoutText;
    private TextView errorText;
    private AppCompatButton applyButton;
    private ProgressBar progressBar16;
    /**
     * Set from the attached context in onAttach and used in onResume for the screen title.
     */
    TitleHost titleHost;
    /**
     * Navigation source read from the arguments: empty when the key is absent, and left null when
     * there are no arguments at all.
     */
    private String sourceTag;
    private Bundle arguments;
    private Resources resources;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
        // The cast throws ClassCastException if the host does not implement TitleHost.
        titleHost = (TitleHost) context;

        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(AppUtils.navFrom)) {
                sourceTag = arguments.getString(AppUtils.navFrom);
            } else {
                sourceTag = "";
            }
        }

        // Dismisses any auth dialog still held by the static instance, then clears that reference
        // even when it was already null.
        if (AuthFragment.instance != null)
            AuthFragment.instance.dismissSafely(true);
        AuthFragment.instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redeem_voucher_fragment, null);
        revCornersFrame = (FrameLayout) view.findViewById(R.id.revcorners);
        redeemLayout = (LinearLayout) view.findViewById(R.id.redeemlayout);
        redeemLayoutText = (TextView) view.findViewById(R.id.redeemlayoutTV);
        voucherInput = (EditText) view.findViewById(R.id.voucher_edit_text);
        errorText = (TextView) view.findViewById(R.id.error);
        applyButton = (AppCompatButton) view.findViewById(R.id.applyButton);
        progressBar16 = (ProgressBar) view.findViewById(R.id.progress_bar);
        applyButton.setOnClickListener(applyClickListener);

        voucherInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty change undoes the error state set by the apply listener.
                // Clearing the field does not bring the error back until Apply is pressed again.
                if (s.length()>0){
                    errorText.setVisibility(View.GONE);
                    voucherInput.setBackground(resources.getDrawable(R.drawable.button_border));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleHost.setTitle("Redeem Voucher");
    }

    View.OnClickListener applyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The host is cast to LoadScreenActivity to hide the keyboard, so this listener
            // assumes that activity hosts the fragment.
            if (getActivity() != null)
                ((LoadScreenActivity) getActivity()).hideKeyBoard();
            int i = v.getId();
            if (i == R.id.applyButton) {
                // An empty field sends no request and shows the error text with a red border
                // instead. Whitespace-only input counts as non-empty and is sent as typed.
                if (voucherInput.getText().length() == 0) {
                    errorText.setVisibility(View.VISIBLE);
                    voucherInput.setBackground(resources.getDrawable(R.drawable.button_red_border));
                } else {
                    String voucherCode = voucherInput.getText().toString();
                    progressBar16.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        ((LoadScreenActivity) getActivity()).hideKeyBoard();
                    // The raw code is sent with null as the second argument. The progress bar
                    // stays visible until one of the callbacks hides it.
                    SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().redeemVoucher(voucherCode, null, new PaymentManager.PaymentCallback<RedeemStatus>() {
                        @Override
                        public void onSuccess(RedeemStatus redeemStatus) {
                            // Returns without touching any view once the fragment is no longer
                            // attached.
                            if (getActivity() == null)
                                return;
                            progressBar16.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity(), "" + redeemStatus.getMessage(), Toast.LENGTH_LONG).show();
                            // The pattern gives a two-digit day, a short English month and a
                            // four-digit year, fixed to English whatever the device locale. The
                            // start date is the current time.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                            String startDate = dateFormat.format(new Date());
                            // Only the first redeemed package of the first activated package is
                            // read. Date treats its effective-to Long as milliseconds since the
                            // epoch.
                            Long valueEffectiveTo = redeemStatus.getActivatedPackages().get(0).getRedeemedPackages().get(0).getActivationDuration().getEffectiveTo();
                            String endDate = dateFormat.format(new Date(valueEffectiveTo));

                            // Name and message default to empty strings so that the later trim
                            // calls receive non-null values.
                            String packageName = "";
                            if (redeemStatus.getActivatedPackages().get(0).getRedeemMasterPack().getName() != null) {
                                packageName = redeemStatus.getActivatedPackages().get(0).getRedeemMasterPack().getName();
                            }
                            String statusMessage = "";
                            if (redeemStatus.getMessage() != null) {
                                statusMessage = redeemStatus.getMessage();
                            }

                            trackPaymentEvent(AnalyticsTracker.couponsPageName, packageName, statusMessage, true);

                            // The resource string is filled by position with the package name, the
                            // start date and the end date.
                            String messageStr = String.format(getActivity().getResources().getString(R.string.redeem_subscribed_pack), packageName, startDate, endDate);

                            // Passes no transaction id and adds no back-stack entry. The formatted
                            // subscription text becomes the third message on the success screen.
                            showPaymentSuccess(false, "", packageName, statusMessage, messageStr, true);

                        }

                        @Override
                        public void onFailure(Error error) {
                            if (getActivity() == null)
                                return;
                            // With an empty package name, the analytics map holds only the reason
                            // (when it is not blank) and the failure status.
                            trackPaymentEvent(AnalyticsTracker.couponsPageName, "", error.getMessage(), false);
                            progressBar16.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else if (i == R.id.cancelButton) {
                getActivity().onBackPressed();
            }

        }
    };

    /**
     * Builds the arguments for PaymentSuccessFragment and swaps it into R.id.redeemfragment. A
     * blank package name falls back to the generic payment_success text, while a blank id and a
     * blank error message become empty strings. transcationId, packageName and errorMessage are
     * trimmed, so they must not be null; failureMessage is stored as given. Only a true
     * isClearBackStack adds the transaction to the back stack under "paymentSuccess".
     */
    private void showPaymentSuccess(boolean isClearBackStack, String transcationId, String packageName, String errorMessage, String failureMessage, boolean isPaymentSuccess) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PAYMENT_SUCCESS", isPaymentSuccess);
        bundle.putString(AppUtils.navFrom, "");

        if (transcationId.trim().length() <= 0) {
            bundle.putString("PAYMENT_TRANSACTION_ID", "");
        } else {
            bundle.putString("PAYMENT_TRANSACTION_ID", transcationId);
        }

        if (packageName.trim().length() <= 0) {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE1", getResources().getString(R.string.payment_success));
        } else {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE1", packageName.trim());
        }

        if (errorMessage.trim().length() <= 0) {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE2", "");
        } else {
            bundle.putString("PAYMENT_SUCCESS_MESSAGE2", errorMessage.trim());
        }

        bundle.putString("PAYMENT_SUCCESS_MESSAGE3", failureMessage);
        Fragment paymentSuccessFragment = new PaymentSuccessFragment();
        paymentSuccessFragment.setArguments(bundle);

        if (isClearBackStack) {
            // commitAllowingStateLoss lets the replacement run even after the activity has saved
            // its state.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.redeemfragment, paymentSuccessFragment, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.redeemfragment, paymentSuccessFragment, "paymentSuccess").commitAllowingStateLoss();
        }
    }

    /**
     * Logs a PAYMENTS event with only the attributes that are present. For example, a failure with
     * reason text and a blank package gives a map holding just the reason and the failure value,
     * and a null isSuccess leaves out the status entirely. A NullPointerException thrown while
     * building or logging the event is caught and discarded, so the caller goes on.
     */
    private void trackPaymentEvent(String eventName, String packageName, String reason, Boolean isSuccess){
        try
        {
            HashMap attributesMap = new HashMap();
            if( packageName != null && packageName.trim().length() > 0) {
                attributesMap.put(AnalyticsTracker.packageNameKey, packageName);
            }

            // The raw package name is logged even when it is blank or null.
            Logger2.log("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packageName);

            if( (reason != null && reason.trim().length() > 0)) {
                attributesMap.put(AnalyticsTracker.reasonName, reason);
            }

            if (isSuccess != null) {
                attributesMap.put(AnalyticsTracker.paymentStatusKey, isSuccess ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);
            }
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS,
                    null, null, null,
                    eventName, AnalyticsTracker.notAvailableValue, attributesMap);

        } catch (NullPointerException e) {

        }


    }

}
