/*
 * Observes the accelerometer and gyroscope and publishes combined MotionFrame samples to
 * Observable observers. onSensorChanged stores the latest gyroscope reading and the latest
 * accelerometer reading, both raw and with a gravity estimate removed by applyLowPass. It emits a
 * frame once both have fresh data and 100 ms have passed. Any sensor event also cancels the
 * pending timeout task and marks the sensors as responsive, while stop unregisters active sensors
 * and ends the sensor thread.
 */
package app.challenge;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Observable;

import logging.SdkLogger;

class MotionSensorMonitor extends Observable implements SensorEventListener {
    public Handler handler;
    public HandlerThread sensorThread;
    public static String logTag;
    public static String initErrorMessage;
    public static String sensorErrorMessage;
    /**
     * Receives onStarted from SensorTimeoutTask when no sensor event arrives in time.
     */
    public final LifecycleListener callback;
    public long lastEventTime;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor gyroscope;
    public boolean accelerometerActive;
    public boolean gyroscopeActive;
    public boolean accuracyReported;
    public Runnable pendingTimeout;
    public boolean gyroDataReady;
    public boolean accelDataReady;
    public float rawX;
    public float rawY;
    public float rawZ;
    public float filteredX;
    public float filteredY;
    public float filteredZ;
    public float gyroX;
    public float gyroY;
    public float gyroZ;
    /**
     * Reference time in nanoseconds for the sample-rate estimate in applyLowPass, kept as a float.
     */
    public float startNanos;
    /**
     * Running gravity estimate per axis, updated on each accelerometer sample and subtracted from
     * it.
     */
    public final float[] gravity;
    /**
     * Accelerometer samples counted since startNanos, divided into the elapsed time to estimate
     * the sample interval.
     */
    public int sampleCount;
    public boolean firstSample;
    public boolean sensorResponded;
    public static String accuracyMessage;
    public static String debugLabel;
    public static String sensorService;
    public static String motionLabel;
    public static String gyroLabel;
    public static String accelLabel;

    static {
        logTag = TextDecoder.decode("");
        initErrorMessage = TextDecoder.decode("");
        accuracyMessage = TextDecoder.decode("");
        sensorErrorMessage = TextDecoder.decode("");
        TextDecoder.decode("");
        motionLabel = TextDecoder.decode("");

        gyroLabel = TextDecoder.decode("");

        accelLabel = TextDecoder.decode("");

        sensorService = TextDecoder.decode("");

        debugLabel = TextDecoder.decode("");
    }

    public MotionSensorMonitor(Application application, LifecycleListener callback) {
        super();
        this.lastEventTime = 0L;
        this.accelerometerActive = false;
        this.gyroscopeActive = false;
        this.gyroDataReady = false;
        this.accelDataReady = false;
        this.accuracyReported = false;
        // Axis values read -1 until a first reading arrives.
        this.rawX = -1f;
        this.rawY = -1f;
        this.rawZ = -1f;
        this.filteredX = -1f;
        this.filteredY = -1f;
        this.filteredZ = -1f;
        this.gyroX = -1f;
        this.gyroY = -1f;
        this.gyroZ = -1f;
        this.startNanos = 0.0f;
        this.gravity = new float[]{0.0f, 0.0f, 0.0f};
        this.sampleCount = 0;
        this.firstSample = true;
        this.sensorResponded = false;
        this.callback = callback;
        try {
            // If the service lookup fails, the error is logged and sensorManager stays null.
            this.sensorManager = (SensorManager) application.getSystemService(sensorService);
        } catch (Exception e) {
            SdkLogger.error(logTag, initErrorMessage, e);
            ErrorLogger.log(e);
        }
    }

    /**
     * High-pass filters one accelerometer sample. The mean interval dt is the elapsed time divided
     * by sampleCount, and it sets alpha = 0.18 / (0.18 + dt). For example, 50 samples over 1
     * second give dt 0.02 and alpha 0.9, so gravity moves 10% toward the new value and the result
     * is the sample minus that gravity.
     */
    public final float[] applyLowPass(float[] values) {
        float currentTime = System.nanoTime();
        float timeSinceStart = (currentTime - this.startNanos) / 1_000_000_000.0f;
        int count = ++this.sampleCount;
        float sampleRate = count / timeSinceStart;
        float deltaTime = 1.0f / sampleRate;
        // Keeps dt finite so alpha stays finite; a dt of 0 gives alpha 1, which leaves gravity at
        // its previous value.
        if (Float.isNaN(deltaTime) || Float.isInfinite(deltaTime)) {
            deltaTime = 0.0f;
        }
        float alpha = ((float) 0.18) / (((float) 0.18) + deltaTime);
        this.gravity[0] = (this.gravity[0] * alpha) + (values[0] * (1 - alpha));
        this.gravity[1] = (this.gravity[1] * alpha) + (values[1] * (1 - alpha));
        this.gravity[2] = (this.gravity[2] * alpha) + (values[2] * (1 - alpha));
        float[] result = {0.0f, 0.0f, 0.0f};
        result[0] = values[0] - this.gravity[0];
        result[1] = values[1] - this.gravity[1];
        result[2] = values[2] - this.gravity[2];
        // Non-finite outputs are reported as 0, so observers are not sent NaN or infinity from the
        // filter.
        if (Float.isNaN(result[0]) || Float.isInfinite(result[0])) {
            result[0] = 0.0f;
        }
        if (Float.isNaN(result[1]) || Float.isInfinite(result[1])) {
            result[1] = 0.0f;
        }
        if (Float.isNaN(result[2]) || Float.isInfinite(result[2])) {
            result[2] = 0.0f;
        }
        return result;
    }

