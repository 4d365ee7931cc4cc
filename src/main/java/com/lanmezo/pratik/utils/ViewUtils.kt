package com.lanmezo.pratik.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

/** Creates a scaled preview bitmap of a ViewGroup based on the specified width.
 *
 * @param width the desired width for the preview bitmap.
 * @param height the desired height for the preview bitmap.
 * @return a scaled bitmap representing the ViewGroup.
 */
fun ViewGroup.createScaledBitmap(width: Int, height: Int): Bitmap {
    // resets the layout params, then measures and lays out the view before drawing it
    this.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    this.measure(
        View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        ),
        View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
    )
    // Layout uses the measured size; until then width and height still reflect the previous
    // layout.
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    // The scale is from width only, so drawn content taller than height after scaling is cropped.
    val scale = width.toFloat() / this.width
    val canvas = Canvas()
    // The bitmap has exactly the requested size, whatever the view's aspect ratio.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    canvas.scale(scale, scale)
    this.draw(canvas)
    return bitmap
}
