package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun NativeRegisterStepTwoPreviewContent() {
    PreviewScaffold(
        backgroundColorType = ColorType.BG_SUBTLE,
    ) {
        // The Column supplies the ColumnScope that step two expects first.
        Column {
            val uiState = NativeRegisterViewState()
            NativeRegisterStepTwoComposable(
                this,
                uiState,
                { _, _ -> },
                {},
                {},
                {}
            )
        }
    }
}
