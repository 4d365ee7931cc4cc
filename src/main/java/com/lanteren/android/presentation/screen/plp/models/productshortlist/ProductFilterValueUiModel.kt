/*
 * Represents one selectable value inside a filter category, with a title, optional image, optional
 * subcategory title, and selected and enabled flags. copyWithSelection builds a new value that
 * differs only in isSelected.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class ProductFilterValueUiModel(
    val id: String,
    val title: String,
    val image: AssetImageUiModel?,
    val toggleFiltersId: String?,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val subCategoryTitle: String?
) {
    companion object {
        /**
         * JvmStatic lets Java callers invoke this as a static method on the class itself.
         */
        @JvmStatic
        fun copyWithSelection(
            model: ProductFilterValueUiModel,
            isSelected: Boolean
        ) = ProductFilterValueUiModel(
            id = model.id,
            title = model.title,
            image = model.image,
            toggleFiltersId = model.toggleFiltersId,
            isSelected = isSelected,
            isEnabled = model.isEnabled,
            subCategoryTitle = model.subCategoryTitle
        )
    }
}
