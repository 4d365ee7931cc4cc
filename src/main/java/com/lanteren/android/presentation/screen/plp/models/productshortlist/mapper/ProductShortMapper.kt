/*
 * Small one-to-one mappers from short-list domain types to UI models, used by the list-item mapper
 * for colors and prices. Characteristics map their image through the shared asset image mapper.
 * Variations wrap the SKU with SkuIdUiModel.from and reuse the characteristic mapper. Backgrounds
 * map enum value to enum value.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBackgroundUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortCharacteristicUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortPriceUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortCharacteristic
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice
import com.lanteren.foundation.model.domain.model.productshortlist.ProductVariation

fun ProductShortCharacteristic.toProductShortCharacteristicUiModel(): ProductShortCharacteristicUiModel {
    return ProductShortCharacteristicUiModel(
        name = name,
        image = image.toAssetImageUiModel()
    )
}

/**
 * The price arrives already formatted as text; the string and the variable flag are copied
 * unchanged.
 */
fun ProductShortPrice.toProductShortPriceUiModel(): ProductShortPriceUiModel {
    return ProductShortPriceUiModel(
        isVariable = isVariable,
        formattedValue = formattedValue
    )
}

/**
 * Applied to each entry of a product's colorVariationList, after the item's own color has been
 * added.
 */
fun ProductVariation.toProductVariationUiModel(): ProductVariationUiModel {
    return ProductVariationUiModel(
        sku = SkuIdUiModel.from(sku),
        characteristic = characteristic.toProductShortCharacteristicUiModel()
    )
}

/**
 * Both background values are handled with no else, so a new ProductBackground value will not
 * compile here until it is mapped.
 */
fun ProductBackground.toProductBackgroundUiModel(): ProductBackgroundUiModel {
    return when (this) {
        ProductBackground.DEFAULT -> {
            ProductBackgroundUiModel.DEFAULT
        }

        ProductBackground.FLOOR -> {
            ProductBackgroundUiModel.FLOOR
        }
    }
}
