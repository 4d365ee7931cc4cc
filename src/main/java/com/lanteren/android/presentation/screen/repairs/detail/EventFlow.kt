/*
 * Wraps an upstream flow so each collection passes upstream values through an EventCollector built
 * around the caller's collector.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(EventCollector(collector))
    }
}
