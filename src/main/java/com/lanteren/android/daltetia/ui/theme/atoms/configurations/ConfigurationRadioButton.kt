/*
 * Defines the colors a radio button draws with, and builds a regular and an inverted variant from
 * the current LVAppDalteTiaTheme instance. makeRadioButtonsConfiguration reads accent, border and
 * surface colors from that theme and wraps both variants in LVRadioButtons.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.remember.accentColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.util.invertAccentColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVRadioButtons

/**
 * Enabled and disabled states each carry separate checked and unchecked colors, and internalColor
 * is a fifth color that both built variants take from a surface color.
 */
data class ConfigurationRadioButton(
    val enabledColorChecked: Color,
    val enabledColorUnchecked: Color,
    val disabledColorChecked: Color,
    val disabledColorUnchecked: Color,
    val internalColor: Color,
)

@Composable
internal fun makeRadioButtonsConfiguration(): LVRadioButtons {
    val theme = LVAppDalteTiaTheme.instance
    /**
     * In both variants the disabled checked color is the enabled accent with its alpha replaced by
     * theme.opacity.opacity25.
     */
    return LVRadioButtons(
        primary = ConfigurationRadioButton(
            enabledColorChecked = theme.accentColor,
            enabledColorUnchecked = theme.colors.sem.borderIntense,
            disabledColorChecked = theme.accentColor.copy(alpha = theme.opacity.opacity25),
            disabledColorUnchecked = theme.colors.sem.borderIntense
                .copy(alpha = theme.opacity.opacity25),
            internalColor = theme.surfaceExtraLightColor,
        ),
        primaryInvert = ConfigurationRadioButton(
            enabledColorChecked = theme.invertAccentColor,
            enabledColorUnchecked = theme.colors.sem.invertBorderIntense,
            disabledColorChecked = theme.invertAccentColor.copy(alpha = theme.opacity.opacity25),
            disabledColorUnchecked = theme.colors.sem.invertBorderIntense,
            internalColor = theme.colors.sem.invertSurfaceExtraLight,
        ),
    )
}
