/*
 * Holds one static PendingTaskRunner, whose threads are named MultipartDownloader; it is created
 * when the class is first initialised and then shared by every user of executor.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.downloader.PendingTaskRunner;

abstract class DownloaderExecutorHolder {
    public static final PendingTaskRunner executor = new PendingTaskRunner(8,
            NamedThreadFactory.forFixedName("MultipartDownloader"));
}
