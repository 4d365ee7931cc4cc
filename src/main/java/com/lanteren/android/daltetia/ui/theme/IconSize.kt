/*
 * Five fixed icon dimensions, ascending from 8 dp to 64 dp, read as shared constants.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Standard icon sizes.
 */
object IconSize {
    val xs: Dp = 8.dp
    val s: Dp = 16.dp
    val m: Dp = 24.dp
    val l: Dp = 40.dp
    val xl: Dp = 64.dp
}
