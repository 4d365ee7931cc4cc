package com.lanteren.android.data.dto.search

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.linktype.LinkTypeDto
import kotlinx.serialization.Serializable

/**
 * One autocomplete hint: a titled link (type and value) with an optional image.
 */
@Serializable
internal data class SearchHintDto(
    val title: String,
    val description: String? = null,
    val image: AssetImageDto? = null,
    val type: LinkTypeDto,
    val value: String = "",
)
