/*
 * Builds optional validation rules for the phone sections of the address form. The number field's
 * rule follows an error model supplied by the caller, while the three phone-type fields pass only
 * once a number has been entered; every other section gets no rule.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.validation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import javax.inject.Inject

class PhoneValidationRules @Inject constructor() {

    fun createValidationRule(
        formUiModelProvider: () -> FormUiModel?,
        sectionType: FormSectionTypeUiModel,
        error: FieldErrorUiModel?,
    ): FieldValidationRule? =
        when (sectionType) {
            // A null error model gives a null rule here, not a rule that always passes.
            FormSectionTypeUiModel.PHONE_NUMBER1 ->
                error?.let {
                    // The first lambda ignores the field value and checks the error model; the
                    // message is the API error text, or empty when absent, and the third lambda
                    // reports the mandatory-error flag.
                    FieldValidationRule(
                        { _ -> !it.hasError() },
                        { StringResourceUiModel.Text(it.hasApiError.value.orEmpty()) },
                        { it.hasMandatoryError.value },
                    )
                }

            FormSectionTypeUiModel.PHONE_NUMBER_TYPE1,
            FormSectionTypeUiModel.PHONE_NUMBER_TYPE2,
            FormSectionTypeUiModel.PHONE_NUMBER_TYPE3,
            ->
                FieldValidationRule({
                    // The provider is called on each check, so the current form is read; a missing
                    // form or an empty number fails.
                    !formUiModelProvider()
                        ?.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER1, true)
                        .isNullOrEmpty()
                })

            else -> null
        }
}
