/*
 * Holds one place suggestion from JSON, reading placeId, mainText and secondaryText into id, title
 * and description; only id is required.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceAutocompleteDto(
    @SerialName("placeId")
    val id: String,
    @SerialName("mainText")
    val title: String? = null,
    @SerialName("secondaryText")
    val description: String? = null,
)
