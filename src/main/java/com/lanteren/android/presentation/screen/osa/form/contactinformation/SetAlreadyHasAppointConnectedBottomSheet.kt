package com.lanteren.android.presentation.screen.osa.form.contactinformation

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.models.toOsaItemUiModelResult
import kotlinx.coroutines.launch

/**
 * Retrieves the first ongoing online-store appointment and, if found, displays
 * the "replace appointment" bottom sheet. Shows an error when the appointment
 * list cannot be fetched or holds no usable ongoing appointment.
 */
internal fun OsaContactFormViewModelImpl.setAlreadyHasAppointConnectedBottomSheet() {
    viewModelScope.launch {
        // Only the first ongoing appointment is used; an empty list or a failed UI mapping leaves
        // pendingReason null and shows the same error as a failed fetch.
        getOnlineStoreAppointmentListUseCase.getOnlineStoreAppointmentList().fold(
            onSuccess = { osaAppointment ->
                pendingReason.value = osaAppointment.onGoing.firstOrNull()
                    ?.toOsaItemUiModelResult()?.getOrNull()
                if (pendingReason.value == null) {
                    handleBottomSheetError(
                        StringResourceUiModel.Text("Unable to retrieve the ongoing appointment")
                    )
                } else {
                    // The replace sheet is only emitted once pendingReason holds a value, so the
                    // sheet can read it without a null case.
                    bottomSheetScreenEvents.emit(
                        OsaContactFormBottomSheetScreen.ReplaceAppointmentBottomSheet
                    )
                }
            },
            onFailure = {
                handleBottomSheetError(
                    StringResourceUiModel.Text("Unable to retrieve the ongoing appointment")
                )
            }
        )
    }
}
