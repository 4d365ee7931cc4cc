package com.zentalia.core.device;

import com.zentalia.request.LPNetworkListener;

/**
 * Sends raw key/value commands to a device over HTTP and republishes passthrough messages to
 * observers.
 */
public interface LPPassthroughViaHTTP {

    /**
     * 通过 HTTP 方式透传
     * @param host host
     * @param key 参数key
     * @param value 参数值
     * @param listener 回调监听
     */
    void passthroughViaHTTP(String host, String key, String value, LPNetworkListener listener);

    void passthroughViaHTTPNotify(String message);
}
