/*
 * Cancels the given appointment and books the new one through confirmAppointment only after the
 * cancellation succeeds. Any other outcome shows the generic API error in the bottom sheet.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun OsaContactFormViewModelImpl.replaceCurrentAppointmentCancel(
    currentAppointment: OsaItemUiModel,
    selectedReason: OsaReasonUiModel?
) {
    cancelAppointmentUseCase.cancelAppointment(
        currentAppointment.id
    ).onSuccess {
        // A completed call whose success flag is false is handled like a failed call, so
        // confirmAppointment never runs then.
        if (it.success) {
            confirmAppointment(selectedReason)
        } else {
            handleBottomSheetError(
                StringResourceUiModel.ResId(
                    resId = CoreR.string.generic_api_error_message
                )
            )
        }
    }.onFailure {
        handleBottomSheetError(
            StringResourceUiModel.ResId(
                resId = CoreR.string.generic_api_error_message
            )
        )
    }
}
