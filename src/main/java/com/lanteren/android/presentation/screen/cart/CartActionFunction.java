/*
 * Wraps one of two no-argument cart actions as a Kotlin Function0, chosen by variant. It either
 * records the empty-cart tracking event or asks the view model to reload, then calls onDone and
 * returns Unit.
 */
package com.lanteren.android.presentation.screen.cart;

import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CartActionFunction implements Function0 {
    // 0 tracks the empty-cart "start shopping" tap; any other value reloads
    public final int variant;
    public final NativeCartViewModel viewModel;
    public final Function0 onDone;

    public CartActionFunction(NativeCartViewModel viewModel, Function0 onDone, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        // On both paths onDone runs only after the view model call returns. If that call throws,
        // onDone is skipped.
        if (variant == 0) {
            CartTrackingUiModel.CartEmptyStartShopping cartEmptyStartShopping = CartTrackingUiModel.CartEmptyStartShopping.INSTANCE;
            this.viewModel.trackCartEvent(cartEmptyStartShopping);
            this.onDone.invoke();
            return Unit.INSTANCE;
        } else {
            this.viewModel.reload();
            this.onDone.invoke();
            return Unit.INSTANCE;
        }
    }
}
