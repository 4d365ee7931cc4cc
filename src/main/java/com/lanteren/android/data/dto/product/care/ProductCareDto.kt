/*
 * Holds product care chapters decoded by kotlinx.serialization; a missing chapters key leaves
 * null.
 */
package com.lanteren.android.data.dto.product.care

import kotlinx.serialization.Serializable

@Serializable
data class ProductCareDto(val chapters: List<CareChapterDto>? = null)
