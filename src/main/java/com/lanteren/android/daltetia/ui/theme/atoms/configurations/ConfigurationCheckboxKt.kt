/*
 * Builds two checkbox colour sets, normal and inverted, from theme tokens during composition and
 * returns them together as LVCheckboxes.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckboxes
import app.ui.util.invertAccentColor
import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
@Composable
fun makeCheckboxesConfiguration(): LVCheckboxes {
    // The check mark uses invertContentIntenseColor() in both states, so disabling changes only
    // the fill, from accent to surfaceIntense, and the border, from borderIntense to borderSubtle.
    val checkboxPrimary = ConfigurationCheckbox(
        enabledColor = LVAppDalteTiaTheme.accentColor,
        enabledBorderColor = LVAppDalteTiaTheme.colors.sem.borderIntense,
        enabledCheckColor = LVAppDalteTiaTheme.invertContentIntenseColor(),
        disabledColor = LVAppDalteTiaTheme.colors.sem.surfaceIntense,
        disabledBorderColor = LVAppDalteTiaTheme.colors.sem.borderSubtle,
        disabledCheckColor = LVAppDalteTiaTheme.invertContentIntenseColor(),
    )
    // The inverted set replaces each token with its invert counterpart. Its check mark switches to
    // the plain contentIntenseColor() and is likewise the same whether enabled or disabled.
    val checkboxPrimaryInvert = ConfigurationCheckbox(
        enabledColor = LVAppDalteTiaTheme.invertAccentColor(),
        enabledBorderColor = LVAppDalteTiaTheme.colors.sem.invertBorderIntense,
        enabledCheckColor = LVAppDalteTiaTheme.contentIntenseColor(),
        disabledColor = LVAppDalteTiaTheme.colors.sem.invertSurfaceIntense,
        disabledBorderColor = LVAppDalteTiaTheme.colors.sem.invertBorderSubtle,
        disabledCheckColor = LVAppDalteTiaTheme.contentIntenseColor(),
    )
    return LVCheckboxes(
        primary = checkboxPrimary,
        primaryInvert = checkboxPrimaryInvert,
    )
}
