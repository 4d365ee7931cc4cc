package com.lanteren.foundation.model.domain.model.spotlight

/**
 * Represents the position of a hotspot.
 *
 * @property left Horizontal position from the left edge.
 * @property top Vertical position from the top edge.
 */
public data class SpotlightPosition(
    val left: Float,
    val top: Float
)
