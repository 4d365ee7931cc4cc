package app.challenge;

import com.lormeto.cyfsecurity.SDKInitFailure;

import app.logging.SdkLogger;

class SensorTimeoutTask implements Runnable {
    public static String logTag = StringDecoder.decode("");
    public static String logMessage;
    public final MotionSensorMonitor2 monitor;

    static {
        StringDecoder.decode("");
        logMessage = StringDecoder.decode("");
    }

    public SensorTimeoutTask(final MotionSensorMonitor2 monitor) {
        this.monitor = monitor;
    }

    /**
     * Runs when no sensor event has arrived in time: reports the failure to
     * the listener and stops the sensors.
     * Any exceptions thrown during sensor stop are ignored.
     */
    @Override
    public final void run() {
        if (!monitor.receivedEvent) {
            SdkLogger.error(logTag, logMessage);
            if (monitor.listener != null) {
                SDKInitFailure failure = SDKInitFailure.MOTION_SENSOR_FAILURE;
                monitor.listener.onStarted();
            }
            try {
                monitor.stopSensors();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
