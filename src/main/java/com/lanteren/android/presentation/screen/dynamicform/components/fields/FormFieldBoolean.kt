package com.lanteren.android.presentation.screen.dynamicform.components.fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.presentation.extensions.withSemanticsHandler
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel

/**
 * Composable function for a boolean form field in a form.
 *
 * This composable represents a boolean form field in a form. It displays a checkbox and allows the user to toggle the value
 * between true and false.
 *
 * @param modifier The modifier for styling or layout.
 * @param formField The [FormFieldUiModel] representing the form field.
 * @param formFieldType The [FormFieldBooleanUiModel] representing the type of form field (boolean).
 * @param onFieldUpdated Callback function for field value updates.
 * @param scheme The [LVColorScheme] to be used for styling. It defines the color scheme for the composable.
 *        If not specified, it defaults to [LVColorScheme.DEFAULT].
 */
@Composable
fun FormFieldBoolean(
    modifier: Modifier = Modifier,
    formField: FormFieldUiModel,
    formFieldType: FormFieldBooleanUiModel,
    onFieldUpdated: (Boolean) -> Unit,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
) {
    val formFieldAnnotatedString = formField.annotatedString
    val hasClickableText =
        formFieldAnnotatedString?.hasLinkAnnotations(0, formFieldAnnotatedString.length) ?: false
    // Links in the label only take over the accessibility click when a custom action exists to
    // run; otherwise the row stays a plain toggle for assistive tools.
    val isClickableEnabled = hasClickableText && formField.accessibilityCustomAction != null

    val annotatedString = formFieldAnnotatedString
        ?: LocalContext.current.let { context ->
            try {
                // A label that fails to resolve falls back to empty text instead of breaking the
                // form.
                AnnotatedString(formField.label.resolve(context))
            } catch (e: Exception) {
                AnnotatedString("")
            }
        }

    val labelMediumRegular = LVAppDalteTiaTheme.typography.labelSRegular
    // The when covers both schemes, so adding a scheme value makes this stop compiling until a
    // color is chosen.
    val color = when (scheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.contentIntenseColor()
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.invertContentIntenseColor()
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableOnce { onFieldUpdated(!formFieldType.value) }
            .withSemanticsHandler {
                // When the label holds active links, its text is left out of the row semantics,
                // and the label is announced through the Text child instead.
                if (!isClickableEnabled) {
                    text = annotatedString
                }
                // Returning true reports the accessibility click as handled by the custom action;
                // false reports it as not handled here.
                onClick {
                    if (isClickableEnabled &&
                        formField.accessibilityCustomAction != null
                    ) {
                        // The double-bang is covered by the null check just above within this
                        // lambda.
                        formField.accessibilityCustomAction!!()
                        true
                    } else {
                        false
                    }
                }
            }
            .withSemanticsId(formField.automationTag ?: ""),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The checkbox reports its new state straight to onFieldUpdated, separately from the row's
        // own toggle.
        LVCheckbox(
            checked = formFieldType.value,
            scheme = scheme,
            onChecked = onFieldUpdated
        )

        Text(
            modifier = Modifier
                .weight(1f)
                .padding(top = 14.dp),
            text = annotatedString,
            style = labelMediumRegular,
            color = color
        )
    }
}

@Preview
@Composable
private fun FormFieldBooleanPreview() {
    LVAppDalteTiaTheme {
        FormFieldBoolean(
            formField = FormFieldUiModel(
                isRequired = true,
                sectionType = FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT,
                type = FormFieldBooleanUiModel(value = false),
                label = StringResourceUiModel.Text("Boolean Field Label"),
                supportingText = StringResourceUiModel.Empty,
            ),
            formFieldType = FormFieldBooleanUiModel(
                value = false
            ),
            onFieldUpdated = {},
            scheme = LVColorScheme.DEFAULT
        )
    }
}
