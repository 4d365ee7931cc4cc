/*
 * Works out the ATG session state from the WebView cookies and the stored access token, then runs
 * caller code with that state. Callers come in through withSessionContinuation, or through
 * withSessionBlock, which requires an authenticated status. retrieveATGSessionStatus sorts the
 * cookies into a state. Where needed, it calls authenticateATGSession and then reads the cookies
 * again once with isRetry set. The WebView cookie store is shared state that several paths clear,
 * so each read sees the effect of earlier fetches and clears.
 */
package com.lanteren.android.presentation.legacy.violation.data.atg

import android.content.Context
import android.webkit.CookieManager

import com.lanteren.android.data.net.atg.ATGSessionIdentification
import com.lanteren.android.data.net.atg.ATGSessionManager
import com.lanteren.android.data.net.atg.ATGSessionStatus
import com.lanteren.android.data.net.atg.SessionCookieState
import com.lanteren.android.domain.repository.ATGSessionRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.extensions.toURI

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

@Singleton
class ATGSessionManagerImpl @Inject constructor(
    @ApplicationContext val context: Context,
    private val atgSessionRepository: ATGSessionRepository,
    private val cookieManager: WebkitCookieManagerProxy,
    private val inAppDispatchRepository: InAppDispatchRepository,
    private val appConfigRepository: AppConfigRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ATGSessionManager {

    /**
     * Read from preferences on every access, so a token saved or removed elsewhere shows up
     * straight away; may be null.
     */
    private val sfAccessToken: String?
        get() = userPreferencesRepository.getAccessToken()

    /**
     * A blank token counts the same as a missing one and throws NoAccessTokenException.
     */
    private val sfAccessTokenOrThrow: String
        get() = sfAccessToken?.takeIf(String::isNotBlank) ?: throw SessionException.NoAccessTokenException()

    /**
     * Anonymous and Empty statuses both end in SessionAuthenticationFailException here, so block
     * only ever receives Authenticated.
     */
    override suspend fun <T> withSessionBlock(block: suspend (ATGSessionStatus) -> T): T {
        return withSessionContinuation {
            if (it is ATGSessionStatus.Authenticated) {
                block(it)
            } else {
                throw SessionException.SessionAuthenticationFailException()
            }
        }
    }

    /**
     * Runs [block] with the current session status, retrying once after clearing cookies
     * when the call fails with HTTP 409 or 401.
     *
     * @param block : code to execute within session created
     * @return data type generic returned by the block passed as argument
     */
    override suspend fun <T> withSessionContinuation(block: suspend (ATGSessionStatus) -> T): T {
        // Each call reads the cookie state again from scratch with isRetry false, so the retry
        // after clearing cookies runs the full classify-and-authenticate sequence.
        suspend fun performBody() = retrieveATGSessionStatus(isRetry = false).let { atgSessionStatus ->
            block(atgSessionStatus)
        }

        return runCatching {
            performBody()
        }.getOrElse { error ->
            when {
                // Session cookies may be outdated: clear them and retry once
                error is HttpException && (error.code() == 409 || error.code() == 401) -> {
                    cookieManager.clearCookies()
                    performBody()
                }
                else -> {
                    throw error
                }
            }
        }
    }

    /**
     * Makes up to two fetch attempts, clearing cookies before the second, and swallows any failure
     * of the second. If config is null, the attempt returns early without fetching, which counts
     * as success, so no second attempt is made. The result is seen only through the cookies that
     * the caller reads next.
     */
    private suspend fun authenticateATGSession() {
        // Dispatch and config are read once and reused by both attempts.
        val timeStamp = inAppDispatchRepository.getDispatch()
        val config = appConfigRepository.getAppConfigOrNullFromCache()
        runCatching {
            val accessToken = sfAccessTokenOrThrow
            atgSessionRepository.fetchAtgSession(
                dispatch = timeStamp,
                appConfig = config ?: return@runCatching,
                accessToken = accessToken
            )
        }.onFailure {
            runCatching {
                cookieManager.clearCookies()
                val accessToken = sfAccessTokenOrThrow
                atgSessionRepository.fetchAtgSession(
                    dispatch = timeStamp,
                    appConfig = config ?: return@runCatching,
                    accessToken = accessToken
                )
            }
        }
    }

    private suspend fun retrieveATGSessionStatus(isRetry: Boolean = false): ATGSessionStatus {
        val token = sfAccessToken

        // Empty means the WebView holds no cookies at all. Invalid means there is no cached facade
        // URL, or _dynSessConf is missing, or neither session id is present. Otherwise the state
        // is Authenticated or Anonymous, each paired with the _dynSessConf value.
        val sessionCookieState = run {
            CookieManager.getInstance().takeIf(CookieManager::hasCookies)?.let {
                val facadeUri = appConfigRepository.getAppConfigOrNullFromCache()?.facadeApiUrl?.toURI()
                    ?: return@run SessionCookieState.Invalid

                val dynaSessIdConf = cookieManager.getCookie(cookieManager.get(facadeUri, emptyMap()), "_dynSessConf")
                    ?: return@run SessionCookieState.Invalid
                val loggedSessionId = cookieManager.getCookie(cookieManager.get(facadeUri, emptyMap()), "LOGGEDSESSIONID")
                    ?.takeUnless { it == "\"\"" }
                val sessionId = cookieManager.getCookie(cookieManager.get(facadeUri, emptyMap()), "JSESSIONID")
                // LOGGEDSESSIONID wins over JSESSIONID when both exist.
                loggedSessionId?.let {
                    SessionCookieState.Authenticated(ATGSessionIdentification(it, dynaSessIdConf))
                } ?: sessionId?.let {
                    SessionCookieState.Anonymous(ATGSessionIdentification(it, dynaSessIdConf))
                } ?: SessionCookieState.Invalid
            } ?: SessionCookieState.Empty
        }

        // Example with a token and Anonymous cookies: the first pass authenticates and reads again
        // with isRetry true. If the cookies are now logged in, Authenticated(token, id) is
        // returned; if they are still anonymous, the cookies are cleared and the call throws.
        // Recursion is therefore at most one level deep.
        return token?.let {
            when (sessionCookieState) {
                is SessionCookieState.Authenticated -> {
                    ATGSessionStatus.Authenticated(token, sessionCookieState.atgSessionIdentification)
                }

                is SessionCookieState.Anonymous,
                SessionCookieState.Empty,
                SessionCookieState.Invalid -> {
                    // Invalid cookies are cleared before either path below, so re-authentication
                    // starts from an empty store.
                    if (sessionCookieState is SessionCookieState.Invalid) {
                        cookieManager.clearCookies()
                    }
                    when {
                        sessionCookieState is SessionCookieState.Invalid && isRetry -> {
                            LegacyLogger.logSafeE(
                                REFRESH_SESSION_ERROR,
                                message = "SessionCookieState invalid --> Authentication failed"
                            )
                            throw SessionException.SessionAuthenticationFailException()
                        }

                        // The token is present but the fetch still left no logged-in cookie.
                        sessionCookieState !is SessionCookieState.Invalid && isRetry -> {
                            cookieManager.clearCookies()
                            LegacyLogger.logSafeE(
                                REFRESH_SESSION_ERROR,
                                message = "SessionCookieState anonymous or empty --> Authentication failed"
                            )
                            throw SessionException.SessionAuthenticationFailException()
                        }

                        else -> {
                            authenticateATGSession()
                            retrieveATGSessionStatus(isRetry = true)
                        }
                    }
                }
            }
        } ?: run {
            // Without a token, authenticated or invalid cookies are discarded and Empty is
            // returned, while anonymous cookies pass through with their id; no fetch is attempted.
            when (sessionCookieState) {
                is SessionCookieState.Authenticated,
                SessionCookieState.Invalid -> {
                    cookieManager.clearCookies()
                    ATGSessionStatus.Empty
                }

                is SessionCookieState.Anonymous -> ATGSessionStatus.Anonymous(sessionCookieState.atgSessionIdentification)
                SessionCookieState.Empty -> ATGSessionStatus.Empty
            }
        }
    }

    private companion object {
        /**
         * Log tag shared by both failure branches on the retry pass.
         */
        const val REFRESH_SESSION_ERROR = "RefreshSessionError"
    }
}
