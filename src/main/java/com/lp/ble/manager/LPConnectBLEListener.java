/*
 * Connection-lifecycle callbacks. The interface redeclares methods of BLEGattListener with
 * @Override and adds none of its own, so implementers handle the start, success, failure,
 * reconnect and disconnect events declared there.
 */
package com.lp.ble.manager;

import android.bluetooth.BluetoothGatt;

import com.lp.ble.BLEGattListener;

public interface LPConnectBLEListener extends BLEGattListener {
    @Override
    public void onReConnectBLE(BluetoothGatt bluetoothGatt, int newState);

    @Override
    public void onStartConnect();

    @Override
    public void onFailed(int code, String uniqueID);

    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status);

    @Override
    public void onDisConnected(boolean lostConnected, BluetoothGatt gatt, int status);

    @Override
    public void onConnectFail(Exception e);

}
