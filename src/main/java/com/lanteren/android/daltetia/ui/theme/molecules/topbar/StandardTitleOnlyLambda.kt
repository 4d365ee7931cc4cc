/*
 * Shows an LVStandardTopBar with a title, relying on defaults for scheme, subtitle and actions.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable

@Composable
private fun StandardTitleOnlyBlock() {
    LVStandardTopBar(
        title = "Title",
    )
}
