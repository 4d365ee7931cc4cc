/*
 * Holds one selectable filter option: its id and title, an optional image, toggle id and
 * subcategory title, and its selected and enabled flags.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class ProductFilterValue(
    val id: String,
    val title: String,
    val image: AssetImage?,
    val toggleFiltersId: String?,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val subCategoryTitle: String?
)
