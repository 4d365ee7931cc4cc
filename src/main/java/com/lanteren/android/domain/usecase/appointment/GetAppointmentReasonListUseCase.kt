/*
 * Passes straight through to the repository's reasons list, with no cached app config call
 * beforehand.
 */
package com.lanteren.android.domain.usecase.appointment

import com.lanteren.android.domain.repository.AppointmentRepository

import javax.inject.Inject

class GetAppointmentReasonListUseCase @Inject constructor(private val appointmentRepository: AppointmentRepository){
    suspend fun getAppointmentReasonList() = appointmentRepository.getAppointmentsReasons()
}
