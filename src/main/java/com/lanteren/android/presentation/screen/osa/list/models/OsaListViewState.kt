/*
 * UI state for the appointment list screen: loading, screen-loading and error flags, separate
 * history and ongoing appointment lists, and two feature toggles. Every field has a default except
 * inAppDispatch, which callers must supply.
 */
package com.lanteren.android.presentation.screen.osa.list.models

import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

internal data class OsaListViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isScreenLoading: Boolean = false,
    val isError: Boolean = false,
    val historyAppointmentList: List<OsaItemUiModel> = emptyList(),
    val ongoingAppointmentList: List<OsaItemUiModel> = emptyList(),
    val isOsaReasonEnabled: Boolean = false,
    val isOsaModifyEnabled: Boolean = false
)
