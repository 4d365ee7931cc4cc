/*
 * Shows an LVHeaderTopBar titled "Title" with the two-action slot from HeaderActionPairContent.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable

@Composable
private fun HeaderTitleBlock() {
    LVHeaderTopBar(
        content = HeaderActionPairContent(),
        title = "Title",
    )
}
