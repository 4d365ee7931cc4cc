/*
 * Loads the full cart with the loading flag raised. An Empty failure marks the cart empty, and any
 * other failure re-enables checkout; both failures are logged.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.foundation.model.domain.error.cart.Empty

internal suspend fun NativeCartViewModelImpl.getCartFull() {
    loadingState.value = true
    fetchCartFull()
        .onSuccess {
            checkoutEnabledState.value = false
        }.onFailure { throwable ->
            when (throwable) {
                is Empty -> emptyCartState.value = true
                else -> checkoutEnabledState.value = true
            }
            logger.logSafeE("NativeCartViewModelImpl", "Unable to get cart", throwable)
        }
    loadingState.value = false
}
