/*
 * Shows a non-editable field value through LVReadOnlyTextField. The label and error text are
 * resolved from formField, and the displayed value and enabled flag come from formFieldType.
 * Focusing the field does not edit it; instead it reports the field's section to onSectionClick,
 * leaving any follow-up action to the caller.
 */
package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextField
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel

@Composable
fun FormFieldReadOnly(
    modifier: Modifier = Modifier,
    formField: FormFieldUiModel,
    formFieldType: FormFieldReadOnlyUiModel,
    onSectionClick: (FormSectionTypeUiModel) -> Unit = {},
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    withLock: Boolean = false
) {
    // withLock only decides whether the theme's lock icon is shown and does not change enabled,
    // which comes solely from formFieldType.isEnabled. A null automation tag becomes an empty id.
    LVReadOnlyTextField(
        modifier = modifier.withSemanticsId(formField.automationTag.orEmpty()),
        enabled = formFieldType.isEnabled,
        label = formField.getLabelText(LocalContext.current),
        value = formFieldType.displayValue,
        icon = if (withLock) LVAppDalteTiaTheme.icons.lock else null,
        isError = formField.showError,
        supportingText = formField.getErrorText(LocalContext.current),
        scheme = colorScheme,
        onFocus = { onSectionClick(formField.sectionType) }
    )
}

@Preview
@Composable
private fun FormFieldReadOnlyPreview() {
    LVAppDalteTiaTheme {
    }
}

@Preview
@Composable
private fun FormFieldReadOnlyWithLockPreview() {
    LVAppDalteTiaTheme {
    }
}
