package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Scroll state of [LVHeaderTopBar]: [offset] follows the content scrolled under the bar (0 at
 * rest, negative once scrolled up), either written from a list's scroll position or gathered by
 * [nestedScrollConnection]. The bar reads [heightOffset], the offset limited to its own height.
 */
@Stable
class HeaderTopBarState(val scrollableState: ScrollableState) {
    val offset = mutableFloatStateOf(0f)

    /** The bar height in pixels, written by the bar on each composition. */
    var minHeightPx by mutableFloatStateOf(0f)

    val heightOffset: Float
        get() = offset.floatValue.coerceIn(-minHeightPx, 0f)

    internal val contentOffset: Float
        get() = offset.floatValue

    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            offset.floatValue = (offset.floatValue + consumed.y).coerceAtMost(0f)
            return Offset.Zero
        }
    }
}
