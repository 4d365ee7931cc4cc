/*
 * Holds a nullable sheet-screen state and two callbacks, and draws a bottom sheet layout in a
 * column only while that state holds a screen.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class WardrobingBottomSheetItem(
    private val sheetState: MutableState<BottomSheetScreen?>,
    private val onDismiss: () -> Unit,
    private val onAction: () -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // Reading the state here makes this composable recompose when it changes, and null draws
        // nothing.
        sheetState.value?.let { screen ->
            renderWardrobingBottomSheetLayout(screen, onDismiss, onAction)
        }
    }
}
