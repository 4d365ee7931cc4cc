/*
 * Serializable settings grouping contact channels, repairs, process and tracking URLs, store
 * identity, and a zip-code exclusion pattern.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

/**
 * Only repairsApiUrl and storeCode are non-nullable.
 */
@Serializable
data class CyleTraConfig(
    val contactEmail: String?,
    val contactSmsNumber: String?,
    val contactNumber: String?,
    val contactWhatsappNumber: String?,
    val repairsApiUrl: String,
    val processPageUrl: String?,
    val trackingUrl: String?,
    val storeCode: String,
    val storeName: String?,
    val zipCodeExclusionRegex: String?,
    val careServicePromotionKey: String?,
)
