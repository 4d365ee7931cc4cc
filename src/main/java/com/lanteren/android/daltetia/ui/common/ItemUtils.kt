/*
 * Launches an animated scroll of a ScrollState to an item's raw position minus half the item's
 * size.
 */
package com.lanteren.android.daltetia.ui.common

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun centerItemOnRow(
    position: RowItemCenterPosition?,
    itemSize: Int,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope
) {
    coroutineScope.launch {
        // With a null position the launched coroutine ends without scrolling.
        position?.let {
            val centerOfItem = it.raw - (itemSize / 2)
            // Clamped at zero: raw 30 with size 100 gives -20, so 0; raw 300 gives 250.
            val targetPosition = if (centerOfItem < 0) 0 else centerOfItem
            scrollState.animateScrollTo(targetPosition)
        }
    }
}
