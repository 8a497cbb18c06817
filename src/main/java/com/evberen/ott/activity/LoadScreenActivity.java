/*
 * Hosts the onboarding, sign-in, profile, OTP and payment screens as fragments in
 * R.id.layout_frame, under a custom toolbar. onCreate sets up the edge-to-edge toolbar and the
 * click listeners, then reads the launch intent's extras (listType, navFrom, screenType,
 * fromIntro, fromUsp) to pick the first screen through NavigationUtils. Results from child
 * activities, Razorpay callbacks and back presses are routed by looking up the fragment currently
 * in layout_frame and calling into it, or by finishing with a result code for the caller. The
 * clickable flag, restored by a shared Runnable posted on handler, debounces toolbar clicks, and
 * the static finishAfterPurchase flag is consumed by the back handling.
 */
package com.evberen.ott.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

import app.callbacks.TitleHost;
import app.settings.AccountMenuFragment;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.WebViewActivity;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.OTPType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.CreateProfileFragment;
import com.evberen.ott.fragments.PaymentDetailsFragment;
import com.evberen.ott.fragments.PaymentPackagesFragment;
import com.evberen.ott.fragments.PaymentSuccessFragment;
import com.evberen.ott.fragments.UserProfilesFragment;
import com.evberen.ott.fragments.onboarding.ForgotPasswordFragment;
import com.evberen.ott.fragments.onboarding.LanguageFilterFragment;
import com.evberen.ott.fragments.onboarding.LanguageFragment;
import com.evberen.ott.fragments.onboarding.OtpVerificationFragment2;
import com.evberen.ott.fragments.onboarding.ResetPasswordFragment;
import com.evberen.ott.fragments.onboarding.SignInFragment;
import com.evberen.ott.fragments.onboarding.SignupFragment;
import com.evberen.ott.fragments.onboarding.SignupFragmentStep2;
import com.evberen.ott.fragments.onboarding.SuccessResetPasswordFragment;
import com.evberen.ott.fragments.onboarding.UserProfileFragment;
import com.evberen.ott.fragments.payment.CouponCodeFragment;
import com.evberen.ott.fragments.payment.NewOrderSummaryFragment;
import com.evberen.ott.fragments.payment.NewPackageFragment;
import com.evberen.ott.fragments.payment.OrderSummaryFragment;
import com.evberen.ott.fragments.payment.PackageFragment;
import com.evberen.ott.fragments.payment.PayPalPaymentFragment;
import com.evberen.ott.fragments.payment.PaymentGatewayFragment;
import com.evberen.ott.fragments.payment.PaymentGatewayFragment2;
import com.evberen.ott.shorts.ShortsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PaymentResultWithDataListener so that Razorpay checkout reports its outcome to this
 * activity, which forwards it to the current fragment. Implements TitleHost so that a title set
 * through it lands in the custom toolbar TextView.
 */
public class LoadScreenActivity extends BannerAdActivity implements TitleHost, PaymentResultWithDataListener {
    AppBarLayout appBarLayout;
    /**
     * Read from the boolean "listType" extra in onCreate, and false when that extra is absent.
     * When true, onCreate opens a list screen instead of a screenType fragment.
     */
    private boolean isListType;

      public Toolbar toolbar;
    public ImageView toolbarAppLogo;
    public ImageView toolbarBack;
    public TextView toolbarTitle;
    public TextView selectAllView;
    public TextView helpView;
    public TextView skipView;
    public RelativeLayout clientLogoLayout;
    private ImageView freshChatIcon;
    /**
     * Starts empty and is replaced in onCreate by the navFrom extra. onBackPressed compares it
     * case-insensitively against navFromDetails, navFromPayment, navFromPlayer and fromIntro to
     * decide whether to finish with a result code or pop the back stack.
     */
    public String screenAction = "";
    /**
     * Set from the navFromWebPlans extra in onCreate when that extra is present; otherwise it
     * stays false.
     */
    public boolean dismissOnLoad = false;
    public List pendingItems = new ArrayList<>();
    public List selectedItems = new ArrayList<>();

    public boolean awaitingResult = false;

    public boolean awaitingPayment = false;

    public boolean awaitingOtp = false;
    /**
     * Debounce flag. A click handler proceeds only while this is true, clears it and posts
     * clickReenableRunnable, so repeated taps inside the delay are ignored. setClicked and
     * isClicked expose it, and true means a click is accepted.
     */
    public boolean clickable = true;

    private boolean busy = false;
    /**
     * Static, so it is shared by every instance and outlives this one. onBackPressed reads it on
     * the account and package screens: when true, it resets it to false and finishes with
     * RESULT_OK; otherwise it finishes with RESULT_CANCELED.
     */
    public static boolean finishAfterPurchase;
    /**
     * Set by the sign-in, sign-up and login screens when their flow completes.
     */
    public static boolean loginCompleted, signupCompleted, isRefreshDetailsPage;
    /**
     * Double-press guard for leaving the profile screens. The first back press sets it and shows a
     * toast, and a delayed Runnable clears it after 3000 ms. A second press while it is set leaves
     * the activity.
     */
    private boolean exitOnBackPending = false;
    private boolean createProfileFlow = false;
    /**
     * Base toolbar height in pixels, captured once by adjustToolbarEdgeToEdge.
     * applyToolbarTopInset always adds the inset to this base rather than to the current height,
     * so repeated inset passes do not grow the toolbar. For example, a base of 168 px with a 63 px
     * status bar gives 231 px on every pass, not 294 px on the second.
     */
    private int toolbarHeight=0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * posted Runnables run on that thread and can touch the clickable flag without locking.
     */
    public Handler handler = new Handler();

