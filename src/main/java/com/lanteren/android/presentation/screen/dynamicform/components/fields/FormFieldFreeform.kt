package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.test.formFieldUiModelWithFreeformTypeMock

@Preview(
    name = "FormFieldFreeform - preview",
    heightDp = 100,
    showBackground = true,
)
@Composable
private fun callFormFieldFreeformPreview() {
    // The cast throws if this mock's type is not a freeform model.
    val uiType = formFieldUiModelWithFreeformTypeMock.type as FormFieldFreeformUiModel
    val fieldDetails = formFieldUiModelWithFreeformTypeMock
    // A no-op handler remembered across recompositions, so typed text is not stored back into the
    // preview.
    val onValueChange = remember { { _: String -> } }
    FormFieldFreeform(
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
