// Stand-in for the monitoring agent's OkHttp hooks (com.dynatrace.android.callback), which no
// registry serves: the call runs as it would without the agent; nothing is recorded.
package com.dynatrace.android.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class OkCallback {

    private OkCallback() {}

    public static void a(Call call, okhttp3.Callback callback) {
        call.enqueue(callback);
    }

    public static Response b(Call call) throws IOException {
        return call.execute();
    }

    public static void d(Call call, IOException e) {}

    public static void e(Call call, Response response) {}
}
