/*
 * Serializable request body pairing a registration identifier with a verification code.
 */
package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.Serializable

@Serializable
data class RegisterValidateBodyDto(
    val registrationIdentifier: String,
    val verificationCode: String,
)
