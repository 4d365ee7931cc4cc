/*
 * Draws a thin horizontal divider inset from both sides, taking its spacing, thickness and colour
 * from LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object DividerLambda {

    @Composable
    operator fun invoke() {
        LVAppDalteTiaTheme.let { theme ->
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
                thickness = theme.dimens.dimens1,
                color = borderThinColor(theme, currentComposer, 0)
            )
        }
    }
}
