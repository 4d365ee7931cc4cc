/*
 * Turns a click into a SKU selection. On invoke it reads the SKU id from the captured wishlist
 * item, wraps it in a SkuIdUiModel, and passes that to the captured Function1. The two kind
 * branches are identical, so kind does not change the outcome.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SkuSelectionCallback implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final WishlistItemUiModel model;

    public SkuSelectionCallback(Function1 onClick, WishlistItemUiModel model, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        Function1 onClick;
        WishlistItemUiModel item;
        Object result;
        switch (kind) {
            case 0: {
                onClick = this.onClick;
                item = this.model;
                // The id is read at invoke time, not at construction. A null model throws
                // NullPointerException here, before onClick runs.
                String skuId = item.getSkuId_8U_QGhQ();
                // A new SkuIdUiModel is built on every invocation; onClick's return value is
                // discarded and Unit is returned.
                onClick.invoke(new SkuIdUiModel(skuId));
                result = Unit.INSTANCE;
                break;
            }
            default: {
                onClick = this.onClick;
                item = this.model;
                String skuId = item.getSkuId_8U_QGhQ();
                onClick.invoke(new SkuIdUiModel(skuId));
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
