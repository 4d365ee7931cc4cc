/*
 * Defines the style record for icon buttons and builds six variants of it from theme tokens, which
 * makeIconButtonsConfiguration collects into LVIconButtons. Each private builder reads colors,
 * opacities and dimensions from LVAppDalteTiaTheme and returns a new ConfigurationIconButton. None
 * of them keeps state, so the order in which they are called does not matter. Borders use a sealed
 * type, so each state either draws a stroke or draws nothing.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.util.invertAccentColor
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButtons

/**
 * Holds one icon button style: a background for each interaction state, the icon color and size,
 * inner padding, and a border for rest, pressed and selected. The two optional backgrounds default
 * to null, and every builder here passes null for backgroundColorDisabled, so the drawing code
 * decides what a missing color means.
 */
data class ConfigurationIconButton(
    val backgroundColor: Color,
    val backgroundColorPressed: Color,
    val backgroundColorSelected: Color? = null,
    val backgroundColorDisabled: Color? = null,
    val contentColor: Color,
    val contentSize: Dp,
    val paddingValues: PaddingValues,
    val border: Border,
    val borderPressed: Border,
    val borderSelected: Border,
) {
    /**
     * Border is a closed set of cases, so drawing code can match it with an exhaustive when:
     * Stroke supplies a color and width, and None draws no border.
     */
    sealed interface Border {
        data class Stroke(
            val color: Color,
            val width: Dp
        ) : Border

        data object None : Border
    }
}

/**
 * The accent background's alpha rises with interaction: opacity50 at rest, opacity75 when selected
 * and opacity95 when pressed. copy(alpha = ...) sets the alpha outright rather than scaling the
 * token's own alpha.
 */
@Composable
private fun getConfigurationIconButtonPrimary(): ConfigurationIconButton {
    return LVAppDalteTiaTheme.let {
        ConfigurationIconButton(
            backgroundColor = it.accentColor.copy(alpha = it.opacity.opacity50),
            backgroundColorPressed = it.accentColor.copy(alpha = it.opacity.opacity95),
            backgroundColorSelected = it.accentColor.copy(alpha = it.opacity.opacity75),
            backgroundColorDisabled = null,
            contentColor = it.invertContentIntenseColor,
            contentSize = IconSize.s,
            paddingValues = PaddingValues(it.dimens.dimens16),
            border = ConfigurationIconButton.Border.None,
            borderPressed = ConfigurationIconButton.Border.None,
            borderSelected = ConfigurationIconButton.Border.None,
        )
    }
}

/**
 * The invert accent is used at opacity95 at rest, as the unmodified token when pressed and at
 * opacity75 when selected. The icon uses contentIntenseColor rather than its inverted counterpart.
 */
@Composable
private fun getConfigurationButtonPrimaryInvert(): ConfigurationIconButton {
    return LVAppDalteTiaTheme.let {
        ConfigurationIconButton(
            backgroundColor = it.invertAccentColor.copy(alpha = it.opacity.opacity95),
            backgroundColorPressed = it.invertAccentColor,
            backgroundColorSelected = it.invertAccentColor.copy(alpha = it.opacity.opacity75),
            backgroundColorDisabled = null,
            contentColor = it.contentIntenseColor,
            contentSize = IconSize.s,
            paddingValues = PaddingValues(it.dimens.dimens16),
            border = ConfigurationIconButton.Border.None,
            borderPressed = ConfigurationIconButton.Border.None,
            borderSelected = ConfigurationIconButton.Border.None,
        )
    }
}

/**
 * The resting background comes from surfaceExtraLightColor, while the pressed and selected states
 * tint with the accent at opacity10 and opacity25. The borderIntense stroke shows at rest and when
 * selected but is dropped while pressed.
 */
@Composable
private fun getConfigurationIconButtonSecondary(): ConfigurationIconButton {
    return LVAppDalteTiaTheme.let {
        ConfigurationIconButton(
            backgroundColor = it.surfaceExtraLightColor.copy(alpha = it.opacity.opacity50),
            backgroundColorPressed = it.accentColor.copy(alpha = it.opacity.opacity10),
            backgroundColorSelected = it.accentColor.copy(alpha = it.opacity.opacity25),
            backgroundColorDisabled = null,
            contentColor = it.contentIntenseColor,
            contentSize = IconSize.s,
            paddingValues = PaddingValues(it.dimens.dimens16),
            border = ConfigurationIconButton.Border.Stroke(
                color = it.colors.sem.borderIntense,
                width = it.dimens.dimens1
            ),
            borderPressed = ConfigurationIconButton.Border.None,
            borderSelected = ConfigurationIconButton.Border.Stroke(
                color = it.colors.sem.borderIntense,
                width = it.dimens.dimens1
            ),
        )
    }
}

