/*
 * Carries an optional image and consent timestamp as strings; missing keys decode to null.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MetadataDto(
    @SerialName("image")
    val image: String? = null,
    val consentTimestamp: String? = null
)
