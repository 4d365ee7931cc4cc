// Stand-in for FastBle's (com.clj.fastble) per-characteristic operations on a connected device: notify on/off,
// write and read, with the handler that times out a notify (17) or MTU (97) request left unanswered.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.OtherException;

import java.util.UUID;

public class BleConnector {
    public static final int MSG_CHA_NOTIFY_START = 17;
    public static final int MSG_SET_MTU_START = 97;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public BluetoothGatt mBluetoothGatt;
    public BluetoothGattService mGattService;
    public BluetoothGattCharacteristic mCharacteristic;
    public final BleBluetooth mBleBluetooth;
    public final Handler mHandler;

    BleConnector(BleBluetooth bleBluetooth) {
        mBleBluetooth = bleBluetooth;
        mBluetoothGatt = bleBluetooth.getBluetoothGatt();
        // No method of this stub posts MSG_CHA_NOTIFY_START or MSG_SET_MTU_START, unlike FastBle,
        // whose enableCharacteristicNotify and setMtu post them with the operate timeout; these
        // branches run only if other code sends those messages.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CHA_NOTIFY_START && msg.obj instanceof BleNotifyCallback) {
                    ((BleNotifyCallback) msg.obj).onNotifyFailure(new OtherException("Timeout Exception Occurred!"));
                } else if (msg.what == MSG_SET_MTU_START && msg.obj instanceof BleMtuChangedCallback) {
                    ((BleMtuChangedCallback) msg.obj).onSetMTUFailure(new OtherException("Timeout Exception Occurred!"));
                }
            }
        };
    }

    public BleConnector withUUIDString(String serviceUUID, String characteristicUUID) {
        mGattService = null;
        mCharacteristic = null;
        if (mBluetoothGatt != null && serviceUUID != null) {
            mGattService = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
        }
        if (mGattService != null && characteristicUUID != null) {
            mCharacteristic = mGattService.getCharacteristic(UUID.fromString(characteristicUUID));
        }
        return this;
    }

    public void notifyMsgInit() {
        mHandler.removeMessages(MSG_CHA_NOTIFY_START);
    }

    /** Turns notifications of the characteristic on or off, locally and in its client configuration descriptor. */
    public boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                                 boolean enable, BleNotifyCallback bleNotifyCallback) {
        if (gatt == null || characteristic == null) {
            return failNotify(bleNotifyCallback, "gatt or characteristic equal null");
        }
        if (!gatt.setCharacteristicNotification(characteristic, enable)) {
            return failNotify(bleNotifyCallback, "gatt setCharacteristicNotification fail");
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return failNotify(bleNotifyCallback, "descriptor equals null");
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            return failNotify(bleNotifyCallback, "gatt writeDescriptor fail");
        }
        return true;
    }

    private boolean failNotify(BleNotifyCallback bleNotifyCallback, String description) {
        notifyMsgInit();
        if (bleNotifyCallback != null) {
            bleNotifyCallback.onNotifyFailure(new OtherException(description));
        }
        return false;
    }

    /**
     * FastBle arms an operate timeout for each write and read, failing the callback if no reply
     * comes; this stub arms none, so an unanswered request leaves its callback waiting.
     */
    public void writeCharacteristic(byte[] data, BleWriteCallback bleWriteCallback, String uuidWrite) {
        if (data == null || data.length <= 0) {
            bleWriteCallback.onWriteFailure(new OtherException("the data to be written is empty"));
            return;
        }
        if (mCharacteristic == null || (mCharacteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            bleWriteCallback.onWriteFailure(new OtherException("this characteristic not support write!"));
            return;
        }
        synchronized (mBleBluetooth) {
            mBleBluetooth.bleWriteCallbackHashMap.put(uuidWrite, bleWriteCallback);
        }
        if (!mCharacteristic.setValue(data) || !mBluetoothGatt.writeCharacteristic(mCharacteristic)) {
            synchronized (mBleBluetooth) {
                mBleBluetooth.bleWriteCallbackHashMap.remove(uuidWrite);
            }
            bleWriteCallback.onWriteFailure(new OtherException("gatt writeCharacteristic fail"));
        }
    }

    public void readCharacteristic(BleReadCallback bleReadCallback, String uuidRead) {
        if (mCharacteristic == null || (mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            bleReadCallback.onReadFailure(new OtherException("this characteristic not support read!"));
            return;
        }
        synchronized (mBleBluetooth) {
            mBleBluetooth.bleReadCallbackHashMap.put(uuidRead, bleReadCallback);
        }
        if (!mBluetoothGatt.readCharacteristic(mCharacteristic)) {
            synchronized (mBleBluetooth) {
                mBleBluetooth.bleReadCallbackHashMap.remove(uuidRead);
            }
            bleReadCallback.onReadFailure(new OtherException("gatt readCharacteristic fail"));
        }
    }
}
