/*
 * Serializable holder of two optional strings, each decoding to null when absent from input.
 */
package com.lanteren.android.data.dto.dispatch

import kotlinx.serialization.Serializable

@Serializable
data class LocaleExtensions(
    val u: String? = null,
    val x: String? = null,
)
