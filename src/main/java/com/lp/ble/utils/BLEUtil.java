package com.lp.ble.utils;

import android.bluetooth.BluetoothDevice;

import com.lp.ble.config.BleScanConfig;
import com.lp.ble.config.DeviceFilter;
import com.lp.ble.entity.LPBluetoothDevice;
import com.lp.ble.manager.BLEConnectApResult;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Byte helpers of the speaker BLE protocol (numbers are little-endian, low byte first, as
 * BLEConnector.writeCommand sends them) and the reading of a scanned device.
 */
public class BLEUtil {

    /** Manufacturer specific data, the advertising structure that carries the speaker's record. */
    private static final int TYPE_MANUFACTURER_DATA = 0xFF;

    public static byte[] subBytes(int start, int length, byte[] src) {
        byte[] result = new byte[Math.max(0, Math.min(length, src.length - start))];
        System.arraycopy(src, start, result, 0, result.length);
        return result;
    }

    public static int bytesToInt(byte[] data) {
        int value = 0;
        for (int i = data.length - 1; i >= 0; i--) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** The result of a nonzero code of the device's connect reply (4102). */
    public static BLEConnectApResult toConnectResult(int code) {
        return code == 0 ? BLEConnectApResult.LP_CONNECT_AP_SUCCESS : BLEConnectApResult.LP_CONNECT_AP_FAILED;
    }

    /**
     * The speaker seen in a scan, its record read from the manufacturer data of the advertising
     * data; null when there is no device. from names the scan path, for tracing.
     */
    public static LPBluetoothDevice parseDevice(String from, BleScanConfig config, DeviceFilter filter,
                                                BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null) {
            return null;
        }
        LPBluetoothDevice.Builder builder = new LPBluetoothDevice.Builder();
        builder.bluetoothDevice = device;
        builder.scanRecord = scanRecord;
        builder.rssi = rssi;
        builder.identification = device.getAddress();
        builder.rawRecord = manufacturerData(scanRecord);
        return builder.build();
    }

    private static byte[] manufacturerData(byte[] scanRecord) {
        int index = 0;
        while (scanRecord != null && index + 1 < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            if ((scanRecord[index + 1] & 0xFF) == TYPE_MANUFACTURER_DATA) {
                return subBytes(index + 2, length - 1, scanRecord);
            }
            index += length + 1;
        }
        return null;
    }
}
