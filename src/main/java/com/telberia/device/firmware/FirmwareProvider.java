/*
 * Base for firmware sources. The constructor loads a JSON config keyed by the hardware version as
 * two hex digits; each value is an array of bundle entries whose last element is the current
 * release. getBundle parses that last entry through the overridable parseBundle and caches it per
 * hardware version. readAsset, parseBundle, getUpdateStatus and createUpdater throw here and are
 * overridden by subclasses such as AssetFirmwareProvider.
 */
package com.telberia.device.firmware;

import android.content.Context;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.devicemanagement.BleDeviceManager;
import com.telberia.device.feature.update.DeviceFeature;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.device.DeviceVersionInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareProvider {
    /**
     * Current bundle per hardware version, filled by loadBundles after a successful parse.
     */
    public final HashMap<Byte, FirmwareBundle> bundles = new HashMap<>();
    /**
     * Older bundles per hardware version, filled by subclasses.
     */
    public final HashMap<Byte, List<FirmwareBundle>> bundleLists = new HashMap<>();
    public final Context context;
    public final JSONObject config;

    public DeviceFeature createUpdater(final BleDeviceManager handler,
                                       final BLEDevice device,
                                       int chunkSize,
                                       FirmwareUpdateListener listener) throws FirmwareException {
        throw null;
    }

    public FirmwareProvider(Context context, String configAssetFilename) {
        this.context = context;
        try {
            // readAsset is a virtual call made during construction, and context is assigned just
            // before it so an override can use it.
            this.config = new JSONObject(readAsset(configAssetFilename));
        } catch (JSONException e) {
            throw new IllegalStateException("Could not parse file");
        }
    }

    /**
     * Failures are swallowed: a missing key, an empty array or an entry that cannot be parsed
     * stores nothing. getBundle then throws FirmwareException, and the next call tries loading
     * again.
     */
    public final void loadBundles(byte hwVersion) {
        String key = String.format("%02X", hwVersion);

        JSONArray deviceVersions;
        try {
            deviceVersions = this.config.getJSONArray(key);
            if(deviceVersions.length() == 0) deviceVersions = null;
        } catch (JSONException ignore) {
            deviceVersions = null;
        }

        if(deviceVersions == null) return;

        try {
            // Only the last array element is parsed; entries [A, B, C] store C.
            JSONObject bundleInfo = deviceVersions.getJSONObject(deviceVersions.length() - 1);
            FirmwareBundle bundle = parseBundle(bundleInfo);
            this.bundles.put(hwVersion, bundle);
        } catch (IOException | JSONException ignore) {
        }
    }

    public final FirmwareBundle getBundle(DeviceId deviceId) throws FirmwareException {
        byte hwVersion = deviceId.getHardwareVersion();

        if(!this.bundles.containsKey(hwVersion)) loadBundles(hwVersion);

        FirmwareBundle bundle = this.bundles.get(hwVersion);
        if(bundle == null) throw new FirmwareException("Could not find a matching firmware bundle: " + deviceId);
        return bundle;
    }

    public FirmwareBundle parseBundle(JSONObject bundleInfo) throws IOException, JSONException {
        throw null;
    }

    public UpdateStatus getUpdateStatus(DeviceId deviceId, DeviceVersionInfo versionInfo) throws FirmwareException {
        throw null;
    }

    public String readAsset(String configAssetFilename) {
        throw null;
    }
}
