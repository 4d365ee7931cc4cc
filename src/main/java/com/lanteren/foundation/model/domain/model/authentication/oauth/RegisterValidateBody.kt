/*
 * Confirms a registration by pairing its identifier with the verification code.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

data class RegisterValidateBody(val registrationIdentifier: String, val verificationCode: String)
