package com.lanmezo.advancedannotations.domain.drawer

import android.view.View
import kotlin.math.roundToInt

/*
 * Annotation sizes travel relative to a view WidthReference pixels wide, so both sides of a call
 * see the same proportions whatever their screen.
 */

/** A size drawn on [view] as the size it has on the reference width. */
internal fun fromView(value: Int, view: View): Int =
    if (view.width == 0) value else (value * AnnotationScale.WidthReference / view.width).roundToInt()

/** A size given for the reference width as the size to draw on [view]. */
internal fun forView(value: Float, view: View): Float =
    if (view.width == 0) value else value * view.width / AnnotationScale.WidthReference

internal fun forView(value: Int, view: View): Float = forView(value.toFloat(), view)
