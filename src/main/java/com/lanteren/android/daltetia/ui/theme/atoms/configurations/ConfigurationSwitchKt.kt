package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import app.ui.remember.invertContentSubtleColor
import app.ui.remember.invertSurfaceExtraLightColor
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
        primary = ConfigurationSwitch(
            checkedThumbColor = theme.surfaceExtraLightColor(),
            checkedTrackColor = theme.accentColor(),
            uncheckedBorderColor = theme.colors.sem.borderSubtle,
            uncheckedThumbColor = theme.contentSubtleColor(),
            disabledThumbColor = theme.surfaceExtraLightColor(),
            disabledTrackColor = theme.colors.sem.surfaceSubtle,
            disabledBorderColor = theme.colors.sem.surfaceSubtle
        ),
        primaryInvert = ConfigurationSwitch(
            checkedThumbColor = theme.invertSurfaceExtraLightColor(),
            checkedTrackColor = theme.invertAccentColor(),
            uncheckedBorderColor = theme.colors.sem.invertBorderSubtle,
            uncheckedThumbColor = theme.invertContentSubtleColor(),
            disabledThumbColor = theme.invertSurfaceExtraLightColor(),
            disabledTrackColor = theme.colors.sem.invertSurfaceSubtle,
            disabledBorderColor = theme.colors.sem.invertSurfaceSubtle
        )
    )
}
