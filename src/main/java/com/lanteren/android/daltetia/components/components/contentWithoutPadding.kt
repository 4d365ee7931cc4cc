/*
 * Shows two identical text lines with a horizontal divider between them, nested in two plain
 * columns.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.contentWithoutPadding() {
    // Neither column takes a modifier, so Compose adds no padding around the text.
    Column {
        Column {
            Text("Content without padding")
            HorizontalDivider()
            Text("Content without padding")
        }
    }
}
