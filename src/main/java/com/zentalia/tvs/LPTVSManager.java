/*
 * Fetches a device's TVS profile through a shared instance. It builds a request from the device's
 * IP and security setting, sends a GET with the common headers and decrypts the reply. It then
 * parses the JSON into a TvsProfile whose DSN is the full device UUID. Both success and failure
 * reach the caller's callback.
 */
package com.zentalia.tvs;

import android.text.TextUtils;

import com.zentalia.core.device.LPDevice;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpDataUtil;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.RequestItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LPTVSManager {
    private static LPTVSManager instance = null;

    private LPTVSManager() {
    }


    /**
     * Creates the instance on first use; the second null check inside the lock skips construction
     * when another thread created it while this one waited.
     */
    public static LPTVSManager getInstance() {
        if (instance == null) {
            synchronized (LPTVSManager.class) {
                if (instance == null) {
                    instance = new LPTVSManager();
                }
            }
        }
        return instance;
    }


    private RequestItem getRequestItem(LPDevice deviceItem) {
        RequestItem.Builder builder = new RequestItem.Builder();
        builder = builder.ip(deviceItem.getIp());
        RequestItem req = builder.security(deviceItem.getDeviceStatus().getSecurity()).build();
        return req;
    }

    public void getTvsProfile(LPDevice deviceItem, GetTvsProfileCallback listener) {

        RequestItem req = getRequestItem(deviceItem);
        String url = LPTVSRequestUrl.getTvsProfileUrl(req);
        List<HttpRequestUtils.Param> params = OkHttpDataUtil.getHeaders();
        HttpRequestUtils.getRequestUtils(req).get(params, url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(OkHttpResponseItem response) {
                String res = new String(response.bytes);
                // Decryption uses the first 16 characters of the device UUID as the key, so the
                // UUID must be at least 16 characters long or substring throws.
                res = DecryptUtil.decrypt(res, deviceItem.getDeviceStatus().getUUID().substring(0, 16));
                if (listener != null) {
                    TvsProfile tvsProfile = new TvsProfile();
                    tvsProfile.setDsn(deviceItem.getDeviceStatus().getUUID());
                    // Empty text and the literal replies unknown command and Failed count as
                    // errors, and the reply text becomes the message of the exception passed to
                    // onFailure.
                    if (!TextUtils.isEmpty(res) && !TextUtils.equals(res, "unknown command") && !TextUtils.equals(res, "Failed")) {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // A missing key leaves the matching field null rather than failing;
                            // the client_secret value is stored as the product ID.
                            if (jsonObject.has("client_secret")) {
                                tvsProfile.setProductID(jsonObject.getString("client_secret"));

                            }
                            if (jsonObject.has("client_id")) {
                                tvsProfile.setClientID(jsonObject.getString("client_id"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON goes to onFailure, and the return keeps onSuccess
                            // from also firing.
                            onFailure(e);
                            return;
                        }
                        listener.onSuccess(tvsProfile);
                    } else {
                        onFailure(new Exception(res));
                    }


                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }
}
