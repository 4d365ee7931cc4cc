/*
 * Provides one composable lambda that lays out six button variants in a single Row on the theme's
 * extra-light surface color, so they can be shown together.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.surfaceExtraLightColor

// Composable singletons for LVButton
object ComposableSingletonsLVButtonKt {
    val buttonLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.background(LVAppDalteTiaTheme.surfaceExtraLightColor()),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The primary variants come first, from large to small, and the Row places them in
            // call order with 20 dp gaps.
            LvPrimaryButtonLargeNoThemes()
            LvPrimaryButtonMediumNoThemes()
            LvPrimaryButtonSmallNoThemes()
            // The secondary variants follow in the same large-to-small order.
            LvSecondaryButtonLargeNoThemes()
            LvSecondaryButtonMediumNoThemes()
            LvSecondaryButtonSmallNoThemes()
        }
    }
}
