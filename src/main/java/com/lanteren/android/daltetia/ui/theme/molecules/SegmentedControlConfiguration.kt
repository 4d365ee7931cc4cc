/*
 * Groups the colors, shape and paddings of a segmented control, with one color pair for the
 * selected item and one for the others. ItemConfiguration is a plain class, so it compares by
 * reference.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Immutable
data class SegmentedControlConfiguration(
    val selected: ItemConfiguration,
    val unselected: ItemConfiguration,
    val radius: Shape,
    val itemPadding: PaddingValues,
    val componentPadding: PaddingValues,
) {
    @Immutable
    class ItemConfiguration(
        val backgroundColor: Color,
        val textColor: Color,
    )
}
