/*
 * Holds one device's identity (uuid, ip) with its cached status, info and current media, and hands
 * out per-device helper objects that are built on first request and reused after that. The alarm,
 * preset and timer helpers receive this device itself. The player, settings, Spotify settings and
 * passthrough helpers receive only the uuid read from the status object at the moment they are
 * created; the settings and Spotify helpers later look the device up again through LPDeviceManager
 * by that uuid. Getters for status, info and media rebuild an empty object when the field is null,
 * so they never return null.
 */
package com.zentalia.core.device;

import com.zentalia.alarm.LPDeviceAlarm;
import com.zentalia.core.model.LPDeviceInfo;
import com.zentalia.core.model.LPDeviceStatus;
import com.zentalia.lpmdpkit.bean.DeviceStreamServices;
import com.zentalia.mediainfo.LPMediaInfo;
import com.zentalia.preset.LPDevicePreset;
import com.zentalia.timer.LPDeviceTimer;

import java.io.Serializable;

/**
 * 设备
 *
 */
public class LPDevice implements Serializable {

    private String upnpUUID = "";// 设备 uuid
    private String ip = "";// ip
    /**
     * Defaults to false and changes only through setCheckDevice; nothing else in this class reads
     * or writes it.
     */
    private boolean isCheckDevice = false;
    private ILPDevicePlayer player = null;// 设备控制接口
    private LPDeviceStatus deviceStatus = new LPDeviceStatus();// 设备状态
    private LPDeviceInfo deviceInfo = new LPDeviceInfo();// 设备信息
    private LPMediaInfo mediaInfo = new LPMediaInfo();// 当前播放状态
    private LPDevicePreset devicePreset = null;// 预设
    private LPDeviceAlarm deviceAlarm = null;// 闹钟
    private LPDeviceTimer deviceTimer = null;// 定时器
    private LPDeviceSettings deviceSettings = null;// 设备设置
    private LPDeviceSpotifySettings deviceSpotifySettings = null;// Spotify 设置属性等
    private LPPassthroughViaHTTP viaHTTP = null;// 第三方透传
    private DeviceStreamServices deviceStreamServices = null;
    /**
     * 获取闹钟
     */
    public LPDeviceAlarm getDeviceAlarm() {
        // Built with this device on first call and cached, so every caller shares one alarm
        // helper; preset and timer below follow the same rule.
        if (deviceAlarm == null) {
            deviceAlarm = new LPDeviceAlarm(this);
        }
        return deviceAlarm;
    }

    /**
     * 获取设备信息
     */
    public LPDeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new LPDeviceInfo();
        }
        return deviceInfo;
    }


    /**
     * 获取设备预设
     */
    public LPDevicePreset getDevicePreset() {
        if (devicePreset == null) {
            devicePreset = new LPDevicePreset(this);
        }
        return devicePreset;
    }


    /**
     * 获取设备高级设置
     */
    public LPDeviceSettings getDeviceSettings() {
        // The status is rebuilt first because the helper's uuid comes from the status object, not
        // from the upnpUUID field of this class.
        if (deviceStatus == null) {
            deviceStatus = new LPDeviceStatus();
        }
        if (deviceSettings == null) {
            // The uuid is captured only once: if the status uuid changes later, the cached helper
            // keeps the old value.
            deviceSettings = new LPDeviceSettingsImpl(deviceStatus.getUpnpUUID());
        }
        return deviceSettings;
    }

    /**
     * 提供 spotify 扩展属性
     */
    public LPDeviceSpotifySettings getDeviceSpotifySettings() {
        if (deviceStatus == null) {
            deviceStatus = new LPDeviceStatus();
        }
        if (deviceSpotifySettings == null) {
            // Same capture rule as the settings helper, so the Spotify helper stays bound to the
            // status uuid seen at its first request.
            deviceSpotifySettings = new LPDeviceSpotifySettingsImpl(deviceStatus.getUpnpUUID());
        }
        return deviceSpotifySettings;
    }

    /**
     * 获取设备状态
     */
    public LPDeviceStatus getDeviceStatus() {
        if (deviceStatus == null) {
            deviceStatus = new LPDeviceStatus();
        }
        return deviceStatus;
    }

    /**
     * Not built lazily: returns null until setDeviceStreamServices has been called.
     */
    public DeviceStreamServices getDeviceStreamServices() {
        return deviceStreamServices;
    }

    /**
     * 获取定时器
     */
    public LPDeviceTimer getDeviceTimer() {
        if (deviceTimer == null) {
            deviceTimer = new LPDeviceTimer(this);
        }
        return deviceTimer;
    }

    /**
     * 获取设备 ip 地址
     */
    public String getIp() {
        // Empty string until setIp is called; the settings requests read this value to address the
        // device.
        return ip;
    }


    /**
     * 当前播放信息
     */
    public LPMediaInfo getMediaInfo() {
        if (mediaInfo == null) {
            mediaInfo = new LPMediaInfo();
        }
        return mediaInfo;
    }

    /**
     * 获取控制扩展 (第三方透传)
     */
    public LPPassthroughViaHTTP getPassthroughViaHTTP() {
        if (deviceStatus == null) {
            deviceStatus = new LPDeviceStatus();
        }
        if (viaHTTP == null) {
            // Bound to the status uuid at first call, like the other uuid-based helpers.
            viaHTTP = new LPPassthroughViaHTTPImpl(deviceStatus.getUpnpUUID());
        }
        return viaHTTP;
    }


    /**
     * 获取控制扩展 (播放相关)
     */
    public ILPDevicePlayer getPlayer() {
        if (deviceStatus == null) {
            deviceStatus = new LPDeviceStatus();
        }
        if (player == null) {
            // The player is created once from the status uuid and reused for every later control
            // call.
            player = new LPDevicePlayerImpl(deviceStatus.getUpnpUUID());
        }
        return player;
    }


    /**
     * 获取设备 uuid
     */
    public String getUpnpUUID() {
        // Returns the value set by setUpnpUUID, which is kept apart from the uuid inside
        // deviceStatus that the helpers use.
        return upnpUUID;
    }


    /**
     * 是否检测过设备了
     *
     * @return 是否检测过
     */
    public boolean isCheckDevice() {
        return isCheckDevice;
    }

    /**
     * 标记是否检测过设备
     */
    public void setCheckDevice(boolean checkDevice) {
        isCheckDevice = checkDevice;
    }

    public void setDeviceStreamServices(DeviceStreamServices deviceStreamServices) {
        this.deviceStreamServices = deviceStreamServices;
    }

    /**
     * 设置设备 ip 地址
     */
    public void setIp(String ip) {
        this.ip = ip;
    }


    /**
     * 设置设备 uuid
     */
    public void setUpnpUUID(String upnpUUID) {
        this.upnpUUID = upnpUUID;
    }


    @Override
    public String toString() {
        // Delegates to the status text and gives an empty string when no status object exists.
        return deviceStatus != null ? deviceStatus.toString() : "";
    }


}
