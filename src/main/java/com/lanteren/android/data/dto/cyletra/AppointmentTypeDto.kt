/*
 * Appointment kinds, serialized as the JSON strings inStore and distant.
 */
package com.lanteren.android.data.dto.cyletra

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AppointmentTypeDto {
    @SerialName("inStore") IN_STORE,
    @SerialName("distant") DISTANT
}
