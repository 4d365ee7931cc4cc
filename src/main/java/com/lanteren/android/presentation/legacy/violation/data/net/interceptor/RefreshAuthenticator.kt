/*
 * Rebuilds a request after an authentication failure by refreshing the stored token and
 * re-stamping the request headers. It walks the response's prior-response chain to cap retries,
 * reads the current token from AuthTokenRepository, and picks the Salesforce or Twist refresh path
 * by token type. The refreshed token is split into two strings, which the injected request
 * updaters apply in list order. Any failure along the way is logged and yields null, which tells
 * OkHttp to stop retrying.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import com.lanteren.android.data.net.interceptor.SuspendAuthenticator
import com.lanteren.android.data.net.interceptor.splitTokens
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.config.AppConfig
import okhttp3.Request
import okhttp3.Response

class RefreshAuthenticator(
    private val logger: Logger,
    private val appConfigProvider: () -> AppConfig?,
    private val twistAuthRepository: TwistAuthRepository,
    private val salesforceAuthRepository: SalesforceAuthRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val requestUpdaters: List<(Request, apiKey: String, clientIdSvc: String) -> Request>,
) : SuspendAuthenticator() {

    @Suppress("MagicNumber")
    override suspend fun authenticateSuspendable(response: Response): Request? {
        val statusCode = response.code
        // Counts this response plus every prior one. With three responses in the chain a refresh
        // is still tried, but a fourth response in the chain returns null and ends the retries.
        var responseCount = 1
        var r = response
        while (r.priorResponse != null) {
            responseCount++
            r = r.priorResponse!!
        }
        if (responseCount > 3) {
            return null
        }
        logger.logSafeD(TAG, "http code = $statusCode")

        when (val authToken = authTokenRepository.get()) {
            is AuthToken.None -> {
                logger.logSafeE(TAG, "Not able to retrieve refresh token")
                return null
            }

            is AuthToken.Salesforce -> {
                // The Salesforce refresh needs the app config; when the provider yields null, no
                // refresh is attempted and the request is abandoned.
                val appConfig = appConfigProvider.invoke()
                if (appConfig == null) {
                    logger.logSafeE(TAG, "App config not available for Salesforce refresh token")
                    return null
                } else {
                    val newGuestAuthTokenResult = salesforceAuthRepository.refreshToken(
                        appConfig,
                        current = authToken
                    )
                    val requestWithUpdatedHeaders = newGuestAuthTokenResult
                        .applyRequestUpdaters(response.request)

                    requestWithUpdatedHeaders.exceptionOrNull()?.let {
                        logger.logSafeE(TAG, "Salesforce refresh token", it)
                    }
                    return requestWithUpdatedHeaders.getOrNull()
                }
            }

            is AuthToken.Twist -> {
                val twistTokenResult = twistAuthRepository.refreshToken(authToken)
                val requestWithUpdatedHeaders = twistTokenResult
                    .applyRequestUpdaters(response.request)
                requestWithUpdatedHeaders.exceptionOrNull()?.let {
                    logger.logSafeE(TAG, "Twist refresh token", it)
                }
                return requestWithUpdatedHeaders.getOrNull()
            }
        }
    }

    private fun Result<AuthToken>.applyRequestUpdaters(baseRequest: Request): Result<Request> {
        // A failed refresh passes through unchanged, so its own exception is the one the caller
        // logs.
        exceptionOrNull()?.let { return Result.failure(it) }
        // Errors from splitting the token or from any updater are captured here and become a null
        // request upstream instead of propagating.
        return runCatching {
            val (apiKey, clientIdSvc) = getOrThrow().splitTokens()
            requestUpdaters.fold(initial = baseRequest) { request, updater ->
                updater.invoke(request, apiKey, clientIdSvc)
            }
        }
    }

    companion object {
        private const val TAG = "RefreshAuthenticator"
    }
}
