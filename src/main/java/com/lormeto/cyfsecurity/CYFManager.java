/*
 * Owns the collectors that observe the app: motion, orientation, touch, typing cadence, focus
 * metadata and activity events, along with device info and a SignalMonitor. It also hooks
 * listeners into windows and view trees. getSensorData is the locked entry point, and it calls
 * buildSensorPayload. That method reads each collector, builds ordered key/value Pairs, encodes
 * them with SensorDataBuilder, saves a second encoding in PowTokenCache, resets the input
 * collectors and TimeBase, and posts a RefreshTask that restarts the sensors on the main thread.
 * init creates the SignalMonitor that supplies signals, key order and the refresh interval.
 * collectInBackground runs BackgroundSensorTask for the path that only saves state. cprStatus and
 * dciStatus live under the instance lock and go into every timing string.
 */
package com.lormeto.cyfsecurity;

import app.challenge.ActivityEventTracker;
import app.challenge.ConfigStore;
import app.challenge.DeviceBenchmark;
import app.challenge.DeviceInfo;
import app.challenge.DeviceInfoProvider;
import app.challenge.ErrorLogger;
import app.challenge.ExtraSensorCache;
import app.challenge.FocusMonitor;
import app.challenge.MotionCollector;
import app.challenge.MotionRecorder;
import app.challenge.PerformanceInfo;
import app.challenge.PowSession;
import app.challenge.PowTokenCache;
import app.challenge.PowTokenClient;
import app.challenge.SignalMonitor;
import app.challenge.StringCodec;
import app.challenge.StringDecoder;
import app.challenge.TimeBase;
import app.challenge.TouchEventInterceptor;
import app.challenge.TouchMonitor;
import app.challenge.TypingCadenceMonitor;
import app.challenge.LifecycleListener;
import app.challenge.ViewTreeWalker;

import app.logging.AppLogger;
import app.logging.TripleHolder;

import app.strings.StringConstants;

import app.ui.remember.ComposeHelpersKt;

import androidx.compose.material3.internal.TextJoiner;

import com.renvivel.perfectlib.photo.template.UiStyleUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringHelpers;

public class CYFManager implements LifecycleListener {
    public static int refreshSeed = 1717;
    public static int orderSeed = 2032;
    /**
     * Created by init and null before it. It supplies the JS signals, CPR values, server-side
     * signal, key order and refresh interval.
     */
    public SignalMonitor dciManager;
    public TouchMonitor touchManager = null;
    public TypingCadenceMonitor textChangeManager;
    public StringDecoder b2cManager;
    public MotionCollector motionManager = null;

    public TypingCadenceMonitor getTextChangeManager() {
        return this.textChangeManager;
    }

    public MotionRecorder orientationManager = null;
    /**
     * Shared by all instances and guarded by the class lock in getAndSetWindowAttached. Nothing
     * here removes entries.
     */
    public static final ArrayList<Integer> windowHashList = new ArrayList<>();
    public DeviceInfo info;
    public String extraData;
    public Handler handler2;
    /**
     * The time of the last init. isRefreshDue measures age from it and returns false while it is
     * null.
     */
    public Date dt;
    public int cprStatus;
    public int dciStatus;
    /**
     * Incremented by RefreshTask on each refresh. Every fifth value starts key encryption.
     */
    public int refreshCount;
    public ActivityEventTracker activityEventTracker;
    /**
     * Makes sure attachTextWatchers creates the typing monitor only once. Later calls reuse that
     * monitor, even with another context.
     */
    public boolean listenersAdded;
    public DeviceInfoProvider deviceInfoProviderManager;
    public static boolean collectingMotionTrue = false;
    public static boolean collectingOrientationTrue = false;
    /**
     * Lets at most one five-second retry timer from buildSensorPayload's early path be pending at
     * a time.
     */
    public AtomicBoolean isShow = new AtomicBoolean(false);
    public static boolean backgroundMode = false;
    /**
     * This flag is static, so a second CYFManager's init sees it as set and goes straight to the
     * restart branch.
     */
    public static boolean initialized = false;

