package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import android.graphics.Bitmap

/**
 * Represents a picture to be used in Beauty products content.
 *
 * @property bitmap The [Bitmap] of the image.
 * @property filename A [String] representing the name of the image file.
 */
data class BeautyPictureUiModel(
    val bitmap: Bitmap,
    val filename: String
)
