/*
 * Runs device activation from a screen that either scans a QR code with a camera capture manager
 * or accepts a typed activation code, and can also start activation at once from an
 * "activationCode" intent extra. onCreate handles the extra, then binds views and starts capture.
 * The isScanning flag records which of the two layouts is showing, and the back key, the lifecycle
 * callbacks and the click handler all read or set it. Manual and extra-driven codes go to the SDK
 * user manager's validatePasscode, whose callback logs an activation event and closes the screen
 * on success.
 */
package com.evberen.ott.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.utils.AppInfoUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;

import eightbitlab.com.blurview.BlurView;

import java.util.HashMap;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;

public class ActivateDeviceFragment extends BannerAdActivity implements DecoratedBarcodeView.TorchListener, View.OnClickListener{

    private CaptureManager captureManager;
    /**
     * True while the barcode view is showing and false while the code-entry layout is; onResume,
     * onSaveInstanceState and onBackPressed branch on it.
     */
    private boolean isScanning;
    private DecoratedBarcodeView barcodeView;
    private ImageView backButton;
    private TextView connectWithCodeText;
    private RelativeLayout activateWithCodeLayout;
    private ImageView lottieView;
    private AppCompatButton activateButton;
    private AppCompatEditText activationCodeInput;
    private BlurView blurView;
    private TextView scanQrText;
    /**
     * Holds the code from the intent extra or, later, the raw text typed into the input field.
     */
    String activationCode = "";
    /**
     * Passed to getActivationProperties when an activation result is logged, so the event records
     * whether the code came from scanning.
     */
    boolean fromScan = false;
    private boolean fromDeeplink = false;
    private String languageCode;

