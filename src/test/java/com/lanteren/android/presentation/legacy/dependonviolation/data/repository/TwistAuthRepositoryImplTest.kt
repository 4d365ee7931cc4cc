/*
 * Exercises TwistAuthRepositoryImpl against a MockWebServer, with the token store and the login
 * state store replaced by proxies that read and write fields of the test. The stored token starts
 * as a guest whose values the refresh and native login requests draw on. The tests cover a guest
 * refresh and its 401 case, the mapping of native login error codes, and a login that fails
 * because its state cannot be saved. JUnit builds a new instance for each test, so the stored
 * token, the recorded states and the server all start over.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.user.TwistAuthApi
import com.lanteren.android.data.datasource.analytic.AnalyticLocalDataSource
import com.lanteren.android.data.datasource.analytic.AnalyticRemoteDataSource
import com.lanteren.android.data.datasource.auth.TwistTokenDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLoginException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class TwistAuthRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
        .build()

    /**
     * The starting guest token: its slas value s1 and refresh value u1 are what the tests expect
     * to see in outgoing requests.
     */
    private var stored: AuthToken.Twist? = AuthToken.Twist.Guest(slasAccessToken = "s1", refreshToken = "u1")
    /**
     * Every LoginState passed to setLoginState, in call order.
     */
    private val loginStates = mutableListOf<LoginState>()
    /**
     * When true, the fake login state store throws after it has recorded the state.
     */
    private var loginStateFails = false
    private val logger = fake<Logger> { _, _ -> null }
    private val dispatchers = object : CoroutineDispatchers {
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val main = Dispatchers.Unconfined
    }

    // Firebase is never reached by these paths' results; an instance made without its constructor will do.
    private val firebaseAnalytics = withoutConstructor<FirebaseAnalytics>()

    private val repository = TwistAuthRepositoryImpl(
        logger,
        retrofit.create(TwistAuthApi::class.java),
        fake<TwistTokenDataSource> { name, args ->
            when (name) {
                "getToken" -> stored
                "saveToken" -> { stored = args!![0] as AuthToken.Twist; Result.success(Unit) }
                "clearToken" -> { stored = null; Result.success(Unit) }
                else -> null
            }
        },
        fake<LoginStateRepository> { name, args ->
            if (name == "setLoginState") loginStates += args!![0] as LoginState
            // A failing store throws: a proxy cannot hand back a failed Result.
            if (loginStateFails) throw IllegalStateException("disk full")
            Result.success(Unit)
        },
        WebkitCookieManagerProxy(logger, null),
        AnalyticLocalDataSource(),
        AnalyticRemoteDataSource(logger, firebaseAnalytics),
        ProfileLocalDataSource(fake<DataStore<Preferences>> { _, _ -> flowOf(emptyPreferences()) }, appJson, dispatchers, logger),
        appJson,
        RequireCachedAppConfigUseCase(fake<AppConfigRepository> { _, _ -> null }),
    )

    @After
    fun tearDown() = server.shutdown()

    private fun json(code: Int, body: String) = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun aGuestRefreshKeepsTheGuestAndARefusedRefreshFailsAsExpired() = runBlocking {
        server.enqueue(json(200, """{"slas_access_token":"s2","usid":"u2"}"""))
        // Refreshing the guest sends its refresh token u1 under the "usid" key. A new guest is
        // built from the returned slas_access_token and usid, so s2 and u2 become its slas and
        // refresh tokens.
        val refreshed = repository.refreshToken(stored!!).getOrThrow()
        assertEquals(AuthToken.Twist.Guest(slasAccessToken = "s2", refreshToken = "u2"), refreshed)
        val request = server.takeRequest()
        assertEquals("PUT /authentication/guest", "${request.method} ${request.path}")
        assertEquals("""{"usid":"u1"}""", request.body.readUtf8())

        server.enqueue(json(401, "{}"))
        // A 401 on the guest refresh surfaces as RefreshTokenExpiredException.
        assertTrue(repository.refreshToken(refreshed).exceptionOrNull() is SessionException.RefreshTokenExpiredException)
    }

    @Test
    fun nativeLoginErrorsAreMappedFromTheFirstErrorCode() = runBlocking {
        server.enqueue(json(400, """{"errors":[{"errorCode":"custom_error_invalid_password","message":"Wrong","scope":null}]}"""))
        val invalid = repository.nativeLogin(NativeLogin(login = "a@b.c", password = "x")).exceptionOrNull()
        // The errorCode custom_error_invalid_password maps to InvalidPassword.
        assertTrue(invalid is NativeLoginException.InvalidPassword)
        // The login request carries the stored guest slas token s1 in the guest_slas_token header.
        assertEquals("s1", server.takeRequest().getHeader("guest_slas_token"))

        server.enqueue(json(400, """{"errors":[{"errorCode":"other","message":"Locked","scope":null}]}"""))
        val other = repository.nativeLogin(NativeLogin(login = "a@b.c", password = "x")).exceptionOrNull()
        // An unrecognized code becomes UnknownError, carrying the server's message, Locked.
        assertTrue(other is NativeLoginException.UnknownError && other.message == "Locked")
    }

    @Test
    fun aLoginWhoseStateCannotBeStoredFails() = runBlocking {
        // The login response itself succeeds with sfid tokens, so any failure must come from the
        // state store.
        server.enqueue(json(200, """{"sfid_access_token":"a2","sfid_refresh_token":"r2"}"""))
        loginStateFails = true
        // setLoginState throws IllegalStateException here, yet nativeLogin reports a failed Result
        // instead of throwing.
        assertTrue(repository.nativeLogin(NativeLogin(login = "a@b.c", password = "x")).isFailure)
    }
}
