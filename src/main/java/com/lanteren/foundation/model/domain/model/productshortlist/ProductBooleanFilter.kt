/*
 * Holds a toggle filter's id, title and optional toggleFiltersId, plus its selected and enabled
 * flags.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductBooleanFilter(
    val id: String,
    val title: String,
    val toggleFiltersId: String?,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
