/*
 * Downloads a URI into a file with HTTP GET, repeating the whole transfer up to maxRetries + 1
 * times. Each attempt takes connect and read timeouts from the shared DownloadThresholds, opens
 * the connection and rejects 4xx and 5xx codes. It then streams the body through copyStream, which
 * updates copiedBytes and progress. A timeout is wrapped as DownloadTimeoutException, recorded in
 * stats, and used to raise the shared threshold, so later attempts and tasks start from the longer
 * value. StatsSnapshot gives read-only access to the recorded timeout lists.
 */
package com.renvivel.common.downloader;

import com.dynatrace.android.callback.Callback;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

abstract class RetryingDownloadTask extends BaseDownloadTask {
    private static final String TAG = "DownloadTask";
    /**
     * 8 KiB buffer reused for every read of every attempt, so one task must not run copyStream on
     * two threads at once.
     */
    public final byte[] buffer;
    /**
     * Bytes written in the current attempt; updated under lock2 and reset to 0 before each body
     * copy.
     */
    public volatile int copiedBytes;
    /**
     * Byte cap: once copiedBytes exceeds it, copyStream stops with FinishedException. The default
     * Integer.MAX_VALUE is never exceeded by an int count.
     */
    public volatile int sizeLimit;
    public final Object lock2;
    /**
     * Per-task counters and timeout lists, filled during download and read through StatsSnapshot.
     */
    public final StatsSnapshot.DownloadStats stats;
    /**
     * Moved from 0 to 2 when download begins; compareAndSet leaves any other value untouched.
     */
    public final AtomicInteger state;
    public final int maxRetries;
    /**
     * Starts at retryLimit and gains one per attempt, so retryLimit 2 with two attempts ends at 4;
     * stats.attempts follows the same count.
     */
    public final AtomicInteger attemptCounter;

    public static final class StatsSnapshot {
        public final List<Integer> connectTimeouts;
        public final List<Integer> readTimeouts;

        /**
         * unmodifiableList returns views, not copies, so timeouts added to stats after the
         * snapshot are still visible through it.
         */
        public StatsSnapshot(DownloadStats stats) {
            Objects.requireNonNull(stats);
            connectTimeouts = Collections.unmodifiableList(stats.connectTimeouts);
            readTimeouts = Collections.unmodifiableList(stats.readTimeouts);
        }

        public static final class DownloadStats {
            public int attempts;
            public long elapsedMs;
            public int timeoutCount;
            public final ArrayList<Integer> connectTimeouts = new ArrayList<>();
            public final ArrayList<Integer> readTimeouts = new ArrayList<>();
        }
    }

    public static final class DownloadTimeoutException extends IOException {
        /**
         * 1 for a timeout before the body copy starts, 2 for one during it; download uses it to
         * pick which shared threshold to raise.
         */
        public final int timeoutType;

        public DownloadTimeoutException(String message, SocketTimeoutException cause, int timeout) {
            super(message, cause);
            this.timeoutType = timeout;
        }
    }

    public RetryingDownloadTask(TaskParams taskParams, int retryLimit, int maxRetries) {
        super(taskParams);
        this.buffer = new byte[8 * 1024];
        this.sizeLimit = Integer.MAX_VALUE;
        this.lock2 = new Object();
        this.stats = new StatsSnapshot.DownloadStats();
        this.state = new AtomicInteger();
        this.maxRetries = maxRetries;
        attemptCounter = new AtomicInteger(retryLimit);
        stats.attempts = retryLimit;
    }

