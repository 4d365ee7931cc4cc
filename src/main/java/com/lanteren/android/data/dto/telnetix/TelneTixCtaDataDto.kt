/*
 * Holds the decoded call-to-action data for a TelneTix card: text with fonts, a size ratio, a
 * video, look cards, and link details, all read from JSON by kotlinx.serialization. Every field is
 * nullable and defaults to null, so any key missing from the JSON decodes to null rather than
 * failing.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.android.data.dto.linktype.LinkTypeDtoSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixCtaDataDto(
    @SerialName(value = "title")
    val title: String? = null,
    @SerialName(value = "titleFont")
    val titleFont: TelneTixFontDto? = null,
    @SerialName(value = "surtitle")
    val surtitle: String? = null,
    @SerialName(value = "surtitleFont")
    val surtitleFont: TelneTixFontDto? = null,
    @SerialName(value = "ratio")
    val ratio: TelneTixSizeCardDto? = null,
    @SerialName(value = "video")
    val video: TelneTixVideoDto? = null,
    @SerialName(value = "looks")
    val looks: List<TelneTixLookCardDto>? = null,
    @SerialName(value = "link")
    val link: String? = null,
    @SerialName(value = "linkType")
    @Serializable(with = LinkTypeDtoSerializer::class)
    val linkType: LinkTypeDto? = null,
    @SerialName(value = "asset")
    val asset: AssetDto? = null,
    @SerialName(value = "url")
    val url: String? = null,
)
