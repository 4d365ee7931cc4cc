/*
 * Builds Retrofit instances whose OkHttp clients share one disk cache and a fixed chain of header,
 * locale, URL and bot-protection interceptors. RetrofitFactory's public methods each choose a base
 * URL (from EnvironmentProvider by BffApi, or from ProdUrls), an optional cookie jar, optional
 * client key managers and an AuthRequirement. Most of them route through buildRetrofit, which
 * hands four AuthInterceptorConfigurer hooks and setCustomCertificates to the top-level
 * createRetrofit. createRetrofit wraps okHttpClient, which adds the interceptors in a set order,
 * runs whichever auth hooks the requirement selects and applies client certificates.
 * getAirportRetrofit calls okHttpClient directly with the same hooks.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.factory

import android.content.Context
import app.config.factory.AuthInterceptorConfigurer
import com.lanteren.android.data.datasource.analytic.DeviceIdLocalDataSource
import com.lanteren.android.data.net.interceptor.AcceptLanguageInterceptor
import com.lanteren.android.data.net.interceptor.DeviceIdInterceptor
import com.lanteren.android.data.net.interceptor.MobileCorrelationIdInterceptor
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.legacy.violation.data.net.ProdUrls
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.AkamaiBotProtectionInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.BOLocaleInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.PreprodAuthorizationInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.ReorderQueryParamListInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UpdateBffUrlInterceptor
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UserAgentInterceptor
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit

/**
 * Holds the dependencies every client needs, and the factory passes itself to each
 * AuthInterceptorConfigurer it creates. cookieJar defaults to null, and in that case even the
 * builders that forward it produce clients without a jar.
 */
