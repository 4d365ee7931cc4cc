package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.test.formFieldUiModelWithEnumTypeMock

@Preview(
    name = "EnumBasedFormField - preview",
    heightDp = 100,
    showBackground = true,
)
@Composable
private fun renderEnumBasedFormFieldPreview() {
    val fieldDetails = formFieldUiModelWithEnumTypeMock
    // The cast throws if this mock's type is not an enum model, so the preview fails to render
    // rather than showing a wrong field.
    val uiType = formFieldUiModelWithEnumTypeMock.type as FormFieldEnumUiModel
    // A no-op handler, remembered so the same lambda instance is passed on every recomposition.
    val onValueChange = remember { { _: String -> } }
    EnumBasedFormField(
        field = fieldDetails,
        uiType = uiType,
        onValueChange = onValueChange,
    )
}
