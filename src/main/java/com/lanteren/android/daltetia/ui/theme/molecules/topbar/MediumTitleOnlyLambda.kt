/*
 * Shows an LVMediumTopBar with a title and no actions, using the default scheme since none is
 * passed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable

@Composable
private fun MediumTitleOnlyBlock() {
    LVMediumTopBar(
        title = "Title",
        actions = {},
    )
}
