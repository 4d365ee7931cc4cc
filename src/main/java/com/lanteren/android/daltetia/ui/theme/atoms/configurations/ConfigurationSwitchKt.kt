package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import com.renvivel.perfectlib.photo.template.invertContentSubtleColor
import com.renvivel.perfectlib.photo.template.invertSurfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitches
import app.ui.remember.accentColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.util.invertAccentColor

/**
 * Must be called during composition, since it reads LVAppDalteTiaTheme; the disabled thumb reuses
 * the checked thumb color, and the disabled track and border share one surface color.
 */
@Composable
internal fun makeSwitchesConfiguration() = LVAppDalteTiaTheme.let { theme ->
    LVSwitches(
        default = ConfigurationSwitch(
            checkedThumbColor = surfaceExtraLightColor(theme),
            checkedTrackColor = accentColor(theme),
            uncheckedBorderColor = theme.colors.sem.borderSubtle,
            uncheckedThumbColor = contentSubtleColor(theme),
            disabledThumbColor = surfaceExtraLightColor(theme),
            disabledTrackColor = theme.colors.sem.surfaceSubtle,
            disabledBorderColor = theme.colors.sem.surfaceSubtle
        ),
        invert = ConfigurationSwitch(
            checkedThumbColor = invertSurfaceExtraLightColor(theme),
            checkedTrackColor = invertAccentColor(theme),
            uncheckedBorderColor = theme.colors.sem.invertBorderSubtle,
            uncheckedThumbColor = invertContentSubtleColor(theme),
            disabledThumbColor = invertSurfaceExtraLightColor(theme),
            disabledTrackColor = theme.colors.sem.invertSurfaceSubtle,
            disabledBorderColor = theme.colors.sem.invertSurfaceSubtle
        )
    )
}
