/*
 * Runnable used as the motion sensor timeout. When run, it checks whether MotionSensorMonitor saw
 * any sensor event. If none arrived, it logs an error, calls the monitor's LifecycleListener and
 * stops the monitor.
 */
package app.challenge;

import com.lormeto.cyfsecurity.SDKInitFailure;

import logging.SdkLogger;

class SensorTimeoutTask implements Runnable {
    public static String timeoutTag = TextDecoder.decode("");
    public static String timeoutMessage = TextDecoder.decode("");
    public final MotionSensorMonitor monitor;

    static {
        TextDecoder.decode("");
    }

    public SensorTimeoutTask(MotionSensorMonitor monitor) {
        this.monitor = monitor;
    }

    // 感測器在逾時前未回應時，通知回呼並停止監聽
    @Override
    public final void run() {
        MotionSensorMonitor motionSensorMonitor = this.monitor;
        // sensorResponded is set by onSensorChanged, so any event before this point makes the task
        // do nothing.
        if (motionSensorMonitor.sensorResponded) {
            return;
        }

        SdkLogger.error(timeoutTag, timeoutMessage);
        LifecycleListener lifecycleListener = motionSensorMonitor.callback;
        if (lifecycleListener != null) {
            SDKInitFailure failure = SDKInitFailure.MOTION_SENSOR_FAILURE;
            lifecycleListener.onStarted();
        }

        // Errors while stopping are ignored so the timeout path does not throw out of run.
        try {
            motionSensorMonitor.stop();
        } catch (Exception e) {
        }
    }
}
