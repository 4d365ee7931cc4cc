/*
 * Holds one decoded text module: title, surtitle and description each paired with an optional
 * font, plus ratio, size, alignment, asset, call-to-action list and disclaimer.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent JSON keys decode without error; the keys "size" and
 * "ctaList" fill moduleType and ctas.
 */
@Serializable
data class TelneTixTextDataDto (
    val title: String? = null,
    val titleFont: TelneTixFontDto? = null,
    val surtitle: String? = null,
    val surtitleFont: TelneTixFontDto? = null,
    val description: String? = null,
    val descriptionFont: TelneTixFontDto? = null,
    val ratio: TelneTixSizeCardDto? = null,
    @SerialName("size")
    val moduleType: TelneTixTextModuleTypeDto? = null,
    val alignment: TelneTixTextModuleAlignmentDto? = null,
    val asset: AssetDto? = null,
    @SerialName("ctaList")
    val ctas: List<TelneTixCtaDto>? = null,
    val disclaimer: TelneTixTextDisclaimerDto? = null,
)
