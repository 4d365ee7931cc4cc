/*
 * Serializable appointment record in which identifier, availabilityId and date are all required,
 * with the date kept as raw text.
 */
package com.lanteren.android.data.dto.careservices.bff

import kotlinx.serialization.Serializable

@Serializable
data class CareServiceAppointmentDto(
    val identifier: String,
    val availabilityId: String,
    val date: String,
)
