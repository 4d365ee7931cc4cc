package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update

/**
 * Listens to wishlist change events and updates the UI.
 */
internal suspend fun PdpViewModelImpl.listenToWishlistEvents() {
    // Only wishlist events pass the filter, and collectLatest drops an update still running when a
    // newer event arrives. Neither branch matches other wishlist event types.
    eventSender.events.filterIsInstance<AppEvent.WishlistEvent>()
        .collectLatest { value ->
            (value as? AppEvent.WishlistProductAddedEvent)?.let {
                // A null product stays null, so an event before the product loads is not kept.
                productState.update { old -> old?.copy(isInWishlist = true) }
            }
            (value as? AppEvent.WishlistProductRemovedEvent)?.let {
                productState.update { old -> old?.copy(isInWishlist = false) }
            }
        }
}
