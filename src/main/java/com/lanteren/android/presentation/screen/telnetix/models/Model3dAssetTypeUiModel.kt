/*
 * Lists the three asset kinds a Model3dAssetUiModel's type can hold.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class Model3dAssetTypeUiModel {
    IMAGE,
    ASSET_ANDROID_3D,
    ASSET_IOS_3D
}
