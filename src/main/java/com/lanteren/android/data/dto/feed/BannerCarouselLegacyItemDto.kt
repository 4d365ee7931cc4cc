/*
 * One item of a legacy banner carousel in the feed: texts, a link and a single image instead of a
 * full asset; any missing key leaves its field null.
 */
package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.LinkTypeDtoSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys keep the JSON names fixed if a property is renamed, and linkType goes
 * through LinkTypeDtoSerializer.
 */
@Serializable
data class BannerCarouselLegacyItemDto(
    @SerialName("id") val id: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("linkType") @Serializable(with = LinkTypeDtoSerializer::class) val linkType: LinkTypeDto? = null,
    @SerialName("link") val link: String? = null,
    @SerialName("image") val image: AssetImageDto? = null,
)
