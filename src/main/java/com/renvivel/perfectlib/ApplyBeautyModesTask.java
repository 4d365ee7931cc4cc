/*
 * Builds one reactive result that re-applies the camera's beauty-mode configurations and loads the
 * empty fun-sticker template, after first clearing the recorded current fun sticker. The
 * constructor's taskMode picks one of three private builders. Each builder walks
 * ApplyEffectCtrl.BEAUTY_MODES and asks the camera's ApplyEffectCtrl for one configuration per
 * mode it keeps. The configuration apply and the sticker load are combined through Single.zip with
 * IndexSwitchFactory(12).
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ApplyBeautyModesTask implements Callable {
    /**
     * Selects the filter in call: 0 keeps every beauty mode, 1 drops the skin smoother and every
     * reshape mode, and any other value drops only the skin smoother.
     */
    public final int taskMode;
    public final MakeupCamInternal makeupCamInternal;
    public final VtoApplier.FunStickerActionHintCallback hintCallback;

    public ApplyBeautyModesTask(MakeupCamInternal makeupCamInternal, VtoApplier.FunStickerActionHintCallback funStickerActionHintCallback, int taskMode) {
        this.taskMode = taskMode;
        this.makeupCamInternal = makeupCamInternal;
        this.hintCallback = funStickerActionHintCallback;
    }

    @Override
    public final Object call() {
        // Cleared before either source is built, so the state is already reset when call returns,
        // even before anything subscribes to the result.
        this.makeupCamInternal.funStickerState.current = null;
        ArrayList<ApplyEffectCtrl.Configuration> configurations;
        switch (taskMode) {
            case 0:
                configurations = allConfigurations();
                break;
            case 1:
                configurations = configurationsWithoutSmootherAndReshape();
                break;
            default:
                configurations = configurationsWithoutSmoother();
                break;
        }
        // applyConfiguration and loadFunSticker are both invoked while call runs, not on
        // subscription; the zipped Single emits only after both the configuration future and the
        // sticker Single succeed, and an error from either one fails it.
        return Single.zip(Singles.fromFuture(this.makeupCamInternal.cameraMakeupCam.applyConfiguration(new ApplyEffectCtrl.ConfigurationWrapper(configurations)), CallingThread.ANY), this.makeupCamInternal.loadFunSticker(FunStickerTemplate.EMPTY, this.hintCallback), new IndexSwitchFactory(12));
    }

    private ArrayList<ApplyEffectCtrl.Configuration> allConfigurations() {
        ArrayList<ApplyEffectCtrl.Configuration> arrayList = new ArrayList<>();
        // List order follows the iteration order of BEAUTY_MODES, which an ImmutableSet keeps as
        // insertion order.
        for (BeautyMode beautyMode : (ImmutableSet<BeautyMode>) ApplyEffectCtrl.BEAUTY_MODES) {
            arrayList.add(this.makeupCamInternal.cameraMakeupCam.getApplyEffectCtrl().getConfiguration(beautyMode));
        }
        return arrayList;
    }

    private ArrayList<ApplyEffectCtrl.Configuration> configurationsWithoutSmootherAndReshape() {
        ArrayList<ApplyEffectCtrl.Configuration> arrayList = new ArrayList<>();
        for (BeautyMode beautyMode : (ImmutableSet<BeautyMode>) ApplyEffectCtrl.BEAUTY_MODES) {
            // Example: a mode whose isReshape() is true is skipped here but kept by
            // configurationsWithoutSmoother.
            if (beautyMode != BeautyMode.SKIN_SMOOTHER && !beautyMode.isReshape()) {
                arrayList.add(this.makeupCamInternal.cameraMakeupCam.getApplyEffectCtrl().getConfiguration(beautyMode));
            }
        }
        return arrayList;
    }

    private ArrayList<ApplyEffectCtrl.Configuration> configurationsWithoutSmoother() {
        ArrayList<ApplyEffectCtrl.Configuration> arrayList = new ArrayList<>();
        for (BeautyMode beautyMode : (ImmutableSet<BeautyMode>) ApplyEffectCtrl.BEAUTY_MODES) {
            if (beautyMode != BeautyMode.SKIN_SMOOTHER) {
                arrayList.add(this.makeupCamInternal.cameraMakeupCam.getApplyEffectCtrl().getConfiguration(beautyMode));
            }
        }
        return arrayList;
    }
}
