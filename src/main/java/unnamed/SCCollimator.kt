package unnamed

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The capture frame drawn over the camera preview: the largest rectangle of [aspectRatio]
 * (width / height) that fits in [safeArea] (a fraction) of the view, centred.
 */
data class SCCollimator(val safeArea: Float, val aspectRatio: Float) {

    /** A rectangle as its top-left corner and size. */
    data class Rect(val start: Float, val top: Float, val width: Float, val height: Float)

    fun computeRect(width: Int, height: Int): Rect {
        val maxWidth = width * safeArea
        val maxHeight = height * safeArea
        var rectWidth = maxWidth
        var rectHeight = rectWidth / aspectRatio
        if (rectHeight > maxHeight) {
            rectHeight = maxHeight
            rectWidth = rectHeight * aspectRatio
        }
        return Rect((width - rectWidth) / 2f, (height - rectHeight) / 2f, rectWidth, rectHeight)
    }

    /** The frame on a picture of the given size. */
    fun getCollimatedRect(width: Int, height: Int): Rect = computeRect(width, height)

    /**
     * The part of a picture of the given size that a view of [view]'s size shows when the picture
     * fills it (centred, cut on the long side).
     */
    fun rectThatFits(view: android.graphics.Rect, pictureWidth: Int, pictureHeight: Int): android.graphics.Rect {
        if (view.width() == 0 || view.height() == 0) {
            return android.graphics.Rect(0, 0, pictureWidth, pictureHeight)
        }
        val scale = max(view.width().toFloat() / pictureWidth, view.height().toFloat() / pictureHeight)
        val visibleWidth = min(pictureWidth, (view.width() / scale).roundToInt())
        val visibleHeight = min(pictureHeight, (view.height() / scale).roundToInt())
        val left = (pictureWidth - visibleWidth) / 2
        val top = (pictureHeight - visibleHeight) / 2
        return android.graphics.Rect(left, top, left + visibleWidth, top + visibleHeight)
    }
}
