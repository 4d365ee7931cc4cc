/*
 * Creates remembered HeaderTopBarState instances, either wrapping a given ScrollableState or, for
 * a LazyListState, setting the bar's offset from the list position.
 */
@file:JvmName("HeaderTopBarStateKt")

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity

/**
 * Keyed on scrollableState, so a new state is made only when a different scrollable is passed.
 */
@Composable
fun rememberHeaderTopBarState(scrollableState: ScrollableState): HeaderTopBarState =
    remember(scrollableState) { HeaderTopBarState(scrollableState) }

// Drives the top bar offset from the list's first visible item and its scroll offset.
// The state is backed by a no-op ScrollableState.
@Composable
fun rememberHeaderTopBarState(lazyListState: LazyListState): HeaderTopBarState {
    val topBarHeightPx = with(LocalDensity.current) { lvHeaderTopBarHeight.toPx() }
    val fakeScrollable = remember {
        object : ScrollableState {
            override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {}
            override fun dispatchRawDelta(delta: Float): Float = 0f
            override val isScrollInProgress: Boolean get() = false
        }
    }
    val state = remember { HeaderTopBarState(fakeScrollable) }
    // Collection restarts when lazyListState changes, and snapshotFlow emits only when the
    // index/offset pair changes.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset }
            .collect { (index, scrollOffset) ->
                val topBarOffset = if (index == 0 && scrollOffset == 0) {
                    // Example with a 56px bar: index 0 and offset 30 gives -30; index 2 and offset
                    // 10 gives -(112 + 10) = -122, so the offset keeps growing past the bar
                    // height.
                    0f
                } else {
                    -(index * topBarHeightPx + scrollOffset).coerceAtLeast(0f)
                }
                state.offset.floatValue = topBarOffset
            }
    }
    return state
}
