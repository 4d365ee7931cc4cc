/*
 * Captures the arguments of MakeupCamInternal.applyEffectsAndStickers at construction and forwards
 * them unchanged when call() runs, returning that method's result. The work happens on whatever
 * thread invokes call().
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class MakeupCamCallable implements Callable {
    public final MakeupCamInternal makeupCam;
    public final int type;
    public final boolean flag;
    public final List stickers;
    public final List products;
    public final int mode2;
    public final int sizeLimit;
    public final VtoApplier.FunStickerActionHintCallback callback;

    public MakeupCamCallable(MakeupCamInternal makeupCamInternal,
                      int type,
                      boolean flag,
                      List stickers,
                      List products,
                      int mode2,
                      int sizeLimit,
                      VtoApplier.FunStickerActionHintCallback callback) {
        makeupCam = makeupCamInternal;
        this.type = type;
        this.flag = flag;
        this.stickers = stickers;
        this.products = products;
        this.mode2 = mode2;
        this.sizeLimit = sizeLimit;
        this.callback = callback;
    }

    @Override
    public Object call() {
        // All seven captured values are passed in constructor order, including the size limit and
        // the hint callback.
        return makeupCam.applyEffectsAndStickers(type, flag, stickers, products, mode2, sizeLimit, callback);
    }
}
