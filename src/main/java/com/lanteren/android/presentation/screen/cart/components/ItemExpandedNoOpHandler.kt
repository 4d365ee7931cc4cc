/*
 * Cart item id handler that ignores its argument and returns Unit, for use where a callback is
 * required.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel
import kotlin.Unit

internal object ItemExpandedNoOpHandler : Function1<CartItemIdUiModel, Unit> {
    override fun invoke(it: CartItemIdUiModel) = Unit
}
