package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

/**
 * Standard bar with INVERT content colors and a title only.
 */
@Composable
private fun StandardInvertTitleBlock() {
    LVStandardTopBar(
        contentColors = LVColorScheme.INVERT,
        title = "Title",
    )
}
