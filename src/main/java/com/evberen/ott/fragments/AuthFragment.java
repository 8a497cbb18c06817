/*
 * Builds the app's modal popups from one DialogFragment. A factory call stores the DialogType in
 * the fragment arguments but keeps the text map and the ItemClickListener in static fields.
 * onAttach reads the type back and records which listener was current, and onCreateDialog switches
 * on the type to one create method. Each create method inflates a layout into a fresh Dialog,
 * fills it from the static map under fixed keys such as msg1, msg2, title or the AppConstants
 * keys, and wires controls that dismiss and report itemClicked(flag, code, data) to the static
 * listener. Because the map and listener are static, the latest factory call decides what any
 * instance shows and whom it notifies.
 */
package com.evberen.ott.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import app.callbacks.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.payments.AvailableContent;
import com.evberen.ottsdk.model.payments.OrderSummaryResponse;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.TransactionHistory;
import com.evberen.ottsdk.model.user.Configs;

import adapters.ScreenListAdapter;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves every DialogType. Which popup appears depends only on the type found in the
 * arguments, and every popup reports through the same itemClicked signature. The meaning of each
 * result code is therefore local to the create method that sends it, and a listener must know
 * which type it asked for to read the code correctly.
 */
public class AuthFragment extends DialogFragment {

