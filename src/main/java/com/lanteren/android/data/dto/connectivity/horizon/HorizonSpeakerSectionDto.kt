/*
 * Models a speaker section with the same four keys as the earphone section, declared in a
 * different order, which only changes the order of fields when encoded.
 */
package com.lanteren.android.data.dto.connectivity.horizon

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.dto.connectivity.common.FaqVideoDto
import com.lanteren.android.data.dto.connectivity.common.TutorialDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property skuList maps to the key skus, and the null defaults make an absent key give null
 * instead of a decoding error.
 */
@Serializable
data class HorizonSpeakerSectionDto(
    @SerialName("faq")
    val faq: List<FaqCategoryDto>? = null,
    @SerialName("skus")
    val skuList: List<String>? = null,
    @SerialName("tutorial")
    val tutorial: List<TutorialDto>? = null,
    @SerialName("video")
    val video: FaqVideoDto? = null,
)
