/*
 * Buffers sensor samples pushed by a MotionSensorMonitor2 and turns them into encoded
 * orientation-angle strings and timing strings. start2 registers the sensors on a dedicated
 * HandlerThread and subscribes this recorder as an observer. update then appends each sample,
 * calls callback.onStopped once the buffer passes 16 samples, and once it holds 128 stops the
 * sensors and submits computeAverages to a one-thread executor. getSensorData waits on that
 * future, or stops the sensors and computes synchronously when there is no result. The collecting
 * flag keeps two computations from running together, and reset clears the buffer and touch events
 * and cancels an unfinished task.
 */
package app.challenge;

import audio.encoding.BitQuantizer;
import audio.encoding.EncodingSelector;

import android.app.Application;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Pair;

import com.lormeto.cyfsecurity.CYFMonitor;
import com.lormeto.cyfsecurity.SDKInitFailure;
import com.renvivel.perfectlib.photo.template.b0;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import app.logging.SdkLog;
import app.logging.TripleHolder;

public class MotionRecorder implements Observer {

    /**
     * start2 writes this monitor's sensor, handler and registration fields directly, and the
     * monitor delivers samples back through update.
     */
    public final MotionSensorMonitor2 listener;
    public final LifecycleListener callback;
    /**
     * Set to true only at the end of a successful start2; stop does not clear it.
     */
    public boolean running;

    /**
     * Makes callback.onStopped fire at most once per recorder; reset does not clear it.
     */
    public boolean notified;
    /**
     * Filled by update, which stops adding samples at 128; computeAverages reads at most
     * sampleSize of them.
     */
    public final ArrayList<SensorSample> samples = new ArrayList<>();
    /**
     * Holds pairs of (sample index, raw gap in ms since the previous sample) that computeAverages
     * adds for touched samples. getBackgroundEvent serializes them.
     */
    public final ArrayList<Pair<Integer, Long>> touchEvents = new ArrayList<>();
    /**
     * Claimed with compareAndSet at the start of a computation and released in its finally block,
     * so only one computeAverages runs at a time.
     */
    public final AtomicBoolean collecting = new AtomicBoolean(false);
    public Future sensorTask;
    /**
     * Uptime baseline for the first sample's time delta, set at construction and again by reset.
     */
    public long lastTime;

    public static int phase = 8868;
    public static String backgroundError = StringDecoder.decode("");
    public static String updateError = StringDecoder.decode("");
    public static String initMessage = StringDecoder.decode("");
    public static String futureErrorPrefix = StringDecoder.decode("");
    public static String startFailureMessage = StringDecoder.decode("");
    public static String logTag = StringDecoder.decode("");
    public static String summaryPrefix = StringDecoder.decode("");
    public static String summarySuffix = StringDecoder.decode("");
    public static String durationPrefix = StringDecoder.decode("");
    public static String sensorDataError = StringDecoder.decode("");
    public static String computeError = StringDecoder.decode("");
    public static String rotationError = StringDecoder.decode("");

    /**
     * Only builds the monitor around the same lifecycle listener; no sensor is registered until
     * start2 is called.
     */
    public MotionRecorder(Application application, LifecycleListener lifecycleListener) {
        SdkLog.d(logTag, initMessage);
        lastTime = SystemClock.uptimeMillis();
        listener = new MotionSensorMonitor2(application, lifecycleListener);
        callback = lifecycleListener;
    }

    /**
     * Wraps computeAverages as a Callable so update can run the encoding on an executor thread.
     */
    public class SensorDataTask implements Callable {

        @Override
        public final TripleHolder<Pair<String, String>, Long, Long> call() {
            return computeAverages();
        }
    }

