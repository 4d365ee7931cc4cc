/*
 * Applies hand try-on effects (rings, bracelets and watches) and reports results through
 * callbacks. Each public entry point runs on the main thread: it calls ensureInitialized, wraps
 * the callback in a proxy and calls checkReady, and a readiness failure goes to the callback's
 * failure path. Otherwise it builds an RxJava chain that maps settings on the io scheduler, runs
 * apply work on a single-thread apply scheduler and delivers results on the main thread. The
 * counters downloadTaskSN and applyTaskSN are raised for each new request, so older chains can
 * detect that they are stale and throw SkipCallbackException. appliedParameters holds the rendered
 * state, and applyAndRender replaces it; subclasses supply rendering, readiness checks and the
 * conversions between parameters and ids.
 */
package com.renvivel.perfectlib;

import io.reactivex.Scheduler;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.ph.clflurry.AnalyticsReporter;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply initialization, readiness checks, effect resolution, rendering and id
 * conversion; the final methods here keep the threading, sequencing and callback plumbing the same
 * for all of them.
 */
abstract class HandVtoApplierImpl {

    public final String tag;
    /**
     * Backed by its own single-thread executor named after the tag, so work scheduled on it runs
     * one task at a time.
     */
    public final Scheduler downloadScheduler;
    /**
     * Raised by each download-and-apply request; checkDownloadTaskSN compares against it so only
     * the newest download continues.
     */
    public final AtomicInteger downloadTaskSN = new AtomicInteger();
    /**
     * Holds the cancelable of the latest download; a new download cancels it before replacing it.
     * Starts as the no-op cancelable, so the first cancel call has nothing to stop.
     */
    public DownloadTaskCancelable downloadTaskCancelable = DownloadTaskCancelable.NOP_CANCELABLE;
    /**
     * Single-thread executor, so apply, reapply and id-fetch tasks run strictly in the order they
     * were subscribed and never overlap.
     */
    public final Scheduler applyScheduler;
    /**
     * Raised by every apply-type request; a task compares the value it captured against this to
     * learn whether a newer apply has superseded it.
     */
    public final AtomicInteger applyTaskSN = new AtomicInteger();
    /**
     * Read from the global configuration once, when the applier is constructed.
     */
    public final Configuration.ImageSource imageSource = PerfectLib.config.imageSource;
    public final PerfectEffect effect;
    public final TryoutEvent.TryoutPage analytics;
    /**
     * Shared container that holds the observer of each chain not tied to a download cancelable, so
     * disposing it stops those chains.
     */
    public final CompositeDisposable disposables;
    /**
     * Parameters last handed to renderEffects; applyAndRender reads them as the current state and
     * replaces them after each render.
     */
    public final ArrayList appliedParameters = new ArrayList<>();

    /**
     * Its future's value is cast to Bitmap in applyAndRender, which waits on it synchronously.
     */
    public abstract ListenableFuture renderEffects(ArrayList<HandParameter> handParameters);

    public abstract List<HandParameter> resolveEffects(List<PerfectEffect> requestedEffects, List<HandParameter> appliedParameters);

    public abstract void ensureInitialized();

    /**
     * Throws SkipCallbackException when another download has started since expectDownloadTaskSN
     * was captured. For example, a task that captured 3 throws once a later request has raised the
     * counter to 4.
     */
    public final void checkDownloadTaskSN(int expectDownloadTaskSN) {
        int currentDownloadTaskSN = this.downloadTaskSN.get();
        if (currentDownloadTaskSN != expectDownloadTaskSN) {
            throw new SkipCallbackException("currentDownloadTaskSN(" + currentDownloadTaskSN + ") != expectedDownloadTaskSN(" + expectDownloadTaskSN + ")");
        }
    }

    // Skips the callback when a newer apply task has been started in the meantime.
    public final void checkApplyTaskSn(int expectApplyTaskSN) {
        int currentApplyTaskSN = this.applyTaskSN.get();
        if (currentApplyTaskSN != expectApplyTaskSN) {
            throw new SkipCallbackException("currentApplyTaskSN(" + currentApplyTaskSN + ") != expectedApplyTaskSN(" + expectApplyTaskSN + ")");
        }
    }

