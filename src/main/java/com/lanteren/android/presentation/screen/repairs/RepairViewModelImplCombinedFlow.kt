/*
 * Exposes the view model's flows as a single stream of repairs screen states by combining them and
 * mapping each round through the positional transform.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class RepairViewModelImplCombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: RepairViewModelImpl,
) : Flow<RepairsViewState> {
    override suspend fun collect(collector: FlowCollector<RepairsViewState>) {
        // Each collect starts its own combine. Nothing is emitted until every flow has produced a
        // first value, and after that any new value triggers another emission.
        combine(*flows) {
            RepairViewModelImplCombineTransform(viewModel).invoke(it)
        }.collect(collector)
    }
}