    /**
     * Read from the arguments in onAttach, before onCreateDialog switches on it, so the fragment
     * depends on a Bundle set by newInstance or newPackageInfoFragment.
     */
    private DialogType dialogType;
    /**
     * Replaced by every create method with the Dialog it builds. Handlers that call
     * dialog.dismiss() directly, and onConfigurationChanged, act on whichever Dialog this instance
     * built last.
     */
    public Dialog dialog;
    /**
     * Static, so it is shared by all instances. newInstance and newPackageInfoFragment overwrite
     * it, and every handler reads it at click time rather than at creation, so a click reaches
     * whatever listener the latest factory call installed.
     */
    static ItemClickListener callback;
    /**
     * The listener that callback held when this fragment was attached.
     */
    private ItemClickListener ownCallback;
    ProgressBar progressBar;
    /**
     * Bound only by createOrderSummaryDialog. sendPaymentAnalytics reads the packageName and
     * totalAmount text for its event, so in every other popup these stay null.
     */
    TextView packageName, packagePrice, inclTaxText, subtotalPrice, taxPrice, totalAmount;
    /**
     * Option chosen in the recording popup. It is -1 when no options were offered.
     * createRecordDialog sets it to 0 once options exist and to a button id on each click, and the
     * confirm button sends it as the data argument.
     */
    int selectedIndex = -1;
    private PaymentsFragment.CategoryAdapter packageInfoAdapter;
    /**
     * Package response stored by newPackageInfoFragment and read by createPackageInfoDialog for
     * the pack title and description, so the info popup has to come from that factory.
     */
    private static PackagesV2 packagesData;
    private final List items = new ArrayList<>();
    /**
     * Result code for the cancel button of the player active-screen popup, chosen while the labels
     * are filled in: 1 when a second label exists, 2 when only a third exists, and -1 when the
     * button is hidden.
     */
    int pendingAction = -1;
    /**
     * Static country list handed to the countries adapter and searched by getCountryIndex and
     * getCountryIndexAlt, so its order defines the result code of a country click.
     */
    private static List countries = new ArrayList<>();
    /**
     * Static copy of the package contents, cleared and refilled by newPackageInfoFragment.
     * createPackageInfoDialog checks its size before it refreshes the adapter.
     */
    private static List packageContents = new ArrayList<>();
    /**
     * One-second click guard shared by the order-summary help link and both GDPR links. A click
     * clears it and posts resetRunnable, and further clicks are ignored until that runs, so a
     * double tap opens only one screen.
     */
    private boolean postAllowed = true;
    private Handler handler = new Handler();
    /**
     * Sets postAllowed back to true. It is posted with a 1000 ms delay on handler, which is bound
     * to the looper of the thread that constructed the fragment.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            postAllowed = true;
        }
    };

    /**
     * Passed to getPackagePreInfo by createOrderSummaryDialog. A success casts the result to
     * PackagePreInfo and hands it to onPreInfoReceived, so the SDK has to deliver that type.
     */
    PaymentManager.PaymentCallback paymentCallback = new PaymentManager.PaymentCallback() {
        @Override
        public void onSuccess(Object result) {
            onPreInfoReceived((PackagePreInfo) result);
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {

        }

        public void onPreInfoReceived(PackagePreInfo preInfo) {

        }
    };
    /**
     * Static text and options for the popup, keyed by strings such as msg1, msg2, title, message
     * or the AppConstants keys. newInstance replaces it, but newPackageInfoFragment leaves it as
     * it was. Several create methods call toString on keys without a null check, so those keys
     * must be present for their type.
     */
    private static HashMap dialogData;
    /**
     * Gender choices for the age and gender popup. Their listeners uncheck the other two, so at
     * most one stays checked.
     */
    CheckBox maleCheckbox, femaleCheckbox, othersCheckbox;
    /**
     * Filled by onDobProceed from the three checkboxes and sent under "gender" when it is
     * non-empty.
     */
    public String gender;
    TextInputLayout dobLayout;
    TextInputEditText dobInput;
    /**
     * Set by createUpdateAgeDobDialog when the age code is "2". It is passed to
     * ValidationUtils.validateDateOfBirth as its required flag.
     */
    boolean dobRequired = false;

    /**
     * Static reference to the fragment built by the latest factory call. Each call overwrites it.
     */
    public static AuthFragment instance;
    RelativeLayout genderLayout;
    /**
     * Set when the gender code is "2". onDobProceed then refuses to continue, with a toast, until
     * a checkbox yields a non-empty gender.
     */
    boolean genderRequired = false;
    /**
     * Age field code from the map's "age" entry. "2" shows the date of birth and requires it, "1"
     * shows it as optional, and anything else hides it.
     */
    String age = "";
    String genderValue = "";
    /**
     * Opens a DatePickerDialog preset to today from the end icon or the error icon of the
     * date-of-birth field. The picked date is written into dobInput, which fires dobWatcher.
     */
    View.OnClickListener dobPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DatePickerDialog,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Pads day and month to two digits and converts the zero-based month,
                            // giving dd/MM/yyyy. For example, day 7 with monthOfYear 8 becomes
                            // "07/09/" followed by the year: exactly 10 characters, with slashes
                            // where dobWatcher expects them.
                            dobInput.setText((dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth) + "/"
                                    + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "/" + year);

                        }
                    }, year, month, day);

            // Caps the picker at the current moment so a future birth date cannot be chosen.
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
            dpd.show();
        }
    };
    /**
     * Checks only the shape of a complete entry as it is typed. Real validation happens in
     * onDobProceed through ValidationUtils.
     */
    private TextWatcher dobWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String dobInputText = dobInput.getText().toString();
            // Only a 10-character entry is checked, so partial typing never shows an error. A
            // complete entry needs '/' at index 2 and index 5, as in dd/MM/yyyy. The same digits
            // separated by dashes fail at index 2, show the format error and take focus.
            if (dobInputText.trim().length() == 10) {
                if (dobInputText.charAt(2) != '/' || dobInputText.charAt(5) != '/') {
                    dobLayout.setErrorEnabled(true);
                    dobLayout.setError("Please enter a valid date format");
                    dobInput.requestFocus();
                } else {
                    dobLayout.setErrorEnabled(false);
                    dobLayout.setError("");
                    // Reapplies the white calendar icon after the error is cleared, because that
                    // error icon also opens the date picker through setErrorIconOnClickListener.
                    dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
                    dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                }
            } else {
                // Text of any length other than 10 clears an earlier format error and restores the
                // same icon, so deleting one character removes the message.
                dobLayout.setErrorEnabled(false);
                dobLayout.setError("");
                dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
                dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }
    };

    /**
     * Only the DialogType goes into the Bundle; the map and listener go into statics. A fragment
     * the system recreates gets its type back from the arguments but shows whatever map and
     * listener the statics hold at that moment.
     */
    public static AuthFragment newInstance(DialogType dialogType, HashMap dialogData, ItemClickListener callback) {
        AuthFragment instance = new AuthFragment();
        AuthFragment.instance = instance;
        final Bundle arguments = new Bundle();
        arguments.putSerializable(AppUtils.dialogType, dialogType);
        AuthFragment.callback = callback;
        AuthFragment.dialogData = dialogData;
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Checking one box unchecks the other two. Those setChecked(false) calls re-enter the other
     * listeners with false, which do nothing, so there is no loop. Unchecking a box never changes
     * the others, so all three can end up clear.
     */
    private void onMaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            othersCheckbox.setChecked(false);
            femaleCheckbox.setChecked(false);
        }
    }

    private void onFemaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            othersCheckbox.setChecked(false);
            maleCheckbox.setChecked(false);
        }
    }

    private void onOthersChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            femaleCheckbox.setChecked(false);
            maleCheckbox.setChecked(false);
        }
    }

    /**
     * Submit handler of the age and gender popup. It reads the gender, validates the date of birth
     * through ValidationUtils, then dismisses and reports code 1 with a map that holds "dob" and
     * "gender" only for non-empty values. For example, a valid date with no gender chosen gives a
     * map with only "dob".
     */
    private void onDobProceed(View view) {
        gender = ValidationUtils.getGenderFromCheckboxes(maleCheckbox, femaleCheckbox, othersCheckbox);
        boolean isValidDob = ValidationUtils.validateDateOfBirth(getContext(), dobLayout, dobInput,dobRequired);
        if (!isValidDob)
            return;
        // Runs after the date check, so an invalid date stops here first and the gender toast
        // appears only once the date passes.
        if (genderRequired && gender.trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please select the gender", Toast.LENGTH_LONG).show();
            return;
        }
        // The popup is dismissed before the listener runs, and onDismiss adds its own -1 report
        // besides code 1.
        dismiss();
        HashMap data = new HashMap();
        if (dobInput.getText().toString() != null && !dobInput.getText().toString().isEmpty())
            data.put("dob", dobInput.getText().toString());
        if (gender != null && !gender.isEmpty())
            data.put("gender", gender);
        if (callback != null)
            callback.itemClicked(true, 1, data);
    }

    /**
     * Reports the checked radio id as the code, together with the whole static map. That id is the
     * option's position in the map's key order, or -1 when nothing is checked, so the listener can
     * find the chosen key and read its tagged value.
     */
    private void onFilterApply(RadioGroup dateRadio, View view) {
        if (callback != null) {
            callback.itemClicked(true, dateRadio.getCheckedRadioButtonId(), dialogData);
        }
        dismiss();
    }

    private void onFilterCancel(View v) {
        dismiss();
    }

    /**
     * Shows a header, a subtitle and one button label from the static map; all three keys are
     * required. The button reports 1 through onSubscribeClicked, and the popup has no other exit.
     */
    private Dialog createLinkedDeviceLimitDialog() {
        if (getActivity() != null)
            dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.linked_device_limit_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sizes the window to the full screen width after setContentView. The transparent
        // background lets the layout draw its own shape.
        int width = getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // setCancelable(false) on the fragment makes back presses and outside touches do nothing.
        setCancelable(false);

        TextView headerText = dialog.findViewById(R.id.header_text);
        TextView subTitleText = dialog.findViewById(R.id.subTitle_text);
        String HeaderText = dialogData.get(AppConstants.dialogMsgKey).toString();
        String subTitle = dialogData.get(AppConstants.dialogSubtitleKey).toString();
        String button_label1 = dialogData.get(AppConstants.dialogButtonLabel1Key).toString();
        headerText.setText(HeaderText);
        subTitleText.setText(subTitle);
        // The subtitle view is made visible only for non-empty text; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(subTitle))
            subTitleText.setVisibility(View.VISIBLE);
        AppCompatButton device_list_btn = dialog.findViewById(R.id.device_list_btn);
        device_list_btn.setText(button_label1);
        device_list_btn.setPadding((int) getResources().getDimension(R.dimen.dimen35dp), 0, (int) getResources().getDimension(R.dimen.dimen35dp), 0);
        device_list_btn.setOnClickListener(this::onSubscribeClicked);
        return dialog;
    }

    /**
     * Asks whether to open the app info settings for notifications. Proceed reports 1 and Cancel
     * reports 0, both with no data; the popup itself opens nothing.
     */
    private Dialog createNavigateToAppInfoDialog() {
        String title1 = getResources().getString(R.string.notification_app_info_navigation);
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        setCancelable(false);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);


        text1.setText(title1);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.cancel));
        activeButton.setText(getActivity().getResources().getString(R.string.cp_pop_up_proceed));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.itemClicked(true, 1, null);
                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Offers the plans page. "title" gives the text and the optional "navfrom" marks where the
     * user came from. Unlike most popups, Explore plans reports nothing through the listener and
     * navigates by itself through MainActivity, while Cancel only dismisses.
     */
    private Dialog createNeedSubscriptionDialog() {
        String splTitle = "";
        String navfrom = "";
        // A missing "title" throws inside the try and leaves both strings empty, because navfrom
        // is read after it.
        try {
            splTitle = dialogData.get("title").toString();
            if (dialogData.containsKey("navfrom")) {
                navfrom = dialogData.get("navfrom").toString();
            }
        } catch (Exception e) {

        }
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        setCancelable(false);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);

        text1.setText(splTitle);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.Cancel));
        activeButton.setText(getActivity().getResources().getString(R.string.explore_plans));
        // Copied into a local that is never reassigned: navfrom is assigned inside the try, and an
        // anonymous class may only capture effectively final locals.
        String navFrom = navfrom;
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The navigation runs only when the host is MainActivity; in any other activity
                // the click just dismisses.
                if (getActivity() instanceof MainActivity) {
                    RemoteConfigLoader.debugMode = true;

                    ((MainActivity) getActivity()).selectHomeOnPopFromWebView = true;
                    AnalyticsHelper.getInstance().logScreenView("Details");
                    // The player origin is passed to the plans page only for one operator name and
                    // only when navfrom equals AppUtils.navFromPlayer, ignoring case. Every other
                    // case launches the page with a null origin.
                    if (AppConstants.operatorName.equalsIgnoreCase("news9plus") && (!TextUtils.isEmpty(navFrom) && navFrom.equalsIgnoreCase(AppUtils.navFromPlayer))) {
                        ((MainActivity) getActivity()).launchWebviewPlansPage(false, AppUtils.navFromPlayer);
                    } else {
                        ((MainActivity) getActivity()).launchWebviewPlansPage(false, null);
                    }
                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Shared handler for the linked-device-limit button. It dismisses, then reports 1 with no
     * data.
     */
    private void onSubscribeClicked(View view) {
        dismiss();
        if (callback != null) {
            callback.itemClicked(true, 1, null);
        }
    }


    /**
     * Second factory, for PACKAGE_INFO_DIALOG. It stores the package response statically, copies
     * its package contents into packageContents and replaces callback, but leaves dialogData from
     * any earlier call.
     */
    public static AuthFragment newPackageInfoFragment(DialogType dialogType, PackagesV2 packagesResponse, ItemClickListener callback) {
        AuthFragment f = new AuthFragment();
        instance = f;
        final Bundle bdl = new Bundle();
        AuthFragment.packagesData = packagesResponse;
        bdl.putSerializable(AppUtils.dialogType, dialogType);
        // getAvailableContent() must be non-null, because the factory reads it before any popup
        // exists.
        List<AvailableContent.PackageContent> packageContent = packagesResponse.getAvailableContent().getPackageContent();
        // Cleared before adding, so a second call does not append to the previous package's
        // contents.
        packageContents.clear();
        packageContents.addAll(packageContent);

        AuthFragment.callback = callback;
        f.setArguments(bdl);
        return f;
    }

    /**
     * Near full-screen popup that takes its title and description from the static package
     * response. An outside touch or the cancel icon closes it, with no listener report except the
     * one from onDismiss.
     */
    private Dialog createPackageInfoDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // 95% of the screen height; on a display 2000 pixels high the window is 1900 pixels tall,
        // and it uses the full width.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.package_info_popup);
        dialog.getWindow().setLayout(width, height);

        TextView packTitle = dialog.findViewById(R.id.pack_title);
        packTitle.setTypeface(ResourcesCompat.getFont(dialog.getContext(), R.font.poppins_regular), Typeface.NORMAL);
        TextView packDesc = dialog.findViewById(R.id.pack_info);
        ImageView cancel = dialog.findViewById(com.razorpay.R.id.cancel_action);
        RecyclerView packageContentRecyclerView = dialog.findViewById(R.id.pack_info_recyclerview);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        packTitle.setText(packagesData.getPackageInfo().getMaster().getName());
        packDesc.setText(packagesData.getPackageInfo().getMaster().getDescription());
        packageContentRecyclerView.setHasFixedSize(true);
        packageContentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        packageInfoAdapter = new PaymentsFragment.CategoryAdapter();
        packageContentRecyclerView.setAdapter(packageInfoAdapter);
        // The adapter refresh is skipped when there are no package contents.
        if (packageContents != null && packageContents.size() > 0)
            packageInfoAdapter.notifyDataSetChanged();
        return dialog;
    }

    /**
     * Confirms a payment. msg1 is optional, and without it the text stays empty. Subscribe now
     * reports 1 and Cancel reports 0.
     */
    private Dialog createPaymentConfirmationDialog() {
        String msg1 = "";
        if (dialogData != null && dialogData.get("msg1") != null) {
            msg1 = dialogData.get("msg1").toString();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);

        setCancelable(false);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);
        text1.setText(msg1);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.cancel));
        activeButton.setText(getActivity().getResources().getString(R.string.subscribenow));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * Reuses the registration-success layout with a title, a message and up to three button labels
     * taken from the map, each of them optional.
     */
    private Dialog createPlayerActiveScreenDialog() {
        String header = "";
        String freetrailtext = "";
        String button_label1 = "";
        String button_label2 = "";
        String button_label3 = "";
        int width = getResources().getDisplayMetrics().widthPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.registration_success_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        TextView headerText = dialog.findViewById(R.id.success_header_text);
        TextView freetrail = dialog.findViewById(R.id.free_trail_text);
        ImageView closeimg = dialog.findViewById(R.id.closeimg);
        AppCompatButton startwatching = dialog.findViewById(R.id.start_watching);
        AppCompatButton cancel = dialog.findViewById(R.id.cancel_button);
        cancel.setVisibility(View.VISIBLE);
        // Each key is read only when present, so any subset is accepted. Labels that are missing
        // stay empty, and the checks below hide their buttons.
        if (dialogData != null && !dialogData.isEmpty()) {
            if (dialogData.containsKey(AppConstants.dialogTitleKey))
                header = dialogData.get(AppConstants.dialogTitleKey).toString();
            if (dialogData.containsKey(AppConstants.dialogMsgKey))
                freetrailtext = dialogData.get(AppConstants.dialogMsgKey).toString();
            if (dialogData.containsKey(AppConstants.dialogButtonLabel1Key))
                button_label1 = dialogData.get(AppConstants.dialogButtonLabel1Key).toString();
            if (dialogData.containsKey(AppConstants.dialogButtonLabel2Key))
                button_label2 = dialogData.get(AppConstants.dialogButtonLabel2Key).toString();
            if (dialogData.containsKey(AppConstants.dialogButtonLabel3Key))
                button_label3 = dialogData.get(AppConstants.dialogButtonLabel3Key).toString();
        }
        headerText.setText(header);
        if (freetrailtext != null && freetrailtext.trim().length() > 0) {
            freetrail.setText(freetrailtext);
            freetrail.setVisibility(View.VISIBLE);
        } else {
            freetrail.setVisibility(View.GONE);
        }
        // The start-watching button appears only for a first label that is not blank; a label of
        // only spaces hides it.
        if (button_label1.trim().length() > 0) {
            startwatching.setText(button_label1);
            startwatching.setVisibility(View.VISIBLE);
        } else {
            startwatching.setVisibility(View.GONE);
        }

        // The cancel button carries label2 if present, otherwise label3, and pendingAction records
        // which one so the listener can tell them apart. label2 gives code 1 and keeps the close
        // icon. label3 alone gives code 2 and hides the icon. For example, label2 "" with label3
        // "Later" shows Later and reports 2.
        if (button_label2.trim().length() > 0) {
            cancel.setText(button_label2);
            closeimg.setVisibility(View.VISIBLE);
            pendingAction = 1;
        } else if (button_label3.trim().length() > 0) {
            cancel.setText(button_label3);
            closeimg.setVisibility(View.GONE);
            pendingAction = 2;
        } else {
            cancel.setVisibility(View.GONE);
        }
        // Start watching reports 0, the close icon 2, and the cancel button whatever pendingAction
        // chose. The close icon and a cancel button showing only label3 therefore both report 2.
        startwatching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, pendingAction, null);
            }
        });
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 2, null);
            }
        });
        return dialog;
    }

    /**
     * Registration success. The message and the first button label are required keys. The button
     * reports 1 and the close icon reports 0.
     */
    private Dialog createRegistrationSuccessDialog() {
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.registration_success_popup);
        setCancelable(false);
        TextView headerText = dialog.findViewById(R.id.success_header_text);
        TextView freetrail = dialog.findViewById(R.id.free_trail_text);
        String header = dialogData.get(AppConstants.dialogMsgKey).toString();
        String button_label1 = dialogData.get(AppConstants.dialogButtonLabel1Key).toString();
        headerText.setText(header);
        ImageView closeimg = dialog.findViewById(R.id.closeimg);
        AppCompatButton startwatching = dialog.findViewById(R.id.start_watching);
        startwatching.setText(button_label1);
        startwatching.setPadding((int) getResources().getDimension(R.dimen.dimen35dp), 0, (int) getResources().getDimension(R.dimen.dimen35dp), 0);
        startwatching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.itemClicked(true, 1, null);
                }
            }
        });
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Confirmation to log out of a device, with every text taken from resources rather than the
     * map. Log out reports 1 and Cancel reports 0.
     */
    private Dialog createRemoveLinkedDeviceDialog() {
        if (getActivity() != null)
            dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remove_linked_device_popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int width = getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        TextView headerText = dialog.findViewById(R.id.header_text);
        TextView subTitleText = dialog.findViewById(R.id.subtitle_text);
        AppCompatButton logoutButton = dialog.findViewById(R.id.logout_text);
        AppCompatButton cancelButton = dialog.findViewById(R.id.cancel_text);
        headerText.setText(requireActivity().getResources().getString(R.string.log_out_from_the_device));
        subTitleText.setText(requireActivity().getResources().getString(R.string.manage_device_log_out_subtitle));
        logoutButton.setText(requireActivity().getResources().getString(R.string.log_out));
        cancelButton.setText(requireActivity().getResources().getString(R.string.cancel));
        // ORs in the underline flag so the paint flags already set are kept.
        cancelButton.setPaintFlags(cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        logoutButton.setOnClickListener(this::onLogoutClicked);
        cancelButton.setOnClickListener(this::onLogoutCancelClicked);
        return dialog;
    }

    private void onLogoutClicked(View view) {
        dismiss();
        if (callback != null) {
            callback.itemClicked(true, 1, null);
        }
    }

    private void onLogoutCancelClicked(View view) {
        dismiss();
        if (callback != null) {
            callback.itemClicked(true, 0, null);
        }
    }

    /**
     * Confirms removing a saved card. The message and both button labels are required keys. The
     * first label goes on the inactive button, which only dismisses, and the second on the active
     * button, which reports 1.
     */
    private Dialog createRemoveSavedCardDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        String message = dialogData.get(AppConstants.dialogMsgKey).toString();
        Spannable spannable = new SpannableString(message);
        // Colours 19 characters starting at the first "XXX". With "XXX" at index 12 the span
        // covers 12 to 31, so the message needs at least 19 characters from that point for setSpan
        // to accept the range.
        if (message.contains("XXX")) {
            int start = spannable.toString().indexOf("XXX");
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cc_number_text_color)),
                    start, start + 19,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text1.setText(spannable);
        text2.setVisibility(View.GONE);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(dialogData.get(AppConstants.dialogButtonLabel1Key).toString());
        activeButton.setText(dialogData.get(AppConstants.dialogButtonLabel2Key).toString());
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Update prompt. msg1 and msg2 go through String.valueOf, and "forceupdate" hides Cancel.
     * Update reports 1 and Cancel reports 0.
     */
    private Dialog createAppUpdateDialog() {
        if (dialogData == null) {
            Logger2.log("CustomDialogFragment", "mapData is null — cannot show update dialog");
            dismiss();
            // With no map, dismiss is requested and an empty Dialog is returned, so onCreateDialog
            // still hands back a Dialog even though there is nothing to show.
            return new Dialog(requireContext());
        }
        String msg2 = String.valueOf(dialogData.get("msg2"));
        String msg1 = String.valueOf(dialogData.get("msg1"));
        boolean isForceUpdate = false;
        Object forceValue = dialogData.get("forceupdate");

        // Only a real Boolean counts; a String "true" or an Integer 1 leaves the update optional.
        if (forceValue instanceof Boolean) isForceUpdate = (Boolean) forceValue;

        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.appudate_dialog);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView text1 = dialog.findViewById(R.id.appupdate_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.appupdate_confirmation_text2);

        text1.setText(msg1);
        text2.setText(msg2);
        AppCompatButton cancelButton = dialog.findViewById(R.id.cancel_button);
        AppCompatButton updateButton = dialog.findViewById(R.id.update_button);

        // The fragment is not cancelable, so once Cancel is gone Update is the only way out of a
        // forced update.
        if (isForceUpdate)
            cancelButton.setVisibility(View.GONE);

        updateButton.setOnClickListener(this::onUpdateClicked);
        cancelButton.setOnClickListener(this::onUpdateLaterClicked);
        return dialog;
    }

    private void onUpdateLaterClicked(View view) {
        dismiss();
        if (callback != null)
            callback.itemClicked(true, 0, null);
    }

    private void onUpdateClicked(View view) {
        dismiss();
        if (callback != null)
            callback.itemClicked(true, 1, null);
    }

    /**
     * Cancel-download confirmation. Without a map the text comes from resources; with one, "msg1"
     * is required. Yes reports 1 and No reports 0.
     */
    private Dialog createCancelDownloadDialog() {
        String title1;
        if (dialogData == null)
            title1 = getResources().getString(R.string.cancel_download_confirmation);
        else
            title1 = dialogData.get("msg1").toString();
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        setCancelable(false);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);

        text1.setText(title1);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.No));
        activeButton.setText(getActivity().getResources().getString(R.string.Yes));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * The text falls back to a fixed sentence only when there is no map at all; with a map "msg1"
     * is required. Sign out reports 1 and Cancel reports 0, and the window is full width.
     */
    private Dialog createContinueLogoutDialog() {
        String title1;
        if (dialogData == null)
            title1 = "Do you want to Continue Watching";
        else
            title1 = dialogData.get("msg1").toString();

        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);

        text1.setText(title1);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.Cancel));
        activeButton.setText(getActivity().getResources().getString(R.string.Signout));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * Resume reports 1 and Start over reports 0. msg1 is optional, and the default Dialog style is
     * used.
     */
    private Dialog createContinueWatchingDialog() {
        String title1 = "";
        if (dialogData != null && dialogData.get("msg1") != null)
            title1 = dialogData.get("msg1").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        setCancelable(false);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);

        text1.setText(title1);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.startover));
        activeButton.setText(getActivity().getResources().getString(R.string.resume));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * Yes reports 1. No only dismisses, so for that choice the listener hears only the -1 from
     * onDismiss.
     */
    private Dialog createRemoveFromContinueWatchingDialog() {
        String title1 = "";
        if (dialogData != null && dialogData.get("msg1") != null)
            title1 = dialogData.get("msg1").toString();
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        setCancelable(false);

        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);

        text1.setText(title1);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.No));
        activeButton.setText(getActivity().getResources().getString(R.string.Yes));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Country picker sized to 90% of the width and 80% of the height, for example 972 by 1600
     * pixels on a 1080 by 2000 screen.
     */
    private Dialog createCountriesDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.80);
        // Cleared first so that reopening does not add a second copy of every country to the
        // shared static list.
        countries.clear();
        // Source order: the application's pendingItems when non-empty, otherwise the country list
        // held by the SDK preference manager. That list is also copied into pendingItems, so the
        // next opening takes the first branch.
        if (OTTApplication.pendingItems != null && OTTApplication.pendingItems.size() > 0)
            countries.addAll(OTTApplication.pendingItems);
        else if (SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getCountriesList() != null && SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getCountriesList().size() > 0) {
            countries.addAll(SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getCountriesList());
            OTTApplication.pendingItems.clear();
            OTTApplication.pendingItems.addAll(countries);
        }
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.title_recyclerview);
        dialog.getWindow().setLayout(width, height);
        final RecyclerView contentList = dialog.findViewById(R.id.fragment_recycler_view);
        contentList.setVisibility(View.VISIBLE);
        // A click reports the item's index in countries, not its adapter position, so the code
        // stays the same when the search narrows the visible rows.
        final ScreenListAdapter adapter = new ScreenListAdapter(getActivity(), ScreenType.SHOW_COUNTRIES, countries);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        contentList.setLayoutManager(mLayoutManager);
        contentList.setAdapter(adapter);
        adapter.setItemListener(new AdapterListener() {
            @Override
            public void onItemSelected(int position, Object item) {

            }

            @Override
            public void onItemClicked(int position, Object item) {
                if (callback != null) {
                    callback.itemClicked(true, getCountryIndexAlt(item), null);
                }
                dismiss();
            }
        });

        final EditText searchView = dialog.findViewById(R.id.search);
        searchView.setVisibility(View.VISIBLE);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search_query = s.toString();
                // Every text change runs the adapter's Filter with the whole query.
                adapter.getFilter().filter(search_query);
            }
        });
        return dialog;
    }

    /**
     * Offline delete confirmation; "title" and "message" are both required. Delete reports 1 and
     * Cancel only dismisses.
     */
    private Dialog createOfflineDeleteDialog() {
        String title1 = dialogData.get("title").toString();
        String msg = dialogData.get("message").toString();
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.delink_device_dialog);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);

        text1.setText(title1);
        text2.setText(msg);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.cancel));
        activeButton.setText(getActivity().getResources().getString(R.string.delete));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Both texts are optional. Delink reports 1 and Cancel only dismisses. setCancelable is not
     * called here, so the fragment keeps its default.
     */
    private Dialog createDelinkDeviceDialog() {
        String text2 = "";
        if (dialogData != null && dialogData.get("msg2") != null)
            text2 = dialogData.get("msg2").toString();
        String text1 = "";
        if (dialogData != null && dialogData.get("msg1") != null)
            text1 = dialogData.get("msg1").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.delink_device_dialog);
        TextView title1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView title2 = dialog.findViewById(R.id.delink_confirmation_text2);

        title1.setText(text1);
        title2.setText(text2);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.cancel));
        activeButton.setText(getActivity().getResources().getString(R.string.delink));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * "title" and "message" are required. The single OK button reports 1, and the fragment cannot
     * be cancelled by back or an outside touch.
     */
    private Dialog createDontHaveSubscriptionDialog() {
        String cancelTitle = dialogData.get("title").toString();
        String cancelDesc = dialogData.get("message").toString();
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        TextView title = dialog.findViewById(R.id.headerTitle);
        TextView descriptionTxt = dialog.findViewById(R.id.cancel_description);
        title.setText(cancelTitle);
        descriptionTxt.setText(cancelDesc);

        AppCompatButton btnOk = dialog.findViewById(R.id.no);
        btnOk.setText(getActivity().getResources().getString(R.string.ok));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        return dialog;
    }


    /**
     * Switches the stored backend environment among five fixed names. The saved name is read from
     * preferences, PROD is used when it is empty, and the matching button starts checked.
     */
    private Dialog createEnvironmentListDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);

        ArrayList<String> environmentList = new ArrayList<>();
        environmentList.add("PROD");
        environmentList.add("UAT");
        environmentList.add("BETA");
        environmentList.add("FUSION");
        environmentList.add("UAT2");

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_environment_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView cancelTxt = dialog.findViewById(R.id.txt_cancel);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);

        String selectedEnvironment = AppPreferences.getInstance(requireContext()).getStringPref("ENVIRONMENT");

        // If no environment is selected yet, default to "PROD"
        if (selectedEnvironment.isEmpty()) {
            selectedEnvironment = "PROD";
        }


        // Dynamically add RadioButtons
        for (String environment : environmentList) {
            RadioButton radioButton = new RadioButton(radioGroup.getContext());
            radioButton.setText(environment);
            // The tag holds the name so that findViewWithTag can find the saved choice below.
            radioButton.setTag(environment);
            radioButton.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            radioButton.setHighlightColor(getResources().getColor(R.color.white));
            radioButton.setPadding(20, 50, 20, 50);
            radioGroup.addView(radioButton);

        }

        // Preselect the previously selected environment
        RadioButton preselectedButton = radioGroup.findViewWithTag(selectedEnvironment);
        // The saved name has to be one of the five listed, because only those have a button with
        // that tag.
        preselectedButton.setChecked(true);

        // Attached after the preselection, so restoring the saved choice neither saves it again
        // nor reports it.
        radioGroup.setOnCheckedChangeListener(this::onEnvironmentChecked);
        cancelTxt.setOnClickListener(this::onEnvironmentCancel);

        return dialog;
    }

    /**
     * Saves the new name at once, then reports it 500 ms later under "KEY" with code 0 and closes
     * the popup through notifyPaymentSelected.
     */
    private void onEnvironmentChecked(RadioGroup group, int checkedId) {
        RadioButton checkedRadioButton = group.findViewById(checkedId);
        String selectedPayment = checkedRadioButton.getText().toString(); // Get selected value
        saveEnvironment(selectedPayment);

        if (callback != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("KEY", selectedPayment);
            // notifyPaymentSelected runs 500 ms later and checks callback again, since it may have
            // been cleared by then. The preference is already saved before the post.
            new Handler().postDelayed(() -> notifyPaymentSelected(hashMap), 500); // Delay callback
        }
    }

    /**
     * Stored under "ENVIRONMENT", the key that createEnvironmentListDialog reads.
     */
    private void saveEnvironment(String selectedEnv) {
        AppPreferences.getInstance(requireContext()).setStringPref("ENVIRONMENT", selectedEnv);
    }

    /**
     * Closes the Dialog itself instead of the fragment, and reports no choice.
     */
    private void onEnvironmentCancel(View view) {
        dialog.dismiss(); // Dismiss the dialog
    }

    /**
     * Two fixed login types shown in a list. A click sends the chosen name under "KEY" and
     * dismisses, and the cancel text closes the Dialog without a report.
     */
    private Dialog createLoginTypeDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);

        ArrayList<String> paymentTypes = new ArrayList<>();
        paymentTypes.add("OTP");
        paymentTypes.add("PASSWORD");

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_login_type_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        RecyclerView recyclerviewPaymentOptions = dialog.findViewById(R.id.recyclerview_login_type);

        recyclerviewPaymentOptions.setVisibility(View.VISIBLE);

        ScreenListAdapter adapter = new ScreenListAdapter(getActivity(), ScreenType.LOGIN_TYPE, paymentTypes);
        recyclerviewPaymentOptions.setAdapter(adapter);

        adapter.setItemListener(new AdapterListener() {
            @Override
            public void onItemSelected(int position, Object item) {
            }

            @Override
            public void onItemClicked(int position, Object item) {
                HashMap hashMap = new HashMap();
                hashMap.put("KEY", (String) item);
                if (callback != null) {
                    callback.itemClicked(true, getCountryIndex(item), hashMap);
                }
                dismiss(); // Dismiss the dialog
            }
        });

        txt_cancel.setOnClickListener(this::onLoginTypeCancel);

        return dialog;
    }

    private void onLoginTypeCancel(View view) {
        dialog.dismiss(); // Dismiss the dialog
    }


    /**
     * Payment method chooser. Each map key becomes a radio button labelled by paymentTypeLabel and
     * tagged with the key's value. Proceed stays disabled until a button is checked, then reports
     * the checked id with the whole map.
     */
    private Dialog createPaymentOptionsDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_options);



        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_75);
        RadioGroup radioGroup = dialog.findViewById(R.id.payment_radio_group);

        if (dialogData != null && dialogData.size() > 0) {
            Set<String> keys = dialogData.keySet();
            // Keys are copied into an array in the HashMap's iteration order, which is not
            // insertion order, so the ids follow that order.
            String[] mapKeys = Arrays.copyOf(keys.toArray(), keys.size(), String[].class);
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (int i = 0; i < mapKeys.length; i++) {
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.custom_payments_radio_button, radioGroup, false);
                // Ids run from 0 to n-1 by key position, so the reported code indexes the same key
                // order; the second key iterated gets id 1.
                rb.setId(i);
                rb.setText(paymentTypeLabel(mapKeys[i]));
                rb.setTag(dialogData.get(mapKeys[i]));
                radioGroup.addView(rb);
            }
        }

        AppCompatButton proceedToPay = dialog.findViewById(R.id.proceedToPay);
        // Disabled, with the off-focus background, until the first check, so Proceed cannot report
        // -1.
        proceedToPay.setEnabled(false);
        proceedToPay.setClickable(false);
        proceedToPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_background_offfocus));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any check, including a later change, enables Proceed, and nothing disables it
                // again.
                proceedToPay.setEnabled(true);
                proceedToPay.setClickable(true);
                proceedToPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_background_onfocus));
            }
        });

        proceedToPay.setOnClickListener(view -> onPaymentProceed(radioGroup, view));

        return dialog;
    }
    /**
     * Prefixes a symbol chosen by case-insensitive match on UPI, Cards or Netbanking, keeping the
     * method text as given. Any other method gets the same prefix as Netbanking, so "upi" shows
     * the UPI symbol followed by "upi".
     */
    private String paymentTypeLabel(String method) {
        if (method.equalsIgnoreCase("UPI")) {
            return " \uD83D\uDCF1  "+method;
        } else if (method.equalsIgnoreCase("Cards")) {
            return " \uD83D\uDCB3  "+method;
        } else if (method.equalsIgnoreCase("Netbanking")) {
            return " \uD83C\uDFE6  "+method;
        }
        return " \uD83C\uDFE6  "+method;  // Default icon
    }
    /**
     * Index of the item in the static countries list: -1 when it is absent, and 0 when the item or
     * the list is null.
     */
    private int getCountryIndex(Object checkedUrl) {
        if (checkedUrl != null && countries != null) {
            return countries.indexOf(checkedUrl);
        } else return 0;
    }

    /**
     * The same lookup as getCountryIndex, called by the countries popup's click handler.
     */
    private int getCountryIndexAlt(Object checkedUrl) {
        if (checkedUrl != null && countries != null) {
            return countries.indexOf(checkedUrl);
        } else return 0;
    }

    /**
     * Toggles by checking the current transformation. Anything other than
     * HideReturnsTransformationMethod, including the initial masking, switches to plain text with
     * the unhidden icon; otherwise the text is masked again with the hidden icon.
     */
    private static void togglePasswordVisibility(EditText passEditTxt, ImageView showHiden, View v) {
        if (!(passEditTxt.getTransformationMethod() instanceof HideReturnsTransformationMethod)) {
            showHiden.setImageDrawable(passEditTxt.getContext().getResources().getDrawable(R.drawable.ic_unhidden_password));
            passEditTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            showHiden.setImageDrawable(passEditTxt.getContext().getResources().getDrawable(R.drawable.ic_hidden_password));
            passEditTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Proceed handler. The checked id is the key position set in createPaymentOptionsDialog, and
     * the full static map lets the listener find the key at that position and read its value.
     */
    private void onPaymentProceed(RadioGroup radioGroup, View view) {
        if (callback != null) {
            callback.itemClicked(true, radioGroup.getCheckedRadioButtonId(), AuthFragment.dialogData);
        }
        dismiss();
    }

    /**
     * Reports 0 before closing the Dialog itself rather than the fragment.
     */
    private void onInsertPasswordCancel(View view) {
        if (callback != null) {
            callback.itemClicked(true, 0, null);
        }
        dialog.dismiss();
    }

    /**
     * Password prompt at 90% of the width. OK checks the text, Cancel reports 0, and the eye icon
     * toggles masking.
     */
    private Dialog createInsertPasswordDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.insert_password_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        View cancel = dialog.findViewById(R.id.cancel_button);
        View ok = dialog.findViewById(R.id.btn_ok);
        EditText editPassword = dialog.findViewById(R.id.edit_password);
        ImageView img_hide_password = dialog.findViewById(R.id.img_hide_password);

        cancel.setOnClickListener(view -> onInsertPasswordCancel(view));
        ok.setOnClickListener(view -> checkPassword(editPassword, view));
        img_hide_password.setOnClickListener(view -> togglePasswordVisibility(editPassword, img_hide_password, view));

        return dialog;
    }

    /**
     * Compares the entered text exactly with a fixed string. A match closes the Dialog and signs
     * out through NavigationUtils; anything else leaves it open with a toast. Neither path sends
     * an itemClicked code of its own.
     */
    private void checkPassword(EditText editPassword, View view) {
        if (editPassword.getText().toString().equals("YOUR_DEBUG_PASSWORD")) {
            dialog.dismiss();
            NavigationUtils.signOutActivity(getActivity());
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_valid_otp_password), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leave reports 1, while Stay and the close icon both report 0, so the listener cannot tell
     * those two apart.
     */
    private Dialog createLeavePageDialog() {
        String title1 = "";
        if (dialogData != null && dialogData.get("msg1") != null)
            title1 = dialogData.get("msg1").toString();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        TextView navigate_text = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text = dialog.findViewById(R.id.delink_confirmation_text2);
        ImageView closeImg = dialog.findViewById(R.id.closeimg);
        closeImg.setVisibility(View.VISIBLE);
        text.setVisibility(View.GONE);

        navigate_text.setText(title1);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText("Stay");
        activeButton.setText("Leave");
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * Preview-end popup; the message under AppUtils.dialogMsg is required. The data argument
     * separates the buttons from the close icon: close reports 0 with null, Cancel reports 0 with
     * Integer 1, and Subscribe reports 1 with Integer 1.
     */
    private Dialog createPackageSubscribeDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.preview_end_popup);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView messageTxt = dialog.findViewById(R.id.dialog_msg);
        messageTxt.setText(dialogData.get(AppUtils.dialogMsg).toString());
        ImageView closeimg = dialog.findViewById(R.id.closeimg);
        closeimg.setVisibility(View.VISIBLE);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });

        AppCompatButton cancelButton = dialog.findViewById(R.id.dialog_cancel_btn);
        cancelButton.setText(getResources().getString(R.string.cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, 1);
            }
        });
        AppCompatButton subscribeButton = dialog.findViewById(R.id.dialog_subscribe_btn);
        subscribeButton.setText(getResources().getString(R.string.subscribe));
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, 1);
            }
        });

        return dialog;
    }

    /**
     * Shared by PARENTAL_CONTROL_PASSCODE_DIALOG and AFTER_DARK_PASSCODE_DIALOG. msg1, msg2,
     * isShowForgot, PIN and errorMsg are all optional. Confirm reports the PIN as the result code
     * and as typed under "PassCode", forgot reports 1 with no map, and cancel reports false with 0.
     */
    private Dialog createParentalControlPasscodeDialog() {

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.after_dark_agree_popup);

        // In landscape the window wraps its content; in portrait it takes 95% of the screen width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(false);
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView dialogSubTitle = dialog.findViewById(R.id.dialog_sub_title);
        TextView forgot_pin = dialog.findViewById(R.id.forgot_pin);
        TextInputLayout passCodeInputLayout = dialog.findViewById(R.id.passCodeInputLayout);
        TextInputEditText passCodeEdittext = dialog.findViewById(R.id.passCodeEdittext);

        // Limits typed text to RemoteConfigLoader.parentalPinLength characters, and the PinView
        // below gets the same number of boxes.
        passCodeEdittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(RemoteConfigLoader.parentalPinLength)});
        AppCompatButton cancel = dialog.findViewById(R.id.dialog_cancel);
        AppCompatButton confirm_btn = dialog.findViewById(R.id.dialog_confirm);
        PinView pinView = dialog.findViewById(R.id.passCodePinView);
        TextView errorTxtView = dialog.findViewById(R.id.error_text_view);
        if (dialogData != null && dialogData.get("msg1") != null) {
            dialogTitle.setText(dialogData.get("msg1").toString());
            dialogTitle.setVisibility(View.VISIBLE);
        }
        if (dialogData != null && dialogData.get("msg2") != null) {
            dialogSubTitle.setText(dialogData.get("msg2").toString());
            dialogSubTitle.setVisibility(View.VISIBLE);
        }
        if (dialogData != null && dialogData.get("isShowForgot") != null) {
            if (Boolean.parseBoolean(dialogData.get("isShowForgot").toString()))
                forgot_pin.setVisibility(View.VISIBLE);
        }
        // The error text is set only when a previous "PIN" is present and "errorMsg" is not blank,
        // so a retry can show why the last entry failed.
        if ((dialogData != null && dialogData.get("PIN") != null) && (dialogData != null && dialogData.get("errorMsg") != null && dialogData.get("errorMsg").toString().trim().length() > 0)) {
            errorTxtView.setText(dialogData.get("errorMsg").toString());
        }
        pinView.setItemCount(RemoteConfigLoader.parentalPinLength);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts at least parentalPinLength characters after trimming. A shorter entry
                // keeps the popup open and shows the length message followed by the expected
                // count.
                if ((pinView.getText()
                        != null) && (pinView.getText().toString().trim().length()
                        >= RemoteConfigLoader.parentalPinLength)) {
                    dismiss();
                    // The PIN itself becomes the int result code, which loses leading zeros, so
                    // the PIN as typed also goes under "PassCode": "0001" reports 1 with the map,
                    // the forgot-PIN link 1 without one. Non-digit text, or a value above
                    // 2147483647, makes parseInt throw NumberFormatException.
                    HashMap hashMap = new HashMap();
                    hashMap.put("PassCode", pinView.getText().toString());
                    if (callback != null)
                        callback.itemClicked(true, Integer.parseInt(pinView.getText().toString()), hashMap);
                } else {
                    errorTxtView.setVisibility(View.VISIBLE);
                    errorTxtView.setText(getActivity().getResources().getString(R.string.pin_length_error_message) + " " + RemoteConfigLoader.parentalPinLength);
                }
            }
        });

        // Cancel is the only control in this popup that reports false.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(false, 0, null);
            }
        });
        forgot_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });

        return dialog;
    }

    /**
     * Profile-lock prompt shown when adding a profile. It shows the profile name if one is given,
     * loads the required "imageUrl", and asks for a PIN.
     */
    private Dialog createAddUserProfilePasscodeDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_profile_control_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        AppCompatImageView profileImage = dialog.findViewById(R.id.profile_icon);
        TextView profileName = dialog.findViewById(R.id.profile_name);
        if (dialogData != null && dialogData.get("profileName") != null) {
            profileName.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_profile_name), dialogData.get("profileName").toString()));
        }


        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView forgot_pin = dialog.findViewById(R.id.forgot_pin);
        PinView pinView = dialog.findViewById(R.id.passCodePinView);

        // The image path is resolved by the SDK media catalog manager, then centre-cropped and
        // rounded by margin_default_6. The default profile drawable stands in while loading and on
        // failure.
        Glide.with(getActivity()).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(dialogData.get("imageUrl").toString())).error(R.drawable.ic_user_profile_default).placeholder(R.drawable.ic_user_profile_default).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners((int) getActivity().getResources().getDimension(R.dimen.margin_default_6))).into(profileImage);
        dialogTitle.setText(getActivity().getResources().getString(R.string.add_user_profile_control_popup_message));
        pinView.requestFocus();


        // A returned "PIN" is put back into the view, and a non-blank "errorMsg" is shown as the
        // PinView error.
        if (dialogData != null && dialogData.get("PIN") != null) {
            pinView.setText(dialogData.get("PIN").toString());
            if (dialogData != null && dialogData.get("errorMsg") != null && dialogData.get("errorMsg").toString().trim().length() > 0) {
                pinView.setError(dialogData.get("errorMsg").toString());
            }
        }

        AppCompatButton cancelButton = dialog.findViewById(R.id.dialog_cancel);
        AppCompatButton confirm_btn = dialog.findViewById(R.id.dialog_confirm);

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least four characters after trimming. Success reports 1 with the PIN
                // under "PassCode"; Cancel reports false with 0.
                if ((pinView.getText() != null) && (pinView.getText().toString().trim().length() >= 4)) {
                    dismiss();
                    HashMap hashMap = new HashMap();
                    hashMap.put("PassCode", pinView.getText().toString());
                    if (callback != null)
                        callback.itemClicked(true, 1, hashMap);
                } else {
                    pinView.setError(getActivity().getResources().getString(R.string.pin_length_error_message) + " " + RemoteConfigLoader.parentalPinLength);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(false, 0, null);
            }
        });


        return dialog;
    }

    /**
     * Same layout and flow as createAddUserProfilePasscodeDialog, but the title is the
     * profile-control title formatted with parentalPinLength.
     */
    private Dialog createUserProfilePasscodeDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_profile_control_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        AppCompatImageView profileImage = dialog.findViewById(R.id.profile_icon);
        TextView profileName = dialog.findViewById(R.id.profile_name);
        if (dialogData != null && dialogData.get("profileName") != null) {
            profileName.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_profile_name), dialogData.get("profileName").toString()));
        }


        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView forgot_pin = dialog.findViewById(R.id.forgot_pin);
        PinView pinView = dialog.findViewById(R.id.passCodePinView);

        Glide.with(getActivity()).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(dialogData.get("imageUrl").toString())).error(R.drawable.ic_user_profile_default).placeholder(R.drawable.ic_user_profile_default).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners((int) getActivity().getResources().getDimension(R.dimen.margin_default_6))).into(profileImage);
        String profileLimit = String.valueOf(AppConstants.retryLimit);
        if (profileLimit != null && profileLimit.trim().length() > 0) {
            dialogTitle.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_title), RemoteConfigLoader.parentalPinLength));
        } else {
            dialogTitle.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_title), RemoteConfigLoader.parentalPinLength));
        }
        pinView.requestFocus();


        if (dialogData != null && dialogData.get("PIN") != null) {
            pinView.setText(dialogData.get("PIN").toString());
            if (dialogData != null && dialogData.get("errorMsg") != null && dialogData.get("errorMsg").toString().trim().length() > 0) {
                pinView.setError(dialogData.get("errorMsg").toString());
            }
        }

        AppCompatButton cancelButton = dialog.findViewById(R.id.dialog_cancel);
        AppCompatButton confirm_btn = dialog.findViewById(R.id.dialog_confirm);

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((pinView.getText() != null) && (pinView.getText().toString().trim().length() >= 4)) {
                    dismiss();
                    HashMap hashMap = new HashMap();
                    hashMap.put("PassCode", pinView.getText().toString());
                    if (callback != null)
                        callback.itemClicked(true, 1, hashMap);
                } else {
                    pinView.setError(getActivity().getResources().getString(R.string.pin_length_error_message) + " " + RemoteConfigLoader.parentalPinLength);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(false, 0, null);
            }
        });


        return dialog;
    }

    /**
     * Asks for date of birth and gender as the map demands. msg1 gives the title and msg2 the
     * default subtitle, while the "age" and "gender" codes decide which fields show and which are
     * required.
     */
    private Dialog createUpdateAgeDobDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_age_dob_dialog);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        String googleId;
        String title = "";
        googleId = "";
        if (dialogData != null && dialogData.get("msg2") != null) {
            googleId = dialogData.get("msg2").toString();
        }
        if (dialogData != null && dialogData.get("msg1") != null) {
            title = dialogData.get("msg1").toString();
        }
        if (dialogData.get("age") != null) {
            age = dialogData.get("age").toString();
        }
        if (dialogData.get("gender") != null) {
            genderValue = dialogData.get("gender").toString();
        }

        TextView titleText = dialog.findViewById(com.appsflyer.R.id.title);
        TextView subTitleText = dialog.findViewById(R.id.sub_title);
        AppCompatButton submit = dialog.findViewById(R.id.submit);
        ImageView btn_close = dialog.findViewById(R.id.btn_close);
        dobLayout = dialog.findViewById(R.id.dobInputLayout);
        genderLayout = dialog.findViewById(R.id.genderLayout);
        dobInput = dialog.findViewById(R.id.dobEditText);
        maleCheckbox = dialog.findViewById(R.id.maleCheckbox);
        femaleCheckbox = dialog.findViewById(R.id.femaleCheckbox);
        othersCheckbox = dialog.findViewById(R.id.othersCheckbox);
        if (!age.trim().isEmpty() && age.equals("2")) {
            dobLayout.setVisibility(View.VISIBLE);
            dobRequired = true;
        } else if (!age.trim().isEmpty() && age.equals("1")) {
            dobLayout.setVisibility(View.VISIBLE);
        } else if (!age.trim().isEmpty() && age.equals("0")) {
            dobLayout.setVisibility(View.GONE);
        } else {
            dobLayout.setVisibility(View.GONE);
        }


        // Gender uses the same codes as age: "2" shows the field and sets genderRequired, "1"
        // shows it as optional, and anything else hides it.
        if (!genderValue.trim().isEmpty() && genderValue.equals("2")) {
            genderLayout.setVisibility(View.VISIBLE);
            genderRequired = true;
        } else if (!genderValue.trim().isEmpty() && genderValue.equals("1")) {
            genderLayout.setVisibility(View.VISIBLE);
        } else if (!genderValue.trim().isEmpty() && genderValue.equals("0")) {
            genderLayout.setVisibility(View.GONE);

        } else {
            genderLayout.setVisibility(View.GONE);
        }

        // A required field of either kind hides the close button, so the popup cannot be skipped
        // without submitting.
        if (!age.trim().isEmpty() && age.equals("2") || !genderValue.trim().isEmpty() && genderValue.equals("2")) {
            btn_close.setVisibility(View.GONE);
        }
        // The subtitle names the only visible field, "gender" or "age". With both fields visible,
        // or neither, the msg2 text stays.
        String subTitle = googleId;
        if (dobLayout.getVisibility() == View.GONE && genderLayout.getVisibility() == View.VISIBLE) {
            subTitle = getResources().getString(R.string.age_gender_sub_title, "gender");

        }
        if (dobLayout.getVisibility() == View.VISIBLE && genderLayout.getVisibility() == View.GONE) {
            subTitle = getResources().getString(R.string.age_gender_sub_title, "age");

        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing records false through setAgeGender before dismissing, and sends no
                // listener code besides the one from onDismiss.
                AppPreferences.getInstance(getContext()).setAgeGender(Boolean.FALSE);
                dismiss();
            }
        });

        submit.setOnClickListener(this::onDobProceed);

        maleCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onMaleChecked(buttonView, isChecked));
        femaleCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onFemaleChecked(buttonView, isChecked));
        othersCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onOthersChecked(buttonView, isChecked));

        // Added only after the fields are bound, because the watcher reads dobInput and dobLayout.
        dobInput.addTextChangedListener(dobWatcher);

        // The error icon and the end icon both open the picker and both carry the white calendar
        // drawable, so the picker can be reached whether or not an error is shown.
        dobLayout.setErrorIconOnClickListener(dobPickerListener);
        dobLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        dobLayout.setEndIconOnClickListener(dobPickerListener);
        dobLayout.setEndIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobLayout.getEndIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        titleText.setText(title);
        subTitleText.setText(subTitle);
        return dialog;
    }

    /**
     * Dismisses only when asked to and while still attached, using dismissAllowingStateLoss so it
     * also works after the state has been saved.
     */
    public void dismissSafely(boolean dismissWhenPaused) {
        if (dismissWhenPaused && isAdded()) dismissAllowingStateLoss();
    }

    /**
     * Runs from the 500 ms post in onEnvironmentChecked. It reports 0 with the map, then closes
     * the Dialog itself.
     */
    private void notifyPaymentSelected(HashMap hashMap) {
        if (callback != null)
            callback.itemClicked(true, 0, hashMap);
        dialog.dismiss();
    }

    /**
     * Change-plan confirmation. The title and subtitle keys are required, and blank values leave
     * the layout's own text. Yes reports 1; No closes the Dialog without a report.
     */
    private Dialog createChangePlanDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        AppCompatButton cancelButton = dialog.findViewById(R.id.cancel_button);
        AppCompatButton updateButton = dialog.findViewById(R.id.update_button);


        String cancelTitle = dialogData.get(AppConstants.dialogTitleKey).toString();
        String cancelDesc = dialogData.get(AppConstants.dialogSubtitleKey).toString();
        TextView title = dialog.findViewById(R.id.headerTitle);
        TextView description = dialog.findViewById(R.id.cancel_description);
        if (cancelTitle.trim().length() > 0)
            title.setText(cancelTitle);
        if (cancelDesc.trim().length() > 0)
            description.setText(cancelDesc);

        AppCompatButton btnCancel = dialog.findViewById(R.id.no);
        AppCompatButton btnProceed = dialog.findViewById(R.id.yes);
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });

        return dialog;

    }
    /**
     * Turns a duration code into a localized label for analytics: M, W, Y and D in either case,
     * and HY written as HY, hy or Hy. Any other code, such as "hY", comes back unchanged.
     */
    private String durationLabel(String duration) {
        switch (duration) {
            case "M":
            case "m":
                return getString(R.string.montly);

            case "W":
            case "w":
                return getString(R.string.weekly);

            case "Y":
            case "y":
                return getString(R.string.yearly);

            case "D":
            case "d":
                return getString(R.string.daily);

            case "HY":
            case "hy":
            case "Hy":
                return getString(R.string.halfyearly);

            default:
                return duration;
        }
    }

    /**
     * Full-screen order summary. It asks the SDK for package pre-info using the gateway and
     * packages from the map, and Proceed logs analytics and reports 1. The help link opens the
     * help options behind the one-second guard.
     */
    private Dialog createOrderSummaryDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_order_summary_page);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);

        packageName = dialog.findViewById(R.id.package_name);
        packagePrice = dialog.findViewById(R.id.package_price);
        TextView packageDiscount = dialog.findViewById(R.id.package_discount);
        inclTaxText = dialog.findViewById(R.id.incl_tax);
        subtotalPrice = dialog.findViewById(R.id.subtotal_price);
        taxPrice = dialog.findViewById(R.id.tax_price);
        totalAmount = dialog.findViewById(R.id.total_amount);
        TextView experienceIssues = dialog.findViewById(R.id.help);
        experienceIssues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postAllowed) {
                    postAllowed = false;
                    handler.postDelayed(resetRunnable, 1000);
                    NavigationUtils.openListActivity(getActivity(), ListType.HELP_OPTIONS, null, AppUtils.fromSignup,29,"");
                }
            }
        });

        AppCompatButton proceedToPay = dialog.findViewById(R.id.action_proceed);

        progressBar = dialog.findViewById(R.id.progressBar);

        // Once the map is non-empty, "packages", "gateway", "duration", "packageType" and
        // "PaymentType" are required. With no map no request is made and Proceed gets no listener.
        if (dialogData != null && !dialogData.isEmpty()) {
            String packages = dialogData.get("packages").toString();
            String gateways = dialogData.get("gateway").toString();
            String durationInput = dialogData.get("duration").toString();
            String packageTypes = dialogData.get("packageType").toString();
            String paymentTy = dialogData.get("PaymentType").toString();
            String userPaymentId = "";
            String zipCode = "";
            if (dialogData.containsKey("userPaymentId"))
                userPaymentId = dialogData.get("userPaymentId").toString();
            if (dialogData.containsKey("zip_code"))
                zipCode = dialogData.get("zip_code").toString();
            if (dialogData.containsKey("signupFlow"))
                ((Boolean) dialogData.get("signupFlow")).booleanValue();

            // A new SDK instance is created for each popup. When it is null no request is sent,
            // but Proceed still works.
            OttSDK ottSDK = OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
            if (ottSDK != null) {
                JSONObject params = new JSONObject();
                try {
                    params.put("gateway", gateways);
                    params.put("packages", packages);

                    // zipCode and userPaymentId are sent only when they are not blank.
                    if (zipCode != null && zipCode.trim().length() > 0)
                        params.put("zipCode", zipCode);
                    if (userPaymentId != null && userPaymentId.trim().length() > 0)
                        params.put("userPaymentId", userPaymentId);
                } catch (JSONException ex) {

                }
                // The request runs even if building params threw, and then carries whatever keys
                // were added before the failure.
                ottSDK.getPaymentManager().getPackagePreInfo(params, paymentCallback);

            }
            proceedToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Analytics reads the package name and total from the summary views at click
                    // time, not when the popup was built.
                    sendPaymentAnalytics(AnalyticsTracker.orderSummaryName, gateways, durationInput, packageTypes, paymentTy);
                    if (callback != null) {
                        callback.itemClicked(true, 1, null);
                    }
                }
            });

        }

        return dialog;

    }


    /**
     * Rent and subscribe prompt that starts from resource defaults, which the map then overrides
     * one field at a time.
     */
    private Dialog createSubscribeRentInfoDialog() {
        String headingTextString = getContext().getResources().getString(R.string.player_signin_popup_title);
        String descTextString = getContext().getResources().getString(R.string.player_subscribe_rent_message);
        String rent_button_label = getContext().getResources().getString(R.string.rent);
        String subscribe_button_label = getContext().getResources().getString(R.string.subscribe_now_txt);
        boolean rentButtonShow = false, subscribeButtonShow = false;
        // Keys are read in order. The first missing key throws NullPointerException, which is
        // caught, so every field after it keeps its default. A map without "button1" keeps both
        // resource labels and leaves both show flags false, so neither button appears.
        try {
            headingTextString = dialogData.get("msg1").toString();
            descTextString = dialogData.get("msg2").toString();
            rent_button_label = dialogData.get("button1").toString();
            subscribe_button_label = dialogData.get("button2").toString();
            rentButtonShow = (boolean) dialogData.get("isButton1Show");
            subscribeButtonShow = (boolean) dialogData.get("isButton2Show");
        } catch (NullPointerException ne) {
        }


        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rent_subscribe_info_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        ImageView closeimg = dialog.findViewById(R.id.closeimg);
        TextView headingText = dialog.findViewById(R.id.signin_signup_info_title);
        TextView descText = dialog.findViewById(R.id.signin_signup_info_title2);
        headingText.setText(headingTextString);
        descText.setText(descTextString);
        AppCompatButton rentButton = dialog.findViewById(R.id.rent_button);
        AppCompatButton subscribeButton = dialog.findViewById(R.id.subscribe_button);

        // With both flags set, both buttons keep their layout style. With one flag, only that
        // button shows and is restyled as focused with white text. With neither flag, both are
        // hidden.
        if (rentButtonShow && subscribeButtonShow) {
            rentButton.setVisibility(View.VISIBLE);
            subscribeButton.setVisibility(View.VISIBLE);
        } else if (rentButtonShow) {
            rentButton.setVisibility(View.VISIBLE);
            rentButton.setBackground(getResources().getDrawable(R.drawable.us_action_background_onfocus));
            rentButton.setTextColor(getResources().getColor(R.color.white));
        } else if (subscribeButtonShow) {
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeButton.setBackground(getResources().getDrawable(R.drawable.us_action_background_onfocus));
            subscribeButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            rentButton.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.GONE);
        }
        rentButton.setText(rent_button_label);
        subscribeButton.setText(subscribe_button_label);
        // Subscribe reports 2, Rent reports 1 and the close icon reports 0.
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 2, null);
            }
        });

        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        rentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        return dialog;
    }

    /**
     * Sign-up reports 2, sign-in reports 1 and close reports 0. msg1 and msg2 are optional.
     */
    private Dialog createSigninSignupInfoDialog() {
        String headingTextString = "", descTextString = "";
        if (dialogData != null) {
            headingTextString = dialogData.get("msg1") != null ? dialogData.get("msg1").toString() : "";
            descTextString = dialogData.get("msg2") != null ? dialogData.get("msg2").toString() : "";
        }
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.signin_signup_info_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        ImageView closeimg = dialog.findViewById(R.id.closeimg);
        TextView headingText = dialog.findViewById(R.id.signin_signup_info_title);
        TextView descText = dialog.findViewById(R.id.signin_signup_info_title2);
        headingText.setText(headingTextString);
        descText.setText(descTextString);
        AppCompatButton signupButton = dialog.findViewById(R.id.signup_button);
        AppCompatButton signinButton = dialog.findViewById(R.id.signin_button);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 2, null);
            }
        });

        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        signinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        return dialog;
    }

    /**
     * Shows either a past purchase under "TransactionHistory" or a tax breakdown under "TaxInfo".
     * The history wins when both are present, and with neither the layout is shown as inflated.
     */
    private Dialog createTaxInfoDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tax_info_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TableRow purchaseRow = dialog.findViewById(R.id.purchase_row);
        TextView purchaseDate = dialog.findViewById(R.id.purchase_date);
        TableRow packageRow = dialog.findViewById(R.id.package_row);
        TableRow taxRow = dialog.findViewById(R.id.tax_row);
        TextView packageNameText = dialog.findViewById(R.id.package_name);
        TextView packagePriceLabel = dialog.findViewById(R.id.package_price_text);
        TextView packagePriceValue = dialog.findViewById(R.id.package_price);
        TextView taxPriceLabel = dialog.findViewById(R.id.tax_price_text);
        TextView taxPriceValue = dialog.findViewById(R.id.tax_price);
        TextView totalPriceLabel = dialog.findViewById(R.id.total_price_text);
        TextView totalPriceValue = dialog.findViewById(R.id.total_amount);
        TextView taxText = dialog.findViewById(R.id.tax_text);
        TextView taxAmount = dialog.findViewById(R.id.tax_amount);
        ImageView closeButton = dialog.findViewById(R.id.close_button);

        if (dialogData != null && !dialogData.isEmpty() && dialogData.containsKey("TransactionHistory")) {
            TransactionHistory history = (TransactionHistory) dialogData.get("TransactionHistory");
            String currency = "";
            // Formats getPurchaseTime twice, once as text through formatTimestamp with "dd MMM,
            // yyyy" and once as a long through formatTime, joined by a comma.
            purchaseDate.setText(DateTimeUtils.formatTimestamp("" + history.getPurchaseTime(), "dd MMM, yyyy") + ", "
                    + DateTimeUtils.formatTime(history.getPurchaseTime().longValue()));
            packageNameText.setText(history.getPackageName());
            if (history.getCurrency() != null)
                currency = history.getCurrency();
            // Each amount row is shown only when its value is non-null, with the currency after a
            // space; the currency is empty when the history has none.
            if (history.getAmount() != null) {
                packagePriceLabel.setVisibility(View.VISIBLE);
                packagePriceValue.setVisibility(View.VISIBLE);
                packagePriceValue.setText(history.getAmount() + " " + currency);
            } else {
                packagePriceLabel.setVisibility(View.GONE);
                packagePriceValue.setVisibility(View.GONE);
            }
            if (history.getTax() != null) {
                taxPriceLabel.setVisibility(View.VISIBLE);
                taxPriceValue.setVisibility(View.VISIBLE);
                taxPriceValue.setText(history.getTax() + " " + currency);
            } else {
                taxPriceLabel.setVisibility(View.GONE);
                taxPriceValue.setVisibility(View.GONE);
            }
            if (history.getTotalAmount() != null) {
                totalPriceLabel.setVisibility(View.VISIBLE);
                totalPriceValue.setVisibility(View.VISIBLE);
                totalPriceValue.setText(history.getTotalAmount() + " " + currency);
            } else {
                totalPriceLabel.setVisibility(View.GONE);
                totalPriceValue.setVisibility(View.GONE);
            }
        } else if (dialogData != null && !dialogData.isEmpty() && dialogData.containsKey("TaxInfo")) {
            // Reuses the price rows for tax parts: the package row shows the effective plan price,
            // the tax row IGST, the total row CGST and the extra tax row SGST, each prefixed with
            // ": ".
            OrderSummaryResponse.TaxInfo taxInfo = (OrderSummaryResponse.TaxInfo) dialogData.get("TaxInfo");
            OrderSummaryResponse.Taxes taxes = taxInfo.getTaxes();
            purchaseRow.setVisibility(View.GONE);
            packageRow.setVisibility(View.GONE);
            taxRow.setVisibility(View.VISIBLE);
            packagePriceLabel.setText("EffectivePlanPrice");
            packagePriceValue.setText(": " + taxInfo.getEffectivePlanPrice());
            taxPriceLabel.setText("IGST");
            taxPriceValue.setText(": " + taxes.getIGST());
            totalPriceLabel.setText("CGST");
            totalPriceValue.setText(": " + taxes.getCGST());
            taxText.setText("SGST");
            taxAmount.setText(": " + taxes.getSGST());
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        return dialog;
    }

    private void sendPaymentAnalytics(String orderSummaryScreenName, String paymentGateway, String duration, String packageTypes, String paymentType) {
        // Any NullPointerException while building or logging, for example when packageName or
        // totalAmount were never bound, ends the method without logging the event.
        try {
            HashMap eventAttributes = new HashMap<>();
            eventAttributes.put(AnalyticsTracker.packageNameKey, packageName.getText().toString());
            Logger2.log("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packageName.getText().toString());
            eventAttributes.put(AnalyticsTracker.paymentGatewayKey, paymentGateway);
            eventAttributes.put(AnalyticsTracker.paymentValueKey, totalAmount.getText().toString());
            eventAttributes.put(AnalyticsTracker.packageDurationKey, durationLabel(duration));
            eventAttributes.put(AnalyticsTracker.packageTypeKey, packageTypes);
            eventAttributes.put(AnalyticsTracker.paymentTypeKey, paymentType);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null, null, orderSummaryScreenName, AnalyticsTracker.packagesPageName, eventAttributes);

        } catch (NullPointerException e) {
        }
    }

    /**
     * Start-over confirmation; a blank title hides the title view. Proceed reports 1 and Cancel
     * reports 0.
     */
    private Dialog createStartOverDialog() {
        String description = "";
        if (dialogData != null && dialogData.get("msg2") != null) {
            description = dialogData.get("msg2").toString();
        }
        String title1 = "";
        if (dialogData != null && dialogData.get("msg1") != null) {
            title1 = dialogData.get("msg1").toString();
        }
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.startover_dialog);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView startoverTitle = dialog.findViewById(R.id.startover_dialog_title);
        TextView description_txt = dialog.findViewById(R.id.startover_dialog_description);
        if (title1 != null && title1.trim().length() > 0)
            startoverTitle.setText(title1);
        else startoverTitle.setVisibility(View.GONE);
        description_txt.setText(description);
        AppCompatButton cancel = dialog.findViewById(R.id.startover_cancel_button);
        AppCompatButton proceedBtn = dialog.findViewById(R.id.startover_button);
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }


    /**
     * Fixed re-download message. Re-download reports 1 and Cancel only dismisses.
     */
    public Dialog createOfflineReDownloadDialog() {
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        text2.setVisibility(View.GONE);

        text1.setText("Please Re-Download To see the content");
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText(getActivity().getResources().getString(R.string.Cancel));
        activeButton.setText(getActivity().getResources().getString(R.string.re_download));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Voucher failure. Proceed reports 2 and Try again reports 1, and both texts are optional.
     */
    private Dialog createVoucherApplyFailedDialog() {
        String title1 = "", description = "";
        if (dialogData != null) {
            title1 = dialogData.get("msg1") != null ? dialogData.get("msg1").toString() : "";
            description = dialogData.get("msg2") != null ? dialogData.get("msg2").toString() : "";
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voucher_apply_failed_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        ImageView closeimg = dialog.findViewById(R.id.closeimg);
        TextView infoTitle = dialog.findViewById(R.id.info_title);
        TextView infoTitle2 = dialog.findViewById(R.id.info_title2);
        infoTitle.setText(title1);
        infoTitle2.setText(description);
        AppCompatButton tryAgainButton = dialog.findViewById(R.id.tryagain_button);
        AppCompatButton proceedButton = dialog.findViewById(R.id.proceed_button);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 2, null);
            }
        });
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Depends on the arguments Bundle from one of the two factories; reading the type here
        // lets onCreateDialog switch on it.
        dialogType = (DialogType) getArguments().getSerializable(AppUtils.dialogType);
        // Records the static listener current at attach time, which onDestroyView and onDismiss
        // compare against.
        ownCallback = callback;
    }

    /**
     * After a configuration change a visible Dialog is reset to full width and wrapped height, so
     * a popup first sized at 90% of the width becomes full width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dialog != null && dialog.isShowing()) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Each case builds a fresh Dialog for one type; a type with no case here falls through to the
     * null return.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null dialogType throws here, because a switch on a null enum throws
        // NullPointerException.
        switch (dialogType) {
            case COUNTRIES_DIALOG:
                return createCountriesDialog();
            case MESSAGE_DIALOG:
                return createMessageDialog();
            case SESSION_EXPIRED_DIALOG:
                return createSessionExpiredDialog();
            case DELINK_DEVICE:
                return createDelinkDeviceDialog();
            case PAYMENT_OPTIONS:
                return createPaymentOptionsDialog();
            case CONTINUE_WATCHING_DIALOG:
                return createContinueWatchingDialog();
            case REMOVE_FROM_CONTINUE_WATCHING:
                return createRemoveFromContinueWatchingDialog();
            case ERROR_MESSAGE_DIALOG:
                return createErrorMessageDialog();
            case CONTINUE_LOGOUT_DIALOG:
                return createContinueLogoutDialog();
            case CANCEL_DOWNLOAD_DIALOG:
                return createCancelDownloadDialog();
            case APP_UPDATE:
                return createAppUpdateDialog();
            case RECORD:
                return createRecordDialog();
            case PAYMENT_CONFIRMATION_DIALOG:
                return createPaymentConfirmationDialog();
            case PACKAGE_INFO_DIALOG:
                return createPackageInfoDialog();
            case LEAVE_PAGE_DIALOG:
                return createLeavePageDialog();
            // Both types share one layout and the same result codes.
            case SETTINGS_ACTIVE_SCREEN_DIALOG:
            case REGISTRATION_SUCCESS_DIALOG:
                return createRegistrationSuccessDialog();
            case REMOVE_LINKED_DEVICE_DIALOG:
                return createRemoveLinkedDeviceDialog();
            case LINKED_DEVICE_LIMIT_DIALOG:
                return createLinkedDeviceLimitDialog();
            case STARTOVER_DIALOG:
                return createStartOverDialog();
            case PLAYER_ACTIVE_SCREEN_DIALOG:
                return createPlayerActiveScreenDialog();
            case REMOVE_SAVED_CARD_DIALOG:
                return createRemoveSavedCardDialog();
            case PACKAGE_SUBSCRIBE_DIALOG:
                return createPackageSubscribeDialog();
            case CHANGE_PLAN_DIALOG:
                return createChangePlanDialog();
            case ORDER_SUMMARY_DIALOG:
                return createOrderSummaryDialog();
            case TAX_INFO_DIALOG:
                return createTaxInfoDialog();
            case SIGNIN_SIGNUP_INFO_DIALOG:
                return createSigninSignupInfoDialog();
            case GDPR_COOKIE_POLICY_DIALOG:
                return createGdprCookiePolicyDialog();
            case VOUCHER_APPLY_FAILURE_DIALOG:
                return createVoucherApplyFailedDialog();
            case SUBSCRIBE_RENT_INFO_DIALOG:
                return createSubscribeRentInfoDialog();
            case FEEDBACK_RATING_DIALOG:
                return createFeedbackRatingDialog();
            case WEBVIEW_NAVIGATION_DIALOG:
                return createWebviewNavigationDialog();
            case OFFLINE_DELETE_DIALOG:
                return createOfflineDeleteDialog();
            case DONT_HAVE_SUBSCRIPTION_DIALOG:
                return createDontHaveSubscriptionDialog();
            case NEED_SUBSCRIPTION_DIALOG:
                return createNeedSubscriptionDialog();
            // Both passcode types share one builder, so the listener has to know which one it
            // asked for.
            case PARENTAL_CONTROL_PASSCODE_DIALOG:
                return createParentalControlPasscodeDialog();
            case AFTER_DARK_PASSCODE_DIALOG:
                return createParentalControlPasscodeDialog();
            case USER_PROFILE_PASSCODE_DIALOG:
                return createUserProfilePasscodeDialog();
            case ADD_USER_PROFILE_PASSCODE_DIALOG:
                return createAddUserProfilePasscodeDialog();
            case UPDATE_AGE_DOB_DIALOG:
                return createUpdateAgeDobDialog();
            case ENVIRONMENT_LIST_DIALOG:
                return createEnvironmentListDialog();
            case LOGIN_TYPE_DIALOG:
                return createLoginTypeDialog();
            case INSERT_PASSWORD_DIALOG:
                return createInsertPasswordDialog();
            case FORGOT_PWD_VIA_WEB_DIALOG:
                return createForgotPwdViaWebDialog();
            case DIALOG_SORTING_SEARCH:
                return createSortingSearchDialog();
            case OFFLINE_RE_DOWNLOAD_DIALOG:
                return createOfflineReDownloadDialog();
            case NAVIGATE_TO_APP_INFO_NOTIFICATION:
                return createNavigateToAppInfoDialog();
        }
        return null;
    }

    /**
     * Recording popup. msg1 is the message, msg2 switches to record wording when it equals
     * "record", msg3 lists the options separated by commas, and "time" and "title" are required.
     */
    private Dialog createRecordDialog() {
        String text1 = "";
        String text2 = "";
        String text3 = "";
        String text4 = "";
        String text5 = "";

        if (dialogData != null && dialogData.get("msg1") != null)
            text1 = dialogData.get("msg1").toString();
        if (dialogData != null && dialogData.get("msg2") != null)
            text2 = dialogData.get("msg2").toString();

        text3 = dialogData.get("msg3").toString();
        text4 = dialogData.get("time").toString();
        text5 = dialogData.get("title").toString();

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recording_dialog);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        RadioGroup recordRadiogGroup = dialog.findViewById(R.id.record_radiogroup);
        recordRadiogGroup.setOrientation(LinearLayout.VERTICAL);
        TextView msgTextView = dialog.findViewById(R.id.dialog_msg);
        TextView titleTextView = dialog.findViewById(R.id.dialog_title);
        titleTextView.setText(text5 != null ? text5 : "");
        TextView optionTitle = dialog.findViewById(R.id.epg_event_record_options_title);
        optionTitle.setVisibility(View.GONE);
        LinearLayout optionsLayout = dialog.findViewById(R.id.record_options_layout);
        optionsLayout.setVisibility(View.GONE);
        msgTextView.setText(text1);

        AppCompatButton cancelBtn = dialog.findViewById(R.id.cancel_button);
        AppCompatButton confirm_btn = dialog.findViewById(R.id.confirm_button);
        cancelBtn.setText(getActivity().getResources().getString(R.string.cancel));

        // For "record" in any case the confirm label comes from resources; otherwise DownloadUtils
        // builds it.
        confirm_btn.setText((text2.equalsIgnoreCase("record") ? getActivity().getResources().getString(R.string.confirm) : DownloadUtils.getRecordButtonText(41)));
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    // Confirm reports 1 and, when options exist, the chosen index as the data
                    // argument.
                    if (selectedIndex < 0) {
                        callback.itemClicked(true, 1, null);
                    } else {
                        callback.itemClicked(true, 1, selectedIndex);
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.itemClicked(true, 0, null);
                }
            }
        });
        // Text without commas becomes a one-item array.
        if (text3 != null && text3.trim().length() > 0) {
            String[] splts = null;
            if (text3.contains(",")) {
                splts = text3.split(",");
            } else {
                splts = new String[]{text3};
            }

            if (splts != null && splts.length > 0) {
                selectedIndex = 0;

                for (int i = 0; i < splts.length; i++) {
                    RadioButton buttonChange = null;
                    // Options of one character or fewer are skipped, but ids stay at their split
                    // positions, so "ab,cd" yields ids 0 and 1.
                    if (splts[i] != null && splts[i].trim().length() > 1) {
                        // Each option sits inside its own LinearLayout, so the buttons are not
                        // direct children of the RadioGroup.
                        LinearLayout sub_differential_layout = (LinearLayout) View.inflate(getActivity(),
                                R.layout.record_radio_item, null);
                        buttonChange = (RadioButton) sub_differential_layout
                                .findViewById(R.id.subpack_radio_select);
                        buttonChange.setId(i);
                        buttonChange.setText(DownloadUtils.getRecordOptionLabel(splts[i], text4, (text2.equalsIgnoreCase("record") ? 1 : 0)));

                        buttonChange.setPadding(0, 20, 0, 20);
                        buttonChange.setTextColor(getActivity().getResources().getColor(R.color.black));
                        buttonChange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Because of that wrapper the group's own single-choice handling
                                // does not see the buttons. A click therefore checks its id on the
                                // grandparent group by hand and records it in selectedIndex.
                                if (v.getParent().getParent() instanceof RadioGroup) {
                                    ((RadioGroup) v.getParent().getParent()).check(v.getId());
                                }

                                selectedIndex = v.getId();
                            }
                        });
                        buttonChange.setTag(splts[i]);
                        recordRadiogGroup.addView(sub_differential_layout);
                    }
                }
                // When at least one option was added, checks id 0 and reveals the options title
                // and layout.
                try {
                    if (recordRadiogGroup.getChildCount() > 0) {
                        recordRadiogGroup.check(0);
                        optionTitle.setVisibility(View.VISIBLE);
                        optionsLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ne) {

                }
            }
        }

        return dialog;
    }


    /**
     * Rating popup. Submit needs at least one star and reports 0 with "rating" and "description";
     * cancel or back reports false with 0. Every exit resets the requested orientation to
     * unspecified.
     */
    private Dialog createFeedbackRatingDialog() {

        AppCompatRatingBar ratingBar;
        EditText comment;
        AppCompatButton btnSubmit;
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Resizes the window for the soft keyboard so the comment field stays visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(R.layout.rating_feedback_layout);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        ratingBar = dialog.findViewById(R.id.app_rate_dialog_rating_bar);
        comment = dialog.findViewById(R.id.app_rate_dialog_comment_edit_text);
        btnSubmit = dialog.findViewById(R.id.submit_button);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap ratingData = new HashMap();
                float ratingNo = ratingBar.getRating();
                if (ratingNo < 1) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.rating_text), Toast.LENGTH_LONG).show();
                } else {
                    // The rating is stored as a float string, so four stars becomes "4.0".
                    ratingData.put("rating", "" + ratingNo);
                    ratingData.put("description", comment.getText().toString());
                    dismiss();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    if (callback != null)
                        callback.itemClicked(true, 0, ratingData);
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                if (callback != null)
                    callback.itemClicked(false, 0, null);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    if (callback != null)
                        callback.itemClicked(false, 0, null);

                }
                // Returning false lets the back key go on to its default handling after the
                // report.
                return false;
            }
        });
        return dialog;
    }

    /**
     * WebView navigation prompt. title, message and ButtonText are optional. The active button
     * reports 1, while Cancel and the close icon both report 0.
     */
    private Dialog createWebviewNavigationDialog() {
        String title1 = "";
        String msg = "";
        String btnText = "";
        if (dialogData != null && dialogData.get("title") != null)
            title1 = dialogData.get("title").toString();
        if (dialogData != null && dialogData.get("message") != null)
            msg = dialogData.get("message").toString();
        if (dialogData != null && dialogData.get("ButtonText") != null)
            btnText = dialogData.get("ButtonText").toString();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);
        ImageView closeImg = dialog.findViewById(R.id.closeimg);
        text1.setText(title1);
        text2.setText(msg);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setText("Cancel");
        // A blank ButtonText falls back to "Ok".
        activeButton.setText(btnText.trim().length() > 0 ? btnText : "Ok");
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * One button per key, labelled with the key and tagged with its value. Ids are positions in
     * HashMap key order, and the one at AppConstants.searchSortIndex starts checked.
     */
    private Dialog createSortingSearchDialog() {
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_sorting_search);
        final RadioGroup sortRadioGroup = dialog.findViewById(R.id.sort_radio_group);
        if (dialogData != null && dialogData.size() > 0) {
            Set<String> keys = dialogData.keySet();
            int iterator = 0;
            String[] mapKeys = Arrays.copyOf(keys.toArray(), keys.size(), String[].class);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < mapKeys.length; i++) {
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.custom_radio_button, sortRadioGroup, false);
                rb.setId(iterator);
                rb.setText(mapKeys[i]);
                rb.setTag(dialogData.get(mapKeys[i]));
                if (iterator == AppConstants.searchSortIndex) {
                    rb.setChecked(true);
                }
                sortRadioGroup.addView(rb);
                iterator++;
            }
        }
        AppCompatButton apply = dialog.findViewById(R.id.search_filter_apply);
        AppCompatButton cancel = dialog.findViewById(R.id.search_filter_cancel);
        // Apply reports the checked position with the whole map through onFilterApply; Cancel only
        // dismisses.
        apply.setOnClickListener(v -> onFilterApply(sortRadioGroup, v));
        cancel.setOnClickListener(v -> onFilterCancel(v));
        return dialog;
    }

    /**
     * GDPR cookie popup. It shows msg1 with tappable cookie and privacy phrases and a start
     * button. The back key is swallowed and outside touches are ignored, so start is the only way
     * out.
     */
    private Dialog createGdprCookiePolicyDialog() {

        String message = "";
        if (dialogData != null && dialogData.get("msg1") != null)
            message = dialogData.get("msg1").toString();
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gdpr_cookie_policy_dialog);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.gdpr_header_text);
        Typeface typeface = ResourcesCompat.getFont(this.requireContext(), R.font.poppins_regular);
        textView.setTypeface(typeface);
        SpannableString spannableString = new SpannableString(message);
        Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        // Both links open a web view with URLs from Configs and share the one-second postAllowed
        // guard.
        ClickableSpan cookiePolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (postAllowed) {
                    postAllowed = false;
                    handler.postDelayed(resetRunnable, 1000);
                    NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navPrivacyTerms, configs.getCookiePolicyPageUrl(), getActivity().getResources().getString(R.string.cookie_policy));
                }

            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (postAllowed) {
                    postAllowed = false;
                    handler.postDelayed(resetRunnable, 1000);
                    NavigationUtils.openWebViewWithContent(getActivity(), AppUtils.navPrivacyTerms, configs.getPrivacyPolicyPageUrl(), getActivity().getResources().getString(R.string.privacy_policy));
                }
            }
        };
        // When both phrases appear, the cookie phrase itself opens the cookie page, and the span
        // from the first privacy phrase to the end of the message opens the privacy page.
        if (message.contains(getActivity().getResources().getString(R.string.cookie_policy)) && message.contains(getActivity().getResources().getString(R.string.privacy_policy))) {
            int cookieStart = spannableString.toString().indexOf(getActivity().getResources().getString(R.string.cookie_policy));
            int cookieEnd = cookieStart + getActivity().getResources().getString(R.string.cookie_policy).length();
            spannableString.setSpan(cookiePolicyClick, cookieStart, cookieEnd, 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), cookieStart, cookieEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacyClick, spannableString.toString().indexOf(getActivity().getResources().getString(R.string.privacy_policy)), spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), spannableString.toString().indexOf(getActivity().getResources().getString(R.string.privacy_policy)), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With only the cookie phrase present, its span runs from the phrase to the first
            // and_text or, failing that, to the end of the message. A phrase at 9 with and_text at
            // 25 gives 9 to 25.
            if (message.contains(getActivity().getResources().getString(R.string.cookie_policy))) {
                int endIndex = spannableString.length();
                if (message.contains(getActivity().getResources().getString(R.string.and_text))) {
                    endIndex = spannableString.toString().indexOf(getActivity().getResources().getString(R.string.and_text)); // Exclude "and" from the clickable span
                }
                spannableString.setSpan(cookiePolicyClick, spannableString.toString().indexOf(getActivity().getResources().getString(R.string.cookie_policy)), endIndex, 0);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), spannableString.toString().indexOf(getActivity().getResources().getString(R.string.cookie_policy)), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // With only the privacy phrase present, the privacy span starts at the click_here
            // text, not at the phrase, and runs to the end, so the message must contain
            // click_here.
            if (message.contains(getActivity().getResources().getString(R.string.privacy_policy))) {
                spannableString.setSpan(privacyClick, spannableString.toString().indexOf(getActivity().getResources().getString(R.string.click_here)), spannableString.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), spannableString.toString().indexOf(getActivity().getResources().getString(R.string.click_here)), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AppCompatButton startButton = dialog.findViewById(R.id.start_button);
        startButton.setTypeface(typeface);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismiss only if attached
                if (AuthFragment.this.isAdded() && !AuthFragment.this.isStateSaved() && AuthFragment.this.dialog.isShowing()) {
                    AuthFragment.this.dismiss();
                }
                // The report is sent even when dismissal was skipped because the state was already
                // saved.
                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        // Consumes the back key on release so the popup cannot be closed with back.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else return false;
            }
        });
        return dialog;
    }

    /**
     * Forgot-password-via-web notice. The title and message keys are required. The button reports
     * 1 with the whole map and dismisses 50 ms later.
     */
    public Dialog createForgotPwdViaWebDialog() {
        dialog = new Dialog(getActivity(), R.style.BottomSheetDialog_TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_pwd_via_web_popup);
        setCancelable(false);
        TextView title = dialog.findViewById(R.id.title_text);
        TextView msgText = dialog.findViewById(R.id.msg_text);
        AppCompatButton gotoSignin = dialog.findViewById(R.id.goto_signin);

        String titleStr = dialogData.get(AppConstants.dialogTitleKey).toString();
        title.setText(titleStr);

        msgText.setText(dialogData.get(AppConstants.dialogMsgKey).toString());
        gotoSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, while the popup is still showing, and the dismiss is
                // posted 50 ms later on a Handler for the clicking thread's looper.
                if (callback != null)
                    callback.itemClicked(true, 1, dialogData);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 50);

            }
        });

        return dialog;
    }

    /**
     * Error popup. The text comes from Configs when it is not blank, otherwise from a fixed
     * fallback. Only OK is shown, and it reports 1.
     */
    private Dialog createErrorMessageDialog() {
        Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        String message = "Something went wrong, Please send email to our support team";
        if (configs.getLmsUserNotAvailable() != null && configs.getLmsUserNotAvailable().trim().length() > 0) {
            message = configs.getLmsUserNotAvailable();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.setCanceledOnTouchOutside(true);
        TextView text1 = dialog.findViewById(R.id.delink_confirmation_text1);
        TextView text2 = dialog.findViewById(R.id.delink_confirmation_text2);

        text2.setVisibility(View.GONE);

        text1.setText(message);
        AppCompatButton inactiveButton = dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = dialog.findViewById(R.id.active_button);
        inactiveButton.setVisibility(View.GONE);
        activeButton.setText("OK");
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (callback != null)
                    callback.itemClicked(true, 1, null);
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * Session expired; "msg" is required and the button reports 0. No NO_TITLE feature is
     * requested here, unlike the other popups.
     */
    private Dialog createSessionExpiredDialog() {

        String message = dialogData.get("msg").toString();
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.sessionexpired_view);
        TextView messageTextView = dialog.findViewById(R.id.dialog_msg);
        messageTextView.setText(message);
        TextView rightBtnTextView = dialog.findViewById(R.id.dialog_right_btn_neutral);

        rightBtnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * Plain message; the title and message keys are required, and the single button reports 0.
     */
    private Dialog createMessageDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_msg);
        final TextView titleTextView = dialog.findViewById(R.id.dialog_title);
        titleTextView.setText(dialogData.get(AppConstants.dialogTitleKey).toString());
        final TextView messageTextView = dialog.findViewById(R.id.dialog_msg);
        messageTextView.setText(dialogData.get(AppConstants.dialogMsgKey).toString());
        final TextView rightBtnTextView = dialog.findViewById(R.id.dialog_right_btn_neutral);
        rightBtnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null)
                    callback.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }

    /**
     * Clearing the static drops the listener once the view is gone. It is cleared only while it
     * still holds this fragment's listener, so one set by a later factory call survives.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (callback != null && callback == ownCallback) {
            callback = null;
        }
    }

    /**
     * Runs on every dismissal. While callback still holds this fragment's listener it reports code -1 with
     * AppConstants.noLimit, so listeners must tell that apart from the button codes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Comparing with ownCallback keeps a popup that closes after another has opened from
        // notifying the newer caller.
        if (callback != null && callback == ownCallback)
            callback.itemClicked(true, -1, AppConstants.noLimit);
    }
}
