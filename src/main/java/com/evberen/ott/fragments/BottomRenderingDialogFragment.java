/*
 * Builds and shows the app's content sheets, choosing among six layouts: a template-driven content
 * sheet, a live-event sheet, a player sheet, a voucher entry form, a bookmark delete confirmation
 * and a full-screen top menu with a blurred backdrop. A caller passes the dialog type, a params
 * map, a data object and an ActionCallback through newInstance, which stores them in static fields
 * that onCreateDialog and the builders read later. Template sheets resolve a BottomDataModel, ask
 * MediaCatalogManager for template or form data, and hand the sheet's views to callback classes in
 * the same package. Those classes reach this fragment's private state through the static
 * forwarding methods at the end of the class. User choices go back to the shared listener, which
 * onDismiss notifies once and clears. Favourite toggling, sharing, deeplink hand-off and launching
 * a partner app through its watch launcher are also handled here.
 */
package com.evberen.ott.fragments;

import com.evberen.ott.utils.CommonUtils;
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
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionCallback;
import app.callbacks.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ott.models.RecordModel;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.SubMenu;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import hotstar.launch.HotstarWatchLauncher;

import in.startv.hotstar.hotstarlauncher.VersionNotSupportedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog type, params, data and listener are static, so every instance reads whatever the most
 * recent newInstance call stored. Building two sheets back to back means the first one to create
 * its dialog already sees the second caller's values, and dismissing either clears the one shared
 * listener.
 */
public class BottomRenderingDialogFragment extends BottomSheetDialogFragment {


    /**
     * Holds the blurred screenshot behind the top-menu sheet. onSheetShown makes it transparent,
     * ShowFadeRunnable fades it in and fadeOutBlurBackground fades it out; the callback classes
     * reach it through getScrimView.
     */
    private ImageView blurredBackground;
    /**
     * Cached in onAttach. Every builder inflates layouts and creates its BottomSheetDialog from
     * this activity, so it must be set before onCreateDialog runs, which the fragment lifecycle
     * provides.
     */
    private FragmentActivity hostActivity;
    /**
     * The dialog built by whichever builder ran last. onCreateDialog returns it, and the sign-in
     * flow in updateFavourite dismisses it directly rather than going through the fragment.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Shared by all instances. Set by newInstance, called by the click handlers and cleared in
     * onDismiss so a later sheet cannot report to a listener whose sheet has already closed.
     */
    static ActionCallback actionListener;
    private String pendingDeeplink;
    NestedScrollView scrollView;
    /**
     * Primary row of action buttons. updateButtonSelection and highlightSelectedButton recolour
     * its AppCompatButton children, and hideOptionalLayouts resets its selection to the first
     * button.
     */
    private LinearLayout buttonsLayout;
    /**
     * This and the next four layouts are the secondary panels that form data fills.
     * isSubLayoutVisible looks at upgrade, radio group and bottom, but not at this sub-row.
     */
    private LinearLayout buttonsSubLayout;
    private LinearLayout upgradeLayout;
    private LinearLayout bottomLayout;
    private LinearLayout radioGroupLayout;
    private LinearLayout availableSoonLayout;
    private LinearLayout imdbLayout;
    /**
     * Set by the template callbacks through setTemplateInfo. Both favourite success handlers write
     * a new favourite flag into it when it is present.
     */
    private BottomTemplateInfo.TemplateInfo templateInfo;
    ImageView closeBtn;
    ImageView iconImage;
    ImageView partnerIcon;
    ImageView imdbIcon;

    private TextView imdbRatingTv;
    private TextView availableTv;
    private TextView availableLabelTv;
    private TextView ageRatingsTv;
    private LinearLayout ageRatingsLayout;

