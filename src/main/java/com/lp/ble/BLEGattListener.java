/*
 * Callback set for a GATT connection's lifecycle: connection start, success with the GATT handle
 * and status, failure, disconnect flagged as active or passive, reconnect, and coded errors.
 */
package com.lp.ble;

import android.bluetooth.BluetoothGatt;

/** 连接状态监听 */
public interface BLEGattListener {

    /** 连接中 */
    void onStartConnect();

    /** 连接成功 */
    void onConnectSuccess(BluetoothGatt gatt, int status);

    /** 连接失败 */
    void onConnectFail(Exception exception);

    /** 断开连接
     * @param isActiveDisConnected 是否是主动断开 */
    void onDisConnected(boolean isActiveDisConnected, BluetoothGatt gatt, int status);

    void onReConnectBLE(BluetoothGatt gatt, int status);

    void onFailed(int code, String msg);
}
