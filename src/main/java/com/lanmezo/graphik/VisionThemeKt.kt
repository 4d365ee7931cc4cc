/*
 * Wraps content in MaterialTheme with the app typography, leaving colors and shapes at Material
 * defaults.
 */
@file:JvmName("VisionThemeKt")

package com.lanmezo.graphik

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun VisionTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        typography = VisionTypography,
        content = content
    )
}
