/*
 * Carries out media-source protocol requests against a speaker in one of two ways: UPnP actions on
 * the play queue, or HTTP requests sent to the device's IP. The user-info and logout methods
 * resolve the UUID to a renderer with getDevice, start the action, and pass the response map's
 * "Result" entry to the DeviceCallback as a string. LPCommonHTTPMethod and sendCommand look up the
 * LPDevice, build a RequestItem from its IP and security setting, and append the caller's command
 * to the request prefix. Response bytes come back as text, and the remaining getters read fields
 * from the device status with a fallback value.
 */
package com.zentalia.core.device;

import android.text.TextUtils;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.android.wiimu.utils.GsonUtil;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.clingx.LPDlnaPlayerData;
import com.zentalia.lpmdpkit.LPMediaSourceProtocol;
import com.zentalia.lpmdpkit.bean.DeviceStreamServices;
import com.zentalia.lpmdpkit.callback.DeviceCallback;
import com.zentalia.lpmdpkit.okhttp.HttpMethod;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.RequestItem;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.meta.Device;

public class LPMediaSourceProtocolImpl implements LPMediaSourceProtocol {
    @Override
    public void LPGetUserInfoWithDeviceId(String upnpUUID, String user_id, DeviceCallback deviceCallback) {
        // getDevice returns null for an empty UUID or an unknown renderer, and that is reported as
        // "null device exception" before any action starts.
        Device device = getDevice(upnpUUID);
        if (device == null) {
            if (deviceCallback != null) {
                deviceCallback.onError("null device exception");
            }
            return;
        }

        try {
            // 调用方法
            ControlPointHelper.getPlayQueue().getUserInfo(device, user_id, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    // A success without a "Result" entry is sent through failure, so the caller
                    // gets onError with "get user info failed: get user info result error".
                    if (map != null && map.containsKey("Result")) {
                        String result = map.get("Result").toString();
                        if (deviceCallback != null) {
                            deviceCallback.onSuccess(result);
                        }
                    } else {
                        failure(new Exception("get user info result error"));
                    }
                }

                @Override
                public void failure(Exception e) {
                    // A null exception leaves the message as just the prefix.
                    String failStr = "get user info failed: "
                            + (e != null ? e.getLocalizedMessage() : "");
                    if (deviceCallback != null) {
                        deviceCallback.onError(failStr);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String failStr = "get user info failed: "
                    + e.getLocalizedMessage();
            if (deviceCallback != null) {
                deviceCallback.onError(failStr);
            }
        }
    }

    @Override
    public void LPGetUserInfoWithDeviceId(String upnpUUID, String user_id, boolean isHiFiCService, DeviceCallback deviceCallback) {
        Device device = getDevice(upnpUUID);
        if (device == null) {
            if (deviceCallback != null) {
                deviceCallback.onError("null device exception");
            }
            return;
        }

        try {
            // 调用方法
            ControlPointHelper.getPlayQueue().getUserInfo(device, user_id, isHiFiCService, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    if (map != null && map.containsKey("Result")) {
                        String result = map.get("Result").toString();
                        if (deviceCallback != null) {
                            deviceCallback.onSuccess(result);
                        }
                    } else {
                        failure(new Exception("get user info result error"));
                    }
                }

                @Override
                public void failure(Exception e) {
                    String failStr = "get user info failed: "
                            + (e != null ? e.getLocalizedMessage() : "");
                    if (deviceCallback != null) {
                        deviceCallback.onError(failStr);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String failStr = "get user info failed: "
                    + e.getLocalizedMessage();
            if (deviceCallback != null) {
                deviceCallback.onError(failStr);
            }
        }
    }


    @Override
    public void LPGetUserInfoWithDeviceId(String upnpUUID, String user_id, String deviceId, DeviceCallback deviceCallback) {
        Device device = getDevice(upnpUUID);
        if (device == null) {
            if (deviceCallback != null) {
                deviceCallback.onError("null device exception");
            }
            return;
        }

        try {
            // 调用方法
            ControlPointHelper.getPlayQueue().getUserInfo(device, user_id, deviceId, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    if (map != null && map.containsKey("Result")) {
                        String result = map.get("Result").toString();
                        if (deviceCallback != null) {
                            deviceCallback.onSuccess(result);
                        }
                    } else {
                        failure(new Exception("get user info result error"));
                    }
                }

                @Override
                public void failure(Exception e) {
                    String failStr = "get user info failed: "
                            + (e != null ? e.getLocalizedMessage() : "");
                    if (deviceCallback != null) {
                        deviceCallback.onError(failStr);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String failStr = "get user info failed: "
                    + e.getLocalizedMessage();
            if (deviceCallback != null) {
                deviceCallback.onError(failStr);
            }
        }
    }

    /**
     * Normalises the UUID with LPMSUtil.getUpnpUUID before looking it up among the known media
     * renderers, and returns null without a lookup when the UUID is empty.
     */
    private Device getDevice(String upnpUUID) {
        if (TextUtils.isEmpty(upnpUUID)) {
            return null;
        }
        return LPDlnaPlayerData.me().getMediaRenderByuuid(LPMSUtil.getUpnpUUID(upnpUUID));
    }

    @Override
    public void LPCommonHTTPMethod(String upnpUUID, String user_id, String command, DeviceCallback deviceCallback) {
        // If the device is unknown, the method returns without calling deviceCallback, so the
        // caller gets neither success nor error.
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(LPMSUtil.getUpnpUUID(upnpUUID));
        if (lpDevice == null) {
            return;
        }

        RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();

        StringBuilder builder = new StringBuilder();

        // The command is appended verbatim, so it must already hold any query text the device
        // expects after the prefix.
        String freedomUrl = builder.append(HttpRequestUtils.getRequestPrefix(item)).append(command).toString();

        // send get
        HttpRequestUtils.getRequestUtils(item).get(freedomUrl, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                String failStr = "get user command failed: "
                        + (e != null ? e.getLocalizedMessage() : "");
                if (deviceCallback != null) {
                    deviceCallback.onError(failStr);
                }
            }

            @Override
            public void onSuccess(OkHttpResponseItem ri) {
                // The response bytes are decoded with the platform default charset, which is UTF-8
                // on Android.
                String responString = new String(ri.bytes);
                if (deviceCallback != null) {
                    deviceCallback.onSuccess(responString);
                }
            }
        });
    }

    @Override
    public String LPIpAddressWithDeviceId(String upnpUUID) {
        // The ID is passed as given, without the LPMSUtil.getUpnpUUID normalisation used by
        // LPCommonHTTPMethod, so callers must supply the form the manager is keyed by.
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null || lpDevice.getDeviceStatus() == null) {
            // Returns an empty string, not null, when the device or its status is missing.
            return "";
        }
        return lpDevice.getDeviceStatus().getIP();
    }

    @Override
    public void LPLogOutWithDeviceId(String upnpUUID, String user_id, DeviceCallback deviceCallback) {
        Device device = getDevice(upnpUUID);
        if (device == null) {
            if (deviceCallback != null) {
                deviceCallback.onError("null device exception");
            }
            return;
        }

        try {
            // 调用方法
            ControlPointHelper.getPlayQueue().getUserLogout(device, user_id, new IWiimuActionCallback() {
                @Override
                public void success(Map map) {
                    if (map != null && map.containsKey("Result")) {
                        String result = map.get("Result").toString();
                        if (deviceCallback != null) {
                            deviceCallback.onSuccess(result);
                        }
                    } else {
                        failure(new Exception("get user logout result error"));
                    }
                }

                @Override
                public void failure(Exception e) {
                    String failStr = "get user logout failed: "
                            + (e != null ? e.getLocalizedMessage() : "");
                    if (deviceCallback != null) {
                        deviceCallback.onError(failStr);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            String failStr = "get user logout failed: "
                    + e.getLocalizedMessage();
            if (deviceCallback != null) {
                deviceCallback.onError(failStr);
            }
        }
    }

    @Override
    public String LPNewTuneInPresetAndAlarmWithDeviceId(String upnpUUID) {
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null || lpDevice.getDeviceStatus() == null) {
            // Returns an empty string when the device or its status is missing.
            return "";
        }
        return lpDevice.getDeviceStatus().getNew_tunein_preset_and_alarm();
    }

    @Override
    public int LPPresetKeyWithDeviceId(String upnpUUID) {
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null || lpDevice.getDeviceStatus() == null) {
            // Returns 0 when the device or its status is missing, which callers cannot tell apart
            // from a real preset key value of 0.
            return 0;
        }
        return lpDevice.getDeviceStatus().getPresetKey();
    }

    @Override
    public DeviceStreamServices LPStreamServiceCapability(String uuid) {
        // Returns null when no device matches the normalised UUID.
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(LPMSUtil.getUpnpUUID(uuid));
        if (lpDevice != null){
            return lpDevice.getDeviceStreamServices();
        }
        return null;
    }

    /**
     * 自定义请求
     *
     * @param uuid
     * @param callBackType
     * @param url_custom 基于 http:ipaddress/httpapi.asp 后面需要的url参数
     * @param method
     * @param body
     * @param deviceCallback
     */
    @Override
    public void sendCommand(String uuid, String callBackType, String url_custom, HttpMethod method, String body, DeviceCallback deviceCallback) {
        // An unknown device ends the call silently, with no callback.
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(uuid);
        if (lpDevice == null) {
            return;
        }

        // body is parsed as a JSON array of Param objects. The same list is handed to util.get for
        // GET and util.post for POST.
        List<HttpRequestUtils.Param> itemList = GsonUtil.parseJsonToList(body, (Type) HttpRequestUtils.Param.class);
        RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();

        StringBuilder builder = new StringBuilder();
        // As the method comment states, url_custom is the part that follows the httpapi.asp
        // endpoint in the prefix.
        String freedomUrl = builder.append(HttpRequestUtils.getRequestPrefix(item)).append(url_custom).toString();
        HttpRequestUtils util = HttpRequestUtils.getRequestUtils(item);

        // Only GET and POST are handled; any other method sends nothing and never invokes
        // deviceCallback.
        if (method == HttpMethod.GET) {
            util.get(itemList, freedomUrl, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onFailure(Exception e) {
                    String failStr = "send command failed: "
                            + (e != null ? e.getLocalizedMessage() : "");
                    if (deviceCallback != null) {
                        deviceCallback.onError(failStr);
                    }
                }

                @Override
                public void onSuccess(OkHttpResponseItem ri) {
                    String responString = new String(ri.bytes);
                    if (deviceCallback != null) {
                        deviceCallback.onSuccess(responString);
                    }
                }
            });

        } else if (method == HttpMethod.POST) {
            // This post overload takes the parameter list after the callback, unlike get, which
            // takes it first.
            util.post(freedomUrl, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onFailure(Exception e) {
                    String failStr = "send command failed: "
                            + (e != null ? e.getLocalizedMessage() : "");
                    if (deviceCallback != null) {
                        deviceCallback.onError(failStr);
                    }
                }

                @Override
                public void onSuccess(OkHttpResponseItem ri) {
                    String responString = new String(ri.bytes);
                    if (deviceCallback != null) {
                        deviceCallback.onSuccess(responString);
                    }
                }
            }, itemList);
        }
    }


}
