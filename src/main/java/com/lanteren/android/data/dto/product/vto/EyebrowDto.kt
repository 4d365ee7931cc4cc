/*
 * Holds paired left and right eyebrow values as plain nullable strings, converted by
 * kotlinx.serialization without any parsing or checking of the text.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so every key is optional when decoding and a missing key becomes
 * null rather than raising an error.
 */
@Serializable
data class EyebrowDto(
    val gap: String? = null,
    val leftShape: String? = null,
    val rightShape: String? = null,
    val leftBodyThickness: String? = null,
    val leftTailThickness: String? = null,
    val leftThinness: String? = null,
    val rightBodyThickness: String? = null,
    val rightTailThickness: String? = null,
    val rightThinness: String? = null,
    val leftShortness: String? = null,
    val rightShortness: String? = null,
)
