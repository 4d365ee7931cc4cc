package com.lanteren.android.presentation.ar.arcore

import android.view.View

/**
 * Rectangle given by its top-left corner plus a size, not by right and bottom edges.
 */
data class ViewRect(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
)

/**
 * The view's place in its parent and its size, the rect touch positions are measured against.
 */
fun View.toViewRect() = ViewRect(left.toFloat(), top.toFloat(), width.toFloat(), height.toFloat())
