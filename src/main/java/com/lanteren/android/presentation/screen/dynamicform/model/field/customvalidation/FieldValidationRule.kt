/*
 * Describes one custom check on a form field: a predicate given the field's section type, a lazily
 * built error message that defaults to the generic text-field error, and a lazily read flag for
 * empty input that defaults to true.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation

import com.lanteren.android.R
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

data class FieldValidationRule(
    val validationLogic: (FormSectionTypeUiModel) -> Boolean,
    val errorMessage: () -> StringResourceUiModel = {
        StringResourceUiModel.ResId(R.string.loginKit_textField_error)
    },
    val showErrorEvenIfEmpty: () -> Boolean = { true }
)
