/*
 * Tests that SensorTimeoutTask, posted one second after a MotionSensorMonitor starts listening to
 * the accelerometer, reports a failure and unregisters the monitor only when no sensor event came
 * first. listeningMonitor fills the monitor's fields directly, registers it and posts the task on
 * the main looper; the test then advances that looper by the same second.
 */
package app.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorTimeoutTaskTest {
    /**
     * A one-element array lets the anonymous listener raise a count the test reads; both monitors
     * share it, so the test resets it before the second.
     */
    private final int[] failures = {0};

    // The monitor listens to the accelerometer with the time-out posted, as the SDK starts it.
    private MotionSensorMonitor listeningMonitor() {
        Application application = RuntimeEnvironment.getApplication();
        // The count kept in onStarted is the failure the test expects the silent monitor's
        // time-out to report.
        MotionSensorMonitor monitor = new MotionSensorMonitor(application, new LifecycleListener() {
            @Override
            public void onStarted() {
                failures[0]++;
            }

            @Override
            public void onStopped() {
            }
        });
        monitor.sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        monitor.accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registering for real is what lets the shadow SensorManager's hasListener checks see the
        // monitor and lets sendSensorEventToListeners reach it.
        monitor.sensorManager.registerListener(monitor, monitor.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        monitor.accelerometerActive = true;
        monitor.handler = new Handler(Looper.getMainLooper());
        monitor.pendingTimeout = new SensorTimeoutTask(monitor);
        // The 1000 ms delay matches the idleFor below, so idling runs the task exactly at its due
        // time.
        monitor.handler.postDelayed(monitor.pendingTimeout, 1000L);
        return monitor;
    }

    @Test
    public void timeOutReportsTheFailureAndStopsOnlyASilentSensor() {
        MotionSensorMonitor silent = listeningMonitor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000L));
        assertEquals(1, failures[0]);
        assertFalse(silent.accelerometerActive);
        assertFalse(shadowOf(silent.sensorManager).hasListener(silent));

        failures[0] = 0;
        MotionSensorMonitor answering = listeningMonitor();
        // The event is delivered before the clock advances, so sensorResponded is already set when
        // the task runs and it leaves the sensor registered with no failure counted.
        shadowOf(answering.sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(answering.accelerometer, new float[]{0f, 0f, 9.8f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000L));
        assertTrue(answering.sensorResponded);
        assertEquals(0, failures[0]);
        assertTrue(answering.accelerometerActive);
        assertTrue(shadowOf(answering.sensorManager).hasListener(answering));
    }
}
