/*
 * Expands a cart item by id. It first clears any expanded item and waits debounceMillis, so the
 * cleared state is published before the new id.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel
import kotlinx.coroutines.delay

internal suspend fun NativeCartViewModelImpl.onItemExpanded(itemId: String) {
    if (expandedItemState.value != null) {
        expandedItemState.value = null
        delay(debounceMillis)
    }

    expandedItemState.value = CartItemIdUiModel(itemId)
}
