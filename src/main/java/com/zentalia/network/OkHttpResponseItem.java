package com.zentalia.network;

import okhttp3.Headers;

/**
 * What HttpRequestUtils.parseResponse keeps of an OkHttp response: body bytes, headers and status
 * code.
 */
public class OkHttpResponseItem {
    public byte[] bytes;
    public Headers headers;
    public int code;
}
