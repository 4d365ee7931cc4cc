/*
 * Sends one HTTPS POST to the configured URL with the configured headers, and keeps the response
 * body and correlation-id value for later reads. Callers set the URL and headers first, call send,
 * and then read getResponseContent and getPayPalDebugId, which return what the latest send stored.
 */
package lib.android.com.paypal.magnessdk.network.base;

import android.net.Uri;

import com.dynatrace.android.callback.Callback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import lib.android.com.paypal.magnessdk.MagnesConstants;
import lib.android.com.paypal.magnessdk.StreamCloser;
import lib.android.com.paypal.magnessdk.log.Logger2;

class PostNetworking implements MagnesNetworking {

    public final SslSocketFactoryProvider sslSocketFactory;
    public Uri url;
    public HashMap headers;
    public byte[] responseContent;
    /**
     * Set by send from the correlation-id lookup on the response; null before the first send.
     */
    public String correlationId = null;

    public PostNetworking() throws Exception {
        this.sslSocketFactory = SslSocketFactoryProvider.getInstance();
        this.headers = new HashMap();
    }

    @Override
    public final int send(byte[] data) {
        HttpsURLConnection connection = null;
        OutputStream os = null;
        BufferedInputStream bis = null;

        // Holds the HTTP status of a completed exchange; if anything throws, such as a null URL or
        // data, a non-HTTPS URL failing the cast, or a timeout, the HTTP_STATUS_FAILED code is
        // returned instead.
        int result;
        try {
            URLConnection conn = new URL(this.url.toString()).openConnection();
            Callback.C(conn);
            connection = (HttpsURLConnection) conn;

//            sets timeouts and the request method
            connection.setReadTimeout(MagnesConstants.NetworkLimit.HTTP_READ_TIMEOUT.getValue());
            connection.setConnectTimeout(MagnesConstants.NetworkLimit.HTTP_CONNECT_TIMEOUT.getValue());
            connection.setRequestMethod(MagnesConstants.HttpMethod2.POST.toString());
//            uses ssl sf provider here
            connection.setSSLSocketFactory(this.sslSocketFactory);
            connection.setDoOutput(true);
            // Fixed-length mode announces data.length as the body size, so the whole array must be
            // written exactly once.
            connection.setFixedLengthStreamingMode(data.length);

//sets up headers on the request
            Iterator iterator = this.headers.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                // Keys and values are converted with toString, so a null header value throws and
                // the send fails.
                connection.setRequestProperty(pair.getKey().toString(), pair.getValue().toString());
            }

            os = Callback.j(connection);
            os.write(data);
            os.flush();

            int responseCode = Callback.l(connection);

            this.correlationId = Callback.e("correlation-id", connection);

            ByteArrayOutputStream baos;
            // Only status 200 reads a body; any other status, e.g. 404, stores an empty array and
            // still returns 404.
            if (responseCode == 200) {
                bis = new BufferedInputStream(Callback.h(connection));
                baos = new ByteArrayOutputStream();

//this is reading the connection
                byte[] tmp = new byte[MagnesConstants.NetworkLimit.READ_BYTE.getValue()];

                // Copies in buffer-sized chunks until read returns -1; a body two and a half
                // buffers long takes two full reads and one partial read.
                for (int count = 0; (count = bis.read(tmp)) != -1; baos.write(tmp, 0, count)) {
                }

                this.responseContent = baos.toByteArray();
            } else {
                this.responseContent = new byte[0];

            }

            result = responseCode;
        } catch (Exception e) {

            // On failure responseContent keeps whatever the previous send left, which is null on a
            // first attempt.
            Logger2.log(this.getClass(), e);
            result = MagnesConstants.MessageCode.HTTP_STATUS_FAILED.getCode();
            return result;
        } finally {

            // Runs on every path, including the return inside catch, so the streams close and the
            // connection disconnects even after failures.
            StreamCloser.closeQuietly(this.getClass(), bis);
            StreamCloser.closeQuietly(this.getClass(), os);
            if (connection != null) {
                connection.disconnect();
            }

        }

        return result;
    }

    @Override
    public final void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    @Override
    public final void setUrl(Uri url) {
        this.url = url;
    }

    @Override
    public String getPayPalDebugId() {
        return this.correlationId;
    }

    //to read the response
    @Override
    public byte[] getResponseContent() {
        return this.responseContent;
    }
}
