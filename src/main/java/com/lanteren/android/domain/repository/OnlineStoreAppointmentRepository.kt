package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.osa.CancelAppointmentResponseItem
import com.lanteren.foundation.model.domain.model.osa.OnlineStoreAppointments

/**
 * A Data Source contract for the Online Store Appointments.
 */
interface OnlineStoreAppointmentRepository {
    /**
     * Fetch or get the list of appointments for the Online Store from the server and save it.
     *
     * @return The list of online appointments.
     */
    suspend fun fetchAppointments(): Result<OnlineStoreAppointments>

    /**
     * Fetch or get an Online Store appointment by its unique id.
     *
     * @param id The Online Store appointment's unique identifier.
     *
     * @return The appointment information based on the given [id].
     */
    suspend fun fetchAppointment(id: String): Result<CancelAppointmentResponseItem>
}
