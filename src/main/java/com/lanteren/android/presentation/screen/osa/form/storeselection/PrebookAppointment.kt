/*
 * Prebooks the selected time slot and publishes the outcome through the appointment repository,
 * with loading turned on at the start and off on each exit. If the slot already holds the
 * appointment id of the cached previous result, that result is resent without a new request.
 * Otherwise the slot and the appointment type are both required. On success the new id is written
 * into the matching slot of the selected store, and the result is sent and cached. On failure, an
 * existing-appointment error goes to alreadyBookedChannel and any other error shows a generic
 * notification.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.data.dto.cyletra.CyleTraException
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import com.lanteren.android.presentation.screen.osa.models.toAppointmentType
import com.lanteren.foundation.model.domain.model.appointment.PrebookContext

import kotlinx.coroutines.flow.update

private suspend fun prebookAppointment(viewModel: OsaLocationFormViewModelImpl) {
    viewModel.isLoading.update { true }
    val previousPrebookResult = viewModel.previousPrebookResult

    val selectedTimeSlot = viewModel.selectedTimeSlot.value
    // The same slot was already prebooked: reuse the previous result
    if (previousPrebookResult != null && previousPrebookResult.appointmentId == selectedTimeSlot?.appointmentId) {
        viewModel.isLoading.update { false }
        viewModel.appointmentRepository.send(
            requireNotNull(viewModel.previousPrebookResult)
        )
        return
    }

    // With no slot or no appointment type the loading flag is cleared before returning.
    val slot = selectedTimeSlot
    val appointmentType = viewModel.selectedAppointmentType.value
    if (slot == null || appointmentType == null) {
        viewModel.isLoading.update { false }
        return
    }
    viewModel.prebookRepository.prebook(
        timeSlot = slot.availabilityId,
        appointmentType = appointmentType.toAppointmentType(),
        isConsentGiven = viewModel.isConsentGiven.value,
        context = PrebookContext.ONLINE_STORE_APPOINTMENT,
    ).onSuccess { appointmentId ->
        viewModel.selectedStoreItem.value?.let { storeItem ->
            val timeSlotToUpdate = storeItem.getSlotsByType(appointmentType).firstOrNull {
                it.availabilityId == viewModel.selectedTimeSlot.value?.availabilityId
            } ?: return@let
            // Changing the slot in place is what makes the reuse check above match on a later
            // call.
            timeSlotToUpdate.appointmentId = appointmentId

            OsaPrebookResult(
                store = storeItem,
                appointmentType = appointmentType,
                appointmentId = appointmentId,
            ).also { prebookResult ->
                viewModel.appointmentRepository.send(prebookResult)
                viewModel.previousPrebookResult = prebookResult
            }
        }
    }.onFailure { throwable ->
        when (throwable) {
            is CyleTraException.AlreadyHaveAppointment ->
                viewModel.alreadyBookedChannel.send(throwable.message)
            else ->
                showErrorNotification(
                    message = null,
                    viewModel = viewModel,
                )
        }
    }
    // Runs after both the success and the failure branch.
    viewModel.isLoading.update { false }
}
