/*
 * Gives callers one shared handler for SKU, SKU-set and product work: syncing lists from the
 * server, downloading and deleting items, reading stored details, and checking whether anything
 * needs an update. Most public methods follow the same path. They check their arguments, wrap the
 * user callback with Proxies.newProxy, and build an RxJava chain that does database or network
 * work on the io scheduler. The chain then moves to the Android main thread with observeOn and
 * ends in an observer that hands the results to the callback. The observers sit in the shared
 * `disposables` composite while they run, so release() can stop every running task at once. Sync
 * tasks also replace `lastTaskCancelable`, which cancels the sync started before them, and init
 * must run before getInstance or getInitSingle returns a handler.
 */
package com.renvivel.perfectlib;

import io.reactivex.internal.operators.observable.ObservableCollectSingle;
import io.reactivex.internal.operators.completable.CompletablePeek;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.internal.operators.single.SingleObserveOn;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.hc.preferences.SkuHandlerPreferences;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskDetailDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskInfo;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.photo.template.DataLoader;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuDetailFetcher;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Instances hold the image source given to init and the task-tracking state below. The static
 * helpers near the end read the database or build chains without needing an instance.
 */
@Keep
@KeepPublicClassMembers
public final class SkuHandler {

  /**
   * The tag used for every log line written by this class.
   */
  private static final String TAG = "SkuHandler";

  // public callback interfaces

  @Keep
  @KeepPublicClassMembers
  public interface CheckNeedToUpdateCallback {

    /**
     * Runs on the main thread, because checkNeedToUpdate and checkNeedToUpdateByEffect both call
     * observeOn(mainThread) before their result handlers.
     */
    void onSuccess(boolean needToUpdate);

    void onFailure(Throwable throwable);
  }

  /**
   * Shared by checkNeedToUpdateWithSkuSetGuids and checkNeedToUpdateWithGuids. Both build a
   * StatusMapConsumer around their own ConcurrentHashMap and this proxied callback.
   */
  @Keep
  @KeepPublicClassMembers
  public interface CheckNeedToUpdateWithGuidsCallback {

    /**
     * The status map is filled while the chain runs and is held by the StatusMapConsumer, which is
     * the success consumer of the observer.
     */
    void onSuccess(Map<String, MakeupItemStatus> statusMap);

    void onFailure(Throwable throwable);
  }

  /**
   * This is a functional interface, so clearAll accepts a lambda. clearAll runs its
   * CallbackDispatchAction inside a doFinally step, which runs after completion, error or disposal
   * alike.
   */
  @FunctionalInterface
  @Keep
  @KeepPublicClassMembers
  public interface ClearCallback {

    void onCleared();
  }

  /**
   * deleteProducts places the action built on this callback in a doAfterTerminate step. That step
   * runs after success or error reaches the observer, but not when the observer is disposed first.
   */
  @Keep
  @KeepPublicClassMembers
  public interface DeleteProductsCallback {

    void onComplete();
  }

  /**
   * deleteSkuSets attaches this callback in the same doAfterTerminate position as deleteProducts,
   * so disposal skips it.
   */
  @Keep
  @KeepPublicClassMembers
  public interface DeleteSkuSetsCallback {

    void onComplete();
  }

  /**
   * If the GUID list is empty, downloadProducts posts a DeferredActionTask for this callback to
   * the main thread and returns NOP_CANCELABLE without starting a chain.
   */
  @Keep
  @KeepPublicClassMembers
  public interface DownloadProductsCallback {

    /**
     * Progress comes through a ProgressForwarder built on the callback passed to downloadProducts.
     * downloadProductsInternal also posts a CounterProgressRunnable with a zero counter before any
     * download starts.
     */
    void progress(double progress);

    /**
     * The two maps come from separate ConcurrentHashMaps that parallel batch downloads fill, so
     * entries can be added from several io threads before this runs.
     */
    void onComplete(Map<String, ProductInfo> productInfoMap,
        Map<String, Throwable> productErrorMap);
  }

  /**
   * downloadSkuSets passes this callback to a CompletionAction together with the info map and
   * error map. That action runs after the chain terminates.
   */
  @Keep
  @KeepPublicClassMembers
  public interface DownloadSkuSetsCallback {

    void progress(double progress);

    void onComplete(Map<String, List<SkuSetInfo>> skuSetInfoMap,
        Map<String, Throwable> skuSetErrorMap);
  }

  /**
   * getListByEffect delivers results here through a MultiTaskConsumer on the main thread. A
   * TaskDispatchConsumer has already seen the same list in doOnSuccess by then.
   */
  @Keep
  @KeepPublicClassMembers
  public interface GetListCallback {

    void onSuccess(List<ProductInfo> productInfoList);

    void onFailure(Throwable throwable);
  }

  /**
   * There is no failure method. getProductInfosWithGuids builds its success and error consumers as
   * two ProductInfosCallbackConsumer variants around this same callback.
   */
  @Keep
  @KeepPublicClassMembers
  public interface GetProductInfosWithGuidsCallback {

    void onComplete(List<ProductInfo> productInfoList);
  }

  /**
   * getSkuInfosWithGuids likewise uses two SkuInfosCallbackConsumer variants around this callback,
   * one for success and one for error.
   */
  @Keep
  @KeepPublicClassMembers
  public interface GetSkuInfosWithGuidsCallback {

    void onComplete(List<SkuInfo> skuInfoList);
  }

  /**
   * getSkuSetInfosWithGuids likewise uses two SkuSetInfosConsumer variants around this callback.
   */
  @Keep
  @KeepPublicClassMembers
  public interface GetSkuSetInfosWithGuidsCallback {

    void onComplete(List<SkuSetInfo> skuSetInfoList);
  }

  /**
   * getSkuSetListByEffect calls observeOn(mainThread) before its SkuSetListConsumer variants, so
   * this callback receives results on the main thread.
   */
  @Keep
  @KeepPublicClassMembers
  public interface GetSkuSetListCallback {

    void onSuccess(List<SkuSetInfo> skuSetInfoList);

    void onFailure(Throwable throwable);
  }

  /**
   * Used by syncServer, syncServerByEffect, syncSkuList and syncSkuListByEffect. Each builds its
   * SyncSuccessAction and SyncServerErrorHandler with a different trailing number, from 0 to 3.
   */
  @Keep
  @KeepPublicClassMembers
  public interface SyncServerCallback {

    /**
     * Every sync method creates a ProgressForwarder with variant 4 over the callback it was given,
     * and the forwarder is passed down into the internal sync chains.
     */
    void progress(double progress);

    void onSuccess();

    void onFailure(Throwable throwable);
  }

  /**
   * updateMappingFromServer asserts that PerfectLib is initialized and that it runs on the main
   * thread before this callback is wrapped.
   */
  @Keep
  @KeepPublicClassMembers
  public interface UpdateMappingFromServerCallback {

    void onSuccess();

    void onFailure(Throwable throwable);
  }

  /** List status in product list return by getListByEffect(). */
  @Keep
  @KeepPublicClassMembers
  public enum ListStatus {
    /** OK status. */
    OK,
    /** Mapping is incomplete. */
    MAPPING_INCOMPLETE,
  }

  /**
   * The field is volatile so the unlocked first checks in init and release see a write made by
   * another thread. getInstance still reads it under the lock.
   */
  public static volatile SkuHandler instance;
  /**
   * The monitor for every read and write of instance. getInitSingle also uses it as the seed item
   * of its Single, though only as a placeholder value.
   */
  public static final Object lock = new Object();

  /**
   * Passed into every ProductInfo built by createProductInfo. syncServerInternal also uses it to
   * choose its progress ratio: 0.99609375 for URL and 0.95 for any other source.
   */
  public final Configuration.ImageSource imageSource;

  // keyed by PerfectEffect, the list status of corresponding effect
  public final Map<PerfectEffect, ListStatus> listStatusByEffect =
      Collections.synchronizedMap(new EnumMap<PerfectEffect, ListStatus>(PerfectEffect.class));

  /**
   * Declared as Object and cast to Disposable where it is used. It starts as EmptyDisposable, so
   * the first dispose() in updateMappingFromServer does nothing. Afterwards it holds the observer
   * of the latest mapping run, so each new call stops the one before it.
   */
  public volatile Object mappingDisposable =
      io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;

  // disposables to track all tasks. disposed on releasing
  public final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Holds the sync task started most recently by syncServer, syncServerByEffect, syncSkuList or
   * syncSkuListByEffect. It is swapped atomically in setupLastTaskCancelable.
   */
  public final AtomicReference<DownloadTaskCancelable> lastTaskCancelable =
      new AtomicReference<>();

  /**
   * The constructor is public, but init is the only code here that stores an instance where
   * getInstance can return it.
   */
  public SkuHandler(Configuration.ImageSource imageSource) {
    this.imageSource = imageSource;
  }

