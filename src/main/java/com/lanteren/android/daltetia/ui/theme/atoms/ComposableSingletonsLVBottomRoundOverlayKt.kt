/*
 * Exposes one reusable composable lambda that draws LVBottomRoundOverlay, called with no
 * arguments.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

// Composable singletons for LVBottomRoundOverlay
object ComposableSingletonsLVBottomRoundOverlayKt {
    val roundOverlayLambda: @Composable () -> Unit = {
        LVBottomRoundOverlay()
    }
}
