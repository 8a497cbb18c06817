/*
 * Shows an order summary for one selected package and lets the user apply a coupon to it before
 * choosing a payment gateway. onCreateView reads the purchase details from the fragment arguments,
 * fills the summary views and wires one shared click listener to the coupon prompt, apply and
 * cancel views. Applying sends the package list and the trimmed code to the SDK payment manager;
 * on success it shows the discount and new total and replaces currentAmount with the pay amount,
 * which the proceed button passes on. Cancel restores currentAmount from originalAmount, and
 * onResume sets the title through the TitleHost kept in onAttach.
 */
package com.evberen.ott.fragments.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.AppliedCoupon;

import app.callbacks.TitleHost;

import java.util.ArrayList;
import java.util.List;

public class CouponCodeFragment extends ErrorPageFragment {

    private TextView couponPromptView, applyCouponView, couponStatusText;
    private EditText couponCodeInput;
    private ImageView cancelCouponIcon;

    private LinearLayout couponLayout;
    private RelativeLayout couponInputContainer;
    private TextView packageNameText, packageDataText, packagePricingText, totalAmountText, couponPricingText, selectedPackLabel;
    private AppCompatButton proceedButton;
    Object packageParcel;
    /**
     * originalAmount keeps the amount read from the arguments, so cancelling a coupon can put the
     * total back.
     */
    String planCode, currencySymbol, packageName, packageData, originalAmount;
    /**
     * currentAmount starts as the argument amount and becomes the coupon's pay amount once one is
     * applied; it is what the proceed button sends on.
     */
    private String packageId, currentAmount, currencyCode;

    RelativeLayout.LayoutParams couponInputParams;
    private List packageParcels = new ArrayList();
    private List packageIds = new ArrayList();
    private String packName = "";
    private String secondaryLabel = "";
    /**
     * fromTab starts null and is set in onCreateView; freeTrial stays false unless the free-trial
     * key is present in the arguments.
     */
    private Boolean fromTab, freeTrial = false;

    private TitleHost titleHost;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TitleHost, or this cast throws ClassCastException
        // during attach.
        titleHost = (TitleHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon_code, container, false);

        couponPromptView = (TextView) view.findViewById(R.id.textView);
        applyCouponView = (TextView) view.findViewById(R.id.coupon_apply);
        couponCodeInput = (EditText) view.findViewById(R.id.coupon_code);
        couponStatusText = (TextView) view.findViewById(R.id.subtitle_coupon_code);
        // The cancel icon's id comes from a library resource class, and the click listener
        // compares against that same id.
        cancelCouponIcon = (ImageView) view.findViewById(com.razorpay.R.id.cancel_action);
        couponInputContainer = (RelativeLayout) view.findViewById(R.id.relative_layout);

        couponPromptView.setOnClickListener(couponClickListener);
        applyCouponView.setOnClickListener(couponClickListener);
        cancelCouponIcon.setOnClickListener(couponClickListener);

        packageNameText = (TextView) view.findViewById(R.id.package_name);
        packageDataText = (TextView) view.findViewById(R.id.package_data);
        packagePricingText = (TextView) view.findViewById(R.id.package_pricing);
        totalAmountText = (TextView) view.findViewById(R.id.total_amount);
        couponLayout = (LinearLayout) view.findViewById(R.id.coupon);
        couponPricingText = (TextView) view.findViewById(R.id.coupon_pricing);
        selectedPackLabel = (TextView) view.findViewById(R.id.selectedPackText);

        // The arguments and the package list are required here. A null list makes addAll throw
        // NullPointerException. The lists are emptied first, since a view re-created from the
        // back stack runs this again on the same instance.
        packageParcels.clear();
        packageParcels.addAll(getArguments().getParcelableArrayList(AppUtils.packageParcels));
        packageId = getArguments().getString(AppUtils.purchaseIds);
        packageName = getArguments().getString(AppUtils.purchasedPackages);
        packageParcel = getArguments().getParcelable(AppUtils.purchaseItem);
        currentAmount = getArguments().getString(AppUtils.purchaseValue);
        // A copy taken before any coupon changes currentAmount; the cancel branch restores from
        // it.
        originalAmount = currentAmount;
        planCode = getArguments().getString(AppUtils.purchasePackType);
        currencySymbol = getArguments().getString(AppUtils.currencySymbol);
        packageData = getArguments().getString("ChannelsMovies");
        currencyCode = getArguments().getString("Currency");
        // getBoolean returns false when the key is absent.
        fromTab = getArguments().getBoolean("FromTab");

        // Each optional key is read only when present, so packName and secondaryLabel stay "" and
        // freeTrial stays false otherwise.
        if (getArguments().containsKey(AppUtils.purchaseFreeTrial))
            freeTrial = getArguments().getBoolean(AppUtils.purchaseFreeTrial);

        if (getArguments().containsKey(AppUtils.purchaseFreeTrialText))
            packName = getArguments().getString(AppUtils.purchaseFreeTrialText);

        if (getArguments().containsKey(AppUtils.purchaseFreeTrialExpiry))
            secondaryLabel = getArguments().getString(AppUtils.purchaseFreeTrialExpiry);

