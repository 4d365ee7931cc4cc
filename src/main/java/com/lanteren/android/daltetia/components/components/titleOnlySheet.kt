/*
 * Builds custom bottom sheet content with only a fixed title and one line of body text.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun titleOnlySheet() {
    LVCustomBottomSheetContent(
        title       = "This is the full title",
        content     =  { titleOnlySheetContent() }
    )
}

/**
 * Its ColumnScope receiver lets it be called from the sheet's content lambda above.
 */
@Composable
private fun ColumnScope.titleOnlySheetContent() {
    Text("Content of a sheet with a title only")
}
