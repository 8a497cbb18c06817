/*
 * Turns one shared set of views into several mutually exclusive status screens: error, retry,
 * success, plan or upgrade, empty favourites, no internet, and sign-in or sign-up prompts. The
 * host calls bindViews with the inflated root first. Each show method then toggles visibility and
 * text on those cached views and installs fresh click listeners, so the most recent show call
 * decides what each button does. Retry clicks hide the error layout, show the progress bar and
 * hand control to the caller's RetryListener. Other buttons open LoadScreenActivity or
 * NavigationUtils screens. checkActivePackages asks the payment manager for active packages and
 * picks the upgrade or retry screen from the asynchronous result.
 */
package com.evberen.ott.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.callbacks.DialogCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.RetryListener;

import analytics2.AnalyticsTracker2;

import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.user.Configs;

import java.util.HashMap;
import java.util.List;

public class ErrorPageFragment extends Fragment {


    /**
     * Outer error container. Its visibility follows each show method's isBackVisible argument, and
     * it is hidden through setErrorLayoutVisible(false) just before a retry starts.
     */
    private RelativeLayout errorLayout;
    private RelativeLayout forgotPinLayout;
    private LinearLayout contentNotFoundLayout;
    private TextView errorTitle;
    private TextView errorSubtitle;
    private TextView errorRetry;
    private TextView contentNotFoundErrorTitle;
    private TextView contentNotFoundErrorSubtitle;
    private ImageView image;
    private ImageView networkErrorImage;
    private LinearLayout networkErrorLayout;
    private TextView networkErrorTitle;
    private TextView networkErrorSubtitle;
    private LinearLayout retryLayout;
    private TextView goToMyDownloads;
    private LinearLayout signinSignupLayout;
    private LinearLayout footerActionLayout;
    private TextView footerActionSignupButton;
    private AppCompatButton signinButton, signupButton;
    /**
     * Public so the host can drive the loader directly. setProgressVisible only shows it while
     * AppConfig.progressEnabled is true.
     */
    public ProgressBar progressBar;
/**
 * Action code saved by showPlanState and read later inside that method's click listener. A click
 * therefore acts on the code from the latest showPlanState call, not from the moment the listener
 * was set.
 */
private int actionType = 0;

    /**
     * method to open the payments plan screen
     */
    private void openPackagesScreen() {
        // trackEvent and startActivityForResult exist only on MainActivity, so any other host, or
        // a detached fragment, makes this a no-op.
        if (getActivity() == null || !(getActivity() instanceof MainActivity))
            return;
        // Request code 18 lets MainActivity tell the packages result apart from sign-in (15) and
        // sign-up (16) in onActivityResult.
        Intent intent = new Intent((MainActivity) getActivity(), LoadScreenActivity.class);
        intent.putExtra(AppUtils.screenType, ScreenType.PACKAGES_MAIN);
        intent.putExtra(AppUtils.navFrom, "button");
        ((MainActivity) getActivity()).trackEvent(AnalyticsTracker2.bannerPayEvent);
        ((MainActivity) getActivity()).startActivityForResult(intent, 18);
    }

