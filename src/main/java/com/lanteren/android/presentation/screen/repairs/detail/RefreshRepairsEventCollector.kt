/*
 * Filters emissions: only AppEvent.RefreshRepairsEvent values reach the wrapped collector, and
 * every other value is dropped without error.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshRepairsEventCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is AppEvent.RefreshRepairsEvent) collector.emit(value)
    }
}
