/*
 * Suspends while collecting app events and clears selectedItem on each wishlist update;
 * collectLatest cancels a handler still running when a newer event arrives.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import com.lanteren.android.core.events.AppEvent

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun QuaroVoViewModelImpl.listenToWishlistEvents() {
    eventSender.events.filterIsInstance<AppEvent.WishListUpdatedEvent>().collectLatest {
        selectedItem.value = null
    }
}
