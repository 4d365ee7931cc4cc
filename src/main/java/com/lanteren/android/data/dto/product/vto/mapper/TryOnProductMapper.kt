/*
 * Maps try-on product DTOs into domain TryOnProduct objects. Product types are converted through
 * an exhaustive enum mapping, and images through the shared asset mapper.
 */
package com.lanteren.android.data.dto.product.vto.mapper

import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.product.vto.BeautyProductTypeDto
import com.lanteren.android.data.dto.product.vto.TryOnProductDto
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import com.lanteren.foundation.model.domain.model.product.vto.Color
import com.lanteren.foundation.model.domain.model.product.vto.Look
import com.lanteren.foundation.model.domain.model.product.vto.TryOnProduct

/**
 * The when has no else branch. Adding a DTO enum value without a matching case therefore stops
 * compilation instead of silently mapping it to something.
 */
fun BeautyProductTypeDto.toBeautyProductType(): BeautyProductType = when (this) {
    BeautyProductTypeDto.LIPSTICK -> BeautyProductType.LIPSTICK
    BeautyProductTypeDto.EYESHADOW -> BeautyProductType.EYESHADOW
}

/**
 * The optional stackingType and looks stay null when absent, whereas color and each look's image
 * are required. Looks keep their order, and an empty list maps to an empty list.
 */
fun TryOnProductDto.toTryOnProduct(): TryOnProduct = TryOnProduct(
    sku = this.sku,
    vtoId = this.vtoId,
    type = this.type.toBeautyProductType(),
    stackingType = this.stackingType?.toBeautyProductType(),
    name = this.name,
    color = Color(
        name = this.color.name,
        image = this.color.image.toAssetImage()
    ),
    looks = this.looks?.map { lookDto ->
        Look(
            id = lookDto.id,
            vtoId = lookDto.vtoId,
            name = lookDto.name,
            number = lookDto.number,
            image = lookDto.image.toAssetImage(),
            hasTutorial = lookDto.hasTutorial
        )
    },
    isDualEnabled = this.isDualEnabled
)
