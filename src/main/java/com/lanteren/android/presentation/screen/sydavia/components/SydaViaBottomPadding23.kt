/*
 * Gives a Modifier that adds only bottom padding, sized by the theme's spacing40 value, for use
 * from composable code.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

object SydaViaBottomPadding23 {
    @Composable
    operator fun invoke(): Modifier {
        // Start, end and top default to zero here, so callers can chain other padding without
        // overlap.
        return Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
    }
}
