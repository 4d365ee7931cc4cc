/*
 * Serializable reply to a prebook request; it holds only an appointment identifier.
 */
package com.lanteren.android.data.dto.cyletra

import kotlinx.serialization.Serializable

@Serializable
data class PrebookAppointmentDtoResponse(
    val appointmentId: String
)
