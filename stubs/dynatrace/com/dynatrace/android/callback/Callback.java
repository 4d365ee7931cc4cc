// Stand-in for the monitoring agent's instrumentation hooks (com.dynatrace.android.callback), which
// no registry serves. Each hook does what the instrumented call did and records nothing.
package com.dynatrace.android.callback;

import android.app.Application;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class Callback {

    private Callback() {}

    /** Start of the application (no agent to start here). */
    public static void p(Application application) {}

    /** Click handler enter / exit. */
    public static void n(View view) {}

    public static void o() {}

    /**
     * FastBle aside, the Dynatrace agent's click hooks open and close a user action around the
     * handler; these bodies are empty, so no action is made.
     */
    public static void onClick_enter(View view) {}

    public static void onClick_exit() {}

    public static void onClick_ENTER(View view) {}

    public static void onClick_EXIT() {}

    /** A connection was opened: nothing is tracked. */
    public static void openConnection(URLConnection connection) {}

    public static void C(URLConnection connection) {}

    public static int c(URLConnection connection) {
        return connection.getContentLength();
    }

    public static String e(String name, URLConnection connection) {
        return connection.getHeaderField(name);
    }

    public static Map<String, List<String>> f(URLConnection connection) {
        return connection.getHeaderFields();
    }

    public static InputStream g(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static InputStream h(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static OutputStream j(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    public static OutputStream getOutputStream(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    public static int l(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    public static int getResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    public static String m(HttpURLConnection connection) throws IOException {
        return connection.getResponseMessage();
    }
}