    TextView castTv;
    TextView castTitleTv;
    LinearLayout castLayout;
    TextView bottomMarkerTv;
    public String logTag = getClass().getName();
    private static DialogType dialogType;
    private static HashMap dialogParams;
    private static Object dialogData;
    RadioButton radioButton;
    /**
     * Filled from dialog_key_message_title in the player sheet. Because String.valueOf is used
     * there, a missing key stores the four-letter text null rather than an empty string.
     */
    private String messageTitle = "";
    String pendingValue;
    String pendingValue2;
    /**
     * Only the live-event builder writes this field, from dialog_key_target_path. The other
     * builders use a local variable of the same name, so getTargetPath returns "" after a content
     * or player sheet.
     */
    private String targetPath = "";
    /**
     * Current favourite state of the shown content. updateFavourite removes when it is true and
     * adds when it is false, and flips it only in the success callback. The template callbacks
     * seed it through setFavouriteState.
     */
    private boolean favourite = false;
    /**
     * Loaded from AppPreferences by the two bind methods. The remove-favourite success path
     * compares them with ThemeEnum values to pick the heart colour.
     */
    public int currentTheme, defaultTheme;
    public AppPreferences themePrefs;
    public String themePreferenceKey = "THEME_PREFERENCE";
    /**
     * Set in onCreate from OTTApplication when the app config is in use. It stays "" otherwise,
     * and applyLanguage then matches no case.
     */
    private String languageCode = "";
    /**
     * The network code, name and icon are passed to NavigationUtils.checkNotificationThenRun in
     * fetchDeepLinkInfo. Name and code come from the player sheet's params; the template callbacks
     * set them through the setters below.
     */
    private String networkName = "";
    private String networkCode = "";
    private String networkIcon = "";
    private String contentType = "";
    private String contentTypeInfo = "";
    private boolean isSdk = false;
    /**
     * Filled from AppConstants.sourceTabKey only in the live-event builder and read back through
     * getElementCode.
     */
    private String elementCode = "";
    boolean deeplinkInProgress = false;
    /**
     * Used as both the input length cap and the minimum accepted length, so a voucher must be
     * exactly this long. With the default 8, a ninth character is blocked by the filter and
     * "ABC123" (6) is rejected on apply. createVoucherDialog can replace it from config.
     */
    int maxVoucherLength = 8;
    private TextView availableSoonTv, badgeTv, remainderTv, tagTv, bookedTv, notAvailableTv;
    BottomSheetBehavior bottomSheetBehavior;
    RelativeLayout resumeLayout;
    // Voucher
    private TextView voucherErrorTv;
    private EditText couponEditText;
    /**
     * Clears the voucher error state as soon as the user edits the code after a rejected apply.
     */
    private TextWatcher couponTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Acts only while the error text is showing, so ordinary typing does not reset the
            // background on every keystroke. The first edit after an error restores the normal
            // dotted border and hides the message.
            if (voucherErrorTv.getVisibility() == View.VISIBLE) {
                couponEditText.setBackground(getResources().getDrawable(R.drawable.dotted_border));
                voucherErrorTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Deeplink and asset fields are shared with the callbacks; assetId and trailerAssetId are read
     * and written through the static accessors below.
     */
    private String deeplinkTitle = "", deeplinkSubtitle = "", deeplinkCode = "";
    private String assetId = "", trailerAssetId = "";
    int pendingCount = 0;

    /**
     * Stores the type, params, data and listener in static fields instead of fragment arguments,
     * then returns a fresh fragment. onCreateDialog on that fragment reads the static type to
     * choose a builder. A null listener is allowed, because the handlers check for null before
     * most calls.
     */
    public static BottomRenderingDialogFragment newInstance(DialogType type, HashMap dialogParams, Object dialogData, ActionCallback listener) {
        Fragment nextFragment = new AuthFragment();
        Bundle args = new Bundle();
        args.putSerializable(AppConstants.dialogTypeKey, type);
        // Replaces the params for every instance at once. An already-built sheet that reads
        // dialogParams again later, as its callbacks do through getDialogParams, gets the newer
        // map.
        BottomRenderingDialogFragment.dialogParams = dialogParams;
        actionListener = listener;
        BottomRenderingDialogFragment.dialogData = dialogData;
        dialogType = type;
        nextFragment.setArguments(args);
        return new BottomRenderingDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.USE_APP_CONFIG) {
            if (OTTApplication.getInstance() != null)
                languageCode = OTTApplication.getInstance().getDisplayLanguage();
            applyLanguage(languageCode);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        if (dialogType == null) return null;
        switch (dialogType) {
            case DIALOG_PLAYER_BOTTOM_RENDERING:
                return createPlayerRenderingDialog();
            case DIALOG_BOTTOM_RENDERING:
                return createBottomRenderingDialog();
            case LIVE_EVENT_BOTTOM_RENDERING:
                return createLiveEventDialog();
            case DIALOG_VOUCHER_BOTTOM_RENDERING:
                return createVoucherDialog();
            case DIALOG_BOOKMARK_REMOVE_BOTTOM_RENDERING:
                return createBookmarkRemoveDialog();
            case DIALOG_TOPSHEET_FOR_TOP_MENU:
                return createTopSheetDialog();


            default:
                break;

        }

        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (actionListener != null) {
            actionListener.onDismiss();
            actionListener = null;

        }
    }

    /**
     * Maps the three-letter code to an app locale and a matching SDK locale. English uses the
     * static OttSDK setter, while the other languages initialise the SDK through SdkProvider
     * first. Any other code, including "", leaves both locales as they were.
     */
    public void applyLanguage(String language) {
        switch (language) {
            case "BEN":
                OTTApplication.setBengaliLocale(getActivity());
                SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).setLocaleBengali(getActivity());
                break;
            case "ENG":
                OTTApplication.setEnglishLocale(getActivity());
                OttSDK.setLocaleEnglish(getActivity());
                break;
            case "HIN":
                OTTApplication.setHindiLocale(getActivity());
                SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).setLocaleHindi(getActivity());
                break;
            case "TAM":
                OTTApplication.setTamilLocale(getActivity());
                SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).setLocaleTamil(getActivity());
                break;
            case "TEL":
                OTTApplication.setTeluguLocale(getActivity());
                SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).setLocaleTelugu(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the top sheet is resized here. The window exists only once the dialog has been
        // created, so this is done in onStart, and the null checks cover a missing dialog or
        // window.
        if (dialogType == DialogType.DIALOG_TOPSHEET_FOR_TOP_MENU) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Full-screen window for the top sheet
                Window window = getDialog().getWindow();
                // Fills the whole window so that the blurred backdrop can cover the screen behind
                // the menu list.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setWindowAnimations(R.style.TopSheetDialogAnimation);

            }
        }
    }

    // Adapter for recyclerview
    public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.TopMenuViewHolder> {
        private List<SubMenu> menuItems;

        public TopMenuAdapter(List<SubMenu> menuItems) {
            this.menuItems = menuItems;
        }

        @Override
        public TopMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with parent and attachToRoot false, so the row keeps the layout params set
            // in its XML and the RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_topmenu_item, parent, false);
            return new TopMenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopMenuViewHolder holder, int position) {
            holder.bindMenuItem(menuItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }


        class TopMenuViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            View dividerView;

            public TopMenuViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(com.appsflyer.R.id.title);
                dividerView = itemView.findViewById(R.id.viewdevider);
            }

            public void bindMenuItem(SubMenu model, int position) {
                titleTv.setText(model.getDisplayText());
                // Hides the divider under the last row only; with four items, position 3 loses its
                // divider and positions 0 to 2 keep theirs.
                if (menuItems.size() > -1 && position == menuItems.size() - 1) {
                    dividerView.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the index as the data argument, with no button and no ButtonType,
                        // and then closes the sheet.
                        actionListener.onAction(null, position, null);
                        dismiss();
                    }
                });
            }
        }
    }

    // Captures the activity window and returns a blurred copy of it
    public Bitmap captureBlurredScreen(FragmentActivity activity) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        return blurBitmap(activity, bitmap, 25f);
    }

    // Method to blur a provided bitmap using RenderScript
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float blurRadius) {
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Caps the radius at 25, so a request of 40 blurs at 25 while 10 is used as given.
        scriptIntrinsicBlur.setRadius(Math.min(blurRadius, 25f)); // Max radius is 25
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);

        output.copyTo(blurredBitmap);
        rs.destroy(); // Cleanup RenderScript instance

        return blurredBitmap;
    }

    // Method to create BottomSheet Dialog for Top menus
    private Dialog createTopSheetDialog() {
        // Captures the screen before the sheet is built, so the blurred image shows the host
        // screen without the menu on top of it.
        Bitmap blurredBitmap = captureBlurredScreen(hostActivity);


        // Uses the top-sheet style as the dialog theme. onStart applies the same style again as
        // the window animation.
        bottomSheetDialog = new BottomSheetDialog(hostActivity, R.style.TopSheetDialogAnimation);
        View contentView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.dialog_topsheet_topmenus,
                        (ViewGroup)
                                hostActivity.getWindow().getDecorView().getRootView(), false);
        bottomSheetDialog.setContentView(contentView);

        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.list_recyclerview);
        // An adapter is set only when dialog data is a List; any other data leaves the list empty.
        // The cast does not check the elements, so a list holding non-SubMenu items fails when a
        // row is bound.
        if (BottomRenderingDialogFragment.dialogData instanceof List) {
            List<SubMenu> data = (List<SubMenu>) BottomRenderingDialogFragment.dialogData;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new TopMenuAdapter(data));
        }

        // The blurred image is attached here but kept hidden. onSheetShown later sets it to alpha
        // 0 and schedules the fade-in.
        blurredBackground = bottomSheetDialog.findViewById(R.id.blurred_background);
        blurredBackground.setImageBitmap(blurredBitmap);
        blurredBackground.setVisibility(View.GONE);
        ImageView cancelBtn = bottomSheetDialog.findViewById(R.id.cancel_btn);


        // Cancel does not dismiss here; it starts the 100 ms fade-out and leaves the rest to
        // HideAnimatorListener.
        cancelBtn.setOnClickListener(view -> fadeOutBlurBackground(view));
        bottomSheetDialog.setOnShowListener(dialog -> onSheetShown(dialog));
        // Neither an outside touch nor back closes this sheet, so the cancel button is the only
        // way out that this code provides.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);

        return bottomSheetDialog;
    }


    /**
     * Fades the blurred backdrop from its current alpha to 0 over 100 ms, slowing near the end,
     * with HideAnimatorListener attached to the animation.
     */
    private void fadeOutBlurBackground(View v) {
        blurredBackground.animate().alpha(0f).setDuration(100).setInterpolator(new DecelerateInterpolator()).setListener(new HideAnimatorListener(this));
    }

    /**
     * Runs once the dialog is showing, because the design_bottom_sheet container and its layout
     * params are in place by then. It stretches the sheet to full height, expands it and turns off
     * dragging so the menu cannot be swiped away.
     */
    private void onSheetShown(DialogInterface dialog) {
        View bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setDraggable(false);
            behavior.setSkipCollapsed(false);

            // Starts the backdrop fully transparent. ShowFadeRunnable is posted 300 ms later on
            // the looper of the thread that shows the dialog.
            blurredBackground.setAlpha(0f); // Ensure the background is transparent initially

            new Handler().postDelayed(new ShowFadeRunnable(this), 300);
        }
    }


    /**
     * Creates the bottom sheet shown from the player.
     *
     * @return the dialog
     */

    private Dialog createPlayerRenderingDialog() {
        // Takes one of two paths. With a non-empty dialog_template_code it loads form data into
        // the button rows; otherwise it shows the static player info from the params, but only
        // when navigation_player_info is "true".
        bottomSheetDialog = new BottomSheetDialog(hostActivity);
        View contentView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.dialog_bottom_player_rendering,
                        (ViewGroup)
                                hostActivity.getWindow().getDecorView().getRootView(), false);
        bottomSheetDialog.setContentView(contentView);

        scrollView = bottomSheetDialog.findViewById(R.id.alert_message_dialog_layout);
        buttonsLayout = bottomSheetDialog.findViewById(R.id.player_horizontal_LL_1);
        LinearLayout buttonsSubLayout = bottomSheetDialog.findViewById(R.id.player_horizontal_LL_2);
        TextView bitrateTv = bottomSheetDialog.findViewById(R.id.bitrate_message);
        bitrateTv.setVisibility(View.GONE);
        TextView messageTv = bottomSheetDialog.findViewById(R.id.alert_message);
        TextView descriptionTv = bottomSheetDialog.findViewById(R.id.alert_description);
        ProgressBar markerView = bottomSheetDialog.findViewById(R.id.progressBar);
        iconImage = bottomSheetDialog.findViewById(R.id.imageView_icon);
        closeBtn = bottomSheetDialog.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        markerView.setVisibility(View.VISIBLE);
        TextView subTitleTv = bottomSheetDialog.findViewById(R.id.alert_subTitle);
        TextView subTitle1Tv = bottomSheetDialog.findViewById(R.id.alert_subTitle1);
        AppCompatTextView errorTitle = bottomSheetDialog.findViewById(R.id.errorTitle);
        // The behavior is taken from the content view's parent, which is the sheet container that
        // setContentView wrapped the layout in.
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        String targetPath;
        String cpcode;
        String navigationFragment;
        String imageUrl;
        // Missing keys read as "", while a null params map sets every value to null; both cases
        // skip the template branch below.
        if (dialogParams != null) {
            targetPath = dialogParams.containsKey("dialog_key_target_path") ? (String) dialogParams.get("dialog_key_target_path") : "";
            cpcode = dialogParams.containsKey("dialog_template_code") ? (String) dialogParams.get("dialog_template_code") : "";
            navigationFragment = dialogParams.containsKey("navigation_fragment") ? (String) dialogParams.get("navigation_fragment") : "";
            if (dialogParams.containsKey(AppConstants.dialogImageUrlKey)) {
                imageUrl = (String) dialogParams.get(AppConstants.dialogImageUrlKey);
            } else {
                imageUrl = "";
            }
        } else {
            imageUrl = null;
            cpcode = null;
            targetPath = null;
            navigationFragment = null;
        }

        // A null or empty template code, compared case-insensitively with "", falls through to the
        // player-info branch.
        if (cpcode != null && !cpcode.equalsIgnoreCase("")) {
            // Fetch the form data of the template
            try {
                // Held in a one-element array so the slot can be refilled below when the first
                // initialisation returns null.
                MediaCatalogManager[] managers = {SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext())};
                // Turns the SDK REST cache off before the form request is made.
                RestAdapter.enableCache(false);
                Resources resources = hostActivity.getResources();
                // Dimensions are cast to int pixels, which drops any fraction; for example, 150.6
                // px becomes 150.
                int width = (int) resources.getDimension(R.dimen.action_width);
                int multipleActionWidth = (int) resources.getDimension(R.dimen.margin_default_150);
                int threeActionWidth = (int) resources.getDimension(R.dimen.margin_default_180);
                resources.getDimension(R.dimen.margin_default_200);
                int spacing = (int) resources.getDimension(R.dimen.margin_default_40);
                int height = (int) resources.getDimension(R.dimen.action_button_height);
                if (dialogParams.containsKey(AppConstants.dialogMsgKey)) {
                    String msg = (String) dialogParams.get(AppConstants.dialogMsgKey);
                }
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                if (managers[0] == null) {
                    managers[0] = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext());
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Glide.with(hostActivity).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext()).getImageAbsolutePath(imageUrl))
                            .placeholder(R.drawable.ic_banner_default)
                            .error(R.drawable.ic_banner_default)
                            .into(iconImage);
                    iconImage.setVisibility(View.VISIBLE);
                }
                try {
                    // The key check guards only the message text. messageTitle is assigned either
                    // way, so a missing key stores the text null.
                    if (dialogParams.containsKey("dialog_key_message_title")) {
                        messageTv.setText((CharSequence) dialogParams.get("dialog_key_message_title"));
                    }
                    messageTitle = String.valueOf(dialogParams.get("dialog_key_message_title"));
                } catch (Exception e) {
                }
                try {
                    if (dialogParams.containsKey("network_name")) {
                        networkName = (String) dialogParams.get("network_name");
                    }
                    if (dialogParams.containsKey("network_code")) {
                        networkCode = (String) dialogParams.get("network_code");
                    }
                    if (dialogParams.containsKey("content_type")) {
                        contentType = (String) dialogParams.get("content_type");
                    }
                    if (dialogParams.containsKey("content_type_info")) {
                        contentTypeInfo = (String) dialogParams.get("content_type_info");
                    }
                } catch (Exception e) {
                }
                // All three button sizes share the action height and a 20 px right margin; only
                // the width differs between single, multiple and three-action rows.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.setMargins(0, 0, 20, 0);

                LinearLayout.LayoutParams layoutParamsRadius = new LinearLayout.LayoutParams(multipleActionWidth, height);
                layoutParamsRadius.setMargins(0, 0, 20, 0);

                LinearLayout.LayoutParams layoutParamsThreeActions = new LinearLayout.LayoutParams(threeActionWidth, height);
                layoutParamsThreeActions.setMargins(0, 0, 20, 0);

                ContextThemeWrapper themeContext = new ContextThemeWrapper(hostActivity, R.style.style_action_button);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are left 0, top 10, right 20 and bottom 30 pixels, with the button sized
                // to its content.
                buttonParams.setMargins(
                        0,
                        10,
                        20,
                        30
                );
                // One spacing-dimension tall, with equal card-image start margins on the left and
                // right.
                LinearLayout.LayoutParams availableParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        spacing
                );
                availableParams.setMargins(
                        (int) resources.getDimension(R.dimen.card_images_marginStart),
                        0,
                        (int) resources.getDimension(R.dimen.card_images_marginStart),
                        0
                );
                // Arguments are positional. buttonParams lands in the layoutParamsRadius slot and
                // availableParams in layoutParamsThreeAction, the subtitle view stands in for
                // bottomMarkerTv, and cpcode is passed as tpath, which loadFormData gives to
                // getFormData first.
                loadFormData(buttonsLayout, buttonsSubLayout, messageTv, null, subTitleTv, iconImage, markerView, resources, managers[0], targetPath, layoutParams, themeContext, buttonParams, availableParams, R.drawable.bg_tv_action_button_background, R.drawable.bg_tv_action_radio_background, errorTitle, cpcode, navigationFragment);
            } catch (Exception e) {
                // Any exception while setting up hides the spinner and leaves the sheet with
                // whatever had been bound so far.
                setProgressVisible(false, markerView);
            }
        } else {
            // If the key is absent or not "true", nothing is bound and the progress bar shown
            // above stays visible.
            if (dialogParams.containsKey("navigation_player_info")) {
                String player_info = (String) dialogParams.get("navigation_player_info");
                if (player_info.equalsIgnoreCase("true")) {
                    try {
                        if (dialogParams.containsKey("streamBitRateValue")) {
                            // The bitrate is shown with toString, so it may be a number or a
                            // string in the map.
                            bitrateTv.setText(dialogParams.get("streamBitRateValue").toString());
                            bitrateTv.setVisibility(View.VISIBLE);
                        }
                        setProgressVisible(false, markerView);
                        if (errorTitle != null)
                            errorTitle.setVisibility(View.GONE);
                        if (dialogParams.containsKey(AppConstants.dialogTitleKey)) {
                            messageTv.setText((String) dialogParams.get(AppConstants.dialogTitleKey));
                            messageTv.setVisibility(View.VISIBLE);
                        }

                        if (dialogParams.containsKey(AppConstants.dialogSubtitleKey)) {
                            subTitleTv.setText((String) dialogParams.get(AppConstants.dialogSubtitleKey));
                            subTitleTv.setVisibility(View.VISIBLE);
                        }

                        if (dialogParams.containsKey(AppConstants.dialogSubtitle1Key)) {
                            // Shown only when the text is not blank after trimming. An alpha of 80
                            // out of 255 dims its current colours to about a third.
                            if (dialogParams.get(AppConstants.dialogSubtitle1Key).toString().trim().length() > 0) {
                                subTitle1Tv.setText((String) dialogParams.get(AppConstants.dialogSubtitle1Key));
                                subTitle1Tv.setTextColor(subTitle1Tv.getTextColors().withAlpha(80));
                                subTitle1Tv.setVisibility(View.VISIBLE);
                            }
                        }
                        if (dialogParams.containsKey(AppConstants.dialogMsgKey)) {
                            descriptionTv.setText((String) dialogParams.get(AppConstants.dialogMsgKey));
                            descriptionTv.setVisibility(View.VISIBLE);
                        }

                        buttonsLayout.setVisibility(View.VISIBLE);
                        // The image is loaded only while the activity is alive, but the icon view
                        // is made visible either way and then shows whatever it already held.
                        if (getActivity() != null && !getActivity().isFinishing()) {

                            Glide.with(hostActivity).load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext()).getImageAbsolutePath(imageUrl))
                                    .placeholder(R.drawable.ic_banner_default)
                                    .error(R.drawable.ic_banner_default)
                                    .into(iconImage);
                        }
                        iconImage.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Any failure in this branch shows the error title; the spinner may
                        // already be hidden if the failure came after it was turned off.
                        if (errorTitle != null)
                            errorTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Peek height is half the screen; on a display 2400 px tall the collapsed sheet shows 1200
        // px.
        if (getResources() != null)
            bottomSheetBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2);
        return bottomSheetDialog;
    }


    /**
     * Creates the bottom sheet for live events and binds it to the template of the dialog's template code.
     *
     * @return the dialog
     */


    @SuppressLint("PrivateResource")
    private Dialog createLiveEventDialog() {
        bottomSheetDialog = new BottomSheetDialog(hostActivity);
        if (dialogParams != null && !dialogParams.get("dialog_template_code").equals("tvguide-popup-sample") && !dialogParams.get("dialog_template_code").equals("tvshow_episode_continue_watching_popup")) {
            bottomSheetDialog.setContentView(R.layout.bottom_live_event_rendering_layout);
            CardView cardView = bottomSheetDialog.findViewById(R.id.card_view);
            if (cardView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                int marginValue = (int) getResources().getDimension(R.dimen.margin_default_17);
                // A negative bottom margin pulls the card down by one margin_default_17, so its
                // lower edge extends past the bottom of the sheet.
                layoutParams.setMargins(
                        0,
                        0,
                        0,
                        marginValue * -1
                );
            }
        } else {
            bottomSheetDialog.setContentView(R.layout.bottom_rendering_layout);
        }


        // Stored in fields rather than locals, because the callbacks read them back through
        // getTargetPath and getElementCode.
        if (dialogParams != null && dialogParams.get("dialog_key_target_path") != null)
            targetPath = dialogParams.get("dialog_key_target_path").toString();

        if (dialogParams != null && dialogParams.get(AppConstants.sourceTabKey) != null)
            elementCode = dialogParams.get(AppConstants.sourceTabKey).toString();

        final FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        // Large screens get a full-width bottom sheet
        int screenLayout = OTTApplication.appContext.getResources().getConfiguration().screenLayout;
        boolean isTablet = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        if (isTablet) {
            // Width is widened on show because the container's layout params are settled by then;
            // requestLayout applies the change in the next layout pass.
            bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (bottomSheet != null) {
                        bottomSheet.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        bottomSheet.requestLayout();
                    }
                }
            });
        }


        // A transparent container lets the card's own shape show instead of the default sheet
        // background.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        buttonsLayout = bottomSheetDialog.findViewById(R.id.buttns_horizontal_linear_layout_1);
        buttonsSubLayout = bottomSheetDialog.findViewById(R.id.buttns_horizontal_LL_sub_2);
        upgradeLayout = bottomSheetDialog.findViewById(R.id.upgrade_vertical_LL_3);
        radioGroupLayout = bottomSheetDialog.findViewById(R.id.radiogroup_vertical_LL_4);
        bottomLayout = bottomSheetDialog.findViewById(R.id.bottom_horizontal_LL_5);
        bottomMarkerTv = bottomSheetDialog.findViewById(R.id.bottom_marker);

        availableSoonLayout = bottomSheetDialog.findViewById(R.id.alert_availablesoon_desc_layout);
        availableSoonTv = bottomSheetDialog.findViewById(R.id.alert_availablesoon_desc);

        // INVISIBLE keeps the marker's space in the layout, unlike GONE, so the callbacks can
        // reveal it later without the content shifting.
        bottomMarkerTv.setVisibility(View.INVISIBLE);

        castLayout = bottomSheetDialog.findViewById(R.id.cast_layout);
        castTv = bottomSheetDialog.findViewById(R.id.alert_cast);
        castTitleTv = bottomSheetDialog.findViewById(R.id.alert_cast_title);

        closeBtn = bottomSheetDialog.findViewById(R.id.btn_close);
        iconImage = bottomSheetDialog.findViewById(R.id.imageView_icon);
        partnerIcon = bottomSheetDialog.findViewById(R.id.partner_icon);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView messageTv = bottomSheetDialog.findViewById(R.id.alert_message);
        ProgressBar markerView = bottomSheetDialog.findViewById(R.id.progressBar);
        markerView.setVisibility(View.VISIBLE);
        TextView subTitleTv = bottomSheetDialog.findViewById(R.id.alert_subTitle);
        TextView subTitle1Tv = bottomSheetDialog.findViewById(R.id.alert_subTitle1);
        TextView subTitle2Tv = bottomSheetDialog.findViewById(R.id.alert_subTitle2);
        TextView descriptionTv = bottomSheetDialog.findViewById(R.id.alert_description);
        AppCompatTextView errorTitle = bottomSheetDialog.findViewById(R.id.errorTitle);

        // Watchlist and share
        LinearLayout llWatchList = bottomSheetDialog.findViewById(R.id.llWatchList);
        ImageView ivFav = bottomSheetDialog.findViewById(R.id.ivFav);
        TextView tvFavBottomSheet = bottomSheetDialog.findViewById(R.id.tvFavBottomSheet);
        LinearLayout llShare = bottomSheetDialog.findViewById(R.id.llShare);
        ImageView ivShare = bottomSheetDialog.findViewById(R.id.ivShare);
        TextView tvShareBottomSheet = bottomSheetDialog.findViewById(R.id.tvShareBottomSheet);
        View watchListShareDivider = bottomSheetDialog.findViewById(R.id.watchListShareDivider);

        imdbIcon = bottomSheetDialog.findViewById(R.id.imdb_iv);
        imdbRatingTv = bottomSheetDialog.findViewById(R.id.imdbRatingsTv);
        imdbLayout = bottomSheetDialog.findViewById(R.id.imbdLayout);
        availableTv = bottomSheetDialog.findViewById(R.id.available_tv);
        availableLabelTv = bottomSheetDialog.findViewById(R.id.availableLabel_tv);
        ageRatingsLayout = bottomSheetDialog.findViewById(R.id.ageRatingsLayout);
        ageRatingsTv = bottomSheetDialog.findViewById(R.id.ageRatingsTv);
        badgeTv = bottomSheetDialog.findViewById(R.id.badge);
        remainderTv = bottomSheetDialog.findViewById(R.id.remainder);
        tagTv = bottomSheetDialog.findViewById(R.id.tag);
        bookedTv = bottomSheetDialog.findViewById(R.id.booked);
        notAvailableTv = bottomSheetDialog.findViewById(R.id.not_available_tv);
        // Every view found above is passed explicitly; fields such as buttonsLayout are both
        // stored and passed, so the callback and this fragment act on the same instances.
        bindLiveEventContent(messageTv, descriptionTv, availableSoonTv, iconImage, partnerIcon, buttonsLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomLayout, markerView, subTitleTv, subTitle1Tv, subTitle2Tv, errorTitle, llWatchList, llShare, ivFav, ivShare, tvFavBottomSheet, tvShareBottomSheet, watchListShareDivider, badgeTv, remainderTv, tagTv, bookedTv, notAvailableTv);

        return bottomSheetDialog;
    }

    /**
     * Show Delete confirmation dialog for bookmark
     *
     * @return the dialog
     */
    private Dialog createBookmarkRemoveDialog() {
        bottomSheetDialog = new BottomSheetDialog(hostActivity, R.style.BottomSheetDialog_TransparentBackground);
        View contentView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.dialog_bookmark_remove,
                        (ViewGroup)
                                hostActivity.getWindow().getDecorView().getRootView(), false);
        bottomSheetDialog.setContentView(contentView);

        AppCompatButton confirmBtn =
                bottomSheetDialog.findViewById(R.id.ok_btn);
        confirmBtn.setOnClickListener(view -> onDeleteConfirmed(confirmBtn, view));
        AppCompatButton cancelBtn =
                bottomSheetDialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(view -> onCancelClicked(view));
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        return bottomSheetDialog;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onDeleteConfirmed(AppCompatButton confirmBtn, View view) {
        // The listener is called before dismiss, because the onDismiss that follows dismissal
        // clears the shared listener.
        actionListener.onAction(confirmBtn, dialogData, ButtonType.DELETE_RECORD);
        dismiss();
    }

    // Creates a resume button with its progress marker
    @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatTextViewDrawableApis"})
    private RelativeLayout createResumeButtonLayout(String text, String targetPath, String resumePointInLeft, int id, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper themeContext) {
        resumeLayout = (RelativeLayout) View.inflate(hostActivity, R.layout.resume_btn, null);
        AppCompatButton resumeButton = resumeLayout.findViewById(R.id.resumeButton);
        ProgressBar progress = resumeLayout.findViewById(R.id.marker_seek);
        resumeButton.setText(text);
        progress.setProgress((int) (Double.parseDouble(resumePointInLeft) * 100));
        resumeLayout.setLayoutParams(layoutParams);
        resumeLayout.setId(id);
        resumeLayout.setTag(targetPath);
        resumeLayout.setFocusable(false);
        if (id == 0) resumeButton.setSelected(true);
        return resumeLayout;
    }

    // Creates single button model
    @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatTextViewDrawableApis"})
    private AppCompatButton createActionButton(String text, String targetPath, int id, LinearLayout.LayoutParams layoutParams, int backgroundResId, ContextThemeWrapper themeContext) {
        AppCompatButton button = new AppCompatButton(themeContext);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        button.setBackgroundResource(backgroundResId);
        button.setLayoutParams(layoutParams);
        button.setId(id);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        button.setTag(targetPath);
        if (id == 0) button.setSelected(true);
        return button;
    }

    // Creates single Radio button for upgrade plans
    private RadioButton createRadioButton(RecordModel model, LinearLayout.LayoutParams layoutParams, int backgroundResId, ContextThemeWrapper themeContext, Context mContext, Resources resources) {
        radioButton = (RadioButton) View.inflate(hostActivity, R.layout.bottom_radio_button, null);
        radioButton.setText(model.getTitle());
        radioButton.setBackgroundResource(backgroundResId);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setId(model.getId());
        radioButton.setTag(model);
        radioButton.setTextColor(resources.getColor(R.color.white_90));
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}},
                new int[]{resources.getColor(R.color.rm_theme_color), resources.getColor(R.color.white_50)}
        );


        int padding = (int) resources.getDimension(R.dimen.margin_default_10);
        radioButton.setPadding(
                padding,
                0,
                padding,
                0
        );
        return radioButton;
    }

    /**
     * Focus is turned off so key navigation skips these labels. The flag only controls dimming:
     * non-bold text keeps about 47 percent opacity (120 of 255), and no typeface is set.
     */
    private AppCompatTextView createTextView(String message, int id, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper themeContext, boolean isBold) {
        AppCompatTextView textView = new AppCompatTextView(themeContext);
        textView.setText(message);
        textView.setBackground(null);
        textView.setLayoutParams(layoutParams);
        textView.setId(id);
        textView.setFocusable(false);
        if (!isBold)
            textView.setTextColor(textView.getTextColors().withAlpha(120));
        return textView;
    }

    /**
     * Only AppCompatButton children are recoloured, but the index counts every child. If a resume
     * layout sits at index 0, no button gets the selected colour and all the buttons turn white.
     */
    private void updateButtonSelection(LinearLayout layout) {
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) != null && layout.getChildAt(i) instanceof AppCompatButton) {
                    if (i == 0) {
                        ((AppCompatButton) layout.getChildAt(i)).setSelected(true);
                        ((AppCompatButton) layout.getChildAt(i)).setBackgroundColor(hostActivity.getResources().getColor(R.color.rm_theme_color));
                    } else {
                        ((AppCompatButton) layout.getChildAt(i)).setSelected(false);
                        ((AppCompatButton) layout.getChildAt(i)).setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
                    }
                }
            }
        }
    }

    /**
     * Update button background colors based on the user click
     *
     * @param buttonsLayout layout holding the buttons
     * @param button        the clicked button
     */
    private void highlightSelectedButton(LinearLayout buttonsLayout, AppCompatButton button) {
        if (buttonsLayout != null) {
            try {
                for (int i = 0; i < buttonsLayout.getChildCount(); i++) {
                    if (buttonsLayout.getChildAt(i) != null && buttonsLayout.getChildAt(i) instanceof AppCompatButton) {
                        if (((AppCompatButton) buttonsLayout.getChildAt(i)).getId() == button.getId()) {
                            ((AppCompatButton) buttonsLayout.getChildAt(i)).setBackgroundColor(hostActivity.getResources().getColor(R.color.button_bg_color));
                        } else {
                            ((AppCompatButton) buttonsLayout.getChildAt(i)).setBackgroundColor(hostActivity.getResources().getColor(R.color.button_offFocus_color));
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Does nothing but hide the spinner while the upgrade panel is open, so a second tap cannot
     * replace its contents. Otherwise it clears the secondary panels and requests form data for
     * the button's tag, or for targetPath1 when no button is given. FormRenderCallback then fills
     * the panels.
     */
    private void loadFormDataWithButton(AppCompatButton btn, LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, LinearLayout bottomLayout,
                                        LinearLayout upgradeLayout, LinearLayout radioGroupLayout, TextView messageTv, TextView descriptionTv, TextView bottomMarkerTv, TextView castTv, TextView castTitleTv,
                                        ImageView closeBtn, ImageView cutoutIcon, ProgressBar markerView, Resources resources, MediaCatalogManager mediaCatalogManager,
                                        String navigation_fragment, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams layoutParamsRadius,
                                        LinearLayout.LayoutParams layoutParamsThreeAction, int bgResId, int bgRadioResId, AppCompatTextView errorTitle, String targetPath1, String params2) {
        if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
            setProgressVisible(false, markerView);
            return;
        }
        try {
            // removeAllViewsInLayout empties each panel without requesting a layout pass; the
            // callback adds new children afterwards. A null panel throws, which skips the clears
            // that follow it.
            bottomLayout.removeAllViewsInLayout();
            radioGroupLayout.removeAllViewsInLayout();
            upgradeLayout.removeAllViewsInLayout();
        } catch (Exception ignored) {
        }
        RestAdapter.enableCache(false);
        mediaCatalogManager.getFormData(btn != null ? (String) btn.getTag() : targetPath1, navigation_fragment, new FormRenderCallback(
                this,
                radioGroupLayout,
                upgradeLayout,
                bottomLayout,
                resources,
                layoutParams,
                bgResId,
                themeContext,
                layoutParamsRadius,
                btn,
                navigation_fragment,
                layoutParamsThreeAction,
                bgRadioResId,
                markerView,
                mediaCatalogManager,
                params2,
                targetPath1,
                buttonsLayout,
                buttonsSubLayout,
                messageTv,
                descriptionTv,
                closeBtn,
                cutoutIcon,
                bottomMarkerTv,
                castTv, castTitleTv, errorTitle
        ));
    }

    /**
     * Requests form data with tpath as the first argument and targetPath as the second, and
     * FormLoadCallback fills the primary and sub rows. In the player sheet this means the template
     * code is sent first and the dialog's target path second.
     */
    private void loadFormData(LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, TextView messageTv, TextView descriptionTv, TextView bottomMarkerTv, ImageView cutoutIcon,
                              ProgressBar markerView, Resources resources, MediaCatalogManager mediaCatalogManager, String targetPath, LinearLayout.LayoutParams layoutParams,
                              ContextThemeWrapper themeContext, LinearLayout.LayoutParams layoutParamsRadius, LinearLayout.LayoutParams layoutParamsThreeAction,
                              int bgResId, int bgRadioResId, AppCompatTextView errorTitle, String tpath, String params2) {
        RestAdapter.enableCache(false);
        mediaCatalogManager.getFormData(tpath, targetPath, new FormLoadCallback(
                this,
                resources,
                layoutParams,
                bgResId,
                themeContext,
                buttonsLayout,
                messageTv,
                targetPath,
                layoutParamsThreeAction,
                bgRadioResId,
                markerView,
                mediaCatalogManager,
                buttonsSubLayout,
                cutoutIcon,
                errorTitle
        ));
    }

    /**
     * Hides the secondary action layouts and resets the selection of the primary buttons.
     */
    private void hideOptionalLayouts() {
        if (buttonsSubLayout != null && buttonsSubLayout.getVisibility() == View.VISIBLE) {
            buttonsSubLayout.setVisibility(View.GONE);
        }
        if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
            upgradeLayout.setVisibility(View.GONE);
        }
        if (radioGroupLayout != null && radioGroupLayout.getVisibility() == View.VISIBLE) {
            radioGroupLayout.setVisibility(View.GONE);
        }
        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        }
        if (buttonsLayout != null && buttonsLayout.getVisibility() == View.VISIBLE) {
            updateButtonSelection(buttonsLayout);
        }

    }

    /**
     * True while the upgrade, radio group or bottom panel is visible; the sub-row is not counted.
     * handleAction uses this to ignore taps while one of those panels is open.
     */
    private boolean isSubLayoutVisible() {
        if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (radioGroupLayout != null && radioGroupLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides with GONE so the spinner gives its space back. A null bar is ignored, which lets
     * builders pass views that a layout may lack.
     */
    private void setProgressVisible(boolean visible, ProgressBar progressBar) {
        if (progressBar != null) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    static boolean isTablet(Context context) {
        // Uses smallest width, so a 600 dp device counts as a tablet in both orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // Passes the action to the listener when no secondary layout is open and the network is available
    private void handleAction(AppCompatButton button, Object data, ButtonType buttonType, boolean dismissAfter) {
        Logger2.debug("SSA>>33", "data::" + data);
        if (isSubLayoutVisible()) {
            return;
        }
        if (DownloadUtils.isNetworkAvailable(hostActivity)) {
            if (actionListener != null) {
                actionListener.onAction(button, data, buttonType);
            }
            if (dismissAfter) {
                dismiss();
            }
            return;
        }
        Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Creates the voucher code entry sheet.
     *
     * @return the dialog
     */
    @SuppressLint("ClickableViewAccessibility")
    private Dialog createVoucherDialog() {
        bottomSheetDialog = new BottomSheetDialog(hostActivity);
        View contentView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.dialog_bottom_apply_voucher,
                        (ViewGroup)
                                hostActivity.getWindow().getDecorView().getRootView(), false);
        String title = "";
        String subTitle = "";
        // Absent keys or null params leave both labels as "".
        if (dialogParams != null) {
            if (dialogParams.containsKey(AppConstants.dialogTitleKey))
                title = (String) dialogParams.get(AppConstants.dialogTitleKey);
            if (dialogParams.containsKey(AppConstants.dialogSubtitleKey))
                subTitle = (String) dialogParams.get(AppConstants.dialogSubtitleKey);
        }
        bottomSheetDialog.setContentView(contentView);

        ((TextView) bottomSheetDialog.findViewById(com.appsflyer.R.id.title)).setText(title);
        ((TextView) bottomSheetDialog.findViewById(R.id.subTitle)).setText(subTitle);
        voucherErrorTv = (TextView) bottomSheetDialog.findViewById(R.id.voucherCodeErrorText);
        ImageView closeBtn = bottomSheetDialog.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(view -> onCloseClicked(view));
        couponEditText = bottomSheetDialog.findViewById(R.id.couponEditText);
        couponEditText.addTextChangedListener(couponTextWatcher);

        String voucherParams = null;
        Configs evbeRenConfigs = OTTApplication.getLanguageConfig();

        // App-config voucher settings win when the app config is in use, the multilingual list is
        // loaded and the params are non-blank. Otherwise the SDK's stored configuration is used,
        // and with neither, the length stays at its current value. A params string such as
        // {"voucherMaxLen":"10"} gives a length of 10.
        if (AppConfig.USE_APP_CONFIG && OTTApplication.multilingualConfigList != null && evbeRenConfigs != null && evbeRenConfigs.getVoucherCodeParams() != null && !evbeRenConfigs.getVoucherCodeParams().trim().isEmpty()) {
            try {
                voucherParams = evbeRenConfigs.getVoucherCodeParams();
                JSONObject jsonObject = new JSONObject(voucherParams);
                // Only JSONException is caught here, so a voucherMaxLen value that is not an
                // integer throws NumberFormatException out of the builder.
                maxVoucherLength = Integer.parseInt(jsonObject.getString("voucherMaxLen"));

            } catch (JSONException e) {
            }
        } else if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()) != null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getConfigurationData() != null
                && SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getConfigurationData().getConfigs() != null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getConfigurationData().getConfigs().getVoucherCodeParams() != null &&
                !SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getConfigurationData().getConfigs().getVoucherCodeParams().trim().isEmpty()) {
            try {
                voucherParams = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getConfigurationData().getConfigs().getVoucherCodeParams();
                JSONObject jsonObject = new JSONObject(voucherParams);
                maxVoucherLength = Integer.parseInt(jsonObject.getString("voucherMaxLen"));

            } catch (JSONException e) {
            }
        }

        // A single length filter replaces any filters the field had before, so the cap equals
        // maxVoucherLength.
        InputFilter[] FilterArray = new InputFilter[1];

        FilterArray[0] = new InputFilter.LengthFilter(maxVoucherLength);

        couponEditText.setFilters(FilterArray);

        // The keyboard is requested 100 ms later, giving the sheet time to attach the field to its
        // window before showSoftInput runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) couponEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(couponEditText, 0);
            }
        }, 100);

        AppCompatButton applyBtn =
                bottomSheetDialog.findViewById(R.id.action_apply);
        applyBtn.setOnClickListener(view -> onApplyVoucher(applyBtn, view));
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        return bottomSheetDialog;
    }

    private void hideSoftKeyboard() {
        if (couponEditText != null) {
            InputMethodManager imm = (InputMethodManager) couponEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(couponEditText.getWindowToken(), 0);
        }
    }

    /**
     * The code is accepted only when it is non-blank and at least maxVoucherLength long; with a
     * length of 8, "AB12CD34" passes. On success the untrimmed text goes to the listener and the
     * sheet stays open. On failure the error border and message are shown and the keyboard is
     * hidden so the error can be seen.
     */
    private void onApplyVoucher(AppCompatButton applyBtn, View view) {
        if (couponEditText.getText().toString().trim().isEmpty() || couponEditText.getText().toString().length() < maxVoucherLength) {
            couponEditText.setBackground(getResources().getDrawable(R.drawable.voucher_dotted_border_error));
            voucherErrorTv.setVisibility(View.VISIBLE);
            hideSoftKeyboard();
        } else {
            if (actionListener != null) {
                actionListener.onAction(applyBtn, couponEditText.getText().toString(), ButtonType.NONE);
            }
        }
    }


    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Creates the bottom rendering dialog and binds it to the template of the dialog's template code.
     *
     * @return the dialog
     */

    @SuppressLint("PrivateResource")
    private Dialog createBottomRenderingDialog() {
        bottomSheetDialog = new BottomSheetDialog(hostActivity);

        // As in the live-event builder, params that are present must carry dialog_template_code,
        // and the two listed codes switch to the plain layout.
        if (dialogParams != null && !dialogParams.get("dialog_template_code").equals("tvguide-popup-sample") && !dialogParams.get("dialog_template_code").equals("tvshow_episode_continue_watching_popup")) {
            bottomSheetDialog.setContentView(R.layout.bottom_rendering_layout_new);
            CardView cardView = bottomSheetDialog.findViewById(R.id.card_view);
            if (cardView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                int marginValue = (int) getResources().getDimension(R.dimen.margin_default_17);
                layoutParams.setMargins(
                        0,
                        0,
                        0,
                        marginValue * -1
                );
            }
        } else {
            bottomSheetDialog.setContentView(R.layout.bottom_rendering_layout);
        }
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // A transparent container lets the rounded card show without the default sheet background
        // behind it.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        buttonsLayout = bottomSheetDialog.findViewById(R.id.buttns_horizontal_linear_layout_1);
        buttonsSubLayout = bottomSheetDialog.findViewById(R.id.buttns_horizontal_LL_sub_2);
        upgradeLayout = bottomSheetDialog.findViewById(R.id.upgrade_vertical_LL_3);
        radioGroupLayout = bottomSheetDialog.findViewById(R.id.radiogroup_vertical_LL_4);
        bottomLayout = bottomSheetDialog.findViewById(R.id.bottom_horizontal_LL_5);
        bottomMarkerTv = bottomSheetDialog.findViewById(R.id.bottom_marker);

        availableSoonLayout = bottomSheetDialog.findViewById(R.id.alert_availablesoon_desc_layout);
        availableSoonTv = bottomSheetDialog.findViewById(R.id.alert_availablesoon_desc);
        bottomMarkerTv.setVisibility(View.INVISIBLE);

        castLayout = bottomSheetDialog.findViewById(R.id.cast_layout);
        castTv = bottomSheetDialog.findViewById(R.id.alert_cast);
        castTitleTv = bottomSheetDialog.findViewById(R.id.alert_cast_title);

        closeBtn = bottomSheetDialog.findViewById(R.id.btn_close);
        iconImage = bottomSheetDialog.findViewById(R.id.imageView_icon);
        partnerIcon = bottomSheetDialog.findViewById(R.id.partner_icon);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView messageTv = bottomSheetDialog.findViewById(R.id.alert_message);
        TextView descriptionTv = bottomSheetDialog.findViewById(R.id.alert_description);
        ProgressBar markerView = bottomSheetDialog.findViewById(R.id.progressBar);
        markerView.setVisibility(View.VISIBLE);
        TextView subTitleTv = bottomSheetDialog.findViewById(R.id.alert_subTitle);
        TextView subTitle1Tv = bottomSheetDialog.findViewById(R.id.alert_subTitle1);
        TextView subTitle2Tv = bottomSheetDialog.findViewById(R.id.alert_subTitle2);
        AppCompatTextView errorTitle = bottomSheetDialog.findViewById(R.id.errorTitle);

        // Watchlist and share
        LinearLayout llWatchList = bottomSheetDialog.findViewById(R.id.llWatchList);
        ImageView ivFav = bottomSheetDialog.findViewById(R.id.ivFav);
        TextView tvFavBottomSheet = bottomSheetDialog.findViewById(R.id.tvFavBottomSheet);
        LinearLayout llShare = bottomSheetDialog.findViewById(R.id.llShare);
        ImageView ivShare = bottomSheetDialog.findViewById(R.id.ivShare);
        TextView tvShareBottomSheet = bottomSheetDialog.findViewById(R.id.tvShareBottomSheet);
        View watchListShareDivider = bottomSheetDialog.findViewById(R.id.watchListShareDivider);

        imdbIcon = bottomSheetDialog.findViewById(R.id.imdb_iv);
        imdbRatingTv = bottomSheetDialog.findViewById(R.id.imdbRatingsTv);
        imdbLayout = bottomSheetDialog.findViewById(R.id.imbdLayout);
        availableTv = bottomSheetDialog.findViewById(R.id.available_tv);
        availableLabelTv = bottomSheetDialog.findViewById(R.id.availableLabel_tv);
        ageRatingsLayout = bottomSheetDialog.findViewById(R.id.ageRatingsLayout);
        ageRatingsTv = bottomSheetDialog.findViewById(R.id.ageRatingsTv);
        // Hands every view to bindTemplateContent, which resolves the template and issues the
        // network request.
        bindTemplateContent(messageTv, descriptionTv, availableSoonTv, iconImage, partnerIcon, buttonsLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomLayout, markerView, subTitleTv, subTitle1Tv, subTitle2Tv, errorTitle, llWatchList, llShare, ivFav, ivShare, tvFavBottomSheet, tvShareBottomSheet, watchListShareDivider);

        return bottomSheetDialog;
    }

    /**
     * Resolves the template model for the dialog's template code and requests its template info.
     */
    @SuppressLint("SetTextI18n")
    private void bindTemplateContent(TextView messageTv, TextView descriptionTv, TextView availableSoonTv, ImageView cutoutIcon,
                                     ImageView partnerIcon, LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, LinearLayout upgradeLayout,
                                     LinearLayout radioGroupLayout, LinearLayout bottomLayout, ProgressBar markerView, TextView subTitleTv, TextView subTitle1Tv, TextView subTitle2Tv, AppCompatTextView errorTitle,
                                     LinearLayout llWatchList, LinearLayout llShare, ImageView ivFav,
                                     ImageView ivShare, TextView tvFavBottomSheet, TextView tvShareBottomSheet, View watchListShareDivider) {

        // Theme values are read before any request starts, so the favourite callbacks can colour
        // the heart from currentTheme and defaultTheme.
        themePrefs = AppPreferences.getInstance(getContext());

        defaultTheme = themePrefs.getIntPref("defaultThemeValue");
        currentTheme = themePrefs.getIntPref(themePreferenceKey);


        String targetPath;
        String cpcode;
        String navigationFragment;
        if (dialogParams != null) {
            navigationFragment = "";
            targetPath = dialogParams.containsKey("dialog_key_target_path") ? (String) dialogParams.get("dialog_key_target_path") : "";
            cpcode = dialogParams.containsKey("dialog_template_code") ? (String) dialogParams.get("dialog_template_code") : "";
            if (dialogParams.containsKey("navigation_fragment"))
                navigationFragment = (String) dialogParams.get("navigation_fragment");
            if (dialogParams.containsKey(AppConstants.dialogImageUrlKey)) {
                String imageUrl = (String) dialogParams.get(AppConstants.dialogImageUrlKey);
            }
        } else {
            cpcode = null;
            targetPath = null;
            navigationFragment = null;
        }
        // A one-element array lets the delayed Runnable below write the model, since the anonymous
        // class can only capture effectively final locals.
        final BottomDataModel[] templateCode = {null};
        if (BottomRenderingDialogFragment.dialogData != null) {
            if (BottomRenderingDialogFragment.dialogData instanceof BottomDataModel) {
                templateCode[0] = (BottomDataModel) BottomRenderingDialogFragment.dialogData;
            } else {
                templateCode[0] = null;
            }
        } else {
            try {
                if (CommonUtils.bottomTemplates.size() > 0) {
                    HashMap<String, BottomDataModel> pendingDownloadMap = CommonUtils.bottomTemplates;
                    for (Map.Entry<String, BottomDataModel> entry : pendingDownloadMap.entrySet()) {
                        // equalsIgnoreCase makes "Movie_Popup" match a code of "movie_popup"; a
                        // null code matches no key.
                        if (entry.getKey().equalsIgnoreCase(cpcode)) {
                            templateCode[0] = entry.getValue();
                            break;
                        }
                    }
                } else {
                    // When the shared map is empty, loading starts and the same lookup runs again
                    // on this thread's looper after 1000 ms.
                    NavigationUtils.loadBottomTemplates(OttSDK.getInstance());
                    String finalCpcode1 = cpcode;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, BottomDataModel> pendingDownloadMap = CommonUtils.bottomTemplates;
                            for (Map.Entry<String, BottomDataModel> entry : pendingDownloadMap.entrySet()) {
                                if (entry.getKey().equalsIgnoreCase(finalCpcode1)) {
                                    templateCode[0] = entry.getValue();
                                    break;
                                }
                            }
                        }
                    }, 1000);
                }

            } catch (Exception e) {
                Logger2.info("TAG", "crash#templateCode :: " + e.getMessage());
            }
        }


        if (templateCode[0] != null) {
            try {
                MediaCatalogManager[] managers = {SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext())};
                RestAdapter.enableCache(false);
                // BottomTemplateCallback2 receives this fragment, the manager array and every
                // view, and binds the template response into them.
                managers[0].getBottomTemplateInfo(cpcode, targetPath, new BottomTemplateCallback2(this, managers, cutoutIcon, partnerIcon, subTitleTv, subTitle1Tv, subTitle2Tv, messageTv, descriptionTv, templateCode[0], buttonsLayout, markerView, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomLayout, targetPath, errorTitle, cpcode, navigationFragment, availableSoonTv, llWatchList, ivFav, tvFavBottomSheet, llShare, ivShare, tvShareBottomSheet, watchListShareDivider));
            } catch (Exception e) {
                setProgressVisible(false, markerView);
            }
        } else {
            // No model means no request: the error title is shown and the spinner hidden.
            if (errorTitle != null)
                errorTitle.setVisibility(View.VISIBLE);
            setProgressVisible(false, markerView);

        }
    }

    /**
     * Resolves the template model for the dialog's template code and requests its template info for a live event.
     */
    @SuppressLint("SetTextI18n")
    private void bindLiveEventContent(TextView messageTv, TextView descriptionTv, TextView availableSoonTv, ImageView cutoutIcon,
                                      ImageView partnerIcon, LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, LinearLayout upgradeLayout,
                                      LinearLayout radioGroupLayout, LinearLayout bottomLayout, ProgressBar markerView, TextView subTitleTv, TextView subTitle1Tv, TextView subTitle2Tv, AppCompatTextView errorTitle,
                                      LinearLayout llWatchList, LinearLayout llShare, ImageView ivFav,
                                      ImageView ivShare, TextView tvFavBottomSheet, TextView tvShareBottomSheet, View watchListShareDivider,
                                      TextView badgeTv, TextView remainderTv, TextView tagTv, TextView bookedTv, TextView notAvailableTv) {

        themePrefs = AppPreferences.getInstance(getContext());

        defaultTheme = themePrefs.getIntPref("defaultThemeValue");
        currentTheme = themePrefs.getIntPref(themePreferenceKey);


        String targetPath;
        String cpcode;
        String navigationFragment;
        if (dialogParams != null) {
            navigationFragment = "";
            targetPath = dialogParams.containsKey("dialog_key_target_path") ? (String) dialogParams.get("dialog_key_target_path") : "";
            cpcode = dialogParams.containsKey("dialog_template_code") ? (String) dialogParams.get("dialog_template_code") : "";
            if (dialogParams.containsKey("navigation_fragment"))
                navigationFragment = (String) dialogParams.get("navigation_fragment");
            if (dialogParams.containsKey(AppConstants.dialogImageUrlKey)) {
                String imageUrl = (String) dialogParams.get(AppConstants.dialogImageUrlKey);
            }
        } else {
            cpcode = null;
            targetPath = null;
            navigationFragment = null;
        }
        final BottomDataModel[] templateCode = {null};
        if (BottomRenderingDialogFragment.dialogData != null) {
            if (BottomRenderingDialogFragment.dialogData instanceof BottomDataModel) {
                templateCode[0] = (BottomDataModel) BottomRenderingDialogFragment.dialogData;
            } else {
                templateCode[0] = null;
            }
        } else {
            try {
                if (CommonUtils.bottomTemplates.size() > 0) {
                    HashMap<String, BottomDataModel> pendingDownloadMap = CommonUtils.bottomTemplates;
                    for (Map.Entry<String, BottomDataModel> entry : pendingDownloadMap.entrySet()) {
                        if (entry.getKey().equalsIgnoreCase(cpcode)) {
                            templateCode[0] = entry.getValue();
                            break;
                        }
                    }
                } else {
                    NavigationUtils.loadBottomTemplates(OttSDK.getInstance());
                    String finalCpcode1 = cpcode;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, BottomDataModel> pendingDownloadMap = CommonUtils.bottomTemplates;
                            for (Map.Entry<String, BottomDataModel> entry : pendingDownloadMap.entrySet()) {
                                if (entry.getKey().equalsIgnoreCase(finalCpcode1)) {
                                    templateCode[0] = entry.getValue();
                                    break;
                                }
                            }
                        }
                    }, 1000);
                }

            } catch (Exception e) {
                Logger2.info("TAG", "crash#templateCode :: " + e.getMessage());
            }
        }


        if (templateCode[0] != null) {
            try {
                MediaCatalogManager[] managers = {SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext())};
                RestAdapter.enableCache(false);
                // Live events use BottomTemplateCallback, which takes five extra status views; the
                // argument order must match its constructor.
                managers[0].getBottomTemplateInfo(cpcode, targetPath, new BottomTemplateCallback(this, managers, cutoutIcon, partnerIcon, subTitleTv, subTitle1Tv, subTitle2Tv, bookedTv, notAvailableTv, remainderTv, tagTv, badgeTv, messageTv, descriptionTv, templateCode[0], buttonsLayout, markerView, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomLayout, targetPath, errorTitle, cpcode, navigationFragment, availableSoonTv, llWatchList, ivFav, tvFavBottomSheet, llShare, ivShare, tvShareBottomSheet, watchListShareDivider));
            } catch (Exception e) {
                setProgressVisible(false, markerView);
            }
        } else {
            if (errorTitle != null)
                errorTitle.setVisibility(View.VISIBLE);
            setProgressVisible(false, markerView);

        }
    }

    // Sends the favourite add/remove event for the bottom overlay
    private void openOverlayPage(String targetPath, int isFavouriteAction, ContentPage contentPage) {
        try {
            HashMap attributeMap = new HashMap<>();
            attributeMap.put(AnalyticsTracker.actionsName, isFavouriteAction == 0 ? AnalyticsTracker.removedValue : AnalyticsTracker.addedValue);
            Logger2.info("TAG", "#ATTRIBUTE_ACTIONS : " + isFavouriteAction);
            AnalyticsTracker.getInstance().trackEvent(ScreenType.BOTTOM_OVERLAY, null, contentPage, null, targetPath, AnalyticsTracker.EVENT_ACTION, attributeMap);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Fetches the content page for the model's target path, then tracks the event by element code:
     * add_favourite sends 1 and remove_favourite sends 0, while other codes send nothing. The
     * tracked path is the overlay source constant, not the model's target path.
     */
    private void trackFavouriteAction(RecordModel model) {
        String targetPath = model.getTargetPath();
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext())
                .getPageContent(targetPath, new MediaCatalogManager.MediaCatalogCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        ContentPage contentPage = (ContentPage) response;
                        if (model.getElementCode().equalsIgnoreCase("add_favourite")) {
                            openOverlayPage(AnalyticsTracker.SOURCE_OVERLAY, 1, contentPage);
                        } else if (model.getElementCode().equalsIgnoreCase("remove_favourite")) {
                            openOverlayPage(AnalyticsTracker.SOURCE_OVERLAY, 0, contentPage);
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

    // Adds or removes the content from the user's favourites, or asks a signed-out user to sign in
    private void updateFavourite(TextView messageTv, TextView descriptionTv, TextView availableSoonTv, ImageView cutoutIcon,
                                 ImageView partnerIcon, LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, LinearLayout upgradeLayout,
                                 LinearLayout radioGroupLayout, LinearLayout bottomLayout, ProgressBar markerView, TextView subTitleTv, TextView subTitle1Tv, TextView subTitle2Tv, AppCompatTextView errorTitle,
                                 LinearLayout llWatchList, LinearLayout llShare, ImageView ivFav,
                                 ImageView ivShare, TextView tvFavBottomSheet, TextView tvShareBottomSheet, View watchListShareDivider,
                                 boolean fromTemplate, String contentPath) {
        SdkProvider.Companion accessor = SdkProvider.accessor;
        PreferenceManager preferenceManager = accessor.initPreferenceManager(OTTApplication.getAppContext());
        if (preferenceManager != null && preferenceManager.getLoggedUser() != null && preferenceManager.getLoggedUser().getUserId() != null) {
            if (accessor.initOttSdk(OTTApplication.getAppContext()) != null) {
                if (favourite) {
                    accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().removeUserFavourite(contentPath, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            String message = (String) response;
                            favourite = false;
                            if (getActivity() != null && getActivity().getResources() != null) {
                                AnalyticsHelper.getInstance()
                                        .logUserMessage(getActivity().getResources().getString(R.string.favourite_removed_success));
                            }
                            if (templateInfo != null) {
                                templateInfo.setIsFavourite("true");
                            }
                            if (ivFav != null && hostActivity != null) {
                                ivFav.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.heart));
                                // Heart icon color based on the selected theme
                                if (themePrefs != null && themePrefs.getStringPref("isThemeEnable") != null
                                        && themePrefs.getStringPref("isThemeEnable").equalsIgnoreCase("true")
                                        && !themePrefs.getBoolPrefOrFalse("weburl_theme_key")) {
                                    if (currentTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                                        if (defaultTheme == 32) {
                                            ivFav.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_black));
                                        } else {
                                            ivFav.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_white));
                                        }
                                    } else if (currentTheme == ThemeEnum.LIGHT_THEME.getValue()) {
                                        ivFav.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_white));
                                    } else if (currentTheme == ThemeEnum.DARK_THEME.getValue()) {
                                        ivFav.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_black));
                                    }
                                } else {
                                    // Without theming, the heart colour comes from the fixed
                                    // heart_icon_color resource.
                                    ivFav.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.heart_icon_color));
                                }
                            }
                            if (tvFavBottomSheet != null && hostActivity != null) {
                                tvFavBottomSheet.setText(hostActivity.getResources().getString(R.string.favourite));
                            }
                            // The toast appears only when the server returned a non-empty message
                            // and the activity is still running.
                            if (getActivity() != null && !getActivity().isFinishing() && !TextUtils.isEmpty(message)) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_removed_success), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            Logger2.info("Content not available", error.getMessage());
                            if (getActivity() != null && !getActivity().isFinishing() && !TextUtils.isEmpty(error.getMessage())) {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().addUserFavourite(contentPath, new UserManager.UserCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            String message = (String) response;
                            favourite = true;
                            if (getActivity() != null && !getActivity().isFinishing() && getActivity().getResources() != null) {
                                AnalyticsHelper.getInstance()
                                        .logUserMessage(getActivity().getResources().getString(R.string.favourite_add_success));
                            }
                            if (templateInfo != null) {
                                templateInfo.setIsFavourite("false");
                            }
                            if (ivFav != null && hostActivity != null) {
                                // After an add, the selected heart is tinted with the theme colour
                                // whatever theme is active.
                                ivFav.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.heart_selected));
                                ivFav.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.rm_theme_color));
                            }
                            if (tvFavBottomSheet != null && hostActivity != null) {
                                tvFavBottomSheet.setText(hostActivity.getResources().getString(R.string.favourited));
                            }
                            if (getActivity() != null && !getActivity().isFinishing() && !TextUtils.isEmpty(message)) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_add_success), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            Logger2.info("Content not available", error.getMessage());
                            if (getActivity() != null && !getActivity().isFinishing() && !TextUtils.isEmpty(error.getMessage())) {
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            // msg1 and msg2 carry the prompt's title and subtitle for the sign-in dialog.
            HashMap map = new HashMap<>();
            map.put("msg1", getActivity().getResources().getString(R.string.player_signin_popup_title));
            map.put("msg2", getActivity().getResources().getString(R.string.player_signin_popup_subtitle));
            NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, map, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isClicked, int position, HashMap hashMap) {
                    if ((MainActivity) getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                    if (position == 1) {
                        NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_DETAILS, contentPath, 20, false, false);
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                        }
                    }
                    if (position == 2) {
                        NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_DETAILS, contentPath, 20, false, false);
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                        }
                    }
                }

                @Override
                public void itemClicked(boolean isClicked, int position, int type) {
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                }
            });
        }
    }

    // Shares the text together with the image when it can be loaded
    private void shareImageWithText(Context context, String imageUrl, String shareTitle, String shareMessage) {
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("") && imageUrl.length() > 0) {
            Glide.with(context).asBitmap()
                    .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext()).getImageAbsolutePath(imageUrl))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                            DownloadUtils.shareContent(getActivity(), resource, shareTitle + "\n\n" + shareMessage);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            DownloadUtils.shareContent(getActivity(), null, shareTitle + "\n\n" + shareMessage);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            DownloadUtils.shareContent(getActivity(), null, shareTitle + "\n\n" + shareMessage);
                        }
                    });
        } else {
            DownloadUtils.shareContent(getActivity(), null, shareTitle + "\n\n" + shareMessage);
        }
    }

    // Returns the "target_" value of the template response for the given key
    private String getTargetValue(BottomTemplateInfo bottomTemplateInfo, String key) {
        if (key != null && key.trim().length() > 0 && bottomTemplateInfo != null && bottomTemplateInfo.getTemplateResponseJson() != null
                && bottomTemplateInfo.getTemplateResponseJson().has("target_" + key)) {
            try {
                Object value = bottomTemplateInfo.getTemplateResponseJson().get("target_" + key);
                if (value != null && value instanceof String) {
                    return "" + bottomTemplateInfo.getTemplateResponseJson().get("target_" + key);
                }
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    // Resolves a "prefix:key" placeholder against the template response
    private String resolveTemplateValue(BottomTemplateInfo bottomTemplateInfo, String placeholder) {
        if (placeholder != null && placeholder.contains(":")) {
            String[] parts = placeholder.split(":");
            if (parts.length > 1) {
                placeholder = parts[1];
                if (placeholder != null && placeholder.trim().length() > 0 && bottomTemplateInfo != null && bottomTemplateInfo.getTemplateResponseJson() != null
                        && bottomTemplateInfo.getTemplateResponseJson().has(placeholder)) {
                    try {
                        Object value = bottomTemplateInfo.getTemplateResponseJson().get(placeholder);
                        if (value != null && value instanceof String) {
                            return (String) value;
                        }
                        // Only Integer values are turned into text; a long or a double falls
                        // through and the bare key is returned.
                        if (value != null && value instanceof Integer) {
                            return "" + value;
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        return placeholder;
    }

    // Returns the deeplink target when the template marks the key as deeplinking
    private String getDeeplinkTarget(BottomTemplateInfo bottomTemplateInfo, String key) {
        Logger2.info("bottomTemplateInfo>>", key + " " + bottomTemplateInfo.getTemplateResponseJson().toString());
        if (key != null && key.trim().length() > 0 && bottomTemplateInfo.getTemplateResponseJson() != null
                && bottomTemplateInfo.getTemplateResponseJson().has("isDeeplinking_" + key)) {
            try {
                Object value = bottomTemplateInfo.getTemplateResponseJson().get("isDeeplinking_" + key);
                if (value != null && value instanceof String && ((String) value).equalsIgnoreCase("true")
                        && bottomTemplateInfo.getTemplateResponseJson().has("target_" + key)) {
                    return "" + bottomTemplateInfo.getTemplateResponseJson().get("target_" + key);
                }
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    public void fetchDeepLinkInfo(String targetPath, String deeplinkTarget) {
        Logger2.debug("SSA>>33", "fetchDeepLinkInfo::" + deeplinkTarget);
        // Both arguments must be non-null. A trailer is detected from "trailer" in the deeplink
        // target or in the target path. The network code and name
        // come from fields filled from the dialog params, and stay "" when those keys were absent.
        boolean isTrailer = deeplinkTarget.contains("trailer") || targetPath.contains("trailer");
        // ContentLaunchAction holds this fragment with the deeplink target and target path, and is
        // passed as the action for checkNotificationThenRun to run.
        NavigationUtils.checkNotificationThenRun(hostActivity, networkCode, networkName, networkIcon, isTrailer, new ContentLaunchAction(this, deeplinkTarget, targetPath));
    }

    /**
     * Fetches the hotstar details and launches the hotstar content.
     *
     * @param contentCode        hotstar content code
     * @param movieOrActionCode  hotstar movie or action code
     * @param partnerContentType partner content type
     * @param contentId          content id used when the response has none
     */
    static void fetchHotstarDetails(Context context, String contentCode, String movieOrActionCode, String partnerContentType, String contentId) {
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext()).getHotstarDetails(contentCode, movieOrActionCode, new MediaCatalogManager.MediaCatalogCallback() {
            @Override
            public void onSuccess(Object object) {
                JSONObject response = (JSONObject) object;
                String token = "";
                String resolvedContentId = contentId;
                if (response != null) {
                    try {
                        if (response.has("token")) {
                            token = response.getString("token");
                        }
                        if (response.has("contentId")) {
                            resolvedContentId = response.getString("contentId");
                        }
                    } catch (JSONException e) {
                    }
                    try {
                        launchHotstarLive(token, resolvedContentId, partnerContentType, context);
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
     * Launches hotstar live or VOD content.
     *
     * @param token              hotstar token
     * @param contentId          hotstar content id
     * @param partnerContentType "epg" launches live content, anything else VOD
     */
    private static void launchHotstarLive(String token, String contentId, String partnerContentType, Context context) {
        Logger2.info("Alex", " launchHotstarLiveIntergation()    contentId:  " + contentId + "  partnerContentType:  " + partnerContentType);
        HotstarWatchLauncher hotstarWatchLauncherObject = new HotstarWatchLauncher(context);
        if (partnerContentType != null && !partnerContentType.isEmpty() && partnerContentType.equalsIgnoreCase("epg")) {
            hotstarWatchLauncherObject.setLaunchType("LIVE");
        } else {
            hotstarWatchLauncherObject.setLaunchType("VOD");
        }
        if (contentId != null && !contentId.isEmpty()) {
            hotstarWatchLauncherObject.setContentId(contentId);
        }
        HashMap<String, String> hotstarWatchConfig = new HashMap<>();
        if (token != null && !token.isEmpty()) {
            hotstarWatchConfig.put("TOKEN", token);
        }
        hotstarWatchConfig.put("DEVICE_TYPE", "android");
        hotstarWatchLauncherObject.setMetadata(hotstarWatchConfig);
        try {
            hotstarWatchLauncherObject.launch();
        } catch (ActivityNotFoundException e) {
            hotstarWatchLauncherObject.openPlayStore();
        } catch (IllegalArgumentException e) {
        } catch (VersionNotSupportedException e) {
            hotstarWatchLauncherObject.openPlayStore();
        }
    }

    // Accessors for the callbacks and listeners beside this class, which reach its private members
    static FragmentActivity getHostActivity(BottomRenderingDialogFragment fragment) {
        return fragment.hostActivity;
    }

    static BottomSheetDialog getBottomSheetDialog(BottomRenderingDialogFragment fragment) {
        return fragment.bottomSheetDialog;
    }

    /**
     * Returns the blurred backdrop image under the name the fade runnable and listener classes
     * use.
     */
    static ImageView getScrimView(BottomRenderingDialogFragment fragment) {
        return fragment.blurredBackground;
    }

    /**
     * Returns the shared static params map, which may hold a newer caller's values than the ones
     * this sheet was built with.
     */
    static HashMap getDialogParams() {
        return dialogParams;
    }

    static void setTemplateInfo(BottomRenderingDialogFragment fragment, BottomTemplateInfo.TemplateInfo templateInfo) {
        fragment.templateInfo = templateInfo;
    }

    /**
     * Only the live-event builder sets this field; for other sheets it returns "".
     */
    static String getTargetPath(BottomRenderingDialogFragment fragment) {
        return fragment.targetPath;
    }

    static String getElementCode(BottomRenderingDialogFragment fragment) {
        return fragment.elementCode;
    }

    static String getMessageTitle(BottomRenderingDialogFragment fragment) {
        return fragment.messageTitle;
    }

    static void setMessageTitle(BottomRenderingDialogFragment fragment, String messageTitle) {
        fragment.messageTitle = messageTitle;
    }

    static String getNetworkName(BottomRenderingDialogFragment fragment) {
        return fragment.networkName;
    }

    static void setNetworkName(BottomRenderingDialogFragment fragment, String networkName) {
        fragment.networkName = networkName;
    }

    static void setNetworkCode(BottomRenderingDialogFragment fragment, String networkCode) {
        fragment.networkCode = networkCode;
    }

    static void setNetworkIcon(BottomRenderingDialogFragment fragment, String networkIcon) {
        fragment.networkIcon = networkIcon;
    }

    static void setContentType(BottomRenderingDialogFragment fragment, String contentType) {
        fragment.contentType = contentType;
    }

    static String getContentTypeInfo(BottomRenderingDialogFragment fragment) {
        return fragment.contentTypeInfo;
    }

    static void setContentTypeInfo(BottomRenderingDialogFragment fragment, String contentTypeInfo) {
        fragment.contentTypeInfo = contentTypeInfo;
    }

    static boolean isSdk(BottomRenderingDialogFragment fragment) {
        return fragment.isSdk;
    }

    static void setIsSdk(BottomRenderingDialogFragment fragment, boolean isSdk) {
        fragment.isSdk = isSdk;
    }

    static String getAssetId(BottomRenderingDialogFragment fragment) {
        return fragment.assetId;
    }

    static void setAssetId(BottomRenderingDialogFragment fragment, String assetId) {
        fragment.assetId = assetId;
    }

    static String getTrailerAssetId(BottomRenderingDialogFragment fragment) {
        return fragment.trailerAssetId;
    }

    static void setTrailerAssetId(BottomRenderingDialogFragment fragment, String trailerAssetId) {
        fragment.trailerAssetId = trailerAssetId;
    }

    static String getLanguage(BottomRenderingDialogFragment fragment) {
        return fragment.languageCode;
    }

    static boolean isFavourite(BottomRenderingDialogFragment fragment) {
        return fragment.favourite;
    }

    static void setFavouriteState(BottomRenderingDialogFragment fragment, boolean favourite) {
        fragment.favourite = favourite;
    }

    static LinearLayout getAvailableSoonLayout(BottomRenderingDialogFragment fragment) {
        return fragment.availableSoonLayout;
    }

    static TextView getAvailableSoonTv(BottomRenderingDialogFragment fragment) {
        return fragment.availableSoonTv;
    }

    static LinearLayout getImdbLayout(BottomRenderingDialogFragment fragment) {
        return fragment.imdbLayout;
    }

    static TextView getImdbRatingTv(BottomRenderingDialogFragment fragment) {
        return fragment.imdbRatingTv;
    }

    // The language label and text sit in the available label and available views
    static TextView getLanguageLayout(BottomRenderingDialogFragment fragment) {
        return fragment.availableLabelTv;
    }

    static TextView getLanguageTv(BottomRenderingDialogFragment fragment) {
        return fragment.availableTv;
    }

    static LinearLayout getAgeRatingsLayout(BottomRenderingDialogFragment fragment) {
        return fragment.ageRatingsLayout;
    }

    static TextView getAgeRatingsTv(BottomRenderingDialogFragment fragment) {
        return fragment.ageRatingsTv;
    }

    /**
     * The following For methods forward to the private helpers above so that classes outside this
     * file can build controls and trigger actions on a given fragment.
     */
    static AppCompatButton createActionButtonFor(BottomRenderingDialogFragment fragment, String text, String targetPath, int id, LinearLayout.LayoutParams layoutParams, int backgroundResId, ContextThemeWrapper themeContext) {
        return fragment.createActionButton(text, targetPath, id, layoutParams, backgroundResId, themeContext);
    }

    static RelativeLayout createResumeButtonLayoutFor(BottomRenderingDialogFragment fragment, String text, String targetPath, String resumePointInLeft, int id, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper themeContext) {
        return fragment.createResumeButtonLayout(text, targetPath, resumePointInLeft, id, layoutParams, themeContext);
    }

    static RadioButton createRadioButtonFor(BottomRenderingDialogFragment fragment, RecordModel model, LinearLayout.LayoutParams layoutParams, int backgroundResId, ContextThemeWrapper themeContext, Context mContext, Resources resources) {
        return fragment.createRadioButton(model, layoutParams, backgroundResId, themeContext, mContext, resources);
    }

    static AppCompatTextView createTextViewFor(BottomRenderingDialogFragment fragment, String message, int id, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper themeContext, boolean isBold) {
        return fragment.createTextView(message, id, layoutParams, themeContext, isBold);
    }

    static void highlightSelectedButtonFor(BottomRenderingDialogFragment fragment, LinearLayout buttonsLayout, AppCompatButton button) {
        fragment.highlightSelectedButton(buttonsLayout, button);
    }

    static void loadFormDataWithButtonFor(BottomRenderingDialogFragment fragment, AppCompatButton btn, LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, LinearLayout bottomLayout,
                                          LinearLayout upgradeLayout, LinearLayout radioGroupLayout, TextView messageTv, TextView descriptionTv, TextView bottomMarkerTv, TextView castTv, TextView castTitleTv,
                                          ImageView closeBtn, ImageView cutoutIcon, ProgressBar markerView, Resources resources, MediaCatalogManager mediaCatalogManager,
                                          String navigation_fragment, LinearLayout.LayoutParams layoutParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams layoutParamsRadius,
                                          LinearLayout.LayoutParams layoutParamsThreeAction, int bgResId, int bgRadioResId, AppCompatTextView errorTitle, String targetPath1, String params2) {
        fragment.loadFormDataWithButton(btn, buttonsLayout, buttonsSubLayout, bottomLayout, upgradeLayout, radioGroupLayout, messageTv, descriptionTv, bottomMarkerTv, castTv, castTitleTv,
                closeBtn, cutoutIcon, markerView, resources, mediaCatalogManager, navigation_fragment, layoutParams, themeContext, layoutParamsRadius,
                layoutParamsThreeAction, bgResId, bgRadioResId, errorTitle, targetPath1, params2);
    }

    static void bindTemplateContentFor(BottomRenderingDialogFragment fragment, TextView messageTv, TextView descriptionTv, TextView availableSoonTv, ImageView cutoutIcon,
                                       ImageView partnerIcon, LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, LinearLayout upgradeLayout,
                                       LinearLayout radioGroupLayout, LinearLayout bottomLayout, ProgressBar markerView, TextView subTitleTv, TextView subTitle1Tv, TextView subTitle2Tv, AppCompatTextView errorTitle,
                                       LinearLayout llWatchList, LinearLayout llShare, ImageView ivFav,
                                       ImageView ivShare, TextView tvFavBottomSheet, TextView tvShareBottomSheet, View watchListShareDivider) {
        fragment.bindTemplateContent(messageTv, descriptionTv, availableSoonTv, cutoutIcon, partnerIcon, buttonsLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomLayout,
                markerView, subTitleTv, subTitle1Tv, subTitle2Tv, errorTitle, llWatchList, llShare, ivFav, ivShare, tvFavBottomSheet, tvShareBottomSheet, watchListShareDivider);
    }

    /**
     * The name differs from the target: it collapses the secondary panels and resets the primary
     * button selection.
     */
    static void hideEmptyLayoutsFor(BottomRenderingDialogFragment fragment) {
        fragment.hideOptionalLayouts();
    }

    /**
     * Despite its name, it returns whether the upgrade, radio group or bottom panel is visible,
     * not whether any buttons exist.
     */
    static boolean hasVisibleButtonsFor(BottomRenderingDialogFragment fragment) {
        return fragment.isSubLayoutVisible();
    }

    static void setProgressVisibleFor(BottomRenderingDialogFragment fragment, boolean visible, ProgressBar progressBar) {
        fragment.setProgressVisible(visible, progressBar);
    }

    /**
     * Taps pass through handleAction's panel, network and dismiss rules before reaching the
     * listener.
     */
    static void handleButtonClickFor(BottomRenderingDialogFragment fragment, AppCompatButton button, Object data, ButtonType buttonType, boolean dismissAfter) {
        fragment.handleAction(button, data, buttonType, dismissAfter);
    }

    static void handleFavouriteActionFor(BottomRenderingDialogFragment fragment, RecordModel model) {
        fragment.trackFavouriteAction(model);
    }

    /**
     * Forwards every view so updateFavourite can update the heart and label in whichever layout
     * the callback bound.
     */
    static void toggleFavouriteFor(BottomRenderingDialogFragment fragment, TextView messageTv, TextView descriptionTv, TextView availableSoonTv, ImageView cutoutIcon,
                                   ImageView partnerIcon, LinearLayout buttonsLayout, LinearLayout buttonsSubLayout, LinearLayout upgradeLayout,
                                   LinearLayout radioGroupLayout, LinearLayout bottomLayout, ProgressBar markerView, TextView subTitleTv, TextView subTitle1Tv, TextView subTitle2Tv, AppCompatTextView errorTitle,
                                   LinearLayout llWatchList, LinearLayout llShare, ImageView ivFav,
                                   ImageView ivShare, TextView tvFavBottomSheet, TextView tvShareBottomSheet, View watchListShareDivider,
                                   boolean fromTemplate, String contentPath) {
        fragment.updateFavourite(messageTv, descriptionTv, availableSoonTv, cutoutIcon, partnerIcon, buttonsLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomLayout,
                markerView, subTitleTv, subTitle1Tv, subTitle2Tv, errorTitle, llWatchList, llShare, ivFav, ivShare, tvFavBottomSheet, tvShareBottomSheet, watchListShareDivider,
                fromTemplate, contentPath);
    }

    static void shareImageWithTextFor(BottomRenderingDialogFragment fragment, Context context, String imageUrl, String shareTitle, String shareMessage) {
        fragment.shareImageWithText(context, imageUrl, shareTitle, shareMessage);
    }

    /**
     * Returns the string stored under target_ plus the key, or null.
     */
    static String resolveTargetPathFor(BottomRenderingDialogFragment fragment, BottomTemplateInfo bottomTemplateInfo, String key) {
        return fragment.getTargetValue(bottomTemplateInfo, key);
    }

    /**
     * Returns the resolved value, or the bare key or original text when nothing matched.
     */
    static String resolveTemplateKeyFor(BottomRenderingDialogFragment fragment, BottomTemplateInfo bottomTemplateInfo, String placeholder) {
        return fragment.resolveTemplateValue(bottomTemplateInfo, placeholder);
    }

    /**
     * The same non-null preconditions as getDeeplinkTarget apply, since the call is passed through
     * unchanged.
     */
    static String resolveDeeplinkTargetFor(BottomRenderingDialogFragment fragment, BottomTemplateInfo bottomTemplateInfo, String key) {
        return fragment.getDeeplinkTarget(bottomTemplateInfo, key);
    }
}
