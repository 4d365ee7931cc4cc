package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.appointment.PrebookContext
import com.lanteren.foundation.model.domain.model.appointment.UpdateAppointmentRequest
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.cyletra.StoreSlots
import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import com.lanteren.foundation.model.domain.model.osa.OsaItem
import com.lanteren.foundation.model.domain.model.osa.OsaReason

/**
 * Appointment booking and management; guest selects the endpoints open to users not logged in.
 */
interface AppointmentRepository {
    suspend fun confirmAppointment(appointment: Appointment, guest: Boolean): Result<OsaItem>
    suspend fun modifyAppointment(request: UpdateAppointmentRequest): Result<OsaItem>
    suspend fun getStoreTimeSlotList(caller: AvailabilitiesCaller, storeIds: List<String>, date: String): Result<List<StoreSlots>>
    suspend fun getStoreAvailabilityList(caller: AvailabilitiesCaller, storeIds: List<String>, guest: Boolean): Result<List<String>>

    /**
     * Holds the slot while the appointment is filled in; the result is the prebooked appointment's id.
     */
    suspend fun prebookAppointment(
        storeId: String,
        appointmentType: AppointmentType,
        guest: Boolean,
        context: PrebookContext,
    ): Result<String>
    suspend fun getAppointmentsReasons(): Result<List<OsaReason>>
}
