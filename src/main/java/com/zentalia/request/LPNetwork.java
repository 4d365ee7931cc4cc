/*
 * Singleton that sends HTTP GET or POST requests to a speaker already known to LPDeviceManager.
 * Each call takes the host from the URL, checks that it looks like a dotted IPv4 address, finds
 * the LPDevice for that IP, and builds a RequestItem from the device's IP and security settings.
 * HttpRequestUtils performs the request. The reply bytes are decoded into the body of an
 * LPNetworkResponseItem for the listener. Validation problems are reported through onFailure
 * rather than thrown.
 */
package com.zentalia.request;

import android.text.TextUtils;

import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.device.LPDevice;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.LPNetworkResponseItem;
import com.zentalia.network.OkHttpResponseItem;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class LPNetwork {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static LPNetwork instance = null;

    private LPNetwork() {
    }

    public static LPNetwork getInstance() {
        if (instance == null) {
            synchronized (LPNetwork.class) {
                // Checked again inside the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new LPNetwork();
                }
            }
        }
        return instance;
    }

    public void post(String url, List<HttpRequestUtils.Param> params, LPNetworkListener listener) {
        // An empty string is passed as the body when the caller has none.
        post(url, params, "", listener);
    }

    public void post(String url, List<HttpRequestUtils.Param> params, String body, LPNetworkListener listener) {

        if (TextUtils.isEmpty(url)) {
            if (listener != null)
                listener.onFailure(new Exception("request url is null exception"));
            return;
        }

        try {
            URL iu = new URL(url);
            String ip = iu.getHost();
            if (TextUtils.isEmpty(ip)) {
                if (listener != null)
                    listener.onFailure(new Exception("request IP is null exception"));
                return;
            }
            String[] strIps = ip.split("\\.");
            if (strIps == null || strIps.length < 3) {
                if (listener != null)
                    listener.onFailure(new Exception("request IP other exception"));
                return;
            }
            // Only the first part is checked for digits, so "host.example.net" fails here while
            // "10.a.b" passes on to the lookup.
            if (!TextUtils.isDigitsOnly(strIps[0])) {
                if (listener != null)
                    listener.onFailure(new Exception("request not 4 dot IP exception"));
                return;
            }

            // The URL host must match an IP already registered with the device manager.
            LPDevice device = LPDeviceManager.getInstance().deviceForIP(ip);
            if (device == null) {
                if (listener != null)
                    listener.onFailure(new Exception("device null exception"));
                return;
            }
            // The request item uses the IP from the device status, not the URL host; the URL
            // itself is still the one requested.
            RequestItem requestItem = new RequestItem.Builder()
                    .ip(device.getDeviceStatus().getIP())
                    .security(device.getDeviceStatus().getSecurity()).build();
            HttpRequestUtils.ResultCallback callback = new HttpRequestUtils.ResultCallback() {
                @Override
                public void onFailure(Exception e) {
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                }

                @Override
                public void onSuccess(OkHttpResponseItem response) {
                    if (listener != null)
                        try {
                            // The body bytes are decoded with the platform default charset.
                            String body = new String(response.bytes);
                            LPNetworkResponseItem LPNetworkResponseItem = new LPNetworkResponseItem();
                            LPNetworkResponseItem.body = body;
                            listener.onSuccess(LPNetworkResponseItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The listener's own onSuccess runs inside this try, so an exception
                            // it throws leads to a second call, this time to onFailure with a
                            // generic message.
                            listener.onFailure(new Exception("requese callback exception"));
                        }
                }
            };

            // post takes url, callback, params and body in that order, unlike get below, which
            // takes params first.
            HttpRequestUtils.getRequestUtils(requestItem).post(url, callback, params, body);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (listener != null)
                listener.onFailure(new Exception(" url exception:" + e.getLocalizedMessage()));
        } catch (Exception e) {
            // Any other exception in post, such as one from the device lookup, reaches the
            // listener unchanged.
            if (listener != null)
                listener.onFailure(e);
        }

    }

    /**
     * Uses the same URL and device checks as post, but catches only MalformedURLException, so
     * other runtime exceptions reach the caller.
     */
    public void get(String url, List<HttpRequestUtils.Param> params, LPNetworkListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null)
                listener.onFailure(new Exception("request url is null exception"));
            return;
        }
        try {
            URL iu = new URL(url);
            String ip = iu.getHost();
            if (TextUtils.isEmpty(ip)) {
                if (listener != null)
                    listener.onFailure(new Exception("request IP is null exception"));
                return;
            }
            String[] strIps = ip.split("\\.");
            if (strIps == null || strIps.length < 3) {
                if (listener != null)
                    listener.onFailure(new Exception("request IP other exception"));
                return;
            }
            if (!TextUtils.isDigitsOnly(strIps[0])) {
                if (listener != null)
                    listener.onFailure(new Exception("request not 4 dot IP exception"));
                return;
            }

            LPDevice device = LPDeviceManager.getInstance().deviceForIP(ip);
            if (device == null) {
                if (listener != null)
                    listener.onFailure(new Exception("device null exception"));
                return;
            }
            RequestItem requestItem = new RequestItem.Builder()
                    .ip(device.getDeviceStatus().getIP())
                    .security(device.getDeviceStatus().getSecurity()).build();
            HttpRequestUtils.ResultCallback callback = new HttpRequestUtils.ResultCallback() {
                @Override
                public void onFailure(Exception e) {
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                }

                @Override
                public void onSuccess(OkHttpResponseItem response) {
                    if (listener != null)
                        try {
                            String body = new String(response.bytes);
                            LPNetworkResponseItem LPNetworkResponseItem = new LPNetworkResponseItem();
                            LPNetworkResponseItem.body = body;
                            listener.onSuccess(LPNetworkResponseItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailure(new Exception("requese callback exception"));
                        }
                }
            };
            HttpRequestUtils.getRequestUtils(requestItem).get(params, url, callback);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Unlike post, the message omits the parser's localized detail.
            if (listener != null)
                listener.onFailure(new Exception(" url exception"));
        }
    }
}
