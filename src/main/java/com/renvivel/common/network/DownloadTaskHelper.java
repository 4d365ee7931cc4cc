/*
 * Builds and submits a download, and optionally unpacks it into a directory. submit creates a
 * handle, builds a DownloadTask that writes to the requested file, and forwards the task's
 * progress to the handle's callbacks. It then runs the task on the given manager and chains two
 * steps on the result. When targetDirectory is set, the first step unzips into a temporary folder
 * and deletes the archive, and the second moves each extracted entry into targetDirectory. A final
 * callback removes the temporary folder, and after a failure it also removes the downloaded file.
 * The handle's future ends with the downloaded file, or with targetDirectory when unpacking was
 * requested.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.FileUtils;
import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Objects;

public class DownloadTaskHelper {

  /**
   * Holds the submit options plus the running task; file2 is the download destination, while the
   * inherited file is targetDirectory when set.
   */
  static final class DownloadFileHandle extends BaseDownloadHandle {

    public final URI uri;
    public final File targetDirectory;
    public final int concurrency;
    public final NetworkTaskManager.TaskPriority priority;
    public final DownloadTask.Key key;
    public final DownloadStateMonitor monitor;
    public volatile DownloadTask task;
    public final File file2;
    /**
     * Written by the unzip step and read by the cleanup callback.
     */
    public File outputFile;

    public DownloadFileHandle(FileDownloader options) {
      super(options.key,
          options.targetDirectory == null ? options.file : options.targetDirectory);
      this.uri = Objects.requireNonNull(options.uri);
      this.file2 = options.file;
      this.targetDirectory = options.targetDirectory;
      this.concurrency = options.concurrency;
      this.priority = options.priority;
      this.key = options.key;
      this.monitor = options.monitor;
    }

    @Override
    public final double getProgress() {
      // Reports 0.0 until submit has assigned the task.
      return task != null ? task.getProgress() : 0.0;
    }
  }

  /**
   * Mutable options; uri and file must be set before submit, since a null in either throws.
   */
  public static final class FileDownloader {

    public URI uri;
    public File file;
    public File targetDirectory;
    public int concurrency = Integer.MAX_VALUE;
    public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
    public DownloadTask.Key key = DownloadKey.NULL_KEY;
    public DownloadStateMonitor monitor = DownloadStateMonitor.NO_OP;

    /**
     * The returned handle's future completes only after download, optional unzip, optional move
     * and cleanup-callback registration have all been chained.
     */
    public final DownloadHandle submit(NetworkTaskManager downloader) {
      final DownloadFileHandle handle = new DownloadFileHandle(this);

      final SettableFuture<File> future = handle.getFuture();
      DownloadTask.Builder builder = new DownloadTask.Builder(handle.uri, handle.file2);
      builder.priority = Objects.requireNonNull(handle.priority, "priority can't be null");
      builder.key = Objects.requireNonNull(handle.key, "key can't be null");
      builder.monitor = handle.monitor;
      // Integer.MAX_VALUE means unset, so the builder keeps its own default.
      if (handle.concurrency != Integer.MAX_VALUE) {
        builder.concurrency = handle.concurrency;
      }
      handle.task = new DownloadTask(builder);
      // Bridges task progress to the handle's callback set, which is how observe and other handle
      // listeners see progress.
      handle.task.addProgressCallback(new ProgressCallback() {
        @Override
        public void onProgress(double progress) {
          handle.notifyProgress(progress);
        }
      });
      FluentFuture<File> fileFuture = FluentFuture.from(downloader.execute(handle.task));
      FluentFuture<File> fileUnzipFuture = fileFuture.transform(new Function<File, File>() {
        @Override
        public File apply(File file) {
          if (handle.targetDirectory != null
                  && file != null) {
            // For example, a downloaded /cache/a.zip with key "abc" unpacks into
            // /cache/tmp/<nanoTime>_abc; the nanoTime keeps repeated downloads with the same key
            // apart.
            File outputFile = new File(file.getParent() + "/tmp/" + System.nanoTime() + "_" + handle.key);
            handle.outputFile = outputFile;
            UnzipHelper.unzipFile(file, outputFile);
            FileUtils.deleteRecursive(file);
            return outputFile;
          }
          return file;
        }
      });

      FluentFuture transformedFuture = fileUnzipFuture.transform(new Function<File, File>() {
        @Override
        public File apply(File file) {
          final File targetDirectory = handle.targetDirectory;
          if (targetDirectory != null
                  && file != null) {
            // Creates the target directory when nothing exists at that path.
            boolean targetDirectoryIsDirectory = targetDirectory.exists();
            if (!targetDirectoryIsDirectory) {
              targetDirectory.mkdirs();
            }
            final File sourceDirectory = file;
            File[] children = sourceDirectory.listFiles();
            for (final File source: children) {
              File dest = new File(targetDirectory.getPath() + "/" + source.getName());
              // An existing entry with the same name is removed first, so new files replace old
              // ones.
              if (dest.exists()) {
                FileUtils.deleteRecursive(dest);
              }
              // Renaming fails across file systems, among other cases, so copying and then
              // deleting the source is the fallback.
              boolean renameSuccess = source.renameTo(dest);
              if (!renameSuccess) {
                try {
                  FileUtils.copyRecursively(source, dest);
                  FileUtils.deleteRecursive(source);
                } catch (IOException e1) {
                  String message = e1.getMessage();
                  // A failed copy fails the chained future, which triggers the failure cleanup.
                  throw new RuntimeException("File move failed: "+ message, e1);
                }
              }
            }
            //the extracted files now live in the target directory
            return targetDirectory;
          }
          return file;
        }
      });

      // After success only the now-emptied temporary folder is removed. After any failure the
      // downloaded file goes too.
      FutureCallback<File> cleanupCallback = new FutureCallback<File>() {
        @Override
        public void onSuccess(File result) {
          File outputFile = handle.outputFile;
          if (outputFile != null) {
            FileUtils.deleteRecursive(outputFile);
          }
        }

        @Override
        public void onFailure(Throwable t) {
          FileUtils.deleteRecursive(handle.file2);
          File outputFile = handle.outputFile;
          if (outputFile != null) {
            FileUtils.deleteRecursive(outputFile);
          }
        }
      };
      ListenableFuture resultFuture = transformedFuture;
      MoreFutures.addCallback(resultFuture, cleanupCallback, CallingThread.ANY);
      // Links the handle's future to the whole chain, so cancelling it or reading it follows the
      // final result.
      future.setFuture(FluentFuture.from(resultFuture));

      return handle;
    }
  }
}
