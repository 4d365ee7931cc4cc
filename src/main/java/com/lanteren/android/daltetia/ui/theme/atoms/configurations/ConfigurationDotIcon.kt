/*
 * Builds the dot icon palette by reading color tokens from LVAppDalteTiaTheme and wrapping each
 * one in a ConfigurationColorDot, then returns all six variants together in one
 * LVColorDotIconConfigs. It keeps no state, so each call rebuilds the set from whatever the theme
 * reports at that moment.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVColorDotIconConfigs

@Composable
fun makeDotIconsConfiguration(): LVColorDotIconConfigs {
    return LVAppDalteTiaTheme.let {
        // Five variants are filled; only RedOutline sets isFilled to false, so it alone draws as
        // an outline.
        LVColorDotIconConfigs(
            Green = ConfigurationColorDot(
                contentColor = it.colors.sem.success,
                isFilled = true
            ),
            Red = ConfigurationColorDot(
                contentColor = it.colors.core.negative,
                isFilled = true
            ),
            Orange = ConfigurationColorDot(
                contentColor = it.colors.core.brand,
                isFilled = true
            ),
            Grey = ConfigurationColorDot(
                contentColor = it.colors.sem.surfaceSubtle,
                isFilled = true
            ),
            RedOutline = ConfigurationColorDot(
                contentColor = it.colors.sem.error,
                isFilled = false
            ),
            RedInvert = ConfigurationColorDot(
                contentColor = it.colors.sem.invertError,
                isFilled = true
            )
        )
    }
}
