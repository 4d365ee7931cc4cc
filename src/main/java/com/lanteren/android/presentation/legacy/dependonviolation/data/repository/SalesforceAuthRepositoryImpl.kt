/*
 * Keeps the stored Salesforce token, the login state and the analytics user-id property in step
 * across login, logout and token refresh. Login saves the token, pushes the analytics property,
 * then marks the user logged in. Logout clears the token, marks the user logged out, then pushes
 * the property again. Refresh trades the current refresh token at the configured token endpoint
 * for a new token and runs the login path on it, while the refreshSession branch clears cookies
 * and logs out instead. Each step runs only if the one before it succeeded, and the first failure
 * becomes the returned Result.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

import android.net.Uri
import com.lanteren.android.data.api.legacymulesoft.SessionApi
import com.lanteren.android.data.datasource.analytic.AnalyticLocalDataSource
import com.lanteren.android.data.datasource.analytic.AnalyticRemoteDataSource
import com.lanteren.android.data.datasource.auth.SalesforceTokenDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.net.interceptor.mapRefreshResponseOrThrow
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.usecase.config.IsSfoaEnabledUseCase
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.RefreshAuthenticator
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.config.AppConfig
import javax.inject.Inject

class SalesforceAuthRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val sessionApi: SessionApi,
    private val salesforceTokenDataSource: SalesforceTokenDataSource,
    private val loginStateRepository: LoginStateRepository,
    private val cookieManagerProxy: WebkitCookieManagerProxy,
    private val analyticLocalDataSource: AnalyticLocalDataSource,
    private val analyticRemoteDataSource: AnalyticRemoteDataSource,
    private val isSfoaEnabledUseCase: IsSfoaEnabledUseCase,
    private val profileLocalDataSource: ProfileLocalDataSource,
    private val environmentProvider: EnvironmentProvider
) : SalesforceAuthRepository {
    override suspend fun logout(): Result<Unit> =
        onLogout()

    /**
     * The login state changes only after both the token save and the analytics push succeed, so a
     * failed save leaves the state as it was.
     */
    override suspend fun onLogin(salesforce: AuthToken.Salesforce): Result<Unit> {
        return internalSaveTokens(salesforce).mapCatching {
            loginStateRepository.setLoginState(LoginState.LOGGED_IN).getOrThrow()
        }
    }

    override suspend fun refreshToken(
        config: AppConfig,
        current: AuthToken.Salesforce
    ): Result<AuthToken.Salesforce> {
        return kotlin.runCatching {
            // The path is appended with no separator, so salesforceApiUrl must end in '/' for the
            // endpoint to resolve.
            val salesforceApiUrl = config.salesforceApiUrl + "services/oauth2/token"
            // isEnabled() is called once for each of the two environment arguments, not shared
            // between them.
            val refreshTokenToken = sessionApi.getAccessToken(
                salesforceApiUrl,
                "refresh_token",
                environmentProvider.getDomainSuffix(isSfoaEnabledUseCase.isEnabled()),
                environmentProvider.getSecureUrlPrefix(isSfoaEnabledUseCase.isEnabled()),
                current.refreshToken
            ).mapRefreshResponseOrThrow(
                mapBody = { tokenDto ->
                    val accessToken = tokenDto.accessToken
                        ?: throw SessionException.RefreshTokenUnknownException()

                    logger.logSafeD(
                        RefreshAuthenticator::class.java.name,
                        "Token refreshed"
                    )

                    // The user id is the last path segment of the returned id, or the raw id if that fails.
                    val id = tokenDto.id
                    val profileId = runCatching {
                        // The user id is the text after the last '/' in the id's path. A null id
                        // makes checkNotNull throw, and a path with no segments makes last()
                        // throw; both fall back to the raw id, or to an empty user id when the id
                        // is null.
                        Uri.parse(checkNotNull(id)).pathSegments.last()
                    }.getOrDefault(tokenDto.id ?: "")
                    AuthToken.Salesforce(
                        userId = profileId,
                        accessToken = accessToken,
                        refreshToken = current.refreshToken
                    )
                },
                refreshSession = {
                    cookieManagerProxy.clearCookies()
                    onLogout().getOrThrow()
                }
            )
            // The new token is saved and the state reset to logged in before it is returned, so a
            // failure here fails the whole refresh even though the server issued a token.
            onLogin(refreshTokenToken).getOrThrow()
            refreshTokenToken
        }
    }

    /**
     * The save runs first so that sendAnalyticUserIdProperty reads the new token's userId from the
     * data source.
     */
    private suspend fun internalSaveTokens(salesforce: AuthToken.Salesforce): Result<Unit> {
        return salesforceTokenDataSource.saveToken(salesforce)
            .mapCatching { sendAnalyticUserIdProperty() }
    }

    /**
     * The analytics push runs last, so it reads the token only after clearToken has run.
     */
    private suspend fun onLogout(): Result<Unit> {
        return salesforceTokenDataSource.clearToken()
            .mapCatching { loginStateRepository.setLoginState(LoginState.LOGGED_OUT).getOrThrow() }
            .mapCatching { sendAnalyticUserIdProperty() }
    }

    /**
     * The token's userId is passed as userIdHash and the profile id as userId, and either may be
     * null. If the local source fails or returns null, nothing is sent, and the value returned by
     * upsertUserIdProperty is not checked.
     */
    private suspend fun sendAnalyticUserIdProperty() {
        val userId = salesforceTokenDataSource.getToken()?.userId
        val profileId = profileLocalDataSource.getProfile().getOrNull()?.identifier?.id

        analyticLocalDataSource.getUserIdProperty(
            userIdHash = userId,
            userId = profileId
        ).getOrNull()
            ?.let { analyticEventDto ->
                analyticRemoteDataSource.upsertUserIdProperty(analyticEventDto)
            }
    }
}
