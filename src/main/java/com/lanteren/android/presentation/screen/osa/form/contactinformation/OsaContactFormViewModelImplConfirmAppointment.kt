/*
 * Confirms a store appointment from the contact form. It shows a loading sheet, then builds the
 * appointment from the guest or logged-in form state, the selected time slot and the appointment
 * type, and sends it through the confirm use case. On success it stores the returned item, looks
 * up a guest's account status by email when no cid is known, tracks the booking and shows the
 * confirmation sheet. A failure ends in either an already-booked sheet or a generic error sheet.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import androidx.lifecycle.viewModelScope
import com.lanteren.android.data.dto.osa.legacy.ErrorOnlineStoreAppointmentDto
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.profile.toAccountStatusUiModel
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.builder.buildAppointment
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.models.toOsaItemUiModelResult
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * extension function for [OsaContactFormViewModelImpl] to deal with consolidating appointments, sending the confirmation information, and error handling
 *
 */
internal suspend fun OsaContactFormViewModelImpl.runConfirmAppointment(osaReason: OsaReasonUiModel?) {

    // Every exception thrown in this block goes to onFailure below, including those from
    // getOrThrow and from error().
    runCatching {
        bottomSheetScreenEvents.emit(
            OsaContactFormBottomSheetScreen.LoadingBottomSheet
        )

        isConfirmInProgress.value = false
        val selectedTimeSlot = selectedTimeSlot.value
        val appointmentType = appointmentType.value

        // If the time slot or the appointment type is missing, nothing is sent and the block
        // yields null. That null still reaches onSuccess, so selectedReason is cleared and the
        // confirmation sheet is still shown.
        if (selectedTimeSlot != null && appointmentType != null) {
            val isGuestUser = isGuestUserFor(data = this@runConfirmAppointment)

            // A null from the builder becomes an IllegalStateException, which ends in the generic
            // error sheet.
            val appointment = buildAppointment(
                isGuestUser = isGuestUser,
                guestFormUiModel = guestUserMainFormSupervisor.form.value,
                guestEmailFormUiModel = guestUserEmailFormSupervisor.form.value,
                loggedFormUiModel = loggedUserFormSupervisor.form.value,
                clientReferenceProfile = selectedModifyReason.value,
                items = items,
                selectedTimeSlot = selectedTimeSlot,
                appointmentType = appointmentType,
                osaReason = osaReason,
                extension = appointmentLambda(this@runConfirmAppointment)
            ) ?: error("Unable to build an appointment from forms")

            confirmAppointmentUseCase.confirmAppointment(
                appointment = appointment,
                anonymous = isGuestUserFor(data = this@runConfirmAppointment)
            ).getOrThrow()
        } else {
            null
        }

    }.onSuccess { onlineStoreItem ->

        selectedReason.value = onlineStoreItem?.toOsaItemUiModelResult()?.getOrNull()

        // A guest whose selected item has no cid gets an account-status lookup by the trimmed
        // email from the guest email form. A failed lookup is dropped and leaves selectedOsaItem
        // unchanged.
        if (isGuestUser.value) {
            val isCidAvailableCheck = selectedOsaItem.value?.cid

            if (isCidAvailableCheck.isNullOrEmpty()) {

                val accountStatusUiModel = guestUserEmailFormSupervisor.form.value.getFieldValue(
                    type = FormSectionTypeUiModel.EMAIL,
                    trim = true
                )

                accountStatusUseCase.getAccountStatus(
                    email = accountStatusUiModel
                ).mapCatching { accountStatus ->
                    accountStatus.toAccountStatusUiModel()
                }.onSuccess { account ->
                    selectedOsaItem.value = account
                }
            }
        }

        // The account lookup is awaited first, so tracking and the confirmation sheet come only
        // after it finishes.
        appsFlyerTracker.trackEvent(
            origin = TAG,
            eventName = AppsFlyerEvent.BookStoreAppointment
        )

        bottomSheetScreenEvents.emit(
            OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet
        )
    }.onFailure { exception ->

        suspend fun emitSomethingWrongBS() = handleBottomSheetError(
            stringResourceUiModel = StringResourceUiModel.ResId(
                id = CoreR.string.generic_api_error_message
            )
        )

        // Only a 403 has its body inspected. Any other exception, HTTP or not, shows the generic
        // error.
        if (exception is HttpException && exception.code() == 403) {
            val errorString = exception.response()?.errorBody()?.string()
            // A blank, missing or undecodable body gives null here, which falls through to the
            // generic error branch.
            val body = runCatching {
                errorString?.takeIf { it.isNotBlank() }?.let { json.decodeFromString<ErrorOnlineStoreAppointmentDto>(it) }
            }.onFailure {
                // Cancellation is rethrown so that a decoding failure cannot swallow coroutine
                // cancellation.
                if (it is CancellationException) throw it
            }.getOrNull()

            // The description is matched as a plain string, and only appointment_already_existing
            // is handled.
            when (body?.details?.response?.data?.errorDescription) {
                "appointment_already_existing" -> {
                    isConfirmInProgress.value = true

                    // Guests get a dedicated sheet. For logged-in users the sheet is set in a
                    // separate coroutine that this function does not wait for.
                    if (isGuestUserFor(data = this)) {
                        bottomSheetScreenEvents.emit(
                            value = OsaContactFormBottomSheetScreen.GuestWithAppointmentConfirmBottomSheet
                        )
                    } else {
                        viewModelScope.launch {
                            setAlreadyHasAppointConnectedBottomSheet()
                        }
                    }
                }

                else -> {
                    // unable to get error description validations from API
                    emitSomethingWrongBS()
                }
            }
        } else {
            // unable to get any validations from API
            emitSomethingWrongBS()
        }
    }
}
