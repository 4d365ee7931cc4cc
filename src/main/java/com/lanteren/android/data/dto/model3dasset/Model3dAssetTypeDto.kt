/*
 * Asset type enum covering an image plus separate Android and iOS 3D variants, each read from its
 * @SerialName string.
 */
package com.lanteren.android.data.dto.model3dasset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Model3dAssetTypeDto {
    @SerialName("image")
    IMAGE,

    @SerialName("3D-asset-android")
    ASSET_ANDROID_3D,

    @SerialName("3D-asset-ios")
    ASSET_IOS_3D,
}
