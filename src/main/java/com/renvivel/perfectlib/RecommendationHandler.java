/*
 * Routes recommendation requests, server syncs, survey-form loads and data clearing to the skin
 * care and shade finder handlers, chosen by RecommendationType and the ModuleConfig support flags.
 * Every public entry wraps the caller's callback with Proxies.newProxy and sends all results
 * through that proxy. When a type's isAvailable() returns true, or its module is not enabled, a
 * failure notice is handed to PfCommons.post instead of being thrown. Sync, survey and clear work
 * run as RxJava sources observed on the Android main thread. Their subscriptions are registered
 * with PerfectLib.disposables or with the Cancelable returned to the caller.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.EventPublisher;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.google.common.collect.ImmutableList;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class RecommendationHandler {
    private RecommendationHandler() {}

    /**
     * Returns the one instance held by Singleton, which the JVM creates when Singleton is first
     * initialized, so no locking is needed here.
     */
    public static RecommendationHandler getInstance() {
        return Singleton.instance;
    }

    /**
     * Overload without a language: the skin care handler gets null for language, and jsExecutor is
     * needed only on that path, since the shade finder path ignores it.
     */
    public final void getRecommendedResult(final RecommendationType type, final RecommendationData data, final JsExecutor jsExecutor, GetRecommendedResultCallback callback) {
        Objects.requireNonNull(type, "type can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final GetRecommendedResultCallback proxy = (GetRecommendedResultCallback) Proxies.newProxy(GetRecommendedResultCallback.class, callback);
        // isAvailable() is true when PerfectLib.functionalities lacks the type's functionality, so
        // this branch reports failure before any handler is touched.
        if (type.isAvailable()) {
            PfCommons.post(new FailureNotifyRunnable(proxy, 1));
        } else if (type == RecommendationType.SKIN_CARE && ModuleConfig.SUPPORT_SKIN_CARE_3) {
            final SkinCare3RecommendationHandler skinCareHandler = SkinCare3RecommendationHandler.Singleton.instance;
            // Checked only here, after the type checks, so a null jsExecutor is accepted for shade
            // finder and for types that fail earlier.
            Objects.requireNonNull(jsExecutor, "jsExecutor can't be null");
            skinCareHandler.getRecommendedResult(data, jsExecutor, null, proxy);
        } else if (type == RecommendationType.SHADE_FINDER && ModuleConfig.SUPPORT_SHADE_FINDER) {
            // Reading the singleton makes sure the shade finder handler is created.
            final SelraTiaRecommendationHandler selraTiaHandler = SelraTiaRecommendationHandler.Singleton.instance;
            SelraTiaRecommendationHandler.getRecommendedResult(data, proxy);
        } else {
            // Reached for a type whose module flag is off in ModuleConfig; the callback gets a
            // posted failure rather than a thrown exception.
            PfCommons.post(new UnsupportedTypeRunnable(proxy, type, 1));
        }
    }

    /**
     * Same routing as the overload above, except that language is forwarded to the skin care
     * handler; the shade finder path still drops it.
     */
    public final void getRecommendedResult(final RecommendationType type, final RecommendationData data, final String language, final JsExecutor jsExecutor, GetRecommendedResultCallback callback) {
        Objects.requireNonNull(type, "type can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final GetRecommendedResultCallback proxy = (GetRecommendedResultCallback) Proxies.newProxy(GetRecommendedResultCallback.class, callback);
        if (type.isAvailable()) {
            PfCommons.post(new FailureNotifyRunnable(proxy, 0));
        } else if (type == RecommendationType.SKIN_CARE && ModuleConfig.SUPPORT_SKIN_CARE_3) {
            final SkinCare3RecommendationHandler skinCareHandler = SkinCare3RecommendationHandler.Singleton.instance;
            Objects.requireNonNull(jsExecutor, "jsExecutor can't be null");
            skinCareHandler.getRecommendedResult(data, jsExecutor, language, proxy);
        } else if (type == RecommendationType.SHADE_FINDER && ModuleConfig.SUPPORT_SHADE_FINDER) {
            // Reading the singleton makes sure the shade finder handler is created.
            final SelraTiaRecommendationHandler selraTiaHandler = SelraTiaRecommendationHandler.Singleton.instance;
            SelraTiaRecommendationHandler.getRecommendedResult(data, proxy);
        } else {
            PfCommons.post(new UnsupportedTypeRunnable(proxy, type, 0));
        }
    }

    /**
     * Holder for the shared RecommendationHandler; the static field is set once, during class
     * initialization.
     */
    public abstract static class Singleton {
        public static final RecommendationHandler instance = new RecommendationHandler();
    }

    /**
     * Starts a server sync for the type and returns a Cancelable for it; on any early failure a
     * failure notifier is posted and DownloadTaskCancelable.NOP_CANCELABLE is returned, so
     * cancelling it does nothing.
     */
    public final Cancelable syncServer(final RecommendationType type, SyncServerCallback callback) {
        Objects.requireNonNull(type, "type can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final SyncServerCallback proxy = (SyncServerCallback) Proxies.newProxy(SyncServerCallback.class, callback);
        if (type.isAvailable()) {
            PfCommons.post(new SyncUnavailableNotifier(proxy, 0));
            return DownloadTaskCancelable.NOP_CANCELABLE;
        } else if (type == RecommendationType.SKIN_CARE && ModuleConfig.SUPPORT_SKIN_CARE_3) {
            final SkinCare3RecommendationHandler skinCareHandler = SkinCare3RecommendationHandler.Singleton.instance;
            Objects.requireNonNull(proxy, "callback can't be null");
            Log.log(3, "SkinCare3RecommendationHandler", "[syncServer] start");
            SyncingTask task;
            try {
                // A running clearAll blocks syncing; the exception thrown here is caught below, so
                // the caller sees a posted failure and a no-op cancelable, not a throw.
                if (skinCareHandler.clearAllRunning.get()) {
                    throw new IllegalStateException("clearAll() is running");
                }
                task = skinCareHandler.newSyncingTask();
                // Registers the proxy with the task's EventPublisher under SyncServerCallback, the
                // route by which the task can reach the callback apart from the completion
                // observer below.
                task.events.subscribe(SyncServerCallback.class, proxy);
                // The cleanup action runs when the cancelable disposes it, which ties task
                // teardown to cancellation.
                task.cancelable.addDisposableArray(Disposables.fromAction(new SyncingTaskCleanup(task, 1)));
                // Registered globally so PerfectLib.disposables can dispose the task along with
                // other library work.
                PerfectLib.disposables.add(task.disposable);
            } catch (Throwable e) {
                PfCommons.post(new SyncFailureNotifier(proxy, e, 1));
                return DownloadTaskCancelable.NOP_CANCELABLE;
            }
            // task.completable is a CompletableCache, so this subscription shares one upstream run
            // with any other subscriber and gets its terminal event replayed; the result arrives
            // on the Android main thread.
            Completable completable = new io.reactivex.internal.operators.completable.CompletableObserveOn(task.completable,
                    AndroidSchedulers.mainThread());
            CallbackCompletableObserver observer = new CallbackCompletableObserver(new SyncErrorConsumer(proxy, 1),
                    new SyncSuccessAction(proxy, 2));
            completable.subscribeWith(observer);
            // Adding the observer to the cancelable means cancelling stops onSuccess or onFailure
            // from reaching this callback.
            task.cancelable.addDisposableArray(observer);
            return task.cancelable;
        } else if (type == RecommendationType.SHADE_FINDER && ModuleConfig.SUPPORT_SHADE_FINDER) {
            final SelraTiaRecommendationHandler selraTiaHandler = SelraTiaRecommendationHandler.Singleton.instance;
            Objects.requireNonNull(proxy, "callback can't be null");
            Log.log(3, "SelraTiaRecommendationHandler", "[syncServer] start");
            SyncingTask task;
            try {
                // Shade finder sync is refused while this handler's started flag is set, with the
                // same caught exception and no-op result as the skin care branch.
                if (selraTiaHandler.started.get()) {
                    throw new IllegalStateException("clearAll() is running");
                }
                task = selraTiaHandler.getSyncingTask();
                task.events.subscribe(SyncServerCallback.class, proxy);
                task.cancelable.addDisposableArray(Disposables.fromAction(new SyncingTaskCleanup(task, 0)));
                PerfectLib.disposables.add(task.disposable);
            } catch (Throwable e) {
                PfCommons.post(new SyncFailureNotifier(proxy, e, 0));
                return DownloadTaskCancelable.NOP_CANCELABLE;
            }
            Completable completable = new io.reactivex.internal.operators.completable.CompletableObserveOn(task.completable,
                    AndroidSchedulers.mainThread());
            CallbackCompletableObserver observer = new CallbackCompletableObserver(new SyncErrorConsumer(proxy, 0),
                    new SyncSuccessAction(proxy, 1));
            completable.subscribeWith(observer);
            task.cancelable.addDisposableArray(observer);
            return task.cancelable;
        } else {
            // Types whose module is disabled get a posted unsupported-type notice and a no-op
            // cancelable.
            PfCommons.post(new UnsupportedTypeTask(14, proxy, type));
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }
    }

    /**
     * Only SKIN_CARE with SUPPORT_SKIN_CARE_3 has a loader here, so SHADE_FINDER always ends in
     * the unsupported branch unless its isAvailable() is true first.
     */
    public final void getSurveyForm(RecommendationType type, GetSurveyFormCallback callback) {
        Objects.requireNonNull(type, "type can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final GetSurveyFormCallback proxy = (GetSurveyFormCallback) Proxies.newProxy(GetSurveyFormCallback.class, callback);
        if (type.isAvailable()) {
            PfCommons.post(new DeferredActionTask(proxy, 12));
        } else if (type == RecommendationType.SKIN_CARE && ModuleConfig.SUPPORT_SKIN_CARE_3) {
            final SkinCare3RecommendationHandler skinCareHandler = SkinCare3RecommendationHandler.Singleton.instance;
            Objects.requireNonNull(proxy, "callback can't be null");
            // The language locale code is read from SettingHelper at call time, so a later setting
            // change needs a new call.
            String languageLocaleCode = SettingHelper.getLanguageLocaleCode();
            LookMetadataLoader surveyFormSource = new LookMetadataLoader(languageLocaleCode, 6);
            // The loader runs as a callable on the io scheduler; its result or error is delivered
            // on the main thread to the two SurveyFormConsumer instances.
            Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(surveyFormSource)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new SurveyFormConsumer(proxy, 0),
                    new SurveyFormConsumer(proxy, 1));
            single.subscribeWith(observer);
            // The observer goes into PerfectLib.disposables because no handle is returned to the
            // caller.
            PerfectLib.disposables.add(observer);
        } else {
            PfCommons.post(new UnsupportedTypeTask(13, proxy, type));
        }
    }

    /**
     * Clears data for each enabled module without any type argument or isAvailable check; each
     * module adds one Completable on the io scheduler with its own terminate, complete and error
     * hooks.
     */
    public final void clearAll(ClearAllCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        final ClearAllCallback proxy = (ClearAllCallback) Proxies.newProxy(ClearAllCallback.class, callback);
        Log.log(3, "RecommendationHandler", "[clearAll] start");
        final ImmutableList.Builder<Completable> builder = ImmutableList.builder();
        // The skin care clear work runs inside CompletableFromRunnable, so an exception from it
        // becomes an onError that reaches the merged result.
        if (ModuleConfig.SUPPORT_SKIN_CARE_3) {
            final SkinCare3RecommendationHandler skinCareHandler = SkinCare3RecommendationHandler.Singleton.instance;
            Log.log(3, "SkinCare3RecommendationHandler", "[clearAll] start");
            DeferredActionTask clearSkinCareTask = new DeferredActionTask(skinCareHandler, 4);
            builder.add(new io.reactivex.internal.operators.completable.CompletableFromRunnable(clearSkinCareTask).subscribeOn(Schedulers.io())
                    .doOnTerminate(new SkinCareClearAction(skinCareHandler, 2)).doOnComplete(new ModuleCleanupAction(25)).doOnError(new SelraTiaSkuResultHandler(17)));
        }
        if (ModuleConfig.SUPPORT_SHADE_FINDER) {
            final SelraTiaRecommendationHandler selraTiaHandler = SelraTiaRecommendationHandler.Singleton.instance;
            Log.log(3, "SelraTiaRecommendationHandler", "[clearAll] start");
            // Shade finder adds an empty Completable that completes at once, so its clearing
            // happens only in the doOnTerminate action.
            builder.add(io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE.subscribeOn(Schedulers.io())
                    .doOnTerminate(new SelraTiaClearAction(selraTiaHandler, 1)).doOnComplete(new ModuleCleanupAction(24)).doOnError(new SelraTiaSkuResultHandler(10)));
        }
        // With both flags off the list is empty; merging an empty list completes at once, so the
        // callback's success path is taken.
        ImmutableList<Completable> clearTasks = builder.build();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(clearTasks, "sources is null");
        // Combines the clear tasks of all enabled modules and reports the outcome on the main thread.
        io.reactivex.internal.operators.completable.CompletableMergeIterable combined = new io.reactivex.internal.operators.completable.CompletableMergeIterable(clearTasks);
        // CompletableMergeIterable subscribes to all sources together and completes after every
        // one completes, or errors on the first error; no Disposable is kept for this
        // subscription.
        new io.reactivex.internal.operators.completable.CompletableObserveOn(combined, AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackCompletableObserver(new TaskResultConsumer(proxy, 14), new CallbackDispatchAction(proxy, 11)));
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetRecommendedResultCallback {
        void onSuccess(RecommendationResult result);

        void onFailure(Throwable t);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetSurveyFormCallback {
        void onSuccess(SurveyForm surveyForm);

        void onFailure(Throwable t);
    }

    /**
     * Extends EventPublisher.Subscriber so syncServer can subscribe the callback to a
     * SyncingTask's events.
     */
    @Keep
    @KeepPublicClassMembers
    public interface SyncServerCallback extends EventPublisher.Subscriber {
        void onSuccess();

        void onFailure(Throwable t);

        void progress(double progress);
    }

    /**
     * Bundles one sync run: the cached completable, the cancelable handed back to callers, the
     * event publisher that callbacks subscribe to, and a disposable that syncServer adds to
     * PerfectLib.disposables.
     */
    public static class SyncingTask {
        public final io.reactivex.internal.operators.completable.CompletableCache completable;
        public final DownloadTaskCancelable cancelable;
        public final EventPublisher events;
        public final Disposable disposable;

        public SyncingTask(DownloadTaskCancelable cancelable, EventPublisher events, io.reactivex.internal.operators.completable.CompletableCache completable) {
            this.cancelable = cancelable;
            this.completable = completable;
            this.events = events;
            // The null check comes after the fields are set but before the disposable is built, so
            // a null cancelable makes construction throw.
            Objects.requireNonNull(cancelable);
            // Disposing this runs an action bound to the cancelable, which links global disposal
            // to the task's own cancelable.
            disposable = Disposables.fromAction(new CallbackDispatchAction(cancelable, 12));
        }
    }

    @Keep
    @KeepPublicClassMembers
    public interface ClearAllCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }
}
