/*
 * Pairs an asset's URL with its kind and name, both enums.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class Model3dAssetUiModel(
    val type: Model3dAssetTypeUiModel,
    val url: String,
    val name: Model3dAssetNameUiModel
)
