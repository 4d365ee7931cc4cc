/*
 * Builds the shared HTTP stack for API calls and hands out Retrofit service proxies. Moshi, its
 * converter factory, the OkHttp client and Retrofit each sit in a Lazy holder. Getting the
 * Retrofit holder pulls in the converter factories and the client, which in turn pull in Moshi,
 * the logging interceptor and the refresh-token authenticator. get() copies that Retrofit with a
 * base URL and creates the requested service, caching proxies per environment and service class in
 * a map shared under a lock. moshi() and lazyMoshi() expose the same Moshi configuration to other
 * code.
 */
package com.lanmezo.universal.api

import android.text.TextUtils
import com.lanmezo.httpclient.interceptors.UserAgentInterceptor
import com.lanmezo.pratik.extensions.appVersionCode
import com.lanmezo.universal.Universal
import com.lanmezo.universal.agent.ArOverlayModel
import com.lanmezo.universal.agent.Consent
import com.lanmezo.universal.agent.IntegrationScope
import com.lanmezo.universal.agent.Language
import com.lanmezo.universal.agent.Location
import com.lanmezo.universal.agent.Pincode
import com.lanmezo.universal.agent.Product
import com.lanmezo.universal.agent.Provider
import com.lanmezo.universal.agent.ProviderCustomization
import com.lanmezo.universal.agent.TimeoutInterceptor
import com.lanmezo.universal.agent.Usecase
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Request
import com.lanmezo.universal.util.Lazy
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Date

internal object Apis {

    private val SCALAR_CONVERTER_FACTORY = object : Lazy<ScalarsConverterFactory>() {
        override fun init(): ScalarsConverterFactory {
            return ScalarsConverterFactory.create()
        }
    }

    private val LOGGING_INTERCEPTOR = object : Lazy<HttpLoggingInterceptor>() {
        override fun init(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor()
        }
    }

    private val REFRESH_TOKEN_AUTHENTICATOR = object : Lazy<Authenticator>() {
        override fun init(): RefreshTokenAuthenticator {
            return RefreshTokenAuthenticator()
        }
    }

    private val OK_HTTP_CLIENT = object : Lazy<OkHttpClient>() {
        override fun init(): OkHttpClient {
            return newOkHttpClient()
        }
    }

    /**
     * Moshi asks its factories in the order they are added. The annotation and enum fallbacks, the
     * Date adapter and the polymorphic factories are therefore tried before
     * KotlinJsonAdapterFactory, which is added last as the reflective catch-all for Kotlin
     * classes.
     */
    private val MOSHI = object : Lazy<Moshi>() {
        override fun init(): Moshi {
            val builder = Moshi.Builder()
            builder.add(Transient.ADAPTER_FACTORY)
            builder.add(FallbackOnNull.ADAPTER_FACTORY)
            builder.add(FallbackEnumField.ADAPTER_FACTORY)
            builder.add(FallbackEnum.ADAPTER_FACTORY)
            // nullSafe lets a JSON null decode to a null Date and a null Date encode as JSON null,
            // instead of failing.
            builder.add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            builder.add(Usecase.MultipleFormatsMultipartyAdapter())
            // Included resources are dispatched on their "type" string, so "type": "providers"
            // decodes to Provider. A label not listed here decodes to JsonApi.Included.UNKNOWN
            // rather than throwing, so an unlisted type does not fail the whole response.
            val polymorphicJsonAdapterFactory = PolymorphicJsonAdapterFactory.of(
                JsonApi.Included::class.java, "type"
            ).withSubtype(Usecase::class.java, "usecases")
                .withSubtype(Consent::class.java, "agent-consents")
                .withSubtype(ProviderCustomization::class.java, "provider-customizations")
                .withSubtype(ArOverlayModel::class.java, "ar-overlay-models")
                .withSubtype(IntegrationScope::class.java, "integrations")
                .withSubtype(Provider::class.java, "providers")
                .withSubtype(Product::class.java, "products")
                .withSubtype(Language::class.java, "languages")
                .withSubtype(Location::class.java, "locations")
                .withSubtype(Pincode::class.java, "pincodes")
                .withDefaultValue(JsonApi.Included.UNKNOWN)
            builder.add(polymorphicJsonAdapterFactory)
            builder.add(
                JsonAdapterFactory.of(
                    CaseReportV3Request.Data.Attributes.Item::class.java
                )
                    .withSubtype(CaseReportV3Request.Data.Attributes.UserConnected::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.UserJoined::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.UserLeft::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.CallFailed::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.ConsentAccepted::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.ConsentDeclined::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.DisplayNameSet::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.ChatMessageSent::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.ChatMessageReceived::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.HostConnected::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.CallEnded::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.GpsReceived::class.java)
                    .withSubtype(CaseReportV3Request.Data.Attributes.BaseItem::class.java)
            )
            builder.add(KotlinJsonAdapterFactory())
            return builder.build()
        }
    }

