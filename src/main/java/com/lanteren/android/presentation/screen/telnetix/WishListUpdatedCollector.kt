/*
 * Filters an AppEvent stream by wrapping a downstream collector and passing on only
 * wishlist-update events.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that only forwards events that are WishListUpdatedEvent.
 */
internal class WishListUpdatedCollector(private val collector: FlowCollector<AppEvent>) : FlowCollector<AppEvent> {

    override suspend fun emit(value: AppEvent) {
        // Any other event type returns without reaching the wrapped collector.
        if (value is AppEvent.WishListUpdatedEvent) {
            collector.emit(value)
        }
    }
}
