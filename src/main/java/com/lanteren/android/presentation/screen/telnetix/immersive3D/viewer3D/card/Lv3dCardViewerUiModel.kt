/*
 * Immutable UI state for the 3D card viewer: the scene path, textures for each card face, and
 * status flags.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card

import android.graphics.Bitmap

data class Lv3dCardViewerUiModel(
    val scenePath: String = "",
    val cardFrontNormalBitmap: Bitmap? = null,
    val cardFrontBaseColorBitmap: Bitmap? = null,
    val cardBackNormalBitmap: Bitmap? = null,
    val cardBackBaseColorBitmap: Bitmap? = null,
    val is3dError: Boolean = false,
    val is3dLoading: Boolean = true
)
