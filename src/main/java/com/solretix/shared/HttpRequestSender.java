/*
 * Sends one HTTPS POST per send call on a worker pool, with either a JSON text body or a JOSE byte
 * payload, and passes the outcome to handler methods on the same object. initJsonRequest or
 * initJoseRequest must run first, because they store the URL, body, timeout and headers and create
 * the executor that send, shutdown and isShutdown use. The worker opens the connection and copies
 * Content-Type, Accept and, when present, charset from the header map. It then writes the body,
 * collects a 200 reply line by line for noteUrl, and reports any other code through
 * setValkeyHandler. Exceptions are sorted by type into NetworkErrorType values for
 * safeExitHandler, after which the connection is disconnected and the reader and output streams
 * are closed. Each method also advances the two static counters, and in many of them the parity of
 * a new value decides whether the method returns or throws.
 */
package com.solretix.shared;

import androidx.media3.session.g0;

import com.dynatrace.android.callback.Callback;
import com.renvivel.perfectlib.photo.template.b0;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * One instance holds one request's settings, while the static counters are shared by all
 * instances.
 */
public class HttpRequestSender {
    // Counters mixed by the control-flow checks throughout this class.
    private static int flowState;
    /**
     * flowSeed starts at 1, so a first setDataOutputStream call computes 1 + 9 = 10 for flowState,
     * an even value that does not throw.
     */
    private static int flowSeed = 1;
    /**
     * Set by send for JOSE requests to wrap the connection's output stream; cleanup closes it when
     * it is non-null.
     */
    private DataOutputStream dataOutputStream;
    /**
     * Set by send for non-JOSE requests to write requestBody as text; cleanup closes it when it is
     * non-null.
     */
    private OutputStreamWriter outputStreamWriter;
    /**
     * Milliseconds, applied by send as both the read and the connect timeout; initJoseRequest
     * fixes it at 10000.
     */
    private int timeout;
    /**
     * Holds the request URL, which send reads through the static
     * safeExitHandler(HttpRequestSender) accessor.
     */
    private String getValkeyHandler;
    /**
     * Created by each init method. send submits to it, so calling send before either init leaves
     * it null and the submit throws NullPointerException.
     */
    private ExecutorService executorService;
    /**
     * Text body written for JSON requests.
     */
    private String requestBody;
    /**
     * Connection opened by the latest send; the cleanup paths disconnect it when it is non-null.
     */
    private HttpsURLConnection connection;
    /**
     * Raw bytes written unchanged for JOSE requests.
     */
    private byte[] payload;
    /**
     * Decides in send whether the payload bytes or the requestBody text is written.
     */
    private RequestFormat requestFormat;
    /**
     * send reads only Content-Type, Accept and charset from this map, and it sets charset on the
     * connection only when that key exists.
     */
    private HashMap<String, String> headers = new HashMap<>();

    /**
     * Stores the stream on sender and returns it. The first step computes flowSeed + 9, written as
     * 2*(i|9) - (i^9). With flowSeed 1 that gives 10, so flowState becomes 10 and the even result
     * lets the method complete. An odd sum throws a NullPointerException after the field has
     * already been set.
     */
    public static DataOutputStream setDataOutputStream(HttpRequestSender sender, DataOutputStream stream) {
        int i = flowSeed;
        int i1 = i & 9;
        int i2 = ((i ^ 9 | i1) << 1) - (~i1 & (i | 9));
        flowState = i2 % 128;
        int i3 = i2 % 2;
        sender.dataOutputStream = stream;
        // The parity of the unreduced sum decides the throw; it matches the parity of flowState
        // because 128 is even.
        if (i3 != 0) {
            throw null;
        }
        int i4 = i & 0x69;
        // The closing step stores in flowState the result g0.u gives for masks of the flowSeed
        // read on entry.
        flowState = g0.u(i4, ~-(-(i ^ 0x69 | i4)), 1, 128);
        return stream;
    }

