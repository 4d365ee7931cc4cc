/*
 * Completes a Salesforce login in two dependent steps. It resets and re-fetches the session with
 * the token's access token, then records the login with the Salesforce auth repository. A failed
 * fetch is returned unchanged, and onLogin runs only after the fetch succeeds.
 */
package com.lanteren.android.domain.usecase.authentication

import com.lanteren.android.domain.repository.ATGSessionRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.authentication.AuthToken

import javax.inject.Inject

class FinaliseSalesforceAuthenticationUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val atgSessionRepository: ATGSessionRepository,
    private val salesforceAuthRepository: SalesforceAuthRepository
) {

    /**
     * A null access token fails before the session is reset.
     */
    suspend fun run(authToken: AuthToken.Salesforce): Result<Unit> =
        authToken.accessToken?.let { accessToken ->
            atgSessionRepository.resetAtgSession()
            atgSessionRepository.fetchAtgSession(
                dispatch = requireUserInAppDispatchUseCase(),
                appConfig = requireCachedAppConfigUseCase.getAppConfig(),
                accessToken = accessToken
            ).mapCatching {
                // getOrThrow inside mapCatching turns a failed onLogin result into the returned
                // failure rather than a nested Result.
                salesforceAuthRepository.onLogin(authToken).getOrThrow()
            }
        } ?: Result.failure(IllegalArgumentException("Empty access token"))
}
