/*
 * Holds the arguments for PhotoMakeupInternal.applyEffectIds. When call() runs, it invokes that
 * method on the calling thread with type, flag, stickers and products and returns its result,
 * leaving any scheduling to whoever invokes call().
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class PhotoMakeupTask implements Callable {
    public final PhotoMakeupInternal makeup;
    public final int type;
    public final boolean flag;
    public final List stickers;
    public final List products;
    public final VtoApplier.FunStickerActionHintCallback callback;

    public PhotoMakeupTask(PhotoMakeupInternal makeup,
                    int type,
                    boolean flag,
                    List stickers,
                    List products,
                    VtoApplier.FunStickerActionHintCallback callback) {
        this.makeup = makeup;
        this.type = type;
        this.flag = flag;
        this.stickers = stickers;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public Object call() {
        return makeup.applyEffectIds(type, flag, stickers, products);
    }
}
