/*
 * Shows the flower loader in the area left after the caller's padding, kept below the status bar
 * and above the theme's spacing64 bottom gap.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
private fun SydaViaLoadingPaddingContent(emptyPadding: PaddingValues) {
    // Modifier order matters: the caller's padding is taken first, fillMaxSize fills what remains,
    // then the status bar and bottom insets shrink the loader inside that area.
    LVFlowerLoader(
        modifier =
            Modifier
                .padding(emptyPadding)
                .fillMaxSize()
                .statusBarsPadding()
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing64),
    )
}
