/*
 * Callbacks for a BLE command: a parsed or text result, a successful write with its command bytes,
 * or a failure.
 */
package com.lp.ble.manager;

import com.lp.ble.entity.BLEResponse;

public interface LPBLEResultListener {
    public void onResult(BLEResponse responseData);

    public void onResult(String responseData);

    public void onWriteSuccess(int type,int managmentCMD, byte[] wholeCMD) ;

    public void onFailed(Exception e);
}
