/*
 * Bundles three callbacks chosen by mode. Mode 0 fades the top and bottom of scrolling content,
 * mode 1 defines vertical dismiss anchors, and any other mode places a child shifted left. Each
 * branch casts target, so it must be a ScrollableState, a set of DismissVerticalDirection values
 * or a Placeable.
 */
package com.lanteren.android.daltetia.components

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import com.lanteren.android.presentation.compose.components.DismissVerticalDirection
import com.lanteren.android.presentation.compose.components.DismissVerticalValue
import kotlin.math.floor

class ScrollFadeLambda(private val target: Any, private val distance: Dp, private val mode: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when(mode) {
            0 -> {
                val scrollFadingDrawScope = p1 as ContentDrawScope
                // Drawing content first lets each DstIn rectangle below trim it to the gradient's
                // alpha.
                scrollFadingDrawScope.drawContent()

                val verticalTopColors = listOf(Color.Transparent, Color.Black)
                val verticalBottomColors = listOf(Color.Black, Color.Transparent)
                val scrollState = target as ScrollableState

                // This local holds the field in pixels; the other branches use the field's raw
                // number.
                val distance = with(scrollFadingDrawScope) { this@ScrollFadeLambda.distance.toPx() }

                // The top fade is drawn only when there is content to scroll back to: hidden at y
                // 0, fully shown at y distance.
                if (scrollState.canScrollBackward) {
                    scrollFadingDrawScope.drawRect(
                        brush = Brush.verticalGradient(
                            startY = 0f,
                            endY = distance,
                            colors = verticalTopColors
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }

                val height = scrollFadingDrawScope.size.height
                // Mirrors the top fade over the last distance pixels, while more content lies
                // ahead. Height 600 px with 16dp at density 2 spans 568 to 600.
                if (scrollState.canScrollForward) {
                    scrollFadingDrawScope.drawRect(
                        brush = Brush.verticalGradient(
                            startY = height - distance,
                            endY = height,
                            colors = verticalBottomColors
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }

            }
            1 -> {
                val anchors = p1 as DraggableAnchorsConfig<DismissVerticalValue>
                with(anchors) {
                    // Rest is always at 0. The dismissed anchors are added only for directions in
                    // the set, at plus or minus the distance's raw number: 120dp gives 120f and
                    // -120f.
                    DismissVerticalValue.Default at 0f

                    val direction = DismissVerticalDirection.TopToBottom
                    if ((target as Set<DismissVerticalDirection>).contains(direction))
                        DismissVerticalValue.DismissedToBottom at distance.value

                    if (target.contains(DismissVerticalDirection.BottomToTop))
                        DismissVerticalValue.DismissedToTop at -distance.value
                }
            }
            else -> {
                val placementScope = p1 as Placeable.PlacementScope
                with(placementScope) {
                    (target as Placeable).place(x = -floor(distance.value).toInt(), y = 0)
                }
            }
        }

    }
}
