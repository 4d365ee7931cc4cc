/*
 * Holds one decoded slide with its title, asset, size ratio and link; only surtitle may be absent
 * from input.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixSlideDto(
    val title: String,
    val surtitle: String? = null,
    val asset: AssetDto,
    val ratio: TelneTixSizeCardDto,
    val link: ValmeFenDto
)
