/*
 * Describes one scanned BLE device. Builder.build decodes fixed-offset fields from the raw
 * advertisement bytes into tag, platform, version, color, pid, mac and oobe. It keeps the scan
 * record, RSSI and identification alongside them. toString prints the decoded fields only for the
 * two accepted tag values with a positive platform, and falls back to the identification
 * otherwise. The builder does not set the LPBLEDeviceInfo reference, so it stays null until
 * assigned.
 */
package com.lp.ble.entity;

import android.bluetooth.BluetoothDevice;

import com.lp.ble.manager.LPBLEDeviceInfo;
import com.lp.ble.model.NotifyBLEDisconnectData;
import com.lp.ble.utils.BLEUtil;

import java.util.Arrays;

public class LPBluetoothDevice {
    public BluetoothDevice bluetoothDevice;
    public int tag;
    public int platform;
    public int version;
    public int pid;
    public int color;
    /**
     * Six bytes taken from offsets 8 to 13, or null when the raw record has fewer than 14 bytes.
     */
    public byte[] mac;
    /**
     * Is -1 after build when the raw record is shorter than 15 bytes or is null.
     */
    public int oobe;
    public byte[] scanRecord;
    public int rssi;
    public boolean active;
    public boolean connectable;
    public String identification;
    public LPBLEDeviceInfo lpbleDeviceInfo;

    @Override
    public final String toString() {
        // && binds tighter than ||, so this reads as isKnownTag() or (tag 19537 and platform > 0).
        if (isKnownTag() || tag == 19537 && platform > 0) {
            // %4x pads with spaces, which replace turns into zeros, so platform 1 prints as
            // 0x0001. Values above 0xffff print more than four digits, and negative ints print in
            // 8-digit two's-complement form, so an oobe of -1 shows as 0xffffffff.
            return "{tag=" + String.format("0x%4x", tag).replace(" ", "0") +
                    ", platform=" + String.format("0x%4x", platform).replace(" ", "0") +
                    ", version=" + String.format("0x%4x", version).replace(" ", "0") +
                    ", pid=" + String.format("0x%4x", pid).replace(" ", "0") +
                    ", color=" + String.format("0x%4x", color).replace(" ", "0") +
                    ", oobe=" + String.format("0x%2x", oobe).replace(" ", "0") +
                    ", mac=" + Arrays.toString(mac) + "}";
        } else {
            return "{identification=" + getIdentification() + "}";
        }
    }


    /**
     * 判断蓝牙设备是否是已知标签
     *
     * @return 是否是已知标签
     */
    public final boolean isKnownTag() {
        return tag == 19536 && platform > 0;
    }

    /**
     * This accessor and the next two return null here rather than reading any field.
     */
    public String getUuid() {
        return null;
    }

    public String getIp() {
        return null;
    }

    public NotifyBLEDisconnectData getBleDisConnectData() {
        return null;
    }

    public int getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }

    public int getVersion() {
        return version;
    }

    public int getPid() {
        return pid;
    }

    public int getColor() {
        return color;
    }

    public int getOobe() {
        return oobe;
    }

    public byte[] getMac() {
        return mac;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    public String getIdentification() {
        return identification;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public LPBLEDeviceInfo getLpbleDeviceInfo() {
        return lpbleDeviceInfo;
    }

    public static class Builder {
        public BluetoothDevice bluetoothDevice;
        public byte[] rawRecord;
        public byte[] scanRecord;
        public int rssi;
        public String identification;

        /**
         * Layout of the raw record: bytes 0-1 are the tag, 2-3 the platform, 4 the version, 5 the
         * color, 6-7 the pid, 8-13 the mac and 14 the oobe. Each field is read only when the
         * record reaches the end of its slot. An 8-byte record sets tag through pid and leaves mac
         * null and oobe at -1, and a null record leaves every decoded field unset.
         */
        public final LPBluetoothDevice build() {
            LPBluetoothDevice device = new LPBluetoothDevice();
            // build always starts a device as not connectable and not active.
            device.connectable = false;
            device.oobe = -1;
            device.identification = identification;
            device.bluetoothDevice = bluetoothDevice;
            if (rawRecord != null) {
                if (rawRecord.length >= 2) {
                    device.tag = BLEUtil.bytesToInt(BLEUtil.subBytes(0, 2, rawRecord));
                }
                if (rawRecord.length >= 4) {
                    device.platform = BLEUtil.bytesToInt(BLEUtil.subBytes(2, 2, rawRecord));
                }
                if (rawRecord.length >= 5) {
                    device.version = BLEUtil.bytesToInt(BLEUtil.subBytes(4, 1, rawRecord));
                }
                if (rawRecord.length >= 6) {
                    device.color = BLEUtil.bytesToInt(BLEUtil.subBytes(5, 1, rawRecord));
                }
                if (rawRecord.length >= 8) {
                    device.pid = BLEUtil.bytesToInt(BLEUtil.subBytes(6, 2, rawRecord));
                }
                if (rawRecord.length >= 14) {
                    device.mac = BLEUtil.subBytes(8, 6, rawRecord);
                }
                if (rawRecord.length >= 15) {
                    device.oobe = BLEUtil.bytesToInt(BLEUtil.subBytes(14, 1, rawRecord));
                }
            }
            device.scanRecord = scanRecord;
            device.rssi = rssi;
            device.active = false;
            return device;
        }
    }
}
