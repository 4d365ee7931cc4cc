/*
 * Shows an LVStandardTopBar with a title and subtitle, leaving the scheme and any actions at their
 * defaults.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable

@Composable
private fun StandardTitleSubtitleBlock() {
    LVStandardTopBar(
        title = "Title",
        subtitle = "Subtitle",
    )
}
