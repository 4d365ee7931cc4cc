/*
 * Decoded size-guide table holding headings, countries, unit labels, media categories and separate
 * centimetre and inch drop-down lists.
 */
package com.lanteren.android.data.dto.product.sizeguide

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two drop-down lists lack defaults, so decoding fails unless both appear as lists; every
 * other field falls back to null when absent.
 */
@Serializable
data class SizeGuideTableDto(
    @SerialName("title1") val countrySpinnerTitle: String? = null,
    @SerialName("title2") val howToMeasureTitle: String? = null,
    @SerialName("title3") val sizeGuideTitle: String? = null,
    @SerialName("countries") val countryList: List<String>? = null,
    @SerialName("sizeGuideText") val reinsuranceText: String? = null,
    val mediaCategories: List<MediaCategoryDto>? = null,
    val inchesLabel: String? = null,
    val cmLabel: String? = null,
    val sizeGuideDropDownCms: List<SizeGuideDropDownDto>,
    val sizeGuideDropDownInches: List<SizeGuideDropDownDto>,
    val topDescription: String? = null
)
