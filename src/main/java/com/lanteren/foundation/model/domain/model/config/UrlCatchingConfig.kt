/*
 * Pairs a nullable URL pattern with a nullable redirection string for serialized configuration.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class UrlCatchingConfig(
    val patternUrl: String?,
    val redirection: String?,
)
