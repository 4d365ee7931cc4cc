/*
 * Shows an LVStandardTopBar in the INVERT scheme with only a title; unlike the medium bar calls,
 * no actions argument is passed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

@Composable
private fun StandardInvertTitleBlock() {
    LVStandardTopBar(
        scheme = LVColorScheme.INVERT,
        title = "Title",
    )
}
