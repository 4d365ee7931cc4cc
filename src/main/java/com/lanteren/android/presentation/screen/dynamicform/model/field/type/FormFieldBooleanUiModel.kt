/*
 * Holds a boolean form field value; withValue builds a new model only from a Boolean and returns
 * null for anything else.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

data class FormFieldBooleanUiModel(
    val value: Boolean
): FormFieldTypeUiModel {
    override fun withValue(value: Any): FormFieldTypeUiModel? {
        return if (value is Boolean) {
            FormFieldBooleanUiModel(value = value)
        } else {
            null
        }
    }
}