  /**
   * A second call is ignored while an instance exists, so an imageSource passed later has no
   * effect until release() clears the instance.
   */
  @Keep
  public static void init(Configuration.ImageSource imageSource) {
    Log.println(3, TAG, "[init] start");

    // The unlocked check skips the lock once a handler exists. The second check inside the lock
    // stops two racing threads from each creating a handler.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new SkuHandler(imageSource);
        }
      }
    }

    Log.println(3, TAG, "[init] end");
  }

  /**
   * Disposes every tracked observer and cancelable registration, then clears the instance so the
   * next init starts with a fresh composite.
   */
  @Keep
  public static void release() {
    Log.println(3, TAG, "[release] start");

    if (instance != null) {
      synchronized (lock) {
        if (instance != null) {
          // Disposing the composite disposes each observer added by the public methods, which
          // stops delivery to their callbacks. It also runs each Disposables.fromRunnable
          // registered by cancelOnReleased.
          instance.disposables.dispose();
          instance = null;
        }
      }
    }

    Log.println(3, TAG, "[release] end");
  }

  /**
   * A Single of the shared handler, read when subscribed; it fails with NullPointerException while
   * init has not run (or after release).
   */
  public static io.reactivex.internal.operators.single.SingleMap getInitSingle() {
    // The mapping reads getInstance only when the Single is subscribed. A Single built before init
    // therefore succeeds if it is subscribed after init, and it fails with NullPointerException if
    // no handler exists at that moment.
    return new io.reactivex.internal.operators.single.SingleMap<>(Single.just(lock),
        ignored -> Objects.requireNonNull(getInstance(), "SkuHandler isn't initialized."));
  }

  /**
   * Returns null before init and after release, and callers such as cancelOnReleased check for
   * that.
   */
  public static SkuHandler getInstance() {
    synchronized (lock) {
      return instance;
    }
  }

  /**
   * Ties a task's cancelable to the handler's lifetime. While a handler exists, the cancelable is
   * wrapped in a Disposable that runs a DeferredActionTask when release() disposes the composite.
   * With no handler, the task is cancelled at once, so it cannot outlive a released library.
   */
  public static void cancelOnReleased(final DownloadTaskCancelable cancelable) {
    SkuHandler skuHandler = getInstance();
    if (skuHandler != null) {
      Log.println(3, TAG, "[cancelOnReleased] add cancelable \"" + cancelable
          + "\" to taskDisposables");
      // Disposables.fromRunnable runs its action at most once, on the first dispose, so a repeated
      // release() cannot trigger the task twice.
      final Disposable disposable = Disposables.fromRunnable(new DeferredActionTask(cancelable, 5));
      skuHandler.disposables.add(disposable);
    } else {
      Log.println(3, TAG, "[cancelOnReleased] cancelable \"" + cancelable
          + "\" cancel directly");
      cancelable.cancel();
    }
  }

  /**
   * Deletes the stored SKU data through clearAllCompletable and then notifies the callback on the
   * main thread. Unlike updateMappingFromServer, it does not assert initialization or the calling
   * thread.
   */
  public final void clearAll(ClearCallback userCallback) {
    Objects.requireNonNull(userCallback, "clearCallback can't be null");

    // Every public method that takes a user callback wraps it the same way before any asynchronous
    // step holds it.
    final ClearCallback clearCallback =
        (ClearCallback) Proxies.newProxy(ClearCallback.class, userCallback);

    Log.println(3, TAG, "[clearAll] start");

    Completable clearCompletable = clearAllCompletable();
    Scheduler scheduler = AndroidSchedulers.mainThread();
    // observeOn comes before doFinally, so a normal completion or error reaches the
    // CallbackDispatchAction on the main thread.
    Completable observedCompletable =
        new io.reactivex.internal.operators.completable.CompletableObserveOn(clearCompletable,
            scheduler);
    Completable notifyingCompletable =
        observedCompletable.doFinally(new CallbackDispatchAction(clearCallback, 14));
    // The observer's completion action and error consumer are only for internal bookkeeping. The
    // user callback is reached through the doFinally step above.
    SkuHandlerEndAction completeAction = new SkuHandlerEndAction(0);
    SelraTiaSkuResultHandler errorConsumer = new SelraTiaSkuResultHandler(24);
    CallbackCompletableObserver observer =
        new CallbackCompletableObserver(errorConsumer, completeAction);
    // The observer is added to the composite before subscribing, so a release() that happens while
    // the chain is running still disposes it. The doFinally removes it again so the composite does
    // not keep finished observers, and most public methods below repeat this pairing.
    disposables.add(observer);
    notifyingCompletable.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  public final void updateMappingFromServer(final UpdateMappingFromServerCallback userCallback) {
    // Both assertions run before any state changes, so a call from the wrong thread or before
    // PerfectLib setup leaves any earlier mapping run untouched.
    PerfectLib.assertInitialized();
    Threads.assertMainThread();

    Objects.requireNonNull(userCallback, "callback can't be null");
    final UpdateMappingFromServerCallback callback =
        (UpdateMappingFromServerCallback) Proxies.newProxy(UpdateMappingFromServerCallback.class,
            userCallback);

    // it's ok to call dispose() twice or more
    ((Disposable) mappingDisposable).dispose();
    // ProductMappingUtility.convertAll covers every SkuManager.supportedModes type and runs on the
    // io scheduler.
    io.reactivex.Completable mappingCompletable =
        ProductMappingUtility.convertAll(SkuManager.supportedModes)
            .subscribeOn(Schedulers.io());
    Scheduler scheduler = AndroidSchedulers.mainThread();
    // doOnDispose is placed after observeOn, so a newer call that disposes this run triggers the
    // ProductMappingUpdateAction variant 0 built on the callback. Completion uses variant 1 of the
    // same action.
    Completable completable =
        new io.reactivex.internal.operators.completable.CompletableObserveOn(mappingCompletable,
            scheduler).doOnDispose(new ProductMappingUpdateAction(callback, 0));
    ProductMappingUpdateAction completeAction = new ProductMappingUpdateAction(callback, 1);
    TaskResultConsumer errorConsumer = new TaskResultConsumer(callback, 17);
    CallbackCompletableObserver observer =
        new CallbackCompletableObserver(errorConsumer, completeAction);
    // The chain is subscribed before the observer is stored. Because the work is asynchronous, the
    // stored reference is still the live observer, and calling dispose() on it after it finishes
    // does nothing.
    completable.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
    mappingDisposable = observer;
    disposables.add((Disposable) mappingDisposable);
  }

  /**
   * A blocking call that asserts it is on a worker thread. Duplicate GUIDs are removed and their
   * order is lost, so ["a","b","a"] becomes two lookups. blockingGet throws if the chain fails.
   */
  public final Map getProductInfoMap(Collection<String> skuSetGUIDs,
                                     boolean updatingStatus) {
    Threads.assertWorkerThread();

    // collectInto fills a ConcurrentHashMap through SkuRxMapper(0), because createProductInfos
    // emits from io threads.
    return (Map) createProductInfos(new ArrayList<>(new HashSet<>(skuSetGUIDs)), updatingStatus)
        .collectInto(new ConcurrentHashMap<>(), new SkuRxMapper(0))
        .blockingGet();
  }

  /**
   * getAndSet swaps atomically, so each caller cancels exactly the task it replaced. The first
   * call finds null and cancels nothing. If task A is stored and then task B is set up, B's call
   * cancels A.
   */
  public final void setupLastTaskCancelable(final DownloadTaskCancelable newCancelable) {
    final Cancelable previousCancelable = lastTaskCancelable.getAndSet(newCancelable);
    if (previousCancelable != null) {
      Log.println(3, TAG, "[setupLastTaskCancelable] cancelable \""
          + previousCancelable + "\" canceled!");
      previousCancelable.cancel();
    }
  }

  /**
   * Syncs the SKU list for one effect's feature type, then runs an EffectSkuCallable step for that
   * effect. Two cancelables are used: `cancelable` guards the effect step, and firstCancelable
   * guards the list sync and is the one returned.
   */
  public final Cancelable syncSkuListByEffect(PerfectEffect effect,
                                              final SyncServerCallback userCallback) {
    Objects.requireNonNull(userCallback, "callback can't be null");
    final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("syncSkuListByEffect");
    cancelOnReleased(cancelable);

    final SyncServerCallback callback =
        (SyncServerCallback) Proxies.newProxy(SyncServerCallback.class, userCallback);
    Log.println(3, TAG, "[syncSkuListByEffect] start");
    ProgressForwarder progressCallback = new ProgressForwarder(userCallback, 4);

    Objects.requireNonNull(effect, "effect can't be null");
    Log.println(3, TAG, "[syncSkuListByEffectImpl] start");

    // The effect's feature type string becomes the only element of the type list sent to the sync.
    final String skuType = effect.beautyMode.getFeatureType().toString();

    // cancel last task
    final DownloadTaskCancelable firstCancelable = new DownloadTaskCancelable("syncSkuListByEffectImpl");
    cancelOnReleased(firstCancelable);
    // The earlier sync is cancelled before this chain is built, so two list syncs are not left
    // running at once.
    setupLastTaskCancelable(firstCancelable);
    cancelOnReleased(firstCancelable);

    // The Pair ties the sync chain to the cancelable that governs it, and that cancelable is
    // returned to the caller.
    Pair<Completable, DownloadTaskCancelable> pair = Pair.create(getListBySyncServerInternal(
        Collections.singletonList(skuType), firstCancelable, progressCallback),
        firstCancelable);

    Completable first = pair.first;
    EffectSkuCallable effectTask = new EffectSkuCallable(effect, cancelable, 1);
    io.reactivex.internal.operators.completable.CompletableFromCallable effectCompletable =
        new io.reactivex.internal.operators.completable.CompletableFromCallable(effectTask);
    // andThen runs the effect step only after the list sync completes. An error or a disposal of
    // the sync skips it.
    io.reactivex.internal.operators.completable.CompletableAndThenCompletable concatenated =
        new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(first,
            effectCompletable);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    Completable completable =
        new io.reactivex.internal.operators.completable.CompletableObserveOn(concatenated,
            scheduler);
    SyncSuccessAction successAction = new SyncSuccessAction(callback, 3);
    SyncServerErrorHandler errorHandler = new SyncServerErrorHandler(callback, 3);
    CallbackCompletableObserver observer = new CallbackCompletableObserver(errorHandler, successAction);
    disposables.add(observer);
    completable.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
    return pair.second;
  }

  /**
   * Like syncSkuListByEffect, but it runs the full server sync with downloads and then
   * ProductMaskHelper.syncServer for the same single type. Only after that does it run the effect
   * step.
   */
  public final Cancelable syncServerByEffect(PerfectEffect effect, final SyncServerCallback userCallback) {
    Objects.requireNonNull(userCallback, "callback can't be null");

    DownloadTaskCancelable effectCancelable = new DownloadTaskCancelable("syncServerByEffect");
    cancelOnReleased(effectCancelable);

    final SyncServerCallback callback =
        (SyncServerCallback) Proxies.newProxy(SyncServerCallback.class, userCallback);
    Log.println(3, TAG, "[syncServerByEffect] start");
    ProgressForwarder progressCallback = new ProgressForwarder(userCallback, 4);

    Objects.requireNonNull(effect, "effect can't be null");
    Log.println(3, TAG, "[syncServerByEffectImpl] start");

    final String skuType = effect.beautyMode.getFeatureType().toString();

    // cancel last task
    final DownloadTaskCancelable firstCancelable = new DownloadTaskCancelable("syncServerByEffectImpl");
    cancelOnReleased(firstCancelable);
    setupLastTaskCancelable(firstCancelable);
    cancelOnReleased(firstCancelable);

    io.reactivex.internal.operators.completable.CompletablePeek syncCompletable =
        syncServerInternal(Collections.singletonList(skuType), firstCancelable, progressCallback);
    io.reactivex.internal.operators.completable.CompletableFromSingle productMaskCompletable =
        ProductMaskHelper.syncServer(Collections.singletonList(skuType));
    // SkuCancelAction and SkuCancelConsumer are attached to completion, error and disposal with
    // firstCancelable. Whatever they do therefore runs on every way the sync part can end, before
    // the effect step starts.
    Pair<Completable, DownloadTaskCancelable> pair =
        Pair.create(new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(
                syncCompletable, productMaskCompletable)
                .doOnComplete(new SkuCancelAction(this, firstCancelable, 4))
                .doOnError(new SkuCancelConsumer(this, firstCancelable, 1))
                .doOnDispose(new SkuCancelAction(this, firstCancelable, 5)),
            firstCancelable);

    Completable first = pair.first;
    // Variant 0 of EffectSkuCallable here, against variant 1 in syncSkuListByEffect. It is also
    // built with effectCancelable rather than the returned one.
    EffectSkuCallable effectTask = new EffectSkuCallable(effect, effectCancelable, 0);
    io.reactivex.internal.operators.completable.CompletableFromCallable effectCompletable =
        new io.reactivex.internal.operators.completable.CompletableFromCallable(effectTask);
    io.reactivex.internal.operators.completable.CompletableAndThenCompletable concatenated =
        new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(first,
            effectCompletable);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    Completable completable =
        new io.reactivex.internal.operators.completable.CompletableObserveOn(concatenated,
            scheduler);
    SyncSuccessAction successAction = new SyncSuccessAction(callback, 1);
    SyncServerErrorHandler errorHandler = new SyncServerErrorHandler(callback, 1);
    CallbackCompletableObserver observer = new CallbackCompletableObserver(errorHandler, successAction);
    disposables.add(observer);
    completable.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
    return pair.second;
  }

  /**
   * Runs a full sync for every supported SKU type, checks the cancelable, then syncs product
   * masks. The same cancelable is registered for release, stored as the last task, and returned.
   */
  public final Cancelable syncServer(SyncServerCallback userCallback) {
    Objects.requireNonNull(userCallback, "callback can't be null");

    final SyncServerCallback callback =
        (SyncServerCallback) Proxies.newProxy(SyncServerCallback.class, userCallback);
    Log.println(3, TAG, "[syncServer] start");

    DownloadTaskCancelable cancelable = new DownloadTaskCancelable("syncServer");
    cancelOnReleased(cancelable);
    setupLastTaskCancelable(cancelable);
    cancelOnReleased(cancelable);

    // A static list shared by the whole library and handed directly to the io work, not copied.
    final List skuTypes = SkuManager.supportedModes;
    io.reactivex.internal.operators.completable.CompletablePeek syncCompletable =
        syncServerInternal(skuTypes, cancelable, new ProgressForwarder(userCallback, 4));
    // This check runs between the SKU sync and the product-mask sync, so a cancellation made
    // during the first part can stop the chain before the second part starts.
    ClearAllTaskCallable cancelCheck = new ClearAllTaskCallable(cancelable, 4);
    io.reactivex.internal.operators.completable.CompletableFromCallable cancelCheckCompletable =
        new io.reactivex.internal.operators.completable.CompletableFromCallable(cancelCheck);
    io.reactivex.internal.operators.completable.CompletableAndThenCompletable syncThenCheck =
        new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(syncCompletable,
            cancelCheckCompletable);
    Log.println(3, "ProductMaskHelper", "[syncServer] start");
    io.reactivex.internal.operators.completable.CompletableFromSingle productMaskCompletable =
        ProductMaskHelper.syncServer(skuTypes);
    // The cast holds because doOnDispose on a Completable returns a CompletablePeek in RxJava 2.
    // Changing the last operator in this chain would break it.
    io.reactivex.internal.operators.completable.CompletablePeek fullCompletable =
        (io.reactivex.internal.operators.completable.CompletablePeek) new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(syncThenCheck,
            productMaskCompletable)
            .doOnComplete(new SkuCancelAction(this, cancelable, 0))
            .doOnError(new SkuCancelConsumer(this, cancelable, 0))
            .doOnDispose(new SkuCancelAction(this, cancelable, 1));

    Scheduler scheduler = AndroidSchedulers.mainThread();
    Completable completable =
        new io.reactivex.internal.operators.completable.CompletableObserveOn(fullCompletable,
            scheduler);
    SyncSuccessAction successAction = new SyncSuccessAction(callback, 0);
    SyncServerErrorHandler errorHandler = new SyncServerErrorHandler(callback, 0);
    CallbackCompletableObserver observer = new CallbackCompletableObserver(errorHandler, successAction);
    disposables.add(observer);
    completable.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
    return cancelable;
  }

  /**
   * Loads set details for the given GUIDs and delivers them on the main thread.
   * ImmutableList.copyOf snapshots the list before the io work reads it, and it throws if any
   * element is null.
   */
  public final void getSkuSetInfosWithGuids(List<String> skuSetGUIDs,
                                            final GetSkuSetInfosWithGuidsCallback userCallback) {
    Objects.requireNonNull(skuSetGUIDs, "skuSetGUIDs can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final GetSkuSetInfosWithGuidsCallback callback =
        (GetSkuSetInfosWithGuidsCallback) Proxies.newProxy(GetSkuSetInfosWithGuidsCallback.class,
            userCallback);

    com.renvivel.common.utility.Log.println(3, TAG, new StringBuilder("[getSkuSetInfosWithGuids] start, size=").append(skuSetGUIDs.size()).toString());

    // The mapping mode is read once per call, so a configuration change only affects later calls.
    boolean updatingStatus = PerfectLib.config.mappingMode;
    Observable guidObservable = Observable.fromIterable(ImmutableList.copyOf(skuSetGUIDs))
        .subscribeOn(Schedulers.io());
    // flatMap with unbounded concurrency merges results as each inner task finishes. The delivered
    // list can therefore be in a different order from the input GUIDs.
    Single resultSingle = new ObservableMap<>(guidObservable, new SkuRxMapper(10))
        .flatMap(new TaskFunction(updatingStatus, 3), Integer.MAX_VALUE)
        .toList()
        .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new SkuSetInfosConsumer(callback, 0),
        new SkuSetInfosConsumer(callback, 1));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * The chain runs four steps in order: a DataLoader query on io, a BeautyModeSkuFetcher step, a
   * SkuRxMapper(8) step that yields an Iterable, and a per-element TaskFunction whose results are
   * merged into one list.
   */
  public final void getSkuSetListByEffect(PerfectEffect effect, GetSkuSetListCallback userCallback) {
    Objects.requireNonNull(effect, "effect can not be null");
    Objects.requireNonNull(userCallback, "callback can not be null");

    final GetSkuSetListCallback callback =
        (GetSkuSetListCallback) Proxies.newProxy(GetSkuSetListCallback.class, userCallback);

    Log.println(3, TAG, "[getSkuSetListByEffect] start");
    boolean updatingStatus = PerfectLib.config.mappingMode;

    String skuType = effect.beautyMode.getFeatureType().toString();
    DataLoader dataLoader = new DataLoader(skuType, 1);
    Single loadedSingle =
        new io.reactivex.internal.operators.single.SingleFromCallable<>(dataLoader)
            .subscribeOn(Schedulers.io());
    io.reactivex.internal.operators.single.SingleFlatMap fetchedSingle =
        new io.reactivex.internal.operators.single.SingleFlatMap<>(loadedSingle,
            new BeautyModeSkuFetcher(effect, 1));
    io.reactivex.internal.operators.single.SingleFlatMap mappedSingle =
        new io.reactivex.internal.operators.single.SingleFlatMap<>(fetchedSingle,
            new SkuRxMapper(8));
    // The identity function is needed because the upstream Single already emits an Iterable.
    // SingleFlatMapIterableObservable turns each element of it into its own emission.
    Function identity = Functions.identity();
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(mappedSingle, identity)
            .flatMap(new TaskFunction(updatingStatus, 2), Integer.MAX_VALUE)
            .toList()
            .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new SkuSetListConsumer(callback, 0),
        new SkuSetListConsumer(callback, 1));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Runs DatabaseCallable variant 1 over the whole GUID list on io, then lets
   * CallbackDispatchAction variant 15 notify the callback after the result or error reaches the
   * observer.
   */
  public final void deleteSkuSets(List<String> skuSetGUIDs, final DeleteSkuSetsCallback userCallback) {

    Objects.requireNonNull(skuSetGUIDs, "skuSetGUIDs can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final DeleteSkuSetsCallback callback =
        (DeleteSkuSetsCallback) Proxies.newProxy(DeleteSkuSetsCallback.class, userCallback);

    Log.println(3, TAG, "[deleteSkuSets] start, size=" + skuSetGUIDs.size());

    DatabaseCallable deleteTask = new DatabaseCallable(skuSetGUIDs, 1);
    io.reactivex.internal.operators.single.SingleObserveOn deleteSingle = (io.reactivex.internal.operators.single.SingleObserveOn)
        new io.reactivex.internal.operators.single.SingleFromCallable<>(deleteTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    // doAfterTerminate comes after observeOn, so the notification runs on the main thread once the
    // internal consumers have finished.
    CallbackDispatchAction completeAction = new CallbackDispatchAction(callback, 15);
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(deleteSingle,
            completeAction);
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new SelraTiaSkuResultHandler(27),
        new SelraTiaSkuResultHandler(28));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * An empty list short-circuits. A SkuSetsCallbackRunnable variant 0 is posted to the main thread
   * and NOP_CANCELABLE is returned, with no cancelable registered for release.
   */
  public final Cancelable downloadSkuSets(final List<String> skuSetGUIDs,
                                          final DownloadSkuSetsCallback userCallback) {

    Objects.requireNonNull(skuSetGUIDs, "skuSetGUIDs can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final DownloadSkuSetsCallback callback =
        (DownloadSkuSetsCallback) Proxies.newProxy(DownloadSkuSetsCallback.class, userCallback);

    Log.println(3, TAG, "[downloadSkuSets] start, size=" + skuSetGUIDs.size());

    if (skuSetGUIDs.isEmpty()) {
      Log.println(3, TAG, "[downloadSkuSets] SKU set GUID list is empty.");
      PfCommons.runOnMainThread(new SkuSetsCallbackRunnable(callback, 0));
      return DownloadTaskCancelable.NOP_CANCELABLE;
    }

    DownloadTaskCancelable cancelable = new DownloadTaskCancelable("downloadSkuSets");
    cancelOnReleased(cancelable);

    // The mapping mode is captured now and passed into the download function.
    boolean updatingStatus = PerfectLib.config.mappingMode;

    // Declared as raw Map but created as ConcurrentHashMap, which the casts in the download
    // function's constructor depend on.
    final Map skuSetInfoMap = new ConcurrentHashMap<>();
    final Map skuSetErrorMap = new ConcurrentHashMap<>();
    // This is the raw list size, duplicates included. Two copies of "a" give a total of 2 for the
    // shared progress counter.
    int size = skuSetGUIDs.size();
    AtomicInteger progressIndex = new AtomicInteger();

    Observable guidObservable = Observable.fromIterable(ImmutableList.copyOf(skuSetGUIDs))
        .subscribeOn(Schedulers.io());
    // Each GUID is mapped by SkuRxMapper(6) and gathered into one list, so SkuSetDownloadFunction2
    // receives every mapped item at once, not one at a time.
    ObservableToListSingle guidList = (ObservableToListSingle) new ObservableMap<>(guidObservable, new SkuRxMapper(6)).toList();
    SkuSetDownloadFunction2 downloadTask = new SkuSetDownloadFunction2(
        this, (ConcurrentHashMap) skuSetErrorMap, userCallback,
        progressIndex, size, cancelable, updatingStatus, (ConcurrentHashMap) skuSetInfoMap);
    io.reactivex.internal.operators.single.SingleObserveOn downloadSingle = (io.reactivex.internal.operators.single.SingleObserveOn)
        new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(guidList, downloadTask)
            .toList()
            .observeOn(AndroidSchedulers.mainThread());
    // CompletionAction reads both shared maps after the chain terminates. It is attached with
    // doAfterTerminate, so disposing the observer skips it.
    CompletionAction completionAction =
        new CompletionAction(callback, skuSetInfoMap, skuSetErrorMap, 1);
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(downloadSingle,
            completionAction);
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new SelraTiaSkuResultHandler(25),
        new SelraTiaSkuResultHandler(26));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);

    // Posted to the main thread right after subscribing. Its order relative to the chain's
    // main-thread callbacks depends on when each runnable is posted.
    PfCommons.runOnMainThread(new SkuSetsCallbackRunnable(userCallback, 1));
    return cancelable;
  }

  /**
   * Builds SkuInfo objects for the given SKU GUIDs in one io task and delivers them on the main
   * thread.
   */
  public final void getSkuInfosWithGuids(List<String> skuGuids, final GetSkuInfosWithGuidsCallback userCallback) {
    Objects.requireNonNull(skuGuids, "skuGuids can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final GetSkuInfosWithGuidsCallback callback =
        (GetSkuInfosWithGuidsCallback) Proxies.newProxy(GetSkuInfosWithGuidsCallback.class,
            userCallback);

    // copyOf keeps both the order and any duplicates, and it throws on null elements.
    List uniqueSkuGuids = ImmutableList.copyOf(skuGuids);
    Log.println(3, TAG, "[getSkuInfosWithGuids] start, size=" + uniqueSkuGuids.size());

    boolean updatingStatus = PerfectLib.config.mappingMode;

    // SkuInfoLoadCallable variant 4 receives the handler, the mapping flag and the snapshot list,
    // and it runs once per subscription on io.
    SkuInfoLoadCallable createTask = new SkuInfoLoadCallable(this, updatingStatus, uniqueSkuGuids, 4);
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleFromCallable<>(createTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new SkuInfosCallbackConsumer(callback, 0),
        new SkuInfosCallbackConsumer(callback, 1));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Passes the caller's list straight to createProductInfos, with no duplicate removal, unlike
   * getProductInfoMap.
   */
  public final void getProductInfosWithGuids(List<String> productGuids, final GetProductInfosWithGuidsCallback userCallback) {
    Objects.requireNonNull(productGuids, "productGuids can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final GetProductInfosWithGuidsCallback callback =
        (GetProductInfosWithGuidsCallback) Proxies.newProxy(GetProductInfosWithGuidsCallback.class,
            userCallback);

    Log.println(3, TAG, "[getProductInfosWithGuids] start, size=" + productGuids.size()
        + ", guids=" + productGuids);

    // After the first failure, onErrorReturn inside createProductInfos completes the stream, so
    // the list here may hold fewer entries than the input.
    Single resultSingle = createProductInfos(productGuids, PerfectLib.config.mappingMode)
        .toList()
        .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new ProductInfosCallbackConsumer(callback, 0),
        new ProductInfosCallbackConsumer(callback, 1));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Maps each GUID through SkuDataFunction variant 28 on io and notifies the callback after the
   * list of results or the error reaches the observer.
   */
  public final void deleteProducts(List<String> productGUIDs, final DeleteProductsCallback userCallback) {

    Objects.requireNonNull(productGUIDs, "productGUIDs can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final DeleteProductsCallback callback =
        (DeleteProductsCallback) Proxies.newProxy(DeleteProductsCallback.class, userCallback);

    Log.println(3, TAG, "[deleteProducts] start, size=" + productGUIDs.size());

    // fromIterable reads the caller's list on the io thread after this method returns, so the list
    // must not change while the deletion runs.
    Observable guidObservable = Observable.fromIterable(productGUIDs).subscribeOn(Schedulers.io());
    io.reactivex.internal.operators.single.SingleObserveOn deleteSingle =(SingleObserveOn) 
        new ObservableMap<>(guidObservable, new SkuDataFunction(28))
            .toList()
            .observeOn(AndroidSchedulers.mainThread());
    CallbackDispatchAction completeAction = new CallbackDispatchAction(callback, 16);
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(deleteSingle,
            completeAction);
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new SelraTiaSkuResultHandler(29),
        new ReleaseConsumer(0));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Downloads products and reports progress and a final pair of maps through the callback. An
   * empty list is answered on the main thread with NOP_CANCELABLE.
   */
  public final Cancelable downloadProducts(final List<String> productGUIDs,
                                           final DownloadProductsCallback userCallback) {

    Objects.requireNonNull(productGUIDs, "productGUIDs can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final DownloadProductsCallback callback =
        (DownloadProductsCallback) Proxies.newProxy(DownloadProductsCallback.class, userCallback);

    Log.println(3, TAG, "[downloadProducts] start, size=" + productGUIDs.size());

    if (productGUIDs.isEmpty()) {
      Log.println(3, TAG, "[downloadProducts] product GUID list is empty.");
      PfCommons.runOnMainThread(new DeferredActionTask(callback, 15));
      return DownloadTaskCancelable.NOP_CANCELABLE;
    }

    DownloadTaskCancelable cancelable = new DownloadTaskCancelable("downloadProducts");
    cancelOnReleased(cancelable);

    // The returned cancelable is passed into the internal chain so that SkuSetDownloadFunction2
    // can see a cancellation. It is also registered for release.
    Single resultSingle =
        downloadProductsInternal(productGUIDs, PerfectLib.config.mappingMode,
            new ProgressForwarder(userCallback, 6), cancelable)
            .observeOn(AndroidSchedulers.mainThread());
    // The internal chain replaces errors with a result value, so the TaskResultConsumer variant 18
    // success path is the usual end. The error consumer covers failures raised outside that
    // recovery.
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new TaskResultConsumer(callback, 18),
        new SelraTiaSkuResultHandler(23));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
    return cancelable;
  }

  /**
   * Checks update status for SKU sets in batches and delivers a status map on the main thread. No
   * subscribeOn is applied at the top of this chain.
   */
  public final void checkNeedToUpdateWithSkuSetGuids(List<String> skuSetGUIDs, final CheckNeedToUpdateWithGuidsCallback userCallback) {

    Objects.requireNonNull(skuSetGUIDs, "skuSetGUIDs can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final CheckNeedToUpdateWithGuidsCallback callback =
        (CheckNeedToUpdateWithGuidsCallback) Proxies.newProxy(CheckNeedToUpdateWithGuidsCallback.class,
            userCallback);

    Log.println(3, TAG, "[checkNeedToUpdateWithSkuSetGuids] start, size=" + skuSetGUIDs.size());

    // The snapshot is used both as the batch source and as an input to LambdaFunction, so both see
    // the same GUIDs.
    ImmutableList skuSetGUIDList = ImmutableList.copyOf(skuSetGUIDs);
    final ConcurrentHashMap<String, MakeupItemStatus> makeupItemStatusMap =
        new ConcurrentHashMap<>();
    final ConcurrentHashMap makeupItemStatusWithProductMap = new ConcurrentHashMap<>();

    Observable guidObservable =
        Observable.fromIterable(skuSetGUIDList);
    // GUIDs are processed in batches of 30
    Callable bufferSupplier = io.reactivex.internal.util.ArrayListSupplier.asCallable();
    // These checks mirror those in Observable.buffer, and they pass for the constant 30.
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(30, "count");
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(30, "skip");
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(bufferSupplier, "bufferSupplier is null");
    // With 65 GUIDs the buffer emits batches of 30, 30 and 5. Each batch is flatMapped by
    // SkuRxFunctions(26) without a concurrency limit, and the results are merged into one
    // ConcurrentHashMap by SkuRxFunctions(28).
    io.reactivex.internal.operators.observable.ObservableCollectSingle collected =(ObservableCollectSingle) 
        new io.reactivex.internal.operators.observable.ObservableBuffer<>(guidObservable,
            30, 30, bufferSupplier)
            .flatMap(new SkuRxFunctions(26), Integer.MAX_VALUE)
            .collectInto(new ConcurrentHashMap<>(), new SkuRxFunctions(28));
    // LambdaFunction variant 15 receives the GUID list and both status maps, then runs on the
    // collected map to produce the final Single.
    LambdaFunction statusFunction =
        new LambdaFunction(skuSetGUIDList, makeupItemStatusMap, makeupItemStatusWithProductMap, 15);
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleFlatMap<>(collected, statusFunction)
            .observeOn(AndroidSchedulers.mainThread());
    // StatusMapConsumer holds makeupItemStatusMap directly, so the map it hands on is the one
    // LambdaFunction was given.
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new StatusMapConsumer(makeupItemStatusMap, callback, 0),
        new UpdateCheckErrorConsumer(callback, 0));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Checks update status for individual SKU GUIDs. observeSkus runs on io, and each SKU passes
   * through ProgressCallbackKey variant 4, which holds the product-level status map.
   */
  public final void checkNeedToUpdateWithGuids(List<String> skuGUIDs, final CheckNeedToUpdateWithGuidsCallback
      userCallback) {

    Objects.requireNonNull(skuGUIDs, "skuGUIDs can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final CheckNeedToUpdateWithGuidsCallback callback =
        (CheckNeedToUpdateWithGuidsCallback) Proxies.newProxy(CheckNeedToUpdateWithGuidsCallback.class,
            userCallback);

    Log.println(3, TAG, "[checkNeedToUpdateWithGuids] start, size=" + skuGUIDs.size());

    final ConcurrentHashMap<String, MakeupItemStatus> makeupItemStatusMap =
        new ConcurrentHashMap<>();
    final ConcurrentHashMap makeupItemStatusWithProductMap = new ConcurrentHashMap<>();

    ObservableSubscribeOn skuObservable = (ObservableSubscribeOn) observeSkus(skuGUIDs, PerfectLib.config.mappingMode)
        .subscribeOn(Schedulers.io());
    // The per-SKU results are collected into one list, reshaped by SkuRxMapper(7), flattened back
    // into single items by SkuRxMapper(9), and passed to ProductStatusFunction.
    ObservableToListSingle statusList = (ObservableToListSingle) new ObservableMap<>(skuObservable,
        new ProgressCallbackKey(makeupItemStatusWithProductMap, 4)).toList();
    io.reactivex.internal.operators.single.SingleFlatMap mappedSingle =
        new io.reactivex.internal.operators.single.SingleFlatMap<>(statusList,
            new SkuRxMapper(7));
    io.reactivex.internal.operators.mixed.SingleFlatMapObservable flattened =
        new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(mappedSingle,
            new SkuRxMapper(9));
    // ProductStatusFunction variant 0 reads the product-level map and writes into
    // makeupItemStatusMap, and StatusMapConsumer variant 1 then delivers that map.
    ProductStatusFunction statusFunction =
        new ProductStatusFunction(makeupItemStatusWithProductMap, makeupItemStatusMap, 0);
    Single resultSingle = new ObservableMap<>(flattened, statusFunction)
        .toList()
        .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new StatusMapConsumer(makeupItemStatusMap, callback, 1),
        new UpdateCheckErrorConsumer(callback, 1));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Checks one effect's feature type. The GlCallable variant 22 sits inside SingleDefer, so the
   * Single it returns is created again on each subscription, on io.
   */
  public final void checkNeedToUpdateByEffect(PerfectEffect effect, final CheckNeedToUpdateCallback userCallback) {

    Objects.requireNonNull(effect, "effect can't be null");
    Objects.requireNonNull(userCallback, "callback can't be null");

    final CheckNeedToUpdateCallback callback =
        (CheckNeedToUpdateCallback) Proxies.newProxy(CheckNeedToUpdateCallback.class, userCallback);
    Log.println(3, TAG, "[checkNeedToUpdateByEffect] start");

    String skuType = effect.beautyMode.getFeatureType().toString();

    GlCallable checkTask = new GlCallable(22, effect, skuType);
    io.reactivex.internal.operators.single.SingleSubscribeOn checkSingle =(SingleSubscribeOn) 
        new io.reactivex.internal.operators.single.SingleDefer<>(checkTask)
            .subscribeOn(Schedulers.io());
    // BeautyModeSkuFetcher variant 0 turns the deferred result into the final answer, which
    // reaches the handlers as variants 2 and 3.
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleFlatMap<>(checkSingle,
            new BeautyModeSkuFetcher(effect, 0))
            .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new CheckNeedToUpdateResultHandler(callback, 2),
        new CheckNeedToUpdateResultHandler(callback, 3));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Checks all types. The deferred TaskCallable variant 17 result passes through SkuRxMapper(5)
   * and then SkuDataFunction variant 27.
   */
  public final void checkNeedToUpdate(final CheckNeedToUpdateCallback userCallback) {
    Objects.requireNonNull(userCallback, "callback can't be null");

    final CheckNeedToUpdateCallback callback =
        (CheckNeedToUpdateCallback) Proxies.newProxy(CheckNeedToUpdateCallback.class, userCallback);
    Log.println(3, TAG, "[checkNeedToUpdate] start");

    TaskCallable checkTask = new TaskCallable(17);
    io.reactivex.internal.operators.single.SingleDefer checkSingle =
        new io.reactivex.internal.operators.single.SingleDefer<>(checkTask);
    io.reactivex.internal.operators.single.SingleFlatMap mappedSingle =
        new io.reactivex.internal.operators.single.SingleFlatMap<>(checkSingle,
            new SkuRxMapper(5));
    // subscribeOn is applied at the end of the chain, so the deferred callable and both flatMaps
    // all start on the io scheduler.
    Single resultSingle =
        new io.reactivex.internal.operators.single.SingleFlatMap<>(mappedSingle,
            new SkuDataFunction(27))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new CheckNeedToUpdateResultHandler(callback, 0),
        new CheckNeedToUpdateResultHandler(callback, 1));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * A missing entry counts as OK, so an effect that getListByEffect has not recorded yet reports
   * OK.
   */
  public final ListStatus getListStatusByEffect(PerfectEffect effect) {
    Log.println(3, TAG, "[getListStatusByEffect] start");
    ListStatus status = listStatusByEffect.get(effect);
    if (status != null) {
      Log.println(3, TAG, "[getListStatusByEffect] end. status=" + status);
      return status;
    } else {
      Log.println(3, TAG, "[getListStatusByEffect] end. status ok.");
      return ListStatus.OK;
    }
  }

  /**
   * Builds the product list for one effect. BACKGROUND takes a separate path with TaskCallable
   * variant 18 and SkuProductMappingFunction, while every other effect queries with
   * SkuQueryCallable and fetches through BeautyModeSkuFetcher.
   */
  public final void getListByEffect(PerfectEffect effect,
                                    final GetListCallback userCallback) {
    Objects.requireNonNull(effect, "effect can not be null");
    Objects.requireNonNull(userCallback, "callback can not be null");

    final GetListCallback callback =
        (GetListCallback) Proxies.newProxy(GetListCallback.class, userCallback);

    Log.println(3, TAG, "[getListByEffect] start, effect=" + effect);

    boolean updatingStatus = PerfectLib.config.mappingMode;

    // Starts as OK and is shared with the transform function and TaskDispatchConsumer. If the
    // transform never changes it, OK is what gets dispatched.
    final AtomicReference<ListStatus> listStatusRef = new AtomicReference<>(ListStatus.OK);
    Single listSingle;

    if (effect != PerfectEffect.BACKGROUND) {
      SkuQueryCallable queryTask = new SkuQueryCallable(effect, 1);
      Single querySingle =
          new io.reactivex.internal.operators.single.SingleFromCallable<>(queryTask)
              .subscribeOn(Schedulers.io());
      io.reactivex.internal.operators.single.SingleFlatMap fetchedSingle =
          new io.reactivex.internal.operators.single.SingleFlatMap<>(querySingle,
              new BeautyModeSkuFetcher(effect, 2));
      listSingle = new io.reactivex.internal.operators.single.SingleMap<>(
          fetchedSingle, new ProductTransformFunction(this, effect, updatingStatus, listStatusRef, 2));
    } else {
      TaskCallable backgroundTask = new TaskCallable(18);
      Single backgroundSingle =
          new io.reactivex.internal.operators.single.SingleFromCallable<>(backgroundTask)
              .subscribeOn(Schedulers.io());
      listSingle = new io.reactivex.internal.operators.single.SingleMap<>(
          backgroundSingle, new SkuProductMappingFunction(this, updatingStatus, listStatusRef, 0));
    }

    // doOnSuccess sits after observeOn, so TaskDispatchConsumer runs on the main thread before
    // MultiTaskConsumer hands the list to the callback.
    Single resultSingle = listSingle.observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess(new TaskDispatchConsumer(this, effect, listStatusRef, 5));
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
        new MultiTaskConsumer(10, effect, callback),
        new TaskResultConsumer(callback, 19));
    disposables.add(observer);
    resultSingle.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
  }

  /**
   * Syncs the SKU lists for every supported type without the download and product-mask steps of
   * syncServer. It returns the inner firstCancelable, which also becomes the last task.
   */
  public final Cancelable syncSkuList(final SyncServerCallback userCallback) {
    Objects.requireNonNull(userCallback, "callback can't be null");

    final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("syncSkuList");
    cancelOnReleased(cancelable);

    final SyncServerCallback callback =
        (SyncServerCallback) Proxies.newProxy(SyncServerCallback.class, userCallback);
    Log.println(3, TAG, "[syncSkuList] start");

    final List skuTypes = SkuManager.supportedModes;
    ProgressForwarder progressCallback = new ProgressForwarder(userCallback, 4);

    // Checks the supported-modes list before it is handed to the sync chain.
    Objects.requireNonNull(skuTypes, "skuTypes can't be null");
    Log.println(3, TAG, "[syncAllSkuListImpl] start");

    // cancel last task
    DownloadTaskCancelable firstCancelable = new DownloadTaskCancelable("syncAllSkuListImpl");
    cancelOnReleased(firstCancelable);
    setupLastTaskCancelable(firstCancelable);
    cancelOnReleased(firstCancelable);

    Pair<Completable, DownloadTaskCancelable> pair =
        Pair.create(getListBySyncServerInternal(skuTypes, firstCancelable, progressCallback),
            firstCancelable);

    Completable first = pair.first;
    // The cancel check after the list sync is built on the outer cancelable created at the top,
    // not on the returned firstCancelable.
    ClearAllTaskCallable cancelCheck = new ClearAllTaskCallable(cancelable, 6);
    io.reactivex.internal.operators.completable.CompletableFromCallable cancelCheckCompletable =
        new io.reactivex.internal.operators.completable.CompletableFromCallable(cancelCheck);
    io.reactivex.internal.operators.completable.CompletableAndThenCompletable concatenated =
        new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(first,
            cancelCheckCompletable);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    Completable completable =
        new io.reactivex.internal.operators.completable.CompletableObserveOn(concatenated,
            scheduler);
    SyncSuccessAction successAction = new SyncSuccessAction(callback, 2);
    SyncServerErrorHandler errorHandler = new SyncServerErrorHandler(callback, 2);
    CallbackCompletableObserver observer = new CallbackCompletableObserver(errorHandler, successAction);
    disposables.add(observer);
    completable.doFinally(() -> disposables.delete(observer)).subscribeWith(observer);
    return pair.second;
  }

  /** @return the SKU GUIDs allowed by the product mask; a contains-all set if the product has no mask */
  public static Set getProductMask(String productGuid) {

    // Only whether a mask row exists for the product matters here. The first row is wrapped in an
    // Optional and its fields are not read.
    List productMaskInfoList = ProductMaskInfoDao
        .INSTANCE
        .getByTextColumn(YMKDatabase.getReadableDatabase(), "productGuid",
            productGuid);

    Optional<ProductMaskInfo> optProductMaskInfo =
        productMaskInfoList.isEmpty() ? Optional.absent() : Optional.of((ProductMaskInfo) productMaskInfoList.get(0));

    if (!optProductMaskInfo.isPresent()) {
      // no product mask, every SKU passes
      return MoreCollections.getContainsAllSet();
    }

    // Reads the skuGuid column of the product's detail rows. A product that has a mask row but no
    // detail rows gets an empty set, so createSkuInfos filters out all of its SKUs.
    List productGuidList = ProductMaskDetailDao.INSTANCE.getTextColumnByTextColumn(
        YMKDatabase.getReadableDatabase(), "skuGuid",
        "productGuid", productGuid);

    return new HashSet<>(productGuidList);
  }

  /**
   * A static method, so it can run without a handler instance, and clearAll builds its chain from
   * it.
   */
  @Keep
  public static Completable clearAllCompletable() {
    io.reactivex.internal.operators.completable.CompletableSubscribeOn clearCacheCompletable =
        CacheCleaner.clearByType(IdUsageDao.Type.SKU);
    // doFinally runs SkuRxMapper(3) whether clearing the SKU cache succeeds, fails or is disposed.
    io.reactivex.internal.operators.completable.CompletableDoFinally handledCompletable =
        new io.reactivex.internal.operators.completable.CompletableDoFinally(clearCacheCompletable,
            new SkuRxMapper(3));
    io.reactivex.internal.operators.completable.CompletableFromRunnable clearTaskCompletable =
        new io.reactivex.internal.operators.completable.CompletableFromRunnable(new CacheClearTask(8));
    // The CacheClearTask runnable runs only after the cache clear completes. An error from the
    // clear skips it and reaches the subscriber.
    return new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(handledCompletable,
        clearTaskCompletable);
  }

  /**
   * Emits true as soon as any element maps to true, and false when every element maps to false or
   * the collection is empty. For [a,b,c], if b is the first to yield true, the result is true and
   * the remaining work is disposed.
   */
  public static io.reactivex.internal.operators.single.SingleDoOnSuccess processGuids(Collection guids) {
    Observable guidObservable = Observable.fromIterable(guids).subscribeOn(Schedulers.io());
    SkuRxFunctions guidFunction = new SkuRxFunctions(19);
    // delayErrors is false, so the first inner error ends the whole check with that error.
    io.reactivex.internal.operators.observable.ObservableFlatMapSingle mappedObservable =
        new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(guidObservable,
            guidFunction, false);
    Predicate predicate = (Predicate<Boolean>) Boolean::booleanValue;
    return (io.reactivex.internal.operators.single.SingleDoOnSuccess) new io.reactivex.internal.operators.observable.ObservableFilter<>(mappedObservable,
        predicate)
        .first(Boolean.FALSE).doOnSuccess(new SelraTiaSkuResultHandler(21));
  }

  /** Whether the server has SKU updates for any supported SKU type; the default config carries no settings. */
  public static Single checkServerUpdate(com.renvivel.perfectlib.ph.kernelctrl.sku.SkuUpdateConfig config) {
    // Delegates to processGuids over SkuManager.supportedModes.
    return processGuids(SkuManager.supportedModes);
  }

  /**
   * Fetches the BACKGROUND list, sending the message digest stored under that type's preferences
   * key. If nothing is stored, the default passed to getString is used.
   */
  public static io.reactivex.internal.operators.single.SingleMap fetchBackgroundList() {
    String featureType = SkuBeautyMode.FeatureType.BACKGROUND.toString();
    String messageDigest = SkuHandlerPreferences.statusPreferences
        .getString("KEY_LIST_MESSAGE_DIGEST_" + featureType, "");
    Single listSingle = new SkuDetailFetcher(featureType, "44.0", messageDigest)
        .fetch();
    SkuTypeFunction typeFunction = new SkuTypeFunction(featureType, 9);
    // SkuTypeFunction variant 9 maps the fetched result together with the feature type.
    return new io.reactivex.internal.operators.single.SingleMap<>(listSingle,
        typeFunction);
  }

  /**
   * Builds the SkuInfo list for a product from its stored SKU items. Items are skipped when the
   * mapping lookup fails, when it returns "N/A", or when the product mask excludes them.
   */
  public static List createSkuInfos(ProductInfo info, boolean checkProductMapping) {
    ImmutableList.Builder builder = new ImmutableList.Builder<>();
    // The mask is loaded once per product, not once per item, and a product without a mask gets a
    // set that accepts every GUID.
    Set productMask = getProductMask(info.guid);
    SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
    String productGuid = info.guid;
    for (SkuItemOnly skuItem : (List<SkuItemOnly>) SkuItemDao.getSkuItems(writableDatabase,
        productGuid)) {
      String skuGuid = skuItem.skuGuid;
      if (checkProductMapping) {
        try {
          // The lookup runs synchronously on the current thread. Catching Throwable means any
          // failure skips just this item and the loop goes on.
          skuGuid = ((IdRow) new GlCallable(20, productGuid, skuGuid).call()).skuItemGuid;
        } catch (Throwable e) {
          Log.e(TAG, "[createSkuInfos] query product mapping failed.", e);
          continue;
        }
        if (skuGuid.equals("N/A")) {
          continue;
        }
      }
      // The mask is checked against the stored item GUID, not the mapped one. If item "x" maps to
      // "y", the mask must contain "x", and the SkuInfo is built with "y".
      String itemGuid = skuItem.skuGuid;
      if (!productMask.contains(itemGuid)) {
        com.renvivel.common.utility.Log.println(3, TAG, "[createSkuInfos] Filter out SKU by product mask. skuGuid=" + itemGuid);
        continue;
      }
      builder.add(SkuInfo.create(info, skuGuid, skuItem));
    }
    // Returns an immutable list, and an empty one when every item was skipped or the product has
    // none.
    return builder.build();
  }

  public final ProductInfo createProductInfo(BeautyMode mode, String productGuid, Sku sku,
                                             boolean checkProductMapping) {
    // The ProductInfo must exist before the SKU list because createSkuInfos reads its guid and
    // passes it to each SkuInfo.create.
    ProductInfo info = new ProductInfo(mode, productGuid, sku, imageSource);
    List skuInfos = createSkuInfos(info, checkProductMapping);
    info.skus.addAll(skuInfos);
    return info;
  }

  /**
   * Turns SKU rows into product infos on io. onErrorReturn replaces the first error with one
   * fallback item and then completes, so GUIDs after a failure are not processed. The filter and
   * the final map then shape each surviving item.
   */
  public final ObservableMap createProductInfos(List skuSetGuids,
                                       boolean checkProductMapping) {
    Observable skuObservable = observeSkus(skuSetGuids, checkProductMapping)
        .subscribeOn(Schedulers.io());
    ObservableMap productInfos = new ObservableMap<>(skuObservable, new ProductInfoMapper(this, checkProductMapping, 6));
    ObservableOnErrorReturn mapped = new ObservableOnErrorReturn<>(productInfos, new SkuRxMapper(12));
    io.reactivex.internal.operators.observable.ObservableFilter listed =
        new io.reactivex.internal.operators.observable.ObservableFilter<>(mapped,
            new ProductListFunction(6));
    return new ObservableMap<>(listed, new SkuRxMapper(13));
  }

  /**
   * Without mapping, each GUID is mapped by SkuRxMapper(14) on the subscribing thread. With
   * mapping, DatabaseCallable variant 2 queries all GUIDs once on io, and SkuGuidsFunction then
   * expands that result into separate emissions.
   */
  public static Observable observeSkus(List skuGUIDs,
                                       boolean updatingStatus) {
    if (!updatingStatus) {
      Observable guidObservable =
          Observable.fromIterable(skuGUIDs);
      return new ObservableMap<>(guidObservable, new SkuRxMapper(14));
    } else {
      DatabaseCallable queryTask = new DatabaseCallable(skuGUIDs, 2);
      // The inner subscribeOn is nearest the source, so the query stays on io even though callers
      // add their own subscribeOn.
      return new io.reactivex.internal.operators.single.SingleFromCallable<>(queryTask)
          .subscribeOn(Schedulers.io())
          .toObservable()
          .flatMap(new SkuGuidsFunction(skuGUIDs, 7), Integer.MAX_VALUE);
    }
  }

  /**
   * Runs the full server sync for the given types. The steps are a cancel check on io, the
   * SkuServerSyncSource emissions collected into a list, a download step, and a finish step,
   * followed by product mapping. The counters, digest map and multimaps created here are shared by
   * these stages for a single run.
   */
  public final io.reactivex.internal.operators.completable.CompletablePeek syncServerInternal(
      List skuTypes, DownloadTaskCancelable cancelable, ProgressCallback progressCallback) {
    Log.println(3, TAG, "[syncServerInternal] start. skuTypes=" + skuTypes);
    Log.println(3, TAG, "[syncServerByProtocol] start");
    AtomicInteger fetchedCount = new AtomicInteger();
    AtomicInteger downloadedCount = new AtomicInteger();
    ConcurrentHashMap messageDigestMap = new ConcurrentHashMap<>();
    Multimap skuSetMultimap = Multimaps.synchronizedListMultimap(ArrayListMultimap.create());
    Multimap skuMultimap = Multimaps.synchronizedListMultimap(ArrayListMultimap.create());
    // The ratio is passed to both the download and finish functions, with 0.99609375 for URL image
    // sources and 0.95 for any other.
    double progressRatio = imageSource == Configuration.ImageSource.URL ? 0.99609375 : 0.95;
    // The check runs before the source is subscribed, so a task cancelled before it starts never
    // reaches the server fetch.
    ClearAllTaskCallable cancelCheck = new ClearAllTaskCallable(cancelable, 5);
    io.reactivex.internal.operators.completable.CompletablePeek cancelCheckCompletable =(CompletablePeek) 
        new io.reactivex.internal.operators.completable.CompletableFromCallable(cancelCheck)
            .subscribeOn(Schedulers.io())
            .doOnComplete(new SkuTaskAction(29));
    SkuServerSyncSource syncSource = new SkuServerSyncSource(cancelable, skuTypes, progressCallback,
        messageDigestMap, skuSetMultimap, skuMultimap, fetchedCount);
    // ObservableCreate subscribes SkuServerSyncSource separately for each subscriber. The andThen
    // here makes that happen only once the cancel check completes.
    io.reactivex.internal.operators.observable.ObservableCreate syncObservable =
        new io.reactivex.internal.operators.observable.ObservableCreate<>(syncSource);
    // observeOn(io) moves the collected list off the source's emitting thread before
    // SyncDownloadFunction runs.
    io.reactivex.internal.operators.single.SingleObserveOn syncList =
        (io.reactivex.internal.operators.single.SingleObserveOn) new io.reactivex.internal.operators.mixed.CompletableAndThenObservable<>(cancelCheckCompletable,
            syncObservable)
            .toList()
            .observeOn(Schedulers.io());
    // fetchedCount is written through the source and read by the download function along with
    // downloadedCount. Together they drive the progress values passed to the callback.
    SyncDownloadFunction downloadFunction = new SyncDownloadFunction(this, cancelable, downloadedCount,
        progressCallback, progressRatio, fetchedCount);
    ObservableToListSingle downloadResults =(ObservableToListSingle) 
        new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(syncList, downloadFunction)
            .toList();
    SyncFinishFunction finishFunction = new SyncFinishFunction(this, cancelable, progressRatio,
        progressCallback);
    io.reactivex.internal.operators.mixed.SingleFlatMapObservable finished =
        new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(downloadResults,
            finishFunction);
    ObservableIgnoreElementsCompletable finishedCompletable = new ObservableIgnoreElementsCompletable<>(finished);
    // Product mapping for the same types runs only after the finish step completes.
    io.reactivex.internal.operators.completable.CompletableFromSingle mappingCompletable =
        ProductMappingUtility.convertAll(skuTypes);
    // doOnTerminate runs ModuleCleanupAction on completion or error but not on disposal.
    // ProgressCompleteAction runs only on completion, when the digest map has been filled by the
    // earlier stages.
    return (io.reactivex.internal.operators.completable.CompletablePeek) new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(finishedCompletable,
        mappingCompletable)
        .doOnComplete(new ProgressCompleteAction(progressCallback, messageDigestMap, 0))
        .doOnTerminate(new ModuleCleanupAction(28));
  }

  /**
   * The list-only counterpart of syncServerInternal. It fetches through SkuListFetchSource, syncs
   * each fetched list with SkuListSyncFunction, and then runs GlCallable variant 14. There is no
   * download step and no product mapping.
   */
  public final io.reactivex.internal.operators.completable.CompletablePeek getListBySyncServerInternal(
      List skuTypes, DownloadTaskCancelable cancelable, ProgressCallback progressCallback) {
    Log.println(3, TAG, "[getListBySyncServerInternal] start. skuTypes=" + skuTypes);
    Log.println(3, TAG, "[getListBySyncServerProtocol] start");
    AtomicInteger fetchedCount = new AtomicInteger();
    AtomicInteger syncedCount = new AtomicInteger();
    Multimap skuSetMultimap = Multimaps.synchronizedListMultimap(ArrayListMultimap.create());
    Multimap skuMultimap = Multimaps.synchronizedListMultimap(ArrayListMultimap.create());
    // Here the digest map is handed only to ProgressCompleteAction, not to the fetch source.
    ConcurrentHashMap messageDigestMap = new ConcurrentHashMap<>();
    ClearAllTaskCallable cancelCheck = new ClearAllTaskCallable(cancelable, 5);
    io.reactivex.internal.operators.completable.CompletablePeek cancelCheckCompletable =(CompletablePeek) 
        new io.reactivex.internal.operators.completable.CompletableFromCallable(cancelCheck)
            .subscribeOn(Schedulers.io())
            .doOnComplete(new SkuTaskAction(29));
    SkuListFetchSource fetchSource = new SkuListFetchSource(cancelable, skuTypes, skuSetMultimap,
        skuMultimap, fetchedCount, progressCallback);
    io.reactivex.internal.operators.observable.ObservableCreate fetchObservable =
        new io.reactivex.internal.operators.observable.ObservableCreate<>(fetchSource);
    io.reactivex.internal.operators.single.SingleObserveOn fetchList =
        (io.reactivex.internal.operators.single.SingleObserveOn) new io.reactivex.internal.operators.mixed.CompletableAndThenObservable<>(cancelCheckCompletable,
            fetchObservable)
            .toList()
            .observeOn(Schedulers.io());
    SkuListSyncFunction syncFunction = new SkuListSyncFunction(this, progressCallback, cancelable,
        syncedCount, 5);
    io.reactivex.internal.operators.mixed.SingleFlatMapObservable synced =
        new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(fetchList, syncFunction);
    ObservableIgnoreElementsCompletable syncedCompletable = new ObservableIgnoreElementsCompletable<>(synced);
    GlCallable finishTask = new GlCallable(14, progressCallback, skuTypes);
    io.reactivex.internal.operators.completable.CompletableFromCallable finishCompletable =
        new io.reactivex.internal.operators.completable.CompletableFromCallable(finishTask);
    // The same cast on CompletablePeek as in syncServerInternal. SkuHandlerEndAction variant 1
    // runs on completion or error, not on disposal.
    return (io.reactivex.internal.operators.completable.CompletablePeek) new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(syncedCompletable,
        finishCompletable)
        .doOnComplete(new ProgressCompleteAction(progressCallback, messageDigestMap, 1))
        .doOnTerminate(new SkuHandlerEndAction(1));
  }

  /**
   * Downloads products in parallel batches and always ends with a result built from the shared
   * info and error maps. A failure anywhere is turned into that result by onErrorReturn, and a
   * finish action runs however the chain ends.
   */
  public final io.reactivex.internal.operators.single.SingleDoFinally downloadProductsInternal(
      List productGuids, boolean checkProductMapping, ProgressCallback progressCallback,
      DownloadTaskCancelable cancelable) {
    Log.println(3, TAG, "[downloadProductsInternal] start. skuGUIDs=" + productGuids);
    Log.println(3, TAG, "[downloadProductsByProtocol] start");
    // Duplicates are removed, so ["a","b","a"] gives a size of 2 for progress, and the log shows 3
    // and 2.
    HashSet guidSet = new HashSet<>(productGuids);
    Log.println(3, TAG,
        "[downloadProductsByProtocol] skuGUIDs size=" + productGuids.size()
            + ", after filter duplicate element size=" + guidSet.size());
    ConcurrentHashMap productInfoMap = new ConcurrentHashMap<>();
    ConcurrentHashMap errorMap = new ConcurrentHashMap<>();
    int size = guidSet.size();
    AtomicInteger progressIndex = new AtomicInteger();
    // The progress counter is posted to the main thread before any work starts, while it is still
    // 0.
    PfCommons.runOnMainThread(new CounterProgressRunnable(progressCallback, progressIndex, size, 0));
    // The set is copied into a list because observeSkus takes a List.
    LinkedList guidList = new LinkedList<>();
    guidList.addAll(guidSet);
    // The SKU rows are keyed into a ConcurrentHashMap by SkuRxFunctions(22), because the emissions
    // arrive on io threads.
    io.reactivex.Single collected =
        observeSkus(guidList, checkProductMapping)
            .subscribeOn(Schedulers.io())
            .collectInto(new ConcurrentHashMap<>(), new SkuRxFunctions(22));
    // DownloadResultFunction receives the GUID set, counter, error map and size. Its Iterable
    // result is flattened into single items, which are then buffered.
    DownloadResultFunction resultFunction =
        new DownloadResultFunction(guidSet, progressIndex, errorMap, progressCallback, size, 4);
    io.reactivex.internal.operators.single.SingleMap resultSingle =
        new io.reactivex.internal.operators.single.SingleMap<>(collected,
            resultFunction);
    Function identity = Functions.identity();
    io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened =
        new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(resultSingle, identity);
    // products are downloaded in batches of 30
    Callable bufferSupplier = io.reactivex.internal.util.ArrayListSupplier.asCallable();
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(30, "count");
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(30, "skip");
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(bufferSupplier, "bufferSupplier is null");
    // With 65 items the buffer yields batches of 30, 30 and 5. flatMap with unbounded concurrency
    // downloads all batches at once, each batch through SkuSetDownloadFunction2 writing into the
    // shared maps.
    ObservableToListSingle downloads = (ObservableToListSingle)
        new io.reactivex.internal.operators.observable.ObservableBuffer<>(flattened, 30, 30,
            bufferSupplier)
            .flatMap(new SkuSetDownloadFunction2(this, productInfoMap, checkProductMapping, progressIndex,
                progressCallback, size, cancelable, errorMap), Integer.MAX_VALUE)
            .toList();
    // The per-batch results are ignored. ProductStatusFunction variant 1 builds the final value
    // from productInfoMap and errorMap.
    ProductStatusFunction resultMapper = new ProductStatusFunction(productInfoMap, errorMap, 1);
    io.reactivex.internal.operators.single.SingleMap mappedResult =
        new io.reactivex.internal.operators.single.SingleMap<>(downloads,
            resultMapper);
    ProductStatusFunction errorMapper = new ProductStatusFunction(productInfoMap, errorMap, 2);
    // A null fallback value means the error is passed to errorMapper, variant 2 of the same
    // function, which builds a result from whatever the maps hold at that point.
    io.reactivex.internal.operators.single.SingleOnErrorReturn resumed =
        new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(mappedResult,
            errorMapper, null);
    // SkuTaskAction variant 27 runs in doFinally, so it runs after success, after a recovered
    // error, or on disposal.
    SkuTaskAction finishAction = new SkuTaskAction(27);
    return new io.reactivex.internal.operators.single.SingleDoFinally<>(resumed,
        finishAction);
  }
}
