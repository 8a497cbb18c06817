/*
 * Lets the user choose one of their saved payment cards and resubmit its details to update it.
 * Cards are fetched from the payment manager when the fragment's activity is ready, stored in the
 * shared cards list and shown through CardListAdapter. Pressing a card's update button records
 * selectedIndex and gateway and switches from the list to the entry form. The continue button
 * validates the form, builds a JSON request whose fields depend on gateway and sends it. On
 * success the stored card's partial number is refreshed and the screen returns to the list; the
 * edit button returns to the list without sending anything.
 */
package com.evberen.ott.fragments.payment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.payments.CCDetails;
import com.evberen.ottsdk.model.payments.CCInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls setProgressVisible and showRetryState from its base class for the spinner and the retry
 * screen. Two modes are toggled by visibility: list mode (cardList and billingInfoLayout) and form
 * mode (selectedCardLayout and paymentLayout).
 */
public class UpdateCardFragment extends ErrorPageFragment {
    private Resources resources;
    private TitleHost host;
    private TextView selectedCardText, cardNameErrorText, cardNumberErrorText, expiryDateErrorText, cvvErrorText, addressErrorText, zipcodeErrorText, addressLabel, zipcodeLabel, privacyPolicyText;
    AppCompatEditText nameEditText, cardNumberEditText, expiryDateEditText, cvvEditText, zipcodeEditText, addressEditText;
    private RecyclerView cardList;

