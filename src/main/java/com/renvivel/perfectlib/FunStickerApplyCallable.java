/*
 * Builds an RxJava Single that applies an effects configuration, loads the empty fun-sticker
 * template, or does both, on the owner's camera. The effect path calls submitConfiguration during
 * call itself and adapts the returned Future into a Single. The sticker path takes its Single from
 * owner.loadFunSticker, which is given the hint callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.MakeupCam;
import com.google.common.collect.ImmutableList;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class FunStickerApplyCallable
        implements Callable {
    public final MakeupCamInternal owner;
    public final boolean applyEffect;
    public final boolean applySticker;
    public final ImmutableList effects;
    public final VtoApplier.FunStickerActionHintCallback hintCallback;

    public FunStickerApplyCallable(
            final MakeupCamInternal owner,
            final boolean applyEffect,
            final boolean applySticker,
            final ImmutableList effects,
            final VtoApplier.FunStickerActionHintCallback hintCallback) {
        this.owner = owner;
        this.applyEffect = applyEffect;
        this.applySticker = applySticker;
        this.effects = effects;
        this.hintCallback = hintCallback;
    }

    @Override
    public final Object call() {
        LiveSettingCtrl ctrl = owner.liveSettingCtrl;
        MakeupCam makeupCam = owner.cameraMakeupCam;
        Single single;

        // Zipping waits for both Singles to finish, and it fails if either one fails.
        if (this.applyEffect && this.applySticker) {

            // configureBlocking builds the setup from the live setting controller and the effect
            // list, and Singles.fromFuture wraps the Future returned by submitConfiguration.
            Single effectSingle = Singles.fromFuture(makeupCam.submitConfiguration(MakeupCamInternal.configureBlocking(makeupCam.getApplyEffectCtrl(), ctrl, this.effects)), CallingThread.ANY);
            // When both are requested, the effect configuration and the sticker load are combined
            // into one Single, and the result comes from IndexSwitchFactory 12.
            single = Single.zip(effectSingle, this.owner.loadFunSticker(FunStickerTemplate.EMPTY, this.hintCallback), new IndexSwitchFactory(12));

        } else if (this.applyEffect) {
            single = Singles.fromFuture(makeupCam.submitConfiguration(MakeupCamInternal.configureBlocking(makeupCam.getApplyEffectCtrl(), ctrl, this.effects)), CallingThread.ANY);
        } else {
            // At least one flag must be set; if both are false, the call throws AssertionError
            // instead of returning a Single.
            if (!this.applySticker) {
                throw new AssertionError("Should not be here.");
            }
            single = this.owner.loadFunSticker(FunStickerTemplate.EMPTY, this.hintCallback);
        }

        return single;
    }
}
