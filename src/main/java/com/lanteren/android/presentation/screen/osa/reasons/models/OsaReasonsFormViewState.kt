/*
 * Immutable form state holding loading and error flags, the reason list, the chosen reason and
 * input toggles.
 */
package com.lanteren.android.presentation.screen.osa.reasons.models

data class OsaReasonsFormViewState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val reasonsList: List<OsaReasonUiModel> = emptyList(),
    val selectedReason: OsaReasonUiModel? = null,
    val isExpanded: Boolean = false,
    val isVirtualStudioMode: Boolean = false,
    val isInputEnabled: Boolean = true,
)
