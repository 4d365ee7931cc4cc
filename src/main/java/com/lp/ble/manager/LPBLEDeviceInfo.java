/*
 * Groups the device attributes read from a BLE peer into three parts: hardware info, device
 * settings, and a CommonInfo block of names, versions, radio modes, battery and identifiers.
 * Callers fill it through the setters and read it back through the getters. toString renders the
 * whole object as JSON with Gson. Everything is Serializable, which needs any non-null BLEHWInfo
 * and BLEDevSetting to be serializable too.
 */
package com.lp.ble.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lp.ble.model.BLEDevSetting;
import com.lp.ble.model.BLEHWInfo;

import java.io.Serializable;

/**
 * 设备属性
 */
public class LPBLEDeviceInfo implements Serializable {


    private BLEHWInfo hwInfo;

    private BLEDevSetting devSetting;

    /**
     * Null until setCommonInfo is called, because nothing creates it lazily.
     */
    private CommonInfo commonInfo;

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public BLEDevSetting getDevSetting() {
        return devSetting;
    }

    public BLEHWInfo getHwInfo() {
        return hwInfo;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setDevSetting(BLEDevSetting devSetting) {
        this.devSetting = devSetting;
    }

    public void setHwInfo(BLEHWInfo hwInfo) {
        this.hwInfo = hwInfo;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing LPBLEDeviceInfo and is
     * created as info.new CommonInfo(). Java serialization of it also writes that enclosing
     * object.
     */
    public class CommonInfo implements Serializable {
        /**
         * Every string field starts as "", so the getters of a newly constructed CommonInfo return
         * no nulls until a setter stores one.
         */
        private String name = "";
        private String uuid = "";
        private String BT_MAC = "";
        private String security_version = "";   //安全固件版本号
        private String hotpotState = "";
        private String wifiMode = ""; // wifi模式
        private String btMode = ""; //  蓝牙模式
        private int battery = 0;   //电池电量
        private int charge_status = 0;  //充电状态
        private String protocolVersion = "";   // 升级协议版本号
        private String bleVersion = "";   //蓝牙固件版本号
        private String firmware = "";  //固件版本号
        private String bleActiveStatus = "";//蓝牙激活状态
        private String bt_name = "";   //蓝牙名称
        private String sn = "";    //SN码
        private boolean wifi_5G = false;  // 网络信号是否是 5 Ghz
        private String userName = "";  // 用户名
        /**
         * Starts at -1, unlike battery and charge_status, which start at 0.
         */
        private int first_oobe = -1;
        private String audioOutputModeVer = ""; //音频输出模式版本号
        private String audioInputModeVer = ""; //音频输入模式版本号
        private String deviceSettingVer = "";  //设备设置的版本号

        /**
         * This getter and the other two version getters turn null or empty into "", so callers
         * need no null check. The remaining getters return their field as stored.
         */
        public String getAudioInputModeVer() {
            if (TextUtils.isEmpty(audioInputModeVer)) {
                return "";
            }
            return audioInputModeVer;
        }

        public String getAudioOutputModeVer() {
            if (TextUtils.isEmpty(audioOutputModeVer)) {
                return "";
            }
            return audioOutputModeVer;
        }

        public String getBT_MAC() {
            return BT_MAC;
        }

        public int getBattery() {
            return battery;
        }

        public String getBleActiveStatus() {
            return bleActiveStatus;
        }

        public String getBleVersion() {
            return bleVersion;
        }

        public String getBtMode() {
            return btMode;
        }

        public String getBt_name() {
            return bt_name;
        }

        public int getCharge_status() {
            return charge_status;
        }

        public String getDeviceSettingVer() {
            if (TextUtils.isEmpty(deviceSettingVer)) {
                return "";
            }
            return deviceSettingVer;
        }

        public String getFirmware() {
            return firmware;
        }

        public int getFirst_oobe() {
            return first_oobe;
        }

        public String getHotpotState() {
            return hotpotState;
        }

        public String getName() {
            return name;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }

        public String getSecurity_version() {
            return security_version;
        }

        public String getSn() {
            return sn;
        }

        public String getUserName() {
            return userName;
        }

        public String getUuid() {
            return uuid;
        }

        public String getWifiMode() {
            return wifiMode;
        }

        public boolean isWifi_5G() {
            return wifi_5G;
        }

        /**
         * Setters store the value as given with no check, so passing null makes the matching plain
         * getter return null.
         */
        public void setBT_MAC(String BT_MAC) {
            this.BT_MAC = BT_MAC;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public void setBleActiveStatus(String bleActiveStatus) {
            this.bleActiveStatus = bleActiveStatus;
        }

        public void setBleVersion(String bleVersion) {
            this.bleVersion = bleVersion;
        }

        public void setBtMode(String btMode) {
            this.btMode = btMode;
        }

        public void setBt_name(String bt_name) {
            this.bt_name = bt_name;
        }

        public void setCharge_status(int charge_status) {
            this.charge_status = charge_status;
        }

        public void setFirmware(String firmware) {
            this.firmware = firmware;
        }

        public void setFirst_oobe(int first_oobe) {
            this.first_oobe = first_oobe;
        }

        public void setHotpotState(String hotpotState) {
            this.hotpotState = hotpotState;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProtocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public void setSecurity_version(String security_version) {
            this.security_version = security_version;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setWifiMode(String wifiMode) {
            this.wifiMode = wifiMode;
        }

        public void setWifi_5G(boolean wifi_5G) {
            this.wifi_5G = wifi_5G;
        }
    }

    @Override
    public String toString() {
        // A new Gson is built on each call. With default settings it names JSON keys after the
        // Java fields, such as BT_MAC and security_version, and it leaves out null fields such as
        // an unset commonInfo.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