    /**
     * Returns true when the value from Callback.l is 206, or when it is 200 and the first
     * Accept-Ranges value equals bytes in any case; every other code, a missing or empty header,
     * and any exception give false.
     */
    public static boolean isRangeSupported(HttpURLConnection conn) {
       try {
           int responseCode = Callback.l(conn);
           Map<String, List<String>> header = Callback.f(conn);
           if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
               // supported by 206
               return true;
           }
           if (responseCode != HttpURLConnection.HTTP_OK) return false;

           List<String> acceptRanges = header.get("Accept-Ranges");
           if (acceptRanges == null || acceptRanges.isEmpty()) {
               // no ranges
               return false;
           } else if (!"bytes".equalsIgnoreCase(acceptRanges.get(0))) {
               // unit not supported
               return false;
           }

           return true;
       } catch (Exception ignored) {
           return  false;
       }

    }

    @Override
    public final void download(URI mDownloadUri, File mDownloadTarget) {
        state.compareAndSet(0, 2);
        stats.getClass();
        stats.getClass();
        stats.getClass();
        // count runs from 0 to maxRetries, so maxRetries 2 allows three attempts and only the last
        // one rethrows; a negative maxRetries runs no attempt.
        for (int count = 0; count < this.maxRetries + 1; ++count) {
            this.attemptCounter.incrementAndGet();
            ++this.stats.attempts;
            DownloadThresholds thresholds = DownloadThresholds.INSTANCE;
            int connTimeoutMs;
            // Each timeout is derived under the thresholds' lock from the current shared value and
            // a list kept in DownloadThresholds.
            synchronized (thresholds) {
                connTimeoutMs = DownloadThresholds.nextTimeout(thresholds.connectTimeoutMs.get(), thresholds.shortTimeouts);
            }
            int readTimeoutMs;
            synchronized (thresholds) {
                readTimeoutMs = DownloadThresholds.nextTimeout(thresholds.readTimeoutMs.get(), thresholds.longTimeouts);
            }
            try {
                // The count left by a failed attempt is only logged: copiedBytes is reset before
                // copying, so each attempt writes the file from its start.
                int realStartByte = 0 + this.copiedBytes;
                if (this.copiedBytes > 0) {
                    Log.println(Log.DEBUG, "DownloadTask", "[Retry] copiedBytes:" + this.copiedBytes + ", realStartByte:" + realStartByte);
                }

                // checkState runs between stages; a TaskControlException from anywhere in the
                // attempt skips all retries and is rethrown.
                this.checkState();
                HttpURLConnection conn = null;
                InputStream is = null;
                RandomAccessFile target = null;
                Throwable throwable = null;
                // a timeout while the body is being copied is a read timeout, any earlier one a connection timeout
                boolean reading = false;

                try {
                    long step = System.nanoTime();

                    URL url;
                    try {
                        url = mDownloadUri.toURL();
                    } catch (Exception e) {
                        // The conversion error is logged and rethrown, then treated by the outer
                        // catch like any other failed attempt.
                        Log.e(TAG, "Convert URI to URL failed. URI=" + mDownloadUri, e);
                        throw e;
                    }

                    URLConnection connectionInternal = url.openConnection();
                    com.dynatrace.android.callback.Callback.C(connectionInternal);
                    URLConnection connection = connectionInternal;
                    conn = (HttpURLConnection) connection;

                    conn.setUseCaches(false);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0");

                    // Both timeouts are set only when the connect timeout is positive; otherwise
                    // the connection keeps its defaults even if readTimeoutMs is positive.
                    if (connTimeoutMs > 0) {
                        conn.setConnectTimeout(connTimeoutMs);
                        conn.setReadTimeout(readTimeoutMs);
                    }

                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - step);
                    this.stats.getClass();
                    this.checkState();
                    step = System.nanoTime();

                    int responseCode = com.dynatrace.android.callback.Callback.l(conn);

                    // Codes 400 to 599 become a RuntimeException, which the outer Throwable catch
                    // treats as a retryable failure.
                    if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST && responseCode < 600) {
                        throw new RuntimeException("Response code=" + responseCode + ", message=" + com.dynatrace.android.callback.Callback.m(conn));
                    }

                    // elapsedMs holds only the time spent obtaining responseCode, overwritten by
                    // each attempt.
                    this.stats.elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - step);


                    try {
                        com.dynatrace.android.callback.Callback.e("Setting", conn);
                    } catch (Exception ignored) {
                    }

                    this.stats.getClass();
                    this.checkState();

                    step = System.nanoTime();

                    is = com.dynatrace.android.callback.Callback.g(conn);


                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - step);
                    this.stats.getClass();

                    step = System.nanoTime();
                    int totalSize = com.dynatrace.android.callback.Callback.c(conn);

                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - step);
                    this.stats.getClass();


                    step = System.nanoTime();

                    // rw mode creates the file if absent and starts writing at position 0.
                    target = new RandomAccessFile(mDownloadTarget, "rw");

                    this.copiedBytes = 0;

                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - step);
                    this.stats.getClass();
                    this.checkState();

                    step = System.nanoTime();

                    // Set just before copying, so a SocketTimeoutException from here on is classed
                    // as a read timeout.
                    reading = true;
                    try {
                        this.copyStream(is, target, totalSize);
                    } finally {
                        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - step);
                        this.stats.getClass();
                    }

                } catch (SocketTimeoutException ex) {

                    if (reading) {
                        throwable = new DownloadTimeoutException("Read timeout", ex, 2);
                    } else {
                        throwable = new DownloadTimeoutException("Connection timeout", ex, 1);
                    }
                } finally {
                    // Streams and the connection are closed on every path before a wrapped timeout
                    // is rethrown; other exceptions pass straight through this finally.
                    IO.closeAll(is, target);
                    if(null != conn) {
                        conn.disconnect();
                    }

                    if (throwable != null) {
                        throw throwable;
                    }
                }
                // The first attempt that completes ends the loop.
                return;
            } catch(BaseDownloadTask.TaskControlException ex) {
                throw sneakyThrow(ex);
            } catch (DownloadTimeoutException ex) {
                // Both cases count the timeout, record the value that failed, and raise the
                // matching shared threshold to it.
                switch(ex.timeoutType) {
                    case 1: {
                        ++this.stats.timeoutCount;
                        this.stats.connectTimeouts.add(connTimeoutMs);
                        AtomicInteger currentConnectTimeout = DownloadThresholds.INSTANCE.connectTimeoutMs;
                        int currentConn;
                        // The compareAndSet loop only raises the shared value: shared 10000 and
                        // attempt 15000 store 15000; if another thread already stored 20000, the
                        // loop sees it is not lower and exits.
                        while (connTimeoutMs > (currentConn = currentConnectTimeout.get())) {
                            if (currentConnectTimeout.compareAndSet(currentConn, connTimeoutMs)) {
                                Log.println(Log.DEBUG, "Config", "timeoutMs:" + connTimeoutMs);
                                break;
                            }
                        }
                        break;
                    }
                    case 2: {
                        ++this.stats.timeoutCount;
                        this.stats.readTimeouts.add(readTimeoutMs);
                        AtomicInteger currentReadTimeout = DownloadThresholds.INSTANCE.readTimeoutMs;
                        int currentRead;
                        while (readTimeoutMs > (currentRead = currentReadTimeout.get())) {
                            if (currentReadTimeout.compareAndSet(currentRead, readTimeoutMs)) {
                                Log.println(Log.DEBUG, "Config", "timeoutMs:" + readTimeoutMs);
                                break;
                            }
                        }
                        break;
                    }
                }

                // On the last attempt the SocketTimeoutException itself is rethrown, not the
                // wrapper, so timeoutType does not reach callers.
                if (count == this.maxRetries) {
                    throw sneakyThrow(ex.getCause());
                }
            } catch (Throwable ex) {
                // Any other failure, including the 4xx/5xx RuntimeException, is logged and
                // retried; the last attempt rethrows it unchanged.
                Log.w("DownloadTask", "onExecuteImpl downloadCount count=" + this.stats.attempts, ex);
                if (count == this.maxRetries) {
                    throw sneakyThrow(ex);
                }
            }
        }
    }

    /**
     * Copies the body until read returns -1, writing each chunk at the file's current position and
     * checking state before and after each write.
     */
    public final void copyStream(InputStream in, RandomAccessFile target, int totalSize) throws IOException {

        long start = System.nanoTime();
        int len = in.read(this.buffer);
        while(len >= 0) {
            this.checkState();
            target.write(this.buffer, 0, len);
            synchronized(this.lock2) {
                this.copiedBytes += len;
                // The cap is checked after the write, so the chunk that crosses it is already in
                // the file; progress is set to 1.0 before stopping.
                if (this.copiedBytes > this.sizeLimit) {
                    this.progress = 1.0;
                    throw new FinishedException();
                }

                // Progress is only updated when the total size is known (positive).
                if (totalSize > 0) {
                    // The divisor is capped by sizeLimit: with totalSize 32768 and no cap, two
                    // full 8192-byte reads give 16384 / 32768 = 0.5.
                    this.progress = (float) this.copiedBytes / Math.min(totalSize, this.sizeLimit);
                }
            }

            this.checkState();

            start = System.nanoTime();
            len = in.read(this.buffer);
        }

        this.stats.getClass();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call and the cast is erased, so checked
        // throwables leave undeclared; the return type only allows throw sneakyThrow(...).
        throw (T) thrown;
    }
}