    // Mixes the two 32-bit halves with the key over 16 rounds.
    public static long computeChecksum(int high, int low, int key) {
        // The high int goes into the upper 32 bits and the low int is masked into the lower 32
        // bits. For example, high 1 and low -1 give 0x00000001FFFFFFFF. The split below gives back
        // right = low and left = high.
        long packed = (long) high << 32 | low & 0xffffffffL;
        String prefix = StringConstants.timingPrefix;
        long startUptime = SystemClock.uptimeMillis();
        int right = (int) packed;
        int left = (int) (packed >> 32);
        int round = 0;
        while (round < 16) {
            // Each round XORs left with the key rotated left by the round number and with right,
            // then shifts the halves along. Java masks the shift distance 32 to 0, so round 0 uses
            // the key unrotated. For example, key 5, left 1 and right 2 give next = 1 ^ 5 ^ 2 = 6.
            int next = left ^ ((key << round | key >>> 32 - round) ^ right);
            round++;
            left = right;
            right = next;
        }
        long elapsed = SystemClock.uptimeMillis() - startUptime;
        AppLogger.info(StringConstants.timingTag, StringConstants.timingPrefix + elapsed + StringConstants.timingSuffix);
        // The final right becomes the low half and the final left the high half. The elapsed time
        // of the rounds is only logged and does not affect the result.
        return right & 0xffffffffL | (long) left << 32;
    }

    /**
     * A static entry point so BackgroundSensorTask can compute the same checksum that
     * buildSensorPayload embeds.
     */
    public static long checksumOf(int high, int low, int key) {
        return computeChecksum(high, low, key);
    }

    public static SignalMonitor dciManagerOf(CYFManager manager) {
        return manager.dciManager;
    }

    public static Handler handlerOf(CYFManager manager) {
        return manager.handler2;
    }

    public static void setHandler(CYFManager manager, Handler handler) {
        manager.handler2 = handler;
    }

    /**
     * handler2 must be set first. BackgroundSensorTask creates it on the main looper just before
     * calling this method.
     */
    public static void postRefresh(CYFManager manager) {
        manager.handler2.post(new RefreshTask(manager));
    }

    public static DeviceInfo deviceInfoOf(CYFManager manager) {
        return manager.info;
    }

    /**
     * Reads and writes of both status ints are synchronized, so a background build sees a value
     * set by another thread.
     */
    public synchronized int getCPRStatus() {
        return this.cprStatus;
    }

    public final synchronized void setCprStatus(int i) {
        this.cprStatus = i;
    }

    public synchronized int getDciStatus() {
        return this.dciStatus;
    }

    public final synchronized void setDciStatus(int i) {
        this.dciStatus = i;
    }

    /**
     * Both getters return the same field, but only this one takes the instance lock.
     */
    public synchronized SignalMonitor getDCIManager() {
        return this.dciManager;
    }

    public SignalMonitor getDciManager() {
        return this.dciManager;
    }

    public MotionCollector getMotionManager() {
        return this.motionManager;
    }

    public MotionRecorder getOrientationManager() {
        return this.orientationManager;
    }

    public TouchMonitor getTouchManager() {
        return this.touchManager;
    }

    // Returns true if the window was seen before, otherwise remembers it.
    public static synchronized boolean getAndSetWindowAttached(Window window) {
        // Windows are told apart only by hashCode, with a linear scan, so two windows with equal
        // hashes count as one.
        int hashCode = window.hashCode();
        for (int i = 0; i < windowHashList.size(); i++) {
            if (hashCode == windowHashList.get(i)) {
                return true;
            }
        }
        windowHashList.add(hashCode);
        return false;
    }

