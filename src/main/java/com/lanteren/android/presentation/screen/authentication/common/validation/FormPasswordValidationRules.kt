/*
 * Builds the FieldValidationRule for a password-type form section. Each rule reads live
 * PasswordUiModel state every time it runs, and sections other than the three password types get
 * null. Every check passes while formUiModelProvider returns null, so errors surface only once a
 * form model exists.
 */
package com.lanteren.android.presentation.screen.authentication.common.validation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import javax.inject.Inject

class FormPasswordValidationRules @Inject constructor() {
    companion object {

        /**
         * Shared error text for a confirm-password mismatch.
         */
        fun passwordCheckText() =
            StringResourceUiModel.ResId(CoreR.string.mylv_native_register_password_check5)

        fun passwordValidationRule(
            formUiModelProvider: () -> Any?,
            passwordUiModel: PasswordUiModel,
            sectionType: FormSectionTypeUiModel
        ): FieldValidationRule? {
            // Each rule's logic is true when the field is valid; the second lambda supplies the
            // message (a blank API message keeps the field's supporting text).
            return when (sectionType) {
                // Fails only on a non-blank API message, and that message becomes the error text.
                FormSectionTypeUiModel.PASSWORD -> FieldValidationRule(
                    { !(formUiModelProvider() != null && passwordUiModel.hasApiError.value.isNullOrBlank().not()) },
                    { StringResourceUiModel.Text(passwordUiModel.hasApiError.value.orEmpty()) }
                )

                // Fails when isPasswordValid is false, which covers an API message or any unmet
                // length, number, capital or special rule. When only the rules fail, the error
                // text is empty.
                FormSectionTypeUiModel.NEW_PASSWORD -> FieldValidationRule(
                    { !(formUiModelProvider() != null && !passwordUiModel.isPasswordValid()) },
                    { StringResourceUiModel.Text(passwordUiModel.hasApiError.value.orEmpty()) }
                )

                // Relies on isConfirmPasswordError, which changes only when onPasswordChanged or
                // validateConfirmPassword runs.
                FormSectionTypeUiModel.CONFIRM_PASSWORD -> FieldValidationRule(
                    {
                        !(formUiModelProvider() != null &&
                            passwordUiModel.passwordValidationState.value.isConfirmPasswordError)
                    },
                    { passwordCheckText() }
                )

                else -> null
            }
        }
    }
}
