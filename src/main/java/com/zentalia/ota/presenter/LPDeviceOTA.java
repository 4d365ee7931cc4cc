/*
 * Runs a firmware update on one device over HTTP. startUpdate sends getMvRemoteUpdateStart, and on
 * success starts a Timer. Each second the Timer requests getMvRomDownloadStatus, parses the reply
 * into an OtaStatus and passes it to the listener. Polling stops when status 6 is reported or when
 * a start request fails. The listener and timer fields are shared by the callbacks of both
 * requests.
 */
package com.zentalia.ota.presenter;

import com.zentalia.core.device.LPDevice;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.ota.model.OtaStatus;
import com.zentalia.request.RequestItem;

import java.util.Timer;
import java.util.TimerTask;

public class LPDeviceOTA {

    private LPDevice device;


    /**
     * Non-null only while polling. It is cancelled and cleared on status 6, on a failed start, or
     * before a new timer replaces it.
     */
    private Timer updateStatusTimer;

    /**
     * Set by startUpdate and read at callback time, so a later startUpdate redirects reports from
     * a poll already running.
     */
    LPOTAListener listener = null;

    public LPDeviceOTA(LPDevice device) {
        this.device = device;
    }

    /**
     * Runs on the timer thread once per second. It returns silently when there is no device.
     */
    private void getUpdateStatus() {
        if (device == null) {
            return;
        }
        RequestItem.Builder requestItemBuilder = new RequestItem.Builder();
        requestItemBuilder = requestItemBuilder.ip(device.getIp());
        // The ip and security setting form the RequestItem. HttpRequestUtils uses it to build the
        // URL prefix and choose the request client.
        RequestItem requestItem = requestItemBuilder.security(device.getDeviceStatus().getSecurity()).build();

        // The nested builders only concatenate the prefix and the command name.
        String url = new StringBuilder().append(new StringBuilder().append(HttpRequestUtils.getRequestPrefix(requestItem)).append("getMvRomDownloadStatus").toString()).toString();
        HttpRequestUtils.getRequestUtils(requestItem).get(url, new IOkHttpRequestCallback() {
            // A failed poll reports otaFail but leaves the timer running, so polling and failure
            // reports continue each second.
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.otaFail(e);
                }
            }

            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                if (okHttpResponseItem == null) {
                    onFailure(new Exception("on response"));
                    return;
                }
                // The bytes are decoded with the platform default charset.
                String resp = new String(okHttpResponseItem.bytes);
                OtaStatus otaStatus = new OtaStatus();
                otaStatus.convert(resp);
                // The timer stops on COMPLETE, but the listener still receives this final status
                // below.
                if(otaStatus.getStatus()==6){
                    if(updateStatusTimer!=null){
                        updateStatusTimer.cancel();
                        updateStatusTimer =null;
                    }
                }
                if(listener!=null){
                    listener.otaStatus(otaStatus);
                }
            }
        });
    }

    /**
     * Returns false when there is no device or no status. Otherwise it returns true if the status
     * reports a backup build or a pending update.
     */
    public boolean checkUpdate() {
        if (device == null || device.getDeviceStatus() == null) {
            return false;
        }
        return device.getDeviceStatus().isBuildBackup() || device.getDeviceStatus().hasUpdate();
    }

    public void startUpdate(LPOTAListener listener) {
        if (device == null) {
            return;
        }
        // Stored before the status check so that later callbacks reach this listener.
        this.listener = listener;
        // A missing status is reported through the listener, not through a return value.
        if (device.getDeviceStatus() == null) {
            if (listener != null) {
                listener.otaFail(new Exception("no device status"));
            }
            return;
        }
        RequestItem.Builder requestItemBuilder = new RequestItem.Builder();
        requestItemBuilder = requestItemBuilder.ip(device.getIp());
        RequestItem requestItem = requestItemBuilder.security(device.getDeviceStatus().getSecurity()).build();

        String url = new StringBuilder().append(new StringBuilder().append(HttpRequestUtils.getRequestPrefix(requestItem)).append("getMvRemoteUpdateStart").toString()).toString();
        HttpRequestUtils.getRequestUtils(requestItem).get(url, new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception e) {
      // A failed start also stops any poller left from an earlier start.
      if(updateStatusTimer!=null){
        updateStatusTimer.cancel();
        updateStatusTimer =null;
      }
                if (listener != null) {
                    listener.otaFail(e);
                }

            }

            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                if (okHttpResponseItem == null) {
                    onFailure(new Exception("on response"));
                    return;
                }
                // Cancelling the old timer first keeps at most one poller per instance.
                if(updateStatusTimer!=null){
                    updateStatusTimer.cancel();
                    updateStatusTimer =null;
                }
                updateStatusTimer = new Timer();
                // The first poll runs after 1000 ms, then every 1000 ms after each run, which is
                // fixed-delay scheduling.
                updateStatusTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getUpdateStatus();
                    }
                }, 1000, 1000);
            }
        });
    }
}
