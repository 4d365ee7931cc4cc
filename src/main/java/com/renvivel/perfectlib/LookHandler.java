/*
 * Serves a process-wide set of looks to callers: it lists, syncs with the server, downloads,
 * checks for updates, looks up, clears and deletes looks, mostly through callbacks. One
 * LookHandler exists at a time; init creates it under lock and release disposes its work and drops
 * it. Each async method rejects a null callback, wraps it with Proxies.newProxy and builds an
 * RxJava chain. The chain does its work on the io scheduler and, in most methods, delivers on the
 * Android main thread. Its subscriber goes into a CompositeDisposable so release can stop it. Nail
 * and jewelry requests are routed to sub-handlers with their own disposables and caches, while
 * static helpers keep per-look modified times in preferences and remove local rows the server no
 * longer lists.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.DatabaseOpenHelper;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupDatabaseUtils;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Single shared instance, reached through getInstance. Every public async method returns before
 * its work is done; results come back through the proxied callback from the subscribed chain.
 */
@KeepPublicClassMembers
@Keep
public final class LookHandler
{
    /**
     * Monitor for every synchronized read and write of instance in getInstance, init and release;
     * init and release also check instance once without it before taking it.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked null check in init and release sees a fully built object published
     * by another thread; null before init and again after release.
     */
    public static volatile LookHandler instance = null;
    /**
     * Holds the subscriber of every default-type chain and every disposable added by
     * cancelOnReleased. Disposing it in release ends those chains without calling their consumers
     * and runs each registered runnable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled by getLookInfo for makeup looks, keyed by look guid; the same map object is handed
     * into each LookInfo it builds, so later puts are visible through those LookInfos. Emptied by
     * release.
     */
    public final ConcurrentHashMap<String, YMKPrimitiveData.Look> lookCache = new ConcurrentHashMap<>();
    /**
     * Holds the cancelable of the default-type sync started by syncServer; while it holds a value,
     * getList for the default type refuses to run and reports through a posted runnable instead.
     */
    public final AtomicReference<Cancelable> syncCancelable = new AtomicReference<>();
    /**
     * Given unchanged to both sub-handlers and to every LookInfo that getLookInfo builds, so all
     * three handlers use the same source.
     */
    public final Configuration.ImageSource imageSource;
    public final NailLookHandler nailLookHandler;
    public final JewelryLookHandler jewelryLookHandler;

    /**
     * Called only from init while lock is held; the two sub-handlers are built here and live
     * exactly as long as this instance.
     */
    public LookHandler(Configuration.ImageSource imageSource)
    {
        this.imageSource = imageSource;
        this.nailLookHandler = new NailLookHandler(imageSource);
        this.jewelryLookHandler = new JewelryLookHandler(imageSource);
    }

    private static final String TAG = "LookHandler";

