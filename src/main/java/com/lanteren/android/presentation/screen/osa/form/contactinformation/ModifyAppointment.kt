/*
 * Sends an update for the current appointment with the selected time slot, appointment type and
 * reason, plus a phone number read from the signed-in user's form. The loading sheet is emitted
 * before the request. On success the result is stored in createdAppointment and the confirmation
 * sheet is shown; on failure the generic API error goes to the bottom sheet.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.models.toAppointmentType
import com.lanteren.android.presentation.screen.osa.models.toOsaItemUiModelResult
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.foundation.model.domain.model.account.PhoneNumber
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType
import com.lanteren.foundation.model.domain.model.appointment.UpdateAppointmentRequest
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun OsaContactFormViewModelImpl.modifyAppointment(
    selectedReason: OsaReasonUiModel?
) {
    // With no time slot or appointment type selected, the function returns before any sheet is
    // emitted or request is sent.
    val selectedAvailabilityId = selectedTimeSlot.value?.availabilityId ?: return
    val selectedAppointmentType = appointmentType.value?.toAppointmentType() ?: return
    bottomSheetScreenEvents.emit(OsaContactFormBottomSheetScreen.LoadingBottomSheet)

    modifyAppointmentUseCase.modifyAppointment(
        UpdateAppointmentRequest(
            appointmentId = appointmentId.value ?: "",
            availabilityId = selectedAvailabilityId,
            appointmentType = selectedAppointmentType,
            reason = selectedReason?.id ?: "",
            phoneNumber = loggedUserFormSupervisor.form.value.run {
                val phoneNumber = this.getStringValue(
                    FormSectionTypeUiModel.PHONE_NUMBER1
                )
                val phoneNumberTypeString = this.getStringValue(
                    FormSectionTypeUiModel.PHONE_NUMBER_TYPE1
                )
                // The type is found by matching the enum entry's value string; an unknown string
                // gives null, which then drops the whole phone number.
                val phoneNumberType = phoneNumberTypeString?.let { typeString ->
                    PhoneNumberType.entries.find {
                        it.value == typeString
                    }
                }
                val regionCode = this.getStringValue(
                    FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1
                )
                // The phone contact is only sent when all of its parts are filled in
                if (phoneNumber != null && phoneNumberType != null && regionCode != null) {
                    PhoneNumber(
                        nationalValue = phoneNumber,
                        type = phoneNumberType,
                        regionCodeIso31661Alpha2 = regionCode
                    )
                } else {
                    null
                }
            }
        )
    ).onSuccess {
        // getOrNull stores null if mapping the response fails, yet the confirmation sheet is still
        // emitted.
        this.createdAppointment.value = it.toOsaItemUiModelResult().getOrNull()
        bottomSheetScreenEvents.emit(OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet)
    }.onFailure {
        handleBottomSheetError(
            StringResourceUiModel.ResId(
                resId = CoreR.string.generic_api_error_message
            )
        )
    }
}
