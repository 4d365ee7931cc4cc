/*
 * Serializable tutorial payload with an optional introduction that defaults to null, plus required
 * step texts and a required image.
 */
package com.lanteren.android.data.dto.product.vto

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class TutorialDto(
    val introduction: String? = null,
    val steps: List<String>,
    val image: AssetImageDto
)
