/*
 * Holds one serializable name-value pair; neither field has a default, so decoding needs both
 * keys.
 */
package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.Serializable

@Serializable
data class CookieExchangeEntryDto(
    val name: String,
    val value: String,
)
