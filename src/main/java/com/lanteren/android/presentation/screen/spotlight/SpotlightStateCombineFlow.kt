/*
 * Wraps combineTransform so that once every flow has emitted, each new value from any of them
 * builds and emits one SpotlightViewState. The array order must match the indices the combiner
 * reads.
 */
package com.lanteren.android.presentation.screen.spotlight

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

internal class SpotlightStateCombineFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: SpotlightViewModelImpl,
) : Flow<SpotlightViewState> {
    override suspend fun collect(collector: FlowCollector<SpotlightViewState>) {
        combineTransform<Any?, SpotlightViewState>(*flows) { values ->
            combineSpotlightStates(values, viewModel)
        }.collect(collector)
    }
}
