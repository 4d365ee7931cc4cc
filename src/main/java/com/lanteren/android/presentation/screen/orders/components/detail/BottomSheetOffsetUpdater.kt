/*
 * Turns the bottom sheet's current vertical offset into two values that other Compose code reads:
 * an open progress from 0 to 1 and a corner size in dp. It is used as a callback taking layout
 * coordinates, but it ignores them and reads only the sheet state. The caller fixes the open and
 * closed offsets and passes in the state holders that get the results.
 */
package com.lanteren.android.presentation.screen.orders.components.detail

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.presentation.utils.interpolate

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetOffsetUpdater(
    private val sheetState: BottomSheetScaffoldState,
    private val openOffset: Float,
    private val closedOffset: Float,
    private val progressState: MutableFloatState,
    private val cornerSizeState: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // requireOffset fails if the sheet offset is not yet known, so this must only run after
        // the sheet has been laid out.
        val offset = sheetState.bottomSheetState.requireOffset()
        // coerceIn keeps the progress in 0..1 even when the offset passes openOffset or
        // closedOffset, for example while the sheet is dragged past an end.
        val progress = interpolate(
            value = offset,
            inputStart = openOffset,
            outputStart = 1f,
            inputEnd = closedOffset,
            outputEnd = 0f
        ).coerceIn(0f, 1f)
        progressState.floatValue = progress
        // The open end maps to 160 and the closed end to 112, and the result is clamped to that
        // range.
        val corner = interpolate(
            value = offset,
            inputStart = openOffset,
            outputStart = 160f,
            inputEnd = closedOffset,
            outputEnd = 112f
        ).coerceIn(112f, 160f)
        cornerSizeState.value = corner.dp
    }
}
