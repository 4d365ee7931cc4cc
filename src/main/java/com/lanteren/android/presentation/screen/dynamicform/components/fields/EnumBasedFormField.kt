/*
 * Renders an enum-typed dynamic form field as a dropdown. The visible label, error flag and error
 * text come from formField, while the options, selected index and enabled state come from
 * formFieldType. A picked index is turned back into the matching FormEnumValueUiModel and handed
 * to onFieldUpdated, so the caller owns the state and must recompose with the new selection.
 * Screen readers get a separate description: the label without its trailing asterisk, plus the
 * required-field text when the field is required.
 */
package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVDropdown
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun EnumBasedFormField(
    modifier: Modifier = Modifier,
    formField: FormFieldUiModel,
    formFieldType: FormFieldTypeUiModel.EnumBasedFormField,
    onFieldUpdated: (FormEnumValueUiModel) -> Unit,
    onFocusChanged: (Boolean) -> Unit = {},
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
) {
    val context = LocalContext.current
    val fieldName = formField.getLabelText(context)
    // Removes whitespace followed by a final asterisk, so "Industry *" becomes "Industry".
    // "Industry*", with no space before the star, stays unchanged because at least one whitespace
    // character is required.
    val cleanedLabel = fieldName.replace(Regex("\\s+\\*$"), "")
    val requiredFieldText = stringResource(CoreR.string.required_field)
    // Recomputed when its inputs change, for the accessibility description
    val baseLabel = remember(cleanedLabel, formField.isRequired, requiredFieldText) {
        if (formField.isRequired) {
            "$cleanedLabel, $requiredFieldText"
        } else {
            cleanedLabel
        }
    }

    LVDropdown(
        modifier = modifier
            .onFocusChanged { onFocusChanged(it.isFocused) }
            .semantics {
                // This replaces the dropdown's spoken description, while the visible label passed
                // below still shows the raw text, including any asterisk.
                contentDescription = baseLabel
            }
            .withSemanticsId(formField.automationTag ?: ""),
        scheme = scheme,
        label = formField.getLabelText(context),
        options = formFieldType.displayValueList,
        selectedIndex = formFieldType.getSelectedIndex(),
        enabled = formFieldType.isEnabled,
        isError = formField.showError,
        text = formField.getErrorText(context),
        onSelected = { selectedIndex -> onFieldUpdated(formFieldType.enumValueList[selectedIndex]) }
    )
}

@Preview
@Composable
private fun EnumBasedFormFieldPreview() {
    LVAppDalteTiaTheme {
        // Options are read from the separate formFieldType argument, so the empty enumValueList in
        // formField.type does not affect what the preview shows. Here "Samsung" is preselected out
        // of two choices.
        EnumBasedFormField(
            formField = FormFieldUiModel(
                isRequired = true,
                sectionType = FormSectionTypeUiModel.CIVILITY,
                type = FormFieldEnumUiModel(selectedEnumValue = null, enumValueList = emptyList()),
                label = StringResourceUiModel.ResId(CoreR.string.industry),
                supportingText = StringResourceUiModel.ResId(CoreR.string.required_field),
            ).withErrorState(true),
            formFieldType = FormFieldEnumUiModel(
                selectedEnumValue = FormEnumValueUiModel("Samsung", null),
                enumValueList = listOf(FormEnumValueUiModel("Apple", null), FormEnumValueUiModel("Samsung", null)),
            ),
            onFieldUpdated = {}
        )
    }
}
