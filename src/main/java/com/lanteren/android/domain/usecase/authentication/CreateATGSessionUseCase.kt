/*
 * Chooses a path by the kind of stored auth token. A Salesforce token first initialises the
 * session repository, then fetches a session using the values from requireUserInAppDispatchUseCase
 * and requireCachedAppConfigUseCase. The other token kinds return at once without touching the
 * repository.
 */
package com.lanteren.android.domain.usecase.authentication

import com.lanteren.android.domain.repository.ATGSessionRepository
import com.lanteren.android.domain.usecase.authentication.oauth.GetAuthTokenUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.authentication.AuthToken

import javax.inject.Inject

/**
 * Creates the ATG session from the current Salesforce access token.
 * No token yields success without a session; a Twist token is rejected.
 */
class CreateATGSessionUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val atgSessionRepository: ATGSessionRepository
) {

    suspend fun run(): Result<out Unit> {
        // Reads the token from the auth token use case's repository directly, without invoking
        // that use case.
        return when (val authToken = getAuthTokenUseCase.authTokenRepository.get()) {
            is AuthToken.Salesforce -> {
                atgSessionRepository.initAtgSession()
                // initAtgSession runs before this null check, so a Salesforce token with a null
                // access token still initialises the repository and then returns a failure.
                authToken.accessToken?.let { accessToken ->
                    atgSessionRepository.fetchAtgSession(
                        dispatch = requireUserInAppDispatchUseCase(),
                        appConfig = requireCachedAppConfigUseCase.getAppConfig(),
                        accessToken = accessToken
                    )
                } ?: Result.failure(IllegalStateException("Salesforce access token is null"))
            }
            is AuthToken.None -> Result.success(Unit)
            is AuthToken.Twist -> Result.failure(IllegalStateException("Unexpected access token type"))
        }
    }
}
