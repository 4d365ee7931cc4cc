/*
 * Singleton client that trades a proof-of-work result for a token with an expiry time. It
 * overrides PowSession hooks: savePowData starts TokenRequestTask on a new thread, which posts the
 * PoW data and session id as JSON and, on success, stores token2 valid for getTtl() seconds.
 * Progress and dialog events go to the callback, which every use casts to CalibrationListener.
 * State 3 marks a request in flight; a response is applied only while that state still holds, and
 * the client then returns to state 0. A failed response carrying an extra value stores it in
 * pendingData for the next URL and calls scheduleFetch.
 */
package app.challenge;

import android.app.Application;
import android.provider.Settings;

import com.dynatrace.android.callback.Callback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger;

public class PowTokenClient extends PowSession {
    /**
     * Built in the static block with tokenExpiry set to the creation time and pendingData empty,
     * so buildUrl skips that parameter until a response fills it.
     */
    public static final PowTokenClient instance;
    public String pendingData;
    public String sessionId;
    public String token2;
    public String lastError;
    /**
     * Epoch time in milliseconds after which getToken stops returning token2.
     */
    public long tokenExpiry;
    /**
     * Declared with the empty CCADialogCallback type, but each use casts it to
     * CalibrationListener, so any other implementation makes those calls throw ClassCastException.
     */
    public CCADialogCallback callback;

    static {
        PowTokenClient client = new PowTokenClient();
        client.tokenExpiry = System.currentTimeMillis();
        client.pendingData = "";
        instance = client;
    }

    public static PowTokenClient getInstance() {
        return instance;
    }

    @Override
    public final void init(Application application, String baseUrl, JSONObject options) {
        // Both arguments must be non-null or the call changes nothing; options is not read here.
        if (application != null && baseUrl != null) {
            this.baseUrl = baseUrl;
            this.androidId = Settings.Secure.getString(application.getContentResolver(), "");
        }

    }

    @Override
    public final void log(String message) {
        // After logging, the dialog is closed and then shown again, in that order.
        Logger.error("", StringDecoder.a("").concat(message));
        ((CalibrationListener) this.callback).onDialogClosed();
        ((CalibrationListener) this.callback).onDialogShown();
    }

