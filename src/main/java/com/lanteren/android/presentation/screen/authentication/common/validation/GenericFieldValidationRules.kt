package com.lanteren.android.presentation.screen.authentication.common.validation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import javax.inject.Inject

class GenericFieldValidationRules @Inject constructor() {
    companion object {
        fun fieldValidationRule(
            fieldError: FieldErrorUiModel
        ): FieldValidationRule {
            // An error is raised by a non-blank API message or the mandatory flag; the API message
            // is the error text.
            return FieldValidationRule(
                { !fieldError.hasError() },
                { StringResourceUiModel.Text(fieldError.hasApiError.value.orEmpty()) }
            )
        }
    }
}
