/*
 * Supplies a composable modifier that adds bottom padding equal to the theme's spacing32 value;
 * callers invoke the object like a function inside composition.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object PLPScreenBottomPadding32 {
    @Composable
    operator fun invoke(): androidx.compose.ui.Modifier =
        Modifier.padding(
            bottom = LVAppDalteTiaTheme.spacings.spacing32
        )
}
