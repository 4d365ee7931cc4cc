/*
 * Draws a small circular dot from a ConfigurationColorDot, either filled with its color or
 * transparent with an outline of that color. The size is read from LVAppDalteTiaTheme dimens, and
 * the outline thickness comes from borderWidth. A composition local is declared for the full set
 * of dot configurations.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationColorDot

/**
 * Reading this local without a provided value throws through error.
 */
val LocalLVColorDotIcons =
    staticCompositionLocalOf<LVColorDotIconConfigs> { error("No ColorDot configs provided") }

/**
 * 8px color dot custom component.
 *
 * @param configuration [ConfigurationColorDot] This configuration is used to set the fill and border color according the state.
 */
@Composable
fun LVColorDotIcon(
    configuration: ConfigurationColorDot,
    modifier: Modifier = Modifier,
    borderWidth: Dp = 1.5.dp,
) {
    val lvDimens = LVAppDalteTiaTheme.dimens
    // Clipping to CircleShape before the background keeps the fill round, and the border reuses
    // the same shape.
    Box(
        modifier =
            if (configuration.isFilled) {
                modifier
                    .size(lvDimens.dimens8)
                    .clip(CircleShape)
                    .background(configuration.contentColor)
            } else {
                // Outline variant: with the default 1.5dp borderWidth, a 1.5dp ring in
                // contentColor is drawn around a transparent center.
                modifier
                    .size(lvDimens.dimens8)
                    .clip(CircleShape)
                    .background(Color.Transparent)
                    .border(borderWidth, configuration.contentColor, CircleShape)
            }
    )
}

/**
 * Previews the filled variant in blue.
 */
@Preview(showBackground = true)
@Composable
private fun LVColorDotIconPreview() {
    LVAppDalteTiaTheme {
        LVColorDotIcon(
            configuration =
                ConfigurationColorDot(contentColor = Color.Blue, isFilled = true),
            modifier = Modifier
        )
    }
}
