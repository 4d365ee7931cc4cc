package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/**
 * Store unique configurations that can be applied to a MediumTopBar. This data class contains
 * properties such as background color, content color, and the ripple configuration for
 * interactions.
 *
 * @param backgroundColor Sets the top app bar background color.
 * @param contentColor Sets the color for navigation icon and action icons.
 * @param subtitleContentColor Sets the subtitle color.
 * @param rippleConfiguration Ripple configuration that determines the color and opacity for
 * ripples.
 */
internal data class MediumTopBarConfig(
    val backgroundColor: Color,
    val contentColor: Color,
    val subtitleContentColor: Color,
    val rippleConfiguration: RippleConfiguration,
)
