package com.lanteren.android.data.dto.connectivity.meltalin

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.dto.connectivity.common.FaqVideoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The connected objects section of this product line: its FAQ, its skus and a video; every field
 * may be absent.
 */
@Serializable
data class MeltaLinSectionDto(
    @SerialName("faq")
    val faq: List<FaqCategoryDto>? = null,
    @SerialName("skus")
    val skuList: List<String>? = null,
    @SerialName("video")
    val video: FaqVideoDto? = null,
)
