/*
 * Holds one decoded content section for earphones: FAQ categories, a list of SKU strings, one FAQ
 * video and a list of tutorials, read by kotlinx.serialization from the keys faq, skus, video and
 * tutorial.
 */
package com.lanteren.android.data.dto.connectivity.earphone

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.dto.connectivity.common.FaqVideoDto
import com.lanteren.android.data.dto.connectivity.common.TutorialDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any of these keys still decodes, and
 * callers must handle null separately from an empty list.
 */
@Serializable
data class EarphoneSectionDto(
    @SerialName("faq")
    val faq: List<FaqCategoryDto>? = null,
    @SerialName("skus")
    val skuList: List<String>? = null,
    @SerialName("video")
    val video: FaqVideoDto? = null,
    @SerialName("tutorial")
    val tutorial: List<TutorialDto>? = null,
)
