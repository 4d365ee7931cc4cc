package com.lanteren.android.presentation.screen.authentication.common.validation

import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import javax.inject.Inject

class EmailValidationRules @Inject constructor() {
    var email: String? = null
    var emailError: Boolean = false

    /**
     * The predicate is true when the field is in error: a non-blank email with a bad format; blank
     * or null counts as no error.
     */
    val emailValidationRule: FieldValidationRule
        get() =
            FieldValidationRule(predicate =
            {
                val email = email
                if (email.isNullOrBlank()) false else !MailValidator.hasEmailValidFormat(email)
            }, onError = { emailError = true })
}
