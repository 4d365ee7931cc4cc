/*
 * Implements the jewelry try-on API by forwarding the list-based apply, query and clear calls to a
 * JewelryHandApplier, and by applying whole looks itself through RxJava pipelines. A look apply
 * starts on the main thread, initializes and prepares, and then follows one of two paths. With
 * CACHE_ONLY it applies on a single-thread apply scheduler; otherwise it first downloads on a
 * separate single-thread scheduler and then maps the result into an apply step. Either way,
 * results reach the callback on the main thread. Download and apply sequence numbers let
 * checkApplyTaskSn reject work that a newer apply has superseded. Subclasses supply initialization
 * and the actual fetch and apply futures.
 */
package com.renvivel.perfectlib;

import io.reactivex.Scheduler;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.database.ymk.mask.MaskInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternInfoDao;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.TemplateDescriptor;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A proxy class wraps HandVtoApplierImpl to provide Jewelry VTO Apply interface.
 */
abstract class JewelryVtoApplierImpl extends JewelryVtoApplier {

    public final String name;
    public final CompositeDisposable disposables;
    public final TryoutEvent.TryoutPage effectConfig;

    /**
     * Each scheduler wraps its own single-thread executor, so downloads run one at a time in
     * submission order, and so do applies, independently of the downloads.
     */
    public final Scheduler downloadScheduler;
    public final Scheduler applyScheduler;

    /**
     * Advanced once per look apply that downloads; the new value is given to that download task.
     */
    public final AtomicInteger downloadTaskSn = new AtomicInteger();
    /**
     * Cancel handle of the latest download. Each downloading apply cancels it and replaces it, so
     * starting a new look cancels the one in flight. It starts as the no-op handle.
     */
    public DownloadTaskCancelable currentTask = DownloadTaskCancelable.NOP_CANCELABLE;
    /**
     * Advanced on every look apply, cached or not; checkApplyTaskSn compares against its current
     * value.
     */
    public final AtomicInteger applyTaskSn = new AtomicInteger();

    /**
     * Read from the global configuration once, when this instance is created.
     */
    public final Configuration.ImageSource imageSource = PerfectLib.config.imageSource;
    /**
     * Built in the constructor with this object as its owner; the API overrides below forward to
     * it.
     */
    public final JewelryHandApplier vtoApplier;

