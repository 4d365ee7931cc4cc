/*
 * Manages a session kept in the WebKit cookie store: one call clears all cookies, one logs in
 * against the facade API's activation endpoint with an access token, and one expires the SGID
 * cookie for the current environment. Login failures come back as a Result, not as thrown
 * exceptions.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

import com.lanteren.android.data.api.legacymulesoft.LoginOnActivationApi
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.ATGSessionRepository
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed

import javax.inject.Inject

internal class ATGSessionRepositoryImpl @Inject constructor(
    private val loginApi: LoginOnActivationApi,
    private val cookieManagerProxy: WebkitCookieManagerProxy,
    private val environmentProvider: EnvironmentProvider
) : ATGSessionRepository {

    // Flushes the cookie store and removes the session cookies
    override fun initAtgSession() {
        cookieManagerProxy.resetFullCookies()
    }

    /**
     * Inside runCatching, a missing URL, a thrown network error and an unsuccessful response all
     * become Result.failure. Only a successful response gives Result.success(Unit).
     */
    override suspend fun fetchAtgSession(dispatch: InAppDispatch, appConfig: AppConfig, accessToken: String): Result<Unit> {
        return runCatching {
            // A null facade URL fails before any request is sent.
            val facadeApiUrl = appConfig.facadeMyLVApiUrl ?: throw SessionException.NoFacadeApiUrl()
            // Plain concatenation, so the base URL must end with a slash: "<base>/" becomes
            // "<base>/account/login-on-activation".
            val url = "${facadeApiUrl}account/login-on-activation"
            val response = loginApi.loginOnActivation(
                url,
                dispatch.getDispatchRegionCodeIfAllowed(appConfig.useCountry),
                hashMapOf("accessToken" to accessToken)
            )
            if (response.isSuccessful) {
                return@runCatching
            }
            // Only unsuccessful responses are logged here. Exceptions thrown by the call itself
            // pass straight into the failure Result.
            LegacyLogger.logSafeE(
                "RefreshSessionError",
                "Error during login on activation"
            )
            throw SessionException.LoginOnActivationException()
        }
    }

    // Expires the SGID cookie on the pass API hosts of the current environment
    override fun resetAtgSession() {
        val envSubdomainSuffix = environmentProvider.envSubdomainSuffix
        cookieManagerProxy.invalidateSGIDSession(
            envSuffix = envSubdomainSuffix,
        )
    }
}
