package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

/** Reports whether the grid has reached its end (it cannot scroll further) whenever that changes. */
@Composable
internal fun ScrollableState.ObserveEndOfGrid(onEndOfGridChanged: (Boolean) -> Unit) {
    LaunchedEffect(this) {
        snapshotFlow { !canScrollForward }.collect(onEndOfGridChanged)
    }
}