    /**
     * Creates one single-thread executor for downloads and one for apply work. The executors are
     * named "<tag>#downloadTaskExecutor" and "<tag>#applyTaskExecutor".
     */
    public HandVtoApplierImpl(String tag, CompositeDisposable compositeDisposable,
                              PerfectEffect effect, TryoutEvent.TryoutPage analytics) {
        this.tag = tag;
        disposables = compositeDisposable;
        this.effect = effect;
        this.analytics = analytics;

        final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(
                NamedThreadFactory.forFixedName(tag.concat("#downloadTaskExecutor")));
        downloadScheduler = Schedulers.from(downloadExecutor);

        final ExecutorService applyExecutor = Executors.newSingleThreadExecutor(
                NamedThreadFactory.forFixedName(tag.concat("#applyTaskExecutor")));
        applyScheduler = Schedulers.from(applyExecutor);
    }

    /**
     * Appends to the caller's lists without clearing them. RING goes to ringParameters, BRACELET
     * and WATCH share braceletParameters, and any other effect is dropped. For example, [RING,
     * WATCH, X] gives one ring and one bracelet entry.
     */
    public static void partitionByEffect(List<HandParameter> parameters, ArrayList<HandParameter> ringParameters, ArrayList<HandParameter> braceletParameters) {
        for (HandParameter parameter : parameters) {
            PerfectEffect parameterEffect = parameter.effect;
            if (parameterEffect == PerfectEffect.RING) {
                ringParameters.add(parameter);
                continue;
            }
            if (parameterEffect != PerfectEffect.BRACELET && parameterEffect != PerfectEffect.WATCH) {
                continue;
            }
            braceletParameters.add(parameter);
        }
    }

    public abstract EffectId toEffectId(HandParameter parameter);

    /**
     * Blocks the calling thread until the chain finishes and returns the pair of string set and
     * parameter list that it emits. Both mapper steps receive the same handParameters list, so
     * they share it as state.
     */
    public static Pair<ImmutableSet<String>, ImmutableList<HandParameter>> applyEffectList(List effectList) {
        ArrayList handParameters = new ArrayList<>();

        final Single single;
        if (PerfectLib.config.mappingMode) {
            // In mapping mode, each setting is mapped individually through flatMap; with
            // delayErrors false, the first failing mapping ends the whole chain.
            Observable subscribedSettings = Observable.fromIterable(effectList).subscribeOn(Schedulers.io());
            Single mappedSettings = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(
                    subscribedSettings, new VtoSettingMapper(handParameters, 3), false).toList();
            single = new io.reactivex.internal.operators.single.SingleMap<>(
                    mappedSettings, new VtoSettingMapper(handParameters, 11));
        } else {
            // Outside mapping mode, the settings are handled as a batch by
            // handleNoSkuGuidSettings, with no scheduler, and the result is then mapped.
            Single settingsSingle = ApplyEffectUtility.handleNoSkuGuidSettings(effectList, false, null);
            single = new io.reactivex.internal.operators.single.SingleMap<>(
                    settingsSingle, new VtoSettingMapper(handParameters, 12));
        }

        // blockingGet rethrows any error from the chain to the caller of this method.
        final Pair<ImmutableSet<String>, ImmutableList<HandParameter>> result = (Pair<ImmutableSet<String>, ImmutableList<HandParameter>>) single.blockingGet();

        return result;
    }