    /**
     * Callback for getList; when a list is built, the result arrives after observeOn(mainThread),
     * with the onSuccess list gathered by toList, so an empty source gives an empty list rather
     * than a failure.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetListCallback
    {
        void onSuccess(List<LookInfo> list);

        void onFailure(Throwable t);
    }

    /**
     * Routes by lookType: NAIL and JEWELRY go to their sub-handler and any other value, null
     * included, takes the default path. Each path first checks its sub-handler's sync marker and,
     * if a sync is in flight, posts a runnable for the callback and builds nothing. Otherwise it
     * loads on io, emits the loaded collection item by item, applies map, filter, map and a
     * type-specific mapper, gathers one list and hands it to a success or error consumer on the
     * main thread.
     */
    public final void getList(LookType lookType, final GetListCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        // Read once on the calling thread, because the mapping step runs later on another thread,
        // where this state may have changed.
        // (Mapping mode: looks are then cached under their custom ids, as LookInfo.getGuid reads them.)
        final boolean isExternalCall = PerfectLib.config.mappingMode;
        // requireNonNull has already run, so a null callback fails at once on the caller's thread
        // with the given message; from here on only the proxy is passed into the chains.
        final GetListCallback __callback = (GetListCallback) Proxies.newProxy(GetListCallback.class, callback);

        Log.log(3, TAG, "[getList] start");

        // Lets SingleFlatMapIterableObservable treat the Single's own result as the Iterable to
        // emit, so each loader used with it must produce an Iterable.
        Function identity = Functions.identity();

        if (LookType.NAIL == lookType)
        {
            NailLookHandler nailHandler = this.nailLookHandler;
            Objects.requireNonNull(__callback, "callback can't be null");
            Log.log(3, "NailLookHandler", "[getList] start");
            // latestResult is the slot syncServer fills with the nail sync's cancelable through
            // getAndSet, so a non-null value here means a nail sync has been started.
            if (nailHandler.latestResult.get() != null)
            {
                PfCommons.post(new SynchronizingFailureRunnable(__callback, 2));
            }
            else
            {
                // The handler and an integer go to the loader; the nail and jewelry branches
                // differ only in these integers, the marker field and the disposables the observer
                // joins.
                DispatchCallable listTask = new DispatchCallable(nailHandler, 5);
                // SingleFromCallable defers the call until subscribe, and subscribeOn(io) makes
                // that call run on an io thread instead of the caller's.
                io.reactivex.Single source = new io.reactivex.internal.operators.single.SingleFromCallable<>(listTask)
                        .subscribeOn(Schedulers.io());
                io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(source,
                        identity);
                // The same LookStepFunction class is used both as a map function and as a filter
                // predicate, chosen by its integer. The values 6 for the filter and 7 for the
                // following map repeat in every branch and in downloadLooks, while the first map
                // differs: 29 nail, 5 jewelry, 14 default.
                LookStepFunction firstOperator = new LookStepFunction(29);
                ObservableMap firstMapped = new ObservableMap<>(flattened, firstOperator);
                LookStepFunction secondOperator = new LookStepFunction(6);
                io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(firstMapped,
                        secondOperator);
                LookStepFunction thirdOperator = new LookStepFunction(7);
                ObservableMap secondMapped = new ObservableMap<>(filtered, thirdOperator);
                CaseDispatcher mapper = new CaseDispatcher(nailHandler, 2);
                // An error from any step ends the whole chain and goes to the error consumer, so
                // one failing item loses the full list; observeOn moves both outcomes onto the
                // main thread.
                Single single = new ObservableMap<>(secondMapped, mapper).toList().observeOn(AndroidSchedulers.mainThread());
                ListResultConsumer onSuccess = new ListResultConsumer(__callback, 4);
                ListResultConsumer onError = new ListResultConsumer(__callback, 5);
                // subscribeWith returns the same observer it subscribes, so the object added to
                // the disposables is the live subscription that release will dispose.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribeWith(observer);
                nailHandler.disposables.add(observer);
            }
            return;
        }

        // Mirrors the nail branch, with pendingRequest as the in-flight marker and its own
        // integers; a change to one branch's chain shape usually needs the same change here.
        if (LookType.JEWELRY == lookType)
        {
            JewelryLookHandler jewelryHandler = this.jewelryLookHandler;
            Objects.requireNonNull(__callback, "callback can't be null");
            Log.log(3, "JewelryLookHandler", "[getList] start");
            if (jewelryHandler.pendingRequest.get() != null)
            {
                PfCommons.post(new SynchronizingFailureRunnable(__callback, 0));
            }
            else
            {
                DispatchCallable listTask = new DispatchCallable(jewelryHandler, 2);
                io.reactivex.Single source = new io.reactivex.internal.operators.single.SingleFromCallable<>(listTask)
                        .subscribeOn(Schedulers.io());
                io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(source,
                        identity);
                LookStepFunction firstOperator = new LookStepFunction(5);
                ObservableMap firstMapped = new ObservableMap<>(flattened, firstOperator);
                LookStepFunction secondOperator = new LookStepFunction(6);
                io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(firstMapped,
                        secondOperator);
                LookStepFunction thirdOperator = new LookStepFunction(7);
                ObservableMap secondMapped = new ObservableMap<>(filtered, thirdOperator);
                CaseDispatcher mapper = new CaseDispatcher(jewelryHandler, 0);
                Single single = new ObservableMap<>(secondMapped, mapper).toList().observeOn(AndroidSchedulers.mainThread());
                ListResultConsumer onSuccess = new ListResultConsumer(__callback, 0);
                ListResultConsumer onError = new ListResultConsumer(__callback, 1);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribeWith(observer);
                jewelryHandler.disposables.add(observer);
            }
            return;
        }

        // Default-type guard, the counterpart of the sub-handler checks above, keyed on
        // syncCancelable.
        if (syncCancelable.get() != null)
        {
            PfCommons.post(new SynchronizingFailureRunnable(__callback, 1));
            return;
        }

        TaskCallable listTask = new TaskCallable(7);
        io.reactivex.Single source = new io.reactivex.internal.operators.single.SingleFromCallable<>(listTask)
                .subscribeOn(Schedulers.io());
        io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(source,
                identity);
        LookStepFunction firstOperator = new LookStepFunction(14);
        ObservableMap firstMapped = new ObservableMap<>(flattened, firstOperator);
        LookStepFunction secondOperator = new LookStepFunction(6);
        io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(firstMapped,
                secondOperator);
        LookStepFunction thirdOperator = new LookStepFunction(7);
        ObservableMap secondMapped = new ObservableMap<>(filtered, thirdOperator);
        // Receives the mode read on the calling thread before anything was scheduled, so every
        // item in this one call is mapped under the same mode.
        RecommendationMapper mapper = new RecommendationMapper(this, isExternalCall, 5);
        Single single = new ObservableMap<>(secondMapped, mapper).toList().observeOn(AndroidSchedulers.mainThread());
        ListResultConsumer onSuccess = new ListResultConsumer(__callback, 2);
        ListResultConsumer onError = new ListResultConsumer(__callback, 3);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Callback for syncServer; it is not called at all if the chain is disposed by release before
     * finishing.
     */
    @KeepPublicClassMembers
    @Keep
    public interface SyncServerCallback
    {
        void onSuccess();

        void onFailure(Throwable t);
    }

    /**
     * Returns the sync's cancelable at once, before any work runs. In each branch a clear step
     * runs first on io and the sync Single is subscribed only after it completes; if the clear
     * fails, the sync never starts and the error flows to onFailure. doOnSuccess and doOnError
     * consumers receive the handler and the cancelable, and a doFinally action runs after success,
     * error or dispose.
     */
    public final Cancelable syncServer(LookType lookType, final SyncServerCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        final SyncServerCallback __callback = (SyncServerCallback) Proxies.newProxy(SyncServerCallback.class, callback);

        Log.log(3, TAG, "[syncServer] start");

        if (LookType.NAIL == lookType)
        {
            NailLookHandler nailHandler = this.nailLookHandler;
            Objects.requireNonNull(__callback, "callback can't be null");
            Log.log(3, "NailLookHandler", "[syncServer] start");
            // A fresh cancelable for every call; its string form is what the logs print.
            final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("syncServer");
            Log.log(3, "NailLookHandler", "[cancelOnReleased] add cancelable \"" + cancelable + "\" to taskDisposables");
            // Disposables.fromRunnable runs the task when disposed, so disposing nailDisposables
            // in release runs the task bound to this cancelable. Unlike cancelOnReleased, this
            // does not look at the singleton.
            Disposable disposable = Disposables.fromRunnable(new DeferredActionTask(cancelable, 5));
            CompositeDisposable nailDisposables = nailHandler.disposables;
            nailDisposables.add(disposable);

            // cancel previous one (if has)
            Cancelable oldCancelable = (Cancelable) nailHandler.latestResult.getAndSet(cancelable);
            if (oldCancelable != null)
            {
                oldCancelable.cancel();
            }

            ClearAllTaskCallable clearTask = new ClearAllTaskCallable(cancelable, 1);
            io.reactivex.Completable clearCompletable = new io.reactivex.internal.operators.completable.CompletableFromCallable(clearTask)
                    .subscribeOn(Schedulers.io()).doOnComplete(new ModuleCleanupAction(17));
            // SingleDefer asks this callable for its Single at subscribe time, which happens only
            // after the clear completes.
            GlCallable syncCallable = new GlCallable(7, nailHandler, cancelable);
            io.reactivex.internal.operators.single.SingleDefer syncSingle = new io.reactivex.internal.operators.single.SingleDefer<>(syncCallable);
            // SingleDelayWithCompletable subscribes the sync only once clearCompletable completes,
            // so the clear and the sync never overlap within one call.
            io.reactivex.Single delayed = new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(syncSingle,
                    clearCompletable).doOnSuccess(new CancelClearConsumer(nailHandler, cancelable, 0));
            CancelClearConsumer syncStep = new CancelClearConsumer(nailHandler, cancelable, 1);
            io.reactivex.internal.operators.single.SingleDoOnError stepped = new io.reactivex.internal.operators.single.SingleDoOnError<>(delayed,
                    syncStep);
            // doFinally also runs when release disposes the chain, so whatever it does with the
            // handler and cancelable happens on every ending.
            FaceAnalyzerInitAction finallyAction = new FaceAnalyzerInitAction(2, nailHandler, cancelable);
            Single single = new io.reactivex.internal.operators.single.SingleDoFinally<>(stepped, finallyAction)
                    .observeOn(AndroidSchedulers.mainThread());
            LookSyncConsumer onSuccess = new LookSyncConsumer(__callback, 4);
            LookSyncConsumer onError = new LookSyncConsumer(__callback, 5);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribeWith(observer);
            nailDisposables.add(observer);
            return cancelable;
        }

        if (LookType.JEWELRY == lookType)
        {
            JewelryLookHandler jewelryHandler = this.jewelryLookHandler;
            Objects.requireNonNull(__callback, "callback can't be null");
            Log.log(3, "JewelryLookHandler", "[syncServer] start");
            // Same sequence as the nail branch, with pendingRequest as the slot and the jewelry
            // disposables as owner.
            final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("syncServer");
            Log.log(3, "JewelryLookHandler",
                    "[cancelOnReleased] add cancelable \"" + cancelable + "\" to taskDisposables");
            Disposable disposable = Disposables.fromRunnable(new DeferredActionTask(cancelable, 5));
            CompositeDisposable jewelryDisposables = jewelryHandler.disposables;
            jewelryDisposables.add(disposable);

            // cancel previous one (if has)
            Cancelable oldCancelable = (Cancelable) jewelryHandler.pendingRequest.getAndSet(cancelable);
            if (oldCancelable != null)
            {
                oldCancelable.cancel();
            }

            ClearAllTaskCallable clearTask = new ClearAllTaskCallable(cancelable, 0);
            io.reactivex.Completable clearCompletable = new io.reactivex.internal.operators.completable.CompletableFromCallable(clearTask)
                    .subscribeOn(Schedulers.io()).doOnComplete(new ModuleCleanupAction(12));
            GlCallable syncCallable = new GlCallable(4, jewelryHandler, cancelable);
            io.reactivex.internal.operators.single.SingleDefer syncSingle = new io.reactivex.internal.operators.single.SingleDefer<>(syncCallable);
            io.reactivex.Single delayed = new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(syncSingle,
                    clearCompletable).doOnSuccess(new DownloadTaskClearer(jewelryHandler, cancelable, 0));
            DownloadTaskClearer syncStep = new DownloadTaskClearer(jewelryHandler, cancelable, 1);
            io.reactivex.internal.operators.single.SingleDoOnError stepped = new io.reactivex.internal.operators.single.SingleDoOnError<>(delayed,
                    syncStep);
            FaceAnalyzerInitAction finallyAction = new FaceAnalyzerInitAction(1, jewelryHandler, cancelable);
            Single single = new io.reactivex.internal.operators.single.SingleDoFinally<>(stepped, finallyAction)
                    .observeOn(AndroidSchedulers.mainThread());
            LookSyncConsumer onSuccess = new LookSyncConsumer(__callback, 1);
            LookSyncConsumer onError = new LookSyncConsumer(__callback, 0);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribeWith(observer);
            jewelryDisposables.add(observer);
            return cancelable;
        }

        // The default type goes through cancelOnReleased, so if release has already run, this
        // cancelable is cancelled at once while the chain below is still built and subscribed.
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("syncServer");

        cancelOnReleased(cancelable);

        // cancel previous one (if has)
        final Cancelable oldCancelable = syncCancelable.getAndSet(cancelable);

        if (oldCancelable != null)
        {
            oldCancelable.cancel();
        }

        ClearAllTaskCallable clearTask = new ClearAllTaskCallable(cancelable, 2);
        io.reactivex.Completable clearCompletable = new io.reactivex.internal.operators.completable.CompletableFromCallable(clearTask)
                .subscribeOn(Schedulers.io()).doOnComplete(new ModuleCleanupAction(15));
        // The sync step here reuses ClearAllTaskCallable with another integer; inside SingleDefer
        // it must yield a SingleSource.
        ClearAllTaskCallable syncTask = new ClearAllTaskCallable(cancelable, 3);
        io.reactivex.internal.operators.single.SingleDefer syncSingle = new io.reactivex.internal.operators.single.SingleDefer<>(syncTask);
        // The success and error consumers get this instance and the cancelable, so the default
        // sync's follow-up work is tied to this handler and not to a sub-handler.
        io.reactivex.Single delayed = new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(syncSingle,
                clearCompletable).doOnSuccess(new LookResetConsumer(this, cancelable, 1));
        LookResetConsumer syncStep = new LookResetConsumer(this, cancelable, 0);
        io.reactivex.internal.operators.single.SingleDoOnError stepped = new io.reactivex.internal.operators.single.SingleDoOnError<>(delayed,
                syncStep);
        FaceAnalyzerInitAction finallyAction = new FaceAnalyzerInitAction(3, this, cancelable);
        Single single = new io.reactivex.internal.operators.single.SingleDoFinally<>(stepped, finallyAction)
                .observeOn(AndroidSchedulers.mainThread());
        LookSyncConsumer onSuccess = new LookSyncConsumer(__callback, 2);
        LookSyncConsumer onError = new LookSyncConsumer(__callback, 3);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribeWith(observer);
        disposables.add(observer);
        return cancelable;
    }

    /**
     * Posts rather than calling directly; the runnable gets the live AtomicInteger, not a snapshot
     * of its value, together with the fixed total.
     */
    public static void reportDownloadProgress(final DownloadLooksCallback callback, final AtomicInteger numSuccess, final int numDownload)
    {
        PfCommons.post(new DownloadProgressRunnable(numSuccess, callback, numDownload, 1));
    }

    /**
     * Callback for downloadLooks: progress takes the success count and the total, and onComplete
     * receives the two maps the chain filled.
     */
    @KeepPublicClassMembers
    @Keep
    public interface DownloadLooksCallback
    {
        void progress(int numSuccess, int numDownload);

        void onComplete(Map<String, LookInfo> failureMap, Map<String, Throwable> errorMap);
    }

    /**
     * Downloads every guid in lookGuids and returns a cancelable for the batch. An empty list
     * posts a completion task and returns NOP_CANCELABLE without registering anything or starting
     * a chain. Otherwise the guid source is built at subscribe time and each item is turned into a
     * Single by the download function. Results are filtered and mapped into resultMap and
     * errorMap, and one of two consumers gets both maps on the main thread.
     */
    public final Cancelable downloadLooks(List<String> lookGuids, final DownloadLooksCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final DownloadLooksCallback __callback = (DownloadLooksCallback) Proxies.newProxy(DownloadLooksCallback.class, callback);

        Log.log(3, TAG, "[downloadLooks] start, lookGuids.size=" + lookGuids.size());

        if (lookGuids.isEmpty())
        {
            Log.log(3, TAG, "Look GUID list is empty.");
            PfCommons.post(new DeferredActionTask(__callback, 6));
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }

        // size() counts every entry, so duplicates count separately: ["a","a","b"] gives a total
        // of 3.
        final int numDownload = lookGuids.size();
        final AtomicInteger numSuccess = new AtomicInteger();
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("downloadLooks");

        cancelOnReleased(cancelable);

        // Concurrent maps because inner Singles of flatMapSingle may finish on different threads
        // and write together; ConcurrentHashMap rejects null keys and values with
        // NullPointerException.
        final ConcurrentHashMap resultMap = new ConcurrentHashMap<>();
        final ConcurrentHashMap errorMap = new ConcurrentHashMap<>();

        LookDownloadTask source = new LookDownloadTask(this, callback, numDownload, lookGuids, resultMap, numSuccess, cancelable, errorMap);
        // ObservableDefer calls LookDownloadTask at subscribe time, after subscribeOn has moved
        // the subscription onto io.
        io.reactivex.internal.operators.observable.ObservableDefer created = new io.reactivex.internal.operators.observable.ObservableDefer(source);
        LookCreateFunction downloadFunction = new LookCreateFunction(this, cancelable, errorMap, callback, numSuccess, numDownload);
        // delayErrors is false, so the first inner error ends the whole stream at once and the
        // rest of the batch is no longer delivered.
        io.reactivex.internal.operators.observable.ObservableFlatMapSingle downloaded = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(created,
                downloadFunction, false);
        LookStepFunction firstOperator = new LookStepFunction(6);
        io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(downloaded,
                firstOperator);
        LookStepFunction secondOperator = new LookStepFunction(7);
        ObservableMap mapped = new ObservableMap<>(filtered, secondOperator);
        LookCreateFunction resultFunction = new LookCreateFunction(this, resultMap, callback, numSuccess, numDownload, errorMap);
        // subscribeOn sits after the maps but still applies to the whole upstream, since it only
        // changes the thread on which subscription starts.
        Single single = new ObservableMap<>(mapped, resultFunction).subscribeOn(Schedulers.io()).toList().observeOn(AndroidSchedulers.mainThread());
        // Both consumers get resultMap and errorMap, so onComplete can report whatever was
        // gathered on the success path and on the error path alike; they differ by constructor
        // argument order.
        DownloadLooksConsumer onSuccess = new DownloadLooksConsumer(resultMap, __callback, errorMap);
        DownloadLooksConsumer onError = new DownloadLooksConsumer(__callback, resultMap, errorMap);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribeWith(observer);
        disposables.add(observer);
        return cancelable;
    }

    /**
     * Callback for checkNeedToUpdate.
     */
    @KeepPublicClassMembers
    @Keep
    public interface CheckNeedToUpdateCallback
    {
        void onSuccess(boolean needToUpdate);

        void onFailure(Throwable t);
    }

    /**
     * Unlike getList there is no in-flight-sync guard; each type just runs its own check through
     * SingleDefer on io and answers on the main thread. Each branch pairs its own success and
     * error consumer integers, 5 and 4 for nail, 0 and 1 for jewelry, 2 and 3 by default; keep
     * each pair together when editing.
     */
    public final void checkNeedToUpdate(LookType lookType, final CheckNeedToUpdateCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        final CheckNeedToUpdateCallback __callback = (CheckNeedToUpdateCallback) Proxies.newProxy(CheckNeedToUpdateCallback.class, callback);

        Log.log(3, TAG, "[checkNeedToUpdate] start");

        if (LookType.NAIL == lookType)
        {
            NailLookHandler nailHandler = this.nailLookHandler;
            Objects.requireNonNull(__callback, "callback can't be null");
            Log.log(3, "NailLookHandler", "[checkNeedToUpdate] start");
            TaskCallable checkTask = new TaskCallable(9);
            Single single = new io.reactivex.internal.operators.single.SingleDefer<>(checkTask)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            CheckNeedToUpdateConsumer onSuccess = new CheckNeedToUpdateConsumer(__callback, 5);
            CheckNeedToUpdateConsumer onError = new CheckNeedToUpdateConsumer(__callback, 4);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribeWith(observer);
            nailHandler.disposables.add(observer);
            return;
        }

        if (LookType.JEWELRY == lookType)
        {
            JewelryLookHandler jewelryHandler = this.jewelryLookHandler;
            Objects.requireNonNull(__callback, "callback can't be null");
            Log.log(3, "JewelryLookHandler", "[checkNeedToUpdate] start");
            TaskCallable checkTask = new TaskCallable(6);
            Single single = new io.reactivex.internal.operators.single.SingleDefer<>(checkTask)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            CheckNeedToUpdateConsumer onSuccess = new CheckNeedToUpdateConsumer(__callback, 0);
            CheckNeedToUpdateConsumer onError = new CheckNeedToUpdateConsumer(__callback, 1);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribeWith(observer);
            jewelryHandler.disposables.add(observer);
            return;
        }

        TaskCallable checkTask = new TaskCallable(8);
        Single single = new io.reactivex.internal.operators.single.SingleDefer<>(checkTask).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CheckNeedToUpdateConsumer onSuccess = new CheckNeedToUpdateConsumer(__callback, 2);
        CheckNeedToUpdateConsumer onError = new CheckNeedToUpdateConsumer(__callback, 3);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Callback for getLookInfosWithGuids; it has only onComplete, so both consumers below report
     * through it.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetLookInfosWithGuidsCallback
    {
        void onComplete(List<LookInfo> look_infos);
    }

    /**
     * Maps each guid in input order on io. onErrorReturn swaps the first mapping error for one
     * fallback item and then completes the stream, so guids after a failing one are not mapped.
     * Fallback items then go through the shared filter and a final map, and the list is delivered
     * on the main thread.
     */
    public final void getLookInfosWithGuids(List<String> lookGuids, GetLookInfosWithGuidsCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");

        final GetLookInfosWithGuidsCallback __callback = (GetLookInfosWithGuidsCallback) Proxies.newProxy(GetLookInfosWithGuidsCallback.class,
                callback);

        Log.log(3, TAG, "[getLookInfosWithGuids] start, lookGuids.size=" + lookGuids.size());

        Observable source = Observable.fromIterable(lookGuids).subscribeOn(Schedulers.io());
        CaseDispatcher mapper = new CaseDispatcher(this, 13);
        ObservableMap mapped = new ObservableMap<>(source, mapper);
        LookStepFunction firstOperator = new LookStepFunction(11);
        ObservableOnErrorReturn filteredFirst = new ObservableOnErrorReturn<>(mapped, firstOperator);
        LookStepFunction secondOperator = new LookStepFunction(6);
        io.reactivex.internal.operators.observable.ObservableFilter filteredSecond = new io.reactivex.internal.operators.observable.ObservableFilter<>(filteredFirst,
                secondOperator);
        LookStepFunction thirdOperator = new LookStepFunction(12);
        Single single = new ObservableMap<>(filteredSecond, thirdOperator).toList().observeOn(AndroidSchedulers.mainThread());
        LookInfosConsumer onSuccess = new LookInfosConsumer(__callback, 0);
        LookInfosConsumer onError = new LookInfosConsumer(__callback, 1);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Callback for checkNeedToUpdateWithGuids, which receives a status map keyed by guid.
     */
    @KeepPublicClassMembers
    @Keep
    public interface CheckNeedToUpdateWithGuidsCallback
    {
        void onSuccess(Map<String, MakeupItemStatus> lookInfoMap);

        void onFailure(Throwable t);
    }

    /**
     * Reuses the static getLookInfosWithGuids Single, runs it on io, emits its list item by item
     * and passes each through a function that holds lookInfoMap. The success consumer is given
     * that map, not the list, so the map is the result and the list only marks that every item was
     * handled.
     */
    public final void checkNeedToUpdateWithGuids(List<String> lookGuids, final CheckNeedToUpdateWithGuidsCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final CheckNeedToUpdateWithGuidsCallback __callback = (CheckNeedToUpdateWithGuidsCallback) Proxies.newProxy(CheckNeedToUpdateWithGuidsCallback.class,
                callback);

        Log.log(3, TAG, "[checkNeedToUpdateWithGuids] start, lookGuids.size=" + lookGuids.size());

        // Concurrent map because the mapping function writes to it on an io thread while the
        // success consumer reads it later on the main thread.
        final ConcurrentHashMap lookInfoMap = new ConcurrentHashMap<>();

        io.reactivex.Single source = getLookInfosWithGuids(lookGuids).subscribeOn(Schedulers.io());
        Function identity = Functions.identity();
        io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(source,
                identity);
        ConcurrentCacheFunction statusFunction = new ConcurrentCacheFunction(lookInfoMap, 2);
        Single single = new ObservableMap<>(flattened, statusFunction).toList().observeOn(AndroidSchedulers.mainThread());
        MultiTaskConsumer onSuccess = new MultiTaskConsumer(3, lookInfoMap, __callback);
        TaskResultConsumer onError = new TaskResultConsumer(__callback, 7);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Has no scheduler of its own: the database callable runs on whichever thread subscribes, so
     * callers add subscribeOn. The callable's result is emitted item by item, and concatMap keeps
     * input order by finishing each inner source before the next. Each emitted Iterable is then
     * flattened again, and everything is gathered into one list.
     */
    public static io.reactivex.Single getLookInfosWithGuids(List lookGuids)
    {
        DatabaseCallable listTask = new DatabaseCallable(lookGuids, 0);
        io.reactivex.internal.operators.single.SingleFromCallable source = new io.reactivex.internal.operators.single.SingleFromCallable<>(listTask);
        Function identity = Functions.identity();
        Observable observable = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(source, identity)
                .concatMap(new LookStepFunction(17));
        return new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(observable, identity).toList();
    }

    /**
     * Runs synchronously on the caller's thread and reads the database directly. The look's type
     * label decides which cache gets it: makeup goes to lookCache, jewelry to the jewelry cache
     * and every other label, nail included, to the nail cache. The put happens before the metadata
     * check, so a look with no metadata is still cached while absent is returned.
     */
    public final Optional getLookInfo(String guid)
    {
        Optional optional = ApplyEffectUtility.getLookByGuid(guid);
        if (optional.isPresent())
        {
            // getType() is dereferenced with equals, so a look whose type is null throws
            // NullPointerException here rather than returning absent.
            boolean isMakeup = ((YMKPrimitiveData.Look) optional.get()).getType()
                    .equals(com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.MAKEUP.label);
            Configuration.ImageSource source = imageSource;
            if (isMakeup)
            {
                ConcurrentHashMap<String, YMKPrimitiveData.Look> cache = this.lookCache;
                cache.put(guid, (YMKPrimitiveData.Look) optional.get());
                MakeupLookMetadata makeupLookMetadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), guid);
                if (makeupLookMetadata != null)
                {
                    return Optional.of(new LookInfo(cache, makeupLookMetadata, (YMKPrimitiveData.Look) optional.orNull(), source));
                }
            }
            else if (((YMKPrimitiveData.Look) optional.get()).getType().equals(com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.JEWELRY.label))
            {
                JewelryLookHandler jewelryHandler = this.jewelryLookHandler;
                jewelryHandler.cache.put(guid, (YMKPrimitiveData.Look) optional.get());
                MakeupLookMetadata makeupLookMetadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), guid);
                if (makeupLookMetadata != null)
                {
                    return Optional.of(new LookInfo(jewelryHandler.cache, makeupLookMetadata, (YMKPrimitiveData.Look) optional.orNull(), source));
                }
            }
            else
            {
                NailLookHandler nailHandler = this.nailLookHandler;
                nailHandler.cache.put(guid, (YMKPrimitiveData.Look) optional.get());
                MakeupLookMetadata makeupLookMetadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), guid);
                if (makeupLookMetadata != null)
                {
                    return Optional.of(new LookInfo(nailHandler.cache, makeupLookMetadata, (YMKPrimitiveData.Look) optional.orNull(), source));
                }
            }
        }
        // Reached when no look exists for the guid or when its metadata row is missing.
        return Optional.absent();
    }

    @FunctionalInterface
    @KeepPublicClassMembers
    @Keep
    public interface ClearCallback
    {
        void onCleared();
    }

    /**
     * Clears all looks of one type and calls onCleared whether the clear succeeds or fails, since
     * the callback sits in doFinally. NAIL and JEWELRY use their sub-handler's static completable;
     * anything else uses this class's. doFinally follows observeOn, so on completion or error the
     * callback runs on the main thread.
     */
    public final void clearAll(LookType lookType, final ClearCallback callback)
    {
        Objects.requireNonNull(callback, "callback can't be null");
        final ClearCallback __callback = (ClearCallback) Proxies.newProxy(ClearCallback.class, callback);

        Log.log(3, TAG, "[clearAll] start");

        if (LookType.NAIL == lookType)
        {
            NailLookHandler nailHandler = this.nailLookHandler;
            Log.log(3, "NailLookHandler", "[clearAll] start");
            Completable completable = NailLookHandler.clearAllCompletable();
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Completable observed = new io.reactivex.internal.operators.completable.CompletableObserveOn(completable,
                    scheduler).doFinally(new CallbackDispatchAction(callback, 6));
            ModuleCleanupAction onComplete = new ModuleCleanupAction(16);
            LogAndEventConsumer onError = new LogAndEventConsumer(19);
            // CallbackCompletableObserver takes the error consumer first and the completion action
            // second, the reverse of how they are declared just above.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
            observed.subscribeWith(observer);
            nailHandler.disposables.add(observer);
            return;
        }

        if (LookType.JEWELRY == lookType)
        {
            JewelryLookHandler jewelryHandler = this.jewelryLookHandler;
            Log.log(3, "JewelryLookHandler", "[clearAll] start");
            Completable completable = JewelryLookHandler.clearAllCompletable();
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Completable observed = new io.reactivex.internal.operators.completable.CompletableObserveOn(completable,
                    scheduler).doFinally(new CallbackDispatchAction(callback, 6));
            ModuleCleanupAction onComplete = new ModuleCleanupAction(11);
            LogAndEventConsumer onError = new LogAndEventConsumer(12);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
            observed.subscribeWith(observer);
            jewelryHandler.disposables.add(observer);
            return;
        }

        Completable completable = clearAllCompletable();
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Completable observed = new io.reactivex.internal.operators.completable.CompletableObserveOn(completable,
                scheduler);
        Completable withCallback = observed.doFinally(new CallbackDispatchAction(__callback, 6));
        ModuleCleanupAction onComplete = new ModuleCleanupAction(13);
        LogAndEventConsumer onError = new LogAndEventConsumer(13);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        withCallback.subscribeWith(observer);
        disposables.add(observer);
    }

    @KeepPublicClassMembers
    @Keep
    public interface DeleteLooksCallback
    {
        void onComplete();
    }

    /**
     * Runs the delete for the given guids on io; an empty list is passed through as it is.
     * doFinally fires the callback after success or failure. With no observeOn, onComplete runs on
     * the io thread that finished, or on the thread that disposes.
     */
    public final void deleteLooks(List<String> lookGuids, DeleteLooksCallback callback)
    {
        Objects.requireNonNull(lookGuids, "lookGuids can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final DeleteLooksCallback __callback = (DeleteLooksCallback) Proxies.newProxy(DeleteLooksCallback.class, callback);

        Log.log(3, TAG, "[deleteLooks] start, lookGuids.size=" + lookGuids.size());

        CallbackDispatchRunnable deleteAction = new CallbackDispatchRunnable(0, this, lookGuids);
        Completable completable = new io.reactivex.internal.operators.completable.CompletableFromRunnable(deleteAction)
                .subscribeOn(Schedulers.io());
        Completable withCallback = completable.doFinally(new CallbackDispatchAction(__callback, 7));
        ModuleCleanupAction onComplete = new ModuleCleanupAction(14);
        LogAndEventConsumer onError = new LogAndEventConsumer(14);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        withCallback.subscribeWith(observer);
        disposables.add(observer);
    }

    @KeepPublicClassMembers
    @Keep
    public interface DownloadCallback
    {
        void onSuccess();

        void onFailure(Throwable t);

        void progress(double percentage);
    }

    /**
     * Downloads the look.
     *
     * @return The task to be canceled
     */
    public final Cancelable download(LookInfo look_info, final DownloadCallback callback)
    {
        Objects.requireNonNull(look_info, "lookInfo can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        DownloadCallback __callback = (DownloadCallback) Proxies.newProxy(DownloadCallback.class, callback);

        Log.log(3, TAG, "[download] start, lookInfo.getGuid=" + look_info.getGuid());

        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("download");
        cancelOnReleased(cancelable);

        io.reactivex.Single source = Single.just(look_info.metadata).subscribeOn(Schedulers.io());
        LambdaFunction downloadFunction = new LambdaFunction(this, cancelable, callback, 9);
        io.reactivex.internal.operators.single.SingleFlatMap downloaded = new io.reactivex.internal.operators.single.SingleFlatMap<>(source,
                downloadFunction);
        ChainedFunction lookInfoFunction = new ChainedFunction(3, this, look_info);
        Single single = new io.reactivex.internal.operators.single.SingleMap<>(downloaded, lookInfoFunction)
                .observeOn(AndroidSchedulers.mainThread());
        DownloadResultConsumer onSuccess = new DownloadResultConsumer(__callback, 0);
        MultiTaskConsumer onError = new MultiTaskConsumer(2, look_info, __callback);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribeWith(observer);
        disposables.add(observer);
        return cancelable;
    }

    /**
     * If a LookHandler exists, it registers a disposable that runs the cancel task when the
     * instance's composite is disposed, so release ends the task. If none exists, before init or
     * after release, it cancels right away. If release disposes the composite between getInstance
     * and add, CompositeDisposable disposes the new entry at once, which still runs the task.
     */
    public static void cancelOnReleased(DownloadTaskCancelable cancelable)
    {
        LookHandler instance = LookHandler.getInstance();
        if (instance != null)
        {
            Log.log(3, TAG, "[cancelOnReleased] add cancelable \"" + cancelable + "\" to taskDisposables");
            final Disposable disposable = Disposables.fromRunnable(new DeferredActionTask(cancelable, 5));
            instance.disposables.add(disposable);
            return;
        }
        Log.log(3, TAG, "[cancelOnReleased] cancelable \"" + cancelable + "\" cancel directly");
        cancelable.cancel();
    }

    /**
     * Stores the look's lastModified under its guid in the preferences of its type: nail, jewelry,
     * or the default store for any other type. commit() writes synchronously, which is why the
     * worker-thread check comes first and keeps the write off the main thread.
     */
    public static void setUpdateTime(MakeupLookMetadata makeupLookMetadata)
    {
        Threads.assertWorkerThread();
        com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2 lookType = makeupLookMetadata.getLookType();
        com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2 nailType = com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.NAIL;
        long lastModified = makeupLookMetadata.lastModified;
        if (lookType == nailType)
        {
            Threads.assertWorkerThread();
            NailLookHandlerPreferences.lookModifiedDatePreferences.edit().putLong(makeupLookMetadata.getGuid(), lastModified).commit();
            return;
        }
        if (makeupLookMetadata.getLookType() == com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.JEWELRY)
        {
            Threads.assertWorkerThread();
            JewelryLookHandlerPreferences.lookModifiedDatePreferences.edit().putLong(makeupLookMetadata.getGuid(), lastModified).commit();
            return;
        }
        LookHandlerPreferences.lookModifiedDatePreferences.edit().putLong(makeupLookMetadata.getGuid(), lastModified).commit();
    }

    /**
     * Reads from the same per-type store setUpdateTime writes to. Long.MIN_VALUE comes back for a
     * guid never stored, and it sorts below any real time, so such a look reads as older than
     * every stored time.
     */
    public static long getUpdateTime(MakeupLookMetadata makeupLookMetadata)
    {
        Threads.assertWorkerThread();
        if (makeupLookMetadata.getLookType() == com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.NAIL)
        {
            Threads.assertWorkerThread();
            return NailLookHandlerPreferences.lookModifiedDatePreferences.getLong(makeupLookMetadata.getGuid(), Long.MIN_VALUE);
        }

        if (makeupLookMetadata.getLookType() == com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.JEWELRY)
        {
            Threads.assertWorkerThread();
            return JewelryLookHandlerPreferences.lookModifiedDatePreferences.getLong(makeupLookMetadata.getGuid(), Long.MIN_VALUE);
        }

        return LookHandlerPreferences.lookModifiedDatePreferences.getLong(makeupLookMetadata.getGuid(), Long.MIN_VALUE);
    }

    /**
     * Returns null before init and after release; callers such as cancelOnReleased branch on that.
     */
    public static LookHandler getInstance()
    {
        synchronized (lock)
        {
            return instance;
        }
    }

    /**
     * Runs three passes in turn, makeup, nail and jewelry, each on the caller's thread. Each pass
     * builds the remote guid list, selects local guids of that type with a predicate holding that
     * list, and deletes them in one transaction on the live writable database. A pass is skipped
     * when its remote list is null, leaving local data of that type untouched.
     */
    @SuppressLint("ApplySharedPref")
    @Keep
    public static void deleteLooksByServerResponse()
    {
        Log.log(3, TAG, "[deleteLooksByServerResponse] start");

        LookResponse serverResponse = com.renvivel.perfectlib.ph.utility.networkcache.GetLookListCacheProvider.INSTANCE.loadLookList();

        // delete local Makeup Look data that does not exist on server response
        if (serverResponse != null)
        {
            // FluentIterable.toList makes an ImmutableList, which rejects nulls, so a null guid
            // from the mapper throws here.
            ImmutableList remoteGuids = FluentIterable.from(serverResponse.getLookList()).transform(new MakeupFunction(6)).toList();

            ImmutableList localGuids = FluentIterable.from(LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(),
                    com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.MAKEUP.label)).filter(new MissingGuidPredicate(1, remoteGuids)).toList();

            SQLiteDatabase writableDatabase = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
            DBUtility.runRunnableInTransaction(writableDatabase, new PreferencesCleanupRunnable(localGuids, writableDatabase, 1));
        }

        Log.log(3, TAG, "[deleteLooksByServerResponse] end");

        Log.log(3, "NailLookHandler", "[deleteLooksByServerResponse] start");
        Gson gson = GsonHelper.plainGson;
        // The anonymous TypeToken subclass carries the generic List type Gson needs; Gson returns
        // null for null input, which skips the nail pass.
        List nailLooks = (List) gson.fromJson(NailLookHandlerPreferences.getNailLookList(), new NailLookHandler$2().getType());
        if (nailLooks != null)
        {
            ImmutableList remoteGuids = FluentIterable.from(nailLooks).transform(new MetadataGuidMapper(2)).toList();

            ImmutableList localGuids = FluentIterable.from(LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(),
                    com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.NAIL.label)).filter(new MissingGuidPredicate(2, remoteGuids)).toList();

            SQLiteDatabase writableDatabase = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
            DBUtility.runRunnableInTransaction(writableDatabase, new PreferencesCleanupRunnable(localGuids, writableDatabase, 2));
        }
        Log.log(3, "NailLookHandler", "[deleteLooksByServerResponse] end");

        Log.log(3, "JewelryLookHandler", "[deleteLooksByServerResponse] start");
        // Same shape as the nail pass, using the stored jewelry list and its own TypeToken.
        List jewelryLooks = (List) gson.fromJson(JewelryLookHandlerPreferences.getJewelryLookList(),
                new JewelryLookHandler$2().getType());
        if (jewelryLooks != null)
        {
            ImmutableList remoteGuids = FluentIterable.from(jewelryLooks).transform(new MakeupFunction(26)).toList();

            ImmutableList localGuids = FluentIterable.from(LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(),
                    com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.JEWELRY.label)).filter(new MissingGuidPredicate(0, remoteGuids)).toList();

            SQLiteDatabase writableDatabase = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
            DBUtility.runRunnableInTransaction(writableDatabase, new PreferencesCleanupRunnable(localGuids, writableDatabase, 0));
        }
        Log.log(3, "JewelryLookHandler", "[deleteLooksByServerResponse] end");
    }

    /**
     * Finds looks whose ExtStr3 column is non-null and non-empty and deletes them in one
     * transaction on the live helper's writable database. The query itself uses YMKDatabase's
     * writable database.
     */
    @SuppressLint("ApplySharedPref")
    @Keep
    public static void deleteLooksForFunStickerQualityChanged()
    {
        Log.log(3, TAG, "[deleteLooksForFunStickerQualityChanged] start");
        SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
        Cursor cursor = null;
        List funStickerLookIds;
        try
        {
            cursor = writableDatabase.query("LookInfo", new String[]{"GUID"},
                    "ExtStr3 IS NOT NULL AND ExtStr3 != ''", null, null, null, null, null);
            // The do-while reads the current row before moving, so it relies on hasFirstRow
            // leaving the cursor on the first row; without rows, the list is empty and the delete
            // still runs with it.
            if (!DBUtility.hasFirstRow(cursor))
            {
                funStickerLookIds = Collections.emptyList();
            }
            else
            {
                ArrayList lookIds = new ArrayList<>();
                do
                {
                    lookIds.add(cursor.getString(cursor.getColumnIndex("GUID")));
                }
                while (cursor.moveToNext());
                funStickerLookIds = lookIds;
            }
        }
        catch (Throwable e)
        {
            Log.e("LookInfoDao", "getFunStickerLookIds", e);
            throw e;
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
        Log.log(3, TAG, "[deleteLooksForFunStickerQualityChanged] funStickerLookIds=" + funStickerLookIds);
        DBUtility.runRunnableInTransaction(DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase(), new DeferredActionTask(funStickerLookIds, 2));
        Log.log(3, TAG, "[deleteLooksForFunStickerQualityChanged] end");
    }

    /**
     * Clears the makeup-look cache entries; if that fails, CompletableResumeNext switches to the
     * completable produced for the error. The runnable step runs only after that first part
     * completes; an error from the resumed part skips it.
     */
    @Keep
    public static Completable clearAllCompletable()
    {
        io.reactivex.internal.operators.completable.CompletableSubscribeOn clearCache = CacheCleaner.clear(IdUsageDao.Type.MAKEUP_LOOK);
        LookStepFunction operator = new LookStepFunction(13);
        io.reactivex.internal.operators.completable.CompletableResumeNext clearTask = new io.reactivex.internal.operators.completable.CompletableResumeNext(clearCache,
                operator);
        CacheClearTask clearAction = new CacheClearTask(4);
        io.reactivex.internal.operators.completable.CompletableFromRunnable actionTask = new io.reactivex.internal.operators.completable.CompletableFromRunnable(clearAction);
        return new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(clearTask, actionTask);
    }

    /**
     * Double-checked locking on lock: the first call builds the instance and later calls keep it,
     * ignoring their imageSource until release. Example: init(A) then init(B) leaves the handler
     * using A.
     */
    @Keep
    public static void init(Configuration.ImageSource imageSource)
    {
        Log.log(3, TAG, "[init] start");
        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance == null)
                {
                    instance = new LookHandler(imageSource);
                }
            }
        }
        Log.log(3, TAG, "[init] end");
    }

    /**
     * Disposes this instance's composite and each sub-handler's, clears the three caches and drops
     * the instance. Disposing stops in-flight chains without calling their callbacks and runs the
     * cancel tasks registered through cancelOnReleased or syncServer. A later init then builds a
     * new instance with fresh composites.
     */
    @Keep
    public static void release()
    {
        Log.log(3, TAG, "[release] start");
        if (instance != null)
        {
            synchronized (lock)
            {
                if (instance != null)
                {
                    instance.disposables.dispose();
                    instance.lookCache.clear();

                    NailLookHandler nailHandler = instance.nailLookHandler;
                    Log.log(3, "NailLookHandler", "[release] start");
                    nailHandler.disposables.dispose();
                    nailHandler.cache.clear();
                    Log.log(3, "NailLookHandler", "[release] end");

                    JewelryLookHandler jewelryHandler = instance.jewelryLookHandler;
                    Log.log(3, "JewelryLookHandler", "[release] start");
                    jewelryHandler.disposables.dispose();
                    jewelryHandler.cache.clear();
                    Log.log(3, "JewelryLookHandler", "[release] end");

                    // Set last, after all disposal, so another thread that reads a non-null
                    // instance under lock never gets a half-released handler.
                    instance = null;
                }
            }
        }
        Log.log(3, TAG, "[release] end");
    }
}
