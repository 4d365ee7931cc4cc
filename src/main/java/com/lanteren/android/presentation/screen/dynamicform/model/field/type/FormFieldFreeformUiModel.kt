/*
 * Holds a free-text field's input with the regex, keyboard type and autofill content type used to
 * show it; withValue returns a new copy for String input.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.KeyboardType

data class FormFieldFreeformUiModel(
    val validationRegex : String?,
    val userInput: String,
    val keyboardType: KeyboardType,
    val fieldContentType: ContentType?
): FormFieldTypeUiModel {

    /**
     * Non-String values give null, signalling the value does not fit this field type.
     */
    override fun withValue(value: Any): FormFieldTypeUiModel? =
        when(value){
            is String -> withUserInput(this, value)
            else-> null
        }

    companion object{
       fun withUserInput(model: FormFieldFreeformUiModel, value: String) =
            FormFieldFreeformUiModel(
                validationRegex = model.validationRegex,
                userInput = value,
                keyboardType = model.keyboardType,
                fieldContentType = model.fieldContentType
            )
    }
}
