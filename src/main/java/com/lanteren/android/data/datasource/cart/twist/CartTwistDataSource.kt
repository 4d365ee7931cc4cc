/*
 * Fetches a checkout page URL and its cookies for the current Twist session, on the IO dispatcher.
 * It reads the stored auth token, picks the guest or user endpoint by token subtype, rejects a
 * blank URL, then converts each returned cookie. Every failure, except coroutine cancellation,
 * ends up inside the returned Result.
 */
package com.lanteren.android.data.datasource.cart.twist

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.user.TwistCartApi
import com.lanteren.android.data.datasource.cart.bff.CheckoutUrlWithCookies
import com.lanteren.android.data.datasource.cart.bff.Cookie
import com.lanteren.android.data.dto.common.mapper.toCookieString
import com.lanteren.android.data.dto.common.mapper.toUrl
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CartTwistDataSource @Inject constructor(
    private val twistCartApi: TwistCartApi,
    private val authTokenRepository: AuthTokenRepository,
    private val coroutinesDispatchers: CoroutineDispatchers
) {

    suspend fun getCheckoutUrl(): Result<CheckoutUrlWithCookies> = withContext(coroutinesDispatchers.io) {
        runCatching {
            // Any stored token that is not a Twist token fails the result with
            // IllegalStateException before any API call is made.
            val token = when (val t = authTokenRepository.get()) {
                is AuthToken.Twist -> t
                else -> throw IllegalStateException("Should be Twist-authenticated")
            }
            val response = when (token) {
                is AuthToken.Twist.Guest -> {
                    // Both endpoints are given the refresh token, not an access token.
                    twistCartApi.getCheckoutUrlGuest(token.refreshToken)
                }
                is AuthToken.Twist.User -> {
                    twistCartApi.getCheckoutUrl(token.refreshToken)
                }
            }
            val url = response.pageUrl
            // A null or whitespace-only pageUrl fails the whole call, even if cookies came back.
            if (url.isNullOrBlank()) {
                throw IllegalStateException("Checkout url is empty")
            } else {
                val cookies = mutableListOf<Cookie>()
                // A null cookie list gives an empty list. A cookie whose string or URL mapping
                // fails is dropped silently, so three returned cookies with one bad URL give two.
                response.cookies?.forEach { cookie ->
                    val cookieString = cookie.toCookieString().getOrNull()
                    val cookieUrl = cookie.toUrl().getOrNull()
                    if (cookieString != null && cookieUrl != null) {
                        cookies.add(
                            Cookie(
                                url = cookieUrl,
                                cookieString = cookieString
                            )
                        )
                    }
                }
                CheckoutUrlWithCookies(url = url, cookies = cookies)
            }
        }.onFailure {
            // Cancellation must propagate instead of being wrapped in the result
            if (it is CancellationException) throw it
        }
    }
}
