/*
 * Rx function that applies a look or effect list through one of several appliers, chosen by
 * caseIndex. owner is the applier, position is handed to that applier's apply-task check or apply
 * call, and extra carries a per-case value: a hand source list, a look GUID, or apply info holding
 * the fun sticker queue. Each case returns what its applier's apply or render call returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.clflurry.AnalyticsReporter;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFutureTask;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class LookApplyFunction implements Function {
    public final int caseIndex;

    public final Object owner;
    public final int position;
    public final Object extra;

    public LookApplyFunction(Object owner, int position, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object obj) {
        switch (caseIndex) {
            case 0:
                HandVtoApplierImpl handVtoApplier = (HandVtoApplierImpl) owner;
                // The task check runs before any parameter is converted, reported or rendered.
                handVtoApplier.checkApplyTaskSn(position);
                ArrayList<HandParameter> handParameters = handVtoApplier.toEffectParameters((ArrayList) extra);
                // Each converted parameter is reported one by one, and only then are all of them
                // applied and rendered together.
                for (HandParameter handParameter : handParameters) {
                    handVtoApplier.reportHandParameter(handParameter);
                }
                return handVtoApplier.applyAndRender(handParameters);
            case 1:
                ((JewelryVtoApplierImpl) owner).checkApplyTaskSn(position);
                // The emitted look's effects are built, attached to a jewelry tryout event tagged
                // with the look GUID from extra, and sent before rendering.
                YMKPrimitiveData.Look look = (YMKPrimitiveData.Look) obj;
                ArrayList createEffects = JewelryVtoApplierImpl.createEffects(look);
                TryoutEvent tryoutEvent = new TryoutEvent(YMKFeatures.EventFeature.Jewelry, ((JewelryVtoApplierImpl) owner).effectConfig);
                tryoutEvent.params.put("look_guid", (String) extra);
                AnalyticsReporter.putEffects(createEffects, tryoutEvent);
                tryoutEvent.send();
                return ((JewelryVtoApplierImpl) owner).vtoApplier.applyAndRender(createEffects);
            case 2:
                // Nail looks pass position, GUID and look straight to applyLookInternal.
                return ((NailVtoApplierImpl) owner).applyLookInternal(position, (String) extra, (YMKPrimitiveData.Look) obj);
            case 3:
                YMKPrimitiveData.Look look2 = (YMKPrimitiveData.Look) obj;
                ((PhotoMakeupInternal) owner).checkApplyTask(position);
                com.renvivel.common.utility.Log.println(3, "PhotoMakeupInternal", new StringBuilder("[applyLookTransform] Start apply. lookGuid=").append((String) extra).toString());
                ApplyEffectConfigCallable applyEffectConfigCallable = new ApplyEffectConfigCallable(look2, ((PhotoMakeupInternal) owner).liveSettingCtrl, ((PhotoMakeupInternal) owner).applyEffectCtrl, 0, 0);
                // The effect config is computed as a future task on the shared executor;
                // transformAsync then chains its result into a function bound to the frame
                // processing thread, and the whole chain is returned as a Single.
                ListenableFutureTask futureTask = ListenableFutureTask.create(applyEffectConfigCallable);
                MakeupCamInternal.sharedExecutor.execute(futureTask);
                PhotoMakeup.PhotoMakeupFrameProcessingThread photoMakeupFrameProcessingThread = ((PhotoMakeupInternal) owner).frameProcessingThread;
                ConfigFutureFunction configFutureFunction = new ConfigFutureFunction(photoMakeupFrameProcessingThread, 0);
                CallingThread callingThread = CallingThread.ANY;
                return Singles.fromFuture(Futures.transformAsync(futureTask, configFutureFunction, callingThread), callingThread);
            default:
                Iterable iterable = (Iterable) obj;
                int zero = PhotoMakeupInternal.ZERO;
                // The emitted effect ids are applied with the flag set to true and the fun sticker
                // queue taken from extra.
                return ((PhotoMakeupInternal) owner).applyEffectIds(position, true, iterable, ((PhotoMakeupInternal.ApplyEffectIdsInfo) extra).funStickerIdQueue);
        }
    }
}
