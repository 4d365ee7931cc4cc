/*
 * Forwards an update request unchanged to the repository and returns its result, with no cached
 * app config call beforehand, unlike confirmation.
 */
package com.lanteren.android.domain.usecase.appointment

import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.foundation.model.domain.model.appointment.UpdateAppointmentRequest

import javax.inject.Inject

class ModifyAppointmentUseCase @Inject constructor(private val appointmentRepository: AppointmentRepository  ){
    suspend fun modifyAppointment(updateAppointmentRequest: UpdateAppointmentRequest) =
        appointmentRepository.modifyAppointment(updateAppointmentRequest)
}
