/*
 * Forgot-PIN screen: the user re-enters their passcode, which is checked with the
 * "parentalcontrol" authentication. On success, a dialog asks for a new PIN. The new PIN, the
 * token and the context from the authentication result, and the logged-in profile id are then sent
 * as a profile-lock update, after which a success screen is shown. The screen also offers a link
 * to the forgot-password flow, which picks email or mobile from the system features. Cancel
 * finishes the activity with RESULT_CANCELED. The field watcher strips spaces as they are typed,
 * and one progress bar is shown and hidden around each network call.
 */
package com.evberen.ott.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.AuthFragment;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.systemfeatures.FeaturesInfo;
import com.evberen.ottsdk.model.systemfeatures.Fields;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ottsdk.model.user.UserAuthentication;

import java.util.HashMap;

import org.json.JSONObject;

/** Fragment for Forgot Pin screen. */
public class ForgotPinFragment extends ErrorPageFragment {

  /**
   * The host context is cast in onAttach, so the host activity must implement TitleHost or
   * attaching throws a ClassCastException.
   */
  private TitleHost hostListener;
  private Activity activity;
  private Resources resources;
  private boolean firstShow = true;
  AppCompatButton verifyButton;
  AppCompatButton cancelButton;
  private TextView showPwdView;
  TextInputEditText passCodeEditText;
  TextInputLayout passCodeInputLayout;
  ProgressBar progressBar12;
  private TextView forgotPwdView;

