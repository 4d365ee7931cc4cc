/*
 * Groups three FaqCategoryDto lists and HomePageContentDto, each nullable and defaulting to null
 * when missing from input.
 */
package com.lanteren.android.data.dto.connectivity.lightup

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName ties each property to its snake_case serialized key, so renaming properties keeps
 * decoding intact.
 */
@Serializable
data class LightUpSectionDto(
  @SerialName("faq_keepall") val faqKeepAll: List<FaqCategoryDto>? = null,
  @SerialName("faq_trainer") val faqTrainer: List<FaqCategoryDto>? = null,
  @SerialName("faq_trunk") val faqTrunk: List<FaqCategoryDto>? = null,
  @SerialName("home_page_content") val homePageContent: HomePageContentDto? = null,
)
