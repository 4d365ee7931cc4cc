package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel
import kotlin.Unit

/**
 * Second no-op cart item id handler, kept separate from ItemExpandedNoOpHandler to fill a
 * different parameter.
 */
internal object ItemCollapsedNoOpHandler : Function1<CartItemIdUiModel, Unit> {
    override fun invoke(it: CartItemIdUiModel) = Unit
}
