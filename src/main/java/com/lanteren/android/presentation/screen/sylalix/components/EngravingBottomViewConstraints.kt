/*
 * Anchors a view to its parent's bottom and stretches it between start and end, and an instance
 * can be passed directly wherever a ConstrainScope block is expected.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class EngravingBottomViewConstraints(private val bottomMargin: Dp, private val sideMargin: Dp) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, margin = bottomMargin)
            start.linkTo(parent.start, margin = sideMargin)
            end.linkTo(parent.end, margin = sideMargin)
            // Width follows the start and end links, so with a sideMargin of 16.dp the view spans
            // the parent width minus 32.dp.
            width = Dimension.fillToConstraints
        }
    }
}
