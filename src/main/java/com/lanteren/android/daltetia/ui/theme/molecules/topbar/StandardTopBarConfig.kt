package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/**
 * Contains properties and configurations that can be applied to a StandardTopBar.
 *
 * @param backgroundColor Sets the top app bar background color.
 * @param contentColor Sets the color for navigation icon and action icons.
 * @param subtitleContentColor Sets the subtitle color.
 * @param rippleConfiguration Ripple configuration that determines the color and opacity for
 * ripples.
 */
internal data class StandardTopBarConfig(
    val backgroundColor: Color,
    val contentColor: Color,
    val subtitleContentColor: Color,
    val rippleConfiguration: RippleConfiguration,
)
