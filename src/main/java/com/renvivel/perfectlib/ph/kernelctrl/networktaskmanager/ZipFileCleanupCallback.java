/*
 * Deletes a look's zip files once its file future settles: always on failure, and on success only
 * when the task's fetchLook flag is set. The download task's output and the given zip file are
 * each removed in their own try.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;

import java.io.File;

final class ZipFileCleanupCallback extends DefaultFutureCallback<File> {
  public final DownloadMakeupHandle task;
  public final File zipFile;

  public ZipFileCleanupCallback(DownloadMakeupHandle task, File zipFile) {
    super();
    this.task = task;
    this.zipFile = zipFile;
  }

  public final void deleteFiles() {
    if (task.downloadTask != null) {
      try {
        // get() waits for the download future; any error, including a failed download, is only
        // logged, and the second deletion still runs.
        FileUtils.deleteRecursive((File) task.downloadTask.getFuture().get());
      } catch (Throwable e) {
        Log.warn("DownloadMakeupHandle", "delete zip file failed", e);
      }
    }
    File zipFile = this.zipFile;
    if (zipFile != null) {
      try {
        FileUtils.deleteRecursive(zipFile);
      } catch (Throwable e) {
        Log.warn("DownloadMakeupHandle", "delete zip file failed", e);
      }
    }
  }

  @Override
  public final void onFailure(Throwable t) {
    deleteFiles();
  }

  @Override
  public final void onSuccess(File file) {
    if (task.fetchLook) {
      deleteFiles();
    }
  }
}
