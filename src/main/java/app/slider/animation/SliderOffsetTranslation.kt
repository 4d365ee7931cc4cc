package app.slider.animation

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Slides a layer along X by [distance] scaled by [progress]. */
class SliderOffsetTranslation(
    private val distance: Float,
    private val progress: Float,
    private val reversed: Boolean,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Offset is linear in progress, so 0 leaves the layer in place and 1 moves it the full
     * distance; e.g. distance 200, progress 0.5 gives 100.
     */
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        translationX =
            if (reversed) -distance * progress else distance * progress
    }
}
