/*
 * Two colors plus animation delay, duration and easing for a skeleton placeholder.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.animation.core.Easing
import androidx.compose.ui.graphics.Color

data class ConfigurationSkeleton(
    val strongColor: Color,
    val softColor: Color,
    val animationDelay: Int,
    val animationDuration: Int,
    val animationEasing: Easing,
)
