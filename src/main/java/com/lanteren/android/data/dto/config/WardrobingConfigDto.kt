/*
 * Decodes a config object holding two URL strings, one for aggregate calls and one for interaction
 * calls.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required, since neither has a default value.
 */
@Serializable
data class WardrobingConfigDto(
    @SerialName("wardrobingAggregateUrl") val wardrobingAggregateApiUrl: String,
    @SerialName("wardrobingInteractionUrl") val wardrobingInteractionApiUrl: String
)
