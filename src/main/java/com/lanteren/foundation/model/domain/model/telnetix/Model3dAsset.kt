package com.lanteren.foundation.model.domain.model.telnetix

/**
 * One 3D viewer asset of a product: its kind, its URL and which part of the scene it is.
 */
data class Model3dAsset(
    val type: Model3dAssetType,
    val url: String,
    val name: Model3dAssetName,
)

enum class Model3dAssetType { IMAGE, ASSET_ANDROID_3D, ASSET_IOS_3D }

enum class Model3dAssetName { LD_R, BACKGROUND_3D }
