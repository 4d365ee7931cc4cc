/*
 * Retries the captured WishlistViewModel and then runs the captured callback; both kind branches
 * do the same.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WishlistViewModelAction implements Function0 {
    public final int kind;
    public final WishlistViewModel viewModel;
    public final Function0 callback;

    public WishlistViewModelAction(WishlistViewModel viewModel, Function0 callback, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: 
                // retry runs before the callback, and if retry throws, the callback is skipped. A
                // null callback throws NullPointerException after retry has already run.
                viewModel.retry();
                callback.invoke();
                return Unit.INSTANCE;
            default: 
                viewModel.retry();
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
