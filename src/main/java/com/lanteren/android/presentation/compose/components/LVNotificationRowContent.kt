/*
 * Composable extension on RowScope whose body places nothing in the row.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun RowScope.notificationRowContent() {
}