@Suppress("LongParameterList")
class RetrofitFactory @JvmOverloads constructor(
    val logger: Logger,
    private val context: Context,
    private val kotlinxConverterFactory: KotlinxSerializationConverterFactory,
    val json: Json,
    val authTokenRepository: AuthTokenRepository,
    val twistAuthRepository: TwistAuthRepository,
    val salesforceAuthRepository: SalesforceAuthRepository,
    val cachedAppConfigOrNullUseCase: CachedAppConfigOrNullUseCase,
    val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    internal val cookieJar: CookieJar? = null,
    private val environmentProvider: EnvironmentProvider,
    private val prodUrls: ProdUrls,
    private val deviceIdLocalDataSource: DeviceIdLocalDataSource,
) {

    /**
     * Passes no cookie jar, so the client keeps no cookies even when the factory has one. With the
     * default NONE no auth hook runs, and a null api gives the placeholder base URL.
     */
    fun createRetrofit(
        api: BffApi? = null,
        authRequirement: AuthRequirement = AuthRequirement.NONE,
    ): Retrofit = buildRetrofit(
        baseUrl = getBaseUrl(api),
        authRequirement = authRequirement
    )

    /**
     * Same as createRetrofit but forwards the factory's cookieJar, and triggerTwistAuth is used as
     * the AuthRequirement.
     */
    fun getDefaultAuthRetrofit(
        api: BffApi? = null,
        triggerTwistAuth: AuthRequirement = AuthRequirement.NONE,
    ): Retrofit = getAuthRetrofit(api, authRequirement = triggerTwistAuth)

    /**
     * Callers choose only cookies, client keys and auth requirement; the auth hooks are the
     * [AuthInterceptorConfigurer] modes.
     */
    internal fun buildRetrofit(
        baseUrl: String,
        cookieJar: CookieJar? = null,
        keyManagers: Array<KeyManager>? = null,
        authRequirement: AuthRequirement = AuthRequirement.NONE,
    ): Retrofit {
        // Configurer modes 0 to 3 fill the refresh, SFID-and-SLAS, SFID-only and twist-only slots;
        // okHttpClient decides which of them run. keyManagers travel through the sslContext
        // parameter, and the BO locale and Accept-Language flags keep createRetrofit's defaults
        // (true and false).
        return createRetrofit(
            context = context,
            kotlinxConverterFactory = kotlinxConverterFactory,
            baseUrl = baseUrl,
            cachedAppConfigOrNullUseCase = cachedAppConfigOrNullUseCase,
            deviceIdLocalDataSource = deviceIdLocalDataSource,
            environmentProvider = environmentProvider,
            cookieJar = cookieJar,
            sslContext = keyManagers,
            authRequirement = authRequirement,
            setRefreshAuthenticator = AuthInterceptorConfigurer(this, 0),
            setAddSfidAndSlasTokenInterceptor = AuthInterceptorConfigurer(this, 1),
            setAddSfidAccessTokenInterceptors = AuthInterceptorConfigurer(this, 2),
            setTwistOnlySfidAndSlasTokenInterceptor = AuthInterceptorConfigurer(this, 3),
            setCustomCertificates = ::setCustomCertificates,
        )
    }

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
     * The when covers the nullable enum exhaustively, so a new BffApi value will not compile until
     * it gets a branch here.
     */
    internal fun getBaseUrl(api: BffApi?) =
        when (api) {
            // No API given: placeholder base URL
            null -> {
                "https://fakeurl.com/"
            }
            BffApi.PUBLICATION_API -> {
                environmentProvider.boPublicationApiUrl
            }
            BffApi.CATALOG_API -> {
                environmentProvider.boCatalogApiUrl
            }
            BffApi.USER_API -> {
                environmentProvider.boUserApiUrl
            }
        }

    /**
     * Builds the client by hand. It has no cookie jar and no client certificate, adds the BO
     * locale interceptor but not Accept-Language, and uses TRIGGER_REFRESH_TOKEN, so only the
     * refresh hook runs.
     */
    fun getAirportRetrofit(): Retrofit {
        val builder = Retrofit.Builder()

        builder.baseUrl(prodUrls.getIotLvUrl())
        val client = okHttpClient(
            context = context,
            cookieJar = null,
            sslContext = null,
            environmentProvider = environmentProvider,
            cachedAppConfigOrNullUseCase = cachedAppConfigOrNullUseCase,
            deviceIdLocalDataSource = deviceIdLocalDataSource,
            addBoLocaleInterceptor = true,
            addAcceptLanguageInterceptor = false,
            authRequirement = AuthRequirement.TRIGGER_REFRESH_TOKEN,
            setRefreshAuthenticator = AuthInterceptorConfigurer(this, 0),
            setAddSfidAndSlasTokenInterceptor = AuthInterceptorConfigurer(this, 1),
            setAddSfidAccessTokenInterceptors = AuthInterceptorConfigurer(this, 2),
            setTwistOnlySfidAndSlasTokenInterceptor = AuthInterceptorConfigurer(this, 3),
            setCustomCertificates = ::setCustomCertificates,
        )

        builder.client(client)
        builder.addConverterFactory(kotlinxConverterFactory.createFactory())

        return builder.build()
    }

    /**
     * Uses the user API base URL with the factory cookie jar and no auth hooks.
     */
    fun getBffRepairRetrofit(): Retrofit
    {
        return buildRetrofit(
            baseUrl = environmentProvider.boUserApiUrl,
            cookieJar = cookieJar
        )
    }

    /**
     * Same base URL as getAirportRetrofit, built through buildRetrofit with the refresh hook and
     * no cookie jar.
     */
    fun getIOTRetrofitV2() = buildRetrofit(
        baseUrl = prodUrls.getIotLvUrl(),
        authRequirement = AuthRequirement.TRIGGER_REFRESH_TOKEN,
    )

    /**
     * Loads the client certificate for this host.
     */
    fun getWatchRetrofit() : Retrofit {
        val baseUrl = prodUrls.getIotPromise12Url()
        var keyManagers: Array<KeyManager>? = null
        // Any Throwable from loading is logged and keyManagers stays null, so the client is built
        // with the default SSL setup and presents no client certificate.
        try {
            BuildConfigDiModule.buildConfigProvider
            keyManagers = loadKeyManagers(context)
        } catch (throwable: Throwable) {
            logger.logSafeE(TAG, "loadPromiseCertificateData", throwable)
        }
        // setCustomCertificates runs later, during okHttpClient, and outside this try, so its
        // exceptions reach the caller.
        return buildRetrofit(baseUrl, keyManagers = keyManagers)
    }

    /**
     * Client certificates from the key managers, server trust from the platform defaults; a
     * failure is logged and the client keeps the default SSL setup.
     */
    private fun setCustomCertificates(builder: OkHttpClient.Builder, keyManagers: Array<KeyManager>) {
        // Initialising with a null KeyStore selects the platform's default trust store.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // The check runs before runCatching. An unexpected trust-manager set therefore throws
        // IllegalStateException out of the client build instead of being logged.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected default trust managers:" + trustManagers.contentToString()
        }
        // OkHttp's sslSocketFactory overload needs the X509TrustManager that matches the factory,
        // which is why exactly one is required.
        val trustManager = trustManagers[0] as X509TrustManager
        runCatching {
            val sslContext = SSLContext.getInstance("TLS")
            // The key managers supply the certificate the client presents; a null SecureRandom
            // lets the provider use its default.
            sslContext.init(keyManagers, arrayOf<TrustManager>(trustManager), null)
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        }.exceptionOrNull()?.let {
            logger.logSafeE(TAG, "setCustomCertificates", it)
        }
    }

    companion object {
        const val TAG = "RetrofitFactory"

        /**
         * Reads a PKCS12 keystore from the app assets and returns its X509 key managers. A missing
         * asset or a wrong password throws here.
         */
        private fun loadKeyManagers(context: Context): Array<KeyManager> {
            val assetManager = context.assets
            // The stream is closed once the keystore has been loaded.
            val inputStream = assetManager.open("Certificat_Promise12.pfx")
            // The same password unlocks both the store and its key entries.
            val keyStore = KeyStore.getInstance("PKCS12")
            val password = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray()
            inputStream.use { keyStore.load(it, password) }

            val keyManagerFactory = KeyManagerFactory.getInstance("X509")
            keyManagerFactory.init(keyStore, password)

            return keyManagerFactory.keyManagers
        }
    }
}

