/*
 * Serializable request body carrying one URL string, for kotlinx.serialization.
 */
package com.lanteren.android.data.applink

import kotlinx.serialization.Serializable

@Serializable
data class AppLinkRequestDto(
    val url: String,
)
