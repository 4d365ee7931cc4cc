/*
 * Runs AccountRemoteSalesforceDataSource against a MockWebServer through real Retrofit APIs and
 * the app's JSON converter, with reflection proxies standing in for Logger and
 * AuthTokenRepository. The recorded requests show two routes for fetching ids. With useAuthToken
 * true, the data source calls the profile endpoint under the Retrofit base URL and sends the sfid
 * access token in a header. With useAuthToken false, it calls the Salesforce User record under the
 * URL passed in, with a Bearer header and the user id taken from the token repository.
 */
package com.lanteren.android.data.datasource.account

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.profile.Profile
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class AccountRemoteSalesforceDataSourceTest {

    /**
     * The server is started at construction so that `server.url` is usable when the Retrofit field
     * below is built. It is shut down after each test.
     */
    private val server = MockWebServer().apply { start() }

    /**
     * A dynamic proxy that implements the interface T and answers every call with
     * `answer(methodName)`. Proxy works only for interfaces.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * The base URL ends in a slash, which Retrofit needs to resolve relative paths. That is why
     * the profile call lands on /api/user/v3/profile.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/api/user/"))
        .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
        .build()

    /**
     * Both APIs are created from the same Retrofit instance, so every call they make reaches this
     * one mock server.
     */
    private val dataSource = AccountRemoteSalesforceDataSource(
        fake<Logger> { null },
        retrofit.create(com.lanteren.android.data.api.legacymulesoft.AccountApi::class.java),
        retrofit.create(com.lanteren.android.data.api.bff.user.ProfileApi::class.java),
        object : AuthTokenRepository by fake({ null }) {
            // Fixed tokens that the header assertions match: "sfid" as the sfid_access_token
            // header or as "Bearer sfid", and "005user" in the User path.
            override suspend fun getSalesforceAccessToken() = Result.success("sfid")
            override suspend fun getSalesforceUserId() = Result.success("005user")
        },
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Queued responses are served first in, first out, one per request.
     */
    private fun answer(body: String) = server.enqueue(MockResponse().setBody(body).setHeader("Content-Type", "application/json"))

    @Test
    fun idsComeFromTheProfileWithTheTokenOrFromTheSalesforceUser() = runBlocking {
        answer("""{"accountId":"A1","contactId":"C1"}""")
        // With useAuthToken true, the URL argument plays no part and the request goes to the
        // profile endpoint.
        assertEquals(Profile.AccountId("A1"), dataSource.getAccountId("unused", useAuthToken = true).getOrThrow())
        val profileCall = server.takeRequest()
        assertEquals("/api/user/v3/profile", profileCall.path)
        assertEquals("sfid", profileCall.getHeader("sfid_access_token"))

        // A profile without a contact id is a failure
        answer("""{"accountId":"A1"}""")
        assertTrue(dataSource.getContactId("unused", useAuthToken = true).isFailure)
        // Takes the recorded request off the queue so that the next takeRequest returns the
        // Salesforce User call.
        server.takeRequest()

        // This body uses capitalised AccountId and ContactId keys, unlike the profile response.
        answer("""{"AccountId":"A2","ContactId":"C2"}""")
        // The URL passed in becomes the base for this call, and
        // services/data/v39.0/sobjects/User/<userId> is appended to it.
        val contactId = dataSource.getContactId(server.url("/sf/").toString(), useAuthToken = false)
        val userCall = server.takeRequest()
        assertEquals("/sf/services/data/v39.0/sobjects/User/005user", userCall.path)
        assertEquals("Bearer sfid", userCall.getHeader("Authorization"))
        assertEquals(Profile.ContactId("C2"), contactId.getOrThrow())
    }
}
