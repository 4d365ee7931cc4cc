package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag
import kotlinx.coroutines.flow.update

/**
 * Toggles the shopping bag request in the cart state and tracks the new value
 */
internal suspend fun NativeCartViewModelImpl.requestShoppingBag() {
    // update cart state
    cartState.update {
        // A missing bag counts as ineligible and unrequested, so the first toggle requests it; a
        // null cart stays null.
        cartState.value?.copy(shoppingBag = ShoppingBag(isEligible = it?.shoppingBag?.isEligible ?: false, isRequested = !(it?.shoppingBag?.isRequested ?: false)))
    }

    // update toggle state
    shoppingBagState.value?.let {
        // Toggled and tracked only when the toggle state is set; tracking receives the new value.
        shoppingBagState.value = !it
        // track toggle
        trackCartEvent(CartTrackingUiModel.ShoppingBagToggle(!it))
    }
}
