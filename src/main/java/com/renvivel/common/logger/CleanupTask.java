/*
 * The FileLogger constructor queues this task first on the logger's single thread, so it finishes
 * before any WriteTask opens the new log file. It lists the log directory through an OldFileFilter
 * and deletes each file the filter accepts.
 */
package com.renvivel.common.logger;

import com.renvivel.common.utility.MoreCollections;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

// Deletes log files older than two days.
final class CleanupTask implements Runnable {
    public FileLogger logger;

    public CleanupTask() {
    }

    @Override
    public final void run() {
        FileLogger logger = this.logger;
        File logDir = logger.logDir;
        if (logDir != null) {
            if (logDir.isDirectory()) {
                long currentTimeMillis = System.currentTimeMillis();
                // Two days is 172,800,000 ms. With cutoffTime set to now, a file last modified
                // three days ago (259,200,000 ms) is accepted.
                long toMillis = TimeUnit.DAYS.toMillis(2);
                OldFileFilter filter = new OldFileFilter();
                filter.logger = logger;
                filter.cutoffTime = currentTimeMillis;
                filter.maxAgeMillis = toMillis;
                // listFiles returns null on an I/O error, which the check below treats like an
                // empty directory.
                File[] listFiles = logger.logDir.listFiles(filter);
                Set set = MoreCollections.containsAllSet;
                if (listFiles != null && listFiles.length > 0) {
                    for (File file : listFiles) {
                        file.delete();
                    }
                }
            }
        }
    }
}
