/*
 * Holds a characteristic's name with a required image, the type used for a product's color.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class ProductShortCharacteristicUiModel(
    val name: String,
    val image: AssetImageUiModel
)
