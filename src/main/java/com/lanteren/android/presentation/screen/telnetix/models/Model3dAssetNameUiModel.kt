/*
 * Enumerates the two asset names a Model3dAssetUiModel can carry.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class Model3dAssetNameUiModel {
    LD_R,
    BACKGROUND_3D
}
