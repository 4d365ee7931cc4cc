/*
 * Holds one continent and its nested dispatch locations, decoded from JSON.
 */
package com.lanteren.android.data.dto.dispatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A JSON object lacking id or order fails to decode, because neither property has a default.
 */
@Serializable
data class DispatchContinentDto(
    val id: Int,
    val order: Int,
    val name: String? = null,
    @SerialName("locations")
    val locationList: List<InAppDispatchDto>? = null
)
