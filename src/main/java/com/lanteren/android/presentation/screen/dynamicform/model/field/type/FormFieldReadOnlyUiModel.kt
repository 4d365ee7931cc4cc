/*
 * Holds a plain text display value; withValue accepts only a String and keeps the current
 * isEnabled flag.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

data class FormFieldReadOnlyUiModel(
    val displayValue : String,
    val isEnabled: Boolean = true
) : FormFieldTypeUiModel {

    override fun withValue(value: Any): FormFieldTypeUiModel? =
        when (value) {
            is String -> FormFieldReadOnlyUiModel(value, isEnabled)
            else -> null
        }
}
