/*
 * Sealed base that limits board items to its subclasses in this module and gives each a width and
 * height.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

sealed class WardrobingBoardItem(
    open val width: Int,
    open val height: Int,
)