    /**
     * Each call starts a new thread. Only a failure to start it is logged here, while errors
     * inside the task are logged by DecryptTask.
     */
    public static void startDecryption() {
        try {
            new Thread(new DecryptTask()).start();
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    /**
     * RefreshTask calls this on every fifth refresh. Each call starts a new thread.
     */
    public static void startEncryption() {
        try {
            new Thread(new EncryptKeyTask()).start();
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    /**
     * The touch monitor is created once. Each call then resets its start time, wraps the window's
     * current callback in a TouchEventInterceptor so events pass through it, and registers the
     * monitor as an observer. Failures are logged and reported to ConfigStore.
     */
    public final void attachTouchListener(Window window) {
        try {
            if (this.touchManager == null) {
                this.touchManager = new TouchMonitor();
            }
            TouchMonitor touchManager = this.touchManager;
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            touchManager.startTime = SystemClock.uptimeMillis();
            Window.Callback callback = window.getCallback();
            TouchEventInterceptor touchEventInterceptor = new TouchEventInterceptor(callback);
            window.setCallback(touchEventInterceptor);
            touchEventInterceptor.addObserver(touchManager);
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            ErrorLogger.log(e);
            ConfigStore.getInstance().reportFailure();
        }

    }

    /**
     * This does nothing until attachTextWatchers has created the typing monitor, so it has to run
     * after the text watchers are attached. The focus listener goes on the root view's
     * ViewTreeObserver only while that observer is alive, and it feeds the typing monitor's text
     * observer.
     */
    public final void attachFocusListener(Activity activity) {
        try {
            if (this.textChangeManager != null) {
                if (this.b2cManager == null) {
                    this.b2cManager = new StringDecoder();
                }

                ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getRootView().getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    FocusMonitor focusListener = this.b2cManager.getFocusListener();
                    if (focusListener != null) {
                        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener);
                        focusListener.addObserver(this.textChangeManager.textObserver);
                    } else {
                        AppLogger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            ErrorLogger.log(e);
            ConfigStore.getInstance().reportFailure();
        }

    }

    /**
     * Every EditText found under the group gets a watcher. The first one found creates the shared
     * typing monitor.
     */
    public final void attachTextWatchers(Context context, ViewGroup viewGroup) {
        try {
            ArrayList<View> arrayList = ViewTreeWalker.collectViews(viewGroup);
            for(int i = 0; i < arrayList.size(); ++i) {
                View view = arrayList.get(i);
                if (view instanceof EditText) {
                    if (!this.listenersAdded) {
                        this.textChangeManager = new TypingCadenceMonitor(context);
                        this.listenersAdded = true;
                    }

                    this.textChangeManager.attachWatcher((EditText) view);
                }
            }
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            ErrorLogger.log(e);
            ConfigStore.getInstance().reportFailure();
        }

    }


    /**
     * Apart from reading CYFMonitor.cyfManager, both lifecycle callbacks have no effect. init and
     * the sensor start failures still call them.
     */
    @Override
    public final synchronized void onStarted() {
        CYFManager monitorManager = CYFMonitor.cyfManager;
    }

    @Override
    public final synchronized void onStopped() {
        CYFManager monitorManager = CYFMonitor.cyfManager;
    }

    /**
     * Start and stop share the instance lock, so they cannot interleave on one manager. Success
     * records the motion status as true in ConfigStore, and failure records it as false.
     */
    public final synchronized void startMotionSensor() {
        try {
            if (this.motionManager == null) {
                return;
            }
            this.motionManager.startSensing();
            ConfigStore.getInstance().setMotionStatus(true);
        } catch (Exception e) {
            e.getMessage();
            SDKInitFailure failure = SDKInitFailure.MOTION_SENSOR_FAILURE;
            onStarted();
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            ErrorLogger.log(e);
            ConfigStore.getInstance().setMotionStatus(false);
        }
    }


    /**
     * Stopping leaves the ConfigStore status unchanged and only logs failures. A missing collector
     * makes this a no-op.
     */
    public final synchronized void stopMotionSensor() {
        try {
            if (this.motionManager == null) {
                return;
            }

            this.motionManager.stopSensing();
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            ErrorLogger.log(e);
        }

    }

    /**
     * This mirrors startMotionSensor for the orientation collector, recording the orientation
     * status as true on success and false on failure.
     */
    public final synchronized void startOrientationSensor() {
        try {
            if (this.orientationManager == null) {
                return;
            }

            this.orientationManager.startSensing();
            ConfigStore.getInstance().setOrientationStatus(true);
        } catch (Exception e) {
            e.getMessage();
            SDKInitFailure failure = SDKInitFailure.MOTION_SENSOR_FAILURE;
            onStarted();
            ConfigStore.getInstance().setOrientationStatus(false);
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            ErrorLogger.log(e);
        }
    }


    public final synchronized void stopOrientationSensor() {
        try {
            if (this.orientationManager == null) {
                return;
            }

            this.orientationManager.stop();
        } catch (Exception e) {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            ErrorLogger.log(e);
        }

    }

    /**
     * Age is counted in whole seconds and must exceed the interval. With no monitor or a
     * non-positive interval, 3600 applies. For example, 3601 s is due, but 3600.9 s truncates to
     * 3600 and is not.
     */
    public final synchronized Boolean isRefreshDue() {
        if (this.dt == null) {
            return Boolean.FALSE;
        } else {
            Date date = new Date();
            SignalMonitor dciManager = this.dciManager;
            int ageInSeconds = dciManager != null && dciManager.getRefreshInterval().intValue() > 0
                    ? this.dciManager.getRefreshInterval().intValue() : 3600;

            return (date.getTime() - this.dt.getTime()) / 1000L > ageInSeconds;
        }
    }

    /**
     * Without both the motion and orientation collectors, the decoded default is returned and no
     * payload is built.
     */
    public synchronized String getSensorData() {
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        String sensorData = StringDecoder.decode("");
        if (this.motionManager != null && this.orientationManager != null) {
            collected: {
                try {
                    sensorData = this.buildSensorPayload();
                    ConfigStore.getInstance().reportSuccess();
                } catch (Exception e) {
                    AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
                    ErrorLogger.log(e);
                    ConfigStore configStore = ConfigStore.getInstance();

                    try {
                        if (configStore.debugMode == ConfigStore.DebugMode.NONE) {
                            // Leaves the labelled block and goes straight to logging and returning
                            // the default, so integrity reporting is skipped.
                            break collected;
                        }

                        ArrayList integrityStates = configStore.integrityStates;
                        ConfigStore.IntegrityCheckState state = ConfigStore.IntegrityCheckState.SENSOR_DATA_FAILED;
                        if (!integrityStates.contains(state)) {
                            integrityStates.add(state);
                        }
                        configStore.recordFailure(ConfigStore.failureCode, ConfigStore.failureReason);
                        // The state is removed even if it was already present before this call.
                        integrityStates.remove(state);
                        configStore.finishIntegrityCheck();
                    } catch (Exception ignored) {
                    }
                }
            }

            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + sensorData);
            return sensorData;
        } else {
            AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""));
            return sensorData;
        }
    }

    public final String buildSensorPayload() {
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + Thread.currentThread());
        long dataCollectionStart = SystemClock.uptimeMillis();
        // This is the same lazy benchmark as in BackgroundSensorTask, under the same class lock.
        if (PerformanceInfo.getDevicePerformance().equals(StringDecoder.decode(""))) {
            String benchmark = DeviceBenchmark.runBenchmark();
            synchronized(PerformanceInfo.class) {
                PerformanceInfo.devicePerformance = benchmark == null ? StringDecoder.decode("") : benchmark;
            }
        }

        // The handler is created before any return path, because each path that produces a payload
        // posts a RefreshTask on it.
        if (this.handler2 == null) {
            this.handler2 = new Handler(Looper.getMainLooper());
        }

        String infoSensorData = StringDecoder.decode("");
        String deviceInfoJSON = StringDecoder.decode("");
        String commonDeviceInfoJSON = StringDecoder.decode("");
        String providerDeviceInfo = StringDecoder.decode("");
        CYFManager monitorManager = CYFMonitor.cyfManager;
        long totalEventsCount = this.motionManager.getTotalEventsCount();
        String emptyToken = "";
        // The cached path needs both counts under 16 and a cached PoW response. With counts of 5
        // and 9 but no cached response, the full build below still runs.
        if (totalEventsCount < 16L && this.orientationManager.getTotalEventsCount() < 16L && PowTokenCache.getInstance().powResponse.get() != null) {
            String powResponse = PowTokenCache.getInstance().get();
            // The timer's getSensorData call runs while isShow is still true, so a retry that
            // takes this path again schedules no further timer. The flag is cleared only
            // afterwards.
            if (this.isShow.compareAndSet(false, true)) {
                (new Timer()).schedule(new TimerTask() {
                    @Override
                    public void run() {
                        CYFManager manager = CYFManager.this;
                        manager.getSensorData();
                        manager.isShow.compareAndSet(true, false);
                    }
                }, 5000L);
            }

            String cprSignal1 = PowTokenCache.getInstance().getCprSignal();
            String cprToken1 = PowTokenCache.getInstance().getCprToken();
            SignalMonitor dciManager = this.dciManager;
            if (dciManager != null) {
                cprSignal1 = dciManager.getCprSignal();
                cprToken1 = this.dciManager.getCprToken();
            }

            String signal = cprSignal1 == null || cprSignal1.equals("") ? "" : cprSignal1;
            String token = cprToken1 != null && !cprToken1.equals("") ? cprToken1 : emptyToken;
            // This joins the CPR signal, the device id from info and the CPR token with decoded
            // separators. The full build reuses the same shape later.
            String cprPart = ComposeHelpersKt.newBuilder(signal).append(StringDecoder.decode("")).append(this.info.getDeviceId()).append(StringDecoder.decode(""))
                    .append(token).append(StringDecoder.decode("")).append(StringDecoder.decode("")).toString();
            String serverSignal = PowTokenCache.getInstance().getServerSignal();
            // Instead of a fresh payload, this returns the cached PoW response followed by the
            // PowSession data, the PowTokenClient token, the cached server signal and the CPR
            // part.
            String result = UiStyleUtils.buildStringPair(powResponse, "").append(PowSession.getInstance().getSensorData()).append("")
                    .append(PowTokenClient.getInstance().getToken()).append("").append(serverSignal).append("").append(cprPart)
                    .toString();
            this.handler2.post(new RefreshTask(this));
            return result;
        }

        // Without info, the sensor data and device info JSON keep their decoded defaults, and only
        // the new device info becomes an empty string.
        DeviceInfo info = this.info;
        String deviceInfoJSON_new;
        if (info != null) {
            infoSensorData = info.getSensorData();
            deviceInfoJSON = this.info.getDeviceInfo();
            deviceInfoJSON_new = this.info.getNewDeviceInfo();
        } else {
            deviceInfoJSON_new = "";
        }

        DeviceInfoProvider provider = this.deviceInfoProviderManager;
        // Each provider call is guarded on its own, so if one throws, only that value keeps its
        // decoded default.
        if (provider != null) {
            try {
                commonDeviceInfoJSON = provider.getCommonDeviceInfo() != null ? this.deviceInfoProviderManager.getCommonDeviceInfo() : "";
            } catch (Exception ignored) {
            }

            try {
                providerDeviceInfo = this.deviceInfoProviderManager.getDeviceInfo() != null ? this.deviceInfoProviderManager.getDeviceInfo() : "";
            } catch (Exception ignored) {
            }
        }

        // The secret key combines the sensor data, its asciiSum, a random int and half of
        // TimeBase.startMillis. It differs on each build.
        int checksum = StringCodec.asciiSum(infoSensorData);
        String randomValue = String.valueOf((new Random()).nextInt());
        String secretKey = ComposeHelpersKt.concatStrings("", String.valueOf(TimeBase.startMillis / 2L),
                new StringBuilder().append(infoSensorData).append("").append(checksum).append("").append(randomValue));
        TripleHolder orientationJsResult = this.orientationManager.getSensorData();
        TripleHolder motionJsResult = this.motionManager.getSensorData();
        String orientationBgEvent = this.orientationManager.getBackgroundEvent();
        String motionBgEvent = this.motionManager.getBackgroundEvent();
        long noEvents = 0L;
        Pair touchPair = new Pair<>("", 0L);
        TouchMonitor touchManager = this.touchManager;
        if (touchManager != null) {
            touchPair = touchManager.getSensorData();
        }

        Pair textPair = new Pair<>("", 0L);
        TypingCadenceMonitor textChangeManager = this.textChangeManager;
        if (textChangeManager != null) {
            textPair = textChangeManager.getSensorData();
        }

        String textInput = (String) textPair.first;
        String touchInput = (String) touchPair.first;
        String defaultMetaData = StringDecoder.decode("");
        StringDecoder b2cManager = this.b2cManager;
        String editFieldMetaData = b2cManager != null ? b2cManager.getEditFieldMetaData() : defaultMetaData;
        ActivityEventTracker activityEventTracker = this.activityEventTracker;
        String foregroundBackgroundEvent = activityEventTracker != null ? activityEventTracker.getEventString() : "";

        String orientationSensorStatus = StringDecoder.decode("");
        try {
            if (this.orientationManager.hasFailed()) {
                orientationSensorStatus = StringDecoder.decode("");
            } else if (!this.orientationManager.running) {
                orientationSensorStatus = StringDecoder.decode("");
            }
        } catch (Exception e) {
            orientationSensorStatus = StringDecoder.decode("");
        }

        String motionDefaultStatus = StringDecoder.decode("");
        String motionSensorStatus;
        try {
            motionSensorStatus = this.motionManager.isMotionStale() ? StringDecoder.decode("")
                    : !this.motionManager.started ? StringDecoder.decode("") : motionDefaultStatus;
        } catch (Exception e) {
            motionSensorStatus = StringDecoder.decode("");
        }

        String flagBase = StringDecoder.decode("");
        String biometricFlag = StringDecoder.decode("");
        String fingerprintFlag = StringDecoder.decode("");
        DeviceInfo flagInfo = this.info;
        boolean fingerprintSupported;
        boolean biometricSupported;
        if (flagInfo != null) {
            biometricSupported = flagInfo.biometricSupported;
            fingerprintSupported = flagInfo.fingerprintSupported;
        } else {
            fingerprintSupported = false;
            biometricSupported = false;
        }

        // The flags are orientation status, motion status and base flag, with the biometric and
        // fingerprint flags appended only when info reports support.
        String flagString = TextJoiner.concat(orientationSensorStatus, "", motionSensorStatus, "", flagBase);
        if (biometricSupported) {
            flagString = StringHelpers.join(flagString, "", biometricFlag);
        }

        String sensorFlags = fingerprintSupported ? StringHelpers.join(flagString, "", fingerprintFlag) : flagString;
        long elapsedMicros = (SystemClock.uptimeMillis() - dataCollectionStart) * 1000L;
        int notMainThread = Looper.myLooper() != Looper.getMainLooper() ? 1 : 0;
        int asyncFlag = TouchEventInterceptor.asyncEnabled ? 1 : 0;
        // The sum adds the text, touch, orientation and motion second values, for example 3 + 5 +
        // 100 + 120 = 228.
        long textEventValue = (Long) textPair.second;
        long inputValues = (Long) touchPair.second + textEventValue;
        long withOrientationValues = (Long) orientationJsResult.second + inputValues;
        long eventValueSum = (Long) motionJsResult.second + withOrientationValues;
        long sinceStart = System.currentTimeMillis() - TimeBase.startMillis;
        TypingCadenceMonitor textCounter = this.textChangeManager;
        long textEventsCount;
        if (textCounter != null) {
            textEventsCount = textCounter.getTotalEventsCount();
        } else {
            textEventsCount = 0L;
        }

        TouchMonitor touchCounter = this.touchManager;
        long touchEventsCount = touchCounter != null ? touchCounter.getTotalTouchEventsCount() : noEvents;
        int eventValueSumInt = (int) eventValueSum;
        long inputEventsCount = textEventsCount + touchEventsCount;
        long withOrientationCount = (Long) orientationJsResult.third + inputEventsCount;
        // The checksum takes the value sum, the total of all four event counts and sinceStart,
        // each cast to int.
        long payloadChecksum = computeChecksum(eventValueSumInt, (int) ((Long) motionJsResult.third + withOrientationCount), (int) sinceStart);
        // The field order matches the timing string in BackgroundSensorTask. The dci status is
        // read before the server-side check below can set it to 12.
        String javaScriptResult = textPair.second + "" + touchPair.second + "" + orientationJsResult.second + "" + motionJsResult.second + "" + eventValueSum + "" + sinceStart
                + "" + textEventsCount + "" + touchEventsCount + "" + orientationJsResult.third + "" + motionJsResult.third + "" + TimeBase.lastValue * 1000L
                + "" + elapsedMicros + "" + TimeBase.lastIndex + "" + payloadChecksum + "" + TimeBase.startMillis + "" + this.getDciStatus() + "" + this.getCPRStatus();
        // Two variants of the timing string are made, each ending with its own decoded suffix. The
        // first goes into the main payload map and the second only into fixedOrder.
        String timingData = ComposeHelpersKt.newBuilder(javaScriptResult).append(StringDecoder.decode("")).toString();
        String fixedTimingData = ComposeHelpersKt.newBuilder(javaScriptResult).append(StringDecoder.decode("")).toString();
        String threadFlags = notMainThread + "" + asyncFlag;
        Pair orientationValues = (Pair) orientationJsResult.first;
        String orientationFirst = (String) orientationValues.first;
        String orientationSecond = (String) orientationValues.second;
        Pair motionValues = (Pair) motionJsResult.first;
        String motionFirst = (String) motionValues.first;
        String motionSecond = (String) motionValues.second;
        // The builder input starts with the header, then the optional JS signals, then the CPR
        // signal, and then the ordered entries.
        ArrayList formatTypes = new ArrayList<>();
        formatTypes.add(new Pair("", StringDecoder.decode("")));
        SignalMonitor jsSignalSource = this.dciManager;
        if (jsSignalSource != null && jsSignalSource.getJsSignals() != null) {
            formatTypes.add(new Pair(StringDecoder.decode(""), this.dciManager.getJsSignals()));
        }

        String cprSignal = PowTokenCache.getInstance().getCprSignal();
        String cprToken = PowTokenCache.getInstance().getCprToken();
        SignalMonitor cprSource = this.dciManager;
        if (cprSource != null) {
            cprSignal = cprSource.getCprSignal();
            cprToken = this.dciManager.getCprToken();
        }

        if (cprSignal == null || cprSignal.equals("")) {
            cprSignal = "";
        }

        if (cprToken == null || cprToken.equals("")) {
            cprToken = "";
        }

        formatTypes.add(new Pair(StringDecoder.decode(""), cprSignal));
        String serverSideSignal;
        // If the server-side signal's hexDigest differs from the hash cached in PowTokenCache, the
        // dci status becomes 12, which shows up in the next timing string.
        if (this.getDciManager() != null && this.getDciManager().getServerSideSignal() != null) {
            serverSideSignal = this.getDciManager().getServerSideSignal();
            if (!StringCodec.hexDigest(serverSideSignal).equals(PowTokenCache.getInstance().getLastSSHash())) {
                this.setDciStatus(12);
            }
        } else {
            serverSideSignal = "";
        }

        String cprPart = ComposeHelpersKt.newBuilder(cprSignal).append(StringDecoder.decode("")).append(this.info.getDeviceId()).append(StringDecoder.decode(""))
                .append(cprToken).append(StringDecoder.decode("")).append(StringDecoder.decode("")).toString();
        // The insertion order of this LinkedHashMap is the default layout. A put with a key that
        // is already present replaces the value in that key's first position.
        AbstractMap originalOrder = new LinkedHashMap<>();
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), ""));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), ""));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), ""));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), secretKey));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), sensorFlags));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), editFieldMetaData));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), foregroundBackgroundEvent));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), deviceInfoJSON_new));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), textInput));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), PerformanceInfo.getDevicePerformance()));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), timingData));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), touchInput));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), PerformanceInfo.getExceptionInfo()));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), orientationSecond));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), orientationBgEvent));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), orientationFirst));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), motionSecond));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), motionBgEvent));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), motionFirst));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), threadFlags));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), deviceInfoJSON));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), commonDeviceInfoJSON));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), providerDeviceInfo));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), this.extraData != null ? this.extraData : ""));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), ""));
        originalOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), ExtraSensorCache.getInstance().getSensorData()));
        // The first copy feeds the returned payload. The second copy also gets the second timing
        // variant, which replaces an entry in place if its key is already there, and feeds the
        // state saved in PowTokenCache.
        LinkedHashMap shuffledOrder = new LinkedHashMap<>(originalOrder);
        LinkedHashMap fixedOrder = new LinkedHashMap<>(originalOrder);
        fixedOrder.put(StringDecoder.decode(""), new Pair<>(StringDecoder.decode(""), fixedTimingData));
        SignalMonitor orderSource = this.dciManager;
        String noPayload = null;
        String[] order;
        if (orderSource != null && orderSource.getOrder() != null) {
            order = this.dciManager.getOrder();
        } else {
            order = null;
        }

        // Keys in the monitor's order that are missing from the map are skipped, and a repeated
        // key adds its Pair twice. Without an order, the map order is used.
        if (order != null) {
            int length = order.length;

            for(int i = 0; i < length; ++i) {
                String key = order[i];
                if (shuffledOrder.containsKey(key) && shuffledOrder.get(key) != null) {
                    formatTypes.add((Pair) shuffledOrder.get(key));
                }
            }
        } else {
            for (Pair entry : (Collection<Pair>) shuffledOrder.values()) {
                formatTypes.add(entry);
            }
        }

        long buildDuration = SystemClock.uptimeMillis() - dataCollectionStart;
        AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + buildDuration + StringDecoder.decode(""));
        // When the builder is disabled, this returns before the state is saved, the collectors and
        // TimeBase are reset, and the refresh is posted.
        if (SensorDataBuilder.disabled) {
            return StringDecoder.decode("");
        }

        String payload = SensorDataBuilder.getInstance().buildN(formatTypes);
        // State is saved when either result count reaches 16. For example, counts of 3 and 20 save
        // state, while 15 and 15 do not.
        if ((Long) orientationJsResult.third >= 16L || (Long) motionJsResult.third >= 16L) {
            ArrayList variables = new ArrayList<>();
            variables.add(new Pair("", StringDecoder.decode("")));
            SignalMonitor fixedJsSource = this.dciManager;
            if (fixedJsSource != null && fixedJsSource.getJsSignals() != null) {
                variables.add(new Pair(StringDecoder.decode(""), this.dciManager.getJsSignals()));
            }

            variables.add(new Pair(StringDecoder.decode(""), cprSignal));
            if (order != null) {
                int length = order.length;
                int i = 0;
                while (i < length) {
                    String key = order[i];
                    if (fixedOrder.containsKey(key) && fixedOrder.get(key) != null) {
                        variables.add((Pair) fixedOrder.get(key));
                    }
                    i++;
                    // Guard that stays false while orderSeed keeps its initial value.
                    if ((CYFManager.orderSeed ^ 0x7f0) != 0) {
                        int seed;
                        do {
                            seed = CYFManager.orderSeed;
                        } while (seed + 754 != 23);
                        CYFManager.orderSeed = seed >> 102 ^ 0x7f7;
                    }
                }
            } else {
                for (Pair entry : (Collection<Pair>) fixedOrder.values()) {
                    variables.add(entry);
                }
            }

            // disabled was already checked above, so null is saved only if the flag changes
            // between the two reads.
            String savedPayload = !SensorDataBuilder.disabled ? SensorDataBuilder.getInstance().buildN(variables) : noPayload;
            PowTokenCache.getInstance().saveState(savedPayload, serverSideSignal, cprToken, cprSignal);
        }

        // The returned string is the payload followed by the PowSession data, the PowTokenClient
        // token, the server-side signal and the CPR part.
        String result = UiStyleUtils.buildStringPair(payload, "").append(PowSession.getInstance().getSensorData()).append("")
                .append(PowTokenClient.getInstance().getToken()).append("").append(serverSideSignal).append("").append(cprPart)
                .toString();

        // Clearing the input collectors and restarting TimeBase's clocks makes the next build's
        // counts, sums and sinceStart cover only the time after this one. An exception here is
        // logged and does not stop the method.
        try {
            TouchMonitor touchToReset = this.touchManager;
            if (touchToReset != null) {
                touchToReset.reset();
            }

            TypingCadenceMonitor textToReset = this.textChangeManager;
            if (textToReset != null) {
                textToReset.reset();
            }

            StringDecoder metaDataToClear = this.b2cManager;
            if (metaDataToClear != null) {
                metaDataToClear.entries.clear();
            }

            PerformanceInfo.clearExceptionInfo();
            int sessionCount = TimeBase.sessionCount;
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            TimeBase.startUptime = SystemClock.uptimeMillis();
            TimeBase.startMillis = System.currentTimeMillis();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // The sensor collectors are reset only when either count reaches 128. For example, counts
        // of 130 and 5 reset both collectors.
        if ((Long) orientationJsResult.third >= 128L || (Long) motionJsResult.third >= 128L) {
            try {
                this.orientationManager.reset();
                this.motionManager.reset();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        // The RefreshTask stops and restarts both sensors on the main thread after each full
        // build.
        this.handler2.post(new RefreshTask(this));
        return result;
    }



    /**
     * The first call with an application creates the SignalMonitor and sets the static initialized
     * flag, and an instance that already has a monitor returns early. Once that flag is set, later
     * calls restart this instance's existing monitor with the new arguments. A null application on
     * the first call does nothing.
     */
    public final void init(Application application, String secretKey, String tokenServer, String clientName, String publicEncryptionKey) {
        synchronized(this) {
            if (application != null && !initialized) {
                if (this.dciManager != null) {
                    return;
                }
                this.dt = new Date();
                this.dciManager = new SignalMonitor(application, secretKey, tokenServer, clientName, publicEncryptionKey);
                initialized = true;
                this.onStopped();
            } else if (initialized) {
                synchronized(this) {
                    try {
                        if (application != null && this.dciManager != null) {
                            this.dt = new Date();
                            this.dciManager.restart(application, secretKey, tokenServer, clientName, publicEncryptionKey);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }

        }
    }

    /**
     * Each call makes its own single-thread executor, so calls made close together can run
     * BackgroundSensorTask in parallel.
     */
    public final synchronized void collectInBackground() {
        try {
            Executors.newSingleThreadExecutor().execute(new BackgroundSensorTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
