/*
 * Serializable response holding a single registration identifier string.
 */
package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.Serializable

@Serializable
data class RegisterInitiateResponseDto(
    val registrationIdentifier: String,
)
