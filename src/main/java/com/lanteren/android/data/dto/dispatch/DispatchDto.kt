/*
 * Serializable pair of locale and country keys; both must be present when decoding.
 */
package com.lanteren.android.data.dto.dispatch

import kotlinx.serialization.Serializable

@Serializable
data class DispatchDto(
    val localeKey: String,
    val countryKey: String,
)
