/*
 * Describes one exchange category: its type, its availability, an optional size-guide identifier
 * and its selectable options.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class ProductExchangeCategory(
    val id: String,
    val title: String,
    val type: CategoryType,
    val isAvailable: Boolean,
    val sizeGuideIdentifier: String?,
    val options: List<CategoryOption>,
)
