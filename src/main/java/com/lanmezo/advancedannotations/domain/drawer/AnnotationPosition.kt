/*
 * Stores points as fractions of the parent view's size, built either from decimal strings in
 * thousandths or from touch pixels.
 */
package com.lanmezo.advancedannotations.domain.drawer

import android.view.View
import com.lanmezo.advancedannotations.domain.event.EventInterpreterImpl

/**
 * Annotation position x, y relative to parent view width/height
 */
data class AnnotationPosition(val x: Double, val y: Double) {
    companion object {
        /**
         * "500" and "250" give (0.5, 0.25); non-numeric text throws NumberFormatException.
         */
        internal fun from(x: String, y: String) = AnnotationPosition(x.toInt(10) / 1000.0, y.toInt(10) / 1000.0)
        internal fun from(event: EventInterpreterImpl.TouchEvent, view: View) =
            AnnotationPosition(event.x / view.width.toDouble(), event.y / view.height.toDouble())
    }
}
