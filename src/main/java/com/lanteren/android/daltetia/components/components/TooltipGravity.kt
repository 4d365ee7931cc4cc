package com.lanteren.android.daltetia.components.components

/** Position of a tooltip relative to its anchor. */
enum class TooltipGravity {
    /** The tooltip should be located above the anchor and centered horizontally. */
    TOP,

    /** The tooltip should be located below the anchor and centered horizontally. */
    BOTTOM,

    /** The tooltip should be centered on the anchor. */
    CENTER
}
