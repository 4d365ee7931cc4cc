/*
 * Sets up Wi-Fi on a device reached through its own hotspot. isZentaliaHotspot picks the device by
 * matching the phone's current SSID, getApList asks it for the networks it sees, and connectToWiFi
 * sends the chosen network and password. When the device accepts, a SearchTimer polls the device
 * manager every few seconds until the device reports netstat 2 or the timeout passes.
 * retryCheckWithTime starts the same polling directly, and the chosen network is kept in a static
 * field that the timeout check reads.
 */
package com.zentalia.wifisetup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.android.wiimu.utils.ByteIntConverter;
import com.google.gson.Gson;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.device.LPDevice;
import com.zentalia.core.utils.LPWiFiResultUtils;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.RequestItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives Wi-Fi setup of a device reached through its own hotspot; curDevice must first be set by
 * isZentaliaHotspot.
 */
public class LPWiFiSetupManager {
    /**
     * Set by isZentaliaHotspot and cleared when that check fails; connectToWiFi and getApList stop
     * early while it is null.
     */
    private LPDevice curDevice;
    /**
     * Static, so it is shared by all managers and by SearchTimer; connectToWiFi sets it before
     * sending the request.
     */
    private static LPApItem targetApItem;

    public LPWiFiSetupManager() {

    }

    /**
     * A Timer that polls for the device after the device has been told to join a network, and
     * reports at most one outcome to the listener before cancelling itself.
     */
    public static class SearchTimer extends Timer {
        private LPDevice device;
        private LPWiFiSetupListener listener;
        /**
         * Held in milliseconds and compared against elapsed wall-clock time. Because it is static,
         * setTimeout on any instance changes the limit for every SearchTimer, running or created
         * later, including those started from connectToWiFi.
         */
        private static long TIMEOUT = 90 * 1000;

        public SearchTimer(LPDevice device, LPWiFiSetupListener listener) {
            this.device = device;
            this.listener = listener;
        }

        public void search() {
            LPDeviceManager.getInstance().clear();
            final long start = System.currentTimeMillis();
            // The first tick runs after 1 s and then every 3 s, so with the 90 s default the last
            // check falls at about 88 s and the tick at about 91 s reports failure.
            this.schedule(new TimerTask() {

                @Override
                public void run() {
                    long cur = System.currentTimeMillis();
                    if (cur - start > TIMEOUT) {
                        // Both cancels are needed: the first stops this task, and the second ends
                        // the timer's background thread.
                        cancel();
                        SearchTimer.this.cancel();
                        if (listener == null) {
                            return;
                        }

                        // A phone connected to a network whose name differs from the target gets
                        // code 1001; a phone on the target network, or one with no Wi-Fi info,
                        // gets 1002.
                        WifiInfo wifiInfo = LPWiFiResultUtils.getCurrentWifiInfo();
                        if (wifiInfo != null) {
                            String currentSSID = LPWiFiResultUtils.makeSSIDNoneQuoted(wifiInfo.getSSID());
                            // The target SSID is passed through convertHex2GBK before comparing,
                            // and targetApItem must already have been set by connectToWiFi.
                            String targetSSID = ByteIntConverter.convertHex2GBK(targetApItem.SSID);
                            if (!targetSSID.equals(currentSSID)) {
                                listener.LPWiFiSetupFailed(1001);
                            } else {
                                listener.LPWiFiSetupFailed(1002);
                            }
                        } else {
                            listener.LPWiFiSetupFailed(1002);
                        }
                        return;
                    }
                    // Before the timeout, each tick looks the device up again and reports success
                    // once it reports netstat 2.
                    LPDevice refresh = LPDeviceManager.getInstance().deviceForID(device.getDeviceStatus().getUpnpUUID());
                    if (refresh != null && refresh.getDeviceStatus() != null) {
                        int netstat = refresh.getDeviceStatus().getNetstat();
                        if (netstat == 2) {
                            if (listener != null) {
                                listener.LPWiFiSetupSuccess(refresh);
                            }
                            // Cancelling after success means no later tick reports again; without
                            // a listener, success is still detected and polling stops.
                            cancel();
                            SearchTimer.this.cancel();
                        }
                    }
                }

            }, 1 * 1000, 3 * 1000);
        }

        public static long getTimeout() {
            return TIMEOUT;
        }

        public void setTimeout(int timeout) {
            TIMEOUT = timeout;
        }

    }

    SearchTimer searchTimer;

