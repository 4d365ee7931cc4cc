/*
 * Converts domain try-on products and their beauty types into UI models. toTryOnProductUiModel
 * uses toBeautyProductTypeUiModel for both the main and the stacking type. It wraps the sku and
 * color and maps each look field by field, converting images with toAssetImageUiModel.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ColorUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import com.lanteren.foundation.model.domain.model.product.vto.TryOnProduct

/**
 * The when is exhaustive with no else branch, so a new BeautyProductType constant must be added
 * here before the code compiles.
 */
fun BeautyProductType.toBeautyProductTypeUiModel() = when (this) {
    BeautyProductType.LIPSTICK -> BeautyProductTypeUiModel.LIPSTICK
    BeautyProductType.EYESHADOW -> BeautyProductTypeUiModel.EYESHADOW
}

/**
 * A null stackingType or looks stays null. An empty looks list stays empty, and looks keep their
 * order.
 */
fun TryOnProduct.toTryOnProductUiModel() = TryOnProductUiModel(
    sku = SkuIdUiModel(sku.id),
    vtoId = vtoId,
    type = type.toBeautyProductTypeUiModel(),
    stackingType = stackingType?.toBeautyProductTypeUiModel(),
    name = name,
    color = ColorUiModel(
        name = color.name,
        image = color.image.toAssetImageUiModel(),
    ),
    looks = looks?.map {
        LookUiModel(
            id = it.id,
            vtoId = it.vtoId,
            name = it.name,
            number = it.number,
            image = it.image.toAssetImageUiModel(),
            hasTutorial = it.hasTutorial,
        )
    },
    isDualEnabled = isDualEnabled,
)
