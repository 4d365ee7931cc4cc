/*
 * Performs one of three content jobs when called, chosen by kind, and reads the four untyped
 * fields with different types per kind. The default kind starts a look download with cache-first
 * strategy and low priority, and returns a Completable that follows its result. Kind 1 returns a
 * Completable that downloads SKUs, converting the foundation product mapping first when mapping
 * mode is on. Kind 0 copies a fun sticker package from disk or the APK assets into the target
 * folder, checks its template version, records it in the database and returns its id.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.PfCommons;
import com.renvivel.common.android.Apk;
import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.FunStickerNotSupportedException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.ph.camera.panel.TemplateDownloadFactory;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadMakeupHandleBuilder;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.completable.CompletablePeek;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskCallable2 implements Callable {
    public final int kind;
    /**
     * Field types depend on kind: owner is a LookHandler, SkuHandler or ContentPreloader, and
     * argument, extra and callback likewise change meaning, as cast in call.
     */
    public final Object owner;
    public final Object argument;
    public final Object extra;
    public final Object callback;

    public TaskCallable2(Object owner, Object argument, Object extra, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    @lombok.SneakyThrows
    public final Object call() {
        switch (this.kind) {
            default: {
                LookHandler lookHandler = (LookHandler) this.owner;
                DownloadMakeupHandleBuilder downloadMakeupHandleBuilder = TemplateDownloadFactory.createDownloadTask((MakeupLookMetadata) this.argument);
                DownloadCacheStrategy strategy = DownloadCacheStrategy.CACHE_FIRST;
                // requireNonNull on the constants and the image source fails fast with
                // NullPointerException before the builder field is set, rather than later during
                // the download.
                Objects.requireNonNull(strategy);
                downloadMakeupHandleBuilder.cacheStrategy = strategy;
                Configuration.ImageSource imageSource = lookHandler.imageSource;
                Objects.requireNonNull(imageSource);
                downloadMakeupHandleBuilder.imageSource = imageSource;
                downloadMakeupHandleBuilder.cancelable = (DownloadTaskCancelable) this.extra;
                NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
                Objects.requireNonNull(priority, "priority can't be null");
                downloadMakeupHandleBuilder.priority = priority;
                // start is invoked inside call, before anything subscribes to the returned
                // Completable. observe routes the outcome to the callback through
                // DownloadResultConsumer, and ignoreElement keeps only completion or failure.
                DownloadHandle handle = downloadMakeupHandleBuilder.start();
                DownloadResultConsumer downloadResultConsumer = new DownloadResultConsumer((LookHandler.DownloadCallback) this.callback, 1);
                return ((BaseDownloadHandle) handle).observe(downloadResultConsumer, null).ignoreElement();
            }
            case 1: {
                Completable completable2;
                SkuHandler skuHandler = (SkuHandler) this.owner;
                DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable) this.argument;
                List list = (List) this.extra;
                ProgressCallback progressCallback = (ProgressCallback) this.callback;
                // With product mapping on, the foundation mapping is converted first, and only
                // after it completes is the SKU download built; CompletableAndThenCompletable runs them in that order.
                if (PerfectLib.config.mappingMode) {
                    SkuBeautyMode.FeatureType featureType = PerfectEffect.FOUNDATION.beautyMode.getFeatureType();
                    CompletableFromSingle converted = ProductMappingUtility.convertAll(Collections.singleton(featureType.toString()));
                    DownloadDisposableConsumer disposableConsumer = new DownloadDisposableConsumer(downloadTaskCancelable, 0);
                    Consumer emptyConsumer = Functions.emptyConsumer();
                    Action emptyAction = Functions.EMPTY_ACTION;
                    // The peek hooks only subscription: it hands the conversion's Disposable to
                    // DownloadDisposableConsumer along with the cancelable. Its error, completion
                    // and dispose callbacks are all no-ops.
                    CompletablePeek peeked = new CompletablePeek(converted, disposableConsumer, emptyConsumer, emptyAction, emptyAction, emptyAction, emptyAction);
                    SkuDownloadCallable2 skuDownloadCallable2 = new SkuDownloadCallable2(skuHandler, downloadTaskCancelable, featureType, list, progressCallback);
                    CompletableFromCallable deferred = new CompletableFromCallable(skuDownloadCallable2);
                    completable2 = new CompletableAndThenCompletable(peeked, deferred);
                } else {
                    Objects.requireNonNull(progressCallback);
                    // Without mapping mode the products are downloaded directly, with progress
                    // forwarded to the caller's callback and results observed on the Android main
                    // thread.
                    io.reactivex.Single single = skuHandler.downloadProductsInternal(list, false, new ProgressForwarder(progressCallback, 5), downloadTaskCancelable).observeOn(AndroidSchedulers.mainThread());
                    DownloadDisposableConsumer disposableConsumer = new DownloadDisposableConsumer(downloadTaskCancelable, 1);
                    // doOnSubscribe passes this subscription's Disposable to the cancelable's
                    // consumer. CompletableFromSingle then drops the Single's value, so both
                    // branches yield a Completable.
                    SingleDoOnSubscribe peekedSingle = new SingleDoOnSubscribe<>(single, disposableConsumer);
                    completable2 = new CompletableFromSingle<>(peekedSingle);
                }
                return completable2;
            }
            case 0: 
        }
        ContentPreloader contentPreloader = (ContentPreloader)this.owner;
        String string2 = (String)this.argument;
        Log.println(3, "ContentPreloader", "[preloadFunStickerContent] copy component id=" + string2);
        String string3 = ((ContentPreloader.FunStickerMetadata.Template)this.extra).downloadURL;
        // The source path joins folder, component id and the template's downloadURL with trailing
        // slashes; for example, folder "stickers", id "abc" and file "abc.zip" give
        // "stickers/abc/abc.zip".
        String string4 = IO.addTrailingSlash(contentPreloader.funStickerPath) + IO.addTrailingSlash(string2) + string3;
        Object object2 = this.callback;
        // useLocalFolder picks a file on disk; otherwise the same path is opened as an APK asset.
        // In both cases the callback field holds the destination folder.
        if (contentPreloader.useLocalFolder) {
            UnzipHelper.unzipFile(new File(string4), (File)object2);
        } else {
            UnzipHelper.unzipStream(Apk.openAsset(PfCommons.getApplicationContext(), string4), (File)object2);
        }
        com.renvivel.common.utility.Log.println(3, "ContentPreloader", "[preloadFunStickerContent] validate version id=" + string2);
        FunStickerTemplate funStickerTemplate = EffectTemplateHelper.parseFunStickerTemplate(string2, false);
        // The package is already unzipped when this check runs. An unsupported version therefore
        // throws FunStickerNotSupportedException after the files are on disk but before any
        // database write.
        if (!funStickerTemplate.isVersionSupported()) {
            throw new FunStickerNotSupportedException("SDK supports version 5 but template \"" + string2 + "\" is version " + funStickerTemplate.getVersion());
        }
        Log.println(3, "ContentPreloader", "[preloadFunStickerContent] insert component id=" + string2);
        SQLiteDatabase sQLiteDatabase = YMKDatabase.getWritableDatabase();
        DBUtility.runRunnableInTransaction(sQLiteDatabase, new CallbackDispatchRunnable(8, sQLiteDatabase, string2));
        // The id is recorded as preloaded only after the database transaction returns, so a
        // failure at any earlier step leaves preloadedIds unchanged.
        contentPreloader.preloadedIds.add(string2);
        return string2;
    }
}
