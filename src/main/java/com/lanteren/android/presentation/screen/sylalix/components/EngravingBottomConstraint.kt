/*
 * Constrains an element to the parent's width minus contentGap on each side and keeps its bottom
 * contentGap above the anchor's top; fillToConstraints makes the width follow the start and end
 * links.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.constraintlayout.compose.Dimension

private class EngravingBottomConstraint constructor(
    private val `$anchor`: androidx.constraintlayout.compose.ConstrainedLayoutReference,
    private val `$contentGap`: androidx.compose.ui.unit.Dp
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    public override fun invoke(scope: androidx.constraintlayout.compose.ConstrainScope): Unit {
        scope.start.linkTo(scope.parent.start, `$contentGap`)
        scope.end.linkTo(scope.parent.end, `$contentGap`)
        scope.bottom.linkTo(`$anchor`.top, `$contentGap`)
        scope.width = Dimension.Companion.fillToConstraints
    }
}
