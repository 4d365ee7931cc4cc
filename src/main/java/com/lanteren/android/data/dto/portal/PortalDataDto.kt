/*
 * Serializable portal content: decoding fails if asset is missing, while every other field falls
 * back to null.
 */
package com.lanteren.android.data.dto.portal

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.Serializable

@Serializable
data class PortalDataDto(
    val title: String? = null,
    val surtitle: String? = null,
    val description: String? = null,
    val asset: AssetDto,
    val cta: PortalCtaDto? = null,
    val teaser: PortalTeaserDto? = null,
)
