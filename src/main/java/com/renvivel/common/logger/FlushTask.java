/*
 * Flushes the logger's writer when the two-second timer set by WriteTask fires; a null writer is
 * skipped and flush errors are ignored.
 */
package com.renvivel.common.logger;

import java.io.IOException;

final class FlushTask implements Runnable {
    public FileLogger logger;

    public FlushTask() {
    }

    @Override
    public final void run() {
        if (logger.writer != null) {
            try {
                logger.writer.flush();
            } catch (IOException ignore) {
            }
        }
    }
}
