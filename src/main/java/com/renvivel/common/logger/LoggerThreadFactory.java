/*
 * Makes the logger's worker thread, named sdk::FileLogger and set to priority 1,
 * Thread.MIN_PRIORITY, so the scheduler favours other threads over file logging.
 */
package com.renvivel.common.logger;

import java.util.concurrent.ThreadFactory;

final class LoggerThreadFactory implements ThreadFactory {
    public FileLogger logger;

    public LoggerThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "sdk::FileLogger");
        thread.setPriority(1);
        return thread;
    }
}
