/*
 * Defines what the reasons form screen relies on. It observes a single view state stream and uses
 * the listed calls to select a reason, submit it, send analytics, and open or close the reasons
 * sheet.
 */
package com.lanteren.android.presentation.screen.osa.reasons

import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import kotlinx.coroutines.flow.StateFlow

interface OsaReasonsFormViewModel {
    val viewState: StateFlow<OsaReasonsFormViewState>
    fun enableSubmit()
    fun selectReason(selectedReason: OsaReasonUiModel)
    fun setVirtualStudioReason(reason: String)
    fun track(hit: OsaTrackingUiModel)
    fun submitSelection(isAppointmentModification: Boolean)
    fun closeReasons()
    fun openReasons()
}
