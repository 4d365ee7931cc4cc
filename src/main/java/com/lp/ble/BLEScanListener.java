/*
 * Receives parsed scan results, a failure code, and the end of a scan.
 */
package com.lp.ble;

import com.lp.ble.entity.LPBluetoothDevice;

public interface BLEScanListener {
    void onScanResult(LPBluetoothDevice device);
    void onScanFailed(int errorCode);
    void onScanFinished();
}
