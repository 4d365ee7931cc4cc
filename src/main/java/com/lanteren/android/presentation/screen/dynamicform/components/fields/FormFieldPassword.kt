/*
 * Renders a password dynamic form field on LVPasswordTextField. The typed text comes from
 * formFieldType.userInput, and each edit goes to onFieldUpdated, so the caller holds the value. It
 * builds the same kind of modifier chain as the free-form field: optional autofill content type, a
 * spoken description, focus reporting and an automation id. The spoken description also varies
 * with the section type, adding a hint for new-password fields.
 */
package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVPasswordTextField
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun FormFieldPassword(
    modifier: Modifier = Modifier,
    formField: FormFieldUiModel,
    formFieldType: FormFieldFreeformUiModel,
    keyboardOptions: KeyboardOptions,
    onFieldUpdated: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    onImeAction: () -> Unit = {},
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT
) {
    val context = LocalContext.current
    val labelText = formField.getLabelText(context)
    // Strip the trailing required-field asterisk for accessibility
    val label = labelText
        .replace(Regex("""\s+\*$"""), "")
    val requiredField = stringResource(CoreR.string.required_field)
    val labelHint = stringResource(CoreR.string.alt_mylv_native_register_password_hint_below)
    // There are four cases. A required NEW_PASSWORD field gives "label, required. hint", and an
    // optional NEW_PASSWORD field gives "label. hint". Other required fields give "label,
    // required", and anything else gives the bare label. sectionType is a remember key because it
    // selects the case.
    val setLabel = remember(label, requiredField, labelHint, formField.isRequired, formField.sectionType) {
        if (formField.isRequired && formField.sectionType == FormSectionTypeUiModel.NEW_PASSWORD) label + ", " + requiredField + ". " + labelHint
        else if (formField.sectionType == FormSectionTypeUiModel.NEW_PASSWORD) "$label. $labelHint"
        else if (formField.isRequired) "$label, $requiredField"
        else label
    }

    // contentType is applied only when fieldContentType is non-null.
    val fieldModifier = modifier.conditional(condition = formFieldType.fieldContentType != null) {
        Modifier.semantics { formFieldType.fieldContentType?.let { contentType = it } }
    }.semantics {
        contentDescription = setLabel
    }.onFocusChanged {
        onFocusChange(it.isFocused)
    }.withSemanticsId(formField.automationTag?:"")
    // Only imeAction is taken from keyboardOptions, and onImeAction runs only on the Done action.
    // The toggle button's automation id is built from the section type, so password fields in
    // different sections get distinct ids.
    LVPasswordTextField(
        modifier = fieldModifier,
        value = formFieldType.userInput,
        onValueChange = onFieldUpdated,
        colorScheme = colorScheme,
        label = labelText,
        isError = formField.showError,
        supportingText = formField.getErrorText(context),
        imeAction = keyboardOptions.imeAction,
        keyboardActions = KeyboardActions(
            onDone = { onImeAction() },
        ),
        trailingModifier = Modifier.withSemanticsId("${formField.sectionType}_TogglePassword_button"),
    )
}

@Preview
@Composable
private fun FormFieldFreeformPreview() {
    LVAppDalteTiaTheme {
    }
}
