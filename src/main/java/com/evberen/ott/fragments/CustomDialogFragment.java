/*
 * Builds the app's modal popups from one DialogFragment. A static newInstance stores the popup
 * kind in the arguments and keeps the payload map, package data and result listener in static
 * fields. onAttach reads the kind back, and onCreateDialog hands off to one builder per kind,
 * which inflates a layout, fills it and wires its buttons. Buttons report through the shared
 * listener as itemClicked(flag, position, data), where the position names the choice. Because that
 * state is static, newInstance must run before each show, and a later call changes what an already
 * open popup reads.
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
import android.os.Build;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.ListRecyclerViewAdapter;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.ValidationUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.payments.AvailableContent;
import com.evberen.ottsdk.model.payments.OrderSummaryResponse;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.TransactionHistory;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one popup per instance. The kind comes from the arguments bundle, but the map, packages
 * and listener live in statics shared by every instance, so each instance sees only the values
 * from the latest newInstance call.
 */
public class CustomDialogFragment extends DialogFragment {

    /**
     * Shared result callback set by both newInstance overloads. Every handler checks it for null
     * before calling it, so a popup whose listener was cleared in onDestroyView just closes
     * without reporting.
     */
    static app.callbacks.ItemClickListener mListener;
    /**
     * Assigned only by the order summary builder, from its layout.
     */
    ProgressBar progressBar;
    /**
     * Country list shown by the country picker. It is cleared and refilled on each build, and
     * getSelectedCountryTruePosition uses it to map a clicked item back to its index in the full
     * list.
     */
    private static List<Country> mArraylist = new ArrayList<Country>();
    /**
     * Popup kind read from the arguments in onAttach. onCreateDialog switches on it, so it must be
     * set before the dialog is created.
     */
    private DialogType dialogType;
    /**
     * Latest instance built by either newInstance overload. onDestroyView compares against it so
     * that only that instance clears the shared listener.
     */
    public static CustomDialogFragment mCustomDialogFragment;
    /**
     * Index of the chosen recording option. At -1 no option list was built, and the confirm button
     * then sends null data.
     */
    int selectedOption = -1;

    /**
     * Age and gender widgets of the profile completion popup. They are kept as fields because the
     * shared date picker listener and text watcher reach them outside the builder.
     */
    RelativeLayout genderLayout;
    CheckBox  maleCheckbox;
    CheckBox femaleCheckbox;
    CheckBox othersCheckbox ;
    TextInputEditText dobEditText;
    TextInputLayout dobInputLayout;
    /**
     * Gender read from the three checkboxes on each submit. It stays null until the first submit.
     */
    public String mGender;
    /**
     * Package content copied in by the PackagesV2 overload. The list object is static and reused,
     * so it is cleared before each copy.
     */
    private static List<AvailableContent.PackageContent> contentList = new ArrayList<>();

    /**
     * Overload for map-driven popups. It stores the kind in the arguments and the map and listener
     * in statics, and it leaves packagesV2 and contentList from any earlier call untouched.
     */
    public static CustomDialogFragment newInstance(DialogType type,  HashMap mapdata, app.callbacks.ItemClickListener listener) {
        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
        mCustomDialogFragment = customDialogFragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable(NavigationConstants.DIALOG_TYPE, type);
        mListener = listener;
        mapData =mapdata;
        customDialogFragment.setArguments(bundle);
        return customDialogFragment;
    }

    /**
     * Overload for the package info popup. The packages must carry available content, because its
     * package content is copied straight into contentList. It does not touch mapData, so a builder
     * that reads the map would still see the map from the previous map overload call.
     */
    public static CustomDialogFragment newInstance(DialogType type, PackagesV2 packages, app.callbacks.ItemClickListener listener) {
        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
        mCustomDialogFragment = customDialogFragment;
        Bundle bundle = new Bundle();
        packagesV2 = packages;
        bundle.putSerializable(NavigationConstants.DIALOG_TYPE, type);
        List<AvailableContent.PackageContent> packageContent = packages.getAvailableContent().getPackageContent();
        // Clearing first means the list holds exactly this package's content rather than an
        // accumulation of earlier calls.
        contentList.clear();
        contentList.addAll(packageContent);
        mListener = listener;
        customDialogFragment.setArguments(bundle);
        return customDialogFragment;
    }

    /**
     * Payload for map-driven builders. Most builders read keys with get(...).toString(), so a
     * required key that is missing throws NullPointerException while the popup is built. Values
     * are not only strings: Booleans, a TransactionHistory and a TaxInfo also travel here.
     */
    private static HashMap mapData;

    /**
     * Window built by whichever builder ran last. onConfigurationChanged re-lays it out, and
     * several handlers close it directly instead of calling the fragment's dismiss().
     */
    public Dialog dialog;


    private final List<AvailableContent.PackageContent> mPackageContent = new ArrayList<>();

    /**
     * Adapter for the package info list, created anew each time that popup is built.
     */
    private PaymentsFragment.CategoryAdapter mPackageInfoAdapter;
    /**
     * Package shown by the info popup. Only the PackagesV2 overload sets it.
     */
    private static PackagesV2 packagesV2;

    /**
     * Order summary views kept as fields so that trackEvents can read the package name and total
     * after proceed is tapped.
     */
    TextView packagName,packagePrice,subTotalPrice,discountPrice,taxPrice,totalAmount;

    /**
     * Lets a caller close the popup: true dismisses it, false leaves it open.
     */
    public void dialogDismiss(boolean action){
        if(action)
            dismiss();
    }

    /**
     * Position the player active screens popup reports from its cancel button: 1 when that button
     * shows the second label, 2 when it shows the third.
     */
    int buttonPosition = -1;
    /**
     * Debounce flag for links that open other screens. A tap sets it false and isClickedRunnable
     * sets it true again 1000 ms later, so a double tap within that second opens one screen. The
     * help link and both policy links share it.
     */
    private boolean isClicked = true;
    private Handler ClickHandler = new Handler();
    private Runnable isClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isClicked = true;
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The kind is read here, before onCreateDialog needs it. The arguments must carry it, and
        // both newInstance overloads put it there.
        dialogType = (DialogType) getArguments().getSerializable(NavigationConstants.DIALOG_TYPE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation, a showing popup is re-laid out at full width and content height. This
        // replaces any narrower width a builder chose, such as 90 or 85 percent of the screen.
        if (dialog != null && dialog.isShowing()) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each kind maps to one builder, and some builders serve two kinds: registration success
        // also handles the settings active screen kind, and the after dark popup also handles the
        // parental control passcode kind.
        switch (dialogType) {
            case MESSAGE_DIALOG:
                return returnMessageDialog();

            case DELINK_DEVICE:
                return returnDelinkDeviceDialog();

            case ERROR_MESSAGE_DIALOG:
                return showErrorMessageDialog();

            case COUNTRIES_DIALOG:
                return returnCountryDialog();

            case CANCEL_DOWNLOAD_DIALOG:
                return returnCancelDownloadDialog();

            case APP_UPDATE:
                return returnAppUpdateDialog();

            case RECORD:
                return returnRecordDialog();

            case PAYMENT_CONFIRMATION_DIALOG:
                return paymentConfirmationDialog();

            case SESSION_EXPIRED_DIALOG:
                return returnSessionExpiredDialog();
            case REGISTRATION_SUCCESS_DIALOG:
                return registrationSuccessDialog();
            case REMOVE_LINKED_DEVICE_DIALOG:
                return removeLinkedDeviceDialog();
            case LINKED_DEVICE_LIMIT_DIALOG:
                return linkedDeviceLimitDialog();
            case PLAYER_ACTIVE_SCREEN_DIALOG:
                return playerActiveScreensDialog();
            case CONTINUE_WATCHING_DIALOG:
                return returnContinueWatchingDialog();
            case CONTINUE_LOGOUT_DIALOG:
                return returnContinueLogoutDialog();
            case STARTOVER_DIALOG:
                return returnStartOverDialog();
            case PACKAGE_INFO_DIALOG:
                return packInfoDialog();
            case REMOVE_SAVED_CARD_DIALOG:
                return removeSavedCardDialog();
            case SETTINGS_ACTIVE_SCREEN_DIALOG:
                return registrationSuccessDialog();
            case CHANGE_PLAN_DIALOG:
                return showChangePlanDialog();
            case ORDER_SUMMARY_DIALOG:
                return showOrderSummaryDialog();
            case TAX_INFO_DIALOG:
                return showTaxInfoDialog();
            case SIGNIN_SIGNUP_INFO_DIALOG:
                return showSignInSignUpInfoDialog();
            case SUBSCRIBE_RENT_INFO_DIALOG:
                return showRentSubscribeInfoDialog();
            case GDPR_COOKIE_POLICY_DIALOG:
                return returnGDPRCookiePolicyDialog();
            case FEEDBACK_RATING_DIALOG:
                return returnFeedbackRatingDialog();
            case VOUCHER_APPLY_FAILURE_DIALOG:
                return showVoucherApplyFailedDialog();
            case WEBVIEW_NAVIGATION_DIALOG:
                return webViewNavigationPopup();
            case LEAVE_PAGE_DIALOG:
                return returnLeavingPageDialog();
            case DONT_HAVE_SUBSCRIPTION_DIALOG:
                return returnDontHaveSubscriptionDialog();
            case OFFLINE_DELETE_DIALOG:
                return returnDeleteOfflineDownloadDialog();
            case USER_PROFILE_PASSCODE_DIALOG:
                return showUserProfilePasscodeDialog();

            case ADD_USER_PROFILE_PASSCODE_DIALOG:
                return showAddUserProfilePasscodeDialog();
            case UPDATE_AGE_DOB_DIALOG:
                return showAgeandDOBDialog();
            case PARENTAL_CONTROL_PASSCODE_DIALOG:
                return showAfterDarkAgreeDialog();

            case AFTER_DARK_PASSCODE_DIALOG:
                return showAfterDarkAgreeDialog();
            case ENVIRONMENT_LIST_DIALOG:
                return returnEnvironmentsDialog();
            case LOGIN_TYPE_DIALOG:
                return returnLoginTypeDialog();
            case INSERT_PASSWORD_DIALOG:
                return returnInsertPasswordDialog();
            case FORGOT_PWD_VIA_WEB_DIALOG:
                return returnForgotPasswordViaWebMessageDialog();

            case OFFLINE_RE_DOWNLOAD_DIALOG:
                return returnOfflineReDownloadDialog();

        }


        // Reached only for a kind that has no case above, which makes onCreateDialog return null.
        return null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the shared static listener, but only when this is the latest instance, so a
        // dialog opened through newInstance keeps its listener.
        if (mListener != null && mCustomDialogFragment == this) {
            mListener = null;
        }
    }

