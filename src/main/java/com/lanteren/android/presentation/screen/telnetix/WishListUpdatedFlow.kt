package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that only lets AppEvent.WishListUpdatedEvent through from the upstream flow.
 */
internal class WishListUpdatedFlow(private val flow: Flow<AppEvent>) : Flow<AppEvent> {

    /**
     * Collection is cold and delegated, so each collector starts its own upstream collection, with
     * no buffering or sharing.
     */
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        flow.collect(WishListUpdatedCollector(collector))
    }
}
