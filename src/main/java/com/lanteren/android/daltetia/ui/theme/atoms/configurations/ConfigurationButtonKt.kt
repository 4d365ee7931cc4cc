/*
 * Turns theme tokens into the eight button styles that are bundled into LVButtonConfigs. Four
 * private composable factories each build one full-size ConfigurationButton: primary, primary
 * invert, secondary and secondary invert. Each reads its colours, opacity alphas, shape,
 * typography and dimensions from LVAppDalteTiaTheme. makeButtonsConfiguration calls those
 * factories and derives the four small variants by overriding text style, paddings and height on
 * the full-size results. Because every value is read from the theme during composition, all of
 * these functions have to be called from a composable context.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonConfigs
import app.ui.util.invertAccentColor
import app.ui.remember.accentColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Builds the large primary button from theme tokens. It must run in composition because every
 * colour, shape and dimension is read from LVAppDalteTiaTheme at call time.
 */
@Composable
private fun getConfigurationButtonPrimary(): ConfigurationButton {
    // Content colour is the same for enabled and disabled, so only the fill changes between
    // states: full accent at rest, accent at the opacity75 alpha when pressed, accent at the
    // opacity25 alpha when disabled. Vertical padding is dimens0, so the dimens48 height alone
    // sets the button's vertical size.
    return ConfigurationButton(
        backgroundColor = LVAppDalteTiaTheme.accentColor,
        backgroundColorPressed = LVAppDalteTiaTheme.accentColor.copy(alpha = LVAppDalteTiaTheme.opacity.opacity75),
        backgroundColorDisabled = LVAppDalteTiaTheme.accentColor.copy(alpha = LVAppDalteTiaTheme.opacity.opacity25),
        contentColor = LVAppDalteTiaTheme.invertAccentColor(),
        contentColorDisabled = LVAppDalteTiaTheme.invertAccentColor(),
        shape = LVAppDalteTiaTheme.shapes.radius4,
        textStyle = LVAppDalteTiaTheme.typography.labelMMedium,
        paddingValues = PaddingValues(
            horizontal = LVAppDalteTiaTheme.dimens.dimens24,
            vertical = LVAppDalteTiaTheme.dimens.dimens0
        ),
        iconPaddingValues = PaddingValues(
            all = LVAppDalteTiaTheme.dimens.dimens14
        ),
        border = ConfigurationButton.Border.None,
        borderPressed = ConfigurationButton.Border.None,
        borderDisabled = ConfigurationButton.Border.None,
        widthPressedRatio = 0.95f,
        height = LVAppDalteTiaTheme.dimens.dimens48
    )
}

/**
 * Mirror of the primary factory with accent and inverted accent swapped: the fill comes from
 * invertAccentColor() and the label from accentColor. The same opacity75 pressed and opacity25
 * disabled alphas are applied to the fill, and the label colour stays unchanged when disabled.
 */
@Composable
private fun getConfigurationButtonPrimaryInvert(): ConfigurationButton {
    return ConfigurationButton(
        contentColor = LVAppDalteTiaTheme.accentColor,
        backgroundColor = LVAppDalteTiaTheme.invertAccentColor(),
        backgroundColorPressed = LVAppDalteTiaTheme.invertAccentColor().copy(alpha = LVAppDalteTiaTheme.opacity.opacity75),
        contentColorDisabled = LVAppDalteTiaTheme.accentColor,
        backgroundColorDisabled = LVAppDalteTiaTheme.invertAccentColor().copy(alpha = LVAppDalteTiaTheme.opacity.opacity25),
        shape = LVAppDalteTiaTheme.shapes.radius4,
        textStyle = LVAppDalteTiaTheme.typography.labelMMedium,
        paddingValues = PaddingValues(
            horizontal = LVAppDalteTiaTheme.dimens.dimens24,
            vertical = LVAppDalteTiaTheme.dimens.dimens0
        ),
        iconPaddingValues = PaddingValues(
            all = LVAppDalteTiaTheme.dimens.dimens14
        ),
        border = ConfigurationButton.Border.None,
        borderPressed = ConfigurationButton.Border.None,
        borderDisabled = ConfigurationButton.Border.None,
        widthPressedRatio = 0.95f,
        height = LVAppDalteTiaTheme.dimens.dimens48
    )
}

