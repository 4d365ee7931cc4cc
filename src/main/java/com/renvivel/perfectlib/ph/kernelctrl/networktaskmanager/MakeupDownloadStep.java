/*
 * Supplies the asynchronous steps of downloading a makeup look as a Guava AsyncFunction whose
 * behaviour depends on kind. Kinds 0 to 3 work on a DownloadMakeupHandle held in target: 0
 * verifies fun stickers, 1 rejects a template whose components are not all allowed, 2 starts the
 * thumbnail, background resource and component downloads and joins them, and 3 parses a downloaded
 * folder into a template. Any other kind runs the ApplyEffectTask held in target; kind 2 chains
 * such a step, as kind 4, after downloadAll.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.DownloadKey;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.LookHandler;
import com.renvivel.perfectlib.exceptions.IdSystemDataNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTaskBuilder;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class MakeupDownloadStep implements AsyncFunction {

    /**
     * Fixes what target must be: a DownloadMakeupHandle for kinds 0 to 3 and an ApplyEffectTask
     * otherwise; a mismatch fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MakeupDownloadStep(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ListenableFuture apply(Object input) throws Exception {
        switch (kind) {
            case 0:
                return DownloadMakeupHandle.verifyFunSticker((DownloadMakeupHandle) target, (MakeupLookMetadata) input);
            case 1: {
                TemplateUtils.TemplateCallback tc3 = (TemplateUtils.TemplateCallback) input;
                DownloadMakeupHandle h = (DownloadMakeupHandle) target;
                Set ids = h.allowedStickerIds;
                // A null allowed set, or a template with no entries, skips the check and passes
                // the callback through unchanged.
                if (ids != null && !tc3.template.templateEntries.isEmpty()) {
                    // every component of the look must be in the allowed set
                    boolean complete = true;
                    // The loop does not stop at the first miss, so every missing guid is logged
                    // before the single failure is raised.
                    Iterator iterator = tc3.template.templateEntries.values().iterator();
                    MakeupLookMetadata lookMetadata = h.lookMetadata;
                    while (iterator.hasNext()) {
                        TemplateUtils.TemplateEntry entry = (TemplateUtils.TemplateEntry) iterator.next();
                        if (!ids.contains(entry.guid)) {
                            Log.d("DownloadMakeupHandle", "preload look lack of download component item id=" + entry.guid + " look guid=" + lookMetadata.guid);
                            complete = false;
                        }
                    }
                    if (!complete) {
                        // Thrown from apply, so a transformAsync chain built on this step delivers
                        // it as the failed result of its future.
                        throw new IdSystemDataNotFoundException("preload look failed, guid=" + lookMetadata.guid);
                    }
                }
                return Futures.immediateFuture(tc3);
            }
            case 2: {
                DownloadMakeupHandle h = (DownloadMakeupHandle) target;
                TemplateUtils.TemplateCallback templateCallback = (TemplateUtils.TemplateCallback) input;
                ListenableFuture future;
                // With overwrite set, no download starts: the image rows already stored for the
                // first look's thumbnail url are wrapped, with the template and the handle's file,
                // in a LookLoadRequest. The template must have at least one look info.
                if (h.overwrite) {
                    String thumbImage = ((LookInfo2) templateCallback.template.lookInfos.get(0)).thumbImage;
                    List images = DownloadImageDao.INSTANCE.getByTextColumn(YMKDatabase.getReadableDatabase(), "url", thumbImage);
                    future = Futures.immediateFuture(new DownloadMakeupHandle.LookLoadRequest(templateCallback, images, h.getFile()));
                } else {
                    String url = ((LookInfo2) templateCallback.template.lookInfos.get(0)).thumbImage;
                    DownloadImageInfo.Builder builder = new DownloadImageInfo.Builder();
                    builder.url = url;
                    builder.referenceId = ((LookInfo2) templateCallback.template.lookInfos.get(0)).guid;
                    builder.type = DownloadImageDao.Type.LOOK;
                    // The pair carries the thumbnail url and the image row to record, and is
                    // handed to DownloadStepMapper at the end.
                    Pair pair = Pair.create(url, builder);
                    ListenableFuture thumbnailFuture;
                    // Only the FILE image source downloads a thumbnail; for any other source the
                    // thumbnail future completes at once with null.
                    if (h.imageSource == Configuration.ImageSource.FILE) {
                        Log.println(3, "DownloadMakeupHandle", "downloadLookThumbnail url: " + (String) pair.first);
                        String thumbnailUrl = (String) pair.first;
                        DownloadImageInfo.Builder imageInfo = (DownloadImageInfo.Builder) pair.second;
                        SettableFuture imageFuture = SettableFuture.create();
                        thumbnailFuture = imageFuture;
                        Set component = Collections.singleton(new DownloadImageHelper.DownloadComponent(thumbnailUrl));
                        NetworkTaskManager.TaskPriority priority = h.priority;
                        DownloadTaskCancelable cancelable = h.cancelable;
                        Observable reports = DownloadImageHelper.downloadImages((Collection) component, priority, cancelable);
                        com.renvivel.perfectlib.IndexMapper reportFilter = new com.renvivel.perfectlib.IndexMapper(4);
                        Observable source1 = new ObservableMap<>(reports, reportFilter);
                        // Both consumers receive imageFuture, which is how the download's outcome
                        // reaches thumbnailFuture.
                        DownloadSuccessConsumer downloadSuccessConsumer = new DownloadSuccessConsumer(imageInfo, imageFuture);
                        DownloadFailureConsumer downloadFailureConsumer = new DownloadFailureConsumer(imageFuture, 0);
                        Action empty = Functions.EMPTY_ACTION;
                        Consumer emptyConsumer = Functions.emptyConsumer();
                        LambdaObserver observer = new LambdaObserver<>(downloadSuccessConsumer,
                                downloadFailureConsumer, empty, emptyConsumer);
                        // Subscription starts before the handler check, so if the handler is gone
                        // the observer is disposed at once and the step fails with
                        // IllegalStateException; otherwise the observer joins the handler's
                        // disposables.
                        source1.subscribeWith(observer);
                        LookHandler lookHandler = LookHandler.getInstance();
                        if (lookHandler == null) {
                            observer.dispose();
                            throw new IllegalStateException("LookHandler is null. SDK might be released.");
                        }
                        lookHandler.disposables.add(observer);
                    } else {
                        thumbnailFuture = Futures.immediateFuture(null);
                    }
                    // The SKU task is created here but runs later, in the kind 4 step, once
                    // downloadAll has succeeded.
                    ApplyEffectTask skuTask = h.newSkuDownload(templateCallback, h.imageSource);
                    SettableFuture resourceFuture = SettableFuture.create();
                    String resourceGuid = templateCallback.content.resourceGuid;
                    // Marks progress as having reached step 1 before the background resource is
                    // either skipped or started.
                    h.progressTracker.step = 1;
                    // With no resource guid, the background part counts as done at once; progress
                    // is reported only when the owner keeps all parts, and the resource future
                    // completes with the template.
                    if (TextUtils.isEmpty(resourceGuid)) {
                        DownloadMakeupHandle.ProgressTracker progress = h.progressTracker;
                        progress.backgroundDone.incrementAndGet();
                        DownloadMakeupHandle owner = progress.downloadHandle;
                        if (owner.keepAllParts) {
                            owner.notifyProgress(progress.computeProgress());
                        }
                        resourceFuture.set(templateCallback);
                    } else {
                        // Otherwise a background task keyed by the resource guid is built; both
                        // its completion action and its error consumer (kind 1) receive
                        // resourceFuture.
                        BackgroundTaskBuilder taskBuilder = new BackgroundTaskBuilder(new DownloadKey.Guid(resourceGuid), resourceGuid);
                        NetworkTaskManager.TaskPriority priority = h.priority;
                        // The priority must be non-null; requireNonNull throws
                        // NullPointerException before the task is configured.
                        Objects.requireNonNull(priority);
                        taskBuilder.priority = priority;
                        Completable completable = taskBuilder.build().toCompletable();
                        ResourceDownloadCompleteAction onComplete = new ResourceDownloadCompleteAction(h, resourceFuture, templateCallback);
                        DownloadFailureConsumer onError = new DownloadFailureConsumer(resourceFuture, 1);
                        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
                        completable.subscribeWith(observer);
                        LookHandler lookHandler = LookHandler.getInstance();
                        if (lookHandler == null) {
                            observer.dispose();
                            throw new IllegalStateException("LookHandler is null. SDK might be released.");
                        }
                        lookHandler.disposables.add(observer);
                    }
                    // allAsList fails if any of the three parts fails; on success,
                    // DownloadStepMapper kind 0 receives the list of the three results along with
                    // the handle, template and url pair.
                    future = FluentFuture.from(Futures.allAsList(thumbnailFuture, resourceFuture,
                            Futures.transformAsync(h.downloadAll(templateCallback, h.lookMetadata.zipInfo), new MakeupDownloadStep(skuTask, 4), CallingThread.ANY)))
                            .transform(new DownloadStepMapper(h, templateCallback, pair, 0));
                }
                return future;
            }
            case 3: {
                File file = (File) input;
                DownloadMakeupHandle h = (DownloadMakeupHandle) target;
                Objects.requireNonNull(file);
                MakeupLookMetadata metadata = h.lookMetadata;
                Objects.requireNonNull(metadata);
                // The folder path gets a trailing slash before parsing, and the handle's look
                // metadata is passed along; both file and metadata must be non-null.
                TemplateUtils.TemplateCallback single = TemplateUtils.parseTemplate(IO.addTrailingSlash(file.getAbsolutePath()), YMKPrimitiveData.SourceType.DOWNLOAD, metadata, null);
                // The downloaded folder is deleted after parsing unless the handle fetches parts,
                // so parsing has to finish before this point.
                if (!h.fetchParts) {
                    FileUtils.deleteRecursive(file);
                }
                // A parse error is stored on the callback rather than thrown, so it is turned into
                // a failed future here.
                Throwable th = single.error;
                return th != null ? Futures.immediateFailedFuture(th) : Futures.immediateFuture(single);
            }
            default:
                // Used as kind 4 after downloadAll: calls the task's call() directly and returns
                // its result, which must be a ListenableFuture.
                return (ListenableFuture) ((ApplyEffectTask) target).call();
        }
    }

}
