/*
 * Shows the fixed text "Continuous"; the RowScope receiver means it can only be called inside
 * row-scoped content.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.continuousLabel() {
    Text(text = "Continuous")
}
