// Stand-in for FastBle's (com.clj.fastble, served by no registry) BleManager: the shared Bluetooth state and
// connect / disconnect / read / write by characteristic UUID, only the members the speaker BLE SDK uses.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.bluetooth.SplitWriter;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    public Context context;
    public BleScanRuleConfig bleScanRuleConfig;
    public BluetoothAdapter bluetoothAdapter;
    public MultipleBluetoothController multipleBluetoothController;
    public BluetoothManager bluetoothManager;
    public int splitWriteNum = 20;
    public long operateTimeout = 5000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public long getOperateTimeout() {
        return operateTimeout;
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback bleGattCallback) {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            bleGattCallback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable!"));
            return null;
        }
        if (bleDevice == null || bleDevice.getDevice() == null) {
            bleGattCallback.onConnectFail(bleDevice, new OtherException("Not Found Device Exception Occurred!"));
            return null;
        }
        // FastBle takes autoConnect from the scan rule config; this stub always passes false, so
        // bleScanRuleConfig plays no part in connecting.
        return multipleBluetoothController.buildConnectingBle(bleDevice).connect(bleDevice, false, bleGattCallback);
    }

    public void disconnect(BleDevice bleDevice) {
        if (multipleBluetoothController != null) {
            multipleBluetoothController.disconnect(bleDevice);
        }
    }

    /** Writes to the characteristic uuidWrite of whichever service of the connected device holds it. */
    public void write(BleDevice bleDevice, String uuidWrite, byte[] data, boolean split, BleWriteCallback callback) {
        // FastBle's write and read are given the service UUID by the caller; this stub finds it
        // instead, taking the first discovered service that holds the characteristic.
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        String uuidService = serviceOf(bleBluetooth, uuidWrite);
        if (bleBluetooth == null || uuidService == null) {
            callback.onWriteFailure(new OtherException("This device not connect!"));
        } else if (split && data.length > splitWriteNum) {
            new SplitWriter(true).splitWrite(bleBluetooth, uuidService, uuidWrite, data, true, 0, callback);
        } else {
            bleBluetooth.newBleConnector().withUUIDString(uuidService, uuidWrite).writeCharacteristic(data, callback, uuidWrite);
        }
    }

    /** Reads the characteristic uuidRead of whichever service of the connected device holds it. */
    public void read(BleDevice bleDevice, String uuidRead, BleReadCallback callback) {
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        String uuidService = serviceOf(bleBluetooth, uuidRead);
        if (bleBluetooth == null || uuidService == null) {
            callback.onReadFailure(new OtherException("This device not connect!"));
        } else {
            bleBluetooth.newBleConnector().withUUIDString(uuidService, uuidRead).readCharacteristic(callback, uuidRead);
        }
    }

    private static String serviceOf(BleBluetooth bleBluetooth, String uuidCharacteristic) {
        if (bleBluetooth == null || bleBluetooth.getBluetoothGatt() == null) {
            return null;
        }
        UUID uuid = UUID.fromString(uuidCharacteristic);
        for (BluetoothGattService service : bleBluetooth.getBluetoothGatt().getServices()) {
            if (service.getCharacteristic(uuid) != null) {
                return service.getUuid().toString();
            }
        }
        return null;
    }
}
