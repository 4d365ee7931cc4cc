/*
 * Serializable body carrying appointment and availability ids plus an appointment type; reason and
 * phoneNumber default to null, so callers may omit them.
 */
package com.lanteren.android.data.dto.osa.twist

import com.lanteren.android.data.dto.cyletra.AppointmentTypeDto
import com.lanteren.android.data.dto.profile.PhoneNumberDto
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAppointmentDtoRequest(
    val appointmentId: String,
    val availabilityId: String,
    val appointmentType: AppointmentTypeDto,
    val reason: String? = null,
    val phoneNumber: PhoneNumberDto? = null,
)
