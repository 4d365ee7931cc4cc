/*
 * Serializable disclaimer with required description text and an optional call-to-action that
 * defaults to null.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixTextDisclaimerDto(
    val description: String,
    val cta: TelneTixCtaDto? = null
)
