/*
 * Holds one on/off filter. Changing the mutable isSelected also changes its equality and hash
 * code.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class ProductBooleanFilterUiModel(
    val id: String,
    val title: String,
    val toggleFiltersId: String?,
    var isSelected: Boolean,
    val isEnabled: Boolean
)
