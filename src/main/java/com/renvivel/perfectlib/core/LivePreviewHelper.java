/*
 * Holds camera and preview geometry for a live preview and works out device rotation from gravity
 * readings. GravityListener writes the gravity array under sensorLock, and getDeviceRotation reads
 * it under the same lock. The helper creates the listener, but nothing here registers it with the
 * SensorManager.
 */
package com.renvivel.perfectlib.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.torletro.clgpuimage.Rotation;
import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;

import java.util.Objects;

public final class LivePreviewHelper {
    public volatile int cameraRotation;
    public volatile int screenRotation;
    public volatile int cameraOrientation;
    public volatile int previewWidth;
    public volatile int previewHeight;
    public volatile Rotation gpuRotation;
    public volatile boolean started;

    public int getScreenRotation() {
        return screenRotation;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getCameraRotation() {
        return cameraRotation;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public Rotation getGpuRotation() {
        return gpuRotation;
    }

    // region Device rotation detection using sensors
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final WindowManager windowManager;
    public final SensorEventListener sensorListener;
    public final Object sensorLock = new Object();
    public final float[] gravity = new float[]{0, 0, 0};

    /**
     * Prefers the gravity sensor and falls back to the accelerometer. A device with neither leaves
     * sensor null, and getDeviceRotation then always returns 90. A missing window service throws
     * right away.
     */
    public LivePreviewHelper() {
        GravityListener listener = new GravityListener();
        listener.helper = this;
        sensorListener = listener;
        final Context context = PfCommons.getApplicationContext();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (sensor == null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.sensor = sensor;
        if (sensor == null) {
            Log.d("LivePreviewHelper", "sensor is null");
        }
        windowManager = (WindowManager) Objects.requireNonNull(
                context.getSystemService(Context.WINDOW_SERVICE), "Can't get WINDOW_SERVICE.");
    }

    public int getDeviceRotation() {
        synchronized (sensorLock) {
            final float[] g = gravity;
            // Falls back to 90 in three cases: there is no sensor, all three axes are under 0.01
            // (as before the first event arrives), or the z axis exceeds 9.2 so the device lies
            // nearly flat.
            if (sensor == null
                    || (Math.abs(g[0]) < 0.01 && Math.abs(g[1]) < 0.01 && Math.abs(g[2]) < 0.01)
                    || Math.abs(g[2]) > 9.2f) {
                return 90; // hard coded default
            } else if (Math.abs(g[0]) > (Math.abs(g[1]) + 3.0f)) {
                return g[0] > 0 ? ((cameraRotation + 270) % 360) : ((cameraRotation + 90) % 360);
            } else {
                return g[1] > 0 ? cameraRotation : ((cameraRotation + 180) % 360);
            }
        }
    }
    // endregion
}
