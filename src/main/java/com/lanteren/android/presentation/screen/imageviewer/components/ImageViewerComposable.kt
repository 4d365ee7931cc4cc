/*
 * Forwards every argument unchanged to ImageViewerScreen, so callers get an image viewer entry
 * point that holds no state and adds no logic.
 */
package com.lanteren.android.presentation.screen.imageviewer.components

import androidx.compose.runtime.Composable
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

@Composable
fun ImageViewerComposable(
    initialPage: Int,
    imageUrlList: ArrayList<String>,
    background: ProductBackground?,
    isZoomEnabled: Boolean,
    trackSliderInteractionNext: () -> Unit,
    trackSliderInteractionPrevious: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Arguments are passed by name, so reordering ImageViewerScreen's parameters cannot silently
    // swap the two tracking callbacks.
    ImageViewerScreen(
        initialPage = initialPage,
        imageUrlList = imageUrlList,
        background = background,
        isZoomEnabled = isZoomEnabled,
        trackSliderInteractionNext = trackSliderInteractionNext,
        trackSliderInteractionPrevious = trackSliderInteractionPrevious,
        onBackPressed = onBackPressed,
    )
}
