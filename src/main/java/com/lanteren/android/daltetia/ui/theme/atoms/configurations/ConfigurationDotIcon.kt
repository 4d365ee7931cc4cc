package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVColorDotIconConfigs

/**
 * Builds the six dot-icon variants from the current theme colors. Every variant draws a dashed
 * border except informative, which is the only one with a solid edge. Composable because the theme
 * values are read inside composition.
 */
@Composable
fun makeDotIconsConfiguration(): LVColorDotIconConfigs {
    return LVAppDalteTiaTheme.let {
        LVColorDotIconConfigs(
            positive = ConfigurationColorDot(
                color = it.colors.sem.success,
                isDashBorder = true
            ),
            negative = ConfigurationColorDot(
                color = it.colors.core.negative,
                isDashBorder = true
            ),
            warning = ConfigurationColorDot(
                color = it.colors.core.brand,
                isDashBorder = true
            ),
            neutral = ConfigurationColorDot(
                color = it.colors.sem.surfaceSubtle,
                isDashBorder = true
            ),
            informative = ConfigurationColorDot(
                color = it.colors.sem.error,
                isDashBorder = false
            ),
            informativeInvert = ConfigurationColorDot(
                color = it.colors.sem.invertError,
                isDashBorder = true
            )
        )
    }
}
