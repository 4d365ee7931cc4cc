package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

/**
 * An option of an exchange category; choosing it may open a further category.
 */
@Serializable
data class CategoryOptionDto(
    val name: String,
    val sku: String,
    val imageUrl: String? = null,
    val isAvailable: Boolean,
    val category: ProductExchangeCategoryDto? = null,
)
