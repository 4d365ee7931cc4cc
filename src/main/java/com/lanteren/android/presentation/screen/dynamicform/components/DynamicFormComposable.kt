/*
 * Draws a form as one column: an optional label saying every field is mandatory, one widget per
 * field, an optional mandatory-field footer and then caller content. DynamicFormComposable wraps
 * the focus and phone callbacks with a single remembered DebounceHandler and hands each field to
 * the private DynamicFormItem. DynamicFormItem picks the widget from the model class and its field
 * type: enum, password, freeform, boolean, read-only or phone. Value changes come back to the
 * caller as (section type, value) pairs through onFieldUpdated, and focus changes as a section
 * type through onFieldFocus. Supporting text and accessibility actions are written onto each
 * FormFieldUiModel during composition, just before that field is drawn.
 */
package com.lanteren.android.presentation.screen.dynamicform.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import com.lanteren.android.core.helper.DebounceHandler
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldBoolean
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldFreeform
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPassword
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPhone
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldReadOnly
import com.lanteren.android.presentation.screen.dynamicform.components.fields.EnumBasedFormField
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The optional providers run once per field on every recomposition, and their results are stored
 * on the field model rather than passed as parameters. The outer isLast is forwarded to every item
 * as showError, while each field's own isLast comes from its index in the list.
 */
@Composable
fun DynamicFormComposable(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    form: FormUiModel,
    spacing: Dp = LVAppDalteTiaTheme.spacings.spacing12,
    onFieldUpdated: (type: FormSectionTypeUiModel, value: Any) -> Unit,
    onFieldFocus: (type: FormSectionTypeUiModel) -> Unit = {},
    onPhoneAction: () -> Unit = {},
    onPhoneAdded: (PhoneType) -> Unit = {},
    onPhoneRemoved: (PhoneType) -> Unit = {},
    isFirst: Boolean = false,
    isLast: Boolean = false,
    supportingTextProvider: (@Composable (field: FormFieldGenericUiModel) -> AnnotatedString)? = null,
    accessibilityActionProvider: (@Composable (field: FormFieldGenericUiModel) -> (() -> Unit)?)? = null,
    fieldPrefix: (@Composable (field: FormFieldGenericUiModel) -> Unit)? = null,
    fieldSuffix: (@Composable (field: FormFieldGenericUiModel) -> Unit)? = null,
    headerContent: @Composable ColumnScope.() -> Unit = {},
    showMandatoryFooter: Boolean = true
) {
    val theme = LVAppDalteTiaTheme

    // Remembered without keys, so the same handler survives recompositions and every wrapped
    // callback below shares it.
    val handler = remember {
        DebounceHandler()
    }

    // The isNotEmpty check matters because all returns true on an empty list, so a form with no
    // fields would otherwise show the all-mandatory label. The result is recomputed only when form
    // changes.
    val isAllFieldsMandatory = remember(form) {
        form.fieldList.isNotEmpty() && form.fieldList.all { it.isMandatory() }
    }

    Column(
        modifier = modifier.semantics { withSemantics(form) },
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // When this label is shown, the footer further down is suppressed by its
        // !isAllFieldsMandatory check, so the two texts never appear together.
        if (isAllFieldsMandatory) {
            val color = when (scheme) {
                LVColorScheme.DEFAULT -> theme.colors.sem.contentSubtle
                LVColorScheme.INVERT -> theme.colors.sem.invertContentSubtle
            }

            Text(
                text = stringResource(CoreR.string.all_fields_mandatory_label),
                modifier = Modifier.padding(top = theme.spacings.spacing16),
                color = color,
                style = theme.typography.labelXSRegular,
            )
        }

        // Only FormFieldUiModel instances receive supporting text and accessibility actions, so
        // phone blocks skip both. Prefix and suffix are still invoked for every field, whatever
        // its kind.
        form.fieldList.forEachIndexed { index, field ->
            // Supporting texts
            supportingTextProvider?.let {
                (field as? FormFieldUiModel)?.annotatedString = it(field)
            }

            // Accessibility actions
            accessibilityActionProvider?.let {
                (field as? FormFieldUiModel)?.accessibilityCustomAction = it(field)
            }

            // Custom prefix
            fieldPrefix?.invoke(field)

            // Field item
            val isLastField = index == form.fieldList.lastIndex

            // isLastField is true only for the final index: with 3 fields, only index 2 gets
            // ImeAction.Done and the others get Next. Each wrapper is remembered with the handler
            // and the caller's lambda as keys, so passing a new lambda instance rebuilds its
            // wrapper. onPhoneAction goes through withActionLambda, and the other three go through
            // withDebouncedLambda.
            DynamicFormItem(
                model = field,
                isLast = isLastField,
                isFirst = isFirst,
                showError = isLast,
                onFieldUpdated = onFieldUpdated,
                onFieldFocus = remember(handler, onFieldFocus) { handler.withDebouncedLambda(onFieldFocus) },
                onPhoneAdded = remember(handler, onPhoneAdded) { handler.withDebouncedLambda(onPhoneAdded) },
                onPhoneRemoved = remember(handler, onPhoneRemoved) { handler.withDebouncedLambda(onPhoneRemoved) },
                onPhoneAction = remember(handler, onPhoneAction) { handler.withActionLambda(onPhoneAction) },
                scheme = scheme
            )

            // Custom suffix
            fieldSuffix?.invoke(field)
        }

        // For fields [mandatory, optional], any is true and all is false, so the footer shows. For
        // [mandatory, mandatory], the top label appears instead, and with no mandatory field
        // neither text appears.
        if (showMandatoryFooter) {
            val isMandatoryFiledPresent = form.fieldList.any { field ->
                field.isMandatory()
            }

            if (isMandatoryFiledPresent && !isAllFieldsMandatory) {
                val color = when (scheme) {
                    LVColorScheme.DEFAULT -> theme.colors.sem.contentIntense
                    LVColorScheme.INVERT -> theme.colors.sem.invertContentIntense
                }

                // Error support
                Text(
                    text = stringResource(CoreR.string.mylv_mandatoryfield),
                    modifier = Modifier.align(Alignment.End).withTestTag("dropdown_supporting_text"),
                    color = color,
                    style = theme.typography.labelXSRegular,
                )
            }
        }

        // Called last, so caller content appears below the fields and the footer.
        headerContent(this)
    }
}

