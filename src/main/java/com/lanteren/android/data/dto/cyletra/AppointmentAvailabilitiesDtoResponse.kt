/*
 * Serializable response listing available appointment dates and store slots, with an optional
 * message.
 */
package com.lanteren.android.data.dto.cyletra

import kotlinx.serialization.Serializable

@Serializable
data class AppointmentAvailabilitiesDtoResponse(
    val availableDates: List<String>,
    val appointments: List<StoreSlotInfoDto>,
    val message: String? = null,
)
