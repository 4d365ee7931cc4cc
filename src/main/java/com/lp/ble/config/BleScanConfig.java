/*
 * Holds BLE scan parameters in public mutable fields: a service UUID, a scan mode and an enabled
 * flag. The nested Builder declares no members.
 */
package com.lp.ble.config;

/**
 * 蓝牙扫描配置类
 * 功能：存储BLE设备扫描时的配置参数，如扫描模式、服务UUID等
 */
public class BleScanConfig {
    public String serviceUUID; // BLE服务的UUID
    public int scanMode;       // 扫描模式
    public boolean enabled;
    public String getServiceUUID() {
        return serviceUUID;
    }

    public int getScanMode() {
        return scanMode;
    }


    /**
     * 建造者模式类
     */
    public static class Builder {

    }
}
