/*
 * Closes a FileLogger on its own thread. Queued behind pending writes, it flushes and closes the
 * writer, ignoring errors, then shuts the executor down.
 */
package com.renvivel.common.logger;

import java.io.IOException;

final class CloseTask implements Runnable {
    public FileLogger logger;

    public CloseTask() {
    }

    @Override
    public final void run() {
        ThreadLocal threadLocal = FileLogger.FILE_DATE_FORMAT;
        FileLogger logger = this.logger;
        if (logger.writer != null) {
            try {
                logger.writer.flush();
            } catch (IOException ignore) {
            }
            try {
                logger.writer.close();
            } catch (IOException ignore2) {
            }
            logger.writer = null;
        }
        // shutdownNow drops the pending FlushTask, and the DiscardPolicy silently ignores any task
        // queued later.
        logger.executor.shutdownNow();
    }
}
