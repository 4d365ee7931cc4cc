package com.lanteren.android.presentation.screen.wishlist

import kotlinx.coroutines.flow.collectLatest

/**
 * Subscribes to the event sender's stream and forwards only [AppEvent.WishListUpdatedEvent]
 * instances to the [LoadEventsHandler].
 */
internal suspend fun loadEvents(viewModel: WishlistViewModelImpl) {
    val eventFlow = viewModel.eventSender.events
    val filteredFlow = LoadFilteredFlow(eventFlow)
    val handler = LoadEventsHandler(viewModel)
    // collectLatest cancels the handler still running for a previous update when a newer one
    // arrives, so only the latest update is fully handled.
    filteredFlow.collectLatest(handler)
}
