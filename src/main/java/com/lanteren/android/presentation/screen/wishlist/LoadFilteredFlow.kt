package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that collects from [source] into a [LoadFilteredCollector],
 * so only wishlist update events reach the given collector.
 */
class LoadFilteredFlow(
    private val source: Flow<AppEvent>,
) : Flow<AppEvent> {
    /**
     * Each collect call wraps the given collector anew, so every collection of this flow filters
     * independently.
     */
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        source.collect(LoadFilteredCollector(collector))
    }
}
