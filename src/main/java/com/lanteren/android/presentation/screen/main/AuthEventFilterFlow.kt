/*
 * Filters an app event stream down to refresh-auth-from-checkout events, passing each match
 * through unchanged and dropping every other event.
 */
package com.lanteren.android.presentation.screen.main

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthEventFilterFlow(
    private val upstream: Flow<AppEvent>
) : Flow<AppEvent> {
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        // Each call to collect starts a new collection of the upstream flow.
        upstream.collect { event ->
            if (event is AppEvent.RefreshAuthFromCheckoutEvent) {
                collector.emit(event)
            }
        }
    }
}
