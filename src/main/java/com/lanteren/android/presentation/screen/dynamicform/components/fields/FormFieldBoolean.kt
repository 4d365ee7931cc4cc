package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.test.formFieldUiModelWithBooleanTypeMock

@Preview(
    name = "FormFieldBoolean - preview",
    heightDp = 100,
    showBackground = true,
)
@Composable
private fun renderFormFieldBooleanPreview() {
    val fieldDetails = formFieldUiModelWithBooleanTypeMock
    // The cast throws if this mock's type is not a boolean model, which breaks the preview at
    // render time.
    val uiType = formFieldUiModelWithBooleanTypeMock.type as FormFieldBooleanUiModel
    // A no-op handler: the preview never stores the value, so the toggle shows only its initial
    // state.
    val onValueChange = remember { { _: String -> } }
    FormFieldBoolean(
        field = fieldDetails,
        uiType = uiType,
        onValueChange = onValueChange,
        colorScheme = LVColorScheme.DEFAULT,
    )
}
