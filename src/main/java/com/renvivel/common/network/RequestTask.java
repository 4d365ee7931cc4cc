/*
 * Performs one HTTP GET or POST on an executor thread and turns the response body into a typed
 * result. Builder collects the request provider, converter, headers, method and priority. Its
 * start method creates a RequestTask, waits for the manager's initialisation future, then has
 * RequestTaskFunction submit the task, and exposes the task's future as an RxJava Single. When the
 * task runs, runImpl fetches one HttpRequest, calls sendRequest with rising timeouts until an
 * attempt returns, and passes the body through the converter into a Response.
 */
package com.renvivel.common.network;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.TaskCounter;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableFromFuture;
import io.reactivex.internal.operators.flowable.FlowableSingleSingle;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import lombok.SneakyThrows;

public final class RequestTask<Result> extends AbstractRequestTask<RequestTask.Response<Result>> {

    /**
     * Timeouts in milliseconds for the first two attempts in runImpl, each used for both connect
     * and read. A third attempt outside the loop uses 21000.
     */
    public static final List<Integer> retryTimeouts = ImmutableList.of(3000, 6000);

    public enum RequestMethod {
        POST("POST"),
        GET("GET");

        final String httpMethod;

        RequestMethod(String m) {
            httpMethod = m;
        }
    }

    public final ResponseConverter<Result> converter;

    public final HttpRequestProvider requestProvider;

    public final RequestMethod requestMethod;

    public final List headers;

    /**
     * Written by sendRequest on every attempt that gets a status. After retries it therefore holds
     * the code from the last attempt that reached the server, and runImpl logs that value.
     */
    public int responseCode;

    public final int taskId;

    public RequestTask(Builder<Result> builder) {
        super(builder.priority);

        this.requestProvider = builder.provider;
        this.converter = builder.converter;
        this.requestMethod = builder.method;
        this.headers = builder.headers.build();
        // Taken from a shared counter at construction and used only to tag this task's log lines.
        this.taskId = TaskCounter.counter.getAndIncrement();
    }

    @Override
    public final Response<Result> runImpl() {
        // The provider is asked once per run, so every retry resends this same HttpRequest object.
        final HttpRequest httpRequest = getHttpRequest();

        Log.println(Log.DEBUG, "RequestTask", "[runImpl#" + taskId + "] url=" + httpRequest.getRequestURL());

        Pair<HttpURLConnection, String> responsePair = null;

        // Try each retry timeout in turn, then one last attempt with a longer timeout.
        for (int retryTime : retryTimeouts) {
            // A successful attempt breaks out of the loop. For example, if the 3000 ms attempt
            // throws and the 6000 ms attempt returns, responsePair holds the second result and the
            // fallback below is skipped.
            try {
                responsePair = sendRequest(httpRequest, retryTime);
                break;
            } catch (TaskInterruptedException abort) {
                // Interruption is rethrown at once so that no further attempt is made, and run
                // then marks the task stopped.
                throw abort;
            } catch (Throwable e) {
                // Any other throwable, TaskCancelledException included, is only logged, and the
                // next timeout is tried.
                Log.e("RequestTask", "[request#" + taskId + "] failed. url=" + httpRequest.getRequestURL() + ", retry timeout=" + retryTime, e);
            }
        }

        if (responsePair == null) {
            // This last attempt has no surrounding catch: if it throws, the error leaves runImpl
            // and run stores it in the task's future.
            responsePair = sendRequest(httpRequest, 21000);
        }

        final HttpURLConnection connection = responsePair.first;
        final String responseString = responsePair.second;

        Log.println(Log.DEBUG, "RequestTask", "[runImpl#" + taskId + "] responseCode=" + responseCode + ", response=" + responseString);

        // The body reaches the converter as one string whose line terminators were dropped by
        // readLine. Exceptions from the converter also propagate to run.
        final Object result = converter.convert(responseString);
        Log.println(Log.DEBUG, "RequestTask", "[runImpl#" + taskId + "] convert response end");
        // Response reads the status from the connection itself rather than copying the
        // responseCode field.
        return new Response<Result>(connection, result);
    }

