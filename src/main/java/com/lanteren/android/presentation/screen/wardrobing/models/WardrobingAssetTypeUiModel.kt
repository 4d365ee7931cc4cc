/*
 * Marks whether a wardrobing asset is a picture or a video.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

enum class WardrobingAssetTypeUiModel {
    PICTURE,
    VIDEO
}
