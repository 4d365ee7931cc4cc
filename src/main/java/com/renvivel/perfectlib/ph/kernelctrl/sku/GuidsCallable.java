package com.renvivel.perfectlib.ph.kernelctrl.sku;

import com.google.common.collect.Iterables;

import java.util.concurrent.Callable;

public final class GuidsCallable implements Callable {

    public final SkuQuery query;

    public GuidsCallable(SkuQuery query) {
        this.query = query;
    }

    @Override
    public final Object call() {
        return Iterables.b(query.options.guids);
    }

}
