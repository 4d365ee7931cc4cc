/*
 * Pairs a code challenge with a state UUID; cid is optional and defaults to null.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

import java.util.UUID

data class LoginRegistrationCredentials(
    val codeChallenge: String,
    val state: UUID,
    val cid: String? = null
)
