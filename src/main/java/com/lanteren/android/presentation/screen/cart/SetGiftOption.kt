package com.lanteren.android.presentation.screen.cart

import com.lanteren.foundation.model.domain.model.cart.GiftOption

/**
 * The current bag request goes with the gift option, and counts as false when cart or bag is null.
 */
internal suspend fun NativeCartViewModelImpl.setGiftOption(giftOption: GiftOption) {
    loadingState.value = true
    val isShoppingBagRequested = cartState.value?.shoppingBag?.isRequested ?: false

    val getCartFullCallback = addGiftMessageUseCase.addGiftMessage(giftOption, isShoppingBagRequested)
    val error = getCartFullCallback.exceptionOrNull()

    if (error == null) {
        loadingState.value = false
        val cartCallback = getCartFullCallback.getOrThrow()
        // Success is announced before the cart is refreshed from the result; the host leaves the
        // gift message page on it.
        eventFlow.emit(true)
        updateCartFull(cartCallback)
    } else {
        loadingState.value = false
        notifyCartError(error)
        logger.logSafeE("NativeCartViewModelImpl", "Unable to set gift message", error)
    }
}
