/*
 * Captures views into new ARGB_8888 bitmaps sized to the view's current width and height. Each
 * getSnapshot extension forwards to one of two drawBitmap overloads. One paints the view and then
 * an optional annotations container onto the same canvas. The other shifts the canvas by the
 * view's scroll position before drawing.
 */
package com.lanmezo.universal.internal.view

import android.graphics.Bitmap
import android.graphics.Bitmap.createBitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

internal fun drawBitmap(view: View, advancedAnnotationsContainer: ViewGroup?, width: Int, height: Int): Bitmap? {
    // A view that has not been laid out yet, or has zero size, yields null instead of a bitmap,
    // because createBitmap throws on a non-positive dimension.
    return if (width > 0 && height > 0) {
        // At 4 bytes per pixel, a 1080x1920 view allocates about 8.3 MB per snapshot.
        val bitmap: Bitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // The container is drawn second, so its content lands on top of the view's pixels.
        advancedAnnotationsContainer?.draw(canvas)
        bitmap
    } else null
}

internal fun MyScreenshareConsumerView.getSnapshot(): Bitmap? {
    return drawBitmap(
            view = this,
            advancedAnnotationsContainer = null,
            width = width,
            height = height
    )
}

internal fun MyScreenshareProducerWebView.getSnapshot(): Bitmap? {
    return drawBitmap(
            view = this,
            width = width,
            height = height
    )
}

internal fun drawBitmap(view: View, width: Int, height: Int): Bitmap? {
    return if (width > 0 && height > 0) {
        val bitmap: Bitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)//hold view canvas temporarily
        canvas.save()
        // Compensate for the view's scroll offset so the visible area is captured
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        // Undoing the translation leaves the canvas unchanged for any later drawing on it.
        canvas.restore()
        bitmap
    } else null
}

internal fun MyVideoConsumerView.getSnapshot(): Bitmap? {
    return drawBitmap(
            view = this,
            advancedAnnotationsContainer = advancedAnnotationsContainer,
            width = width,
            height = height
    )
}

internal fun ProgressivexImageView.getSnapshot(): Bitmap? {
    return drawBitmap(
            view = this,
            advancedAnnotationsContainer = advancedAnnotationsContainer,
            width = width,
            height = height
    )
}
