package com.lanteren.android.presentation.ar.arcore

/**
 * Rectangle given by its top-left corner plus a size, not by right and bottom edges.
 */
data class ViewRect(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
)
