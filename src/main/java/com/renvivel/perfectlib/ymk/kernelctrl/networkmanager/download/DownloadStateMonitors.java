/*
 * Supplies listeners for the stages of a download. One is a shared listener that ignores every
 * callback. The other is a timed listener that reports the start, completion and failure of a look
 * download as analytics events, each tagged with a session id, a source and a label. The timed
 * listener records its start time in onStarted, and onFinished and onSucceeded report elapsed time
 * only if onStarted ran first. onCancelled marks the download so that a later onFailed sends
 * nothing.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download;

import com.renvivel.common.network.DownloadStateMonitor;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKDownloadLookEvent;

import java.util.concurrent.TimeUnit;

public abstract class DownloadStateMonitors {

    /**
     * A single instance is enough here because the class has no state and every method is empty.
     */
    public static final DownloadStateMonitor noOp = new NoOpDownloadStateMonitor();

    public static DownloadStateMonitor create(
            long sessionId,
            MCSDKDownloadLookEvent.Source source,
            String tag) {
        // The tag becomes the event's look id. Each call returns a new monitor because the start
        // time and the cancel flag belong to one download.
        return new TimedDownloadStateMonitor(sessionId, source, tag);
    }

    public static final class TimedDownloadStateMonitor extends NoOpDownloadStateMonitor {

        public final long sessionId;
        public final String label;
        public final MCSDKDownloadLookEvent.Source source;
        /**
         * Zero means onStarted has not run yet. Unlike failed, this field is written and read
         * without volatile.
         */
        public long startTime;
        /**
         * Volatile so that a cancel recorded on one thread is seen by onFailed on another thread.
         */
        public volatile boolean failed;

        public TimedDownloadStateMonitor(
                long sessionId, MCSDKDownloadLookEvent.Source source,
                String label) {
            this.label = label;
            this.sessionId = sessionId;
            this.source = source;
        }

        @Override
        public final void onFinished() {
            if (startTime == 0) {
                return;
            }

            MCSDKDownloadLookEvent.Builder builder = new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.START_DOWNLOAD, source);
            builder.setSessionId(sessionId);
            builder.lookGuid = label;
            // Example: started at 5,000,000 ns and finished at 1,255,000,000 ns gives
            // 1,250,000,000 ns, which is 1250 ms.
            builder.elapsedMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
            builder.send();
        }

        @Override
        public final void onStarted() {
            startTime = System.nanoTime();
        }

        @Override
        public final void onCancelled() {
            failed = true;
        }

        @Override
        public final void onSucceeded() {
            if (startTime == 0) {
                return;
            }

            MCSDKDownloadLookEvent.Builder builder = new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.COMPLETE_DOWNLOAD, source);
            builder.setSessionId(sessionId);
            builder.lookGuid = label;
            builder.elapsedMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
            builder.send();
        }

        @Override
        public final void onFailed() {
            // A failure that follows a cancel is not sent. A failure event carries no elapsed
            // time, and it is sent even if onStarted never ran.
            if (failed) {
                return;
            }

            MCSDKDownloadLookEvent.Builder builder = new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.FAIL_DOWNLOAD, source);
            builder.setSessionId(sessionId);
            builder.lookGuid = label;
            builder.send();
        }
    }

    public static class NoOpDownloadStateMonitor implements DownloadStateMonitor {

        @Override
        public void onFinished() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onSucceeded() {
        }

        @Override
        public void onFailed() {
        }
    }
}
