/*
 * Carries store contact channels, repair API and page links, store identity and a zip exclusion
 * pattern, decoded through kotlinx.serialization.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when repairsApiUrl or storeCode is missing, since neither has a default.
 */
@Serializable
data class CyleTraConfigDto(
    val contactEmail: String? = null,
    val contactNumber: String? = null,
    val contactSmsNumber: String? = null,
    @SerialName("contactWhatsAppNumber") val contactWhatsappNumber: String? = null,
    @SerialName("repairsApiUrl") val unformattedRepairsApiUrl: String,
    val processPageUrl: String? = null,
    val trackingUrl: String? = null,
    val storeCode: String,
    val storeName: String? = null,
    @SerialName("zipCodeExclusion") val zipCodeExclusionRegex: String? = null,
    val careServicePromotionKey: String?,
)
