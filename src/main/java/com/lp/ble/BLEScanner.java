/*
 * Singleton LE scanner that runs either through FastBle's BleScanner (scanConfig.enabled, the
 * default) or through the platform BluetoothLeScanner. Each advertisement goes through
 * BLEUtil.parseDevice with scanConfig and deviceFilter, and non-null results go to the current
 * BLEScanListener. The scanning flag guards against double starts and stops; stopScan, FastBle's
 * onScanFinished and the platform onScanFailed clear it. The listener serves one scan: startScan
 * sets it, and it is cleared once onScanFinished or a failure has been delivered. BLEManager.init
 * must have run, since getInstance and the Bluetooth checks read its context.
 */
package com.lp.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.scan.BleScanner;
import com.lp.ble.config.BleScanConfig;
import com.lp.ble.config.DeviceFilter;
import com.lp.ble.entity.LPBluetoothDevice;
import com.lp.ble.statistic.BleStatistic;
import com.lp.ble.statistic.StatisticCallback;
import com.lp.ble.utils.BLELog;
import com.lp.ble.utils.BLEUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BLEScanner {

    public BLEScanListener listener;
    public ScanCallback scanCallback;
    public BleScanConfig scanConfig;
    public DeviceFilter deviceFilter;

    /**
     * Built eagerly with FastBle mode on, balanced scan mode and an empty service UUID, so no UUID
     * filter applies until the config is changed.
     */
    public static final BLEScanner instance;

    static {
        BLEScanner scanner = new BLEScanner();
        new BleScanConfig.Builder();
        BleScanConfig config = new BleScanConfig();
        config.enabled = true;
        config.scanMode = ScanSettings.SCAN_MODE_BALANCED;
        config.serviceUUID = "";
        scanner.scanConfig = config;
        scanner.deviceFilter = new DeviceFilter() {
        };
        instance = scanner;
    }

    public static BLEScanner getInstance() {
        if (BLEManager.getInstance().getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        }
        return instance;
    }

    /**
     * True from startScan until a stop, a finish or a failure. It is written both by the caller
     * and by the scan callbacks.
     */
    public boolean scanning = false;

    public final void startScan(BLEScanListener listener) {
        // The listener is replaced before the guards run, so a call made while already scanning
        // sends the running scan's results to the new listener.
        this.listener = listener;
        int bluetoothState = BLEManager.getInstance().getBluetoothState();
        // Any non-zero result from BLEManager.getBluetoothState (1, 2 or 3) is passed to
        // onScanFailed, and no scan starts.
        if (bluetoothState > 0) {
            if (this.listener != null) {
                this.listener.onScanFailed(bluetoothState);
                this.listener = null;
            }
            return;
        }
        if (scanning) {
            return;
        }
        BLEManager.logThreadId();
        HashMap logMap = BLELog.logMap;
        scanning = true;
        BLEManager manager = BLEManager.getInstance();
        // The start time and onScanStart are recorded before either scan path starts.
        BleStatistic.setScanStartTime(System.currentTimeMillis());
        StatisticCallback statisticCallback = manager.statisticCallback;
        if (statisticCallback != null) {
            statisticCallback.onScanStart();
        }
        if(scanConfig.enabled) {
            BleScanRuleConfig.Builder builder = new BleScanRuleConfig.Builder();
            // Integer.MAX_VALUE as the timeout keeps the FastBle scan running until stopScan
            // instead of ending on its own.
            builder.mTimeOut = 0x7fffffff;
            // An empty service UUID means no UUID filter. A non-empty one must parse with
            // UUID.fromString, which throws on a malformed value.
            if (!TextUtils.isEmpty(scanConfig.getServiceUUID())) {
                builder.mServiceUuids = new UUID[]{UUID.fromString(scanConfig.getServiceUUID())};
            }
            BleScanRuleConfig ruleConfig = new BleScanRuleConfig();
            ruleConfig.mServiceUuids = builder.mServiceUuids;
            ruleConfig.mScanTimeOut = builder.mTimeOut;
            // The rule config is replaced on the shared FastBle BleManager, so later FastBle scans
            // that read it see these rules.
            BleManager.getInstance().bleScanRuleConfig = ruleConfig;
            BleManager bleManager = BleManager.getInstance();
            BleScanCallback fastBleScanCallback = getFastBleScanCallback();
            if (fastBleScanCallback == null) {
                throw new IllegalArgumentException("BleScanCallback can not be Null!");
            }
            BluetoothAdapter bluetoothAdapter = bleManager.bluetoothAdapter;
            // Uses FastBle's adapter cached at BLEManager.init, not a fresh one from the system
            // service.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                UUID[] serviceUuids = bleManager.bleScanRuleConfig.getServiceUuids();
                String[] deviceNames = bleManager.bleScanRuleConfig.getDeviceNames();
                String deviceMac = bleManager.bleScanRuleConfig.getDeviceMac();
                long scanTimeOut = bleManager.bleScanRuleConfig.getScanTimeOut();
                BleScanner.getInstance().scan(serviceUuids, deviceNames, deviceMac, scanTimeOut, fastBleScanCallback);
            } else {
                // When the adapter is missing or off, only onScanStarted(false) runs, and that
                // only logs.
                fastBleScanCallback.onScanStarted(false);
            }
        } else {
            // The platform callback is created once and reused until stopScan or onScanFailed
            // clears it.
            if (scanCallback == null) {
                scanCallback = getScanCallback();
            }
            BluetoothLeScanner scanner = getBluetoothLEScanner();
            BLEManager.logThreadId();
            scanConfig.getScanMode();
            if (scanner != null) {
                // An empty filter list lets every advertisement through to parseDevice.
                List<ScanFilter> filters = new ArrayList<>();
                if (!TextUtils.isEmpty(scanConfig.getServiceUUID())) {
                    ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString(scanConfig.getServiceUUID()))).build();
                    filters.add(filter);
                }
                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(scanConfig.getScanMode())
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .build();
                scanner.startScan(filters, settings, scanCallback);
            }
        }

    }

    /**
     * In FastBle mode the end is reported through the callback's onScanFinished; in platform mode it is
     * reported here.
     */
    public final void stopScan() {
        // Returns early when no scan is marked as running, so a second call does nothing.
        if (!scanning) {
            return;
        }
        BLEManager.logThreadId();
        HashMap logMap = BLELog.logMap;
        scanning = false;
        // In FastBle mode the listener is left in place here; the FastBle callback's
        // onScanFinished notifies it and then clears it.
        if (scanConfig.enabled) {
            BleScanner.getInstance().stopLeScan();
        } else {
            BluetoothLeScanner scanner = getBluetoothLEScanner();
            // onScanFinished is sent only when a platform callback was registered. After that,
            // both the callback and the listener are dropped.
            if (scanCallback != null) {
                if (scanner != null) {
                    scanner.stopScan(scanCallback);
                }
                scanCallback = null;
                if (listener != null) {
                    listener.onScanFinished();
                    listener = null;
                }
            }
        }
    }

    /**
     * Queries the BluetoothManager system service on every call instead of using FastBle's cached
     * adapter. Returns null when the service is unavailable.
     */
    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) BLEManager.getInstance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            BLEManager.logThreadId();
            HashMap logMap = BLELog.logMap;
            return null;
        }
        return bluetoothManager.getAdapter();
    }

    /**
     * Returns null when either the adapter or its LE scanner is missing; the platform start and
     * stop paths then skip the scanner call.
     */
    public BluetoothLeScanner getBluetoothLEScanner() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            BLEManager.logThreadId();
            HashMap logMap = BLELog.logMap;
            return null;
        }
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            BLEManager.logThreadId();
            HashMap logMap = BLELog.logMap;
            return null;
        }
        return bluetoothLeScanner;
    }

    /**
     * Legacy LeScanCallback that filters through parseDevice in the same way as the other two
     * callbacks.
     */
    private BluetoothAdapter.LeScanCallback getLpLeScanCallback() {
        return new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // parseDevice returns null for advertisements it does not turn into a device, and
                // those are dropped before reaching the listener.
                LPBluetoothDevice lpBluetoothDevice = BLEUtil.parseDevice("getLpLeScanCallback.onLeScan", scanConfig, deviceFilter, device, rssi, scanRecord);
                if (lpBluetoothDevice != null) {
                    if (listener != null) {
                        listener.onScanResult(lpBluetoothDevice);
                    }
                }
            }
        };
    }

    private BleScanCallback getFastBleScanCallback() {
        return new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                LPBluetoothDevice lpBluetoothDevice = BLEUtil.parseDevice("getFastBleScanCallback.onScanning", scanConfig, deviceFilter, bleDevice.getDevice(), bleDevice.getRssi(), bleDevice.getScanRecord());
                if (lpBluetoothDevice != null) {
                    if (listener != null) {
                        listener.onScanResult(lpBluetoothDevice);
                    }
                }
            }

            @Override
            public void onScanStarted(boolean success) {
                BLEManager.logThreadId();
                HashMap logMap = BLELog.logMap;
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                BLEManager.logThreadId();
                HashMap logMap = BLELog.logMap;
                // Clears scanning and delivers onScanFinished once, then drops the listener so
                // later events from this callback reach no one.
                BLEScanner.this.scanning = false;
                if (listener != null) {
                    listener.onScanFinished();
                    listener = null;
                }
            }
        };
    }

    @RequiresApi
    private ScanCallback getScanCallback() {
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // getScanRecord can be null on some results; those results are parsed without a record.
                LPBluetoothDevice lpBluetoothDevice = BLEUtil.parseDevice("getScanCallback.onScanResult", scanConfig, deviceFilter, result.getDevice(), result.getRssi(), result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                if (lpBluetoothDevice != null) {
                    if (listener != null) {
                        listener.onScanResult(lpBluetoothDevice);
                    }
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                BLEManager.logThreadId();
                HashMap logMap = BLELog.logMap;
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // Clearing scanCallback makes the next platform startScan build a fresh callback.
                // The listener receives the platform error code.
                BLEScanner.this.scanning = false;
                scanCallback = null;
                BLEManager.logThreadId();
                HashMap logMap = BLELog.logMap;
                if (listener != null) {
                    listener.onScanFailed(errorCode);
                    listener = null;
                }
            }
        };
    }

    /**
     * Returns the shared config object itself, so changes to it apply to the next startScan.
     */
    public BleScanConfig getmScanConfig() {
        return scanConfig;
    }
}
