/*
 * Authentication form model with an identifier string plus email and password field definitions,
 * all required when decoding.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationFormDto(
    val identifier: String,
    val email: FormFieldDto,
    val password: FormFieldDto,
)
