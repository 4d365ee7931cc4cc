package com.lanteren.android.daltetia.components

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * Fades the scrolled content over [distance] at each edge that still has content beyond it. The
 * layer is drawn at an alpha just under 1 so the DstIn masks of [ScrollFadeLambda] apply to this
 * content only.
 */
fun Modifier.fadingEdges(scrollableState: ScrollableState, distance: Dp): Modifier = this
    .graphicsLayer { alpha = 0.99f }
    .drawWithContent(ScrollFadeLambda(scrollableState, distance, 0))
