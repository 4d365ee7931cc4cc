/*
 * Previews the fourth registration step with a default view state and empty callbacks, wrapped in
 * the app theme so its typography, spacing and colour tokens resolve.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun runPreview() {
    LVAppDalteTiaTheme {
        Column {
            val uiState = NativeRegisterViewState()
            // The four lambdas are positional no-ops.
            NativeRegisterStepFourComposable(
                uiState,
                {},
                {},
                {},
                {},
            )
        }
    }
}