/**
 * Every hook defaults to a no-op, so a caller that passes none gets a client with the interceptor
 * chain but no auth or certificate setup.
 */
fun createRetrofit(
    context: Context,
    kotlinxConverterFactory: KotlinxSerializationConverterFactory,
    baseUrl: String,
    cachedAppConfigOrNullUseCase: CachedAppConfigOrNullUseCase,
    deviceIdLocalDataSource: DeviceIdLocalDataSource,
    environmentProvider: EnvironmentProvider,
    cookieJar: CookieJar? = null,
    sslContext: Array<KeyManager>? = null,
    addBoLocaleInterceptor: Boolean = true,
    addAcceptLanguageInterceptor: Boolean = false,
    authRequirement: AuthRequirement = AuthRequirement.NONE,
    setRefreshAuthenticator: (builder: OkHttpClient.Builder) -> Unit = {},
    setAddSfidAndSlasTokenInterceptor: (builder: OkHttpClient.Builder) -> Unit = {},
    setAddSfidAccessTokenInterceptors: (builder: OkHttpClient.Builder) -> Unit = {},
    setTwistOnlySfidAndSlasTokenInterceptor: (builder: OkHttpClient.Builder) -> Unit = {},
    setCustomCertificates: (builder: OkHttpClient.Builder, keyManagers: Array<KeyManager>) -> Unit = { _, _ -> }
): Retrofit {
    // Retrofit rejects a base URL whose path does not end in "/", so every URL fed here must
    // satisfy that.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            okHttpClient(
                context = context,
                cookieJar = cookieJar,
                sslContext = sslContext,
                environmentProvider = environmentProvider,
                cachedAppConfigOrNullUseCase = cachedAppConfigOrNullUseCase,
                deviceIdLocalDataSource = deviceIdLocalDataSource,
                addBoLocaleInterceptor = addBoLocaleInterceptor,
                addAcceptLanguageInterceptor = addAcceptLanguageInterceptor,
                authRequirement = authRequirement,
                setRefreshAuthenticator = setRefreshAuthenticator,
                setAddSfidAndSlasTokenInterceptor = setAddSfidAndSlasTokenInterceptor,
                setAddSfidAccessTokenInterceptors = setAddSfidAccessTokenInterceptors,
                setTwistOnlySfidAndSlasTokenInterceptor = setTwistOnlySfidAndSlasTokenInterceptor,
                setCustomCertificates = setCustomCertificates,
            )
        )
        .addConverterFactory(kotlinxConverterFactory.createFactory())
        .build()
}

