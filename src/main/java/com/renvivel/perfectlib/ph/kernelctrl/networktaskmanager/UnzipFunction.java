/*
 * Async step that runs once a download finishes. It unzips the archive future into a working
 * folder named from the handle's file path plus "_temp", with FileDownloader.singleThreadExecutor
 * as the unzip executor, then applies DownloadStepFunction2 kind 3 to the result. A
 * ZipFileCleanupCallback holding the downloaded file is attached to that future, and the same
 * future is returned, so callers get the transformed result.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class UnzipFunction implements com.google.common.util.concurrent.AsyncFunction {

    public final DownloadMakeupHandle task;
    public final FluentFuture archive;

    public UnzipFunction(DownloadMakeupHandle makeupHandle, FluentFuture fluentFuture) {
        task = makeupHandle;
        archive = fluentFuture;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        File downloadedFile = (File) input;
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        DownloadMakeupHandle makeupHandle = task;
        // getClass() throws NullPointerException when no handle was given, before any path is
        // built.
        makeupHandle.getClass();
        final File tempDirectory = new File(makeupHandle.getFile().getAbsolutePath() + "_temp");
        ExecutorService unzipExecutor = FileDownloader.singleThreadExecutor;
        // The zip comes from the archive field, not from the input file; the input file is passed
        // only to the cleanup callback.
        FluentFuture transform =
                FluentFuture.from(
                                UnzipHelper.unzipAsync(
                                        archive,
                                        tempDirectory,
                                        unzipExecutor))
                        .transform(new DownloadStepFunction2(makeupHandle, 3));
        ZipFileCleanupCallback zipFileCleanupCallback = new ZipFileCleanupCallback(makeupHandle, downloadedFile);
        CallingThread callingThread = CallingThread.ANY;
        ListenableFuture listenableFuture = transform;
        MoreFutures.addCallback(listenableFuture, zipFileCleanupCallback, callingThread);
        return FluentFuture.from(listenableFuture);
    }
}
