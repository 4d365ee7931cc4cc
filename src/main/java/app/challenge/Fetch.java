/*
 * Background task, run on JsonFetcher's executor, that sends one HTTP request to the given URL and
 * turns a 200 response body into a JSONObject. Other status codes, I/O failures and JSON parse
 * errors are logged and leave the result null. Every path disconnects the connection and passes
 * the result, null or not, to owner.deliver, which posts it to the main thread. Even a Throwable
 * outside Exception is handled this way before it is rethrown.
 */
package app.challenge;

import com.dynatrace.android.callback.Callback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger;

class Fetch implements Runnable {
    public final JsonFetcher owner;
    public final URL url;
    public static String requestMethod =  StringDecoder.decode("");
    public static String statusLogPrefix =  StringDecoder.decode("");
    public static String userAgentHeader =  StringDecoder.decode("");
    public static String parseErrorPrefix =  StringDecoder.decode("");
    public static String logTag =  StringDecoder.decode("");
    public static String exceptionLogPrefix =  StringDecoder.decode("");

    public Fetch(final JsonFetcher owner, final URL url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        final String TAG = logTag;
        JSONObject result = null;
        HttpURLConnection conn = null;
        try {
            try {
                final URLConnection connection = url.openConnection();
                Callback.C(connection);
                conn = (HttpURLConnection) connection;
                // Read timeout is 10 s and connect timeout 15 s. Caches are bypassed so each call
                // reaches the server, and the user-agent header value comes from AgentInfo.
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod(requestMethod);
                conn.setUseCaches(false);
                conn.setRequestProperty(userAgentHeader, AgentInfo.getUserAgent());
                // Only HTTP_OK leads to parsing. Any other value, such as 404, is logged with the
                // code and leaves result null.
                final int statusCode = Callback.l(conn);
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    final InputStream inputStream = Callback.g(conn);
                    final BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    final StringBuffer sb = new StringBuffer();
                    String line;
                    // readLine drops line breaks, so a multi-line body is joined into one string
                    // before parsing. JSON accepts this because breaks between tokens are only
                    // whitespace.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    result = new JSONObject(sb.toString());
                } else {
                    Logger.error(TAG, statusLogPrefix + statusCode);
                }
            } catch (final JSONException e) {
                Logger.error(TAG, parseErrorPrefix + e.toString());
            } catch (final Exception e) {
                Logger.error(TAG, exceptionLogPrefix + e.toString());
                e.printStackTrace();
            }
        } catch (final Throwable t) {
            // Anything unexpected still releases the connection and reports a failure before propagating.
            if (conn != null) {
                conn.disconnect();
            }
            owner.deliver(null);
            throw t;
        }
        // Normal exit after any caught error: release the connection, then deliver the result,
        // which may be null.
        if (conn != null) {
            conn.disconnect();
        }
        final String responseEndLogTag = JsonFetcher.logTag;
        owner.deliver(result);
    }
}
