/*
 * Converts a digital asset DTO into the domain model by turning the raw type and name strings into
 * enum values and defaulting missing text fields to empty strings. Both strings are trimmed and
 * lowercased before matching, so " Image " and "IMAGE" both map to IMAGE, and anything
 * unrecognized, including null, becomes UNKNOWN instead of failing.
 */
package com.lanteren.android.data.dto.pdp.mapper

import com.lanteren.android.data.dto.pdp.DigitalAssetProductDto
import com.lanteren.foundation.model.domain.model.product.universal.DigitalAssetProduct
import com.lanteren.foundation.model.domain.model.product.universal.DigitalAssetProductName
import com.lanteren.foundation.model.domain.model.product.universal.DigitalAssetProductType

/**
 * The mapped fields never come back null: category and url become empty strings when absent, so
 * callers cannot tell a missing url from an empty one.
 */
fun DigitalAssetProductDto.toDigitalAssetProduct(): DigitalAssetProduct {
    return DigitalAssetProduct(
        type = when (type?.trim()?.lowercase()) {
            "image" -> DigitalAssetProductType.IMAGE
            "video" -> DigitalAssetProductType.VIDEO
            "3d-asset-android" -> DigitalAssetProductType.ASSET_ANDROID_3D
            "3d-asset-ios" -> DigitalAssetProductType.ASSET_IOS_3D
            else -> DigitalAssetProductType.UNKNOWN
        },
        category = category.orEmpty(),
        url = url.orEmpty(),
        name = when (name?.trim()?.lowercase()) {
            "background3d" -> DigitalAssetProductName.BACKGROUND_3D
            "3d-bottom-front-view" -> DigitalAssetProductName.BOTTOM_FRONT_VIEW_3D
            "3d-front-view" -> DigitalAssetProductName.FRONT_VIEW_3D
            "3d-bottom-back-view" -> DigitalAssetProductName.BOTTOM_BACK_VIEW_3D
            "3d-drop-video" -> DigitalAssetProductName.DROP_VIDEO_3D
            "ld-r" -> DigitalAssetProductName.LD_R
            "3d-back-view" -> DigitalAssetProductName.BACK_VIEW_3D
            "3d-detail-view" -> DigitalAssetProductName.DETAIL_VIEW_3D
            "3d-side-view" -> DigitalAssetProductName.SIDE_VIEW_3D
            "3d-drop" -> DigitalAssetProductName.DROP_3D
            "3d-closeup-view" -> DigitalAssetProductName.CLOSE_UP_VIEW_3D
            "3d-bottom-view" -> DigitalAssetProductName.BOTTOM_VIEW_3D
            else -> DigitalAssetProductName.UNKNOWN
        },
    )
}