    @SneakyThrows
    public final Pair<HttpURLConnection, String> sendRequest(HttpRequest httpRequest, int timeout) {
        switch (requestMethod) {
            case GET: {

                HttpURLConnection connection = null;
                BufferedReader reader = null;
                InputStream inputStream = null;
                StringBuilder builder = null;

                final String requestURL = httpRequest.getRequestURL();

                // TextUtils.isEmpty covers both null and empty, so either fails before any
                // connection exists and counts as a failed attempt in runImpl.
                if (TextUtils.isEmpty(requestURL)) {
                    throw new RuntimeException("Get empty url");
                }

                try {
                    final URL getURL = new URL(requestURL);

                    // openConnection only creates the connection object, and getResponseCode below
                    // is the first call that reaches the network, so the check that follows still
                    // runs before any traffic.
                    connection = (HttpURLConnection) getURL.openConnection();

                    checkInterrupted();

                    connection.setRequestMethod(requestMethod.httpMethod);
                    // Set with setRequestProperty, while the custom headers below use
                    // addRequestProperty, which appends another value when a header name repeats.
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0");

                    final List<Pair<String, String>> list = (List<Pair<String, String>>) headers;

                    for (Pair<String, String> p : list) {
                        connection.addRequestProperty(p.first, p.second);
                    }

                    // The timeouts must be set before getResponseCode, the call that opens the
                    // connection.
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);

                    responseCode = connection.getResponseCode();
                    Log.println(Log.DEBUG, "RequestTask", "response code #" + taskId + "::" + responseCode);

                    builder = new StringBuilder();

                    // For status 400 and above the body is not read, and the returned response
                    // text is the empty builder string.
                    if (responseCode >= 400) {
                        inputStream = null;
                    } else {
                        inputStream = connection.getInputStream();

                        reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

                        String line;

                        while ((line = reader.readLine()) != null) {
                            // Checked once per line, so a long body can be abandoned partway
                            // through.
                            checkInterrupted();
                            builder.append(line);
                        }

                        reader.close();
                    }

                    checkInterrupted();

                    return Pair.create(connection, builder.toString());
                } finally {
                    // Runs on success and on every exception, including aborts from
                    // checkInterrupted, so the stream is closed and the connection disconnected on
                    // each exit.
                    IO.closeQuietly(inputStream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            case POST: {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                DataOutputStream dos = null;
                StringBuilder builder = null;
                BufferedReader reader = null;

                try {
                    // Checked before anything else so that an already cancelled or interrupted
                    // task opens no connection.
                    checkInterrupted();

                    final String urlBase = httpRequest.getBaseURL();

                    // Only a null base URL is rejected here. It is required even for multipart
                    // requests, which connect to the full request URL instead.
                    if (urlBase == null) {
                        throw new RuntimeException("Bad post url");
                    }

                    // Multipart is used only when the request actually has form parts.
                    final boolean multipart = httpRequest.getContentType().equals("multipart/form-data") && !MoreCollections.isNullOrEmpty(httpRequest.formParts);

                    // Multipart requests connect to getRequestURL, while url-encoded requests
                    // connect to the base URL and send their parameters in the body below.
                    if (multipart) {
                        final URL url = new URL(httpRequest.getRequestURL());
                        connection = (HttpURLConnection) url.openConnection();
                    } else {
                        final URL url = new URL(urlBase);
                        connection = (HttpURLConnection) url.openConnection();
                    }

                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);

                    // Sets a process-wide JVM system property on every POST attempt, not a setting
                    // of this connection only.
                    System.setProperty("http.maxConnections", "10");

                    checkInterrupted();

                    connection.setRequestMethod(requestMethod.httpMethod);

                    connection.setRequestProperty("User-Agent", "Mozilla/5.0");

                    String boundary = null;

                    if (multipart) {
                        // The boundary is the current time in hex between dashes, so a time of 255
                        // ms would give ----ff----. The same string is passed to writeFormData so
                        // the body parts match the header.
                        boundary = "----" + Long.toHexString(System.currentTimeMillis()) + "----";
                        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    } else {
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    }

                    // Custom headers are added after Content-Type, so a Content-Type entry in the
                    // list is appended as an extra value rather than replacing it.
                    for (Pair p : (List<Pair<String, String>>) headers) {
                        connection.addRequestProperty((String) p.first, (String) p.second);
                    }

                    // Must come before getOutputStream, which refuses to give a writable stream
                    // otherwise.
                    connection.setDoOutput(true);

                    if (multipart) {
                        try {
                            // getOutputStream is where the connection is made, so an unresolvable
                            // host shows up here, is logged and is rethrown to the retry loop in
                            // runImpl.
                            dos = new DataOutputStream(connection.getOutputStream());
                        } catch (UnknownHostException e) {
                            Log.d("RequestTask", "UnknownHostException :" + e.getMessage());
                            throw e;
                        }

                        // The multipart stream is not closed in this branch; the finally block
                        // closes dos after the response has been read.
                        httpRequest.writeFormData(dos, boundary);
                    } else {
                        final String postParams = httpRequest.getEncodedParameters();

                        try {
                            dos = new DataOutputStream(connection.getOutputStream());
                        } catch (UnknownHostException e) {
                            Log.d("RequestTask", "UnknownHostException :" + e.getMessage());
                            throw e;
                        }

                        // The url-encoded parameters are sent as UTF-8 bytes, and the stream is
                        // closed before the response is requested.
                        dos.write(postParams.getBytes("UTF-8"));

                        dos.flush();
                        dos.close();
                    }


                    responseCode = connection.getResponseCode();
                    Log.println(Log.DEBUG, "RequestTask", "response code #" + taskId + "::" + responseCode);

                    // Read regardless of status. HttpURLConnection throws from getInputStream for
                    // status 400 and above, so such a response fails this attempt and runImpl
                    // moves on to the next timeout.
                    inputStream = connection.getInputStream();

                    reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

                    builder = new StringBuilder();

                    String line;

                    while ((line = reader.readLine()) != null) {
                        checkInterrupted();
                        builder.append(line);
                    }

                    reader.close();

                    checkInterrupted();
                    return Pair.create(connection, builder.toString());

                } finally {
                    IO.closeQuietly(inputStream);
                    IO.closeQuietly(dos);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }

        // Not reached while requestMethod is one of the two constants, because each case returns
        // or throws.
        throw new AssertionError();
    }

    public final HttpRequest getHttpRequest() {
        // Calls the provider anew on every call: runImpl calls this once per run, and toString
        // calls it again.
        return requestProvider.get();
    }

    @Override
    public final String toString() {
        // Goes through getHttpRequest, so formatting a task for a log invokes the request
        // provider.
        return MoreObjects.toStringHelper("RequestTask")
                .add("requestMethod", requestMethod)
                .add("url", getHttpRequest().getRequestURL())
                .add("priority", priority)
                .toString();
    }

    /**
     * Pairs the status code with the converted body. The result is stored as Object and cast to
     * RESULT without a check, so a converter producing another type fails only where the caller
     * uses the value.
     */
    public static final class Response<RESULT> {
        public final Object result;
        public final int responseCode;

        @SneakyThrows
        public Response(HttpURLConnection connection, Object result) {
            // @SneakyThrows lets the checked IOException from getResponseCode escape without a
            // throws clause.
            this.responseCode = connection.getResponseCode();
            this.result = result;
        }

        public final int getResponseCode() {
            return responseCode;
        }

        @SuppressWarnings("unchecked")
        public final RESULT getResult() {
            return (RESULT) result;
        }
    }

    public static final class Builder<Result> {

        public final ResponseConverter<Result> converter;
        public final HttpRequestProvider provider;
        /**
         * Raw builder whose elements sendRequest casts to Pair<String, String>, so anything else
         * added here fails when a request is sent. It becomes an immutable list when the task is
         * constructed.
         */
        public final ImmutableList.Builder headers = new ImmutableList.Builder();

        /**
         * The defaults are NORMAL priority and GET, unless the caller changes these public fields
         * before start.
         */
        public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        public RequestMethod method = RequestTask.RequestMethod.GET;

        public Builder(HttpRequestProvider provider, ResponseConverter<Result> converter) {
            this.provider = Objects.requireNonNull(provider, "urlUtils can't be null");
            this.converter = Objects.requireNonNull(converter, "responseConverter can't be null");
        }

        /**
         * Each call builds a fresh RequestTask from the builder's current fields. The returned
         * Single blocks on the chained future when subscribed, so a given scheduler decides which
         * thread waits; with null, the subscribing thread blocks.
         */
        public final Single start(NetworkTaskManager manager,
                io.reactivex.internal.schedulers.ExecutorScheduler scheduler) {
            Log.println(Log.DEBUG, "RequestTask", "[startWithResponseWrapper] start");
            RequestTask<Result> task = new RequestTask<>(this);

            Log.println(Log.DEBUG, "RequestTask", "[startWithResponseWrapper] requestRx");
            NetworkTaskManager.DebugLog.log("[requestRx] start");
            NetworkTaskManager.DebugLog.log("[requestFuture] start");
            // The request is chained after this initialisation future. If that future fails, the
            // task is never submitted and the failure flows on to the Single.
            ListenableFuture future = manager.initCallback.requestFuture(manager.initHandler);
            NetworkTaskManager.DebugLog.log("[requestFuture] chain future");
            // transformAsync calls RequestTaskFunction once the init future succeeds, and from
            // then on the chained future follows the task's own future.
            FluentFuture chainedFuture = FluentFuture.from(future).transformAsync(new RequestTaskFunction(manager, task));
            NetworkTaskManager.DebugLog.log("[requestFuture] end");
            NetworkTaskManager.DebugLog.log("[requestRx] fromFuture");

            // Wrap the chained future into a Single.
            ObjectHelper.requireNonNull(chainedFuture, "future is null");
            // A zero timeout with a null unit makes FlowableFromFuture call get() with no time
            // limit.
            FlowableFromFuture fromFuture = new FlowableFromFuture(chainedFuture, 0L, null);
            // Turns the one emitted Response into a Single; with no default value, an empty source
            // would end in an error.
            FlowableSingleSingle singleSource = new FlowableSingleSingle(fromFuture, null);
            // A failed future reaches the Single as its ExecutionException; the request's own
            // error is passed on.
            Single result = new SingleResumeNext(singleSource, (Function<Throwable, Single>) t ->
                    Single.error(t instanceof ExecutionException && t.getCause() != null ? t.getCause() : t));
            NetworkTaskManager.DebugLog.log("[requestRx] end");

            if (scheduler != null) {
                result = result.subscribeOn(scheduler);
            }

            Log.println(Log.DEBUG, "RequestTask", "[startWithResponseWrapper] end");
            return result;
        }

    }


}
