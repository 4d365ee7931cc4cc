/*
 * Keeps LivePreviewHelper's gravity vector up to date from sensor events. Each reading is rotated
 * into the current display's axes before it is stored.
 */
package com.renvivel.perfectlib.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

/**
 * Listen sensors to detect preview rotation.
 */
final class GravityListener implements SensorEventListener {
    public LivePreviewHelper helper;

    public GravityListener(){
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        synchronized (helper.sensorLock) {
            // The display rotation is read on every event, so the mapping follows screen rotation.
            // Example: at ROTATION_90 a reading of (2, 8, 1) is stored as (-8, 2, 1). The lock
            // keeps getDeviceRotation from reading a half-written vector.
            switch (helper.windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    helper.gravity[0] = event.values[0];
                    helper.gravity[1] = event.values[1];
                    helper.gravity[2] = event.values[2];
                    break;
                case Surface.ROTATION_90:
                    helper.gravity[0] = -event.values[1];
                    helper.gravity[1] = event.values[0];
                    helper.gravity[2] = event.values[2];
                    break;
                case Surface.ROTATION_180:
                    helper.gravity[0] = -event.values[0];
                    helper.gravity[1] = -event.values[1];
                    helper.gravity[2] = event.values[2];
                    break;
                case Surface.ROTATION_270:
                    helper.gravity[0] = event.values[1];
                    helper.gravity[1] = -event.values[0];
                    helper.gravity[2] = event.values[2];
                    break;
            }
        }
    }

    /**
     * Accuracy changes are ignored, and only value updates matter here.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
