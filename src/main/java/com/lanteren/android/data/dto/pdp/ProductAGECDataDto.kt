/*
 * Wraps one optional category list, which stays null when its key is absent.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class ProductAGECDataDto(
    val categoryList: ProductAGECCategoryListDto? = null
)
