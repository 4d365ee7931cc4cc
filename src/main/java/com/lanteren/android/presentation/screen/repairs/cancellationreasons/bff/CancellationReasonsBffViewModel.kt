/*
 * Contract between the BFF cancellation reasons screen and its view model: the screen reads the
 * state flow, reports the chosen reason and sends tracking hits.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff

import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel.CancellationReason
import kotlinx.coroutines.flow.StateFlow

interface CancellationReasonsBffViewModel {
    val viewState: StateFlow<CancellationReasonsBffViewState>

    fun selectCancellationReason(cancellationReason: CancellationReason)

    fun trackDistantRepair(hit: DistantRepairTrackingUiModel)
}
