package com.lp.ble.manager;

import com.lp.ble.entity.LPBluetoothDevice;

/**
 * Results of LPBLEManager.startScan: each device found, a failure code, the end of the scan.
 */
public interface LPBLEScanListener {
    void LPBLEScanResult(LPBluetoothDevice device);

    void LPBLEScanFailed(int errorCode);

    void LPBLEScanFinish();
}
