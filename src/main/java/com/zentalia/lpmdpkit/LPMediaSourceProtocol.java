/*
 * Declares the media-source commands addressed to a device by its UPnP uuid. Account lookups,
 * logout, the generic command and the custom request sender answer later through DeviceCallback.
 * The IP address, preset key, preset and alarm text and stream-service capabilities are returned
 * directly from the call.
 */
package com.zentalia.lpmdpkit;

import com.zentalia.lpmdpkit.bean.DeviceStreamServices;
import com.zentalia.lpmdpkit.callback.DeviceCallback;
import com.zentalia.lpmdpkit.okhttp.HttpMethod;

/**
 * Media-source commands sent to a device; implemented by LPMediaSourceProtocolImpl.
 */
public interface LPMediaSourceProtocol {
    /**
     * The three overloads differ only in their extra argument: none, a HiFiC-service flag or a
     * device id.
     */
    void LPGetUserInfoWithDeviceId(String upnpUUID, String user_id, DeviceCallback deviceCallback);
    void LPGetUserInfoWithDeviceId(String upnpUUID, String user_id, boolean isHiFiCService, DeviceCallback deviceCallback);
    void LPGetUserInfoWithDeviceId(String upnpUUID, String user_id, String deviceId, DeviceCallback deviceCallback);
    void LPCommonHTTPMethod(String upnpUUID, String user_id, String command, DeviceCallback deviceCallback);
    String LPIpAddressWithDeviceId(String upnpUUID);
    void LPLogOutWithDeviceId(String upnpUUID, String user_id, DeviceCallback deviceCallback);
    String LPNewTuneInPresetAndAlarmWithDeviceId(String upnpUUID);
    int LPPresetKeyWithDeviceId(String upnpUUID);
    DeviceStreamServices LPStreamServiceCapability(String uuid);
    /**
     * The custom URL is sent with the given method and body, and the reply reaches the callback.
     */
    void sendCommand(String uuid, String callBackType, String url_custom, HttpMethod method, String body, DeviceCallback deviceCallback);
}

