/*
 * Serializable banner in which theme and title are required, while cta may be omitted.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixBannerDto(
    val theme: TelneTixThemeDto,
    val title: String,
    val cta: TelneTixCtaDto? = null,
)
