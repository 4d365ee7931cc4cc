/*
 * Tests the personal-selections repository against a MockWebServer under /api/user/, with a proxy
 * logger and a token source backed by the mutable accessToken field. A single test runs a
 * successful list call, then a server error on the detail call, then a call made without a token,
 * and watches the request count throughout.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.user.WellaNixApi
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit

class WellaNixRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    /**
     * A proxy implementing T whose every method returns answer(method name); here that is always
     * null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * This is mutable so the last step can switch it to a failure; the override reads it on every
     * call.
     */
    private var accessToken: Result<String> = Result.success("token")

    private val repository = WellaNixRepositoryImpl(
        Retrofit.Builder()
            .baseUrl(server.url("/api/user/"))
            .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
            .build()
            .create(WellaNixApi::class.java),
        object : AuthTokenRepository by fake({ null }) {
            override suspend fun getSalesforceAccessToken() = accessToken
        },
        fake<Logger> { null },
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theListIsFetchedWithTheAccessTokenAndFailuresComeBackAsResults() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"inStore":[],"advisor":[]}""").setHeader("Content-Type", "application/json"))
        val list = repository.getWellaNixList().getOrThrow()
        val request = server.takeRequest()
        assertEquals("/api/user/personal-selections", request.path)
        // The token goes out raw in a custom header, with no Bearer prefix.
        assertEquals("token", request.getHeader("sfid_access_token"))
        assertTrue(list.inStore.isEmpty() && list.advisor.isEmpty())

        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 surfaces as Retrofit's HttpException inside a failed Result instead of being
        // thrown.
        assertTrue(repository.getWellaNixDetail("s1").exceptionOrNull() is HttpException)
        assertEquals("/api/user/personal-selections/s1", server.takeRequest().path)

        // Without a token no request is sent
        accessToken = Result.failure(IllegalStateException("no token"))
        assertTrue(repository.getWellaNixList().isFailure)
        // Two requests so far, the list and the detail, so the call made without a token never
        // reached the server.
        assertEquals(2, server.requestCount)
    }
}
