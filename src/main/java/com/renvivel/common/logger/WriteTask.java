/*
 * Writes one log entry on the logger thread. The first run opens the writer, recreating the log
 * directory if needed. Every run then re-arms the delayed flush and appends a tab-separated line
 * of sequence, elapsed seconds, pid-tid, time, level, tag and message.
 */
package com.renvivel.common.logger;

import com.renvivel.common.utility.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class WriteTask implements Runnable {
    public long elapsedMillis;
    public FileLogger logger;
    public FileLogger.LogLevel level;
    public long pid;
    public String tag;
    public String message;
    public long tid;
    public Date date;

    public WriteTask() {
    }

    @Override
    public final void run() {
        final String message = this.message;
        FileLogger logger = this.logger;
        // The writer is null on the first entry or after opening failed, so a failed open is
        // retried with the next message.
        if (logger.writer == null) {
            File logDir = logger.logDir;
            Objects.requireNonNull(logDir);
            if (logDir.exists()) {
                // A plain file with the directory's name is deleted and replaced by a directory;
                // if mkdirs fails, FileWriter fails below.
                if (!logDir.isDirectory()) {
                    logDir.delete();
                    logDir.mkdirs();
                }
            } else {
                logDir.mkdirs();
            }
            try {
                // Truncates an existing file; on failure writer stays null and this message is
                // dropped.
                logger.writer = new BufferedWriter(new FileWriter(logger.logFile, false), 16384);
            } catch (IOException e) {
                Log.consoleError("FileLogger", "Cannot create log writer", e);
                return;
            }
        }
        if (logger.flushFuture != null) {
            // Passing false lets a flush that is already running finish; only a pending one is
            // cancelled.
            logger.flushFuture.cancel(false);
        }
        // Flush once no message has come for two seconds.
        ScheduledThreadPoolExecutor executor = logger.executor;
        FlushTask flushTask = new FlushTask();
        flushTask.logger = logger;
        logger.flushFuture = executor.schedule(flushTask, 2, TimeUnit.SECONDS);
        try {
            Writer writer = logger.writer;
            Locale locale = Locale.US;
            Object[] objArr = new Object[8];
            // Numbered even if the write below fails, so a failed write leaves a gap in the
            // sequence.
            objArr[0] = Integer.valueOf(logger.sequence.incrementAndGet());
            objArr[1] = Float.valueOf(((float) this.elapsedMillis) / 1000.0f);
            objArr[2] = Long.valueOf(this.pid);
            objArr[3] = Long.valueOf(this.tid);
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) FileLogger.TIME_FORMAT.get();
            Objects.requireNonNull(simpleDateFormat);
            objArr[4] = simpleDateFormat.format(this.date);
            objArr[5] = this.level;
            objArr[6] = this.tag;
            objArr[7] = this.message;
            // For sequence 12 and 1500 ms elapsed, %08d gives 00000012 and %10.9f gives
            // 1.500000000. pid and tid are zero-padded to five digits, and the level prints as its
            // name, such as E.
            writer.write(String.format(locale, "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s", objArr));
            // A newline is added unless the message already ends with \n or \r, so multi-line
            // messages are not followed by a blank line.
            if (!message.endsWith("\n") && !message.endsWith("\r")) {
                logger.writer.newLine();
            }
        } catch (IOException e2) {
            Log.consoleError("FileLogger", "Cannot log message", e2);
        }
    }
}
