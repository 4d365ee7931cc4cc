package com.lanteren.android.daltetia.components.components

import androidx.compose.runtime.Composable

@Composable
private fun titleOnlySheet() {
    // Preview of a sheet with no subtitle passed, only a title.
    LVCustomBottomSheetContent(
        title       = "This is the full title",
        contentSlot =  { titleOnlySheetContent() }
    )
}
