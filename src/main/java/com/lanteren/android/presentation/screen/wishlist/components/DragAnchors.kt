package com.lanteren.android.presentation.screen.wishlist.components

/**
 * Anchor positions of a draggable item.
 */
internal enum class DragAnchors {
    /**
     * Start is the resting position; End is the dragged-open position.
     */
    Start,
    End
}
