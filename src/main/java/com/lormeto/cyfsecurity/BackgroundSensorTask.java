/*
 * Builds the sensor key/value set off the main thread and only refreshes the state saved in
 * PowTokenCache; the builder's string is never returned to a caller. It reads device info, motion
 * and orientation results, touch and typing readings, focus metadata and activity events from the
 * owning CYFManager, and turns them into ordered Pairs. When either sensor result holds at least
 * 16 events, it has SensorDataBuilder encode them and saves that with the server-side and CPR
 * signals. It ends by posting a RefreshTask on the owner's main-thread handler.
 * CYFManager.collectInBackground starts it on an executor thread, and it reads the owner's fields
 * directly rather than under the owner's lock.
 */
package com.lormeto.cyfsecurity;

import app.challenge.ActivityEventTracker;
import app.challenge.DeviceBenchmark;
import app.challenge.DeviceInfoProvider;
import app.challenge.ExtraSensorCache;
import app.challenge.PerformanceInfo;
import app.challenge.PowTokenCache;
import app.challenge.StringCodec;
import app.challenge.StringDecoder;
import app.challenge.TimeBase;
import app.challenge.TouchEventInterceptor;
import app.challenge.TouchMonitor;
import app.challenge.TypingCadenceMonitor;

import app.logging.AppLogger;
import app.logging.TripleHolder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Random;

class BackgroundSensorTask implements Runnable {
    /**
     * Each static string here is decoded once, when the class loads, and is then used as a map
     * key, status marker or log text. If two of the key fields decode to the same text, a later
     * put into the LinkedHashMap replaces the earlier value but keeps the earlier position.
     */
    public static String flagBase = StringDecoder.decode("");
    public static String motionFirstKey = StringDecoder.decode("");
    public static String sensorFlagsKey = StringDecoder.decode("");
    public static String exceptionInfoKey = StringDecoder.decode("");
    public static String editFieldKey = StringDecoder.decode("");
    public static String performancePending = StringDecoder.decode("");
    public static String orientationDefault = StringDecoder.decode("");
    public static String activityEventKey = StringDecoder.decode("");
    public static String newDeviceInfoKey = StringDecoder.decode("");
    public static String orientationFirstKey = StringDecoder.decode("");
    public static String secondBlankKey = StringDecoder.decode("");
    public static String logTag = StringDecoder.decode("");
    public static String motionStopped = StringDecoder.decode("");
    public static String orientationBgEventKey = StringDecoder.decode("");
    public static String orientationStopped = StringDecoder.decode("");
    public static String fourthBlankKey = StringDecoder.decode("");
    public static String biometricFlag = StringDecoder.decode("");
    public static String deviceSeedKey = StringDecoder.decode("");
    public static String motionSecondKey = StringDecoder.decode("");
    public static String cprSignalKey = StringDecoder.decode("");
    public static String extraSensorKey = StringDecoder.decode("");
    public static String headerValue = StringDecoder.decode("");
    public static String thirdBlankKey = StringDecoder.decode("");
    public static String touchInputKey = StringDecoder.decode("");
    public static String threadFlagsKey = StringDecoder.decode("");
    public static String deviceInfoKey = StringDecoder.decode("");
    public static String providerDeviceInfoKey = StringDecoder.decode("");
    public static String orientationSecondKey = StringDecoder.decode("");
    public static String emptyValue = StringDecoder.decode("");
    public static String orientationFailed = StringDecoder.decode("");
    public static String timingSuffix = StringDecoder.decode("");
    public static String motionFailed = StringDecoder.decode("");
    public static String motionDefault = StringDecoder.decode("");
    public static String extraDataKey = StringDecoder.decode("");
    public static String commonDeviceInfoKey = StringDecoder.decode("");
    public static String timingDataKey = StringDecoder.decode("");
    public static String motionBgEventKey = StringDecoder.decode("");
    public static String threadLogPrefix = StringDecoder.decode("");
    public static String firstBlankKey = StringDecoder.decode("");
    public static String jsSignalsKey = StringDecoder.decode("");
    public static String devicePerformanceKey = StringDecoder.decode("");
    public static String fingerprintFlag = StringDecoder.decode("");
    public static String textInputKey = StringDecoder.decode("");
    /**
     * The manager whose collectors, device info, signal monitor and handler supply every reading
     * taken in run.
     */
    public final CYFManager owner;

