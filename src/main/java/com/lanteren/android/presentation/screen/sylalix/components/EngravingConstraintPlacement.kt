/*
 * Placement block that passes the captured measurables and placeable map to the measurer's
 * performLayout. It must run after performMeasure has filled that map, because placement reads
 * each placeable from it.
 */
package com.lanteren.android.presentation.screen.sylalix.components

private class EngravingConstraintPlacement constructor(
    private val `$measurer`: androidx.constraintlayout.compose.Measurer2,
    private val `$measurables`: List<androidx.compose.ui.layout.Measurable>,
    private val `$placeables`: Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    public override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope): Unit {
        `$measurer`.performLayout(scope, `$measurables`, `$placeables`)
    }
}