    public JewelryVtoApplierImpl(String name, CompositeDisposable disposables, TryoutEvent.TryoutPage effectConfig) {
        this.name = name;
        this.disposables = disposables;
        this.effectConfig = effectConfig;

        downloadScheduler = Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory.forFixedName(name.concat("#downloadTaskExecutor"))));
        applyScheduler = Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory.forFixedName(name.concat("#applyTaskExecutor"))));

        vtoApplier = new JewelryHandApplier(this, name, disposables, PerfectEffect.JEWELRY, effectConfig);
    }

    /**
     * Hook run before each look apply and by the hand applier's readiness check. An exception
     * thrown here fails the look apply through its callback instead of propagating.
     */
    public void prepare() {
    }

    public abstract void ensureInitialized();

    /**
     * Throws SkipCallbackException if another apply has started since the caller took its number.
     * For example, expected 3 while the counter is at 4 throws, and equal values return normally.
     */
    public final void checkApplyTaskSn(int expectedApplyTaskSN) {
        int currentApplyTaskSN = applyTaskSn.get();
        if (currentApplyTaskSN != expectedApplyTaskSN) {
            throw new SkipCallbackException("currentApplyTaskSN(" + currentApplyTaskSN + ") != " + "expectedApplyTaskSN(" + expectedApplyTaskSN + ")");
        }
    }

    @Override
    public final Cancelable setRingPositionAndApply(List effectIds, List ringPositions, ApplyCallback callback) {
        // A null callback becomes the no-op callback so the hand applier always receives one; each
        // forwarding method that takes an ApplyCallback makes the same substitution.
        return vtoApplier.applyEffectIds(effectIds, ringPositions, callback == null ? ApplyCallback.NOP : callback);
    }

    @Override
    public final Cancelable apply(List settings, ApplyCallback callback) {
        return vtoApplier.applyVtoSettings(settings, callback == null ? ApplyCallback.NOP : callback);
    }

    @Override
    public final void applyEffectIds(List effectIds, ApplyCallback callback) {
        vtoApplier.applyEffects(effectIds, callback == null ? ApplyCallback.NOP : callback);
    }

    @Override
    public final void clearAllEffects(ApplyCallback callback) {
        vtoApplier.reapplyCurrent(callback == null ? ApplyCallback.NOP : callback);
    }

    @Override
    public final void getEffectIds(EffectIdCallback callback) {
        // Unlike the apply methods, these query callbacks are passed on without a null substitute.
        vtoApplier.fetchEffectIds(callback);
    }

    @Override
    public final void getProductIds(ProductIdCallback callback) {
        vtoApplier.fetchProductIds(callback);
    }

    public abstract ListenableFuture fetchEffects();

    /**
     * Applies the given hand parameters.
     *
     * @param handSettings hand parameters to apply
     */
    public abstract ListenableFuture applyEffects(ArrayList handSettings);

    @Override
    public final Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback callback) {
        // Must run on the main thread. Initialization happens before the null check on
        // lookSetting, so a null setting still triggers ensureInitialized before the
        // NullPointerException.
        Threads.assertMainThread();

        ensureInitialized();

        Objects.requireNonNull(lookSetting, "lookSetting can't be null");
        if (null == callback) callback = DownloadAndApplyCallback.NOP;
        // Every callback path below receives this proxy, never the caller's object directly.
        DownloadAndApplyCallback callbackProxy = (DownloadAndApplyCallback) Proxies.newProxy(DownloadAndApplyCallback.class, callback);

        try {
            // If prepare fails, the failure is posted for later delivery and no task is started;
            // the returned handle cancels nothing.
            prepare();
        } catch (Throwable e) {
            PfCommons.post(new FailureCallbackRunnable(this, e, callbackProxy, 4));
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }

        DownloadCacheStrategy cacheStrategy = PerfectLib.cacheStrategy;
        Log.println(3, name, "[apply] lookSetting=" + lookSetting + ", cacheStrategy=" + cacheStrategy);

        final String lookId = lookSetting.getLookGuid();

        // With CACHE_ONLY nothing is downloaded: only the apply counter advances, and the no-op
        // handle is returned because there is no download to cancel.
        if (cacheStrategy == DownloadCacheStrategy.CACHE_ONLY) {
            int applyTaskSn = this.applyTaskSn.incrementAndGet();
            ApplyEffectTask applyTask = new ApplyEffectTask(this, applyTaskSn, lookId, 0);
            // The callable runs on applyScheduler and its outcome is observed on the main thread;
            // the observer's two consumers handle success and error respectively.
            Single applySingle = new io.reactivex.internal.operators.single.SingleFromCallable<>(applyTask)
                    .subscribeOn(applyScheduler).observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver applyObserver = new ConsumerSingleObserver<>(
                    new LookResultConsumer(this, lookId, callbackProxy, 0),
                    new LookResultConsumer(this, lookId, callbackProxy, 1));
            applySingle.subscribeWith(applyObserver);
            // Adding the observer to the shared composite lets whoever disposes that composite
            // stop the result delivery.
            disposables.add(applyObserver);
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }

        // Both counters advance before the previous download is cancelled and the new handle
        // installed, so checkApplyTaskSn rejects the numbers held by earlier tasks.
        int downloadTaskSn = this.downloadTaskSn.incrementAndGet();
        int applyTaskSn = this.applyTaskSn.incrementAndGet();
        currentTask.cancel();
        DownloadTaskCancelable cancelable = new DownloadTaskCancelable("downloadAndApplyLook");
        currentTask = cancelable;

        // Cancel the download when the look handler is released, or right away if there is none.
        LookHandler lookHandler = LookHandler.getInstance();
        if (lookHandler != null) {
            Log.println(3, name, "[cancelOnReleased] add cancelable \"" + cancelable + "\" to taskDisposables");
            // The deferred task is wrapped as a disposable, so it runs when the look handler's
            // composite is disposed.
            lookHandler.disposables.add(Disposables.fromRunnable(new DeferredActionTask(cancelable, 5)));
        } else {
            Log.println(3, name, "[cancelOnReleased] cancelable \"" + cancelable + "\" cancel directly");
            cancelable.cancel();
        }

        ApplyLookTask downloadTask = new ApplyLookTask(this, downloadTaskSn, lookId, cacheStrategy, callbackProxy, cancelable, 0);
        // The download runs on downloadScheduler, and its result then moves to applyScheduler,
        // where LookApplyFunction maps it under the new apply number; the final result is observed
        // on the main thread.
        Single downloadSingle = new io.reactivex.internal.operators.single.SingleFromCallable<>(downloadTask)
                .subscribeOn(downloadScheduler).observeOn(applyScheduler);
        LookApplyFunction applyFunction = new LookApplyFunction(this, applyTaskSn, lookId, 1);
        Single applySingle = new io.reactivex.internal.operators.single.SingleMap<>(downloadSingle, applyFunction)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver applyObserver = new ConsumerSingleObserver<>(
                new LookResultConsumer(this, lookId, callbackProxy, 2),
                new LookResultConsumer(this, lookId, callbackProxy, 3));
        applySingle.subscribeWith(applyObserver);
        disposables.add(applyObserver);
        // The caller receives the download handle, which is also the one the next look apply will
        // cancel.
        return cancelable;
    }

    /**
     * Walks the look's effects in order and builds one hand parameter for each ring, bracelet or
     * watch effect; other types are ignored, so an empty list means the look has no hand jewelry.
     */
    public static ArrayList createEffects(YMKPrimitiveData.Look look) {
        ArrayList<HandParameter> handSettings = new ArrayList<>();
        for (YMKPrimitiveData.Effect effect : (List<YMKPrimitiveData.Effect>) EffectTemplateHelper.getEffects(look)) {
            if (BeautyMode.RING == effect.getEffectType()) {
                handSettings.add(buildRingEffect(look, effect));
            } else if (BeautyMode.BRACELET == effect.getEffectType() || BeautyMode.WATCH == effect.getEffectType()) {
                handSettings.add(buildLookSetting(look, effect));
            }
        }
        return handSettings;
    }

    /**
     * Each value prefers the effect's extras and falls back to other sources when the extra is
     * null or empty. Position falls back to the pattern record; the distance ratios and adaptive
     * rotation fall back to the pattern's attribute map. A missing pattern guid, pattern record,
     * extras or first mask entry throws NullPointerException with the given message.
     */
    private static HandParameter buildRingEffect(YMKPrimitiveData.Look look, YMKPrimitiveData.Effect effect) {
        String lookGuid = look.getId();
        String patternGuid = Objects.requireNonNull(effect.getPatternGUID(), "pattern guid should not be null.");
        PatternTemplate patternInfo = Objects.requireNonNull(PatternInfoDao.getById(YMKDatabase.getReadableDatabase(), patternGuid), "pattern info should not be null.");
        // Only the first mask record for the pattern is used; its first referenced id becomes the
        // obb path.
        TemplateDescriptor maskInfo = Objects.requireNonNull((TemplateDescriptor) MaskInfoDao.getByPatternId(YMKDatabase.getReadableDatabase(), patternGuid).get(0), "maskInfo should not be null.");
        ItemDescriptor.JsonAttrMap jsonAttrMap = EffectTemplateHelper.getAttrMap(patternGuid);
        EffectInfo.Extras effectExtras = Objects.requireNonNull(effect.getExtras(), "effectExtras should not be null.");
        String position = !TextUtils.isEmpty(effectExtras.getPosition()) ? effectExtras.getPosition() : patternInfo.extraData.position;
        String objectDistanceRatioBack = !TextUtils.isEmpty(effectExtras.getObjectDistanceRatioBack()) ? effectExtras.getObjectDistanceRatioBack() : jsonAttrMap.getString("object_distance_ratio_back");
        String objectDistanceRatioPalm = !TextUtils.isEmpty(effectExtras.getObjectDistanceRatioPalm()) ? effectExtras.getObjectDistanceRatioPalm() : jsonAttrMap.getString("object_distance_ratio_palm");
        String adaptiveRotate = !TextUtils.isEmpty(effectExtras.getAdaptiveRotate()) ? effectExtras.getAdaptiveRotate() : jsonAttrMap.getString("adaptive_rotate");
        HandParameter.HandBuilder builder = new HandParameter.HandBuilder(
                PerfectEffect.of(effect.getEffectType(), ItemSubType.NONE),
                effect.getEffectId(),
                effect.getPatternGUID());
        builder.ringPosition = RingPosition.of(position);
        builder.setObbPath(maskInfo.getFirstReferencedId());
        // Ratios are parsed with a default of 0.0 and adaptive rotation with a default of true.
        builder.objectDistanceRatioBack = TemplateUtils.parseFloat(objectDistanceRatioBack, 0.0f);
        builder.objectDistanceRatioPalm = TemplateUtils.parseFloat(objectDistanceRatioPalm, 0.0f);
        builder.adaptiveRotate = TemplateUtils.parseBoolean(adaptiveRotate, true);
        // The look id is set only for a non-empty look guid; otherwise the builder keeps its own
        // value.
        if (!TextUtils.isEmpty(lookGuid)) {
            builder.lookId = lookGuid;
        }
        return new HandParameter(builder);
    }

    /**
     * Uses the same lookup and fallback scheme as buildRingEffect, for bracelets and watches. It
     * reads a single distance ratio (default 0.0) and the rigid-body flag (default false) instead
     * of ring position and per-side ratios. The pattern record is only required to exist and is
     * not read.
     */
    private static HandParameter buildLookSetting(YMKPrimitiveData.Look look, YMKPrimitiveData.Effect effect) {
        String lookGuid = look.getId();
        String patternGuid = Objects.requireNonNull(effect.getPatternGUID(), "pattern guid should not be null.");
        Objects.requireNonNull(PatternInfoDao.getById(YMKDatabase.getReadableDatabase(), patternGuid), "pattern info should not be null.");
        TemplateDescriptor maskInfo = Objects.requireNonNull((TemplateDescriptor) MaskInfoDao.getByPatternId(YMKDatabase.getReadableDatabase(), patternGuid).get(0), "maskInfo should not be null.");
        ItemDescriptor.JsonAttrMap jsonAttrMap = EffectTemplateHelper.getAttrMap(patternGuid);

        EffectInfo.Extras effectExtras = Objects.requireNonNull(effect.getExtras(), "effectExtras should not be null.");
        String objectDistanceRatio = !TextUtils.isEmpty(effectExtras.getObjectDistanceRatio()) ? effectExtras.getObjectDistanceRatio() : jsonAttrMap.getString("object_distance_ratio");
        String isRigidBody = !TextUtils.isEmpty(effectExtras.getIsRigidBody()) ? effectExtras.getIsRigidBody() : jsonAttrMap.getString("is_rigid_body");
        HandParameter.HandBuilder builder = new HandParameter.HandBuilder(
                PerfectEffect.of(effect.getEffectType(), ItemSubType.NONE),
                effect.getEffectId(),
                effect.getPatternGUID());
        builder.setObbPath(maskInfo.getFirstReferencedId());
        builder.objectDistanceRatio = TemplateUtils.parseFloat(objectDistanceRatio, 0.0f);
        builder.isRigidBody = TemplateUtils.parseBoolean(isRigidBody, false);
        if (!TextUtils.isEmpty(lookGuid)) {
            builder.lookId = lookGuid;
        }
        return new HandParameter(builder);
    }

}