    private Activity activity;
    private LinearLayout paymentLayout, billingInfoLayout;
    /**
     * Raw list that holds CCDetails, shared by the adapter and the update flow. It is cleared and
     * refilled in place, so the adapter always reads the current contents.
     */
    private List cards = new ArrayList();
    private RelativeLayout selectedCardLayout;
    private AppCompatButton editButton;
    final Handler handler = new Handler();
    /**
     * gateway is the selected card's gateway and selects which request fields are sent. It is
     * empty while no card is selected. emptyText is the value written to the card error labels
     * when inputs are cleared.
     */
    private String gateway = "", emptyText = "";
    /**
     * -1 means no card is selected; enterCardSelection sets it and showCardList resets it.
     */
    private int selectedIndex = -1;
    private AppCompatButton continueButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCards();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
        // The hosting activity must implement TitleHost, or this cast throws ClassCastException.
        host = ((TitleHost) context);
        activity = getActivity();
        host.setTitle(getActivity().getResources().getString(R.string.billing_info));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_card, container, false);

        bindViews(rootView);

        selectedCardLayout = rootView.findViewById(R.id.selectedcard_layout);
        billingInfoLayout = rootView.findViewById(R.id.billinginfo_layout);
        cardList = rootView.findViewById(R.id.billing_info);
        paymentLayout = rootView.findViewById(R.id.paymentLayout);
        editButton = rootView.findViewById(R.id.edit_button);
        selectedCardText = rootView.findViewById(R.id.selectedcard);
        nameEditText = rootView.findViewById(R.id.nameOnYourCardEditText);
        cardNumberEditText = rootView.findViewById(R.id.cardNumberEditText);
        expiryDateEditText = rootView.findViewById(R.id.cardExpiryDate);
        cvvEditText = rootView.findViewById(R.id.cvvEditText);
        zipcodeEditText = rootView.findViewById(R.id.zipcodeEditText);
        addressEditText = rootView.findViewById(R.id.addressEditText);
        zipcodeLabel = rootView.findViewById(R.id.zipcodeText);
        addressLabel = rootView.findViewById(R.id.addressText);
        zipcodeErrorText = rootView.findViewById(R.id.zipcodeErrorText);
        addressErrorText = rootView.findViewById(R.id.addressErrorText);
        cardNameErrorText = rootView.findViewById(R.id.cardnameErrorText);
        cardNumberErrorText = rootView.findViewById(R.id.cardNumberErrorText);
        expiryDateErrorText = rootView.findViewById(R.id.cardExpiryDateErrorText);
        privacyPolicyText = rootView.findViewById(R.id.privacyPolicyTV);
        cvvErrorText = rootView.findViewById(R.id.cardCVVErrorText);
        continueButton = rootView.findViewById(R.id.continueButton);
        // The continue button and the privacy-policy text share one listener, which branches on
        // the view id.
        continueButton.setOnClickListener(actionClickListener);
        privacyPolicyText.setOnClickListener(actionClickListener);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves form mode and shows the list again. selectedIndex and gateway keep their
                // values until another card is picked or an update succeeds.
                if (paymentLayout != null && paymentLayout.getVisibility() == View.VISIBLE) {
                    paymentLayout.setVisibility(View.GONE);
                    if (selectedCardLayout != null) {
                        selectedCardLayout.setVisibility(View.GONE);
                    }
                }

                if (cardList != null) {
                    cardList.setVisibility(View.VISIBLE);
                    if (billingInfoLayout != null) {
                        billingInfoLayout.setVisibility(View.VISIBLE);
                    }
                }
                clearInputs();
            }
        });
        cardList.setNestedScrollingEnabled(false);
        CardListAdapter billingInfoAdapter = new CardListAdapter(activity);
        cardList.setAdapter(billingInfoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        cardList.setHasFixedSize(true);
        cardList.setLayoutManager(layoutManager);
        // The screen starts in list mode; the form appears only after a card's update button is
        // pressed.
        cardList.setVisibility(View.VISIBLE);
        billingInfoLayout.setVisibility(View.VISIBLE);
        selectedCardLayout.setVisibility(View.GONE);
        paymentLayout.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setTitle("" + getActivity().getResources().getString(R.string.billing_info));
    }

    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.continueButton:
                    if (getActivity() != null) {
                        if (getActivity() instanceof LoadScreenActivity) {
                            ((LoadScreenActivity) getActivity()).hideKeyBoard();
                        }
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).hideKeyBoard();
                        }
                    }
                    // Hides every error label first so errors from an earlier press disappear. The
                    // else-if chain below then shows an error for only the first failing field.
                    cardNameErrorText.setVisibility(View.INVISIBLE);
                    cardNumberErrorText.setVisibility(View.INVISIBLE);
                    expiryDateErrorText.setVisibility(View.INVISIBLE);
                    cvvErrorText.setVisibility(View.INVISIBLE);
                    zipcodeErrorText.setVisibility(View.INVISIBLE);
                    addressErrorText.setVisibility(View.INVISIBLE);
                    String expiryDate = expiryDateEditText.getText().toString();
                    if (nameEditText.getText().length() == 0) {
                        cardNameErrorText.setVisibility(View.VISIBLE);
                        cardNameErrorText.setText(resources.getString(R.string.error_card_name));
                    } else if (cardNumberEditText.getText().length() == 0) {
                        cardNumberErrorText.setVisibility(View.VISIBLE);
                        cardNumberErrorText.setText(resources.getString(R.string.error_card_number));
                    } else if (expiryDateEditText.getText().length() < 6) {
                        expiryDateErrorText.setVisibility(View.VISIBLE);
                        expiryDateErrorText.setText(resources.getString(R.string.error_card_expiry_date));
                    } else {
                        // Expiry is entered as YYYYMM; a dash is inserted to parse it as yyyy-MM
                        StringBuilder res = new StringBuilder(expiryDate);
                        // For example "202512" becomes "2025-12". This formatted value is also
                        // what the request sends as expiration_date.
                        res.insert(4, '-');
                        String formattedDate = res.toString();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                        // Strict parsing rejects out-of-range months, for example "202513".
                        // Non-numeric input such as "20ab12" also fails and is caught below.
                        simpleDateFormat.setLenient(false);
                        try {
                            Date date = simpleDateFormat.parse(formattedDate);
                            // The parsed date is midnight on the first day of the given month, and
                            // it is compared with the current time.
                            if(date.before(new Date())) {
                                expiryDateErrorText.setVisibility(View.VISIBLE);
                                expiryDateErrorText.setText(resources.getString(R.string.error_card_expiry_date));
                                return;
                            }
                        } catch (ParseException e) {
                            expiryDateErrorText.setVisibility(View.VISIBLE);
                            expiryDateErrorText.setText(resources.getString(R.string.error_card_expiry_date));
                            return;
                        }
                        if (cvvEditText.getText().length() == 0) {
                            cvvErrorText.setVisibility(View.VISIBLE);
                            cvvErrorText.setText(resources.getString(R.string.error_card_cvv));
                        } else if (addressEditText.getText().length() == 0) {
                            addressErrorText.setVisibility(View.VISIBLE);
                            addressErrorText.setText(resources.getString(R.string.enter_your_address));
                        } else if (gateway != null && !gateway.equalsIgnoreCase(AppUtils.iveri) && zipcodeEditText.getText().length() == 0) {
                            zipcodeErrorText.setVisibility(View.VISIBLE);
                            zipcodeErrorText.setText(resources.getString(R.string.enter_your_zipcode));
                        } else if (cardNumberEditText.getText().length() != 0 && expiryDateEditText.getText().length() != 0 && cvvEditText.getText().length() != 0) {
                            Long.parseLong(cardNumberEditText.getText().toString());
                            Integer.parseInt(expiryDateEditText.getText().toString());
                            Integer.parseInt(cvvEditText.getText().toString());
                            // The spinner stays visible until one of the payment callbacks below
                            // hides it.
                            setProgressVisible(true);
                            JSONObject params = new JSONObject();
                            try {
                                // selectedIndex must point at a card in the list. It was set by
                                // enterCardSelection when the card's update button was pressed.
                                params.put("payment_profile_info_id", "" + ((CCDetails) cards.get(selectedIndex)).getPaymentProfileInfoId());
                                params.put("gateway", gateway);
                                params.put("cvv", cvvEditText.getText());
                                params.put("card_number", cardNumberEditText.getText());
                                params.put("expiration_date", formattedDate);
                                params.put("address", addressEditText.getText());
                                params.put("first_name", nameEditText.getText());
                                params.put("last_name", nameEditText.getText());
                                SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
                                PreferenceManager prefManager = sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext());

                                // Gateways other than braintree and authorize get the address as
                                // line1, a card brand worked out from the number, and the
                                // IP-derived region as state when it is known. Iveri also gets a
                                // 3dsecure transaction type, and paypal gets postal_code.
                                if(!gateway.equalsIgnoreCase(AppUtils.braintree) && !gateway.equalsIgnoreCase(AppUtils.authorize)) {
                                    if (prefManager.getIpInfo() != null && prefManager.getIpInfo().getRegion() != null && !prefManager.getIpInfo().getRegion().isEmpty()) {
                                        params.put("state", prefManager.getIpInfo().getRegion());
                                    }
                                    params.put("line1", addressEditText.getText());
                                    params.put("card_type", DownloadUtils.getCardBrand(cardNumberEditText.getText().toString()));
                                    if (gateway.equalsIgnoreCase(AppUtils.iveri)) {
                                        params.put("transaction_type", "3dsecure");
                                    }

                                    if (gateway.equalsIgnoreCase(AppUtils.paypal)) {
                                        params.put("postal_code", zipcodeEditText.getText());
                                    }
                                }
                                // Braintree and authorize take the zip code under zip_code
                                // instead.
                                if(gateway.equalsIgnoreCase(AppUtils.braintree) || gateway.equalsIgnoreCase(AppUtils.authorize)) {
                                    params.put("zip_code", zipcodeEditText.getText());
                                }

                                // Country and city come from the stored IP information and are
                                // added only when present and non-empty, whatever the gateway.
                                if (prefManager.getIpInfo() != null && prefManager.getIpInfo().getCountryCode() != null && !prefManager.getIpInfo().getCountryCode().isEmpty()) {
                                    params.put("country", prefManager.getIpInfo().getCountryCode());
                                }
                                if (prefManager.getIpInfo() != null && prefManager.getIpInfo().getCity() != null && !prefManager.getIpInfo().getCity().isEmpty()) {
                                    params.put("city", prefManager.getIpInfo().getCity());
                                }
                                sdkAccessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().updateCCDetailsEnc(params, new PaymentManager.PaymentCallback<CCInfo>() {
                                    // Clears the form and, when data is returned, writes its
                                    // partial number into the selected card and returns to list
                                    // mode. The success toast is shown only while the activity is
                                    // still alive.
                                    public void handleCardInfo(CCInfo data) {
                                        setProgressVisible(false);
                                        clearInputs();
                                        if (data != null) {
                                            showCardList(data);
                                        }
                                        if (activity != null && !activity.isFinishing()) {
                                            Toast.makeText(activity, activity.getResources().getString(R.string.update_card_success), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Error error) {
                                        setProgressVisible(false);
                                        // Shows the error message from the server. The form keeps
                                        // its inputs, so the user can correct them and press
                                        // continue again.
                                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onSuccess(CCInfo data) {
                                        handleCardInfo(data);
                                    }
                                });
                            } catch (JSONException e) {
                            }

                        }
                    }
                    break;
                case R.id.privacyPolicyTV:
                    NavigationUtils.openWebView(getActivity(), AppUtils.navPrivacyTerms, null);
            }
        }
    };

    private void loadCards() {
        setProgressVisible(true);
        // Fetches the saved cards. A success with null or empty data is handled like a failure and
        // shows the retry state.
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getCCDetails(new PaymentManager.PaymentCallback<List<CCDetails>>() {
            public void handleCardList(List<CCDetails> data) {
                setProgressVisible(false);
                // The contents of cards are replaced rather than appended, so a repeated load
                // leaves no duplicate rows.
                if (data != null && data.size() != 0) {
                    if (cards != null) {
                        cards.clear();
                    }
                    if (cards == null) {
                        cards = new ArrayList();
                    }
                    cards.addAll(data);
                    cardList.getAdapter().notifyDataSetChanged();
                } else {
                    // With no cards the list stays empty and the retry state explains that billing
                    // information is unavailable.
                    showRetryState(true, resources.getString(R.string.billing_info_not_available), "", null);
                }
            }

            @Override
            public void onFailure(Error error) {
                // Hides both layouts so only the retry state and the error message remain.
                setProgressVisible(false);
                if (selectedCardLayout != null) {
                    selectedCardLayout.setVisibility(View.GONE);
                }
                if (billingInfoLayout != null) {
                    billingInfoLayout.setVisibility(View.GONE);
                }
                showRetryState(true, error.getMessage(), "", null);
            }

            @Override
            public void onSuccess(List<CCDetails> data) {
                handleCardList(data);
            }
        });
    }

    /**
     * Empties every input and error text but leaves the error labels' visibility unchanged.
     */
    private void clearInputs() {
        nameEditText.setText("");
        cardNumberEditText.setText("");
        expiryDateEditText.setText("");
        cvvEditText.setText("");
        zipcodeEditText.setText("");
        addressEditText.setText("");
        zipcodeErrorText.setText("");
        addressErrorText.setText("");
        cardNameErrorText.setText(emptyText);
        cardNumberErrorText.setText(emptyText);
        expiryDateErrorText.setText(emptyText);
        cvvErrorText.setText(emptyText);
    }

    /**
     * Needs selectedIndex to still hold the card being updated, because it writes the returned
     * partial number into that entry before resetting the selection.
     */
    private void showCardList(CCInfo data) {
        if (cards != null) {
            ((CCDetails) cards.get(selectedIndex)).setPartialCreditCard(data.getPartialCardNumber());
            if (cardList != null) {
                cardList.setVisibility(View.VISIBLE);
            }
            if (billingInfoLayout != null) {
                billingInfoLayout.setVisibility(View.VISIBLE);
            }
            if (selectedCardLayout != null) {
                selectedCardLayout.setVisibility(View.GONE);
            }
            if (paymentLayout != null) {
                paymentLayout.setVisibility(View.GONE);
            }
            // Clears the selection so the form no longer refers to a card, then redraws the list
            // with the new partial number.
            gateway = "";
            selectedIndex = -1;
            cardList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Switches to form mode for the card at position and remembers it for the update request.
     */
    private void enterCardSelection(int position) {

        if (cardList != null) {
            cardList.setVisibility(View.GONE);
        }
        if (billingInfoLayout != null) {
            billingInfoLayout.setVisibility(View.GONE);
        }
        if (selectedCardLayout != null) {
            selectedCardLayout.setVisibility(View.VISIBLE);
        }
        if (paymentLayout != null) {
            paymentLayout.setVisibility(View.VISIBLE);
        }
        // selectedIndex is stored even when position is out of range. Gateway and the card label
        // are updated only for a valid position.
        selectedIndex = position;
        if (position > -1 && position < cards.size()) {
            selectedCardText.setText(((CCDetails) cards.get(position)).getPartialCreditCard());
            gateway = ((CCDetails) cards.get(position)).getGateway();
            expiryDateEditText.setHint("YYYYMM");
            InputFilter[] fArray = new InputFilter[1];
            // Limits expiry input to 6 characters to match the YYYYMM hint and the length check on
            // continue.
            fArray[0] = new InputFilter.LengthFilter(6);
            expiryDateEditText.setFilters(fArray);
        }
    }

    /**
     * Shows one row per card in the shared cards list, with an update button only on cards marked
     * updateable.
     */
    public class CardListAdapter extends RecyclerView.Adapter {
        Context context;

        public CardListAdapter(Context context) {
            this.context = context;
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            private TextView cardText;
            private AppCompatButton updateButton;

            CardViewHolder(View view) {
                super(view);
                cardText = view.findViewById(R.id.selectedcard);
                updateButton = view.findViewById(R.id.update_button);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from((parent.getContext())).inflate(R.layout.update_card_item, parent, false);
            // Rows are not focusable themselves; clicks go to the update button.
            view.setFocusableInTouchMode(false);
            view.setFocusable(false);
            return new CardViewHolder(view);
        }

        public void bindCard(final CardViewHolder holder, final int position) {
            if (cards != null) {
                holder.cardText.setText(((CCDetails) cards.get(position)).getPartialCreditCard());
                // Visibility is set in both branches because recycled rows keep the state of the
                // card they showed before.
                if (((CCDetails) cards.get(position)).getIsUpdateable()) {
                    holder.updateButton.setVisibility(View.VISIBLE);
                    holder.updateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when the row was bound to pick the card.
                            enterCardSelection(position);
                        }
                    });
                } else {
                    holder.updateButton.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCard((CardViewHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return cards == null ? 0 : cards.size();
        }
    }
}
