package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.appointment.PrebookContext
import com.lanteren.foundation.model.domain.model.appointment.UpdateAppointmentRequest
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.osa.AppointmentType

/**
 * Appointment booking and management.
 */
interface AppointmentRepository {
    suspend fun fetchAppointments(): Result<List<Appointment>>
    /**
     * The request detail list is untyped, so the implementation defines the element type it
     * accepts.
     */
    suspend fun fetchAvailabilities(
        availabilitiesCallerDetails: AvailabilitiesCaller,
        availabilitiesRequestDetail: List<*>,
        valmeFen: String
    ): Result<Any?>

    /**
     * Looks up availability across the given open store ids; isPrebooking selects the pre-booking
     * flow.
     */
    suspend fun fetchAvailabilitiesForStores(
        prod: AvailabilitiesCaller,
        openStores: List<String>,
        isPrebooking: Boolean,
    ): Result<Any?>
    suspend fun updateAppointment(appointment: UpdateAppointmentRequest): Result<Unit>
    suspend fun cancelAppointment(appointment: Appointment, isPrebooking: Boolean): Result<Unit>
    /**
     * Prebook creation needs the contribution link, type and context together.
     */
    suspend fun createPrebookAppointment(
        valmeFen: String,
        appointmentType: AppointmentType,
        isPrebooking: Boolean,
        prebookContext: PrebookContext
    ): Result<Any?>
}
