/*
 * Names the two swipe positions: Start at rest and End at the fully dragged offset.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

internal enum class DragAnchors {
    Start,
    End,
}
