/*
 * Switches the camera torch on in dim light and off in bright light, driven by the device's light
 * sensor while auto-torch is enabled in the camera settings. start registers this listener,
 * onSensorChanged compares each reading with two thresholds, and stop unregisters it. Torch
 * changes are posted to the Handler made in the constructor.
 */
package scanner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.journeyapps.barcodescanner.camera.CameraManager;

public final class AmbientLightSensor implements SensorEventListener {

  private Context context;

  private CameraManager cameraManager;

  private Sensor lightSensor;

  private CameraSettings cameraSettings;

  private Handler handler;

  public AmbientLightSensor(Context context, CameraManager cameraManager, CameraSettings cameraSettings) {
    this.context = context;
    this.cameraManager = cameraManager;
    this.cameraSettings = cameraSettings;
    // Handler() binds to the constructing thread's looper, so the torch calls run on that thread.
    handler = new Handler();
  }


  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {
    // do nothing
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    float ambientLightLux = sensorEvent.values[0];
    if (cameraManager != null) {
      // Readings between 45 and 450 lux change nothing, so the torch doesn't flicker near one
      // threshold: 30 lux turns it on, 200 leaves it on, 500 turns it off.
      if (ambientLightLux <= 45.0f) {
        setTorchDelayed(true);
      } else if (ambientLightLux >= 450.0f) {
        setTorchDelayed(false);
      }
    }
  }

  private void setTorch(boolean on) {
    cameraManager.setTorch(on);
  }

 private void setTorchDelayed(final boolean on) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        setTorch(on);
      }
    });
  }

  public void start() {
    // When cameraSettings.isAutoTorchEnabled() is false no sensor is registered, and stop() then does nothing
    // because lightSensor stays null.
    if (!cameraSettings.isAutoTorchEnabled()) {
      return;
    }

    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    // Devices without a light sensor return null here, and nothing is registered.
    lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    if (lightSensor != null) {
      sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  public void stop() {
    if (lightSensor != null) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      // unregisterListener(this) removes this listener from every sensor it was registered on.
      sensorManager.unregisterListener(this);
      lightSensor = null;
    }
  }

}