    @Override
    public void onTorchOff() {
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On any touch-down while an edit field has focus, the keyboard is hidden and focus
        // cleared; the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof AppCompatEditText) {
                AppInfoUtils.hideKeyboard(this);
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onBackPressed() {
        // While the code-entry layout is showing, back returns to the scanner and resumes capture
        // instead of leaving; only a second back press, with isScanning true, finishes the
        // activity.
        if (!isScanning) {
            isScanning = true;
            activateWithCodeLayout.setVisibility(View.GONE);
            barcodeView.setVisibility(View.VISIBLE);
            if (captureManager != null) {
                captureManager.onResume();
            }
            return;
        }
        super.onBackPressed();
    }

    private void activateWithCode(String activationCode){
        // If the SDK has no user manager, nothing happens and no message is shown. The SDK is
        // looked up again for the call itself.
        if (SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() != null){
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().validatePasscode(activationCode, new UserManager.UserCallback() {
                public void onActivationSuccess(String successMsg) {
                    // An empty or null success message shows no toast, but the event is still
                    // logged and the screen still closes.
                    if (!TextUtils.isEmpty(successMsg)){
                        Toast.makeText(ActivateDeviceFragment.this, " "+ successMsg, Toast.LENGTH_SHORT).show();
                    }
                    HashMap<String,String> properties = AnalyticsHelper.getInstance().getCommonProperties(null);
                    properties.put(AnalyticsKeys.tvLogin,"true");
                    properties.put(AnalyticsKeys.isQrCode,"false");
                    properties.put(AnalyticsKeys.isManualCode,"true");
                    AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.deviceActivationEvent,AnalyticsHelper.getInstance().getActivationProperties(fromScan,true));
                    finish();
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {

                    // The failure toast and failure event appear only when both the error and its
                    // message are non-null; the activity stays open either way so the user can
                    // retry.
                    if (error != null && error.getMessage() != null) {
                        Toast.makeText(ActivateDeviceFragment.this, " "+ error.getMessage(), Toast.LENGTH_SHORT).show();
                        AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.deviceActivationEvent,AnalyticsHelper.getInstance().getActivationProperties(fromScan,false));
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    // Generic success is routed into the activation-success path; the cast throws
                    // ClassCastException if the SDK passes a non-String object.
                    onActivationSuccess((String) obj);
                }
            });
        }
    }

    /**
     * Destroys the capture manager; it is called from onDestroy and from the back button before
     * finish.
     */
    private void stopScanner(){
        if (captureManager != null){
            captureManager.onDestroy();
        }
    }

    private void bindViews(){

        barcodeView = (DecoratedBarcodeView)findViewById(R.id.zxing_barcode_scanner);
        backButton = findViewById(R.id.goBackToPreviousScreen);
        lottieView = findViewById(R.id.lottey_IV);
        blurView = findViewById(R.id.blurView_tv);
        connectWithCodeText = findViewById(R.id.connectWithDeviceActivationCode);
        activateWithCodeLayout =findViewById(R.id.activateWithCodeRelativeLayout);
        scanQrText = findViewById(R.id.scanQRCode);
        activateButton = findViewById(R.id.activateDeviceUsingCode);
        activationCodeInput = findViewById(R.id.activationCode);
        barcodeView.setTorchListener(this);
        // Pre-fills the input only for deep-link launches, so a user can see and retry the code if
        // the automatic activation in onCreate fails.
        if (fromDeeplink){
            activationCodeInput.setText(activationCode);
        }
        // Consumes the app-wide pending code by setting it to an empty string, but only when it is
        // non-null.
        if (AppConfig.pendingActivationCode != null) {
            AppConfig.pendingActivationCode = "";
        }
        barcodeView.setStatusText(getResources().getString(R.string.scan_with_app));

        backButton.setOnClickListener(this);
        connectWithCodeText.setOnClickListener(this);
        scanQrText.setOnClickListener(this);
        activateButton.setOnClickListener(this);

        // Applies the user's display language to both the app and the SDK when that setting is
        // enabled.
        if (AppConfig.displayLanguageEnabled) {

            if (OTTApplication.getInstance() != null) {
                languageCode = OTTApplication.getInstance().getDisplayLanguage();
            }

            updatePreferencesforDisplayLanguage(languageCode);
        }

        AnalyticsHelper.getInstance().trackScreenView("Activate Device");
    }

    private void startCapture(Bundle savedInstanceState) {
        // The capture manager reads its options from the launching intent and restores any saved
        // state. Its missing-permission dialog is switched off, and decode() starts decoding. Scan
        // results are handled inside the library's CaptureManager, since this class registers no
        // result callback.
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.setShowMissingCameraPermissionDialog(false);
        captureManager.decode();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientationforTabdevice();
        setContentView(R.layout.fragment_activate_device);

        // A non-blank extra starts activation before the views exist; the validatePasscode
        // callbacks only show toasts, log and finish, so they need no bound views.
        if (getIntent() != null && getIntent().hasExtra("activationCode")) {
            if (getIntent().getStringExtra("activationCode").trim().length() > 0) {
                activationCode = getIntent().getStringExtra("activationCode");
                fromDeeplink = getIntent().getBooleanExtra("isFromDeeplink",false);
                activateWithCode(activationCode);
            }
        }
        // Set before capture starts so that the first onResume resumes the camera.
        isScanning = true;
        bindViews();
        startCapture(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on resume so that a change to the portrait-only flag takes effect when the
        // screen returns.
        setRequestedOrientationforTabdevice();
        // The camera is resumed only while the scanner layout is showing, so returning to the
        // code-entry layout leaves it idle.
        if (captureManager != null && isScanning) {
            captureManager.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScanner();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Capture state is saved only while scanning, matching the resume rule.
        if (captureManager != null && isScanning) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the capture manager, which onCreate creates before
        // any request can return.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key, and default handling runs only when
        // it does not consume the key.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goBackToPreviousScreen:
                stopScanner();
                finish();
                break;
            case R.id.connectWithDeviceActivationCode:
                // Clearing isScanning makes onResume and onSaveInstanceState leave the
                // capture manager alone while the code-entry layout is shown.
                isScanning = false;
                barcodeView.setVisibility(View.GONE);
                activateWithCodeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.activateDeviceUsingCode:
                fromScan = false;
                // The check trims the text but the untrimmed text is sent; for example, "  AB12 "
                // passes and is validated with its spaces.
                if (activationCodeInput != null && activationCodeInput.getText().toString().trim().length() > 0){
                    activationCode = activationCodeInput.getText().toString();
                    HashMap<String,String> properties = new HashMap<>();
                    properties.put(AnalyticsKeys.actionLabel,"Activate");
                    properties.put(AnalyticsKeys.pageLabel,"Activate_device");
                    AnalyticsTracker.getInstance().logEventToProviders("activate_TV",properties);
                    activateWithCode(activationCode);
                }else{
                    Toast.makeText(this, getResources().getString(R.string.enter_code), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.scanQRCode:
                // Switching back to scanning sets the flag before resuming so later lifecycle
                // calls also resume capture. fromScan then makes any logged activation result
                // count as a scan.
                isScanning = true;
                activateWithCodeLayout.setVisibility(View.GONE);
                barcodeView.setVisibility(View.VISIBLE);
                if (captureManager != null) {
                    captureManager.onResume();
                }
                fromScan = true;
                HashMap<String,String> properties_scan_qr = AnalyticsHelper.getInstance().getCommonProperties(null);
                properties_scan_qr.put(AnalyticsKeys.tvLogin,"true");
                properties_scan_qr.put(AnalyticsKeys.isQrCode,"true");
                properties_scan_qr.put(AnalyticsKeys.isManualCode,"false");
                break;
        }
    }

    public void switchFlashlight(View view) {

    }

    public void setRequestedOrientationforTabdevice() {
        // When the app is not portrait-only, SCREEN_ORIENTATION_UNSPECIFIED lets the system choose
        // the orientation, for example on tablets.
        if (!OTTApplication.isPortraitOnly) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void updatePreferencesforDisplayLanguage(String val) {

        // A null code throws NullPointerException at a String switch. Any unrecognised code falls
        // to the default case and gets English.
        switch (val) {

            case "ENG": //English

                OTTApplication.setEnglishLocale(ActivateDeviceFragment.this);
                // English uses the SDK's static setter, while the other languages go through the
                // instance returned by SdkProvider.
                OttSDK.setLocaleEnglish(ActivateDeviceFragment.this);
                break;


            case "HIN"://Hindi

                OTTApplication.setHindiLocale(ActivateDeviceFragment.this);
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleHindi(ActivateDeviceFragment.this);

                break;

            case "TAM"://Tamil

                OTTApplication.setTamilLocale(ActivateDeviceFragment.this);
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTamil(ActivateDeviceFragment.this);

                break;

            case "TEL": //Telugu

                OTTApplication.setTeluguLocale(ActivateDeviceFragment.this);
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleTelugu(ActivateDeviceFragment.this);

                break;

            case "BEN": //Bengali

                OTTApplication.setBengaliLocale(ActivateDeviceFragment.this);
                SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).setLocaleBengali(ActivateDeviceFragment.this);

                break;


            default:

                OTTApplication.setEnglishLocale(ActivateDeviceFragment.this);
                OttSDK.setLocaleEnglish(ActivateDeviceFragment.this);

                break;
        }

    }
}
