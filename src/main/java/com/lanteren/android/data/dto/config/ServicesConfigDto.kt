/*
 * Serializable holder for two URLs and two keys, where any absent JSON field decodes as null.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.Serializable

@Serializable
data class ServicesConfigDto(
    val artOfGiftingUrl: String? = null,
    val personalizationUrl: String? = null,
    val artOfGiftingKey: String? = null,
    val personalizationKey: String? = null,
)
