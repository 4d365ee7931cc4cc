/*
 * Acts as a three-mode async step in a look download chain; each mode uses fromCache to choose
 * between stored data and network work. Mode 0 yields the unzipped look zip, taken from the stored
 * output file or from a new download run on the shared network task manager. Mode 1 passes the
 * template callback through or starts the SKU download. Any other mode builds a load request from
 * the cached file or downloads everything. Every mode reads and writes the shared
 * DownloadMakeupHandle.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.DownloadPriority;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Objects;

public final class DownloadStepFunction implements AsyncFunction {
  public final int mode;
  public final DownloadMakeupHandle task;
  public final boolean fromCache;

  public DownloadStepFunction(DownloadMakeupHandle handle, boolean fromCache, int mode) {
    this.mode = mode;
    this.task = handle;
    this.fromCache = fromCache;
  }

  @Override
  public final ListenableFuture apply(Object info) {
    switch (this.mode) {
      case 0:
        {
          // Obtain the look zip file, from cache or by downloading it, then unzip it.
          DownloadMakeupHandle task = this.task;
          boolean fromCache = this.fromCache;
          ListenableFuture future;
          // The cached path makes no network call: the stored file is wrapped in an already
          // completed future, so the same unzip step runs on both paths.
          if (fromCache) {
            File zipFile = task.outputFile;
            Objects.requireNonNull(zipFile, "zipFile can't be null");
            // UnzipFunction gets the source future itself as well as receiving its value.
            FluentFuture zipFileFuture = FluentFuture.from(Futures.immediateFuture(zipFile));
            future = zipFileFuture.transformAsync(new UnzipFunction(task, zipFileFuture));
          } else {
            URI uri = task.downloadUri;
            File file = DownloadFolderHelper.createDownloadFile(task.lookMetadata.getGuid(), task.downloadUri);
            // A null file ends this step with a failed future carrying an IOException, so the
            // caller sees the error through the future instead of a throw.
            if (file == null) {
              future = Futures.immediateFailedFuture(new IOException("Create zip file failed"));
            } else {
              DownloadTask.Builder builder = new DownloadTask.Builder(uri, file);
              NetworkTaskManager.TaskPriority priority = task.priority;
              Objects.requireNonNull(priority, "priority can't be null");
              builder.priority = priority;
              builder.concurrency = DownloadPriority.getDownloadPriority();
              DownloadTask.Key key = task.key5;
              Objects.requireNonNull(key, "key can't be null");
              builder.key = key;
              builder.monitor = task.monitor;
              // The task is stored on the handle before it runs, so ZipFileCleanupCallback can
              // later read its future to delete the downloaded file.
              task.downloadTask = new DownloadTask(builder);
              task.downloadTask.addProgressCallback(new DownloadProgressListener(task));
              // The monitor hears of the start before the task is handed to the network task
              // manager.
              task.monitor.onStarted();
              FluentFuture downloadFuture =
                  FluentFuture.from(NetworkTaskManagerHolder.get().execute(task.downloadTask));
              future = downloadFuture.transformAsync(new UnzipFunction(task, downloadFuture));
            }
          }
          return future;
        }
      case 1:
        {
          TemplateUtils.TemplateCallback templateCallback = (TemplateUtils.TemplateCallback) info;
          DownloadMakeupHandle task = this.task;
          ListenableFuture future;
          if (this.fromCache) {
            future = Futures.immediateFuture(templateCallback);
          } else {
            Objects.requireNonNull(templateCallback);
            // newSkuDownload returns a callable; calling it here starts the SKU download, and its
            // result is the future this step returns.
            future = (ListenableFuture) task.newSkuDownload(templateCallback, task.imageSource).call();
          }
          return future;
        }
      default:
        {
          TemplateUtils.TemplateCallback templateCallback = (TemplateUtils.TemplateCallback) info;
          DownloadMakeupHandle task = this.task;
          ListenableFuture future;
          if (this.fromCache) {
            // From cache, the request pairs the callback with the handle's file and completes at
            // once.
            future = Futures.immediateFuture(new DownloadMakeupHandle.LookLoadRequest(templateCallback, task.getFile()));
          } else {
            Objects.requireNonNull(templateCallback);
            future = task.downloadAll(templateCallback, null);
          }
          return future;
        }
    }
  }
}
