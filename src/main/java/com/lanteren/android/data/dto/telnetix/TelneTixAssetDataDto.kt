/*
 * An asset with an optional title and surtitle, each with its own font, plus a card size ratio; a
 * field missing from the JSON stays null.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixAssetDataDto(
    val title: String? = null,
    val titleFont: TelneTixFontDto? = null,
    val surtitle: String? = null,
    val surtitleFont: TelneTixFontDto? = null,
    val ratio: TelneTixSizeCardDto? = null,
    val asset: AssetDto? = null,
)
