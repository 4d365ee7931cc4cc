/*
 * Produces a Modifier with top padding taken from the theme's spacing24 entry.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

object SydaViaTopPadding17 {
    @Composable
    operator fun invoke(): Modifier {
        // The theme value is read on every call rather than cached in the object.
        return Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24)
    }
}
