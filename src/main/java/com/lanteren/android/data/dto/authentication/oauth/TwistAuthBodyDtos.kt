package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.Serializable

/**
 * Request bodies of the Twist authentication calls (login, password reset, cookie exchange).
 */
@Serializable
data class NativeLoginDto(
    val login: String,
    val password: String,
)

@Serializable
data class ForgetPasswordInitiateDto(
    val login: String,
)

@Serializable
data class ForgetPasswordValidationDto(
    val login: String,
    val newPassword: String,
    val verificationCode: String,
)

@Serializable
data class CookieExchangeRequestDto(
    val cookies: List<CookieExchangeEntryDto>,
)
