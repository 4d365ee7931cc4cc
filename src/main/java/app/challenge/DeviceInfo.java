/*
 * Holds a snapshot of device attributes that DeviceInfoCollector fills in on a background thread.
 * Every string field starts at a default from the static block, and startCollection launches the
 * collector. The getters return whatever has been written so far, so callers reading before the
 * collector finishes see the defaults. getDeviceInfo joins six of the fields into one string, and
 * buildArchitectureString supplies newDeviceInfo.
 */
package app.challenge;

import android.util.Pair;

import com.lanteren.android.presentation.LVApplication;

import java.util.ArrayList;
import java.util.List;

import logging.SdkLogger;

public class DeviceInfo {
    /**
     * Static strings are produced once by TextDecoder when the class loads and are shared by all
     * instances.
     */
    public static String defaultText;
    public static String errorTag;
    public static String unknownText;
    public static String errorMessage;
    public static String cpuKey;
    public boolean biometricSupported;
    public boolean fingerprintSupported;
    public String sensorData;
    public String simOperator;
    public String brandInfo;
    public String osInfo;
    public String platformType;
    public String deviceId;
    public String displayInfo;
    public String timestamp;
    public String newDeviceInfo;
    /**
     * Supplies the CPU architecture and platform type used by the collector and
     * buildArchitectureString.
     */
    public final UserAgentProvider helper;

    static {
        defaultText = TextDecoder.decode("");
        errorTag = TextDecoder.decode("");
        unknownText = TextDecoder.decode("");
        errorMessage = TextDecoder.decode("");
        cpuKey = TextDecoder.decode("");
    }

    public DeviceInfo() {
        this.sensorData = defaultText;
        this.simOperator = defaultText;
        this.brandInfo = defaultText;
        this.osInfo = defaultText;
        this.platformType = defaultText;
        this.deviceId = defaultText;
        this.displayInfo = defaultText;
        this.timestamp = defaultText;
        this.newDeviceInfo = unknownText;
        this.helper = new UserAgentProvider();
    }

    /**
     * Builds a list holding one pair of cpuKey and the helper's CPU architecture, then appends
     * each key, separator and value in order. If the helper throws, the error is logged and
     * unknownText is returned instead of null.
     */
    public static String buildArchitectureString(DeviceInfo deviceInfo) {
        String architectureString = null;
        try {
            List<Pair<String, String>> list = new ArrayList<>();
            list.add(new Pair<>(cpuKey, deviceInfo.helper.getCPUArchitecture()));
            StringBuilder sb = new StringBuilder();
            for (Pair<String, String> pair : list) {
                sb.append(pair.first);
                sb.append("");
                sb.append(pair.second);
            }
            architectureString = sb.toString();
        } catch (Exception e) {
            SdkLogger.error(errorTag, errorMessage, e);
            ErrorLogger.log(e);
        }
        return architectureString != null ? architectureString : unknownText;
    }

    public final boolean isBiometricSupported() {
        return this.biometricSupported;
    }

    public final boolean isFingerprintSupported() {
        return this.fingerprintSupported;
    }

    /**
     * Collection runs on a new thread, so this returns immediately; a failure to create or start
     * the thread is swallowed.
     */
    public final void startCollection(LVApplication application) {
        try {
            Runnable collectorRunnable = new DeviceInfoCollector(this, application);
            Thread collectorThread = new Thread(collectorRunnable);
            collectorThread.start();
        } catch (Exception e) {
            try {
                throw new RuntimeException(e);
            } catch (Exception e2) {
            }
        }
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Fields are joined in the fixed order SIM operator, brand, OS, platform, display info,
     * timestamp; changing the order changes the returned string.
     */
    public String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.simOperator);
        sb.append("");
        sb.append(this.brandInfo);
        sb.append("");
        sb.append(this.osInfo);
        sb.append("");
        sb.append(this.platformType);
        sb.append("");
        sb.append(this.displayInfo);
        sb.append("");
        sb.append(this.timestamp);
        return sb.toString();
    }

    public String getNewDeviceInfo() {
        return this.newDeviceInfo;
    }

    public String getSensorData() {
        return this.sensorData;
    }
}
