/*
 * Attaches SLAS and SFID access tokens as headers to outgoing requests, depending on the kind of
 * stored auth token. The interceptor reads the token synchronously and splits it into a pair of
 * strings, where empty means absent. It rewrites the request only when a SLAS token exists, and
 * addTokenHeaders then adds each non-empty token as its own header.
 */
package com.lanteren.android.data.net.interceptor

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that provides the Auth tokens to their urls
 */
class AddSfidAndSlasTokenInterceptor constructor(
    private val logger: Logger,
    private val authTokenRepository: AuthTokenRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val (slasToken, sfidToken) = runBlocking(EmptyCoroutineContext) {
            authTokenRepository.get()
        }.splitTokens()

        logger.logSafeD(TAG, "use SLAS token")

        val originalRequest = chain.request()
        // A Salesforce token alone yields an empty SLAS part, so such requests pass through
        // unchanged, without the SFID header either.
        val newRequest = if (slasToken.isNotEmpty())
            originalRequest.addTokenHeaders(logger, slasToken, sfidToken)
        else
            originalRequest

        return chain.proceed(newRequest)
    }

    companion object {
        private const val TAG = "AddSfidAndSlasTokenInterceptor"
    }
}

/**
 * Splits the token into its SLAS and SFID access tokens, empty when absent.
 */
fun AuthToken.splitTokens(): Pair<String, String> = when (this) {
    is AuthToken.Twist.Guest -> Pair(slasAccessToken, "")
    is AuthToken.Twist.User -> Pair(slasAccessToken, sfidAccessToken)
    is AuthToken.Salesforce -> Pair("", accessToken ?: "")
    // A Twist user gives (slas, sfid) and both headers, while a guest gives (slas, "") and only
    // the SLAS header.
    AuthToken.None -> Pair("", "")
}

fun Request.addTokenHeaders(
    logger: Logger,
    slasAccessToken: String,
    sfidAccessToken: String
): Request = newBuilder().apply {
    if (slasAccessToken.isNotEmpty()) {
        logger.logSafeD("", "use SLAS token")
        addHeader("slas_access_token", slasAccessToken)
    }
    if (sfidAccessToken.isNotEmpty()) {
        logger.logSafeD("", "use SFID token")
        addHeader("sfid_access_token", sfidAccessToken)
    }
}.build()
