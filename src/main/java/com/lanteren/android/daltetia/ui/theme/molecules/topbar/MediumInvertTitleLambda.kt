/*
 * Shows an LVMediumTopBar in the INVERT scheme with a title and empty actions; the file-wide
 * opt-in allows experimental Material 3 APIs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

@Composable
private fun MediumInvertTitleBlock() {
    LVMediumTopBar(
        scheme = LVColorScheme.INVERT,
        title = "Title",
        actions = {},
    )
}
