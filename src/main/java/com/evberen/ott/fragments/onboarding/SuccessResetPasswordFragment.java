/*
 * Shows a success screen after a password or PIN reset and decides where its button leads.
 * newInstance packs the screen type, input string, OTP, reference id, intro flag and navigation
 * source into the arguments. onAttach takes the host callback and SDK and dismisses any open
 * AuthFragment instance. onCreateView sets the header and relabels the button according to navFrom
 * and a stored logged user. The click listener and handleSignIn apply one rule: finish with
 * RESULT_OK for the forgot_pin flow or a logged-in user, otherwise open sign-in.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.AuthFragment;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;

public class SuccessResetPasswordFragment extends ErrorPageFragment {
    private TextView headerText;
    private AppCompatButton signInButton;
    private View rootView;
    private Bundle arguments;
    private Resources resources;
    private Activity activity;
    private OttSDK sdk;
    private TitleHost callback;
    /**
     * The navFrom argument read in onCreateView. It stays null until then, or when the argument is
     * absent, and null sends the button to sign-in.
     */
    String flowType;


    /**
     * putInt unboxes referenceId, so a null value throws NullPointerException.
     */
    public static SuccessResetPasswordFragment newInstance(ScreenType SCREEN_TYPE, String inputString, int otp, boolean fromIntro, Integer referenceId, String navFrom){
        SuccessResetPasswordFragment successResetPasswordFragment = new SuccessResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppUtils.screenType, SCREEN_TYPE);
        bundle.putString(AppUtils.inputString, inputString);
        bundle.putInt(AppUtils.otp,otp);
        bundle.putInt("referenceID",referenceId);
        bundle.putBoolean(AppUtils.fromIntro,fromIntro);
        bundle.putString(AppUtils.navFrom,navFrom);
        successResetPasswordFragment.setArguments(bundle);
        return successResetPasswordFragment;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * The cast throws ClassCastException if the host does not implement TitleHost. The static
     * AuthFragment.instance is set to null whether or not an instance was present to dismiss.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.resources = context.getResources();
        this.callback = (TitleHost) context;
        this.arguments = getArguments();
        sdk= SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext());
        AuthFragment authFragment = AuthFragment.instance;
        if (authFragment != null) {
            authFragment.dismissSafely(true);
        }
        AuthFragment.instance=null;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView= layoutInflater.inflate(R.layout.success_reset_password, viewGroup, false);
        headerText=rootView.findViewById(R.id.success_header_text);
        signInButton=rootView.findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(signInClickListener);
        arguments=getArguments();
        if (arguments != null) {
            // The header is replaced only when the key is present; otherwise the layout's own text
            // stays.
            if (arguments.containsKey(AppConstants.inputStringKey)){
                headerText.setText(arguments.getString(AppConstants.inputStringKey));
            }
                if (arguments.containsKey(AppUtils.navFrom)){
                    flowType=arguments.getString(AppUtils.navFrom);
                    if (flowType!=null) {
                        // The button reads continueBrowsing in the forgot_pin flow, matched
                        // ignoring case so "FORGOT_PIN" also counts, or when a logged user is
                        // stored. Otherwise the layout label stays.
                        if (flowType.equalsIgnoreCase("forgot_pin")) {
                            signInButton.setText(getResources().getString(R.string.continueBrowsing));
                        }else if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()) != null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() != null) {
                            signInButton.setText(getResources().getString(R.string.continueBrowsing));
                        }
                    }
                }
        }
        return rootView;
    }

    View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
               // Checks the view id so only the sign-in button triggers the decision, which
               // matches handleSignIn branch for branch.
               if (view.getId() == R.id.sign_in_button) {
                   if (flowType != null) {
                       if (flowType.equalsIgnoreCase("forgot_pin")) {
                           getActivity().setResult(Activity.RESULT_OK);
                           getActivity().finish();
                       }
                       else if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()) != null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() != null) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                openSignIn();
                            }
                   }else {
                       openSignIn();
                   }
               }
        }
    };

    /**
     * Starts LoadScreenActivity on the sign-in screen with the fromIntro markers, then finishes
     * the current activity so Back does not return to this page.
     */
    private void openSignIn() {
        Intent intent = new Intent(getActivity(), LoadScreenActivity.class);
        intent.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
        intent.putExtra(AppUtils.navFrom, AppUtils.fromIntro);
        intent.putExtra(AppUtils.fromIntro, true);
        intent.putExtra(AppUtils.navFromPath, AppUtils.fromIntro);
        startActivity(intent);
        getActivity().finish();
    }
    /**
     * Lets code outside the button trigger the same finish-or-sign-in decision. It depends on
     * flowType having been read in onCreateView.
     */
    public void handleSignIn() {
        if (flowType != null) {
            if (flowType.equalsIgnoreCase("forgot_pin")) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            else if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()) != null && SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }else {
                openSignIn();
            }
        } else {
            openSignIn();
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }
}