    /**
     * Device limit popup. The map must carry the message, subtitle and first button label. The
     * single button closes the popup and reports 1, and back and outside taps cannot close it
     * because the fragment is made non-cancelable.
     */
    private Dialog linkedDeviceLimitDialog(){
        if (getActivity() != null) {
            dialog = new Dialog(getActivity());
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.linked_device_limit_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Multiplying by 1 keeps the full screen width; the height wraps the content over a
        // transparent window background.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        TextView headerText = (TextView) dialog.findViewById(R.id.header_text);
        TextView subTitleText = (TextView) dialog.findViewById(R.id.subTitle_text);
        // All three keys are required, because toString on a missing one throws.
        String messageInfo =  mapData.get(Constants.DIALOG_MSG).toString();
        String SubtitleInfo = mapData.get(Constants.DIALOG_SUBTITLE).toString();

        String buttonLabel = mapData.get(Constants.DIALOG_BUTTON_LABEL1).toString();
        headerText.setText(messageInfo);
        subTitleText.setText(SubtitleInfo);
        // The subtitle is made visible only for non-empty text; otherwise it keeps whatever
        // visibility the layout gives it.
        if(!TextUtils.isEmpty(SubtitleInfo))
        subTitleText.setVisibility(View.VISIBLE);
        AppCompatButton btnNo = (AppCompatButton) dialog.findViewById(R.id.device_list_btn);
        btnNo.setText(buttonLabel);
        // Adds dimen35dp of padding on the left and right and none at the top or bottom.
        btnNo.setPadding((int)getResources().getDimension(R.dimen.dimen35dp), 0, (int)getResources().getDimension(R.dimen.dimen35dp), 0);
        btnNo.setOnClickListener(view -> {
            dismiss();
            if (mListener != null) {
                mListener.itemClicked(true, 1, null);
            }
        });
        return dialog;
    }
    /**
     * Payment confirmation. It needs msg1 in the map as its message and hides the second line.
     * Subscribe now reports 1 and cancel reports 0, each after closing.
     */
    private Dialog paymentConfirmationDialog(){

        String delinkDeviceText1 =  mapData.get("msg1").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        this.setCancelable(false);
        TextView delinkConfirmationText1 = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delinkConfirmationText2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        delinkConfirmationText2.setVisibility(View.GONE);
        delinkConfirmationText1.setText(delinkDeviceText1);
        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        // The button labels here come from resources, not from the map.
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.cancel));
        activeButton.setText(this.getActivity().getResources().getString(R.string.subscribenow));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Package info sheet at full width and 95 percent of the screen height, for example 1824 px on
     * a 1920 px tall screen. The title and description come from the master package of packagesV2,
     * so the PackagesV2 overload must have been used.
     */
    private Dialog packInfoDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.package_info_popup);
        dialog.getWindow().setLayout(width, height);
        TextView packTitle = (TextView) dialog.findViewById(R.id.pack_title);
        packTitle.setTypeface(ResourcesCompat.getFont(dialog.getContext(), R.font.poppins_regular),Typeface.NORMAL);
        TextView packInfo = (TextView) dialog.findViewById(R.id.pack_info);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel_action);
        RecyclerView packageInfoRecyclerView = (RecyclerView) dialog.findViewById(R.id.pack_info_recyclerview);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        packTitle.setText(packagesV2.getPackageInfo().getMaster().getName());
        packInfo.setText(packagesV2.getPackageInfo().getMaster().getDescription());

        packageInfoRecyclerView.setHasFixedSize(true);
        packageInfoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mPackageInfoAdapter = new PaymentsFragment.CategoryAdapter();
        packageInfoRecyclerView.setAdapter(mPackageInfoAdapter);
        // A data refresh is requested only when contentList holds items; an empty list skips it.
        if (contentList != null && contentList.size() > 0) {
            mPackageInfoAdapter.notifyDataSetChanged();
        }
        return dialog;
    }

    PaymentManager.PaymentCallback<PackagePreInfo> packagePreInfoCallback = new PaymentManager.PaymentCallback<PackagePreInfo>() {
        @Override
        public void onSuccess(PackagePreInfo data) {

        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {

        }
    };

    /**
     * Generic two- or three-choice popup built on the registration layout. Every text is optional
     * and read only when its key is present. Each button and the close image is shown only when it
     * has a label to show.
     */
    private Dialog playerActiveScreensDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.registration_success_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        TextView headerText = (TextView) dialog.findViewById(R.id.success_header_text);
        TextView freeTrailText = (TextView) dialog.findViewById(R.id.free_trail_text);
        ImageView cancelImg = (ImageView) dialog.findViewById(R.id.closeimg);
        AppCompatButton btnYes = (AppCompatButton) dialog.findViewById(R.id.start_watching);
        AppCompatButton btnCancel = (AppCompatButton) dialog.findViewById(R.id.cancel_button);
        btnCancel.setVisibility(View.VISIBLE);
        // Empty defaults let a missing key hide the matching view instead of throwing.
        String headerTxt="",freeTrialTxt="",yesTxt="",cancelTxt="",thirdTxt="";
        if(mapData!=null && !mapData.isEmpty()){
            if(mapData.containsKey(Constants.DIALOG_TITLE))
                 headerTxt = mapData.get(Constants.DIALOG_TITLE).toString();
            if(mapData.containsKey(Constants.DIALOG_MSG))
                 freeTrialTxt = mapData.get(Constants.DIALOG_MSG).toString();
            if(mapData.containsKey(Constants.DIALOG_BUTTON_LABEL1))
                 yesTxt = mapData.get(Constants.DIALOG_BUTTON_LABEL1).toString();
            if(mapData.containsKey(Constants.DIALOG_BUTTON_LABEL2))
                cancelTxt = mapData.get(Constants.DIALOG_BUTTON_LABEL2).toString();
            if(mapData.containsKey(Constants.DIALOG_BUTTON_LABEL3))
                thirdTxt = mapData.get(Constants.DIALOG_BUTTON_LABEL3).toString();
        }
        headerText.setText(headerTxt);
        
        // A blank or whitespace-only message hides the second text line.
        if(freeTrialTxt!=null && freeTrialTxt.trim().length()>0) {
            freeTrailText.setText(freeTrialTxt);
            freeTrailText.setVisibility(View.VISIBLE);
        }
        else freeTrailText.setVisibility(View.GONE);
        

        // A blank first label hides the main button; when shown, it reports 0.
        if(yesTxt.trim().length()>0) {
            btnYes.setText(yesTxt);
            btnYes.setVisibility(View.VISIBLE);
        }
        else btnYes.setVisibility(View.GONE);

        // If the second label is present, the cancel button shows it, the close image appears and
        // a tap reports 1. If only a third label is present, the button shows that label, the
        // close image is hidden and a tap reports 2. With neither label the cancel button is
        // hidden.
        if(cancelTxt.trim().length()>0) {
            btnCancel.setText(cancelTxt);
            cancelImg.setVisibility(View.VISIBLE);
            buttonPosition=1;
        }
        
        else if(thirdTxt.trim().length()>0){
            btnCancel.setText(thirdTxt); 
            cancelImg.setVisibility(View.GONE);
            buttonPosition=2;
        }

        else
            btnCancel.setVisibility(View.GONE);
        // Unlike most builders, the main button here reports position 0.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, buttonPosition, null);
                }
            }
        });
        // The close image reports 2, the same position the cancel button gives in the third-label
        // case.
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 2, null);


                }
            }
        });
        return dialog;
    }

    /**
     * Single-action popup shared by the registration success and settings active screen kinds. The
     * message and first label are required. The button reports 1 and the close image reports 0.
     */
    private Dialog registrationSuccessDialog() {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.registration_success_popup);
        this.setCancelable(false);
        TextView headerText = (TextView) dialog.findViewById(R.id.success_header_text);
        TextView freeTrailText = (TextView) dialog.findViewById(R.id.free_trail_text);
        String headerTxt = mapData.get(Constants.DIALOG_MSG).toString();
        String buttonLabel = mapData.get(Constants.DIALOG_BUTTON_LABEL1).toString();
        headerText.setText(headerTxt);
        ImageView cancelImg = (ImageView) dialog.findViewById(R.id.closeimg);

        AppCompatButton btnYes = (AppCompatButton) dialog.findViewById(R.id.start_watching);
        btnYes.setText(buttonLabel);
        btnYes.setPadding((int)getResources().getDimension(R.dimen.dimen35dp), 0, (int)getResources().getDimension(R.dimen.dimen35dp), 0);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Saved card removal. The message and labels one and two, for the inactive and active buttons,
     * all come from the map. Only the active button reports (1); the inactive one just closes.
     */
    private Dialog removeSavedCardDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        TextView delinkConfirmationText1 = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delinkConfirmationText2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        String delinkDeviceText1= mapData.get(Constants.DIALOG_MSG).toString();

        Spannable spannable = new SpannableString(delinkDeviceText1);
        // Colors a fixed run of 19 characters starting at the first XXX in the message. The
        // message must hold at least 19 characters from that point, or setSpan rejects the range.
        if (delinkDeviceText1.contains("XXX")) {
            int start = spannable.toString().indexOf("XXX");
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cc_number_text_color)), start, start+19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        delinkConfirmationText1.setText(spannable);
        delinkConfirmationText2.setVisibility(View.GONE);
        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText(mapData.get(Constants.DIALOG_BUTTON_LABEL1).toString());
        activeButton.setText(mapData.get(Constants.DIALOG_BUTTON_LABEL2).toString());
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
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
     * Device logout confirmation with fixed English texts. The cancel text is underlined by adding
     * the underline flag to the button's existing paint flags. Log out reports 1 and cancel
     * reports 0.
     */
    private Dialog removeLinkedDeviceDialog() {
        if (getActivity() != null) {
            dialog = new Dialog(getActivity());
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remove_linked_device_popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        TextView headerText = (TextView) dialog.findViewById(R.id.header_text);
        TextView subtitlepText = (TextView) dialog.findViewById(R.id.subtitle_text);
        AppCompatButton btnYes = (AppCompatButton) dialog.findViewById(R.id.logout_text);
        AppCompatButton btnNo = (AppCompatButton) dialog.findViewById(R.id.cancel_text);
        headerText.setText("Log out from the device?");
        subtitlepText.setText("You will not be able to watch Example TV on selected device. Do you you want to proceed?");
        btnYes.setText("Log Out");
        btnNo.setText("cancel");
        btnNo.setPaintFlags(btnNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnYes.setOnClickListener(view -> {
            dismiss();
            if (mListener != null) {
                mListener.itemClicked(true, 1, null);
            }
        });
        btnNo.setOnClickListener(view -> {
            dismiss();
            if (mListener != null) {
                mListener.itemClicked(true, 0, null);
            }
        });
        return dialog;
    }


    /**
     * Offline delete confirmation. The title and message keys are required. Delete reports 1, and
     * cancel only closes, with no callback.
     */
    private Dialog returnDeleteOfflineDownloadDialog() {
        String deleteTitle = mapData.get("title").toString();
        String deleteText = mapData.get("message").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        TextView titleText = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView confirmationText = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        titleText.setText(deleteTitle);
        confirmationText.setText(deleteText);

        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.cancel));
        activeButton.setText(this.getActivity().getResources().getString(R.string.delete));

        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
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
     * Delink confirmation using msg1 and msg2, both required. Delink reports 1, and cancel closes
     * without reporting.
     */
    private Dialog returnDelinkDeviceDialog() {
        String delinkDeviceText2 =  mapData.get("msg2").toString();
        String delinkDeviceText1 =  mapData.get("msg1").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);

        TextView delinkConfirmationText1 = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delinkConfirmationText2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);

        delinkConfirmationText1.setText(delinkDeviceText1);
        delinkConfirmationText2.setText(delinkDeviceText2);

        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.cancel));
        activeButton.setText(this.getActivity().getResources().getString(R.string.delink));

        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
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
     * Single-OK popup laid out at full width. The title key fills the header and the message key
     * fills the description.
     */
    private Dialog returnDontHaveSubscriptionDialog() {
        String delinkDeviceText2 = mapData.get("title").toString();
        String delinkDeviceText1 = mapData.get("message").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Back and outside taps cannot close it, so OK, which reports 1, is the only way out.
        this.setCancelable(false);

        TextView delinkConfirmationText2 = (TextView) dialog.findViewById(R.id.headerTitle);
        TextView delinkConfirmationText1 = (TextView) dialog.findViewById(R.id.cancel_description);

        delinkConfirmationText2.setText(delinkDeviceText2);
        delinkConfirmationText1.setText(delinkDeviceText1);

        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.no);
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.ok));

        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Plain title and message popup with both keys required; its one button reports 0. The
     * fragment stays cancelable, so back can close it without any callback.
     */
    private Dialog returnMessageDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_msg);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_msg);
        TextView login = (TextView) dialog.findViewById(R.id.dialog_right_btn_neutral);
        String strTitle = mapData.get(Constants.DIALOG_TITLE).toString();
        String sMessage = mapData.get(Constants.DIALOG_MSG).toString();
        title.setText(strTitle);
        message.setText(sMessage);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Session expiry notice that needs the msg key. It does not request FEATURE_NO_TITLE, and the
     * fragment stays cancelable. Sign in reports 0.
     */
    private Dialog returnSessionExpiredDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.sessionexpired_view);

        TextView message = (TextView) dialog.findViewById(R.id.dialog_msg);
        TextView signin_btn = (TextView) dialog.findViewById(R.id.dialog_right_btn_neutral);

        String sMessage = mapData.get("msg").toString();
        message.setText(sMessage);

        signin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Start over prompt with both texts optional. A blank msg1 hides the title. Start over reports
     * 1 and cancel reports 0, and neither outside taps nor back can close it.
     */
    private Dialog returnStartOverDialog() {

        String startOverText2 = "",startOverText1 = "";
        if(mapData!=null) {
            if(mapData.get("msg2")!=null)
                 startOverText2 = mapData.get("msg2").toString();
            if(mapData.get("msg1")!=null)
             startOverText1 = mapData.get("msg1").toString();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.startover_dialog);
        this.setCancelable(false);

        dialog.setCanceledOnTouchOutside(false);

        TextView title = (TextView) dialog.findViewById(R.id.startover_dialog_title);
        TextView message = (TextView) dialog.findViewById(R.id.startover_dialog_description);

        if(startOverText1!=null && startOverText1.trim().length()>0)
        title.setText(startOverText1);
        else
            title.setVisibility(View.GONE);
        message.setText(startOverText2);

        AppCompatButton btnCancel = (AppCompatButton) dialog.findViewById(R.id.startover_cancel_button);
        AppCompatButton btnStartOver = (AppCompatButton) dialog.findViewById(R.id.startover_button);

        btnStartOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Without a map the message falls back to a resource string; with a map, msg1 is required. Yes
     * reports 1 and No reports 0.
     */
    private Dialog returnCancelDownloadDialog() {
        String message = "";
        if (mapData == null)
            message = getResources().getString(R.string.cancel_download_confirmation);
        else
            message = mapData.get("msg1").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        this.setCancelable(false);
        TextView cancelText = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        cancelText.setText(message);
        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.No));
        activeButton.setText(this.getActivity().getResources().getString(R.string.Yes));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }

            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }

            }
        });
        return dialog;
    }

    /**
     * Sign out prompt laid out at full width. Without a map a fixed message is used. Sign out
     * reports 1 and cancel reports 0.
     */
    private Dialog returnContinueLogoutDialog() {

        String message = "";
        if (mapData == null)
            message = "Do you want to Continue Watching";
        else
            message = mapData.get("msg1").toString();

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        TextView continueText = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delink_confirmation_text2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        delink_confirmation_text2.setVisibility(View.GONE);
        continueText.setText(message);

        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.Cancel));
        activeButton.setText(this.getActivity().getResources().getString(R.string.Signout));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);                }
            }
        });
        return dialog;
    }

    /**
     * Leave page prompt at 85 percent width, for example 918 px on a 1080 px wide screen. Leave
     * reports 1, while Stay and the close image both report 0, so the listener cannot tell those
     * two apart.
     */
    private Dialog returnLeavingPageDialog() {
        String message = mapData.get("msg1").toString();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * .85);
        int height = (int) (getResources().getDisplayMetrics().heightPixels );
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);

        TextView continueText = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delink_confirmation_text2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        ImageView cancelImg = (ImageView) dialog.findViewById(R.id.closeimg);
        cancelImg.setVisibility(View.VISIBLE);
        delink_confirmation_text2.setVisibility(View.GONE);
        continueText.setText(message);

        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText("Stay");
        activeButton.setText("Leave");
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true,1, null);
                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);                }
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);                }
            }
        });
        return dialog;
    }
    

    /**
     * Resume prompt with msg1 required. Resume, on the active button, reports 1; start over, on
     * the inactive button, reports 0.
     */
    private Dialog returnContinueWatchingDialog() {
        String message = mapData.get("msg1").toString();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        this.setCancelable(false);
        TextView continueText = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delink_confirmation_text2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        delink_confirmation_text2.setVisibility(View.GONE);
        continueText.setText(message);

        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.startover));
        activeButton.setText(this.getActivity().getResources().getString(R.string.resume));


        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }
    /**
     * Age and gender codes from the map, read by showAgeandDOBDialog. A code of 2 shows the field
     * and makes it required, 1 shows it as optional, and any other value hides it.
     */
    String ageAC = "", genderAC = "";
    /**
     * Set true only for code 2. isDOB is passed to the date check, and isGender makes a missing
     * gender block the submit.
     */
    boolean isDOB = false, isGender = false;
    /**
     * Update prompt with msg1 as the title and msg2 as the details. It also needs a forceupdate
     * value that must be a Boolean, since it is cast. A forced update hides cancel, leaving update
     * (reports 1) as the only way out; cancel reports 0.
     */
    private Dialog returnAppUpdateDialog() {
        String details = mapData.get("msg2").toString();
        String title = mapData.get("msg1").toString();
        boolean forceupdate = ((Boolean) mapData.get("forceupdate")).booleanValue();

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.appudate_dialog);
        this.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView appurltext = (TextView) dialog.findViewById(R.id.appupdate_confirmation_text1);
        TextView appudateurltext = (TextView) dialog.findViewById(R.id.appupdate_confirmation_text2);

        appurltext.setText(title);
        appudateurltext.setText(details);
        AppCompatButton btn_app_update_cancel = (AppCompatButton) dialog.findViewById(R.id.cancel_button);
        AppCompatButton btn_app_update_ok = (AppCompatButton) dialog.findViewById(R.id.update_button);
        if(forceupdate)
            btn_app_update_cancel.setVisibility(View.GONE);

        btn_app_update_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        btn_app_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Recording prompt. It needs msg1 (message), msg2 (mode), msg3 (comma-separated options), time
     * and title. A mode of record, in any letter case, picks the confirm label and passes 1 as the
     * label flag; any other mode uses the record button text helper and passes 0.
     */
    private Dialog returnRecordDialog() {
        String message = mapData.get("msg1").toString();
        String messagetitle = mapData.get("msg2").toString();
        String recordingOptions = mapData.get("msg3").toString();
        String epgBtndateTime = mapData.get("time").toString();
        String dialogTitle = mapData.get("title").toString();
        // Width is 90 percent of the screen, for example 972 px on a 1080 px wide screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * .9);
        int height =(int)(getResources().getDisplayMetrics().heightPixels);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recording_dialog);

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        final RadioGroup rgRecordingOption = dialog.findViewById(R.id.record_radiogroup);
        rgRecordingOption.setOrientation(RadioGroup.VERTICAL);
       
        TextView messageentry = (TextView) dialog.findViewById(R.id.dialog_msg);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        title.setText(dialogTitle == null ? "" : dialogTitle);
        TextView mRecordOptionsText = (TextView) dialog.findViewById(R.id.epg_event_record_options_title);
        // The option title and option list start hidden. They are shown only once at least one
        // radio item has been added.
        mRecordOptionsText.setVisibility(View.GONE);
        LinearLayout mRecordOptionsView =(LinearLayout) dialog.findViewById(R.id.record_options_layout);
        mRecordOptionsView.setVisibility(View.GONE);
        messageentry.setText(message);

        AppCompatButton btn_dialog_cancel = (AppCompatButton) dialog.findViewById(R.id.cancel_button);
        AppCompatButton btn_dialog_copy = (AppCompatButton) dialog.findViewById(R.id.confirm_button);
        btn_dialog_cancel.setText(getActivity().getResources().getString(R.string.cancel));
        btn_dialog_copy.setText(messagetitle.equalsIgnoreCase("record")?getActivity().getResources().getString(R.string.confirm):DownloadUtils.getRecordButtonText(41));

        btn_dialog_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    // Confirm reports 1. When an option list was built it also sends the chosen
                    // index as data; without options the data is null.
                    if (selectedOption < 0)
                        mListener.itemClicked(true, 1, null);
                    else
                        mListener.itemClicked(true, 1, selectedOption);
                }
            }
        });
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });



        if (recordingOptions != null && recordingOptions.trim().length() > 0) {
            String[] epgItemRecordingArr = null;
            // A value without commas becomes a single option, so ab,cd yields two entries and ab
            // yields one.
            if (recordingOptions.contains(",")) {
                epgItemRecordingArr = recordingOptions.split(",");
            } else {
                epgItemRecordingArr = new String[1];
                epgItemRecordingArr[0] = recordingOptions;
            }
            if (epgItemRecordingArr != null && epgItemRecordingArr.length > 0) {
                // The first index is preselected before entries are filtered, so confirm reports 0
                // even when the user taps nothing.
                selectedOption = 0;
                // each option gets a radio item whose id is its index in the list
                for (int i = 0; i < epgItemRecordingArr.length; i++) {
                    String option = epgItemRecordingArr[i];
                    // Entries of one character or fewer after trimming are skipped but still use
                    // up an index, so ids can have gaps: " x,ab" gives one button, with id 1,
                    // while selectedOption stays 0.
                    if (option != null && option.trim().length() > 1) {
                        View rbLayout = View.inflate(getActivity(), R.layout.record_radio_item, null);
                        final RadioButton radioButton = (RadioButton) rbLayout.findViewById(R.id.subpack_radio_select);
                        // The id is the option's index in the split list, and that index is what
                        // selectedOption reports.
                        radioButton.setId(i);
                        radioButton.setText(DownloadUtils.getRecordOptionLabel(option, epgBtndateTime,messagetitle.equalsIgnoreCase("record")?1:0));
                        radioButton.setPadding(0, 20, 0, 20);

                        radioButton.setTextColor(getActivity().getResources().getColor(R.color.black));
                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The radio button sits inside its inflated item layout, so its
                                // grandparent is the group. The group is checked by hand and the
                                // index is recorded.
                                if (v.getParent().getParent() instanceof RadioGroup) {
                                    RadioGroup rg = (RadioGroup) (v.getParent().getParent());
                                    rg.check(v.getId());
                                }
                                selectedOption = v.getId();
                            }
                        });
                        // The raw option text is attached as the tag.
                        radioButton.setTag(option);
                        rgRecordingOption.addView(rbLayout);
                    }
                }
                // Checks id 0 and reveals the option section when any item was added. Exceptions
                // here are swallowed, so the popup still opens.
                try {
                    if (rgRecordingOption.getChildCount() > 0) {
                        rgRecordingOption.check(0);
                        mRecordOptionsText.setVisibility(View.VISIBLE);
                        mRecordOptionsView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }
        return dialog;
    }

    /**
     * Error notice whose text is the configured missing-user message, or a fixed fallback when
     * that message is null or blank. Only OK is visible, and it reports 1; outside taps close the
     * popup without reporting.
     */
    private Dialog showErrorMessageDialog() {
        String message = "";
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (configs.getLmsUserNotAvailable() != null &&
                configs.getLmsUserNotAvailable().trim().length() > 0) {
            message = configs.getLmsUserNotAvailable();
        } else {
            message = "Something went wrong, Please send email to our support team";
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.setCanceledOnTouchOutside(true);
        TextView delinkConfirmationText1 = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delinkConfirmationText2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        delinkConfirmationText2.setVisibility(View.GONE);
        delinkConfirmationText1.setText(message);
        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setVisibility(View.GONE);
        activeButton.setText("OK");
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Country picker at 90 by 80 percent of the screen. The list comes from the app-wide
     * pendingItems cache when that has entries, and otherwise from stored preferences.
     */
    private Dialog returnCountryDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.80);
        mArraylist.clear();
        if(OTTApplication.pendingItems!=null && OTTApplication.pendingItems.size()>0) {
            mArraylist.addAll(OTTApplication.pendingItems);
        }
        else  if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getCountriesList()!=null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getCountriesList().size() > 0) {
            mArraylist.addAll(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getCountriesList());
            // After a preference read, the cache is cleared and filled with the same entries, so
            // the next build reads the cache instead.
            OTTApplication.pendingItems.clear();
            OTTApplication.pendingItems.addAll(mArraylist);
        }

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.title_recyclerview);
        dialog.getWindow().setLayout(width,height);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.fragment_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        ListRecyclerViewAdapter adapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.SHOW_COUNTRIES, mArraylist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The clicked item is mapped back to its index in the full list, because after a search
        // the adapter position refers to the filtered rows. If filtering leaves one row holding
        // the fortieth country, that tap reports 39, not 0.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, Object o) {
                if (mListener != null) {
                    mListener.itemClicked(true, getSelectedCountryTruePosition(o), null);
                }
                // The listener runs before the popup closes.
                dismiss();
            }

            @Override
            public void onClickAction(int position, Object o) {

            }
        });


        EditText search = (EditText) dialog.findViewById(R.id.search);
        search.setVisibility(View.VISIBLE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change re-runs the adapter filter with the whole current query.
                adapter.getFilter().filter(editable.toString());
            }
        });

        return dialog;
    }

    /**
     * Index of the object in the full country list by equals: -1 if it is absent, and 0 when obj
     * is null.
     */
    private int getSelectedCountryTruePosition(Object obj) {
        if (obj != null && mArraylist != null) {
            return mArraylist.indexOf(obj);
        }
        return 0;
    }

    /**
     * Joins four trimmed inputs in order; for example 1, " 2", 3 and "4 " give 1234.
     */
    private String getOtpString(EditText first, EditText second, EditText third, EditText fourth) {
        return first.getText().toString().trim() + second.getText().toString().trim()
                + third.getText().toString().trim() + fourth.getText().toString().trim();
    }

    /**
     * Passcode check for entering a user profile, at 95 percent width. The map must carry
     * imageUrl. profileName, PIN and errorMsg are optional; the last two let a caller reopen the
     * popup after a wrong entry with the old input and an error shown.
     */
    private Dialog showUserProfilePasscodeDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_profile_control_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        AppCompatImageView imageView = dialog.findViewById(R.id.profile_icon);

        TextView userProfileName = dialog.findViewById(R.id.profile_name);
        // The name line is filled only when profileName is present, formatted through a resource
        // string.
        if(mapData!=null && mapData.get("profileName")!=null ) {
            userProfileName.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_profile_name), mapData.get("profileName").toString()));
        }
        TextView message = dialog.findViewById(R.id.dialog_title);
        TextView forgotPin = dialog.findViewById(R.id.forgot_pin);

        PinView passCodePinView = dialog.findViewById(R.id.passCodePinView);

        // The profile image is loaded from the catalog's absolute path for imageUrl,
        // center-cropped with rounded corners. The default icon shows while loading and on
        // failure.
        Glide.with(getActivity())
                .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                        .getImageAbsolutePath(mapData.get("imageUrl").toString()))
                .error(R.drawable.ic_user_profile_default)
                .placeholder(R.drawable.ic_user_profile_default)
                .transform(new CenterCrop(), new RoundedCorners(((int)getActivity().getResources().getDimension(R.dimen.margin_default_6))))
                .into(imageView);
            // The title is the resource formatted with the configured PIN length, whether or not a
            // popup message is configured.
            String userProfilePinMessage = Configurations.ParentalControlPopupMessage;
            if (userProfilePinMessage!=null && userProfilePinMessage.trim().length()>0) {
                message.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_title), Configurations.ParentalControlPinLength));
            } else {
                message.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_title), Configurations.ParentalControlPinLength));
            }
        passCodePinView.requestFocus();
        // Prefill for a retry: the PIN is restored, and errorMsg is shown on the PIN view when it
        // is non-blank.
        if(mapData!=null && mapData.get("PIN")!=null ) {
            passCodePinView.setText(mapData.get("PIN").toString());
            if(mapData!=null && mapData.get("errorMsg")!=null && mapData.get("errorMsg").toString().trim().length()>0) {
                passCodePinView.setError(mapData.get("errorMsg").toString());
            }
        }
        AppCompatButton btnCancel = dialog.findViewById(R.id.dialog_cancel);
        AppCompatButton btnConfirm = dialog.findViewById(R.id.dialog_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs at least four trimmed characters, a fixed minimum that does not
                // depend on the configured length; that length appears only in the error text.
                // Cancel reports false and 0.
                if (passCodePinView.getText() == null || passCodePinView.getText().toString().trim().length() < 4) {
                    passCodePinView.setError(getActivity().getResources().getString(R.string.pin_length_error_message) + " " + Configurations.ParentalControlPinLength);
                } else {
                    dismiss();
                    HashMap<String, String> map = new HashMap<String, String>();
                    // A valid entry closes the popup and reports 1, with the code, as typed and
                    // untrimmed, under PassCode.
                    map.put("PassCode", passCodePinView.getText().toString());
                    if (mListener != null) {
                        mListener.itemClicked(true, 1, map);
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(false, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Same layout and flow as the profile passcode check, but for setting a new code: the title is
     * a fixed resource message instead of the formatted one.
     */
    private Dialog showAddUserProfilePasscodeDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_profile_control_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        AppCompatImageView imageView = dialog.findViewById(R.id.profile_icon);

        TextView userProfileName = dialog.findViewById(R.id.profile_name);
        if(mapData!=null && mapData.get("profileName")!=null ) {
            userProfileName.setText(String.format(getActivity().getResources().getString(R.string.user_profile_control_popup_profile_name), mapData.get("profileName").toString()));
        }
        TextView message = dialog.findViewById(R.id.dialog_title);
        TextView forgotPin = dialog.findViewById(R.id.forgot_pin);

        PinView passCodePinView = dialog.findViewById(R.id.passCodePinView);

        Glide.with(getActivity())
                .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                        .getImageAbsolutePath(mapData.get("imageUrl").toString()))
                .error(R.drawable.ic_user_profile_default)
                .placeholder(R.drawable.ic_user_profile_default)
                .transform(new CenterCrop(), new RoundedCorners(((int)getActivity().getResources().getDimension(R.dimen.margin_default_6))))
                .into(imageView);

        
        message.setText(getActivity().getResources().getString(R.string.add_user_profile_control_popup_message));
        passCodePinView.requestFocus();
        if(mapData!=null && mapData.get("PIN")!=null ) {
            passCodePinView.setText(mapData.get("PIN").toString());
            if(mapData!=null && mapData.get("errorMsg")!=null && mapData.get("errorMsg").toString().trim().length()>0) {
                passCodePinView.setError(mapData.get("errorMsg").toString());
            }
        }
        AppCompatButton btnCancel = dialog.findViewById(R.id.dialog_cancel);
        AppCompatButton btnConfirm = dialog.findViewById(R.id.dialog_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same four-character minimum and the same results as the profile check: 1 with
                // PassCode on confirm, false and 0 on cancel.
                if (passCodePinView.getText() == null || passCodePinView.getText().toString().trim().length() < 4) {
                    passCodePinView.setError(getActivity().getResources().getString(R.string.pin_length_error_message) + " " + Configurations.ParentalControlPinLength);
                } else {
                    dismiss();
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("PassCode", passCodePinView.getText().toString());
                    if (mListener != null) {
                        mListener.itemClicked(true, 1, map);
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(false, 0, null);
                }
            }
        });
        return dialog;
    }
    /**
     * Environment picker that lists five fixed names as radio buttons tagged with their own name.
     * The stored choice, or PROD when none is stored, is checked before the change listener is
     * attached, so that initial check neither saves nor reports.
     */
    private Dialog returnEnvironmentsDialog(){
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        ArrayList<String> list = new ArrayList<>();
        String tag = "PROD";

        list.add("PROD");
        list.add("UAT");
        list.add("BETA");
        list.add("FUSION");
        list.add("UAT2");
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_environment_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        String envKey = "ENVIRONMENT";
        // Reads the same ENVIRONMENT key that saveSelectedEnvironmentInPref writes.
        String selectedEnv = Preferences.instance(requireContext()).getStringPreference(envKey);
        if(selectedEnv.isEmpty()){
            selectedEnv = tag;
        }
        for (String value : list) {
            RadioButton radioButton = new RadioButton(radioGroup.getContext());
            radioButton.setText(value);
            radioButton.setTag(value); // Set the value as a tag to identify later
            // The white tint is applied only from API 21 on, where setButtonTintList exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                radioButton.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            }
            radioButton.setHighlightColor(getResources().getColor(R.color.white));
            radioButton.setPadding(20, 50, 20, 50);
            radioGroup.addView(radioButton);
        }

        // Select the default tag
        RadioButton defaultRadioButton = radioGroup.findViewWithTag(selectedEnv);
        // The stored value must match one of the five tags; otherwise findViewWithTag returns
        // null.
        defaultRadioButton.setChecked(true);


        // Save the selected environment and report it after a short delay
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The choice is saved at once. The report under KEY and the window close follow 500 ms
            // later. Without a listener, the choice is saved but the popup stays open.
            RadioButton selectedRadioButton = group.findViewById(checkedId);
            String selectedValue = selectedRadioButton.getText().toString();
            saveSelectedEnvironmentInPref(selectedValue);
            if (mListener != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("KEY", selectedValue);
                new Handler().postDelayed(() -> {
                    mListener.itemClicked(true, 0,map);
                    dialog.dismiss();
                }, 500);

            }

        });

        // Cancel closes the window without saving or reporting.
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        return dialog;
    }
    /**
     * Login type picker over OTP and PASSWORD. A tap reports the tag's index in that list (OTP 0,
     * PASSWORD 1) with the tag under KEY, then closes. Cancel closes without reporting.
     */
    private Dialog returnLoginTypeDialog(){
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        ArrayList<String> list = new ArrayList<>();

        list.add("OTP");
        list.add("PASSWORD");
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_login_type_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        RecyclerView recyclerview = (RecyclerView) dialog.findViewById(R.id.recyclerview_login_type);
        recyclerview.setVisibility(View.VISIBLE);
        ListRecyclerViewAdapter adapter = new ListRecyclerViewAdapter(getActivity(), ScreenType.LOGIN_TYPE, list);
        recyclerview.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, Object tag) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("KEY", (String) tag);
                if (mListener != null) {
                    mListener.itemClicked(true, list.indexOf(tag),map);

                }
                dismiss();
            }

            @Override
            public void onClickAction(int position, Object tag) {
            }
        });

        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Password gate at 90 percent width. OK compares the typed text with a fixed string: on a
     * match it closes the window and runs the password navigation; otherwise it shows a toast and
     * stays open. Cancel reports 0 before closing.
     */
    private Dialog returnInsertPasswordDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.insert_password_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        EditText passwordText = (EditText) dialog.findViewById(R.id.edit_password);
        ImageView hidePassword = (ImageView) dialog.findViewById(R.id.img_hide_password);
        cancelButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.itemClicked(true, 0, null);
            }
            dialog.dismiss();
        });
        okButton.setOnClickListener(view -> {
            if (passwordText.getText().toString().equals("YOUR_PASSWORD_HERE")) {
                dialog.dismiss();
                NavigationUtils.performPasswordNavigation(getActivity());
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_valid_otp_password), Toast.LENGTH_SHORT).show();
            }
        });
        // toggles the password between hidden and visible
        hidePassword.setOnClickListener(view -> {
            // Any transformation other than HideReturns counts as hidden, so the first tap reveals
            // the text and switches the icon.
            if (!(passwordText.getTransformationMethod() instanceof HideReturnsTransformationMethod)) {
                hidePassword.setImageDrawable(passwordText.getContext().getResources().getDrawable(R.drawable.ic_unhidden_password));
                passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                hidePassword.setImageDrawable(passwordText.getContext().getResources().getDrawable(R.drawable.ic_hidden_password));
                passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        return dialog;
    }

    /**
     * Looks up the tag in the shared country list, returning -1 when it is absent and 0 for a null
     * tag.
     */
    private int getLoginTypeListPosition(Object tag) {
        if (tag != null && mArraylist != null) {
            return mArraylist.indexOf(tag);
        }
        return 0;
    }
    /**
     * Same lookup against the country list: the tag's index, -1 when it is not there, or 0 for
     * null.
     */
    private int getEnvironmentListPosition(Object tag) {
        if (tag != null && mArraylist != null) {
            return mArraylist.indexOf(tag);
        }
        return 0;
    }
    
    /**
     * Stores the chosen name under ENVIRONMENT, which the picker reads to preselect on its next
     * build.
     */
    private void saveSelectedEnvironmentInPref(String value) {
        String envKey = "ENVIRONMENT";
        String selectedEnv = value;

        Preferences.instance(requireContext()).setStringPreference(envKey, selectedEnv);
    }

    /**
     * Profile completion popup at 95 percent width, with msg1 (title) and msg2 (subtitle) required
     * and age and gender codes optional. The codes decide which fields show and whether each is
     * required, a required field hides the close button, and submit sends whatever was entered.
     */
    private Dialog showAgeandDOBDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_age_dob_dialog);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);

        String message = mapData.get("msg2").toString();
        String title = mapData.get("msg1").toString();

        // A missing key leaves the code empty, which hides that field.
        if(mapData.get("age")!=null)
             ageAC = mapData.get("age").toString();
        if(mapData.get("gender")!=null)
             genderAC = mapData.get("gender").toString();

        TextView titleText = (TextView) dialog.findViewById(R.id.title);
        TextView submessage = (TextView) dialog.findViewById(R.id.sub_title);
        AppCompatButton btnsubmit = dialog.findViewById(R.id.submit);
        ImageView closeButton = dialog.findViewById(R.id.btn_close);

        dobInputLayout = dialog.findViewById(R.id.dobInputLayout);
        genderLayout = dialog.findViewById(R.id.genderLayout);
        dobEditText = dialog.findViewById(R.id.dobEditText);
        maleCheckbox = dialog.findViewById(R.id.maleCheckbox);
        femaleCheckbox = dialog.findViewById(R.id.femaleCheckbox);
        othersCheckbox = dialog.findViewById(R.id.othersCheckbox);

        // Example: age 2 with gender 1 shows both fields, requires the date, leaves gender
        // optional and hides close. Age 0 with gender 0 shows neither field.
        if(!ageAC.trim().isEmpty() && ageAC.equals("2")){
            dobInputLayout.setVisibility(View.VISIBLE);
            isDOB =true;
        }
        else if(!ageAC.trim().isEmpty() && ageAC.equals("1")) {
            dobInputLayout.setVisibility(View.VISIBLE);
        }
        else if(!ageAC.trim().isEmpty() && ageAC.equals("0")){
            dobInputLayout.setVisibility(View.GONE);
        }else {
            dobInputLayout.setVisibility(View.GONE);
        }

        if(!genderAC.trim().isEmpty() && genderAC.equals("2")){
            genderLayout.setVisibility(View.VISIBLE);
            isGender = true;
        }
        else if(!genderAC.trim().isEmpty() && genderAC.equals("1")){
            genderLayout.setVisibility(View.VISIBLE);
        }
        else if(!genderAC.trim().isEmpty() && genderAC.equals("0")){
            genderLayout.setVisibility(View.GONE);
        }else{
            genderLayout.setVisibility(View.GONE);
        }

        // Since && binds tighter than ||, this reads as age required or gender required, and
        // either one hides the close button.
        if(!ageAC.trim().isEmpty() && ageAC.equals("2") || !genderAC.trim().isEmpty() && genderAC.equals("2")){
            closeButton.setVisibility(View.GONE);
        }

        // When exactly one field shows, the subtitle is rebuilt to name that field, replacing
        // msg2; with both fields or neither, msg2 stays.
        if(dobInputLayout.getVisibility()==View.GONE && genderLayout.getVisibility()==View.VISIBLE){
            message = getResources().getString(R.string.age_gender_sub_title,"gender");
        }
        if(dobInputLayout.getVisibility()==View.VISIBLE && genderLayout.getVisibility()==View.GONE){
            message = getResources().getString(R.string.age_gender_sub_title,"age");
        }


        // Closing also sets the age/gender popup preference to false before dismissing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.instance(getContext()).setAgeGenderPopUp(false);
                dismiss();
            }
        });

        // Submit runs in order: gender from the checkboxes, then the date check, which can stop
        // it, then the gender requirement. Only when both pass does it close and report 1, with
        // dob and gender in the map only when filled.
        btnsubmit.setOnClickListener(view -> {
            mGender = ValidationUtils.getGenderFromCheckboxes(maleCheckbox,femaleCheckbox,othersCheckbox);
            if(!ValidationUtils.validateDateOfBirth(getContext(),dobInputLayout,dobEditText,isDOB)){
                return;
            }
            if(isGender && mGender.trim().isEmpty()){
                Toast.makeText(getActivity(),"Please select the gender",Toast.LENGTH_LONG).show();
                return;
            }else {
                dismiss();
                HashMap<String, String> map = new HashMap<String, String>();
                if(dobEditText.getText().toString()!=null && !dobEditText.getText().toString().isEmpty()) {
                    map.put("dob", dobEditText.getText().toString());
                }
                if(mGender!=null && !mGender.isEmpty()) {
                    map.put("gender", mGender);
                }
                if (mListener != null) {
                    mListener.itemClicked(true, 1, map);
                }
            }
        });

        // The three listeners make the boxes act like radio buttons: checking one clears the other
        // two. Unchecking leaves the rest alone, so having none checked is allowed.
        maleCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                othersCheckbox.setChecked(false);
                femaleCheckbox.setChecked(false);
            }
        });
        femaleCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                othersCheckbox.setChecked(false);
                maleCheckbox.setChecked(false);
            }
        });
        othersCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                femaleCheckbox.setChecked(false);
                maleCheckbox.setChecked(false);
            }
        });

        // The date icon opens the picker both as the end icon and, while an error shows, as the
        // error icon; both icons are tinted white.
        dobEditText.addTextChangedListener(textWatcher);
        dobInputLayout.setErrorIconOnClickListener(onClick);
        dobInputLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobInputLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        dobInputLayout.setEndIconOnClickListener(onClick);
        dobInputLayout.setEndIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
        dobInputLayout.getEndIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);


        titleText.setText(title);
        submessage.setText(message);

        return dialog;
    }


    // opens a date picker and writes the chosen date as dd/MM/yyyy
    View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);

            // month1 is zero-based, hence the +1. Day and month are padded to two digits, so day 5
            // with month index 2 writes 05/03/ followed by the year.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.DatePickerDialog, (datePicker, year1, month1, day1) -> dobEditText.setText((day1>9?day1:("0"+day1))+"/"+((month1>8?(month1+1):("0"+(month1+1)))+"/"+year1)),year,month,day);
            // Dates after today cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();

        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String txt = dobEditText.getText().toString();
            // Only a ten-character entry is checked, and it must have a slash at indexes 2 and 5.
            // Text of any other length clears the error, so partial typing is never flagged.
            if (txt.trim().length()==10 && (txt.charAt(2)!='/' || txt.charAt(5)!='/')){
                dobInputLayout.setErrorEnabled(true);
                dobInputLayout.setError("Please enter a valid date format");
                dobEditText.requestFocus();
                return;
            }
            dobInputLayout.setErrorEnabled(false);
            dobInputLayout.setError("");
            dobInputLayout.setErrorIconDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
            dobInputLayout.getErrorIconDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        }
    };




    /**
     * PIN entry used for both the after dark and parental control kinds, at 95 percent width and
     * full height in landscape. msg1, msg2, isShowForgot, PIN and errorMsg are all optional. A PIN
     * key alone reveals the error line, with errorMsg as its text when non-blank.
     */
    private Dialog showAfterDarkAgreeDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.after_dark_agree_popup);

        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            dialog.getWindow().setLayout(width, height);
        } else{
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        this.setCancelable(false);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView desc = (TextView) dialog.findViewById(R.id.dialog_sub_title);
        TextView forgotPin = dialog.findViewById(R.id.forgot_pin);
        TextInputLayout passCodeInputLayout = dialog.findViewById(R.id.passCodeInputLayout);
        TextInputEditText passCodeEdittext = dialog.findViewById(R.id.passCodeEdittext);

        // The text field's length cap uses the configured PIN length, the same value later given
        // to the PinView as its box count.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(Configurations.ParentalControlPinLength);
        passCodeEdittext.setFilters(filters);
        AppCompatButton btnCancel = dialog.findViewById(R.id.dialog_cancel);
        AppCompatButton btnPositive = dialog.findViewById(R.id.dialog_confirm);
        PinView passCodePinView = dialog.findViewById(R.id.passCodePinView);
        TextView errorTextView =  dialog.findViewById(R.id.error_text_view);
        if(mapData!=null && mapData.get("msg1")!=null ) {
            message.setText(mapData.get("msg1").toString());
            message.setVisibility(View.VISIBLE);
        }

        if(mapData!=null && mapData.get("msg2")!=null ) {
            desc.setText(mapData.get("msg2").toString());
            desc.setVisibility(View.VISIBLE);
        }
        if(mapData!=null && mapData.get("isShowForgot")!=null && Boolean.parseBoolean(mapData.get("isShowForgot").toString()) ) {
            forgotPin.setVisibility(View.VISIBLE);
        }

        if(mapData!=null && mapData.get("PIN")!=null ) {
            errorTextView.setVisibility(View.VISIBLE);
            if(mapData!=null && mapData.get("errorMsg")!=null && mapData.get("errorMsg").toString().trim().length()>0) {
                errorTextView.setText(mapData.get("errorMsg").toString());
            }
        }

        passCodePinView.setItemCount(Configurations.ParentalControlPinLength);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires the full configured length, unlike the fixed four in the
                // profile popups.
                if (passCodePinView.getText() == null || passCodePinView.getText().toString().trim().length() < Configurations.ParentalControlPinLength) {
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(getActivity().getResources().getString(R.string.pin_length_error_message) + " " + Configurations.ParentalControlPinLength);
                } else {
                    dismiss();
                    if (mListener != null) {
                        // The PIN reaches the listener as an int in the position argument, which
                        // loses leading zeros ("0042" arrives as 42), and as typed under
                        // "PassCode". The position carries no button index on this path.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("PassCode", passCodePinView.getText().toString());
                        mListener.itemClicked(true, Integer.parseInt(passCodePinView.getText().toString()), map);
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(false, 0, null);
                }
            }
        });

        // Forgot reports 1 with null data. A confirmed PIN whose value is 1 also gives position 1,
        // but always with a map, so the data argument tells them apart.
        forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });

        return dialog;
    }

    /**
     * PIN popup on the parental control layout. The title prefers the language config message when
     * multiple display languages are on and a message is set, then the configured popup message,
     * then a resource formatted with the PIN length. Confirm needs four characters, and cancel
     * reports false and 0.
     */
    private Dialog showParentControllingPassCodeDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.parental_control_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_title);
        PinView passCodePinView = dialog.findViewById(R.id.passCodePinView);
        
        Configs configs = OTTApplication.getLanguageConfig();
        if (ClientConfiguration.isSupportMultipleDisplayLanguages &&
                OTTApplication.multilingualConfigList != null &&
                configs != null && configs.getParentalControlPopupMessage() != null &&
                configs.getParentalControlPopupMessage().trim().length() > 0) {
            message.setText(configs.getParentalControlPopupMessage());
        } else {
            String userProfilePinMessage = Configurations.ParentalControlPopupMessage;
            if (userProfilePinMessage!=null && userProfilePinMessage.trim().length()>0) {
                message.setText(Configurations.ParentalControlPopupMessage);
            } else {
                message.setText(String.format(getActivity().getResources().getString(R.string.parental_control_popup_title), Configurations.ParentalControlPinLength));
            }
        }

        // A supplied PIN is put back and focused, with errorMsg shown on the PIN view when
        // non-blank.
        if(mapData!=null && mapData.get("PIN")!=null ) {
            passCodePinView.setText(mapData.get("PIN").toString());
            passCodePinView.setText(mapData.get("PIN").toString());
            if(mapData!=null && mapData.get("errorMsg")!=null && mapData.get("errorMsg").toString().trim().length()>0) {
                passCodePinView.setError(mapData.get("errorMsg").toString());
            }
            passCodePinView.requestFocus();
        }
        TextView btnCancel = dialog.findViewById(R.id.dialog_cancel);
        TextView btnConfirm = dialog.findViewById(R.id.dialog_confirm);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passCodePinView.getText() == null || passCodePinView.getText().toString().trim().length() < 4) {
                    passCodePinView.setError(getActivity().getResources().getString(R.string.pin_length_error_message) + " " + Configurations.ParentalControlPinLength);
                } else {
                    dismiss();
                    if (mListener != null) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("PassCode", passCodePinView.getText().toString());
                        // As in the after dark popup, the parsed PIN goes in the position argument
                        // and the typed PIN under PassCode.
                        mListener.itemClicked(true, Integer.parseInt(passCodePinView.getText().toString()), map);
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(false, 0, null);
                }
            }
        });
        return dialog;
    }

    /**
     * Plan change confirmation at 90 percent width. The title and subtitle keys are required, but
     * only non-blank values replace the layout text.
     */
    private Dialog showChangePlanDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_subscription_popup);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.cancel_button);
        AppCompatButton update = (AppCompatButton) dialog.findViewById(R.id.update_button);

        String headerTitle = mapData.get(Constants.DIALOG_TITLE).toString();
        String subtitle = mapData.get(Constants.DIALOG_SUBTITLE).toString();
        TextView title = (TextView) dialog.findViewById(R.id.headerTitle);
        TextView desc = (TextView) dialog.findViewById(R.id.cancel_description);
        if(headerTitle.trim().length()>0)
            title.setText(headerTitle);
        if(subtitle.trim().length()>0)
            desc.setText(subtitle);

        AppCompatButton no = (AppCompatButton) dialog.findViewById(R.id.no);
        AppCompatButton yes = (AppCompatButton) dialog.findViewById(R.id.yes);

        // "yes" closes the dialog and reports 1; "no" closes this window directly.
        yes.setOnClickListener(view -> {
            dismiss();
            if (mListener != null) {
                mListener.itemClicked(true, 1, null);
            }
        });
        no.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }

        });


        return dialog;
    }

    /**
     * Full-screen order summary. The map must carry packages, gateway, duration, packageType and
     * PaymentType; userPaymentId, zip_code and signupFlow are optional. It requests package
     * pre-info from the SDK and wires proceed to log analytics and report 1, without closing the
     * popup.
     */
    private Dialog showOrderSummaryDialog() {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_order_summary_page);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);

        packagName = (TextView) dialog.findViewById(R.id.package_name);
        packagePrice = dialog.findViewById(R.id.package_price);
        TextView packageDiscount = dialog.findViewById(R.id.package_discount);
        discountPrice = dialog.findViewById(R.id.incl_tax);
        subTotalPrice = dialog.findViewById(R.id.subtotal_price);
        taxPrice =  dialog.findViewById(R.id.tax_price);

        totalAmount = dialog.findViewById(R.id.total_amount);
        TextView valueHelp = dialog.findViewById(R.id.help);
        valueHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Help is debounced through isClicked for one second and opens the help options
                // list from the signup context.
                if (isClicked) {
                    isClicked = false;
                    ClickHandler.postDelayed(isClickedRunnable, 1000);
                    NavigationUtils.openListActivity(getActivity(), ListType.HELP_OPTIONS, null, NavigationConstants.FROM_SIGNUP, 29, "");
                }

            }
        });

        AppCompatButton proceed = (AppCompatButton) dialog.findViewById(R.id.action_proceed);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);

        // With an empty or missing map, no request is made and proceed gets no handler.
        if(mapData!=null && !mapData.isEmpty()) {
            String packages = mapData.get("packages").toString();
            String gateway = mapData.get("gateway").toString();

            String duration = mapData.get("duration").toString();
            String packageType = mapData.get("packageType").toString();
            String paymentType = mapData.get("PaymentType").toString();
            String userPaymentId = (mapData.containsKey("userPaymentId"))?mapData.get("userPaymentId").toString():"";
            String zipCode = (mapData.containsKey("zip_code"))?mapData.get("zip_code").toString():"";
            Boolean signupFlow =false;
            // signupFlow must be a Boolean when present, since it is cast.
            if(mapData.containsKey("signupFlow"))
                signupFlow = (boolean)mapData.get("signupFlow");


            OttSDK ottSDK = OttSDK.getNewInstance(getActivity(), Device.MOBILE);
            if (ottSDK != null) {
                // The query always holds gateway and packages; zipCode and userPaymentId are added
                // only when non-blank.
                JSONObject queryParams = new JSONObject();
                try {
                    queryParams.put("gateway", gateway);
                    queryParams.put("packages", packages);
                    if (zipCode != null && zipCode.trim().length() > 0) {
                        queryParams.put("zipCode", zipCode);
                    }
                    if(userPaymentId!=null && userPaymentId.trim().length()>0)
                        queryParams.put("userPaymentId",userPaymentId);
                } catch (JSONException e) {

                }
                // The request is made only when the SDK returns an instance.
                ottSDK.getPaymentManager().getPackagePreInfo(queryParams,packagePreInfoCallback);
            }

            proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Analytics run before the report and read the package name and total from the
                    // views.
                    trackEvents(AnalyticsUtils.EVENT_ORDER_SUMMARY, gateway, duration, packageType, paymentType);
                    if (mListener != null) {
                        mListener.itemClicked(true, 1, null);
                    }
                }
            });
        }


        return dialog;
    }


    /**
     * Generic navigation prompt at 85 percent width. Title, message and ButtonText are optional,
     * and a blank ButtonText labels the main button Ok. The main button reports 1, and Cancel and
     * the close image both report 0.
     */
    private Dialog webViewNavigationPopup(){
        String title = mapData != null && mapData.get("title") != null ? mapData.get("title").toString() : "";
        String message = mapData != null && mapData.get("message") != null ? mapData.get("message").toString() : "";
        String buttonString = mapData != null && mapData.get("ButtonText") != null ? mapData.get("ButtonText").toString() : "";
        int width = (int) (getResources().getDisplayMetrics().widthPixels * .85);
        int height = (int) (getResources().getDisplayMetrics().heightPixels );
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        TextView delinkConfirmationText1 = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delinkConfirmationText2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        ImageView cancelImg = (ImageView) dialog.findViewById(R.id.closeimg);
        delinkConfirmationText1.setText(title);
        delinkConfirmationText2.setText(message);
        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText("Cancel");
        activeButton.setText(buttonString.trim().length() > 0 ? buttonString : "Ok");
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });
        inactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);                }
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);                }
            }
        });
        return dialog;
    }

    /**
     * Tax detail popup at full width that an outside tap can close. A TransactionHistory in the
     * map fills the purchase date and amounts; otherwise a TaxInfo turns the rows into a tax
     * breakdown; with neither, the layout shows as is.
     */
    private Dialog showTaxInfoDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tax_info_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TableRow purchaseDateRow = dialog.findViewById(R.id.purchase_row);
        TextView purchaseDate= dialog.findViewById(R.id.purchase_date);
        TableRow packageRow = dialog.findViewById(R.id.package_row);
        TableRow taxRow = dialog.findViewById(R.id.tax_row);
        TextView packagName = dialog.findViewById(R.id.package_name);
        TextView packagePriceText = dialog.findViewById(R.id.package_price_text);
        TextView packagePriceValue = dialog.findViewById(R.id.package_price);
        TextView taxPriceText = dialog.findViewById(R.id.tax_price_text);
        TextView taxPriceValue = dialog.findViewById(R.id.tax_price);
        TextView totalPriceText = dialog.findViewById(R.id.total_price_text);
        TextView totalAmount = dialog.findViewById(R.id.total_amount);
        TextView taxText = dialog.findViewById(R.id.tax_text);
        TextView taxAmount = dialog.findViewById(R.id.tax_amount);

        ImageView cancel = dialog.findViewById(R.id.close_button);

        if(mapData!=null && !mapData.isEmpty() && mapData.containsKey("TransactionHistory")) {
            TransactionHistory history = (TransactionHistory) mapData.get("TransactionHistory");
            // The purchase timestamp is shown as dd MMM, yyyy, then a comma, then the formatted
            // time.
            purchaseDate.setText(DateTimeUtils.formatTimestamp(history.getPurchaseTime()+"","dd MMM, yyyy")+", "+DateTimeUtils.formatTime(history.getPurchaseTime()));
            packagName.setText(history.getPackageName());
            // A null currency becomes empty, so amounts print as the number followed by a space.
            String currency = history.getCurrency()!=null?history.getCurrency():"";
            // Each of amount, tax and total hides both its label and its value when null.
            if (history.getAmount()!=null) {
                packagePriceText.setVisibility(View.VISIBLE);
                packagePriceValue.setVisibility(View.VISIBLE);
                packagePriceValue.setText(history.getAmount()+" "+currency);
            } else {
                packagePriceText.setVisibility(View.GONE);
                packagePriceValue.setVisibility(View.GONE);
            }
            if (history.getTax()!=null) {
                taxPriceText.setVisibility(View.VISIBLE);
                taxPriceValue.setVisibility(View.VISIBLE);
                taxPriceValue.setText(history.getTax() + " "+currency);
            } else {
                taxPriceText.setVisibility(View.GONE);
                taxPriceValue.setVisibility(View.GONE);
            }
            if (history.getTotalAmount()!=null) {
                totalPriceText.setVisibility(View.VISIBLE);
                totalAmount.setVisibility(View.VISIBLE);
                totalAmount.setText(history.getTotalAmount() + " "+currency);
            } else {
                totalPriceText.setVisibility(View.GONE);
                totalAmount.setVisibility(View.GONE);
            }

        } else if(mapData!=null && !mapData.isEmpty() && mapData.containsKey("TaxInfo")){

            // This mode hides the date and package rows. It reuses the price, tax and total rows
            // for effective price, IGST and CGST, and shows the extra tax row for SGST, each value
            // prefixed with a colon and space.
            OrderSummaryResponse.TaxInfo taxInfo = (OrderSummaryResponse.TaxInfo) mapData.get("TaxInfo");
            OrderSummaryResponse.Taxes taxes = taxInfo.getTaxes();
            purchaseDateRow.setVisibility(View.GONE);
            packageRow.setVisibility(View.GONE);
            taxRow.setVisibility(View.VISIBLE);
            packagePriceText.setText("EffectivePlanPrice");
            packagePriceValue.setText(": "+taxInfo.getEffectivePlanPrice());

            taxPriceText.setText("IGST");
            taxPriceValue.setText(": "+taxes.getIGST());

            totalPriceText.setText("CGST");
            totalAmount.setText(": "+taxes.getCGST());

            taxText.setText("SGST");
            taxAmount.setText(": "+taxes.getSGST());
        }

        // Close dismisses the window directly, with no callback.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });


        return dialog;
    }


    /**
     * Sends an order summary analytics event built from the shown package name and total plus the
     * given gateway, duration, package type and payment type. Any NullPointerException is
     * swallowed, so the proceed handler still goes on to report.
     */
    private void trackEvents(String event,String gateway,String duration,String packageType,String paymentType){

        try {


            HashMap<String, String> setData = new HashMap<>();
            setData.put(AnalyticsUtils.ATTRIBUTE_PACKAGE_NAME, packagName.getText().toString());
            CustomLog.e("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packagName.getText().toString());
            setData.put(AnalyticsUtils.ATTRIBUTE_PAYMENT_GATEWAY, gateway);
            setData.put(AnalyticsUtils.ATTRIBUTE_PAYMENT_VALUE, totalAmount.getText().toString());
            // The duration code is turned into a readable label by getPackDurationText.
            setData.put(AnalyticsUtils.ATTRIBUTE_PACKAGE_DURATION, getPackDurationText(duration));
            setData.put(AnalyticsUtils.ATTRIBUTE_PACKAGE_TYPE, packageType);
            setData.put(AnalyticsUtils.ATTRIBUTE_PAYMENT_TYPE, paymentType);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PAYMENTS, null, null, null, event, AnalyticsUtils.EVENT_PACKAGES, setData);
        }catch (NullPointerException e){

        }
    }

    /**
     * Maps a duration code to a label. D or d gives daily, W or w weekly, M or m monthly, Y or y
     * yearly, and HY, Hy or hy half-yearly. Any other code, say Q or hY, is returned unchanged.
     */
    private String getPackDurationText(String duration){
        switch (duration){
            case "D":
            case "d":
                return getString(R.string.daily);
            case "M":
            case "m":
                return getString(R.string.montly);
            case "W":
            case "w":
                return getString(R.string.weekly);
            case "Y":
            case "y":
                return getString(R.string.yearly);

            case "HY":
            case "Hy":
            case "hy":
                return getString(R.string.halfyearly);

        }

        return duration;
    }


    /**
     * Voucher failure popup. With a map, msg1 and msg2 are required and fill the two text lines.
     * Proceed reports 2 and try again reports 1.
     */
    private Dialog showVoucherApplyFailedDialog() {
        String message = "";
        String buttonText = "";
        if(mapData!=null) {
            message = mapData.get("msg1").toString();
            buttonText = mapData.get("msg2").toString();
        }

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voucher_apply_failed_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        ImageView cancel = dialog.findViewById(R.id.closeimg);
        TextView title = dialog.findViewById(R.id.info_title);
        TextView subTitle = dialog.findViewById(R.id.info_title2);
        title.setText(message);
        subTitle.setText(buttonText);
        AppCompatButton tryagain = dialog.findViewById(R.id.tryagain_button);
        AppCompatButton proceed = dialog.findViewById(R.id.proceed_button);

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 2, null);
                }
            }
        });
        
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });


        return dialog;
    }


    /**
     * Rent or subscribe prompt that starts from resource defaults and then overrides them from the
     * map. The close image reports 0, rent reports 1 and subscribe reports 2.
     */
    private Dialog showRentSubscribeInfoDialog() {

        String title = getContext().getResources().getString(R.string.player_signin_popup_title);
        String subTitle =  getContext().getResources().getString(R.string.player_subscribe_rent_message);

        String buttonText1 =  getContext().getResources().getString(R.string.rent);
        String buttonText2 =  getContext().getResources().getString(R.string.subscribe_now_txt);

        boolean isButtonVisible1= false;
        boolean isButtonVisible2= false;
        // The override stops at the first missing key or null Boolean and keeps defaults for the
        // rest. A map with msg1 and msg2 but no button1 keeps both default labels and both
        // visibility flags false, so neither button shows. A null map keeps every default.
        try {

            title =  mapData.get("msg1").toString();
            subTitle = mapData.get("msg2").toString();
            buttonText1 = mapData.get("button1").toString();
            buttonText2 = mapData.get("button2").toString();

             isButtonVisible1= (boolean) mapData.get("isButton1Show");
             isButtonVisible2= (boolean) mapData.get("isButton2Show");

        }catch (NullPointerException e){

        }

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rent_subscribe_info_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.closeimg);
        TextView signIn = (TextView) dialog.findViewById(R.id.signin_signup_info_title);
        TextView info = (TextView) dialog.findViewById(R.id.signin_signup_info_title2);
        signIn.setText(title);
        info.setText(subTitle);
        AppCompatButton btnSignIn = (AppCompatButton) dialog.findViewById(R.id.rent_button);
        AppCompatButton btnSignUp = (AppCompatButton) dialog.findViewById(R.id.subscribe_button);
        // With both flags, each button keeps its layout style. With one flag, only that button
        // shows, restyled with the focused background and white text. With neither, both are
        // hidden.
        if (isButtonVisible1 && isButtonVisible2){
            btnSignIn.setVisibility(View.VISIBLE);
            btnSignUp.setVisibility(View.VISIBLE);
        }else if (isButtonVisible1){
            btnSignIn.setVisibility(View.VISIBLE);
            btnSignIn.setBackground(getResources().getDrawable(R.drawable.us_action_background_onfocus));
            btnSignIn.setTextColor(getResources().getColor(R.color.white));
        }else if (isButtonVisible2){
            btnSignUp.setVisibility(View.VISIBLE);
            btnSignUp.setBackground(getResources().getDrawable(R.drawable.us_action_background_onfocus));
            btnSignUp.setTextColor(getResources().getColor(R.color.white));
        }else {
            btnSignIn.setVisibility(View.GONE);
            btnSignUp.setVisibility(View.GONE);
        }
        btnSignIn.setText(buttonText1);
        btnSignUp.setText(buttonText2);

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 2, null);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });

        return dialog;
    }

    /**
     * Sign in or sign up prompt with msg1 and msg2 optional. Close reports 0, sign in 1 and sign
     * up 2; back and outside taps cannot close it.
     */
    private Dialog showSignInSignUpInfoDialog() {
        String title = "";
        String subTitle = "";
        if(mapData!=null) {
            title = mapData.get("msg1")!=null?mapData.get("msg1").toString():"";
            subTitle = mapData.get("msg2")!=null?mapData.get("msg2").toString():"";
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.signin_signup_info_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.closeimg);
        TextView signIn = (TextView) dialog.findViewById(R.id.signin_signup_info_title);
        TextView info = (TextView) dialog.findViewById(R.id.signin_signup_info_title2);
        signIn.setText(title);
        info.setText(subTitle);
        AppCompatButton btnSignIn = (AppCompatButton) dialog.findViewById(R.id.signin_button);
        AppCompatButton btnSignUp = (AppCompatButton) dialog.findViewById(R.id.signup_button);

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 2, null);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 0, null);
                }
            }
        });
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });



        return dialog;
    }

    /**
     * Cookie consent popup on a transparent window that back and outside taps cannot close. Policy
     * phrases found in msg1 become colored links to the configured cookie or privacy page, each
     * debounced through isClicked. Start closes the popup and reports 1.
     */
    private Dialog returnGDPRCookiePolicyDialog(){
        String htmlText = mapData != null && mapData.get("msg1") != null ? mapData.get("msg1").toString() : "";

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gdpr_cookie_policy_dialog);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView headerText = dialog.findViewById(R.id.gdpr_header_text);
        // The same typeface is applied to the header and to the start button.
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular);
        headerText.setTypeface( typeface);

        Spannable spannable = new SpannableString(htmlText);
        Configs configs =ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        ClickableSpan mSpanRedirectCookiePolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (isClicked) {
                    isClicked = false;
                    ClickHandler.postDelayed(isClickedRunnable, 1000);
                    NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PRIVACY_TERMS, configs.getCookiePolicyPageUrl(), getActivity().getResources().getString(R.string.cookie_policy));
                }
            }
        };

        ClickableSpan mSpanRedirectPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (isClicked) {
                    isClicked = false;
                    ClickHandler.postDelayed(isClickedRunnable, 1000);
                    NavigationUtils.openWebViewWithContent(getActivity(), NavigationConstants.NAV_PRIVACY_TERMS, configs.getPrivacyPolicyPageUrl(), getActivity().getResources().getString(R.string.privacy_policy));
                }
            }
        };
        int startIndex ;
        int endIndex;

        // When both policy phrases appear, the cookie policy phrase opens the cookie page, and the
        // privacy policy link runs from the privacy policy phrase to the end of the text.
        if (htmlText.contains(getActivity().getResources().getString(R.string.cookie_policy)) && htmlText.contains(getActivity().getResources().getString(R.string.privacy_policy))){
            startIndex = spannable.toString().indexOf(getActivity().getResources().getString(R.string.cookie_policy));
            endIndex = startIndex + getActivity().getResources().getString(R.string.cookie_policy).length();
            // The cookie link covers exactly the phrase, and the same range is colored.
            spannable.setSpan(mSpanRedirectCookiePolicy, startIndex, endIndex, 0);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = spannable.toString().indexOf(getActivity().getResources().getString(R.string.privacy_policy));
            endIndex = spannable.length();
            spannable.setSpan(mSpanRedirectPrivacyPolicy, startIndex, endIndex, 0);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), spannable.toString().indexOf(getActivity().getResources().getString(R.string.privacy_policy)), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {

            // Cookie phrase only: the link runs from the phrase to the and-text, or to the end of
            // the text when there is none.
            if (htmlText.contains(getActivity().getResources().getString(R.string.cookie_policy))) {
                if (htmlText.contains(getActivity().getResources().getString(R.string.and_text))){
                    endIndex = spannable.toString().indexOf(getActivity().getResources().getString(R.string.and_text));
                }else {
                    endIndex = spannable.length();
                }
                spannable.setSpan(mSpanRedirectCookiePolicy, spannable.toString().indexOf(getActivity().getResources().getString(R.string.cookie_policy)), endIndex, 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), spannable.toString().indexOf(getActivity().getResources().getString(R.string.cookie_policy)), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Privacy phrase only: the link starts at the click-here text, not at the phrase, so
            // the text must contain click-here whenever it contains the privacy phrase. The link
            // runs to the end.
            if (htmlText.contains(getActivity().getResources().getString(R.string.privacy_policy))) {
                spannable.setSpan(mSpanRedirectPrivacyPolicy, spannable.toString().indexOf(getActivity().getResources().getString(R.string.click_here)), spannable.length(), 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.apply_text_color)), spannable.toString().indexOf(getActivity().getResources().getString(R.string.click_here)), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }





        headerText.setText(spannable);
        // LinkMovementMethod makes the clickable spans respond to taps.
        headerText.setMovementMethod(LinkMovementMethod.getInstance());

        AppCompatButton startButton = (AppCompatButton) dialog.findViewById(R.id.start_button);
        startButton.setTypeface(typeface);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while attached and before state is saved, since dismissing after
                // saved state throws. The report goes out either way.
                if (isAdded() && !isStateSaved())
                    if (dialog.isShowing())
                        dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);
                }
            }
        });


        // consumes the back key so the policy dialog cannot be closed with it
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });
        return dialog;
    }

    /**
     * Rating popup at 90 percent width that cannot be closed by an outside tap. Submit needs a
     * rating of at least one. It sends the rating as text (4.0 becomes "4.0") and the typed
     * description, then closes, releases the activity orientation and reports 0.
     */
    private Dialog returnFeedbackRatingDialog() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window resizes when the soft keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(R.layout.rating_feedback_layout);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);


        AppCompatRatingBar ratingView = dialog.findViewById(R.id.app_rate_dialog_rating_bar);
        EditText feedbackText = dialog.findViewById(R.id.app_rate_dialog_comment_edit_text);

        AppCompatButton submitButton = dialog.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> map = new HashMap<String, String>();
                float ratdata = ratingView.getRating();
                // Ratings below one, including zero stars, show a toast and keep the popup open.
                if (ratdata < 1) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.rating_text), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    map.put("rating", ratdata + "");
                    map.put("description", feedbackText.getText().toString());

                    dismiss();
                    // Orientation is set back to unspecified on each way out: submit, cancel and
                    // back.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    if (mListener != null) {
                        mListener.itemClicked(true, 0, map);
                    }
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                if (mListener != null) {
                    mListener.itemClicked(false, 0, null);
                }
            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener()

        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back reports false and 0, then returns false so the key is not consumed and
                // normal back handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    if (mListener != null) {
                        mListener.itemClicked(false, 0, null);
                    }
                }
                return false;
            }
        });
        return dialog;
    }


    /**
     * Message popup with title and message from the map. Sign in passes the whole map to the
     * listener with position 1, and the popup closes 50 ms later, after the listener has run.
     */
    public Dialog returnForgotPasswordViaWebMessageDialog(){
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_pwd_via_web_popup);
        this.setCancelable(false);
        TextView header = dialog.findViewById(R.id.title_text);
        TextView message = dialog.findViewById(R.id.msg_text);
        header.setText(mapData.get(Constants.DIALOG_TITLE).toString());
        message.setText(mapData.get(Constants.DIALOG_MSG).toString());
        AppCompatButton goto_signin = dialog.findViewById(R.id.goto_signin);
        goto_signin.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.itemClicked(true, 1,mapData);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 50);
        });
        return dialog;
    }

    /**
     * Fixed re-download prompt at full width. Re-download reports 1; cancel only closes.
     */
    public Dialog returnOfflineReDownloadDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delink_device_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        TextView continueText = (TextView) dialog.findViewById(R.id.delink_confirmation_text1);
        TextView delink_confirmation_text2 = (TextView) dialog.findViewById(R.id.delink_confirmation_text2);
        delink_confirmation_text2.setVisibility(View.GONE);
        continueText.setText("Please Re-Download To see the content");

        AppCompatButton inactiveButton = (AppCompatButton) dialog.findViewById(R.id.inactive_button);
        AppCompatButton activeButton = (AppCompatButton) dialog.findViewById(R.id.active_button);
        inactiveButton.setText(this.getActivity().getResources().getString(R.string.Cancel));
        activeButton.setText(this.getActivity().getResources().getString(R.string.re_download));
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.itemClicked(true, 1, null);                }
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




}
