/*
 * Builds one AssessmentViewState from the latest values of seventeen combined flows, casting each
 * array slot to the type its constructor position expects. Fulfillment type is read from the view
 * model at each emission rather than taken from the array, so a change to it alone triggers no new
 * state.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unchecked casts hold only while the flow array keeps its order, since each slot index is tied to
 * one flow's position there.
 */
@Suppress("UNCHECKED_CAST")
internal class AssessmentCombineCollector(
    private val viewModel: DistantRepairAssessmentViewModelImpl
) {
    /**
     * Moving a flow in that array yields a ClassCastException or wrong fields; for example, slots
     * 1 and 2 become the tenth and eleventh arguments. Fewer than seventeen values throw an index
     * error.
     */
    suspend fun collect(
        collector: FlowCollector<AssessmentViewState>,
        values: Array<Any?>
    ) {
        // The combined values are passed on in constructor order, not in flow order.
        collector.emit(
            AssessmentViewState(
                viewModel.fulfillmentType,
                values[0] as Boolean,
                values[3] as AssessmentStateUIModel,
                values[4] as CareServiceDetailUiModel?,
                values[5] as CareServiceDetailUiModel?,
                values[6] as List<AddressUiModel>,
                values[7] as AddressUiModel?,
                values[8] as AddressUiModel?,
                values[9] as String,
                values[1] as Boolean,
                values[2] as Boolean,
                values[10] as String,
                values[11] as String,
                values[12] as Boolean,
                values[13] as CyleTraConfigUiModel,
                values[14] as Boolean,
                values[15] as Boolean,
                values[16] as Boolean
            )
        )
    }
}
