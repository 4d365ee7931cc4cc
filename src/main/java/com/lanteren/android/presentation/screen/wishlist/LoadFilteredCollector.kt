package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector decorator that forwards only [AppEvent.WishListUpdatedEvent] instances
 * to the [downstream] collector, discarding all other event types.
 */
class LoadFilteredCollector(
    private val downstream: FlowCollector<AppEvent>,
) : FlowCollector<AppEvent> {
    /**
     * Non-matching events are dropped without emitting, so downstream never sees any other
     * AppEvent subtype.
     */
    override suspend fun emit(value: AppEvent) {
        if (value is AppEvent.WishListUpdatedEvent) {
            downstream.emit(value)
        }
    }
}
