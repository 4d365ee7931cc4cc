/*
 * Holds one selectable option: its name, its SKU and whether it is available, with an image URL
 * and an exchange category that may be null.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class CategoryOption(
    val name: String,
    val sku: String,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val category: ProductExchangeCategory?
)
