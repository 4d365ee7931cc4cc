/*
 * Holds an annotation scale as a whole percentage and converts it to and from float values for a
 * given View through the fromView and forView helpers.
 */
package com.lanmezo.advancedannotations.domain.drawer

import android.view.View
import kotlin.math.roundToInt

/**
 * Represents an annotation scale, as a percentage.
 */
data class AnnotationScale(
    private val percentage: Int
) {
    companion object {
        const val WidthReference = 640.0f

        fun fromView(view: View, value: Float): AnnotationScale = AnnotationScale(fromView((value * 100).roundToInt(), view))
    }

    val percentString: String get() = percentage.toString()

    fun isHundred(): Boolean = percentage == 100

    fun isZero(): Boolean = percentage == 0

    /**
     * For example, 100 percent passes 407 to forView.
     */
    fun textScaleForView(view: View): Float = forView(percentage * 4 + 7, view)

    fun valueForView(view: View): Float = forView(percentage / 100f, view)
}
