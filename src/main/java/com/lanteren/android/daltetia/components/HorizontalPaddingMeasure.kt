/*
 * Measures a single child with room for extra padding on both horizontal sides and places it at
 * the origin with no offset.
 */
package com.lanteren.android.daltetia.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class HorizontalPaddingMeasure(private val horizontalPadding: Dp) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(p1: MeasureScope, p2: Measurable, p3: Constraints): MeasureResult {
        // Only the maximum width grows, by twice the padding in whole pixels: 16dp at density 2
        // adds 64 px, so a max width of 1000 becomes 1064.
        val placeable = p2.measure(
            p3.copy(maxWidth = p3.maxWidth + with(p1) { horizontalPadding.roundToPx() } * 2)
        )
        
        // The reported size is the child's full measured size.
        return p1.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
