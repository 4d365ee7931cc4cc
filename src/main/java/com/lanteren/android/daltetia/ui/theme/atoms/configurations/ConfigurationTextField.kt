/*
 * Turns the theme's semantic colours into the colour sets of the kit's text fields.
 * makeTextFieldsConfiguration reads those colours and passes a regular and an inverted set of nine
 * into configurationTextField, which spreads them over the 22 properties of
 * ConfigurationTextField. LVTextFields keeps the two results as primary and primaryInvert. Both
 * functions are composable and read LVAppDalteTiaTheme, so they run inside composition under that
 * theme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFields

/**
 * Colours of a text field per state (enabled, disabled, error, focused), plus its cursor,
 * selection, autofill and drop-down menu colours.
 */
data class ConfigurationTextField(
    val textColorEnabled: Color,
    val textColorDisabled: Color,
    val textColorError: Color,
    val labelColorEnabled: Color,
    val labelColorDisabled: Color,
    val labelColorError: Color,
    val supportingTextColorEnabled: Color,
    val supportingTextColorDisabled: Color,
    val supportingTextColorError: Color,
    val borderColorEnabled: Color,
    val borderColorDisabled: Color,
    val borderColorError: Color,
    val borderColorFocused: Color,
    val trailingIconTintEnabled: Color,
    val trailingIconTintDisabled: Color,
    val cursorColor: Color,
    val handleColor: Color,
    val textSelectionBackgroundColor: Color,
    val autofillBackgroundColor: Color,
    val dropDownBackgroundColor: Color,
    val dropDownTextColorEnabled: Color,
    val dropDownTextColorDisabled: Color,
)

/**
 * One text field style from its content, border, accent, error and surface colours: disabled
 * states use the subtle content colour at half opacity, error states the error colour.
 */
@Composable
private fun configurationTextField(
    intense: Color,
    subtle: Color,
    borderSubtle: Color,
    borderIntense: Color,
    borderThin: Color,
    accent: Color,
    error: Color,
    surface: Color,
    surfaceLight: Color,
): ConfigurationTextField {
    /**
     * copy replaces the alpha rather than scaling it: whatever subtle's own alpha, the five
     * disabled slots share one colour at opacity50, which is 0.5 with LVOpacity's defaults.
     */
    val disabled = subtle.copy(alpha = LVAppDalteTiaTheme.opacity.opacity50)
    /**
     * Focus switches the border to borderIntense, and the disabled border takes borderThin instead
     * of the faded colour. Error replaces the text, label, supporting text and border colours, and
     * the selection background is the accent at opacity25.
     */
    return ConfigurationTextField(
        textColorEnabled = intense,
        textColorDisabled = disabled,
        textColorError = error,
        labelColorEnabled = subtle,
        labelColorDisabled = disabled,
        labelColorError = error,
        supportingTextColorEnabled = subtle,
        supportingTextColorDisabled = disabled,
        supportingTextColorError = error,
        borderColorEnabled = borderSubtle,
        borderColorDisabled = borderThin,
        borderColorError = error,
        borderColorFocused = borderIntense,
        trailingIconTintEnabled = intense,
        trailingIconTintDisabled = disabled,
        cursorColor = accent,
        handleColor = accent,
        textSelectionBackgroundColor = accent.copy(alpha = LVAppDalteTiaTheme.opacity.opacity25),
        autofillBackgroundColor = surfaceLight,
        dropDownBackgroundColor = surface,
        dropDownTextColorEnabled = intense,
        dropDownTextColorDisabled = disabled,
    )
}

/**
 * Builds the text field configurations for the default and inverted colour contexts.
 */
@Composable
internal fun makeTextFieldsConfiguration(): LVTextFields {
    val sem = LVAppDalteTiaTheme.colors.sem
    // Arguments are positional and must follow the parameter order; since all nine are Colors, a
    // swap still compiles. Here surfaceExtraLight becomes the drop-down background and
    // surfaceLight the autofill background.
    return LVTextFields(
        primary = configurationTextField(
            sem.contentIntense, sem.contentSubtle, sem.borderSubtle, sem.borderIntense, sem.borderThin,
            sem.accent, sem.error, sem.surfaceExtraLight, sem.surfaceLight,
        ),
        primaryInvert = configurationTextField(
            sem.invertContentIntense, sem.invertContentSubtle, sem.invertBorderSubtle, sem.invertBorderIntense,
            sem.invertBorderThin, sem.invertAccent, sem.invertError, sem.invertSurfaceExtraLight, sem.invertSurfaceLight,
        ),
    )
}
