/*
 * Sends device-setting requests for EQ, USB status, hidden SSID, factory reset, name, SSID
 * password and input source to the device whose uuid was given at construction. Most methods first
 * resolve the live LPDevice through LPDeviceManager and report "device is gone" if it is absent.
 * They then build a RequestItem from its ip and security setting and call LPRequestAction, whose
 * callback forwards the result string to the caller's listener or wraps the error message for it.
 * The name and input-source changes skip the lookup and pass the uuid straight to LPRequestAction.
 * Some success paths also write the outcome back into the cached LPDeviceStatus, and every
 * listener may be null, in which case results are dropped.
 */
package com.zentalia.core.device;

import android.text.TextUtils;

import com.android.wiimu.utils.ByteIntConverter;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.clingx.LPSearchControlPoint;
import com.zentalia.core.status.LPInputSource;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.LPRequestAction;
import com.zentalia.request.RequestItem;
import com.lp.ble.utils.AesCBC;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LPDeviceSettingsImpl implements LPDeviceSettings {
    /**
     * Only the uuid is kept, never an LPDevice, so each call resolves the device again and sees
     * its current ip and status.
     */
    private String upnpUUID;

    public LPDeviceSettingsImpl(String uuid) {
        this.upnpUUID = uuid;
    }

    /**
     * Turns caller JSON into the request body the EQ setter needs, keeping only the EQValue array
     * and dropping any other keys.
     */
    private String getRequestString(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing EQValue key leaves eqArray null and the method returns null; malformed
            // JSON reaches the same null through the catch.
            JSONArray eqArray = jsonObject.has("EQValue") ? jsonObject.getJSONArray("EQValue") : null;
            if (eqArray != null) {
                JSONObject objEq = new JSONObject();
                objEq.put("EQValue", eqArray);
                // For input {"EQValue":[…],"Name":"x"} the body becomes "EQValueSet:app:" followed
                // by {"EQValue":[…]}.
                return "EQValueSet:app:" + objEq.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取可用的 EQ 数据
     */
    @Override
    public void getSupportEQAndValues(LPDeviceSettingsListener listener) {
        // When the manager no longer knows this uuid, the listener gets "device is gone" and no
        // request is sent.
        LPDevice device = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (device == null) {
            if(listener!=null){
                listener.failure(new Exception("device is gone"));
            }
            return;
        }

        RequestItem item = new RequestItem.Builder().ip(device.getIp()).security(device.getDeviceStatus().getSecurity()).build();
        LPRequestAction.getInstance().getEQ(item, new LPRequestAction.IRequestListener() {
            @Override
            public void onFailed(Throwable throwable) {
                // getEQ value fail
                if (listener != null) {
                    // Only the localized message of the original throwable reaches the listener;
                    // its type and stack trace are dropped.
                    listener.failure(new Exception(throwable.getLocalizedMessage()));
                }
            }

            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    // The raw response string is passed on unparsed, so the caller must read the
                    // EQ format itself.
                    listener.success(data);
                }
            }
        });
    }

    @Override
    public void getUSBDiskStatus(LPDeviceSettingsListener listener) {
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null) {
            if(listener!=null){
                listener.failure(new Exception("device is gone"));
            }
            return;
        }
        RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();
        LPRequestAction.getInstance().getStatusEx(item, new LPRequestAction.IRequestListener() {

            @Override
            public void onSuccess(String s) {
                // 先缓存数据
                lpDevice.getDeviceStatus().setDeviceStatus(s);

                if (listener != null) {
                    // Reads the usb field of the status that setDeviceStatus has just refreshed,
                    // so the answer reflects this response and not older cache. Empty or null usb
                    // reports "0"; anything else reports "1".
                    if (TextUtils.isEmpty(lpDevice.getDeviceStatus().getUsb())) {
                        listener.success("0");
                    } else {
                        listener.success("1");
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (listener != null) {
                    listener.failure(new Exception(throwable.getLocalizedMessage()));
                }
            }
        });
    }

    @Override
    public void hideSSID(final boolean hide, LPDeviceSettingsListener listener) {
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null) {
            if(listener!=null){
                listener.failure(new Exception("device is gone"));
            }
            return;
        }
        RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();
        LPRequestAction.getInstance().hideSSID(hide, item, new LPRequestAction.IRequestListener() {
            @Override
            public void onSuccess(String s) {
                // The cache changes only after the device confirms, so a failed request leaves the
                // previous hideSSID value in place.
                String hideSSID = hide ? "1" : "0";
                lpDevice.getDeviceStatus().setHideSSID(hideSSID);
                if (listener != null) {
                    listener.success(s);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (listener != null) {
                    listener.failure(new Exception(throwable.getLocalizedMessage()));
                }
            }
        });
    }

    @Override
    public void resetDeviceWithHandler(LPDeviceSettingsListener listener) {
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null) {
            if(listener!=null){
                listener.failure(new Exception("device is gone"));
            }
           return;
        }

        RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();
        // On success the listener is not called at once. A CountDownTimer first removes the device
        // from the browse list twice and reports success about six seconds later, while a failed
        // request is reported immediately.
        LPRequestAction.getInstance().restoreToDefault(item, new LPRequestAction.IRequestListener() {
            @Override
            public void onSuccess(String s) {
                // device reset, wait for it to go offline
                new CountDownTimer(lpDevice.getUpnpUUID(), listener).timeCountDown();
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (listener != null) {
                    listener.failure(new Exception(throwable.getLocalizedMessage()));
                }
            }
        });
    }

    @Override
    public void setDeviceName(String newDeviceName, LPDeviceSettingsListener listener) {
        // No device lookup here: the uuid goes straight to LPRequestAction, so an unknown device
        // can only surface as a request failure through onFailure.
        LPRequestAction.getInstance().setDeviceName(upnpUUID,newDeviceName, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem response) {
                super.onSuccess(response);
                // A null response is routed into this callback's own onFailure, so the listener
                // sees a single failure and the method returns before reading bytes.
                if (response == null) {
                    onFailure(new Exception("set device name err response"));
                    return;
                }
                // The body bytes are decoded with the platform default charset.
                String result = new String(response.bytes);
                if (listener != null) {
                    listener.success(result);
                }

            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (listener != null) {
                    listener.failure(e);
                }
            }
        });
    }

    @Override
    public void setEQValues(String data, LPDeviceSettingsListener listener) {

        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null) {
            if(listener!=null){
                listener.failure(new Exception("device is gone"));
            }
            return;
        }
        RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();
        // The EQ data is checked before sending: input without an EQValue array fails with
        // "invalid EQ data" and no request goes out.
        String reqbody = getRequestString(data);
        if (reqbody == null) {
            if (listener != null) {
                listener.failure(new Exception("invalid EQ data"));
            }
            return;
        }
        LPRequestAction.getInstance().setEQ(item, reqbody, new LPRequestAction.IRequestListener() {
            @Override
            public void onFailed(Throwable throwable) {
                if (listener != null) {
                    listener.failure(new Exception(throwable.getLocalizedMessage()));
                }
            }

            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.success(data);
                }
            }

        });
    }

    @Override
    public void setSSIDPassword(String password, LPDeviceSettingsListener listener) {
        LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(upnpUUID);
        if (lpDevice == null) {
            if(listener!=null){
                listener.failure(new Exception("device is gone"));
            }
            return;
        }
        // Worked out from the password as it was passed in, before any encoding below, so a null
        // or empty password sends 0 and a non-empty one sends 1.
        boolean encrypt = password != null && password.length() > 0;
        RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();

        // When the status reports security3, the password is hex-encoded and AES-CBC encrypted
        // with the status UUID's first 16 characters as key. Newlines are then stripped, and the
        // result is hex-encoded again and upper-cased.
        if (lpDevice.getDeviceStatus().isSecurity3() && password != null) {
            String pass =  ByteIntConverter.bytesToHexString(password.getBytes());
            // Outside the try: a status UUID shorter than 16 characters throws
            // StringIndexOutOfBoundsException here, so nothing is sent and the listener hears
            // nothing.
            String key = lpDevice.getDeviceStatus().getUUID().substring(0, 16);
            try {
                String encrypted = AesCBC.encrypt( pass, key);
                encrypted = encrypted.replace("\n", "");
                pass = encrypted;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String input = ByteIntConverter.bytesToHexString(pass.getBytes());
            password = input.toUpperCase();

        }
        // Sends the security3 flag together with the 0/1 encrypt flag computed earlier and the
        // password, which may be the encoded form.
        LPRequestAction.getInstance().setDevicePassword(lpDevice.getDeviceStatus().isSecurity3(), encrypt ? 1 : 0, password, item, new LPRequestAction.IRequestListener() {
            @Override
            public void onFailed(Throwable throwable) {
                if (listener != null) {
                    listener.failure(new Exception(throwable.getLocalizedMessage()));
                }
            }

            @Override
            public void onSuccess(String s) {
                if (listener != null) {
                    listener.success(s);
                }
            }
        });
    }

    @Override
    public void switchInputSource(LPInputSource inputSource, LPDeviceSettingsListener listener) {
        // The mode value of the given LPInputSource is what gets sent, and, like the name change,
        // the target is named only by the uuid.
        LPRequestAction.getInstance().switchInputSource(inputSource.getMode(), upnpUUID, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(OkHttpResponseItem response) {
                super.onSuccess(response);
                if (listener != null) {
                    // The response bytes are decoded with the platform default charset and handed
                    // over as a JSON string.
                    String resultJson = new String(response.bytes);
                    listener.success(resultJson);
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (listener != null) {
                    listener.failure(e);
                }
            }
        });
    }

    /**
     * A Timer subclass whose task runs on the timer's own background thread, so the reset listener
     * is called off the caller's thread.
     */
    public final class CountDownTimer extends java.util.Timer {
        String uuid;
        LPDeviceSettingsListener listener;
        /**
         * Incremented only inside the timer task; it decides when the countdown ends.
         */
        AtomicInteger count = new AtomicInteger(0);// continuous accumulation without the need for synchronization
        final int MAX_COUNT = 3;// 3 runs, one every 3 seconds
        public CountDownTimer(String uuid, LPDeviceSettingsListener listener) {
            this.uuid = uuid;
            this.listener = listener;
        }

        public void timeCountDown() {
            // Fixed rate with no initial delay and a 3000 ms period. The run at 0 s makes count 1
            // and removes the uuid, the run at 3 s makes count 2 and removes it again, and the run
            // at 6 s reaches MAX_COUNT 3, cancels the timer and reports "Ok".
            this.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (count.addAndGet(1) >= MAX_COUNT) {
                        // Cancelling stops every later run, so success is reported exactly once.
                        CountDownTimer.this.cancel();
                        // Time is up, report completion
                        if (listener != null) {
                            listener.success("Ok");
                        }
                    } else {
                        //模拟 uuid 掉线
                        LPSearchControlPoint.getInstance().getLPBrowseListener().deviceRemove(uuid);
                    }
                }
            }, 0, 3000);
        }
    }
}