/**
 * The button is transparent at rest, so only the invert-accent stroke outlines it. Pressing or
 * selecting fills it with the invert accent at opacity25 or opacity50 and removes the stroke.
 */
@Composable
private fun getConfigurationButtonSecondaryInvert(): ConfigurationIconButton {
    return LVAppDalteTiaTheme.let {
        ConfigurationIconButton(
            backgroundColor = Color.Transparent,
            backgroundColorPressed = it.invertAccentColor.copy(alpha = it.opacity.opacity25),
            backgroundColorSelected = it.invertAccentColor.copy(alpha = it.opacity.opacity50),
            backgroundColorDisabled = null,
            contentColor = it.invertContentIntenseColor,
            contentSize = IconSize.s,
            paddingValues = PaddingValues(it.dimens.dimens16),
            border = ConfigurationIconButton.Border.Stroke(
                color = it.invertAccentColor,
                width = it.dimens.dimens1
            ),
            borderPressed = ConfigurationIconButton.Border.None,
            borderSelected = ConfigurationIconButton.Border.None,
        )
    }
}

/**
 * Same colors and borders as primary, but with IconSize.m content instead of S.
 */
@Composable
private fun getConfigurationButtonPrimaryFloating(): ConfigurationIconButton {
    // Padding also matches getConfigurationIconButtonPrimary, so edits to either builder need
    // mirroring if the two should keep differing only in icon size.
    return LVAppDalteTiaTheme.let {
        ConfigurationIconButton(
            backgroundColor = it.accentColor.copy(alpha = it.opacity.opacity50),
            backgroundColorPressed = it.accentColor.copy(alpha = it.opacity.opacity95),
            backgroundColorSelected = it.accentColor.copy(alpha = it.opacity.opacity75),
            backgroundColorDisabled = null,
            contentColor = it.invertContentIntenseColor,
            contentSize = IconSize.m,
            paddingValues = PaddingValues(it.dimens.dimens16),
            border = ConfigurationIconButton.Border.None,
            borderPressed = ConfigurationIconButton.Border.None,
            borderSelected = ConfigurationIconButton.Border.None,
        )
    }
}

/**
 * The icon is sized with the dimens24 token instead of an IconSize value. When pressed, the border
 * stays a dimens1 Stroke but turns transparent, which keeps the stroke width while hiding the
 * line; the selected state drops the border entirely.
 */
@Composable
private fun getConfigurationButtonPrimaryFloatingInvert(): ConfigurationIconButton {
    return LVAppDalteTiaTheme.let {
        ConfigurationIconButton(
            backgroundColor = it.invertAccentColor.copy(alpha = it.opacity.opacity25),
            backgroundColorPressed = it.invertAccentColor.copy(alpha = it.opacity.opacity75),
            backgroundColorSelected = it.invertAccentColor.copy(alpha = it.opacity.opacity50),
            backgroundColorDisabled = null,
            contentColor = it.invertContentIntenseColor,
            contentSize = it.dimens.dimens24,
            paddingValues = PaddingValues(it.dimens.dimens16),
            border = ConfigurationIconButton.Border.Stroke(
                color = it.colors.sem.borderSubtle,
                width = it.dimens.dimens1
            ),
            borderPressed = ConfigurationIconButton.Border.Stroke(
                color = Color.Transparent,
                width = it.dimens.dimens1
            ),
            borderSelected = ConfigurationIconButton.Border.None,
        )
    }
}

/**
 * Calls each builder once per invocation and hands its result to the LVIconButtons slot of the
 * same name. Because the builders are composable, this function can only run inside composition.
 */
@Composable
fun makeIconButtonsConfiguration(): LVIconButtons {
    return LVIconButtons(
        primary = getConfigurationIconButtonPrimary(),
        primaryInvert = getConfigurationButtonPrimaryInvert(),
        secondary = getConfigurationIconButtonSecondary(),
        secondaryInvert = getConfigurationButtonSecondaryInvert(),
        primaryFloating = getConfigurationButtonPrimaryFloating(),
        primaryFloatingInvert = getConfigurationButtonPrimaryFloatingInvert()
    )
}
