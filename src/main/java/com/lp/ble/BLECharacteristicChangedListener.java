package com.lp.ble;

import com.lp.ble.entity.BLEResponse;

/** 蓝牙Notify返回接口 */
public interface BLECharacteristicChangedListener {
    /**
     * 接收返回的数据接口
     * @param response 返回的数据
     */
    void onCharacteristicChanged(BLEResponse response);

    /**
     * 返回错误码
     * @param code 错误码
     * @param msg 错误信息
     */
    void onCharacteristicChanged(int code, String msg);

    /**
     * 返回超时
     * @param requestId 超时的requestId
     */
    void onResponseTimeout(int requestId);

}
