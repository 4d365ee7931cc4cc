/*
 * Labelled entry whose bullet list and image URL are both nullable.
 */
package com.lanteren.foundation.model.domain.model.product.universal

data class EnvironmentInfo(
    val label: String,
    val bulletPoints: List<String>?,
    val imageUrl: String?
)
