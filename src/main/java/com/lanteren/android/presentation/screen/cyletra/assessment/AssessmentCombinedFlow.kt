/*
 * Exposes the view model's flows as a single AssessmentViewState stream by delegating each
 * collection to combineTransform and AssessmentCombineCollector.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

internal class AssessmentCombinedFlow(
    private val flows: Array<Flow<*>>,
    private val viewModel: DistantRepairAssessmentViewModelImpl
) : Flow<AssessmentViewState> {

    override suspend fun collect(collector: FlowCollector<AssessmentViewState>) {
        // A fresh mapper per collect call keeps separate collectors independent.
        val combineCollector = AssessmentCombineCollector(viewModel)
        // Nothing is emitted until every flow has produced a value; afterwards any single emission
        // rebuilds the state from all latest values.
        combineTransform<Any?, AssessmentViewState>(*flows) { values ->
            combineCollector.collect(this, values)
        }.collect(collector)
    }
}
