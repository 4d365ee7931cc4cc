/*
 * Reads and sets a device's timed shutdown over HTTP. Each call builds a request item from the
 * device's IP and security setting, appends a command to the request prefix, sends a GET and
 * passes the reply body as a string to the listener. Both methods return without calling the
 * listener when no device was given.
 */
package com.zentalia.timer;

import com.zentalia.core.device.LPDevice;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.RequestItem;

public class LPDeviceTimer {
    LPDevice device;

    public LPDeviceTimer(LPDevice device) {
        this.device = device;
    }

    /**
     * get shutdown timer
     */
    public void getTimer(LPTimerListener listener) {
        if (device == null)
            return;
        RequestItem.Builder builder = new RequestItem.Builder();
        builder = builder.ip(device.getIp());
        RequestItem req = builder.security(device.getDeviceStatus().getSecurity()).build();
        StringBuilder sb = new StringBuilder();
        String cmd = "getShutdown";
        // The URL is the prefix for this request item followed directly by the command, with no
        // separator added here.
        String url = sb.append(HttpRequestUtils.getRequestPrefix(req)).append(cmd).toString();
        HttpRequestUtils.getRequestUtils(req).get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem response) {
                // A null response is routed to this callback's own onFailure, so the listener sees
                // it as onFail with the message err.
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // The body bytes are decoded with the platform default charset.
                String res = new String(response.bytes);
                if (listener != null) {
                    listener.onSuccess(res);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        });
    }

    /**
     * Set the timed shutdown time interval
     */
    public void setTimer(int slt, LPTimerListener listener) {
        if (device == null)
            return;
        RequestItem.Builder builder = new RequestItem.Builder();
        builder = builder.ip(device.getIp());
        RequestItem req = builder.security(device.getDeviceStatus().getSecurity()).build();
        String url = HttpRequestUtils.getRequestPrefix(req);
        // The interval follows a colon, so slt 600 yields the command setShutdown:600.
        String cmd = "setShutdown:" + slt;
        url += cmd;
        HttpRequestUtils.getRequestUtils(req).get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // Handles success and failure the same way as getTimer: the raw reply text reaches
                // onSuccess, and errors reach onFail.
                String res = new String(response.bytes);
                if (listener != null) {
                    listener.onSuccess(res);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        });
    }

}
