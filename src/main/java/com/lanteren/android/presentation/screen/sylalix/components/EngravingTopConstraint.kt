/*
 * Constrains an element vertically between the parent's top and the anchor's top, stretches its
 * height to fill that gap, and matches the parent's width.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.constraintlayout.compose.Dimension

private class EngravingTopConstraint constructor(
    private val `$anchor`: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    public override fun invoke(scope: androidx.constraintlayout.compose.ConstrainScope): Unit {
        scope.linkTo(scope.parent.top, `$anchor`.top)
        scope.height = Dimension.Companion.fillToConstraints
        scope.width = Dimension.Companion.matchParent
    }
}
