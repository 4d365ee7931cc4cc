/*
 * Works as a graphics-layer block that moves a pager dot along one axis by the translation read
 * from its PagerDotState.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.ui.graphics.GraphicsLayerScope

class PagerDotTranslationLayer(
    private val state: PagerDotState,
    private val mode: Int
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // Mode 0 translates vertically, any other mode horizontally.
        when (mode) {
            // Only one axis is written, so the other keeps its value. For example, a translation
            // of 12f in mode 0 sets translationY to 12f and leaves translationX alone.
            0 -> scope.translationY = state.translation
            else -> scope.translationX = state.translation
        }
    }
}
