/*
 * Builds the RxJava streams for downloading and installing a background template. The variant-0
 * instance turns a template into a download Single. The variant-1 instance turns the downloaded
 * File into an unzip, map, move and finish chain, which ends as a Completable. The two instances
 * share only the AtomicReference: the download apply writes the template into it, and the unzip
 * apply reads it back for the guid and folders. So the download apply must run before the unzip
 * apply on the same reference. Network and file work starts only when the returned stream is
 * subscribed.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import com.renvivel.common.downloader.UnzipHelper;
import download.background.DeleteFilesAction;
import download.background.DownloadLogConsumer;
import download.background.DownloadResultConsumer;
import download.background.LogResultConsumer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class DownloadChainFunction implements Function {
    // 0: download the template, 1: unzip the downloaded file
    public final int variant;
    public final BackgroundDownloader downloader;
    /**
     * Written by variant 0 when apply is called, and read by variant 1 when its own apply is
     * called.
     */
    public final AtomicReference pendingTask;

    public DownloadChainFunction(BackgroundDownloader downloader, AtomicReference pendingTask) {
        // The two-argument constructor selects the unzip branch.
        this.variant = 1;
        this.downloader = downloader;
        this.pendingTask = pendingTask;
    }

    public DownloadChainFunction(BackgroundDownloader downloader, AtomicReference pendingTask,
            BackgroundTaskBuilder marker) {
        // The third argument only selects the download branch; its value is never stored.
        this.variant = 0;
        this.downloader = downloader;
        this.pendingTask = pendingTask;
    }

    @Override
    public final Object apply(Object input) {
        AtomicReference pendingTask = this.pendingTask;
        switch (variant) {
            case 0:
                {
                    BackgroundTemplateInfo template = (BackgroundTemplateInfo) input;
                    BackgroundDownloader downloader = this.downloader;
                    // Set before the stream is built, so a later unzip apply on the same reference
                    // can find this template.
                    pendingTask.set(template);
                    DownloadStepCallable downloadCallable = new DownloadStepCallable(downloader, template, 1);
                    // SingleDefer calls the callable only on subscription, so the download source
                    // is created then, and subscribeOn puts that work on the IO scheduler.
                    Single downloadSingle = new io.reactivex.internal.operators.single.SingleDefer<>(downloadCallable)
                            .subscribeOn(Schedulers.io());
                    DownloadStageFunction downloadStep = new DownloadStageFunction(downloader, template, 1);
                    // Success is reported with code 2 and failure with code 3 through the same
                    // consumer type; after logging, the error still flows downstream.
                    Single templateDownload = new SingleMap<>(downloadSingle, downloadStep)
                            .doOnSuccess(new DownloadLogConsumer(template, 2));
                    DownloadLogConsumer templateHandler = new DownloadLogConsumer(template, 3);
                    return new io.reactivex.internal.operators.single.SingleDoOnError<>(templateDownload, templateHandler);
                }
            default:
                {
                    File file = (File) input;
                    BackgroundDownloader downloader = this.downloader;
                    // Needs the download variant to have set this reference; if it is still empty,
                    // get() returns null and reading guid throws NullPointerException.
                    BackgroundTemplateInfo template = (BackgroundTemplateInfo) pendingTask.get();
                    String guid = template.guid;
                    Log.println(3, "BackgroundDownloader", "[createUnzipSingle] start. guid=".concat(guid));
                    // For guid abc, the final folder is <background folder>/abc and extraction
                    // goes to <background folder>/abc_temp, a sibling kept apart from the final
                    // folder.
                    String zipFolderPath = DownloadFolderHelper.getBackgroundFolderPath() + "/" + guid;
                    String tempFolderPath = zipFolderPath + "_temp";
                    File destFolder = new File(zipFolderPath);
                    File tempFolder = new File(tempFolderPath);
                    ExecutorService executor = FileDownloader.singleThreadExecutor;
                    Callable<File> decompressTask = () -> {
                        UnzipHelper.unzipFile(file, tempFolder);
                        return tempFolder;
                    };
                    // The callable returns the temp folder, so the next mapping step receives the
                    // extracted location.
                    Single decompressSingle = new SingleFromCallable<>(decompressTask).subscribeOn(FileDownloader.downloadScheduler);
                    DownloadStageFunction unzipStep = new DownloadStageFunction(downloader, destFolder, 2);
                    // After the stage-2 mapping, observeOn moves the following move step onto the
                    // IO scheduler.
                    Single unzippedSingle = new SingleMap<>(decompressSingle, unzipStep).observeOn(Schedulers.io());
                    MoveDownloadedFile moveStep = new MoveDownloadedFile(downloader, destFolder, tempFolder, tempFolderPath,
                            zipFolderPath);
                    SingleMap movedSingle = new SingleMap<>(unzippedSingle, moveStep);
                    DeleteFilesAction zipFilesHandler = new DeleteFilesAction(file, tempFolder);
                    // The delete action, given the zip file and temp folder, runs once the move
                    // ends with either success or error; success is then logged with code 0.
                    Single loggedSingle = new SingleDoAfterTerminate<>(movedSingle, zipFilesHandler)
                            .doOnSuccess(new LogResultConsumer(guid, 0));
                    DownloadResultConsumer unzipHandler = new DownloadResultConsumer(0, guid, destFolder);
                    io.reactivex.internal.operators.single.SingleDoOnError handledSingle = new io.reactivex.internal.operators.single.SingleDoOnError<>(loggedSingle,
                            unzipHandler);
                    DownloadStageFunction finishStep = new DownloadStageFunction(downloader, template, 0);
                    // flatMapCompletable passes the moved result to stage 0 and makes the chain a
                    // Completable. An earlier error reaches both result handlers in turn: first
                    // the one given the guid and folder, then the one given the template and file.
                    // An error from stage 0 reaches only the second handler.
                    return new SingleFlatMapCompletable<>(handledSingle, finishStep).doOnError(new DownloadResultConsumer(1, template, file));
                }
        }
    }
}
