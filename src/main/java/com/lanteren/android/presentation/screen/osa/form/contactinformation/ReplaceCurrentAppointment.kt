/*
 * Shows the loading sheet, then, only when the view state holds an ongoing appointment, tracks the
 * cancellation and starts replacing it. With no ongoing appointment, nothing follows the loading
 * sheet.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import kotlinx.coroutines.launch

internal suspend fun OsaContactFormViewModelImpl.replaceCurrentAppointment(
    selectedReason: OsaReasonUiModel?
) {
    bottomSheetScreenEvents.emit(OsaContactFormBottomSheetScreen.LoadingBottomSheet)

    viewState.value
        .currentOnGoingOsa?.let { currentAppointment ->
            trackEvent(
                OsaTrackingUiModel.CancellationConfirmedEvent(currentAppointment)
            )
            // launch returns at once, so this function ends before the cancellation finishes, and
            // the work is tied to viewModelScope.
            viewModelScope.launch {
                replaceCurrentAppointmentCancel(currentAppointment, selectedReason)
            }
        }
}