/**
 * Outlined variant: the fill is transparent at rest and becomes the accent at the opacity10 alpha
 * when pressed, while the label stays accentColor in every state.
 */
@Composable
private fun getConfigurationButtonSecondary(): ConfigurationButton {
    // The border depends on the state: a dimens1 borderSubtle stroke at rest and when disabled,
    // but a transparent stroke of the same width when pressed, so the tinted fill replaces the
    // outline without changing the stroke width. The disabled fill is taken from
    // surfaceExtraLightColor() at opacity10 rather than from the accent.
    return ConfigurationButton(
        backgroundColor = Color.Transparent,
        backgroundColorPressed = LVAppDalteTiaTheme.accentColor.copy(alpha = LVAppDalteTiaTheme.opacity.opacity10),
        backgroundColorDisabled = LVAppDalteTiaTheme.surfaceExtraLightColor().copy(alpha = LVAppDalteTiaTheme.opacity.opacity10),
        contentColor = LVAppDalteTiaTheme.accentColor,
        contentColorDisabled = LVAppDalteTiaTheme.accentColor,
        shape = LVAppDalteTiaTheme.shapes.radius4,
        textStyle = LVAppDalteTiaTheme.typography.labelMMedium,
        paddingValues = PaddingValues(
            horizontal = LVAppDalteTiaTheme.dimens.dimens24,
            vertical = LVAppDalteTiaTheme.dimens.dimens0
        ),
        iconPaddingValues = PaddingValues(
            all = LVAppDalteTiaTheme.dimens.dimens14
        ),
        border = ConfigurationButton.Border.Stroke(
            color = LVAppDalteTiaTheme.colors.sem.borderSubtle,
            width = LVAppDalteTiaTheme.dimens.dimens1
        ),
        borderPressed = ConfigurationButton.Border.Stroke(
            color = Color.Transparent,
            width = LVAppDalteTiaTheme.dimens.dimens1
        ),
        borderDisabled = ConfigurationButton.Border.Stroke(
            color = LVAppDalteTiaTheme.colors.sem.borderSubtle,
            width = LVAppDalteTiaTheme.dimens.dimens1
        ),
        widthPressedRatio = 0.95f,
        height = LVAppDalteTiaTheme.dimens.dimens48
    )
}

/**
 * Outlined counterpart for inverted backgrounds, using invertAccentColor() for the label and
 * pressed tint and invertBorderSubtle for the strokes. Unlike the plain secondary, its disabled
 * fill is the inverted accent at the opacity25 alpha rather than a surface colour at opacity10.
 */
@Composable
private fun getConfigurationButtonSecondaryInvert(): ConfigurationButton {
    return ConfigurationButton(
        backgroundColor = Color.Transparent,
        backgroundColorPressed = LVAppDalteTiaTheme.invertAccentColor().copy(alpha = LVAppDalteTiaTheme.opacity.opacity10),
        backgroundColorDisabled = LVAppDalteTiaTheme.invertAccentColor().copy(alpha = LVAppDalteTiaTheme.opacity.opacity25),
        contentColor = LVAppDalteTiaTheme.invertAccentColor(),
        contentColorDisabled = LVAppDalteTiaTheme.invertAccentColor(),
        shape = LVAppDalteTiaTheme.shapes.radius4,
        textStyle = LVAppDalteTiaTheme.typography.labelMMedium,
        paddingValues = PaddingValues(
            horizontal = LVAppDalteTiaTheme.dimens.dimens24,
            vertical = LVAppDalteTiaTheme.dimens.dimens0
        ),
        iconPaddingValues = PaddingValues(
            all = LVAppDalteTiaTheme.dimens.dimens14
        ),
        border = ConfigurationButton.Border.Stroke(
            color = LVAppDalteTiaTheme.colors.sem.invertBorderSubtle,
            width = LVAppDalteTiaTheme.dimens.dimens1
        ),
        borderPressed = ConfigurationButton.Border.Stroke(
            color = Color.Transparent,
            width = LVAppDalteTiaTheme.dimens.dimens1
        ),
        borderDisabled = ConfigurationButton.Border.Stroke(
            color = LVAppDalteTiaTheme.colors.sem.invertBorderSubtle,
            width = LVAppDalteTiaTheme.dimens.dimens1
        ),
        widthPressedRatio = 0.95f,
        height = LVAppDalteTiaTheme.dimens.dimens48
    )
}

