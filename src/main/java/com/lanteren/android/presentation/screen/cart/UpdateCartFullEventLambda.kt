/*
 * Announces the updated cart's item count as an app-wide refresh event after a cart change.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.core.events.AppEvent
import com.lanteren.foundation.model.domain.model.cart.Cart

internal suspend fun NativeCartViewModelImpl.sendCartCountEvent(cart: Cart) {
    eventSender.sendEvent(AppEvent.RefreshCartCountEvent(cart.itemCount))
}
