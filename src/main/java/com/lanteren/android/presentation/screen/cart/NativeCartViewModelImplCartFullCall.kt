/*
 * Wraps fetchCartFull's cart in a success Result; thrown exceptions propagate, not becoming
 * failures.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.foundation.model.domain.model.cart.Cart

private suspend fun NativeCartViewModelImpl.cartFullCall(): Result<Cart> {
    return Result.success(fetchCartFull())
}
