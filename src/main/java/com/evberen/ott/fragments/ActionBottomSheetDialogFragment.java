/*
 * Builds a bottom-sheet dialog in one of three forms, picked from the static dialog type: a
 * template-driven guide sheet, a player info sheet and a voucher entry sheet. newInstance keeps
 * the input map, item object, listener and type in static fields, so every instance reads what the
 * latest newInstance call supplied, and onCreateDialog then picks the builder. The guide path
 * resolves a BottomDataModel, fetches the template JSON, toggles watchlist, share and subtitles,
 * and hands its button rows to fromDataAPI, which requests form data through a callback; the
 * player path uses fromDataAPIBottomPlayer the same way. User actions go to the shared
 * ActionCallback, while favourites, sharing, deep links and an external player launcher are
 * handled here through network callbacks that update the views. onDismiss reports once to the
 * listener and clears it.
 */
package com.evberen.ott.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.enums.ThemeEnum;
import app.callbacks.ActionCallback;
import listeners.NotificationPopupListener;
import app.callbacks.ItemClickListener;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ott.models.RecordModel;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import in.startv.hotstar.hotstarlauncher.HotstarLauncher;
import in.startv.hotstar.hotstarlauncher.VersionNotSupportedException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type-specific builders store the views they look up in fields so later callbacks (button
 * handlers, keyboard helpers, the text watcher) can reach them; fields that belong to a form that
 * was not built stay null.
 */
