/*
 * Measures a composable's natural size without showing it, as a SubcomposeLayout measure policy.
 * The size is written into the shared state for callers to read, while the layout itself takes up
 * no space.
 */
package com.lanteren.android.presentation.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class SubcomposeSizeMeasurer(
    private val sizeState: MutableState<IntSize>,
    private val content: @Composable () -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Only the first node the content emits is measured, and content that emits none makes
        // first() throw. Height is unbounded, so the result is the full content height within the
        // given width limits.
        val placeable = scope.subcompose(
            slotId = "content",
            content = { content() }
        ).first().measure(
            constraints = constraints.copy(
                minHeight = 0,
                maxHeight = Constraints.Infinity
            )
        )

        sizeState.value = IntSize(
            width = placeable.width,
            height = placeable.height
        )

        // Only the size is needed, nothing is placed
        return scope.layout(
            width = 0,
            height = 0
        ) {}
    }
}
