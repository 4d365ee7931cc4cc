/*
 * Maps a configuration response through AppConfigRepositoryImpl and checks that results are cached
 * by revision. The remote source reads from a MockWebServer, while the config cache and the A/B
 * test store share one SharedPreferences file. A first fetch for revision 12 goes to the network
 * and is stored, and asking for 12 again is answered from the cache. A failed fetch for revision
 * 13 leaves revision 12 in place.
 */
package com.lanteren.android.presentation.legacy.violation.data.config.repository

import android.content.Context
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.publication.ConfigurationApi
import com.lanteren.android.data.datasource.config.AbTestLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigRemoteDataSource
import com.lanteren.android.data.exception.MappingException
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.foundation.model.domain.model.config.NativeCartConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AppConfigRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    private val dispatchers = object : CoroutineDispatchers {
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val main = Dispatchers.Unconfined
    }

    /**
     * Both local data sources read and write this one preferences file, obtained from
     * Robolectric's application.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)

    private val repository = AppConfigRepositoryImpl(
        AppConfigRemoteDataSource(
            Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory()).build()
                .create(ConfigurationApi::class.java)
        ),
        AppConfigLocalDataSource(dispatchers, preferences, appJson),
        AbTestLocalDataSource(dispatchers, preferences),
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a full config whose bffBaseUrl varies. It includes a registration URL that is not a
     * URL and an A/B entry with a null key, so optional and required fields can be told apart.
     */
    private fun config(bffBaseUrl: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(
        """{"abTest":[{"key":"A","flags":["f"],"percentage":50},{"key":null,"flags":["g"],"percentage":10}],
            "legalPrivacyUrl":"https://lv.example/privacy","salesforceRootUrl":"https://sf.example","bffBaseUrl":"$bffBaseUrl",
            "atgRootUrl":"https://atg.example/","accountCreationUrlLogin":"https://lv.example/login",
            "accountCreationUrlRegistration":"not a url","callForInquiry":"call","contactFormUrl":"https://lv.example/contact",
            "cyleTra":{"repairsApiUrl":"https://repairs.example","storeCode":"S1","careServicePromotionKey":null},
            "features":{"twist_android":true,"care_services_migration_android":null},
            "lvWebsiteUrl":"https://lv.example","shareAppUrl":"https://lv.example/share","storeLocatorUrl":"https://lv.example/stores",
            "wardrobing":{"wardrobingAggregateUrl":"https://w.example/","wardrobingInteractionUrl":"https://i.example/"},
            "myCertificates":{"baseApiUrl":"https://cert.example","baseScanUrl":"https://scan.example/"},
            "nativeCart":{"payPalExpress":true,"payPalExpressClientId":"P1"},
            "displayVATIncludedLabel":{"product":true}}"""
    )

    @Test
    fun theConfigIsMappedOnceARevisionAndAMissingRequiredUrlFails() = runBlocking {
        server.enqueue(config("https://bff.example"))
        val appConfig = repository.getAppConfig(12, "eu").getOrThrow()
        // The revision number becomes the last path segment.
        assertEquals("/lv-app-configuration/12", server.takeRequest().path)
        assertEquals("https://bff.example/", appConfig.bffBaseUrl)
        assertEquals("https://cert.example/", appConfig.myCertificates.baseApiUrl)
        // An invalid URL in this optional field yields null instead of a failure.
        assertNull(appConfig.accountCreationUrlRegistration)
        // The A/B entry with a null key is dropped, which leaves only campaign A.
        assertEquals(listOf("A"), appConfig.abTestList!!.map { it.campaignKey })
        // twist_android set to true enables Twist, and the Google Analytics flag reads true even
        // though features does not mention it.
        assertTrue(appConfig.featuresConfig.isTwistEnabled && appConfig.featuresConfig.isGoogleAnalyticsEnabled)
        // With no native cart flag in features, native cart reads false, even though a nativeCart
        // block is present.
        assertFalse(appConfig.featuresConfig.isNativeCartEnabled)
        // payPalExpress set to true with client id P1 yields a single PaypalExpress payment
        // method.
        assertEquals(
            listOf(NativeCartConfig.PaymentMethod.PaypalExpress(NativeCartConfig.PaymentMethod.PaypalExpress.PaypalClientId("P1"))),
            appConfig.nativeCart!!.paymentMethodList,
        )
        assertEquals(12L, appConfig.configRevision)

        // The cached revision is served without a request.
        assertEquals(appConfig, repository.getAppConfig(12, "eu").getOrThrow())
        // Still one request in total: the second call for revision 12 never reached the server.
        assertEquals(1, server.requestCount)

        server.enqueue(config("not a url"))
        // A required URL that does not parse fails the whole mapping with MappingException.
        assertTrue(repository.getAppConfig(13, "eu").exceptionOrNull() is MappingException)
        // The failed revision 13 was not cached, so the cache still holds revision 12.
        assertEquals(12L, repository.getAppConfigOrNullFromCache()!!.configRevision)
    }
}