    /**
     * method to open signin screen
     */
    private void openSignInScreen() {
        // Opens sign-in only when no user is stored in preferences and the host is MainActivity. A
        // logged-in user's click does nothing.
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null
                && getActivity() != null && getActivity() instanceof MainActivity) {
            // navFromPath carries the same analytics event that is tracked just below, so the
            // sign-in screen can attribute its own events to this banner. The result comes back
            // under request code 15.
            Intent intent = new Intent((MainActivity) getActivity(), LoadScreenActivity.class);
            intent.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
            intent.putExtra(AppUtils.navFrom, "my_library");
            intent.putExtra(AppUtils.navFromPath, AnalyticsTracker2.bannerSigninEvent);
            ((MainActivity) getActivity()).trackEvent(AnalyticsTracker2.bannerSigninEvent);
            ((MainActivity) getActivity()).startActivityForResult(intent, 15);
        }
    }

    /**
     * method to open signup screen
     */
    private void openSignUpScreen() {
        // Same guard as sign-in: no stored user and a MainActivity host. Otherwise the click is
        // silently ignored.
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null
                && getActivity() != null && getActivity() instanceof MainActivity) {
            // Sign-up result returns under request code 16. navFromPath again mirrors the tracked
            // event.
            Intent intent = new Intent((MainActivity) getActivity(), LoadScreenActivity.class);
            intent.putExtra(AppUtils.screenType, ScreenType.SIGNUP);
            intent.putExtra(AppUtils.navFrom, "my_library");
            intent.putExtra(AppUtils.navFromPath, AnalyticsTracker2.bannerRegisterEvent);
            ((MainActivity) getActivity()).trackEvent(AnalyticsTracker2.bannerRegisterEvent);
            ((MainActivity) getActivity()).startActivityForResult(intent, 16);
        }
    }

    /**
     * method to show change plan dialog
     */
    private void showChangePlanDialog(String title, String subtitle) {
        // The dialog reads its title and subtitle from this map under the AppConstants dialog
        // keys.
        HashMap map = new HashMap();
        map.put(AppConstants.dialogTitleKey, title);
        map.put(AppConstants.dialogSubtitleKey, subtitle);

        // Skipped when detached. Both listener callbacks are empty, so dismissing or clicking in
        // the dialog reports nothing back here.
        if (getActivity() != null)
            NavigationUtils.showDialog(getActivity(), DialogType.CHANGE_PLAN_DIALOG, map,
                    new ItemClickListener() {
                        @Override
                        public void itemClicked(boolean isContentTV, int count, int RedirectionPage) {
                            // not needed
                        }

                        @Override
                        public void itemClicked(boolean state, int index, HashMap map) {
                            // not needed
                        }
                    });
    }

    /**
     * method to bind views form provided view to this fragment instance
     */
    public void bindViews(View rootView) {
        // Must run before any show method, because most of them dereference these fields without
        // null checks. findViewById returns null for an id absent from the layout, which is why a
        // few views, such as footerActionLayout and errorLayout, are checked before use.
        progressBar = rootView.findViewById(R.id.progressBar);
        contentNotFoundLayout = rootView.findViewById(R.id.contentNotFoundLayout);
        signinSignupLayout = rootView.findViewById(R.id.signin_signup_layout);
        errorLayout = rootView.findViewById(R.id.errorLayout);
        forgotPinLayout = rootView.findViewById(R.id.forgotPin);
        errorTitle = rootView.findViewById(R.id.errortitle);
        goToMyDownloads = rootView.findViewById(R.id.go_to_my_downloads);
        networkErrorTitle = rootView.findViewById(R.id.network_error_title);
        networkErrorSubtitle = rootView.findViewById(R.id.network_error_subtitle);
        errorSubtitle = rootView.findViewById(R.id.errorsubtitle);
        errorRetry = rootView.findViewById(R.id.errorretry);
        contentNotFoundErrorTitle = rootView.findViewById(R.id.contentNotFoundErrorTitle);
        contentNotFoundErrorSubtitle = rootView.findViewById(R.id.contentNotFoundErrorsubtitle);
        image = rootView.findViewById(R.id.imageView);
        networkErrorImage = rootView.findViewById(R.id.network_error_image);
        footerActionLayout = rootView.findViewById(R.id.footeractionlayout);
        networkErrorLayout = rootView.findViewById(R.id.network_error_layout);
        retryLayout = rootView.findViewById(R.id.retry_layout);
        footerActionSignupButton = rootView.findViewById(R.id.footerActionsignupButton);
        signinButton = rootView.findViewById(R.id.signin_button);
        signupButton = rootView.findViewById(R.id.signup_button);
    }
    /**
     * Shared SDK configuration, assigned only by checkActivePackages and only when initConfigs
     * returns non-null, so an earlier value survives a null result. showNoInternetState reads its
     * own local instead of this field.
     */
    Configs configs;
    /**
     * method to show success state
     */
    public void showSuccessState(boolean isBackVisible, String errorTitleText, String errorSubtitleText,
                                 DialogCallback callback) {

        // Needs an attached activity, because the image size and button padding are read from
        // getActivity() resources.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        // The icon is forced to a square of the margin_default_40 dimension. This also changes the
        // size for any later screen that reuses the same image view.
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.ic_success_new);
        image.getLayoutParams().height = (int) getActivity().getResources().getDimension(R.dimen.margin_default_40);
        image.getLayoutParams().width = (int) getActivity().getResources().getDimension(R.dimen.margin_default_40);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        signinSignupLayout.setVisibility(View.VISIBLE);
        // The cancel and agree labels are set, but the cancel button is then hidden and the agree
        // label is overwritten with the continue-browsing text. Only the continue button ends up
        // on screen.
        signinButton.setText(getResources().getString(R.string.cancel));
        signupButton.setText(getResources().getString(R.string.agreeBtnTxt));
        signinButton.setVisibility(View.GONE);
        signupButton.setText(getResources().getString(R.string.continueBrowsing));
        // The button width switches to wrap content with equal horizontal padding, so the longer
        // continue text sizes the button instead of the layout's width.
        ViewGroup.LayoutParams layoutParams = signupButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        signupButton.setPadding(
                (int) getActivity().getResources().getDimension(R.dimen.margin_default_10), 0,
                (int) getActivity().getResources().getDimension(R.dimen.margin_default_10), 0);
        signupButton.setLayoutParams(layoutParams);

        // A null or empty title hides the title view rather than leaving stale text from a
        // previous state.
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (errorSubtitleText != null && !errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }
        // Continuing hands errorLayout to the caller's DialogCallback. A click after the fragment
        // detached does nothing.
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                callback.onAccepted(errorLayout);
            }
        });
    }

    /**
     * method to show error state
     */
    public void showErrorState(com.evberen.ottsdk.model.Error error, boolean isBackVisible, String errorTitleText,
                               String errorSubtitleText, RetryListener listener) {
        // Generic error screen. The caller's texts are shown first, and a 404 error then replaces
        // them below.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (errorSubtitleText != null && !errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }

        // The retry button appears only when a listener is supplied, so passing null makes this a
        // message-only screen.
        if (listener == null) {
            errorRetry.setVisibility(View.GONE);
        } else {
            errorRetry.setVisibility(View.VISIBLE);
        }
        // Order matters. The error layout is hidden and the loader shown before onRetry, so the
        // caller's reload starts with the progress state already visible.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    setErrorLayoutVisible(false);
                    setProgressVisible(true);
                    listener.onRetry();
                }
            }
        });
        // A 404 code overrides the image and both texts with the page-not-found strings and forces
        // both text views visible, even when the caller passed empty texts. A null error keeps the
        // caller's texts.
        if(error!=null && error.getCode()== 404) {
            image.setImageResource((R.drawable.error_404_image));
            errorTitle.setVisibility(View.VISIBLE);
            errorSubtitle.setVisibility(View.VISIBLE);
            errorTitle.setText(getActivity().getResources().getString(R.string.pagenot_found));
            errorSubtitle.setText(getActivity().getResources().getString(R.string.pagenot_available));
        }

    }

    /**
     * method to show plan type state
     */
    public void showPlanState(boolean isBackVisible, String titleText, String errorSubtitleText,int action,
                               boolean isLogInNeedRights, RetryListener listener) {
        // Saved to the field so the click listener below reads the code at click time.
        actionType = action;
        footerActionLayout.setVisibility(View.GONE);

        // Action codes: 50 relabels the button as sign in and 52 as subscribe. Code 51 and any
        // other value keep the button's current label, for example the add-now text left by
        // showFavoritesState.
        image.setVisibility(View.GONE);
        // action codes: 50 sign in, 51 sign up, 52 upgrade
        switch (actionType){
            case 50:
                errorRetry.setText(getActivity().getResources().getString(R.string.signin));
                footerActionLayout.setVisibility(View.GONE);
                break;
            case 52:
                errorRetry.setText(getActivity().getResources().getString(R.string.subscribe));
                break;
            default:
                break;
        }

        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);

        if (titleText != null && !titleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(titleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }
        // errorSubtitleText is dereferenced without a null check, so callers must pass a non-null
        // string. An empty string hides the subtitle.
        if (!errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        }else{
            errorSubtitle.setVisibility(View.GONE);
        }
        // When login rights are needed, the title text moves into the subtitle and the title view
        // is hidden. The image gets the watch-list drawable, but its final visibility call leaves
        // it hidden.
        if (isLogInNeedRights){
            image.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.watch_list));
            errorTitle.setVisibility(View.GONE);
            if (titleText != null && !titleText.isEmpty()){
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(titleText);
            }
        }
        // Without a listener the button is hidden. Its click handler is also gated on the
        // listener, so none of the action codes can fire.
        if (listener == null) {
            errorRetry.setVisibility(View.GONE);
        } else {
            errorRetry.setVisibility(View.VISIBLE);
        }
        // Dispatches on the saved code: 50 opens sign-in, 51 sign-up, 52 the packages screen, and
        // anything else runs a normal retry. For example, showPlanState(…, 52, …, listener)
        // followed by a tap starts LoadScreenActivity for packages with request code 18.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    switch (actionType){
                        case 50:
                            openSignInScreen();
                            break;
                        case 51:
                            openSignUpScreen();
                            break;
                        case 52:
                            openPackagesScreen();
                            break;
                        default:
                            setErrorLayoutVisible(false);
                            setProgressVisible(true);
                            listener.onRetry();
                            break;
                    }
                }
            }
        });
        // The footer sign-up button always opens sign-up, whatever actionType is. The footer
        // layout itself is hidden at the top of this method.
        footerActionSignupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openSignUpScreen();
            }
        });
    }

    /**
     * method to call show error state
     */
    public void showRetryState(boolean isBackVisible, String errorTitleText, String errorSubtitleText,
                               RetryListener listener) {
        // Retry screen identical to showErrorState without the 404 override. checkActivePackages
        // calls it with a null listener, which leaves only the message and image.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (errorSubtitleText != null && !errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }

        if (listener == null) {
            errorRetry.setVisibility(View.GONE);
        } else {
            errorRetry.setVisibility(View.VISIBLE);
        }
        // Same ordering as the other retry handlers: hide the layout, show the loader, then call
        // onRetry.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    setErrorLayoutVisible(false);
                    setProgressVisible(true);
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * method to show retry state
     */
    public void showTypedRetryState(boolean isBackVisible, String errorTitleText, String errorSubtitleText,
                                    ScreenType screenType, RetryListener listener) {
        // Like showRetryState but with the image hidden, for screens that show text and a button
        // only.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        // The subtitle is dereferenced directly here as well, so null is not accepted. The title
        // still tolerates null.
        if (!errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        }else{
            errorSubtitle.setVisibility(View.GONE);
        }

        if (listener == null) {
            errorRetry.setVisibility(View.GONE);
        } else {
            errorRetry.setVisibility(View.VISIBLE);
        }
        // Retry click follows the usual sequence of hiding the error layout, showing the progress
        // bar and calling the listener.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    setErrorLayoutVisible(false);
                    setProgressVisible(true);
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * method to show upgrade error state in my library
     */
    public void showUpgradeState(boolean isBackVisible, String errorTitleText, String errorSubtitleText, String buttonText,
                                  int variant, String gateway) {
        // Upgrade or no-plan screen. The image drawable is expected to be set by the caller
        // beforehand, as checkActivePackages does.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (errorSubtitleText != null && !errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }

            // The button is made visible first, and the variant switch below may hide it again.
            errorRetry.setVisibility(View.VISIBLE);

        // Variants 0 and 1 both label the button with buttonText. Any other variant hides the
        // button.
        switch (variant) {
            case 0:
                errorRetry.setText(buttonText);
                break;
            case 1:
                errorRetry.setText(buttonText);
                break;
            default:
                errorRetry.setVisibility(View.GONE);
                break;
        }

        // Variant 0 opens payments in change-plan mode and variant 1 in upgrade mode, both with
        // request code 29 and the given gateway.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (variant) {
                    case 0:
                        if (getActivity() == null)
                            return;
                        NavigationUtils.openLoadScreen(getActivity(), ScreenType.PAYMENTS, AppUtils.navFromHome,
                                29, AppUtils.paymentChangePlan, gateway);
                        break;
                    case 1:
                        if (getActivity() == null)
                            return;
                        // For variant 1 the gateway must be non-null, because equalsIgnoreCase is
                        // called on it. Two in-app gateway names get an explanatory dialog instead
                        // of the payments screen. Every other gateway, matched case-insensitively,
                        // continues to the upgrade flow.
                        if (gateway.equalsIgnoreCase("rokuinapp")) {
                            showChangePlanDialog(getActivity().getResources().getString(R.string.gateway_blocked_upgrade_title),
                                    getActivity().getResources().getString(R.string.gateway_blocked_upgrade_subtitle_roku));
                        } else if (gateway.equalsIgnoreCase("amazoninapp")){
                            showChangePlanDialog(getActivity().getResources().getString(R.string.gateway_blocked_upgrade_title),
                                    getActivity().getResources().getString(R.string.gateway_blocked_upgrade_subtitle_amazon));
                        } else {
                            NavigationUtils.openLoadScreen(getActivity(), ScreenType.PAYMENTS, AppUtils.navFromHome,
                                    29, AppUtils.paymentUpgradePlan, gateway);
                        }
                        break;
                    // Variant values other than 0 and 1 only hide the layout and show the loader.
                    // No retry listener is called.
                    default:
                        setErrorLayoutVisible(false);
                        setProgressVisible(true);
                        break;
                }
            }
        });
    }

    /**
     * method to show favorites state
     */
    public void showFavoritesState(boolean isBackVisible, String titleText, String subtitleText, String fromNavigation, RetryListener listener) {
        // The favorites branch is chosen by a case-insensitive match of fromNavigation against
        // "favorites". Any other value, including null, shows the content-not-found layout.
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        if (fromNavigation != null && fromNavigation.equalsIgnoreCase("favorites")) {
            image.setVisibility(View.VISIBLE);
            image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.watch_list));
            errorTitle.setVisibility(View.GONE);
            errorRetry.setVisibility(View.VISIBLE);
            errorRetry.setText(getActivity().getResources().getString(R.string.add_now));
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(getActivity().getResources().getString(R.string.empty_watchlist));
            // The add-now button shows a toast when the network check fails and otherwise returns
            // MainActivity to its guide. Non-MainActivity hosts ignore the tap.
            errorRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        if (!DownloadUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                        } else {
                            ((MainActivity) getActivity()).backToGuide();
                        }
                    }
                }
            });
        } else {
            // A blank or whitespace-only title leaves the content-not-found title at whatever text
            // it already had.
            if (contentNotFoundErrorTitle != null && titleText != null && titleText.trim().length() > 0) {

                contentNotFoundErrorTitle.setText(titleText);
            }
            contentNotFoundLayout.setVisibility(View.VISIBLE);
            // The subtitle view is made visible in both branches. A blank subtitle keeps its
            // previous or layout-defined text instead of being hidden.
            if (contentNotFoundErrorSubtitle != null) {
                if (subtitleText != null && subtitleText.trim().length() > 0) {
                    contentNotFoundErrorSubtitle.setText(subtitleText);
                    contentNotFoundErrorSubtitle.setVisibility(View.VISIBLE);
                } else {
                    contentNotFoundErrorSubtitle.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * method to set visibility for error layout
     */
    public void setErrorLayoutVisible(boolean isBackVisible) {
        // Used by every retry handler to hide the error screen before reloading. Passing true
        // shows it again.
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * method to Show no Favourites State
     */
    public void showNoFavouritesState(boolean isBackVisible, String titleText, String subtitleText, RetryListener listener) {
        // Empty-favourites screen. It installs no click listener, so the retry button keeps
        // whatever handler and visibility an earlier state gave it.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        // The drawable is only swapped while attached. When detached, the image stays visible with
        // its previous drawable.
        if (getActivity() != null)
            image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_favourites));
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        if (titleText != null && !titleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(titleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (subtitleText != null && !subtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(subtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * method to show no internet state
     */
    public void showNoInternetState(String subtitleText, RetryListener listener, String source) {
        // Switches to the dedicated network-error views and hides the generic title and subtitle,
        // while still showing the outer error layout.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        if (errorTitle != null)
            errorTitle.setVisibility(View.GONE);
        if (errorSubtitle != null)
            errorSubtitle.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        networkErrorImage.setVisibility(View.VISIBLE);
        // Read fresh from the SDK into a local that shadows the configs field, so this check does
        // not depend on checkActivePackages having run.
        Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
        // The downloads shortcut needs all three: the remote flag, a logged-in user and a config
        // value equal to "true" ignoring case. "TRUE" qualifies, while a null or "false" value
        // hides the shortcut.
        if(RemoteConfigLoader.enableOfflineDownloads
                && SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser()!=null
                && configs!=null && configs.getEnableOfflineDownloads()!=null
                && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")){
            goToMyDownloads.setVisibility(View.VISIBLE);
        }else{
            goToMyDownloads.setVisibility(View.GONE);
        }
        retryLayout.setVisibility(View.VISIBLE);

        // A null or empty subtitle leaves the network subtitle view as it was, neither hiding nor
        // clearing it.
        if (subtitleText != null && !subtitleText.isEmpty()) {
            networkErrorSubtitle.setVisibility(View.VISIBLE);
            networkErrorSubtitle.setText(subtitleText);
        }

        networkErrorTitle.setVisibility(View.VISIBLE);
        networkErrorTitle.setText(getResources().getString(R.string.no_internet_connection));
        // After hiding the layout and showing the loader, onRetry runs 100 ms later on the click
        // thread's looper. The loader change is applied before the caller starts reloading. A null
        // listener makes the tap do nothing.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    setErrorLayoutVisible(false);
                    setProgressVisible(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetry();
                        }
                    }, 100);
                }
            }
        });

        // Opens the offline video list as a list page titled with the downloads string, and passes
        // the caller's source through for the target screen.
        goToMyDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(AppUtils.screenTitle, getResources().getString(R.string.my_downloads));
                bundle.putString(AppUtils.pageType, PageType.List.getValue());
                bundle.putString(AppUtils.screenType, ScreenType.OFFLINE_VIDEO.getValue());
                bundle.putString(AppUtils.screenSource, source);
                NavigationUtils.showScreenFragment(getActivity(), ScreenType.OFFLINE_VIDEO, bundle);
            }
        });

    }

    /**
     * method to show signup prompt
     */
    public void showSignupPrompt(boolean isBackVisible, String errorTitleText, String errorSubtitleText,
                                 RetryListener listener) {
        // Needs an attached activity for the dimension lookups. The icon is resized to the
        // margin_default_40 square, as in showSuccessState.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.ic_after_dark_logo);
        image.getLayoutParams().height = (int) getActivity().getResources().getDimension(R.dimen.margin_default_40);
        image.getLayoutParams().width = (int) getActivity().getResources().getDimension(R.dimen.margin_default_40);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        signinSignupLayout.setVisibility(View.VISIBLE);
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (errorSubtitleText != null && !errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }
        // Sign-up opens the SIGNUP2 screen and sign-in opens the SIGNIN screen. Both use request
        // code 33 and the same flags, so the host distinguishes them by screen type rather than by
        // code.
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNUP2, AppUtils.navFromHome, "", 33, false, false);
            }
        });

        signinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNIN, AppUtils.navFromHome, "", 33, false, false);
            }
        });
    }

    /**
     * method to show signup prompt
     */
    public void showSignupPromptPlain(boolean isBackVisible, String errorTitleText, String errorSubtitleText,
                                      RetryListener listener) {
        // Same two buttons as showSignupPrompt but without the logo image. The button labels are
        // left as they are in the layout or a previous state.
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        signinSignupLayout.setVisibility(View.VISIBLE);
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (errorSubtitleText != null && !errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }
        // Same targets and request code 33 as showSignupPrompt, with taps ignored once the
        // fragment has detached.
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNUP2, AppUtils.navFromHome, "", 33, false, false);
            }
        });

        signinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                NavigationUtils.openLoadScreenFlags(getActivity(), ScreenType.SIGNIN, AppUtils.navFromHome, "", 33, false, false);
            }
        });
    }

    /**
     * method to show call loader
     */
    public void setProgressVisible(boolean isProgressVisible) {
        // AppConfig.progressEnabled acts as a global switch. When it is false, the bar stays
        // hidden even if true is passed.
        if (progressBar != null)
            progressBar.setVisibility(isProgressVisible && AppConfig.progressEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * method to check the active packages and show the matching state
     */
    public void checkActivePackages(boolean isBackVisible, String errorTitleText, String errorSubtitleText,
                                    RetryListener listener) {
        // Empty defaults are kept when no configuration is available, so the upgrade screen then
        // shows no texts and an empty button label.
        String noPlanTitle = "";
        String noPlanDescription = "";
        String noPlanButtonText = "";
        String upPlanTitle = "";
        String upPlanDescription = "";
        String upPlanButtonText = "";

        // Only overwrites the field when the SDK returns a configuration. Otherwise an earlier
        // value is reused.
        if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null)
            configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());


        // With basic plans enabled and multilingual data loaded, each text comes from the language
        // configuration and falls back field by field to the SDK configuration. Any missing
        // language value then needs configs to be non-null.
        Configs i8nConfigs = OTTApplication.getLanguageConfig();
        if (AppConfig.basicPlanEnabled && OTTApplication.multilingualConfigList != null && i8nConfigs != null){

            upPlanTitle = i8nConfigs.getBasicPlanMessageText() != null ? i8nConfigs.getBasicPlanMessageText() : configs.getBasicPlanMessageText();
            upPlanDescription = i8nConfigs.getBasicPlanMessageDescription() != null ? i8nConfigs.getBasicPlanMessageDescription() : configs.getBasicPlanMessageDescription();
            noPlanTitle = i8nConfigs.getNoPlanMessageText() != null ? i8nConfigs.getNoPlanMessageText() : configs.getNoPlanMessageText();
            noPlanDescription = i8nConfigs.getNoPlanMessageDescription() != null ? i8nConfigs.getNoPlanMessageDescription() : configs.getNoPlanMessageDescription();
            upPlanButtonText = i8nConfigs.getBasicPlanButtonText() != null ? i8nConfigs.getBasicPlanButtonText() : configs.getBasicPlanButtonText();
            noPlanButtonText = i8nConfigs.getNoPlanButtonText() != null ? i8nConfigs.getNoPlanButtonText() : configs.getNoPlanButtonText();
        }else {
            if (configs != null) {
                upPlanTitle = configs.getBasicPlanMessageText();
                upPlanDescription = configs.getBasicPlanMessageDescription();
                noPlanTitle = configs.getNoPlanMessageText();
                noPlanDescription = configs.getNoPlanMessageDescription();
                upPlanButtonText = configs.getBasicPlanButtonText();
                noPlanButtonText = configs.getNoPlanButtonText();
            }
        }

        // Effectively final copies so the anonymous payment callback can capture them.
        String finalNoPlanTitle = noPlanTitle;
        String finalNoPlanDescription = noPlanDescription;
        String finalNoPlanButtonText = noPlanButtonText;
        String finalUpPlanTitle = upPlanTitle;
        String finalUpPlanDescription = upPlanDescription;
        String finalUpPlanButtonText = upPlanButtonText;
        // Asynchronous. The screen changes only when the callback arrives, and nothing here shows
        // a loader meanwhile.
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getActivePackages(new PaymentManager.PaymentCallback() {
            @Override
            public void onSuccess(Object object) {
                handleActivePackages((List<ActivePackagesResponse>)object);

            }

            // The callback may arrive after the fragment detached, so it returns before touching
            // resources.
            private void handleActivePackages(List<ActivePackagesResponse> object) {
                if (getActivity() == null)
                    return;
                int activePkgs = object.size();
                // No active packages counts as having no plan: variant 0 with an empty gateway,
                // which opens change-plan payments on tap.
                if (activePkgs == 0) {
                    // 0 Packages means no planType
                    image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no_recordings));
                    showUpgradeState(isBackVisible, finalNoPlanTitle, finalNoPlanDescription, finalNoPlanButtonText,0, "");
                } else {
                    // The plans count as basic unless some package code contains "Classic",
                    // "classic", "Premium" or "premium". The match is case-sensitive beyond these
                    // spellings, so "PREMIUM" does not count. For example, codes ["Basic"] give
                    // true, while ["Basic", "premium_year"] give false.
                    boolean isBasicPlans = true;
                    for (int idx = 0; idx < activePkgs; idx++) {
                        if (object.get(idx).getCode().contains("Classic") || object.get(idx).getCode().contains("classic")
                                ||object.get(idx).getCode().contains("Premium")|| object.get(idx).getCode().contains("premium")  ) {
                            isBasicPlans = false;
                        }
                    }
                    if (isBasicPlans) {
                        // only basic packages are active: offer an upgrade
                        image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_error_upgrade_plan));
                        // Only basic plans are active, so variant 1 offers an upgrade using the
                        // gateway of the first package in the list.
                        showUpgradeState(isBackVisible, finalUpPlanTitle,  finalUpPlanDescription, finalUpPlanButtonText,1, object.get(0).getGateway());
                    } else {
                        // A classic or premium plan is already active, so the caller's texts are
                        // shown without a retry button because the listener is null.
                        image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no_recordings));
                        showRetryState(isBackVisible, errorTitleText, errorSubtitleText,
                                null);
                    }
                }
            }

            // A failed lookup is treated like having no packages and shows the variant-0 no-plan
            // screen.
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (getActivity() == null)
                    return;
                image.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no_recordings));
                showUpgradeState(isBackVisible, finalNoPlanTitle, finalNoPlanDescription, finalNoPlanButtonText,0, "");
            }
        });
    }

    /**
     * Sign-up prompt whose two buttons are relabelled cancel and agree and report to the caller's
     * DialogCallback instead of navigating. Agreeing passes errorLayout to onAccepted, and
     * cancelling calls onCanceled. Both are ignored once the fragment has detached. It needs an
     * attached activity for the icon dimension lookups.
     */
    public void showSignupPromptWithCancel(boolean isBackVisible, String errorTitleText, String errorSubtitleText,
                                           DialogCallback callback) {
        if (footerActionLayout != null)
            footerActionLayout.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.ic_after_dark_logo);
        image.getLayoutParams().height = (int) getActivity().getResources().getDimension(R.dimen.margin_default_40);
        image.getLayoutParams().width = (int) getActivity().getResources().getDimension(R.dimen.margin_default_40);
        if (errorLayout != null) errorLayout.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        contentNotFoundLayout.setVisibility(View.GONE);
        signinSignupLayout.setVisibility(View.VISIBLE);
        // These labels persist on the shared buttons, so a later prompt that does not set text
        // will still show cancel and agree.
        signinButton.setText(getResources().getString(R.string.cancel));
        signupButton.setText(getResources().getString(R.string.agreeBtnTxt));
        if (errorTitleText != null && !errorTitleText.isEmpty()) {
            errorTitle.setVisibility(View.VISIBLE);
            errorTitle.setText(errorTitleText);
        } else {
            errorTitle.setVisibility(View.GONE);
        }

        if (errorSubtitleText != null && !errorSubtitleText.isEmpty()) {
            errorSubtitle.setVisibility(View.VISIBLE);
            errorSubtitle.setText(errorSubtitleText);
        } else {
            errorSubtitle.setVisibility(View.GONE);
        }
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                callback.onAccepted(errorLayout);
            }
        });

        signinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                callback.onCanceled();
            }
        });
    }
}
