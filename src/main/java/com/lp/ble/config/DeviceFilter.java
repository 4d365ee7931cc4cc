package com.lp.ble.config;

/**
 * 设备过滤器接口
 */
public interface DeviceFilter {

}
