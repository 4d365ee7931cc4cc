package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun renderNativeRegisterStepThreePreview() {
    PreviewScaffold(
        backgroundColorType = ColorType.BG_SUBTLE,
    ) {
        // The Column supplies the ColumnScope passed as the first argument.
        Column {
            val uiState = NativeRegisterViewState()
            NativeRegisterStepThreeComposable(
                this,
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
