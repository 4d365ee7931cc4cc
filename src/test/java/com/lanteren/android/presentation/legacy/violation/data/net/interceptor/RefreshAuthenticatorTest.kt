/*
 * Runs a real OkHttpClient against a MockWebServer, with RefreshAuthenticator as its
 * authenticator, to check when a 401 is retried. The token repository returns the mutable stored
 * token, and the Twist refresh always succeeds with the new guest. The only request rewriter sets
 * slas_access_token from the slas value it is given. The server's request count shows how many
 * retries each call made.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class RefreshAuthenticatorTest {

    private val server = MockWebServer().apply { start() }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * While this is a guest token, a 401 gets retried; the last case swaps in AuthToken.None to
     * show that no retry happens then.
     */
    private var stored: AuthToken = AuthToken.Twist.Guest(slasAccessToken = "old", refreshToken = "r1")
    private val refreshed = AuthToken.Twist.Guest(slasAccessToken = "new", refreshToken = "r2")

    private val client = OkHttpClient.Builder()
        .authenticator(
            RefreshAuthenticator(
                fake<Logger> { null },
                { null },
                object : TwistAuthRepository by fake<TwistAuthRepository>({ null }) {
                    override suspend fun refreshToken(oldToken: AuthToken.Twist): Result<AuthToken.Twist> = Result.success(refreshed)
                },
                fake<SalesforceAuthRepository> { null },
                object : AuthTokenRepository by fake<AuthTokenRepository>({ null }) {
                    override suspend fun get(): AuthToken = stored
                },
                listOf { request: Request, slas: String, _: String -> request.newBuilder().header("slas_access_token", slas).build() },
            )
        )
        .build()

    @After
    fun tearDown() = server.shutdown()

    private fun call() = client.newCall(Request.Builder().url(server.url("/api")).header("slas_access_token", "old").build()).execute()

    @Test
    fun aRejectedGuestCallIsRetriedWithTheRefreshedTokenThreeTimesAtMost() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("ok"))
        assertEquals(200, call().code)
        assertEquals("old", server.takeRequest().getHeader("slas_access_token"))
        assertEquals("new", server.takeRequest().getHeader("slas_access_token"))

        repeat(4) { server.enqueue(MockResponse().setResponseCode(401)) }
        assertEquals(401, call().code)
        // The failing call made four requests, the original and three retries, which brings the
        // total from 2 to 6.
        assertEquals(6, server.requestCount)

        stored = AuthToken.None
        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals(401, call().code)
        // With no token to refresh, the 401 is returned at once: one request, for a total of 7.
        assertEquals(7, server.requestCount)
    }
}
