/*
 * One sort option with id, title, and selected and enabled flags.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductSort(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
