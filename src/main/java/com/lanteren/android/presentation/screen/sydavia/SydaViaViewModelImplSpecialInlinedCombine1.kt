/*
 * Turns an array of flows into one view-state flow, running the view model's state transform
 * whenever any input emits.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

class SydaViaViewModelImplSpecialInlinedCombine1(val flows: Array<Flow<*>>, val viewModel: SydaViaViewModelImpl) : Flow<SydaViaScreenViewState> {
    override suspend fun collect(collector: FlowCollector<SydaViaScreenViewState>) {
        val transform = SydaViaViewModelImplSpecialInlinedCombine13(viewModel)
        // Nothing is emitted until every flow has emitted once; values then arrive in array order,
        // which the transform reads by position.
        collector.emitAll(
            combineTransform<Any?, SydaViaScreenViewState>(*flows) { values -> transform(this, values) }
        )
    }
}
