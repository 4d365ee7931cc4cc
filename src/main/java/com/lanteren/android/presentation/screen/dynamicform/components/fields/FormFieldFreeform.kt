/*
 * Renders a free-text dynamic form field on LVTextField. The current text comes from
 * formFieldType.userInput, and every edit is reported through onFieldUpdated without being stored
 * locally, so the caller must feed the new value back in. The modifier chain adds an optional
 * autofill content type, a spoken description, focus reporting and an automation id. The spoken
 * description is the label minus its trailing asterisk, plus the required-field text. The visible
 * label keeps the unmodified text, and the keyboard's Done action is the only IME action routed to
 * onDone.
 */
package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun FormFieldFreeform(
    modifier: Modifier = Modifier,
    formField: FormFieldUiModel,
    formFieldType: FormFieldFreeformUiModel,
    keyboardOptions: KeyboardOptions,
    onFieldUpdated: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit = {},
    onDone: () -> Unit = {},
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT
) {
    val context = LocalContext.current

    // getLabelText resolves the label with the current Context, and the result feeds both the
    // visible label and the spoken one.
    val labelText = formField.getLabelText(context)

    // Drop a trailing required-marker asterisk from the label
    val strippedLabel = labelText.replace(Regex("\\s+\\*$"), "")

    val requiredLabel = stringResource(CoreR.string.required_field)

    // Accessibility label, recomputed when the label or required state changes
    val label = remember(strippedLabel, requiredLabel, formField.isRequired) {
        // With isRequired true and the label "Contact Name *", this yields "Contact Name, "
        // followed by the required-field string. Optional fields keep only the stripped label.
        if (formField.isRequired) {
            "$strippedLabel, $requiredLabel"
        } else {
            strippedLabel
        }
    }

    val extraSemantics = modifier
        .conditional(formFieldType.fieldContentType != null) {
            Modifier.semantics(mergeDescendants = false) {
                formFieldType.fieldContentType?.let { contentType = it }
            }
        }.semantics(mergeDescendants = false) { contentDescription = label }
        .onFocusChanged { onFocusChanged(it.isFocused) }
        .withSemanticsId(formField.automationTag.orEmpty())

    // label is the raw label text with any asterisk, while the description set above replaces what
    // accessibility services announce. assistiveText carries the error text from formField.
    LVTextField(
        value = formFieldType.userInput,
        onValueChange = onFieldUpdated,
        modifier = extraSemantics,
        scheme = colorScheme,
        label = labelText,
        isError = formField.showError,
        assistiveText = formField.getErrorText(context),
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = { onDone() })
    )
}

@Preview
@Composable
private fun FormFieldFreeformPreview() {
    LVAppDalteTiaTheme {
        val freeformFieldModel = FormFieldUiModel(
            isRequired = false,
            sectionType = FormSectionTypeUiModel.FIRSTNAME1,
            type = FormFieldFreeformUiModel(
                validationRegex = null,
                userInput = "",
                keyboardType = KeyboardType.Text,
                fieldContentType = ContentType.PersonFirstName,
            ),
            label = StringResourceUiModel.Text("Contact Name"),
            supportingText = StringResourceUiModel.Text("Invalid name"),
        )

        // The preview keeps every property of the sample model except userInput, which is replaced
        // by a fixed sample name so the field renders filled in.
        val formField by rememberSaveable(
            freeformFieldModel, freeformFieldModel.type
        ) {
            derivedStateOf {
                freeformFieldModel.copy(
                    type = (freeformFieldModel.type as FormFieldFreeformUiModel).copy(userInput = "Marie Curie")
                )
            }
        }

        Box(modifier = Modifier.padding(16.dp)) {
            // formFieldType is the same object as formField.type after a cast, so both arguments
            // describe one field.
            FormFieldFreeform(
                formField = formField,
                formFieldType = (formField.type as FormFieldFreeformUiModel),
                keyboardOptions = KeyboardOptions.Default,
                onFieldUpdated = {},
                onFocusChanged = {},
                onDone = {}
            )
        }
    }
}
