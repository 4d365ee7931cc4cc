/*
 * Holds an optional image string and text, each null when absent from input.
 */
package com.lanteren.android.data.dto.product.sizeguide

import kotlinx.serialization.Serializable

@Serializable
data class MediaCategoryDto(
    val image: String? = null,
    val text: String? = null
)
