/*
 * Pairs two API URL strings in a kotlinx.serialization data class.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class WardrobingConfig(
    val aggregateApiUrl: String,
    val interactionApiUrl: String,
)
