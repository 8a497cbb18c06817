package com.evberen.ott.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.evberen.ott.OTTApplication;

/**
 * After an orientation is forced, this watches the sensor and hands rotation back to the system
 * once the device has been turned and returned.
 */
public class OrientationUtils {
    private SensorStateChangeActions sensorState;
    OrientationEventListener orientationListener;
    Activity activity;

    public OrientationUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates OrientationEventListener for detecting mobile orientation states. When a particular state is detected,
     * it will perform appropriate action.
     */
    private void createOrientationListener(boolean accelerometerRotationEnabled) {
        // The listener is built once and re-enabled by later starts. It disables itself after each
        // release, so each start arms one release; its owner's destroy disables it otherwise.
        orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Ignore orientation changes while the system auto-rotate setting is off
                if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0)
                    return;

                // This is two steps. The device must first reach landscape (60–120° or 240–300°)
                // and then return near upright (≤40° or ≥320°). Only then is the lock released, so
                // a single upright reading right after forcing landscape does not undo it.
                if (sensorState != null && sensorState == SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES && (orientation >= 60 && orientation <= 120 || orientation >= 240 && orientation <= 300)) {
                    sensorState = SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD && (orientation >= 0 && orientation <= 40 || orientation >= 320)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    sensorState = null;
                    orientationListener.disable();
                } else if (sensorState != null && sensorState == SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES && (orientation >= 300 && orientation <= 359 || orientation >= 0 && orientation <= 45)) {
                    sensorState = SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD && (orientation <= 300 && orientation >= 240 || orientation <= 130 && orientation >= 60)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    sensorState = null;
                    orientationListener.disable();
                }

            }
        };
        if (accelerometerRotationEnabled) {
            orientationListener.enable();
        }
    }

    /**
     * Hands the orientation back to the user's rotation preference when the system auto-rotate setting is on.
     */
    public void setLandscapeIfAutoRotate() {
        // Only the value 1 (auto-rotate on) changes the orientation. Any other value leaves it as
        // it is.
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }


    }

    /**
     * Starts listening for the mobile orientation change.
     */
    public void startOrientationListener(boolean isLiveTvContent) {
        /*If Phone's Autorotate setting is Off, No OrientationListener would be called*/
        if (isLiveTvContent) {
            // Live content is forced to sensor landscape, which allows either landscape side,
            // before watching starts.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); /*This would switch the orientation to sensor landscape.*/
        }

        // Portrait-only builds never arm the watcher, so a forced landscape stays until something
        // else changes it.
        if (!OTTApplication.isPortraitOnly) {
            // This restarts the state machine from its first step, even if an earlier watch was
            // halfway through.
            sensorState = SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES;
            //This state is read in onOrientationChanged() to decide when to release the forced orientation.

            if (orientationListener == null) {
                createOrientationListener(true);
            } else
                orientationListener.enable();
        }

    }

    /**
     * Stops listening, for an owner that goes away before the device has been turned and returned.
     */
    public void stopOrientationListener() {
        if (orientationListener != null)
            orientationListener.disable();
    }

    /**
     * Forces portrait. Unless the build is portrait-only, the sensor is then watched so rotation
     * goes back to the system once the device has been held upright and turned to landscape.
     */
    public void shrinkToPotraitMode() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!OTTApplication.isPortraitOnly) {
            sensorState = SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES;
            if (orientationListener == null) {
                createOrientationListener(true);
            } else
                orientationListener.enable();
        }
    }

    /**
     * Broad Sensor States
     */
    private enum SensorStateChangeActions {
        WATCH_FOR_LANDSCAPE_CHANGES, SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES, SWITCH_FROM_POTRAIT_TO_STANDARD;
    }
}
