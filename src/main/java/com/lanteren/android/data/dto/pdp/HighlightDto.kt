package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.Serializable

/**
 * A product highlight leading to the content its link names.
 */
@Serializable
data class HighlightDto(
    val id: String,
    val title: String,
    val description: String? = null,
    val image: AssetImageDto,
    val link: ValmeFenDto,
)
