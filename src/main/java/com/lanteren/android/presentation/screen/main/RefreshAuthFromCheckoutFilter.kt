/*
 * Wraps another collector and passes on only checkout auth refresh events, so the wrapped
 * collector never sees any other app event.
 */
package com.lanteren.android.presentation.screen.main

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshAuthFromCheckoutFilter(
    private val collector: FlowCollector<AppEvent>
) : FlowCollector<AppEvent> {
    override suspend fun emit(value: AppEvent) {
        if (value is AppEvent.RefreshAuthFromCheckoutEvent) {
            collector.emit(value)
        }
    }
}
