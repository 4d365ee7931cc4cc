/*
 * Shows an LVHeaderTopBar with only a title, leaving content at its default.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable

@Composable
private fun HeaderTitleOnlyBlock() {
    LVHeaderTopBar(
        title = "Title",
    )
}
