/*
 * Sends pass-through commands to a device over HTTP and republishes pass-through messages as
 * observer notifications tagged with the UUID given at construction. passthroughViaHTTP posts the
 * body "command=key:value", and an empty value fails at once. passthroughViaHTTPNotify wraps the
 * message in a JSON object under "info".
 */
package com.zentalia.core.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.request.LPNetwork;
import com.zentalia.request.LPNetworkListener;

import java.util.HashMap;
import java.util.Map;

public class LPPassthroughViaHTTPImpl implements LPPassthroughViaHTTP {

    /**
     * Set once in the constructor and used only to tag outgoing notifications.
     */
    private String upnpUUID;

    public LPPassthroughViaHTTPImpl(String uuid) {
        this.upnpUUID = uuid;
    }

    @Override
    public void passthroughViaHTTP(String host, String key, String value, LPNetworkListener listener) {
        // Only value is checked. A null key still produces a body, for example "command=null:on".
        if (!TextUtils.isEmpty(value)) {
            String url = host;
            // With key "led" and value "on" the body is "command=led:on".
            String bd = "command=" + key + ":" + value;
            LPNetwork.getInstance().post(url, null, bd, listener);
        } else {
            if (listener != null) {
                listener.onFailure(new Exception("parameter cannot be empty"));
            }
        }
    }

    @Override
    public void passthroughViaHTTPNotify(String message) {
        Map<String, String> map = new HashMap<>();
        map.put("info", message);
        Gson gson = new Gson();
        // For a message "hi" the JSON payload is {"info":"hi"}.
        String json = gson.toJson(map);
        LPNotification notification = new LPNotification.NotifiyBuilder()
                .setType(LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED)
                .setUuid(upnpUUID)
                .setPayload(json)
                .build();
        LPDeviceObserverManager.getInstance().notifyPassthroughObserver(notification);
    }
}
