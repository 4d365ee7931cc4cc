/*
 * Wraps an array of flows as one cold Flow of register view state. It hands the merge to
 * combineTransform and the mapping to emitCombinedState.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * Flow that combines the register screen's flows into a single view state.
 */
@Suppress("UNCHECKED_CAST")
class NativeRegisterViewStateFlow(
    private val flows: Array<Flow<*>>
) : Flow<NativeRegisterViewState> {

    override suspend fun collect(collector: FlowCollector<NativeRegisterViewState>) {
        // combineTransform emits nothing until every source flow has emitted once. After that it
        // rebuilds the state whenever any flow emits a new value, and each collect call starts all
        // sources again.
        combineTransform<Any?, NativeRegisterViewState>(*flows) { values ->
            emitCombinedState(values)
        }.collect(collector)
    }
}
