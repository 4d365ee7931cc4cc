/*
 * Maps annotation sizes and fractional positions onto a view's pixels and back, and picks a
 * contrasting stroke color. Sizes scale by the view's longer side divided by 640, so on a 1280x720
 * view 10.forView gives 20 and 20.fromView gives 10.
 */
@file:JvmName("AnnotationCommandKt")

package com.lanmezo.advancedannotations.domain.drawer

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

fun Float.forView(view: View) = this * view.fromViewScale()
fun Int.forView(view: View) = (this * view.fromViewScale()).roundToInt()
fun AnnotationScale?.forView(view: View) = this?.valueForView(view) ?: view.fromViewScale()
fun AnnotationPosition.xFor(view: View) = (x * view.width).toFloat()
fun AnnotationPosition.yFor(view: View) = (y * view.height).toFloat()
fun AnnotationPosition.distanceWith(position: AnnotationPosition, view: ViewGroup) =
    sqrt((xFor(view) - position.xFor(view)).toDouble().pow(2.0) + (yFor(view) - position.yFor(view)).toDouble().pow(2.0))

fun Int.fromView(view: View) = (this / view.fromViewScale()).roundToInt()
private fun View.fromViewScale(): Float {
    return Math.max(width, height) / 640f
}

/**
 * Light or dark stroke color, picked from the color's luminance
 */
fun AnnotationColor.getStroke(): AnnotationColor {
    val intColor = value.toInt(16)
    val blue = intColor and 0xff
    val green = (intColor shr 8) and 0xff
    val red = (intColor shr 16) and 0xff
    // The weights sum to 10000, so the threshold is a weighted channel average below 128; for
    // example, FF0000 gives 542130 and gets the light stroke.
    val gray = 2126 * red + 7152 * green + 722 * blue
    return AnnotationColor(if (gray < 128 * 10_000) "F0F0F0" else "101010")
}

fun AnnotationColor.toColor(): Int {
    return Color.parseColor("#$value")
}
