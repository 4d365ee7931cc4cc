package com.zentalia.core.utils;

import com.zentalia.core.device.LPDevice;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds LPDevice objects from what discovery returns: a UPnP renderer, or a master's slave list.
 */
public class LPDeviceUtils {

    /**
     * A device keyed by the renderer's UDN, at the host of its description URL.
     */
    public static LPDevice convert2LPDevice(Device device) {
        LPDevice lpDevice = new LPDevice();
        String udn = device.getIdentity().getUdn().toString();
        lpDevice.setUpnpUUID(udn);
        lpDevice.getDeviceStatus().setUpnpUUID(udn);
        lpDevice.getDeviceStatus().setFriendlyName(device.getFriendlyName());
        if (device.getIdentity() instanceof RemoteDeviceIdentity
                && ((RemoteDeviceIdentity) device.getIdentity()).getDescriptorURL() != null) {
            String host = ((RemoteDeviceIdentity) device.getIdentity()).getDescriptorURL().getHost();
            lpDevice.setIp(host);
            lpDevice.getDeviceStatus().setIP(host);
        }
        return lpDevice;
    }

    /**
     * Whether the device is an A98 module, by the project name it reports.
     */
    public static boolean isA98(LPDevice device) {
        String project = device == null ? null : device.getDeviceStatus().getProject();
        return project != null && project.toUpperCase().contains("A98");
    }

    /**
     * The slaves of a master's "slave_list" JSON; invalid JSON gives null.
     */
    public static List<LPDevice> getSlaveDevices(String slaveList) {
        List<LPDevice> devices = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(slaveList);
            JSONArray array = object.optJSONArray("slave_list");
            if (array == null) {
                return devices;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject slave = array.getJSONObject(i);
                LPDevice device = new LPDevice();
                String uuid = slave.optString("uuid");
                device.setUpnpUUID(uuid);
                device.setIp(slave.optString("ip"));
                device.getDeviceStatus().setUpnpUUID(uuid);
                device.getDeviceStatus().setIP(slave.optString("ip"));
                device.getDeviceStatus().setSSID(slave.optString("ssid"));
                device.getDeviceStatus().setFriendlyName(slave.optString("name"));
                devices.add(device);
            }
        } catch (Exception e) {
            return null;
        }
        return devices;
    }

    /**
     * The RSSI the device reports, in dBm; a value that is not a number reads as 0.
     */
    public static int getRSSIDB(String rssi) {
        try {
            return Integer.parseInt(rssi.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
