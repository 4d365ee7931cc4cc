package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * flows must hold exactly the eleven flows in the order combineTelneTixState reads them; a
 * shorter array fails on index access.
 */
class TelneTixStateFlow(val flows: Array<Flow<*>>) : Flow<TelneTixViewState> {
    override suspend fun collect(collector: FlowCollector<TelneTixViewState>) {
        // Nothing is emitted until every flow has produced at least one value; after that, each
        // new value from any flow emits a fresh state.
        combineTransform<Any?, TelneTixViewState>(
            *flows,
            transform = {
                combineTelneTixState(it)
            }
        ).collect(collector)
    }
}
