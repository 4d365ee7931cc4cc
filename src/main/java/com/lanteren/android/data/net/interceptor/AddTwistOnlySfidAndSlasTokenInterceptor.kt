package com.lanteren.android.data.net.interceptor

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * This interceptor adds SFID and SLAS token headers to a request when the current token is a Twist user token.
 * For any other token the request is sent unchanged.
 *
 * @see addTokenHeaders
 * @see AuthToken
 */
class AddTwistOnlySfidAndSlasTokenInterceptor(
    private val logger: Logger,
    private val authTokenRepository: AuthTokenRepository,
) : Interceptor {
    /**
     * Modifies, if necessary, requests by adding the token headers.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp calling thread until the repository returns, since
        // Interceptor.intercept is not a suspend function.
        val tokenBundle = runBlocking { authTokenRepository.get() }
        // The cast throws ClassCastException if a different Interceptor.Chain implementation is
        // passed in.
        val chainImpl = (chain as RealInterceptorChain)
        val request = chainImpl.request()
        // Only AuthToken.Twist.User gets the headers; every other token, including other Twist
        // subtypes, leaves the request unchanged.
        val newRequest: Request = when (tokenBundle) {
            is AuthToken.Twist.User -> {
                val slasToken = tokenBundle.slasAccessToken
                val sfidToken = tokenBundle.sfidAccessToken
                request.addTokenHeaders(logger, slasToken, sfidToken)
            }
            else -> request
        }

        return chainImpl.proceed(newRequest)
    }
}
