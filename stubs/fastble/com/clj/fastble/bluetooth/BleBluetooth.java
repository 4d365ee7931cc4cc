// Stand-in for FastBle's (com.clj.fastble) one-device connection: opens the GATT link, discovers the services
// and hands the platform's GATT events to the callbacks registered per characteristic UUID.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.GattException;

import java.util.HashMap;

public class BleBluetooth {
    public final HashMap<String, BleNotifyCallback> bleNotifyCallbackHashMap = new HashMap<>();
    public final HashMap<String, BleWriteCallback> bleWriteCallbackHashMap = new HashMap<>();
    public final HashMap<String, BleReadCallback> bleReadCallbackHashMap = new HashMap<>();
    public BleMtuChangedCallback bleMtuChangedCallback;
    private BleGattCallback bleGattCallback;
    private final BleDevice bleDevice;
    private BluetoothGatt bluetoothGatt;
    private boolean isActiveDisconnect;
    private boolean connected;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BleConnector newBleConnector() {
        return new BleConnector(this);
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    public String getDeviceKey() {
        return bleDevice.getKey();
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public synchronized BluetoothGatt connect(BleDevice bleDevice, boolean autoConnect, BleGattCallback callback) {
        bleGattCallback = callback;
        isActiveDisconnect = false;
        callback.onStartConnect();
        // FastBle's connect also asks for the LE transport, arms a connect timeout and retries a
        // failed attempt; this stub does none of these, so a device that never answers leaves the
        // connection pending with no callback.
        bluetoothGatt = bleDevice.getDevice().connectGatt(BleManager.getInstance().context, autoConnect, coreGattCallback);
        if (bluetoothGatt == null) {
            BleManager.getInstance().multipleBluetoothController.removeConnectingBle(this);
            callback.onConnectFail(bleDevice, new GattException(BluetoothGatt.GATT_FAILURE));
        }
        return bluetoothGatt;
    }

    public synchronized void disconnect() {
        isActiveDisconnect = true;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    public synchronized void destroy() {
        disconnect();
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        synchronized (this) {
            bleNotifyCallbackHashMap.clear();
            bleWriteCallbackHashMap.clear();
            bleReadCallbackHashMap.clear();
            bleMtuChangedCallback = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    private final BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            bluetoothGatt = gatt;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mainHandler.post(() -> {
                    // FastBle waits a short delay after the link comes up before discovering
                    // services; this stub starts discovery at once.
                    if (!gatt.discoverServices()) {
                        failConnect(gatt, status);
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mainHandler.post(() -> {
                    if (connected) {
                        connected = false;
                        BleManager.getInstance().multipleBluetoothController.removeBleBluetooth(BleBluetooth.this);
                        gatt.close();
                        if (bleGattCallback != null) {
                            bleGattCallback.onDisConnected(isActiveDisconnect, bleDevice, gatt, status);
                        }
                    } else {
                        failConnect(gatt, status);
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failConnect(gatt, status);
                    return;
                }
                connected = true;
                MultipleBluetoothController controller = BleManager.getInstance().multipleBluetoothController;
                controller.removeConnectingBle(BleBluetooth.this);
                controller.addBleBluetooth(BleBluetooth.this);
                if (bleGattCallback != null) {
                    bleGattCallback.onConnectSuccess(bleDevice, gatt, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // FastBle also hands changed values to indication callbacks; this stub looks only in
            // the notify map, so indications reach no callback.
            byte[] value = characteristic.getValue();
            BleNotifyCallback callback;
            synchronized (BleBluetooth.this) {
                callback = bleNotifyCallbackHashMap.get(characteristic.getUuid().toString());
            }
            if (callback != null) {
                mainHandler.post(() -> callback.onCharacteristicChanged(value));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback callback;
            synchronized (BleBluetooth.this) {
                callback = bleNotifyCallbackHashMap.get(descriptor.getCharacteristic().getUuid().toString());
            }
            if (callback != null && callback.getHandler() != null) {
                Handler handler = callback.getHandler();
                handler.post(() -> {
                    handler.removeMessages(BleConnector.MSG_CHA_NOTIFY_START, callback);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onNotifySuccess();
                    } else {
                        callback.onNotifyFailure(new GattException(status));
                    }
                });
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            BleWriteCallback callback;
            synchronized (BleBluetooth.this) {
                callback = bleWriteCallbackHashMap.remove(characteristic.getUuid().toString());
            }
            if (callback != null) {
                mainHandler.post(() -> {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onWriteSuccess(1, 1, value);
                    } else {
                        callback.onWriteFailure(new GattException(status));
                    }
                });
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            BleReadCallback callback;
            synchronized (BleBluetooth.this) {
                callback = bleReadCallbackHashMap.remove(characteristic.getUuid().toString());
            }
            if (callback != null) {
                mainHandler.post(() -> {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onReadSuccess(value);
                    } else {
                        callback.onReadFailure(new GattException(status));
                    }
                });
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            BleMtuChangedCallback callback;
            synchronized (BleBluetooth.this) {
                callback = bleMtuChangedCallback;
            }
            if (callback != null && callback.getHandler() != null) {
                Handler handler = callback.getHandler();
                handler.post(() -> {
                    handler.removeMessages(BleConnector.MSG_SET_MTU_START, callback);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onMtuChanged(mtu);
                    } else {
                        callback.onSetMTUFailure(new GattException(status));
                    }
                });
            }
        }
    };

    private void failConnect(BluetoothGatt gatt, int status) {
        BleManager.getInstance().multipleBluetoothController.removeConnectingBle(this);
        gatt.close();
        if (bleGattCallback != null) {
            bleGattCallback.onConnectFail(bleDevice, new GattException(status));
        }
    }
}
