/*
 * Serializable request carrying the one required id of the appointment to cancel.
 */
package com.lanteren.android.data.dto.osa.twist

import kotlinx.serialization.Serializable

@Serializable
data class CancelAppointmentDtoRequest(
    val appointmentId: String,
)
