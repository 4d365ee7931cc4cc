/*
 * Process-wide singleton that holds the Application and copies it into the FastBle BleManager
 * singleton, which BLEScanner and RequestManger then read for the adapter, scan rules and
 * connected devices. init must run first, because getBluetoothState and BLEScanner.getInstance
 * throw while getContext is still null. getBluetoothState returns 0 when scanning can proceed, or
 * else a positive error code. bleStatistic stores the latest timestamp JSON and then notifies the
 * optional statisticCallback.
 */
package com.lp.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.lp.ble.statistic.BleStatistic;
import com.lp.ble.statistic.StatisticCallback;

public class BLEManager {

    public Application application;
    public StatisticCallback statisticCallback;

    public static final BLEManager INSTANCE = new BLEManager();

    public static void logThreadId() {
        Thread.currentThread().getId();
    }

    public static BLEManager getInstance() {
        return INSTANCE;
    }

    /** required
     * 在application初始化
     */
    public final void init(Application application) {
        // Only the first non-null application is kept and later calls are ignored. FastBle's
        // fields are filled only while its context is still unset, so a host that already set up
        // FastBle keeps its own setup.
        if (application == null) {
            throw new IllegalArgumentException("init application null");
        }
        if (this.application == null) {
            this.application = application;
            BleManager bleManager = BleManager.getInstance();
            if (bleManager.context == null) {
                bleManager.context = application;
                // Without the BLE feature, bluetoothManager stays null, but the default adapter,
                // the controller and an empty scan rule config are still set.
                if (application.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    bleManager.bluetoothManager = (BluetoothManager) bleManager.context.getSystemService(Context.BLUETOOTH_SERVICE);
                }
                bleManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                bleManager.multipleBluetoothController = new MultipleBluetoothController();
                bleManager.bleScanRuleConfig = new BleScanRuleConfig();
            }
        }
    }

    /** 分包写入时两包之间的间隔，默认值200 */
    public int getIntervalBetweenTwoPackage() {
        // Returns this fixed value whatever the configuration. RequestManger.processQueue passes
        // it as intervalMs to SplitWriter for payloads longer than the split size.
        return 200;
    }

    private static final int BLE_INITIALIZE_ERROR = 1;
    private static final int BLUETOOTH_MANAGER_ERROR = 2;
    private static final int BLUETOOTH_ADAPTER_ERROR = 3;

    /**
     * The checks run in order and the first failure decides the result: 1 without the BLE feature,
     * 2 without a BluetoothManager service, 3 when the adapter is missing or switched off, and 0
     * otherwise. BLEScanner.startScan treats any value above 0 as a scan failure code.
     */
    public final int getBluetoothState() {
        if (getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        }
        // 判断蓝牙是否可用
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return BLE_INITIALIZE_ERROR;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return BLUETOOTH_MANAGER_ERROR;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return BLUETOOTH_ADAPTER_ERROR;
        }
        return 0;
    }

    /** The last statistic taken (a connect attempt or a device mismatch), as {"timestamp": ...}. */
    public String lastStatistic;

    /**
     * The JSON is stored before onStatisticReady fires, so the callback can already read
     * lastStatistic.
     */
    public void bleStatistic(long timestamp) {
        lastStatistic = BleStatistic.toTimestampJson(timestamp);
        if (statisticCallback != null) {
            statisticCallback.onStatisticReady();
        }
    }

    public Context getContext() {
        return application;
    }

}
