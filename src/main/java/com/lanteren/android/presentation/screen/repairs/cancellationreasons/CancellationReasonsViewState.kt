/*
 * Immutable snapshot the screen renders; its defaults form the initial state the view model
 * exposes before its flows emit.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons

import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel

data class CancellationReasonsViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val cancellationReasonList: List<CancellationReasonUiModel> = emptyList(),
    val selectedCancellationReason: CancellationReasonUiModel? = null
)
