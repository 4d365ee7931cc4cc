/*
 * Log.Logger that appends entries to one text file through a single low-priority worker thread.
 * log captures the caller's pid, tid, time since construction and wall-clock time, then queues a
 * WriteTask; the writer, flush timer and sequence are touched only on that thread, apart from
 * finalize. The constructor queues CleanupTask first, and close queues CloseTask behind pending
 * writes.
 */
package com.renvivel.common.logger;

import android.os.Process;
import android.os.SystemClock;

import com.renvivel.common.utility.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileLogger implements Log.Logger {
    /**
     * Per-thread formatters shared by every FileLogger, one for file names and one for per-line
     * timestamps.
     */
    public static final ThreadLocal FILE_DATE_FORMAT = new FileDateFormatter();
    public static final ThreadLocal TIME_FORMAT = new TimeFormatter();
    public final ScheduledThreadPoolExecutor executor;
    public ScheduledFuture flushFuture;
    public final File logDir;
    public final File logFile;
    public final long startTime;
    /**
     * Android priority threshold; 6 is ERROR, so by default only E entries are written.
     */
    public int minLevel = 6;
    public final AtomicInteger sequence;
    public BufferedWriter writer;

    /**
     * Each level pairs a second number with the android.util.Log priority returned by getPriority;
     * the enum name is what WriteTask prints.
     */
    public enum LogLevel {
        S(0, 2),
        V(1, 2),
        D(-2, 3),
        I(2, 4),
        W(3, 5),
        E(4, 6),
        N(-99, 0);

        private final int value;
        private final int priority;

        private LogLevel(int intValue, int priority) {
            this.value = intValue;
            this.priority = priority;
        }

        public static int getPriority(LogLevel logLevel) {
            return logLevel.priority;
        }

        /**
         * Maps android.util.Log priorities to levels. 7 (ASSERT) folds into E, and any unknown
         * value becomes V, which minLevel 6 then drops; S and N are never returned.
         */
        public static LogLevel fromPriority(int priority) {
            switch (priority) {
                case 2:
                    return V;
                case 3:
                    return D;
                case 4:
                    return I;
                case 5:
                    return W;
                case 6:
                case 7:
                    return E;
                default:
                    return V;
            }
        }
    }

    public FileLogger(File logDir, File logFile) {
        this.startTime = SystemClock.elapsedRealtime();
        this.sequence = new AtomicInteger(0);
        this.writer = null;
        this.flushFuture = null;
        this.logDir = (File) Objects.requireNonNull(logDir);
        this.logFile = logFile;
        LoggerThreadFactory threadFactory = new LoggerThreadFactory();
        threadFactory.logger = this;
        ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
        // One worker thread keeps writes in submission order. DiscardPolicy makes tasks queued
        // after shutdown vanish instead of throwing RejectedExecutionException from log().
        this.executor = new ScheduledThreadPoolExecutor(1, threadFactory, policy);
        CleanupTask cleanupTask = new CleanupTask();
        cleanupTask.logger = this;
        this.executor.execute(cleanupTask);
    }

    /**
     * Writes only msg at level E; tr is not recorded in the file.
     */
    @Override
    public final int onError(String tag, String msg, Throwable tr) {
        log(LogLevel.E, tag, msg);
        return 0;
    }

    /**
     * For example, priority 5 maps to W, whose priority 5 is below minLevel 6, so nothing is
     * queued; priority 7 maps to E and is written.
     */
    @Override
    public final int onLog(int priority, String tag, String msg) {
        log(LogLevel.fromPriority(priority), tag, msg);
        return 0;
    }

    public final void log(LogLevel logLevel, String tag, String msg) {
        if (this.logDir == null) {
            return;
        }
        if (LogLevel.getPriority(logLevel) < this.minLevel) {
            return;
        }
        int pid = Process.myPid();
        int tid = Process.myTid();
        // Captured on the calling thread so the entry shows when it was logged, not when the
        // worker wrote it.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
        Date date = new Date();
        ScheduledThreadPoolExecutor executor = this.executor;
        WriteTask writeTask = new WriteTask();
        writeTask.logger = this;
        writeTask.elapsedMillis = elapsedRealtime;
        writeTask.pid = (long) pid;
        writeTask.tid = (long) tid;
        writeTask.date = date;
        writeTask.level = logLevel;
        writeTask.tag = tag;
        writeTask.message = msg;
        executor.execute(writeTask);
    }

    /**
     * Asynchronous: returns at once, and the writer is closed only after earlier queued writes.
     */
    public final void close() {
        ScheduledThreadPoolExecutor executor = this.executor;
        CloseTask closeTask = new CloseTask();
        closeTask.logger = this;
        executor.execute(closeTask);
    }

    /**
     * Last-resort cleanup: closes the writer directly and calls shutdown, which lets already
     * queued tasks run rather than discarding them.
     */
    @Override
    public final void finalize() throws Throwable {
        try {
            if (this.writer != null) {
                try {
                    this.writer.flush();
                } catch (IOException ignore) {
                }
                try {
                    this.writer.close();
                } catch (IOException ignore2) {
                }
                this.writer = null;
            }
        } catch (Throwable t) {
            super.finalize();
            throw t;
        }
        ScheduledThreadPoolExecutor executor = this.executor;
        try {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
        } catch (Throwable t) {
            super.finalize();
            throw t;
        }
        super.finalize();
    }
}