    /**
     * Joins productId and skuGuid of all parameters with "^" and keeps the first non-empty
     * skuSetId and lookId. For example, productIds "A" and "B" give "A^B". A separator is only
     * added once the accumulated string is non-empty, so "" followed by "B" gives "B". The method
     * returns null for an empty list or when the joined values stay empty.
     */
    public static HandParameter mergeParameters(final ArrayList<HandParameter> handParameters, final PerfectEffect currentPerfectEffect) {
        String productId = "", skuGuid = "", lookGuid = "", skuSetId = "", lookId = "";
        if (!handParameters.isEmpty()) {
            for (HandParameter handParameter : handParameters) {
                productId += (TextUtils.isEmpty(productId) ? handParameter.productId : "^" + handParameter.productId);
                skuGuid += (TextUtils.isEmpty(skuGuid) ? handParameter.skuGuid : "^" + handParameter.skuGuid);
                lookGuid += (TextUtils.isEmpty(lookGuid) ? handParameter.skuGuid : "^" + handParameter.skuGuid);

                if (TextUtils.isEmpty(skuSetId) && !TextUtils.isEmpty(handParameter.skuSetId)) {
                    skuSetId = handParameter.skuSetId;
                }
                if (TextUtils.isEmpty(lookId) && !TextUtils.isEmpty(handParameter.lookId)) {
                    lookId = handParameter.lookId;
                }
            }

            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(skuGuid) && !TextUtils.isEmpty(lookGuid)) {
                HandParameter.HandBuilder hb = new HandParameter.HandBuilder(currentPerfectEffect, productId, skuGuid);

                // The merged parameter gets an empty obb path rather than one taken from any
                // input.
                hb.obbPath = "";
                // skuSetId and lookId are copied onto the builder only when one of the inputs
                // supplied a non-empty value.
                if (!(TextUtils.isEmpty(skuSetId))) {
                    Objects.requireNonNull(skuSetId, "skuSetId can't be null");
                    hb.skuSetId = skuSetId;
                }
                if (!(TextUtils.isEmpty(lookId))) {
                    Objects.requireNonNull(lookId, "lookGuid can't be null");
                    hb.lookId = lookId;
                }

                return new HandParameter(hb);
            }
        }
        return null;
    }

    /**
     * Must be called on the main thread. A readiness failure is handed to PfCommons.post with the
     * callback instead of being thrown to the caller.
     */
    public final void fetchProductIds(ProductIdCallback callback) {
        Threads.assertMainThread();

        ensureInitialized();

        Objects.requireNonNull(callback, "callback can't be null");

        // From here on, the callback is reached only through a proxy of ProductIdCallback.
        callback = Proxies.newProxy(ProductIdCallback.class, callback);

        try {
            checkReady();
        } catch (Throwable error) {
            PfCommons.post(new FailureCallbackRunnable(this, error, callback, 2));
            return;
        }

        // The final argument is 0 here and 1 in fetchEffectIds. The collector runs on
        // applyScheduler, so it executes only after apply tasks already queued there.
        ProductIdCollector onSubscribe = new ProductIdCollector(this, PerfectLib.config.mappingMode, 0);
        Single productIdList = new SingleFromCallable<>(onSubscribe)
                .subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread());
        HandProductIdsConsumer onSuccess = new HandProductIdsConsumer(this, callback, 0);
        HandProductIdsConsumer onError = new HandProductIdsConsumer(this, callback, 1);
        ConsumerSingleObserver productIds = new ConsumerSingleObserver<>(onSuccess, onError);
        productIdList.subscribeWith(productIds);
        // Adding the observer to the shared container lets disposing the applier drop a pending
        // result.
        disposables.add(
                productIds);
    }

    /**
     * Follows the same sequence as fetchProductIds and differs only in the collector mode and the
     * consumers that deliver the list.
     */
    public final void fetchEffectIds(EffectIdCallback callback) {
        Threads.assertMainThread();

        ensureInitialized();

        Objects.requireNonNull(callback, "callback can't be null");

        callback = Proxies.newProxy(EffectIdCallback.class, callback);

        try {
            checkReady();
        } catch (Throwable error) {
            PfCommons.post(new FailureCallbackRunnable(this, error, callback, 3));
            return;
        }

        ProductIdCollector onSubscribe = new ProductIdCollector(
                this,
                PerfectLib.config.mappingMode, 1);
        Single effectIdList = new SingleFromCallable<>(onSubscribe)
                .subscribeOn(applyScheduler)
                .observeOn(
                        AndroidSchedulers.mainThread());
        EffectIdConsumer onSuccess = new EffectIdConsumer(this,
                callback, 0
        );
        EffectIdConsumer onError = new EffectIdConsumer(this,
                callback, 1
        );
        ConsumerSingleObserver effectIds = new ConsumerSingleObserver<>(onSuccess, onError);
        effectIdList.subscribeWith(
                effectIds);
        disposables.add(
                effectIds);
    }

    /**
     * Applies ids without any download. The callback is not null-checked before proxying; only the
     * list is. ImmutableList.copyOf fixes the caller's list at this point and rejects null
     * elements.
     */
    public final void applyEffects(List<EffectId> effects, ApplyCallback callback) {
        Threads.assertMainThread();

        ensureInitialized();

        Objects.requireNonNull(effects, "effectIds can't be null");

        callback = Proxies.newProxy(ApplyCallback.class, callback);

        final ImmutableList<EffectId> safeEffects = ImmutableList.copyOf(effects);

        try {
            checkReady();
        } catch (Throwable error) {
            PfCommons.post(new ApplyFailureRunnable(this, error, callback, 3));

            return;
        }

        // The counter is raised before scheduling, so any earlier apply that checks its captured
        // number afterwards finds a mismatch and is skipped.
        final int applyTaskSN = this.applyTaskSN.incrementAndGet();
        HandEffectTask task = new HandEffectTask(this, applyTaskSN, safeEffects, 1
        );
        Single applyTask = new SingleFromCallable<>(
                task
        ).subscribeOn(
                applyScheduler)
                .observeOn(
                        AndroidSchedulers.mainThread());
        HandApplyResultConsumer onSuccess = new HandApplyResultConsumer(this,
                callback, 0
        );
        HandApplyResultConsumer onError = new HandApplyResultConsumer(this,
                callback, 1
        );
        ConsumerSingleObserver applyResult = new ConsumerSingleObserver<>(onSuccess, onError);
        applyTask.subscribeWith(
                applyResult);
        disposables.add(
                applyResult);
    }

    /**
     * Returns a cancelable for the download started here. The cancelable is the no-op one when
     * nothing is downloaded, either because the readiness check failed or because the cache
     * strategy is CACHE_ONLY.
     */
    public final DownloadTaskCancelable applyVtoSettings(final List<VtoSetting> vtoSettings, ApplyCallback applyCallback) {
        Threads.assertMainThread();

        ensureInitialized();

        Objects.requireNonNull(vtoSettings, "vtoSettings can't be null");

        final ApplyCallback safeApplyCallback = Proxies.newProxy(ApplyCallback.class, applyCallback);

        final ImmutableList<VtoSetting> safeVtoSettings = ImmutableList.copyOf(vtoSettings);


        try {
            checkReady();
        } catch (Throwable error) {
            PfCommons.post(new ApplyFailureRunnable(this, error, safeApplyCallback, 2));

            return DownloadTaskCancelable.NOP_CANCELABLE;
        }

        final DownloadCacheStrategy cacheStrategy = PerfectLib.cacheStrategy;

        Log.println(3, tag, "[apply] copiedVtoSettings=" + safeVtoSettings + ", cacheStrategy=" + cacheStrategy);

        // With CACHE_ONLY, no download is started: the settings go straight to an apply task, and
        // only applyTaskSN is raised.
        if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY) {
            final int applyTaskSN = this.applyTaskSN.incrementAndGet();
            HandEffectTask task = new HandEffectTask(this, applyTaskSN, (ImmutableList) safeVtoSettings, 0);
            Single applyTask = new SingleFromCallable<>(
                    task
            ).subscribeOn(
                    applyScheduler)
                    .observeOn(
                            AndroidSchedulers.mainThread());
            HandApplyResultConsumer onSuccess = new HandApplyResultConsumer(this,
                    safeApplyCallback, 4
            );
            HandApplyResultConsumer onError = new HandApplyResultConsumer(this,
                    safeApplyCallback, 5
            );
            ConsumerSingleObserver applyResult = new ConsumerSingleObserver<>(onSuccess, onError);
            applyTask.subscribeWith(
                    applyResult);
            disposables.add(
                    applyResult);
            // bypass download settings = CACHE_ONLY to apply action.
            return DownloadTaskCancelable.NOP_CANCELABLE;

        } else {
            // Both counters are raised together, so stale callbacks from either the download stage
            // or the apply stage of the previous request are skipped.
            final int downloadTaskSN = this.downloadTaskSN.incrementAndGet();
            final int applyTaskSN = this.applyTaskSN.incrementAndGet();

            // The previous download is cancelled before the field is overwritten, so at most one
            // download cancelable is held here at a time.
            downloadTaskCancelable.cancel();
            final DownloadTaskCancelable thisDownloadTaskCancelable = new DownloadTaskCancelable("downloadAndApplySkus");
            this.downloadTaskCancelable = thisDownloadTaskCancelable;
            // The new cancelable is also registered with SkuHandler.cancelOnReleased.
            SkuHandler.cancelOnReleased(thisDownloadTaskCancelable);

            final ImmutableList<VtoSetting> copiedVtoSettings = ImmutableList.copyOf(safeVtoSettings);
            Log.println(3, tag, "[downloadAndApplySkus] copiedVtoSettings=" + Iterables.toString(copiedVtoSettings));

            final Single handParametersSingle;

            final ConsumerSingleObserver applyTask;

            if (PerfectLib.config.mappingMode) {
                // The same list is passed to the mapper and to the success consumer, so the two
                // steps share it.
                final ArrayList<VtoSetting> cacheStrategyOnly = new ArrayList<>();

                Observable subscribedSettings = Observable.fromIterable(copiedVtoSettings)
                        .subscribeOn(Schedulers.io());
                // Maps each setting on the io scheduler and collects the results into one list.
                // With delayErrors false, the first error goes to the error consumer.
                handParametersSingle = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(
                        subscribedSettings, new VtoSettingMapper(cacheStrategyOnly, 2), false)
                        .toList();

                ApplyConsumer onSuccess = new ApplyConsumer(
                        this,
                        cacheStrategyOnly,
                        downloadTaskSN, applyTaskSN, cacheStrategy, safeApplyCallback, thisDownloadTaskCancelable, null
                );
                VtoApplyErrorConsumer onError = new VtoApplyErrorConsumer(this,
                        copiedVtoSettings, safeApplyCallback, 2
                );
                applyTask = new ConsumerSingleObserver<>(onSuccess, onError);

            } else {
                ImmutableSet skinAndTeethModes = ApplyEffectUtility.skinAndTeethModes;
                // Outside mapping mode, handleNoSkuGuidSettings runs on the io scheduler; its
                // boolean argument is true here and false in applyEffectList.
                handParametersSingle = ApplyEffectUtility.handleNoSkuGuidSettings(copiedVtoSettings, true, Schedulers.io());

                HandVtoApplyConsumer onSuccess = new HandVtoApplyConsumer(this,
                        downloadTaskSN, applyTaskSN, cacheStrategy, safeApplyCallback, thisDownloadTaskCancelable
                );
                VtoApplyErrorConsumer onError = new VtoApplyErrorConsumer(this,
                        copiedVtoSettings, safeApplyCallback, 3
                );
                applyTask = new ConsumerSingleObserver<>(onSuccess, onError);
            }
            handParametersSingle.subscribeWith(
                    applyTask);
            // This observer goes into the download cancelable rather than the shared container, so
            // cancelling the returned handle disposes this chain.
            thisDownloadTaskCancelable.addDisposables(Collections.singletonList(applyTask));

            return thisDownloadTaskCancelable;
        }
    }

    /**
     * Converts ids to settings and then follows the same two paths as applyVtoSettings, passing
     * the ring positions on to the tasks and consumers. The conversion runs before checkReady, so
     * invalid ids can fail here even when the applier is not ready.
     */
    public final DownloadTaskCancelable applyEffectIds(final List<EffectId> effectIds, final List<RingPosition> effects, ApplyCallback applyCallback) {
        Threads.assertMainThread();

        ensureInitialized();

        Objects.requireNonNull(effectIds, "effectIds can't be null");

        final ApplyCallback safeApplyCallback = Proxies.newProxy(ApplyCallback.class, applyCallback);

        List<VtoSetting> vtoSettings = new ArrayList<>();
        for (EffectId effectId : effectIds) {
            // An id whose sku set guid equals "N/A" becomes a product-plus-sku setting; any other
            // id becomes a setting that carries only its sku set guid.
            vtoSettings.add((Objects.equals(effectId.getSkuSetGuid(), "N/A") ? VtoSetting.builder()
                    .setProductGuid(effectId.getProductGuid())
                    .setSkuGuid(effectId.getSkuGuid()) : VtoSetting.builder().setSkuSetGuid(effectId.getSkuSetGuid())).build());
        }

        final ImmutableList<VtoSetting> safeVtoSettings = ImmutableList.copyOf(vtoSettings);


        try {
            checkReady();
        } catch (Throwable error) {
            PfCommons.post(new ApplyFailureRunnable(this, error, safeApplyCallback, 1));

            return DownloadTaskCancelable.NOP_CANCELABLE;
        }

        final DownloadCacheStrategy cacheStrategy = PerfectLib.cacheStrategy;

        Log.println(3, tag, "[apply] copiedVtoSettings=" + safeVtoSettings + ", cacheStrategy=" + cacheStrategy);

        if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY) {
            final int applyTaskSN = this.applyTaskSN.incrementAndGet();
            // Unlike the CACHE_ONLY path in applyVtoSettings, this task also receives the ring
            // positions.
            ApplyHandEffectsTask task = new ApplyHandEffectsTask(this, applyTaskSN, safeVtoSettings, effects);
            Single applyTask = new SingleFromCallable<>(
                    task
            ).subscribeOn(
                    applyScheduler)
                    .observeOn(
                            AndroidSchedulers.mainThread());
            HandApplyResultConsumer onSuccess = new HandApplyResultConsumer(this,
                    safeApplyCallback, 2
            );
            HandApplyResultConsumer onError = new HandApplyResultConsumer(this,
                    safeApplyCallback, 3
            );
            ConsumerSingleObserver applyResult = new ConsumerSingleObserver<>(onSuccess, onError);
            applyTask.subscribeWith(
                    applyResult);
            disposables.add(
                    applyResult);
            // bypass download settings = CACHE_ONLY to apply action.
            return DownloadTaskCancelable.NOP_CANCELABLE;

        } else {
            final int downloadTaskSN = this.downloadTaskSN.incrementAndGet();
            final int applyTaskSN = this.applyTaskSN.incrementAndGet();

            downloadTaskCancelable.cancel();
            final DownloadTaskCancelable thisDownloadTaskCancelable = new DownloadTaskCancelable("downloadAndApplySkus");
            this.downloadTaskCancelable = thisDownloadTaskCancelable;
            SkuHandler.cancelOnReleased(thisDownloadTaskCancelable);

            final ImmutableList<VtoSetting> copiedVtoSettings = ImmutableList.copyOf(safeVtoSettings);
            Log.println(3, tag, "[downloadAndApplySkus] copiedVtoSettings=" + Iterables.toString(copiedVtoSettings));

            // This local list shadows the shared container field, so the chains of this path are
            // held only by the returned cancelable.
            final List disposables;

            if (PerfectLib.config.mappingMode) {
                final ArrayList<VtoSetting> cacheStrategyOnly = new ArrayList<>();

                Observable subscribedSettings = Observable.fromIterable(copiedVtoSettings)
                        .subscribeOn(Schedulers.io());
                Single handParametersSingle = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(
                        subscribedSettings, new VtoSettingMapper(cacheStrategyOnly, 1), false)
                        .toList();

                // In mapping mode, the ring positions go to MappingApplyConsumer together with the
                // list that the mapper shares.
                MappingApplyConsumer onSuccess = new MappingApplyConsumer(
                        this,
                        cacheStrategyOnly,
                        downloadTaskSN, applyTaskSN, cacheStrategy, safeApplyCallback, thisDownloadTaskCancelable, effects
                );
                VtoApplyErrorConsumer onError = new VtoApplyErrorConsumer(this,
                        copiedVtoSettings, safeApplyCallback, 0
                );
                ConsumerSingleObserver applyTask = new ConsumerSingleObserver<>(onSuccess, onError);

                handParametersSingle.subscribeWith(
                        applyTask);
                disposables = Collections.singletonList(applyTask);

            } else {
                ImmutableSet skinAndTeethModes = ApplyEffectUtility.skinAndTeethModes;
                Single handParametersSingle = ApplyEffectUtility.handleNoSkuGuidSettings(copiedVtoSettings, true, Schedulers.io());

                // Outside mapping mode, ApplyConsumer receives a fresh empty list and the ring
                // positions, unlike in applyVtoSettings, where it receives the mapper's list and
                // null.
                ApplyConsumer onSuccess = new ApplyConsumer(this, new ArrayList<>(),
                        downloadTaskSN, applyTaskSN, cacheStrategy, safeApplyCallback, thisDownloadTaskCancelable, effects
                );
                VtoApplyErrorConsumer onError = new VtoApplyErrorConsumer(this,
                        copiedVtoSettings, safeApplyCallback, 1
                );
                ConsumerSingleObserver applyTask = new ConsumerSingleObserver<>(onSuccess, onError);

                handParametersSingle.subscribeWith(
                        applyTask);
                disposables = Collections.singletonList(applyTask);
            }
            thisDownloadTaskCancelable.addDisposables(disposables);

            return thisDownloadTaskCancelable;
        }
    }

    /**
     * Groups the settings by LookStepFunction, downloads each group through DownloadGroupMapper
     * and collects the results. Only after all groups have finished does ApplyTaskFunction run on
     * applyScheduler with the effects. The result reaches the callback on the main thread, and the
     * observer is added to the shared container.
     */
    public final void downloadAndApplyInternalWithEffects(
            final int downloadTaskSN,
            final int applyTaskSN,
            List<VtoSetting> vtoSettings,
            DownloadCacheStrategy cacheStrategy,
            ApplyCallback applyCallback,
            DownloadTaskCancelable downloadTaskCancelable,
            boolean mappingMode, List<PerfectEffect> effects) {


        final String info = "[downloadAndApplySkusInternal] Start download. vtoSettings=" + Iterables.toString(vtoSettings);
        Log.println(3, tag, info);
        // Shared between the download mapper and the apply function. Because toList waits for
        // every group, the apply function reads it only after all downloads have completed.
        final ArrayList productRecipes = new ArrayList<>();

        Observable lookSteps = Observable.fromIterable(vtoSettings)
                .groupBy(new LookStepFunction(3));

        DownloadGroupMapper downloadMapper = new DownloadGroupMapper(this,
                downloadTaskSN, productRecipes, cacheStrategy, downloadTaskCancelable, mappingMode, 1
        );

        Single downloaded = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(
                lookSteps, downloadMapper, false)
                .toList()
                .observeOn(this.applyScheduler);

        ApplyTaskFunction applyFunction = new ApplyTaskFunction(applyTaskSN,
                0, this, productRecipes,
                effects
        );

        Single applyTask = new io.reactivex.internal.operators.single.SingleMap<>(
                downloaded, applyFunction)
                .observeOn(AndroidSchedulers.mainThread());

        ConsumerSingleObserver applyResult = new ConsumerSingleObserver<>(
                new HandApplyResultConsumer(this,
                        applyCallback, 10
                ),
                new HandApplyResultConsumer(this,
                        applyCallback, 11
                )

        );
        applyTask.subscribeWith(applyResult);
        disposables.add(applyResult);
    }

    /**
     * Runs the same download pipeline as downloadAndApplyInternalWithEffects but applies through
     * LookApplyFunction and takes no effect list.
     */
    public final void downloadAndApplyInternal(
            final int downloadTaskSN,
            final int applyTaskSN,
            List<VtoSetting> vtoSettings,
            DownloadCacheStrategy cacheStrategy,
            ApplyCallback applyCallback,
            DownloadTaskCancelable downloadTaskCancelable,
            boolean mappingMode) {


        final String info = "[downloadAndApplySkusInternal] Start download. vtoSettings=" + Iterables.toString(vtoSettings);
        Log.println(3, tag, info);
        final ArrayList productRecipes = new ArrayList<>();

        Observable lookSteps = Observable.fromIterable(vtoSettings)
                .groupBy(new LookStepFunction(2));

        DownloadGroupMapper downloadMapper = new DownloadGroupMapper(this,
                downloadTaskSN, productRecipes, cacheStrategy, downloadTaskCancelable, mappingMode, 0
        );

        Single downloaded = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(
                lookSteps, downloadMapper, false)
                .toList()
                .observeOn(this.applyScheduler);

        LookApplyFunction applyFunction = new LookApplyFunction(this,
                applyTaskSN, productRecipes, 0
        );

        Single applyTask = new io.reactivex.internal.operators.single.SingleMap<>(
                downloaded, applyFunction)
                .observeOn(AndroidSchedulers.mainThread());

        ConsumerSingleObserver applyResult = new ConsumerSingleObserver<>(
                new HandApplyResultConsumer(this,
                        applyCallback, 8
                ),
                new HandApplyResultConsumer(this,
                        applyCallback, 9
                )

        );
        applyTask.subscribeWith(applyResult);
        disposables.add(applyResult);
    }

    /**
     * Re-runs an apply task on applyScheduler. It raises applyTaskSN, so any apply task still
     * queued before it can detect that it was superseded.
     */
    public final void reapplyCurrent(ApplyCallback callback) {
        Threads.assertMainThread();

        ensureInitialized();

        callback = Proxies.newProxy(ApplyCallback.class, callback);

        try {
            checkReady();
        } catch (Throwable error) {
            PfCommons.post(new ApplyFailureRunnable(this, error, callback, 0));

            return;
        }

        final int applyTaskSN = this.applyTaskSN.incrementAndGet();
        VtoApplyCallable task = new VtoApplyCallable(this, applyTaskSN, 0);
        Single applyTask = new SingleFromCallable<>(
                task
        ).subscribeOn(applyScheduler)
                .observeOn(AndroidSchedulers.mainThread());
        HandApplyResultConsumer
                onSuccess = new HandApplyResultConsumer(this, callback, 6);
        HandApplyResultConsumer onError = new HandApplyResultConsumer(this,
                callback, 7
        );
        ConsumerSingleObserver applyResult = new ConsumerSingleObserver<>(onSuccess, onError);
        applyTask.subscribeWith(
                applyResult);

        disposables.add(
                applyResult);
    }

    /**
     * Each public entry point calls this after ensureInitialized; anything it throws is routed to
     * the callback instead of reaching the caller.
     */
    public abstract void checkReady();

    /**
     * Skips null entries. A parameter whose skuSetId passes isValidSkuValue contributes an id only
     * if no earlier parameter of the same effect did. For example, two RING parameters with valid
     * sku sets give one id, while two RING parameters without sku sets give two. In mapping mode,
     * the list is then passed through ProductMappingUtility.mapEffects.
     */
    public final List<EffectId> toEffectIds(final ArrayList<HandParameter> currentLooks, final boolean mappingMode) {

        ImmutableList currentLooks2 = ImmutableList.of();

        final ImmutableList.Builder<EffectId> builder = (new ImmutableList.Builder<>());

        final HashSet<PerfectEffect> effectGroup = new HashSet<>();

        for (final HandParameter parameter : currentLooks) {
            if (parameter == null) {
                continue;
            }
            // The per-effect limit applies only to parameters carrying a valid sku set value; all
            // others are kept.
            final boolean validSkuValue = SkuSetUnit.isValidSkuValue(parameter.skuSetId);

            if (validSkuValue) {

                final PerfectEffect effect = parameter.effect;

                if (effectGroup.contains(effect)) {
                    // Only one effect id per effect when applied by sku set guid.
                    continue;
                }
                effectGroup.add(effect);
            }
            builder.add(toEffectId(parameter));
        }
        final ImmutableList<EffectId> effectIds = builder.build();

        return mappingMode ? ProductMappingUtility.mapEffects(effectIds) : effectIds;
    }

    /**
     * Sends one try-out event per parameter with the effect's single beauty mode. The flag is TRUE
     * and the sku set id is attached when skuSetId is non-empty; otherwise the flag is FALSE.
     */
    public final void reportHandParameter(HandParameter handParameter) {
        Objects.requireNonNull(handParameter, "handParameter can't be null");

        final TryoutEvent tryoutEvent = new TryoutEvent(effect.eventFeature, analytics);
        AnalyticsReporter.populate(handParameter, tryoutEvent);
        final String skuSetId = handParameter.skuSetId;

        if (TextUtils.isEmpty(skuSetId)) {
            List beautyModes = Collections.singletonList(handParameter.effect.beautyMode);
            List<Boolean> effectFlags = Collections.singletonList(Boolean.FALSE);
            tryoutEvent.addModesAndFlags(beautyModes, null, effectFlags);
        } else {
            tryoutEvent.setSkuSetId(skuSetId);
            List beautyModes = Collections.singletonList(handParameter.effect.beautyMode);
            List<Boolean> effectFlags = Collections.singletonList(Boolean.TRUE);
            tryoutEvent.addModesAndFlags(beautyModes, null, effectFlags);
        }

        tryoutEvent.report();
    }

    public abstract ArrayList<HandParameter> toEffectParameters(final List<EffectId> effectIds);

    public abstract ListenableFuture<Bitmap> createRenderFuture();

    /**
     * Throws SkipCallbackException when applyTaskSN no longer equals the captured value. For
     * example, a task that captured 5 throws once the counter has reached 6.
     */
    public final void checkApplyTaskSN(int expectApplyTaskSN) {
        int currentApplyTaskSN = applyTaskSN.get();
        if (currentApplyTaskSN != expectApplyTaskSN) {
            throw new SkipCallbackException("currentApplyTaskSN(" + currentApplyTaskSN + ") != expectedApplyTaskSN(" + expectApplyTaskSN + ")");
        }
    }

    /**
     * The argument is the requested set. Rings and bracelets, including watches, are each chosen
     * per group. For example, applied [ring R1, bracelet B1] with requested [ring R2] renders [R2,
     * B1]. The method waits for the render, and the result is absent when the bitmap is null.
     */
    public final Optional applyAndRender(List<HandParameter> previousParameters) {
        ArrayList appliedParameters = this.appliedParameters;
        // This is a read-only view of the same list, not a copy; partitioning finishes before the
        // list is cleared below, so the view is read intact.
        List currentParameters = Collections.unmodifiableList(appliedParameters);
        ArrayList<HandParameter> currentRings = new ArrayList<>();
        ArrayList<HandParameter> currentBracelets = new ArrayList<>();
        partitionByEffect(currentParameters, currentRings, currentBracelets);
        ArrayList<HandParameter> requestedRings = new ArrayList<>();
        ArrayList<HandParameter> requestedBracelets = new ArrayList<>();
        partitionByEffect(previousParameters, requestedRings, requestedBracelets);

        // Requested parameters replace the applied ones per group; empty groups keep what is applied.
        ArrayList<HandParameter> mergedParameters = new ArrayList<>();
        mergedParameters.addAll(!MoreCollections.isNullOrEmpty(requestedRings) ? requestedRings : currentRings);
        mergedParameters.addAll(!MoreCollections.isNullOrEmpty(requestedBracelets) ? requestedBracelets : currentBracelets);
        // Effects outside the ring and bracelet groups never reach mergedParameters, so they are
        // neither rendered nor kept in the applied state.
        Bitmap bitmap = (Bitmap) MoreFutures.getUnchecked(renderEffects(mergedParameters));
        // The applied state is replaced only after the render call has returned.
        appliedParameters.clear();
        appliedParameters.addAll(mergedParameters);
        return Optional.fromNullable(bitmap);
    }

    /**
     * Receives the rendered bitmap on success or the error on failure; the entry points here
     * deliver results on the main thread.
     */
    public interface ApplyCallback {
        void onSuccess(Bitmap resultBitmap);

        void onFailure(Throwable error);
    }

    public interface EffectIdCallback {
        void onSuccess(List<EffectId> effectIds);

        void onFailure(Throwable error);
    }

    public interface ProductIdCallback {
        void onSuccess(List<ProductId> productIds);

        void onFailure(Throwable error);
    }
}
