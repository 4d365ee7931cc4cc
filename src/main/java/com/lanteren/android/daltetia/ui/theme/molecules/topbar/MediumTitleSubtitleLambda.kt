/*
 * Shows an LVMediumTopBar with both a title and a subtitle, an empty actions lambda and the
 * default scheme.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable

@Composable
private fun MediumTitleSubtitleBlock() {
    LVMediumTopBar(
        title = "Title",
        subtitle = "Subtitle",
        actions = {},
    )
}