    /**
     * Only sensors marked active are unregistered. Clearing accuracyReported lets the next run
     * warn about accuracy again, and quitSafely lets messages already due on the thread finish
     * first.
     */
    public final void stop() {
        if (this.gyroscopeActive) {
            this.sensorManager.unregisterListener(this, this.gyroscope);
            this.gyroscopeActive = false;
        }
        if (this.accelerometerActive) {
            this.sensorManager.unregisterListener(this, this.accelerometer);
            this.accelerometerActive = false;
        }
        this.accuracyReported = false;
        if (this.sensorThread != null && this.sensorThread.isAlive()) {
            this.sensorThread.quitSafely();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        try {
            long now = SystemClock.uptimeMillis();
            // Warns at most once per run when a reading reports accuracy 0.
            if (!this.accuracyReported && sensorEvent.accuracy == 0) {
                SdkLogger.warn(logTag, accuracyMessage);
                this.accuracyReported = true;
            }
            Runnable task = this.pendingTimeout;
            // An event from either sensor counts as a response and cancels the timeout task before
            // it can report a failure.
            if (task != null) {
                this.sensorResponded = true;
                this.handler.removeCallbacks(task);
            }
            int sensorType = sensorEvent.sensor.getType();
            if (sensorType == Sensor.TYPE_GYROSCOPE) {
                // Readings from a sensor not marked active are ignored.
                if (this.gyroscopeActive) {
                    this.gyroX = sensorEvent.values[0];
                    this.gyroY = sensorEvent.values[1];
                    this.gyroZ = sensorEvent.values[2];
                    this.gyroDataReady = true;
                }
            } else if (sensorType == Sensor.TYPE_ACCELEROMETER && this.accelerometerActive) {
                this.rawX = sensorEvent.values[0];
                this.rawY = sensorEvent.values[1];
                this.rawZ = sensorEvent.values[2];
                float[] lowPassResult = applyLowPass(sensorEvent.values);
                this.filteredX = lowPassResult[0];
                this.filteredY = lowPassResult[1];
                this.filteredZ = lowPassResult[2];
                // Raw and filtered values are sign-inverted only after filtering, so the gravity
                // estimate stays in the sensor's own sign.
                this.rawX = this.rawX * -1.0f;
                this.rawY = this.rawY * -1.0f;
                this.rawZ = this.rawZ * -1.0f;
                this.filteredX = this.filteredX * -1.0f;
                this.filteredY = this.filteredY * -1.0f;
                this.filteredZ = this.filteredZ * -1.0f;
                this.accelDataReady = true;
            }
            if (this.gyroDataReady && this.accelDataReady) {
                long deltaTime = now - this.lastEventTime;
                // Frames are throttled to one per 100 ms unless TimeBase.sessionCount is 1, which
                // forces an immediate frame. With the previous frame at 5000 ms, a ready pair at
                // 5060 ms waits, and one at 5120 ms is sent with deltaTime 120.
                if (deltaTime >= 100 || TimeBase.sessionCount == 1) {
                    this.lastEventTime = now;
                    // A nonzero session count marks the frame with kind 2 instead of 1; resetting
                    // the count to 0 limits that mark to the first frame after it.
                    boolean isSessionStart = TimeBase.sessionCount != 0;
                    TimeBase.sessionCount = 0;
                    // Observable delivers notifyObservers only after setChanged has been called.
                    this.setChanged();
                    MotionFrame sample = new MotionFrame(
                            this.rawX,
                            this.rawY,
                            this.rawZ,
                            this.filteredX,
                            this.filteredY,
                            this.filteredZ,
                            this.gyroX,
                            this.gyroY,
                            this.gyroZ,
                            this.lastEventTime,
                            isSessionStart ? 2 : 1,
                            this.firstSample,
                            deltaTime
                    );
                    this.notifyObservers(sample);
                    // Each active sensor must deliver a new reading before the next frame.
                    this.gyroDataReady = !this.gyroscopeActive;
                    this.accelDataReady = !this.accelerometerActive;
                    // Only the first published frame carries firstSample true.
                    this.firstSample = false;
                }
            }
        } catch (Exception exception) {
            SdkLogger.warn(logTag, sensorErrorMessage, exception);
            ErrorLogger.log(exception);
        }
    }
}
