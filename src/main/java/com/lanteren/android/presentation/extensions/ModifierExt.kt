/*
 * Compose modifier helpers for accessibility and visibility. One replaces a node's semantics with
 * the given properties. The other turns the screen size into pixels and, after layout, reports
 * through a callback whether the node lies entirely within those bounds.
 */
package com.lanteren.android.presentation.extensions

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics

fun Modifier.clearAndSetSemanticsWithId(
    id: String = "",
    properties: (SemanticsPropertyReceiver.() -> Unit) = { },
): Modifier {
    return this
        .clearAndSetSemantics(properties)
}

/**
 *  Calls [onVisibilityChange] from the global positioning callback, measured against the screen size in pixels.
 */
fun Modifier.isVisibleOnScreen(onVisibilityChange: (visible: Boolean) -> Unit = {}): Modifier {
    return composed {
        val localConfiguration = LocalConfiguration.current
        // The configuration gives the screen in dp, so it is multiplied by density to compare with
        // pixel coordinates; for example, 800 dp at density 2.75 gives 2200 px.
        val screenHeight: Float = localConfiguration.screenHeightDp * LocalDensity.current.density
        val screenWidth: Float = localConfiguration.screenWidthDp * LocalDensity.current.density
        // Keyed on both sizes and the callback, so the handler is rebuilt only when one of them
        // changes, such as after a rotation.
        val onGloballyPositionedHandler = remember(screenHeight, screenWidth, onVisibilityChange) {
            // Reports whether the laid-out node fits inside the screen bounds.
            { layoutCoordinates: androidx.compose.ui.layout.LayoutCoordinates ->
                val positionInWindow = layoutCoordinates.positionInWindow()
                val height = layoutCoordinates.size.height
                val width = layoutCoordinates.size.width
                // A node counts as visible only when it fits entirely on screen. With a screen
                // height of 2200, y = 2100 and height = 200 give 2300 > 2200, so this reports
                // false. The position is read in window coordinates but checked against the screen
                // size.
                onVisibilityChange(
                    positionInWindow.y + height <= screenHeight &&
                        positionInWindow.y >= 0.0f &&
                        positionInWindow.x + width <= screenWidth &&
                        positionInWindow.x >= 0.0f,
                )
            }
        }
        // The callback may run after every layout pass, so the same visibility value can be
        // reported many times.
        onGloballyPositioned(onGloballyPositionedHandler)
    }
}
