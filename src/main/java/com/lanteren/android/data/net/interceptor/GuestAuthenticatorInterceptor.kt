package com.lanteren.android.data.net.interceptor

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * When Twist is enabled, this interceptor generates a new guest token before a request is sent,
 * unless the current token is already a Twist token.
 * @see AddTwistOnlySfidAndSlasTokenInterceptor
 */
class GuestAuthenticatorInterceptor constructor(
    private val twistAuthRepository: TwistAuthRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val isTwist: () -> Boolean,
) : SuspendInterceptor() {

    override suspend fun interceptSuspendable(chain: RealInterceptorChain): Response {
        // With Twist disabled, the request passes through without reading any token.
        if (!isTwist()) return chain.proceed(chain.request())

        val guestToken = authTokenRepository.get()
        // Generate a new token only when the current one is not a Twist token
        if (guestToken !is AuthToken.Twist) {
            // logout is the step that replaces the non-Twist token; it finishes before the request
            // proceeds, so later interceptors see its result.
            twistAuthRepository.logout()
        }

        return chain.proceed(chain.request())
    }
}
