/*
 * Describes how a text link is colored, spaced and underlined. It builds the four link styles that
 * LVLinks exposes from the theme's accent colors, typography and spacing.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.remember.accentColor
import app.ui.util.invertAccentColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinks

/**
 * For a text size of 200 by 24, the default generator returns one Rect from (0, 23) to (200, 24),
 * which is filled because decorationStyle defaults to Fill. A link can replace either default.
 */
data class ConfigurationLink(
    val textColor: Color,
    val textColorDisabled: Color,
    val style: TextStyle,
    val verticalSpacing: Dp,
    // The underline: one rectangle of 1 px along the bottom edge of the text.
    val decorationRectGenerator: (Size) -> List<Rect> = { size -> listOf(Rect(0f, size.height - 1f, size.width, size.height)) },
    val decorationStyle: DrawStyle = Fill,
)

@Composable
internal fun makeLinksConfiguration(): LVLinks {
    val theme = LVAppDalteTiaTheme.instance
    // Arguments reach LVLinks and ConfigurationLink by position, so their order matters: two
    // labelSMedium links with 1.dp spacing come first, then two labelXSMedium links with 0.dp, and
    // each pair lists accent before invert accent. The disabled color reuses the link color at
    // alpha opacity25, since Color.copy takes alpha first.
    return LVLinks(ConfigurationLink(theme.accentColor,
                                    theme.accentColor.copy(theme.opacity.opacity25),
                                    theme.typography.labelSMedium,
                                    1.dp),
                   ConfigurationLink(theme.invertAccentColor,
                                     theme.invertAccentColor.copy(theme.opacity.opacity25),
                                     theme.typography.labelSMedium,
                                     1.dp),
                   ConfigurationLink(theme.accentColor,
                                     theme.accentColor.copy(theme.opacity.opacity25),
                                     theme.typography.labelXSMedium,
                                     0.dp),
                   ConfigurationLink(theme.invertAccentColor,
                                     theme.invertAccentColor.copy(theme.opacity.opacity25),
                                     theme.typography.labelXSMedium,
                                     0.dp))
}
