/*
 * Turns raw sensor callbacks into paired motion-and-magnetic readings for observers. Each callback
 * stores a copy of its sensor's values and sets a ready flag. Once both the motion slot (gravity
 * or accelerometer) and the magnetic slot are ready and the rate limit allows, one SensorSample is
 * built and observers are notified. Both flags are then cleared, so the next sample needs fresh
 * readings from both slots. TimeBase.sequenceCount is shared static state that is read and reset
 * on each emission, and stopSensors undoes the registrations tracked by the three registered flags
 * and stops the background thread.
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

import app.logging.SdkLogger;

/**
 * Observes the gravity, accelerometer and magnetic field sensors and passes
 * combined readings to observers, rate-limited to one sample per
 * {@value #SAMPLE_DELAY_MS} ms unless {@link TimeBase#sequenceCount} is 1.
 */
class MotionSensorMonitor2 extends Observable implements SensorEventListener {
    /**
     * Minimum gap between emitted samples, compared against uptime milliseconds.
     */
    private static final int SAMPLE_DELAY_MS = 100;

    public SensorManager sensorManager;
    public Sensor gravitySensor;
    public Sensor accelerometerSensor;
    public Sensor magneticSensor;
    public boolean gravityRegistered = false;
    public boolean accelerometerRegistered = false;
    public boolean magneticRegistered = false;
    /**
     * Set when a fresh gravity or accelerometer reading arrives and cleared after each emission,
     * together with magneticReady.
     */
    public boolean accelerometerReady = false;
    public boolean magneticReady = false;
    public boolean accuracyWarned = false;
    /**
     * Uptime of the last emission; the rate-limit gap is measured from this value, starting at 0.
     */
    public long lastEmitTime = 0L;
    public float[] accelerometerValues = new float[3];
    public float[] magneticValues = new float[3];
    public final LifecycleListener listener;
    /**
     * True only until the first sample has been sent to observers.
     */
    public boolean firstSample = true;
    public boolean receivedEvent = false;

    public HandlerThread sensorThread;
    public Handler handler;
    public Runnable timeoutTask;

    public MotionSensorMonitor2(final Application application, final LifecycleListener listener) {
        this.listener = listener;
        try {
            // If this throws a NullPointerException, sensorManager stays null and the error is
            // logged, not rethrown.
            sensorManager = (SensorManager) application.getSystemService(sensorServiceName);
        } catch (NullPointerException e) {
            SdkLogger.error(logTag, constructorFailMessage, e);
            ErrorLogger.log(e);
        }
    }

    /**
     * Unregister the sensor listeners and clean up.
     */
    public final void stopSensors() {
        // Each unregister is guarded by its flag, so only sensors marked registered are touched,
        // and resetting the flag makes a second call do nothing for that sensor.
        if (accelerometerRegistered) {
            sensorManager.unregisterListener(this, accelerometerSensor);
            accelerometerRegistered = false;
        }
        if (magneticRegistered) {
            sensorManager.unregisterListener(this, magneticSensor);
            magneticRegistered = false;
        }
        if (gravityRegistered) {
            sensorManager.unregisterListener(this, gravitySensor);
            gravityRegistered = false;
        }
        // Resetting lets the low-accuracy warning be logged once more in the next session.
        accuracyWarned = false;
        if (sensorThread != null && sensorThread.isAlive()) {
            // quitSafely lets messages that are already due run before the looper stops.
            sensorThread.quitSafely();
        }
    }

    /**
     * Combine the most recent gravity/accelerometer and magnetometer readings into a
     * single {@link SensorSample} and notify observers at most once per
     * {@link #SAMPLE_DELAY_MS} ms, or immediately when {@link TimeBase#sequenceCount} is 1.
     */
    @Override
    public final void onSensorChanged(final SensorEvent event) {
        try {
            // Captured first so the rate-limit gap reflects when the event arrived.
            final long now = SystemClock.uptimeMillis();
            // The warning is logged once, because accuracyWarned latches until stopSensors clears
            // it.
            if (!accuracyWarned && event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                SdkLogger.warn(logTag, accuracyLowMessage);
                accuracyWarned = true;
            }
            int sensorType = event.sensor.getType();
            // An event of any type cancels the pending timeout task and records that an event came
            // in.
            if (timeoutTask != null) {
                receivedEvent = true;
                handler.removeCallbacks(timeoutTask);
            }
            // Gravity and accelerometer share one slot, so whichever arrived last is paired with
            // the magnetic reading; copies are kept so later events cannot alter the stored
            // values.
            if (sensorType == Sensor.TYPE_GRAVITY) {
                accelerometerValues = event.values.clone();
                accelerometerReady = true;
            }
            else if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = event.values.clone();
                accelerometerReady = true;
            }
            else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticValues = event.values.clone();
                magneticReady = true;
            }
            // Both slots must hold a reading received since the last emission; otherwise the
            // method waits for the other sensor.
            if (!accelerometerReady || !magneticReady) {
                return;
            }
            long timeSinceLast = now - lastEmitTime;
            // Example: last emission at 1000 and now 1050 gives a gap of 50, under 100, so the
            // pair is held back unless sequenceCount is exactly 1; at 1120 the gap of 120 passes.
            if (timeSinceLast < SAMPLE_DELAY_MS && TimeBase.sequenceCount != 1) {
                return;
            }
            lastEmitTime = now;
            // Any nonzero sequenceCount marks the sample with 2 and zero marks it with 1; the
            // counter is then reset so only this sample carries the mark. For example,
            // sequenceCount 1 both skips the rate limit and yields 2.
            int seq = TimeBase.sequenceCount != 0 ? 1 : 0;
            TimeBase.sequenceCount = 0;
            // Observable only delivers notifyObservers after setChanged.
            setChanged();
            notifyObservers(new SensorSample(
                    accelerometerValues, magneticValues, lastEmitTime,
                    seq != 0 ? 2 : 1, firstSample, timeSinceLast));
            // Clearing both flags forces a new pair of readings before the next emission.
            accelerometerReady = false;
            magneticReady = false;
            firstSample = false;
        }
        catch (Exception e) {
            // Exceptions are logged and swallowed so they do not escape the sensor callback.
            SdkLogger.warn(logTag, sensorErrorMessage, e);
            ErrorLogger.log(e);
        }
    }

    /**
     * Per-event accuracy is checked in onSensorChanged instead.
     */
    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    static {
        // Message and tag strings are decoded once, when the class loads.
        sensorErrorMessage = StringDecoder.decode("");
        unusedMessage = StringDecoder.decode("");
        StringDecoder.decode("");
        registerFailedMessage = StringDecoder.decode("");
        unusedMessage2 = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
        accuracyLowMessage = StringDecoder.decode("");
        sensorServiceName = StringDecoder.decode("");
        constructorFailMessage = StringDecoder.decode("");
        unusedMessage3 = StringDecoder.decode("");
        unusedMessage4 = StringDecoder.decode("");
    }

    public static String sensorErrorMessage;
    public static String unusedMessage;
    public static String registerFailedMessage;
    public static String unusedMessage2;
    public static String logTag;
    public static String accuracyLowMessage;
    public static String sensorServiceName;
    public static String constructorFailMessage;
    public static String unusedMessage3;
    public static String unusedMessage4;
}
