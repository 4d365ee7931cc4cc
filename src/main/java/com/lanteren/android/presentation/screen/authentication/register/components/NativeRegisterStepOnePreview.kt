package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun recomposeStepOnePreview() {
    PreviewScaffold(
        backgroundColorType = ColorType.BG_SUBTLE,
    ) {
        // The step composable takes the enclosing ColumnScope as its first argument, so it must
        // sit inside a Column.
        Column {
            val uiState = NativeRegisterViewState()
            NativeRegisterStepOneComposable(
                this,
                uiState,
                { _, _ -> },
                {},
                {},
                {},
            )
        }
    }
}
