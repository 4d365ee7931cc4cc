/*
 * One item of a legacy archive carousel in the feed: texts, a link and an asset. Every key may be
 * missing from the payload and then leaves its field null.
 */
package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.LinkTypeDtoSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, so a renamed property still reads the same JSON key;
 * linkType is decoded by LinkTypeDtoSerializer.
 */
@Serializable
data class ArchiveCarouselLegacyItemDto(
    @SerialName("id") val id: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("linkType") @Serializable(with = LinkTypeDtoSerializer::class) val linkType: LinkTypeDto? = null,
    @SerialName("link") val link: String? = null,
    @SerialName("surtitle") val surtitle: String? = null,
    @SerialName("asset") val asset: AssetDto? = null,
)
