/*
 * Serializable body that prebooks an appointment for one availability.
 */
package com.lanteren.android.data.dto.cyletra

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrebookAppointmentDtoRequest(
    val availabilityId: String,
    val appointmentType: AppointmentTypeDto,
    @SerialName("context") val prebookContext: PrebookContextDto
)
