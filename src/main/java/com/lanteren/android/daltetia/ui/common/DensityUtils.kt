package com.lanteren.android.daltetia.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Convert a [px] Int value to [Dp] using the device density in a composable context.
 */
@Composable
fun pxToDp(px: Int): Dp {
    val density = LocalDensity.current
    // The conversion uses the current density, so the same px value gives a different Dp on each
    // screen density.
    with(density) {
        return px.toDp()
    }
}
