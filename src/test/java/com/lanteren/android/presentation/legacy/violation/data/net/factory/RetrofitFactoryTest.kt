/*
 * Checks the Retrofit client that RetrofitFactory builds for the user API when the permanent
 * user's sfid header is required. The base URL is written into the settings file that
 * EnvironmentProviderImpl reads, and a Koin context supplies the user's dispatch. The auth token
 * repository returns a Salesforce token whose access token is sfid-token. One request is then sent
 * through a real API interface, and its path, query and headers are read back from the server.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.factory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.user.WellaNixApi
import com.lanteren.android.data.datasource.analytic.DeviceIdLocalDataSource
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.presentation.legacy.violation.data.net.EnvironmentProviderImpl
import com.lanteren.android.presentation.legacy.violation.data.net.ProdUrls
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitFactoryTest {

    private val server = MockWebServer().apply { start() }

    /**
     * Every method of the proxy answers with what the lambda returns for that method's name.
     * Arguments are ignored, so one lambda stands in for a whole interface.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Builds a fresh factory whose collaborators are mostly proxies answering null. The auth token
     * repository overrides only get, which returns a fixed Salesforce token.
     */
    private fun factory(): RetrofitFactory {
        val cachedAppConfig = CachedAppConfigOrNullUseCase(fake { null })
        return RetrofitFactory(
            logger = fake { null },
            context = context,
            kotlinxConverterFactory = KotlinxSerializationConverterFactory(appJson),
            json = appJson,
            authTokenRepository = object : AuthTokenRepository by fake({ null }) {
                override suspend fun get(): AuthToken = AuthToken.Salesforce("user", "sfid-token", "refresh")
            },
            twistAuthRepository = fake { null },
            salesforceAuthRepository = fake { null },
            cachedAppConfigOrNullUseCase = cachedAppConfig,
            isFeatureAvailableUseCase = IsFeatureAvailableUseCase(
                DetermineFeatureStatusFromConfigsUseCase(GetUserInAppDispatchOrNullUseCase(fake { null }), cachedAppConfig, fake { null }, fake { null }, fake { null }),
                fake { null },
                fake { null },
            ),
            environmentProvider = EnvironmentProviderImpl(settings),
            prodUrls = ProdUrls(),
            deviceIdLocalDataSource = DeviceIdLocalDataSource(
                { settings },
                fake<CoroutineDispatchers> { Dispatchers.Unconfined },
            ),
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Stopping Koin releases the global context, so the next test can start its own.
        stopKoin()
    }

    @Test
    fun theBaseUrlComesFromTheSettingAndTheAuthRequirementAddsTheUserToken() = runBlocking {
        // commit writes synchronously, so the server URL is stored before the factory is built.
        settings.edit().putString(EnvironmentProviderImpl.KEY_API_BASE_URL, server.url("/").toString()).commit()
        server.enqueue(MockResponse().setBody("""{"inStore":[],"advisor":[]}""").setHeader("Content-Type", "application/json"))
        // The user's dispatch, which the app keeps in Koin for its API clients.
        stopKoin()
        startKoin { modules(module { factory { frenchDispatch } }) }

        // The value "given" is passed as the call's own sfid_access_token header.
        factory().createRetrofit(BffApi.USER_API, AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER)
            .create(WellaNixApi::class.java)
            .getWellaNixList("given")

        val request = server.takeRequest()
        assertEquals("/api/user/personal-selections", request.requestUrl!!.encodedPath)
        // An API request gets the user's locale and a correlation id.
        assertEquals("fr_FR", request.requestUrl!!.queryParameter("locale"))
        assertTrue(!request.getHeader("x-mobile-correlation-id").isNullOrEmpty())
        // The header given to the call is kept, and the token's sfid-token is added after it, so
        // the header ends up with two values in that order.
        assertEquals(listOf("given", "sfid-token"), request.headers.values("sfid_access_token"))
        assertTrue(request.getHeader("User-Agent")!!.startsWith("LVapp/android/"))
        assertTrue(!request.getHeader("x-device-id").isNullOrEmpty())
    }
}
