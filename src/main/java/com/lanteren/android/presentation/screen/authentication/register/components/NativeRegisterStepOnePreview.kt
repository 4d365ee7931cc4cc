/*
 * Previews the first registration step in the app theme with a default view state, and every
 * callback passed does nothing.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun recomposeStepOnePreview() {
    LVAppDalteTiaTheme {
        // The step composable extends the enclosing ColumnScope, so it must
        // sit inside a Column.
        Column {
            val uiState = NativeRegisterViewState()
            // The first callback takes two arguments and the rest are bare blocks; all are bound
            // by position, so they must follow the step's parameter order.
            NativeRegisterStepOneComposable(
                uiState,
                { _, _ -> },
                {},
                {},
                {},
            )
        }
    }
}