  /**
   * Stays 0 unless a logged-in user with a profile id is found after authentication, and 0 is then
   * sent as the profile id.
   */
  long profileId = 0;
  /**
   * Fetched once in onCreateView and used later for the profile-lock update; the forgot-password
   * link fetches it again if it is null.
   */
  private OttSDK sdk;
  private View rootView;
  private Bundle arguments;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    activity = getActivity();
    resources = context.getResources();
    hostListener = (TitleHost) context;
    arguments = getArguments();
    // Any showing AuthFragment is dismissed and its static reference cleared, so this screen
    // replaces it rather than stacking on top of it.
    if (AuthFragment.instance != null) {
      AuthFragment.instance.dismissSafely(true);
    }
    AuthFragment.instance = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Nullable
  @Override
  public View onCreateView(
          LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.forgot_pin, container, false);
    verifyButton = (AppCompatButton) rootView.findViewById(R.id.dialog_verify);
     cancelButton = (AppCompatButton) rootView.findViewById(R.id.dialog_cancel);
     showPwdView = (TextView) rootView.findViewById(R.id.show_pwd);
    passCodeEditText = (TextInputEditText) rootView.findViewById(R.id.passCodeEdittext);
    passCodeInputLayout = (TextInputLayout) rootView.findViewById(R.id.passCodeInputLayout);
    progressBar12 = (ProgressBar)rootView. findViewById(R.id.progressBar);
    forgotPwdView = (TextView) rootView.findViewById(R.id.signin_forgotPwdTV);
    arguments = getArguments();
    sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tells the calling activity that the flow was abandoned, then closes it.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
      }
    });
    forgotPwdView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle=new Bundle();
        if (sdk == null)
          sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());

        // Defaults to 1 (mobile). Only a configured identifier type of "email" in any case, such
        // as "EMAIL", switches it to 2; null, blank or other values keep 1.
        int loginType = 1;
        PreferenceManager preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        // Each step is null-guarded, so a missing preference manager or any missing level of the
        // features tree leaves key null and the default login type.
        SystemFeatures systemFeatures = preferenceManager != null ? preferenceManager.getSystemFeaturesData() : null;
        Features systems = systemFeatures != null ? systemFeatures.getSystemFeatures() : null;
        FeaturesInfo otpAuth = systems != null ? systems.getOtpAuthentication() : null;
        Fields fields = otpAuth != null ? otpAuth.getFields() : null;
        String key = fields != null ? fields.getForgotPasswordIdentifierType() : null;

        if (key != null && !key.trim().isEmpty()) {
          if (key.equalsIgnoreCase("email")) loginType = 2;
          else if (key.equalsIgnoreCase("mobile")) loginType = 1;
        }
        bundle.putInt("login_type", loginType);
        NavigationUtils.replaceScreenFragment(getActivity(), bundle, ScreenType.FORGOT_PASSWORD);
      }
    });


    /**
     * Listens passCode text watcher
     */
    TextWatcher passCodeWatcher = new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any earlier error is cleared on every edit, and the show/hide toggle is made visible
        // again.
        passCodeInputLayout.setErrorEnabled(false);
        passCodeInputLayout.setError(null);
        showPwdView.setVisibility(View.VISIBLE);
        // Spaces are removed as they are typed: "ab c" becomes "abc" with the cursor moved to
        // position 3.
        String result = s.toString().replaceAll(" ", "");
        if (!s.toString().equals(result)) {
          // setText fires this watcher again with the cleaned text, and that nested call clears
          // the error. The error lines therefore come after setText, so the message is what
          // remains on screen.
          passCodeEditText.setText(result);
          passCodeEditText.setSelection(result.length());
          passCodeInputLayout.setErrorEnabled(true);
          passCodeInputLayout.setError(getResources().getString(R.string.errorPassworinvalid));
          showPwdView.setVisibility(View.GONE);
          passCodeEditText.requestFocus();

        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };

    passCodeEditText.addTextChangedListener(passCodeWatcher);

    showPwdView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A label reading "hide" means the text is currently visible, so the click masks it again;
        // otherwise it unmasks. After each input-type change the cursor is put back at the end.
        if (showPwdView.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.hide))) {
          showPwdView.setText(getActivity().getResources().getString(R.string.show));
          passCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          passCodeEditText.setSelection(passCodeEditText.length());

        } else {
          showPwdView.setText(getActivity().getResources().getString(R.string.hide));
          passCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
          passCodeEditText.setSelection(passCodeEditText.length());
        }

      }
    });

    verifyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Whitespace-only input counts as empty, but a non-blank entry is sent exactly as typed,
        // without trimming.
        if ((passCodeEditText.getText() != null) && (passCodeEditText.getText().toString().trim().length() > 0)) {
          progressBar12.setVisibility(View.VISIBLE);
          SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().authenticateUser(passCodeEditText.getText().toString(), "parentalcontrol", new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object object) {
              UserAuthentication data = (UserAuthentication) object;
              // A final copy so the nested dialog and update callbacks can read the token and
              // context from this authentication.
              final UserAuthentication Data = data;


              {
                HashMap<String, Object> arguments = new HashMap<>();
                // The dialog prompt is filled in with the configured parental PIN length.
                arguments.put("msg1", String.format(getActivity().getResources().getString(R.string.pinRegNewText), RemoteConfigLoader.parentalPinLength));
                // Hides the "forgot" option inside the new-PIN dialog, since the user is already
                // in the forgot flow.
                arguments.put("isShowForgot",false);

                User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();

                if (loggedUser != null && loggedUser.getProfileId() != null) {
                  profileId = loggedUser.getProfileId();
                }
                // The spinner is hidden while the dialog waits for input and shown again only when
                // the update request starts.
                progressBar12.setVisibility(View.GONE);
                NavigationUtils.showDialog(getActivity(), DialogType.AFTER_DARK_PASSCODE_DIALOG, arguments, new ItemClickListener() {
                  @Override
                  public void itemClicked(boolean isItemClicked, int anyData, int itemPosition) {

                  }

                  @Override
                  public void itemClicked(boolean isItemClicked, int anyData, HashMap data) {
                    // Nothing is sent unless the dialog reports a confirmed entry; dismissing it
                    // leaves the user on this screen.
                    if (isItemClicked) {

                      // The new PIN is sent as typed, leading zeros and all: "0042" stays "0042".
                      String pinToInt = data.get("PassCode").toString();
                      JSONObject jsonBody1 = new JSONObject();

                      try {
                        // The update turns on the profile lock, the add-profile PIN and parental
                        // control together. It is authorised by the token and context returned
                        // from the passcode check.
                        jsonBody1.put("profileId", profileId);
                        jsonBody1.put("pin", pinToInt);
                        jsonBody1.put("token",Data.getToken());
                        jsonBody1.put("isProfileLockActive", true);
                        jsonBody1.put("addProfilePinEnable", true);
                        jsonBody1.put("isParentalControlEnable", true);
                        jsonBody1.put("context",Data.getContext());
                        progressBar12.setVisibility(View.VISIBLE);
                        sdk.getUserManager()
                                .updateUserProfileLock(jsonBody1, new UserManager.UserCallback() {
                                  @Override
                                  public void onSuccess(Object o) {
                                    handleProfileLockUpdated((String) o);
                                  }

                                  // On success, the shared success screen is opened with the
                                  // PIN-success text and the "forgot_pin" tag.
                                  void handleProfileLockUpdated(String resultString) {
                                    progressBar12.setVisibility(View.GONE);
                                    NavigationUtils.showOtpScreen(getActivity(), ScreenType.SUCCESS_RESET_PASSWORD, getResources().getString(R.string.pinSuccessTxt), false, false, 0, 0,"forgot_pin");

                                  }

                                  @Override
                                  public void onFailure(com.evberen.ottsdk.model.Error error) {
                                    // Shows the server's message; a null message appears as the
                                    // text "null" because of the string concatenation.
                                    progressBar12.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(),""+error.getMessage(),Toast.LENGTH_LONG).show();
                                  }
                                });
                      } catch (Exception e) {

                      }
                                 }
                  }
                });

              }

            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
              // A wrong or rejected passcode hides the spinner and shows the error message, and
              // the field keeps its contents so the user can retry.
              progressBar12.setVisibility(View.GONE);
              Toast.makeText(getActivity(),""+error.getMessage(),Toast.LENGTH_LONG).show();
            }
          });
        } else {

          // Empty input is reported on the field itself, and no request is made.
          passCodeInputLayout.setErrorEnabled(true);
          passCodeInputLayout.setError(getResources().getString(R.string.error_empty_password));
        }

      }
    });


    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public void onResume() {
    super.onResume();
  }


}
