/*
 * Clears the cart container through the repository with the loading flag raised, logging any
 * failure instead of rethrowing it.
 */
package com.lanteren.android.presentation.screen.cart

/**
 * Resets the cart container, then reloads the cart
 */
internal suspend fun NativeCartViewModelImpl.resetCartContainer() {
    var errorOccurred: Throwable? = null
    runCatching {
        loadingState.value = true
        resetCartContainerUseCase.cartRepository.resetCartContainer()
    }.onFailure { throwable ->
        errorOccurred = throwable
    }

    errorOccurred?.let {
        logger.logSafeE("NativeCartViewModelImpl", "Unable to reset cart container", it)
    }

    // Reached whether or not the reset succeeded, so the cart is reloaded either way.
    getCartFullWithMonitoring()
}
