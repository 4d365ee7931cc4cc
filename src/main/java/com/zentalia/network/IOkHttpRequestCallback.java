package com.zentalia.network;

/**
 * The callback callers pass to HttpRequestUtils: onSuccess with the response item, onFailure with
 * the error, both on the main thread. Callers override what they need and call super first.
 */
public class IOkHttpRequestCallback extends HttpRequestUtils.ResultCallback {

    @Override
    public void onSuccess(OkHttpResponseItem response) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