    /**
     * Returns sender.timeout. The first step stores flowState + 3, computed as 2*(i|3) - (i^3), in
     * flowSeed and throws when that sum is even. The second adds 0x4b to the new flowSeed and
     * throws when the result is odd. Starting from flowState 10: 13 is odd, then 13 + 75 = 88 is
     * even, so the timeout is returned.
     */
    public static int getTimeout(HttpRequestSender sender) {
        int i = flowState;
        int i1 = ((i | 3) << 1) - (i ^ 3);
        int i2 = i1 % 128;
        flowSeed = i2;
        int i3 = i1 % 2;
        int timeout = sender.timeout;
        if (i3 == 0) {
            throw null;
        }
        int i4 = i2 & 0x4b;
        int i5 = -(-(i2 ^ 0x4b | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        flowState = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return timeout;
    }

    /**
     * Receives each failure that send classifies. The body sets flowSeed to (flowState + 63) % 128
     * and throws a NullPointerException when that sum is even. Inside send's four exception
     * handlers, that exception is caught as a Throwable and routed to the general cleanup, which
     * then rethrows it.
     */
    public void safeExitHandler(Exception e, NetworkErrorType errorType) {
        int i = flowState + 63;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * send calls this with a fixed message and the HTTP status when the response code is not 200.
     * The body stores in flowState the result g0.u gives for masks of flowSeed.
     */
    public void setValkeyHandler(String s, int i) {
        int i1 = flowSeed;
        flowState = g0.u((i1 | 0x7a) << 1, i1 ^ 0x7a, 1, 128);
    }

    /**
     * send runs this before submitting its task. It sets flowSeed to (flowState + 55) % 128,
     * because ~i + (i << 1) equals i - 1 for i = flowState + 56.
     */
    public void prepare() {
        int i = flowState + 56;
        flowSeed = (~i + (i << 1)) % 128;
    }

    /**
     * Returns the URL stored by the init methods. flowSeed becomes (flowState + 41) % 128, and
     * flowState becomes that value plus one, since (i & 1) + (i | 1) equals i + 1. An odd result
     * divides by zero, so only an odd flowSeed lets the call return. Starting from flowState 88:
     * 129 % 128 = 1, then 2, which is even, so the URL comes back.
     */
    public static String safeExitHandler(HttpRequestSender sender) {
        int i = (flowState + 41) % 128;
        flowSeed = i;
        String url = sender.getValkeyHandler;
        int i1 = i & 1;
        int i2 = -(-(i | 1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        flowState = i3 % 128;
        // 59 / 0 raises ArithmeticException when evaluated; its result is never used.
        if (i3 % 2 != 0) {
            int i4 = 59 / 0;
        }
        return url;
    }

    /**
     * Returns the stored format. flowSeed becomes (flowState + 87) % 128, and an even sum throws a
     * NullPointerException before the return.
     */
    public static RequestFormat getRequestFormat(HttpRequestSender sender) {
        int i = flowState;
        int i1 = i ^ 0x57;
        int i2 = ((i & 0x57 | i1) << 1) - i1;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        RequestFormat requestFormat = sender.requestFormat;
        if (i3 == 0) {
            throw null;
        }
        return requestFormat;
    }

    /**
     * Returns the field itself, so changes made through the result reach the sender. flowState is
     * first set to (flowSeed + 77) % 128 and the method divides by zero when that sum is odd.
     * flowState is then overwritten with (flowSeed + 31) % 128. Both steps use the flowSeed read
     * on entry.
     */
    public static HashMap getHeaders(HttpRequestSender sender) {
        int i = flowSeed;
        int i1 = i & 0x4d;
        int i2 = i1 - ~(i ^ 0x4d | i1) - 1;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        HashMap<String, String> headers = sender.headers;
        if (i3 != 0) {
            int i4 = 79 / 0;
        }
        int i4 = i & 0x1f;
        flowState = (i4 + (i ^ 0x1f | i4)) % 128;
        return headers;
    }

    /**
     * Stores the connection and returns it. flowSeed becomes (flowState + 109) % 128, and
     * flowState gets g0.u's result; this method has no parity check.
     */
    public static HttpsURLConnection setConnection(HttpRequestSender sender, HttpsURLConnection connection) {
        int i = (flowState + 109) % 128;
        flowSeed = i;
        sender.connection = connection;
        flowState = g0.u((i ^ 0xb | i & 0xb) << 1, ~-(~i & 0xb | i & ~0xb), 1, 128);
        return connection;
    }

    /**
     * send passes the full response text here after a 200 reply. The body sets flowSeed to
     * (flowState + 39) % 128, since (i ^ 0x27) + ((i & 0x27) << 1) equals i + 0x27.
     */
    public void noteUrl(String s) {
        int i = flowState;
        int i1 = i ^ 0x27;
        int i2 = -(-((i & 0x27) << 1));
        flowSeed = ((i1 & i2) + (i2 | i1)) % 128;
    }

    /**
     * Stores and returns the writer. flowState becomes (flowSeed + 123) % 128, and an odd sum
     * throws a NullPointerException after the field is set.
     */
    public static OutputStreamWriter setOutputStreamWriter(HttpRequestSender sender, OutputStreamWriter writer) {
        int i = flowSeed;
        int i1 = ((i | 0x7b) << 1) - (i ^ 0x7b);
        flowState = i1 % 128;
        int i2 = i1 % 2;
        sender.outputStreamWriter = writer;
        if (i2 != 0) {
            throw null;
        }
        return writer;
    }

    /**
     * Returns the current connection. The masked step reduces to flowState + 31 for flowSeed, and
     * an even sum throws. send calls this many times per request, and each call moves the counters
     * again.
     */
    public static HttpsURLConnection getConnection(HttpRequestSender sender) {
        int i = flowState;
        int i1 = i & 0x1f;
        int i2 = ((i ^ 0x1f | i1) << 1) - ~-((i | 0x1f) & ~i1) - 1;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        HttpsURLConnection connection = sender.connection;
        if (i3 == 0) {
            throw null;
        }
        return connection;
    }

    /**
     * Prepares a JSON request: it stores the URL, body and timeout, adds JSON Content-Type and
     * Accept entries to the existing header map and creates a new pool. The map is not replaced,
     * so a charset entry left by an earlier initJoseRequest on the same object stays, and send
     * still sets that header.
     */
    public final void initJsonRequest(String url, String requestBody, int timeout) {
        int i = flowState;
        int i1 = i & 0x51;
        flowSeed = (i1 + (i ^ 0x51 | i1)) % 128;
        this.getValkeyHandler = url;
        requestFormat = RequestFormat.JSON;
        this.timeout = timeout;
        this.requestBody = requestBody;
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        // Five worker threads.
        executorService = Executors.newFixedThreadPool(5);
        // The trailing step sets flowState to (flowSeed + 103) % 128 and divides by zero when that
        // value is odd, after every field has been set.
        int i2 = flowSeed;
        int i3 = i2 & 0x67;
        int i4 = i3 + (i2 ^ 0x67 | i3);
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 76 / 0;
        }
    }

    /**
     * shutdownNow stops the pool from taking new tasks, drops queued ones and interrupts running
     * workers. The counter step sets flowSeed to (flowState + 29) % 128 and throws
     * ArithmeticException when the value is even, but only after the pool has been shut down.
     */
    public final void shutdown() {
        int i = flowState + 30;
        int i1 = ~i + (i << 1);
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        executorService.shutdownNow();
        if (i2 == 0) {
            int i3 = 59 / 0;
        }
    }

    /**
     * Reports whether the pool has been shut down, so an init call must come first. flowSeed
     * becomes flowState + 0x6d and flowState becomes that plus 0x57, each modulo 128, with no
     * parity check.
     */
    public final boolean isShutdown() {
        int i = flowState;
        flowSeed = ((i & 0x6d) + (i | 0x6d)) % 128;
        boolean shutdown = executorService.isShutdown();
        int i1 = flowSeed;
        flowState = ((i1 ^ 0x57) + ((i1 & 0x57) << 1)) % 128;
        return shutdown;
    }

    /**
     * Prepares a JOSE request with a fixed 10000 ms timeout. Unlike initJsonRequest, it replaces
     * the header map, so only the three entries below remain, and the charset key makes send set
     * that header too. requestBody keeps its old value, but send does not write it for the JOSE
     * format.
     */
    public final void initJoseRequest(String url, byte[] payload) {
        this.getValkeyHandler = url;
        this.payload = payload;
        requestFormat = RequestFormat.JOSE;
        timeout = 10000;
        (headers = new HashMap<>()).put("Content-Type", "application/jose;charset=utf-8");
        headers.put("Accept", "application/jose");
        headers.put("charset", "UTF-8");
        // Each init call makes a new pool of five threads.
        executorService = Executors.newFixedThreadPool(5);
        int i = flowSeed;
        // (i & ~7 | ~i & 7) is i ^ 7, and subtracting ~(2*(i & 7)) and then 1 adds that doubled
        // value back. flowState therefore becomes (flowSeed + 7) % 128, and an odd result throws.
        int i1 = (i & ~7 | ~i & 7) - ~((i & 7) << 1) - 1;
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    // Posts the request on the executor and reports the response or error through the callbacks.
    public final void send() {
        // prepare changes only the counters; the request values come from the earlier init call.
        prepare();
        // The task reads all request state through sender and the static accessors, so it sees the
        // fields as they are when the worker runs, not as they were when send was called.
        HttpRequestSender sender = this;
        // execute returns no Future, so anything thrown out of run goes to the pool's worker
        // thread rather than to the caller of send.
        executorService.execute(new Runnable() {
            // Counters for the task, shared by every task this anonymous class runs. innerSeed
            // starts at 1, so the first request's charset step computes 1 + 85 = 86.
            private static int innerState;
            private static int innerSeed = 1;

            @Override
            public final void run() {
                // The nested labels route control. A break to l5, l6, l7 or l8 lands on the
                // handler for ProtocolException, MalformedURLException, SocketTimeoutException or
                // IOException. A break to l3 or l4 lands on the general cleanup that rethrows, a
                // break to l2 reports a failed data-stream close, and a break to l1 ends a request
                // that finished without error.
                try {
                    l1: {
                        IOException e;
                        l2: {
                            Reader reader;
                            Throwable e1;
                            l3: {
                                l4: {
                                    ProtocolException e2;
                                    l5: {
                                        MalformedURLException e3;
                                        l6: {
                                            SocketTimeoutException e4;
                                            l7: {
                                                IOException e5;
                                                l8: {
                                                    l9: {
                                                        try {
                                                            // The URL comes from the getValkeyHandler field; a
                                                            // malformed string raises MalformedURLException
                                                            // here, before any connection is stored.
                                                            URL url = new URL(HttpRequestSender.safeExitHandler(sender));
                                                            HttpRequestSender owner = sender;
                                                            URLConnection connection = url.openConnection();
                                                            // Callback.openConnection receives the connection
                                                            // before any property is set on it.
                                                            Callback.openConnection(connection);
                                                            // The cast fails with ClassCastException for a
                                                            // connection that is not HTTPS, such as one for an
                                                            // http URL. The Throwable catch sends that case to
                                                            // the general cleanup and rethrow.
                                                            HttpRequestSender.setConnection(owner,
                                                                    (HttpsURLConnection) connection);
                                                            // The method is set before any write;
                                                            // setRequestMethod raises ProtocolException for an
                                                            // unknown method or once the connection is
                                                            // connected.
                                                            HttpRequestSender.getConnection(sender)
                                                                    .setRequestMethod("POST");
                                                            HttpRequestSender.getConnection(sender)
                                                                    .setRequestProperty("Content-Type",
                                                                    (String) HttpRequestSender.getHeaders(sender)
                                                                    .get("Content-Type"));
                                                            HttpRequestSender.getConnection(sender)
                                                                    .setRequestProperty("Accept",
                                                                    (String) HttpRequestSender.getHeaders(sender)
                                                                    .get("Accept"));
                                                            // The same millisecond value bounds both the connect
                                                            // and each read, and exceeding it surfaces as
                                                            // SocketTimeoutException.
                                                            HttpRequestSender.getConnection(sender)
                                                                    .setReadTimeout(HttpRequestSender.getTimeout(sender));
                                                            HttpRequestSender.getConnection(sender)
                                                                    .setConnectTimeout(HttpRequestSender.getTimeout(sender));
                                                            // Without a charset key, as after initJsonRequest
                                                            // alone, control leaves l9 and skips the charset
                                                            // step.
                                                            if (!HttpRequestSender.getHeaders(sender)
                                                                    .containsKey("charset")) {
                                                                break l9;
                                                            }
                                                        } catch (ProtocolException e6) {
                                                            e2 = e6;
                                                            // No reader exists yet, so the handlers receive null
                                                            // and skip closing one.
                                                            reader = null;
                                                            break l5;
                                                        } catch (MalformedURLException e6) {
                                                            e3 = e6;
                                                            reader = null;
                                                            break l6;
                                                        } catch (SocketTimeoutException e6) {
                                                            e4 = e6;
                                                            reader = null;
                                                            break l7;
                                                        } catch (IOException e6) {
                                                            e5 = e6;
                                                            reader = null;
                                                            break l8;
                                                        } catch (Throwable e6) {
                                                            e1 = e6;
                                                            reader = null;
                                                            break l3;
                                                        }
                                                        // innerState becomes innerSeed + 85 modulo 128. With
                                                        // innerSeed 1 that is 86, which is even, so the else
                                                        // branch sets charset normally. An odd value sets
                                                        // charset and then divides by zero, and the
                                                        // Throwable catch routes that to the general
                                                        // cleanup.
                                                        int i2 = innerSeed + 85;
                                                        innerState = i2 % 128;
                                                        int i3 = i2 % 2;
                                                        try {
                                                            // These never-taken throws give the try body the
                                                            // checked exception types its catch clauses name,
                                                            // since Java rejects a catch for a checked exception
                                                            // the body cannot throw.
                                                            if (false) {
                                                                throw (ProtocolException) null;
                                                            }
                                                            if (false) {
                                                                throw (MalformedURLException) null;
                                                            }
                                                            if (false) {
                                                                throw (SocketTimeoutException) null;
                                                            }
                                                            // Both branches set the charset header; the odd
                                                            // branch then raises ArithmeticException.
                                                            if (i3 != 0) {
                                                                HttpRequestSender.getConnection(sender)
                                                                        .setRequestProperty("charset",
                                                                        (String) HttpRequestSender.getHeaders(sender)
                                                                        .get("charset"));
                                                                int i4 = 3 / 0;
                                                            } else {
                                                                HttpRequestSender.getConnection(sender)
                                                                        .setRequestProperty("charset",
                                                                        (String) HttpRequestSender.getHeaders(sender)
                                                                        .get("charset"));
                                                            }
                                                        } catch (ProtocolException e6) {
                                                            e2 = e6;
                                                            reader = null;
                                                            break l5;
                                                        } catch (MalformedURLException e6) {
                                                            e3 = e6;
                                                            reader = null;
                                                            break l6;
                                                        } catch (SocketTimeoutException e6) {
                                                            e4 = e6;
                                                            reader = null;
                                                            break l7;
                                                        } catch (IOException e6) {
                                                            e5 = e6;
                                                            reader = null;
                                                            break l8;
                                                        } catch (Throwable e6) {
                                                            e1 = e6;
                                                            reader = null;
                                                            break l3;
                                                        }
                                                    }
                                                    // reader1 stays null unless the reply is 200, and
                                                    // cleanup uses that to decide whether a reader must
                                                    // be closed.
                                                    BufferedReader reader1;
                                                    l10: {
                                                        l11: {
                                                            try {
                                                                // JOSE requests write the payload bytes through a
                                                                // DataOutputStream. Every other format writes
                                                                // requestBody as text through an OutputStreamWriter,
                                                                // which uses the platform default charset because
                                                                // none is given.
                                                                if (HttpRequestSender.getRequestFormat(sender)
                                                                        == RequestFormat.JOSE) {
                                                                    HttpRequestSender.setDataOutputStream(sender,
                                                                            new DataOutputStream(Callback.getOutputStream(HttpRequestSender.getConnection(sender))));
                                                                    // getContentType returns the payload field.
                                                                    HttpRequestSender.getDataOutputStream(sender)
                                                                            .write(HttpRequestSender.getContentType(sender));
                                                                    // flush pushes the bytes to the connection before
                                                                    // the response code is requested.
                                                                    HttpRequestSender.getDataOutputStream(sender)
                                                                            .flush();
                                                                } else {
                                                                    HttpRequestSender.setOutputStreamWriter(sender,
                                                                            new OutputStreamWriter(Callback.getOutputStream(HttpRequestSender.getConnection(sender))));
                                                                    // getRequestBody returns requestBody. A null body
                                                                    // makes write throw NullPointerException, which the
                                                                    // Throwable catch sends to the general cleanup.
                                                                    HttpRequestSender.getOutputStreamWriter(sender)
                                                                            .write(HttpRequestSender.getRequestBody(sender));
                                                                    HttpRequestSender.getOutputStreamWriter(sender)
                                                                            .flush();
                                                                }
                                                                // Only exactly 200 counts as success, so 201 or 204
                                                                // take the same path as 500. Asking for the response
                                                                // code sends the request if it has not been sent
                                                                // yet.
                                                                if (Callback.getResponseCode(HttpRequestSender.getConnection(sender))
                                                                        == 200) {
                                                                    // The body is decoded with the platform default
                                                                    // charset.
                                                                    reader1 = new BufferedReader(new InputStreamReader(Callback.getInputStream(HttpRequestSender.getConnection(sender))));
                                                                    break l11;
                                                                }
                                                                HttpRequestSender owner = sender;
                                                                // A non-200 reply reaches setValkeyHandler with a
                                                                // fixed message and the status, which is read from
                                                                // the connection a second time.
                                                                owner.setValkeyHandler("ACS not reachable",
                                                                        Callback.getResponseCode(HttpRequestSender.getConnection(owner)));
                                                            } catch (ProtocolException e6) {
                                                                e2 = e6;
                                                                reader = null;
                                                                break l5;
                                                            } catch (MalformedURLException e6) {
                                                                e3 = e6;
                                                                reader = null;
                                                                break l6;
                                                            } catch (SocketTimeoutException e6) {
                                                                e4 = e6;
                                                                reader = null;
                                                                break l7;
                                                            } catch (IOException e6) {
                                                                e5 = e6;
                                                                reader = null;
                                                                break l8;
                                                            } catch (Throwable e6) {
                                                                e1 = e6;
                                                                reader = null;
                                                                break l3;
                                                            }
                                                            // After a non-200 reply, innerSeed moves to
                                                            // (innerState + 0x27) % 128. With no reader, control
                                                            // then leaves l10 for the normal cleanup.
                                                            int state = innerState;
                                                            int i2 = state & 0x27;
                                                            innerSeed = (i2 + (state ^ 0x27 | i2)) % 128;
                                                            reader1 = null;
                                                            break l10;
                                                        }
                                                        Throwable e6;
                                                        l12: {
                                                            StringBuilder builder;
                                                            IOException e7;
                                                            SocketTimeoutException e8;
                                                            MalformedURLException e9;
                                                            ProtocolException e10;
                                                            try {
                                                                if (false) {
                                                                    throw (ProtocolException) null;
                                                                }
                                                                if (false) {
                                                                    throw (MalformedURLException) null;
                                                                }
                                                                if (false) {
                                                                    throw (SocketTimeoutException) null;
                                                                }
                                                                // Lines collect here and each gets a trailing
                                                                // newline, so lines a and b become the text a,
                                                                // newline, b, newline.
                                                                builder = new StringBuilder();
                                                            } catch (ProtocolException e11) {
                                                                e10 = e11;
                                                                reader = reader1;
                                                                e2 = e10;
                                                                break l5;
                                                            } catch (MalformedURLException e11) {
                                                                e9 = e11;
                                                                reader = reader1;
                                                                e3 = e9;
                                                                break l6;
                                                            } catch (SocketTimeoutException e11) {
                                                                e8 = e11;
                                                                reader = reader1;
                                                                e4 = e8;
                                                                break l7;
                                                            } catch (IOException e11) {
                                                                e7 = e11;
                                                                reader = reader1;
                                                                e5 = e7;
                                                                break l8;
                                                            } catch (Throwable e11) {
                                                                e6 = e11;
                                                                break l12;
                                                            }
                                                            while (true) {
                                                                String s;
                                                                l14: {
                                                                    try {
                                                                        // readLine strips line terminators, so the newline
                                                                        // appended below restores one per line, including
                                                                        // after the last line.
                                                                        s = reader1.readLine();
                                                                        if (s != null) {
                                                                            break l14;
                                                                        }
                                                                        // At end of stream the whole text goes to noteUrl.
                                                                        // innerState then moves, and control leaves l10 for
                                                                        // the normal cleanup with reader1 still open.
                                                                        sender.noteUrl(builder.toString());
                                                                    } catch (ProtocolException e11) {
                                                                        e10 = e11;
                                                                        reader = reader1;
                                                                        e2 = e10;
                                                                        break l5;
                                                                    } catch (MalformedURLException e11) {
                                                                        e9 = e11;
                                                                        reader = reader1;
                                                                        e3 = e9;
                                                                        break l6;
                                                                    } catch (SocketTimeoutException e11) {
                                                                        e8 = e11;
                                                                        reader = reader1;
                                                                        e4 = e8;
                                                                        break l7;
                                                                    } catch (IOException e11) {
                                                                        e7 = e11;
                                                                        reader = reader1;
                                                                        e5 = e7;
                                                                        break l8;
                                                                    } catch (Throwable e11) {
                                                                        e6 = e11;
                                                                        break;
                                                                    }
                                                                    // (seed & 0x2b) + (seed | 0x2b) forms this sum, so
                                                                    // innerState becomes (innerSeed + 43) % 128.
                                                                    int seed = innerSeed;
                                                                    int i2 = seed & 0x2b;
                                                                    int i3 = seed ^ 0x2b | i2;
                                                                    innerState = ((i2 & i3) + (i3 | i2)) % 128;
                                                                    break l10;
                                                                }
                                                                // Each line read moves innerSeed to (innerState +
                                                                // 87) % 128.
                                                                innerSeed = (innerState + 87) % 128;
                                                                try {
                                                                    if (false) {
                                                                        throw (ProtocolException) null;
                                                                    }
                                                                    if (false) {
                                                                        throw (MalformedURLException) null;
                                                                    }
                                                                    if (false) {
                                                                        throw (SocketTimeoutException) null;
                                                                    }
                                                                    builder.append(s);
                                                                    builder.append("\n");
                                                                } catch (ProtocolException e11) {
                                                                    e10 = e11;
                                                                    reader = reader1;
                                                                    e2 = e10;
                                                                    break l5;
                                                                } catch (MalformedURLException e11) {
                                                                    e9 = e11;
                                                                    reader = reader1;
                                                                    e3 = e9;
                                                                    break l6;
                                                                } catch (SocketTimeoutException e11) {
                                                                    e8 = e11;
                                                                    reader = reader1;
                                                                    e4 = e8;
                                                                    break l7;
                                                                } catch (IOException e11) {
                                                                    e7 = e11;
                                                                    reader = reader1;
                                                                    e5 = e7;
                                                                    break l8;
                                                                } catch (Throwable e11) {
                                                                    e6 = e11;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        // Reached only by breaking out of l12 or the loop.
                                                        // The open reader is passed on so that the general
                                                        // cleanup closes it before rethrowing.
                                                        reader = reader1;
                                                        e1 = e6;
                                                        break l3;
                                                    }
                                                    // Normal cleanup after both 200 and non-200 replies:
                                                    // the connection is disconnected first, then the
                                                    // reader, the writer and the data stream are closed,
                                                    // each only if it is non-null.
                                                    if (HttpRequestSender.getConnection(sender) != null) {
                                                        int state = innerState;
                                                        int i2 = state & 0x29;
                                                        int i3 = state | 0x29;
                                                        // (i2 & i3) + (i3 | i2) equals i2 + i3, which is
                                                        // (innerState & 0x29) + (innerState | 0x29), so
                                                        // innerSeed becomes (innerState + 41) % 128.
                                                        innerSeed = ((i2 & i3) + (i3 | i2)) % 128;
                                                        HttpRequestSender.getConnection(sender).disconnect();
                                                        int state2 = innerState;
                                                        // (state2 ^ 0x5f) + ((state2 & 0x5f) << 1) sets
                                                        // innerSeed to (innerState + 95) % 128.
                                                        innerSeed = ((state2 ^ 0x5f) + ((state2 & 0x5f) << 1))
                                                                % 128;
                                                    }
                                                    l15: {
                                                        // innerState becomes (innerSeed + 11) % 128, since
                                                        // (seed ^ 0xb) + 2*(seed & 0xb) is the sum. An even
                                                        // value closes the reader and continues. An odd
                                                        // value closes it and then throws a
                                                        // NullPointerException that leaves run through the
                                                        // outer catch, skipping the remaining closes.
                                                        if (reader1 != null) {
                                                            int seed = innerSeed;
                                                            int i2 = seed & 0xb;
                                                            int i3 = (seed | 0xb) & ~i2;
                                                            int i4 = i2 << 1;
                                                            int i5 = (i3 & i4) + (i3 | i4);
                                                            innerState = i5 % 128;
                                                            int i6 = i5 % 2;
                                                            try {
                                                                if (i6 == 0) {
                                                                    reader1.close();
                                                                    break l15;
                                                                }
                                                                reader1.close();
                                                            } catch (IOException e6) {
                                                                sender.safeExitHandler(e6,
                                                                        NetworkErrorType.IO_EXCEPTION);
                                                                break l15;
                                                            }
                                                            throw null;
                                                        }
                                                    }
                                                    l16: {
                                                        // The writer is non-null whenever this or an earlier
                                                        // send on the same object took the text branch,
                                                        // because the field is only ever assigned a new
                                                        // writer.
                                                        if (HttpRequestSender.getOutputStreamWriter(sender) != null) {
                                                            int seed = innerSeed;
                                                            // (seed & 0xb) + (seed | 0xb) sets innerState to
                                                            // (innerSeed + 11) % 128, and the later step adds
                                                            // 0x51 in the same way.
                                                            innerState = ((seed & 0xb) + (seed | 0xb))
                                                                    % 128;
                                                            try {
                                                                HttpRequestSender.getOutputStreamWriter(sender)
                                                                        .close();
                                                            } catch (IOException e6) {
                                                                sender.safeExitHandler(e6,
                                                                        NetworkErrorType.IO_EXCEPTION);
                                                                break l16;
                                                            }
                                                            int seed2 = innerSeed;
                                                            innerState = ((seed2 & 0x51) + (seed2 | 0x51))
                                                                    % 128;
                                                        }
                                                    }
                                                    // innerState becomes (innerSeed + 77) % 128. An even
                                                    // value closes the stream and returns. An odd value
                                                    // closes it and then divides by zero; the
                                                    // ArithmeticException passes the IOException catch
                                                    // and is rethrown to the outer catch. A close
                                                    // failure goes to l2 and is reported as
                                                    // IO_EXCEPTION.
                                                    if (HttpRequestSender.getDataOutputStream(sender) != null) {
                                                        int seed = innerSeed;
                                                        int i2 = seed & 0x4d;
                                                        int i3 = seed ^ 0x4d | i2;
                                                        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                                                        innerState = i4 % 128;
                                                        int i5 = i4 % 2;
                                                        try {
                                                            if (i5 == 0) {
                                                                HttpRequestSender.getDataOutputStream(sender)
                                                                        .close();
                                                                return;
                                                            }
                                                            HttpRequestSender.getDataOutputStream(sender).close();
                                                        } catch (IOException e6) {
                                                            e = e6;
                                                            break l2;
                                                        }
                                                        try {
                                                            try {
                                                                if (false) {
                                                                    throw (IOException) null;
                                                                }
                                                                int i6 = 98 / 0;
                                                                return;
                                                            } catch (IOException e6) {
                                                                e = e6;
                                                                break l2;
                                                            }
                                                        } catch (Throwable e6) {
                                                            throw e6;
                                                        }
                                                    }
                                                    // Without a data stream, as for a JSON request, the
                                                    // task ends through l1.
                                                    break l1;
                                                }
                                                // Generic I/O failure: it is reported first, then
                                                // the same disconnect-and-close sequence runs. If
                                                // the report itself throws, control moves to the
                                                // general cleanup, which rethrows that throwable.
                                                try {
                                                    sender.safeExitHandler(e5, NetworkErrorType.IO_EXCEPTION);
                                                } catch (Throwable e6) {
                                                    e1 = e6;
                                                    break l4;
                                                }
                                                if (HttpRequestSender.getConnection(sender) != null) {
                                                    HttpRequestSender.getConnection(sender).disconnect();
                                                    // -2 - ~x equals x - 1, so innerSeed becomes
                                                    // (innerState + 117) % 128.
                                                    innerSeed = (-2 - ~(innerState + 118)) % 128;
                                                }
                                                l17: {
                                                    // reader is non-null only when the failure came
                                                    // after a 200 reply had opened the input stream.
                                                    if (reader != null) {
                                                        int seed = innerSeed;
                                                        // innerState becomes (innerSeed + 35) % 128. An even
                                                        // value closes the reader and moves on; an odd value
                                                        // closes it and then throws a NullPointerException
                                                        // out of run.
                                                        int i2 = (seed & ~0x23 | ~seed & 0x23)
                                                                + ((seed & 0x23) << 1);
                                                        innerState = i2 % 128;
                                                        int i3 = i2 % 2;
                                                        try {
                                                            if (i3 == 0) {
                                                                reader.close();
                                                                break l17;
                                                            }
                                                            reader.close();
                                                        } catch (IOException e6) {
                                                            sender.safeExitHandler(e6, NetworkErrorType.IO_EXCEPTION);
                                                            break l17;
                                                        }
                                                        throw null;
                                                    }
                                                }
                                                // A writer close failure is reported as IO_EXCEPTION
                                                // and does not stop the data-stream step; innerState
                                                // takes b0.b's result for masks of innerSeed.
                                                if (HttpRequestSender.getOutputStreamWriter(sender) != null) {
                                                    int seed = innerSeed;
                                                    innerState = b0.b(seed ^ 0x52, (seed & 0x52) << 1,
                                                            -1, 128);
                                                    try {
                                                        HttpRequestSender.getOutputStreamWriter(sender).close();
                                                    } catch (IOException e6) {
                                                        sender.safeExitHandler(e6, NetworkErrorType.IO_EXCEPTION);
                                                    }
                                                }
                                                // (seed & 0x53) - ~(seed | 0x53) - 1 is seed + 0x53.
                                                // An even value closes the stream and returns; an
                                                // odd value closes it and then divides by zero.
                                                if (HttpRequestSender.getDataOutputStream(sender) != null) {
                                                    int seed = innerSeed;
                                                    int i2 = seed & 0x53;
                                                    int i3 = i2 - ~(seed ^ 0x53 | i2) - 1;
                                                    innerState = i3 % 128;
                                                    int i4 = i3 % 2;
                                                    try {
                                                        if (i4 == 0) {
                                                            HttpRequestSender.getDataOutputStream(sender).close();
                                                            return;
                                                        }
                                                        HttpRequestSender.getDataOutputStream(sender).close();
                                                    } catch (IOException e6) {
                                                        e = e6;
                                                        break l2;
                                                    }
                                                    try {
                                                        try {
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            int i5 = 97 / 0;
                                                            return;
                                                        } catch (IOException e6) {
                                                            e = e6;
                                                            break l2;
                                                        }
                                                    } catch (Throwable e6) {
                                                        throw e6;
                                                    }
                                                }
                                                break l1;
                                            }
                                            // Timeout path, reached when the connect or a read
                                            // exceeds timeout. It is reported as
                                            // SOCKET_TIMEOUT_EXCEPTION, and the same cleanup
                                            // follows.
                                            try {
                                                sender.safeExitHandler(e4, NetworkErrorType.SOCKET_TIMEOUT_EXCEPTION);
                                            } catch (Throwable e5) {
                                                e1 = e5;
                                                break l4;
                                            }
                                            // As on the other paths, disconnect runs before the
                                            // closes. innerSeed then becomes (innerState + 41) %
                                            // 128.
                                            if (HttpRequestSender.getConnection(sender) != null) {
                                                HttpRequestSender.getConnection(sender).disconnect();
                                                int state = innerState;
                                                int i2 = state & 0x29;
                                                int i3 = -(-(state ^ 0x29 | i2));
                                                innerSeed = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
                                            }
                                            l18: {
                                                if (reader != null) {
                                                    int state = innerState;
                                                    // innerSeed becomes (innerState + 0x2d) % 128. For
                                                    // this reader close, an odd value closes and
                                                    // continues, while an even value closes and then
                                                    // throws.
                                                    int i2 = (state ^ 0x2d) - ~-(-((state & 0x2d) << 1)) - 1;
                                                    innerSeed = i2 % 128;
                                                    int i3 = i2 % 2;
                                                    try {
                                                        if (i3 != 0) {
                                                            reader.close();
                                                            break l18;
                                                        }
                                                        reader.close();
                                                    } catch (IOException e5) {
                                                        sender.safeExitHandler(e5, NetworkErrorType.IO_EXCEPTION);
                                                        break l18;
                                                    }
                                                    throw null;
                                                }
                                            }
                                            l19: {
                                                if (HttpRequestSender.getOutputStreamWriter(sender) != null) {
                                                    int state = innerState;
                                                    int i2 = state & 0x61;
                                                    // ((state ^ 0x61 | i2) << 1) - ((state | 0x61) &
                                                    // ~i2) is 2*(state | 0x61) - (state ^ 0x61), so
                                                    // innerSeed becomes (innerState + 97) % 128. An odd
                                                    // value closes the writer and leaves l20. An even
                                                    // value closes it and then divides by zero, which
                                                    // passes the IOException catch and is rethrown.
                                                    int i3 = ((state ^ 0x61 | i2) << 1)
                                                            - ((state | 0x61) & ~i2);
                                                    innerSeed = i3 % 128;
                                                    int i4 = i3 % 2;
                                                    l20: {
                                                        IOException e5;
                                                        l21: {
                                                            try {
                                                                if (i4 != 0) {
                                                                    HttpRequestSender.getOutputStreamWriter(sender)
                                                                            .close();
                                                                    break l20;
                                                                }
                                                                HttpRequestSender.getOutputStreamWriter(sender)
                                                                        .close();
                                                            } catch (IOException e6) {
                                                                e5 = e6;
                                                                break l21;
                                                            }
                                                            try {
                                                                try {
                                                                    if (false) {
                                                                        throw (IOException) null;
                                                                    }
                                                                    int i5 = 91 / 0;
                                                                    break l20;
                                                                } catch (IOException e6) {
                                                                    e5 = e6;
                                                                }
                                                            } catch (Throwable e6) {
                                                                throw e6;
                                                            }
                                                        }
                                                        // A writer close failure is reported, and the
                                                        // data-stream step still runs.
                                                        sender.safeExitHandler(e5, NetworkErrorType.IO_EXCEPTION);
                                                        break l19;
                                                    }
                                                    int seed = innerSeed;
                                                    // The expression is 2*(seed | 0x39) - (seed ^ 0x39),
                                                    // so innerState becomes (innerSeed + 57) % 128.
                                                    innerState = (((seed ^ 0x39 | seed & 0x39) << 1)
                                                            - (~seed & 0x39 | seed & ~0x39)) % 128;
                                                }
                                            }
                                            // innerSeed becomes (innerState + 0x49) % 128. An odd
                                            // value closes the stream and returns after the
                                            // innerState step; an even value closes it and then
                                            // throws a NullPointerException.
                                            if (HttpRequestSender.getDataOutputStream(sender) != null) {
                                                int state = innerState;
                                                int i2 = state & 0x49;
                                                int i3 = -(-(state | 0x49));
                                                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                                                innerSeed = i4 % 128;
                                                int i5 = i4 % 2;
                                                l22: {
                                                    try {
                                                        if (i5 != 0) {
                                                            HttpRequestSender.getDataOutputStream(sender).close();
                                                            break l22;
                                                        }
                                                        HttpRequestSender.getDataOutputStream(sender).close();
                                                    } catch (IOException e5) {
                                                        e = e5;
                                                        break l2;
                                                    }
                                                    throw null;
                                                }
                                                int seed = innerSeed;
                                                innerState = ((seed & ~0x7b | ~seed & 0x7b)
                                                        + ((seed & 0x7b) << 1)) % 128;
                                                return;
                                            }
                                            // Without a data stream, the path ends through l1.
                                            break l1;
                                        }
                                        // Malformed URL path, reported as MALFORMED_URL_EXCEPTION.
                                        // The URL failed before this run stored a connection, so
                                        // any connection disconnected here is one that an earlier
                                        // send on the same object stored.
                                        try {
                                            sender.safeExitHandler(e3, NetworkErrorType.MALFORMED_URL_EXCEPTION);
                                        } catch (Throwable e4) {
                                            e1 = e4;
                                            break l4;
                                        }
                                        if (HttpRequestSender.getConnection(sender) != null) {
                                            HttpRequestSender.getConnection(sender).disconnect();
                                            // ~i2 + (i2 << 1) is i2 - 1, so innerState becomes
                                            // (innerSeed + 39) % 128.
                                            int i2 = innerSeed + 40;
                                            innerState = (~i2 + (i2 << 1)) % 128;
                                        }
                                        l23: {
                                            // reader is null when the exception comes from the URL
                                            // constructor, because no reply exists yet.
                                            if (reader != null) {
                                                int seed = innerSeed;
                                                // (seed & 0x7b) + (seed | 0x7b) sets innerState to
                                                // (innerSeed + 123) % 128.
                                                innerState = ((seed & 0x7b) + (seed | 0x7b)) % 128;
                                                try {
                                                    reader.close();
                                                } catch (IOException e4) {
                                                    sender.safeExitHandler(e4, NetworkErrorType.IO_EXCEPTION);
                                                    break l23;
                                                }
                                                // i3 + i4 reduces to 2*(seed | 9) - (seed ^ 9), so
                                                // innerState becomes (innerSeed + 9) % 128.
                                                int seed2 = innerSeed;
                                                int i2 = seed2 & 9;
                                                int i3 = (seed2 ^ 9 | i2) << 1;
                                                int i4 = -((seed2 | 9) & ~i2);
                                                innerState = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
                                            }
                                        }
                                        l24: {
                                            if (HttpRequestSender.getOutputStreamWriter(sender) != null) {
                                                int seed = innerSeed;
                                                // i2 is 2*(seed | 0xd) and i3 is -(seed ^ 0xd), so
                                                // innerState becomes (innerSeed + 13) % 128. An even
                                                // value closes the writer and continues; an odd
                                                // value closes it and then throws.
                                                int i2 = (seed ^ 0xd | seed & 0xd) << 1;
                                                int i3 = -(~seed & 0xd | seed & ~0xd);
                                                int i4 = (i2 & i3) + (i3 | i2);
                                                innerState = i4 % 128;
                                                int i5 = i4 % 2;
                                                try {
                                                    if (i5 == 0) {
                                                        HttpRequestSender.getOutputStreamWriter(sender).close();
                                                        break l24;
                                                    }
                                                    HttpRequestSender.getOutputStreamWriter(sender).close();
                                                } catch (IOException e4) {
                                                    sender.safeExitHandler(e4, NetworkErrorType.IO_EXCEPTION);
                                                    break l24;
                                                }
                                                throw null;
                                            }
                                        }
                                        if (HttpRequestSender.getDataOutputStream(sender) != null) {
                                            int seed = innerSeed;
                                            int i2 = seed & 0x49;
                                            // ((seed | 0x49) & ~i2) + (i2 << 1) is (seed ^ 0x49) +
                                            // 2*(seed & 0x49), so innerState becomes (innerSeed +
                                            // 73) % 128. An even value closes the stream and
                                            // returns; an odd value closes it and then divides by
                                            // zero.
                                            int i3 = ((seed | 0x49) & ~i2) + (i2 << 1);
                                            innerState = i3 % 128;
                                            int i4 = i3 % 2;
                                            try {
                                                if (i4 == 0) {
                                                    HttpRequestSender.getDataOutputStream(sender).close();
                                                    return;
                                                }
                                                HttpRequestSender.getDataOutputStream(sender).close();
                                            } catch (IOException e4) {
                                                e = e4;
                                                break l2;
                                            }
                                            try {
                                                try {
                                                    if (false) {
                                                        throw (IOException) null;
                                                    }
                                                    int i5 = 20 / 0;
                                                    return;
                                                } catch (IOException e4) {
                                                    e = e4;
                                                    break l2;
                                                }
                                            } catch (Throwable e4) {
                                                throw e4;
                                            }
                                        }
                                        break l1;
                                    }
                                    // Protocol failure, such as one from setRequestMethod. It is
                                    // reported as PROTOCOL_EXCEPTION, then the connection is
                                    // disconnected and the resources are closed.
                                    try {
                                        sender.safeExitHandler(e2, NetworkErrorType.PROTOCOL_EXCEPTION);
                                    } catch (Throwable e3) {
                                        e1 = e3;
                                        break l4;
                                    }
                                    if (HttpRequestSender.getConnection(sender) != null) {
                                        HttpRequestSender.getConnection(sender).disconnect();
                                        int state = innerState;
                                        int i2 = state & 0x7b;
                                        // The expression is 2*(state | 0x7b) - (state ^ 0x7b), so
                                        // innerSeed becomes (innerState + 123) % 128.
                                        innerSeed = (((state ^ 0x7b | i2) << 1) - ((state | 0x7b) & ~i2))
                                                % 128;
                                    }
                                    l25: {
                                        if (reader != null) {
                                            int state = innerState;
                                            int i2 = state & 0x53;
                                            // i2 - ~x - 1 adds i2 and x, so innerSeed becomes
                                            // (innerState + 0x53) % 128. An odd value closes the
                                            // reader and continues; an even value closes it and
                                            // then throws.
                                            int i3 = i2 - ~(state ^ 0x53 | i2) - 1;
                                            innerSeed = i3 % 128;
                                            int i4 = i3 % 2;
                                            try {
                                                if (i4 != 0) {
                                                    reader.close();
                                                    break l25;
                                                }
                                                reader.close();
                                            } catch (IOException e3) {
                                                sender.safeExitHandler(e3, NetworkErrorType.IO_EXCEPTION);
                                                break l25;
                                            }
                                            throw null;
                                        }
                                    }
                                    if (HttpRequestSender.getOutputStreamWriter(sender) != null) {
                                        int seed = innerSeed;
                                        // 2*(seed | 0x45) - (seed ^ 0x45) sets innerState to
                                        // (innerSeed + 69) % 128. A writer close failure is
                                        // reported, and the data stream is still closed.
                                        innerState = (((seed | 0x45) << 1) - (seed ^ 0x45)) % 128;
                                        try {
                                            HttpRequestSender.getOutputStreamWriter(sender).close();
                                        } catch (IOException e3) {
                                            sender.safeExitHandler(e3, NetworkErrorType.IO_EXCEPTION);
                                        }
                                    }
                                    // On this path the data stream is closed and run returns
                                    // without a parity step; a close failure goes to l2.
                                    if (HttpRequestSender.getDataOutputStream(sender) != null) {
                                        int state = innerState;
                                        int i2 = state ^ 0x3d;
                                        int i3 = (state & 0x3d) << 1;
                                        // innerSeed becomes (innerState + 61) % 128 through (i2 ^
                                        // i3) + ((i3 & i2) << 1), which equals i2 + i3.
                                        innerSeed = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
                                        try {
                                            HttpRequestSender.getDataOutputStream(sender).close();
                                            return;
                                        } catch (IOException e3) {
                                            e = e3;
                                            break l2;
                                        }
                                    }
                                    break l1;
                                }
                            }
                            // General cleanup for any other throwable and for failures in the
                            // reporting handlers. It disconnects, closes each non-null resource
                            // with close failures reported as IO_EXCEPTION, and then rethrows the
                            // saved cause.
                            if (HttpRequestSender.getConnection(sender) != null) {
                                HttpRequestSender.getConnection(sender).disconnect();
                                int seed = innerSeed;
                                // i2 is innerSeed + 0x1c, and ~i2 + (i2 << 1) is i2 - 1, so
                                // innerState becomes (innerSeed + 27) % 128.
                                int i2 = (seed ^ 0x1c) + ((seed & 0x1c) << 1);
                                innerState = (~i2 + (i2 << 1)) % 128;
                            }
                            l26: {
                                if (reader != null) {
                                    // innerState becomes (innerSeed + 21) % 128. An even value
                                    // closes the reader and goes on to the innerSeed step. An odd
                                    // value closes it and then throws a NullPointerException,
                                    // which leaves run in place of the saved cause.
                                    int i2 = innerSeed + 22;
                                    int i3 = ~i2 + (i2 << 1);
                                    innerState = i3 % 128;
                                    int i4 = i3 % 2;
                                    l27: {
                                        try {
                                            if (i4 == 0) {
                                                reader.close();
                                                break l27;
                                            }
                                            reader.close();
                                        } catch (IOException e2) {
                                            sender.safeExitHandler(e2, NetworkErrorType.IO_EXCEPTION);
                                            break l26;
                                        }
                                        throw null;
                                    }
                                    int state = innerState;
                                    // i5 is 2*(state | 0x63) and i6 is -(state ^ 0x63), so
                                    // innerSeed becomes (innerState + 99) % 128.
                                    int i5 = (state ^ 0x63 | state & 0x63) << 1;
                                    int i6 = -(~state & 0x63 | state & ~0x63);
                                    innerSeed = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
                                }
                            }
                            l28: {
                                if (HttpRequestSender.getOutputStreamWriter(sender) != null) {
                                    int seed = innerSeed;
                                    // (seed & ~0x3f | ~seed & 0x3f) is seed ^ 0x3f, so innerState
                                    // becomes (innerSeed + 63) % 128.
                                    innerState = ((seed & ~0x3f | ~seed & 0x3f)
                                            + ((seed & 0x3f) << 1)) % 128;
                                    try {
                                        HttpRequestSender.getOutputStreamWriter(sender).close();
                                    } catch (IOException e2) {
                                        sender.safeExitHandler(e2, NetworkErrorType.IO_EXCEPTION);
                                        break l28;
                                    }
                                    int state = innerState;
                                    // (state & 0xf) + (state | 0xf) sets innerSeed to (innerState
                                    // + 15) % 128.
                                    innerSeed = ((state & 0xf) + (state | 0xf)) % 128;
                                }
                            }
                            l29: {
                                if (HttpRequestSender.getDataOutputStream(sender) != null) {
                                    int seed = innerSeed;
                                    // i2 is 2*(seed | 0x25) and i3 is -(seed ^ 0x25), so
                                    // innerState becomes (innerSeed + 37) % 128. An even value
                                    // closes the stream and leaves l29; an odd value closes it and
                                    // then throws.
                                    int i2 = (seed | 0x25) << 1;
                                    int i3 = -(~seed & 0x25 | seed & ~0x25);
                                    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                                    innerState = i4 % 128;
                                    int i5 = i4 % 2;
                                    try {
                                        if (i5 == 0) {
                                            HttpRequestSender.getDataOutputStream(sender).close();
                                            break l29;
                                        }
                                        HttpRequestSender.getDataOutputStream(sender).close();
                                    } catch (IOException e2) {
                                        sender.safeExitHandler(e2, NetworkErrorType.IO_EXCEPTION);
                                        break l29;
                                    }
                                    throw null;
                                }
                            }
                            // The saved cause, checked or not, is rethrown and passes through the
                            // outer catch unchanged.
                            throw e1;
                        }
                        // Reached only when closing the data stream failed; that IOException is
                        // reported and the task ends.
                        sender.safeExitHandler(e, NetworkErrorType.IO_EXCEPTION);
                        return;
                    }
                    // Successful end without a data stream: innerState becomes (innerSeed + 13) %
                    // 128, and an odd value divides by zero.
                    int seed = innerSeed;
                    int i2 = (seed ^ 0xd) + ((seed & 0xd) << 1);
                    innerState = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 59 / 0;
                    }
                } catch (Throwable thrown) {
                    // sneakyThrow never returns, so this throw only tells Java that run ends here.
                    // T is inferred as RuntimeException, which lets checked exceptions such as
                    // IOException leave run without a throws clause.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable without declaring it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased and never checked, so the original throwable is thrown
                // unchanged.
                throw (T) thrown;
            }
        });
        // Runs on the calling thread after the task is queued. flowSeed becomes (flowState + 19) %
        // 128, and an even value divides by zero even though the request has already been
        // submitted.
        int i = flowState + 19;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            int i1 = 9 / 0;
        }
    }

    /**
     * Returns the writer field. (i ^ 0x55) + 2*(i & 0x55) gives flowState + 85 for flowSeed, and
     * an even sum throws.
     */
    public static OutputStreamWriter getOutputStreamWriter(HttpRequestSender sender) {
        int i = flowState;
        int i1 = i & 0x55;
        int i2 = (i | 0x55) & ~i1;
        int i3 = i1 << 1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        flowSeed = i4 % 128;
        int i5 = i4 % 2;
        OutputStreamWriter writer = sender.outputStreamWriter;
        if (i5 == 0) {
            throw null;
        }
        return writer;
    }

    /**
     * Returns payload, the JOSE bytes. flowState gets b0.b's result, then flowSeed becomes that
     * value plus 109 modulo 128 (the sum with 0x6e, less one), and an even value throws.
     */
    public static byte[] getContentType(HttpRequestSender sender) {
        int i = flowSeed;
        int b = b0.b(i & 0xc, i | 0xc, -1, 128);
        flowState = b;
        byte[] payload = sender.payload;
        int i1 = (b & 0x6e) + (b | 0x6e);
        int i2 = ~i1 + (i1 << 1);
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return payload;
    }

    /**
     * Returns the JSON text body. Both steps start from the flowSeed read on entry: flowState
     * becomes seed + 81, dividing by zero if odd, then seed + 117, throwing if odd. The two sums
     * differ by 36, so both checks pass for an odd seed and both fail for an even one; from seed 1
     * the sums are 82 and 118, and the body is returned.
     */
    public static String getRequestBody(HttpRequestSender sender) {
        int i = flowSeed;
        int i1 = (i & 0x51) + (i | 0x51);
        flowState = i1 % 128;
        int i2 = i1 % 2;
        String requestBody = sender.requestBody;
        if (i2 != 0) {
            int i3 = 30 / 0;
        }
        int i3 = (i & 0x76) + (i | 0x76);
        int i4 = ~i3 + (i3 << 1);
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return requestBody;
    }

    /**
     * Returns the data stream field. flowSeed becomes flowState + 9, since -2 - ~x is x - 1 with x
     * = flowState + 10, and the method throws when that sum is even. flowSeed is then overwritten
     * with (flowState + 95) % 128.
     */
    public static DataOutputStream getDataOutputStream(HttpRequestSender sender) {
        int i = flowState;
        int i1 = -2 - ~((i ^ 0xa) + ((i & 0xa) << 1));
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        DataOutputStream stream = sender.dataOutputStream;
        if (i2 == 0) {
            throw null;
        }
        int i3 = i ^ 0x5f;
        int i4 = -(-((i & 0x5f) << 1));
        flowSeed = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
        return stream;
    }
}
