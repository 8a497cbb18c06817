/*
 * Collects a new payment card (name, number, expiry month and year from two spinners, CVV and
 * zipcode), checks each field in a fixed order when the add button is clicked, and sends the card
 * as JSON through the SDK payment manager. The spinner listeners write the chosen month and year
 * into two string fields that the click handler later reads. The host activity is cast to
 * TitleHost on attach, to LoadScreenActivity for hiding the keyboard, and to AppCompatActivity on
 * resume. A submission disables the add button until the SDK callback either re-enables it on
 * failure or navigates back on success.
 */
package com.evberen.ott.fragments.payment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.utils.MultipleMessagesResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewCardFragment extends Fragment {
    private TitleHost titleHost;
    private View rootView;
    private Resources resources;
    private OttSDK ottSdk;
    AppCompatEditText nameEditText;
    AppCompatEditText cardNumberEditText;
    AppCompatEditText cvvEditText;
    AppCompatEditText zipcodeEditText;
    private TextView nameErrorText;
    private TextView cardNumberErrorText;
    private TextView expiryDateErrorText;
    private TextView cvvErrorText;
    private TextView zipcodeErrorText;
    private TextView expiryYearErrorText;
    private TextView expiryMonthSupportText;
    private TextView expiryYearSupportText;
    private ProgressBar progressBar;
    private AppCompatButton addCardButton;
    private AppCompatButton cancelButton;
    private Spinner expiryMonthSpinner;
    private Spinner expiryYearSpinner;
    /**
     * Holds the month spinner's current item, either "01" to "12" or the placeholder "Expiry
     * Month"; the click handler tells them apart by length, so month items must stay two
     * characters long.
     */
    private String selectedMonth = "";
    /**
     * Holds the year spinner's current item, either a four-digit year or the placeholder "Expiry
     * Year"; the click handler rejects anything longer than four characters.
     */
    private String selectedYear = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        resources = context.getResources();
        // Built from the application context, not the attach context, so the SDK instance does not
        // depend on this fragment's host.
        ottSdk = SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext());
        // The host must implement TitleHost or this cast throws ClassCastException; onResume
        // relies on the stored reference to set the title.
        titleHost = (TitleHost) context;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_new_card, container, false);

        progressBar = rootView.findViewById(R.id.progressBar);
        nameEditText = rootView.findViewById(R.id.nameOnYourCardEditText);
        cardNumberEditText = rootView.findViewById(R.id.cardNumberEditText);
        expiryMonthSpinner = rootView.findViewById(R.id.cardExpiryMonthSpinner);
        cvvEditText = rootView.findViewById(R.id.cvvEditText);
        expiryYearSpinner = rootView.findViewById(R.id.cardExpiryYearSpinner);
        expiryMonthSupportText = rootView.findViewById(R.id.cardExpiryMonthSupportText);
        expiryYearSupportText = rootView.findViewById(R.id.cardExpiryYearSupportText);
        zipcodeEditText = rootView.findViewById(R.id.zipcodeEditText);
        nameErrorText = rootView.findViewById(R.id.cardnameErrorText);
        cardNumberErrorText = rootView.findViewById(R.id.cardNumberErrorText);
        expiryDateErrorText = rootView.findViewById(R.id.cardExpiryDateErrorText);
        expiryYearErrorText = rootView.findViewById(R.id.cardExpiryYearErrorText);
        zipcodeErrorText = rootView.findViewById(R.id.zipcodeErrorText);
        cvvErrorText = rootView.findViewById(R.id.cardCVVErrorText);
        addCardButton = rootView.findViewById(R.id.addCard);
        cancelButton = rootView.findViewById(R.id.cancel);

        addCardButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        // Index 0 is a placeholder label, followed by the current year and the next hundred years,
        // 101 years in all; for a current year Y the list reads placeholder, Y, Y+1, ..., Y+100.
        final List<String> year = new ArrayList<>();
        year.add("Expiry Year");
        Calendar nextYear = Calendar.getInstance();
        int firstYear = nextYear.get(Calendar.YEAR);
        int lastYear = firstYear + 100;
        for (int i = firstYear; i <= lastYear; i++) {
            year.add(Integer.toString(i));
        }
        // This local variable refers to the same view as the field of the same name, because both
        // come from the same id; the adapter below captures the local one.
        Spinner expiryYearSpinner = rootView.findViewById(R.id.cardExpiryYearSpinner);
        final ArrayAdapter<String> expiryYear = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, year) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (getActivity() != null) {
                    ((LoadScreenActivity) getActivity()).hideKeyBoard(rootView);
                }
                expiryYearSpinner.requestFocus();
                expiryYearSpinner.setFocusable(true);
                expiryYearSpinner.setFocusableInTouchMode(true);
                expiryYearSupportText.setVisibility(View.VISIBLE);
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.spinner_txt_bg_color));
                return mView;
            }


        };
        expiryYearSpinner.setPrompt("Expiry Year");

        expiryYear.setDropDownViewResource(R.layout.spinner_item);
        expiryYearSpinner.setAdapter(expiryYear);
        expiryYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // The placeholder is stored too, so selectedYear is never a real year until the user
            // picks one; position 0 hides the helper text instead of whitening the text.
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedYear = (String) parentView.getItemAtPosition(position);
                TextView selectedText = (TextView) selectedItemView;
                if (position > 0 && selectedText != null) {
                    selectedText.setTextColor(resources.getColor(R.color.white));
                } else {
                    expiryYearSupportText.setVisibility(View.INVISIBLE);
                }
            }


            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Months are zero-padded, "01" to "12", so each is exactly two characters; this matches
        // both the "MM" parse pattern and the length check in the click handler.
        final List<String> monthList = new ArrayList<>();
        Spinner expiryMonthSpinnerId = rootView.findViewById(R.id.cardExpiryMonthSpinner);
        monthList.add("Expiry Month");
        int firstMonth = 1;
        int lastMonth = 12;
        for (int i = firstMonth; i <= lastMonth; i++) {
            if (i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add(String.valueOf(i));
            }

        }


        final ArrayAdapter<String> expiryMonth = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, monthList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (getActivity() != null) {
                    ((LoadScreenActivity) getActivity()).hideKeyBoard(rootView);
                }
                expiryMonthSpinnerId.requestFocus();
                expiryMonthSpinnerId.setFocusable(true);
                expiryMonthSpinnerId.setFocusableInTouchMode(true);
                expiryMonthSupportText.setVisibility(View.VISIBLE);
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.spinner_txt_bg_color));
                return mView;

            }
        };
        expiryMonthSpinnerId.setPrompt("Expiry Month");
        expiryMonth.setDropDownViewResource(R.layout.spinner_item);
        expiryMonthSpinnerId.setAdapter(expiryMonth);
        expiryMonthSpinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same placeholder rule as the year spinner applies: position 0 stores "Expiry
                // Month", which the click handler rejects because it is longer than two
                // characters.
                selectedMonth = (String) parent.getItemAtPosition(position);
                TextView selectedText = (TextView) view;
                if (position > 0 && selectedText != null) {
                    selectedText.setTextColor(resources.getColor(R.color.white));
                } else {
                    expiryMonthSupportText.setVisibility(View.INVISIBLE);
                }

            }


            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        return rootView;
    }

    /**
     * Handles both buttons by view id; the add branch runs the checks in order and stops at the
     * first failing field, so only one error text is shown per click.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addCard: {
                    if (getActivity() != null) {
                        ((LoadScreenActivity) getActivity()).hideKeyBoard();
                    }
                    // Clears every error from the previous attempt first, so a field corrected
                    // since then no longer shows its old message.
                    nameErrorText.setVisibility(View.GONE);
                    cardNumberErrorText.setVisibility(View.GONE);
                    expiryYearErrorText.setVisibility(View.GONE);
                    expiryDateErrorText.setVisibility(View.GONE);
                    cvvErrorText.setVisibility(View.GONE);
                    zipcodeErrorText.setVisibility(View.GONE);

                    // Takes the last two digits of the year, so month "07" and year "2031" give
                    // "0731". With the year placeholder the two letters taken are discarded,
                    // because the length checks below reject that case first.
                    String expiryDateText = selectedMonth + selectedYear.substring(2, 4);

                    if (nameEditText.getText().toString().trim().length() == 0) {
                        nameEditText.requestFocus();
                        nameErrorText.setVisibility(View.VISIBLE);
                        nameErrorText.setText(resources.getString(R.string.error_card_name));
                    } else if (cardNumberEditText.getText().length() == 0) {
                        cardNumberEditText.requestFocus();
                        cardNumberErrorText.setVisibility(View.VISIBLE);
                        cardNumberErrorText.setText(resources.getString(R.string.error_card_number));
                    } else if (selectedMonth.length() > 2) {
                        expiryMonthSpinner.requestFocus();
                        expiryDateErrorText.setVisibility(View.VISIBLE);
                        expiryDateErrorText.setText(resources.getString(R.string.error_card_expiry_month));
                    } else if (selectedYear.length() > 4) {
                        expiryYearSpinner.requestFocus();
                        expiryYearErrorText.setVisibility(View.VISIBLE);
                        expiryYearErrorText.setText(resources.getString(R.string.error_card_expiry_Year));
                    } else {
                        // mm/yy
                        StringBuilder builder = new StringBuilder(expiryDateText);
                        // Turns "0731" into "07/31" so it matches the "MM/yy" pattern.
                        builder.insert(2, '/');
                        String fullCardDate = builder.toString();
                        // Check if the user put an actual date in.
                        DateFormat sdf = new SimpleDateFormat("MM/yy");
                        // Non-lenient parsing makes an out-of-range month fail with ParseException
                        // instead of rolling over into the next year.
                        sdf.setLenient(false);


                        boolean dateExp = false;
                        try {
                            // The parsed date is the first day of the month at midnight, so a card
                            // whose expiry month is the current month already counts as past; for
                            // example "03/31" read during March of that year is before now and is
                            // rejected. A two-digit year is placed by SimpleDateFormat within 80
                            // years before and 20 years after today, so picking a year much more
                            // than 20 years ahead resolves to the previous century and is also
                            // rejected.
                            dateExp = sdf.parse(fullCardDate).before(new Date());
                        } catch (ParseException pe) {
                            // The date is invalid.
                            expiryDateErrorText.setVisibility(View.VISIBLE);
                            expiryDateErrorText.setText(resources.getString(R.string.error_card_expiry_month));
                            return;
                        }

                        if (dateExp) {
                            // The date has passed. Invalid credit card.
                            expiryDateErrorText.setVisibility(View.VISIBLE);
                            expiryDateErrorText.setText(resources.getString(R.string.error_card_expiry_month));
                            return;
                        }


                        String cvv = cvvEditText.getText().toString().trim();
                        // Rejects CVVs shorter than three characters and the all-zero values "000"
                        // and "0000"; no upper length limit is checked here.
                        if (cvv.length() == 0 || cvv.length() < 3 || cvv.equalsIgnoreCase("000") || cvv.equalsIgnoreCase("0000")) {
                            cvvEditText.requestFocus();
                            cvvErrorText.setVisibility(View.VISIBLE);
                            cvvErrorText.setText(resources.getString(R.string.error_card_cvv));
                        } else if (zipcodeEditText.getText().toString().trim().length() == 0) {
                            zipcodeEditText.requestFocus();
                            zipcodeErrorText.setVisibility(View.VISIBLE);
                            zipcodeErrorText.setText(resources.getString(R.string.enter_your_zipcode));
                        } else if (cardNumberEditText.getText().length() != 0 && cvvEditText.getText().length() != 0) {
                            // Card number and CVV must be numeric
                            Long.parseLong(cardNumberEditText.getText().toString());
                            Integer.parseInt(cvvEditText.getText().toString());
                            JSONObject json = new JSONObject();
                            try {
                                // The request sends fixed values for address, gateway, currency
                                // and remember, and card_type comes from the prefix detection
                                // below.
                                json.put("cvv", cvvEditText.getText());
                                json.put("card_number", cardNumberEditText.getText());
                                json.put("expiry_date", fullCardDate);
                                json.put("line1", "address");
                                json.put("address", "address");
                                json.put("card_type", detectCardType(cardNumberEditText.getText().toString()));
                                json.put("first_name", nameEditText.getText());
                                // Both name keys receive the whole name field; the name is not
                                // split.
                                json.put("last_name", nameEditText.getText());
                                json.put("zip_code", zipcodeEditText.getText());
                                json.put("gateway", "braintree");
                                json.put("currency", "USD");
                                json.put("remember", "true");
                                // Country, city and state are added only when the stored IP lookup
                                // has a non-empty value for each; any missing one is left out of
                                // the request.
                                PreferenceManager preferenceManager = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext());
                                if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getCountryCode() != null && !preferenceManager.getIpInfo().getCountryCode().isEmpty()) {
                                    json.put("country", preferenceManager.getIpInfo().getCountryCode());
                                }

                                if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getCity() != null && !preferenceManager.getIpInfo().getCity().isEmpty()) {
                                    json.put("city", preferenceManager.getIpInfo().getCity());
                                }

                                if (preferenceManager.getIpInfo() != null && preferenceManager.getIpInfo().getRegion() != null && !preferenceManager.getIpInfo().getRegion().isEmpty()) {
                                    json.put("state", preferenceManager.getIpInfo().getRegion());
                                }
                                addCard(json);
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
                break;
                case R.id.cancel: {
                    // Cancel only goes back; nothing typed is kept.
                    getActivity().onBackPressed();
                }
                break;
            }
        }
    };

    /**
     * Shows the progress bar and disables the add button so a second click cannot send the same
     * card while the request is running.
     */
    private void addCard(JSONObject json) {
        progressBar.setVisibility(View.VISIBLE);
        addCardButton.setEnabled(false);
        ottSdk.getPaymentManager().addCard(json, new PaymentManager.PaymentCallback<MultipleMessagesResponse>() {
            @Override
            public void onSuccess(MultipleMessagesResponse data) {
                handleSuccess(data);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // The callback may arrive after the fragment has left its activity; returning
                // early then avoids touching views and Toast with no host.
                if (getActivity() == null)
                    return;
                progressBar.setVisibility(View.GONE);
                // Only the failure path re-enables the button, so the user can correct the input
                // and retry; the SDK error message is shown as a Toast.
                addCardButton.setEnabled(true);
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            private void handleSuccess(MultipleMessagesResponse response) {
                if (getActivity() == null)
                    return;
                progressBar.setVisibility(View.GONE);
                // Success leaves the button disabled and goes back, closing this screen.
                getActivity().onBackPressed();

            }
        });
    }

    private String detectCardType(String cardNumber) {
        // Numbers under 13 characters, or null, yield an empty card type, so the request is still
        // sent with card_type set to "".
        if (cardNumber == null || cardNumber.length() < 13) {
            return "";
        }

        // Only the first six characters are tested. The first matching branch wins, so order
        // matters: "4026" gives "visa electron", "3412" gives "amex", "3612" gives "diners" and
        // "3056" gives "diners - darte blanche".
        String prefix = cardNumber.substring(0, 6);
        if (Pattern.compile("^(4026|417500|4508|4844|491(3|7)).*").matcher(prefix).matches()) {
            // Visa Electron
            return "visa electron";
        }
        else if (Pattern.compile("^4.*").matcher(prefix).matches()) {
            return "visa";
        }
        else if (Pattern.compile("^5[1-5].*").matcher(prefix).matches()) {
            // Mastercard here covers prefixes 51 to 55 only.
            return "mastercard";
        }
        else if (Pattern.compile("^3[47].*").matcher(prefix).matches()) {
            return "amex";
        }
        else if (Pattern.compile("^(6011|622(12[6-9]|1[3-9][0-9]|[2-8][0-9]{2}|9[0-1][0-9]|92[0-5])|64[4-9]|65).*").matcher(prefix).matches()) {
            return "discover";
        }
        else if (Pattern.compile("^36.*").matcher(prefix).matches()) {
            return "diners";
        }
        else if (Pattern.compile("^30[0-5].*").matcher(prefix).matches()) {
            return "diners - darte blanche";
        }
        else if (Pattern.compile("^35(2[89]|[3-8][0-9]).*").matcher(prefix).matches()) {
            // JCB matches prefixes 3528 to 3589; any prefix that no branch matches falls through
            // to the empty type.
            return "jcb";
        }
        return "";
    }


    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        titleHost.setTitle("Add New Card");
    }
}
