/*
 * Serializable cookie record with no defaults, so decoding needs all six keys present.
 */
package com.lanteren.android.data.dto.common

import kotlinx.serialization.Serializable

@Serializable
data class CookieDto(
    val name: String,
    val value: String,
    val domain: String,
    val path: String,
    val httpOnly: Boolean,
    val secure: Boolean,
)
