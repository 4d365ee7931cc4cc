/*
 * Turns a SkuQuery's guids into a one-element list that holds an immutable snapshot, so the
 * flattening step downstream emits one item carrying every guid.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import com.google.common.collect.ImmutableList;

import java.util.Collections;

import java.util.concurrent.Callable;

public final class GuidsCallable implements Callable {

    public final SkuQuery query;

    public GuidsCallable(SkuQuery query) {
        this.query = query;
    }

    @Override
    public final Object call() {
        // All guids go out as one request batch.
        return Collections.singletonList(ImmutableList.copyOf(query.options.guids));
    }

}
