/*
 * Gathers device attributes into a DeviceInfo on its own thread. run writes each field in turn
 * from UserAgentProvider, Settings.Secure, TelephonyManager and DeviceIdStore, and records how
 * long the identifier steps took in TimeBase.lastValue. It then sets the biometric and fingerprint
 * flags, each gated on the USE_BIOMETRIC permission.
 */
package app.challenge;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;

import com.lanteren.android.presentation.LVApplication;

import logging.SdkLogger;

class DeviceInfoCollector implements Runnable {
    /**
     * Log labels produced by TextDecoder at class load.
     */
    public static String timingLabel = TextDecoder.decode("");
    public static String startLabel = TextDecoder.decode("");
    public static String timingPrefix = TextDecoder.decode("");
    public static String logTag = TextDecoder.decode("");
    public final DeviceInfo owner;
    public final LVApplication application;

    public DeviceInfoCollector(DeviceInfo owner, LVApplication application) {
        this.owner = owner;
        this.application = application;
    }

    @Override
    public final void run() {
        LVApplication application = this.application;
        DeviceInfo owner = this.owner;
        SdkLogger.info(logTag, startLabel);
        try {
            UserAgentProvider helper = owner.helper;
            // Sensor data is gathered before startTime is taken, so its cost is left out of the
            // measured time.
            owner.sensorData = UserAgentProvider.buildSensorData(application);
            long startTime = SystemClock.uptimeMillis();
            // android_id is the platform key for the per-device secure setting read here.
            owner.deviceId = Settings.Secure.getString(application.getContentResolver(), "android_id");
            // A null TelephonyManager throws here and ends the run through the outer catch.
            owner.simOperator = ((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
            owner.brandInfo = UserAgentProvider.buildBrandInfo(application);
            owner.osInfo = UserAgentProvider.buildOsInfo(application);
            owner.platformType = owner.helper.getPlatformType();
            owner.timestamp = DeviceIdStore.getCurrentTimestamp();
            owner.displayInfo = DeviceIdStore.loadDeviceId(application);
            owner.newDeviceInfo = DeviceInfo.buildArchitectureString(owner);
            // Elapsed uptime in milliseconds from the android id read through the architecture
            // string; for example, a start of 1000 and an end of 1012 give 12.
            TimeBase.lastValue = SystemClock.uptimeMillis() - startTime;
            boolean bs;
            try {
                // 255 is the BIOMETRIC_WEAK authenticator mask of androidx.biometric, so class 2
                // or stronger biometrics count; any failure of the check is logged and treated as
                // unsupported.
                bs = ContextCompat.checkSelfPermission(application, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED
                        && BiometricManager.from(application).canAuthenticate(255) == BiometricManager.BIOMETRIC_SUCCESS;
            } catch (Exception e) {
                ErrorLogger.log(e);
                bs = false;
            }
            owner.biometricSupported = bs;
            boolean fs = false;
            // Fingerprint support also needs the hardware present and at least one fingerprint
            // enrolled; a missing FingerprintManager leaves it false.
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED) {
                FingerprintManager manager = (FingerprintManager) application.getSystemService(Context.FINGERPRINT_SERVICE);
                if (manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints()) {
                    fs = true;
                }
            }
            owner.fingerprintSupported = fs;
            SdkLogger.info(logTag, timingPrefix + TimeBase.lastValue + timingLabel);
            return;
        } catch (Exception e) {
            // Other failures are rethrown unchecked, which ends this thread; fields written before
            // the failure keep their new values while later ones keep their defaults.
            throw new RuntimeException(e);
        }
    }
}