    public void connectToWiFi(LPApItem apItem, String wifiPassword, LPWiFiSetupListener listener) {
        if (curDevice == null)
            return;
        // Recorded before the request so that the timeout check of the later SearchTimer can
        // compare against it.
        targetApItem = apItem;
        RequestItem.Builder builder = new RequestItem.Builder().ip(curDevice.getIp());
        RequestItem req = builder.security(curDevice.getDeviceStatus().getSecurity()).build();

        String wlanConnectApEx = "wlanConnectApEx";
        String encry = "NONE";
        String ssid = apItem.SSID;
        String ch = "";
        ch += apItem.Channel;
        String auth = "OPEN";
        String pwd = "";
        String chExt = "1";


        // An open network keeps auth OPEN and an empty password. Otherwise auth and encryption
        // come from the item, and the password is sent as the hex of its bytes in the platform
        // default charset.
        if (apItem.Encry.equals("NONE")) {
        } else {
            auth = apItem.Auth;
            pwd = ByteIntConverter.bytesToHexString(wifiPassword.getBytes());
            encry = apItem.Encry;
        }

        if (!TextUtils.isEmpty(pwd)) {
            if (curDevice.getDeviceStatus() != null &&
                    "https/2.0".equals(curDevice.getDeviceStatus().getSecurity()) &&
                    "3.0".equals(curDevice.getDeviceStatus().getSecurityVersion())) {
                // currently no special handling
            }
        }

        // For an open network on channel 6 this gives wlanConnectApEx:ssid=<item
        // SSID>:ch=6:auth=OPEN:encry=NONE:pwd=:chext=1, with the SSID sent as stored in the item.
        String cmd = wlanConnectApEx + ":ssid=" + ssid + ":ch=" + ch + ":auth=" + auth + ":encry=" + encry + ":pwd=" + pwd + ":chext=" + chExt;
        StringBuilder sb = new StringBuilder();
        String url = sb.append(HttpRequestUtils.getRequestPrefix(req)).append(cmd).toString();

        HttpRequestUtils.getRequestUtils(req).get(url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(OkHttpResponseItem response) {
                if (response == null) {
                    onFailure(new Exception("on response"));
                    return;
                }
                ZentaliaLog.i("LPWiFiSetupManager", "connectToWiFi onSuccess");

                // A successful reply only means the device accepted the command, so polling starts
                // here; any earlier timer is cancelled first so it stops before the new one
                // starts.
                if (searchTimer != null) {
                    searchTimer.cancel();
                    searchTimer = null;
                }
                searchTimer = new SearchTimer(getCurDevice(LPWiFiSetupManager.this), listener);
                searchTimer.search();
            }


            @Override
            public void onFailure(Exception e) {
                ZentaliaLog.i("LPWiFiSetupManager", "connectToWiFi onFailure:" + e.getLocalizedMessage());
                // Request failures report 1002, the same code as a timeout while the phone is on
                // the target network.
                if (listener != null) {
                    listener.LPWiFiSetupFailed(1002);
                }

            }
        });

    }

    public static LPDevice getCurDevice(LPWiFiSetupManager m) {
        return m.curDevice;
    }

    public void getApList(LPApListListener listener) {
        // Without a prior successful isZentaliaHotspot, the listener gets null at once and no
        // request is sent.
        if (curDevice == null) {
            ZentaliaLog.i("LPWiFiSetupManager", "Please confirm whether to connect " + "isZentaliaHotspot" + " first.");
            if (listener != null) {
                listener.LPApList(null);
            }
            return;
        }

        RequestItem.Builder builder = new RequestItem.Builder().ip(curDevice.getIp());
        RequestItem req = builder.security(curDevice.getDeviceStatus().getSecurity()).build();

        String cmd = "wlanGetApListEx";
        StringBuilder sb = new StringBuilder();
        String url = sb.append(HttpRequestUtils.getRequestPrefix(req)).append(cmd).toString();

        HttpRequestUtils.getRequestUtils(req).get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                String res = new String(response.bytes);
                ZentaliaLog.i("LPWiFiSetupManager", "getApList onSuccess:" + res);

                // The listener gets null when the reply is empty or has no aplist entries.
                List<LPApItem> list = parseApItems(res);
                if (listener != null) {
                    listener.LPApList(list);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ZentaliaLog.i("LPWiFiSetupManager", "getApList:" + e.getLocalizedMessage());
                if (listener != null) {
                    listener.LPApList(null);
                }
            }
        });
    }


    /**
     * Expects a JSON object whose aplist array holds one object per network; each is mapped to
     * LPApItem with Gson, so the field names must match the JSON keys.
     */
    private List<LPApItem> parseApItems(String res) {
        if (TextUtils.isEmpty(res)) {
            return null;
        }
        List<LPApItem> ssidList = null;
        JSONObject obj;
        try {
            obj = new JSONObject(res);
            JSONArray listInfo = obj.getJSONArray("aplist");
            if (listInfo == null || listInfo.length() == 0) {
                return null;
            }
            ssidList = new ArrayList<>();
            Gson gson = new Gson();
            int length = listInfo.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonAp = listInfo.getJSONObject(i);
                LPApItem ap = gson.fromJson(jsonAp.toString(), LPApItem.class);
                ssidList.add(ap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            return ssidList;
        }
    }

    public boolean isZentaliaHotspot(Context context, int ipAdr) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String currentSSID = wifiManager.getConnectionInfo().getSSID();
        // Android reports the SSID wrapped in quotes, so a value such as "Home" becomes Home
        // before comparing.
        if (currentSSID.startsWith("\"")) {
            currentSSID = currentSSID.substring(1).trim();
        }
        if (currentSSID.endsWith("\"")) {
            currentSSID = currentSSID.substring(0, currentSSID.length() - 1).trim();
        }
        List<LPDevice> list = LPDeviceManager.getInstance().getMasterDevices();
        // Matches only when exactly one master device is known and its reported SSID equals the
        // phone's; any other case clears curDevice and returns false.
        if (list != null && list.size() == 1
                && list.get(0) != null && list.get(0).getDeviceStatus() != null
                && list.get(0).getDeviceStatus().getSSID().equals(currentSSID)) {
            this.curDevice = list.get(0);
            return true;
        } else {
            this.curDevice = null;
            return false;
        }

    }

    public static LPApItem getTargetApItem() {
        return targetApItem;
    }

    /**
     * Restarts polling without sending a connect command. A timeout of zero or less falls back to
     * 30000 ms, and the value stays in the shared static limit for later timers.
     */
    public void retryCheckWithTime(int timeout, LPWiFiSetupListener listener) {
        ZentaliaLog.i("LPWiFiSetupManager", "retryCheckWithTime");

        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        // Uses curDevice as it is, so isZentaliaHotspot must have found a device first.
        searchTimer = new SearchTimer(curDevice, listener);
        if (timeout <= 0) {
            searchTimer.setTimeout(15 * 2 * 1000);
        } else {
            searchTimer.setTimeout(timeout);
        }

        searchTimer.search();
    }


}
