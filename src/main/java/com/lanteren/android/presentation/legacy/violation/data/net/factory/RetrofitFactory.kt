package com.lanteren.android.presentation.legacy.violation.data.net.factory

import android.content.Context
import com.lanteren.android.data.datasource.analytic.DeviceIdLocalDataSource
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.legacy.violation.data.net.ProdUrls
import com.lanteren.foundation.logger.Logger
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import kotlinx.serialization.json.Json
import okhttp3.CookieJar
import retrofit2.Retrofit

@Suppress("LongParameterList")
class RetrofitFactory @JvmOverloads constructor(
    private val logger: Logger,
    private val context: Context,
    private val kotlinxConverterFactory: KotlinxSerializationConverterFactory,
    private val json: Json,
    private val authTokenRepository: AuthTokenRepository,
    private val twistAuthRepository: TwistAuthRepository,
    private val salesforceAuthRepository: SalesforceAuthRepository,
    private val cachedAppConfigOrNullUseCase: CachedAppConfigOrNullUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val cookieJar: CookieJar? = null,
    private val environmentProvider: EnvironmentProvider,
    private val prodUrls: ProdUrls,
    private val deviceIdLocalDataSource: DeviceIdLocalDataSource,
) {

    /**
     * Builds without the injected cookieJar, unlike getDefaultAuthRetrofit, so calls made through
     * it carry no shared cookies.
     */
    fun createRetrofit(
        api: BffApi? = null,
        withAuthorization: Boolean = true,
        authRequirement: AuthRequirement = AuthRequirement.NONE,
    ): Retrofit = buildRetrofit(
        baseUrl = getBaseUrl(api),
        withAuthorization = withAuthorization,
        authRequirement = authRequirement
    )

    /**
     * Same as createRetrofit but with the injected cookieJar attached.
     */
    fun getDefaultAuthRetrofit(
        api: BffApi? = null,
        triggerTwistAuth: AuthRequirement = AuthRequirement.NONE,
    ): Retrofit = getAuthRetrofit(api, authRequirement = triggerTwistAuth)

    /**
     * Token id is always off here; callers choose only cookies, client keys, authorization and
     * auth requirement.
     */
    private fun buildRetrofit(
        baseUrl: String,
        cookieJar: CookieJar? = null,
        keyManagers: Array<KeyManager>? = null,
        withAuthorization: Boolean = true,
        authRequirement: AuthRequirement = AuthRequirement.NONE,
    ): Retrofit {
        // The three repository configure references and the segment-header step are wired on every
        // client this factory builds.
        return createRetrofit(
            context = context,
            kotlinxConverterFactory = kotlinxConverterFactory,
            baseUrl = baseUrl,
            cachedAppConfigOrNullUseCase = cachedAppConfigOrNullUseCase,
            deviceIdLocalDataSource = deviceIdLocalDataSource,
            environmentProvider = environmentProvider,
            cookieJar = cookieJar,
            keyManagers = keyManagers,
            withAuthorization = withAuthorization,
            withTokenId = false,
            authRequirement = authRequirement,
            configureAuthRepository = authTokenRepository::configure,
            configureTwistAuthRepository = twistAuthRepository::configure,
            configureSalesforceAuthRepository = salesforceAuthRepository::configure,
            getIsFeatureAvailableUseCase = { isFeatureAvailableUseCase },
            addSegmentHeaderCase = { request ->
                request.addSegmentHeaderCase(cachedAppConfigOrNullUseCase)
            }
        )
    }

    /**
     * Has no caller in this class; unlike getAuthRetrofit, it always uses AuthRequirement.NONE.
     */
    private fun getCookieRetrofit(api: BffApi?) =
        buildRetrofit(
            baseUrl = getBaseUrl(api),
            cookieJar = cookieJar,
        )

    private fun getAuthRetrofit(api: BffApi?, authRequirement: AuthRequirement) =
        buildRetrofit(
            baseUrl = getBaseUrl(api),
            cookieJar = cookieJar,
            authRequirement = authRequirement,
        )

    /**
     * A null api needs some valid base URL for Retrofit to build, so calls made through such a
     * client must give full URLs.
     */
    private fun getBaseUrl(api: BffApi?) =
        when (api) {
            // No API given: placeholder base URL
            null -> {
                "https://fakeurl.com/"
            }
            BffApi.PUBLICATION_API -> {
                environmentProvider.getBoPublicationApiUrl()
            }
            BffApi.CATALOG_API -> {
                environmentProvider.getBoCatalogApiUrl()
            }
            BffApi.USER_API -> {
                environmentProvider.getBoUserApiUrl()
            }
        }

    /**
     * Builds its own OkHttp client without cookies or client keys, but with refresh-token
     * handling, against the IoT base URL.
     */
    fun getAirportRetrofit(): Retrofit {
        val builder = Retrofit.Builder()

        builder.baseUrl(prodUrls.getIotLvUrl())
        val client = createOkHttpClient(
            context = context,
            cookieJar = null,
            keyManagers = null,
            environmentProvider = environmentProvider,
            cachedAppConfigOrNullUseCase = cachedAppConfigOrNullUseCase,
            deviceIdLocalDataSource = deviceIdLocalDataSource,
            withAuthorization = true,
            withTokenId = false,
            authRequirement = AuthRequirement.TRIGGER_REFRESH_TOKEN,
            configureAuthRepository = authTokenRepository::configure,
            configureTwistAuthRepository = twistAuthRepository::configure,
            configureSalesforceAuthRepository = salesforceAuthRepository::configure,
            getIsFeatureAvailableUseCase = { isFeatureAvailableUseCase },
            addSegmentHeaderCase = { request ->
                request.addSegmentHeaderCase(cachedAppConfigOrNullUseCase)
            }
        )

        // The converter must be added before build or kotlinx-serialized bodies cannot be parsed.
        builder.client(client)
        builder.addConverterFactory(kotlinxConverterFactory.createFactory())

        return builder.build()
    }

    /**
     * Shares the user API base URL and cookie jar but keeps the NONE auth requirement.
     */
    fun getBffRepairRetrofit(): Retrofit
    {
        return buildRetrofit(
            baseUrl = environmentProvider.getBoUserApiUrl(),
            cookieJar = cookieJar
        )
    }

    /**
     * Same base URL and auth as getAirportRetrofit, but goes through buildRetrofit so the shared
     * converter setup applies.
     */
    fun getIOTRetrofitV2() = buildRetrofit(
        baseUrl = prodUrls.getIotLvUrl(),
        authRequirement = AuthRequirement.TRIGGER_REFRESH_TOKEN,
    )

    /**
     * If the certificate cannot be loaded, the error is logged and the client is still built
     * without client keys, so server calls needing them will fail at handshake.
     */
    fun getWatchRetrofit() : Retrofit {
        val baseUrl = prodUrls.getIotPromise12Url()
        var keyManagers: Array<KeyManager>? = null
        try {
            // Reading buildConfigProvider here puts its access inside the try, so a failure there
            // is logged rather than thrown.
            BuildConfigDiModule.buildConfigProvider
            keyManagers = loadKeyManagers(context)
        } catch (throwable: Throwable) {
            logger.logSafeE(TAG, "loadPromiseCertificateData", throwable)
        }
        return buildRetrofit(baseUrl, keyManagers = keyManagers)
    }

    companion object {
        private const val TAG = "RetrofitFactory"

        private fun loadKeyManagers(context: Context): Array<KeyManager> {
            val assetManager = context.assets
            // The stream is not closed after loading.
            val inputStream = assetManager.open("Certificat_Promise12.pfx")
            val keyStore = KeyStore.getInstance("PKCS12")
            // The same password opens the keystore and unlocks its private key below.
            val password = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray()
            keyStore.load(inputStream, password)

            // keyManagerFactory.init needs the loaded keystore, so the order with keyStore.load
            // must stay.
            val keyManagerFactory = KeyManagerFactory.getInstance("X509")
            keyManagerFactory.init(keyStore, password)

            return keyManagerFactory.keyManagers
        }
    }
}
