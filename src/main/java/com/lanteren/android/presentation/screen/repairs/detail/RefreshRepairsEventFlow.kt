/*
 * Makes a flow that yields only RefreshRepairsEvent values; each collect call collects upstream
 * anew through a fresh RefreshRepairsEventCollector.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshRepairsEventFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RefreshRepairsEventCollector(collector))
    }
}
