/*
 * Serializable time slot whose availabilityId feeds a prebook request; start and end dates stay
 * unparsed strings.
 */
package com.lanteren.android.data.dto.cyletra

import kotlinx.serialization.Serializable

@Serializable
data class SlotDto(
    val availabilityId: String,
    val startDate: String,
    val endDate: String,
)
