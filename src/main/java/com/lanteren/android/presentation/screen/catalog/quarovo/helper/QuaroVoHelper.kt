/*
 * Reports through a callback whether a scrollable can no longer scroll forward, and restarts
 * watching when the state object changes.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.helper

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun ObserveEndOfGrid(
    state: ScrollableState,
    onEndOfGridReached: (Boolean) -> Unit
) {
    LaunchedEffect(key1 = state) {
        // Fires once at start, then only when the flag flips rather than on every scroll frame.
        snapshotFlow { !state.canScrollForward }.distinctUntilChanged().collect { reached ->
            onEndOfGridReached(reached)
        }
    }
}