/**
 * Get the OkHttpClient based on the parameters.
 * @param context The context to build the client with.
 * @param cookieJar The cookie jar to build the client with.
 * @param sslContext The ssl context to build the client with.
 * @param environmentProvider The environment provider to build the client with.
 * @param deviceIdLocalDataSource The device id local data source to build the client with.
 * @param addBoLocaleInterceptor If `true` add `BOLocaleInterceptor` to OkHttpClient. The [BOLocaleInterceptor] adds two query parameters: `locale` and `country`.
 * @param addAcceptLanguageInterceptor If `true` add `AcceptLanguageInterceptor` to OkHttpClient. The [AcceptLanguageInterceptor] adds Accept-Language header.
 * @param authRequirement The authentication requirement for the client.
 * @param setRefreshAuthenticator This method will be invoked if [authRequirement] is not [AuthRequirement.NONE].
 * @param setAddSfidAndSlasTokenInterceptor This method will be invoked if [authRequirement] is [AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE].
 * @param setAddSfidAccessTokenInterceptors This method will be invoked if [authRequirement] is [AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER].
 * @param setTwistOnlySfidAndSlasTokenInterceptor This method will be invoked if [authRequirement] is [AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER].
 */
fun okHttpClient(
    context: Context,
    cookieJar: CookieJar?,
    sslContext: Array<KeyManager>?,
    environmentProvider: EnvironmentProvider,
    cachedAppConfigOrNullUseCase: CachedAppConfigOrNullUseCase,
    deviceIdLocalDataSource: DeviceIdLocalDataSource,
    addBoLocaleInterceptor: Boolean,
    addAcceptLanguageInterceptor: Boolean,
    authRequirement: AuthRequirement,
    setRefreshAuthenticator: (builder: OkHttpClient.Builder) -> Unit,
    setAddSfidAndSlasTokenInterceptor: (builder: OkHttpClient.Builder) -> Unit,
    setAddSfidAccessTokenInterceptors: (builder: OkHttpClient.Builder) -> Unit,
    setTwistOnlySfidAndSlasTokenInterceptor: (builder: OkHttpClient.Builder) -> Unit,
    setCustomCertificates: (builder: OkHttpClient.Builder, keyManagers: Array<KeyManager>) -> Unit
) = OkHttpClient.Builder().apply {
    // All clients share one cache instance, since they all use the same cacheDir.
    cache(sharedHttpCache(context))

    // OkHttp runs application interceptors in the order they are added, so this preprod
    // interceptor sees each request first.
    if (BuildConfigDiModule.buildConfigProvider.isPreprodFlavor()) {
        addInterceptor(PreprodAuthorizationInterceptor())
    }

    // add device id interceptor
    addInterceptor(
        DeviceIdInterceptor(
            deviceIdLocalDataSource = deviceIdLocalDataSource
        )
    )

    // add MobileCorrelationId interceptor
    addInterceptor(MobileCorrelationIdInterceptor(environmentProvider))

    // The providers are lambdas, so the InAppDispatch and app config are fetched when the
    // interceptor calls them, not when the client is built. getOrNull yields null if Koin has no
    // InAppDispatch.
    if (addBoLocaleInterceptor) {
        addInterceptor(
            BOLocaleInterceptor(
                environmentProvider = environmentProvider,
                inAppDispatchProvider = { KoinJavaComponent.getOrNull<InAppDispatch>(InAppDispatch::class.java) },
                appConfigProvider = { cachedAppConfigOrNullUseCase() }
            )
        )
    }

    // Added after BOLocaleInterceptor, so it receives the request with any locale changes already
    // applied.
    addInterceptor(
        UpdateBffUrlInterceptor(
            { cachedAppConfigOrNullUseCase() },
            environmentProvider
        )
    )
    // add user agent interceptor
    addInterceptor(UserAgentInterceptor(context))

    // add timeout in seconds
    connectTimeout(timeout = 90, unit = TimeUnit.SECONDS)
    // Connect and read allow 90 s each; the write timeout keeps OkHttp's default.
    readTimeout(timeout = 90, unit = TimeUnit.SECONDS)

    // Without a jar OkHttp keeps its default, which stores no cookies.
    cookieJar?.let { cookieJar(cookieJar = it) }

    if (addAcceptLanguageInterceptor) {
        addInterceptor(AcceptLanguageInterceptor())
    }

    // Added after UserAgent and Accept-Language, so it receives the request with their headers.
    addInterceptor(AkamaiBotProtectionInterceptor(environmentProvider = environmentProvider))

    // Null key managers skip custom certificates entirely.
    sslContext?.let { keyManagers ->
        setCustomCertificates(this, keyManagers)
    }

    // Placed after every interceptor that may add query parameters, so it sees the full query.
    addInterceptor(ReorderQueryParamListInterceptor(environmentProvider = environmentProvider))

    // Every requirement except NONE installs the refresh hook, including TRIGGER_REFRESH_TOKEN.
    when (authRequirement) {
        AuthRequirement.NONE -> Unit
        else -> setRefreshAuthenticator(this)
    }
    // At most one of three extra hooks runs; ADD_SFID_HEADER_FOR_PERMANENT_USER, for example, gets
    // the refresh hook plus setAddSfidAccessTokenInterceptors. NONE and TRIGGER_REFRESH_TOKEN add
    // nothing here.
    when (authRequirement) {
        AuthRequirement.FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE -> setAddSfidAndSlasTokenInterceptor(this)
        AuthRequirement.ADD_SFID_HEADER_FOR_PERMANENT_USER -> setAddSfidAccessTokenInterceptors(this)
        AuthRequirement.ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER -> setTwistOnlySfidAndSlasTokenInterceptor(this)
        else -> Unit
    }

    // Added last, so in preprod builds it logs headers and bodies of the request as rewritten by
    // every earlier interceptor.
    if (BuildConfigDiModule.buildConfigProvider.isPreprodFlavor()) {
        HttpLoggingInterceptor().apply {
            setLevel(level = HttpLoggingInterceptor.Level.BODY)
        }.let {
            addInterceptor(it)
        }
    }
}.build()

/**
 * Volatile makes a cache published by one thread visible to the others without taking the lock.
 */
@Volatile
private var httpCache: Cache? = null

/**
 * Double-checked locking creates the cache once, using the first caller's context; later contexts
 * are ignored.
 */
private fun sharedHttpCache(context: Context): Cache =
    httpCache ?: synchronized(RetrofitFactory::class.java) {
        // The limit is 16 × 1024 × 1024 = 16,777,216 bytes.
        httpCache ?: Cache(
            directory = context.cacheDir,
            maxSize = (1024 * 1024 * 16).toLong() // 16 MiB
        ).also { httpCache = it }
    }
