package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.test.formFieldUiModelWithPasswordTypeMock

@Preview(
    name = "FormFieldFreeform - preview",
    heightDp = 100,
    showBackground = true,
)
@Composable
private fun previewFormFieldFreeform() {
    // Password fields reuse the freeform model, so the cast is to the freeform type and fails if
    // the mock differs.
    val uiType = formFieldUiModelWithPasswordTypeMock.type as FormFieldFreeformUiModel
    val fieldDetails = formFieldUiModelWithPasswordTypeMock
    // A no-op handler, so typed characters are not kept by the preview.
    val onValueChange = remember { { _: String -> } }
    FormFieldPassword(
        field = fieldDetails,
        uiType = uiType,
        keyboardOptions =
            KeyboardOptions(
                keyboardType = uiType.keyboardType,
                imeAction = ImeAction.Next,
            ),
        onValueChange = onValueChange,
    )
}
