/*
 * Serializable pair of optional color strings, each null when missing.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixThemeDto(
    val backgroundColor: String? = null,
    val textColor: String? = null,
)
