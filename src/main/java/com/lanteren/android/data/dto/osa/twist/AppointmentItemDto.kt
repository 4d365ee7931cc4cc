/*
 * Holds one appointment as decoded by kotlinx.serialization. Only id is required, and every other
 * field defaults to null when the key is absent. toOsaItem later turns these nulls into empty
 * strings, false or null domain values.
 */
package com.lanteren.android.data.dto.osa.twist

import com.lanteren.android.data.dto.cyletra.AppointmentTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppointmentItemDto(
    @SerialName("id") val id: String,
    @SerialName("appointmentType") val appointmentType: AppointmentTypeDto? = null,
    @SerialName("startTime") val startTime: String? = null,
    @SerialName("endTime") val endTime: String? = null,
    @SerialName("timeZone") val timeZone: String? = null,
    @SerialName("store") val store: AppointmentStoreDto? = null,
    @SerialName("reason") val reason: OsaReasonDto? = null,
    @SerialName("availabilityId") val availabilityId: String? = null,
    @SerialName("isVirtualStudioAppointment") val isVirtualStudioAppointment: Boolean? = null
)
