package app.slider.animation

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Translates the layer horizontally by [factor] times its own measured width, with optional mirror. */
class SizeScaledTranslation(
    private val factor: Float,
    private val reversed: Boolean,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Size is read inside the layer block, so the offset follows the current width; factor 0.5 on
     * a 300-wide layer with reversed gives -150.
     */
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        translationX = size.width * factor * (if (reversed) -1 else 1)
    }
}