    // Converts the collected samples to orientation angles and encodes them with their time deltas.
    public final TripleHolder<Pair<String, String>, Long, Long> computeAverages() {
        // With zero or one sample it returns an empty result at once, without taking the
        // collecting flag.
        if(samples.size() <= 1) {
            return new TripleHolder<>(new Pair<>("", ""), 0L, 0L);
        }

        // A caller that loses this race gets null (the final return), which getSensorData reads as
        // a signal to wait on sensorTask instead.
        if (collecting.compareAndSet(false, true)) {
            try {
                long startTime = SystemClock.uptimeMillis();

                // The arrays are sized once, and the loop below writes at most sampleSize entries,
                // so any samples beyond that count are not encoded.
                int sampleSize = (int)BitQuantizer.highestOneBit(samples.size());
                float[] x = new float[sampleSize];
                float[] y = new float[sampleSize];
                float[] z = new float[sampleSize];
                float[] t = new float[sampleSize];

                // The first delta is measured from lastTime, that is from construction or from the
                // last reset.
                long compareTime = lastTime;
                int i = 0;
                for (SensorSample data: samples) {
                    final float[] R = new float[9];
                    final float[] I = new float[9];

                    // Builds a rotation matrix from each sample's gravity-style and magnetic
                    // vectors; a false result means no matrix could be formed, and zero angles are
                    // stored for that slot.
                    boolean success = SensorManager.getRotationMatrix(R, I, data.getgData(),
                        data.getmData());
                    if (success) {
                        final float[] orientation = new float[3];
                        SensorManager.getOrientation(R, orientation);

                        // getOrientation yields azimuth, pitch and roll in radians; azimuth is
                        // negated and wrapped into [0, 360), so 30° becomes 330 and -90° becomes
                        // 90, while pitch only flips sign and roll is kept.
                        float a = (float) Math.toDegrees(orientation[0]);
                        float b = (float) Math.toDegrees(orientation[1]);
                        float c = (float) Math.toDegrees(orientation[2]);
                        a = -a;
                        if (a < 0) {
                            a += 360;
                        }
                        b = -b;

                        x[i] = a;
                        y[i] = b;
                        z[i] = c;

                        // Clamped to zero so a timestamp earlier than the previous one never
                        // yields a negative delta.
                        long passedTime = Math.max(0, data.getTime() - compareTime);
                        // For a touched sample after the first, the stored delta comes from the
                        // sample's own timeDiff, and the raw gap is logged as a touch event; with
                        // compareTime 1000, time 1040, timeDiff 15 and i 3, t[3] is 15 and (3, 40)
                        // is added.
                        if (data.touched && i != 0) {
                            passedTime = Math.max(0, data.getTime_diff());
                            touchEvents.add(new Pair(i, data.getTime() - compareTime));
                        }
                        t[i] = passedTime;

                        long lapsedTime = SystemClock.uptimeMillis() - startTime;
                        long duration = data.getTime() - compareTime;
                    } else {
                        x[i] = 0;
                        y[i] = 0;
                        z[i] = 0;
                        SdkLog.w(logTag, rotationError);
                    }
                    // The baseline advances even when the rotation failed, so the next delta is
                    // measured from this sample.
                    compareTime = data.getTime();
                    i++;
                    if(i >= sampleSize) {
                        break;
                    }
                }

                // Angles are encoded with a 0.6 threshold and times with 0. The three angle
                // strings are concatenated with no separator, and their long results are summed.
                float yawThreshold = 0.6F;
                Pair<String, Long> xInt = EncodingSelector.encodeBest(yawThreshold, x);
                Pair<String, Long> yInt = EncodingSelector.encodeBest(yawThreshold, y);
                Pair<String, Long> zInt = EncodingSelector.encodeBest(yawThreshold, z);
                Pair<String, Long> tInt = EncodingSelector.encodeBest(0f, t);

                Pair<String, String> data = new Pair<>(xInt.first + "" + yInt.first + "" + zInt.first, tInt.first);
                long valueSum = (xInt.second + yInt.second + zInt.second);
                long endTime = SystemClock.uptimeMillis();
                long totalTime = endTime - startTime;
                SdkLog.d(logTag, summaryPrefix + sampleSize + "" + samples.size());
                SdkLog.d(logTag, durationPrefix + totalTime + summarySuffix);

                // The third element is the array length sampleSize, not the number of successful
                // rotations.
                return new TripleHolder<>(data, valueSum, (long)x.length);
            } catch (Exception e) {
                SdkLog.w(logTag, computeError, e);
                ErrorLogger.log(e);
            } finally {
                // Releasing the flag here lets later calls run even after an exception, and the
                // caught path returns an empty result rather than null.
                collecting.set(false);
            }

            return new TripleHolder<>(new Pair<>("", ""), 0L, 0L);
        }

        return null;
    }

