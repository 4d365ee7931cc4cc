/*
 * Previews the second registration step in the app theme with a default view state and no-op
 * callbacks, laid out inside a Column.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun NativeRegisterStepTwoPreviewContent() {
    LVAppDalteTiaTheme {
        Column {
            val uiState = NativeRegisterViewState()
            // The first callback takes two arguments and is bound by position, like the three bare
            // blocks after it.
            NativeRegisterStepTwoComposable(
                uiState,
                { _, _ -> },
                {},
                {},
                {}
            )
        }
    }
}
