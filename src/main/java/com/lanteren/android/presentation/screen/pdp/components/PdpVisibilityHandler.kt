package com.lanteren.android.presentation.screen.pdp.components

/**
 * Handles a change in visibility state for the PDP (Product Detail Page).
 *
 * Whatever the new state is, this function runs `onVisibilityChange`
 * and then `onAfterVisibilityChange`.
 *
 * @param onVisibilityChange Callback to execute first on each change.
 * @param onAfterVisibilityChange Callback to execute second on each change.
 */
internal fun handlePdpVisibilityChange(onVisibilityChange: () -> Unit, onAfterVisibilityChange: () -> Unit) {
    // The order is fixed: onVisibilityChange always runs before onAfterVisibilityChange, so the
    // second callback can rely on the first having completed.
    onVisibilityChange()
    onAfterVisibilityChange()
}
