package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.Serializable

/**
 * Editorial content item with an asset and a link.
 */
@Serializable
public data class EditorialContentDto(
    val id: String,
    val title: String,
    val description: String? = null,
    val asset: AssetDto,
    val link: ValmeFenDto,
)
