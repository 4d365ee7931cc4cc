package com.lanmezo.advancedannotations.domain.settings

/**
 * A resource annotation: its SVG frames (shown in turn every [period] ms when there are several),
 * its size, and the hot point (fractions of the size) that sits on the touched position.
 */
data class Setting(
    val svgs: List<SVG>,
    val hotPointX: Float,
    val hotPointY: Float,
    val width: Int,
    val height: Int,
    val period: Long? = null,
) {
    data class SVG(val content: String)
}

/** Stands for the plain pointer, which has no resource of its own. */
val pointerSetting = Setting(emptyList(), 0.5F, 0.5F, 0, 0)
