/*
 * Declares read-only scale and x/y offset values for a zoomable scope.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.runtime.Stable

@Stable
interface ZoomableContentScope {
    val scale: Float
    val offsetX: Float
    val offsetY: Float

}
