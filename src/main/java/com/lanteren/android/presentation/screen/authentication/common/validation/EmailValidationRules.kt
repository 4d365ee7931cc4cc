package com.lanteren.android.presentation.screen.authentication.common.validation

import com.fenbenor.utils.FormatHelper
import com.lanteren.android.R
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import javax.inject.Inject

class EmailValidationRules @Inject constructor() {
    var email: String? = null
    var emailError: Boolean = false
    var hasApiError: Boolean = false
    var apiErrorMessage: String? = null
    var alreadyActivated: Boolean = false
    var errorMessage: String? = null

    /** Sets the error flag and the email the rule checks (null: nothing to check). */
    fun updateEmailError(value: Boolean, snackBarEmail: String?) {
        emailError = value
        email = snackBarEmail
    }

    /**
     * The field is in error with a non-blank email of a bad format; blank or null counts as no
     * error. An error also sets [emailError].
     */
    val emailValidationRule: FieldValidationRule
        get() =
            FieldValidationRule(validationLogic =
            {
                val email = email
                val error = if (email.isNullOrBlank()) false else !FormatHelper.isValidEmail(email)
                if (error) emailError = true
                !error && !hasApiError && !alreadyActivated
            }, errorMessage = {
                (apiErrorMessage ?: errorMessage)?.let { StringResourceUiModel.Text(it) }
                    ?: StringResourceUiModel.ResId(R.string.loginKit_textField_error)
            })
}
