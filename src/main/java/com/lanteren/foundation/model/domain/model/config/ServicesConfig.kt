/*
 * Carries optional URLs and keys for two services, decodable through kotlinx.serialization.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ServicesConfig(
    val artOfGiftingUrl: String?,
    val personalizationUrl: String?,
    val artOfGiftingKey: String?,
    val personalizationKey: String?,
)
