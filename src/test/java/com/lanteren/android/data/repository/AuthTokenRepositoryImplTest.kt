/*
 * Builds AuthTokenRepositoryImpl from a Twist token source and a Salesforce token source whose
 * getToken returns fixed values. It checks which token `get` returns and where the Salesforce
 * access token and user id come from in each combination: both tokens present, only a Salesforce
 * token, a Twist guest, and no token at all.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.auth.SalesforceTokenDataSource
import com.lanteren.android.data.datasource.auth.TwistTokenDataSource
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.SotToken
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthTokenRepositoryImplTest {

    /**
     * A dynamic proxy for the interface T that answers every call with `answer(methodName)`.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Only getToken is overridden on each source. Every other member is delegated to the proxy,
     * which returns null.
     */
    private fun repository(twist: AuthToken.Twist?, salesforce: AuthToken.Salesforce?) = AuthTokenRepositoryImpl(
        object : TwistTokenDataSource by fake({ null }) {
            override suspend fun getToken() = twist
        },
        object : SalesforceTokenDataSource by fake({ null }) {
            override suspend fun getToken() = salesforce
        },
    )

    @Test
    fun aTwistUserTokenWinsOverASalesforceOneAndAGuestHasNoSalesforceSession() = runBlocking {
        val salesforce = AuthToken.Salesforce(accessToken = "sf-access", refreshToken = "sf-refresh", userId = "sf-user")
        // Arguments are positional. The values named sfid-user and sfid-access are the ones the
        // Salesforce getters are expected to return when this token is present.
        val twistUser = AuthToken.Twist.User("sfid-user", "sfid-access", "refresh", "slas", SotToken("sot"))

        val both = repository(twistUser, salesforce)
        // When both sources have a token, `get` returns the Twist one.
        assertEquals(twistUser, both.get())
        assertEquals("sfid-access", both.getSalesforceAccessToken().getOrThrow())
        assertEquals("sfid-user", both.getSalesforceUserId().getOrThrow())

        val onlySalesforce = repository(null, salesforce)
        // Without a Twist token, both getters fall back to the Salesforce token.
        assertEquals("sf-access", onlySalesforce.getSalesforceAccessToken().getOrThrow())
        assertEquals("sf-user", onlySalesforce.getSalesforceUserId().getOrThrow())

        // A Twist guest still takes priority over the Salesforce token that is present. It yields
        // NoAccessTokenException rather than falling back to "sf-access".
        val guest = repository(AuthToken.Twist.Guest(slasAccessToken = "slas", refreshToken = "r"), salesforce)
        assertTrue(guest.getSalesforceAccessToken().exceptionOrNull() is SessionException.NoAccessTokenException)
        // With no token from either source, `get` returns AuthToken.None.
        assertEquals(AuthToken.None, repository(null, null).get())
    }
}