    private val MOSHI_CONVERTER_FACTORY = object : Lazy<MoshiConverterFactory>() {
        override fun init(): MoshiConverterFactory {
            // Fails with NullPointerException if the Moshi holder yields null.
            return MOSHI.get()?.let {
                MoshiConverterFactory.create(it)
            } ?: throw NullPointerException("moshi == null")
        }
    }

    private val RETROFIT = object : Lazy<Retrofit>() {
        override fun init(): Retrofit {
            return newRetrofit()
        }
    }

    /**
     * Maps each environment to the service proxies created for it, keyed by service interface
     * class; it is only touched inside synchronized(cache).
     */
    private val cache = HashMap<Environment, MutableMap<Class<*>, Any?>>()

    @JvmStatic
    fun <T> get(service: Class<T>, environment: Environment): T {
        // A configured API base URL takes precedence and bypasses the per-environment cache
        val environmentSettings = Universal.settings().apiBaseUrl().get()
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty override is used. Each
        // such call builds a fresh Retrofit copy and proxy, which share the client and converters
        // through newBuilder.
        if (!TextUtils.isEmpty(environmentSettings)) {
            return RETROFIT.get().newBuilder().baseUrl(environmentSettings).build().create(service)
        }
        // The lock makes the lookup and the insert one step, so two threads asking for the same
        // environment and service get the same proxy.
        synchronized(cache) {
            val services = cache.getOrPut(environment) { HashMap() }
            var instance = services[service]
            if (instance == null) {
                instance = RETROFIT.get().newBuilder().baseUrl(environment.baseUrl()).build().create(service)
                services[service] = instance
            }
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }
    }

    /**
     * Hands back the holder itself rather than the built Moshi.
     */
    @JvmStatic
    fun lazyMoshi(): Lazy<Moshi> = MOSHI

    @JvmStatic
    fun loggingInterceptor(): HttpLoggingInterceptor {
        return LOGGING_INTERCEPTOR.get()
    }

    @JvmStatic
    fun moshi(): Moshi {
        return MOSHI.get()
    }

    /**
     * Application interceptors run in the order added, so logging, added last, sees each request
     * after the request-id, timeout and user-agent interceptors have handled it. OkHttp calls the
     * authenticator when a response comes back 401, letting it supply a new request or give up by
     * returning null.
     */
    private fun newOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(RequestIdInterceptor())
        builder.addInterceptor(TimeoutInterceptor())
        builder.addInterceptor(
            UserAgentInterceptor(
                Universal.context().appVersionCode(),
                Universal.context().packageName,
                "7.7.2 Build 800082361",
                118665932
            )
        )
        builder.addInterceptor(loggingInterceptor())
        builder.authenticator(REFRESH_TOKEN_AUTHENTICATOR.get())
        return builder.build()
    }

    private fun newRetrofit(): Retrofit {
        // Retrofit needs a base URL to build; PROD is only a default here, since get() always
        // replaces it via newBuilder().baseUrl.
        val baseUrl = Environment.PROD.baseUrl()
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        // Retrofit asks converter factories in order, so scalars claim String and primitive bodies
        // before Moshi takes the rest as JSON.
        builder.addConverterFactory(SCALAR_CONVERTER_FACTORY.get())
        builder.addConverterFactory(MOSHI_CONVERTER_FACTORY.get())
        builder.client(OK_HTTP_CLIENT.get())
        return builder.build()
    }
}