    /**
     * Returns early when the buffer is already full or a computation holds the flag. Rate 1 is
     * SensorManager.SENSOR_DELAY_GAME, and every listener is bound to the new handler, so samples
     * and update run on that HandlerThread.
     */
    public final void start2() {
        if(samples.size() >= 128) return;
        if (collecting.get()) return;
        SensorManager sensorManager = listener.sensorManager;
        // 1: accelerometer, 2: magnetic field, 9: gravity
        listener.accelerometer = sensorManager.getDefaultSensor(1);
        listener.magneticSensor = sensorManager.getDefaultSensor(2);
        (listener.handlerThread = new HandlerThread(MotionSensorMonitor2.threadName)).start();
        Handler handler = listener.handler = new Handler(listener.handlerThread.getLooper());
        listener.accelerometerRegistered = sensorManager.registerListener(listener, listener.accelerometer, 1, handler);
        listener.magneticRegistered = sensorManager.registerListener(listener, listener.magneticSensor, 1, listener.handler);
        listener.gravitySensor = sensorManager.getDefaultSensor(9);
        // All three sensors are registered before the code decides which to keep, so a registered
        // gravity sensor can drop the accelerometer.
        listener.gravityRegistered = sensorManager.registerListener(listener, listener.gravitySensor, 1, listener.handler);
        if (listener.gravityRegistered) {
            // the gravity sensor replaces the accelerometer
            sensorManager.unregisterListener(listener, listener.accelerometer);
            listener.accelerometerRegistered = false;
            MotionConfig.gravityMode = 1;
        } else {
            MotionConfig.gravityMode = 0;
        }
        listener.started = true;
        listener.startTime = SystemClock.uptimeMillis();
        // && binds tighter than ||, so this fails when neither the accelerometer nor gravity
        // registered, or when magnetic failed; for example gravity true and magnetic false fails.
        if (!listener.accelerometerRegistered && !listener.gravityRegistered || !listener.magneticRegistered) {
            SdkLog.error(MotionSensorMonitor2.logTag, MotionSensorMonitor2.registrationFailure);
            if (!listener.accelerometerRegistered) {
                SdkLog.error(MotionSensorMonitor2.logTag, MotionSensorMonitor2.accelerometerFailure);
            } else if (!listener.gravityRegistered) {
                SdkLog.error(MotionSensorMonitor2.logTag, MotionSensorMonitor2.gravityFailure);
            }
            if (!listener.magneticRegistered) {
                SdkLog.error(MotionSensorMonitor2.logTag, MotionSensorMonitor2.magneticFailure);
            }
            LifecycleListener failureListener = listener.callback;
            if (failureListener != null) {
                SDKInitFailure failure = SDKInitFailure.MOTION_SENSOR_FAILURE;
                failureListener.onSensorFailure();
            }
            // On failure the monitor is stopped and running stays false, and this recorder is
            // never added as an observer.
            listener.stop();
            SdkLog.error(logTag, startFailureMessage);
            return;
        }

        MotionSensorMonitor2.DelayedCheck delayedCheck = new MotionSensorMonitor2.DelayedCheck(listener);
        listener.delayedCheck = delayedCheck;
        // running and the observer subscription are set only after the check is posted, so update
        // receives samples only on the success path.
        listener.handler.postDelayed(delayedCheck, 500L);
        running = true;
        listener.addObserver(this);
    }

    public final boolean isRunning() { return running; }
    public final boolean hasFailed() {
        return listener.failed;
    }

    /**
     * Removing every observer stops update calls, while samples stay buffered so computeAverages
     * can still read them.
     */
    public final void stop() {
        listener.stop();
        listener.deleteObservers();
    }

