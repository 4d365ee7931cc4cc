/*
 * Serializable sort option: an id and title plus selected and enabled flags.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.Serializable

@Serializable
data class ProductSortDto constructor(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
