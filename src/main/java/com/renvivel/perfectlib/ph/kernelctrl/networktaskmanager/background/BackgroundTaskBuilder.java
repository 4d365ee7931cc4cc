/*
 * Collects a non-null download key and guid plus an adjustable priority, and hands them to a new
 * BackgroundDownloader.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.NetworkTaskManager;

import java.util.Objects;

public class BackgroundTaskBuilder
{
    public final DownloadTask.Key key;
    public final String guid;
    /**
     * Defaults to NORMAL; set it before build, because the downloader reads it once in its
     * constructor.
     */
    public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;

    public BackgroundTaskBuilder(DownloadTask.Key key, String guid)
    {
        this.key = Objects.requireNonNull(key);
        this.guid = Objects.requireNonNull(guid);
    }

    public final BackgroundTask build()
    {
        return new BackgroundDownloader(this);
    }
}
