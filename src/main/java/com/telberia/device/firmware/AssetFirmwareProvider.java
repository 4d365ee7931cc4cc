/*
 * Firmware provider that reads its JSON config and firmware images from the app's assets. The base
 * constructor calls readAsset for the config, and parseBundle opens the three images named by one
 * config entry. getUpdateStatus compares the device's reported firmware hash with CRCs. It checks
 * the current bundle from getBundle first, then older bundles parsed lazily into bundleLists, and
 * sends a RECOVERY lifecycle event when the hash matches a recovery image. createUpdater hands the
 * transfer itself to FirmwareUpdateHandler.
 */
package com.telberia.device.firmware;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telberia.cloud.model.LifecycleEvent;
import com.telberia.cloud.webAPIWrapper.LifecycleEventSender;
import com.telberia.device.util.ByteUtils;
import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.devicemanagement.BleDeviceManager;
import com.telberia.device.feature.update.DeviceFeature;
import com.telberia.device.b.c.firmware.FirmwareUpdateHandler;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.device.DeviceVersionInfo;

import unnamed.ComposeNodeHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetFirmwareProvider extends FirmwareProvider {

    /**
     * Each call builds a new FirmwareUpdateHandler, passing chunkSize and listener through
     * unchanged.
     */
    @Override
    public final DeviceFeature createUpdater(final BleDeviceManager handler,
                                             final BLEDevice device,
                                             int chunkSize,
                                             FirmwareUpdateListener listener) {
        return new FirmwareUpdateHandler(handler, device, chunkSize, listener);
    }

    public AssetFirmwareProvider(Context context, @NonNull String version) {
        super(context, version);
    }

    /**
     * Reads the keys firmware_1, firmware_addr_1, firmware_2, firmware_addr_2 and recovery before
     * any asset is opened, so a missing key throws JSONException first. name is read only after
     * the images.
     */
    @Override
    public final FirmwareBundle parseBundle(JSONObject bundleInfo) throws IOException, JSONException {
        String firmwareFilename1 = bundleInfo.getString("firmware_1");
        int firmwareAddress1 = bundleInfo.getInt("firmware_addr_1");

        String firmwareFilename2 = bundleInfo.getString("firmware_2");
        int firmwareAddress2 = bundleInfo.getInt("firmware_addr_2");

        String recoveryFilename = bundleInfo.getString("recovery");

        byte[] firmware1, firmware2, recovery;

        // All three streams close when the block exits, even if a later open or read throws
        // IOException.
        try (
                InputStream firmwareStream1 = context.getAssets().open(firmwareFilename1);
                InputStream firmwareStream2 = context.getAssets().open(firmwareFilename2);
                InputStream recoveryStream = context.getAssets().open(recoveryFilename)
        ) {
            firmware1 = ByteUtils.readStream(firmwareStream1);
            firmware2 = ByteUtils.readStream(firmwareStream2);
            recovery = ByteUtils.readStream(recoveryStream);
        }

        String name = bundleInfo.getString("name");
        return new FirmwareBundle(name, firmware1, firmwareAddress1, firmware2, firmwareAddress2, recovery);
    }

    /**
     * getBundle runs first, so a hardware version without a current bundle throws
     * FirmwareException before any hash test, even for the special all-0xFF and all-zero hashes. A
     * match needs revision in the 4-byte big-endian form that FirmwareBundle produces.
     */
    @Override
    public final UpdateStatus getUpdateStatus(DeviceId deviceId, DeviceVersionInfo versionInfo) throws FirmwareException {
        FirmwareBundle bundle = this.getBundle(deviceId);

        byte[] revision = versionInfo.firmwareHash;

        // An all-0xFF hash returns UPDATE_POSSIBLE without comparing against any bundle.
        if (Arrays.equals(revision, new byte[] { (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF }))
            return UpdateStatus.UPDATE_POSSIBLE;

        // An all-zero hash returns NONE before any CRC comparison.
        if(Arrays.equals(revision, new byte[] {0, 0, 0, 0})) return UpdateStatus.NONE;

        // Matching either image of the current bundle returns NONE. Matching its recovery CRC
        // sends the RECOVERY event and returns UPDATE_POSSIBLE.
        if(Arrays.equals(revision, bundle.crc1) || Arrays.equals(revision, bundle.crc2))
            return UpdateStatus.NONE;
        else if(Arrays.equals(revision, bundle.crcRecovery)) {
            LifecycleEventSender.sendLifecycleEvent(deviceId.getSerialNumber(), LifecycleEvent.RECOVERY, "");
            return UpdateStatus.UPDATE_POSSIBLE;
        }


        // Older bundles are cached per hardware version in bundleLists, separate from the current
        // bundle cached in bundles.
        byte hwVersion = deviceId.getHardwareVersion();

        // A parse failure leaves the map without an entry, so every call retries and then throws.
        if(!this.bundleLists.containsKey(hwVersion)) {
            // Two upper-case hex digits: byte 0x0A gives "0A" and byte -1 gives "FF", because the
            // Formatter treats a negative Byte as unsigned.
            String key = String.format("%02X", hwVersion);

            JSONArray deviceVersions;
            try {
                deviceVersions = this.config.getJSONArray(key);
                // An empty array is handled like a missing key, so nothing is stored for this
                // version.
                if(deviceVersions.length() == 0) deviceVersions = null;
            } catch (JSONException ignore) {
                deviceVersions = null;
            }

            if (deviceVersions != null) {
                try {
                    List<FirmwareBundle> bundles = new LinkedList<>();

                    // All entries except the last one, which is the current bundle
                    for(int i = 0; i < deviceVersions.length() - 1; i++) {
                        JSONObject bundleInfo = deviceVersions.getJSONObject(i);
                        FirmwareBundle testBundle = parseBundle(bundleInfo);
                        // Inserting at the head reverses config order, so the list runs newest to
                        // oldest. For example, entries A, B, C with C current yield [B, A].
                        bundles.add(0, testBundle);
                    }

                    // The list is stored even when empty. An array holding only the current entry
                    // caches [], so later calls skip parsing, and unmatched hashes end as
                    // UPDATE_NOT_POSSIBLE.
                    this.bundleLists.put(hwVersion, bundles);
                } catch (IOException | JSONException e) {
                    // Wrapping keeps FirmwareException as the only checked exception this method
                    // declares.
                    throw new FirmwareException("Could not parse firmware bundles for: " + deviceId + ": " + e);
                }
            }
        }


        List<FirmwareBundle> bundles = this.bundleLists.get(hwVersion);

        if(bundles == null) throw new FirmwareException("Could not find firmware bundles for: " + deviceId);

        // Bundles are checked newest first. Within each bundle the recovery CRC is tested before
        // the image CRCs, so a hash matching both sends the RECOVERY event.
        for(FirmwareBundle testBundle : bundles) {
            if(Arrays.equals(revision, testBundle.crcRecovery)) {
                LifecycleEventSender.sendLifecycleEvent(deviceId.getSerialNumber(), LifecycleEvent.RECOVERY, "");
                return UpdateStatus.UPDATE_POSSIBLE;
            }

            if(Arrays.equals(revision, testBundle.crc1) || Arrays.equals(revision, testBundle.crc2)) {
                return UpdateStatus.UPDATE_POSSIBLE;
            }
        }
        // Returned when the hash matches no CRC of the current bundle or of any older bundle.
        return UpdateStatus.UPDATE_NOT_POSSIBLE;
    }

    /**
     * Runs inside the base constructor, before any subclass fields would be initialized; it relies
     * only on context, which the base assigns first. The bytes are decoded with the platform
     * default charset.
     */
    @Override
    public final String readAsset(String version) {
        final String filename = ComposeNodeHelper.join("firmwares", version, ".json");
        String result;

        try (InputStream inputStream = context.getAssets().open(filename)) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            result = new String(buffer);
        } catch (IOException e) {
            // IO failure becomes unchecked, and because this runs during base construction,
            // building the provider fails.
            throw new IllegalStateException("Could not read file", e);
        }
        return result;
    }
}
