/*
 * Holds the repair settings used by the presentation layer; toCyleTraConfigUiModel builds it from
 * the domain config.
 */
package com.lanteren.android.presentation.screen.repairs.models

/**
 * Every property has a default, so an instance can be built with no arguments. Only contactNumber,
 * repairsApiUrl and storeCode default to empty strings; the rest default to null.
 */
data class CyleTraConfigUiModel(
    val contactEmail: String? = null,
    val contactNumber: String = "",
    val repairsApiUrl: String = "",
    val processPageUrl: String? = null,
    val trackingUrl: String? = null,
    val storeCode: String = "",
    val storeName: String? = null,
    val zipCodeExclusionRegex: String? = null,
    val careServicePromotionKey: String? = null,
)
