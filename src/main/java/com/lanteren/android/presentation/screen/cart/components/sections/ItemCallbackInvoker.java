/*
 * Zero-argument callback that passes its stored CartItemUiModel to a one-argument function. Every
 * id makes the same call, and the id only chooses the result: Boolean.TRUE for ids 0 and 1, Unit
 * for 2, 3 and any other value.
 */
package com.lanteren.android.presentation.screen.cart.components.sections;

import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCallbackInvoker implements Function0 {
    public final int lambdaId;
    public final CartItemUiModel item;
    public final Function1 callback;

    /**
     * Parameter order differs from field order: callback first, then item, then lambdaId.
     */
    public ItemCallbackInvoker(Function1 callback, CartItemUiModel item, int lambdaId) {
        this.lambdaId = lambdaId;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                this.callback.invoke(this.item);
                return Boolean.TRUE;
            case 1:
                this.callback.invoke(this.item);
                return Boolean.TRUE;
            case 2:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            // Reached for id 4 or any other value not listed above.
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