public class ActionBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private static final int MAX_BUTTONS = 3;
    public int appTheme;
    public int currentTheme;
    RelativeLayout resumeBtnLayout;
    BottomSheetBehavior mBottomBehavior;
    /**
     * Static and set only by newInstance; because it is not in the arguments bundle, every
     * instance sees the map from the latest newInstance call.
     */
    static HashMap inputHashMap;
    /**
     * Receives onAction and onDismiss; onDismiss sets it back to null, so later actions from this
     * sheet reach no listener until newInstance stores another.
     */
    static ActionCallback mListener;
    FragmentActivity mActivity;
    TextView alert_marker;
    ImageView imageView_close, imageView_icon, partner_icon;
    Networks network;
    TextView mCastCrewTextView, alert_cast_title;
    LinearLayout mCastLayout, alert_availablesoon_desc_layout;
    RadioButton mRadioButton;
    RadioGroup mRadioGroup;
    TextView alert_availablesoon_desc;
    public Preferences preferences;
    public String THEME_PREFERENCE_KEY = "THEME_PREFERENCE";
    String display_language = "";
    String channelName = "";
    String networkName = "";
    String networkCode = "";
    String networkIcon = "";
    String partnerContentType = "";

    String contentType = "";

    /**
     * When true and a user is logged in, fetchDeepLinkInfo launches the external player directly
     * instead of requesting deep-link info.
     */
    boolean isSdk = false;

    /**
     * Both deep-link callbacks reset this to false.
     */
    boolean isDeeplinkHit = false;
    boolean isLoading = false;
    String assetId;
    String trailerAssetId;
    /**
     * Voucher code length, used both as the input filter's maximum and as the minimum the apply
     * button accepts; it is 8 unless voucherMaxLen is read from configuration.
     */
    int maxlength = 8;
    String show_name;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Current favourite state for the watchlist toggle; updateFavUnFav chooses remove or add from
     * it, and its success callbacks flip it.
     */
    boolean isfavorite = false;
    BottomTemplateInfo.TemplateInfo bottomDataModel;
    ImageView imdbIv;
    TextView imdbRatingsText;
    LinearLayout imdbRatingsLayout;
    public String TAG = getClass().getName();
    LinearLayout ageRatingsLayout;
    TextView ageRatingsText;
    private EditText couponEditText;
    private TextView errorTextView;
    private static DialogType dialogType;
    private static Object mItemObject;
    private LinearLayout buttns_horizontal_linear_layout_1, buttns_horizontal_LL_sub_2,
            upgrade_vertical_LL_3, radiogroup_vertical_LL_4, bottom_horizontal_LL_5;

    NestedScrollView overAllLayoutScrollView;
    TextView availableTv, availableLableTv;
    /**
     * Clears the voucher error as soon as the user edits: if the error text is showing, the field
     * goes back to the normal dotted border and the message hides. It reads errorTextView, so it
     * must only be attached after voucherApplyDialog has looked that view up.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (errorTextView.getVisibility() == View.VISIBLE) {
                couponEditText.setBackground(getResources().getDrawable(R.drawable.dotted_border));
                errorTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private String contentCode = "";
    private String appPackage = "";
    private String partnerCode = "";
    int networkId = 0;



    /**
     * Only the dialog type goes into the arguments bundle. The map, item object and listener are
     * kept in static fields, and the type is also copied to a static field, which is what
     * onCreateDialog switches on. Calling newInstance again replaces these for every instance,
     * including one already showing.
     */
    public static ActionBottomSheetDialogFragment newInstance(DialogType type,
                                                              HashMap inputHashMap,
                                                              Object itemObject,
                                                              ActionCallback dialogListener) {

        ActionBottomSheetDialogFragment dialogFragment = new ActionBottomSheetDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(Constants.DIALOG_TYPE, type);
        ActionBottomSheetDialogFragment.inputHashMap = inputHashMap;
        mListener = dialogListener;
        ActionBottomSheetDialogFragment.mItemObject = itemObject;
        ActionBottomSheetDialogFragment.dialogType = type;
        dialogFragment.setArguments(arguments);

        return dialogFragment;
    }

    /**
     * The flag reads inverted: true makes the bar VISIBLE and false sets it GONE. Callers pass
     * false to stop the spinner once data or an error has arrived. A null bar is ignored.
     */
    final void hidShowProgress(boolean hide, ProgressBar mProgressBar) {
        if (mProgressBar != null) {
            if (hide) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Notifies the listener once and then drops the static reference, so a second dismiss or a
     * late callback that checks mListener finds null.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
            mListener = null;
        }
    }

    /**
     * mActivity is captured here, before onCreateDialog runs, and every builder uses it as the
     * dialog's context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = getActivity();
    }

    /**
     * Applies the app's display language to the app and SDK locales before the dialog is built,
     * but only when multiple display languages are supported; with no application instance the
     * code stays empty, matches no case and nothing changes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ClientConfiguration.isSupportMultipleDisplayLanguages) {
            if (OTTApplication.getInstance() != null) {
                display_language = OTTApplication.getInstance().getDisplayLanguage();
            }
            updatePreferencesforDisplayLanguage(display_language);
        }

    }

    /**
     * Chooses the builder from the static dialogType; a null type, or any DialogType other than
     * the three handled here, returns null instead of a dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        if (dialogType == null) {
            return null;
        }
        switch (dialogType) {
            case DIALOG_PLAYER_BOTTOM_RENDERING:
                return playerBottomDialog();
            case DIALOG_BOTTOM_RENDERING:
                return guideBottomDialog();
            case DIALOG_VOUCHER_BOTTOM_RENDERING:
                return voucherApplyDialog();
            default:
                return null;
        }
    }

    /**
     * True when any of the three lower layouts (upgrade, radio group, bottom row) is showing;
     * onLevelOneButtonClicked ignores first-row clicks while this holds. The second sub row is not
     * checked, and null layouts count as hidden.
     */
    final boolean isBottomSecondLayoutVisible() {
        if (upgrade_vertical_LL_3 != null && upgrade_vertical_LL_3.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (radiogroup_vertical_LL_4 != null && radiogroup_vertical_LL_4.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (bottom_horizontal_LL_5 != null && bottom_horizontal_LL_5.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Returns the sheet to its first-row-only state: each secondary layout that is visible becomes
     * GONE, and the first row's buttons are reset so that its first child is highlighted again.
     */
    final void hideSecondBottomLayout() {
        if (buttns_horizontal_LL_sub_2 != null) {
            if (buttns_horizontal_LL_sub_2.getVisibility() == View.VISIBLE) {
                buttns_horizontal_LL_sub_2.setVisibility(View.GONE);
            }
        }
        if (upgrade_vertical_LL_3 != null) {
            if (upgrade_vertical_LL_3.getVisibility() == View.VISIBLE) {
                upgrade_vertical_LL_3.setVisibility(View.GONE);
            }
        }
        if (radiogroup_vertical_LL_4 != null) {
            if (radiogroup_vertical_LL_4.getVisibility() == View.VISIBLE) {
                radiogroup_vertical_LL_4.setVisibility(View.GONE);
            }
        }
        if (bottom_horizontal_LL_5 != null) {
            if (bottom_horizontal_LL_5.getVisibility() == View.VISIBLE) {
                bottom_horizontal_LL_5.setVisibility(View.GONE);
            }
        }
        if (buttns_horizontal_linear_layout_1 != null) {
            if (buttns_horizontal_linear_layout_1.getVisibility() == View.VISIBLE) {
                resetButtonBackgrounds(buttns_horizontal_linear_layout_1);
            }
        }

    }

    /**
     * Template codes other than the two named below get the newer layout, and those two get the
     * older one. In the newer layout the card receives a negative bottom margin of
     * margin_default_17, which pulls it down against the sheet's bottom edge.
     */
    private Dialog guideBottomDialog() {
        mBottomSheetDialog = new BottomSheetDialog(mActivity);
        if (inputHashMap != null && !inputHashMap.get("dialog_template_code").equals("tvguide-popup-sample") && !inputHashMap.get("dialog_template_code").equals("tvshow_episode_continue_watching_popup")) {
            mBottomSheetDialog.setContentView(R.layout.bottom_rendering_layout_new);
            CardView cardView = mBottomSheetDialog.findViewById(R.id.card_view);
            if (cardView != null) {
                int margin = (int) getResources().getDimension(R.dimen.margin_default_17);
                ((ViewGroup.MarginLayoutParams) cardView.getLayoutParams()).setMargins(0, 0, 0, margin * -1);
            }

        } else {
            mBottomSheetDialog.setContentView(R.layout.bottom_rendering_layout);
        }
        // design_bottom_sheet is the Material container that holds the content; making it
        // transparent lets the layout's own card show, and STATE_EXPANDED opens the sheet fully
        // instead of at peek height.
        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        buttns_horizontal_linear_layout_1 = mBottomSheetDialog.findViewById(R.id.buttns_horizontal_linear_layout_1);
        buttns_horizontal_LL_sub_2 = mBottomSheetDialog.findViewById(R.id.buttns_horizontal_LL_sub_2);
        upgrade_vertical_LL_3 = mBottomSheetDialog.findViewById(R.id.upgrade_vertical_LL_3);
        radiogroup_vertical_LL_4 = mBottomSheetDialog.findViewById(R.id.radiogroup_vertical_LL_4);
        bottom_horizontal_LL_5 = mBottomSheetDialog.findViewById(R.id.bottom_horizontal_LL_5);
        alert_marker = mBottomSheetDialog.findViewById(R.id.bottom_marker);
        alert_availablesoon_desc_layout = mBottomSheetDialog.findViewById(R.id.alert_availablesoon_desc_layout);
        alert_availablesoon_desc = mBottomSheetDialog.findViewById(R.id.alert_availablesoon_desc);
        // The marker starts INVISIBLE, so it keeps its space in the layout.
        alert_marker.setVisibility(View.INVISIBLE);
        mCastLayout = mBottomSheetDialog.findViewById(R.id.cast_layout);
        mCastCrewTextView = mBottomSheetDialog.findViewById(R.id.alert_cast);
        alert_cast_title = mBottomSheetDialog.findViewById(R.id.alert_cast_title);
        imageView_close = mBottomSheetDialog.findViewById(R.id.btn_close);
        imageView_icon = mBottomSheetDialog.findViewById(R.id.imageView_icon);
        partner_icon = mBottomSheetDialog.findViewById(R.id.partner_icon);
        imageView_close.setOnClickListener(view -> dismiss());
        TextView alert_message = mBottomSheetDialog.findViewById(R.id.alert_message);
        TextView alert_description = mBottomSheetDialog.findViewById(R.id.alert_description);
        // The spinner stays visible until drawDialog or one of its callbacks calls
        // hidShowProgress(false).
        ProgressBar mProgressBar = mBottomSheetDialog.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        TextView subTitle = mBottomSheetDialog.findViewById(R.id.alert_subTitle);
        TextView subTitle1 = mBottomSheetDialog.findViewById(R.id.alert_subTitle1);
        TextView subTitle2 = mBottomSheetDialog.findViewById(R.id.alert_subTitle2);
        AppCompatTextView errorTitle = mBottomSheetDialog.findViewById(R.id.errorTitle);
        LinearLayout llWatchList = mBottomSheetDialog.findViewById(R.id.llWatchList);
        ImageView ivFav = mBottomSheetDialog.findViewById(R.id.ivFav);
        TextView tvFav = mBottomSheetDialog.findViewById(R.id.tvFavBottomSheet);
        LinearLayout llShare = mBottomSheetDialog.findViewById(R.id.llShare);
        ImageView ivShare = mBottomSheetDialog.findViewById(R.id.ivShare);
        TextView tvShare = mBottomSheetDialog.findViewById(R.id.tvShareBottomSheet);
        View watchListShareDivider = mBottomSheetDialog.findViewById(R.id.watchListShareDivider);
        imdbIv = mBottomSheetDialog.findViewById(R.id.imdb_iv);
        imdbRatingsText = mBottomSheetDialog.findViewById(R.id.imdbRatingsTv);
        imdbRatingsLayout = mBottomSheetDialog.findViewById(R.id.imbdLayout);
        availableTv=mBottomSheetDialog.findViewById(R.id.available_tv);
        availableLableTv=mBottomSheetDialog.findViewById(R.id.availableLabel_tv);
        ageRatingsLayout = mBottomSheetDialog.findViewById(R.id.ageRatingsLayout);
        ageRatingsText = mBottomSheetDialog.findViewById(R.id.ageRatingsTv);

        // drawDialog finishes the work through network callbacks, so the dialog is returned at
        // once with the spinner showing and is filled in as responses arrive.
        drawDialog(alert_message, alert_description, alert_availablesoon_desc,
                imageView_icon, partner_icon,
                buttns_horizontal_linear_layout_1, buttns_horizontal_LL_sub_2,
                upgrade_vertical_LL_3, radiogroup_vertical_LL_4, bottom_horizontal_LL_5,
                mProgressBar, subTitle, subTitle1, subTitle2, errorTitle,
                llWatchList, llShare, ivFav, ivShare, tvFav, tvShare, watchListShareDivider);
        return mBottomSheetDialog;
    }

    private Dialog voucherApplyDialog() {
        mBottomSheetDialog = new BottomSheetDialog(mActivity);
        // The decor root is passed only so the inflated view gets layout params (attach is false);
        // setContentView then places it in the sheet.
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_bottom_apply_voucher, (ViewGroup) mActivity
                        .getWindow().getDecorView().getRootView(), false);
        // Title and subtitle come from DIALOG_TITLE and DIALOG_SUBTITLE in the input map; missing
        // keys or a null map leave them empty.
        String title = "", description = "";
        if (inputHashMap != null) {
            if (inputHashMap.containsKey(Constants.DIALOG_TITLE)) {
                title = (String) inputHashMap.get(Constants.DIALOG_TITLE);
            }
            if (inputHashMap.containsKey(Constants.DIALOG_SUBTITLE)) {
                description = (String) inputHashMap.get(Constants.DIALOG_SUBTITLE);
            }
        }
        mBottomSheetDialog.setContentView(dialogView);
        TextView titleTextView = mBottomSheetDialog.findViewById(R.id.title);
        TextView descTextView = mBottomSheetDialog.findViewById(R.id.subTitle);

        titleTextView.setText(title);
        descTextView.setText(description);
        errorTextView = mBottomSheetDialog.findViewById(R.id.voucherCodeErrorText);
        ImageView btn_close = mBottomSheetDialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(view -> dismiss());
        couponEditText = mBottomSheetDialog.findViewById(R.id.couponEditText);
        couponEditText.addTextChangedListener(textWatcher);

        // The maximum length comes from the multilingual config's voucher params when multiple
        // languages are on and that config is present, otherwise from the preference manager's
        // stored configuration. Both sources are expected to be JSON with a voucherMaxLen value;
        // for example {"voucherMaxLen":"10"} gives 10. A JSON error, or no usable source, keeps
        // the current maxlength.
        InputFilter[] filterArray = new InputFilter[1];
        Configs configurationData = OTTApplication.getLanguageConfig();
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && configurationData != null && configurationData.getVoucherCodeParams() != null && !configurationData.getVoucherCodeParams().trim().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(configurationData.getVoucherCodeParams());
                maxlength = Integer.parseInt(jsonObject.getString("voucherMaxLen"));
            } catch (JSONException e) {
            }
        } else {
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null &&
                    ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData() != null &&
                    ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs() != null &&
                    ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getVoucherCodeParams() != null
                    && !ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getVoucherCodeParams().trim().isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getConfigurationData().getConfigs().getVoucherCodeParams());
                    maxlength = Integer.parseInt(jsonObject.getString("voucherMaxLen"));
                } catch (JSONException e) {
                }
            }
        }

        // LengthFilter caps typing at maxlength; together with the >= check on apply, only codes
        // exactly maxlength characters long are sent.
        filterArray[0] = new InputFilter.LengthFilter(maxlength);
        couponEditText.setFilters(filterArray);
        // The keyboard request is posted 100 ms later, so it runs after the dialog has been shown
        // and the field is on screen.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) couponEditText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(couponEditText, 0);
        }, 100);
        AppCompatButton button = mBottomSheetDialog.findViewById(R.id.action_apply);

        button.setOnClickListener(view -> {
            // With maxlength 8, "AB12CD34" goes to the listener with ButtonType.NONE, while "AB12"
            // or a field of only spaces shows the red border and the error text and closes the
            // keyboard. The dialog stays open in both cases; closing it is left to the listener or
            // the close button.
            if (!couponEditText.getText().toString().trim().isEmpty() && couponEditText.getText().toString().length() >= maxlength) {
                if (mListener != null) {
                    mListener.onAction(button, couponEditText.getText().toString(), ButtonType.NONE);
                }
            } else {
                couponEditText.setBackground(getResources().getDrawable(R.drawable.voucher_dotted_border_error));
                errorTextView.setVisibility(View.VISIBLE);
                hideSoftKeyboard();
            }
        });
        // Touching outside does not close the sheet; only the close button or a dismiss from
        // elsewhere does.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        return mBottomSheetDialog;
    }

    /**
     * Hides the keyboard using the coupon field's window token; it does nothing if the voucher
     * field was never created.
     */
    private void hideSoftKeyboard() {
        if (couponEditText != null) {
            InputMethodManager imm = (InputMethodManager) couponEditText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(couponEditText.getWindowToken(), 0);
            }
        }
    }

    private Dialog playerBottomDialog() {
        mBottomSheetDialog = new BottomSheetDialog(mActivity);
        @SuppressLint("InflateParams") View rendering_items_view = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_bottom_player_rendering, (ViewGroup) mActivity
                        .getWindow().getDecorView().getRootView(), false);

        mBottomSheetDialog.setContentView(rendering_items_view);
        overAllLayoutScrollView = mBottomSheetDialog.findViewById(R.id.alert_message_dialog_layout);

        // The player layout's first row is stored in the shared first-row field, so
        // hideSecondBottomLayout and resetButtonBackgrounds act on it here too.
        buttns_horizontal_linear_layout_1 = mBottomSheetDialog.findViewById(R.id.player_horizontal_LL_1);
        LinearLayout player_horizontal_LL_2 = mBottomSheetDialog.findViewById(R.id.player_horizontal_LL_2);
        TextView bitRateMessageView = mBottomSheetDialog.findViewById(R.id.bitrate_message);
        // The bitrate text stays hidden unless the player-info branch below finds
        // streamBitRateValue.
        bitRateMessageView.setVisibility(View.GONE);
        TextView alert_message = mBottomSheetDialog.findViewById(R.id.alert_message);
        TextView alert_description = mBottomSheetDialog.findViewById(R.id.alert_description);

        ProgressBar mProgressBar = mBottomSheetDialog.findViewById(R.id.progressBar);
        imageView_icon = mBottomSheetDialog.findViewById(R.id.imageView_icon);
        imageView_close = mBottomSheetDialog.findViewById(R.id.btn_close);
        imageView_close.setOnClickListener(view -> dismiss());

        mProgressBar.setVisibility(View.VISIBLE);
        TextView subTitle = mBottomSheetDialog.findViewById(R.id.alert_subTitle);
        TextView subTitle1 = mBottomSheetDialog.findViewById(R.id.alert_subTitle1);
        AppCompatTextView errorTitle = mBottomSheetDialog.findViewById(R.id.errorTitle);

        // The behavior belongs to the container that setContentView wrapped around the content, so
        // this has to come after setContentView; it is kept in a field for the peek-height call at
        // the end.
        mBottomBehavior = BottomSheetBehavior.from((View) rendering_items_view.getParent());
        mBottomBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // A key missing from the map leaves its value empty. A non-empty template code selects the
        // template branch; otherwise only the player-info branch can fill the sheet.
        String target_path = "", dialog_template_code = "", navigation_fragment = "", imagePath = "";
        if (inputHashMap != null) {
            if (inputHashMap.containsKey("dialog_key_target_path")) {
                target_path = (String) inputHashMap.get("dialog_key_target_path");
            }
            if (inputHashMap.containsKey("dialog_template_code")) {
                dialog_template_code = (String) inputHashMap.get("dialog_template_code");
            }
            if (inputHashMap.containsKey("navigation_fragment")) {
                navigation_fragment = (String) inputHashMap.get("navigation_fragment");
            }
            if (inputHashMap.containsKey(Constants.DIALOG_KEY_IMAGE_URL_PATH)) {
                imagePath = (String) inputHashMap.get(Constants.DIALOG_KEY_IMAGE_URL_PATH);
            }
        }

        if (dialog_template_code != null && !dialog_template_code.equalsIgnoreCase("")) {
            try {
                MediaCatalogManager mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
                RestAdapter.enableCache(false);
                Resources resources = mActivity.getResources();
                int width = (int) resources.getDimension(R.dimen.action_width);
                int widthSub = (int) resources.getDimension(R.dimen.margin_default_150);
                int widthTicket = (int) resources.getDimension(R.dimen.margin_default_180);
                int widthBottom = (int) resources.getDimension(R.dimen.margin_default_200);
                int widthOrder = (int) resources.getDimension(R.dimen.margin_default_40);
                int height = (int) resources.getDimension(R.dimen.action_button_height);

                if (inputHashMap.containsKey(Constants.DIALOG_MSG)) {
                    String message = (String) inputHashMap.get(Constants.DIALOG_MSG);
                }

                alert_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if (mediaCatalogManager == null) {
                    mediaCatalogManager = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
                }
                // The image loads only while the host activity exists and is not finishing; the
                // media catalog manager turns the path into an absolute URL, and the default
                // banner serves as placeholder and error image.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Glide.with(mActivity).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(imagePath)).placeholder(R.drawable.ic_banner_default).error(R.drawable.ic_banner_default).into(imageView_icon);
                    imageView_icon.setVisibility(View.VISIBLE);
                }
                try {
                    if (inputHashMap.containsKey("dialog_key_message_title")) {
                        alert_message.setText((CharSequence) inputHashMap.get("dialog_key_message_title"));
                    }
                    // String.valueOf turns a missing title into the text "null"; channelName is
                    // later passed as the channel id for live playback in fetchDeepLinkInfo.
                    channelName = String.valueOf(inputHashMap.get("dialog_key_message_title"));
                } catch (Exception e) {
                }
                // These fields feed fetchDeepLinkInfo: network name and code go to the
                // notification check, content_type is kept as partnerContentType, and
                // content_type_info becomes contentType, which decides between live and on-demand
                // launch.
                try {
                    if (inputHashMap.containsKey("network_name")) {
                        networkName = (String) inputHashMap.get("network_name");
                    }

                    if (inputHashMap.containsKey("network_code")) {
                        networkCode = (String) inputHashMap.get("network_code");
                    }
                    if (inputHashMap.containsKey("content_type")) {
                        partnerContentType = (String) inputHashMap.get("content_type");
                    }
                    if (inputHashMap.containsKey("content_type_info")) {
                        contentType = (String) inputHashMap.get("content_type_info");
                    }
                } catch (Exception e) {
                }
                // Each button gets a fixed width and height plus a 20 px right margin, which
                // spaces the buttons within a row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, 20, 0);
                LinearLayout.LayoutParams paramsSub = new LinearLayout.LayoutParams(widthSub, height);
                paramsSub.setMargins(0, 0, 20, 0);
                LinearLayout.LayoutParams paramsTicket = new LinearLayout.LayoutParams(widthTicket, height);
                paramsTicket.setMargins(0, 0, 20, 0);
                ContextThemeWrapper ctxActionButton = new ContextThemeWrapper(mActivity, R.style.style_action_button);
                LinearLayout.LayoutParams paramsRadioButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsRadioButton.setMargins(0, 10, 20, 30);
                LinearLayout.LayoutParams paramsBottomButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, widthOrder);
                paramsBottomButton.setMargins((int) resources.getDimension(R.dimen.card_images_marginStart), 0, (int) resources.getDimension(R.dimen.card_images_marginStart), 0);
                // Argument order matters here: target_path fills the dialog_templateCode parameter
                // and the template code fills dialog_key_navigation, so getFormData receives
                // (template code, target path).
                fromDataAPIBottomPlayer(buttns_horizontal_linear_layout_1, player_horizontal_LL_2, alert_message, null, subTitle,
                        imageView_icon, mProgressBar, resources,
                        mediaCatalogManager, target_path, params, ctxActionButton,
                        paramsRadioButton, paramsBottomButton,
                        R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background,
                        errorTitle, dialog_template_code, navigation_fragment);
            } catch (Exception ex) {
                // Any exception while setting up stops the spinner and leaves the sheet without
                // buttons.
                hidShowProgress(false, mProgressBar);
            }
        } else {
            // Without a template code, the sheet is filled straight from the map only when
            // navigation_player_info is "true"; otherwise it stays empty with the spinner showing.
            if (inputHashMap.containsKey("navigation_player_info") && ((String) inputHashMap.get("navigation_player_info")).equalsIgnoreCase("true")) {
                try {
                    if (inputHashMap.containsKey("streamBitRateValue")) {
                        bitRateMessageView.setText(inputHashMap.get("streamBitRateValue").toString());
                        bitRateMessageView.setVisibility(View.VISIBLE);
                    }
                    hidShowProgress(false, mProgressBar);
                    if (errorTitle != null) {
                        errorTitle.setVisibility(View.GONE);
                    }

                    if (inputHashMap.containsKey(Constants.DIALOG_TITLE)) {
                        alert_message.setText((String) inputHashMap.get(Constants.DIALOG_TITLE));
                        alert_message.setVisibility(View.VISIBLE);
                    }
                    if (inputHashMap.containsKey(Constants.DIALOG_SUBTITLE)) {
                        subTitle.setText((String) inputHashMap.get(Constants.DIALOG_SUBTITLE));
                        subTitle.setVisibility(View.VISIBLE);
                    }
                    // A blank SUBTITLE1 is skipped; when it is shown, its text colour is dimmed to
                    // alpha 80 of 255.
                    if (inputHashMap.containsKey(Constants.DIALOG_SUBTITLE1) && inputHashMap.get(Constants.DIALOG_SUBTITLE1).toString().trim().length() > 0) {
                        subTitle1.setText((String) inputHashMap.get(Constants.DIALOG_SUBTITLE1));
                        subTitle1.setTextColor(subTitle1.getTextColors().withAlpha(80));
                        subTitle1.setVisibility(View.VISIBLE);
                    }
                    if (inputHashMap.containsKey(Constants.DIALOG_MSG)) {
                        alert_description.setText((String) inputHashMap.get(Constants.DIALOG_MSG));
                        alert_description.setVisibility(View.VISIBLE);
                    }
                    buttns_horizontal_linear_layout_1.setVisibility(View.VISIBLE);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Glide.with(mActivity).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(imagePath)).placeholder(R.drawable.ic_banner_default).error(R.drawable.ic_banner_default).into(imageView_icon);
                    }
                    imageView_icon.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // If anything here throws, the error title is revealed instead.
                    if (errorTitle != null) {
                        errorTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (getResources() != null) {
            // Peek height is half the screen height in pixels, for example 960 on a
            // 1920-pixel-tall display; the sheet was already set to STATE_EXPANDED above.
            mBottomBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2);
        }
        return mBottomSheetDialog;
    }

    /**
     * Fills the guide sheet in two network steps: first it resolves a BottomDataModel for the
     * template code, then it requests the template JSON and, on success, requests the form data
     * through fromDataAPI. Any path that cannot get that far shows errorTitle and stops the
     * spinner.
     */
    @SuppressLint("RestrictedApi")
    final void drawDialog(final TextView alert_message, TextView alert_description, TextView alert_availablesoon_desc,
                            final ImageView imageView_icon, ImageView partner_iconImageView, final LinearLayout buttns_horizontal_linear_layout_1,
                            final LinearLayout buttns_horizontal_LL_sub_2, final LinearLayout upgrade_vertical_LL_3,
                            final LinearLayout radiogroup_vertical_LL_4, final LinearLayout bottom_horizontal_LL_5,
                            ProgressBar mProgressBar, TextView subTitle, TextView subTitle1, TextView subTitle2, AppCompatTextView errorTitle,
                            LinearLayout watchListLayout, LinearLayout shareLayout, ImageView ivfav, ImageView ivshare, TextView tvFav, TextView tvShare, View dividerView) {
        // The theme values read here are the ones updateFavUnFav uses to tint the heart icon after
        // a removal.
        preferences = Preferences.instance(getContext());
        currentTheme = preferences.getIntPreference("defaultThemeValue");
        appTheme = preferences.getIntPreference(THEME_PREFERENCE_KEY);
        // Missing map keys become empty strings; with a null map all three values stay null.
        String target_path = null, dialog_template_code = null, navigation_fragment = null, imagePath = "";
        if (inputHashMap != null) {
            if (inputHashMap.containsKey("dialog_key_target_path")) {
                target_path = (String) inputHashMap.get("dialog_key_target_path");
            } else {
                target_path = "";
            }
            if (inputHashMap.containsKey("dialog_template_code")) {
                dialog_template_code = (String) inputHashMap.get("dialog_template_code");
            } else {
                dialog_template_code = "";
            }
            if (inputHashMap.containsKey("navigation_fragment")) {
                navigation_fragment = (String) inputHashMap.get("navigation_fragment");
            } else {
                navigation_fragment = "";
            }
            if (inputHashMap.containsKey(Constants.DIALOG_KEY_IMAGE_URL_PATH)) {
                imagePath = (String) inputHashMap.get(Constants.DIALOG_KEY_IMAGE_URL_PATH);
            }
        }
        // These are final copies so the anonymous callbacks below can capture them.
        final String finalTemplateCode = dialog_template_code;
        final String finalTarget_path = target_path;
        final String finalNavigation_fragment = navigation_fragment;
        // A one-element array lets the delayed Runnable, an inner class, write the result.
        final BottomDataModel[] dataModel = {null};
        // An item object passed to newInstance takes precedence: a BottomDataModel is used
        // directly, and anything else leaves no model. The shared template map is searched, by
        // case-insensitive key match on the template code, only when there is no item object.
        if (mItemObject != null) {
            if (mItemObject instanceof BottomDataModel) {
                dataModel[0] = (BottomDataModel) mItemObject;
            } else {
                dataModel[0] = null;
            }
        } else {
            try {
                if (CommonUtils.bottomTemplates.size() > 0) {
                    for (Map.Entry<String, BottomDataModel> entry : CommonUtils.bottomTemplates.entrySet()) {
                        if (entry.getKey().equalsIgnoreCase(finalTemplateCode)) {
                            dataModel[0] = entry.getValue();
                            break;
                        }
                    }
                } else {
                    // With an empty map, loadBottomTemplates is started and the lookup is repeated
                    // one second later. The check below runs straight after this block, before
                    // that Runnable, so on this path it finds no model in this call.
                    NavigationUtils.loadBottomTemplates(OttSDK.getInstance());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (Map.Entry<String, BottomDataModel> entry : CommonUtils.bottomTemplates.entrySet()) {
                                if (entry.getKey().equalsIgnoreCase(finalTemplateCode)) {
                                    dataModel[0] = entry.getValue();
                                    break;
                                }
                            }
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                CustomLog.e("TAG", "crash#templateCode :: " + e.getMessage());
            }
        }
        if (dataModel[0] != null) {
            try {
                // Held in an array for the same capture reason; the manager is looked up from the
                // application context, not from the fragment.
                MediaCatalogManager[] mediaCatalogManager = {ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())};
                RestAdapter.enableCache(false);
                // Requests the template with the template code and target path; the callbacks
                // below run later and update the views of this sheet.
                mediaCatalogManager[0].getBottomTemplateInfo(finalTemplateCode, finalTarget_path, new MediaCatalogManager.MediaCatalogCallback<BottomTemplateInfo>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (errorTitle != null) {
                            errorTitle.setVisibility(View.VISIBLE);
                        }
                        hidShowProgress(false, mProgressBar);
                    }

                    @Override
                    public void onSuccess(BottomTemplateInfo templateInfo) {

                        if (templateInfo != null && templateInfo.getTemplateResponseJson() != null) {
                            // Only tvguide-popup reveals the second sub row.
                            if (finalTemplateCode.equalsIgnoreCase("tvguide-popup")) {
                                buttns_horizontal_LL_sub_2.setVisibility(View.VISIBLE);
                            }
                            // show_watchlist and show_share are read as strings: only "true", in
                            // any case, shows the matching layout, and a missing key or any other
                            // value hides it. The divider appears only when both layouts are
                            // shown.
                            if (templateInfo.getTemplateResponseJson().has("show_watchlist")) {
                                String watchList = templateInfo.getTemplateResponseJson().optString("show_watchlist");
                                if (!watchList.equals("") && watchList.equalsIgnoreCase("true")) {
                                    watchListLayout.setVisibility(View.VISIBLE);
                                } else {
                                    watchListLayout.setVisibility(View.GONE);
                                }
                            } else {
                                watchListLayout.setVisibility(View.GONE);
                            }
                            if (templateInfo.getTemplateResponseJson().has("show_share")) {
                                String watchList = templateInfo.getTemplateResponseJson().optString("show_share");
                                if (!watchList.equals("") && watchList.equalsIgnoreCase("true")) {
                                    shareLayout.setVisibility(View.VISIBLE);
                                } else {
                                    shareLayout.setVisibility(View.GONE);
                                }
                            } else {
                                shareLayout.setVisibility(View.GONE);
                            }
                            if (shareLayout.getVisibility() == View.VISIBLE && watchListLayout.getVisibility() == View.VISIBLE) {
                                dividerView.setVisibility(View.VISIBLE);
                            } else {
                                dividerView.setVisibility(View.GONE);
                            }

                            // Subtitles fill in one second later. Each is hidden first and shown
                            // only with non-empty text from sub_title, sub_title_1 or sub_title_2;
                            // optString with a null fallback returns null for a missing key, and
                            // sub_title_1 is dimmed to alpha 80.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String subTitleStub = templateInfo.getTemplateResponseJson().optString("sub_title", null);
                                    String subTitle1Stub = templateInfo.getTemplateResponseJson().optString("sub_title_1", null);
                                    String subTitle2Stub = templateInfo.getTemplateResponseJson().optString("sub_title_2", null);

                                    if (subTitle != null) {
                                        subTitle.setVisibility(View.GONE);
                                        if (subTitleStub != null && subTitleStub.length() > 0) {
                                            subTitle.setText(subTitleStub);
                                            subTitle.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (subTitle1 != null) {
                                        subTitle1.setVisibility(View.GONE);
                                        if (subTitle1Stub != null && subTitle1Stub.length() > 0) {
                                            subTitle1.setText(subTitle1Stub);
                                            subTitle1.setTextColor(subTitle1.getTextColors().withAlpha(80));
                                            subTitle1.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (subTitle2 != null) {
                                        subTitle2.setVisibility(View.GONE);
                                        if (subTitle2Stub != null && subTitle2Stub.length() > 0) {
                                            subTitle2.setText(subTitle2Stub);
                                            subTitle2.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 1000);

                        }
                        // This runs even when the response or its JSON is null, so the
                        // availability labels are hidden and the favourite label is shown
                        // regardless.
                        if (availableTv != null) {
                            availableTv.setVisibility(View.GONE);
                        }
                        if (availableLableTv != null) {
                            availableLableTv.setVisibility(View.GONE);
                        }
                        if (tvFav != null) {
                            tvFav.setVisibility(View.VISIBLE);
                        }

                        // A watchlist tap toggles favourite state for finalTarget_path through
                        // updateFavUnFav, which receives the whole set of views.
                        watchListLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateFavUnFav(alert_message, alert_description, alert_availablesoon_desc, imageView_icon, partner_iconImageView, buttns_horizontal_linear_layout_1,
                                        buttns_horizontal_LL_sub_2, upgrade_vertical_LL_3, radiogroup_vertical_LL_4, bottom_horizontal_LL_5, mProgressBar, subTitle, subTitle1, subTitle2, errorTitle, watchListLayout, shareLayout, ivfav, ivshare, tvFav, tvShare, dividerView, isfavorite, finalTarget_path);
                            }
                        });

                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share text is shareline1 from the template, and the link is
                                // a fixed base address followed by show_name; the image from
                                // DIALOG_KEY_IMAGE_URL_PATH is attached when present, as share
                                // shows.
                                String image_path = "";
                                if (inputHashMap != null && inputHashMap.containsKey(Constants.DIALOG_KEY_IMAGE_URL_PATH)) {
                                    image_path = (String) inputHashMap.get(Constants.DIALOG_KEY_IMAGE_URL_PATH);
                                }
                                String bodyContent = "";
                                String name = "";
                                if (templateInfo != null && templateInfo.getTemplateResponseJson() != null) {
                                    name = templateInfo.getTemplateResponseJson().optString("show_name");
                                    bodyContent = templateInfo.getTemplateResponseJson().optString("shareline1");
                                }
                                String url = "https://share.example/" + name;
                                share(getContext(), image_path, bodyContent, url);
                            }
                        });

                        // Layout params are built fresh here; the bottom row's height uses
                        // margin_default_40.
                        Resources resources = mActivity.getResources();
                        int width = (int) resources.getDimension(R.dimen.action_width);
                        int height = (int) resources.getDimension(R.dimen.action_button_height);
                        int heightBottom = (int) resources.getDimension(R.dimen.margin_default_40);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        params.setMargins(0, 0, 20, 0);
                        ContextThemeWrapper ctxActionButton = new ContextThemeWrapper(mActivity, R.style.style_action_button);
                        LinearLayout.LayoutParams paramsRadioButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsRadioButton.setMargins(0, 10, 20, 30);
                        LinearLayout.LayoutParams paramsBottomButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, heightBottom);

                        // action_button is null, so fromDataAPI takes the template code (passed as
                        // dialog_key_navigation) as the parent for getFormData, with the target
                        // path as the second argument; the navigation fragment value travels as
                        // fragmetTag.
                        fromDataAPI(null,
                                buttns_horizontal_linear_layout_1,
                                buttns_horizontal_LL_sub_2,
                                upgrade_vertical_LL_3,
                                radiogroup_vertical_LL_4,
                                bottom_horizontal_LL_5,
                                alert_message,
                                alert_description,
                                subTitle,
                                subTitle1,
                                subTitle2,
                                imageView_icon,
                                partner_iconImageView,
                                mProgressBar,
                                resources,
                                mediaCatalogManager[0],
                                finalTarget_path,
                                params,
                                ctxActionButton,
                                paramsRadioButton,
                                paramsBottomButton,
                                R.drawable.bg_tv_action_button_background,
                                R.drawable.bg_tv_action_radio_background,
                                errorTitle,
                                finalTemplateCode,
                                finalNavigation_fragment);
                    }
                });
            } catch (Exception ex) {
                // An exception while issuing the request stops the spinner without showing
                // errorTitle.
                hidShowProgress(false, mProgressBar);
            }
        } else {
            // With no model, the error title is shown and the spinner stopped.
            if (errorTitle != null) {
                errorTitle.setVisibility(View.VISIBLE);
            }
            hidShowProgress(false, mProgressBar);
        }
    }

    /**
     * Needs a logged-in user with a user id. The choice between remove and add comes from the
     * isfavorite field, and each success callback flips it and swaps the heart icon and label, so
     * repeated taps alternate. A failure logs and toasts the server message and leaves the state
     * unchanged. Without a logged user, a sign-in or sign-up prompt is shown instead.
     */
    final void updateFavUnFav(TextView alert_message, TextView alert_description, TextView alert_availablesoon_desc, ImageView imageView_icon, ImageView partnerImageView, LinearLayout buttns_horizontal_linear_layout_1, LinearLayout buttns_horizontal_LL_sub_2,
                                LinearLayout upgrade_vertical_LL_3, LinearLayout radiogroup_vertical_LL_4, LinearLayout bottom_horizontal_LL_5, ProgressBar mProgressBar, TextView subTitle,
                                TextView subTitle1, TextView subTitle2, AppCompatTextView errorTitle, LinearLayout watchListLayout, LinearLayout shareLayout, ImageView ivFav, ImageView ivshare, TextView tvFav, TextView tvShare, View watchListShareDivider, boolean isFavorite, String targetPath) {
        PreferenceManager preferenceManager = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext());
        if (preferenceManager != null
                && preferenceManager.getLoggedUser() != null
                && preferenceManager.getLoggedUser().getUserId() != null) {
            // When the SDK instance is null, nothing happens.
            if (ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()) != null) {

                if (isfavorite) {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removeUserFavourite(targetPath, new UserManager.UserCallback<String>() {
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            CustomLog.e("Content not available", error.getMessage());
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            isfavorite = false;
                            if (getActivity() != null && getActivity().getResources() != null) {
                                AnalyticsManager.getInstance().setAction(getActivity().getResources().getString(R.string.favourite_removed_success));
                            }
                            if (bottomDataModel != null) {
                                bottomDataModel.setIsFavourite("true");
                            }
                            if (ivFav != null && mActivity != null) {
                                ivFav.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.heart));
                                // Removal tint: when themes are enabled and weburl_theme_key is
                                // false, system-default uses the black colour in night mode and
                                // white otherwise, light uses white and dark uses black; any other
                                // theme value keeps the previous tint. With themes off, the fixed
                                // heart colour is used.
                                if (preferences != null && preferences.getStringPreference("isThemeEnable") != null
                                        && preferences.getStringPreference("isThemeEnable").equalsIgnoreCase("true")
                                        && !preferences.getBooleanPreference("weburl_theme_key")) {
                                    if (appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                                        if (currentTheme == Configuration.UI_MODE_NIGHT_YES) {
                                            ivFav.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_black));
                                        } else {
                                            ivFav.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_white));
                                        }
                                    } else if (appTheme == ThemeEnum.LIGHT_THEME.getValue()) {
                                        ivFav.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_white));
                                    } else if (appTheme == ThemeEnum.DARK_THEME.getValue()) {
                                        ivFav.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_black));
                                    }
                                } else {
                                    ivFav.setColorFilter(OTTApplication.context.getResources().getColor(R.color.heart_icon_color));
                                }
                            }
                            if (tvFav != null && mActivity != null) {
                                tvFav.setText(mActivity.getResources().getString(R.string.favourite));
                            }
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_removed_success), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().addUserFavourite(targetPath, new UserManager.UserCallback<String>() {
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            CustomLog.e("Content not available", error.getMessage());
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            isfavorite = true;
                            if (getActivity() != null && !getActivity().isFinishing() && getActivity().getResources() != null) {
                                AnalyticsManager.getInstance().setAction(getActivity().getResources().getString(R.string.favourite_add_success));
                            }
                            if (bottomDataModel != null) {
                                bottomDataModel.setIsFavourite("false");
                            }
                            if (ivFav != null && mActivity != null) {
                                // The added state uses the selected heart tinted with
                                // rm_theme_color whatever the theme.
                                ivFav.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.heart_selected));
                                ivFav.setColorFilter(OTTApplication.context.getResources().getColor(R.color.rm_theme_color));
                            }
                            if (tvFav != null && mActivity != null) {
                                tvFav.setText(mActivity.getResources().getString(R.string.favourited));
                            }
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_add_success), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            HashMap hashMap = new HashMap<>();
            // msg1 and msg2 carry the prompt's title and subtitle.
            hashMap.put("msg1", getActivity().getResources().getString(R.string.player_signin_popup_title));
            hashMap.put("msg2", getActivity().getResources().getString(R.string.player_signin_popup_subtitle));
            // Position 1 opens sign-in and position 2 opens sign-up, both carrying the target path
            // and dismissing this sheet. Both callbacks clear MainActivity's signinPopupVisible
            // flag, so the host must be a MainActivity.
            NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, hashMap, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isPositive, int position, HashMap resultMap) {
                    if ((MainActivity) getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                    if (position == 1) {
                        NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, false);
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.dismiss();
                        }
                    }
                    if (position == 2) {
                        NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_DETAILS, targetPath, 20, false, false);
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.dismiss();
                        }
                    }
                }

                @Override
                public void itemClicked(boolean isPositive, int position, int value) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                }
            });
        }
    }

    /**
     * Highlights one button in a row by id: the child whose id equals the selected button's gets
     * button_bg_color, other AppCompatButton children get the off-focus colour, and other view
     * types are skipped. Because getAppCompatButton takes its id from the caller's position, two
     * buttons with the same id in one row would both be highlighted.
     */
    final void updateButtonBackgrounds(LinearLayout linearLayout, AppCompatButton selectedButton) {
        if (linearLayout != null) {
            try {
                for (int count = 0; count < linearLayout.getChildCount(); count++) {
                    if (linearLayout.getChildAt(count) != null && linearLayout.getChildAt(count) instanceof AppCompatButton) {
                        if (((AppCompatButton) linearLayout.getChildAt(count)).getId() == selectedButton.getId()) {
                            ((AppCompatButton) linearLayout.getChildAt(count)).setBackgroundColor(mActivity.getResources().getColor(R.color.button_bg_color));
                        } else {
                            ((AppCompatButton) linearLayout.getChildAt(count)).setBackgroundColor(mActivity.getResources().getColor(R.color.button_offFocus_color));
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Restores the initial highlight: the child at index 0 is selected and coloured errorcolor1,
     * and other buttons are deselected and set to the off-focus colour. The index counts all
     * children, so if the first child is not an AppCompatButton no button ends up selected.
     */
    private void resetButtonBackgrounds(LinearLayout linearLayout) {
        if (linearLayout != null) {
            for (int count = 0; count < linearLayout.getChildCount(); count++) {
                if (linearLayout.getChildAt(count) != null && linearLayout.getChildAt(count) instanceof AppCompatButton) {
                    if (count == 0) {
                        ((AppCompatButton) linearLayout.getChildAt(count)).setSelected(true);
                        ((AppCompatButton) linearLayout.getChildAt(count)).setBackgroundColor(mActivity.getResources().getColor(R.color.errorcolor1));
                    } else {
                        ((AppCompatButton) linearLayout.getChildAt(count)).setSelected(false);
                        ((AppCompatButton) linearLayout.getChildAt(count)).setBackgroundColor(mActivity.getResources().getColor(R.color.button_offFocus_color));
                    }
                }
            }
        }
    }

    /**
     * Changes margins only when the view already has margin-capable layout params, and
     * requestLayout makes the change take effect; a view with other params is left untouched.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Static, so it needs no fragment instance; the passed context is used only to start the
     * launcher. The response may carry token and contentId: the token goes into the launch
     * metadata and contentId replaces the passed asset id. A JSON error keeps whatever was read
     * before it, and a failure callback or a launch exception ends the flow with nothing shown.
     */
    private static void getHotstarDetails(Context context, String channelId, String isLive, String contentType, String assetId) {
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getHotstarDetails(channelId, isLive, new MediaCatalogManager.MediaCatalogCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String token = "";
                    String assetid = assetId;
                    try {
                        if (jsonObject.has("token")) {
                            token = jsonObject.getString("token");
                        }
                        if (jsonObject.has("contentId")) {
                            assetid = jsonObject.getString("contentId");
                        }
                    } catch (JSONException e) {}
                    try {
                        launchHotstarLiveIntergation(token, assetid, contentType, context);
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
            }
        });

    }

    /**
     * Rebuilds the lower rows from form data. While the radio-group layout is visible it only
     * stops the spinner and returns, leaving the current choice on screen. Otherwise it empties
     * the action, bottom and radio layouts and asks for form data using the clicked button's tag
     * (the category id set by getAppCompatButton) or, with no button, the navigation key, plus the
     * target path. ActionFormDataCallback receives every view and parameter it needs to lay out
     * the result.
     */
    @SuppressLint("RestrictedApi")
    final void fromDataAPI(AppCompatButton action_button, LinearLayout linearLayout, LinearLayout subLayout, LinearLayout actionLayout, LinearLayout radioGroupLayout, LinearLayout bottomLayoutView,
                           TextView alert_message, TextView alert_description, TextView subTitle, TextView subTitle1, TextView subTitle2, ImageView imageView_icon,
                           ImageView partnerImageView, ProgressBar mProgressBar, Resources resources, MediaCatalogManager mediaCatalogManager, String dialog_templateCode, LinearLayout.LayoutParams paramsButton, ContextThemeWrapper ctxActionButton,
                           LinearLayout.LayoutParams paramsRadioButton, LinearLayout.LayoutParams paramsBottomButton,
                           int drawableActionButton, int drawableRadio, AppCompatTextView errorTitle, String dialog_key_navigation, String fragmetTag) {
        if (radioGroupLayout != null && radioGroupLayout.getVisibility() == View.VISIBLE) {
            hidShowProgress(false, mProgressBar);
            return;
        }
        try {
            // removeAllViewsInLayout clears the children without an immediate relayout; the old
            // buttons have to be gone before the response adds new ones.
            actionLayout.removeAllViewsInLayout();
            bottomLayoutView.removeAllViewsInLayout();
            radioGroupLayout.removeAllViewsInLayout();
        } catch (Exception ex) {

        }
        RestAdapter.enableCache(false);
        String parent;
        if (action_button != null) {
            parent = (String) action_button.getTag();
        } else {
            parent = dialog_key_navigation;
        }
        mediaCatalogManager.getFormData(parent, dialog_templateCode, new ActionFormDataCallback(this, bottomLayoutView, radioGroupLayout, actionLayout, resources, paramsButton, drawableActionButton, ctxActionButton,
                paramsRadioButton, action_button, dialog_templateCode, paramsBottomButton, drawableRadio, mProgressBar, mediaCatalogManager, fragmetTag, dialog_key_navigation,
                linearLayout, subLayout, alert_message, alert_description, imageView_icon, partnerImageView, subTitle, subTitle1, subTitle2, errorTitle));


    }


    /**
     * First-row clicks are ignored while a lower layout is visible. Otherwise the action reaches
     * the listener only with a network connection, and the sheet is dismissed afterwards if the
     * caller asks. The order matters, because onDismiss clears mListener. Offline, a short toast
     * appears and the sheet stays open.
     */
    final void onLevelOneButtonClicked(AppCompatButton mOneBtn, Object catalog, ButtonType btnType, boolean isBottomSheetDialogBeDimssed) {
        CustomLog.d("SSA>>33", "data::" + catalog);
        if (isBottomSecondLayoutVisible()) {
        } else {
            if (DownloadUtils.isNetworkAvailable(mActivity)) {
                if (mListener != null) {
                    mListener.onAction(mOneBtn, catalog, btnType);
                }
                if (isBottomSheetDialogBeDimssed) {
                    dismiss();
                }
            } else {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Player variant: it does no clearing and no radio check; form data is requested with
     * (dialog_key_navigation, dialog_templateCode) and handed to FormDataCallback along with the
     * player's two rows, title, icon and error view.
     */
    private void fromDataAPIBottomPlayer(LinearLayout linearLayout, LinearLayout subLayout, TextView alert_message, TextView alert_description, TextView subTitle,
                                         ImageView imageView_icon, ProgressBar mProgressBar, Resources resources, MediaCatalogManager mediaCatalogManager, String dialog_templateCode, LinearLayout.LayoutParams paramsButton, ContextThemeWrapper ctxActionButton,
                                         LinearLayout.LayoutParams paramsRadioButton, LinearLayout.LayoutParams paramsBottomButton,
                                         int drawableActionButton, int drawableRadio, AppCompatTextView errorTitle, String dialog_key_navigation, String fragmetTag) {
        RestAdapter.enableCache(false);
        mediaCatalogManager.getFormData(dialog_key_navigation, dialog_templateCode, new FormDataCallback(this, resources, paramsButton, drawableActionButton, ctxActionButton, linearLayout, alert_message,
                dialog_templateCode, paramsBottomButton, drawableRadio, mProgressBar, mediaCatalogManager, subLayout, imageView_icon, errorTitle));


    }

    /**
     * Creates a themed first-row button. Its tag holds categoryId, which fromDataAPI later reads
     * back as the parent for the next form-data request. The id doubles as position, so id 0
     * starts selected, and long titles are cut in the middle on a single line.
     */
    final AppCompatButton getAppCompatButton(String title, String categoryId, int id, LinearLayout.LayoutParams paramsButton, int drawableActionButton, ContextThemeWrapper ctxActionButton) {
        AppCompatButton actionButton = new AppCompatButton(ctxActionButton);
        actionButton.setText(title);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionButton.setBackgroundResource(drawableActionButton);
        actionButton.setLayoutParams(paramsButton);
        actionButton.setId(id);
        actionButton.setSingleLine(true);
        actionButton.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        actionButton.setTag(categoryId);
        if (id == 0) {
            actionButton.setSelected(true);
        }


        return actionButton;
    }

    /**
     * Inflates the resume button with its progress bar. Progress arrives as a fraction in a string
     * and is scaled by 100, so "0.35" sets 35; a non-numeric string throws NumberFormatException.
     * The result is also kept in resumeBtnLayout, replaced on each call; the container is not
     * focusable, and id 0 selects the inner button.
     */
    final RelativeLayout getResumeProgressButton(String title, String categoryId, String progress, int id, LinearLayout.LayoutParams paramsButton, ContextThemeWrapper ctxActionButton) {
        resumeBtnLayout = (RelativeLayout) View.inflate(mActivity, R.layout.resume_btn, null);
        AppCompatButton resumeButton = resumeBtnLayout.findViewById(R.id.resumeButton);
        ProgressBar markerSeek = resumeBtnLayout.findViewById(R.id.marker_seek);
        resumeButton.setText(title);
        markerSeek.setProgress((int) (Double.parseDouble(progress) * 100.0));
        resumeBtnLayout.setLayoutParams(paramsButton);
        resumeBtnLayout.setId(id);
        resumeBtnLayout.setTag(categoryId);
        resumeBtnLayout.setFocusable(false);
        if (id == 0) {
            resumeButton.setSelected(true);
        }
        return resumeBtnLayout;
    }

    /**
     * Small fixed-size secondary button (margin_default_95 by margin_default_20, with 10 px side
     * margins); it is not focusable, and its text colour is dimmed to alpha 100 of 255.
     */
    private AppCompatButton getSubAppCompatButton(String title, int id, Resources resources, int drawableActionButton) {
        AppCompatButton actionButton = new AppCompatButton(new ContextThemeWrapper(mActivity, R.style.style_custom_bottom_rendering_button));
        actionButton.setText(title);
        int width = (int) resources.getDimension(R.dimen.margin_default_95);
        int height = (int) resources.getDimension(R.dimen.margin_default_20);
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(width, height);
        paramsButton.setMargins(10, 0, 10, 0);
        actionButton.setLayoutParams(paramsButton);
        actionButton.setBackgroundResource(drawableActionButton);
        actionButton.setGravity(Gravity.FILL_VERTICAL);
        actionButton.setId(id);
        actionButton.setTextColor(actionButton.getTextColors().withAlpha(100));
        actionButton.setFocusable(false);
        return actionButton;
    }

    /**
     * Builds a button from a RecordModel with the radio drawable on its left. The tag holds the
     * whole model and the id is the model's id; the model with id 0 requests focus.
     */
    private AppCompatButton getAppCompatButtonWithDrawable(RecordModel recordModel, LinearLayout.LayoutParams paramsButton, int drawableActionButton, ContextThemeWrapper ctxActionButton, Resources resources) {
        AppCompatButton actionButton = new AppCompatButton(ctxActionButton);
        actionButton.setText(recordModel.getTitle());
        actionButton.setBackgroundResource(drawableActionButton);
        actionButton.setLayoutParams(paramsButton);

        Drawable drawable = resources.getDrawable(R.drawable.bg_tv_action_radio_btn_background);
        actionButton.setCompoundDrawablePadding((int) resources.getDimension(R.dimen.margin_default_0));
        actionButton.setPadding((int) resources.getDimension(R.dimen.margin_default_20), 0, 0, 0);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        actionButton.setId(recordModel.getId());
        actionButton.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        actionButton.setTag(recordModel);
        if (recordModel.getId() == 0) {
            actionButton.requestFocus();
        }
        return actionButton;
    }

    /**
     * Inflates a radio button for a RecordModel; the result is also stored in mRadioButton, which
     * each call overwrites. The tag holds the model and the id is the model's id, so a RadioGroup
     * selection can be mapped back to its record.
     */
    final RadioButton getAppCompatRadioButton(RecordModel recordModel, LinearLayout.LayoutParams paramsRadioButton, int drawable, ContextThemeWrapper ctxActionButton, Context mContext, Resources resources) {
        mRadioButton = (RadioButton) View.inflate(mActivity, R.layout.bottom_radio_button, null);
        mRadioButton.setText(recordModel.getTitle());
        mRadioButton.setBackgroundResource(drawable);
        mRadioButton.setLayoutParams(paramsRadioButton);
        mRadioButton.setId(recordModel.getId());
        mRadioButton.setTag(recordModel);

        mRadioButton.setTextColor(resources.getColor(R.color.white_90));
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[]{

                        resources.getColor(R.color.rm_theme_color),
                        resources.getColor(R.color.white_50)
                }

        );

        mRadioButton.setPadding((int) (resources.getDimension(R.dimen.margin_default_10)), 0, (int) (resources.getDimension(R.dimen.margin_default_10)), 0);

        return mRadioButton;
    }

    /**
     * Non-focusable label; when isEnable is false its text colour drops to alpha 120 of 255 so it
     * looks disabled.
     */
    final AppCompatTextView getAppCompatTextView(String title, int id, LinearLayout.LayoutParams paramsButton, ContextThemeWrapper ctxActionButton, boolean isEnable) {
        AppCompatTextView actionButton = new AppCompatTextView(ctxActionButton);
        actionButton.setText(title);
        actionButton.setBackground(null);
        actionButton.setLayoutParams(paramsButton);
        actionButton.setId(id);
        actionButton.setFocusable(false);
        if (!isEnable)
            actionButton.setTextColor(actionButton.getTextColors().withAlpha(120));
        return actionButton;
    }


    /**
     * Looks up target_<buttonKey> in the template JSON; for example, key "play" reads target_play.
     * Only a String value is returned, and a blank key, null info, a missing entry or a non-string
     * value gives null.
     */
    final String getButtonTargetPath(BottomTemplateInfo bottomTemplateInfo, String buttonKey) {
        String targetPath = null;
        if (buttonKey != null && buttonKey.trim().length() > 0 && bottomTemplateInfo != null && bottomTemplateInfo.getTemplateResponseJson() != null
                && bottomTemplateInfo.getTemplateResponseJson().has("target_" + buttonKey)) {
            try {
                if (bottomTemplateInfo.getTemplateResponseJson().get("target_" + buttonKey) != null
                        && bottomTemplateInfo.getTemplateResponseJson().get("target_" + buttonKey) instanceof String) {
                    targetPath = "" + bottomTemplateInfo.getTemplateResponseJson().get("target_" + buttonKey);
                }
            } catch (JSONException e) {
            }
        }
        return targetPath;
    }

    /**
     * Returns the target only when isDeeplinking_<buttonKey> is the string "true" in any case and
     * target_<buttonKey> exists; the target is converted to text whatever its JSON type.
     * bottomTemplateInfo must not be null, because the log line reads its JSON first.
     */
    final String getDeeplinkingPath(BottomTemplateInfo bottomTemplateInfo, String buttonKey) {
        CustomLog.e("bottomTemplateInfo>>", buttonKey + " " + bottomTemplateInfo.getTemplateResponseJson().toString());
        String targetPath = null;
        if (buttonKey != null && buttonKey.trim().length() > 0 && bottomTemplateInfo.getTemplateResponseJson() != null
                && bottomTemplateInfo.getTemplateResponseJson().has("isDeeplinking_" + buttonKey)) {
            try {
                if (bottomTemplateInfo.getTemplateResponseJson().get("isDeeplinking_" + buttonKey) != null
                        && bottomTemplateInfo.getTemplateResponseJson().get("isDeeplinking_" + buttonKey) instanceof String
                        && ((String) bottomTemplateInfo.getTemplateResponseJson().get("isDeeplinking_" + buttonKey)).equalsIgnoreCase("true")
                        && bottomTemplateInfo.getTemplateResponseJson().has("target_" + buttonKey)) {
                    targetPath = "" + bottomTemplateInfo.getTemplateResponseJson().get("target_" + buttonKey);
                }
            } catch (JSONException e) {

            }
        }
        return targetPath;
    }

    /**
     * Button keys take the form prefix:field. For "btn:play_label" the JSON field play_label is
     * read: a String is returned as is and an Integer as its digits, and a missing field or any
     * other type returns "play_label" itself. A key without a colon comes back unchanged, and so
     * does "abc:", because split drops the empty trailing part.
     */
    final String getButtonText(BottomTemplateInfo bottomTemplateInfo, String buttonKey) {

        if (buttonKey != null && buttonKey.contains(":")) {
            String[] buttons = buttonKey.split(":");
            if (buttons.length > 1) {
                buttonKey = buttons[1];
                String buttonText = null;
                if (buttonKey != null && buttonKey.trim().length() > 0 && bottomTemplateInfo != null && bottomTemplateInfo.getTemplateResponseJson() != null
                        && bottomTemplateInfo.getTemplateResponseJson().has(buttonKey)) {
                    try {
                        if (bottomTemplateInfo.getTemplateResponseJson().get(buttonKey) != null &&
                                bottomTemplateInfo.getTemplateResponseJson().get(buttonKey) instanceof String) {
                            buttonText = (String) bottomTemplateInfo.getTemplateResponseJson().get(buttonKey);
                        } else if (bottomTemplateInfo.getTemplateResponseJson().get(buttonKey) != null &&
                                bottomTemplateInfo.getTemplateResponseJson().get(buttonKey) instanceof Integer) {
                            buttonText = "" + bottomTemplateInfo.getTemplateResponseJson().get(buttonKey);
                        }
                    } catch (JSONException e) {
                    }
                }
                if (buttonText != null) {
                    return buttonText;
                }
            }
        }
        return buttonKey;
    }

    /**
     * Fetches the page for the record's target path and, on success, logs a favourites analytics
     * event: add_favourite reports 1 and remove_favourite reports 0, while other element codes
     * report nothing. Failures are only logged.
     */
    final void getContentPage(RecordModel recordModel) {

        String targetPath = recordModel.getTargetPath();
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(targetPath, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage contentPage) {

                if (recordModel.getElementCode().equalsIgnoreCase("add_favourite")) {
                    trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 1, contentPage);
                } else if (recordModel.getElementCode().equalsIgnoreCase("remove_favourite")) {
                    trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 0, contentPage);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (error != null) {
                    OttLog.error("ContentPage>>", error.getMessage());
                }
            }
        });

    }

    /**
     * 0 maps to the removed attribute and any other number to added; the event is tagged with the
     * bottom-overlay screen and source.
     */
    private void trackEvents(String event_action, int actions, ContentPage contentPage) {
        try {
            HashMap<String, String> attributeMap = new HashMap<>();

            attributeMap.put(AnalyticsUtils.ATTRIBUTE_ACTIONS, actions == 0 ?
                    AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_REMOVED : AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_ADDED);
            CustomLog.e("TAG", "#ATTRIBUTE_ACTIONS : " + actions);
            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.BOTTOM_OVERLAY, null, contentPage, null, event_action, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_BOTTOM_OVERLAY, attributeMap);
        } catch (NullPointerException e) {
        }
    }

    /**
     * With no image, shares the text alone; otherwise it loads the image as a bitmap and shares it
     * with the text when ready, falling back to text alone if loading fails or is cleared. The
     * text is body, a blank line, then the link passed as modifiedBody.
     */
    final void share(Context context, String imgUrl, String body, String modifiedBody) {
        if (imgUrl == null || imgUrl.equalsIgnoreCase("") || imgUrl.length() <= 0) {
            DownloadUtils.shareContent(getActivity(), null, body + "\n\n" + modifiedBody);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(imgUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            DownloadUtils.shareContent(getActivity(), null, body + "\n\n" + modifiedBody);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            DownloadUtils.shareContent(getActivity(), null, body + "\n\n" + modifiedBody);

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            DownloadUtils.shareContent(getActivity(), resource, body + "\n\n" + modifiedBody);
                        }
                    });
        }

    }

    /**
     * Builds and starts the external player: content type "epg", in any case, launches LIVE and
     * anything else launches VOD. The content id and TOKEN are set only when non-empty, and
     * DEVICE_TYPE is always android.
     */
    private static void launchHotstarLiveIntergation(String token, String assetId, String contenttype, Context context) {
        CustomLog.e("HotstarLaunch", " launchHotstarLiveIntergation()    contentId:  " + assetId + "  partnerContentType:  " + contenttype);
        HotstarLauncher hotstarLauncher = new HotstarLauncher(context);
        if (contenttype != null && !contenttype.isEmpty() && contenttype.equalsIgnoreCase("epg")) {
            hotstarLauncher.setLaunchType("LIVE");
        } else {
            hotstarLauncher.setLaunchType("VOD");
        }

        if (assetId != null && !assetId.isEmpty()) {
            hotstarLauncher.setContentId(assetId);
        }
        HashMap<String, String> metaData = new HashMap<>();
        if (token != null && !token.isEmpty()) {
            metaData.put("TOKEN", token);
        }
        metaData.put("DEVICE_TYPE", "android");
        hotstarLauncher.setMetaData(metaData);
        /*below method starts the player in Hotstar application*/
        try {
            hotstarLauncher.startHotstarWatchPage();
        } catch (ActivityNotFoundException e) {
            // Hotstar app is not installed, so open its Google Play page
            hotstarLauncher.launchGooglePlay();
        } catch (IllegalArgumentException ex) {

        } catch (VersionNotSupportedException e) {
            // installed Hotstar app is too old, so open its Google Play page
            hotstarLauncher.launchGooglePlay();
        }
    }

    private void setNetworkInfoDetails(String networkInfoTargetPath) {
    }

    /**
     * A trailer is recognised when either path contains "trailer". The work runs only once
     * NavigationUtils.checkNotificationThenRun calls onContinue, using the network code, name and
     * icon.
     */
    public void fetchDeepLinkInfo(String targetpath, String path) {
        CustomLog.d("SSA>>33", "fetchDeepLinkInfo::" + path);

        boolean isTrailer = false;
        if (path.contains("trailer") || targetpath.contains("trailer")) {
            isTrailer = true;
        }
        NavigationUtils.checkNotificationThenRun(mActivity, networkCode, networkName, networkIcon, isTrailer, new NotificationPopupListener() {
            @Override
            public void onContinue() {
                // SDK path, only with a logged user: a trailer uses trailerAssetId; otherwise an
                // asset id containing a hyphen uses its second part, so "abc-123-x" gives "123",
                // and one without a hyphen is used whole. A live launch (epg with enableLiveSDK)
                // passes channelName, and otherwise enableVODSDK starts on-demand playback. If
                // neither flag applies, control falls through to the deep-link request.
                if (isSdk && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
                    String assetIdVal = "";
                    if (path.contains("trailer") || targetpath.contains("trailer")) {
                        assetIdVal = trailerAssetId;
                    } else {
                        if (assetId != null && !assetId.isEmpty() && assetId.contains("-")) {
                            assetIdVal = assetId.split("-")[1];
                        } else if (assetId != null && !assetId.isEmpty()) {
                            assetIdVal = assetId;
                        } else {
                            assetIdVal = "";
                        }
                    }
                    OttLog.error(TAG, " contentType: " + contentType + " channelName: " + channelName + " contentId: " + assetIdVal);
                    if (contentType != null && contentType.equalsIgnoreCase("epg") && Configurations.enableLiveSDK) {
                        getHotstarDetails(ActionBottomSheetDialogFragment.this.mActivity, channelName, "true", contentType, assetIdVal);
                        return;
                    }
                    if (Configurations.enableVODSDK) {
                        getHotstarDetails(mActivity, "", "false", contentType, assetIdVal);
                        return;
                    }
                }
                // Deep-link path: the response is acted on only when contentCode and partnerCode
                // are both present. It then records a played event with value "1" (the host must
                // be a MainActivity), starts the deep link with networkId and the path, and
                // dismisses the sheet. Both outcomes clear isDeeplinkHit, and failures are only
                // logged.
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getDeeplinkInfo(targetpath, new MediaCatalogManager.MediaCatalogCallback<DeeplinkInfo>() {
                    @Override
                    public void onSuccess(DeeplinkInfo deeplinkInfo) {
                        isDeeplinkHit = false;
                        if (deeplinkInfo != null && deeplinkInfo.getContentCode() != null && deeplinkInfo.getPartnerCode() != null) {
                            HashMap<String, String> value = new HashMap<>();
                            value.put("value", "1");
                            NavigationUtils.sendMyrecoPlayedEvent((MainActivity) mActivity, value);
                            NavigationUtils.startDeepLink(getContext(), deeplinkInfo.getContentCode(), deeplinkInfo.getContentType(), networkId, path, deeplinkInfo.getPartnerCode(), deeplinkInfo.getUrl());
                            if (mBottomSheetDialog != null) {
                                mBottomSheetDialog.dismiss();
                            }

                        }
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        isDeeplinkHit = false;
                        if (error != null) {
                            CustomLog.e("detailsFragmentDeepLinkError", " " + error.getMessage());
                        }
                    }
                });
            }


        });
    }

    /**
     * Converts a JSONObject to classofT by serialising it back to text and parsing that with Gson;
     * any parse error returns null.
     */
    public <T> Object getDataFromJSONObject(JSONObject jsonObject, Class<T> classofT) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(jsonObject.toString(), classofT);
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Maps a three-letter language code to the app and SDK locale setters; codes other than TAM,
     * TEL, HIN, BEN and ENG change nothing. English uses the static OttSDK setter, while the other
     * languages go through the SDK instance.
     */
    public void updatePreferencesforDisplayLanguage(String display_language) {
        switch (display_language) {
            case "TAM":
                OTTApplication.setTamilLocale(getActivity());
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).setLocaleTamil(getActivity());
                break;
            case "TEL":
                OTTApplication.setTeluguLocale(getActivity());
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).setLocaleTelugu(getActivity());

                break;
            case "HIN":
                OTTApplication.setHindiLocale(getActivity());
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).setLocaleHindi(getActivity());
                break;
            case "BEN":
                OTTApplication.setBengaliLocale(getActivity());
                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).setLocaleBengali(getActivity());
                break;
            case "ENG":
                OTTApplication.setEnglishLocale(getActivity());
                OttSDK.setLocaleEnglish(getActivity());
                break;
        }
    }

}
