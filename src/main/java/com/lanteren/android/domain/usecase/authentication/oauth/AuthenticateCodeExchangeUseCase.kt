/*
 * Exchanges an OAuth authorization code for a login, then completes the login through the Twist
 * auth repository. The code, verifier and state are sent together with the guest SLAS token, if
 * one is stored. A successful exchange result is handed to onLogin, and any failure comes back as
 * a failed Result.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.oauth.ClientCode
import java.util.UUID
import javax.inject.Inject

class AuthenticateCodeExchangeUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository,
    private val authTokenRepository: AuthTokenRepository,
) {
    suspend fun run(param: Param): Result<Unit> {
        // This is null unless the stored token is a Twist guest, so the exchange then carries no
        // guest token.
        val slasAccessToken = (authTokenRepository.get() as? AuthToken.Twist.Guest)?.slasAccessToken
        // onLogin runs only after a successful exchange. runCatching around getOrThrow turns its
        // failure, or anything it throws, into the returned failed Result.
        return twistAuthRepository.authenticateCodeExchange(
            ClientCode(param.code, param.codeVerifier, param.state, slasAccessToken)
        ).fold(
            onSuccess = { runCatching { twistAuthRepository.onLogin(it).getOrThrow() } },
            onFailure = { Result.failure(it) }
        )
    }

    data class Param(
        val codeVerifier: String,
        val state: UUID,
        val code: String,
    )
}
