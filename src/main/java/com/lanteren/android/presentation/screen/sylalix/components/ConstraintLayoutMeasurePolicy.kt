/*
 * Measures and places ConstraintLayout children through the given measurer. All measurables are
 * measured against the constraint set into one placeable map, the layout takes the measurer's
 * returned size, and children are then placed from that same map. Reading beforeState and
 * afterState around the measure pass records both as state reads, so a change to either
 * invalidates this measurement.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.ui.layout.MeasureScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class ConstraintLayoutMeasurePolicy constructor(
    private val beforeState: androidx.compose.runtime.MutableState<*>,
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val revision: Int,
    private val afterState: androidx.compose.runtime.MutableState<*>
) : androidx.compose.ui.layout.MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<androidx.compose.ui.layout.Measurable>,
        constraints: androidx.compose.ui.unit.Constraints
    ): androidx.compose.ui.layout.MeasureResult {
        // Insertion-ordered map that performMeasure fills and performLayout reads back during
        // placement.
        val placeables = LinkedHashMap<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>()
        beforeState.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                revision
            )
        val width = size.width
        val height = size.height
        afterState.value
        return layout(width, height) { measurer.performLayout(this, measurables, placeables) }
    }
}
