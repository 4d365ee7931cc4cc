package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.test.formFieldUiModelWithReadOnlyTypeMock

@Preview(
    name = "FormFieldReadOnly - with lock icon on end",
    heightDp = 100,
    showBackground = true,
)
@Composable
private fun previewFormFieldReadOnlyWithLock() {
    // Shows the variant with the read-only icon turned on, to compare with the plain preview
    // below.
    FormFieldReadOnly(
        field = formFieldUiModelWithReadOnlyTypeMock,
        uiType = formFieldUiModelWithReadOnlyTypeMock.type as FormFieldReadOnlyUiModel,
        showReadOnlyIcon = true,
    )
}

@Preview(
    name = "FormFieldFreeform - pure read only",
    heightDp = 100,
    showBackground = true,
)
@Composable
private fun previewFormFieldReadOnly() {
    // The icon flag is left at its default here, giving the pure read-only look.
    FormFieldReadOnly(
        field = formFieldUiModelWithReadOnlyTypeMock,
        uiType = formFieldUiModelWithReadOnlyTypeMock.type as FormFieldReadOnlyUiModel,
    )
}
