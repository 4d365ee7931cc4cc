/*
 * Serializable login and password pair; both fields are required when decoding.
 */
package com.lanteren.android.data.dto.profile.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LoginParamBodyDto(
    val login: String,
    val password: String,
)
