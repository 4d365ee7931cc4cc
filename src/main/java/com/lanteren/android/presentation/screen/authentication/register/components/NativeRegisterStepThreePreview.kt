/*
 * Previews the third registration step in the app theme with a default view state and eight
 * callbacks that do nothing.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun renderNativeRegisterStepThreePreview() {
    LVAppDalteTiaTheme {
        Column {
            val uiState = NativeRegisterViewState()
            // Only the fourth callback takes two arguments; because all are positional, reordering
            // the step's parameters would misbind these lambdas or stop the preview compiling.
            NativeRegisterStepThreeComposable(
                uiState,
                {},
                {},
                {},
                { _, _ -> },
                {},
                {},
                {},
                {},
            )
        }
    }
}