    /**
     * Gives the next run a fresh time baseline and an empty buffer.
     */
    public final void reset() {
        lastTime = SystemClock.uptimeMillis();
        samples.clear();

        if (null != sensorTask) {
            if (phase <= 8867) {
                while (true) {
                    int current = phase;
                    int selector = current + 26;
                    int next;
                    if (selector != 4) {
                        if (selector != 75) {
                            if (selector != 231) {
                                if (selector != 420) {
                                    continue;
                                }
                            } else {
                                phase = (current + current) * 118 >> 83;
                            }
                            next = b0.b(phase, current, current, 29);
                        } else {
                            next = (phase >> 121) % 38;
                        }
                    } else {
                        phase = current % 66 + current + current;
                        next = (phase >> 121) % 38;
                    }
                    phase = next;
                }
            }
            if (!sensorTask.isCancelled()) {
                boolean done = sensorTask.isDone();
                if (phase <= 8867) {
                    int current;
                    do {
                        current = phase;
                    } while (current + 65 != 9);
                    while (true) {
                        phase = (phase + current) % 98 + current;
                    }
                }
                // Only a task that is neither cancelled nor finished is cancelled, with
                // interruption.
                if (!done) {
                    sensorTask.cancel(true);

                    if ((phase ^ 0x22a4) != 0) {
                        while (phase + 52 != 34) {}
                        while (true) {
                            phase = (phase ^ 0x91d) * 72;
                        }
                    }
                }
            }
            // Dropping the reference makes getSensorData compute synchronously on its next call.
            sensorTask = null;
        }

        touchEvents.clear();
    }

    /**
     * Writes each touch event's index and time in list order and drops the final character. It
     * returns an empty string when there are no events or an exception occurs.
     */
    public String getBackgroundEvent() {
        try {
            StringBuilder events = new StringBuilder();
            for (Pair<Integer, Long> dataGroup: touchEvents) {
                events.append(dataGroup.first);
                events.append("");
                events.append(dataGroup.second);
                events.append("");
            }
            if (events.length() > 0) events.deleteCharAt(events.length() - 1);

            return events.toString();
        } catch (Exception e) {
            SdkLog.error(logTag, backgroundError, e);
            ErrorLogger.log(e);
        }

        return "";
    }

    /**
     * Blocks on the background task. If there is no task, or it failed or returned null, it stops
     * the sensors and computes directly. A null from that call means another computation holds the
     * flag, so it waits on the task again, and it can still return null.
     */
    public TripleHolder<Pair<String, String>, Long, Long> getSensorData() {
        TripleHolder<Pair<String, String>, Long, Long> data = null;
        try {
            if (null != sensorTask) {
                try {
                    data = (TripleHolder<Pair<String, String>, Long, Long>)sensorTask.get();
                } catch (InterruptedException e) {
                    SdkLog.w(logTag, futureErrorPrefix + e.getMessage());
                } catch (ExecutionException e) {
                    SdkLog.w(logTag, futureErrorPrefix + e.getMessage());
                }
            }

            if (null == data) {
                stop();
                data = computeAverages();
                if(null == data) {
                    if (null != sensorTask) {
                        try {
                            data = (TripleHolder<Pair<String, String>, Long, Long>) sensorTask.get();
                        } catch (InterruptedException e) {
                            SdkLog.w(logTag, futureErrorPrefix + e.getMessage());
                        } catch (ExecutionException e) {
                            SdkLog.w(logTag, futureErrorPrefix + e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.error(logTag, sensorDataError, e);
            ErrorLogger.log(e);
        }

        return data;
    }

    /**
     * Counts buffered samples, not the number that were encoded.
     */
    public long getTotalEventsCount() {
        return samples.size();
    }

    @Override
    public final void update(Observable observable, Object data) {
        if(null == data) return;
        try {
            if (samples.size() < 128) {
                // The check runs before the add, so onStopped fires when the seventeenth sample
                // arrives.
                if (samples.size() >= 16) {
                    if (!notified) {
                        notified = true;
                        callback.onStopped();
                    }
                }
                // data must be a SensorSample; any other type throws ClassCastException, which the
                // catch below logs.
                samples.add((SensorSample) data);

                return;
            } else {
                CYFMonitor.getManager().y();
                stop();
            }
        } catch (Exception e) {
            SdkLog.w(logTag, updateError, e);
            ErrorLogger.log(e);

            return;
        }
        // the buffer is full: encode the samples in the background
        try {
            // A new task is submitted only when no task is pending, so repeated full-buffer
            // updates don't queue duplicates; shutdown lets the submitted task finish before the
            // executor's thread ends.
            if (null == sensorTask || sensorTask.isCancelled() || sensorTask.isDone()) {
                ExecutorService es = Executors.newFixedThreadPool(1);
                sensorTask = es.submit(new SensorDataTask());
                es.shutdown();
            }
        } catch (Exception ee) {
        }
    }
}