    public BackgroundSensorTask(CYFManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Everything runs inside one try block, so any exception skips the rest of the work,
        // including the RefreshTask post at the end, and only prints a stack trace.
        try {
            AppLogger.info(logTag, threadLogPrefix + Thread.currentThread());
            // This is the start time for elapsedMicros further down, so that figure covers the
            // benchmark, the device info calls and the sensor reads.
            long uptimeMillis = SystemClock.uptimeMillis();
            // The benchmark runs only while the stored performance still equals the pending
            // marker. The result is written under the PerformanceInfo class lock, and a null
            // result is replaced by a decoded default, so later builds see a value other than
            // null.
            if (PerformanceInfo.getDevicePerformance().equals(performancePending)) {
                String benchmark = DeviceBenchmark.runBenchmark();
                synchronized (PerformanceInfo.class) {
                    PerformanceInfo.devicePerformance = benchmark == null ? StringDecoder.decode("") : benchmark;
                }
            }
            // Starts as the default, then holds the provider's device info, then the common device info.
            String infoValue = emptyValue;
            CYFManager monitorManager = CYFMonitor.cyfManager;
            // The task stops early only when both collectors have fewer than 16 events. For
            // example, counts of 15 and 20 go on, while 10 and 12 return here without saving state
            // or posting a refresh.
            if (this.owner.motionManager.getTotalEventsCount() < 16L && this.owner.orientationManager.getTotalEventsCount() < 16L) {
                return;
            }
            String sensorData;
            String deviceInfo;
            String newDeviceInfo;
            // Without device info, sensorData and deviceInfo both take the starting default and
            // newDeviceInfo is an empty string, so the seed and the map entries below still get
            // non-null text.
            if (CYFManager.deviceInfoOf(this.owner) != null) {
                sensorData = CYFManager.deviceInfoOf(this.owner).getSensorData();
                deviceInfo = CYFManager.deviceInfoOf(this.owner).getDeviceInfo();
                newDeviceInfo = CYFManager.deviceInfoOf(this.owner).getNewDeviceInfo();
            } else {
                sensorData = infoValue;
                deviceInfo = sensorData;
                newDeviceInfo = "";
            }
            DeviceInfoProvider provider = this.owner.deviceInfoProviderManager;
            String providerDeviceInfo;
            if (provider != null) {
                String commonDeviceInfo;
                // If getCommonDeviceInfo throws, the common value falls back to infoValue, which
                // still holds its starting default at this point.
                try {
                    commonDeviceInfo = provider.getCommonDeviceInfo() != null ? this.owner.deviceInfoProviderManager.getCommonDeviceInfo() : "";
                } catch (Exception e) {
                    commonDeviceInfo = infoValue;
                }
                // If getDeviceInfo throws, infoValue keeps the starting default, and that default
                // becomes providerDeviceInfo on the next line.
                try {
                    if (this.owner.deviceInfoProviderManager.getDeviceInfo() != null) {
                        infoValue = this.owner.deviceInfoProviderManager.getDeviceInfo();
                    } else {
                        infoValue = "";
                    }
                } catch (Exception ignored) {}
                providerDeviceInfo = infoValue;
                // This line must come after the copy into providerDeviceInfo, because it
                // overwrites infoValue with the common device info.
                infoValue = commonDeviceInfo;
            } else {
                providerDeviceInfo = infoValue;
            }
            // The seed is made of the sensor data, its asciiSum, a fresh random int and half of
            // TimeBase.startMillis. For example, a startMillis of 1000 adds 500. Because of the
            // random part, the seed differs on every run.
            String deviceSeed = sensorData + "" + StringCodec.asciiSum(sensorData) + "" + String.valueOf(new Random().nextInt()) + ""
                    + String.valueOf(TimeBase.startMillis / 2L);
            // As the casts below show, a TripleHolder carries a Pair of two strings in first, a
            // Long value in second and a Long event count in third. Either result may be null, and
            // every later read checks for that.
            TripleHolder orientationResult = this.owner.orientationManager.getSensorData();
            TripleHolder motionResult = this.owner.motionManager.getSensorData();
            String orientationBgEvent = this.owner.orientationManager.getBackgroundEvent();
            String motionBgEvent = this.owner.motionManager.getBackgroundEvent();
            long noEvents = 0L;
            // This default Pair, an empty string with 0, stands in when no touch monitor exists,
            // so the sum and the string forms below get a zero rather than nothing.
            Pair touchPair = new Pair<>("", 0L);
            TouchMonitor touchManager = this.owner.touchManager;
            if (touchManager != null) {
                touchPair = touchManager.getSensorData();
            }
            Pair textPair = new Pair<>("", 0L);
            TypingCadenceMonitor textChangeManager = this.owner.textChangeManager;
            if (textChangeManager != null) {
                textPair = textChangeManager.getSensorData();
            }
            String textInput = emptyValue;
            String fallback;
            // fallback copies textInput before textInput can be overwritten, so in both branches
            // it holds emptyValue. It is then reused for touch input and for the edit-field
            // metadata.
            if (textPair != null) {
                fallback = textInput;
                textInput = (String) textPair.first;
            } else {
                fallback = textInput;
            }
            String touchInput;
            if (touchPair != null) {
                touchInput = (String) touchPair.first;
            } else {
                touchInput = fallback;
            }
            StringDecoder b2cManager = this.owner.b2cManager;
            String editFieldMetaData = b2cManager != null ? b2cManager.getEditFieldMetaData() : fallback;
            ActivityEventTracker activityEventTracker = this.owner.activityEventTracker;
            String activityEvents = activityEventTracker != null ? activityEventTracker.getEventString() : "";
            // The failure check comes first, so a collector that has failed and also stopped
            // reports failed. Any exception from the checks also counts as failed.
            String orientationStatus = orientationDefault;
            try {
                if (this.owner.orientationManager.hasFailed()) {
                    orientationStatus = orientationFailed;
                } else if (!this.owner.orientationManager.isRunning()) {
                    orientationStatus = orientationStopped;
                }
            } catch (Exception e) {
                orientationStatus = orientationFailed;
            }
            String motionStatus = motionDefault;
            try {
                // A stale motion collector is reported with the failed marker, and one that never
                // started with the stopped marker. Otherwise the default marker stays.
                if (this.owner.motionManager.isMotionStale()) {
                    motionStatus = motionFailed;
                } else if (!this.owner.motionManager.isStarted()) {
                    motionStatus = motionStopped;
                }
            } catch (Exception e) {
                motionStatus = motionFailed;
            }
            String baseFlag = flagBase;
            String biometric = biometricFlag;
            String fingerprint = fingerprintFlag;
            boolean biometricSupported;
            boolean fingerprintSupported;
            if (CYFManager.deviceInfoOf(this.owner) != null) {
                biometricSupported = CYFManager.deviceInfoOf(this.owner).isBiometricSupported();
                fingerprintSupported = CYFManager.deviceInfoOf(this.owner).isFingerprintSupported();
            } else {
                biometricSupported = false;
                fingerprintSupported = false;
            }
            // The flags are the orientation status, then the motion status, then the base flag.
            // The biometric and fingerprint flags are appended only when device info reports
            // support, and neither is added when there is no device info.
            String sensorFlags = orientationStatus + "" + motionStatus + "" + baseFlag;
            if (biometricSupported) {
                sensorFlags = sensorFlags + "" + biometric;
            }
            if (fingerprintSupported) {
                sensorFlags = sensorFlags + "" + fingerprint;
            }
            // Uptime has millisecond resolution, so this figure is always a multiple of 1000. For
            // example, 7 ms becomes 7000.
            long elapsedMicros = (SystemClock.uptimeMillis() - uptimeMillis) * 1000L;
            int notMainThread;
            // On the executor thread Looper.myLooper() is not the main looper, so this is 1
            // whenever collectInBackground started the task.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                notMainThread = 1;
            } else {
                notMainThread = 0;
            }
            int asyncFlag = TouchEventInterceptor.isAsyncEnabled() ? 1 : 0;
            // This sums the four second values: text, touch, orientation and motion. For example,
            // 3 + 5 + 100 + 120 = 228. A missing pair or result adds nothing.
            long eventValueSum;
            if (textPair != null) {
                eventValueSum = (Long) textPair.second;
            } else {
                eventValueSum = 0L;
            }
            if (touchPair != null) {
                eventValueSum += (Long) touchPair.second;
            }
            if (orientationResult != null) {
                eventValueSum += (Long) orientationResult.second;
            }
            if (motionResult != null) {
                eventValueSum += (Long) motionResult.second;
            }
            // The milliseconds since TimeBase.startMillis. CYFManager.buildSensorPayload resets
            // that start after each full build, so this measures from the last build.
            long sinceStart = System.currentTimeMillis() - TimeBase.startMillis;
            TypingCadenceMonitor textCounter = this.owner.textChangeManager;
            long textEventsCount;
            if (textCounter != null) {
                textEventsCount = textCounter.getTotalEventsCount();
            } else {
                textEventsCount = 0L;
            }
            TouchMonitor touchCounter = this.owner.touchManager;
            long touchEventsCount = touchCounter != null ? touchCounter.getTotalTouchEventsCount() : noEvents;
            int orientationCount;
            Object orientationCountValue;
            // The orientation event count is narrowed to an int for the checksum, and a missing
            // result or count becomes 0.
            if (orientationResult != null && (orientationCountValue = orientationResult.third) != null) {
                orientationCount = ((Long) orientationCountValue).intValue();
            } else {
                orientationCount = 0;
            }
            int motionCount;
            Object motionCountValue;
            if (motionResult != null && (motionCountValue = motionResult.third) != null) {
                motionCount = ((Long) motionCountValue).intValue();
            } else {
                motionCount = 0;
            }
            // The checksum's high half is the value sum and its low half is the total of text,
            // touch, orientation and motion counts. The key is sinceStart. Each is cast to int,
            // keeping only the low 32 bits: 228, 96 and 3000 in a small case.
            long payloadChecksum = CYFManager.checksumOf((int) eventValueSum,
                    (int) (textEventsCount + touchEventsCount + orientationCount + motionCount), (int) sinceStart);
            // These string forms fall back to emptyValue when a pair, result or component is
            // missing, so the timing string always has all of its positions.
            String textValue;
            Object textSecond;
            if (textPair != null && (textSecond = textPair.second) != null) {
                textValue = String.valueOf(textSecond);
            } else {
                textValue = emptyValue;
            }
            String touchValue;
            Object touchSecond;
            if (touchPair != null && (touchSecond = touchPair.second) != null) {
                touchValue = String.valueOf(touchSecond);
            } else {
                touchValue = emptyValue;
            }
            String orientationValue;
            Object orientationSecondValue;
            if (orientationResult != null && (orientationSecondValue = orientationResult.second) != null) {
                orientationValue = String.valueOf(orientationSecondValue);
            } else {
                orientationValue = emptyValue;
            }
            String motionValue;
            Object motionSecondValue;
            if (motionResult != null && (motionSecondValue = motionResult.second) != null) {
                motionValue = String.valueOf(motionSecondValue);
            } else {
                motionValue = emptyValue;
            }
            String orientationCountText;
            Object orientationThird;
            if (orientationResult != null && (orientationThird = orientationResult.third) != null) {
                orientationCountText = String.valueOf(orientationThird);
            } else {
                orientationCountText = emptyValue;
            }
            String motionCountText;
            Object motionThird;
            if (motionResult != null && (motionThird = motionResult.third) != null) {
                motionCountText = String.valueOf(motionThird);
            } else {
                motionCountText = emptyValue;
            }
            // The timing string uses the same order as CYFManager.buildSensorPayload. The dci
            // status is read here, before the server-side check below may set it to 12, so that
            // change appears only in the next timing string.
            String timingValues = textValue + "" + touchValue + "" + orientationValue + "" + motionValue + "" + eventValueSum + "" + sinceStart + "" + textEventsCount
                    + "" + touchEventsCount + "" + orientationCountText + "" + motionCountText + "" + TimeBase.lastValue * 1000L + "" + elapsedMicros + "" + TimeBase.lastIndex + "" + payloadChecksum
                    + "" + TimeBase.startMillis + "" + this.owner.getDciStatus() + "" + this.owner.getCPRStatus();
            String timingData = timingValues + timingSuffix;
            // These are two digits: main-thread flag then async flag. For example, "10" means an
            // executor thread with async off.
            String threadFlags = notMainThread + "" + asyncFlag;
            String orientationSecond;
            String orientationFirst;
            Object orientationPair;
            // The first component of each result is itself a Pair of two strings. When it is
            // absent, both values stay null and are stored as null values in the map.
            if (orientationResult != null && (orientationPair = orientationResult.first) != null) {
                orientationFirst = (String) ((Pair) orientationPair).first;
                orientationSecond = (String) ((Pair) orientationPair).second;
            } else {
                orientationSecond = null;
                orientationFirst = null;
            }
            String motionSecond;
            String motionFirst;
            Object motionPair;
            if (motionResult != null && (motionPair = motionResult.first) != null) {
                motionFirst = (String) ((Pair) motionPair).first;
                motionSecond = (String) ((Pair) motionPair).second;
            } else {
                motionSecond = null;
                motionFirst = null;
            }
            ArrayList entries = new ArrayList<>();
            entries.add(new Pair("", headerValue));
            if (CYFManager.dciManagerOf(this.owner) != null && CYFManager.dciManagerOf(this.owner).getJsSignals() != null) {
                entries.add(new Pair(jsSignalsKey, CYFManager.dciManagerOf(this.owner).getJsSignals()));
            }
            String serverSideSignal;
            // A server-side signal whose hexDigest differs from the last hash cached in
            // PowTokenCache sets the dci status to 12. Without a signal the value is an empty
            // string and the status is left alone.
            if (this.owner.getDciManager() != null && this.owner.getDciManager().getServerSideSignal() != null) {
                serverSideSignal = this.owner.getDciManager().getServerSideSignal();
                if (!StringCodec.hexDigest(serverSideSignal).equals(PowTokenCache.getInstance().getLastSSHash())) {
                    this.owner.setDciStatus(12);
                }
            } else {
                serverSideSignal = "";
            }
            // The cached CPR values are used only when there is no signal monitor. If a monitor
            // exists, its values replace them even when they are null, and the next lines turn
            // null or empty into an empty string.
            String cprSignal = PowTokenCache.getInstance().getCprSignal();
            String cprToken = PowTokenCache.getInstance().getCprToken();
            if (CYFManager.dciManagerOf(this.owner) != null) {
                cprSignal = CYFManager.dciManagerOf(this.owner).getCprSignal();
                cprToken = CYFManager.dciManagerOf(this.owner).getCprToken();
            }
            String signal = cprSignal == null || cprSignal.equals("") ? "" : cprSignal;
            String token = cprToken == null || cprToken.equals("") ? "" : cprToken;
            // The LinkedHashMap's insertion order is the default payload order. Each value is a
            // Pair of the key and its text, and that Pair is what gets passed to the builder.
            AbstractMap baseOrder = new LinkedHashMap<>();
            baseOrder.put(firstBlankKey, new Pair<>(firstBlankKey, ""));
            baseOrder.put(secondBlankKey, new Pair<>(secondBlankKey, ""));
            baseOrder.put(thirdBlankKey, new Pair<>(thirdBlankKey, ""));
            baseOrder.put(deviceSeedKey, new Pair<>(deviceSeedKey, deviceSeed));
            baseOrder.put(sensorFlagsKey, new Pair<>(sensorFlagsKey, sensorFlags));
            baseOrder.put(editFieldKey, new Pair<>(editFieldKey, editFieldMetaData));
            baseOrder.put(activityEventKey, new Pair<>(activityEventKey, activityEvents));
            baseOrder.put(newDeviceInfoKey, new Pair<>(newDeviceInfoKey, newDeviceInfo));
            baseOrder.put(textInputKey, new Pair<>(textInputKey, textInput));
            baseOrder.put(devicePerformanceKey, new Pair<>(devicePerformanceKey, PerformanceInfo.getDevicePerformance()));
            baseOrder.put(touchInputKey, new Pair<>(touchInputKey, touchInput));
            baseOrder.put(exceptionInfoKey, new Pair<>(exceptionInfoKey, PerformanceInfo.getExceptionInfo()));
            baseOrder.put(orientationSecondKey, new Pair<>(orientationSecondKey, orientationSecond));
            baseOrder.put(orientationBgEventKey, new Pair<>(orientationBgEventKey, orientationBgEvent));
            baseOrder.put(orientationFirstKey, new Pair<>(orientationFirstKey, orientationFirst));
            baseOrder.put(motionSecondKey, new Pair<>(motionSecondKey, motionSecond));
            baseOrder.put(motionBgEventKey, new Pair<>(motionBgEventKey, motionBgEvent));
            baseOrder.put(motionFirstKey, new Pair<>(motionFirstKey, motionFirst));
            baseOrder.put(threadFlagsKey, new Pair<>(threadFlagsKey, threadFlags));
            baseOrder.put(deviceInfoKey, new Pair<>(deviceInfoKey, deviceInfo));
            baseOrder.put(commonDeviceInfoKey, new Pair<>(commonDeviceInfoKey, infoValue));
            baseOrder.put(providerDeviceInfoKey, new Pair<>(providerDeviceInfoKey, providerDeviceInfo));
            String extraData;
            baseOrder.put(extraDataKey, new Pair<>(extraDataKey, (extraData = this.owner.extraData) == null ? "" : extraData));
            baseOrder.put(fourthBlankKey, new Pair<>(fourthBlankKey, ""));
            baseOrder.put(extraSensorKey, new Pair<>(extraSensorKey, ExtraSensorCache.getInstance().getSensorData()));
            // The copy keeps baseOrder's order. timingDataKey is not in baseOrder, so unless it
            // equals one of those keys, the timing entry is the last one.
            LinkedHashMap fixedOrder = new LinkedHashMap<>(baseOrder);
            fixedOrder.put(timingDataKey, new Pair<>(timingDataKey, timingData));
            String[] order;
            // The signal monitor can supply a key sequence that overrides the map order below.
            // Without a monitor or an order, the map order is used.
            if (CYFManager.dciManagerOf(this.owner) != null && CYFManager.dciManagerOf(this.owner).getOrder() != null) {
                order = CYFManager.dciManagerOf(this.owner).getOrder();
            } else {
                order = null;
            }
            // Both results must be present, and either count must reach 16. For example, counts of
            // 20 and 3 save state, while 15 and 15 skip saving but still post the refresh below.
            // Note that this tests the result counts, not the totals checked at the top.
            if (orientationResult != null && motionResult != null
                    && ((Long) orientationResult.third >= 16L || (Long) motionResult.third >= 16L)) {
                // The builder input starts with the header, then the optional JS signals, then the
                // CPR signal, and then the payload entries.
                ArrayList variables = new ArrayList<>();
                variables.add(new Pair("", headerValue));
                if (CYFManager.dciManagerOf(this.owner) != null && CYFManager.dciManagerOf(this.owner).getJsSignals() != null) {
                    variables.add(new Pair(jsSignalsKey, CYFManager.dciManagerOf(this.owner).getJsSignals()));
                }
                variables.add(new Pair(cprSignalKey, signal));
                // With an order, only keys present with a non-null Pair in fixedOrder are added,
                // in the order's sequence. Unknown keys are skipped, and a repeated key adds its
                // Pair again.
                if (order != null) {
                    int length = order.length;
                    for (int i = 0; i < length; i++) {
                        String key = order[i];
                        if (fixedOrder.containsKey(key) && fixedOrder.get(key) != null) {
                            variables.add((Pair) fixedOrder.get(key));
                        }
                    }
                } else {
                    for (Pair entry : (Collection<Pair>) fixedOrder.values()) {
                        variables.add(entry);
                    }
                }
                // When the builder is disabled, null is saved as the payload. The server-side
                // signal, token and signal are saved in either case.
                String savedPayload = !SensorDataBuilder.disabled ? SensorDataBuilder.getInstance().buildN(variables) : null;
                PowTokenCache.getInstance().saveState(savedPayload, serverSideSignal, token, signal);
            }
            // The handler is created lazily on the main looper, because postRefresh needs a
            // non-null handler and RefreshTask has to run on the main thread.
            if (CYFManager.handlerOf(this.owner) == null) {
                CYFManager.setHandler(this.owner, new Handler(Looper.getMainLooper()));
            }
            // This is reached on every run that gets past the early return, whether or not state
            // was saved.
            CYFManager.postRefresh(this.owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