/**
 * Collects all eight button styles for LVButtonConfigs. Each base factory runs twice, once for the
 * full-size style and once as the seed for its small variant, so each style gets its own instance
 * built from the theme in the same composition.
 */
@Composable
fun makeButtonsConfiguration(): LVButtonConfigs {
    val themePrimary = getConfigurationButtonPrimary()
    val themePrimaryInvert = getConfigurationButtonPrimaryInvert()
    // Small variant: only text style (labelSMedium), horizontal padding (dimens16), icon padding
    // (dimens8) and height (dimens36) are overridden. Colours, borders, shape and the 0.95f
    // pressed ratio come from the primary factory unchanged, and the same four overrides repeat
    // for the other three small variants.
    val themePrimaryS = getConfigurationButtonPrimary()
        .copy(
            textStyle = LVAppDalteTiaTheme.typography.labelSMedium,
            paddingValues = PaddingValues(
                horizontal = LVAppDalteTiaTheme.dimens.dimens16,
                vertical = LVAppDalteTiaTheme.dimens.dimens0
            ),
            iconPaddingValues = PaddingValues(
                all = LVAppDalteTiaTheme.dimens.dimens8
            ),
            height = LVAppDalteTiaTheme.dimens.dimens36
        )
    // The same small-size overrides are applied to the inverted primary, which keeps its swapped
    // accent colours.
    val themePrimaryInvertS = getConfigurationButtonPrimaryInvert()
        .copy(
            textStyle = LVAppDalteTiaTheme.typography.labelSMedium,
            paddingValues = PaddingValues(
                horizontal = LVAppDalteTiaTheme.dimens.dimens16,
                vertical = LVAppDalteTiaTheme.dimens.dimens0
            ),
            iconPaddingValues = PaddingValues(
                all = LVAppDalteTiaTheme.dimens.dimens8
            ),
            height = LVAppDalteTiaTheme.dimens.dimens36
        )
    val themeSecondary = getConfigurationButtonSecondary()
    val themeSecondaryInvert = getConfigurationButtonSecondaryInvert()
    // The small secondary keeps the state-dependent strokes and the transparent rest fill from the
    // secondary factory.
    val themeSecondaryS = getConfigurationButtonSecondary()
        .copy(
            textStyle = LVAppDalteTiaTheme.typography.labelSMedium,
            paddingValues = PaddingValues(
                horizontal = LVAppDalteTiaTheme.dimens.dimens16,
                vertical = LVAppDalteTiaTheme.dimens.dimens0
            ),
            iconPaddingValues = PaddingValues(
                all = LVAppDalteTiaTheme.dimens.dimens8
            ),
            height = LVAppDalteTiaTheme.dimens.dimens36
        )
    // The small inverted secondary keeps the invert border tokens and the opacity25 disabled fill.
    val themeSecondaryInvertS = getConfigurationButtonSecondaryInvert()
        .copy(
            textStyle = LVAppDalteTiaTheme.typography.labelSMedium,
            paddingValues = PaddingValues(
                horizontal = LVAppDalteTiaTheme.dimens.dimens16,
                vertical = LVAppDalteTiaTheme.dimens.dimens0
            ),
            iconPaddingValues = PaddingValues(
                all = LVAppDalteTiaTheme.dimens.dimens8
            ),
            height = LVAppDalteTiaTheme.dimens.dimens36
        )
    // Named arguments fix which style fills which slot, so reordering the locals above cannot swap
    // styles between slots.
    return LVButtonConfigs(
        primary = themePrimary,
        primaryInvert = themePrimaryInvert,
        primarySmall = themePrimaryS,
        primarySmallInvert = themePrimaryInvertS,
        secondary = themeSecondary,
        secondaryInvert = themeSecondaryInvert,
        secondarySmall = themeSecondaryS,
        secondarySmallInvert = themeSecondaryInvertS,
    )
}
