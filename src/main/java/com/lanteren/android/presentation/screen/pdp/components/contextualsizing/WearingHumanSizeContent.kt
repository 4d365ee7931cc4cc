/*
 * Renders WearingHumanSize with the hard-coded target size "1m85" and spacing16 padding on all
 * four sides, taking no input from its caller.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val WearingHumanSizeContent: @Composable () -> Unit = {
    WearingHumanSize(
        modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16),
        targetSize = "1m85"
    )
}
