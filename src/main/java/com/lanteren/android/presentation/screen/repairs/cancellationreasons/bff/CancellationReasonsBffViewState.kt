/*
 * Snapshot of the cancellation reasons screen that the view model rebuilds on every flow change;
 * the defaults (not loading, no error, empty list, nothing selected) show before the first
 * combination.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel.CancellationReason

data class CancellationReasonsBffViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isAssessmentDone: Boolean = false,
    val cancellationReasonList: List<CancellationReason> = emptyList(),
    val selectedCancellationReason: CancellationReason? = null,
)
