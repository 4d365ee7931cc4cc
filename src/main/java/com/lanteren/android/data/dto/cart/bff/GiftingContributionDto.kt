/*
 * Holds gifting contribution data decoded from JSON.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are required, so a missing one fails decoding.
 */
@Serializable
data class GiftingContributionDto(
    @SerialName("imageCart") val imageCart: String,
    @SerialName("imageGiftPage") val imageGiftPage: String,
    @SerialName("article") val article: String,
)
