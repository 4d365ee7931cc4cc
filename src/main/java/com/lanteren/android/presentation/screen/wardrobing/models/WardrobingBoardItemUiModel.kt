/*
 * Sealed base giving board items a width, height and aspect ratio.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

sealed class  WardrobingBoardItemUiModel(private val itemWidth: Int, private val itemHeight: Int) {

    open val width: Int
        get() = itemWidth

    open val height: Int
        get() = itemHeight

    /**
     * Null when either side is zero; 1000 by 1453 gives about 0.688.
     */
    val ratioAsFloat
        get() = if (height == 0 || width == 0) {
            null
        } else {
            width.toFloat() / height
        }
}
