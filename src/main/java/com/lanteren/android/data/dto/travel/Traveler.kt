/*
 * One traveler's seat placement; both fields are required, and the JSON key carriage is mapped to
 * coach.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Traveler(
    @SerialName("carriage") val coach: String,
    val seat: String
)
