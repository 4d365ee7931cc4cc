// Stand-in for FastBle's (com.clj.fastble) scanner: an LE scan filtered by service UUIDs, names and MAC that
// reports each new device and, when stopped or timed out, the list found.
package com.clj.fastble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleScanner {
    private static final BleScanner INSTANCE = new BleScanner();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> results = new ArrayList<>();
    private BleScanCallback scanCallback;
    private String[] deviceNames;
    private String deviceMac;

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device == null || (deviceMac != null && !deviceMac.equalsIgnoreCase(device.getAddress()))
                    || (deviceNames != null && !Arrays.asList(deviceNames).contains(device.getName()))) {
                return;
            }
            BleDevice bleDevice = new BleDevice(device, rssi, scanRecord);
            mainHandler.post(() -> {
                for (BleDevice found : results) {
                    if (found.getKey().equals(bleDevice.getKey())) {
                        return;
                    }
                }
                results.add(bleDevice);
                if (scanCallback != null) {
                    scanCallback.onScanning(bleDevice);
                }
            });
        }
    };

    /**
     * Calling scan while a scan runs restarts it: the callback is replaced and the results are
     * cleared. FastBle instead reports onScanStarted(false) and leaves the running scan alone.
     */
    public synchronized void scan(UUID[] serviceUuids, String[] names, String mac, long timeOut, BleScanCallback callback) {
        scanCallback = callback;
        deviceNames = names;
        deviceMac = mac;
        results.clear();
        BluetoothAdapter adapter = BleManager.getInstance().bluetoothAdapter;
        boolean success = adapter != null && adapter.startLeScan(serviceUuids, leScanCallback);
        callback.onScanStarted(success);
        if (success && timeOut > 0) {
            mainHandler.postDelayed(this::stopLeScan, timeOut);
        }
    }

    public synchronized void stopLeScan() {
        BluetoothAdapter adapter = BleManager.getInstance().bluetoothAdapter;
        if (adapter != null) {
            adapter.stopLeScan(leScanCallback);
        }
        mainHandler.removeCallbacksAndMessages(null);
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(results));
        }
    }
}
