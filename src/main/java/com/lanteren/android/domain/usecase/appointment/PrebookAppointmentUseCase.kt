package com.lanteren.android.domain.usecase.appointment

import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.foundation.model.domain.model.appointment.PrebookContext
import com.lanteren.foundation.model.domain.model.osa.AppointmentType

import javax.inject.Inject

/**
 * Forwards all four arguments unchanged to prebookAppointment. It never reads the cached app
 * config, and the same call serves new bookings and modifications.
 */
class PrebookAppointmentUseCase @Inject constructor(
    private val appointmentRepository: AppointmentRepository){

        suspend fun prebookAppointment(
            appointmentId: String,
            appointmentType: AppointmentType,
            guest: Boolean,
            prebookContext: PrebookContext
        ) = appointmentRepository.prebookAppointment(
            appointmentId,
            appointmentType,
            guest,
            prebookContext
        )
}
