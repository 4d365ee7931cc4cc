/*
 * Carries a code with its code verifier, state UUID and a nullable guestSlasAccessToken.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

import java.util.UUID

data class ClientCode(
    val code: String,
    val codeVerifier: String,
    val state: UUID,
    val guestSlasAccessToken: String?,
)
