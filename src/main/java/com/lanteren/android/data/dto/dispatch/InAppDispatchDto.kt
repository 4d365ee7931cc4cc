/*
 * Serializable dispatch record in which id, order, localeKey and countryKey must be present when
 * decoding, while every other field defaults to null when absent.
 */
package com.lanteren.android.data.dto.dispatch

import kotlinx.serialization.Serializable

@Serializable
data class InAppDispatchDto(
    val id: Int,
    val order: Int,
    val displayName: String? = null,
    val name: String? = null,
    val localeKey: String,
    val eCommerce: Boolean? = null,
    val countryKey: String,
    val flagUrl: String? = null,
    val group: String? = null,
    val androidLocalization: LocalizationDto? = null,
)
