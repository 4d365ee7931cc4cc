/*
 * Holds one call-to-action button decoded with kotlinx.serialization, and every field defaults to
 * null when missing.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.LinkTypeDtoSerializer
import kotlinx.serialization.Serializable

/**
 * linkType is decoded through LinkTypeDtoSerializer instead of its default serializer.
 */
@Serializable
data class TelneTixCtaDto(
    val title: String? = null,
    val link: String? = null,
    @Serializable(with = LinkTypeDtoSerializer::class)
    val linkType: LinkTypeDto? = null,
    val url: String? = null,
    val theme: TelneTixThemeDto? = null,
)
