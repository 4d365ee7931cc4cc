/*
 * Decoded on/off product filter; decoding fails without id, title, isSelected or isEnabled, while
 * toggleFiltersId may be absent.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.Serializable

@Serializable
data class ProductBooleanFilterDto(
    val id: String,
    val title: String,
    val toggleFiltersId: String? = null,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