        packageDataText.setText(packageData);
        packageIds.clear();
        // packageId must be a decimal number; a null or non-numeric id makes parseLong throw
        // NumberFormatException.
        packageIds.add(Long.parseLong(packageId));
        packageNameText.setText(packageName);
        // Price reads as code, space, symbol and amount, e.g. "USD", "$" and "9.99" give "USD
        // $9.99"; the total starts equal to it.
        packagePricingText.setText(currencyCode + " " + currencySymbol + currentAmount);
        totalAmountText.setText(currencyCode + " " + currencySymbol + currentAmount);

        proceedButton = view.findViewById(R.id.action_proceed);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentAmount is read at click time, so a coupon applied earlier changes the
                // amount handed to the gateway screen.
                NavigationUtils.showPaymentGateways(
                        getActivity(),
                        packageParcels,
                        packageId,
                        currentAmount,
                        packageName,
                        packageParcel,
                        planCode, currencySymbol,
                        fromTab,
                        freeTrial,
                        packName,
                        secondaryLabel);
            }
        });

        // The apply view shows only while the trimmed text is non-empty, and the cancel icon is
        // hidden while typing; it appears only after apply is tapped. beforeTextChanged sees the
        // text before the edit, so the final state comes from the two later callbacks.
        couponCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().trim().length() == 0) {
                    applyCouponView.setVisibility(View.GONE);
                    cancelCouponIcon.setVisibility(View.GONE);
                } else {
                    applyCouponView.setVisibility(View.VISIBLE);
                    cancelCouponIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().trim().length() == 0) {
                    applyCouponView.setVisibility(View.GONE);
                    cancelCouponIcon.setVisibility(View.GONE);
                } else {
                    applyCouponView.setVisibility(View.VISIBLE);
                    cancelCouponIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    applyCouponView.setVisibility(View.GONE);
                    cancelCouponIcon.setVisibility(View.GONE);
                } else {
                    applyCouponView.setVisibility(View.VISIBLE);
                    cancelCouponIcon.setVisibility(View.GONE);
                }
            }
        });

        // For a free trial the label is formatted with packName and the button gets the free-trial
        // text instead of the proceed text.
        if (freeTrial) {
            selectedPackLabel.setText(String.format(getActivity().getResources().getString(R.string.selected_pack_text_in_coupon), packName));
            selectedPackLabel.setVisibility(View.VISIBLE);
            proceedButton.setText(getActivity().getResources().getString(R.string.btn_freetrial));
        } else {
            selectedPackLabel.setVisibility(View.GONE);
            proceedButton.setText(getActivity().getResources().getString(R.string.btn_proceed));
        }

        return view;
    }

    /**
     * One listener serves the prompt, apply and cancel views and branches on the clicked view's
     * id.
     */
    View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int _id = v.getId();

            if (_id == R.id.textView) {
                // Tapping the prompt swaps it for the input field and focuses it.
                couponPromptView.setVisibility(View.GONE);
                couponCodeInput.setVisibility(View.VISIBLE);
                couponCodeInput.requestFocus();

            } else if (_id == R.id.coupon_apply) {
                // The UI switches before the response arrives: apply hides, and the status text
                // and cancel icon show.
                applyCouponView.setVisibility(View.GONE);
                couponStatusText.setVisibility(View.VISIBLE);
                couponCodeInput.clearFocus();
                cancelCouponIcon.setVisibility(View.VISIBLE);
                couponInputParams = (RelativeLayout.LayoutParams) couponCodeInput.getLayoutParams();

                // Callbacks may come after the fragment has left its activity, hence the
                // getActivity null checks, which skip all view updates in that case. onSuccess
                // casts its data to AppliedCoupon and delegates to onApplied.
                SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().applyCoupon(packageParcels, couponCodeInput.getText().toString().trim(), new PaymentManager.PaymentCallback() {
                    public void onApplied(final AppliedCoupon appliedCoupon) {
                        if (getActivity() == null)
                            return;
                        couponLayout.setVisibility(View.VISIBLE);
                        couponCodeInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.coupon_text_color));
                        couponStatusText.setTextColor(getActivity().getResources().getColor(R.color.rm_theme_color));
                        couponStatusText.setText(getActivity().getResources().getString(R.string.coupon_applied));
                        // The discount is shown with a leading minus, e.g. "-USD $2.00".
                        couponPricingText.setText("-" + currencyCode + " " + currencySymbol + appliedCoupon.getDiscountAmount());
                        totalAmountText.setText(currencyCode + " " + currencySymbol + appliedCoupon.getPayAmount());
                        // Stored so the proceed button sends the discounted amount.
                        currentAmount = appliedCoupon.getPayAmount().toString();
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (getActivity() == null)
                            return;
                        // On failure the error message shows in the error color; currentAmount and
                        // the total are left unchanged.
                        couponStatusText.setVisibility(View.VISIBLE);
                        couponStatusText.setTextColor(getActivity().getResources().getColor(R.color.errorcolor));
                        couponStatusText.setText(error.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onApplied((AppliedCoupon) data);
                    }
                });


            } else if (_id == com.razorpay.R.id.cancel_action) {
                // Clearing the text fires the watcher, which hides the apply view and cancel icon
                // again.
                couponCodeInput.getText().clear();
                couponCodeInput.requestFocus();
                couponCodeInput.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                couponStatusText.setText("");
                couponLayout.setVisibility(View.GONE);
                // Undoes the coupon's amount so proceed sends the original price again.
                currentAmount = originalAmount;
                totalAmountText.setText(currencyCode + " " + currentAmount);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume because the host's title is shared with other screens.
        titleHost.setTitle(getActivity().getResources().getString(R.string.order_summary));
    }
}
