/*
 * Serializable success flag and message, each null when missing from the payload.
 */
package com.lanteren.android.data.dto.osa.twist

import kotlinx.serialization.Serializable

@Serializable
data class CancelAppointmentDtoResponse(
    val success: Boolean? = null,
    val message: String? = null,
)
