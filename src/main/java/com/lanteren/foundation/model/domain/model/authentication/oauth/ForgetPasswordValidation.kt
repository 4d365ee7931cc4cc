/*
 * Holds a login together with the new password and verification code.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

data class ForgetPasswordValidation(
    val login: String,
    val newPassword: String,
    val verificationCode: String
)
