/*
 * Defines what the cancellation reasons screen needs from its view model: observable state, the
 * current repair status, and the handlers for reason selection and tracking updates.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons

import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel
import kotlinx.coroutines.flow.StateFlow

interface CancellationReasonsViewModel {
    val viewState: StateFlow<CancellationReasonsViewState>
    /**
     * Nullable, so the screen must handle having no status.
     */
    val repairStatus: RepairStatusUiModel?

    fun onCancellationReasonSelected(reason: CancellationReasonUiModel)
    fun onTrackingUpdated(tracking: DistantRepairTrackingUiModel)
}
