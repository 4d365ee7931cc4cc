/*
 * Serializable holder for onGoing and history appointment lists; either stays null when absent
 * from input.
 */
package com.lanteren.android.data.dto.osa.twist

import kotlinx.serialization.Serializable

@Serializable
data class AppointmentsDto(
    val onGoing: List<AppointmentItemDto>? = null,
    val history: List<AppointmentItemDto>? = null,
)
