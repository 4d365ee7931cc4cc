/*
 * A text field type with a validation pattern and prefilled input, both optional.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormFieldFreeform(
    val validationRegex: String?,
    val defaultUserInput: String?
) : FormFieldType()
