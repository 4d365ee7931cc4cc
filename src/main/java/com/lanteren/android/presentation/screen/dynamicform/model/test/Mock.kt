/*
 * Supplies five sample form fields, one for each format variant: boolean, read-only, free-form
 * text, password and enum. Each sample is a lazily built FormFieldUiModel, created on first access
 * and then reused. Each has its own key, from field1 to field5.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.test

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFormatUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel

/**
 * The checked state comes from the format's isChecked flag, separate from the empty value string.
 */
val formFieldUiModelWithBooleanTypeMock: FormFieldUiModel by lazy {
    FormFieldUiModel(
        key = "field1",
        value = "",
        label = "Field 1",
        placeholder = "Placeholder for Field 1",
        isRequired = true,
        format = FormFieldFormatUiModel.Boolean(isChecked = false),
        hint = null,
        error = null
    )
}

/**
 * The only read-only sample and the only optional one: label and placeholder are null, so the
 * value "Field 2" is its only text.
 */
val formFieldUiModelWithReadOnlyTypeMock: FormFieldUiModel by lazy {
    FormFieldUiModel(
        key = "field2",
        value = "Field 2",
        label = null,
        placeholder = null,
        isRequired = false,
        format = FormFieldFormatUiModel.Readable,
        hint = null,
        error = null
    )
}

val formFieldUiModelWithFreeformTypeMock: FormFieldUiModel by lazy {
    FormFieldUiModel(
        key = "field3",
        value = "",
        label = "Field 3",
        placeholder = "Placeholder for Field 3",
        isRequired = true,
        format = FormFieldFormatUiModel.FreeForm.Text,
        hint = "Hint for Field 3",
        error = null
    )
}

/**
 * Differs from the free-form text sample only in its format, its placeholder and its key.
 */
val formFieldUiModelWithPasswordTypeMock: FormFieldUiModel by lazy {
    FormFieldUiModel(
        key = "field4",
        value = "",
        label = "Field 4",
        placeholder = "Password for Field 4",
        isRequired = true,
        format = FormFieldFormatUiModel.FreeForm.Password,
        hint = "Hint for Field 4",
        error = null
    )
}

/**
 * The value "FR" equals the identifier of the first countries entry, so this field starts with the
 * France option selected.
 */
val formFieldUiModelWithEnumTypeMock: FormFieldUiModel by lazy {
    FormFieldUiModel(
        key = "field5",
        value = "FR",
        label = "Field 5",
        placeholder = "Placeholder for Field 5",
        isRequired = true,
        format = FormFieldFormatUiModel.Enum(countries),
        hint = null,
        error = null
    )
}

/**
 * Options keyed by short codes; the field value is matched against identifier, not displayValue.
 */
private val countries = listOf(
    FormEnumValueUiModel(displayValue = "France", identifier = "FR"),
    FormEnumValueUiModel(displayValue = "United States", identifier = "US"),
    FormEnumValueUiModel(displayValue = "United Kingdom", identifier = "UK"),
)
