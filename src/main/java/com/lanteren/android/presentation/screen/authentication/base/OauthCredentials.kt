package com.lanteren.android.presentation.screen.authentication.base

import java.util.UUID

/**
 * OAuth credentials.
 *
 * @property oauthCodeChallenge Code challenge of the authorization request.
 * @property oauthCodeVerifier Verifier paired with the code challenge.
 * @property oauthState Unique identifier of the authorization request.
 * @property oauthCallbackUrl Callback URL of the authorization flow.
 * @property oauthClientCode Code identifying the API client.
 */
data class OauthCredentials(
    val oauthCodeChallenge: String = "",
    val oauthCodeVerifier: String,
    val oauthState: UUID = UUID.randomUUID(),
    val oauthCallbackUrl: String = "",
    val oauthClientCode: String = ""
)
