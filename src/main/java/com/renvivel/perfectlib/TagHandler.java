/*
 * Exposes a process-wide singleton that syncs tag data from the server, clears it, and answers
 * group, tag and GUID lookups per TagType, plus static helpers that query the local databases
 * directly. Sync and clear-all each keep one cached Completable in an AtomicReference, so callers
 * arriving while a job is registered join it instead of starting another. The synchronized entry
 * points refuse to start one job while the other's reference is set. Lookups build RxJava chains
 * that query on the io scheduler, shape rows through filter and map steps, and deliver to
 * callbacks on the Android main thread.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.EventPublisher;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGuid;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGuidDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskDetailDao;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.collect.ImmutableList;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

@Keep
@KeepPublicClassMembers
public final class TagHandler {
    /**
     * The instance lives in the nested Singleton holder, so it is created when getInstance() first
     * touches that class, and JVM class initialization makes that creation happen once.
     */
    public static TagHandler getInstance() {
        return Singleton.instance;
    }

    private TagHandler() {
    }

    @Keep
    @KeepPublicClassMembers
    public interface SyncServerCallback extends EventPublisher.Subscriber {
        void onSuccess();

        void onFailure(Throwable throwable);

        void progress(double progress);
    }

    /**
     * Holds the sync job currently registered. While it is non-null, syncServer() callers share it
     * and clearAll() refuses to run. It is set by the compare-and-set loop in getSyncingTask().
     */
    public final AtomicReference<SyncingTask> syncingTask = new AtomicReference<>();

    /**
     * Attaches the callback to the shared sync job and returns that job's cancelable, so
     * concurrent callers all get the same cancelable object. Precondition failures are not thrown
     * to the caller: they are posted back through PfCommons and a no-op cancelable is returned.
     */
    public final synchronized Cancelable syncServer(SyncServerCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        // With neither makeup nor hair color enabled, the callback is answered asynchronously and
        // no task is created.
        if (!PerfectLib.functionalities.contains(Functionality.MAKEUP) &&
                !PerfectLib.functionalities.contains(Functionality.HAIR_COLOR)) {
            PfCommons.post(new DeferredActionTask(callback, 17));
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }
        Log.println(3, "TagHandler", "[syncServer] start");
        SyncingTask task;
        try {
            // This check runs under the same lock clearAll() takes, so a clear that is already
            // registered blocks this sync. The exception goes to the catch below and reaches the
            // callback through a posted runnable rather than being thrown.
            if (clearAllTask.get() != null) {
                throw new IllegalStateException("clearAll() is running");
            }
            task = getSyncingTask();
            // Subscribing by callback class lets the shared publisher reach every caller attached
            // to the same task.
            task.publisher.subscribe(SyncServerCallback.class, callback);
            // Disposables.fromAction runs its action once when the shared cancelable disposes it,
            // handing the action this task.
            task.cancelable.addDisposableArray(Disposables.fromAction(new CallbackDispatchAction(task, 3)));
            PerfectLib.disposables.add(task.disposable);
        } catch (Throwable exception) {
            PfCommons.post(new CallbackDispatchRunnable(18, callback, exception));
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Only delivery moves to the main thread; the work itself runs on the io scheduler set in
        // getSyncingTask(). The first subscription starts the cached sync, and later callers
        // receive its replayed completion or error.
        Completable completable = new io.reactivex.internal.operators.completable.CompletableObserveOn(
                task.completable, scheduler);

        CallbackCompletableObserver observer = new CallbackCompletableObserver(
                new TaskResultConsumer(callback, 20), new CallbackDispatchAction(callback, 17));
        completable.subscribeWith(observer);
        // Registering the observer with the shared cancelable lets cancelling it reach this
        // caller's subscription.
        task.cancelable.addDisposableArray(observer);
        return task.cancelable;
    }

    /**
     * Bundles one sync run: the replaying Completable, the publisher callers subscribe to, the
     * cancelable returned to them, and a disposable handed to PerfectLib.disposables.
     */
    public static class SyncingTask {
        public final io.reactivex.internal.operators.completable.CompletableCache completable;
        public final EventPublisher publisher;
        public final DownloadTaskCancelable cancelable;
        public final Disposable disposable;

        public SyncingTask(DownloadTaskCancelable cancelable,
                    EventPublisher publisher,
                    io.reactivex.internal.operators.completable.CompletableCache completable) {
            this.cancelable = cancelable;
            this.completable = completable;
            this.publisher = publisher;
            // Disposing this runs CallbackDispatchAction once with the task's cancelable.
            this.disposable = Disposables.fromAction(new CallbackDispatchAction(cancelable, 12));
        }
    }

    /**
     * Every call builds a fresh cancelable, publisher and cached chain, even when a task is
     * already registered. When the loop below returns the existing task, the new objects are
     * dropped, and nothing runs because their chain was never subscribed.
     */
    public final SyncingTask getSyncingTask() {
        DownloadTaskCancelable cancelable = new DownloadTaskCancelable("TagHandler#syncServer");
        EventPublisher publisher = new EventPublisher();

        // The cast holds because doOnDispose, the last operator, returns CompletablePeek.
        // subscribeOn(Schedulers.io()) moves the callable off the subscribing thread.
        io.reactivex.internal.operators.completable.CompletablePeek sync = (io.reactivex.internal.operators.completable.CompletablePeek)
                new io.reactivex.internal.operators.completable.CompletableFromCallable(
                        new GlCallable(15, publisher, cancelable))
                        .subscribeOn(Schedulers.io())
                        .doOnTerminate(new TagClearAction(this, 1))
                        .doOnDispose(new TagClearAction(this, 2));
        // CompletableCache subscribes upstream only for its first subscriber and replays the
        // terminal event to the rest, so one sync runs however many callers join.
        io.reactivex.internal.operators.completable.CompletableCache cache =
                new io.reactivex.internal.operators.completable.CompletableCache(sync);

        // Reuse a running sync task, otherwise register the new one.
        while (true) {
            SyncingTask current = syncingTask.get();
            if (current != null) {
                return current;
            }
            SyncingTask syncingTask = new SyncingTask(cancelable, publisher, cache);
            // If the compare-and-set fails because another thread registered first, the inner loop
            // exits on the non-null reference and the outer loop returns that thread's task.
            // Example: threads A and B both read null, A's CAS wins, B's fails, B reads non-null,
            // loops, and returns A's task.
            do {
                if (this.syncingTask.compareAndSet(null, syncingTask)) {
                    return syncingTask;
                }
            } while (this.syncingTask.get() == null);
        }
    }

    /**
     * Builds but does not start the sync pipeline for one Type: nothing runs until the returned
     * Completable is subscribed, and with no subscribeOn it runs on the subscriber's thread. The
     * steps run strictly in sequence, and an error in any step skips the rest and reaches
     * doOnError.
     */
    public static io.reactivex.internal.operators.completable.CompletablePeek syncServerByType(
            Type type, DownloadTaskCancelable cancelable, ProgressCallback callback) {
        Objects.requireNonNull(type);

        Log.println(3, "TagHandler", "[syncServerByType] start. type=" + type);

        // Read once at build time, so a configuration change after this call does not affect this
        // pipeline.
        boolean selective =
                PerfectLib.config.imageSource == Configuration.ImageSource.FILE;

        io.reactivex.internal.operators.completable.CompletableFromCallable transformProducts =
                new io.reactivex.internal.operators.completable.CompletableFromCallable(
                        new GlCallable(16, callback, type));

        // SingleDefer calls its supplier only at subscription, so the loader's Single is built
        // after the preceding step has completed, not when this method runs.
        io.reactivex.internal.operators.single.SingleDefer loader =
                new io.reactivex.internal.operators.single.SingleDefer<>(
                        new MessageDigestLoader(type, 0));
        // Subscribes to transformProducts first and to the loader only once it completes; if it
        // errors, the loader is never invoked.
        io.reactivex.internal.operators.single.SingleDelayWithCompletable loadAfterTransform =
                new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(loader,
                        transformProducts);
        // Turns the loaded value into a Completable using the selective flag, progress callback
        // and cancelable.
        io.reactivex.internal.operators.single.SingleFlatMapCompletable products =
                new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(loadAfterTransform,
                        new ProductTransformFunction(type, selective, callback, cancelable, 4));
        io.reactivex.internal.operators.completable.CompletableFromCallable finish =
                new io.reactivex.internal.operators.completable.CompletableFromCallable(
                        new MessageDigestLoader(type, 1));

        // finish is subscribed only after products completes. The cast holds because doOnError,
        // the last operator, returns CompletablePeek.
        return (io.reactivex.internal.operators.completable.CompletablePeek) new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(products, finish)
                .doOnComplete(new CallbackDispatchAction(type, 4))
                .doOnError(new TaskResultConsumer(type, 2));
    }

    @Keep
    @KeepPublicClassMembers
    public interface ClearAllCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    /**
     * Holds the running clear job. While it is non-null, syncServer() rejects new syncs and
     * further clearAll() calls join this job.
     */
    public final AtomicReference<Completable> clearAllTask = new AtomicReference<>();

    /**
     * Unlike syncServer(), a rejection here calls onFailure directly on the calling thread instead
     * of posting it. Callers arriving while a clear is registered attach to the same cached job,
     * so the clear runs once for all of them.
     */
    public final synchronized void clearAll(ClearAllCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        // This check and the registration below hold the same lock as syncServer(), so a sync
        // cannot register in between.
        if (syncingTask.get() != null) {
            // Calling clearAll() during syncServer() protected by the syncingTask set in the
            // getSyncingTask().
            callback.onFailure(new IllegalStateException("syncServer() is running"));
            return;
        }
        Log.println(3, "TagHandler", "[clearAll] start");
        // The clear runnable runs on the io scheduler; the cast holds because subscribeOn returns
        // CompletableSubscribeOn.
        io.reactivex.internal.operators.completable.CompletableSubscribeOn clearTagsObservable = (io.reactivex.internal.operators.completable.CompletableSubscribeOn)
                new io.reactivex.internal.operators.completable.CompletableFromRunnable(new CacheClearTask(3))
                        .subscribeOn(Schedulers.io());
        // CompletableDoFinally runs its action once, after completion, error or disposal,
        // whichever comes first.
        io.reactivex.internal.operators.completable.CompletableDoFinally clearWithAction =
                new io.reactivex.internal.operators.completable.CompletableDoFinally(clearTagsObservable,
                        new TagClearAction(this, 0));
        Completable cache = new io.reactivex.internal.operators.completable.CompletableCache(
                clearWithAction);
        // With nothing registered: the outer loop reads null, the CAS stores cache, break leaves
        // only the inner do-while, and the outer loop then reads the stored value back into cache
        // and breaks. If another caller registered first, the CAS fails, the inner loop ends on
        // non-null, and the outer loop adopts that caller's job.
        while (true) {
            Completable firstTask = this.clearAllTask.get();
            if (firstTask != null) {
                cache = firstTask;
                break;
            } else {
                do {
                    if (this.clearAllTask.compareAndSet(null, cache)) {
                        break;
                    }
                } while (this.clearAllTask.get() == null);
            }
        }
        Scheduler androidScheduler = AndroidSchedulers.mainThread();
        CallbackCompletableObserver callbackCompletableObserver =
                new CallbackCompletableObserver(new TaskResultConsumer(callback, 21),
                        new CallbackDispatchAction(callback, 18));

        Completable completable =
                new io.reactivex.internal.operators.completable.CompletableObserveOn(cache, androidScheduler);

        // This subscription starts the cached clear if it is the first; otherwise it receives the
        // replayed result. Either way the result reaches the callback on the main thread.
        completable.subscribeWith(callbackCompletableObserver);
    }

    /**
     * Holder for the lazily created singleton; it is abstract so it cannot be instantiated
     * directly, and only its static field is used.
     */
    public abstract static class Singleton {
        public static final TagHandler instance = new TagHandler();
    }

    /**
     * The preferences object is built from DatabaseSharedPreferences.create with the name
     * TagHandlerPreferences on first access to this holder.
     */
    public abstract static class Preferences {
        public static final BasicPreferences preferences = new BasicPreferences(
                DatabaseSharedPreferences.create("TagHandlerPreferences"));
    }

    @Keep
    @KeepPublicClassMembers
    public interface ListGroupsCallback {
        void onSuccess(List<TagGroup> result);

        void onFailure(Throwable throwable);
    }

    /**
     * Queries groups on the io scheduler, splits the result into single groups, keeps those
     * TagFilter accepts, maps each one, and collects them into one list delivered on the main
     * thread. If the filter drops everything, onSuccess receives an empty list rather than
     * onFailure being called.
     */
    public final void listGroups(TagType type, ListGroupsCallback callback) {
        Objects.requireNonNull(type, "tagType can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        // isAvailable() returns true when the functionality this type depends on is not enabled.
        // In that case no query runs and the callback is answered through a posted task.
        if (type.isAvailable()) {
            PfCommons.post(new DeferredActionTask(callback, 19));
            return;
        }
        Log.println(3, "TagHandler", "[listGroups] start");
        // Read once here so the filter uses the mode in effect at call time, even though it runs
        // later on another thread.
        final boolean mappingMode = PerfectLib.config.mappingMode;
        io.reactivex.Single groups =
                new io.reactivex.internal.operators.single.SingleFromCallable<>(
                        new DispatchCallable(type, 8))
                        .subscribeOn(Schedulers.io());
        // With Functions.identity() as the mapper, the callable's result must already be iterable,
        // and each element becomes one emission.
        io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened =
                new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(groups, Functions.identity());
        io.reactivex.internal.operators.observable.ObservableFilter filtered =
                new io.reactivex.internal.operators.observable.ObservableFilter<>(flattened,
                        new TagFilter(type, mappingMode, 0));
        Single single = new ObservableMap<>(filtered, new IndexSwitchFactory(29)).toList().observeOn(AndroidSchedulers.mainThread());

        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ListGroupsConsumer(callback, 0),
                new ListGroupsConsumer(callback, 1));
        single.subscribeWith(observer);
        // Adding the observer to PerfectLib.disposables lets it be disposed together with the
        // library's other subscriptions.
        PerfectLib.disposables.add(observer);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ListTagsCallback {
        void onSuccess(List<Tag> tags);

        void onFailure(Throwable throwable);
    }

    /**
     * Follows the same pipeline as listGroups(), but scoped to groupId and with a mapping step
     * that depends on the image source.
     */
    public final void listTags(TagType type, String groupId, ListTagsCallback callback) {
        Objects.requireNonNull(type, "tagType can't be null");
        Objects.requireNonNull(groupId, "groupId can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        if (type.isAvailable()) {
            PfCommons.post(new DeferredActionTask(callback, 16));
            return;
        }
        Log.println(3, "TagHandler", "[listTags] start");
        final boolean mappingMode = PerfectLib.config.mappingMode;
        // Captured along with mappingMode so both values stay fixed for this request.
        final Configuration.ImageSource imageSource = PerfectLib.config.imageSource;
        io.reactivex.Single tags =
                new io.reactivex.internal.operators.single.SingleFromCallable<>(
                        new TagQueryCallable(type, groupId, 0))
                        .subscribeOn(Schedulers.io());
        io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened =
                new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(tags, Functions.identity());
        io.reactivex.internal.operators.observable.ObservableFilter filtered =
                new io.reactivex.internal.operators.observable.ObservableFilter<>(flattened,
                        new TagFilter(type, mappingMode, 2));
        Single single = new ObservableMap<>(filtered, new CaseDispatcher(imageSource, 5)).toList().observeOn(AndroidSchedulers.mainThread());

        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ListTagsConsumer(callback, 0),
                new ListTagsConsumer(callback, 1));
        single.subscribeWith(observer);
        PerfectLib.disposables.add(observer);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ListGuidsCallback {
        void onSuccess(List<String> result);

        void onFailure(Throwable throwable);
    }

    /**
     * Unlike the other list methods, the GUID list is not split into elements: TagFilter is
     * applied as one map over the whole queried result.
     */
    public final void listGuids(TagType type, String tagId, ListGuidsCallback callback) {
        Objects.requireNonNull(type, "tagType can't be null");
        Objects.requireNonNull(tagId, "tagId can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        if (type.isAvailable()) {
            PfCommons.post(new DeferredActionTask(callback, 18));
            return;
        }
        Log.println(3, "TagHandler", "[listGuids] start");
        final boolean mappingMode = PerfectLib.config.mappingMode;
        io.reactivex.internal.operators.single.SingleFromCallable guids =
                new io.reactivex.internal.operators.single.SingleFromCallable<>(
                        new TagQueryCallable(type, tagId, 1));
        // subscribeOn sits after the map but still applies upstream, so both the query callable
        // and the map run on the io scheduler.
        Single single = new io.reactivex.internal.operators.single.SingleMap<>(guids,
                new TagFilter(type, mappingMode, 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ListGuidsConsumer(callback, 0),
                new ListGuidsConsumer(callback, 1));
        single.subscribeWith(observer);
        PerfectLib.disposables.add(observer);
    }

    /**
     * Runs synchronously on the caller's thread. It reads GenericTagGuid rows matching the type,
     * sub type, tag id and 3D flag, then for 3D types keeps only GUIDs that also appear as skuGuid
     * in ProductMaskDetail. The result is immutable, follows query order and keeps duplicates.
     */
    public static List<String> getGenericTagGuids(TagType type, String tagId) {
        SQLiteDatabase database = YMKDatabase.getReadableDatabase();
        // This query flag is true when the type's feature type is EYE_BROW's, as for EYEBROW. It
        // is separate from type.is3d, which is true for every type but LOOK. Example: LIPSTICK
        // queries Is3d "0" yet still goes through the product mask filter below.
        boolean is3d = SkuBeautyMode.FeatureType.EYE_BROW.toString().equals(type.featureType);
        BaseDao genericTagGuidDao = GenericTagGuidDao.instance;
        String featureType = type.featureType;
        String subType = type.subType;
        Objects.requireNonNull(database);
        Objects.requireNonNull(featureType);
        Objects.requireNonNull(subType);
        Objects.requireNonNull(tagId);
        Cursor cursor = null;
        List rows;
        try {
            String[] columns = genericTagGuidDao.columns;
            String[] whereColumns = {"Type", "SubType", "TagId", "Is3d"};
            String[] whereValues = {featureType, subType, tagId, is3d ? "1" : "0"};
            Objects.requireNonNull(columns);
            cursor = BaseDao.queryByColumns(database, genericTagGuidDao.tableName, columns, whereColumns, whereValues);
            rows = genericTagGuidDao.toList(cursor);
        } catch (Throwable e) {
            // On failure the error is logged and rethrown, with the finally closing the cursor; on
            // success the cursor is closed right after the try.
            try {
                Log.e("GenericTagGuidDao", "[getByTypeAndId] failed", e);
                throw e;
            } finally {
                IO.closeQuietly(cursor);
            }
        }
        IO.closeQuietly(cursor);

        ImmutableList emptyIterator = ImmutableList.of();
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();

        for (GenericTagGuid row : (List<GenericTagGuid>) rows) {
            boolean add = true;
            // Each 3D row costs one existence query on ProductMaskDetail. A failure there is
            // logged and propagates, aborting the whole call.
            if (type.is3d) {
                ProductMaskDetailDao maskDao = ProductMaskDetailDao.INSTANCE;
                SQLiteDatabase maskDatabase = YMKDatabase.getReadableDatabase();
                String skuGuid = row.guid;
                Objects.requireNonNull(maskDatabase);
                Objects.requireNonNull(skuGuid);
                boolean hasSkuGuid;
                try {
                    hasSkuGuid = DBUtility.rowExists(maskDatabase, "ProductMaskDetail", "skuGuid", skuGuid);
                } catch (Throwable e) {
                    Log.e("ProductMaskDetailDao", "[hasSkuGuid] failed", e);
                    throw e;
                }
                if (!hasSkuGuid) {
                    Log.println(3, "TagHandler", "[getGenericTagGuids] Filter out SKU by product mask. skuGuid=" + row.guid);
                    add = false;
                }
            }
            if (add) {
                builder.add(row.guid);
            }
        }

        return builder.build();
    }

    /**
     * Maps item GUIDs to shade ids through ProductMappingDatabase, skipping rows whose shade id is
     * null or empty; order and duplicates follow the lookup result.
     */
    public static List<String> getSkuGuidsByItemGuid(List<String> itemGuids) {
        ImmutableList emptyIterator = ImmutableList.of();
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        for (IdRow row : (List<IdRow>) ProductMappingDatabase.getInstance()
                .findByIds("skuItemGuid", itemGuids)) {
            String shadeId = row.shadetId;
            if (!TextUtils.isEmpty(shadeId)) {
                builder.add(shadeId);
            }
        }
        return builder.build();
    }

    /**
     * Selects which data a sync covers: each constant carries its string value, the mode aliases
     * it spans, and the DownloadImageDao type used for its images.
     */
    public enum Type {
        SKU("sku", SkuManager.supportedModes, DownloadImageDao.Type.TAG_SKU),
        LOOK("look", Collections.singletonList("look"), DownloadImageDao.Type.TAG_LOOK);

        Type(String value,
             List<String> aliases,
             DownloadImageDao.Type downloadImageType) {
            this.value = value;
            this.aliases = aliases;
            this.downloadImageType = downloadImageType;
        }

        final String value;
        final List<String> aliases;
        final DownloadImageDao.Type downloadImageType;
    }
}
