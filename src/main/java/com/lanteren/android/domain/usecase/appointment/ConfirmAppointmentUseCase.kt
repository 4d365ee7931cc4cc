/*
 * Confirms an appointment in two steps: it first calls getAppConfig on the cached-config use case,
 * then hands the appointment and its replacement flag to the repository.
 */
package com.lanteren.android.domain.usecase.appointment

import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.cyletra.Appointment

import javax.inject.Inject

class ConfirmAppointmentUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val appointmentRepository: AppointmentRepository
){
    suspend fun confirmAppointment(appointment: Appointment,isReplaced: Boolean) = run {
        // The return value is unused, so only the call and its place before confirmation matter.
        requireCachedAppConfigUseCase.getAppConfig()
        appointmentRepository.confirmAppointment(appointment,isReplaced)
    }
}