/**
 * Chooses the widget for one field. A FormFieldUiModel is matched on its type, and a
 * FormFieldPhoneUiModel always gets the phone block.
 */
@Composable
private fun DynamicFormItem(
    model: FormFieldGenericUiModel,
    isLast: Boolean,
    isFirst: Boolean = false,
    showError: Boolean = false,
    onFieldUpdated: (type: FormSectionTypeUiModel, value: Any) -> Unit,
    onFieldFocus: (type: FormSectionTypeUiModel) -> Unit,
    onPhoneAdded: (type: PhoneType) -> Unit,
    onPhoneRemoved: (type: PhoneType) -> Unit,
    onPhoneAction: () -> Unit = {},
    scheme: LVColorScheme
) {
    when (model) {
        is FormFieldUiModel -> {
            // Binds model.sectionType so field widgets only have to report the new value, and the
            // binding is rebuilt when the model or callback changes.
            val onFormFieldUpdated = remember(model, onFieldUpdated) {
                { value: Any -> onFieldUpdated(model.sectionType, value) }
            }

            // Ignores its argument and reports focus for this field's section type. Every text,
            // enum and password widget here uses it as its focus-change callback.
            val onDone = remember(onFieldFocus, model) {
                { _: Any? -> onFieldFocus(model.sectionType) }
            }

            // Next moves focus on to the following field, and Done is kept for the final field of
            // this form.
            val imeAction = if (isLast) ImeAction.Done else ImeAction.Next

            when (val type = model.type) {
                is FormFieldTypeUiModel.EnumBasedFormField -> {
                    EnumBasedFormField(
                        formField = model,
                        formFieldType = type,
                        onFieldUpdated = onFormFieldUpdated,
                        onFocusChanged = onDone,
                        scheme = scheme
                    )
                }

                is FormFieldFreeformUiModel -> {
                    // Password handling is chosen from the section type, not the field type, so a
                    // freeform field becomes a password field only when its section says so. Both
                    // branches build the same keyboard options and pass onPhoneAction as the IME
                    // or done action.
                    if (model.sectionType.isPassword()) {
                        FormFieldPassword(
                            formField = model,
                            formFieldType = type,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = type.keyboardType,
                                imeAction = imeAction
                            ),
                            onFieldUpdated = onFormFieldUpdated,
                            onFocusChange = onDone,
                            onImeAction = onPhoneAction,
                            colorScheme = scheme
                        )
                    } else {
                        FormFieldFreeform(
                            formField = model,
                            formFieldType = type,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = type.keyboardType,
                                imeAction = imeAction
                            ),
                            onFieldUpdated = onFormFieldUpdated,
                            onFocusChanged = onDone,
                            onDone = onPhoneAction,
                            colorScheme = scheme
                        )
                    }
                }

                is FormFieldBooleanUiModel -> {
                    FormFieldBoolean(
                        formField = model,
                        formFieldType = type,
                        onFieldUpdated = onFormFieldUpdated,
                        scheme = scheme
                    )
                }

                is FormFieldReadOnlyUiModel -> {
                    // Receives the debounced onFieldFocus directly, since a click already reports
                    // the section type.
                    FormFieldReadOnly(
                        formField = model,
                        formFieldType = type,
                        onSectionClick = onFieldFocus,
                        colorScheme = scheme,
                    )
                }
            }
        }

        is FormFieldPhoneUiModel -> {
            // The phone block is always enabled and editable here. Null values from it are dropped
            // by the update lambda, so onFieldUpdated only ever receives non-null values.
            FormFieldPhone(
                phoneBlock = model,
                isEnabled = true,
                isReadOnly = false,
                onPhoneAdditionRequested = onPhoneAdded,
                onFieldUpdated = { key, value -> value?.let { onFieldUpdated(key, it) } },
                onPhoneDeleted = onPhoneRemoved,
                onClearRequested = onPhoneAction,
                colorScheme = scheme,
            )
        }
    }
}
