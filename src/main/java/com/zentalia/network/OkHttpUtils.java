package com.zentalia.network;

/**
 * The plain-http request helper HttpRequestUtils.getRequestUtils hands out for firmware without
 * https; one shared client.
 */
public class OkHttpUtils extends HttpRequestUtils {

    private static OkHttpUtils mInstance = null;

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }
}
