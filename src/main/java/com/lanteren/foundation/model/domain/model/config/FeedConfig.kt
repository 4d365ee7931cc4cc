/*
 * Serializable feed settings carrying one required theme, either LIGHT or DARK.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class FeedConfig(
    val theme: FeedTheme,
)
