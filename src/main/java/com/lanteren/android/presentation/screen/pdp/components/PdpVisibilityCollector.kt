package com.lanteren.android.presentation.screen.pdp.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects changes in visibility state for the PDP (Product Detail Page) and handles them accordingly.
 *
 * This function observes a flow of visibility changes and runs both callbacks
 * on each emission, whatever the emitted value is.
 *
 * @param visibility Flow that emits the visibility state of the Screen.
 * @param onVisibilityChange Callback to execute first on each emission.
 * @param onAfterVisibilityChange Callback to execute second on each emission.
 */
internal suspend fun collectPdpVisibility(
    visibility: Flow<Boolean>,
    onVisibilityChange: () -> Unit,
    onAfterVisibilityChange: () -> Unit,
) {
    // collectLatest cancels the previous block when a new value arrives, but the block is
    // non-suspending, so each emission's callbacks still run to completion. The emitted Boolean is
    // ignored.
    visibility.collectLatest {
        handlePdpVisibilityChange(onVisibilityChange, onAfterVisibilityChange)
    }
}
