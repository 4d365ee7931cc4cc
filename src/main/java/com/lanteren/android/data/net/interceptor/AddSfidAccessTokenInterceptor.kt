/*
 * Sets the sfid_access_token header on each outgoing request from the stored auth token, blocking
 * the calling thread while the repository is read.
 */
package com.lanteren.android.data.net.interceptor

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the sfid access token to requests
 */
class AddSfidAccessTokenInterceptor constructor(
    private val logger: Logger,
    private val authTokenRepository: AuthTokenRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking bridges OkHttp's synchronous intercept call to the repository read, so the
        // token is known before the request goes on.
        val authToken = runBlocking(EmptyCoroutineContext) { authTokenRepository.get() }
        val accessTokenSFID = with(authToken) {
            return@with when (this) {
                is AuthToken.Salesforce -> accessToken
                is AuthToken.Twist.User -> sfidAccessToken
                is AuthToken.Twist.Guest, AuthToken.None -> {
                    // Guest and no-token states carry no SFID token, so an error is logged and the
                    // header is still added, with an empty value.
                    logger.logSafeE(
                        "TwistOrSalesforceTokenInterceptor",
                        "Service available only for authenticated users"
                    )
                    ""
                }
            }
        }

        val request = chain.request()
        val newRequest = request.newBuilder()
            .addHeader("sfid_access_token", accessTokenSFID ?: "")
            .build()
        return chain.proceed(newRequest)
    }
}
