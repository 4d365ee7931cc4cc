/*
 * Represents one filter category by id, title, kind and data. copyWithData builds a new category
 * with the given data while keeping id, title and type.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class ProductFiltersCategoryUiModel(
    val id: String,
    val title: String,
    val type: ProductFiltersCategoryTypeUiModel,
    val data: ProductFilterDataTypeUiModel
) {
    companion object {
        @JvmStatic
        fun copyWithData(
            model: ProductFiltersCategoryUiModel,
            data: ProductFilterDataTypeUiModel.Simple
        ): ProductFiltersCategoryUiModel {
            // Only the Simple subtype is accepted as replacement data, although the data field
            // itself takes any ProductFilterDataTypeUiModel.
            return ProductFiltersCategoryUiModel(
                id = model.id,
                title = model.title,
                type = model.type,
                data = data
            )
        }
    }
}