    @Override
    public final void savePowData() {
        try {
            (new Thread(new PowTokenClient.TokenRequestTask(this))).start();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    @Override
    public final void onRoundCompleted(int round) {
        // Progress is the round over ten, e.g. round 4 reports 0.4.
        try {
            ((CalibrationListener) this.callback).onProgress((float) round / 10.0F);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    @Override
    public final void onStopped() {
        try {
            ((CalibrationListener) this.callback).onDialogClosed();
            CalibrationListener listener = (CalibrationListener) this.callback;
            try {
                CalibrationController owner = listener.owner;
                CalibrationController current = CalibrationController.instance;
                // always throws a NullPointerException, which is logged below
                throw null;
            } catch (Exception e) {
                ErrorLogger.log(e);
                // Runs on every call, because the throw above always lands in this catch, so
                // stopping always resets the state to 0.
                this.setState(0);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    @Override
    public final String buildUrl() {
        // Appends the session id and pendingData, each URL-encoded and each only when non-empty.
        StringBuilder builder = new StringBuilder(this.getBaseUrl() + StringDecoder.a(""));

        try {
            if (this.sessionId != null && !this.sessionId.equals("")) {
                builder.append(StringDecoder.a(""));
                builder.append(URLEncoder.encode(this.sessionId, StringDecoder.a("")));
            }

            if (this.pendingData != null && !this.pendingData.equals("")) {
                builder.append(StringDecoder.a(""));
                builder.append(URLEncoder.encode(this.pendingData, StringDecoder.a("")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Cleared even if encoding failed, so a pending value is sent in at most one built URL.
        this.pendingData = "";
        return builder.toString();
    }

    public static void requestToken(PowTokenClient client, String powData) {
        // State 3 marks this request as current; if other code changes the state before the
        // response arrives, the result is discarded below.
        client.setState(3);

        try {
            boolean success = false;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(client.getBaseUrl() + StringDecoder.a(""));
                URLConnection urlConnection = url.openConnection();
                Callback.C(urlConnection);
                connection = (HttpURLConnection) urlConnection;
                // Reads time out after 10 seconds and connecting after 15.
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod(StringDecoder.a(""));
                connection.setUseCaches(false);
                connection.setRequestProperty(StringDecoder.a(""), StringDecoder.a(""));
                connection.setRequestProperty(StringDecoder.a(""), AgentInfo.getUserAgent());
                JSONObject body = new JSONObject();
                body.put(StringDecoder.a(""), powData);
                body.put(StringDecoder.a(""), client.sessionId);
                DataOutputStream output = new DataOutputStream(Callback.j(connection));
                output.write(body.toString().getBytes(StringDecoder.a("")));
                output.flush();
                output.close();
                // Any status other than 200 leaves success false, so onDialogShown is called
                // further down.
                if (Callback.l(connection) != 200) {
                    client.lastError = Callback.m(connection);
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(Callback.g(connection)));
                    StringBuffer buffer = new StringBuffer();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }

                    reader.close();
                    // The body lines are joined without separators and parsed as a single JSON
                    // object; a missing or non-boolean success field throws JSONException, handled
                    // below.
                    JSONObject response = new JSONObject(buffer.toString());
                    success = response.getBoolean(StringDecoder.a(""));
                    // If the state has moved away from 3 while the request ran, the response is
                    // ignored, the dialog is closed and the method returns early.
                    if (client.getState() == 3) {
                        if (success) {
                            client.token2 = response.getString(StringDecoder.a(""));
                            long now = System.currentTimeMillis();
                            // The TTL is in seconds: getTtl() of 300 with now at 1,000,000 ms
                            // gives an expiry of 1,300,000 ms.
                            client.tokenExpiry = client.getTtl() * 1000L + now;
                        } else if (response.has(StringDecoder.a(""))) {
                            // A failed response that carries this field starts another round:
                            // progress resets to 0, the state goes to 0, a fetch is scheduled and
                            // the method returns, with the finally block still disconnecting.
                            client.pendingData = response.getString(StringDecoder.a(""));
                            ((CalibrationListener) client.callback).onProgress(0.0F);
                            client.setState(0);
                            client.scheduleFetch(1, 100L);
                            return;
                        }

                        // The token is logged only as a placeholder, never in clear.
                        Logger.getInstance().log(3, "", StringDecoder.a("") + success + StringDecoder.a("")
                                + (client.token2 != null ? "[redacted]" : null) + StringDecoder.a("")
                                + client.lastError + StringDecoder.a("") + client.pendingData, new Throwable[0]);
                    } else {
                        Logger.warn("", StringDecoder.a(""));
                        ((CalibrationListener) client.callback).onDialogClosed();
                        return;
                    }
                }
            } catch (MalformedURLException e) {
                // Each failure branch logs, sets lastError and leaves success false, so control
                // falls through to the state check below.
                Logger.error("", e.toString());
                client.lastError = StringDecoder.a("");
                e.printStackTrace();
            } catch (ProtocolException e) {
                Logger.error("", e.toString());
                client.lastError = StringDecoder.a("");
                e.printStackTrace();
            } catch (IOException e) {
                Logger.error("", e.toString());
                client.lastError = StringDecoder.a("");
                e.printStackTrace();
            } catch (JSONException e) {
                Logger.error("", e.toString());
                client.lastError = StringDecoder.a("");
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early returns above.
                if (connection != null) {
                    connection.disconnect();
                }

            }

            // Only a request that is still current reports its outcome and resets the state to 0.
            if (client.getState() == 3) {
                if (!success) {
                    ((CalibrationListener) client.callback).onDialogShown();
                } else {
                    CalibrationListener listener = (CalibrationListener) client.callback;
                    CalibrationController owner = listener.owner;
                    try {
                        CalibrationController current = CalibrationController.instance;
                        // always throws a NullPointerException, which is logged below
                        throw null;
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }

                client.setState(0);
            }

            ((CalibrationListener) client.callback).onDialogClosed();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    public synchronized String getToken() {
        // Returns "" when no token has arrived or the expiry has passed; the token stays valid up
        // to and including the expiry millisecond.
        return this.token2 != null && System.currentTimeMillis() <= this.tokenExpiry ? this.token2 : "";
    }

    /**
     * Has no members; callers cast it to CalibrationListener.
     */
    public interface CCADialogCallback {

    }

    /**
     * Worker started by savePowData; it reads getPowData when run on the new thread, not when the
     * task is created.
     */
    static class TokenRequestTask implements Runnable {
        public final PowTokenClient client;

        public TokenRequestTask(PowTokenClient client) {
            this.client = client;
        }

        @Override
        public final void run() {
            try {
                PowTokenClient.requestToken(this.client, this.client.getPowData());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

        }
    }
}