    /**
     * One shared instance, so each debounced listener re-enables clicks through the same flag. The
     * delays are 2000 ms for the chat icon and 1000 ms for help and skip.
     */
    public Runnable clickReenableRunnable = new Runnable() {
        @Override
        public void run() {
            clickable = true;
        }
    };

    /**
     * Sets the bottom margin to the captured base plus the bottom inset of the system and
     * navigation bars. For example, a base of 16 px and a 48 px navigation bar gives 64 px, and
     * the next pass still gives 64 px because the base never changes. Returning CONSUMED stops the
     * insets from reaching this view's children.
     */
    private static WindowInsetsCompat applyBottomInsetMargin(int baseMargin, View v, WindowInsetsCompat insets) {
        int bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.navigationBars()).bottom;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.bottomMargin = baseMargin + bottomInset;
        v.setLayoutParams(lp);
        return WindowInsetsCompat.CONSUMED;
    }

    /** Adds the bottom window inset to the view's original bottom margin. */
    public void adjustBottomMarginEdgeToEdge(View view) {
        if (view == null) return;
        // The base margin is read once, when the listener is registered and before any inset is
        // added. The cast needs the view's layout params to be MarginLayoutParams; other layout
        // params throw ClassCastException here.
        int baseMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyBottomInsetMargin(baseMargin, v, insets));
    }

    /**
     * Uses the top system-bar inset as the status bar height. The header grows by that height and
     * gets it as top padding, so its content sits below the status bar while its background fills
     * the area behind it. Unlike the bottom-margin helper, it returns the insets unconsumed, so
     * other views still receive them.
     */
    private WindowInsetsCompat applyToolbarTopInset(View v, WindowInsetsCompat insets) {
        int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = toolbarHeight + statusBarHeight;
        v.setLayoutParams(lp);
        v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    /** Grows the header and pads it by the top window inset. */
    public void adjustToolbarEdgeToEdge(View view) {
        if (view == null) return;
        // The base is taken from the layout params before any inset is applied. MATCH_PARENT (-1)
        // and WRAP_CONTENT (-2) are both at or below zero and fall back to the standard action bar
        // height, so the sum in applyToolbarTopInset is always a real pixel height.
        toolbarHeight = view.getLayoutParams().height;
        if (toolbarHeight <= 0) {
            toolbarHeight = getResources().getDimensionPixelSize(
                    com.razorpay.R.dimen.abc_action_bar_default_height_material);
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyToolbarTopInset(v, insets));
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry at
     * once. IllegalStateException, which FragmentManager throws once state has been saved, is
     * ignored so that the RESULT_OK and finish() below still happen.
     */
    public void popAllAndFinish() {
        try {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException ignored) {
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * In debug mode it only finishes, which uncovers whatever activity lies beneath. Otherwise it
     * starts MainActivity the way a launcher would, and NEW_TASK with CLEAR_TASK clears the
     * current task, so MainActivity becomes its only activity before this one finishes.
     */
    public void returnToMainActivity() {
        if (RemoteConfigLoader.debugMode) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    public void popSelectedPayments() {
        try {
            // Unlike popAllAndFinish, this uses the asynchronous popBackStack. It removes the
            // entry named "selectedpaymentsfragment" and every entry above it.
            getSupportFragmentManager().popBackStack("selectedpaymentsfragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Order matters here: window and orientation setup come before setContentView, the view
     * lookups come before the listeners that use those views, and setSupportActionBar comes before
     * any getSupportActionBar() call. The first fragment is chosen last, once the toolbar is ready
     * to be styled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 30 and above the window draws behind the system bars. The inset listener that
        // adjustToolbarEdgeToEdge registers below then enlarges and pads the toolbar to
        // compensate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        }

        setRequestedOrientationforTabdevice();

        setContentView(R.layout.profile_activity);

        toolbar = findViewById(R.id.toolBar);

        toolbarAppLogo = findViewById(R.id.toolbar_app_logo);
        toolbarTitle = findViewById(R.id.toolbar_title);
        helpView = findViewById(R.id.help);
        skipView = findViewById(R.id.skip);
        freshChatIcon = findViewById(R.id.fresh_chat_icon);
        toolbarBack = findViewById(R.id.toolbar_back);
        selectAllView = findViewById(R.id.toolbar_selectall);
        // Must run after the toolbar is looked up and before the first layout pass, so the base
        // height comes from the XML layout params and not from a height the inset listener has
        // already changed.
        adjustToolbarEdgeToEdge(toolbar);

        // When the app is not limited to portrait, the toolbar logo is resized to a square of
        // cirp_max_width with margin_5 padding above and below.
        if (!OTTApplication.isPortraitOnly) {
            if (null != toolbarAppLogo) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarAppLogo.getLayoutParams();
                layoutParams.width = (int) getResources().getDimension(R.dimen.cirp_max_width); // Set desired width
                layoutParams.height = (int) getResources().getDimension(R.dimen.cirp_max_width); // Set desired height
                int paddingPx = (int) getResources().getDimension(R.dimen.margin_5);
                toolbarAppLogo.setPadding(0, paddingPx, 0, paddingPx); // Set padding

                toolbarAppLogo.setLayoutParams(layoutParams);
            }
        }


        // The chat icon starts hidden. Its click listener only runs the 2000 ms debounce and opens
        // nothing.
        freshChatIcon.setVisibility(View.GONE);
        freshChatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable) {
                    clickable = false;
                    handler.postDelayed(clickReenableRunnable, 2000);
                }
            }
        });

        clientLogoLayout = findViewById(R.id.client_logo_layout);

        // setSupportActionBar must run before the getSupportActionBar() calls below, which would
        // otherwise return null and throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarBack.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        appBarLayout = findViewById(R.id.appBarLayoutContainer);
        // Reset before the intent is read, so screenAction stays empty when no navFrom extra is
        // given.
        screenAction = "";

        // When the accessor yields no SDK instance, a new one is created for
        // AppConstants.deviceType. onResume repeats this check.
        if (null == SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext())) {
            OttSDK.getNewInstance(this, AppConstants.deviceType);
        }

        // The custom back arrow goes through onBackPressed, so the in-progress guards there also
        // apply to toolbar taps.
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Debounced for 1000 ms, then opens the help page in a web view.
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    clickable = false;
                    handler.postDelayed(clickReenableRunnable, 1000);
                    NavigationUtils.openWebView(LoadScreenActivity.this, AppUtils.navHelp, null);
                }
            }
        });

        // Logs the registration-skip analytics event with empty parameters, then leaves for
        // MainActivity through returnToMainActivity.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    clickable = false;
                    handler.postDelayed(clickReenableRunnable, 1000);
                    AnalyticsTracker.getInstance().logEventToProviders(AnalyticsTracker.registrationSkipEvent, AnalyticsHelper.getInstance().buildParams(null));

                    returnToMainActivity();
                }
            }
        });

        // Only this block checks the extras for null. The routing below calls getExtras()
        // directly, so it needs an intent that carries extras, including screenType.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isListType = getIntent().getExtras().getBoolean("listType");
            if (getIntent().hasExtra(AppUtils.navFromWebPlans)) {
                dismissOnLoad = getIntent().getBooleanExtra(AppUtils.navFromWebPlans, false);
            }
        }

        // List mode gives the action bar the SDK primary color, shows the text title instead of
        // the client logo, and hands the listType extra and the whole extras bundle to
        // NavigationUtils.
        if (isListType) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.evberen.ottsdk.R.color.colorPrimary)));
            toolbarTitle.setVisibility(View.VISIBLE);
            clientLogoLayout.setVisibility(View.GONE);
            screenAction = getIntent().getExtras().getString(AppUtils.navFrom);
            NavigationUtils.openListWithBundle(this, (ListType) getIntent().getExtras().get(AppUtils.listType), getIntent().getExtras());
        } else {
            if (getIntent().hasExtra(AppUtils.navFrom)) {
                screenAction = getIntent().getExtras().getString(AppUtils.navFrom);
                // Only for navFrom equal to navFromPlayer, navFromPayment or navFromDetails
                // (ignoring case) is OTP_VERIFY treated specially. Any other navFrom goes straight
                // to replaceScreenFragment with the screenType extra.
                if (getIntent().getExtras().getString(AppUtils.navFrom).equalsIgnoreCase(AppUtils.navFromPlayer)
                        || screenAction.equalsIgnoreCase(AppUtils.navFromPayment)
                        || getIntent().getExtras().getString(AppUtils.navFrom).equalsIgnoreCase(AppUtils.navFromDetails)) {
                    if ((ScreenType) getIntent().getExtras().getSerializable(AppUtils.screenType) == ScreenType.OTP_VERIFY) {

                        // the configured otp verification order decides which identifier is verified
                        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext());
                        // Each level of the feature chain is checked for null, so a missing
                        // preference manager, feature set, OTP feature or field set leaves the
                        // order null and falls through to mobile verification below.
                        SystemFeatures features = (preferenceManager != null ? preferenceManager.getSystemFeaturesData() : null);
                        Features f = (features != null ? features.getSystemFeatures() : null);
                        FeaturesInfo otpAuthentication = (f != null ? f.getOtpAuthentication() : null);
                        Fields fields = (otpAuthentication != null ? otpAuthentication.getFields() : null);
                        // email > mobile or mobile > email
                        String otpVerificationOrder = (fields != null ? fields.getOtpVerificationOrder() : null);
                        // Worked cases: "email" verifies the logged user's email with
                        // VERIFY_EMAIL; "mobile", any other non-blank value (including "Email",
                        // since equals() is case-sensitive), or a null or blank order verifies the
                        // phone number with VERIFY_MOBILE. Every branch passes navFromPlayer as
                        // the source, and an empty string when no otpReference extra was sent.
                        if (otpVerificationOrder != null && !otpVerificationOrder.trim().isEmpty()) {
                            if (otpVerificationOrder.equals("email")) {
                                // email
                                NavigationUtils.showUpdateMobileFragment(LoadScreenActivity.this,
                                        preferenceManager.getLoggedUser().getEmail(), OTPType.VERIFY_EMAIL,
                                        AppUtils.navFromPlayer,
                                        (getIntent().getExtras().getString(AppUtils.otpReference) != null) ? getIntent().getExtras().getString(AppUtils.otpReference) : "",
                                        getIntent().getExtras());
                            } else if (otpVerificationOrder.equals("mobile")) {
                                // mobile
                                NavigationUtils.showUpdateMobileFragment(LoadScreenActivity.this,
                                        preferenceManager.getLoggedUser().getPhoneNumber(), OTPType.VERIFY_MOBILE,
                                        AppUtils.navFromPlayer,
                                        (getIntent().getExtras().getString(AppUtils.otpReference) != null) ? getIntent().getExtras().getString(AppUtils.otpReference) : "",
                                        getIntent().getExtras());
                            } else {
                                // default -> mobile
                                NavigationUtils.showUpdateMobileFragment(LoadScreenActivity.this,
                                        preferenceManager.getLoggedUser().getPhoneNumber(), OTPType.VERIFY_MOBILE,
                                        AppUtils.navFromPlayer,
                                        (getIntent().getExtras().getString(AppUtils.otpReference) != null) ? getIntent().getExtras().getString(AppUtils.otpReference) : "",
                                        getIntent().getExtras());
                            }
                        } else {
                            // default -> mobile
                            NavigationUtils.showUpdateMobileFragment(LoadScreenActivity.this,
                                    preferenceManager.getLoggedUser().getPhoneNumber(), OTPType.VERIFY_MOBILE,
                                    AppUtils.navFromPlayer,
                                    (getIntent().getExtras().getString(AppUtils.otpReference) != null) ? getIntent().getExtras().getString(AppUtils.otpReference) : "",
                                    getIntent().getExtras());
                        }
                    } else {
                        // A screenType other than OTP_VERIFY from these sources opens that screen
                        // with the full extras bundle.
                        NavigationUtils.replaceScreenFragment(this, getIntent().getExtras(), (ScreenType) getIntent().getExtras().get(AppUtils.screenType));
                    }
                } else {
                    NavigationUtils.replaceScreenFragment(this, getIntent().getExtras(), (ScreenType) getIntent().getExtras().get(AppUtils.screenType));
                }
            } else {
                // Only the presence of fromIntro or fromUsp is checked, not their values. Such
                // launches use showScreenFragment rather than replaceScreenFragment.
                if (getIntent().hasExtra(AppUtils.fromIntro) || getIntent().hasExtra(AppUtils.fromUsp)) {
                    NavigationUtils.showScreenFragment(this, (ScreenType) getIntent().getExtras().get(AppUtils.screenType), getIntent().getExtras());

                } else {
                    // The PAYMENTS screen gets the same colored action bar and text title as list
                    // mode before its fragment is placed.
                    if ((ScreenType) getIntent().getExtras().getSerializable(AppUtils.screenType) == ScreenType.PAYMENTS) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.evberen.ottsdk.R.color.colorPrimary)));
                        toolbarTitle.setVisibility(View.VISIBLE);
                        clientLogoLayout.setVisibility(View.GONE);

                    }

                    NavigationUtils.replaceScreenFragment(this, getIntent().getExtras(), (ScreenType) getIntent().getExtras().get(AppUtils.screenType));
                }
            }
        }
        // The navigation icon enabled by setDisplayHomeAsUpEnabled also goes through
        // onBackPressed, just like the custom back arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void setTitle(String title) {
        // Routes the TitleHost call into the custom toolbar title.
        setToolbarTitle(title);
    }

    public void setToolbarTitle(String toolbarTitleText) {
        // Hides the client logo and writes the custom TextView. Because
        // setDisplayShowTitleEnabled(true) was set in onCreate, the action bar's own title is
        // blanked so that only one title shows.
        clientLogoLayout.setVisibility(View.GONE);
        toolbarTitle.setText(toolbarTitleText);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    public void setToolbarColor() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs each key event, then leaves its handling to the default implementation.
        Logger2.log("onTouch", "onTouch");
        return super.onKeyDown(keyCode, event);
    }

    public void noOpHook() {}

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the caller needs no focused view. HIDE_NOT_ALWAYS
        // leaves the keyboard up when the user opened it explicitly.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the given view's window token and passes no flags, unlike the overload above.
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    public void setClicked(boolean clicked) {
        clickable = clicked;
    }

    public boolean isClicked() {
        // Returns the debounce flag, not a record of a click: true means a click would currently
        // be accepted.
        return clickable;
    }

    /**
     * Opens the flexi plans order summary in the web view with the same "ut" token as
     * MainActivity's launch of it. The web view is opened for a result: it answers 36 when it
     * closes, and onActivityResult then opens profile creation when the caller stored
     * isProfileNameRequired (isUserNotExists), else the profile list.
     */
    public void launchWebviewFlexiPlansOrderSummaryPage(String mUrl, String planId, boolean isUserNotExists) {
        // A null URL from MainActivity's builder shows a toast and returns before any activity is
        // started.
        String encodedFinalURL = MainActivity.flexiPlansOrderSummaryUrl(this, mUrl, planId);
        if (encodedFinalURL == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("load_fragment", AppUtils.navAnonymousUser);
        intent.putExtra(Constants.WEB_URL, encodedFinalURL);
        // Request code 36. The resultCode == 36 branch of onActivityResult handles what comes
        // back.
        startActivityForResult(intent, 36);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // SignupFragmentStep2 and SignInFragment get every result first, whatever the codes, and
        // the code-based routing below still runs afterwards. The branch order matters: RESULT_OK
        // is split by request code; then result codes 12 or 14, 36 and 99 are checked before
        // request codes. For example, result 12 for request 20 reloads packages and never reaches
        // popAllAndFinish.
        super.onActivityResult(requestCode, resultCode, intent);

        // The current fragment is looked up once, before any navigation, and every branch acts on
        // this fragment.
        Fragment actualFragment = getSupportFragmentManager().findFragmentById(R.id.layout_frame);

        if (actualFragment instanceof SignupFragmentStep2) {
            ((SignupFragmentStep2) actualFragment).onActivityResult(requestCode, resultCode, intent);
        }

        if (actualFragment instanceof SignInFragment) {
            ((SignInFragment) actualFragment).onActivityResult(requestCode, resultCode, intent);
        }

        // Result -2 stops after the two forwards above, so nothing else reacts to it.
        if (resultCode == -2) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Builds the profile bundle from the email or, when it is blank, from the phone
            // number. Only the phone case adds profile_id: the user's profileId, else the first
            // entry of the parental details, else -1. For example, a phone user with no profileId
            // and details [id 7] gets profile_id 7, while an email user gets no profile_id at all.
            if (requestCode == 101) {
                Bundle bundle = new Bundle();
                User loggedInUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser();
                if (!loggedInUser.getEmail().trim().isEmpty()) {
                    bundle.putString("profile_name", loggedInUser.getEmail());
                } else if (!loggedInUser.getPhoneNumber().trim().isEmpty()) {
                    bundle.putString("profile_name", loggedInUser.getPhoneNumber());

                    int profileId = -1;
                    if (null != loggedInUser.getProfileId())
                        profileId = loggedInUser.getProfileId();
                    else if (null != loggedInUser.getProfileParentalDetails() && loggedInUser.getProfileParentalDetails().size() > 0) {
                        profileId = loggedInUser.getProfileParentalDetails().get(0).getProfileId();
                    }
                    bundle.putInt("profile_id", profileId);
                }
                // createProfileFlow picks profile creation with that bundle; otherwise the user
                // goes back to MainActivity.
                if (createProfileFlow) {
                    NavigationUtils.showScreenFragment(this, ScreenType.CREATE_USER_PROFILES, bundle);
                } else {
                    returnToMainActivity();
                }
            } else if (requestCode == 20 || requestCode == 12) {
                // A successful child for request 20 or 12 closes this activity with RESULT_OK
                // after clearing the back stack.
                popAllAndFinish();
            } else if (null != intent) {
                // Any other successful result that carries an intent passes its order id to
                // order-status polling on a PaymentPackagesFragment or PaymentDetailsFragment.
                // Other fragments ignore it, and a successful result with no intent clears the
                // stack and finishes.
                Bundle bundleData = intent.getExtras();
                String orderId = bundleData.getString(AppUtils.orderIdLower);

                if (actualFragment instanceof PaymentPackagesFragment) {
                    ((PaymentPackagesFragment) actualFragment).startOrderStatusPolling(orderId);
                }

                if (actualFragment instanceof PaymentDetailsFragment) {
                    ((PaymentDetailsFragment) actualFragment).startOrderStatusPolling(orderId);
                }
            } else popAllAndFinish();
        } else if (resultCode == 12 || resultCode == 14) {
            // Result 12 or 14 makes a PackageFragment reload its packages. A
            // PaymentPackagesFragment reloads too and marks this activity's own result as 19, and
            // a NewPackageFragment restarts its payment flow instead.
            if (actualFragment instanceof PackageFragment) {
                ((PackageFragment) actualFragment).loadPackages();
            }
            if (actualFragment instanceof PaymentPackagesFragment) {
                ((PaymentPackagesFragment) actualFragment).reloadPackages();
                this.setResult(19);
            } else if (actualFragment instanceof NewPackageFragment) {
                ((NewPackageFragment) actualFragment).startPaymentFlow();
            }
        } else if (resultCode == 36) {
            // The isProfileNameRequired preference picks the target. When it is true and a user is
            // logged in, the preference is cleared so that the next result 36 opens the profile
            // list, and profile creation opens with the user's name. Otherwise the profile list
            // opens with an empty bundle.
            AppPreferences preference = AppPreferences.getInstance(this);
            boolean profileNameRequired = preference.getBoolPrefOrFalse("isProfileNameRequired");
            Bundle bundle = new Bundle();
            if (profileNameRequired) {
                User loggedInUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser();
                if (loggedInUser != null) {
                    if (!loggedInUser.getEmail().trim().isEmpty()) {
                        Logger2.debug("DEBUG", "otp master profile name " + loggedInUser.getEmail());
                        bundle.putString("profile_name", loggedInUser.getEmail());
                    } else if (!loggedInUser.getPhoneNumber().trim().isEmpty()) {
                        Logger2.debug("DEBUG", "otp master profile name " + loggedInUser.getPhoneNumber());
                        bundle.putString("profile_name", loggedInUser.getPhoneNumber());
                        if (loggedInUser.getProfileId() != null)
                            bundle.putInt("profile_id", loggedInUser.getProfileId());
                    }
                    preference.setBooleanPref("isProfileNameRequired", Boolean.FALSE);
                    NavigationUtils.showScreenFragment(this, ScreenType.CREATE_USER_PROFILES, bundle);
                } else {
                    NavigationUtils.showScreenFragment(this, ScreenType.USER_PROFILES, bundle);
                }
            } else {
                NavigationUtils.showScreenFragment(this, ScreenType.USER_PROFILES, bundle);
            }
        } else if (resultCode == 99) {
            // Result 99 reads its extras without a null check, so it needs a data intent. The
            // bundle goes to whichever payment fragment is current.
            Bundle bundleData = intent.getExtras();
            if (actualFragment instanceof PaymentPackagesFragment) {
                ((PaymentPackagesFragment) actualFragment).processPaymentResult(bundleData);
            }
            if (actualFragment instanceof PaymentGatewayFragment) {
                ((PaymentGatewayFragment) actualFragment).handlePaymentResult(bundleData);

            }
        } else if (requestCode == 12 || requestCode == 14) {
            // For request 12 or 14 with a result not handled above, the result is set to 19
            // whatever fragment is shown; only a NewPackageFragment also restarts its payment
            // flow.
            if (actualFragment instanceof NewPackageFragment) {
                ((NewPackageFragment) actualFragment).startPaymentFlow();
            }
            this.setResult(19);
        } else if (requestCode == 20) {
            // Request 20 clears the stack and finishes with RESULT_OK, even though the child did
            // not return RESULT_OK.
            popAllAndFinish();
        } else if (requestCode == 34) {
            // Request 34 with a result not handled above leaves for MainActivity.
            returnToMainActivity();
        } else if (requestCode == 101) {
            // Request 101 with a result other than RESULT_OK leads to MainActivity on both paths.
            if (actualFragment instanceof UserProfilesFragment) {
                returnToMainActivity();
                return;
            }
            returnToMainActivity();
        }
    }

    public void setRequestedOrientationforTabdevice() {
        // A portrait-only app locks portrait; otherwise the orientation is left unspecified. It is
        // called from both onCreate and onResume, so the lock is set again on each resume.
        if (!OTTApplication.isPortraitOnly)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientationforTabdevice();

        // Repeats onCreate's SDK check on each resume.
        if (null == SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext())) {
            OttSDK.getNewInstance(this, AppConstants.deviceType);
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling runs in stages: busy-fragment guards that swallow the press, the
        // double-press exit for the profile screens, fragment-specific delegation or finishing,
        // and finally popping the back stack or finishing with RESULT_CANCELED.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_frame);

        // While sign-out, payment, gateway, PayPal or order polling is still active on the current
        // fragment, the press is ignored and nothing is cancelled.
        if (fragment instanceof AccountMenuFragment && ((AccountMenuFragment) fragment).signOutInProgress) {
            return;
        }

        if (fragment instanceof PaymentDetailsFragment && ((PaymentDetailsFragment) fragment).paymentInProgress) {
            return;
        }

        if (fragment instanceof PaymentGatewayFragment2 && ((PaymentGatewayFragment2) fragment).paymentPending) {
            return;
        }

        if (fragment instanceof PayPalPaymentFragment && ((PayPalPaymentFragment) fragment).paymentPending) {
            return;
        }
        if (fragment instanceof NewOrderSummaryFragment && (!((NewOrderSummaryFragment) fragment).isPollingStopped)) {
            return;
        }

        String navFrom = "";
        // Reads extras without a null check, so the activity needs its launch extras here as well.
        // navFrom stays empty when the key is absent.
        if (getIntent().getExtras().containsKey(AppUtils.navFrom)) {
            navFrom = getIntent().getStringExtra(AppUtils.navFrom);
        }
        boolean isfromsubscribe = false;
        // The profile list, profile creation, and the language filter reached from
        // "create_profiles" use double-press exit, unless the flow is nav_from_switch_profile. On
        // a second press within 3000 ms, pending SDK requests are cancelled; a fromIntro launch
        // simply finishes, and any other launch returns RESULT_OK with
        // nav_exit_app_from_user_profiles set to true.
        if ((fragment instanceof UserProfilesFragment) || (fragment instanceof CreateProfileFragment) || (fragment instanceof LanguageFilterFragment && ((LanguageFilterFragment)fragment).sourceScreen!=null && ((LanguageFilterFragment)fragment).sourceScreen.equalsIgnoreCase("create_profiles"))) {
            if (!navFrom.equalsIgnoreCase("nav_from_switch_profile")) {
                if (exitOnBackPending) {

                    if (null != SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext())) {
                        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).cancelAllRequests();
                    }
                    if (navFrom.equalsIgnoreCase(AppUtils.fromIntro)) {
                        finish();
                    } else {
                        setResult(RESULT_OK, new Intent().putExtra("nav_exit_app_from_user_profiles", true));
                        finish();
                    }
                    return;
                } else {
                    exitOnBackPending = true;
                    Toast.makeText(this, getResources().getString(R.string.back_to_exit), Toast.LENGTH_SHORT).show();
                    // A fresh Handler on the main thread clears the flag after 3000 ms, so a
                    // second press after that counts as a first press again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitOnBackPending = false;
                        }
                    }, 3000);
                    return;
                }
            }
        }

        // Any press that passes the guards cancels every pending SDK request before navigating.
        if (null != SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext())) {
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).cancelAllRequests();
        }

        if (fragment instanceof PaymentDetailsFragment) {
            // Leaving payment details clears FLAG_NOT_TOUCHABLE, so touches work again on the
            // screen that is uncovered.
            restrictBackgroundActions(false);
        }

        // Reset-password success, shorts and OTP screens handle back themselves, and the activity
        // does nothing more.
        if (fragment instanceof SuccessResetPasswordFragment) {
            ((SuccessResetPasswordFragment) fragment).handleSignIn();
            return;
        }else if (fragment instanceof ShortsFragment) {
            ((ShortsFragment) fragment).handleBack();
            return;
        }

        if (fragment instanceof OtpVerificationFragment2) {
            ((OtpVerificationFragment2) fragment).handleBackPressed();
            return;
        }

        if (fragment instanceof LanguageFragment) {
            // Reached from the intro, the language screen refreshes user info instead of popping.
            // Otherwise it falls through to the back-stack handling below.
            if (getIntent().getBooleanExtra(AppUtils.fromIntro, false)) {
                ((LanguageFragment) fragment).refreshUserInfo();
                return;
            }
        }
        if (fragment instanceof NewOrderSummaryFragment) {
            // From details, payment or player, the order summary handles back itself; from
            // elsewhere it falls through to a normal pop.
            if (screenAction.equalsIgnoreCase(AppUtils.navFromDetails) || screenAction.equalsIgnoreCase(AppUtils.navFromPayment) || screenAction.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                ((NewOrderSummaryFragment) fragment).handleBack();
                return;
            }
        } else if (fragment instanceof SignupFragment) {
            // Sign-up from the intro shows an exit dialog. From details it only marks
            // isfromsubscribe and falls through. From the player it finishes with result 9.
            if (getIntent().getBooleanExtra(AppUtils.fromIntro, false)) {
                ((SignupFragment) fragment).showExitDialog();
                return;
            } else if (getIntent().getBooleanExtra(AppUtils.fromDetails, false)) {
                isfromsubscribe = true;
            } else if (screenAction.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                setResult(9);
                finish();
                return;
            }
        } else if (fragment instanceof SignInFragment) {
            // Sign-in from details marks isfromsubscribe and falls through; from the player it
            // finishes with RESULT_CANCELED.
            if (getIntent().getBooleanExtra(AppUtils.fromDetails, false)) {
                isfromsubscribe = true;
            } else if (screenAction.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
        } else {
            if (fragment instanceof PaymentPackagesFragment) {
                // From details the package list finishes with RESULT_OK. Otherwise RESULT_CANCELED
                // is only recorded and the press continues to the back-stack handling below.
                if (screenAction.equalsIgnoreCase(AppUtils.navFromDetails)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                } else {
                    this.setResult(Activity.RESULT_CANCELED);
                }
            } else if (fragment instanceof PaymentSuccessFragment) {
                ((PaymentSuccessFragment) fragment).handleBackAction();
                return;
            } else if (fragment instanceof OrderSummaryFragment) {
                // From details or payment the old order summary navigates back itself; otherwise
                // it falls through to a pop.
                if (screenAction.equalsIgnoreCase(AppUtils.navFromDetails) || screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                    ((OrderSummaryFragment) fragment).navigateBack();
                    return;
                }
            } else if ((fragment instanceof PaymentGatewayFragment2) || (fragment instanceof PayPalPaymentFragment)) {
                // From payment, the gateway and PayPal screens finish with result 12.
                if (screenAction.equalsIgnoreCase(AppUtils.navFromPayment)) {
                    this.setResult(12);
                    finish();
                    return;
                }
            } else if (fragment instanceof AccountMenuFragment || (fragment instanceof PackageFragment) || (fragment instanceof NewPackageFragment)) {
                // From the player these screens finish with result 9. A NewPackageFragment from
                // the intro shows an exit dialog with RESULT_OK preset. Otherwise the one-shot
                // finishAfterPurchase flag picks RESULT_OK or RESULT_CANCELED.
                if (screenAction.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                    setResult(9);
                    finish();
                    return;
                } else if (screenAction.equalsIgnoreCase(AppUtils.fromIntro) && fragment instanceof NewPackageFragment) {
                    this.setResult(Activity.RESULT_OK);
                    ((NewPackageFragment) fragment).showExitDialog();
                    return;
                } else {
                    if (finishAfterPurchase) {
                        finishAfterPurchase = false;
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
            } else if (fragment instanceof UserProfileFragment) {
                // Reached from the intro, the user profile screen presets RESULT_OK and shows its
                // exit dialog.
                if (screenAction.equalsIgnoreCase(AppUtils.fromIntro)) {
                    this.setResult(Activity.RESULT_OK);
                    ((UserProfileFragment) fragment).showExitDialog();
                    return;
                }
            }
        }

        Logger2.log("on back pressed", "on back pressed : " + getSupportFragmentManager().getBackStackEntryCount());

        // With more than one entry, the top entry is popped synchronously so the revealed fragment
        // can be inspected right away. With one entry or none, nothing is popped and the activity
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();

            // The fragment in layout_frame is read again after popBackStackImmediate(), so the branches below act on
            // whatever is now shown, not on the fragment that handled the press.
            Fragment backFragment = getSupportFragmentManager().findFragmentById(R.id.layout_frame);
            // When reset password was reached from OTP, the OTP screen and then
            // ForgotPasswordFragment are skipped as well. Each extra step only happens while getBackStackEntryCount()
            // is above 1. The flag is cleared so this happens once per reset.
            if (fragment instanceof ResetPasswordFragment && (backFragment instanceof OtpVerificationFragment2)&&OTTApplication.resetPasswordFromOtp) {
                // The flag is cleared before the extra pops, so a later back from reset password
                // takes only the normal single pop.
                OTTApplication.resetPasswordFromOtp = false;
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
                Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                if ((fragment2 instanceof ForgotPasswordFragment) && getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            } else if (backFragment instanceof OtpVerificationFragment2) {
                // An OTP screen revealed by the pop is skipped too: it is popped again, or the
                // activity finishes when it is the last entry.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStackImmediate();
                } else {
                    this.finish();
                }
            } else if (backFragment instanceof PackageFragment) {
                // Package, coupon and order-summary screens revealed by the pop get touches
                // re-enabled, since the window may still carry FLAG_NOT_TOUCHABLE.
                restrictBackgroundActions(false);

            } else if (backFragment instanceof CouponCodeFragment) {
                restrictBackgroundActions(false);
            } else if (backFragment instanceof PackageFragment || backFragment instanceof NewPackageFragment || (backFragment instanceof NewOrderSummaryFragment)) {
                restrictBackgroundActions(false);
            } else {
                // Any other revealed fragment has onResume() called on it directly, which runs its
                // resume logic again.
                backFragment.onResume();
            }
        } else {
            if ((fragment instanceof SignupFragment || fragment instanceof SignInFragment) && isfromsubscribe) {
                getSupportFragmentManager().getBackStackEntryCount();
            }
            // When the getBackStackEntryCount() check fails, the activity always finishes with RESULT_CANCELED.
            this.setResult(Activity.RESULT_CANCELED);
            this.finish();
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // Razorpay errors go to the current fragment with the error code and description;
        // PaymentData is not passed on, and other fragments drop the error.
        Fragment actualFragment = getSupportFragmentManager().findFragmentById(R.id.layout_frame);
        if (actualFragment instanceof PackageFragment) {
            ((PackageFragment) actualFragment).onPaymentFailed(i, s);
        } else if (actualFragment instanceof NewPackageFragment) {
            ((NewPackageFragment) actualFragment).onPaymentFailed(i, s);
        }else if(actualFragment instanceof NewOrderSummaryFragment){
            ((NewOrderSummaryFragment) actualFragment).onPaymentError(i,s);
        }

    }

    @Override
    public void onPaymentSuccess(String orderId, PaymentData paymentData) {
        // On success the order id and the Razorpay signature from PaymentData go to the current
        // package or order-summary fragment. A PackageFragment starts order polling with them.
        Fragment actualFragment = getSupportFragmentManager().findFragmentById(R.id.layout_frame);
        if (actualFragment instanceof PackageFragment) {
            ((PackageFragment) actualFragment).startOrderPolling(orderId, paymentData.getSignature());
        } else if (actualFragment instanceof NewPackageFragment) {
            ((NewPackageFragment) actualFragment).onPaymentSuccess(orderId, paymentData.getSignature());
        }else if(actualFragment instanceof NewOrderSummaryFragment){
            ((NewOrderSummaryFragment) actualFragment).onPaymentSuccess(orderId, paymentData.getSignature());
        }
    }

    public void restrictBackgroundActions(boolean restrict) {
        if (restrict) {
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touch input while keys, including
            // back, still arrive; clearing it restores touches. onBackPressed calls this with
            // false when leaving payment details and when revealing package-related screens.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void signoutSocialLogins() {
        // Facebook and Google sign-out each sit in their own try block with exceptions ignored, so
        // a failure in the first does not stop the second.
        try {
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
        }
        try {
            if (OTTApplication.getInstance().getGoogleApiClient() != null) {
                if (OTTApplication.getInstance().getGoogleApiClient().isConnected()) {
                    GoogleSignInApi signInApi = Auth.GoogleSignInApi;

                    // silentSignIn returns a pending result; isDone() below tells whether it is
                    // available now or must be waited for through a callback.
                    OptionalPendingResult<GoogleSignInResult> opr = signInApi.silentSignIn(OTTApplication.getInstance().getGoogleApiClient());
                    // Google sign-out runs once the silent sign-in result is available. The
                    // client is then disconnected and cleared from the application.
                    if (opr.isDone()) {
                        GoogleSignInResult result = opr.get();
                        // Both paths sign out, then disconnect the client and set the
                        // application's client to null, so a later call finds no client and does
                        // nothing.
                        Auth.GoogleSignInApi.signOut(OTTApplication.getInstance().getGoogleApiClient()).setResultCallback(
                                new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status status) {
                                        OTTApplication.getInstance().getGoogleApiClient().disconnect();
                                        OTTApplication.getInstance().setGoogleApiClient(null);
                                    }
                                });
                    } else {
                        // The result is not ready yet, so sign-out waits for it through a
                        // callback.
                        opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                            @Override
                            public void onResult(GoogleSignInResult googleSignInResult) {
                                Auth.GoogleSignInApi.signOut(OTTApplication.getInstance().getGoogleApiClient()).setResultCallback(
                                        new ResultCallback<Status>() {
                                            @Override
                                            public void onResult(Status status) {
                                                OTTApplication.getInstance().getGoogleApiClient().disconnect();
                                                OTTApplication.getInstance().setGoogleApiClient(null);
                                            }
                                        });
                            }
                        });
                    }

                } else {

                    // The client is not connected, so a one-shot callback is registered before
                    // connect() is called. Registering first means onConnected cannot be missed,
                    // and the callback unregisters itself so it fires only once.
                    OTTApplication.getInstance().getGoogleApiClient().registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            OTTApplication.getInstance().getGoogleApiClient().unregisterConnectionCallbacks(this);
                            // Now connected, so the sign-out above runs, whether or not the
                            // silent sign-in result is still pending.
                            signoutSocialLogins();
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                        }
                    });
                    // Starts the connection; the callback above then calls this method again, and
                    // that call takes the connected branch.
                    OTTApplication.getInstance().getGoogleApiClient().connect();
                }
            }
        } catch (Exception e) {
        }
    }
}
