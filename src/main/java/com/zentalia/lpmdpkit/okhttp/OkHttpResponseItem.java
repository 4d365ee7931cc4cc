package com.zentalia.lpmdpkit.okhttp;

import okhttp3.Headers;

/**
 * What HttpRequestUtils.parseResponse keeps of an OkHttp response: the raw bytes, the text
 * decoded from them, the headers, the status code and the request url.
 */
public class OkHttpResponseItem {
    public byte[] bytes;
    public String body;
    public Headers headers;
    public int code;
    public String url;
}
