package com.lp.ble.manager;

import com.lp.ble.entity.LPBluetoothDevice;

/**
 * Hears a scan started with LPBLEManager.startScan: each speaker found, a failure code, the end.
 */
public interface LPBLEScanListener {
    void LPBLEScanResult(LPBluetoothDevice device);

    void LPBLEScanFailed(int errorCode);

    void LPBLEScanFinish();
}
