/*
 * Serializable chapter text whose two fields are optional and become null when the input omits
 * them.
 */
package com.lanteren.android.data.dto.product.care

import kotlinx.serialization.Serializable

@Serializable
data class CareChapterDto(
    val description: String? = null,
    val introduction: String? = null,
)
