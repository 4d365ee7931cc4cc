/*
 * Receives BLE notification data already parsed into a NotifyResponseData object.
 */
package com.lp.ble.manager;

import com.lp.ble.model.NotifyResponseData;

/**
 * 蓝牙数据通知接口
 */
public interface LPClientNotifyDataListener {
    public void onNotifyData(NotifyResponseData notifyResponseData);
}
