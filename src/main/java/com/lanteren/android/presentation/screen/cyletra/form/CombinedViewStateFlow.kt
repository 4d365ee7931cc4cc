@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Uses the library's internal combine so that any number of flows can feed one view state; it only
 * compiles because the file suppresses the invisible-member checks.
 */
class CombinedViewStateFlow(
    private val flows: Array<Flow<Any?>>,
    private val impl: DistantRepairFormBffViewModelImpl
) : Flow<DistantRepairFormViewState> {
    /**
     * Emits nothing until every flow has emitted once, and each later emission rebuilds the state
     * from the latest values.
     */
    override suspend fun collect(collector: FlowCollector<DistantRepairFormViewState>) {
        // Combines the latest values of all flows into a view state built by the view model.
        collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }, ViewStateTransform(impl))
    }
}
