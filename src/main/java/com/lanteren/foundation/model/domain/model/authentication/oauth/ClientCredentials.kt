/*
 * Groups a client id, redirect URI, code challenge, state UUID and clientCode as one value.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

import java.util.UUID

data class ClientCredentials(
    val clientId: String,
    val redirectUri: String,
    val codeChallenge: String,
    val state: UUID,
    val clientCode: String,
)
