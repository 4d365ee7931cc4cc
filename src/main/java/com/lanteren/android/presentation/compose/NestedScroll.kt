/*
 * Tracks vertical pre-scroll without consuming it, clamping a running offset to ±30 and reporting
 * each limit hit.
 */
package com.lanteren.android.presentation.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

open class NestedScroll(
    var scrollOffset: Float = 0f,
    val onScrollUpLimitReached: (Boolean) -> Unit,
    val onScrollStopped: () -> Unit = {}
) : NestedScrollConnection {
    final override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Accumulate the vertical scroll within [-30, 30] and report when a limit is reached
        scrollOffset += available.y
        scrollOffset = scrollOffset.coerceIn(-30f, 30f)
        // Example: 25 plus a delta of 10 clamps to 30 and reports true; the report repeats on
        // every pre-scroll that keeps the offset at 30.
        if (scrollOffset == 30f) {
            onScrollUpLimitReached(true)
        } else if (scrollOffset == -30f) {
            onScrollUpLimitReached(false)
        }
        return Offset.Zero
    }

    final override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Only flings with a larger vertical consumed velocity count; equal x and y do not.
        if(abs(consumed.y) > abs(consumed.x)) {
            // Fling Up/Down
            onScrollStopped()
        }
        return super.onPostFling(consumed, available)
    }

}
